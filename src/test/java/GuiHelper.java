import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Event;
import java.awt.FileDialog;
import java.awt.Label;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** Drives the windows as the program does, and answers their modal dialogs from a thread of its own. */
class GuiHelper {
    /** Messages of the Warning1 dialogs closed so far */
    static final List<String> warnings = new ArrayList<String>();
    /** Texts for the next InterInputModeWin dialogs, and paths for the next file dialogs ("" cancels one) */
    static final LinkedList<String> inputs = new LinkedList<String>(), files = new LinkedList<String>();
    static final int X = 181, Y = 217, Z = 181, VOXELS = X * Y * Z;
    static final File workDir = new File(System.getProperty("user.dir"));

    /** When each showing dialog was first seen: it is answered once it has shown for 100 ms, in its modal loop */
    static final java.util.Map<Window, Long> seen = new java.util.WeakHashMap<Window, Long>();

    static {
        Thread answerer = new Thread() {
            public void run() {
                while (true) {
                    try { Thread.sleep(50); } catch (InterruptedException e) { return; }
                    long now = System.currentTimeMillis();
                    for (Window w : Window.getWindows()) {
                        if (!w.isShowing()) seen.remove(w);
                        else if (!seen.containsKey(w)) seen.put(w, now);
                        else if (now - seen.get(w) >= 100 && answer(w)) seen.remove(w);
                    }
                }
            }
        };
        answerer.setDaemon(true);
        answerer.start();
    }

    /** Answers a Warning1, InterInputModeWin or FileDialog: closes it, with the next text or file for the latter two */
    static boolean answer(final Window w) {
        try {
            String answer = null;
            if (w instanceof Warning1) answer = ((Label) ((Dialog) w).getComponent(0)).getText();
            LinkedList<String> queue = w instanceof InterInputModeWin ? inputs : w instanceof FileDialog ? files : null;
            if (queue != null) synchronized (queue) { answer = queue.pollFirst(); }
            if (answer == null) return false;
            if (w instanceof Warning1) synchronized (warnings) { warnings.add(answer); }
            final String text = answer;
            EventQueue.invokeAndWait(() -> {
                if (w instanceof InterInputModeWin) {
                    InterInputModeWin.textfield.setText(text);
                    w.handleEvent(new Event(((InterInputModeWin) w).yes, Event.ACTION_EVENT, "OK"));
                } else if (w instanceof FileDialog) {
                    File file = new File(text);
                    ((FileDialog) w).setDirectory(text.isEmpty() ? null : file.getParent() + "/");
                    ((FileDialog) w).setFile(text.isEmpty() ? null : file.getName());
                    w.setVisible(false);
                } else {
                    w.dispose();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /** Sends a button's action event through the window's own event handling */
    static boolean click(Component window, Object button) {
        int waiting;
        synchronized (files) { waiting = files.size(); }
        boolean handled = window.handleEvent(new Event(button, Event.ACTION_EVENT, null));
        synchronized (files) { if (files.size() == waiting) return handled; }
        try { Thread.sleep(300); } catch (InterruptedException e) { }   // a file dialog shown again at once may not wait
        return handled;
    }

    static void clearWarnings() {
        synchronized (warnings) { warnings.clear(); }
    }

    static boolean warned(String text) {
        synchronized (warnings) {
            for (String w : warnings) if (w.contains(text)) return true;
            return false;
        }
    }

    /** A standard-size byte volume of one value */
    static byte[] volume(int value) {
        byte[] v = new byte[VOXELS];
        java.util.Arrays.fill(v, (byte) value);
        return v;
    }

    static int voxel(int x, int y, int z) {
        return x + X * (y + Y * z);
    }

    static File write(File file, byte[] data) throws Exception {
        Files.write(file.toPath(), data);
        return file;
    }

    /** Runs a program in a folder and returns what it printed */
    static String run(File dir, String... command) throws Exception {
        Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        return out;
    }

    /** The z, y and x lengths of a MINC volume, one a line */
    static String dims(File minc) throws Exception {
        return run(minc.getParentFile(), "mincinfo", "-dimlength", "zspace", "-dimlength", "yspace", "-dimlength", "xspace", minc.getPath());
    }

    /** Waits up to 20 s for a file to hold a text, and returns the file's text */
    static String waitFor(File file, String text) throws Exception {
        for (int k = 0; k < 200; k++) {
            if (file.exists() && new String(Files.readAllBytes(file.toPath())).contains(text)) break;
            Thread.sleep(100);
        }
        return file.exists() ? new String(Files.readAllBytes(file.toPath())) : "";
    }

    /** The showing frame of a class, or null */
    static <T> T showing(Class<T> window) {
        for (java.awt.Frame f : java.awt.Frame.getFrames()) if (window.isInstance(f) && f.isShowing()) return window.cast(f);
        return null;
    }

    /** Closes the windows a test opened */
    static void disposeAll() {
        for (Window w : Window.getWindows()) w.dispose();
    }
}
