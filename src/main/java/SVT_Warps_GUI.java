/*
 * Builds an AWT form that gathers dimensions, thresholds, parameter counts and file picks. It then
 * drives external registration tools by writing each shell command into a csh script beside the
 * input data and running it to completion. action() stores the picked paths and derives the
 * per-volume intermediate, output and transform names, while handleEvent() routes the two warp
 * buttons. The first warp handler parses the fields into shared fields and aligns each volume to
 * the reference. The second reuses those fields to average, optionally mask, register the average
 * to a template, combine transforms and reslice each volume, so inputs are picked first and the
 * first warp runs before the second.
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
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;

/**
 * Holds every widget and all workflow state as instance fields; the handlers communicate only
 * through these fields, so which handler ran last decides what each field holds.
 */
public class SVT_Warps_GUI extends Frame
{
  /**
   * Loop counter kept as a field and shared by both warp handlers; each loop resets it to 0 before
   * use.
   */
  int ii;
  /**
   * Length of every per-volume name array; the one-based index typed for an input pick, minus one,
   * addresses these arrays, so indices 1 to 200 map to slots 0 to 199.
   */
  int Max_Num_Files = 200;
  /**
   * Capacity of each character buffer that holds a path; the copy loops write up to length-4
   * characters of a chosen path into these buffers.
   */
  int Max_Num_Char = 2000;
  /**
   * Has two meanings: action() stores the zero-based slot of the current input pick here, and
   * Button_Warp1_Clicked overwrites it with the parsed index field, which it then uses as the
   * count of slots in its suffix loop.
   */
  int index = 0;
  public PrintStream exec_out;
  /**
   * Set by each input pick to the chosen file's directory; every batch script is written as this
   * directory plus a fixed script name, so it is null until the first input pick.
   */
  String command, exec, string1, input_string, str_temp, directory_input_file;

