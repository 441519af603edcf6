/*
 * Builds a fixed-layout AWT window that collects a volume count, a reference ROI code, a log file
 * and a set of .img input volumes, then runs external normalization programs by writing small csh
 * scripts and executing them. action() gathers the file names and derives each output name from
 * its input name plus an ROI suffix. handleEvent() sends the ROI Statistics and Normalize buttons
 * to their own handlers. The handlers share state only through instance fields such as
 * input_file_name, output_file_name, TotNumVol, Which_ROI, directory_input_file and log_file_name,
 * so inputs and the log must be chosen first, then ROI Statistics run, because Normalize reads the
 * means file that step produces and the Which_ROI it sets. Every external step is a
 * writeOutShellScript call followed by runShellScript.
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

// **************************************************************************************************
// ***** Sub-Volume Thresholding (SVT)***************************************************************
// ***** GUI for intra- EHCC and inter- Subj. Normalizations*****************************************
// ***** *********************************************Post-Registration Step************************
// **************************************************************************************************

public class SVT_Normalize_GUI extends Frame
{
	 // **************************global GUI specs***********************************
      static int universal_count;
      /**
       * Upper bound for the fixed-size name arrays. A bulk selection replaces input_file_name with
       * the selector's own array, so this bound limits input_file_name only on the
       * one-slot-at-a-time path; output_file_name always keeps this size.
       */
      int Max_Num_Files=200;
      /**
       * Width of each char buffer row. Deriving an output name copies the input path minus its
       * four-character suffix into one row, so input paths may be at most this length plus four.
       */
      int Max_Num_Char=2000;
      /**
       * index is the zero-based slot being filled in single-file mode, or the file count after a
       * bulk selection; ii is the loop counter of ROI_Stats_Clicked.
       */
      int ii,index;
      public PrintStream exec_out;
      /**
       * exec first holds the text of a script and is then reused for the "csh <script>" command
       * line that runs it.
       */
      String command,exec;
      String string1;
      // ************************************************ GUI specs ************************************************
     String input_string;
	 Label Label0, Label01,Label02;
	 Label  Label_Which_ROI, Label_numVols, Label1, Label_data_numVols, Label_DataThresh, Label_RefThresh;
	 Button  File_Input, File_Ref, File_Log;
	 Button  Button_Warp1, Button_Warp2, Quit, Help, ROI_Help, ROI_Stats, Normalize;
	 List ListBox0;
	 TextField TextBox0;
// ****************************TextFields**************************
	 TextArea input_text0, input_text03, input_text1, input_text2, input_text3, input_text4, input_text5,
	                                                                    input_text6, input_text01, input_text02;
// ****************************strings of filenames (simple ele. types)**************************
 String[] input_file_name = new String[Max_Num_Files];
 String [] ref_file_name;
 /**
  * returncode is shared by both handlers and holds the exit status of the most recent external
  * step, or of the step the handler chose to keep.
  */
 int returncode, warp1, warp2;
 String str_temp;
// ****************************executable directories**************************
 String MINC_exec_dir = "";
 /**
  * Base directory of the helper programs and reference images; every use appends a relative name
  * with no separator, so the trailing slash is required.
  */
 String SVT_exec_dir = "/data/warp/svtuser_warp/SVT5_2.dir/";
 String air_dir = "/data/warp/AIR3.0/";
// ****************************variable dimensions**************************
 int TotNumVol, data_thresh, ref_thresh, byte_size=8, i;
 /**
  * Characters of the ROI field. Its first character selects the output-name suffix in action(),
  * and its trimmed text is passed as the ROI argument to the normalization program.
  */
 char[] Which_ROI;
 int X_size, Y_size, Z_size;
// ****************************strings of input(simple ele. types)**************************
 String temp_str, str1, str2, str3, str4, str5, str6, str_TotNumVol, str_Which_ROI, str_data_thresh, str_ref_thresh;
 /**
  * str_index comes from the index field in action() but from universal_count in ROI_Stats_Clicked.
  */
 String str_index, str_warp1, str_warp2;
// ****************************strings of filenames**************************
 String [] output_file_name = new String[Max_Num_Files] ;
 String [] fn_intermed      = new String[Max_Num_Files] ;
 String    fn_header, log_file_name;
 String [] name_warp1 = new String[Max_Num_Files];
 String    name_warp2;
 String[] name_warp_comb = new String[Max_Num_Files];
 String directory_file, directory_input_file;
// ****************************  string buffers **************************
     char[][] ch_input_file_name = new char[ Max_Num_Files][Max_Num_Char];
     /**
      * Scratch rows for building output names; action() allocates a fresh row for each file before
      * copying into it.
      */
     char[][] ch_output_file_name = new char[ Max_Num_Files][Max_Num_Char];
     char[][] ch_fn_intermed = new char[ Max_Num_Files][Max_Num_Char];
     char[] ch_ref_file_name = new char[Max_Num_Char];
     char[][] ch_name_warp1 = new char[ Max_Num_Files][Max_Num_Char];
     public char[] ch_name_warp2 = new char[Max_Num_Char];
     char[][] ch_name_warp_comb = new char[ Max_Num_Files][Max_Num_Char];
     char[] ch_fn_header = new char[Max_Num_Char];

  Image LONI_logo, SVT_logo;
// *****************SVT icon **********************************************************************************************
  final String fileSVT_logo = new String(SVT_exec_dir+"GUI_SVT_5_2.dir/SVT_SSS.gif");
// ****************************************************************************************
  Frame thisForm = this;

