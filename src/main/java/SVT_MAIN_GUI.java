/*
 * Main SVT launcher window: a fixed-layout frame with two title labels, a read-only instruction
 * area, six step buttons in a column, Help and Quit buttons, and two logo images painted at fixed
 * points. The constructor builds and shows everything. After that, all behaviour comes through the
 * old AWT action callback. Each step button constructs a new window object of the matching SVT
 * step class, Help prints support text and starts a browser, and Quit exits the JVM, as closing
 * the window also does. Image paths are built from a fixed installation directory.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.PrintStream;

// This main SVT screen out of which almost all other screens/functions are called

public class SVT_MAIN_GUI extends Frame
{
    Frame thisForm = this;
    /**
     * Must stay above the logo path fields, which are built from it as fields initialise in
     * declaration order; it has to end with a separator because the paths are appended directly.
     */
    String SVT_exec_dir = new String("/data/warp/user_warp/SVT5_2.dir/");
    String air_dir = new String("/data/warp/AIR3.0/");

    public PrintStream exec_out;
    String command, string1, input_string, str_temp;
    Label  Label0,Label1;
    Button File_Convertion,Make_AIR_Header,Register,Normalize,StatAnalysis,Visualization,Quit,Help;
    List ListBox0;
    TextField TextBox0;
    TextArea  input_text;
    /**
     * Final and created at declaration; its row and column counts set only a preferred size, which
     * the null layout replaces with an explicit setSize below.
     */
    final TextArea TextArea0= new TextArea("Select in the appropriate order\n the procedures you want done\n to your data. Note that the steps\n are listed in the exact order one\n needs to follow to complete the SVT\n analysis according to the SVT manual.",3,1,TextArea.SCROLLBARS_NONE);
    Image LONI_logo, SVT_logo;
    final String fileLONI_logo = new String(SVT_exec_dir+"GUI_SVT_5_2.dir/LONI_LOGO_SSS.gif");
    final String fileSVT_logo = new String(SVT_exec_dir+"GUI_SVT_5_2.dir/SVT_SSS.gif");
    int returncode;

    public SVT_MAIN_GUI() {
	super("SVT  Main");
        // With a null layout, every component below is placed by its own setLocation and setSize
        // in pixels, so moving one means editing its numbers by hand.
        this.setLayout(null);
        this.setLocation(195, 100);
        this.setSize(710, 600);
        this.setBackground(new Color(19,94,94));
        this.setForeground(new Color(0,0,0));
        this.setFont(new Font("Times New Roman", Font.BOLD, 12));
        this.setEnabled(true);
        this.setVisible(true);

        Label0 = new Label("Sub-Volume Thresholding (SVT)", Label.CENTER);
        // Label0 is 320 wide at x 212, so its centre is x 372; Label1 below is 340 wide at x 200,
        // so its centre is x 370.
        Label0.setLocation(212, 61);
        Label0.setSize(320, 25);
        Label0.setBackground(new Color(222,222,222));
        Label0.setForeground(new Color(0,0,0));
        Label0.setFont(new Font("Dialog", Font.BOLD, 12));
        Label0.setEnabled(true);
        Label0.setVisible(true);
        this.add(Label0);

	Label1 = new Label("Interactive Graphical User Interface", Label.CENTER);
        Label1.setLocation(200, 87);  Label1.setSize(340, 25);
        Label1.setBackground(new Color(222,222,222));
        Label1.setForeground(new Color(0,0,0));
        Label1.setFont(new Font("Dialog", Font.BOLD, 12));
        Label1.setEnabled(true);
        Label1.setVisible(true);
        this.add(Label1);

	File_Convertion = new Button("File Convertion");
        // Step buttons share x 388 and height 36, and their y values rise by 40 from 170 to 370,
        // leaving 4 pixels between neighbours; another step would fit at y 410.
        File_Convertion.setLocation(388, 170);
        File_Convertion.setSize(280, 36);
        File_Convertion.setBackground(new Color(192,192,192));
        File_Convertion.setForeground(new Color(0,0,0));
        File_Convertion.setFont(new Font("Dialog", Font.BOLD, 12));
        File_Convertion.setEnabled(true);
        File_Convertion.setVisible(true);
        this.add(File_Convertion);

 	Make_AIR_Header = new Button("Make AIR Header");
        Make_AIR_Header.setLocation(388, 210);
        Make_AIR_Header.setSize(280, 36);
        Make_AIR_Header.setBackground(new Color(192,192,192));
        Make_AIR_Header.setForeground(new Color(0,0,0));
        Make_AIR_Header.setFont(new Font("Dialog", Font.BOLD, 12));
        Make_AIR_Header.setEnabled(true);
        Make_AIR_Header.setVisible(true);
        this.add(Make_AIR_Header);

	Register = new Button("Register Data into MNI Space");
        Register.setLocation(388, 250);
        Register.setSize(280, 36);
        Register.setBackground(new Color(192,192,192));
        Register.setForeground(new Color(0,0,0));
        Register.setFont(new Font("Dialog", Font.BOLD, 12));
        Register.setEnabled(true);
        Register.setVisible(true);
        this.add(Register);

	Normalize = new Button("Data Intensity Normalization");
        Normalize.setLocation(388, 290);
        Normalize.setSize(280, 36);
        Normalize.setBackground(new Color(192,192,192));
        Normalize.setForeground(new Color(0,0,0));
        Normalize.setFont(new Font("Dialog", Font.BOLD, 12));
        Normalize.setEnabled(true);
        Normalize.setVisible(true);
        this.add(Normalize);

	StatAnalysis = new Button("Statistical Analysis (SVT)");
        StatAnalysis.setLocation(388, 330);
        StatAnalysis.setSize(280, 36);
        StatAnalysis.setBackground(new Color(192,192,192));
        StatAnalysis.setForeground(new Color(0,0,0));
        StatAnalysis.setFont(new Font("Dialog", Font.BOLD, 12));
        StatAnalysis.setEnabled(true);
        StatAnalysis.setVisible(true);
        this.add(StatAnalysis);

	Visualization = new Button("Visualizing the SVT Results");
        Visualization.setLocation(388, 370);
        Visualization.setSize(280, 36);
        Visualization.setBackground(new Color(192,192,192));
        Visualization.setForeground(new Color(0,0,0));
        Visualization.setFont(new Font("Dialog", Font.BOLD, 12));
        Visualization.setEnabled(true);
        Visualization.setVisible(true);
        this.add(Visualization);

	Quit = new Button("Quit SVT");
        Quit.setLocation(270, 500);
        Quit.setSize(100, 36);
        Quit.setBackground(new Color(192,192,192));
        Quit.setForeground(new Color(0,0,0));
        Quit.setFont(new Font("Times New Roman", Font.BOLD, 12));
        Quit.setEnabled(true);
        Quit.setVisible(true);
        this.add(Quit);

        Help = new Button("SVT Help");
        // Help is placed 40 pixels above Quit, at the same x and with the same width.
        Help.setLocation(270, 460);
        Help.setSize(100, 36);
        Help.setBackground(new Color(192,192,192));
        Help.setForeground(new Color(0,0,0));
        Help.setFont(new Font("Times New Roman", Font.BOLD, 12));
        Help.setEnabled(true);
        Help.setVisible(true);
        this.add(Help);

	// The instructions sit left of the step buttons, from x 44 to 344 and from y 200 to 350;
	// setEditable(false) keeps users from changing the text.
	TextArea0.setLocation(44, 200); TextArea0.setSize(300, 150); TextArea0.setBackground(new Color(192,192,192));
        TextArea0.setForeground(new Color(0,0,0)); TextArea0.setFont(new Font("Times New Roman", Font.BOLD, 10));
        TextArea0.setEnabled(true); TextArea0.setVisible(true);
	TextArea0.setEditable(false);
        this.add(TextArea0);

        // getImage returns at once and loads in the background; paint passes the frame as
        // observer, so the frame repaints as image data arrives.
        LONI_logo = Toolkit.getDefaultToolkit().getImage(fileLONI_logo);
        SVT_logo = Toolkit.getDefaultToolkit().getImage(fileSVT_logo);
        // Closing the frame ends the whole JVM, and any step windows opened from here close with
        // it.
        this.addWindowListener(new WindowAdapter() { public void windowClosing(WindowEvent windowEvent) {  System.exit(0); } });
    }

    /**
     * Draws the logos at fixed points over the frame's background; each draw has its own try, so a
     * NullPointerException from one does not stop the other.
     */
    public void paint(Graphics g) {

        try {g.drawImage(LONI_logo,70,400,this);}
        catch (NullPointerException e) {}
            try {g.drawImage(SVT_logo,460,435,this);}
          catch (NullPointerException e1) {}
    }

    /**
     * Old AWT action callback that matches the clicked component by identity against each button.
     * It returns true when it handled the event and false for anything else, so unmatched events
     * pass on to the parent. Every step click constructs a fresh window object and keeps no
     * reference, so repeated clicks create independent windows.
     */
    public boolean action(Event e,Object arg)
    { if      (e.target==this.File_Convertion) { SVT_FnI_GUI main_SVT = new SVT_FnI_GUI(); }
      else if (e.target==this.Make_AIR_Header) { SVT_Makeaheader_GUI MakeAHeader = new SVT_Makeaheader_GUI(); }
      else if (e.target==this.Quit) { System.out.println("Exiting SVT GUI ..."); System.exit(0); }
      else if (e.target==this.Help) { System.out.print("\n**************************************************************\n");
                                      // In this ASCII-art banner, backslashes are doubled as Java
                                      // escapes, so each pair prints as one.
                                      System.out.print("                ___ __    __ _____                            \n");
                                      System.out.print("               / __)\\ \\  / /(__ __)                           \n");
                                      System.out.print("               \\__ \\ \\ \\/ /   | |                             \n");
                                      System.out.print("               (___/  \\__/    |_|                             \n");
                                      System.out.print("\n");
                                      System.out.print("For help on executing SVT5.2 refer to the SVT's manual page:\n");
                                      System.out.print("\t\t http://svt.example/SVT.html\n");
                                      System.out.print("If this does not help please send e-mail to:\n");
                                      System.out.print("\t\t svt-support@svt.example\n");
                                      System.out.print("... Auto loading SVT homepage ...\n");
                                      System.out.print("\n**************************************************************\n");
                                      // Runtime.exec with a single string splits it on whitespace,
                                      // so the browser is the program and the page address is its
                                      // only argument.
                                      command = new String("netscape http://svt.example/SVT.html");
                                      System.out.println("Executing: "+command);
                                      // Launch failures show up only as an IOException, which is
                                      // printed; the started browser process is neither waited for
                                      // nor read.
                                      Runtime r = Runtime.getRuntime();      try { r.exec(command); }  catch (IOException err) { System.out.println("Error executing: "+command); }
      }
      else if (e.target==this.Register) { SVT_Warps_GUI main_SVT = new SVT_Warps_GUI(); }
      else if (e.target==this.Normalize) { SVT_Normalize_GUI main_SVT = new SVT_Normalize_GUI(); }
      else if (e.target==this.StatAnalysis) { SVT_StatAnal_GUI main_SVT = new SVT_StatAnal_GUI(); }
      else if (e.target==this.Visualization) { SVT_Viz_GUI main_SVT = new SVT_Viz_GUI(); }
      else return false;
      // Reached by each matched branch except Quit, which exits first.
      return true;
    }
}