  /**
   * Tool base directories; commands are built by plain string concatenation, so each path must end
   * with a slash.
   */
  String SVT_exec_dir = "/data/warp/svt_warp/SVT5_2.dir/";
  String air_dir = "/data/warp/AIR3.0/";
  String MINC_exec_dir = "/data/icbm/home/users/icbm/MNI/bin.sgi/";
  Label Label_Thresh, Label0, Label01, Label02, Label_data_type, Label_numVols, Label1, Label_data_numVols, Label_DataThresh, Label_RefThresh;
  Button File_Input, File_Ref, File_Log, Button_Mask, Button_Warp1, Button_Warp2, Quit, Help;
  List ListBox0;
  TextField TextBox0;
  TextArea input_text0, input_text03, input_text1, input_text2, input_text3, input_text4, input_text5, input_text6, input_text01, input_text02, input_text03a;
// Components for SVT-Specific stuff
  String[] input_file_name = new String [Max_Num_Files];
  String ref_file_name;
  /**
   * Parsed by Button_Warp1_Clicked and read again by Button_Warp2_Clicked; until a warp-1 click
   * parses them they are 0, so the warp-2 loops over TotNumVol would run zero times.
   */
  int returncode, warp1, warp2, TotNumVol, data_thresh, ref_thresh, A_bar_thresh;
  int byte_size = 8, i;
  /**
   * Replaced on each warp-1 click with the data-type field's text as a char array.
   */
  char[] data_type = new char[1];
  int X_size, Y_size, Z_size;
  String temp_str, str1, str2, str3, str4, str5, str6, str_TotNumVol, str_data_type, str_data_thresh, str_ref_thresh, str_index, str_warp1, str_warp2, str_A_bar_thresh;
  String[] output_file_name = new String [Max_Num_Files];
  String[] fn_intermed = new String [Max_Num_Files];
  /**
   * mask_file_name stays null until a mask is picked, and warp 2 runs its masking step only when
   * it is non-null.
   */
  String fn_header, log_file_name, mask_file_name, fn_minc;
  String[] name_warp1 = new String [Max_Num_Files];
  /**
   * Second-transform name, reset to './A_bar_2_Avg.' when slot 1 is picked and given its 'air' or
   * 'warp' suffix by warp 1.
   */
  String name_warp2;
  String[] name_warp_comb = new String [Max_Num_Files];
  /**
   * Per-slot character copies of the picked input path without its last four characters; action()
   * gives a slot a fresh zero-filled row before copying, then builds the matching String array
   * from it.
   */
  char[][] ch_input_file_name = new char [Max_Num_Files][Max_Num_Char];
  char[][] ch_output_file_name = new char [Max_Num_Files][Max_Num_Char];
  char[][] ch_fn_intermed = new char [Max_Num_Files][Max_Num_Char];
  char[] ch_ref_file_name = new char [Max_Num_Char];
  char[][] ch_name_warp1 = new char [Max_Num_Files][Max_Num_Char];
  /**
   * Character form of name_warp2, refreshed whenever warp 1 appends the transform suffix.
   */
  public char[] ch_name_warp2= new char[Max_Num_Char];
  char[][] ch_name_warp_comb = new char [Max_Num_Files][Max_Num_Char];
  char[] ch_fn_header = new char [Max_Num_Char];
  char[] ch_fn_minc = new char [Max_Num_Char];
  Image LONI_logo, SVT_logo;
  /**
   * Field initializers run in declaration order, so SVT_exec_dir is already set when this logo
   * path is built from it.
   */
  final String fileSVT_logo = SVT_exec_dir+"GUI_SVT_5_2.dir/SVT_SSS.gif";
  /**
   * Parent frame passed to every FileDialog opened by action().
   */
  Frame thisForm = this;

// Constructor
  public SVT_Warps_GUI()
  {
    // Sets the frame title; the rest of the constructor places each widget by absolute pixel
    // position.
    super("SVT Volume Registration by AIR (Step 3)");
    // With a null layout, each component's setLocation/setSize below is its final geometry, so
    // moving a widget means editing its coordinates by hand within the 700 by 740 frame.
    setLayout(null);
    setLocation(215, 120);
    setSize(700,740);
    setBackground(new Color(19, 94, 94));
    setForeground(new Color(255, 255, 255));
    setFont(new Font("Times New Roman", Font.BOLD, 12));
    setEnabled(true);
    // The frame is shown before its children are added; each child is enabled and made visible as
    // it is added.
    setVisible(true);
      // Set up the labels to be placed on the form
    Label0 = new Label("Sub-Volume Thresholding (SVT)", Label.CENTER );
    Label0.setLocation(190, 40);
    Label0.setSize(320, 25);
    Label0.setBackground(new Color(19, 94, 94));
    Label0.setForeground(new Color(255, 255, 255));
    Label0.setFont(new Font("Times New Roman", Font.BOLD, 14));
    Label0.setEnabled(true);
    Label0.setVisible(true);
    add(Label0);

    Label01 = new Label("This GUI Allows You to Register", Label.CENTER );
    Label01.setLocation(120, 65);
    Label01.setSize(450, 30);
    Label01.setBackground(new Color(19, 94, 94));
    Label01.setForeground(new Color(255, 255, 255));
    Label01.setFont(new Font("Times New Roman", Font.BOLD, 14));
    Label01.setEnabled(true);
    Label01.setVisible(true);
    add(Label01);

    Label02 = new Label("Your Data in ICBM 'avg305' Space", Label.CENTER );
    Label02.setLocation(85, 90);
    Label02.setSize(520, 30);
    Label02.setBackground(new Color(19, 94, 94));
    Label02.setForeground(new Color(255, 255, 255));
    Label02.setFont(new Font("Times New Roman", Font.BOLD, 14));
    Label02.setEnabled(true);
    Label02.setVisible(true);
    add(Label02);

  // Underscore-filled label used as a horizontal rule under the heading; a matching one sits at y
  // = 510.
  Label Label_divider_top = new Label("________________________________________________________________", Label.CENTER);
  Label_divider_top.setLocation(20, 100);
  Label_divider_top.setSize(660, 35);
  Label_divider_top.setBackground( new Color(19, 94, 94));
  Label_divider_top.setForeground( new Color(255, 255, 255));
  Label_divider_top.setEnabled(true);
  Label_divider_top.setVisible(true);
  add(Label_divider_top);

  Label_numVols = new Label("Tot Num of Volumes", Label.CENTER );
  Label_numVols.setLocation(60, 150);
  Label_numVols.setSize(200, 30);
  Label_numVols.setBackground(new Color(19, 94, 94));
  Label_numVols.setForeground(new Color(255, 255, 255));
  Label_numVols.setFont(new Font("Times New Roman", Font.BOLD, 14));
  Label_numVols.setEnabled(true);
  Label_numVols.setVisible(true);
   add(Label_numVols);

      // Set up other text fields to be placed on the form
  input_text0 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
  input_text0.setLocation(270, 150);
  input_text0.setSize(40, 35);
  input_text0.setBackground(new Color(192, 192, 192));
  input_text0.setForeground(new Color(0, 0, 0));
  input_text0.setFont(new Font("Times New Roman", Font.BOLD, 10));
  input_text0.setEnabled(true);
  input_text0.setVisible(true);
   add(input_text0);

  Label_data_type = new Label("Data Type: P(et) or M(ri)", Label.CENTER);
  Label_data_type.setLocation(330, 150);
  Label_data_type.setSize(240, 30);
  Label_data_type.setBackground( new Color(19, 94, 94));
  Label_data_type.setForeground( new Color(255, 255, 255));
  Label_data_type.setFont(new Font("Times New Roman", Font.BOLD, 14));
  Label_data_type.setEnabled(true);
  Label_data_type.setVisible(true);
  add(Label_data_type);

  // Data-type field; the warp-1 handler stores its text in data_type.
  input_text01 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
  input_text01.setLocation(620, 150);
  input_text01.setSize(40, 35);
  input_text01.setBackground(new Color(192, 192, 192));
  input_text01.setForeground(new Color(0, 0, 0));
  input_text01.setFont(new Font("Times New Roman", Font.BOLD, 10));
  input_text01.setEnabled(true);
  input_text01.setVisible(true);
  add(input_text01);

  Label_Thresh = new Label("Warp Threshold Values", Label.CENTER);
  Label_Thresh.setLocation(40, 180);
  Label_Thresh.setSize(220, 30);
  Label_Thresh.setBackground( new Color(19, 94, 94));
  Label_Thresh.setForeground( new Color(255, 255, 255));
  Label_Thresh.setFont(new Font("Times New Roman", Font.BOLD, 14));
  Label_Thresh.setEnabled(true);
  Label_Thresh.setVisible(true);
  add(Label_Thresh);

  Label_DataThresh = new Label("Data", Label.CENTER);
  Label_DataThresh.setLocation(30, 210);
  Label_DataThresh.setSize(60, 30);
  Label_DataThresh.setBackground( new Color(19, 94, 94));
  Label_DataThresh.setForeground( new Color(255, 255, 255));
  Label_DataThresh.setFont(new Font("Times New Roman", Font.BOLD, 14));
  Label_DataThresh.setEnabled(true);
  Label_DataThresh.setVisible(true);
  add(Label_DataThresh);

  // Data threshold, prefilled with 55; passed as -t2 to each first alignment and as the threshold
  // argument of the averaging program.
  input_text02 = new TextArea("55", 1, 20, TextArea.SCROLLBARS_NONE);
  input_text02.setLocation(35, 240);
  input_text02.setSize(40, 35);
  input_text02.setBackground(new Color(192, 192, 192));
  input_text02.setForeground(new Color(0, 0, 0));
  input_text02.setFont(new Font("Times New Roman", Font.BOLD, 10));
  input_text02.setEnabled(true);
  input_text02.setVisible(true);
  add(input_text02);

  Label_RefThresh = new Label("Ref/Target", Label.CENTER);
  Label_RefThresh.setLocation(105, 210);
  Label_RefThresh.setSize(100, 30);
  Label_RefThresh.setBackground( new Color(19, 94, 94));
  Label_RefThresh.setForeground( new Color(255, 255, 255));
  Label_RefThresh.setFont(new Font("Times New Roman", Font.BOLD, 14));
  Label_RefThresh.setEnabled(true);
  Label_RefThresh.setVisible(true);
  add(Label_RefThresh);

  // Reference threshold, prefilled with 55; passed as -t1 to each first alignment.
  input_text03 = new TextArea("55", 1, 20, TextArea.SCROLLBARS_NONE);
  input_text03.setLocation(140, 240);
  input_text03.setSize(40, 35);
  input_text03.setBackground(new Color(192, 192, 192));
  input_text03.setForeground(new Color(0, 0, 0));
  input_text03.setFont(new Font("Times New Roman", Font.BOLD, 10));
  input_text03.setEnabled(true);
  input_text03.setVisible(true);
  add(input_text03);

  // The Label_RefThresh field is reassigned here, so after construction it refers to this
  // A_bar_avg label; the earlier Ref/Target label stays on the form.
  Label_RefThresh = new Label("A_bar_avg", Label.CENTER);
  Label_RefThresh.setLocation(225, 210);
  Label_RefThresh.setSize(100, 30);
  Label_RefThresh.setBackground( new Color(19, 94, 94));
  Label_RefThresh.setForeground( new Color(255, 255, 255));
  Label_RefThresh.setFont(new Font("Times New Roman", Font.BOLD, 14));
  Label_RefThresh.setEnabled(true);
  Label_RefThresh.setVisible(true);
  add(Label_RefThresh);

  // Average threshold, prefilled with 55; passed as -t2 when the average is aligned to the
  // template, where -t1 is a fixed 10.
  input_text03a = new TextArea("55", 1, 20, TextArea.SCROLLBARS_NONE);
  input_text03a.setLocation(250, 240);
  input_text03a.setSize(40, 35);
  input_text03a.setBackground(new Color(192, 192, 192));
  input_text03a.setForeground(new Color(0, 0, 0));
  input_text03a.setFont(new Font("Times New Roman", Font.BOLD, 10));
  input_text03a.setEnabled(true);
  input_text03a.setVisible(true);
  add(input_text03a);

  Label Label_RefDims = new Label("Reference Vol Dimensions", Label.CENTER);
  Label_RefDims.setLocation(350, 220);
  Label_RefDims.setSize(230, 30);
  Label_RefDims.setBackground( new Color(19, 94, 94));
  Label_RefDims.setForeground( new Color(255, 255, 255));
  Label_RefDims.setFont(new Font("Times New Roman", Font.BOLD, 12));
  Label_RefDims.setEnabled(true);
  Label_RefDims.setVisible(true);
  add(Label_RefDims);

  Label Label_XSize = new Label("X Size", Label.CENTER);
  Label_XSize.setLocation(340, 250);
  Label_XSize.setSize(60, 30);
  Label_XSize.setBackground( new Color(19, 94, 94));
  Label_XSize.setForeground( new Color(255, 255, 255));
  Label_XSize.setFont(new Font("Times New Roman", Font.BOLD, 12));
  Label_XSize.setEnabled(true);
  Label_XSize.setVisible(true);
  add(Label_XSize);

  // X dimension of the reference volume; with the Y and Z fields it is passed to the averaging,
  // masking and raw-to-MINC steps, the conversions taking the sizes in Z, Y, X order.
  input_text1 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
  input_text1.setLocation(340, 280);
  input_text1.setSize(50, 35);
  input_text1.setBackground(new Color(192, 192, 192));
  input_text1.setForeground(new Color(0, 0, 0));
  input_text1.setFont(new Font("Times New Roman", Font.BOLD, 10));
  input_text1.setEnabled(true);
  input_text1.setVisible(true);
  add(input_text1);

  Label Label_YSize = new Label("Y Size", Label.CENTER);
  Label_YSize.setLocation(430, 250);
  Label_YSize.setSize(60, 30);
  Label_YSize.setBackground( new Color(19, 94, 94));
  Label_YSize.setForeground( new Color(255, 255, 255));
  Label_YSize.setFont(new Font("Times New Roman", Font.BOLD, 12));
  Label_YSize.setEnabled(true);
  Label_YSize.setVisible(true);
  add(Label_YSize);

  input_text2 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
  input_text2.setLocation(430, 280);
  input_text2.setSize(50, 35);
  input_text2.setBackground(new Color(192, 192, 192));
  input_text2.setForeground(new Color(0, 0, 0));
  input_text2.setFont(new Font("Times New Roman", Font.BOLD, 10));
  input_text2.setEnabled(true);
  input_text2.setVisible(true);
  add(input_text2);

  Label Label_ZSize = new Label("Z Size", Label.CENTER);
  Label_ZSize.setLocation(510, 250);
  Label_ZSize.setSize(60, 30);
  Label_ZSize.setBackground( new Color(19, 94, 94));
  Label_ZSize.setForeground( new Color(255, 255, 255));
  Label_ZSize.setFont(new Font("Times New Roman", Font.BOLD, 12));
  Label_ZSize.setEnabled(true);
  Label_ZSize.setVisible(true);
  add(Label_ZSize);

  input_text3 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
  input_text3.setLocation(510, 280);
  input_text3.setSize(50, 35);
  input_text3.setBackground(new Color(192, 192, 192));
  input_text3.setForeground(new Color(0, 0, 0));
  input_text3.setFont(new Font("Times New Roman", Font.BOLD, 10));
  input_text3.setEnabled(true);
  input_text3.setVisible(true);
  add(input_text3);

  Label Label_IndexOfInput = new Label("Index of Input Volume", Label.CENTER);
  Label_IndexOfInput.setLocation(20, 300);
  Label_IndexOfInput.setSize(200, 30);
  Label_IndexOfInput.setBackground( new Color(19, 94, 94));
  Label_IndexOfInput.setForeground( new Color(255, 255, 255));
  Label_IndexOfInput.setFont(new Font("Times New Roman", Font.BOLD, 12));
  Label_IndexOfInput.setEnabled(true);
  Label_IndexOfInput.setVisible(true);
  add(Label_IndexOfInput);

  // Index field with two roles: before a File_Input click it selects the one-based slot the next
  // picked file fills, and at warp-1 time it is parsed as the number of slots whose transform
  // names get a suffix.
  input_text4 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
  input_text4.setLocation(240, 300);
  input_text4.setSize(50, 35);
  input_text4.setBackground(new Color(192, 192, 192));
  input_text4.setForeground(new Color(0, 0, 0));
  input_text4.setFont(new Font("Times New Roman", Font.BOLD, 10));
  input_text4.setEnabled(true);
  input_text4.setVisible(true);
  add(input_text4);


  Label Label_ForEachIndex = new Label("For Each Index Choose Data File", Label.CENTER);
  Label_ForEachIndex.setLocation(20, 340);
  Label_ForEachIndex.setSize(300, 30);
  Label_ForEachIndex.setBackground( new Color(19, 94, 94));
  Label_ForEachIndex.setForeground( new Color(255, 255, 255));
  Label_ForEachIndex.setFont(new Font("Times New Roman", Font.BOLD, 12));
  Label_ForEachIndex.setEnabled(true);
  Label_ForEachIndex.setVisible(true);
  add(Label_ForEachIndex);

  // Input-file button; action() reads the index field first and rejects values below 1 before
  // opening the dialog.
  File_Input = new Button("Select Input Binary Data");
  File_Input.setLocation(30, 370);
  File_Input.setSize(280, 36);
  File_Input.setBackground(new Color(192, 192, 192));
  File_Input.setForeground(new Color(0, 0, 0));
  File_Input.setFont(new Font("Dialog", Font.BOLD, 12));
  File_Input.setEnabled(true);
  File_Input.setVisible(true);
  add(File_Input);

  Label Label_ChooseRefVol = new Label("Choose One of Your Vols as", Label.CENTER);
  Label_ChooseRefVol.setLocation(350, 340);
  Label_ChooseRefVol.setSize(300, 30);
  Label_ChooseRefVol.setBackground( new Color(19, 94, 94));
  Label_ChooseRefVol.setForeground( new Color(255, 255, 255));
  Label_ChooseRefVol.setFont(new Font("Times New Roman", Font.BOLD, 12));
  Label_ChooseRefVol.setEnabled(true);
  Label_ChooseRefVol.setVisible(true);
  add(Label_ChooseRefVol);

  // Reference button; the chosen path is the fixed target of every first alignment and the source
  // of the header copied to the average.
  File_Ref = new Button("Reference Functional Volume");
  File_Ref.setLocation(350, 370);
  File_Ref.setSize(280, 36);
  File_Ref.setBackground(new Color(192, 192, 192));
  File_Ref.setForeground(new Color(0, 0, 0));
  File_Ref.setFont(new Font("Dialog", Font.BOLD, 12));
  File_Ref.setEnabled(true);
  File_Ref.setVisible(true);
  add(File_Ref);

  Label Label_FirstParams = new Label("Num of Param's for FIRST registration", Label.CENTER);
  Label_FirstParams.setLocation(20, 420);
  Label_FirstParams.setSize(360, 25);
  Label_FirstParams.setBackground( new Color(19, 94, 94));
  Label_FirstParams.setForeground( new Color(255, 255, 255));
  Label_FirstParams.setFont(new Font("Times New Roman", Font.BOLD, 12));
  Label_FirstParams.setEnabled(true);
  Label_FirstParams.setVisible(true);
  add(Label_FirstParams);

  Label Label_FirstParamsHint = new Label("RAW to Reference Space: 6,7,9,12,15", Label.CENTER);
  Label_FirstParamsHint.setLocation(20, 440);
  Label_FirstParamsHint.setSize(360, 25);
  Label_FirstParamsHint.setBackground( new Color(19, 94, 94));
  Label_FirstParamsHint.setForeground( new Color(255, 255, 255));
  Label_FirstParamsHint.setFont(new Font("Times New Roman", Font.BOLD, 12));
  Label_FirstParamsHint.setEnabled(true);
  Label_FirstParamsHint.setVisible(true);
  add(Label_FirstParamsHint);

  // First-registration count; 6, 7, 9, 12 and 15 are written after -m, and a value at or below 15
  // also makes transform names end in 'air', above 15 in 'warp'.
  input_text5 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
  input_text5.setLocation(480, 420);
  input_text5.setSize(50, 35);
  input_text5.setBackground(new Color(192, 192, 192));
  input_text5.setForeground(new Color(0, 0, 0));
  input_text5.setFont(new Font("Times New Roman", Font.BOLD, 10));
  input_text5.setEnabled(true);
  input_text5.setVisible(true);
  add(input_text5);

  Label Label_SecondParams = new Label("Num of Param's for SECOND registration", Label.CENTER);
  Label_SecondParams.setLocation(20, 470);
  Label_SecondParams.setSize(360, 25);
  Label_SecondParams.setBackground( new Color(19, 94, 94));
  Label_SecondParams.setForeground( new Color(255, 255, 255));
  Label_SecondParams.setFont(new Font("Times New Roman", Font.BOLD, 12));
  Label_SecondParams.setEnabled(true);
  Label_SecondParams.setVisible(true);
  add(Label_SecondParams);

  Label Label_SecondParamsHint = new Label("Reference to ICBM Space: 6,7,9,12,15,30,60,105,168", Label.CENTER);
  Label_SecondParamsHint.setLocation(20, 490);
  Label_SecondParamsHint.setSize(410, 25);
  Label_SecondParamsHint.setBackground( new Color(19, 94, 94));
  Label_SecondParamsHint.setForeground( new Color(255, 255, 255));
  Label_SecondParamsHint.setFont(new Font("Times New Roman", Font.BOLD, 12));
  Label_SecondParamsHint.setEnabled(true);
  Label_SecondParamsHint.setVisible(true);
  add(Label_SecondParamsHint);

  // Second-registration count; 15 or less selects the linear alignment path, while 30, 60, 105 or
  // 168 select the nonlinear one.
  input_text6 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
  input_text6.setLocation(480, 470);
  input_text6.setSize(50, 35);
  input_text6.setBackground(new Color(192, 192, 192));
  input_text6.setForeground(new Color(0, 0, 0));
  input_text6.setFont(new Font("Times New Roman", Font.BOLD, 10));
  input_text6.setEnabled(true);
  input_text6.setVisible(true);
  add(input_text6);

  Label Label_StdOutput = new Label("StdOutput in", Label.CENTER);
  Label_StdOutput.setLocation(560, 440);
  Label_StdOutput.setSize(120, 30);
  Label_StdOutput.setBackground( new Color(19, 94, 94));
  Label_StdOutput.setForeground( new Color(255, 255, 255));
  Label_StdOutput.setFont(new Font("Times New Roman", Font.BOLD, 12));
  Label_StdOutput.setEnabled(true);
  Label_StdOutput.setVisible(true);
  add(Label_StdOutput);

  // Log-file button; the chosen path is stored in log_file_name.
  File_Log = new Button("Log File");
  File_Log.setLocation(580, 470);
  File_Log.setSize(100, 36);
  File_Log.setBackground(new Color(192, 192, 192));
  File_Log.setForeground(new Color(0, 0, 0));
  File_Log.setFont(new Font("Dialog", Font.BOLD, 12));
  File_Log.setEnabled(true);
  File_Log.setVisible(true);
  add(File_Log);

  Label Label_divider_bottom = new Label("________________________________________________________________", Label.CENTER);
  Label_divider_bottom.setLocation(20, 510);
  Label_divider_bottom.setSize(660, 35);
  Label_divider_bottom.setBackground( new Color(19, 94, 94));
  Label_divider_bottom.setForeground( new Color(255, 255, 255));
  Label_divider_bottom.setEnabled(true);
  Label_divider_bottom.setVisible(true);
  add(Label_divider_bottom);

  Label Label_MaskQuestion = new Label("Apply Mask on AVG (A_bar)?", Label.CENTER);
  Label_MaskQuestion.setLocation(200, 540);
  Label_MaskQuestion.setSize(260, 30);
  Label_MaskQuestion.setBackground( new Color(19, 94, 94));
  Label_MaskQuestion.setForeground( new Color(255, 255, 255));
  Label_MaskQuestion.setFont(new Font("Times New Roman", Font.BOLD, 12));
  Label_MaskQuestion.setEnabled(true);
  Label_MaskQuestion.setVisible(true);
  add(Label_MaskQuestion);

  // Mask button; once a mask is picked, warp 2 masks the average and replaces ./A_bar.img with the
  // masked result.
  Button_Mask = new Button("Reference Mask");
  Button_Mask.setLocation(240, 570);
  Button_Mask.setSize(200, 36);
  Button_Mask.setBackground(new Color(192, 192, 192));
  Button_Mask.setForeground(new Color(0, 0, 0));
  Button_Mask.setFont(new Font("Dialog", Font.BOLD, 12));
  Button_Mask.setEnabled(true);
  Button_Mask.setVisible(true);
  add(Button_Mask);

  // Both warp buttons are intercepted in handleEvent() rather than in action().
  Button_Warp1 = new Button("Warp to Ref Space");
  Button_Warp1.setLocation(230, 620);
  Button_Warp1.setSize(200, 36);
  Button_Warp1.setBackground(new Color(192, 192, 192));
  Button_Warp1.setForeground(new Color(0, 0, 0));
  Button_Warp1.setFont(new Font("Dialog", Font.BOLD, 12));
  Button_Warp1.setEnabled(true);
  Button_Warp1.setVisible(true);
  add(Button_Warp1);

  Button_Warp2 = new Button("(Final) Warp to ICBM Space");
  Button_Warp2.setLocation(200, 660);
  Button_Warp2.setSize(280, 36);
  Button_Warp2.setBackground(new Color(192, 192, 192));
  Button_Warp2.setForeground(new Color(0, 0, 0));
  Button_Warp2.setFont(new Font("Dialog", Font.BOLD, 12));
  Button_Warp2.setEnabled(true);
  Button_Warp2.setVisible(true);
  add(Button_Warp2);

  Quit = new Button("Quit Warping");
  Quit.setLocation(520, 660);
  Quit.setSize(120, 36);
  Quit.setBackground(new Color(192, 192, 192));
  Quit.setForeground(new Color(0, 0, 0));
  Quit.setFont(new Font("Times New Roman", Font.BOLD, 12));
  Quit.setEnabled(true);
  Quit.setVisible(true);
  add(Quit);

  Help = new Button("SVT Help");
  Help.setLocation(520, 580);
  Help.setSize(120, 36);
  Help.setBackground(new Color(192, 192, 192));
  Help.setForeground(new Color(0, 0, 0));
  Help.setFont(new Font("Times New Roman", Font.BOLD, 12));
  Help.setEnabled(true);
  Help.setVisible(true);
  add(Help);

// Load the SVT logo image
      SVT_logo = Toolkit.getDefaultToolkit().getImage(fileSVT_logo);
      addWindowListener(new SVTWarpsGUIClosure());

    }
//-----------------------------------------------------------------
    void Button_Warp1_Clicked(Event event)
    {
        // Reads every field as raw text with nothing trimmed, so a trailing newline typed into a
        // field stays in the string.
        str1 = input_text1.getText();
        str2 = input_text2.getText();
        str3 = input_text3.getText();
        str_index = input_text4.getText();
        str_warp1 = input_text5.getText();
        str_warp2 = input_text6.getText();
        str_TotNumVol = input_text0.getText();
        str_data_type = input_text01.getText();
        data_type = str_data_type.toCharArray();
        str_data_thresh = input_text02.getText();
        str_ref_thresh = input_text03.getText();
        str_A_bar_thresh = input_text03a.getText();

     // These checks only warn and do not stop the handler. Integer.parseInt below rejects the same
     // trailing newline with NumberFormatException, which the catch at the end turns into an early
     // return.
     if (str_TotNumVol.endsWith("\n"))
        {
          Warning1 w = new Warning1("Can't Have Newline and Tab Characters", 360, 100);
          w.show();
        }
     if (str_data_thresh.endsWith("\n"))
        {
          Warning1 w = new Warning1("Can't Have Newline and Tab Characters", 360, 100);
          w.show();
        }
     if (str_ref_thresh.endsWith("\n"))
        {
          Warning1 w = new Warning1("Can't Have Newline and Tab Characters", 360, 100);
          w.show();
        }
     if (str_A_bar_thresh.endsWith("\n"))
        {
          Warning1 w = new Warning1("Can't Have Newline and Tab Characters", 360, 100);
          w.show();
        }
     if (str1.endsWith("\n"))
        {
          Warning1 w = new Warning1("Can't Have Newline and Tab Characters", 360, 100);
          w.show();
        }
     if (str2.endsWith("\n"))
        {
          Warning1 w = new Warning1("Can't Have Newline and Tab Characters", 360, 100);
          w.show();
        }
     if (str3.endsWith("\n"))
        {
          Warning1 w = new Warning1("Can't Have Newline and Tab Characters", 360, 100);
          w.show();
        }
     if (str_index.endsWith("\n"))
        {
          Warning1 w = new Warning1("Can't Have Newline and Tab Characters", 360, 100);
          w.show();
        }
     if (str_warp1.endsWith("\n"))
        {
          Warning1 w = new Warning1("Can't Have Newline and Tab Characters", 360, 100);
          w.show();
        }
     if (str_warp2.endsWith("\n"))
        {
          Warning1 w = new Warning1("Can't Have Newline and Tab Characters", 360, 100);
          w.show();
        }


   try
     {
      // All ten parses must succeed before any command is built; a blank Z field, for example,
      // throws and ends the handler, while fields parsed before the failure keep their new values.
      X_size = Integer.parseInt(str1);
      Y_size = Integer.parseInt(str2);
      Z_size = Integer.parseInt(str3);
      index = Integer.parseInt(str_index);
      warp1 = Integer.parseInt(str_warp1);
      warp2 = Integer.parseInt(str_warp2);
      TotNumVol = Integer.parseInt(str_TotNumVol);
      data_thresh = Integer.parseInt(str_data_thresh);
      ref_thresh = Integer.parseInt(str_ref_thresh);
      A_bar_thresh = Integer.parseInt(str_A_bar_thresh);

      // A mismatch only warns; the suffix loop below runs over index entries while the alignment
      // loop runs over TotNumVol, so both counts should equal the number of picked slots.
      if (index !=TotNumVol)
        {
          Warning1 w = new Warning1("Be Careful-Tot Num Vols MUST==Num Vols you enter!", 480, 100);
          w.show();
        }
      // Append the "air" or "warp" suffix to the combined warp names when it is missing
     if (warp1 <= 15)
        {
          // Each slot below index needs a name from a File_Input pick; an unpicked slot leaves
          // name_warp_comb null, and its length() call throws the NullPointerException caught at
          // the end.
          for(ii=0;ii<index;++ii)
             {
               // Tests the last three characters of the character copy, positioned by the String's
               // length; when they already read 'air' nothing is appended, so repeated clicks add
               // the suffix only once.
               if ((ch_name_warp_comb[ii][name_warp_comb[ii].length() -3] !='a')||(ch_name_warp_comb[ii][name_warp_comb[ii].length() -2] !='i')||(ch_name_warp_comb[ii][name_warp_comb[ii].length() -1] !='r'))
                 {
                   name_warp_comb[ii] += "air";
                   ch_name_warp_comb[ii] = name_warp_comb[ii].toCharArray();
                 }
             }
          // name_warp2 gets its suffix without a check; picking slot 1 again resets it to the bare
          // stem.
          name_warp2 += "air";
          ch_name_warp2 = name_warp2.toCharArray();
        }
     else
        {
          for(ii=0;ii<index;++ii)
          {
            // Same test for the four-letter 'warp' suffix, taken when warp1 is above 15.
            if ((ch_name_warp_comb[ii][name_warp_comb[ii].length() -4] !='w')||(ch_name_warp_comb[ii][name_warp_comb[ii].length() -3] !='a')||(ch_name_warp_comb[ii][name_warp_comb[ii].length() -2] !='r')||(ch_name_warp_comb[ii][name_warp_comb[ii].length() -1] !='p'))
              {
                name_warp_comb[ii] += "warp";
                ch_name_warp_comb[ii] = name_warp_comb[ii].toCharArray();
              }
          }
          name_warp2 += "warp";
          ch_name_warp2 = name_warp2.toCharArray();
        }

    System.out.println("Calling 'AIR: alignlinear' through a 'system' call... \n");
    // Runs one alignlinear per volume with the reference, the volume and its name_warp1 output
    // quoted by cshQuote; warp1 = 12 with both thresholds 55 gives '... -m 12  -t1 55 -t2 55 -x 1
    // -q '.
    for(ii=0;ii<TotNumVol;++ii)
        {
          exec = air_dir + "alignlinear ";

          exec += cshQuote(ref_file_name) + " " + cshQuote(input_file_name[ii]) + " " + cshQuote(name_warp1[ii]);


          exec += " -m ";
          // Only 6, 7, 9, 12 and 15 add a number after -m; the ifs are independent tests, and at
          // most one can match.
          if (warp1 == 6)
            exec += "6 ";
          if (warp1 == 7)
            exec += "7 ";
          if (warp1 == 9)
            exec += "9 ";
          if (warp1 == 12)
            exec += "12 ";
          if (warp1 == 15)
            exec += "15 ";

          exec += " -t1 ";
          // The int thresholds are concatenated, so their decimal text goes into the command.
          exec += ref_thresh;
          exec += " -t2 ";
          exec += data_thresh;
          exec += " -x 1 -q ";

        try
         {

           // The script is directory_input_file plus 'batch_warp1' and is overwritten for each
           // volume; this works because the previous run has already been waited for when the loop
           // writes again.
           BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(directory_input_file+"batch_warp1")));
           // The script holds a '#' line, the command, then '#', 'date', '#' and 'exit' lines;
           // writing length-1 characters drops only the final newline after 'exit'.
           exec = "#\n"+ exec;
           exec += "\n#\ndate\n#\nexit\n";
           char[] ch_exec =exec.toCharArray();
           try
            {
              // Open and write failures are caught with no message, and csh then runs whatever
              // file is on disk.
              out.write(ch_exec, 0, exec.length()-1);
              out.flush();
              out.close();
            }
           catch(IOException io){}
          }
         catch(IOException ioEx){}

         // csh starts in the JVM's working directory, so relative paths such as ./A_bar.img in
         // later scripts resolve there rather than in directory_input_file.
         exec = "csh " + directory_input_file+"batch_warp1";
         System.out.println( "Executing: " + exec );
         Runtime rt = Runtime.getRuntime();
         try
          {
            Process p = rt.exec( exec );
            try{
                  // waitFor blocks the AWT event thread until the script exits, so the window
                  // stays unresponsive meanwhile; if interrupted, the printed returncode is the
                  // previous value.
                  returncode = p.waitFor();
                }
                catch( InterruptedException ic )
                {
                  System.out.println( "Error executing: " + exec);
                }
             System.out.println( "Return Code: " + returncode );
           }
             catch( IOException ie )
             {
               System.out.println( "Error executing: " + exec);
             }

        }


     }
     catch (NullPointerException | NumberFormatException e)
     {
       // In this flow these exceptions come from parsing or the suffix loop, both before the
       // alignment loop, so on this path no alignment has run and no completion notice is shown.
       System.out.println("Bad News: SOMETHING'S WRONG IN Warping into Reference Space!");
       return;
     }

        // Reached after every volume's script has run, whatever the return codes; failures show
        // only in the printed codes.
        System.out.println("Done Warping into Reference Space!\n");
        Warning1 w = new Warning1("Done Warping into Reference Space!", 360, 100);
        w.show();

}

    //-----------------------------------------------------------------
    void Button_Warp2_Clicked(Event event)
    {
      // Parses no field itself. It depends on TotNumVol, the sizes, the thresholds, warp2 and the
      // suffixed names left by the last successful warp-1 click, and on the picked paths.
      System.out.println("Calling 'AIR: alignlinear' through a 'system' call... \n");
      for(ii=0;ii<TotNumVol;++ii)
        {

          // Reslices each volume with its first transform into fn_intermed[ii], the intermediate
          // files the averaging step reads next.
          exec = air_dir + "reslice ";
          exec += cshQuote(name_warp1[ii]) + " " + cshQuote(fn_intermed[ii]) + " -o -n 1 -k ";

           try
            {

              BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(directory_input_file+"batch_reslice")));
              exec = "#\n"+ exec;
              exec += "\n#\ndate\n#\nexit\n";
              char[] ch_exec =exec.toCharArray();
              try
               {
                 out.write(ch_exec, 0, exec.length()-1);
                 out.flush();
                 out.close();
               }
              catch(IOException io){}
             }
            catch(IOException ioEx){}

           exec = "csh " + directory_input_file+"batch_reslice";
           System.out.println( "Executing: " + exec );
           Runtime rt = Runtime.getRuntime();
           try
            {
              Process p = rt.exec( exec );
              try{
                    returncode = p.waitFor();
                  }
                  catch( InterruptedException ic )
                  {
                    System.out.println( "Error executing: " + exec);
                  }
               System.out.println( "Return Code: " + returncode );
             }
               catch( IOException ie )
               {
                 System.out.println( "Error executing: " + exec);
               }



        }

