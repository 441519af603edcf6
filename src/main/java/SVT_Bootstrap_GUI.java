/*
 * Builds a fixed-layout AWT window that collects everything needed to run two external SVT
 * command-line programs, then writes a csh batch script and runs it. Clicks on the file, index and
 * point controls fill shared fields: the two group file-name arrays, the positive and negative
 * volume names, and the parallel per-point string arrays counted by index_total, with TotNumVol
 * parsed from the volume-count box. The four buttons that trigger the work are routed through
 * handleEvent, and the file pickers, Quit and Help fall through to action(). "Save Voxel
 * Intensities" and "SVT Bootstrap" only read what earlier clicks stored, so groups and points must
 * be entered first.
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

public class SVT_Bootstrap_GUI extends Frame
{

    /* Variables */
    int ii;        					/* loop counter */
    /**
     * Capacity of input_file_name1 and input_file_name2; a 1-based volume index is stored at slot
     * index-1, so at most this many volumes per group can be held.
     */
    int Max_Num_Files 	= 200;              	/* Max Number of files allowed:200*/
    int Max_Num_Char    = 2000;			/* Maximal file name length */
    /**
     * Capacity of every per-point array below; a point index typed in the "Point Index" box lands
     * in slot index-1, so valid indices run from 1 to 100.
     */
    int Max_Num_Points  = 100;			/* Maximal number of points */
    int index, index_total, index1, index2;
		/* Printing streams */
		public PrintStream exec_out;
    /**
     * exec is rebuilt from scratch on each save or bootstrap click, first as the tool's command
     * line and then wrapped into the batch-script text.
     */
    String command, exec;	/* Command, Executable commands */
    String string1, input_string, str_temp;
    
	/**
	 * Base directory of the external executables and the logo; names are appended with no
	 * separator, so the string must keep its trailing slash.
	 */
	String SVT_exec_dir = "/data/warp/jdoe_warp/SVT5_2.dir/";
  	String air_dir      = "/data/warp/AIR3.0/";
	/**
	 * Directory of the most recently accepted pick from the positive-volume or group 1 dialog; the
	 * bootstrap script, its log and the default output names are all placed here.
	 */
	String directory_input_file ;
	String file_name ;
	FileDialog file_dialog ;
    /* Initializing Labels and Buttons */
    Label Label0, Label01, Label02;
    Label Label_Group1, Label_Group2;
    Label Label_numVols, Label1;
    Label Label_data_numVols, Label_DataThresh, Label_RefThresh;
    Button File_Input1, File_Input2, File_Pos, File_Neg, File_Log;
    Button SVT_4_2, SVT_5_2, SVT_Simple;
    Button SVT_Bootstrap, Enter, Quit, Help, Bootstrap, Simple_SVT;
    Button Reset_Points, PriorToBootstrap;

    List ListBox0;
    TextField TextBox0;
    TextArea input_text0, input_text1, input_text2, input_text3a, input_text8;
    TextArea input_text3, input_text4, input_text5, input_text6, input_text7;
    /**
     * Full paths (directory plus file name) of each group's volumes, indexed by 0-based volume
     * index; slots never picked stay null and are emitted as-is when a command line is built.
     */
    String [] input_file_name1 = new String [Max_Num_Files];
    String [] input_file_name2 = new String [Max_Num_Files];
    String pos_file_name, neg_file_name, log_file_name;
    /**
     * returncode holds the exit status of the last batch run; TotNumVol is the last value parsed
     * from the volume-count box and sets how many names per group go into each command line.
     */
    int returncode, TotNumVol;
    int i;
    String temp_str, str1, str2, str_TotNumVol;
    char [][] ch_input_file_name1 = new char [Max_Num_Files][Max_Num_Char];
    char [][] ch_input_file_name2 = new char [Max_Num_Files][Max_Num_Char];
    char  [] ch_file_SVT_Pos = new char [Max_Num_Char];
    char  [] ch_file_SVT_Neg = new char [Max_Num_Char];
    char  [] ch_log_file_name = new char [Max_Num_Char];
    
	/* Initializing Image/Logo */
    Image LONI_logo, SVT_logo;
    /**
     * Instance field initializers run in declaration order, so SVT_exec_dir is already set when
     * this path is built.
     */
    final String fileSVT_logo 		= new String(SVT_exec_dir + "GUI_SVT_5_2.dir/SVT_SSS.gif");

    /**
     * Parallel arrays, one slot per point: coordinates, observed z-score, the P/N choice and the
     * ROI standard deviation, all kept as the raw text typed by the user and passed on unparsed.
     */
    String str_index = "", str_x [] = new String[Max_Num_Points], str_y [] = new String[Max_Num_Points];
    String str_z [] = new String[Max_Num_Points], str_obs [] = new String[Max_Num_Points];
    String str_PosNeg [] = new String[Max_Num_Points], str_std_dev [] = new String[Max_Num_Points];

    /**
     * Owner frame for the FileDialogs created inside the event methods.
     */
    Frame thisForm = this;

    public SVT_Bootstrap_GUI() {
        super ("SVT Bootstrapping (Statistical Analysis)");

        // With no layout manager, every component below is placed only by its own setLocation and
        // setSize calls, in pixels relative to the frame.
        setLayout( null);	// Frame Layout
                        
	setLocation (250, 160);
	setSize (640, 780);
	setBackground (new Color (19, 94, 94));
	setForeground (new Color (255, 255, 255));
	setFont (new Font ("Times New Roman", Font.BOLD, 12));
	setEnabled (true);
	setVisible (true);        
	
	
	
	// TITLE AND label0:Label0,Label01,Label02
	// INITIALIZATION
	
	Label0 = new Label ("Sub-Volume Thresholding (SVT)", Label.CENTER );
	Label0.setLocation (150, 40);
	Label0.setSize (320, 25);
	Label0.setBackground (new Color (19, 94, 94));
	Label0.setForeground (new Color (255, 255, 255));
	Label0.setFont (new Font ("Times New Roman", Font.BOLD, 14));
	Label0.setEnabled (true);
	Label0.setVisible (true);
	this.add( Label0 );

	Label01 = new Label ("Following Statistical Mapping Using SVT4.2 or SVT_Simple", Label.CENTER );
	Label01.setLocation (20, 65);
	Label01.setSize (580, 30);
	Label01.setBackground (new Color (19, 94, 94));
	Label01.setForeground (new Color (255, 255, 255));
	Label01.setFont (new Font ("Times New Roman", Font.BOLD, 14));
	Label01.setEnabled (true);
	Label01.setVisible (true);
	this.add( Label01 );
	
	Label02 = new Label ("Correct for Multiple Testing by Bootstrap", Label.CENTER );
	Label02.setLocation (25, 90);
	Label02.setSize (580, 30);
	Label02.setBackground (new Color (19, 94, 94));
	Label02.setForeground (new Color (255, 255, 255));
	Label02.setFont (new Font ("Times New Roman", Font.BOLD, 14));
	Label02.setEnabled (true);
	Label02.setVisible (true);
	this.add( Label02 );
	
	Label Label03 = new Label ("________________________________________________________________", Label.CENTER );
	Label03.setLocation (20, 100);
	Label03.setSize (550, 35);
	Label03.setBackground (new Color (19, 94, 94));
	Label03.setForeground (new Color (255, 255, 255));
	Label03.setEnabled (true);
	Label03.setVisible (true);
	this.add( Label03 );
	
	// FIRST Sub-Section: number of volumes and group input files
	Label_numVols = new Label ("Num of Vols in 1 Grp", Label.CENTER );
	Label_numVols.setLocation (20, 150);
	Label_numVols.setSize (200, 30);
	Label_numVols.setBackground (new Color (19, 94, 94));
	Label_numVols.setForeground (new Color (255, 255, 255));
	Label_numVols.setFont (new Font ("Times New Roman", Font.BOLD, 14));
	Label_numVols.setEnabled (true);
	Label_numVols.setVisible (true);
	this.add( Label_numVols);
	
	// Volume-count box; its text is read again on each group-file and Enter click and parsed into
	// TotNumVol.
	input_text0 = new TextArea ("", 1, 20, TextArea.SCROLLBARS_NONE );
        input_text0.setLocation (90, 180);
        input_text0.setSize (40, 35);
	input_text0.setBackground (new Color (192, 192, 192));
	input_text0.setForeground (new Color (0, 0, 0));
        input_text0.setFont (new Font ("Times New Roman", Font.BOLD, 10));
	input_text0.setEnabled (true);
	input_text0.setVisible (true);
	this.add( input_text0 );
	
	Label_Group1 = new Label ("For Each Index Choose 1 Volume in", Label.CENTER );
	Label_Group1.setLocation (250, 150);
	Label_Group1.setSize (350, 30);
	Label_Group1.setBackground (new Color (19, 94, 94));
	Label_Group1.setForeground (new Color (255, 255, 255));
	Label_Group1.setFont (new Font ("Times New Roman", Font.BOLD, 14));
	Label_Group1.setEnabled (true);
	Label_Group1.setVisible (true);
	this.add( Label_Group1);

	Label Label1 = new Label ("Index", Label.CENTER );
	Label1.setLocation (280, 180);
	Label1.setSize (60, 25);
	Label1.setBackground (new Color (19, 94, 94));
	Label1.setForeground (new Color (255, 255, 255));
	Label1.setFont (new Font ("Times New Roman", Font.BOLD, 12));
	Label1.setEnabled (true);
	Label1.setVisible (true);
	this.add( Label1 );
	
	input_text1 = new TextArea ("", 1, 20, TextArea.SCROLLBARS_NONE );
        input_text1.setLocation (350, 180);
        input_text1.setSize (40, 35);
	input_text1.setBackground (new Color (192, 192, 192));
	input_text1.setForeground (new Color (0, 0, 0));
        input_text1.setFont (new Font ("Times New Roman", Font.BOLD, 10));
	input_text1.setEnabled (true);
	input_text1.setVisible (true);
	this.add( input_text1 );

	File_Input1 = new Button ("Group 1 Data");
	File_Input1.setLocation (410, 180);
	File_Input1.setSize (160, 35);
	File_Input1.setBackground (new Color (192, 192, 192));
	File_Input1.setForeground (new Color (0, 0, 0));
	File_Input1.setFont (new Font ("Dialog", Font.BOLD, 12));
	File_Input1.setEnabled (true);
	File_Input1.setVisible (true);
	this.add( File_Input1 );
	
	Label_Group2 = new Label ("For Each Index Choose 1 Volume in", Label.CENTER );
	Label_Group2.setLocation (250, 220);
	Label_Group2.setSize (350, 30);
	Label_Group2.setBackground (new Color (19, 94, 94));
	Label_Group2.setForeground (new Color (255, 255, 255));
	Label_Group2.setFont (new Font ("Times New Roman", Font.BOLD, 14));
	Label_Group2.setEnabled (true);
	Label_Group2.setVisible (true);
	this.add( Label_Group2);
	
	Label Label2 = new Label ("Index", Label.CENTER );
	Label2.setLocation (280, 250);
	Label2.setSize (60, 25);
	Label2.setBackground (new Color (19, 94, 94));
	Label2.setForeground (new Color (255, 255, 255));
	Label2.setFont (new Font ("Times New Roman", Font.BOLD, 12));
	Label2.setEnabled (true);
	Label2.setVisible (true);
	this.add( Label2);
	
	input_text2 = new TextArea ("", 1, 20, TextArea.SCROLLBARS_NONE );
        input_text2.setLocation (350, 250);
        input_text2.setSize (40, 35);
	input_text2.setBackground (new Color (192, 192, 192));
	input_text2.setForeground (new Color (0, 0, 0));
        input_text2.setFont (new Font ("Times New Roman", Font.BOLD, 10));
	input_text2.setEnabled (true);
	input_text2.setVisible (true);
	this.add( input_text2 );
	
	File_Input2 = new Button ("Group 2 Data");
	File_Input2.setLocation (410, 250);
	File_Input2.setSize (160, 36);
	File_Input2.setBackground (new Color (192, 192, 192));
	File_Input2.setForeground (new Color (0, 0, 0));
	File_Input2.setFont (new Font ("Dialog", Font.BOLD, 12));
	File_Input2.setEnabled (true);
	File_Input2.setVisible (true);
	this.add( File_Input2);
	
	// SECOND Sub-Section: Positive Volume, Negative Volume
	Label Label3 = new Label ("Positive SVT Contrast", Label.CENTER );
	Label3.setLocation (80, 310);
	Label3.setSize (190, 25);
	Label3.setBackground (new Color (19, 94, 94));
	Label3.setForeground (new Color (255, 255, 255));
	Label3.setFont (new Font ("Times New Roman", Font.BOLD, 12));
	Label3.setEnabled (true);
	Label3.setVisible (true);
	this.add( Label3 );      
	
	File_Pos = new Button ("Select Positive SVT Volume");
	File_Pos.setLocation (30, 340);
	File_Pos.setSize (280, 36);
	File_Pos.setBackground (new Color (192, 192, 192));
	File_Pos.setForeground (new Color (0, 0, 0));
	File_Pos.setFont (new Font ("Dialog", Font.BOLD, 12));
	File_Pos.setEnabled (true);
	File_Pos.setVisible (true);
	this.add( File_Pos );
	
	Label Label4 = new Label ("Negative SVT Contrast", Label.CENTER );
	Label4.setLocation (390, 310);
	Label4.setSize (190, 25);
	Label4.setBackground (new Color (19, 94, 94));
	Label4.setForeground (new Color (255, 255, 255));
	Label4.setFont (new Font ("Times New Roman", Font.BOLD, 12));
	Label4.setEnabled (true);
	Label4.setVisible (true);
	this.add( Label4 );   
	
	File_Neg = new Button ("Select Negative SVT Volume");
	File_Neg.setLocation (330, 340);
	File_Neg.setSize (280, 36);
	File_Neg.setBackground (new Color (192, 192, 192));
	File_Neg.setForeground (new Color (0, 0, 0));
	File_Neg.setFont (new Font ("Dialog", Font.BOLD, 12));
	File_Neg.setEnabled (true);
	File_Neg.setVisible (true);
	this.add( File_Neg );
	
	Label Label5 = new Label ("________________________________________________________________", Label.CENTER );
	Label5.setLocation (20, 370);
	Label5.setSize (560, 35);
	Label5.setBackground (new Color (19, 94, 94));
	Label5.setForeground (new Color (255, 255, 255));
	Label5.setEnabled (true);
	Label5.setVisible (true);
	this.add( Label5 );
	
	// THIRD Sub-Section: point entry
	Label Label6 = new Label ("For Each Point Enter: (X,Y,Z) Coordinates, Observed", Label.CENTER );
	Label6.setLocation (60, 420);
	Label6.setSize (460, 25);
	Label6.setBackground (new Color (19, 94, 94));
	Label6.setForeground (new Color (255, 255, 255));
	Label6.setFont (new Font ("Times New Roman", Font.BOLD, 12));
	Label6.setEnabled (true);
	Label6.setVisible (true);
	this.add( Label6 ); 
		
	Label Label7 = new Label ("Z-score, Contrast Volume and the ROI Std Dev", Label.CENTER );
	Label7.setLocation (60, 440);
	Label7.setSize (460, 25);
	Label7.setBackground (new Color (19, 94, 94));
	Label7.setForeground (new Color (255, 255, 255));
	Label7.setFont (new Font ("Times New Roman", Font.BOLD, 12));
	Label7.setEnabled (true);
	Label7.setVisible (true);
	this.add( Label7 ); 
	
	Label Label8 = new Label ("Obtained from the SVT.log output file", Label.CENTER );
	Label8.setLocation (60, 460);
	Label8.setSize (460, 25);
	Label8.setBackground (new Color (19, 94, 94));
	Label8.setForeground (new Color (255, 255, 255));
	Label8.setFont (new Font ("Times New Roman", Font.BOLD, 12));
	Label8.setEnabled (true);
	Label8.setVisible (true);
	this.add( Label8 ); 
	
	Label Label9 = new Label ("Point Index", Label.CENTER );
	Label9.setLocation (20, 500);
	Label9.setSize (110, 25);
	Label9.setBackground (new Color (19, 94, 94));
	Label9.setForeground (new Color (255, 255, 255));
	Label9.setFont (new Font ("Times New Roman", Font.BOLD, 12));
	Label9.setEnabled (true);
	Label9.setVisible (true);
	this.add( Label9 ); 
		
	input_text3a = new TextArea ("", 1, 20, TextArea.SCROLLBARS_NONE );
        input_text3a.setLocation (50, 520);
        input_text3a.setSize (40, 35);
	input_text3a.setBackground (new Color (192, 192, 192));
	input_text3a.setForeground (new Color (0, 0, 0));
        input_text3a.setFont (new Font ("Times New Roman", Font.BOLD, 10));
	input_text3a.setEnabled (true);
	input_text3a.setVisible (true);
	this.add( input_text3a );
	
	Label Label10 = new Label ("X Coord", Label.CENTER );
	Label10.setLocation (140, 500);
	Label10.setSize (80, 25);
	Label10.setBackground (new Color (19, 94, 94));
	Label10.setForeground (new Color (255, 255, 255));
	Label10.setFont (new Font ("Times New Roman", Font.BOLD, 12));
	Label10.setEnabled (true);
	Label10.setVisible (true);
	this.add( Label10 ); 
	
	input_text3 = new TextArea ("", 1, 20, TextArea.SCROLLBARS_NONE );
        input_text3.setLocation (160, 520);
        input_text3.setSize (40, 35);
	input_text3.setBackground (new Color (192, 192, 192));
	input_text3.setForeground (new Color (0, 0, 0));
        input_text3.setFont (new Font ("Times New Roman", Font.BOLD, 10));
	input_text3.setEnabled (true);
	input_text3.setVisible (true);
	this.add( input_text3 );
	
	Label Label11 = new Label ("Y Coord", Label.CENTER );
	Label11.setLocation (240, 500);
	Label11.setSize (100, 25);
	Label11.setBackground (new Color (19, 94, 94));
	Label11.setForeground (new Color (255, 255, 255));
	Label11.setFont (new Font ("Times New Roman", Font.BOLD, 12));
	Label11.setEnabled (true);
	Label11.setVisible (true);
	this.add( Label11 );
	
	input_text4 = new TextArea ("", 1, 20, TextArea.SCROLLBARS_NONE );
        input_text4.setLocation (260, 520);
        input_text4.setSize (40, 35);
	input_text4.setBackground (new Color (192, 192, 192));
	input_text4.setForeground (new Color (0, 0, 0));
        input_text4.setFont (new Font ("Times New Roman", Font.BOLD, 10));
	input_text4.setEnabled (true);
	input_text4.setVisible (true);
	this.add( input_text4 );

	Label Label12 = new Label ("Z Coord", Label.CENTER );
	Label12.setLocation (340, 500);
	Label12.setSize (100, 25);
	Label12.setBackground (new Color (19, 94, 94));
	Label12.setForeground (new Color (255, 255, 255));
	Label12.setFont (new Font ("Times New Roman", Font.BOLD, 12));
	Label12.setEnabled (true);
	Label12.setVisible (true);
	this.add( Label12 );
	
	input_text5 = new TextArea ("", 1, 20, TextArea.SCROLLBARS_NONE );
        input_text5.setLocation (380, 520);
        input_text5.setSize (40, 35);
	input_text5.setBackground (new Color (192, 192, 192));
	input_text5.setForeground (new Color (0, 0, 0));
        input_text5.setFont (new Font ("Times New Roman", Font.BOLD, 10));
	input_text5.setEnabled (true);
	input_text5.setVisible (true);
	this.add( input_text5 );
	
	Label Label13 = new Label ("Observed Z Score", Label.CENTER );
	Label13.setLocation (440, 500);
	Label13.setSize (150, 25);
	Label13.setBackground (new Color (19, 94, 94));
	Label13.setForeground (new Color (255, 255, 255));
	Label13.setFont (new Font ("Times New Roman", Font.BOLD, 12));
	Label13.setEnabled (true);
	Label13.setVisible (true);
	this.add( Label13 );
	
	input_text6 = new TextArea ("", 1, 20, TextArea.SCROLLBARS_NONE );
        input_text6.setLocation (480, 520);
        input_text6.setSize (60, 35);
	input_text6.setBackground (new Color (192, 192, 192));
	input_text6.setForeground (new Color (0, 0, 0));
        input_text6.setFont (new Font ("Times New Roman", Font.BOLD, 10));
	input_text6.setEnabled (true);
	input_text6.setVisible (true);
	this.add( input_text6 );
	
	Label Label14 = new Label ("Pos/Neg SVT Vol", Label.CENTER );
	Label14.setLocation (210, 560);
	Label14.setSize (140, 25);
	Label14.setBackground (new Color (19, 94, 94));
	Label14.setForeground (new Color (255, 255, 255));
	Label14.setFont (new Font ("Times New Roman", Font.BOLD, 12));
	Label14.setEnabled (true);
	Label14.setVisible (true);
	this.add( Label14 );
	
	// Starts with the hint text "P/N"; only its first character is later tested, 'P' or 'p'
	// selecting the positive volume.
	input_text7 = new TextArea ("P/N", 1, 20, TextArea.SCROLLBARS_NONE );
        input_text7.setLocation (250, 580);
        input_text7.setSize (40, 35);
	input_text7.setBackground (new Color (192, 192, 192));
	input_text7.setForeground (new Color (0, 0, 0));
        input_text7.setFont (new Font ("Times New Roman", Font.BOLD, 10));
	input_text7.setEnabled (true);
	input_text7.setVisible (true);
	this.add( input_text7 );
	
	Label Label15 = new Label ("ROI Std Dev", Label.CENTER );
	Label15.setLocation (350, 560);
	Label15.setSize (150, 25);
	Label15.setBackground (new Color (19, 94, 94));
	Label15.setForeground (new Color (255, 255, 255));
	Label15.setFont (new Font ("Times New Roman", Font.BOLD, 12));
	Label15.setEnabled (true);
	Label15.setVisible (true);
	this.add( Label15 );
	
	input_text8 = new TextArea ("", 1, 20, TextArea.SCROLLBARS_NONE );
        input_text8.setLocation (390, 580);
        input_text8.setSize (60, 35);
	input_text8.setBackground (new Color (192, 192, 192));
	input_text8.setForeground (new Color (0, 0, 0));
        input_text8.setFont (new Font ("Times New Roman", Font.BOLD, 10));
	input_text8.setEnabled (true);
	input_text8.setVisible (true);
	this.add( input_text8 );
	
	Enter = new Button ("Enter Point");
	Enter.setLocation (500, 580);
	Enter.setSize (120, 36);
	Enter.setBackground (new Color (192, 192, 192));
	Enter.setForeground (new Color (0, 0, 0));
	Enter.setFont (new Font ("Dialog", Font.BOLD, 12));
	Enter.setEnabled (true);
	Enter.setVisible (true);
	this.add( Enter);
	
	// Reset_Points, PriorToBootstrap and SVT_Bootstrap are handled in handleEvent rather than
	// action().
	Reset_Points = new Button ("Reset Points");
	Reset_Points.setLocation (210, 630);
	Reset_Points.setSize (180, 36);
	Reset_Points.setBackground (new Color (192, 192, 192));
	Reset_Points.setForeground (new Color (0, 0, 0));
	Reset_Points.setFont (new Font ("Dialog", Font.BOLD, 12));
	Reset_Points.setEnabled (true);
	Reset_Points.setVisible (true);
	this.add( Reset_Points);
	
	PriorToBootstrap = new Button ("Save Voxel Intensities");
	PriorToBootstrap.setLocation (410, 630);
	PriorToBootstrap.setSize (220, 36);
	PriorToBootstrap.setBackground (new Color (192, 192, 192));
	PriorToBootstrap.setForeground (new Color (0, 0, 0));
	PriorToBootstrap.setFont (new Font ("Dialog", Font.BOLD, 12));
	PriorToBootstrap.setEnabled (true);
	PriorToBootstrap.setVisible (true);
	this.add( PriorToBootstrap );
	
	SVT_Bootstrap = new Button ("SVT Bootstrap");
	SVT_Bootstrap.setLocation (300, 685);
	SVT_Bootstrap.setSize (180, 32);
	SVT_Bootstrap.setBackground (new Color (192, 192, 192));
	SVT_Bootstrap.setForeground (new Color (0, 0, 0));
	SVT_Bootstrap.setFont (new Font ("Dialog", Font.BOLD, 12));
	SVT_Bootstrap.setEnabled (true);
	SVT_Bootstrap.setVisible (true);
	this.add( SVT_Bootstrap );
	
	Quit = new Button ("Quit Bootstrap");
	Quit.setLocation (220, 730);
	Quit.setSize (170, 36);
	Quit.setBackground (new Color (192, 192, 192));
	Quit.setForeground (new Color (0, 0, 0));
	Quit.setFont (new Font ("Times New Roman", Font.BOLD, 12));
	Quit.setEnabled (true);
	Quit.setVisible (true);
	this.add( Quit );

	Help = new Button ("SVT Help");
	Help.setLocation (450, 730);
	Help.setSize (120, 36);
	Help.setBackground (new Color (192, 192, 192));
	Help.setForeground (new Color (0, 0, 0));
	Help.setFont (new Font ("Times New Roman", Font.BOLD, 12));
	Help.setEnabled (true);
	Help.setVisible (true);
	this.add( Help );

	// Load Images:
    SVT_logo    	= Toolkit.getDefaultToolkit().getImage( fileSVT_logo );

    // Closing the window ends the whole JVM, whereas the Quit button only disposes this frame.
    addWindowListener (new WindowAdapter ()
	{
	    public void windowClosing (WindowEvent e)
	    {
		System.exit (0);
	    }
	});
	}
	
	/**
	 * Toolkit.getImage loads asynchronously; passing the frame as ImageObserver makes AWT repaint
	 * as image data arrives, and a null image reference is swallowed by the catch.
	 */
	public void paint (Graphics g)
	{	
		try{
			g.drawImage (SVT_logo, 20, 610, this);
			}catch (NullPointerException e){}
	}
	