// ****************************Constructor**************************
public SVT_Normalize_GUI()	{
  	// Frame initialization
	setTitle ("SVT Normalizing Volume Intensities (Step 4)");
	// A null layout means positions are absolute, so every component below needs both setLocation
	// and setSize to appear with a visible size.
	setLayout(null);
	setLocation(235,140); //(0, 0) is top left
	setSize(600,690);
	// Background colour repeated on every label so the labels blend into the frame.
	setBackground(new Color(19,94,94));
	setForeground(new Color(255,255,255));
	setFont(new Font("Times New Roman", Font.BOLD, 12));
	setEnabled(true);
	setVisible(true);
	// -----------------------------------------------------------------------------
	Label0 = new Label("Sub-Volume Thresholding (SVT)", Label.CENTER);
	Label0.setLocation(120,40);
	Label0.setSize(320,25);
	Label0.setBackground(new Color(19,94,94));
	Label0.setForeground(new Color(255,255,255));
	Label0.setFont(new Font("Times New Roman", Font.BOLD, 14));
	Label0.setEnabled(true);
	Label0.setVisible(true);
	add(Label0);
	// -----------------------------------------------------------------------------
	Label01 = new Label("Following Registration in ICBM 305 Space", Label.CENTER);
	Label01.setLocation(50,65);
	Label01.setSize(500,30);
	Label01.setBackground(new Color(19,94,94));
	Label01.setForeground(new Color(255,255,255));
	Label01.setFont(new Font("Times New Roman", Font.BOLD, 14));
	Label01.setEnabled(true);
	Label01.setVisible(true);
	add(Label01);
	// -----------------------------------------------------------------------------
	Label02 = new Label("Normalize Your Data Intensities Across Volumes", Label.CENTER);
	Label02.setLocation(25,90);
	Label02.setSize(580,30);
	Label02.setBackground(new Color(19,94,94));
	Label02.setForeground(new Color(255,255,255));
	Label02.setFont(new Font("Times New Roman", Font.BOLD, 14));
	Label02.setEnabled(true);
	Label02.setVisible(true);
	add(Label02);
//------------------------------------------------------------------------------
	Label Label_toNorm = new Label("________________________________________________________________", Label.CENTER);
	Label_toNorm.setLocation(20,100);
	Label_toNorm.setSize(550,35);
	Label_toNorm.setBackground(new Color(19,94,94));
	Label_toNorm.setForeground(new Color(255,255,255));
	Label_toNorm.setEnabled(true);
	Label_toNorm.setVisible(true);
	add(Label_toNorm);
// ------------------------------------------------------------------------------
	Label_numVols = new Label("Tot Num of Volumes", Label.CENTER);
	Label_numVols.setLocation(20,150);
	Label_numVols.setSize(200,30);
	Label_numVols.setBackground(new Color(19,94,94));
	Label_numVols.setForeground(new Color(255,255,255));
	Label_numVols.setFont(new Font("Times New Roman", Font.BOLD, 14));
	Label_numVols.setEnabled(true);
	Label_numVols.setVisible(true);
	add(Label_numVols);
	// ------------------------------------------------------------------------------
	input_text0 = new TextArea("", 1, 20,TextArea.SCROLLBARS_NONE);
	input_text0.setLocation(240,150);
	input_text0.setSize(40,35);
	input_text0.setBackground(new Color(192,192,192));
	input_text0.setForeground(new Color(0,0,0));
	input_text0.setFont(new Font("Times New Roman", Font.BOLD, 10));
	input_text0.setEnabled(true);
	input_text0.setVisible(true);
	add(input_text0);
	// ------------------------------------------------------------------------------
	Label_Which_ROI = new Label("Select Reference ROI", Label.CENTER);
	Label_Which_ROI.setLocation(300,150);
	Label_Which_ROI.setSize(300,30);
	Label_Which_ROI.setBackground(new Color(19,94,94));
	Label_Which_ROI.setForeground(new Color(255,255,255));
	Label_Which_ROI.setFont(new Font("Times New Roman", Font.BOLD, 14));
	Label_Which_ROI.setEnabled(true);
	Label_Which_ROI.setVisible(true);
	add(Label_Which_ROI);
	// ------------------------------------------------------------------------------
	input_text01 = new TextArea("", 1, 20,TextArea.SCROLLBARS_NONE);
	input_text01.setLocation(370,180);
	input_text01.setSize(40,35);
	input_text01.setBackground(new Color(192,192,192));
	input_text01.setForeground(new Color(0,0,0));
	input_text01.setFont(new Font("Times New Roman", Font.BOLD, 10));
	input_text01.setEnabled(true);
	input_text01.setVisible(true);
	add(input_text01);
	// ------------------------------------------------------------------------------
	ROI_Help = new Button("ROI Help");
	ROI_Help.setLocation(430,180);
	ROI_Help.setSize(100,35);
	ROI_Help.setBackground(new Color(192,192,192));
	ROI_Help.setForeground(new Color(0,0,0));
	ROI_Help.setFont(new Font("Dialog", Font.BOLD, 12));
	ROI_Help.setEnabled(true);
	ROI_Help.setVisible(true);
	add(ROI_Help);
	// ------------------------------------------------------------------------------
	Label Label_index = new Label("Index of Input Volume", Label.CENTER);
	Label_index.setLocation(20,220);
	Label_index.setSize(200,30);
	Label_index.setBackground(new Color(19,94,94));
	Label_index.setForeground(new Color(255,255,255));
	Label_index.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Label_index.setEnabled(true);
	Label_index.setVisible(true);
	add(Label_index);
//----------------------------------------------------------------------------
	input_text4 = new TextArea("", 1, 20,TextArea.SCROLLBARS_NONE);
	input_text4.setLocation(80,250);
	input_text4.setSize(50,35);
	input_text4.setBackground(new Color(192,192,192));
	input_text4.setForeground(new Color(0,0,0));
	input_text4.setFont(new Font("Times New Roman", Font.BOLD, 10));
	input_text4.setEnabled(true);
	input_text4.setVisible(true);
	add(input_text4);
	// ------------------------------------------------------------------------------
	Label Label_choose_data = new Label("For Each Index Choose Data File", Label.CENTER);
	Label_choose_data.setLocation(20,300);
	Label_choose_data.setSize(300,30);
	Label_choose_data.setBackground(new Color(19,94,94));
	Label_choose_data.setForeground(new Color(255,255,255));
	Label_choose_data.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Label_choose_data.setEnabled(true);
	Label_choose_data.setVisible(true);
	add(Label_choose_data);
//------------------------------------------------------------------------------
	File_Input = new Button("Select Input Binary Data");
	File_Input.setLocation(30,330);
	File_Input.setSize(280,36);
	File_Input.setBackground(new Color(192,192,192));
	File_Input.setForeground(new Color(0,0,0));
	File_Input.setFont(new Font("Dialog", Font.BOLD, 12));
	File_Input.setEnabled(true);
	File_Input.setVisible(true);
	add(File_Input);
// ------------------------------------------------------------------------------
	File_Log = new Button("Choose Normalization LOG File");
	File_Log.setLocation(230,230);
	File_Log.setSize(330,36);
	File_Log.setBackground(new Color(192,192,192));
	File_Log.setForeground(new Color(0,0,0));
	File_Log.setFont(new Font("Dialog", Font.BOLD, 12));
	File_Log.setEnabled(true);
	File_Log.setVisible(true);
	add(File_Log);
// ----------------------------------------------
	Label Label_roi_stats = new Label("Compute ROI Stats", Label.CENTER);
	Label_roi_stats.setLocation(380,300);
	Label_roi_stats.setSize(160,25);
	Label_roi_stats.setBackground(new Color(19,94,94));
	Label_roi_stats.setForeground(new Color(255,255,255));
	Label_roi_stats.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Label_roi_stats.setEnabled(true);
	Label_roi_stats.setVisible(true);
	add(Label_roi_stats);
	// ----------------------------------------------
	ROI_Stats = new Button("ROI Statistics");
	ROI_Stats.setLocation(380,330);
	ROI_Stats.setSize(160,36);
	ROI_Stats.setBackground(new Color(192,192,192));
	ROI_Stats.setForeground(new Color(0,0,0));
	ROI_Stats.setFont(new Font("Dialog", Font.BOLD, 12));
	ROI_Stats.setEnabled(true);
	ROI_Stats.setVisible(true);
	add(ROI_Stats);
//------------------------------------------------------------------------------
	Label Label_normalize_based = new Label("Normalize Based on", Label.CENTER);
	Label_normalize_based.setLocation(150,380);
	Label_normalize_based.setSize(260,25);
	Label_normalize_based.setBackground(new Color(19,94,94));
	Label_normalize_based.setForeground(new Color(255,255,255));
	Label_normalize_based.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Label_normalize_based.setEnabled(true);
	Label_normalize_based.setVisible(true);
	add(Label_normalize_based);
/// ----------------------------------------------
	Label Label_chosen_roi = new Label("Chosen ROI", Label.CENTER);
	Label_chosen_roi.setLocation(180,400);
	Label_chosen_roi.setSize(160,25);
	Label_chosen_roi.setBackground(new Color(19,94,94));
	Label_chosen_roi.setForeground(new Color(255,255,255));
	Label_chosen_roi.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Label_chosen_roi.setEnabled(true);
	Label_chosen_roi.setVisible(true);
	add(Label_chosen_roi);
	// ----------------------------------------------
	Normalize = new Button("Normalize");
	Normalize.setLocation(210,425);
	Normalize.setSize(120,36);
	Normalize.setBackground(new Color(192,192, 192));
	Normalize.setForeground(new Color(0, 0, 0));
	Normalize.setFont(new Font("Dialog", Font.BOLD, 12));
	Normalize.setEnabled(true);
	Normalize.setVisible (true);
	add(Normalize);
//  ------------------------------------------------------------------------------
	Label Label_normalize = new Label("________________________________________________________________", Label.CENTER);
	Label_normalize.setLocation(20, 455);
	Label_normalize.setSize(560,35);
	Label_normalize.setBackground(new Color(19,94,94));
	Label_normalize.setForeground(new Color(255,255,255));
	Label_normalize.setEnabled(true);
	Label_normalize.setVisible(true);
	add(Label_normalize);
//  ------------------------------------------------------------------------------
	Quit = new Button("Quit Normalization");
	Quit.setLocation(220,580);
	Quit.setSize(180,36);
	Quit.setBackground(new Color(192,192,192));
	Quit.setForeground(new Color(0,0,0));
	Quit.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Quit.setEnabled(true);
	Quit.setVisible(true);
	add(Quit);
// ----------------------------------------------------------------------------
	Help = new Button("SVT Help");
	Help.setLocation(430,580);
	Help.setSize(120,36);
	Help.setBackground(new Color(192,192,192));
	Help.setForeground(new Color(0,0,0));
	Help.setFont(new Font("Times New Roman", Font.BOLD, 12));
	Help.setEnabled(true);
	Help.setVisible(true);
	add(Help);
//------------------------------------------------------------------------------
	SVT_logo = Toolkit.getDefaultToolkit().getImage(fileSVT_logo);
//----------------------Exit the application when the window is closed--------------------------------------------------------------------------------------------------
	addWindowListener(
	   new WindowAdapter()
	   {public void windowClosing(WindowEvent e){System.exit(0);}});
			} // ******* END OF CONSTRUCTOR**************************************************************************************************

  /**
   * Draws the logo under the buttons; passing this as the image observer lets the frame repaint as
   * the image loads asynchronously.
   */
  public void paint(Graphics g) {
  try {
     g.drawImage(SVT_logo, 20,510, this);		//Image img, x, y, this
        } catch (NullPointerException e) {
        }
    } //end of paint method
