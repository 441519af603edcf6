/*
 * Drives the visualization window, and the histogram window it opens, by clicking buttons through
 * GuiHelper. It checks the files, return codes and logs left behind by the external MINC tools,
 * viewers and plotting commands the windows run. Volumes are written as raw bytes or floats into a
 * temporary folder. Output names are derived from the chosen input, so two tests choose a shorter
 * name second and check that the new output follows that name.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Visualization window (step 6) and histogram window */
public class VisualizationTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void close() {
        GuiHelper.disposeAll();
    }

    @Test
    public void convertSvtRawToMinc() throws Exception {
        // Float volume that is zero except 2.5 at (3,4,5), so mincstats must report 2.5 as the
        // maximum.
        ByteBuffer contrast = ByteBuffer.allocate(4 * GuiHelper.VOXELS).order(ByteOrder.nativeOrder());
        contrast.putFloat(4 * GuiHelper.voxel(3, 4, 5), 2.5f);
        SVT_Viz_GUI window = new SVT_Viz_GUI();
        GuiHelper.clearWarnings();
        GuiHelper.click(window, window.SVT_2_MINC);                                  // no SVT file yet
        assertTrue(GuiHelper.warned("Can't Find the Input File Name"));
        GuiHelper.files.add(GuiHelper.write(tmp.newFile("svt_pos.img"), contrast.array()).getPath());
        GuiHelper.click(window, window.File_Input0);
        GuiHelper.click(window, window.SVT_2_MINC);
        // The converted file sits beside the input, with .img replaced by .mnc.gz.
        File minc = new File(tmp.getRoot(), "svt_pos.mnc.gz");
        assertEquals(minc.getPath(), window.gz_file_name[0]);
        // dims is expected to list the three sizes of the converted volume one per line.
        assertEquals("181\n217\n181\n", GuiHelper.dims(minc));
        assertEquals("2.5", GuiHelper.run(tmp.getRoot(), "mincstats", "-quiet", "-max", minc.getPath()).trim());
        GuiHelper.files.add(GuiHelper.write(tmp.newFile("neg.img"), contrast.array()).getPath());   // a shorter name next
        GuiHelper.click(window, window.File_Input0);
        GuiHelper.click(window, window.SVT_2_MINC);
        assertTrue(new File(tmp.getRoot(), "neg.mnc.gz").exists());
    }

    @Test
    public void viewersGetTheAtlasAndTheVolumes() throws Exception {
        // The log in the working directory is deleted first, so the final list holds only this
        // test's four lines.
        File log = new File(GuiHelper.workDir, "viewers.log"), minc = new File(tmp.getRoot(), "atlas_copy.mnc");
        log.delete();
        Files.copy(new File("/data/warp/svt_warp/SVT5_2.dir/avgedit.mnc").toPath(), minc.toPath());
        SVT_Viz_GUI window = new SVT_Viz_GUI();
        GuiHelper.files.add(minc.getPath());
        // Each pair leaves one field empty, zero or non-numeric.
        for (String[] fields : new String[][] { { "1", "" }, { "1", "0" }, { "", "1" }, { "one", "1" } }) {
            window.input_text0.setText(fields[0]);
            window.input_text1.setText(fields[1]);
            GuiHelper.click(window, window.File_Input2);                             // no file dialog
        }
        // The queued path stays unused, so no dialog was opened for any invalid pair.
        assertEquals(1, GuiHelper.files.size());
        GuiHelper.files.clear();
        window.input_text0.setText("1");
        window.input_text1.setText("1");
        GuiHelper.files.add(minc.getPath());
        GuiHelper.click(window, window.File_Input2);
        // Setting -1 first means a 0 afterwards proves this click set the return code.
        window.returncode = -1;
        GuiHelper.click(window, window.Display);
        assertEquals(0, window.returncode);
        GuiHelper.files.add(minc.getPath());
        GuiHelper.click(window, window.File_Vol);
        window.returncode = -1;
        GuiHelper.click(window, window.File_Reg);
        assertEquals(0, window.returncode);
        List<String> lines = Files.readAllLines(log.toPath());
        // Each viewer logs the atlas first and then the chosen volume, each with sizes 181 217
        // 181.
        assertEquals(Arrays.asList("Display.opengl: /data/warp/svt_warp/SVT5_2.dir/avgedit.mnc 181 217 181 ",
                                   "Display.opengl: " + minc + " 181 217 181 ",
                                   "register: /data/warp/svt_warp/SVT5_2.dir/avgedit.mnc 181 217 181 ",
                                   "register: " + minc + " 181 217 181 "), lines);
    }

    /** A byte volume with 10 voxels of 5 and 3 of 200 on 0 */
    byte[] histogramVolume() {
        // The 5s sit at indices 0, 1000, up to 9000, and the 200s at 7, 1007 and 2007; the cast is
        // needed because 200 is above the byte maximum of 127.
        byte[] v = new byte[GuiHelper.VOXELS];
        for (int k = 0; k < 10; k++) v[1000 * k] = 5;
        for (int k = 0; k < 3; k++) v[7 + 1000 * k] = (byte) 200;
        return v;
    }

    SVT_Histogram_GUI histogram(File input) {
        SVT_Viz_GUI viz = new SVT_Viz_GUI();
        GuiHelper.click(viz, viz.SVT_Histogram);
        SVT_Histogram_GUI window = GuiHelper.showing(SVT_Histogram_GUI.class);
        // Data type 1 is entered for these byte volumes, followed by the sizes of dimensions 1 to
        // 3 with one Enter each.
        window.input_text_dt.setText("1");
        String[] sizes = { "181", "217", "181" };
        for (int k = 0; k < 3; k++) {
            window.input_text_i.setText("" + (k + 1));
            window.input_text_ds.setText(sizes[k]);
            GuiHelper.click(window, window.Enter);
        }
        for (String index : new String[] { "0", "11" }) {
            window.input_text_i.setText(index);
            GuiHelper.click(window, window.Enter);                                   // warned, nothing stored
        }
        GuiHelper.files.add(input.getPath());
        GuiHelper.click(window, window.File_Input1);
        GuiHelper.click(window, window.Comp_Hist);
        return window;
    }

    void checkCounts(String name) throws Exception {
        // The ASCII histogram is named after the input's base name.
        List<String> lines = Files.readAllLines(new File(tmp.getRoot(), name + "_ascii_hist.dat").toPath());
        // There is one line per bin: entry 4 counts the ten 5s, entry 199 counts the three 200s,
        // and entry 0 shows bin 1 with a count of 0.
        assertEquals(256, lines.size());
        assertEquals("5 10", lines.get(4));           // bins of width 255/256 from 1
        assertEquals("200 3", lines.get(199));
        assertEquals("1 0", lines.get(0));
    }

    @Test
    public void histogramOfARawVolumeThenItsPlot() throws Exception {
        SVT_Histogram_GUI first = new SVT_Histogram_GUI();
        GuiHelper.files.add(GuiHelper.write(tmp.newFile("first.img"), histogramVolume()).getPath());
        GuiHelper.click(first, first.File_Input1);
        GuiHelper.click(first, first.Comp_Hist);                                     // no dimensions yet: nothing runs
        assertTrue(!new File(tmp.getRoot(), "batch_csh_hist").exists());
        // This window has its dimensions entered first, so computing its histogram must run.
        SVT_Histogram_GUI window = histogram(GuiHelper.write(tmp.newFile("raw.img"), histogramVolume()));
        checkCounts("raw");
        // The binary histogram path is kept in the window for the later plot.
        assertEquals(new File(tmp.getRoot(), "raw_bin_hist.img").getPath(), window.bin_hist_file_name);
        // The left and right edges of the plot are set to bins 1 and 256.
        window.input_text_le.setText("1");
        window.input_text_re.setText("256");
        window.returncode = -1;
        GuiHelper.click(window, window.PlotHist);
        assertEquals(0, window.returncode);
        // "Dump Histogram to PS": xwd takes the window that is clicked
        new File(GuiHelper.workDir, "gnuplot_SVT_Hist.xwd").delete();
        // The click blocks while xwd waits for a window to be clicked, so it runs on its own
        // thread. After a second, the robot clicks 50 pixels inside the window; join then waits at
        // most 20 seconds.
        Thread dump = new Thread(() -> GuiHelper.click(window, window.DumpHist));
        dump.start();
        Thread.sleep(1000);
        java.awt.Robot robot = new java.awt.Robot();
        java.awt.Point corner = window.getLocationOnScreen();
        robot.mouseMove(corner.x + 50, corner.y + 50);
        robot.mousePress(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
        dump.join(20000);
        assertEquals(0, window.returncode);
        // The dump must exceed 640 * 760 bytes.
        assertTrue(new File(GuiHelper.workDir, "gnuplot_SVT_Hist.xwd").length() > 640 * 760);
    }

    @Test
    public void histogramOfAPackedMincVolume() throws Exception {
        GuiHelper.write(tmp.newFile("anat.raw"), histogramVolume());
        // The same bytes are written as an unsigned byte transverse MINC volume and gzipped, so
        // the packed input must yield the same counts under the base name anat, plus an unpacked
        // anat.img.gz.
        GuiHelper.run(tmp.getRoot(), "rawtominc", "-byte", "-unsigned", "-transverse", "-input", "anat.raw", "anat.mnc", "181", "217", "181");
        GuiHelper.run(tmp.getRoot(), "gzip", "anat.mnc");
        SVT_Histogram_GUI window = histogram(new File(tmp.getRoot(), "anat.mnc.gz"));
        checkCounts("anat");
        assertTrue(new File(tmp.getRoot(), "anat.img.gz").exists());
        GuiHelper.files.add(GuiHelper.write(tmp.newFile("raw.img"), histogramVolume()).getPath());   // a shorter name next
        GuiHelper.click(window, window.File_Input1);
        GuiHelper.click(window, window.Comp_Hist);
        // The counts for the shorter name must appear under the base name raw.
        checkCounts("raw");
    }
}
