/*
 * Clicks each step button of the main window and checks that the matching window class is showing,
 * then checks that Help starts the browser with the help page address.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.io.File;
import org.junit.After;
import org.junit.Test;

public class MainWindowTest {
    @After
    public void close() {
        GuiHelper.disposeAll();
    }

    @Test
    public void eachStepButtonOpensItsWindow() {
        SVT_MAIN_GUI main = new SVT_MAIN_GUI();
        Button[] buttons = { main.File_Convertion, main.Make_AIR_Header, main.Register, main.Normalize,
                             main.StatAnalysis, main.Visualization };
        Class<?>[] windows = { SVT_FnI_GUI.class, SVT_Makeaheader_GUI.class, SVT_Warps_GUI.class,
                               SVT_Normalize_GUI.class, SVT_StatAnal_GUI.class, SVT_Viz_GUI.class };
        // Buttons and window classes pair up by index, and each click must report its event
        // handled.
        for (int k = 0; k < buttons.length; k++) {
            assertTrue(GuiHelper.click(main, buttons[k]));
            assertTrue(windows[k].getName(), GuiHelper.showing(windows[k]) != null);
        }
    }

    @Test
    public void helpRunsTheBrowser() throws Exception {
        // Deleting the old log first means only output from this click can pass; waitFor polls it
        // for up to 20 s.
        File log = new File(GuiHelper.workDir, "netscape.log");
        log.delete();
        SVT_MAIN_GUI main = new SVT_MAIN_GUI();
        assertTrue(GuiHelper.click(main, main.Help));
        assertTrue(GuiHelper.waitFor(log, "http://svt.example/SVT.html").contains("http://svt.example/SVT.html"));
    }
}
