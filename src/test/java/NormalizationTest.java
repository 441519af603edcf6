/*
 * Runs the normalization window on two standard-size byte volumes, one all 40 and one all 80 but
 * 20 at voxel (0,0,0), and checks the ROI statistics, the normalized volumes, the log and the
 * group averages. Volumes are picked through file dialogs answered from GuiHelper.files, and the
 * picked count lives in the static universal_count that every window shares.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Normalization window (step 4) */
public class NormalizationTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File v1, v2;
    SVT_Normalize_GUI window;

    /**
     * Before each test: both volumes, the count 2, the second box, and a log path chosen through
     * the File_Log dialog in a fresh logs folder.
     */
    @Before
    public void volumes() throws Exception {
        v1 = GuiHelper.write(tmp.newFile("v1.img"), GuiHelper.volume(40));
        byte[] second = GuiHelper.volume(80);
        second[GuiHelper.voxel(0, 0, 0)] = 20;     // lobe 1, outside the reference ROI
        v2 = GuiHelper.write(tmp.newFile("v2.img"), second);
        window = new SVT_Normalize_GUI();
        window.input_text0.setText("2");
        window.input_text01.setText("2");          // frontal lobe: label 3
        GuiHelper.files.add(new File(tmp.newFolder("logs"), "norm.log").getPath());
        GuiHelper.click(window, window.File_Log);
    }

    @After
    public void close() {
        GuiHelper.disposeAll();
    }

    float[] floats(File file) throws Exception {
        ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.nativeOrder());
        // One float per four bytes, read in native order; a trailing partial float is left out by
        // the division.
        float[] f = new float[b.capacity() / 4];
        for (int k = 0; k < f.length; k++) f[k] = b.getFloat();
        return f;
    }

    @Test
    public void roiStatisticsThenNormalize() throws Exception {
        // 3 is past the total: it picks the last volume again, by a shorter name than the first pick
        String[] indices = { "1", "2", "3" };
        // Each pick queues its file before its click, so the dialog for index k takes picks[k].
        File[] picks = { v1, tmp.newFile("v2_first_pick.img"), v2 };
        GuiHelper.clearWarnings();
        for (int k = 0; k < picks.length; k++) {
            window.input_text4.setText(indices[k]);
            GuiHelper.files.add(picks[k].getPath());
            GuiHelper.click(window, window.File_Input);
        }
        assertTrue(GuiHelper.warned("1 <= File_Index <= Total Number of Volumes"));
        // Despite three picks the count stays at the two volumes.
        assertEquals(2, SVT_Normalize_GUI.universal_count);
        GuiHelper.click(window, window.ROI_Stats);
        float[] means = floats(new File(tmp.getRoot(), "Bin_10ROI_means.img"));
        assertEquals(20, means.length);
        // ROI 2 holds 40 in one volume and 80 in the other, so the mean is (40 + 80) / 2 = 60 and
        // the variance ((40 - 60)^2 + (80 - 60)^2) / 2 = 400, stored ten places after its mean.
        assertEquals(60f, means[2], 1e-4f);                  // group mean of ROI 2
        assertEquals(400f, means[12], 1e-3f);                // its variance
        // Each volume is scaled to bring its reference value to the group mean: 60 / 40 = 1.5 for
        // v1 and 60 / 80 = 0.75 for v2.
        GuiHelper.click(window, window.Normalize);
        byte[] n1 = Files.readAllBytes(new File(tmp.getRoot(), "v1_Fron.img").toPath());
        byte[] n2 = Files.readAllBytes(new File(tmp.getRoot(), "v2_Fron.img").toPath());
        int frontal = GuiHelper.voxel(9, 9, 50);
        assertEquals(60, n1[frontal] & 0xff);
        assertEquals(60, n2[frontal] & 0xff);
        assertEquals(15, n2[GuiHelper.voxel(0, 0, 0)] & 0xff);  // 20 * 0.75
        // The log line holds the volume path followed by its factor.
        assertTrue(new String(Files.readAllBytes(new File(tmp.getRoot(), "logs/norm.log").toPath())).contains(v2 + " 0.75"));
        // The averages before and after normalizing go to the working folder, not the temporary
        // one; both are 60 there.
        assertEquals(60, Files.readAllBytes(new File(GuiHelper.workDir, "A_bar_preNorm.img").toPath())[frontal] & 0xff);
        assertEquals(60, Files.readAllBytes(new File(GuiHelper.workDir, "A_bar_postNorm.img").toPath())[frontal] & 0xff);
        assertTrue(new File(GuiHelper.workDir, "A_bar_postNorm.mnc").exists());
    }

    @Test
    public void volumesChosenBySuffix() throws Exception {
        // notes.txt checks that files without the suffix are left out.
        tmp.newFile("notes.txt");
        window.input_text4.setText("");
        // The input dialog gets the suffix img and the file dialog gives the folder through v1, so
        // both .img files are picked at once.
        GuiHelper.inputs.add("img");
        GuiHelper.files.add(v1.getPath());
        GuiHelper.click(window, window.File_Input);
        assertEquals(2, SVT_Normalize_GUI.universal_count);
        GuiHelper.click(window, window.ROI_Stats);
        assertEquals(60f, floats(new File(tmp.getRoot(), "Bin_10ROI_means.img"))[2], 1e-4f);
        // Output names insert _Fron before .img.
        assertEquals(window.input_file_name[0].replace(".img", "_Fron.img"), window.output_file_name[0]);
        new File(window.input_file_name[0]).delete();        // the first volume fails, the last does not
        GuiHelper.clearWarnings();
        // The deleted first input must make normalizing fail with an Error Normalizing warning.
        GuiHelper.click(window, window.Normalize);
        assertTrue(GuiHelper.warned("Error Normalizing"));
    }

    @Test
    public void aCountEndingInANewlineIsWarnedAboutAndEmptyFieldsEndTheClick() throws Exception {
        // No file is queued here, so with the count box empty the click has to end before any file
        // dialog.
        window.input_text0.setText("");
        window.input_text4.setText("1");
        GuiHelper.click(window, window.File_Input);
        window.input_text0.setText("1");
        window.input_text01.setText("");
        SVT_Normalize_GUI.universal_count = 0;               // shared by the windows of earlier tests
        GuiHelper.files.add(v1.getPath());
        GuiHelper.click(window, window.File_Input);
        // A trailing newline in the count must warn; ROI_Stats may still go on to parse it and
        // throw NumberFormatException, which the test accepts.
        window.input_text0.setText("2\n");
        GuiHelper.clearWarnings();
        try {
            GuiHelper.click(window, window.ROI_Stats);
        } catch (NumberFormatException expected) {
        }
        assertTrue(GuiHelper.warned("Can't Have Newline and Tab Characters"));
    }
}