/**
 * Old-style AWT action callback, reached through super.handleEvent for action events not already
 * consumed in handleEvent; returning true marks the event handled, false lets it propagate.
 */
public boolean action( Event e_, Object arg_)
	{

		/*-------------------------------------------------------------------------------------------------
			                            Select FILE POS AND NEG
		-------------------------------------------------------------------------------------------------*/        
		if( e_.target == File_Pos )
		{
			
			// The dialog is created only while file_name is null, that is before any pick or after
			// a cancel; otherwise the dialog from the previous pick is shown again, keeping its
			// earlier title.
			if( file_name == null)
				file_dialog = new FileDialog( thisForm, "Input Positive SVT File Name",	FileDialog.LOAD);
			file_dialog.show();
			// The directory is recorded only when a file was chosen, so a cancel keeps the
			// previous directory for the default name below.
			if( file_dialog.getFile() != null) directory_input_file = file_dialog.getDirectory();
			file_name		 = file_dialog.getFile();
			pos_file_name 	 = file_name;
			// On cancel getFile() is null, the concatenation is skipped and the else branch falls
			// back to SVT_pos.img in the last remembered directory.
			if( pos_file_name != null) pos_file_name  = directory_input_file + pos_file_name;
			
			if( pos_file_name != null)
			{
				try{
					System.out.println("You entered POS file: "+pos_file_name);
				}
				catch(Exception ee){ System.out.println(ee);}
			}  
			// if Cancel is chosen then set the pos_file_name to the default one
			else{ pos_file_name  = directory_input_file + "SVT_pos.img";}
	
		}    
        
        
        
		else if( e_.target == File_Neg )
		{
			// Same reuse rule for the shared dialog as for the positive volume.
			if( file_name== null)
				file_dialog = new FileDialog( thisForm,"Input Negative SVT File Name", FileDialog.LOAD);
			file_dialog.show(); 
			// Unlike the positive branch, the directory goes into a local and does not update
			// directory_input_file; the cancel default still uses directory_input_file.
			String directory     = file_dialog.getDirectory();
			file_name		 = file_dialog.getFile();
			neg_file_name 	 = file_name;
			if( neg_file_name != null) neg_file_name  = directory + neg_file_name;
           
			if( neg_file_name != null)
			{
				try{
				System.out.println("You entered NEG file: "+neg_file_name);
				}
				catch(Exception ee){ System.out.println(ee);}
			}
			// if Cancel is chosen then set the neg_file_name to the default one
			else{ neg_file_name  = directory_input_file + "SVT_neg.img";}
	    }    
			


		/*-------------------------------------------------------------------------------------------------
			                            Select input_file # 1
		-------------------------------------------------------------------------------------------------*/
		else if( e_.target == File_Input1 )
		{
		
			/*---------------------------- Check for correct Index Input -------------------------*/
			str1        = input_text1.getText();
			// The warning does not stop processing; Integer.parseInt does not trim, so text such
			// as "3\n" then fails below and the catch returns.
			if( str1.endsWith("\n")){
					new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
			}
			try{
				// The box holds a 1-based index; for example "3" is stored as index1 = 2, and "0"
				// gives -1, which is rejected just below.
				index1       = Integer.parseInt( str1);
				index1-= 1;
				if( index1 < 0 ) { new Warning1("Indexing: [1, ..., Tot_Num_Vols]! ",360,100).show(); return( true); }
				}
			catch(NumberFormatException tt) {
				System.out.println("Bad News: SOMETHING'S WRONG IN 'INDEX'ing!"); return( true);}
			/*-------------- Check the validity of the Provided Index and Keep going ----------*/
			str_TotNumVol        = input_text0.getText();
			// The volume count is re-read on every click, so TotNumVol always reflects the box's
			// current text.
			if( str_TotNumVol.charAt(str_TotNumVol.length() - 1) == '\n')
					new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
			TotNumVol   = Integer.parseInt(str_TotNumVol);
			// An index past the count is clamped to the last slot; with TotNumVol = 5 and an
			// entered index of 8, index1 becomes 7, fails 4 >= 7, and is set to 4.
			if( (TotNumVol -1 ) < index1 ){
				new Warning1("Be Careful: 1 <= File_Index <= Total Number of Volumes!",560,100).show();
				index1 = TotNumVol - 1;
				}
			
			/*-------------- Read in Volume(1) From Group 1------------------*/
			if( file_name== null)
				file_dialog = new FileDialog( thisForm,"Group 1, Input File ("+index1+") Name", FileDialog.LOAD);
			// The dialog title carries the 0-based index only when a new dialog is built here; a
			// reused dialog shows whichever title it was created with.
			file_dialog.show(); 
			if( file_dialog.getFile() != null) directory_input_file = file_dialog.getDirectory();
			file_name		 = file_dialog.getFile();
			// Cancelling leaves the slot's earlier name untouched; file_name is now null so the
			// next click builds a fresh dialog.
			if( file_name == null) return( true);
			input_file_name1[index1]   = file_name;
			input_file_name1[index1]   = directory_input_file + input_file_name1[index1];
			// Checks only the last three characters, case-sensitively: "scan.img" passes and
			// "scan.IMG" warns, but in both cases the name stays stored.
			if(input_file_name1[index1].charAt( input_file_name1[index1].length() - 3 ) != 'i' ||
			   input_file_name1[index1].charAt( input_file_name1[index1].length() - 2 ) != 'm' ||
			   input_file_name1[index1].charAt( input_file_name1[index1].length() - 1 ) != 'g' )
			{
				new Warning1("Your Input Data Files need to have suffices: IMG",460,100).show();
			}
			// The index is printed back in 1-based form to match what the user typed.
			System.out.println( "\nGroup 1, Input File ("+(index1+1)+") is "+input_file_name1[index1]+"!\n" );
		}
		
		
		/*-------------------------------------------------------------------------------------------------
			                            Select input_file # 2
		-------------------------------------------------------------------------------------------------*/
		else if( e_.target == File_Input2 )
		{
			/*---------------------------- Check for correct Index Input -------------------------*/
			str2        = input_text2.getText();
			// Group 2 repeats the group 1 validation, clamping and storage, writing into
			// input_file_name2 with index2.
			if( str2.endsWith("\n")){
					new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
			}
			try{
				index2       = Integer.parseInt( str2);
				index2-= 1;
				if( index2 < 0 ) { new Warning1("Indexing: [1, ..., Tot_Num_Vols]! ",360,100).show(); return( true); }
				}
			catch(NumberFormatException tt) {
				System.out.println("Bad News: SOMETHING'S WRONG IN 'INDEX'ing!"); return( true);}
			/*-------------- Check the validity of the Provided Index and Keep going ----------*/
			str_TotNumVol        = input_text0.getText();
			if( str_TotNumVol.charAt(str_TotNumVol.length() - 1) == '\n')
					new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
			TotNumVol   = Integer.parseInt(str_TotNumVol);
			if( (TotNumVol -1 ) < index2 ){
				new Warning1("Be Careful: 1 <= File_Index <= Total Number of Volumes!",560,100).show();
				index2 = TotNumVol - 1;
				}
			
			/*-------------- Read in Volume(2) From Group 2------------------*/
			if( file_name== null)
				file_dialog = new FileDialog( thisForm,"Group 2, Input File ("+index2+") Name", FileDialog.LOAD);
			file_dialog.show(); 
			// The chosen directory is used only for this name and is not remembered in
			// directory_input_file.
			String directory     = file_dialog.getDirectory();
			file_name		 = file_dialog.getFile();
			if( file_name == null) return( true);
			input_file_name2[index2]   = file_name;
			input_file_name2[index2]   = directory + input_file_name2[index2];
			if(input_file_name2[index2].charAt( input_file_name2[index2].length() - 3 ) != 'i' ||
			   input_file_name2[index2].charAt( input_file_name2[index2].length() - 2 ) != 'm' ||
			   input_file_name2[index2].charAt( input_file_name2[index2].length() - 1 ) != 'g' )
			{
				new Warning1("Your Input Data Files need to have suffices: IMG",460,100).show();
			}
			System.out.println( "\nGroup 2, Input File ("+(index2+1)+") is "+input_file_name2[index2]+"!\n" );
		}


		/*-------------------------------------------------------------------------------------------------
			                            Quit CURRENT ACTION
		-------------------------------------------------------------------------------------------------*/
		else if( e_.target == Quit )
		{
			System.out.println("Exiting SVT Statistical Analysis GUI ...");
			// Only this frame is released; the process keeps running, unlike the window-close
			// handler.
			dispose();
		}        
		

		
		/*---------------------------- Help ----------------------------*/
		else if( e_.target == Help )
		{
			
						
			System.out.print("\n**************************************************************\n");
			System.out.print("                ___ __    __ _____                            \n");
			System.out.print("               / __)\\ \\  / /(__ __)                           \n");
			System.out.print("               \\__ \\ \\ \\/ /   | |                             \n");
			System.out.print("               (___/  \\__/    |_|                             \n");
			System.out.print("\n");
			System.out.print("For help on executing SVT5.2 refer to the SVT's manual page:\n");
			System.out.print("\t\t http://www.svt-lab.example/~jdoe/SVT.html\n");
			System.out.print("If this does not help please send e-mail to:\n");
			System.out.print("\t\t jdoe@svt-lab.example\n");
			System.out.print("... Auto loading SVT homepage ...\n");
			System.out.print("\n**************************************************************\n");

			// Runtime.exec splits this string on whitespace, launching an external browser with
			// the help page as its argument.
			command = "netscape http://www.svt-lab.example/~jdoe/SVT.html";
			System.out.println("Executing: "+command);
	        
			Runtime     sys = Runtime.getRuntime();

			try{
				// The launched process is not waited on, so the GUI stays responsive while the
				// browser starts.
				sys.exec(command);
			}
			catch(IOException e){ System.out.println("Error executing: "+command);}
		}
		
		else return false;
		
    return( true );
	}