// vvvvvvv AVERAGE all the volumes in the reference space and write the results in ./A_bar.img vvvvvvvvvv

      exec = SVT_exec_dir + "myAverageVol ";
      // For example, 3 volumes of 128 x 128 x 64 with data threshold 55 give 'myAverageVol 3 128
      // 128 64 55' followed by the three quoted intermediates and the output ./A_bar.img.
      exec += TotNumVol + " " + X_size + " " +  Y_size + " " + Z_size + " ";
      exec += data_thresh + " ";
      for(ii=0;ii<TotNumVol;++ii)
        exec += cshQuote(fn_intermed[ii]) + " ";
      // The average's relative name puts it in the JVM's working directory; every later step
      // refers to it by the same relative name.
      exec += "./A_bar.img ";

        try
         {

           BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(directory_input_file+"batch_average")));
           exec = "#\n"+ exec;
           exec += "\n#\ndate\n#\nexit\n";
           char[] ch_exec =exec.toCharArray();
           try
            {
              out.write(ch_exec, 0, exec.length()-1);
              out.flush();
              out.close();
            }
           catch(IOException io){}
          }
         catch(IOException ioEx){}

       // This script name is reused by the mask and move steps below, each overwriting it before
       // its own run.
       exec = "csh " + directory_input_file+"batch_average";
       System.out.println( "Executing: " + exec );
       // rt is declared here at method scope and reused by every later exec in this handler,
       // whichever branches run.
       Runtime rt = Runtime.getRuntime();
       try
        {
          Process p = rt.exec( exec );
          try{
                returncode = p.waitFor();
              }
              catch( InterruptedException ic )
              {
                System.out.println( "Error executing: " + exec);
              }
           System.out.println( "Return Code: " + returncode );
         }
           catch( IOException ie )
           {
             System.out.println( "Error executing: " + exec);
           }

