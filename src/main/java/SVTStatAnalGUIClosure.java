import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// Exits the application when the window is closed
final class SVTStatAnalGUIClosure extends WindowAdapter {
public void windowClosing(WindowEvent e){System.exit(0);}
}
