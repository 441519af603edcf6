/*
 * A modal warning dialog that shows one message with OK and Cancel buttons. Both buttons close it
 * the same way, so the caller cannot tell which was pressed.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class Warning1 extends Dialog implements ActionListener {
    public Warning1(String message, int width, int height) {
        // Owned by a new, never-shown Frame rather than by the caller's window, so it can be
        // opened from anywhere; it is modal relative to that frame.
        super(new Frame(), "WARNING", true);     // modal
        add("Center", new Label(message));
        Panel p = new Panel();
        p.setLayout(new FlowLayout());
        Button ok = new Button("OK");
        ok.addActionListener(this);
        p.add(ok);
        Button cancel = new Button("Cancel");
        cancel.addActionListener(this);
        p.add(cancel);
        add("South", p);
        setSize(width, height);
        setLocation(200,200);
    }
    public void actionPerformed(ActionEvent e) {
        setVisible(false); // Hide warning popup
        dispose(); // clean up its resources.
        // Disposes of the hidden owner frame created in the constructor, not the caller's window,
        // so that frame's resources are released too.
        getOwner().dispose();
    }
}