/**
 * Intercepts action events from four buttons and calls their handlers directly; everything else
 * goes to Frame.handleEvent, which in turn calls action() for action events.
 */
public boolean handleEvent( Event e_)
	{
		if( e_.target == Enter && e_.id == Event.ACTION_EVENT )
		{
			Enter_Clicked( e_);
			return( true);
		}
		if( e_.target == Reset_Points && e_.id == Event.ACTION_EVENT )
		{
			Reset_Points_Clicked( e_);
			return( true);
		}
		if( e_.target == PriorToBootstrap && e_.id == Event.ACTION_EVENT )
		{
			PriorToBootstrap_Clicked( e_);
			return( true);
		}
		if( e_.target == SVT_Bootstrap && e_.id == Event.ACTION_EVENT )
		{
			SVT_Bootstrap_Clicked( e_);
			return( true);
		}

		else
		
		return( super.handleEvent( e_));
	}

/**
 * Stores one point's six text fields in slot index-1 of the parallel arrays and raises index_total
 * to the highest point number entered so far.
 */
void Enter_Clicked( Event e_)

	{
	  	try{
			str_index        = input_text3a.getText();
			if( str_index.charAt( str_index.length() - 1) == '\n'){
					 new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
					}
			// A box holding "2" stores the point in slot 1; a trailing newline makes parseInt
			// throw and lands in the outer catch.
			index       = Integer.parseInt( str_index);
			index-= 1;
			// Coordinates and the remaining values are read in separate try blocks so a failure on
			// one group of fields shows its own warning and does not skip the other.
			try{
				str_x[index]        = input_text3.getText();
				str_TotNumVol        = input_text0.getText();
				str_y[index]        = input_text4.getText();
				str_z[index]        = input_text5.getText();
			} catch(Exception pp) { new Warning1("You need to ALWAYS select (X,Y,Z) coord's"+
             					  "for your voxel-locations", 360, 100).show(); }
             	   
			// Observed z-score, P/N and standard deviation are needed only for bootstrapping; an
			// empty box makes charAt(-1) throw, which shows the warning and lets the method carry
			// on.
			try{
				str_obs[index]        = input_text6.getText();
				str_PosNeg[index]        = input_text7.getText();
				str_std_dev[index]       = input_text8.getText();
				if( str_obs[index].charAt(str_obs[index].length() - 1) == '\n')
					 new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
				if( str_PosNeg[index].charAt(str_PosNeg[index].length() - 1) == '\n')
					 new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
				if( str_std_dev[index].charAt(str_std_dev[index].length() - 1) == '\n')
					 new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
			} catch(Exception pp) { new Warning1("If you are ONLY using the 'Save Voxel Intensities'"+
					 " option you do not need to enter (Z_score,PosNeg,StdDev).."+
					 "\n However, if you want to bootstrap you'll need to enter these"+ 
					 " three values as well!\n", 360, 100).show(); }

			if( str_TotNumVol.charAt(str_TotNumVol.length() - 1) == '\n')
					 new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
			TotNumVol   = Integer.parseInt(str_TotNumVol);
			// index_total counts slots up to the highest point entered: entering points 1 and then
			// 3 gives 3, and slot 1 keeps whatever it held before.
			if( index + 1 > index_total) index_total = index + 1;
			if( index < 0 ) new Warning1("Index Must Be Positive!",260,100).show();
			if( str_x[index].charAt(str_x[index].length() - 1) == '\n')
					 new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
			if( str_y[index].charAt(str_y[index].length() - 1) == '\n')
					 new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
			if( str_z[index].charAt(str_z[index].length() - 1) == '\n')
					 new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
			// Prints the stored values in 1-based numbering as a record of the entry.
			System.out.print("Point "+(index+1)+" is added ("+
              	str_x[index]+","+str_y[index]+","+str_z[index]+","+
              	str_obs[index]+","+str_PosNeg[index]+","+str_std_dev[index]+")!\n");
           }
           catch(Exception pp) { new Warning1("You need to select Index and (X,Y,Z) coord's"+
             					 "for your voxel-locations", 360, 100).show(); }
	}


