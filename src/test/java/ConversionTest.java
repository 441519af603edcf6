/*
 * Drives the file conversion and header windows on small volumes in a temporary folder and checks
 * the files they write, with the MINC and AIR command-line tools run through GuiHelper.run. Each
 * test builds a window, sets its fields and file names directly or queues file-dialog answers in
 * GuiHelper.files before clicking, because GuiHelper's own thread answers the dialogs from those
 * queues. Every window is disposed after each test.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** File conversion window (step 1) and header window (step 2) */
public class ConversionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Disposing all windows keeps frames and dialogs of one test from being found or answered in
     * the next.
     */
    @After
    public void close() {
        GuiHelper.disposeAll();
    }

    /** A 4 x 5 x 6 byte volume whose voxel i holds i */
    File smallVolume(String name) throws Exception {
        // 4 * 5 * 6 = 120 one-byte voxels; every value stays below 128, so a signed byte equals
        // its index.
        byte[] v = new byte[120];
        for (int i = 0; i < v.length; i++) v[i] = (byte) i;
        return GuiHelper.write(tmp.newFile(name), v);
    }

    String rawOf(File minc, String... type) throws Exception {
        // rawOf(f, "-float") runs "minctoraw -float -nonormalize f" in the temporary folder and
        // returns what it printed.
        String[] command = new String[type.length + 3];
        command[0] = "minctoraw";
        System.arraycopy(type, 0, command, 1, type.length);
        command[type.length + 1] = "-nonormalize";
        command[type.length + 2] = minc.getPath();
        return GuiHelper.run(tmp.getRoot(), command);
    }

    /** The conversion window with the flip sizes X, 5, 6 */
    SVT_FnI_GUI flipSizes(String x) {
        // Only the three size fields are set; the file names stay as the caller leaves them.
        SVT_FnI_GUI window = new SVT_FnI_GUI();
        window.input_text2.setText(x);
        window.input_text3.setText("5");
        window.input_text4.setText("6");
        return window;
    }

    @Test
    public void flipAndInvert() throws Exception {
        SVT_FnI_GUI window = flipSizes("4");
        window.input_file_name = smallVolume("in.img").getPath();
        window.output_file_name = new File(tmp.getRoot(), "out.img").getPath();
        GuiHelper.click(window, window.Button_FnI);
        byte[] out = Files.readAllBytes(new File(window.output_file_name).toPath());
        // Voxel (x,y,z) sits at (z*5+y)*4+x; out at (3,1,2) comes from in at (3,3,3), index 75,
        // and out[0] from (0,4,5), index 116.
        assertEquals(120, out.length);
        // out(x,y,z) = in(x, 4-y, 5-z)
        assertEquals(((5 - 2) * 5 + (4 - 1)) * 4 + 3, out[(2 * 5 + 1) * 4 + 3]);
        assertEquals(((5 - 0) * 5 + (4 - 0)) * 4, out[0]);
    }

    @Test
    public void ecatToMinc() throws Exception {
        // 120 native-order shorts holding 7 * i, 240 bytes, which makeaheader is then told form a
        // 4 x 5 x 6 volume.
        ByteBuffer v = ByteBuffer.allocate(240).order(ByteOrder.nativeOrder());
        for (int i = 0; i < 120; i++) v.putShort((short) (7 * i));
        GuiHelper.write(tmp.newFile("pet.img"), v.array());
        GuiHelper.run(tmp.getRoot(), "/data/warp/AIR3.0/makeaheader", "pet.img", "1", "4", "5", "6", "1", "1", "1");
        // The ECAT 7 file that medcon writes is read by the next lines as m000-pet.v.
        GuiHelper.run(tmp.getRoot(), "medcon", "-f", "pet.hdr", "-c", "ecat7");
        SVT_FnI_GUI window = new SVT_FnI_GUI();
        window.input_file_name = new File(tmp.getRoot(), "m000-pet.v").getPath();
        window.output_file_name = new File(tmp.getRoot(), "pet.mnc").getPath();
        GuiHelper.click(window, window.Button_Ecat2Minc);
        // The window is given pet.mnc, but the test expects a gzipped pet.mnc.gz beside it.
        File minc = new File(tmp.getRoot(), "pet.mnc.gz");
        assertTrue(minc.exists());
        // mincinfo prints the z, y and x lengths, so the x size 4 comes last.
        assertEquals("6\n5\n4\n", GuiHelper.dims(minc));
        // ISO-8859-1 turns each char back into one byte; float 119 starts at byte 4 * 119 = 476
        // and must read 7 * 119 = 833.
        ByteBuffer raw = ByteBuffer.wrap(rawOf(minc, "-float").getBytes("ISO-8859-1")).order(ByteOrder.nativeOrder());
        assertEquals(7 * 119, raw.getFloat(4 * 119), 0.01f);                       // the real values are the ECAT values
    }

    @Test
    public void mincToRawFromAPackedFile() throws Exception {
        File img = smallVolume("anat.img");
        // rawtominc gets the sizes slowest-varying first, 6 5 4, matching the layout of
        // smallVolume; the raw file is deleted afterwards so the conversion has to write it again.
        GuiHelper.run(tmp.getRoot(), "rawtominc", "-byte", "-unsigned", "-transverse", "-input", img.getPath(), "anat.mnc", "6", "5", "4");
        GuiHelper.run(tmp.getRoot(), "gzip", "anat.mnc");
        img.delete();
        SVT_FnI_GUI window = new SVT_FnI_GUI();
        // The answer is queued before the click that opens the file dialog; GuiHelper's thread
        // takes it once the dialog has shown.
        GuiHelper.files.add(new File(tmp.getRoot(), "anat.mnc.gz").getPath());
        GuiHelper.click(window, window.File_MINC1);
        window.input_text5.setText("8");
        GuiHelper.click(window, window.Button_Minc2Raw);
        // The output name must be the deleted anat.img, in the folder of the packed input.
        assertEquals(img.getPath(), window.output_file_name);
        byte[] out = Files.readAllBytes(img.toPath());
        assertEquals(120, out.length);
        assertEquals(119, out[119] & 0xff);
    }

    @Test
    public void rawToMinc() throws Exception {
        SVT_FnI_GUI window = new SVT_FnI_GUI();
        // Eleven values go to input_text6 to input_text16 in order; the checks below rest on the
        // fifth value 2 and the last three, the sizes 4, 5 and 6.
        String[] fields = { "8", "T", "1", "1", "2", "0", "0", "-10", "4", "5", "6" };
        java.awt.TextArea[] areas = { window.input_text6, window.input_text7, window.input_text8, window.input_text9,
            window.input_text10, window.input_text11, window.input_text12, window.input_text13, window.input_text14,
            window.input_text15, window.input_text16 };
        for (int k = 0; k < fields.length; k++) areas[k].setText(fields[k]);
        window.input_file_name = smallVolume("vol.img").getPath();
        window.output_file_name = new File(tmp.getRoot(), "vol.mnc").getPath();
        GuiHelper.click(window, window.Button_Raw2Minc);
        assertEquals("6\n5\n4\n", GuiHelper.dims(new File(window.output_file_name)));
        // The z step must be 2, the fifth value typed.
        assertEquals("2", GuiHelper.run(tmp.getRoot(), "mincinfo", "-attvalue", "zspace:step", window.output_file_name).trim());
        assertEquals(119, rawOf(new File(window.output_file_name), "-byte", "-unsigned").getBytes("ISO-8859-1")[119] & 0xff);
        window.input_text7.setText("S");                                            // sagittal: sizes go as x z y
        // A new output name keeps the first MINC file; only the orientation box changes.
        window.output_file_name = new File(tmp.getRoot(), "sagittal.mnc").getPath();
        GuiHelper.click(window, window.Button_Raw2Minc);
        assertEquals("6\n5\n4\n", GuiHelper.dims(new File(window.output_file_name)));
    }

    @Test
    public void makeTheHeaderFile() throws Exception {
        SVT_Makeaheader_GUI window = new SVT_Makeaheader_GUI();
        // With every box still empty this click must make nothing and throw nothing.
        GuiHelper.click(window, window.Button_Makeaheader);                        // empty boxes: nothing made
        String[] fields = { "16", "4", "5", "6", "1", "1.5", "2" };
        java.awt.TextArea[] areas = { window.input_text0, window.input_text1, window.input_text2, window.input_text3,
            window.input_text4, window.input_text5, window.input_text6 };
        for (int k = 0; k < fields.length; k++) areas[k].setText(fields[k]);
        window.input_file_name = smallVolume("data.img").getPath();
        GuiHelper.click(window, window.Button_Makeaheader);
        // The header is written beside data.img as data.hdr and read in native byte order.
        ByteBuffer h = ByteBuffer.wrap(Files.readAllBytes(new File(tmp.getRoot(), "data.hdr").toPath())).order(ByteOrder.nativeOrder());
        // The file is 348 bytes long and its first int repeats that length.
        assertEquals(348, h.capacity());
        assertEquals(348, h.getInt(0));
        // Offsets 42, 44 and 46 hold the sizes 4, 5, 6, offset 72 the 16 from the first box and
        // offset 84 the 1.5 from the sixth; offset 70 must hold 4.
        assertArrayEquals(new short[] { 4, 5, 6 }, new short[] { h.getShort(42), h.getShort(44), h.getShort(46) });
        assertEquals(4, h.getShort(70));
        assertEquals(16, h.getShort(72));
        assertEquals(1.5f, h.getFloat(84), 0f);
    }

    @Test
    public void aSizeEndingInANewlineIsWarnedAboutAndAnEmptyOrWrongFieldRunsNothing() throws Exception {
        // The x size ends in a newline, which must raise a Warning1 that GuiHelper records.
        SVT_FnI_GUI window = flipSizes("4\n");
        GuiHelper.clearWarnings();
        GuiHelper.click(window, window.Button_FnI);
        assertTrue(GuiHelper.warned("Can't Have Newline and Tab Characters"));
        // From here nothing is asserted: an empty field, all fields empty, or "eight" must each
        // end the click without an exception reaching the test.
        window.input_text2.setText("");
        GuiHelper.click(window, window.Button_FnI);
        window.input_text5.setText("");
        GuiHelper.click(window, window.Button_Minc2Raw);
        GuiHelper.click(window, window.Button_Raw2Minc);                          // all fields empty
        window.input_text6.setText("eight");
        window.input_text7.setText("T");
        GuiHelper.click(window, window.Button_Raw2Minc);
    }
}
