/*
 * Builds a fixed-layout AWT window with four panels for preparing volume data: flipping a raw
 * volume, ECAT to MINC, MINC to raw, and raw to MINC, each done by an external command-line tool.
 * Button presses arrive through the AWT 1.0 event model. handleEvent intercepts the three run
 * buttons that read text fields, and every other button falls through to action, whose file
 * choosers store paths in input_file_name and output_file_name. All panels share those two fields,
 * so a run uses whatever paths the most recently pressed chooser left there, and a panel's chooser
 * must be pressed before its run button. Each run builds one command string, logs it, starts it
 * through Runtime.exec, waits for it and prints the return code to standard output.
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
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;

/**
 * The frame itself is the only container. No layout manager is used, so every widget's place and
 * size are given in pixels inside the 710 by 900 window.
 */
public class SVT_FnI_GUI extends Frame {
  public PrintStream exec_out;
  /**
   * command holds the last command line built by any handler. It is rebuilt before each run, and
   * the error messages print it, so a message names the command that was current when the failure
   * happened.
   */
  String command,string1,input_string,str_temp;
  /**
   * SVT_exec_dir must stay declared above fileSVT_logo. Field initializers run in text order, and
   * the logo path is built by appending to this folder.
   */
  String SVT_exec_dir  = "/data/warp/svt_warp/SVT5_2.dir/"; 
  String air_dir = "/data/warp/AIR3.0/";
  Label Label0;
  Label Label1;
  Button File_Input;
  Button File_Output;
  Button Button_Ecat2Minc;
  Button Button_FnI;
  Button File_ECAT;
  Button File_MINC;
  Button Button_Raw2Minc;
  Button File_MINC1;
  Button Quit;
  Button Button_Minc2Raw;
  Button File_RAW;
  Button Help;
  List ListBox0;
  TextField TextBox0;
  /**
   * Text fields by panel: input_text2 to 4 hold the X, Y and Z sizes for the flip. input_text5
   * holds the bit size for MINC to raw. input_text6 to 16 serve raw to MINC, in order: bit size,
   * orientation, X/Y/Z step, X/Y/Z start and X/Y/Z size.
   */
  TextArea input_text2;
  TextArea input_text3;
  TextArea input_text4;
  TextArea input_text5;
  TextArea input_text6;
  TextArea input_text7;
  TextArea input_text8;
  TextArea input_text9;
  TextArea input_text10;
  TextArea input_text11;
  TextArea input_text12;
  TextArea input_text13;
  TextArea input_text14;
  TextArea input_text15;
  TextArea input_text16;
  /**
   * Set by the chooser buttons and read by every run handler. A cancelled chooser stores null, and
   * a null path is concatenated into a command as the text null.
   */
  String input_file_name,output_file_name;
  /**
   * Exit status of the last process waited for. Because it is a field, an interrupted wait leaves
   * the value from an earlier command, and that is the value printed.
   */
  int returncode;
  Image LONI_logo;
  Image SVT_logo;
  /**
   * Path of the logo image drawn by paint, built from the install folder above.
   */
  final String fileSVT_logo = SVT_exec_dir + "GUI_SVT_5_2.dir/SVT_SSS.gif"; 
  /**
   * Owner passed to each FileDialog so the dialogs are attached to this window.
   */
  Frame thisForm=this;
  