// ^^^^^^AVERAGE all the volumes in the reference space and write the results in ./A_bar.img ^^^^^^^^
    System.out.println("Done Computing the Average into Reference Space!\n");

    // Masking runs only when a mask was picked; afterwards ./A_bar.img is replaced, so later steps
    // read the masked average under the unchanged name.
    if (mask_file_name != null)
      {
        exec = SVT_exec_dir + "apply_mask ";
        // With 128 x 128 x 64, the command reads 'apply_mask 128 128 64 ./A_bar.img' followed by
        // the quoted mask and the output ./AM_bar.img.
        exec += X_size + " " + Y_size + " " + Z_size + " ";
        exec += "./A_bar.img " + cshQuote(mask_file_name) + " ";
        exec += "./AM_bar.img ";

        try
         {

           BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(directory_input_file+"batch_average")));
           exec = "#\n"+ exec;
           exec += "\n#\ndate\n#\nexit\n";
           char[] ch_exec =exec.toCharArray();
           try
            {
              out.write(ch_exec, 0, exec.length()-1);
              out.flush();
              out.close();
            }
           catch(IOException io){}
          }
         catch(IOException ioEx){}

       exec = "csh " + directory_input_file+"batch_average";
       System.out.println( "Executing: " + exec );
       Runtime rt1 = Runtime.getRuntime();
       try
        {
          Process p = rt1.exec( exec );
          try{
                returncode = p.waitFor();
              }
              catch( InterruptedException ic )
              {
                System.out.println( "Error executing: " + exec);
              }
           System.out.println( "Return Code: " + returncode );
         }
           catch( IOException ie )
           {
             System.out.println( "Error executing: " + exec);
           }
       System.out.println("Done MASKING the Average into Reference Space!\n");


     // The move must follow the masking run; mv -f overwrites the unmasked average without
     // prompting.
     exec = "mv -f ./AM_bar.img ./A_bar.img ";

        try
         {

           BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(directory_input_file+"batch_average")));
           exec = "#\n"+ exec;
           exec += "\n#\ndate\n#\nexit\n";
           char[] ch_exec =exec.toCharArray();
           try
            {
              out.write(ch_exec, 0, exec.length()-1);
              out.flush();
              out.close();
            }
           catch(IOException io){}
          }
         catch(IOException ioEx){}

       exec = "csh " + directory_input_file+"batch_average";
       System.out.println( "Executing: " + exec );
       rt = Runtime.getRuntime();
       try
        {
          Process p = rt.exec( exec );
          try{
                returncode = p.waitFor();
              }
              catch( InterruptedException ic )
              {
                System.out.println( "Error executing: " + exec);
              }
           System.out.println( "Return Code: " + returncode );
         }
           catch( IOException ie )
           {
             System.out.println( "Error executing: " + exec);
           }
