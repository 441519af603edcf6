/*
 * Exercises small programs one by one: Pipes feeding a gnuplot script, Rot13Filter between a
 * stream source and sink, Java_LoopApplet, InterInputModeWin's buttons, SVT_File_Selector and
 * testFileList. Printed output is captured by swapping System.out, and close puts it back and
 * disposes every window after each test.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Event;
import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Pipes, Rot13Filter, Java_LoopApplet, InterInputModeWin, SVT_File_Selector, testFileList */
public class SmallProgramsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The System.out in place when the test began, kept so close can restore it.
     */
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @After
    public void close() {
        System.setOut(out);
        GuiHelper.disposeAll();
    }

    /**
     * Autoflush sends each println into printed before the checks read it.
     */
    void capture() {
        System.setOut(new PrintStream(printed, true));
    }

    @Test
    public void pipesSendsAScriptIntoGnuplot() throws Exception {
        File png = new File(tmp.getRoot(), "sine.png");
        File script = GuiHelper.write(tmp.newFile("sine.gp"),
            ("set terminal png\nset output '" + png + "'\nplot sin(x)\nunset output\n").getBytes());
        Pipes.main(new String[] { script.getPath() });
        // The image is polled every 100 ms, up to 20 s, until it is no longer empty.
        for (int k = 0; k < 200 && png.length() == 0; k++) Thread.sleep(100);
        byte[] image = Files.readAllBytes(png.toPath());
        // The first four bytes must be the start of the PNG signature.
        assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(image, 4));
    }

    @Test
    public void rot13BetweenASourceAndASink() throws Exception {
        final CountDownLatch closed = new CountDownLatch(1);
        // close releases the latch instead, so the test learns when the sink has closed the stream
        // while its data stay readable.
        ByteArrayOutputStream result = new ByteArrayOutputStream() {
            public void close() { closed.countDown(); }
        };
        PipeSource source = new StreamPipeSource(new ByteArrayInputStream("Hello, World".getBytes()));
        Rot13Filter filter = new Rot13Filter();
        // All connections are made before start, which runs the chain's threads.
        source.connectOutputTo(filter);
        filter.connectOutputTo(new StreamPipeSink(result));
        source.start();
        assertTrue(closed.await(10, TimeUnit.SECONDS));
        // Rot13 moves each letter 13 places and keeps the comma and space: H becomes U, W becomes
        // J.
        assertEquals("Uryyb, Jbeyq", result.toString());
    }

    @Test
    public void loopAppletHoldsItsClip() throws Exception {
        Java_LoopApplet.main(new String[0]);
        LoopApplet applet = null;
        // The applet is looked up as a component of a showing frame, and its clip must be loaded.
        for (Frame f : Frame.getFrames())
            for (Component c : f.getComponents()) if (c instanceof LoopApplet && f.isShowing()) applet = (LoopApplet) c;
        assertNotNull(applet.theSound);
        applet.stop();
    }

    @Test
    public void inputDialogOkResetCancel() throws Exception {
        capture();
        InterInputModeWin dialog = new InterInputModeWin("Title", "first line\nsecond line\n");
        // A two-line message needs a label at least two font heights tall.
        assertTrue(dialog.label.getPreferredSize().height >= 2 * dialog.label.getFontMetrics(dialog.label.getFont()).getHeight());
        InterInputModeWin.textfield.setText("8.0");
        // RESET, sent as the no button's action, must empty the static text field shared by all
        // dialogs.
        dialog.handleEvent(new Event(dialog.no, Event.ACTION_EVENT, "RESET"));
        assertEquals("", InterInputModeWin.textfield.getText());
        InterInputModeWin.textfield.setText("6.5");
        // OK with 6.5 typed must print the entry; a second dialog then checks CANCEL.
        answerShowing(dialog, dialog.yes);
        assertTrue(printed.toString().contains("TextFieldEntry: 6.5!"));
        InterInputModeWin other = new InterInputModeWin("Title", "message");
        answerShowing(other, other.cancel);
        assertTrue(printed.toString().contains("You've selected 'CANCEL'!"));
    }

    /** Shows the modal dialog from a thread of its own, presses a button and checks that the dialog closed */
    void answerShowing(InterInputModeWin dialog, java.awt.Button button) throws Exception {
        // show blocks while the modal dialog is open, so it runs on its own thread; the loop waits
        // up to 5 s for the dialog to appear and the button event goes through the AWT event
        // thread.
        Thread shown = new Thread(() -> dialog.show());
        shown.start();
        for (int k = 0; k < 100 && !dialog.isShowing(); k++) Thread.sleep(50);
        java.awt.EventQueue.invokeAndWait(() -> dialog.handleEvent(new Event(button, Event.ACTION_EVENT, null)));
        // A thread still alive after 5 s means the button did not close the dialog.
        shown.join(5000);
        assertFalse(shown.isAlive());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fileSelectorBySuffixOrOneFile() throws Exception {
        File a = tmp.newFile("a.img"), b = tmp.newFile("b.img");
        tmp.newFile("notes.txt");
        // Suffix img and file a make getFiles_2 return every .img name in a's folder, without
        // notes.txt; the names are sorted before comparing.
        GuiHelper.inputs.add("img");
        GuiHelper.files.add(a.getPath());
        String[] chosen = SVT_File_Selector.getFiles_2();
        Arrays.sort(chosen);
        assertArrayEquals(new String[] { "a.img", "b.img" }, chosen);
        // The chosen folder is kept in the static directory_file with a trailing slash.
        assertEquals(tmp.getRoot() + "/", SVT_File_Selector.directory_file);
        // An empty suffix returns only the chosen file's name.
        GuiHelper.inputs.add("");
        GuiHelper.files.add(b.getPath());
        assertArrayEquals(new String[] { "b.img" }, SVT_File_Selector.getFiles_2());
        GuiHelper.inputs.add("img");
        // An empty path cancels the file dialog, which yields an empty array.
        GuiHelper.files.add("");
        assertArrayEquals(new String[0], SVT_File_Selector.getFiles_2());
    }

    @Test
    public void testFileListListsTheNamesWithTheFragment() throws Exception {
        // The file goes in the working folder, which testFileList lists, and is removed after the
        // run but before the check.
        File listed = new File(GuiHelper.workDir, "listed_fragment.tmp");
        Files.write(listed.toPath(), new byte[0]);
        capture();
        testFileList.main(new String[] { "_fragment." });
        listed.delete();
        // Exactly one line must be printed: the only name there holding the fragment.
        assertEquals("listed_fragment.tmp\n", printed.toString());
    }
}
