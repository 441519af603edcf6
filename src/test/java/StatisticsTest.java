/*
 * Drives the statistics window, and the bootstrap window it opens, through GuiHelper over small
 * byte volumes written to a temporary folder. Each test writes two control and two patient
 * volumes, where the patients differ from the controls at one voxel only. It adds the path each
 * picker should receive to GuiHelper.files before clicking that picker, presses an analysis or
 * bootstrap button, and then reads back the float contrast volumes, batch scripts and logs the
 * window writes. All GuiHelper windows are disposed after each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Frame;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Statistics window (step 5) and bootstrap window */
public class StatisticsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Linear index of voxel (10,10,10), the only voxel where the patient volumes differ from the
     * controls.
     */
    static final int BRIGHT = GuiHelper.voxel(10, 10, 10);
    /**
     * Two volumes per group, so choose can only be given a count of 1 or 2.
     */
    File[] group1 = new File[2], group2 = new File[2];
    File pos, neg, log;

    @Before
    public void volumes() throws Exception {
        // Controls hold 50 everywhere, while patients hold 90 at BRIGHT, so the expected patient
        // minus control difference is 90 - 50 = 40 there and 0 elsewhere.
        byte[] brighter = GuiHelper.volume(50);
        brighter[BRIGHT] = 90;
        for (int k = 0; k < 2; k++) {
            group1[k] = GuiHelper.write(tmp.newFile("control" + k + ".img"), GuiHelper.volume(50));
            // Both patients are written from the same brighter array.
            group2[k] = GuiHelper.write(tmp.newFile("patient" + k + ".img"), brighter);
        }
        // These paths are only named here; the window under test is expected to create them.
        pos = new File(tmp.getRoot(), "pos.img");
        neg = new File(tmp.getRoot(), "neg.img");
        log = new File(tmp.getRoot(), "svt.log");
    }

    @After
    public void close() {
        GuiHelper.disposeAll();
    }

    /** Picks count volumes of each group by index, then pos, neg and log, through the pickers of a window */
    void choose(Frame window, String count, Button input1, Button input2, java.awt.TextArea[] fields) throws Exception {
        // fields[0] takes the volume count, and fields[1] and fields[2] take the 1-based index for
        // group 1 and group 2, so loop step k picks entry k of each group.
        fields[0].setText(count);
        for (int k = 0; k < Integer.parseInt(count); k++) {
            fields[1].setText("" + (k + 1));
            GuiHelper.files.add(group1[k].getPath());
            GuiHelper.click(window, input1);
            fields[2].setText("" + (k + 1));
            GuiHelper.files.add(group2[k].getPath());
            GuiHelper.click(window, input2);
        }
    }

    /**
     * Returns a statistics window with count volumes per group and the positive, negative and log
     * outputs already chosen.
     */
    SVT_StatAnal_GUI statistics(String count) throws Exception {
        SVT_StatAnal_GUI window = new SVT_StatAnal_GUI();
        choose(window, count, window.File_Input1, window.File_Input2,
               new java.awt.TextArea[] { window.input_text0, window.input_text1, window.input_text2 });
        // Each pair holds a picker button and the file it should be given.
        for (Object[] picker : new Object[][] { { window.File_Pos, pos }, { window.File_Neg, neg }, { window.File_Log, log } }) {
            GuiHelper.files.add(((File) picker[1]).getPath());
            GuiHelper.click(window, picker[0]);
        }
        return window;
    }

    /**
     * Floats take 4 bytes per voxel in native order, so voxel BRIGHT is read at byte offset 4 *
     * BRIGHT.
     */
    float at(File volume, int voxel) throws Exception {
        return ByteBuffer.wrap(Files.readAllBytes(volume.toPath())).order(ByteOrder.nativeOrder()).getFloat(4 * voxel);
    }

    /** Runs one analysis button and checks its script and the contrasts */
    void analysis(String count, String button, String script, String program) throws Exception {
        SVT_StatAnal_GUI window = statistics(count);
        // Any button name other than 4.2, 5.2 and 5.3 selects the simple analysis.
        GuiHelper.click(window, button.equals("4.2") ? window.SVT_4_2 : button.equals("5.2") ? window.SVT_5_2
                                : button.equals("5.3") ? window.SVT_5_3 : window.SVT_Simple);
        // The batch script is expected in the temporary folder and must name the program followed
        // by its arguments.
        assertTrue(new String(Files.readAllBytes(new File(tmp.getRoot(), script).toPath())).contains(program));
        // Positive contrast at BRIGHT is 90 - 50 = 40, negative contrast there is 0 because
        // patients are never darker, and voxel 0 is 50 in every volume.
        assertEquals(40f, at(pos, BRIGHT), 1e-4f);
        assertEquals(0f, at(neg, BRIGHT), 0f);
        assertEquals(0f, at(pos, 0), 0f);
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("lobe 9"));
    }

    @Test
    public void svt42() throws Exception {
        analysis("2", "4.2", "batch_SVT_4_2_MS", "SVT_MNI9_4_2_MS_flt 2 ");
    }

    @Test
    public void svt52() throws Exception {
        analysis("2", "5.2", "batch_SVT_5_2_MS", "SVT_MNI9_5_2_MS_flt 2 ");
    }

    @Test
    public void simpleSvt() throws Exception {
        analysis("2", "simple", "batch_SVT_Simple_MS", "SVT_simple_MS_flt 2 ");
    }

    @Test
    public void oneVolumeAGroupRunsTheSingleVolumeProgram() throws Exception {
        // With one volume per group, the script must call the single-volume program followed by
        // the quoted path of the first control volume.
        analysis("1", "4.2", "batch_SVT_4_2_SS", "SVT_MNI9_4_2_SS_flt '" + group1[0]);
    }

    @Test
    public void svt53AsksAgainUntilTheFwhmIsANumberFrom0To20() throws Exception {
        // The three queued answers are 25 (above 20), "wide" (not a number) and 8.0 (accepted), so
        // the queue ends empty only if the window asked three times.
        GuiHelper.inputs.add("25");
        GuiHelper.inputs.add("wide");
        GuiHelper.inputs.add("8.0");
        analysis("2", "5.3", "batch_SVT_5_3_MS", "SVT_MNI9_5_3_MS_flt 80 2 ");
        assertTrue(GuiHelper.inputs.isEmpty());
    }

    @Test
    public void svt53WithoutCorrectionFactorsWarns() throws Exception {
        // 7.0 is a valid answer, yet the run must stop with return code 111 and a warning naming
        // the missing correction-factor file, leaving no positive volume behind.
        GuiHelper.inputs.add("7.0");
        SVT_StatAnal_GUI window = statistics("2");
        GuiHelper.clearWarnings();
        GuiHelper.click(window, window.SVT_5_3);
        assertEquals(111, window.returncode);
        assertTrue(GuiHelper.warned("CF70_SVT5_3.img - NOT found"));
        assertFalse(pos.exists());
    }

    @Test
    public void aBadIndexOrACancelledPickerKeepsTheChosenVolumes() throws Exception {
        SVT_StatAnal_GUI window = statistics("2");
        GuiHelper.clearWarnings();
        // Index 0, an empty index and a non-numeric index must each be rejected with an Indexing
        // warning.
        for (String index : new String[] { "0", "", "two" }) {
            window.input_text1.setText(index);
            GuiHelper.click(window, window.File_Input1);
        }
        assertTrue(GuiHelper.warned("Indexing"));
        window.input_text2.setText("2");
        // An empty path plays a cancelled dialog, and patient 2 chosen earlier must stay selected.
        GuiHelper.files.add("");
        GuiHelper.click(window, window.File_Input2);
        window.input_text1.setText("2");
        GuiHelper.click(window, window.SVT_4_2);
        // A contrast of 40 shows that both groups still hold their original volumes after the
        // rejected picks.
        assertEquals(40f, at(pos, BRIGHT), 1e-4f);
    }

    /**
     * Opens the bootstrap window from the statistics window's button and picks two volumes per
     * group in it.
     */
    SVT_Bootstrap_GUI bootstrap() throws Exception {
        SVT_StatAnal_GUI statistics = new SVT_StatAnal_GUI();
        GuiHelper.click(statistics, statistics.SVT_Bootstrap);
        SVT_Bootstrap_GUI window = GuiHelper.showing(SVT_Bootstrap_GUI.class);
        choose(window, "2", window.File_Input1, window.File_Input2,
               new java.awt.TextArea[] { window.input_text0, window.input_text1, window.input_text2 });
        return window;
    }

    /**
     * The seven values fill, in order, the index, x, y, z, the value written after the coordinates
     * in the bootstrap log, P or N, and a last field; Enter stores them as one point.
     */
    void point(SVT_Bootstrap_GUI window, String... values) {
        java.awt.TextArea[] fields = { window.input_text3a, window.input_text3, window.input_text4, window.input_text5,
                                       window.input_text6, window.input_text7, window.input_text8 };
        for (int k = 0; k < fields.length; k++) fields[k].setText(values[k]);
        GuiHelper.click(window, window.Enter);
    }

    @Test
    public void saveVoxelIntensitiesOfThePointsEnteredSinceTheReset() throws Exception {
        SVT_Bootstrap_GUI window = bootstrap();
        point(window, "1", "5", "5", "5", "1", "P", "1");
        // The point at (5,5,5) entered before the reset must not appear in the saved file.
        GuiHelper.click(window, window.Reset_Points);
        point(window, "1", "10", "10", "10", "1.5", "P", "10");
        point(window, "2", "0", "0", "0", "0.5", "P", "10");
        File voxels = new File(tmp.getRoot(), "voxels.log");
        GuiHelper.files.add(voxels.getPath());
        GuiHelper.click(window, window.PriorToBootstrap);
        // Each line gives x y z, then the two control values and the two patient values there;
        // (0,0,0) is 50 in all four volumes.
        assertEquals("10 10 10 50 50 90 90\n0 0 0 50 50 50 50\n", new String(Files.readAllBytes(voxels.toPath())));
    }

    @Test
    public void bootstrapGivesAPValuePerPoint() throws Exception {
        // Zero everywhere except 40 at BRIGHT, written over pos as the contrast the bootstrap
        // reads.
        ByteBuffer contrast = ByteBuffer.allocate(4 * GuiHelper.VOXELS).order(ByteOrder.nativeOrder());
        contrast.putFloat(4 * BRIGHT, 40f);
        GuiHelper.write(pos, contrast.array());
        SVT_Bootstrap_GUI window = bootstrap();
        GuiHelper.files.add(pos.getPath());
        GuiHelper.click(window, window.File_Pos);
        point(window, "1", "10", "10", "10", "9", "P", "10");
        point(window, "2", "0", "0", "0", "0.5", "P", "10");
        point(window, "1", "10", "10", "10", "3.5", "P", "10");    // point 1 corrected: still two points
        GuiHelper.click(window, window.SVT_Bootstrap);
        String[] lines = new String(Files.readAllBytes(new File(tmp.getRoot(), "SVT_bootstrap.log").toPath())).split("\n");
        // Two lines show that re-entering index 1 replaced that point instead of adding a third.
        assertEquals(2, lines.length);
        String[] first = lines[0].split(" "), second = lines[1].split(" ");
        assertEquals("10 10 10 3.5", String.join(" ", java.util.Arrays.copyOf(first, 4)));
        // The 0.03 tolerance around 1/16 leaves room for the random draws of the resampling.
        double p1 = Double.parseDouble(first[4]), p2 = Double.parseDouble(second[4]);
        assertEquals(1 / 16.0, p1, 0.03);          // only the resamples with both 90s in group 2 reach 3.5
        assertEquals(0.0, p2, 0.0);                // all values 50: no resample reaches 0.5
        // The sixth field is the positive contrast at the point, which is 40 at BRIGHT.
        assertEquals(40f, Float.parseFloat(first[5]), 0f);
    }

    @Test
    public void bootstrapWithoutPointsWarnsAndCancelledPickersTakeTheDefaults() throws Exception {
        SVT_Bootstrap_GUI window = bootstrap();
        GuiHelper.clearWarnings();
        // No point has been entered yet, so the bootstrap must refuse and warn.
        GuiHelper.click(window, window.SVT_Bootstrap);
        assertTrue(GuiHelper.warned("You need to select Index"));
        for (String index : new String[] { "0", "", "two" }) {
            window.input_text1.setText(index);
            GuiHelper.click(window, window.File_Input1);
        }
        window.input_text2.setText("2");
        // Each picker gets an empty path, and the later steps read default files SVT_pos.img and
        // SVT_neg.img from the temporary folder.
        for (Object picker : new Object[] { window.File_Input2, window.File_Pos, window.File_Neg }) {
            GuiHelper.files.add("");
            GuiHelper.click(window, picker);
        }
        point(window, "1", "10", "10", "10", "3.5", "P", "10");
        GuiHelper.files.add("");
        GuiHelper.click(window, window.PriorToBootstrap);
        // With the save picker cancelled, the voxel values go to the default
        // SVT_save_voxel_values.log.
        assertEquals("10 10 10 50 50 90 90\n", new String(Files.readAllBytes(new File(tmp.getRoot(), "SVT_save_voxel_values.log").toPath())));
        // Default pos holds 40 and default neg holds 7 at BRIGHT, so choosing P must report 40 and
        // choosing N must report 7.
        float[] values = { 40f, 7f };
        for (int k = 0; k < 2; k++) {
            ByteBuffer contrast = ByteBuffer.allocate(4 * GuiHelper.VOXELS).order(ByteOrder.nativeOrder());
            GuiHelper.write(new File(tmp.getRoot(), k == 0 ? "SVT_pos.img" : "SVT_neg.img"), contrast.putFloat(4 * BRIGHT, values[k]).array());
        }
        for (int k = 0; k < 2; k++) {
            // Each pass re-enters index 1, so the log holds one line whose sixth field is checked.
            point(window, "1", "10", "10", "10", "3.5", k == 0 ? "P" : "N", "10");
            GuiHelper.click(window, window.SVT_Bootstrap);
            String line = new String(Files.readAllBytes(new File(tmp.getRoot(), "SVT_bootstrap.log").toPath())).trim();
            assertEquals(values[k], Float.parseFloat(line.split(" ")[5]), 0f);
        }
    }
}