// Shown only on the mask path; the unmasked path gets no notice at this point.
Warning1 w = new Warning1("Done Computing & Masking the Average into Reference Space!", 560, 100);
        w.show();
      }

// ^^^^^^^  Next let's copy the reference volume header to the HDR of A_bar and reslice ^^^^^^^^^

 String s="\0";
 // One-character scratch array used as a temporary in the copy loop.
 char[] ch=s.toCharArray();

 // Copies the reference path minus its last four characters from ch_ref_file_name, which action()
 // fills. With no reference picked, ref_file_name is null and this handler has no catch for the
 // resulting NullPointerException.
 for(ii=0;ii<ref_file_name.length()-4;++ii)
     {
       ch[0] = ch_ref_file_name[ii];
       ch_fn_header[ii] = ch[0];
     }
     StringBuffer sfn = new StringBuffer("");  //Constructs a string buffer with no characters in it and an initial capacity of 16 characters.
     // Takes exactly length-4 characters: '/d/ref.img' (10 characters) gives '/d/ref', so the
     // command becomes cp -f '/d/ref.hdr' ./A_bar.hdr and the average gets the reference's header.
     sfn.append(ch_fn_header, 0, ref_file_name.length()-4);
     fn_header = sfn.toString();
     exec = "cp -f ";
     exec += cshQuote(fn_header + ".hdr") + " ";
     exec += "./A_bar.hdr ";

      try
         {

           BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(directory_input_file+"batch_cp")));
           exec = "#\n"+ exec;
           exec += "\n#\ndate\n#\nexit\n";
           char[] ch_exec =exec.toCharArray();
           try
            {
              out.write(ch_exec, 0, exec.length()-1);
              out.flush();
              out.close();
            }
           catch(IOException io){}
          }
         catch(IOException ioEx){}

       exec = "csh " + directory_input_file+"batch_cp";
       System.out.println( "Executing: " + exec );
       try
        {
            Process p = rt.exec( exec );
            try{
                  returncode = p.waitFor();
                }
                catch( InterruptedException ic )
                {
                  System.out.println( "Error executing: " + exec);
                }
             System.out.println( "Return Code: " + returncode );
           }
             catch( IOException ie )
             {
               System.out.println( "Error executing: " + exec);
             }
  System.out.println( "Done Coping the Reference Header file to header file of the Average");