// **********************************************************************************************************************************
  public boolean action(Event evt, Object arg)
{
       // One-character scratch cell used while copying names character by character.
       char[] ch = new char[1];
       ch [0] = '\0';

    // A separate if, not part of the else-if chain below, so after this branch control still
    // reaches that chain.
    if (evt.target == File_Log) {
// ****************************************************************************************************************************************************
     FileDialog input_file_name_dialog = new FileDialog( thisForm,
     "Input REFERENCE File Name" ,FileDialog.LOAD);
     input_file_name_dialog.show();
     // On cancel getFile() is null, so directory_file keeps its previous value and the else branch
     // below falls back to SVT_normalization.log inside that earlier directory.
     if (input_file_name_dialog.getFile() != null) directory_file = input_file_name_dialog.getDirectory();
     log_file_name = input_file_name_dialog.getFile();
     // Joins directory and name; getDirectory() returns a path ending in a separator, so plain
     // concatenation gives a full path.
     if (log_file_name != null) log_file_name = new String(directory_file+log_file_name);
      // * If file is there, read its name ...
     if (log_file_name != null) {
      try{
      System.out.println("You entered LOG file: " +log_file_name);}
      catch(Exception e) {System.out.println(e);}
      }//end of IF
      else {log_file_name = directory_file+"SVT_normalization.log";}
     }//end of FILE_log
    // ****************************************************************************************************************************************************
    if (evt.target == ROI_Help) {
     // --------------------------------
       System.out.print("\n***********************************R O I   H E L P*********************\n");
       // The code list printed here matches the suffix table used for output names in the
       // File_Input branch: 0 maps to _Caud.img and so on, up to 9 mapping to _Glob.img.
       System.out.print("\n \t\t The Following ROI coding scheme applies:\n") ;
       System.out.print(" \t\t 0 \t Caudate\n");
       System.out.print(" \t\t 1 \t Cerebellum\n");
       System.out.print(" \t\t 2 \t Frontal\n");
       System.out.print(" \t\t 3 \t Insula\n");
       System.out.print(" \t\t 4 \t Occipital\n");
       System.out.print(" \t\t 5 \t Parietal\n");
       System.out.print(" \t\t 6 \t Putamen\n");
       System.out.print(" \t\t 7 \t Temporal\n");
       System.out.print(" \t\t 8 \t Thalamus\n");
       System.out.print(" \t\t 9 \t ISGN (Inter Subject Global Normalization)\n");
       System.out.print("\n************************************************************************\n");
       // Help text goes only to standard output, so a Warning1 directs the user to the console.
       new Warning1("Carefully review the STANDARD PRINTOUT in your shell" , 500,100 ).show();
    } // end of ROI_HELP
// ****************************************************************************************************************************************************
    if (evt.target == File_Input) {
// *************** GET READY FOR THIS DATA SET TRANSFORMATION INSTRUCTIONS **********
       str_index = input_text4.getText();
       if (str_index.compareTo("")==0)
      {
       // *************** SELECT & CHECK THE FILES TO BE NORMALIZED ******************************
        new SVT_File_Selector( thisForm, "Select All of your INPUT", FileDialog.LOAD);
        // Replaces the whole array with the selector's result, so the array length now equals the
        // number of files chosen and any single-slot entries made earlier are dropped.
        input_file_name = SVT_File_Selector.getFiles_2();
        directory_file = SVT_File_Selector.directory_file;
        // The selector returns bare names from one directory; each is prefixed with that
        // directory, so all files in a bulk selection must share it.
        for (int k=0;k<input_file_name.length;k++) input_file_name[k] = directory_file+input_file_name[k];
        // In bulk mode the count is simply the number of files chosen; the loop below derives an
        // output name for each of them.
        universal_count = input_file_name.length;
        index = universal_count;
        System.out.print("universal_count =  "+universal_count );
        directory_input_file=directory_file;
        // *************** CHECK number of volumes to be normalized against ******************************
        str_TotNumVol = input_text0.getText();
        if (str_TotNumVol.endsWith("\n"))
           {new Warning1("Can't Have Newline and Tab Characters" , 360, 100).show();}
        // A non-numeric total stops here with the input names already stored but no output names
        // derived for this selection.
        try { TotNumVol = Integer.parseInt(str_TotNumVol); } //convert to number
        catch(NumberFormatException exception) {System.out.println("Bad News: SOMETHING'S WRONG IN 'INDEX'ing!"); return true;}
        // With more files than the stated total, index is clamped to the total, but
        // universal_count is not, so the loop below still covers every chosen file.
        if (TotNumVol <index)
          {new Warning1("Be Careful: 1 <= File_Index <= Total Number of Volumes!" , 560, 100).show(); index=TotNumVol;}
      }
      else{

         // Checks the last character for a newline; the field is non-empty in this branch, and
         // Math.max only keeps the position from going negative.
         if (str_index.charAt(Math.max(0,str_index.length()-1)) =='\n')
         {new Warning1("Can't Have Newline and Tab Characters" , 360, 100).show();}
        // *************** FIND THE CURRENT VOLUME TO BE TRANSFORMED ******************************
        try {  index = Integer.parseInt(str_index) -1;
               if (index <0) {new Warning1("Indexing: [1, ..., Tot_Num_Vols]! " , 360, 100).show(); return true;}
        }
        catch(NumberFormatException exception) {System.out.println("Bad News: SOMETHING'S WRONG IN 'INDEX'ing!"); return true;}
        // *************** CHECK that the number of current vs total volumes ************************
            str_TotNumVol = input_text0.getText();
            if (str_TotNumVol.endsWith("\n"))
            {new Warning1("Can't Have Newline and Tab Characters" , 360, 100).show();}
            try { TotNumVol = Integer.parseInt(str_TotNumVol); } //convert to number
            catch(NumberFormatException exception) {System.out.println("Bad News: SOMETHING'S WRONG IN 'INDEX'ing!"); return true;}
            // Clamps an index beyond the total to the last slot: with a total of 5 and an entry of
            // 8, index becomes 7 and is set to 4, the fifth slot.
            if (TotNumVol - 1 <index)
            {new Warning1("Be Careful: 1 <= File_Index <= Total Number of Volumes!" , 560, 100).show();
              index=TotNumVol - 1;
              }
        // *************** Select a file to be TRANSFORMED ******************************
        FileDialog input1_file_name_dialog = new FileDialog( thisForm,
        "Input File ("+index+") Name",FileDialog.LOAD);
        input1_file_name_dialog.show();
        directory_file = input1_file_name_dialog.getDirectory();
         // The file picked for this slot overwrites whatever name the slot held before; the other
         // slots are left unchanged.
         input_file_name[index]=input1_file_name_dialog.getFile();
         input_file_name[index] = new String(directory_file+input_file_name[index]);
         directory_input_file=directory_file;
        // ****************************************************************************************************************************************************************************
         if (index+1 > universal_count) {universal_count=index+1;}
        //    ---------------------------------------------------------
        }  // END of ELSE
        // ****************************************************************************************************************************************************************************
          for (int i=0;i<universal_count;i++) {
        // *************** CHECK SUFFICES IMAGES ***********************************
          if (!((input_file_name[i].charAt(input_file_name[i].length()-3)=='i')
          && (input_file_name[i].charAt(input_file_name[i].length()-2)=='m') && (input_file_name[i].charAt(input_file_name[i].length()-1)=='g')))
           {new Warning1("Your Input Data Files need to have suffices: IMG", 460, 100).show();}
        ch_output_file_name[i] = new char[Max_Num_Char];
        // Copies all but the last four characters, dropping ".img": "/d/scan1.img" keeps
        // "/d/scan1".
        for (int j=0;j<input_file_name[i].length()-4;j++) {
              ch[0]=input_file_name[i].charAt(j);
              ch_output_file_name[i][j]  = ch[0];
             } // end of FOR j
        StringBuffer buffer = new StringBuffer("");
        // Builds the base name from exactly length-4 copied characters, so nothing past the copied
        // part of the row is used.
        buffer.append(ch_output_file_name[i], 0, input_file_name[i].length()-4);output_file_name[i] = buffer.toString();
        str_Which_ROI = input_text01.getText();
        // The appended space keeps the array non-empty, so reading element 0 cannot fail on an
        // empty field; a space matches no case below, leaving the name with no suffix or
        // extension.
        Which_ROI = (str_Which_ROI + " ").toCharArray();
        // One if per digit, so only the first character counts: ROI "3" turns "/d/scan1" into
        // "/d/scan1_Insu.img", and "12" still yields _Cer.img.
        if (Which_ROI[0]=='0') {output_file_name[i] =  output_file_name[i] +"_Caud.img";}
        if (Which_ROI[0]=='1') {output_file_name[i] =  output_file_name[i] +"_Cer.img";}
        if (Which_ROI[0]=='2') {output_file_name[i] =  output_file_name[i] +"_Fron.img";}
        if (Which_ROI[0]=='3') {output_file_name[i] =  output_file_name[i] +"_Insu.img";}
        if (Which_ROI[0]=='4') {output_file_name[i] =  output_file_name[i] +"_Occi.img";}
        if (Which_ROI[0]=='5') {output_file_name[i] =  output_file_name[i] +"_Pari.img";}
        if (Which_ROI[0]=='6') {output_file_name[i] =  output_file_name[i] +"_Puta.img";}
        if (Which_ROI[0]=='7') {output_file_name[i] =  output_file_name[i] +"_Temp.img";}
        if (Which_ROI[0]=='8') {output_file_name[i] =  output_file_name[i] +"_Thal.img";}
        if (Which_ROI[0]=='9') {output_file_name[i] =  output_file_name[i] +"_Glob.img";}
        // Prints each one-based input and output pair so the user can check the mapping before
        // running.
        System.out.println("\nInput File (" +(i+1) +") is "+input_file_name[i]+"!\n");
        System.out.println("Normalized file "+(i+1)+ " will be "+output_file_name[i]+"!\n");
        }// *************** END OF FOR ***********************************
       // ----------------------------------------------------------------
       return true;
        }  // end of fILE IN
        else if (evt.target == Quit) {
              // dispose() frees the frame but does not call System.exit, unlike the close-button
              // listener set up in the constructor.
              System.out.println("Exiting SVT Normalization GUI ...");
              dispose();
        }  // end of Quit
        else if (evt.target == Help) {
        //***************************** HELP BOX *************************************************************
        System.out.print("\n**************************************************************\n");
        System.out.print("                ___ __    __ _____                            \n");
        System.out.print("               / __)\\ \\  / /(__ __)                           \n");
        System.out.print("               \\__ \\ \\ \\/ /   | |                             \n");
        System.out.print("               (___/  \\__/    |_|                             \n");
        System.out.print("\n");
        System.out.print("For help on executing SVT5.2 refer to the SVT's manual page:\n");
        System.out.print("\t\t http://www.svt-lab.example/manual/SVT.html\n");
        System.out.print("If this does not help please send e-mail to:\n");
        System.out.print("\t\t svt-support@svt-lab.example\n");
        System.out.print("... Auto loading SVT homepage ...\n");
        System.out.print("\n**************************************************************\n");
         // Opens the manual in an external browser; the process is not waited on, and a failure to
         // start it is only printed.
         command = "netscape http://www.svt-lab.example/manual/SVT.html";
         System.out.println("Executing: " + command);	//Java equivalent of perl "print" or C "printf"
         Runtime runtime = Runtime.getRuntime();
         try{
             runtime.exec(command);
            }
         catch(IOException runerr){
            System.out.println("Error executing: " + command);
         }
        } // end of HELP
        else { return false; }
        return true;

} // ****************** end of action*********************************************************************************************************************************************************************************