/**
 * Asks for an output file name, writes a csh script that calls SVT_save_voxel_values with every
 * entered point and every group volume, runs it and waits for it to end.
 */
void PriorToBootstrap_Clicked( Event e_)

	{
		// The dialog is always built anew here, and LOAD mode is used only to pick a path name.
		file_dialog = new FileDialog( thisForm, "Save the intensities at the Specified Voxels in File ....", FileDialog.LOAD);
		file_dialog.show(); 
		String directory     = file_dialog.getDirectory();
		log_file_name  = file_dialog.getFile();
		// On cancel the else branch uses SVT_save_voxel_values.log in directory_input_file.
		if( log_file_name != null) log_file_name   = directory + log_file_name;
    
    	if( log_file_name != null)
		 	{
				try{
					System.out.println("You entered LOG file-name: "+log_file_name);
				}
				catch(Exception ee){ System.out.println(ee);}
		 	}  
			// if Cancel is chosen then set the log_file_name to the default one
			else{ log_file_name  = directory_input_file + "SVT_save_voxel_values.log";}

			
			/*---------------------Execute SVT_save_voxel_values------------------------*/
			/*-------------- Create batch_SVT_save_vox_vals script ----------------*/
			exec = SVT_exec_dir + "SVT_save_voxel_values "+index_total+" ";
			// Argument layout is count, then x y z per point, then TotNumVol, group 1 names, group
			// 2 names, then the log name; with 2 points and 3 volumes that is 2 x1 y1 z1 x2 y2 z2
			// 3 a1 a2 a3 b1 b2 b3 log.
			ii=0;
			while( ii < index_total)
				{
					// Each value is quoted as a single csh word, so spaces or quotes in the typed
					// text stay inside one argument.
					exec =  exec+cshQuote(str_x[ii])+" "+cshQuote(str_y[ii])+" "+cshQuote(str_z[ii])+" ";
					ii++;
				}
			// TotNumVol is whatever the volume-count box last parsed to during a group-file or
			// Enter click.
			exec =  exec+TotNumVol+" ";
			ii=0;
			while( ii < TotNumVol)
				{
					exec =  exec+cshQuote(input_file_name1[ii])+" ";
					ii++;
				}
			ii=0;
			while( ii < TotNumVol)
				{
					exec =  exec+cshQuote(input_file_name2[ii])+" ";
					ii++;
				}
			// The extra space before the log name only yields an empty gap, which csh ignores.
			exec = exec + " "+ cshQuote(log_file_name);
			
			try
			{
				// A relative path, so the script lands in the process's working directory.
				FileOutputStream ost = new FileOutputStream("batch_SVT_save_vox_vals");
				Writer writer = new BufferedWriter(new OutputStreamWriter(ost));
			
				// The script is framed by comment lines and ends by running date and then exit.
				exec = "#\n"+exec;
				exec = exec + "\n#\n"+"date\n#\nexit\n";
				char[] c_temp = exec.toCharArray();
					
				try
				{
					writer.write(c_temp, 0, exec.length() - 1);
					writer.flush();
					writer.close();
				} catch (IOException e) { 	};
			}catch (IOException e) { };

			
			/*-------------- Execute_SVT_save_voxel_values in batch mode ------------------*/
			exec = "csh "+"batch_SVT_save_vox_vals";
			
			// Runtime.exec splits this string on spaces, so it relies on the relative script name
			// holding none.
			System.out.println("Executing: "+exec);
			Runtime     sys = Runtime.getRuntime();

			try{
				Process ps = sys.exec(  exec);
		
				try{
					// Blocks the event thread until the script ends; on interruption returncode
					// keeps its earlier value and that value is printed.
					returncode = ps.waitFor();
					}catch(InterruptedException ex) {
					System.out.println("Error executing: "+exec);}
			
				System.out.println( "Return Code: "+returncode);
				}catch(IOException e)		{
				System.out.println("Error executing: "+exec);}
	}