// ^^^^^^^  Next let's copy the reference volume header to the HDR of A_bar and reslice ^^^^^^^^^

     exec = "rawtominc -byte -unsigned -transverse ";
     exec += "-xstep 1 -ystep 1 -zstep 1 ";
     exec += "-xstart 0 -ystart 0 -zstart 0 ";
     exec += "-xdircos 1. 0. 0. -zdircos 0. 0. 1. -ydircos 0. 1. 0. ";
     exec += "-input ./A_bar.img " + "./A_bar.mnc" + " ";
     exec += Z_size + " " + Y_size + " " + X_size + " ";

      try
         {

           BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(directory_input_file+"batch_reslice_A_bar")));
           exec = "#\n"+ exec;
           exec += "\n#\ndate\n#\nexit\n";
           char[] ch_exec =exec.toCharArray();
           try
            {
              out.write(ch_exec, 0, exec.length()-1);
              out.flush();
              out.close();
            }
           catch(IOException io){}
          }
         catch(IOException ioEx){}

       exec = "csh " + directory_input_file+"batch_reslice_A_bar";
       System.out.println( "Executing: " + exec );
       try
        {
          Process p = rt.exec( exec );
          try{
                returncode = p.waitFor();
              }
              catch( InterruptedException ic )
              {
                System.out.println( "Error executing: " + exec);
              }
           System.out.println( "Return Code: " + returncode );
         }
           catch( IOException ie )
           {
             System.out.println( "Error executing: " + exec);
           }

 s="\0";
 ch=s.toCharArray();

 // Fills ch_fn_minc with the reference path's characters before its last four; fn_minc is that
 // buffer's text with '.mnc' appended, the name of the converted reference.
 for(ii=0;ii<ref_file_name.length()-4;++ii)
     {
       ch[0] = ch_ref_file_name[ii];
       ch_fn_minc[ii] = ch[0];
     }
     StringBuffer sf = new StringBuffer("");  //Constructs a string buffer with no characters in it and an initial capacity of 16 characters.
     sf.append(ch_fn_minc);
     fn_minc = sf.toString();
     fn_minc += ".mnc";

     // Converts the reference volume with the same options as the average, so both MINC files use
     // the dimensions from X_size, Y_size and Z_size.
     exec = "rawtominc -byte -unsigned -transverse ";
     exec += "-xstep 1 -ystep 1 -zstep 1 ";
     exec += "-xstart 0 -ystart 0 -zstart 0 ";
     exec += "-xdircos 1. 0. 0. -zdircos 0. 0. 1. -ydircos 0. 1. 0. ";
     exec += "-input " + cshQuote(ref_file_name) + " ";
     exec += cshQuote(fn_minc) + " ";
     exec += Z_size + " " + Y_size + " " + X_size + " ";

      try
         {

           BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(directory_input_file+"batch_reslice_A_bar")));
           exec = "#\n"+ exec;
           exec += "\n#\ndate\n#\nexit\n";
           char[] ch_exec =exec.toCharArray();
           try
            {
              out.write(ch_exec, 0, exec.length()-1);
              out.flush();
              out.close();
            }
           catch(IOException io){}
          }
         catch(IOException ioEx){}

       exec = "csh " + directory_input_file+"batch_reslice_A_bar";
       System.out.println( "Executing: " + exec );
       try
        {
          Process p = rt.exec( exec );
          try{
                returncode = p.waitFor();
              }
              catch( InterruptedException ic )
              {
                System.out.println( "Error executing: " + exec);
              }
           System.out.println( "Return Code: " + returncode );
         }
           catch( IOException ie )
           {
             System.out.println( "Error executing: " + exec);
           }
     // Runs register on the reference and average MINC files; the script, and so this handler,
     // continues only after that program exits.
     exec = MINC_exec_dir + "register ";
     exec += cshQuote(fn_minc) + " ";
     exec += "./A_bar.mnc ";

      try
         {

           BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(directory_input_file+"batch_register")));
           exec = "#\n"+ exec;
           exec += "\n#\ndate\n#\nexit\n";
           char[] ch_exec =exec.toCharArray();
           try
            {
              out.write(ch_exec, 0, exec.length()-1);
              out.flush();
              out.close();
            }
           catch(IOException io){}
          }
         catch(IOException ioEx){}

       exec = "csh " + directory_input_file+"batch_register";
       System.out.println( "Executing: " + exec );
       try
        {
          Process p = rt.exec( exec );
          try{
                returncode = p.waitFor();
              }
              catch( InterruptedException ic )
              {
                System.out.println( "Error executing: " + exec);
              }
           System.out.println( "Return Code: " + returncode );
         }
           catch( IOException ie )
           {
             System.out.println( "Error executing: " + exec);
           }


   // Below we apply AIR warping and produce name_warp2 for resampling into ICBM
    if (warp2 <= 15)
     {
       exec = air_dir + "alignlinear ";
       exec += SVT_exec_dir + "avgedit.img ";
       exec += "./A_bar.img ";
       exec += name_warp2;

       exec += " -m ";
       // For example, warp2 = 12 with average threshold 55 yields '-m 12 -t1 10 -t2 55 -x 1 -q'.
       if (warp2 == 6)
         exec += "6 ";
       else if (warp2 == 7)
         exec += "7 ";
       else if (warp2 == 9)
           exec += "9 ";
       else if (warp2 == 12)
         exec += "12 ";
       else if (warp2 == 15)
         exec += "15 ";
       else
         {
          Warning1 m1 = new Warning1("Warning1, Valid Warping parameters are:6,7,9,12,15,30,60,105,168!", 520, 100);
          m1.show();
         }
       // -t1 is fixed at 10 for the template; only -t2 comes from a field.
       exec += "-t1 ";
       exec += "10";
       exec += " -t2 ";
       exec += A_bar_thresh;
       exec += " -x 1 -q ";

       try
         {

           BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(directory_input_file+"batch_alignlinear")));
           exec = "#\n"+ exec;
           exec += "\n#\ndate\n#\nexit\n";
           char[] ch_exec =exec.toCharArray();
           try
            {
              out.write(ch_exec, 0, exec.length()-1);
              out.flush();
              out.close();
            }
           catch(IOException io){}
          }
         catch(IOException ioEx){}

       exec = "csh " + directory_input_file+"batch_alignlinear";
       System.out.println( "Executing: " + exec );
        try
         {
            Process p = rt.exec( exec );
            try{
                  returncode = p.waitFor();
                }
                catch( InterruptedException ic )
                {
                  System.out.println( "Error executing: " + exec);
                }
             System.out.println( "Return Code: " + returncode );
           }
             catch( IOException ie )
             {
               System.out.println( "Error executing: " + exec);
             }

     }
    else
     {
       exec = air_dir + "align_warp ";
       exec += SVT_exec_dir + "avgedit.img ";
       exec += "./A_bar.img ";
       exec += name_warp2;

       exec += " -m ";
       // Maps each nonlinear count to '1 n'. Arithmetically each count equals 3 x
       // (n+1)(n+2)(n+3)/6, so 60 = 3 x 20 for n = 3 and 168 = 3 x 56 for n = 5.
       if (warp2 == 30)
         exec += "1 2 ";
       else if (warp2 == 60)
         exec += "1 3 ";
       else if (warp2 == 105)
           exec += "1 4 ";
       else if (warp2 == 168)
         exec += "1 5 ";
       else
         {
          Warning1 m1 = new Warning1("Warning1, Valid Warping parameters are:6,7,9,12,15,30,60,105,168!", 520, 100);
          m1.show();
         }
       exec += "-t1 ";
       exec += "10";
       exec += " -t2 ";
       exec += A_bar_thresh;
       // This path passes no -x option, unlike the linear one.
       exec += " -q ";

      try
         {

           BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(directory_input_file+"batch_align_warp")));
           exec = "#\n"+ exec;
           exec += "\n#\ndate\n#\nexit\n";
           char[] ch_exec =exec.toCharArray();
           try
            {
              out.write(ch_exec, 0, exec.length()-1);
              out.flush();
              out.close();
            }
           catch(IOException io){}
          }
         catch(IOException ioEx){}

       exec = "csh " + directory_input_file+"batch_align_warp";
       System.out.println( "Executing: " + exec );
        try
         {
            Process p = rt.exec( exec );
            try{
                  returncode = p.waitFor();
                }
                catch( InterruptedException ic )
                {
                  System.out.println( "Error executing: " + exec);
                }
             System.out.println( "Return Code: " + returncode );
           }
             catch( IOException ie )
             {
               System.out.println( "Error executing: " + exec);
             }

     }
    System.out.print( "Done 2-nd Warping into MNI_avg_305 Space!\n");

    // Picks the reslicing tool with the same warp2 <= 15 test as the alignment above, writing the
    // aligned average as ./A_bar_2_Avg.img.
    exec = air_dir + (warp2 <= 15 ? "reslice " : "reslice_warp ");
    exec += name_warp2 + " ";
    exec += "./A_bar_2_Avg.img ";
    exec += "-o -n 1 -k ";

      try
         {

           BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(directory_input_file+"batch_reslice_A_bar")));
           exec = "#\n"+ exec;
           exec += "\n#\ndate\n#\nexit\n";
           char[] ch_exec =exec.toCharArray();
           try
            {
              out.write(ch_exec, 0, exec.length()-1);
              out.flush();
              out.close();
            }
           catch(IOException io){}
          }
         catch(IOException ioEx){}

       exec = "csh " + directory_input_file+"batch_reslice_A_bar";
       System.out.println( "Executing: " + exec );
       try
        {
          Process p = rt.exec( exec );
          try{
                returncode = p.waitFor();
              }
              catch( InterruptedException ic )
              {
                System.out.println( "Error executing: " + exec);
              }
           System.out.println( "Return Code: " + returncode );
         }
           catch( IOException ie )
           {
             System.out.println( "Error executing: " + exec);
           }

    // Converts the aligned average to ./A_bar_2_Avg.mnc for the check that follows.
    exec = "rawtominc -byte -unsigned -transverse ";
    exec += "-xstep 1 -ystep 1 -zstep 1 ";
    // Fixed start offsets and the fixed size 181 217 181 are used instead of X_size, Y_size and
    // Z_size, so this conversion does not depend on the dimension fields.
    exec += "-xstart -90 -ystart -126 -zstart -72 ";
    exec += "-xdircos 1. 0. 0. -zdircos 0. 0. 1. -ydircos 0. 1. 0. ";
    exec += "-input ./A_bar_2_Avg.img " + "./A_bar_2_Avg.mnc ";
    exec += "181 217 181 ";

      try
         {

           BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(directory_input_file+"batch_reslice_A_bar")));
           exec = "#\n"+ exec;
           exec += "\n#\ndate\n#\nexit\n";
           char[] ch_exec =exec.toCharArray();
           try
            {
              out.write(ch_exec, 0, exec.length()-1);
              out.flush();
              out.close();
            }
           catch(IOException io){}
          }
         catch(IOException ioEx){}

       exec = "csh " + directory_input_file+"batch_reslice_A_bar";
       System.out.println( "Executing: " + exec );
       try
        {
          Process p = rt.exec( exec );
          try{
                returncode = p.waitFor();
              }
              catch( InterruptedException ic )
              {
                System.out.println( "Error executing: " + exec);
              }
           System.out.println( "Return Code: " + returncode );
         }
           catch( IOException ie )
           {
             System.out.println( "Error executing: " + exec);
           }


    // Runs register on the template MINC file and the converted average; the handler waits until
    // it exits.
    exec = MINC_exec_dir + "register ";
    exec += SVT_exec_dir + "avgedit.mnc ";
    exec += "./A_bar_2_Avg.mnc ";

      try
         {

           BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(directory_input_file+"batch_register")));
           exec = "#\n"+ exec;
           exec += "\n#\ndate\n#\nexit\n";
           char[] ch_exec =exec.toCharArray();
           try
            {
              out.write(ch_exec, 0, exec.length()-1);
              out.flush();
              out.close();
            }
           catch(IOException io){}
          }
         catch(IOException ioEx){}

       exec = "csh " + directory_input_file+"batch_register";
       System.out.println( "Executing: " + exec );
       try
        {
          Process p = rt.exec( exec );
          try{
                returncode = p.waitFor();
              }
              catch( InterruptedException ic )
              {
                System.out.println( "Error executing: " + exec);
              }
           System.out.println( "Return Code: " + returncode );
         }
           catch( IOException ie )
           {
             System.out.println( "Error executing: " + exec);
           }

      // returncode here is the result of the last script run, the register step.
      System.out.print("Done Reslicing A_bar (average, in Target-reference space) in 305 ICBM (MNI) space\n Look at the MINC file and approve the registration visually\n If registration is unacceptable go back and determine new ACCURATE thresholding values for your NATIVE data\n Anywhere in the range [20 : 100] for PET/SPECT data\n Output is " + returncode + " (should be zero)!\n");

      Warning1 m1 = new Warning1("Please read Carefully the StdOut printout in your shell!\n", 660, 100);
      m1.show();

    // Perform CombineWarp of the Warp1 and Warp2

    if (warp2 <= 15)
      {
          // Chains each volume's first transform with the shared second one, passing the quoted
          // combined name, 'y', name_warp2, then the quoted name_warp1[ii].
          for (ii=0;ii<TotNumVol;++ii)
              {
               exec = air_dir + "combine_air";
               exec += " " + cshQuote(name_warp_comb[ii]);
               exec += " y ";
               exec += name_warp2 + " ";
               exec += cshQuote(name_warp1[ii]) + " ";

                     try
                       {
                         BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(directory_input_file + "batch_combine_air")));
                         exec = "#\n"+ exec;
                         exec += "\n#\ndate\n#\nexit\n";
                         char[] ch_exec =exec.toCharArray();
                         try
                           {
                             out.write(ch_exec, 0, exec.length()-1);
                             out.flush();
                             out.close();
                            }
                         catch(IOException io){}
                       }
                       catch(IOException ioEx){}

                     exec = "csh " + directory_input_file+"batch_combine_air";
                     System.out.println( "Executing: " + exec );
                     try
                       {
                         Process p = rt.exec( exec );
                         try
                         {
                             returncode = p.waitFor();
                         }
                         catch( InterruptedException ic )
                         {
                           System.out.println( "Error executing: " + exec);
                         }
                         System.out.println( "Return Code: " + returncode );
                        }
                      catch( IOException ie )
                        {
                          System.out.println( "Error executing: " + exec);
                        }
                   }
      }

      else
        {
          for (ii=0;ii<TotNumVol;++ii)
              {
               // The nonlinear path uses combine_warp with an extra 'null' argument after 'y'.
               exec = air_dir + "combine_warp ";
               exec += cshQuote(name_warp_comb[ii]);
               exec += " y null ";
               exec += name_warp2 + " ";
               exec += cshQuote(name_warp1[ii]) + " ";

                 try
                   {
                     BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(directory_input_file + "batch_combine_warp")));
                     exec = "#\n"+ exec;
                     exec += "\n#\ndate\n#\nexit\n";
                     char[] ch_exec =exec.toCharArray();
                     try
                      {
                        out.write(ch_exec, 0, exec.length()-1);
                        out.flush();
                        out.close();
                       }
                     catch(IOException io){}
                    }
                    catch(IOException ioEx){}

                    exec = "csh " + directory_input_file+"batch_combine_warp";
                    System.out.println( "Executing: " + exec );
                    try
                    {
                        Process p = rt.exec( exec );
                        try{
                                returncode = p.waitFor();
                        }
                        catch( InterruptedException ic )
                        {
                          System.out.println( "Error executing: " + exec);
                        }
                        System.out.println( "Return Code: " + returncode );
                    }
                    catch( IOException ie )
                    {
                      System.out.println( "Error executing: " + exec);
                    }
             }

        }
  // --------------------------------Now do the actual reslicing process from 'a to b'-------------------------------------
     if (warp2 <= 15)
       {
          // Applies each combined transform to write output_file_name[ii], the final per-volume
          // results.
          for (ii=0;ii<TotNumVol;++ii)
              {
               exec = air_dir + "reslice ";
               exec += cshQuote(name_warp_comb[ii]) + " ";
               exec += cshQuote(output_file_name[ii]) + " ";
               exec += "-o -n 1 -k ";

                try
                  {
                    BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(directory_input_file + "batch_warp2")));
                    exec = "#\n"+ exec;
                    exec += "\n#\ndate\n#\nexit\n";
                    char[] ch_exec =exec.toCharArray();
                    try
                     {
                       out.write(ch_exec, 0, exec.length()-1);
                       out.flush();
                       out.close();
                      }
                    catch(IOException io){}
                  }
                  catch(IOException ioEx){}

                   exec = "csh " + directory_input_file+"batch_warp2";
                   System.out.println( "Executing: " + exec );
                   try
                    {
                      Process p = rt.exec( exec );
                      try{
                            returncode = p.waitFor();
                          }
                          catch( InterruptedException ic )
                          {
                            System.out.println( "Error executing: " + exec);
                          }
                      System.out.println( "Return Code: " + returncode );
                     }
                       catch( IOException ie )
                       {
                         System.out.println( "Error executing: " + exec);
                       }
                  }
       }
     else
        {
         for (ii=0;ii<TotNumVol;++ii)
           {
             exec = air_dir + "reslice_warp ";
             exec += cshQuote(name_warp_comb[ii]) + " ";
             exec += cshQuote(output_file_name[ii]) + " ";
             // The nonlinear reslice passes '-o -n 1' but not -k.
             exec += "-o -n 1 ";

            try
               {
                 BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(directory_input_file + "batch_reslice_warp")));
                 exec = "#\n"+ exec;
                 exec += "\n#\ndate\n#\nexit\n";
                 char[] ch_exec =exec.toCharArray();
                 try
                   {
                    out.write(ch_exec, 0, exec.length()-1);
                    out.flush();
                    out.close();
                   }
                 catch(IOException io){}
               }
               catch(IOException ioEx){}

               exec = "csh " + directory_input_file+"batch_reslice_warp";
               System.out.println( "Executing: " + exec );
              try
                 {
                   Process p = rt.exec( exec );
                   try{
                         returncode = p.waitFor();
                        }
                        catch( InterruptedException ic )
                        {
                          System.out.println( "Error executing: " + exec);
                        }
                    System.out.println( "Return Code: " + returncode );
                 }
                catch( IOException ie )
                 {
                   System.out.println( "Error executing: " + exec);
                 }

            }
        }
      System.out.print("Done Reslicing all data in ICBM avg_305 Space!\n");

       Warning1 n = new Warning1("Done Reslicing all data in ICBM avg_305 Space!\n", 460, 100);
        n.show();
   }