/**
 * Catches ROI_Stats and Normalize action events before the superclass's handleEvent would forward
 * them to action(), so action() never sees these two buttons.
 */
public boolean handleEvent(Event evt) {
      if (evt.target == ROI_Stats && evt.id == Event.ACTION_EVENT) {
            ROI_Stats_Clicked(evt);return true;
      }
      else if(evt.target==Normalize&&evt.id==Event.ACTION_EVENT) {
            Normalize_Clicked(evt);return true;
      }
      else return super.handleEvent(evt);
  } // end HandleEvent---------------------------------------------

// *************** ROI_Stats ************************************************************
void ROI_Stats_Clicked(Event evt) {
              // The volume count here comes from the files actually chosen, not from the index
              // text field.
              str_index = Integer.toString(universal_count);
              str_TotNumVol = input_text0.getText();
              str_Which_ROI = input_text01.getText();
              // Unlike action(), no space is appended, so Which_ROI holds exactly the field's
              // characters; Normalize later trims it.
              Which_ROI =str_Which_ROI.toCharArray();

              // Reads the last character, so the total field must be non-empty here or charAt
              // throws.
              if (str_TotNumVol.charAt(str_TotNumVol.length()-1) =='\n')
              {new Warning1("Can't Have Newline and Tab Characters" , 360, 100).show();}
              // str_index comes from Integer.toString, so this check never finds a newline.
              if (str_index.charAt(str_index.length()-1) =='\n')
              {new Warning1("Can't Have Newline and Tab Characters" , 360, 100).show();}

              // Neither parse is guarded; a non-numeric total throws NumberFormatException
              // straight out of handleEvent.
              index = Integer.parseInt(str_index);
              TotNumVol = Integer.parseInt(str_TotNumVol);

              // A mismatch only warns; the loop below still runs TotNumVol times and indexes
              // input_file_name with it.
              if (index != TotNumVol) {new Warning1("Be Careful-Tot Num Vols MUST==Num Vols you enter!" , 480, 100).show();}
              // ----------------------------------------------------------------
              System.out.println(" Removing old normalization temp files... \n");
              // Deletes the shared output file that every per-volume call below receives, so a
              // previous run's file is gone before the loop starts.
              exec = "rm -f "+directory_input_file+"Bin_Get_MNI_Info_Out.img";
              System.out.println("Executing: " + exec);
              // Runtime.exec(String) splits the command on whitespace and uses no shell, so this
              // path must not contain spaces; the generated scripts quote their paths with
              // cshQuote instead.
              Runtime runtime = Runtime.getRuntime();
              // ---------------------------------------------------------------------------------------------------------------------------
              try
              {Process process = runtime.exec(exec);
                // ---------------------------------------------------------*

                try{returncode = process.waitFor();}catch(InterruptedException execerr){System.out.println("Error executing: " + exec);}
                System.out.println("Return Code: " + returncode);	//Java equivalent of perl "print" or C "printf"
              }
              // --------------------------------------------------------------------------------------------------------------------------

              catch(IOException runerr){
                    System.out.println("Error executing: " + exec);
              }


              // **************************** MISC FILES ************************
              // *******************************************************************************************************************************
             for(ii = 0; ii <TotNumVol; ii++) {
                // Every volume writes and runs its script in the directory of the most recent
                // input selection.
                String input_dir_local=directory_input_file;

                // ****** Executing GET MNI INFO********
              // ************* BATCH EXECUTION get_MNI_ROI_info ***********************************************************************************************

              exec = SVT_exec_dir+"normalizations.dir/get_MNI_ROI_info ";
              // Arguments: the volume, the reference label image and the shared output file; the
              // volume path is quoted because it comes from the user.
              exec = exec + cshQuote(input_file_name[ii]);
              //Let the 2nd input be the  GLOBAL!!!!!!!!
              exec = exec + " " +SVT_exec_dir+"lobes9_diff_intens.img ";
              //Let the 3rd imput be or Bin-GET-MNI-Output
              exec = exec + cshQuote(input_dir_local+"Bin_Get_MNI_Info_Out.img")+" ";

              // Script layout: a comment line, the command, then date and exit, each on its own
              // line; writeOutShellScript drops the final newline.
              exec = "#\n"+exec;
              exec = exec + "\n#\ndate\n#\nexit\n";
              // ---------------------------------------------------------*
              writeOutShellScript( input_dir_local+"batch_normalize" , exec);
              // ---------------------------------------------------------*
              exec = "csh "+input_dir_local+"batch_normalize";
              // ---------------------------------------------------------*
              returncode = runShellScript(exec);

                }
                // ***************END OF FOR ii ******************************************************************************************************
                // ********************************************************************************************
                exec = "rm -f "+directory_input_file+"Bin_10ROI_means.img";
                System.out.println("Executing: " + exec);
                Runtime runtime1 = Runtime.getRuntime();
                // ---------------------------------------------------------------------------------------------------------------------------
                try
                {Process process = runtime1.exec(exec);
                  // ---------------------------------------------------------*

                  try{returncode = process.waitFor();}
                  catch(InterruptedException execerr){System.out.println("Error executing: " + exec);}
                  System.out.println("Return Code: " + returncode);	//Java equivalent of perl "print" or C "printf"
                }
                // --------------------------------------------------------------------------------------------------------------------------
                catch(IOException runerr){
                System.out.println("Error executing: " + exec);
                }

                 // Arguments: the shared info file, the volume count and the means file; for 4
                 // volumes the line reads ".../mean_var_bin1.out '<dir>Bin_Get_MNI_Info_Out.img' 4
                 // '<dir>Bin_10ROI_means.img'".
                 exec = SVT_exec_dir+"normalizations.dir/mean_var_bin1.out ";
                 exec = exec+cshQuote(directory_input_file+"Bin_Get_MNI_Info_Out.img")+" ";
                 exec = exec+TotNumVol; // number of data files
                 exec = exec +" "+cshQuote(directory_input_file+"Bin_10ROI_means.img") ;

                 exec = "#\n"+exec;
                 exec = exec + "\n#\ndate\n#\nexit\n";
                 writeOutShellScript( directory_input_file+"batch_mean_var" , exec);
                 // ---------------------------------------------------------*
                 exec = "csh "+directory_input_file+"batch_mean_var";
                 // ---------------------------------------------------------*
                 returncode = runShellScript(exec);
                //***************** EHCC***************************************************************************************************
                if (returncode==0) {System.out.println("Done Computing the ROI Statistics!\n");new Warning1("Done Computing the ROI Stats!\n" , 360,100).show();}
                else {System.out.println("Error Computing the ROI Statistics ....\n");new Warning1("Error  Computing the ROI Stats ...\n" , 390,100).show();}
                //******************EHCC ************************************************************************************************************
                }