  public SVT_FnI_GUI() {
    super("SVT  FnI (Step 1)");
    // With a null layout, widgets keep the exact locations and sizes set below and do not move
    // when the window is resized.
    setLayout(null);
    setLocation(215,120);
    setSize(710,900);
    setBackground(new Color(19, 94, 94));
    setForeground(new Color(255, 255, 255));
    setFont(new Font("Times New Roman", Font.BOLD, 12));
    setEnabled(true);
    setVisible(true);
    Label0 = new Label("Sub-Volume Thresholding (SVT)",Label.CENTER );
    Label0.setLocation(170,40);
    Label0.setSize(320,25);
    Label0.setBackground(new Color(19, 94, 94));
    Label0.setForeground(new Color(255, 255, 255));
    Label0.setFont(new Font("Times New Roman", Font.BOLD, 14));
    Label0.setEnabled(true);
    Label0.setVisible(true);
    add(Label0);
    Label1 = new Label("Flip and Invert (FnI), and Data Conversion",Label.CENTER );
    Label1.setLocation(120,60);
    Label1.setSize(450,25);
    Label1.setBackground(new Color(19, 94, 94));
    Label1.setForeground(new Color(255, 255, 255));
    Label1.setFont(new Font("Times New Roman", Font.BOLD, 14));
    Label1.setEnabled(true);
    Label1.setVisible(true);
    add(Label1);
    // A row of underscores stretched over 660 pixels serves as the divider between panels. LABEL5,
    // LABEL7, LABEL10 and LABEL23 repeat it.
    Label LABEL4=new Label("________________________________________________________________",Label.CENTER );
    LABEL4.setLocation(20,70);
    LABEL4.setSize(660,35);
    LABEL4.setBackground(new Color(19, 94, 94));
    LABEL4.setForeground(new Color(255, 255, 255));
    LABEL4.setEnabled(true);
    LABEL4.setVisible(true);
    add(LABEL4);
    Label LABEL0=new Label("(1) FnI, Flip and Invert ",Label.CENTER );
    LABEL0.setLocation(220,100);
    LABEL0.setSize(300,35);
    LABEL0.setBackground(new Color(19, 94, 94));
    LABEL0.setForeground(new Color(255, 255, 255));
    LABEL0.setFont(new Font("Times New Roman", Font.BOLD, 14));
    LABEL0.setEnabled(true);
    LABEL0.setVisible(true);
    add(LABEL0);
    Label LABEL1=new Label("X Size",Label.CENTER );
    LABEL1.setLocation(50,130);
    LABEL1.setSize(60,30);
    LABEL1.setBackground(new Color(19, 94, 94));
    LABEL1.setForeground(new Color(255, 255, 255));
    LABEL1.setFont(new Font("Times New Roman", Font.BOLD, 12));
    LABEL1.setEnabled(true);
    LABEL1.setVisible(true);
    add(LABEL1);
    // A one-row TextArea with no scrollbars acts as a small entry box. Unlike a TextField it
    // accepts the Enter key, which is why the run handlers test each value for a trailing newline.
    input_text2=new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
    input_text2.setLocation(50,160);
    input_text2.setSize(50,30);
    input_text2.setBackground(new Color(192, 192, 192));
    input_text2.setForeground(new Color(0, 0, 0));
    input_text2.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text2.setEnabled(true);
    input_text2.setVisible(true);
    add(input_text2);
    Label LABEL2=new Label("Y Size",Label.CENTER );
    LABEL2.setLocation(150,130);
    LABEL2.setSize(60,30);
    LABEL2.setBackground(new Color(19, 94, 94));
    LABEL2.setForeground(new Color(255, 255, 255));
    LABEL2.setFont(new Font("Times New Roman", Font.BOLD, 12));
    LABEL2.setEnabled(true);
    LABEL2.setVisible(true);
    add(LABEL2);
    input_text3=new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
    input_text3.setLocation(150,160);
    input_text3.setSize(50,30);
    input_text3.setBackground(new Color(192, 192, 192));
    input_text3.setForeground(new Color(0, 0, 0));
    input_text3.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text3.setEnabled(true);
    input_text3.setVisible(true);
    add(input_text3);
    Label LABEL3=new Label("Z Size",Label.CENTER );
    LABEL3.setLocation(250,130);
    LABEL3.setSize(60,30);
    LABEL3.setBackground(new Color(19, 94, 94));
    LABEL3.setForeground(new Color(255, 255, 255));
    LABEL3.setFont(new Font("Times New Roman", Font.BOLD, 12));
    LABEL3.setEnabled(true);
    LABEL3.setVisible(true);
    add(LABEL3);
    input_text4=new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
    input_text4.setLocation(250,160);
    input_text4.setSize(50,30);
    input_text4.setBackground(new Color(192, 192, 192));
    input_text4.setForeground(new Color(0, 0, 0));
    input_text4.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text4.setEnabled(true);
    input_text4.setVisible(true);
    add(input_text4);
    // Panel 1 takes its paths from File_Input and File_Output. Button_FnI then reads the three
    // size boxes above.
    File_Input=new Button("Select Input Binary Data");
    File_Input.setLocation(380,160);
    File_Input.setSize(280,36);
    File_Input.setBackground(new Color(192, 192, 192));
    File_Input.setForeground(new Color(0, 0, 0));
    File_Input.setFont(new Font("Dialog", Font.BOLD, 12));
    File_Input.setEnabled(true);
    File_Input.setVisible(true);
    add(File_Input);
    File_Output=new Button("Select Output File Name");
    File_Output.setLocation(50,200);
    File_Output.setSize(280,36);
    File_Output.setBackground(new Color(192, 192, 192));
    File_Output.setForeground(new Color(0, 0, 0));
    File_Output.setFont(new Font("Dialog", Font.BOLD, 12));
    File_Output.setEnabled(true);
    File_Output.setVisible(true);
    add(File_Output);
    Button_FnI=new Button("Flip and Invert the Data");
    Button_FnI.setLocation(380,200);
    Button_FnI.setSize(280,36);
    Button_FnI.setBackground(new Color(192, 192, 192));
    Button_FnI.setForeground(new Color(0, 0, 0));
    Button_FnI.setFont(new Font("Dialog", Font.BOLD, 12));
    Button_FnI.setEnabled(true);
    Button_FnI.setVisible(true);
    add(Button_FnI);
    Label LABEL5=new Label("________________________________________________________________",Label.CENTER );
    LABEL5.setLocation(20,220);
    LABEL5.setSize(660,35);
    LABEL5.setBackground(new Color(19, 94, 94));
    LABEL5.setForeground(new Color(255, 255, 255));
    LABEL5.setEnabled(true);
    LABEL5.setVisible(true);
    add(LABEL5);
    Label LABEL6=new Label("(2) Converting ECAT to MINC ",Label.CENTER );
    LABEL6.setLocation(220,260);
    LABEL6.setSize(300,35);
    LABEL6.setBackground(new Color(19, 94, 94));
    LABEL6.setForeground(new Color(255, 255, 255));
    LABEL6.setFont(new Font("Times New Roman", Font.BOLD, 14));
    LABEL6.setEnabled(true);
    LABEL6.setVisible(true);
    add(LABEL6);
    // Panel 2 needs File_ECAT for the input path and File_MINC for the output path before
    // Button_Ecat2Minc is pressed.
    File_ECAT=new Button("Select ECAT File");
    File_ECAT.setLocation(20,300);
    File_ECAT.setSize(200,36);
    File_ECAT.setBackground(new Color(192, 192, 192));
    File_ECAT.setForeground(new Color(0, 0, 0));
    File_ECAT.setFont(new Font("Dialog", Font.BOLD, 12));
    File_ECAT.setEnabled(true);
    File_ECAT.setVisible(true);
    add(File_ECAT);
    File_MINC=new Button("Choose MINC File");
    File_MINC.setLocation(240,300);
    File_MINC.setSize(200,36);
    File_MINC.setBackground(new Color(192, 192, 192));
    File_MINC.setForeground(new Color(0, 0, 0));
    File_MINC.setFont(new Font("Dialog", Font.BOLD, 12));
    File_MINC.setEnabled(true);
    File_MINC.setVisible(true);
    add(File_MINC);
    Button_Ecat2Minc=new Button("ECAT to MINC");
    Button_Ecat2Minc.setLocation(460,300);
    Button_Ecat2Minc.setSize(200,36);
    Button_Ecat2Minc.setBackground(new Color(192, 192, 192));
    Button_Ecat2Minc.setForeground(new Color(0, 0, 0));
    Button_Ecat2Minc.setFont(new Font("Dialog", Font.BOLD, 12));
    Button_Ecat2Minc.setEnabled(true);
    Button_Ecat2Minc.setVisible(true);
    add(Button_Ecat2Minc);
    Label LABEL7=new Label("________________________________________________________________",Label.CENTER );
    LABEL7.setLocation(20,330);
    LABEL7.setSize(660,35);
    LABEL7.setBackground(new Color(19, 94, 94));
    LABEL7.setForeground(new Color(255, 255, 255));
    LABEL7.setEnabled(true);
    LABEL7.setVisible(true);
    add(LABEL7);
    Label LABEL8=new Label("(3) Convert MINC to RAW (8 or 16 bit) IMG",Label.CENTER );
    LABEL8.setLocation(120,360);
    LABEL8.setSize(400,35);
    LABEL8.setBackground(new Color(19, 94, 94));
    LABEL8.setForeground(new Color(255, 255, 255));
    LABEL8.setFont(new Font("Times New Roman", Font.BOLD, 14));
    LABEL8.setEnabled(true);
    LABEL8.setVisible(true);
    add(LABEL8);
    // Only 8, 16 and 32 produce a data type in the conversion handlers. Any other number is
    // reported or leaves the type out.
    Label LABEL9=new Label("Select 8/16/32 Bits",Label.CENTER );
    LABEL9.setLocation(20,420);
    LABEL9.setSize(150,30);
    LABEL9.setBackground(new Color(19, 94, 94));
    LABEL9.setForeground(new Color(255, 255, 255));
    LABEL9.setFont(new Font("Times New Roman", Font.BOLD, 12));
    LABEL9.setEnabled(true);
    LABEL9.setVisible(true);
    add(LABEL9);
    input_text5=new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
    input_text5.setLocation(200,420);
    input_text5.setSize(30,30);
    input_text5.setBackground(new Color(192, 192, 192));
    input_text5.setForeground(new Color(0, 0, 0));
    input_text5.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text5.setEnabled(true);
    input_text5.setVisible(true);
    add(input_text5);
    // File_MINC1 sets the input path and also derives the raw output path from it. That is why
    // panel 3 has no output chooser of its own.
    File_MINC1=new Button("Choose MINC File");
    File_MINC1.setLocation(250,420);
    File_MINC1.setSize(200,36);
    File_MINC1.setBackground(new Color(192, 192, 192));
    File_MINC1.setForeground(new Color(0, 0, 0));
    File_MINC1.setFont(new Font("Dialog", Font.BOLD, 12));
    File_MINC1.setEnabled(true);
    File_MINC1.setVisible(true);
    add(File_MINC1);
    Button_Minc2Raw=new Button("MINC to RAW");
    Button_Minc2Raw.setLocation(470,420);
    Button_Minc2Raw.setSize(200,36);
    Button_Minc2Raw.setBackground(new Color(192, 192, 192));
    Button_Minc2Raw.setForeground(new Color(0, 0, 0));
    Button_Minc2Raw.setFont(new Font("Dialog", Font.BOLD, 12));
    Button_Minc2Raw.setEnabled(true);
    Button_Minc2Raw.setVisible(true);
    add(Button_Minc2Raw);
    Label LABEL10=new Label("________________________________________________________________",Label.CENTER );
    LABEL10.setLocation(20,450);
    LABEL10.setSize(660,35);
    LABEL10.setBackground(new Color(19, 94, 94));
    LABEL10.setForeground(new Color(255, 255, 255));
    LABEL10.setEnabled(true);
    LABEL10.setVisible(true);
    add(LABEL10);
    Label LABEL11=new Label("(4) Convert RAW (*.img) to MINC",Label.CENTER );
    LABEL11.setLocation(180,490);
    LABEL11.setSize(300,35);
    LABEL11.setBackground(new Color(19, 94, 94));
    LABEL11.setForeground(new Color(255, 255, 255));
    LABEL11.setFont(new Font("Times New Roman", Font.BOLD, 14));
    LABEL11.setEnabled(true);
    LABEL11.setVisible(true);
    add(LABEL11);
    Label LABEL12=new Label("Select 8/16/32 Bits",Label.CENTER );
    LABEL12.setLocation(20,530);
    LABEL12.setSize(150,30);
    LABEL12.setBackground(new Color(19, 94, 94));
    LABEL12.setForeground(new Color(255, 255, 255));
    LABEL12.setFont(new Font("Times New Roman", Font.BOLD, 12));
    LABEL12.setEnabled(true);
    LABEL12.setVisible(true);
    add(LABEL12);
    input_text6=new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
    input_text6.setLocation(75,560);
    input_text6.setSize(35,30);
    input_text6.setBackground(new Color(192, 192, 192));
    input_text6.setForeground(new Color(0, 0, 0));
    input_text6.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text6.setEnabled(true);
    input_text6.setVisible(true);
    add(input_text6);
    // Only the first character of this box is examined. T, S or C in either case picks the
    // orientation flag and the order of the size arguments.
    Label LABEL13=new Label("Data Orientation T/S/C",Label.CENTER );
    LABEL13.setLocation(220,530);
    LABEL13.setSize(180,30);
    LABEL13.setBackground(new Color(19, 94, 94));
    LABEL13.setForeground(new Color(255, 255, 255));
    LABEL13.setFont(new Font("Times New Roman", Font.BOLD, 12));
    LABEL13.setEnabled(true);
    LABEL13.setVisible(true);
    add(LABEL13);
    input_text7=new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
    input_text7.setLocation(280,560);
    input_text7.setSize(35,25);
    input_text7.setBackground(new Color(192, 192, 192));
    input_text7.setForeground(new Color(0, 0, 0));
    input_text7.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text7.setEnabled(true);
    input_text7.setVisible(true);
    add(input_text7);
    Label LABEL14=new Label("X Step",Label.CENTER );
    LABEL14.setLocation(420,530);
    LABEL14.setSize(80,30);
    LABEL14.setBackground(new Color(19, 94, 94));
    LABEL14.setForeground(new Color(255, 255, 255));
    LABEL14.setFont(new Font("Times New Roman", Font.BOLD, 12));
    LABEL14.setEnabled(true);
    LABEL14.setVisible(true);
    add(LABEL14);
    input_text8=new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
    input_text8.setLocation(450,560);
    input_text8.setSize(35,25);
    input_text8.setBackground(new Color(192, 192, 192));
    input_text8.setForeground(new Color(0, 0, 0));
    input_text8.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text8.setEnabled(true);
    input_text8.setVisible(true);
    add(input_text8);
    Label LABEL15=new Label("Y Step",Label.CENTER );
    LABEL15.setLocation(520,530);
    LABEL15.setSize(80,30);
    LABEL15.setBackground(new Color(19, 94, 94));
    LABEL15.setForeground(new Color(255, 255, 255));
    LABEL15.setFont(new Font("Times New Roman", Font.BOLD, 12));
    LABEL15.setEnabled(true);
    LABEL15.setVisible(true);
    add(LABEL15);
    input_text9=new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
    input_text9.setLocation(550,560);
    input_text9.setSize(35,25);
    input_text9.setBackground(new Color(192, 192, 192));
    input_text9.setForeground(new Color(0, 0, 0));
    input_text9.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text9.setEnabled(true);
    input_text9.setVisible(true);
    add(input_text9);
    Label LABEL16=new Label("Z Step",Label.CENTER );
    LABEL16.setLocation(620,530);
    LABEL16.setSize(80,30);
    LABEL16.setBackground(new Color(19, 94, 94));
    LABEL16.setForeground(new Color(255, 255, 255));
    LABEL16.setFont(new Font("Times New Roman", Font.BOLD, 12));
    LABEL16.setEnabled(true);
    LABEL16.setVisible(true);
    add(LABEL16);
    input_text10=new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
    input_text10.setLocation(650,560);
    input_text10.setSize(35,25);
    input_text10.setBackground(new Color(192, 192, 192));
    input_text10.setForeground(new Color(0, 0, 0));
    input_text10.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text10.setEnabled(true);
    input_text10.setVisible(true);
    add(input_text10);
    Label LABEL17=new Label("X Start",Label.CENTER );
    LABEL17.setLocation(20,590);
    LABEL17.setSize(80,30);
    LABEL17.setBackground(new Color(19, 94, 94));
    LABEL17.setForeground(new Color(255, 255, 255));
    LABEL17.setFont(new Font("Times New Roman", Font.BOLD, 12));
    LABEL17.setEnabled(true);
    LABEL17.setVisible(true);
    add(LABEL17);
    input_text11=new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
    input_text11.setLocation(40,620);
    input_text11.setSize(50,25);
    input_text11.setBackground(new Color(192, 192, 192));
    input_text11.setForeground(new Color(0, 0, 0));
    input_text11.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text11.setEnabled(true);
    input_text11.setVisible(true);
    add(input_text11);
    Label LABEL18=new Label("Y Start",Label.CENTER );
    LABEL18.setLocation(120,590);
    LABEL18.setSize(80,30);
    LABEL18.setBackground(new Color(19, 94, 94));
    LABEL18.setForeground(new Color(255, 255, 255));
    LABEL18.setFont(new Font("Times New Roman", Font.BOLD, 12));
    LABEL18.setEnabled(true);
    LABEL18.setVisible(true);
    add(LABEL18);
    input_text12=new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
    input_text12.setLocation(140,620);
    input_text12.setSize(50,25);
    input_text12.setBackground(new Color(192, 192, 192));
    input_text12.setForeground(new Color(0, 0, 0));
    input_text12.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text12.setEnabled(true);
    input_text12.setVisible(true);
    add(input_text12);
    Label LABEL19=new Label("Z Start",Label.CENTER );
    LABEL19.setLocation(220,590);
    LABEL19.setSize(80,30);
    LABEL19.setBackground(new Color(19, 94, 94));
    LABEL19.setForeground(new Color(255, 255, 255));
    LABEL19.setFont(new Font("Times New Roman", Font.BOLD, 12));
    LABEL19.setEnabled(true);
    LABEL19.setVisible(true);
    add(LABEL19);
    input_text13=new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
    input_text13.setLocation(240,620);
    input_text13.setSize(50,25);
    input_text13.setBackground(new Color(192, 192, 192));
    input_text13.setForeground(new Color(0, 0, 0));
    input_text13.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text13.setEnabled(true);
    input_text13.setVisible(true);
    add(input_text13);
    Label LABEL20=new Label("X Size",Label.CENTER );
    LABEL20.setLocation(320,590);
    LABEL20.setSize(80,30);
    LABEL20.setBackground(new Color(19, 94, 94));
    LABEL20.setForeground(new Color(255, 255, 255));
    LABEL20.setFont(new Font("Times New Roman", Font.BOLD, 12));
    LABEL20.setEnabled(true);
    LABEL20.setVisible(true);
    add(LABEL20);
    input_text14=new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
    input_text14.setLocation(340,620);
    input_text14.setSize(50,25);
    input_text14.setBackground(new Color(192, 192, 192));
    input_text14.setForeground(new Color(0, 0, 0));
    input_text14.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text14.setEnabled(true);
    input_text14.setVisible(true);
    add(input_text14);
    Label LABEL21=new Label("Y Size",Label.CENTER );
    LABEL21.setLocation(420,590);
    LABEL21.setSize(80,30);
    LABEL21.setBackground(new Color(19, 94, 94));
    LABEL21.setForeground(new Color(255, 255, 255));
    LABEL21.setFont(new Font("Times New Roman", Font.BOLD, 12));
    LABEL21.setEnabled(true);
    LABEL21.setVisible(true);
    add(LABEL21);
    input_text15=new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
    input_text15.setLocation(440,620);
    input_text15.setSize(50,25);
    input_text15.setBackground(new Color(192, 192, 192));
    input_text15.setForeground(new Color(0, 0, 0));
    input_text15.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text15.setEnabled(true);
    input_text15.setVisible(true);
    add(input_text15);
    Label LABEL22=new Label("Z Size",Label.CENTER );
    LABEL22.setLocation(520,590);
    LABEL22.setSize(80,30);
    LABEL22.setBackground(new Color(19, 94, 94));
    LABEL22.setForeground(new Color(255, 255, 255));
    LABEL22.setFont(new Font("Times New Roman", Font.BOLD, 12));
    LABEL22.setEnabled(true);
    LABEL22.setVisible(true);
    add(LABEL22);
    input_text16=new TextArea("",1,20,TextArea.SCROLLBARS_NONE);
    input_text16.setLocation(540,620);
    input_text16.setSize(50,25);
    input_text16.setBackground(new Color(192, 192, 192));
    input_text16.setForeground(new Color(0, 0, 0));
    input_text16.setFont(new Font("Times New Roman", Font.BOLD, 10));
    input_text16.setEnabled(true);
    input_text16.setVisible(true);
    add(input_text16);
    // File_RAW likewise derives the .mnc output path from the chosen .img path, so panel 4 also
    // has no output chooser.
    File_RAW=new Button("Choose IMG File");
    File_RAW.setLocation(50,660);
    File_RAW.setSize(200,36);
    File_RAW.setBackground(new Color(192, 192, 192));
    File_RAW.setForeground(new Color(0, 0, 0));
    File_RAW.setFont(new Font("Dialog", Font.BOLD, 12));
    File_RAW.setEnabled(true);
    File_RAW.setVisible(true);
    add(File_RAW);
    Button_Raw2Minc=new Button("RAW to MINC");
    Button_Raw2Minc.setLocation(370,660);
    Button_Raw2Minc.setSize(200,36);
    Button_Raw2Minc.setBackground(new Color(192, 192, 192));
    Button_Raw2Minc.setForeground(new Color(0, 0, 0));
    Button_Raw2Minc.setFont(new Font("Dialog", Font.BOLD, 12));
    Button_Raw2Minc.setEnabled(true);
    Button_Raw2Minc.setVisible(true);
    add(Button_Raw2Minc);
    Label LABEL23=new Label("________________________________________________________________",Label.CENTER );
    LABEL23.setLocation(20,690);
    LABEL23.setSize(660,25);
    LABEL23.setBackground(new Color(19, 94, 94));
    LABEL23.setForeground(new Color(255, 255, 255));
    LABEL23.setEnabled(true);
    LABEL23.setVisible(true);
    add(LABEL23);
    // Quit closes this window through dispose, whereas the window-closing listener below ends the
    // whole JVM.
    Quit=new Button("Quit FnI");
    Quit.setLocation(470,800);
    Quit.setSize(100,36);
    Quit.setBackground(new Color(192, 192, 192));
    Quit.setForeground(new Color(0, 0, 0));
    Quit.setFont(new Font("Times New Roman", Font.BOLD, 12));
    Quit.setEnabled(true);
    Quit.setVisible(true);
    add(Quit);
    Help=new Button("SVT Help");
    Help.setLocation(270,800);
    Help.setSize(100,36);
    Help.setBackground(new Color(192, 192, 192));
    Help.setForeground(new Color(0, 0, 0));
    Help.setFont(new Font("Times New Roman", Font.BOLD, 12));
    Help.setEnabled(true);
    Help.setVisible(true);
    add(Help);
    // getImage returns at once and loads the file in the background. paint passes this window as
    // the ImageObserver, so the frame is repainted as image data arrives.
    SVT_logo = Toolkit.getDefaultToolkit().getImage(fileSVT_logo);
    addWindowListener( new WindowAdapter() {
      // Closing through the title bar calls System.exit, ending every window and thread of the
      // JVM, not just this frame.
      public void windowClosing( WindowEvent e )
        {
        System.exit( 0 );
        }
      }
    );
  }
  /**
   * Draws the logo below the last divider, at x 20 and y 740. An image that is still loading is
   * drawn as far as it has arrived, and a NullPointerException from drawImage is swallowed so
   * painting the rest of the frame goes on.
   */
  public void paint(Graphics g) {
    try { g.drawImage(SVT_logo,20,740,this);
    } catch (NullPointerException e) {}
  }
  /**
   * AWT 1.0 action callback, reached for button presses that handleEvent passes to
   * super.handleEvent. It returns true when the target is one of its buttons and false otherwise,
   * so unknown events keep propagating.
   */
  public boolean action(Event evt, Object arg) { 
    if (evt.target == File_Input) {
      System.out.println("Hello - File Input");
      // FileDialog.show is modal. It blocks here until the user picks a file or cancels, so the
      // path read on the next lines is the final choice.
      final FileDialog fdIN = new FileDialog(thisForm, "Input File Name", 
  		  					 FileDialog.LOAD);
      fdIN.show(); 
      // A cancel gives null and overwrites any earlier input path rather than keeping it.
      input_file_name=chosenPath(fdIN);
      if (input_file_name != null) {
	try {System.out.print("You entered Input file: "+input_file_name);
        } catch (Exception e) {System.out.println(e);}
      }
    } else if (evt.target == File_Output) {
      System.out.println("Hello - File Output");
      final FileDialog fdOUT= new FileDialog(thisForm, "Output File Name", 
  		  					 FileDialog.SAVE);
      fdOUT.show(); 
      output_file_name=chosenPath(fdOUT);
      if (output_file_name != null) {
	try {System.out.print("You entered Output file: "+output_file_name);
        } catch (Exception e) {System.out.println(e);}
      }
    } 
    else if (evt.target == File_ECAT) {
      final FileDialog fdIN = new FileDialog(thisForm, "Input ECAT File Name", 
  		  					 FileDialog.LOAD);
      fdIN.show(); input_file_name=chosenPath(fdIN);
      if (input_file_name != null) {
	try {System.out.println("You entered Input file: "+input_file_name);
        } catch (Exception e) {System.out.println(e);}
      }
    } else if (evt.target == File_MINC) {
      final FileDialog fdOUT= new FileDialog(thisForm, "Output MINC File Name", 
  		  					 FileDialog.SAVE);
      fdOUT.show(); output_file_name=chosenPath(fdOUT);
      if (output_file_name != null) {
	try {System.out.println("You entered Output file: "+output_file_name);
        } catch (Exception e) {System.out.println(e);}
      }
    } else if (evt.target == Button_Ecat2Minc) {
      // The command is a plain string. Each piece is separated by a space so the two paths become
      // separate arguments of ecattominc after the string is split.
      command = "ecattominc -short -all_header "
              + input_file_name 
              + " " + output_file_name
              + " ";
      System.out.println( "Executing: " + command );
      Runtime rt = Runtime.getRuntime();
      // Runtime.exec(String) splits the command at whitespace with no shell involved. A path
      // containing a space therefore reaches the tool as two arguments.
      try {Process proc = rt.exec(command);
        // Waiting here makes the conversion finish before gzip starts on its output file.
        // Otherwise gzip could compress a partly written file.
        try {returncode = proc.waitFor();
        } catch (InterruptedException e) {
	    System.out.println( "Error executing: " + command );
          } 
     	System.out.println( "Return Code: " + returncode );
        // gzip runs whatever the conversion's return code was.
        System.out.println("Gzip compression ...");
        // gzip replaces the MINC file with one ending in .gz. This is why the panel 3 chooser
        // handles names that end in gz.
        command = "gzip " + output_file_name;
        try {proc = rt.exec(command);
           returncode = proc.waitFor();
     	   System.out.println( "Return Code: " + returncode );
        } catch (InterruptedException e) {
           System.out.println( "Error executing: " + command );
        } 
      } catch (IOException e) {
	// command was reassigned to the gzip line before the second exec, so this message names
	// whichever of the two starts failed.
	System.out.println( "Error executing: " + command );
      }      
    } else if (evt.target == File_MINC1) {
      final FileDialog fdOUT= new FileDialog(thisForm, "Output MINC File Name", 
  		  					 FileDialog.LOAD);
      fdOUT.show(); 
      input_file_name=chosenPath(fdOUT);
      if (input_file_name != null) {
	try {
           System.out.println("You entered Input file: " + input_file_name);
           // Names ending in gz are taken as a three-character extension followed by .gz. Example:
           // scan.mnc.gz has length 11, so indices 5 to 7 become i, m and g.
           if ( (input_file_name.charAt( input_file_name.length() - 2) == 'g') &&
                (input_file_name.charAt( input_file_name.length() - 1) == 'z') ) {
             char[] c = input_file_name.toCharArray();
             c[input_file_name.length() - 6 ] = 'i'; 
             c[input_file_name.length() - 5 ] = 'm'; 
             c[input_file_name.length() - 4 ] = 'g';
             // The zeroed tail is never used, because the String below takes only length minus 3
             // characters. For scan.mnc.gz that is 8 characters, which gives scan.img.
             c[input_file_name.length() - 3 ] = 0; 
             c[input_file_name.length() - 2 ] = 0; 
             c[input_file_name.length() - 1 ] = 0;
             output_file_name = new String (c, 0, input_file_name.length() - 3); 
           } else {
             // Any other name has its last three characters replaced in place. For example,
             // scan.mnc becomes scan.img, with no check of what the old extension was.
             char[] c = input_file_name.toCharArray();
             c[input_file_name.length() - 3 ] = 'i'; 
             c[input_file_name.length() - 2 ] = 'm'; 
             c[input_file_name.length() - 1 ] = 'g';
             output_file_name = new String (c); 
           }
        } catch (Exception e) {
          // A name too short for the fixed offsets, such as one under six characters on the gz
          // branch, makes charAt or the array write throw. The exception lands here and is
          // printed.
          System.out.println(e);
          final Warning1 NoInput = 
	    new Warning1("Can't Find the Input (Mnc) File Name",360,100);
        }
      }
    } else if (evt.target == File_RAW) {
      final FileDialog fdOUT= new FileDialog(thisForm, "Intput RAW (IMG) File Name", 
  		  					 FileDialog.LOAD);
      fdOUT.show(); 
      input_file_name=chosenPath(fdOUT);
      if (input_file_name != null) {
	try {
           System.out.println("You entered Input file: " + input_file_name);
           // Only an all-lowercase img or an all-uppercase IMG ending is accepted. Mixed case such
           // as Img goes to the warning branch.
           if ( 
             ((input_file_name.charAt( input_file_name.length() - 3) == 'i') &&
              (input_file_name.charAt( input_file_name.length() - 2) == 'm') &&
              (input_file_name.charAt( input_file_name.length() - 1) == 'g')) 
                      ||
             ((input_file_name.charAt( input_file_name.length() - 3) == 'I') &&
              (input_file_name.charAt( input_file_name.length() - 2) == 'M') &&
              (input_file_name.charAt( input_file_name.length() - 1) == 'G'))
              ) {
             char[] c = input_file_name.toCharArray();
             c[input_file_name.length() - 3 ] = 'm'; 
             c[input_file_name.length() - 2 ] = 'n'; 
             c[input_file_name.length() - 1 ] = 'c';
             // The base name keeps its case while the extension is always lowercase. For example,
             // SCAN.IMG gives SCAN.mnc.
             output_file_name = new String (c); 
           } else {
             final Warning1 wrong1 = 
	       new Warning1("Your Input RAW data file needs to end with IMG",360,100);
             // On the warning branch output_file_name is left as it was, so a later RAW to MINC
             // run uses the previous output path.
             wrong1.show();
           }
        } catch (Exception e) {System.out.println(e);}
      }
    } else if (evt.target == Quit) {
          System.out.println("Exiting SVT Conversion GUI ...");
          // dispose releases this frame's resources. The JVM keeps running if other windows or
          // threads are alive.
          dispose();
    } else if (evt.target == Help) {
      System.out.print("\n**************************************************************\n");
      System.out.print("                ___ __    __ _____                            \n");
      System.out.print("               / __)\\ \\  / /(__ __)                           \n");
      System.out.print("               \\__ \\ \\ \\/ /   | |                             \n");
      System.out.print("               (___/  \\__/    |_|                             \n");
      System.out.print("\n");
      System.out.print("For help on executing SVT5.2 refer to the SVT's manual page:\n");
      System.out.print("\t\t http://www.svt-lab.example/SVT.html\n");
      System.out.print("If this does not help please send e-mail to:\n");
      System.out.print("\t\t svt-support@svt-lab.example\n");
      System.out.print("... Auto loading SVT homepage ...\n");
      System.out.print("\n**************************************************************\n");
      // Starts an external viewer on the manual page without waiting for it, so the GUI stays
      // responsive while it runs.
      command = "netscape http://www.svt-lab.example/SVT.html";
      System.out.println( "Executing: " + command );
      Runtime rt = Runtime.getRuntime();
      try {rt.exec(command);
      } catch (IOException e) {
  		System.out.println( "Error executing: " + command );
      }      
    } else return false;
    return true; }
  /**
   * Called by AWT for every event on the frame and on its buttons. The three run buttons are
   * handled here before the default dispatch, and each returns true so action never sees them.
   * Everything else, including their non-action events, goes to super.handleEvent, which routes
   * button presses to action.
   */
  public boolean handleEvent(Event evt)
  {
    if (evt.target == Button_FnI)       { if (evt.id == Event.ACTION_EVENT) {
                                            Button_FnI_Clicked(evt); return true; } 
    } else if (evt.target == Button_Minc2Raw)   { if (evt.id == Event.ACTION_EVENT) {
                                            Button_Minc2Raw_Clicked(evt); return true; } 
    } else if (evt.target == Button_Raw2Minc)   { if (evt.id == Event.ACTION_EVENT) {
                                            Button_Raw2Minc_Clicked(evt); return true; } }
   return super.handleEvent(evt);
  }
  /**
   * Parses the three sizes, then runs the flip tool on the panel 1 paths and blocks the event
   * thread until the tool exits. The window does not repaint or respond while the tool runs.
   */
  void Button_FnI_Clicked(Event evt)
  {
   int xsize=0,ysize=0,zsize=0;
   String xsize_str = input_text2.getText();
   String ysize_str = input_text3.getText();
   String zsize_str = input_text4.getText();
   // Only a trailing newline is tested, and each warning is shown independently, so up to three
   // warnings can appear. The parse below still runs after a warning.
   if (xsize_str.endsWith("\n")) {
     final Warning1 wrong1 = 
       new Warning1("Can't Have Newline and Tab Characters",360,100);
     wrong1.show();}
   if (ysize_str.endsWith("\n")) {
     final Warning1 wrong1 = 
       new Warning1("Can't Have Newline and Tab Characters",360,100);
     wrong1.show();}
   if (zsize_str.endsWith("\n")) {
     final Warning1 wrong1 = 
       new Warning1("Can't Have Newline and Tab Characters",360,100);
     wrong1.show();}
   try {
     // Integer.parseInt rejects surrounding whitespace and newlines, so such input jumps to the
     // catch. Values parsed before the failure keep their number. Example: x "128" and y "128\n"
     // print 128,0,0.
     xsize=Integer.parseInt(xsize_str);
     ysize=Integer.parseInt(ysize_str);
     zsize=Integer.parseInt(zsize_str);
     // The tool path is relative, so it is resolved against the working directory the JVM was
     // started in. Its arguments are x, y and z size, then the input and output paths.
     command = "../flipMy3D_1 "
             + xsize + " "
             + ysize + " "
             + zsize + " "
             + input_file_name + " "
             + output_file_name + " "
             ;
     System.out.println( "Executing: " + command );
     Runtime rt = Runtime.getRuntime();
     try {Process proc = rt.exec(command);
        try {returncode = proc.waitFor();
        } catch (InterruptedException e) {
  	  System.out.println( "Error executing: " + command );
  	}
      	System.out.println( "Return Code: " + returncode );
     } catch (IOException e) {
             System.out.println( "Error executing: " + command );
     }
    } catch (NumberFormatException e)
    {System.out.println("Bad News: String read is: "
                               +xsize+","+ysize+","+zsize+")!");}
  }
  /**
   * Checks and parses the eleven panel 4 fields, then builds one rawtominc command from them and
   * the shared paths. The command is run and waited for on the event thread.
   */
  void Button_Raw2Minc_Clicked(Event evt)
  {
    int b_size=8; //byte-size; default is an 8 bit raw (IMG)  
    char[] c; //Trans-sag-cor handednes indicator (c=={T|S|C})
    String   txt_byte_size = input_text6.getText(); //bit size: 8/16/32 bit
    String   txt_orientation = input_text7.getText();
       // Appending a space guarantees that c has at least one element. An empty orientation box
       // thus gives a space at c[0], which fails the check below instead of throwing.
       c = (txt_orientation + " ").toCharArray();
    if (txt_byte_size.endsWith("\n")) {
      final Warning1 wrong1 = 
	new Warning1("Can't Have Newline and Tab Characters",360,100);
      wrong1.show();
    }
    // A bad orientation only shows a warning. The command is still built, but with no orientation
    // flag and no size arguments.
    if ( (c[0] != 'T') && (c[0] != 'S') && (c[0] != 'C') && 
         (c[0] != 't') && (c[0] != 's') && (c[0] != 'c') ) {
      final Warning1 wrong1 = 
	new Warning1("Orientation Choices are T(rans), S(ag) and C(orr)",460,100);
      wrong1.show();
    }
    String   xsteps_str = input_text8.getText();
    if (xsteps_str.endsWith("\n")){ 
      final Warning1 wrong1 = 
	new Warning1("Can't Have Newline and Tab Characters",360,100);
      wrong1.show();
    }
    String   ysteps_str = input_text9.getText();
    if (ysteps_str.endsWith("\n")){ 
      final Warning1 wrong1 = 
	new Warning1("Can't Have Newline and Tab Characters",360,100);
      wrong1.show();
    }
    String   zsteps_str = input_text10.getText();
    if (zsteps_str.endsWith("\n")){ 
      final Warning1 wrong1 = 
	new Warning1("Can't Have Newline and Tab Characters",360,100);
      wrong1.show();
    }

    String   xstart_str = input_text11.getText();
    if (xstart_str.endsWith("\n")) {
      final Warning1 wrong1 = 
	new Warning1("Can't Have Newline and Tab Characters",360,100);
      wrong1.show(); }
    String   ystart_str = input_text12.getText();
    if (ystart_str.endsWith("\n")) {
      final Warning1 wrong1 = 
	new Warning1("Can't Have Newline and Tab Characters",360,100);
      wrong1.show(); }
    String   zstart_str = input_text13.getText();
    if (zstart_str.endsWith("\n")) {
      final Warning1 wrong1 = 
	new Warning1("Can't Have Newline and Tab Characters",360,100);
      wrong1.show();}

    String   xsize_str  = input_text14.getText();
    if (xsize_str.endsWith("\n")) {
      final Warning1 wrong1 = 
	new Warning1("Can't Have Newline and Tab Characters",360,100);
      wrong1.show();}
    String   ysize_str  = input_text15.getText();
    if (ysize_str.endsWith("\n")) {
      final Warning1 wrong1 = 
	new Warning1("Can't Have Newline and Tab Characters",360,100);
      wrong1.show();}
    String   zsize_str  = input_text16.getText();
    if (zsize_str.endsWith("\n")) {
      final Warning1 wrong1 = 
	new Warning1("Can't Have Newline and Tab Characters",360,100);
      wrong1.show();}

   try {
     // All values must be whole numbers. A step such as 1.5 throws NumberFormatException, skips
     // the run entirely and reaches the catch at the end.
     b_size=Integer.parseInt(txt_byte_size);
     int xstep=Integer.parseInt(xsteps_str);
     int ystep=Integer.parseInt(ysteps_str);
     int zstep=Integer.parseInt(zsteps_str);  
     int xstart=Integer.parseInt(xstart_str);
     int ystart=Integer.parseInt(ystart_str);
     int zstart=Integer.parseInt(zstart_str);
     int xsize=Integer.parseInt(xsize_str);
     int ysize=Integer.parseInt(ysize_str);
     int zsize=Integer.parseInt(zsize_str);
           command = "rawtominc ";
           // A bit size other than 8, 16 or 32 adds no type flag at all, leaving the data type to
           // rawtominc's own default.
           if (b_size == 8) {command+="-byte -unsigned ";}
           if (b_size == 16){command+="-short -unsigned ";}
           if (b_size == 32){command+="-float ";}
           if (c[0]=='T' || c[0]=='t') {command+="-transverse ";}
           if (c[0]=='S' || c[0]=='s') {command+="-sagittal "   ;}
           if (c[0]=='C' || c[0]=='c') {command+="-coronal "    ;}
           // These pieces start with a space after a piece that already ends with one. The doubled
           // space is harmless because exec collapses runs of whitespace when it splits.
           command +=" -xstep "+xstep; 
           command +=" -ystep "+ystep;
           command +=" -zstep "+zstep;   
           command +=" -xstart "+xstart;
           command +=" -ystart "+ystart;
           command +=" -zstart "+zstart;
           // The direction cosines are always the identity axes, whatever orientation was chosen.
           command +=" -xdircos 1. 0. 0. -zdircos 0. 0. 1. -ydircos 0. 1. 0. ";
           // rawtominc receives the raw input through the -input option, then the output MINC
           // path, then the three sizes appended below.
           command +="-input "+input_file_name+" ";
           command += output_file_name+" ";

           //Size correction based on the transverse/sag/coronal handedness indicator
           if (c[0]=='T' || c[0]=='t') {
             // For transverse data the sizes go slowest axis first, as z y x. Example: X 256, Y
             // 256, Z 128 appends 128 256 256.
             command += zsize + " "
                      + ysize + " "
                      + xsize + " ";
             } 
           // For sagittal data the order is x z y. With X 256, Y 256, Z 128 that appends 256 128
           // 256.
           if (c[0]=='S' || c[0]=='s') {
             command += xsize + " "
                      + zsize + " "
                      + ysize + " ";
             } 
           // For coronal data the order is y z x. With X 256, Y 256, Z 128 that appends 256 128
           // 256.
           if (c[0]=='C' || c[0]=='c') {
             command += ysize + " "
                      + zsize + " "
                      + xsize + " ";
             } 

    // This point is reached only when all ten numbers parsed. Any NumberFormatException above
    // skips straight to the closing catch without running anything.
    System.out.println( "Executing: " + command );
    Runtime rt = Runtime.getRuntime();
    try {Process proc = rt.exec(command);
      try {returncode = proc.waitFor();
      } catch (InterruptedException e) {
	  System.out.println( "Error executing: " + command );
	} 
	System.out.println( "Return Code: " + returncode );
    } catch (IOException e) {
	System.out.println( "Error executing: " + command );
    }      
   }catch (NumberFormatException e)
    {System.out.println("Bad News: SOMETHING'S WRONG IN RAW_2_MINC! 5 ");}
  }
  