//------------------------------------------------
  public boolean action(Event event, Object arg)
  {
    // One-character scratch array used as a temporary in the copy loops below.
    char[] ch= "\0".toCharArray();
 // get REFERENCE file name
    if (event.target  == File_Ref)
    {
      // The FileDialog is modal, so show() returns only after the user picks or cancels.
      FileDialog fd = new FileDialog(thisForm, "Input REFERENCE File Name", FileDialog.LOAD);
      fd.show();
      String  file_name_directory = fd.getDirectory();
      ref_file_name = fd.getFile();
      // On cancel getFile() returns null and ref_file_name stays null; otherwise the directory and
      // file name are joined into a full path.
      if( ref_file_name != null) ref_file_name = file_name_directory+ref_file_name;
      if( ref_file_name != null)
        try
        {
          System.out.println("You entered REFERENCE file: "+ref_file_name);
          // Copies the first length-4 characters into ch_ref_file_name, dropping a four-character
          // extension such as '.img'; warp 2 rebuilds the header and MINC names from this buffer.
          for(int kl=0;kl<ref_file_name.length()-4;++kl)
             {
               ch[0] = ref_file_name.charAt(kl);
               ch_ref_file_name[kl] = ch[0];
             }
        }
        catch (Exception e)
        {
          System.out.println(e);
        }
    }
 // get log file name
    if (event.target  == File_Log)
    {
      // Log-file pick; log_file_name receives the joined directory and file name.
      FileDialog fd = new FileDialog(thisForm, "Input REFERENCE File Name", FileDialog.LOAD);
      fd.show();
      String  file_name_directory = fd.getDirectory();
      log_file_name = fd.getFile();
      log_file_name = file_name_directory+log_file_name;
      if( log_file_name != null)
        try
        {
          System.out.println("You entered LOG file: "+log_file_name);
        }
        catch (Exception e)
        {
          System.out.println(e);
        }
        else
             log_file_name = "./SVT_warping.log";
    }
 // get MASK volume file name
    if (event.target  == Button_Mask)
    {
      FileDialog fd = new FileDialog(thisForm, "Input Your MASK Volume", FileDialog.LOAD);
      fd.show();
      String  file_name_directory = fd.getDirectory();
      mask_file_name = fd.getFile();
      // Cancelling sets mask_file_name back to null, which turns the masking step in warp 2 off
      // again.
      if( mask_file_name != null) mask_file_name = file_name_directory+mask_file_name;
      if( mask_file_name != null)
        try
        {
          System.out.println("You entered MASK file: "+mask_file_name);
        }
        catch (Exception e)
        {
          System.out.println(e);
        }
    }


  // Read the volume index and pick the data file for it
    if (event.target  == File_Input)
    {
       str_index = input_text4.getText();

     if (str_index.endsWith("\n"))
        {
          Warning1 w = new Warning1("Can't Have Newline and Tab Characters", 360, 100);
          w.show();
        }
     try
       {
        // Converts the one-based entry to a zero-based slot, so '3' selects slot 2. Values below 1
        // warn and return without a dialog, and non-numeric text prints a message and returns.
        index = Integer.parseInt(str_index)-1;
         if (index < 0)
           {
             Warning1 w = new Warning1("Indexing: [1, ..., Tot_Num_Vols]! ", 360, 100);
             w.show();
             return true;
           }
       }
       catch (NumberFormatException e)
       {
         System.out.println("Bad News: SOMETHING'S WRONG IN 'INDEX'ing!");
         return true;
       }

 // get INPUT file name
      FileDialog fd = new FileDialog(thisForm, "Input File Name", FileDialog.LOAD);
      fd.show();
      String  file_name_directory = fd.getDirectory();
      // The pick fills the slot chosen above; picking the same index again replaces it.
      input_file_name[index] = fd.getFile();
      input_file_name[index] = file_name_directory+input_file_name[index];
      // Each pick overwrites directory_input_file, so the last chosen file's directory is where
      // all batch scripts are written.
      directory_input_file = file_name_directory;

      // The extension check only warns; the four characters stripped below are removed whatever
      // they are.
      if(  (input_file_name[index].charAt(input_file_name[index].length()-3) != 'i')
         ||(input_file_name[index].charAt(input_file_name[index].length()-2) != 'm')
         ||(input_file_name[index].charAt(input_file_name[index].length()-1) != 'g')
        )
        {
          Warning1 w = new Warning1("Your Input Data Files need to have suffices: IMG", 460, 100);
          w.show();
        }
      // Fresh zero-filled rows for this slot keep characters from an earlier, longer pick of the
      // same slot from surviving.
      ch_output_file_name[index] = new char[Max_Num_Char]; ch_fn_intermed[index] = new char[Max_Num_Char];
      ch_name_warp1[index] = new char[Max_Num_Char]; ch_name_warp_comb[index] = new char[Max_Num_Char];
      // Copies the path without its last four characters into all four buffers, so '/d/run2.img'
      // contributes '/d/run2' to each.
      for(int k=0;k<input_file_name[index].length()-4;++k)
        {
          ch[0] = input_file_name[index].charAt(k);
          ch_output_file_name[index][k] = ch[0];
          ch_fn_intermed[index][k] = ch[0];
          ch_name_warp1[index][k] = ch[0];
          ch_name_warp_comb[index][k] = ch[0];
        }
      // Each derived name is its buffer's text, extended with a fixed suffix unless it already
      // ends as tested.
      StringBuffer sb = new StringBuffer("");  //Constructs a string buffer with no characters in it and an initial capacity of 16 characters.
      sb.append(ch_fn_intermed[index]);
      fn_intermed[index] = sb.toString();
      // Intermediate name: '_2_Ref_12p.img' is appended when the text has at least three
      // characters and does not end in 'img'; warp 2 reslices into it and averages from it.
      if ( (fn_intermed[index].length() >=3 )
          &&((fn_intermed[index].charAt(fn_intermed[index].length() - 3) != 'i')
             ||(fn_intermed[index].charAt(fn_intermed[index].length() - 2) != 'm')
             ||(fn_intermed[index].charAt(fn_intermed[index].length() - 1) != 'g')))
        {
          fn_intermed[index] += "_2_Ref_12p.img";
          ch_fn_intermed[index] = fn_intermed[index].toCharArray();
        }
      sb = new StringBuffer("");  //Constructs a string buffer with no characters in it and an initial capacity of 16 characters.
      sb.append(ch_output_file_name[index]);
      output_file_name[index] = sb.toString();
      // Final output name with suffix '_2_Avg.img'; the last loop of warp 2 writes to it.
      if ( (output_file_name[index].length() >=3 )
          &&((output_file_name[index].charAt(output_file_name[index].length() - 3) != 'i')
             ||(output_file_name[index].charAt(output_file_name[index].length() - 2) != 'm')
             ||(output_file_name[index].charAt(output_file_name[index].length() - 1) != 'g')))
        {
          output_file_name[index] += "_2_Avg.img";
          ch_output_file_name[index] = output_file_name[index].toCharArray();
        }

      sb = new StringBuffer("");  //Constructs a string buffer with no characters in it and an initial capacity of 16 characters.
      sb.append(ch_name_warp1[index]);
      name_warp1[index] = sb.toString();
      // First-transform name with suffix '_2_A_ref.air', used as alignlinear's output and read by
      // the reslice and combine steps.
      if ( (name_warp1[index].length() >=3 )
          &&((name_warp1[index].charAt(name_warp1[index].length() - 3) != 'a')
             ||(name_warp1[index].charAt(name_warp1[index].length() - 2) != 'i')
             ||(name_warp1[index].charAt(name_warp1[index].length() - 1) != 'r')))
        {
          name_warp1[index] += "_2_A_ref.air";
          ch_name_warp1[index] = name_warp1[index].toCharArray();
        }

      sb = new StringBuffer("");  //Constructs a string buffer with no characters in it and an initial capacity of 16 characters.
      sb.append(ch_name_warp_comb[index]);
      name_warp_comb[index] = sb.toString();
      // Combined-transform stem ending in '_2_Avg.' with no type; warp 1 later appends 'air' or
      // 'warp' depending on warp1.
      if ( (name_warp_comb[index].length() >= 6 )
          &&((name_warp_comb[index].charAt(name_warp_comb[index].length()-6) != '2')
            ||(name_warp_comb[index].charAt(name_warp_comb[index].length()-4) != 'A')
            ||(name_warp_comb[index].charAt(name_warp_comb[index].length()-3) != 'v')
            ||(name_warp_comb[index].charAt(name_warp_comb[index].length()-2) != 'g')
            ||(name_warp_comb[index].charAt(name_warp_comb[index].length()-1) != '.')
          ))
        {
          name_warp_comb[index] += "_2_Avg.";
          ch_name_warp_comb[index] = name_warp_comb[index].toCharArray();
        }


        // Picking slot 1 resets the second-transform name to its bare stem; warp 1 appends the
        // type suffix to it on each run.
        if (index == 0)
          name_warp2 = "./A_bar_2_Avg." ;
        if ((name_warp2.length() >=4 )&&(index == 0)
            &&((name_warp2.charAt(name_warp2.length() - 4) != 'A')
               ||(name_warp2.charAt(name_warp2.length() - 3) != 'v')
               ||(name_warp2.charAt(name_warp2.length() - 2) != 'g')
               ||(name_warp2.charAt(name_warp2.length() - 1) != '.')))
               {
                 ch_name_warp2 = name_warp2.toCharArray();
               }
          System.out.println("\nInput File ("+ (index+1) + ") is " + input_file_name[index] +"!\n");

            // Returning true marks the event as handled.
            return true;

    }
// Exiting out of Warping

    if (event.target  == Quit)
    {
      System.out.println("Exiting SVT AIR Warping GUI ...");
      // Disposes only this window.
      dispose();
      return true;
    }
// Help request

     else if (event.target  == Help)
    {
      // Prints a help banner, then starts an external browser command on the help page without
      // waiting for it; a failure to start only prints a message.
      System.out.print("\n**************************************************************\n");
      System.out.print("                ___ __    __ _____                            \n");
      System.out.print("               / __)\\ \\  / /(__ __)                           \n");
      System.out.print("               \\__ \\ \\ \\/ /   | |                             \n");
      System.out.print("               (___/  \\__/    |_|                             \n");
      System.out.print("\n");
      System.out.print("For help on executing SVT5.2 refer to the SVT's manual page:\n");
      System.out.print("\t\t http://www.svt.example/SVT.html\n");
      System.out.print("If this does not help please send e-mail to:\n");
      System.out.print("\t\t support@svt.example\n");
      System.out.print("... Auto loading SVT homepage ...\n");
      System.out.print("\n**************************************************************\n");
      command = "netscape http://www.svt.example/SVT.html";
      System.out.println( "Executing: " + command);
      Runtime rt0 = Runtime.getRuntime();
      try {
            rt0.exec(command);
          }
          catch( IOException ie )
          {
            System.out.println( "Error executing: " + command);
          }


      return true;
    }


      // Returning false lets AWT continue default handling for events from other components.
      return false;
  }
