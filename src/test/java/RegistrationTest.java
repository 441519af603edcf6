/*
 * Runs the registration window on two standard-size volumes, a all 100 but 40 at voxel (0,0,0) and
 * b all 200, through the warp to reference space and both final warps. warpToReference sets the
 * fields, picks the volumes and the reference by queued file-dialog answers and clicks
 * Button_Warp1; the final-warp tests then click Button_Warp2 and read the average A_bar from the
 * working folder. JUnit makes a new instance per test, so the arrays start fresh each time.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Registration window (step 3) */
public class RegistrationTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File a, b;
    byte[] first = GuiHelper.volume(100), second = GuiHelper.volume(200);

    @Before
    public void volumes() throws Exception {
        first[GuiHelper.voxel(0, 0, 0)] = 40;               // below the data threshold 55
        a = GuiHelper.write(tmp.newFile("a.img"), first);
        b = GuiHelper.write(tmp.newFile("b.img"), second);
        // makeaheader writes a.hdr for a with the standard sizes 181, 217 and 181.
        GuiHelper.run(tmp.getRoot(), "/data/warp/AIR3.0/makeaheader", "a.img", "0", "181", "217", "181", "1", "1", "1");
    }

    @After
    public void close() {
        GuiHelper.disposeAll();
    }

    /** The window with two volumes picked by index, the first as reference, and "Warp to Ref Space" done */
    SVT_Warps_GUI warpToReference(String secondCount) throws Exception {
        SVT_Warps_GUI window = new SVT_Warps_GUI();
        // Count 2, the sizes 181, 217, 181, 12 in input_text5, and the caller's value, 12 or 30,
        // in input_text6.
        window.input_text0.setText("2");
        window.input_text01.setText("M");
        window.input_text1.setText("181");
        window.input_text2.setText("217");
        window.input_text3.setText("181");
        window.input_text5.setText("12");
        window.input_text6.setText(secondCount);
        File[] picks = { a, tmp.newFile("b_first_pick.img"), b };   // for 2 a longer name first, then the right one
        for (int k = 0; k < picks.length; k++) {
            // The first click picks a as volume 1; the later two both give index 2, so b replaces
            // b_first_pick.
            window.input_text4.setText(k == 0 ? "1" : "2");
            GuiHelper.files.add(picks[k].getPath());
            GuiHelper.click(window, window.File_Input);
        }
        GuiHelper.files.add(a.getPath());
        // a also serves as the reference, chosen before Button_Warp1.
        GuiHelper.click(window, window.File_Ref);
        GuiHelper.click(window, window.Button_Warp1);
        return window;
    }

    @Test
    public void warpToReferenceSpace() throws Exception {
        SVT_Warps_GUI window = warpToReference("12");
        String transform = new String(Files.readAllBytes(new File(tmp.getRoot(), "b_2_A_ref.air").toPath()));
        // The transform file for b must name a as standard, b as reslice, model 12 and identity.
        assertEquals("standard " + a + "\nreslice " + b + "\nmodel 12\nidentity\n", transform);
        assertTrue(new File(tmp.getRoot(), "a_2_A_ref.air").exists());
        GuiHelper.clearWarnings();
        // An empty or non-numeric value must end the click before warping, so no Done Warping
        // warning is recorded.
        for (String count : new String[] { "", "twelve" }) {
            window.input_text5.setText(count);
            GuiHelper.click(window, window.Button_Warp1);
        }
        assertTrue(!GuiHelper.warned("Done Warping"));
    }

    @Test
    public void finalWarpWithAMask() throws Exception {
        byte[] mask = new byte[GuiHelper.VOXELS];
        // Given the index x + 181 * (y + 217 * z), ones from voxel (0,0,90) to the end cover every
        // slice with z >= 90.
        for (int i = GuiHelper.voxel(0, 0, 90); i < mask.length; i++) mask[i] = 1;
        SVT_Warps_GUI window = warpToReference("12");
        GuiHelper.files.add(GuiHelper.write(tmp.newFile("mask.img"), mask).getPath());
        GuiHelper.click(window, window.Button_Mask);
        GuiHelper.click(window, window.Button_Warp2);
        byte[] average = Files.readAllBytes(new File(GuiHelper.workDir, "A_bar.img").toPath());
        // Slice 5 lies outside the mask and stays 0; slice 100 inside holds (100 + 200) / 2 = 150.
        assertEquals(0, average[GuiHelper.voxel(5, 5, 5)]);                        // masked out
        assertEquals(150, average[GuiHelper.voxel(5, 5, 100)] & 0xff);
        assertEquals(348, new File(GuiHelper.workDir, "A_bar.hdr").length());
        // The resliced volumes must match their inputs byte for byte.
        assertArrayEquals(first, Files.readAllBytes(new File(tmp.getRoot(), "a_2_Avg.img").toPath()));
        assertArrayEquals(second, Files.readAllBytes(new File(tmp.getRoot(), "b_2_Avg.img").toPath()));
        assertTrue(new String(Files.readAllBytes(new File(tmp.getRoot(), "a_2_Avg.air").toPath())).contains("model combined"));
    }

    @Test
    public void finalWarpByANonlinearModel() throws Exception {
        new File(GuiHelper.workDir, "A_bar_2_Avg.warp").delete();
        SVT_Warps_GUI window = warpToReference("30");
        GuiHelper.click(window, window.Button_Warp2);
        // With 30 in input_text6 the final transform must record model 1 2.
        assertTrue(new String(Files.readAllBytes(new File(GuiHelper.workDir, "A_bar_2_Avg.air").toPath())).contains("model 1 2"));
        byte[] average = Files.readAllBytes(new File(GuiHelper.workDir, "A_bar.img").toPath());
        // a's 40 lies below the threshold, so it counts as 0 and the average is (0 + 200) / 2 =
        // 100.
        assertEquals(100, average[GuiHelper.voxel(0, 0, 0)] & 0xff);             // 40 counts as 0
        assertArrayEquals(second, Files.readAllBytes(new File(tmp.getRoot(), "b_2_Avg.img").toPath()));
        // The two batch files must hold the combine_warp and reslice_warp commands.
        assertTrue(new String(Files.readAllBytes(new File(tmp.getRoot(), "batch_combine_warp").toPath())).contains("combine_warp"));
        assertTrue(new String(Files.readAllBytes(new File(tmp.getRoot(), "batch_reslice_warp").toPath())).contains("reslice_warp"));
    }
}