  // The folder and name chosen in a file dialog, or null when it was cancelled
  String chosenPath(FileDialog fd)
  {
    return fd.getFile() == null ? null : fd.getDirectory() + fd.getFile();
  }

  // Runs the command through csh from a batch script, as the other windows run theirs
  String cshBatch(String command) throws IOException
  {
    // The script is written to the JVM's working directory under a fixed name and is overwritten
    // by every call.
    FileWriter out = new FileWriter("batch_minc2raw");
    // The script runs the command, then date, then exits. Running it under csh lets the shell
    // perform the > redirection; a command passed directly to exec would hand > to the tool as an
    // ordinary argument.
    out.write("#\n" + command + "\n#\ndate\n#\nexit\n");
    out.close();
    // Returns the command line that starts csh on the script just written. The caller passes it to
    // exec.
    return "csh batch_minc2raw";
  }
  /**
   * Reads the bit size and runs minctoraw through a csh script. Standard output is redirected into
   * the output path, which File_MINC1 usually derives as the .img name.
   */
  void Button_Minc2Raw_Clicked(Event evt)
  {
    int b_size=8; //byte-size; default is an 8 bit raw (IMG) 
    String   text  = input_text5.getText();
    if (text.endsWith("\n")){ 
      final Warning1 wrong1 = 
	new Warning1("Can't Have Newline and Tab Characters",360,100);
      wrong1.show();
    }
   // The default of 8 is printed by the catch when the text does not parse, because b_size is only
   // overwritten on success.
   try { b_size=Integer.parseInt(text);
     // 8 bits asks for unsigned bytes. -normalize is passed on all three branches.
     if (b_size == 8) {   
       command = "minctoraw -byte -unsigned -normalize "
               + input_file_name
	       + " > " + output_file_name
               + " "
	       ;
	System.out.println( "Executing: " + command );
	Runtime rt = Runtime.getRuntime();
	// cshBatch runs inside this try, so a failure to write the script file is reported by the same
	// IOException message as a failure to start csh.
	try {Process proc = rt.exec(cshBatch(command));
	  try {returncode = proc.waitFor();
	    } catch (InterruptedException e) {
		System.out.println( "Error executing: " + command );
	    } 
		System.out.println( "Return Code: " + returncode );
	} catch (IOException e) {
		System.out.println( "Error executing: " + command );
	}      
     }
     else if (b_size == 16) {
      // 16 bits asks for unsigned shorts. The rest of the branch is the same as the 8-bit case.
      command = "minctoraw -short -unsigned -normalize "
                + input_file_name
 	       + " > " + output_file_name
                + " "
 	       ;
 	System.out.println( "Executing: " + command );
 	Runtime rt = Runtime.getRuntime();
 	try {Process proc = rt.exec(cshBatch(command));
 	  try {returncode = proc.waitFor();
 	    } catch (InterruptedException e) {
 		System.out.println( "Error executing: " + command );
 	    } 
 		System.out.println( "Return Code: " + returncode );
 	} catch (IOException e) {
 		System.out.println( "Error executing: " + command );
         }        
      }
      else if (b_size == 32) {
        // 32 bits asks for floats, with no signedness flag.
        command = "minctoraw -float -normalize "
                + input_file_name
 	        + " > " + output_file_name
                + " "
 	        ;
 	System.out.println( "Executing: " + command );
 	Runtime rt = Runtime.getRuntime();
 	try {Process proc = rt.exec(cshBatch(command));
 	  try {returncode = proc.waitFor();
 	    } catch (InterruptedException e) {
 		System.out.println( "Error executing: " + command );
 	    } 
 		System.out.println( "Return Code: " + returncode );
 	} catch (IOException e) {
 		System.out.println( "Error executing: " + command );
         } 
      }
      else {
        // Any other parsed number, for example 12, only shows a warning and runs nothing.
        final Warning1 wrong1 = 
         new Warning1("Can't Have " + b_size + " as byte-size",360,100);
            wrong1.show();   
      }
     // Printed for every number that parsed, including a rejected size such as 12.
     System.out.println("Byte-Size read is: "+b_size);
   }catch (NumberFormatException e)
    {System.out.println("Bad News: Byte-Size read is: "+b_size);}
                        }
   
}