//------------------------------------------------
  public boolean handleEvent( Event e )
  {
    // Route the warp buttons to their handlers

  if( (e.target == Button_Warp1) && (e.id == Event.ACTION_EVENT) )
      {
        // Handled here, so the event never reaches super.handleEvent and thus never reaches
        // action(); the call runs on the event thread and returns only after all its scripts
        // finish.
        this.Button_Warp1_Clicked(e);
        return true;
      }
  if( (e.target == Button_Warp2) && (e.id == Event.ACTION_EVENT) )
      {
        this.Button_Warp2_Clicked(e);
        return true;
      }


    // All other events go to the default dispatcher, which passes ACTION_EVENTs on to action().
    return super.handleEvent(e);
  }

 //------------------------------------------------
  private static String cshQuote(String s)
  {
    // String.valueOf turns null into the text 'null', so an unpicked path is quoted as that word
    // rather than throwing.
    String v = String.valueOf(s);
    // Wraps the text in single quotes so csh takes spaces and metacharacters literally; an
    // embedded quote closes, escapes and reopens the quoting, so a'b becomes 'a'\''b'.
    StringBuffer b = new StringBuffer("'");
    for (int k = 0; k < v.length(); ++k)
      {
        char c = v.charAt(k);
        // A newline becomes backslash-newline inside the quotes, the form csh needs to carry a
        // newline in a quoted word.
        if (c == '\'')
          b.append("'\\''");
        else if (c == '\n')
          b.append("\\\n");
        else
          b.append(c);
      }
    b.append("'");
    return b.toString();
  }

 //------------------------------------------------
  public void paint (Graphics g)
  {
     try {
      // Draws the logo at (20, 580), left of the lower buttons; passing this as the observer makes
      // AWT repaint as more image data arrives.
      g.drawImage(SVT_logo, 20, 580,this);
      }
     catch (NullPointerException e) {}

  }

}