// *************** EHCC ************************************************************
void Normalize_Clicked(Event evt) {
                //********************* NORMALIZATION PART ********************************************************************************************
                // ----------------------------------------------------------------
                System.out.println(" Removing old normalization temp files... \n");
                // Same cleanup as in ROI_Stats_Clicked, run again before normalizing.
                exec = "rm -f "+directory_input_file+"Bin_Get_MNI_Info_Out.img";
                System.out.println("Executing: " + exec);
                Runtime runtime = Runtime.getRuntime();
                // ---------------------------------------------------------------------------------------------------------------------------
                try
                {Process process = runtime.exec(exec);
                // ---------------------------------------------------------*
                try{returncode = process.waitFor();}catch(InterruptedException execerr){System.out.println("Error executing: " + exec);}
                System.out.println("Return Code: " + returncode);	//Java equivalent of perl "print" or C "printf"
                }
                // --------------------------------------------------------------------------------------------------------------------------
                catch(IOException runerr){
                System.out.println("Error executing: " + exec);
                }
                // Empties the log before the loop appends to it with >>; the path is handed to
                // Runtime.exec unquoted, so it is split on whitespace.
                exec = "rm -f "+log_file_name+" ";
                returncode = runShellScript(exec);
            // With TotNumVol at 0 the loop body never runs, and returncode keeps the status of the
            // log removal above.
            for(int i = 0; i <TotNumVol; i++) {
              String input_dir_local=directory_input_file;
             // ****** Executing Normalisation EHCC********
             // ************* BATCH EXECUTION normalization EHCC ***********************************************************************************************
            exec = SVT_exec_dir+"normalizations.dir/interSubj_normROI1 ";
            //Let the 1st input be the desired  ROI!!!!!!!!
            exec = exec + cshQuote(String.valueOf(Which_ROI).trim()) ;
            //Let the 2nd imput be or Bin-ROI MEANS
            exec = exec + " "+cshQuote(directory_input_file+"Bin_10ROI_means.img")+" ";
            // Argument order is ROI, means file, input volume, reference label image, output
            // volume.
            exec = exec + cshQuote(input_file_name[i]);
             //Let the 4th input be the  GLOBAL!!!!!!!!
            exec = exec + " " +SVT_exec_dir+"lobes9_diff_intens.img ";
            exec = exec + cshQuote(output_file_name[i]);
            // The program's standard output is appended to the log, so every volume's messages
            // build up in one file.
            exec = exec + " >> ";
            exec = exec + cshQuote(log_file_name);
            exec = exec + " ";
            exec = "#\n"+exec;
            // $status is saved straight after the program runs because the following date command
            // would replace it; exit then returns the program's own status to runShellScript.
            exec = exec + "\nset svt_status = $status\n#\ndate\n#\nexit $svt_status\n#\n";
            writeOutShellScript( input_dir_local+"batch_InterSubj" , exec);
            // ---------------------------------------------------------*
            exec = "csh "+input_dir_local+"batch_InterSubj";
            // ---------------------------------------------------------*
            int code = runShellScript(exec);
            if (i == 0 || code != 0) returncode = code;   // a volume that failed is not hidden by the next
              }
              // ***************END OF FOR i loop ******************************************************************************************************
              if (returncode==0) {System.out.print("Done Normalizing!\n");new Warning1("Done Normalizing!\n" , 460,100).show();
             // *******************************************************************************
             // Computing Average of DATA Prior to NORMALIZATION
             // *******************************************************************************
              String x_sz="181", y_sz="217", z_sz="181";
              // Fixed volume dimensions and a zero flag, passed unchanged to both averaging runs.
              String Intermed_Flag="0";
            // Averaging arguments: count, x, y and z sizes, flag, each input volume, then the
            // output; for 2 volumes: "myAverageVol 2 181 217 181 0 'a.img' 'b.img'
            // ./A_bar_preNorm.img".
            exec = SVT_exec_dir +"myAverageVol ";
            exec = exec + TotNumVol+" "+x_sz +" "+ y_sz +" "+ z_sz +" "+Intermed_Flag+" ";
            for (int i=0; i<TotNumVol; i++) {
            exec = exec + cshQuote(input_file_name[i])+" ";
            }
            // The ./ output path resolves against the working directory of this Java process,
            // which the child inherits, not against directory_input_file.
            exec = exec + "./A_bar_preNorm.img ";
            exec = "#\n"+exec;
            exec = exec + "\n#\ndate\n#\nexit\n";
            writeOutShellScript( directory_input_file+"batch_average_pre" , exec);
            // ---------------------------------------------------------*
            exec = "csh "+directory_input_file+"batch_average_pre";
            // ---------------------------------------------------------*
            returncode = runShellScript(exec);
            System.out.println("Done Computing the Average of the DATA prior to NORMALIZATION!\n\t Return-Code = "+returncode+" !!");
            // *******************************************************************************
            // Computing Average of  NORMALIZED DATA
            // *******************************************************************************
            exec = SVT_exec_dir +"myAverageVol ";
            // Same averaging over the normalized outputs, so the pre and post averages cover the
            // same volumes in the same order.
            exec = exec + TotNumVol+" "+x_sz +" "+ y_sz +" "+ z_sz +" "+Intermed_Flag+" ";
            for (int i=0; i<TotNumVol; i++) {
            exec = exec + cshQuote(output_file_name[i])+" ";
            }
            exec = exec + "./A_bar_postNorm.img ";
            exec = "#\n"+exec;
            exec = exec + "\n#\ndate\n#\nexit\n";
            writeOutShellScript( directory_input_file+"batch_average" , exec);
            // ---------------------------------------------------------*
            exec = "csh "+directory_input_file+"batch_average";
            // ---------------------------------------------------------*
            returncode = runShellScript(exec);
            System.out.println("Done Computing the Average of the NORMALIZED DATA!\n");
           //******************EHCC************************************************************************************************************
           //******************* Create MINC files for registration of BEFORE/AFTER Normalizations ******
            exec = "rawtominc -byte -unsigned -transverse ";
            exec = exec + "-xstep 1 -ystep 1 -zstep 1 ";
            exec = exec + "-xstart -90 -ystart -126 -zstart -72 ";
            exec = exec + "-xdircos 1. 0. 0. -zdircos 0. 0. 1. -ydircos 0. 1. 0. ";
            exec = exec + "-input ./A_bar_preNorm.img ./A_bar_preNorm.mnc 181 217 181 ";

            exec = "#\n"+exec;
            exec = exec + "\n#\ndate\n#\nexit\n";
              // ---------------------------------------------------------*
            writeOutShellScript( directory_input_file+"batch_A_bar" , exec);
            // *******************************************************************
            exec = "csh "+directory_input_file+"batch_A_bar";
            // *******************************************************************
            returncode = runShellScript(exec);
            // *******************************************************************
            exec = "rawtominc -byte -unsigned -transverse ";
            exec = exec + "-xstep 1 -ystep 1 -zstep 1 ";
            exec = exec + "-xstart -90 -ystart -126 -zstart -72 ";
            exec = exec + "-xdircos 1. 0. 0. -zdircos 0. 0. 1. -ydircos 0. 1. 0. ";
            // Same conversion settings as the pre-normalization average, so the two .mnc files
            // share their geometry.
            exec = exec + "-input ./A_bar_postNorm.img ./A_bar_postNorm.mnc 181 217 181 ";

            exec = "#\n"+exec;
            exec = exec + "\n#\ndate\n#\nexit\n";
              // ---------------------------------------------------------*
            writeOutShellScript( directory_input_file+"batch_A_bar" , exec);
              // ---------------------------------------------------------*
            exec = "csh "+directory_input_file+"batch_A_bar";
              // ---------------------------------------------------------*
            returncode = runShellScript(exec);
              // ******************EHCC************************************************************************************************************
             exec = MINC_exec_dir +"register ";
             exec = exec + "./A_bar_preNorm.mnc ./A_bar_postNorm.mnc";
             exec = "#\n"+exec;
             exec = exec + "\n#\ndate\n#\nexit\n";
             // ---------------------------------------------------------*
            writeOutShellScript( directory_input_file+"batch_register" , exec);
              // ---------------------------------------------------------*
             exec = "csh "+directory_input_file+"batch_register";
              // ---------------------------------------------------------*
            returncode = runShellScript(exec);
            //******************EHCC************************************************************************************************************
            }
            else { System.out.print("Error Normalizing ....\n");new Warning1("Error Normalizing ...\n" , 460,100).show();}
            //******************EHCC************************************************************************************************************
}
//**********END of Normalize_Clicked***************************************************************************************************************************************************


