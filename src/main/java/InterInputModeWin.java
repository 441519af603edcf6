/*
 * Modal text-entry dialog with a message label on top, a text field in the middle and OK, RESET
 * and CANCEL buttons below. Clicks arrive through the old AWT action callback, are mapped to the
 * YES, NO or CANCEL codes and sent to one handler each: OK prints the entry and closes, RESET
 * clears the field and keeps the dialog open, and CANCEL closes. Callers read the entry through
 * the class after show() returns.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Vector;

public class InterInputModeWin extends Dialog {

  public static final int NO=0,YES=1,CANCEL=-1;
 
  protected Button yes,no,cancel;
  protected MultiLineLabel label;
  /**
   * Static and replaced by every constructor, so it holds the field of the most recently built
   * dialog, which callers read after that dialog closes.
   */
  public static TextField textfield;
  public static Frame frame1=new Frame();

  protected Vector listeners=new Vector();

 // Button clicks: OK, RESET, CANCEL
  public boolean action(Event e, Object o) {
     if (!(e.target instanceof Button)) return false;
     if (e.target==yes) answer(YES); 
     else if (e.target==no) answer(NO);
     else answer(CANCEL);
    return true;
  }

  protected void answer(int which) {

    switch(which) {
      case YES:    yes();    break;
      case NO:     no();     break;
      case CANCEL: cancel(); break;
    }
  }

  protected void yes() {  System.out.println("You've selected 'OK'!\n\tTextFieldEntry: "+this.textfield.getText()+"!");  setVisible(false);  dispose();}

  public InterInputModeWin(String title, String message1)   {

    super(frame1,title,true);

// Possible button names!
    String yesLabel=new String("OK");
    String noLabel=new String("RESET");
    String cancelLabel=new String("CANCEL");

    textfield=new TextField(15);

// Our layout is this:
//   label, textfield, then a row of buttons

    setLayout(new BorderLayout(15,10));
// Create the label
    label=new MultiLineLabel(message1,20,20);
    add("North",label);
 add("Center",textfield);

 Container c=new Panel();
 c.setLayout(new FlowLayout(FlowLayout.CENTER,15,15));
    if (yesLabel!=null) c.add(yes=new Button(yesLabel));
    if (noLabel!=null) c.add(no=new Button(noLabel));
    if (cancelLabel!=null) c.add(cancel=new Button(cancelLabel));
    add("South",c);
pack();
  }


  public static void main(String[] args)
  {
         (new InterInputModeWin("Blah","Blah")).show();
  }

  protected void no() {
      System.out.println("You've selected 'RESET'!");
      textfield.setText("");
  }

  protected void cancel() {
      System.out.println("You've selected 'CANCEL'!");
      setVisible(false); dispose();
  }

}
