/*
 * Builds an AWT window for the sixth SVT step: picking result files and launching external
 * command-line tools that convert, view and register them. The constructor places labels, text
 * areas and buttons at fixed pixel positions. Clicks reach either handleEvent, which routes four
 * buttons to their *_Clicked methods, or the older action callback, which handles file selection,
 * Quit and Help. Chosen paths pass between handlers through input_file_name1, TotNumVol and
 * directory_input_file, so the selection buttons must be used before the buttons that read them.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.FileDialog;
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
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.Writer;

public class SVT_Viz_GUI extends Frame {

  /**
   * Loop counter for Display_Clicked, kept as a field rather than a local.
   */
  int ii;
  /**
   * Sets the length of the three file-name arrays and the row count of the char buffers, so any
   * zero-based index stored by the File_Input2 handler must stay below 200.
   */
  int Max_Num_Files = 200;
  /**
   * Row width of each char buffer; SVT_2_MINC_Clicked copies all but the last three characters of
   * a path into row 0, so paths longer than 2003 characters do not fit.
   */
  int Max_Num_Char = 2000; // # of Characters
  /**
   * index1 holds the zero-based slot chosen through input_text1 and clamped against TotNumVol.
   */
  int index1, index2;
  
  public PrintStream exec_out;
  String command, exec, string1, input_string, str_temp;
  /**
   * Concatenated directly with file names for the atlas and the logo path, so it must end with a
   * slash.
   */
  String SVT_exec_dir = "/data/warp/svt_warp/SVT5_2.dir/";
  String air_dir = "/data/warp/AIR3.0/";
 
  Label Label0; // Preamble Display
  Label Label01; 
  Label Label02;
  Label Label_Group1, Label_Group2, Label_numVols;
  Label Label1, Label_data_numVols;
  Label Label_DataThresh, Label_RefThresh;
  Button File_Input0, SVT_2_MINC;
  Button File_Input1, File_Input2;
  Button File_Pos, File_Neg, File_Log, SVT_4_2, SVT_5_2;
  Button SVT_Simple, SVT_Histogram, Quit, Help;
  Button Histogram, Simple_SVT, Display, File_Reg, File_Vol;
  List ListBox0;
  TextField TextBox0;
  TextArea input_text0, input_text1, input_text2;
  String directory_input_file;
  /**
   * Slot 0 is written by File_Input0, File_Vol and by File_Input2 with index 1, so the last of
   * these wins for conversion and registration; Display_Clicked reads slots 0 to TotNumVol-1.
   */
  String[] input_file_name1 = new String[Max_Num_Files];
  /**
   * Only slot 0 of this array and of gz_file_name is filled, by SVT_2_MINC_Clicked.
   */
  String[] minc_file_name = new String[Max_Num_Files];
  String[] gz_file_name = new String[Max_Num_Files];
  /**
   * returncode keeps the exit status of the last waited-on process; TotNumVol starts at 0 and is
   * set only when File_Input2 parses input_text0.
   */
  int returncode, TotNumVol, i;
  String temp_str, str1, str2, str_TotNumVol;
  /**
   * Only row 0 of the minc and gz buffers is used, and it is reallocated on each conversion.
   */
  char[][] ch_input_file_name1 = new char[Max_Num_Files][Max_Num_Char];
  char[][] ch_minc_file_name = new char[Max_Num_Files][Max_Num_Char];
  char[][] ch_gz_file_name = new char[Max_Num_Files][Max_Num_Char];
  Image LONI_logo, SVT_logo;
  /**
   * Built from SVT_exec_dir at construction, so changing that directory also moves where the logo
   * is read from.
   */
  final String fileSVT_logo = SVT_exec_dir + "GUI_SVT_5_2.dir/SVT_SSS.gif";
  /**
   * Used as the parent frame for every FileDialog opened in action.
   */
  Frame thisForm = this; // Use thisForm.show()  to popUp a frame Window

  // **************************
  public SVT_Viz_GUI()       //
  // **************************
  {
    super("SVT Visualization of Results (Step 6)");
    // A null layout means each component appears only where its own setLocation and setSize put
    // it; components without both would not show.
    setLayout(null);
    setLocation(235,140);
    setSize(640,640);
    setBackground(new Color(19,94,94));
    setForeground(new Color(255,255,255));
    setFont(new Font("Times New Roman",Font.BOLD,12));
    setEnabled(true);
    // The frame is shown before its components are added, so they appear as each add call runs.
    setVisible(true);

    Label0 = new Label("Sub-Volume Thresholding (SVT)",Label.CENTER);
    Label0.setLocation(150,40);
    Label0.setSize( 320, 25);
    Label0.setBackground(new Color(19,94,94));
    Label0.setForeground(new Color(255,255,255));
    Label0.setFont(new Font("Times New Roman", Font.BOLD , 14));
     Label0.setEnabled(true);
    Label0.setVisible(true);
    add(Label0);

    Label01 = new Label("Following Statistical Analysis of Subtraction Studies",Label.CENTER);
    Label01.setLocation(20,65);
    Label01.setSize(600, 30);
    Label01.setBackground(new Color(19,94,94));
    Label01.setForeground(new Color(255,255,255));
    Label01.setFont(new Font("Times New Roman", Font.BOLD , 14));
     Label01.setEnabled(true);
    Label01.setVisible(true);
    add(Label01);

    Label02 = new Label("Visualize the Final SVT Results",Label.CENTER);
    Label02.setLocation(25,90);
    Label02.setSize(580, 30);
    Label02.setBackground(new Color(19,94,94));
    Label02.setForeground(new Color(255,255,255));
    Label02.setFont(new Font("Times New Roman", Font.BOLD , 14));
     Label02.setEnabled(true);
    Label02.setVisible(true);
    add(Label02);

    Label a_label;
    // A row of underscores drawn as a label acts as the divider between sections; a_label is
    // reused because these static labels are never referenced again.
    a_label = new Label("________________________________________________________________",Label.CENTER);
    a_label.setLocation(20,100);
    a_label.setSize(550, 35);
    a_label.setBackground(new Color(19,94,94));
    a_label.setForeground(new Color(255,255,255));
     a_label.setEnabled(true);
    a_label.setVisible(true);
    add(a_label);


    a_label = new Label("Convert the RAW SVT Results to MINC (1)",Label.CENTER);
    a_label.setLocation(25,130);
    a_label.setSize(580, 30);
    a_label.setBackground(new Color(19,94,94));
    a_label.setForeground(new Color(255,255,255));
    a_label.setFont(new Font("Times New Roman", Font.BOLD , 14));
     a_label.setEnabled(true);
    a_label.setVisible(true);
    add(a_label);

    File_Input0 = new Button("Select the SVT File");
    File_Input0.setLocation(30,160);
    File_Input0.setSize(190, 35);
    File_Input0.setBackground(new Color(192,192,192));
    File_Input0.setForeground(new Color(0,0,0));
    File_Input0.setFont(new Font("Dialog", Font.BOLD , 12));
    File_Input0.setEnabled(true);
    File_Input0.setVisible(true);
    add(File_Input0);

    SVT_2_MINC = new Button("Convert SVT RAW to MINC");
    SVT_2_MINC.setLocation(270,160);
    SVT_2_MINC.setSize(260, 35);
    SVT_2_MINC.setBackground(new Color(192,192,192));
    SVT_2_MINC.setForeground(new Color(0,0,0));
    SVT_2_MINC.setFont(new Font("Dialog", Font.BOLD , 12));
    SVT_2_MINC.setEnabled(true);
    SVT_2_MINC.setVisible(true);
    add(SVT_2_MINC);

    a_label = new Label("________________________________________________________________",Label.CENTER);
    a_label.setLocation(20,180);
    a_label.setSize(550, 35);
    a_label.setBackground(new Color(19,94,94));
    a_label.setForeground(new Color(255,255,255));
     a_label.setEnabled(true);
    a_label.setVisible(true);
    add(a_label);

    a_label = new Label("Visualization Using 'Display' (2)",Label.CENTER);
    a_label.setLocation(125,210);
    a_label.setSize(340, 30);
    a_label.setBackground(new Color(19,94,94));
    a_label.setForeground(new Color(255,255,255));
    a_label.setFont(new Font("Times New Roman", Font.BOLD , 14));
     a_label.setEnabled(true);
    a_label.setVisible(true);
    add(a_label);

    a_label = new Label("(ICBM anatomic atlas is automatically loaded)",Label.CENTER);
    a_label.setLocation(95,240);
    a_label.setSize(400, 30);
    a_label.setBackground(new Color(19,94,94));
    a_label.setForeground(new Color(255,255,255));
    a_label.setFont(new Font("Times New Roman", Font.BOLD , 14));
     a_label.setEnabled(true);
    a_label.setVisible(true);
    add(a_label);

    Label_numVols = new Label("Tot Num of Volumes", Label.CENTER);
    Label_numVols.setLocation(20,270);
    Label_numVols.setSize(200, 30);
    Label_numVols.setBackground(new Color(19,94,94));
    Label_numVols.setForeground(new Color(255,255,255));
    Label_numVols.setFont(new Font("Times New Roman", Font.BOLD , 14));
     Label_numVols.setEnabled(true);
    Label_numVols.setVisible(true);
    add(Label_numVols);

    // Holds the total volume count as typed text; it is parsed only when File_Input2 is clicked,
    // not when the user types.
    input_text0 = new TextArea("",1,20, TextArea.SCROLLBARS_NONE);
    input_text0.setLocation(90,300);
    input_text0.setSize(40,35);
     input_text0.setBackground(new Color(192,192,192));
    input_text0.setForeground(new Color(0,0,0));
    input_text0.setFont(new Font("Times New Roman",Font.BOLD,10));
    input_text0.setEnabled(true);
    input_text0.setVisible(true);
    add(input_text0);

 Label_Group1 = new Label("For Each Index Choose 1 Volume in", Label.CENTER);
    Label_Group1.setLocation(250,270);
    Label_Group1.setSize(350, 30);
    Label_Group1.setBackground(new Color(19,94,94));
    Label_Group1.setForeground(new Color(255,255,255));
    Label_Group1.setFont(new Font("Times New Roman", Font.BOLD , 14));
    Label_Group1.setEnabled(true);
    Label_Group1.setVisible(true);
    add(Label_Group1);

    Label a_label_local = new Label("Index", Label.CENTER);
    a_label_local.setLocation(350,300);
    a_label_local.setSize(60, 25);
    a_label_local.setBackground(new Color(19,94,94));
    a_label_local.setForeground(new Color(255,255,255));
    a_label_local.setFont(new Font("Times New Roman", Font.BOLD , 12));
    a_label_local.setEnabled(true);
    a_label_local.setVisible(true);
    add(a_label_local);

  // Takes a one-based volume index, converted to zero-based in action before it selects a slot of
  // input_file_name1.
  input_text1 = new TextArea("",1,20, TextArea.SCROLLBARS_NONE);
    input_text1.setLocation(420,300);
    input_text1.setSize(40,35);
     input_text1.setBackground(new Color(192,192,192));
    input_text1.setForeground(new Color(0,0,0));
    input_text1.setFont(new Font("Times New Roman",Font.BOLD,10));
    input_text1.setEnabled(true);
    input_text1.setVisible(true);
    add(input_text1);


     // Needs both input_text0 and input_text1 filled with integers; otherwise action returns
     // before any file dialog opens.
     File_Input2 = new Button("MINC File(s)");
    File_Input2.setLocation(480,300);
    File_Input2.setSize(130, 35);
    File_Input2.setBackground(new Color(192,192,192));
    File_Input2.setForeground(new Color(0,0,0));
    File_Input2.setFont(new Font("Dialog", Font.BOLD , 12));
    File_Input2.setEnabled(true);
    File_Input2.setVisible(true);
    add(File_Input2);



    // Shows the atlas plus as many volumes as the TotNumVol value from the last File_Input2 click.
    Display = new Button("MNI Display");
    Display.setLocation(180,320);
    Display.setSize(130, 36);
    Display.setBackground(new Color(192,192,192));
    Display.setForeground(new Color(0,0,0));
    Display.setFont(new Font("Dialog", Font.BOLD , 12));
    Display.setEnabled(true);
    Display.setVisible(true);
    add(Display);

    a_label = new Label("________________________________________________________________",Label.CENTER);
    a_label.setLocation(20,340);
    a_label.setSize(550, 35);
    a_label.setBackground(new Color(19,94,94));
    a_label.setForeground(new Color(255,255,255));
     a_label.setEnabled(true);
    a_label.setVisible(true);
    add(a_label);

    a_label = new Label("Visualization Using 'register' (3)",Label.CENTER);
    a_label.setLocation(125,370);
    a_label.setSize(340, 30);
    a_label.setBackground(new Color(19,94,94));
    a_label.setForeground(new Color(255,255,255));
    a_label.setFont(new Font("Times New Roman", Font.BOLD , 14));
    a_label.setEnabled(true);
    a_label.setVisible(true);
    add(a_label);

    // Stores its choice in slot 0, the slot File_Reg_Clicked passes to register.
    File_Vol = new Button("Select MINC Volume");
    File_Vol.setLocation(30,400);
    File_Vol.setSize(240, 36);
    File_Vol.setBackground(new Color(192,192,192));
    File_Vol.setForeground(new Color(0,0,0));
    File_Vol.setFont(new Font("Dialog", Font.BOLD , 12));
    File_Vol.setEnabled(true);
    File_Vol.setVisible(true);
    add(File_Vol);

     File_Reg = new Button("Register");
    File_Reg.setLocation(330,400);
    File_Reg.setSize(150, 36);
    File_Reg.setBackground(new Color(192,192,192));
    File_Reg.setForeground(new Color(0,0,0));
    File_Reg.setFont(new Font("Dialog", Font.BOLD , 12));
    File_Reg.setEnabled(true);
    File_Reg.setVisible(true);
    add(File_Reg);

    a_label = new Label("________________________________________________________________",Label.CENTER);
    a_label.setLocation(20,430);
    a_label.setSize(560, 35);
    a_label.setBackground(new Color(19,94,94));
    a_label.setForeground(new Color(255,255,255));
     a_label.setEnabled(true);
    a_label.setVisible(true);
    add(a_label);

    SVT_Histogram = new Button("SVT Histogram Plots");
    SVT_Histogram.setLocation(290,490);
    SVT_Histogram.setSize(200, 36);
    SVT_Histogram.setBackground(new Color(192,192,192));
    SVT_Histogram.setForeground(new Color(0,0,0));
    SVT_Histogram.setFont(new Font("Times New Roman", Font.BOLD , 12));
    SVT_Histogram.setEnabled(true);
    SVT_Histogram.setVisible(true);
    add(SVT_Histogram);


    Quit = new Button("Quit SVT Visualization");
    Quit.setLocation(220,540);
    Quit.setSize(200, 36);
    Quit.setBackground(new Color(192,192,192));
    Quit.setForeground(new Color(0,0,0));
    Quit.setFont(new Font("Times New Roman", Font.BOLD , 12));
    Quit.setEnabled(true);
    Quit.setVisible(true);
    add(Quit);

    Help = new Button("SVT Help");
    Help.setLocation(430,540);
    Help.setSize(120, 36);
    Help.setBackground(new Color(192,192,192));
    Help.setForeground(new Color(0,0,0));
    Help.setFont(new Font("Times New Roman", Font.BOLD , 12));
    Help.setEnabled(true);
    Help.setVisible(true);
    add(Help);


    // getImage returns at once and loads the image in the background; paint passes the frame as
    // ImageObserver, so the AWT repaints as pixel data arrives.
    SVT_logo = Toolkit.getDefaultToolkit().getImage(fileSVT_logo);
    // Closing the window ends the whole JVM, unlike Quit, which only disposes this frame.
    this.addWindowListener(new WindowAdapter()
        {
          public void windowClosing(WindowEvent we)
          {
            System.exit(0);
          }
        } );

  } // ** End SVT(); *************************************************************

  public void paint(Graphics g)
  {
    try {
      // Any NullPointerException from drawing the logo is ignored, so painting of the frame goes
      // on.
      g.drawImage(SVT_logo, 20, 480, this);
    }
    catch (NullPointerException e) {}
  }
  /**
   * AWT 1.0 callback; action events not intercepted by handleEvent reach it through
   * super.handleEvent.
   */
  public boolean action(Event what, Object arg) {
    FileDialog fd;
    String directory;
    if( what.target == File_Input0 ) {
      fd = new FileDialog(thisForm, "Input Your SVT Binary file name", FileDialog.LOAD);
      fd.show();
      directory = fd.getDirectory();
      // getFile returns only the bare name, so the directory is prepended on the next line to form
      // a full path.
      input_file_name1[0] = fd.getFile();
      input_file_name1[0] = directory + input_file_name1[0];
      // Remembered so SVT_2_MINC_Clicked writes its batch file into the same directory as the
      // chosen input.
      directory_input_file = directory;
      // Case-sensitive check of the last three characters: "run.img" passes, "run.IMG" warns. A
      // mismatch only shows a warning; the path is still stored.
      if(input_file_name1[0].charAt(input_file_name1[0].length()-3) != 'i' ||
         input_file_name1[0].charAt(input_file_name1[0].length()-2) != 'm' ||
         input_file_name1[0].charAt(input_file_name1[0].length()-1) != 'g')
        {
          Warning1 w = new Warning1("Your Input Data Files need to have suffices: IMG",460,100);
          w.show();
        }
      System.out.println("\n Input SVT File is " + input_file_name1[0] + "!\n");
    }
    if( what.target == File_Vol ) {
      fd = new FileDialog(thisForm, "Input Your SVT MINC Volume", FileDialog.LOAD);
      fd.show();
      directory = fd.getDirectory();
      input_file_name1[0] = fd.getFile();
      input_file_name1[0] = directory + input_file_name1[0];
      // Accepts names ending in "mnc", "gz" or "Z": "vol.mnc.gz" passes on "gz", "vol.nii" fails
      // all three and warns, yet stays selected.
      if((input_file_name1[0].charAt(input_file_name1[0].length()-3) != 'm' ||
         input_file_name1[0].charAt(input_file_name1[0].length()-2) != 'n' ||
          input_file_name1[0].charAt(input_file_name1[0].length()-1) != 'c')
         &&
         (input_file_name1[0].charAt(input_file_name1[0].length()-2) != 'g' ||
          input_file_name1[0].charAt(input_file_name1[0].length()-1) != 'z')
         &&
          input_file_name1[0].charAt(input_file_name1[0].length()-1) != 'Z')
        {
          Warning1 w = new Warning1("Your MINC Volume needs to have suffix: MINC, GZ or Z",520,100);
          w.show();
        }
      System.out.println("\n Input SVT File is " + input_file_name1[0] + "!\n");
    }
    if( what.target == File_Input2 )   {
      str1 = input_text1.getText();
      // A trailing newline only triggers a warning here; parseInt then rejects the text and the
      // handler returns without opening a dialog.
      if(str1.endsWith("\n"))
        {
          Warning1 w = new Warning1("Can't Have Newline and Tab Characters",360,100);
          w.show();
        }
      try {
        // Converts the typed one-based index to a slot number: "3" becomes 2.
        index1 = Integer.parseInt(str1) - 1; // *** if INTEGER then OK, otherwise it's a character and should not be processed //
         if(index1 < 0)
           {
             Warning1 w = new Warning1("Indexing: [1, ..., Tot_Num_Vols]! ",360,100);
             w.show();
             // Returning true marks the event handled, so no file dialog opens for an index of 0
             // or less.
             return true;
           }
      }
      catch (NumberFormatException e) {
        System.out.println("Bad News: SOMETHING'S WRONG IN 'INDEX'ing!");
        return true;
      }

      // Read after the index, so an unparsable count also stops the handler before the dialog.
      str_TotNumVol = input_text0.getText();
      if(str_TotNumVol.endsWith("\n"))
        {
          Warning1 w = new Warning1("Can't Have Newline and Tab Characters",360,100);
          w.show();
        }
      try { TotNumVol = Integer.parseInt(str_TotNumVol); }  // Read # of Volumes
      catch (NumberFormatException e) { System.out.println("Bad News: SOMETHING'S WRONG IN 'INDEX'ing!"); return true; }
      // index1 is STARTING FROM ZERO
      if((TotNumVol-1)<index1)
        {
           // Clamps an index past the end to the last slot: with TotNumVol 4 and index 7, index1
           // is 6, greater than 3, so it becomes 3.
           Warning1 w = new Warning1("Be Careful: 1 <= File_Index <= Total Number of Volumes!",560,100);
           w.show();
           index1 = TotNumVol-1;
        }
      fd = new FileDialog(thisForm, "Input Your SVT MINC Volume(s)", FileDialog.LOAD);
      fd.show();
      directory = fd.getDirectory();
      // Only this slot changes; slots picked on earlier clicks keep their paths for
      // Display_Clicked.
      input_file_name1[index1] = fd.getFile();
      input_file_name1[index1] = directory + input_file_name1[index1];
      if(
         (input_file_name1[index1].charAt(input_file_name1[index1].length()-3) != 'm' ||
          input_file_name1[index1].charAt(input_file_name1[index1].length()-2) != 'n' ||
          input_file_name1[index1].charAt(input_file_name1[index1].length()-1) != 'c')
         &&
         (input_file_name1[index1].charAt(input_file_name1[index1].length()-2) != 'g' ||
          input_file_name1[index1].charAt(input_file_name1[index1].length()-1) != 'z')
         &&
          input_file_name1[index1].charAt(input_file_name1[index1].length()-1) != 'Z')
        {
          Warning1 w = new Warning1("Your Input Data Files need to have suffices: MNC, GZ or Z",520,100);
          w.show();
        }
      System.out.println("\n Input File (" +index1+ ") is " + input_file_name1[index1] + "!\n");

    }
     else if( what.target == Quit) {
      System.out.println("Exiting SVT Visualization Analysis GUI ...");
      // Closes only this window; the JVM keeps running, unlike the window-closing listener.
      dispose();

    } else if( what.target == Help) {
      System.out.print("\n**************************************************************\n");
      System.out.print("                ___ __    __ _____                            \n");
      System.out.print("               / __)\\ \\  / /(__ __)                           \n");
      System.out.print("               \\__ \\ \\ \\/ /   | |                             \n");
      System.out.print("               (___/  \\__/    |_|                             \n");
      System.out.print("\n");
      System.out.print("For help on executing SVT5.2 refer to the SVT's manual page:\n");
      System.out.print("\t\t http://svt-docs.example/SVT.html\n");
      System.out.print("If this does not help please send e-mail to:\n");
      System.out.print("\t\t svt-help@svt-docs.example\n");
      System.out.print("... Auto loading SVT homepage ...\n");
      System.out.print("\n**************************************************************\n");
      // Starts the help page in a browser command without waiting for it or reading its output.
      command = "netscape http://svt-docs.example/SVT.html";
      System.out.println("Executing: " + command);
      Runtime rt   = Runtime.getRuntime();
      try {
        // Runtime.exec splits the command string on whitespace into program and arguments.
        rt.exec( command );
      } catch (IOException ex1) {
        System.out.println("Error executing: " + command);
      }
    } else
      return false;

    return true;
  } // ** End Action(); *************************************************************

  /**
   * Intercepts four buttons before the AWT dispatches to action; every other event goes to
   * super.handleEvent, which calls action for action events.
   */
  public boolean handleEvent(Event e)
  {
    if ((e.target == SVT_2_MINC) && (e.id == Event.ACTION_EVENT))
  {
    SVT_2_MINC_Clicked(e);
    return true;
  }
    else if ((e.target == Display) && (e.id == Event.ACTION_EVENT))
  {
    Display_Clicked(e);
    return true;
  }
    else if ((e.target == File_Reg) && (e.id == Event.ACTION_EVENT))
  {
    File_Reg_Clicked(e);
    return true;
  }
  else if ((e.target == SVT_Histogram) && (e.id == Event.ACTION_EVENT))
  {
    SVT_Histogram_Clicked(e);
    return true;
  }
    return super.handleEvent(e);
  }

  /**
   * Derives .mnc and .mnc.gz names from the slot-0 path, writes a csh batch file that runs
   * rawtominc, waits for it, then rewrites the same batch file to gzip the result and waits again.
   */
  void SVT_2_MINC_Clicked(Event e)
  {
    char[] techar1 = "\0".toCharArray();
    int i_temp;
    // Slot 0 may have been set by File_Vol or File_Input2 as well, but directory_input_file comes
    // only from File_Input0.
    if (input_file_name1[0] == null) { new Warning1("Can't Find the Input File Name",360,100).show(); return; }
    // Fresh rows each call, so characters from a longer earlier path cannot survive into this one.
    ch_minc_file_name[0] = new char[Max_Num_Char]; ch_gz_file_name[0] = new char[Max_Num_Char];
    // Copies every character except the last three: "/d/run.img" (10 characters) copies 7, giving
    // "/d/run.".
    for(i_temp = 0; i_temp<input_file_name1[0].length()-3; i_temp++) {
      techar1[0] = input_file_name1[0].charAt(i_temp);
      ch_minc_file_name[0][i_temp] = techar1[0];
      ch_gz_file_name[0][i_temp] = techar1[0];
    }
    StringBuffer myString1 = new StringBuffer("");
    // After the loop i_temp equals length-3, so exactly the copied prefix becomes the string.
    myString1.append(ch_minc_file_name[0], 0, i_temp);
    minc_file_name[0] = myString1.toString();
    StringBuffer myString2 = new StringBuffer("");
    myString2.append(ch_gz_file_name[0], 0, i_temp);
    gz_file_name[0] = myString2.toString();
    // With the example prefix this gives "/d/run.mnc" and "/d/run.mnc.gz"; the gz name is only
    // printed, since gzip names its own output.
    minc_file_name[0] += "mnc";
    gz_file_name[0] += "mnc.gz";
    System.out.print(" File IN: " + input_file_name1[0] + "\n File OUT: " + gz_file_name[0] + " \n");
    // The fixed geometry and direction options are passed to rawtominc as written; the raw input
    // path and the .mnc output path follow.
    exec = "rawtominc -clobber -float -transverse -xstep 1.0 -ystep 1.0 -zstep 1.0 -xstart -90 -ystart -126 -zstart -72 -xdircos 1. 0. 0. -ydircos 0. 1. 0. -zdircos 0. 0. 1. -input ";
    exec +=  input_file_name1[0] + " " + minc_file_name[0] + " ";
    /* RAW VALUES ARE BYTES & FLOAT -> rawtominc has default UCHAR instead of float*/
    exec += " 181 217 181 ";
    try {
      // The batch file sits next to the input and is overwritten on every conversion; if opening
      // it fails, the error is ignored and csh runs whatever file is already there.
      FileOutputStream fos5 = new FileOutputStream(directory_input_file + "batch_SVT2MINC");
      Writer out5 = new BufferedWriter(new OutputStreamWriter(fos5));
      // Adds a leading comment line and, after the command, lines running date and exit, so the
      // csh script prints when it finished.
      exec = "#\n" + exec;
      exec += "\n#\ndate\n#\nexit\n"; // for the batch file
      char[] exec_buffer = exec.toCharArray();
      try {
        // Writes all but the last character, so the newline after "exit" is left out of the file.
        out5.write(exec_buffer,0,exec.length()-1);
        out5.flush();
        out5.close();
      } catch (IOException ex5) {}
    } catch (IOException ex5) {}
    // waitFor below blocks the AWT event thread, so the window stays unresponsive until the
    // conversion ends.
    exec = "csh " + directory_input_file + "batch_SVT2MINC";
    System.out.println("Executing: " + exec);
    Runtime rt5   = Runtime.getRuntime();
    try {
      Process pr5 =  rt5.exec( exec );
      try {
        returncode = pr5.waitFor();
      } catch (InterruptedException exxx_52)
        {
          System.out.println("Error executing: " + exec);
        }
      // If the wait is interrupted, this prints the return code left over from an earlier command.
      System.out.println("Return Code: " + returncode);
    } catch (IOException ex_52) {
      System.out.println("Error executing: " + exec);
    }

    // GZIPPING measn renaming!
    exec = "gzip " + minc_file_name[0] + " ";
    try {
      // Reuses the same batch file name; because the rawtominc run was waited on, gzip starts only
      // after the .mnc file has been written.
      FileOutputStream fos6 = new FileOutputStream(directory_input_file + "batch_SVT2MINC");
      Writer out6 = new BufferedWriter(new OutputStreamWriter(fos6));
      exec = "#\n" + exec;
      exec += "\n#\ndate\n#\nexit\n"; // for the batch file
      char[] exec_buffer = exec.toCharArray();
      try {
        out6.write(exec_buffer,0,exec.length()-1);
        out6.flush();
        out6.close();
      } catch (IOException ex6) {}
    } catch (IOException ex6) {}
    exec = "csh " + directory_input_file + "batch_SVT2MINC";
    System.out.println("Executing: " + exec);
    Runtime rt6   = Runtime.getRuntime();
    try {
      Process pr6 =  rt6.exec( exec );
      try {
        returncode = pr6.waitFor();
      } catch (InterruptedException exxx_6)
        {
          System.out.println("Error executing: " + exec);
        }
      System.out.println("Return Code: " + returncode);
    } catch (IOException ex_6) {
      System.out.println("Error executing: " + exec);
    }
  }

  void Display_Clicked(Event e)
  {
    // The atlas volume comes first on the command line, followed by the selected volumes.
    exec  = "Display.opengl "+ SVT_exec_dir + "avgedit.mnc ";
 
    // Appends slots 0 to TotNumVol-1 in index order; with TotNumVol still 0 only the atlas is
    // passed.
    for(ii = 0; ii < TotNumVol; ii++) {
      exec += input_file_name1[ii] + " ";
    }

    System.out.println("Executing: " + exec);
    Runtime rt4   = Runtime.getRuntime();
    try {
      // exec splits this string on whitespace, so a path containing spaces becomes several
      // arguments.
      Process pr4 =  rt4.exec( exec );
      try {
        returncode = pr4.waitFor();
      } catch (InterruptedException exxx_4) {
        System.out.println("Error executing: " + exec);
      }
      System.out.println("Return Code: " + returncode);
    } catch (IOException ex_4) {
      System.out.println("Error executing: " + exec);
    }
  }

  void File_Reg_Clicked(Event e)
  {
    // Passes the atlas and the slot-0 volume to register, blocking the event thread until it
    // exits.
    String reg_exec = "register "+ SVT_exec_dir + "avgedit.mnc " + input_file_name1[0] + " ";
    System.out.println("Executing: " + reg_exec);
    Runtime rt5   = Runtime.getRuntime();
    try {
      Process pr5 =  rt5.exec( reg_exec );
      try {
        returncode = pr5.waitFor();
      } catch (InterruptedException exxx_5) {
        System.out.println("Error executing: " + reg_exec);
      }
      System.out.println("Return Code: " + returncode);
    } catch (IOException ex_5) {
      System.out.println("Error executing: " + reg_exec);
    }
  }

  void SVT_Histogram_Clicked(Event e)
  {
    // Opens the histogram window; no reference is kept, so this frame cannot reach it later.
    new SVT_Histogram_GUI();
  }

} /*** END SVT GUI ***** End SVT GUI class *************************************/