//*****************BATCH EXECUTION ROUTINE *****************************************************************************************************************
  private static String cshQuote(String s){
    // Wraps the value in single quotes and turns each embedded quote into '\'' so it reaches the
    // command unchanged: it's becomes 'it'\''s'; a null argument becomes 'null'.
    return "'" + String.valueOf(s).replace("'", "'\\''") + "'";
  }

  /**
   * Every caller passes text ending in a newline, and only that last character is left out, so the
   * file ends at "exit" or "#"; exec must be non-empty or the length of -1 throws.
   */
  void writeOutShellScript(String fn, String exec){
    // ---------------------------------------------------------*
    try {
      // Truncates any existing file of that name; the text is encoded in the platform default
      // charset.
      FileOutputStream f_out_csh = new FileOutputStream(fn);
      Writer f_out_Writer = new BufferedWriter(new OutputStreamWriter(f_out_csh));
      char[] exec_ch = exec.toCharArray();
      //***** WRITE THE SCRIPT, LEAVING OUT ITS LAST CHARACTER************************************************************************************************
      try{
        // I/O errors here and on opening are caught and ignored, so the run that follows uses
        // whatever file is then on disk.
        f_out_Writer.write(exec_ch, 0, exec.length()-1);
        f_out_Writer.flush();
        f_out_Writer.close();
      }
      catch(IOException inerr) {}
    } //END OF TRY **********************
      catch (IOException exerr) {}
      // *************************************************************************************************************************
  } // END OF FUNCTION WRITE OUT SHELL SCRIPT********************************************************************************************************************

// **********BATCH EXECUTE SHELL SCRIPT FUNCTION*****************************************************************************************************************
  int runShellScript(String commandLine){
    // Starts at 0, so an interrupted wait still reports success.
    int return_code = 0;
    Runtime runtime = Runtime.getRuntime();
    // ----------------------------------------------------------------
    System.out.println("Executing: " + commandLine);	//Java equivalent of perl "print" or C "printf"
    // ---------------------------------------------------------*
      try{
        // The command is split on whitespace with no shell, so the script path inside it must not
        // contain spaces.
        Process process = runtime.exec(commandLine);
        // Blocks until the script exits, so steps run one after another and each can read the
        // previous step's files.
        try{return_code = process.waitFor();}catch(InterruptedException execerr){System.out.println("Error executing: " + commandLine);}
        System.out.println("Return Code: " + return_code);	//Java equivalent of perl "print" or C "printf"
       }
      catch(IOException runerr){
        // -1 stands for a process that could not be started, which is distinct from any exit
        // status the script returns.
        System.out.println("Error executing: " + commandLine);return -1;
      }
              // ---------------------------------------------------------*
    return return_code;
  } // END runShellScript

}	// END OF CLASS NORMALIZATION_GUI
