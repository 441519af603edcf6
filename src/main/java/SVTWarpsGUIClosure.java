import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Exits the application when the window is closed
final class SVTWarpsGUIClosure extends WindowAdapter {
public void windowClosing(WindowEvent e){System.exit(0);}
}
