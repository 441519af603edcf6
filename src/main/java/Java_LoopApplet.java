/*
 * Runs LoopApplet as a standalone program by hosting it in an AWT frame and acting as both its
 * stub and its context. main sets the stub, calls init, adds the applet to a frame, shows the
 * frame and then calls start; closing the window stops the sound and exits. Most context services
 * are empty or return null, while the base URLs and audio clip loading do real work.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

// Hosts the applet in a window: its stub and context
public class Java_LoopApplet implements AppletStub, AppletContext { 
    public static void main(String args[]) {
	final LoopApplet mainWindow = new LoopApplet() ;
	// Set before init, because the getDocumentBase call made in init is forwarded by Applet to
	// this stub.
	mainWindow.setStub(new Java_LoopApplet());
	mainWindow.init();
	Frame frame = new Frame("LoopApplet");
	frame.add(mainWindow);
	frame.setSize(200, 100);
	frame.addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) { mainWindow.stop(); System.exit(0); } });
	frame.setVisible(true);
	mainWindow.start() ;
    }

    public String getParameter(String name) { return null; }
    /**
     * Both bases resolve to the current working directory as a file URL, or to null if that URL
     * cannot be formed.
     */
    public URL getDocumentBase() {
	try { return new File(".").getAbsoluteFile().toURI().toURL(); } catch (MalformedURLException e) { return null; }
    }
    public URL getCodeBase() { return getDocumentBase(); }
    public boolean isActive() { return true; }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) {}

    public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
    public Image getImage(URL url) { return null; }
    public Applet getApplet(String name) { return null; }
    public Enumeration<Applet> getApplets() { return null; }
    public void showDocument(URL url) {}
    public void showDocument(URL url, String target) {}
    public void showStatus(String status) {}
    public void setStream(String key, InputStream stream) {}
    public InputStream getStream(String key) { return null; }
    public Iterator<String> getStreamKeys() { return null; }
}