/**
 * Blanks the per-point slots up to index_total, empties every point box including the P/N box, and
 * sets index_total back to 0 so the next entries start a new list.
 */
void Reset_Points_Clicked( Event e_)

	{
		ii=0;
		while( ii < index_total)
			{ 
				// Slots are set to empty strings rather than null, so if index_total is later
				// raised past them they are quoted as '' in command lines.
				str_x[ii] = ""; str_y[ii] = ""; str_z[ii] = ""; str_obs[ii] = "";
           	str_PosNeg[ii] = ""; str_std_dev[ii] = "";
				ii++;}
  		input_text3a.setText("");
       	input_text3.setText("");
       	input_text4.setText("");
       	input_text5.setText("");
       	input_text6.setText("");
       	input_text7.setText("");
       	input_text8.setText("");
       	index_total = 0;
    }


/**
 * Writes and runs a csh script that calls bootstrap_SVT with the entered points, both groups and
 * the positive or negative volume, redirecting its output into SVT_bootstrap.log.
 */
void SVT_Bootstrap_Clicked( Event e_)

	{
		/*-------------------------------------------------------------------------------------------------
				                  Correct for Multiple Testing by Bootstrap
		-------------------------------------------------------------------------------------------------*/
			if( index_total == 0) { new Warning1("You need to select Index and (X,Y,Z) coord's"+
             					 "for your voxel-locations", 360, 100).show(); return; }
			// The P/N value comes from the last slot counted by index_total, which this guard
			// keeps at 1 or more; it applies to the whole run, not per point.
			exec = SVT_exec_dir + "bootstrap_SVT "+cshQuote(str_PosNeg[index_total-1])+" "+index_total+" ";
			ii=0;
			while( ii < index_total)
				{
					// Each point adds five words, x y z observed std-dev; for 2 points the part
					// after the count reads x1 y1 z1 o1 s1 x2 y2 z2 o2 s2.
					exec =  exec+cshQuote(str_x[ii])+" "+cshQuote(str_y[ii])+" "+cshQuote(str_z[ii])+" "+cshQuote(str_obs[ii])+" ";
					exec =  exec+cshQuote(str_std_dev[ii])+" ";
					ii++;
				}
			// Group volume names follow in the same order as in the save-voxel command.
			exec =  exec+TotNumVol+" ";
			ii=0;
			while( ii < TotNumVol)
				{
					exec =  exec+cshQuote(input_file_name1[ii])+" ";
					ii++;
				}
			ii=0;
			while( ii < TotNumVol)
				{
					exec =  exec+cshQuote(input_file_name2[ii])+" ";
					ii++;
				}
			// Only the first character decides: "P" or "pos" pick the positive volume and anything
			// else, including "N", picks the negative one.
			if( str_PosNeg[index_total-1].charAt(0) == 'P' || 
				str_PosNeg[index_total-1].charAt(0) == 'p' )
			{
					exec =  exec+cshQuote(pos_file_name)+" ";
			}
			else{
				exec =  exec+cshQuote(neg_file_name)+" ";
			}
			
			// The redirection sits inside the script text, so csh applies it when the script runs.
			exec = exec + " > "+ cshQuote(directory_input_file + "SVT_bootstrap.log");
			
			try
			{
				// The script is written next to the last directory_input_file picked, so it can be
				// run from an absolute path.
				FileOutputStream ost = new FileOutputStream( directory_input_file + "batch_SVT_bootstrap");
				Writer writer = new BufferedWriter(new OutputStreamWriter(ost));
			
				exec = "#\n"+exec;
				exec = exec + "\n#\n"+"date\n#\nexit\n";
				char[] c_temp = exec.toCharArray();
					
				try
				{
					writer.write(c_temp, 0, exec.length() - 1);
					writer.flush();
					writer.close();
				} catch (IOException e) { 	};
			}catch (IOException e) { };

			
			/*-------------- Execute bootstrap_SVT in batch mode ------------------*/
			exec = "csh "+ directory_input_file + "batch_SVT_bootstrap";
			
			System.out.println("Executing: "+exec);
			Runtime     sys = Runtime.getRuntime();

			try{
				// Passing an argument array keeps the script path as one argument even if the
				// directory contains spaces, which the plain string split would not.
				Process ps = sys.exec( new String[] {"csh", directory_input_file + "batch_SVT_bootstrap"});
		
				try{
					// As in the save step, the event thread blocks until the bootstrap script
					// finishes.
					returncode = ps.waitFor();
					}catch(InterruptedException ex) {
					System.out.println("Error executing: "+exec);}
			
				System.out.println( "Return Code: "+returncode);
				}catch(IOException e)		{
				System.out.println("Error executing: "+exec);}
		
		/*-----------------------END: CORRECT_FOR_MULT_COMP_by_BOOTSTRAP---------------------------*/
	}

	/* Quote a value as a single csh word */
	private static String cshQuote( String s)
	{
		// String.valueOf turns a null slot into the text "null" instead of throwing.
		String v = String.valueOf( s);
		// Wraps the value in single quotes and rewrites each inner quote as quote,
		// backslash-quote, quote; for example it's becomes 'it'\''s'. Newlines are preceded by a
		// backslash so csh keeps them inside the quoted word.
		return "'" + v.replace( "'", "'\\''").replace( "\n", "\\\n") + "'";
	}
}
