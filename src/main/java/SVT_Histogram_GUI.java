/*
 * Shows a fixed-layout AWT window that collects histogram settings for an image volume, then runs
 * external command-line tools to compute, convert and plot that histogram. handleEvent sends the
 * Compute, Plot and Dump buttons to their own methods and passes every other event to the
 * superclass, which hands action events to action() for the file chooser, dimension entry, Quit
 * and Help. The handlers share state through fields: the chosen file and its directory, the
 * per-dimension size strings, the dimension count and the derived output names. The expected order
 * is to choose a file, enter every dimension size, compute, then plot, because each step reads
 * fields that the earlier one fills. Each external step is written as a small csh script in the
 * input file's directory, and the GUI thread blocks until that script exits.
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

//~ This GUI is supposed to compute the histogram for the test image!

public class SVT_Histogram_GUI extends Frame 
{ 
	int ii;
	/**
	 * Upper bound on dimensions. It sizes str_ds, str_dim_size and dim_size, and the Enter handler
	 * rejects typed indexes outside 1 to this value.
	 */
	int MaxNumDims=10;
	/**
	 * Capacity of the char buffers used to build output names in Comp_Hist_Clicked. If a base path
	 * is longer than this, the copy loop throws ArrayIndexOutOfBoundsException.
	 */
	int Max_Num_Char = 2000;
	int Max_Num_Points = 100;
	int index,index_total,index1,index2;
	/**
	 * Starts at 3 and is replaced by the parsed dimension-count text each time Enter or Compute
	 * Histogram runs.
	 */
	int num_data_dims = 3;
	
	public PrintStream exec_out;
	/**
	 * Scratch strings for the shell command or script text being built. exec and command are
	 * reused by every handler, so they hold only the latest step.
	 */
	String command,exec,exec1,string1,input_string,str_temp;
	/**
	 * Executables and the logo are looked up by plain concatenation with this directory, so it
	 * must end with a slash.
	 */
	String SVT_exec_dir="/data/warp/svt_warp/SVT5_2.dir/";
	String air_dir="/data/warp/AIR3.0/";
	/**
	 * Directory prefix for the minctoraw converter, joined to the program name the same way.
	 */
	String MINC_exec_dir="/data/icbm/home/users/icbm/MNI/bin.sgi/";
	Label Label0,Label01,Label02,Label_Group1,Label_Group2,Label_numVols,Label1,Label_data_numVols,Label_DataThresh,Label_RefThresh;
    Button File_Input1,DumpHist,Enter,SVT_4_2,SVT_5_2,SVT_Simple,File_Hist,Comp_Hist,PlotHist,Quit,Help,Histogram,Simple_SVT,Reset_Points,ResetLineWidth;
    List ListBox0;	
    TextField TextBox0; 
	TextArea input_text_dt,input_text1,input_text2,input_text3a,input_text8,input_text3,input_text4,input_text5,input_text6,input_text7,input_text_ds,input_text_ndd;
	TextArea input_text_le,input_text_re,input_text_nd,input_text_hr,input_text_hl,input_text_i,input_text_nb;
	/**
	 * All four names start empty. The file chooser sets input_file_name to directory plus file,
	 * and Comp_Hist_Clicked derives the other three by stripping the suffix.
	 */
	String input_file_name="",bin_hist_file_name="",ascii_hist_file_name="",str_dt,str_ndd,str_le,str_re,str_nb,str_hr,str_hl,str_i,str_nd,img_file_name="";//file_name: type '*.file'
	/**
	 * Dimension sizes exactly as typed, indexed from zero. Slots that are never entered stay null,
	 * and cshQuote turns them into the text null in the histogram command.
	 */
	String [] str_ds = new String [MaxNumDims]; 
	/**
	 * Directory part returned by the file dialog. Every batch script is written to, and run from,
	 * a path built on it.
	 */
	String directory_input_file;
	int int_dt,int_nb,int_ndd,int_le,int_re,int_hr,int_hl,data_type;
	/**
	 * returncode holds the exit code of the most recently finished external process, and every
	 * handler overwrites it.
	 */
	int returncode,TotNumVol, Dim_Number=3, i;
	String temp_str, str1, str2, str_TotNumVol;
	char[] ch_input_file_name=new char[Max_Num_Char];
	char[] ch_bin_hist_file_name=new char[Max_Num_Char];
	char[] ch_ascii_hist_file_name=new char[Max_Num_Char];
	char[] ch_img_file_name=new char[Max_Num_Char];
	/**
	 * One-character scratch used while copying the name in Comp_Hist_Clicked.
	 */
	char[] ch = new char[1];
	/**
	 * Comp_Hist_Clicked sets M for .mnc, G for .mnc.gz, Z for .mnc.Z, i for .img, g for .img.gz
	 * and z for .img.Z. The value persists between clicks.
	 */
	char[] file_type = new char[1]; //input suffix code: M, G, Z, i, g, z
	Image LONI_logo,SVT_logo;
	/**
	 * Built from SVT_exec_dir during field initialisation. This works only because that field is
	 * declared above, since initialisers run in declaration order.
	 */
	final String fileSVT_logo=SVT_exec_dir+"GUI_SVT_5_2.dir/SVT_SSS.gif";
	String str_index="";
	String [] str_dim_size = new String [MaxNumDims];
	String str_num_dims;
	int [] dim_size = new int [MaxNumDims];
	/**
	 * Keeps a reference to the frame for use as the FileDialog parent inside action().
	 */
	Frame thisForm=this;
     
	/**
	 * Builds the whole window with a null layout, so each control is placed by absolute pixel
	 * position and size, and moving one means editing its setLocation and setSize pair. The text
	 * areas start with usable defaults (data type 4, 3 dimensions, index 1, size 181, histogram 1
	 * to 256 with 256 bins, plot range 1 to 10).
	 */
	public SVT_Histogram_GUI()
    {
		super("SVT Histogram Plotting (Step 6)");
		// With no layout manager, resizing the frame never repositions or resizes the children.
		setLayout( null );
		setLocation( 250, 160 );
		setSize( 640, 760 );
		setBackground(new Color( 19, 94, 94 ));
		setForeground(new Color( 255, 255, 255 ));
		setFont(new Font("Times New Roman", Font.BOLD, 12 ));
		setEnabled(true);
		setVisible(true);
		
        
		Label0 = new Label( "Sub-Volume Thresholding (SVT)", Label.CENTER );
		Label0.setLocation( 150, 40 );
		Label0.setSize( 320, 25 );
		Label0.setBackground(new Color( 19, 94, 94 ));
		Label0.setForeground(new Color( 255, 255, 255 ));
		Label0.setFont(new Font("Times New Roman", Font.BOLD, 14 ));
		Label0.setEnabled(true);
		Label0.setVisible(true);
		add( Label0 );
        
		Label01 = new Label( "Following Statistical Mapping: SVT5.2, SVT4.2 or SVT_Simple", Label.CENTER );
		Label01.setLocation( 20, 65 );
		Label01.setSize( 580, 30 );
		Label01.setBackground(new Color( 19, 94, 94 ));
		Label01.setForeground(new Color( 255, 255, 255 ));
		Label01.setFont(new Font("Times New Roman", Font.BOLD, 14 ));
		Label01.setEnabled(true);
		Label01.setVisible(true);
		add( Label01 );
        
		Label02 = new Label( "Plot Histogram of the SVT Results", Label.CENTER );
		Label02.setLocation( 125, 90 );
		Label02.setSize( 350, 30 );
		Label02.setBackground(new Color( 19, 94, 94 ));
		Label02.setForeground(new Color( 255, 255, 255 ));
		Label02.setFont(new Font("Times New Roman", Font.BOLD, 14 ));
		Label02.setEnabled(true);
		Label02.setVisible(true);
		add( Label02 );
        
		Label Label_line = new Label( "________________________________________________________________", Label.CENTER );
		Label_line.setLocation( 20, 100 );
		Label_line.setSize( 550, 35 );
		Label_line.setBackground(new Color( 19, 94, 94 ));
		Label_line.setForeground(new Color( 255, 255, 255 ));
		Label_line.setEnabled(true);
		Label_line.setVisible(true);
		add( Label_line );

        Label Label_dt = new Label( "Data Type: 1/4 Bytes", Label.CENTER);
		Label_dt.setLocation( 20, 150 );
		Label_dt.setSize( 200, 30 );
		Label_dt.setBackground(new Color( 19, 94, 94 ));
		Label_dt.setForeground(new Color( 255, 255, 255 ));
		Label_dt.setFont(new Font("Times New Roman", Font.BOLD, 14 ));
		Label_dt.setEnabled(true);
		Label_dt.setVisible(true);
		add( Label_dt );
		
		// Data type code. Compute maps 1, 2 and 4 to byte, short and float conversion of MINC
		// input, and any other value skips conversion.
		input_text_dt= new TextArea("4",1,20,TextArea.SCROLLBARS_NONE);
		input_text_dt.setLocation( 90, 180 );
		input_text_dt.setSize( 40, 35 );
		input_text_dt.setBackground(new Color( 192, 192, 192 ));
		input_text_dt.setForeground(new Color( 0, 0, 0 ));
		input_text_dt.setFont(new Font("Times New Roman", Font.BOLD, 10 ));
		input_text_dt.setEnabled(true);
		input_text_dt.setVisible(true);
		add( input_text_dt );
		
        Label Label_ndd = new Label( "Number of Data Dimensions", Label.CENTER );
		Label_ndd.setLocation( 340, 150 );
		Label_ndd.setSize( 260, 30 );
		Label_ndd.setBackground(new Color( 19, 94, 94 ));
		Label_ndd.setForeground(new Color( 255, 255, 255 ));
		Label_ndd.setFont(new Font("Times New Roman", Font.BOLD, 14 ));
		Label_ndd.setEnabled(true);
		Label_ndd.setVisible(true);
		add( Label_ndd );
		
		/*num_data_dims*/
		input_text_ndd= new TextArea("3",1,20,TextArea.SCROLLBARS_NONE);
		input_text_ndd.setLocation( 400, 180 );
		input_text_ndd.setSize( 40, 35 );
		input_text_ndd.setBackground(new Color( 192, 192, 192 ));
		input_text_ndd.setForeground(new Color( 0, 0, 0 ));
		input_text_ndd.setFont(new Font("Times New Roman", Font.BOLD, 10 ));
		input_text_ndd.setEnabled(true);
		input_text_ndd.setVisible(true);
		add( input_text_ndd );

		Label line_0 = new Label( "________________________________________________________________", Label.CENTER );
		line_0.setLocation( 20, 210 );
		line_0.setSize( 560, 35 );
		line_0.setBackground(new Color( 19, 94, 94 ));
		line_0.setForeground(new Color( 255, 255, 255 ));
		line_0.setEnabled(true);
		line_0.setVisible(true);
		add( line_0 );
		

		Label_Group1 = new Label( "For Each Dimension Index Enter Dimension Size", Label.CENTER );
		Label_Group1.setLocation( 80, 240 );
		Label_Group1.setSize( 450, 30 );
		Label_Group1.setBackground(new Color( 19, 94, 94 ));
		Label_Group1.setForeground(new Color( 255, 255, 255 ));
		Label_Group1.setFont(new Font("Times New Roman", Font.BOLD, 14 ));
		Label_Group1.setEnabled(true);
		Label_Group1.setVisible(true);
		add( Label_Group1 );
		
		//i,str_ds
        Label Label_ind = new Label( "Index", Label.CENTER );
		Label_ind.setLocation( 50, 270 );
		Label_ind.setSize( 60, 25 );
		Label_ind.setBackground(new Color( 19, 94, 94 ));
		Label_ind.setForeground(new Color( 255, 255, 255 ));
		Label_ind.setFont(new Font("Times New Roman", Font.BOLD, 12 ));
		Label_ind.setEnabled(true);
		Label_ind.setVisible(true);
		add( Label_ind );
		
		// One-based dimension index. Enter subtracts one and stores the neighbouring size field at
		// that slot.
		input_text_i= new TextArea("1",1,20,TextArea.SCROLLBARS_NONE);
		input_text_i.setLocation( 60, 300 );
		input_text_i.setSize( 40, 35 );
		input_text_i.setBackground(new Color( 192, 192, 192 ));
		input_text_i.setForeground(new Color( 0, 0, 0 ));
		input_text_i.setFont(new Font("Times New Roman", Font.BOLD, 10 ));
		input_text_i.setEnabled(true);
		input_text_i.setVisible(true);
		add( input_text_i );
		
        Label Label_dim_size = new Label( "Dimension Size (181x217y181z?)", Label.CENTER );
		Label_dim_size.setLocation( 150, 270 );
		Label_dim_size.setSize( 260, 25 );
		Label_dim_size.setBackground(new Color( 19, 94, 94 ));
		Label_dim_size.setForeground(new Color( 255, 255, 255 ));
		Label_dim_size.setFont(new Font("Times New Roman", Font.BOLD, 12 ));
		Label_dim_size.setEnabled(true);
		Label_dim_size.setVisible(true);
		add( Label_dim_size);

		// The size is stored only when Enter Dimension is pressed, one dimension per press.
		input_text_ds= new TextArea("181",1,20,TextArea.SCROLLBARS_NONE);
		input_text_ds.setLocation( 185, 300 );
		input_text_ds.setSize( 60, 35 );
		input_text_ds.setBackground(new Color( 192, 192, 192 ));
		input_text_ds.setForeground(new Color( 0, 0, 0 ));
		input_text_ds.setFont(new Font("Times New Roman", Font.BOLD, 10 ));
		input_text_ds.setEnabled(true);
		input_text_ds.setVisible(true);
		add( input_text_ds );
		
        // Press once per dimension before computing, ending with the highest index so that the
        // full matrix is echoed.
        Enter = new Button("Enter Dimension" );
		Enter.setLocation( 260, 305 );
		Enter.setSize( 120, 25 );
		Enter.setBackground(new Color( 192, 192, 192 ));
		Enter.setForeground(new Color( 0, 0, 0 ));
		Enter.setFont(new Font("Dialog", Font.BOLD, 11 ));
		Enter.setEnabled(true);
		Enter.setVisible(true);
		add( Enter );
		
		File_Input1 = new Button("Choose Input File" );
		File_Input1.setLocation( 400, 300 );
		File_Input1.setSize( 180, 35 );
		File_Input1.setBackground(new Color( 192, 192, 192 ));
		File_Input1.setForeground(new Color( 0, 0, 0 ));
		File_Input1.setFont(new Font("Dialog", Font.BOLD, 12 ));
		File_Input1.setEnabled(true);
		File_Input1.setVisible(true);
		add( File_Input1 );
		
		Label Label_line2 = new Label( "________________________________________________________________", Label.CENTER );

		Label_line2.setLocation( 20, 330 );
		Label_line2.setSize( 560, 35 );
		Label_line2.setBackground(new Color( 19, 94, 94 ));
		Label_line2.setForeground(new Color( 255, 255, 255 ));
		Label_line2.setEnabled(true);
		Label_line2.setVisible(true);
		add( Label_line2 );

        Label Label_hmin = new Label( "Hist LEFT End", Label.CENTER );
		Label_hmin.setLocation( 30, 380 );
		Label_hmin.setSize( 140, 30 );
		Label_hmin.setBackground(new Color( 19, 94, 94 ));
		Label_hmin.setForeground(new Color( 255, 255, 255 ));
		Label_hmin.setFont(new Font("Times New Roman", Font.BOLD, 14 ));
		Label_hmin.setEnabled(true);
		Label_hmin.setVisible(true);
		add( Label_hmin );
		
		// Left end, right end and bin count become the three histogram-tool arguments that follow
		// the dimension sizes.
		input_text_hl= new TextArea("1",1,20,TextArea.SCROLLBARS_NONE);
		input_text_hl.setLocation( 65, 410 );
		input_text_hl.setSize( 40, 35 );
		input_text_hl.setBackground(new Color( 192, 192, 192 ));
		input_text_hl.setForeground(new Color( 0, 0, 0 ));
		input_text_hl.setFont(new Font("Times New Roman", Font.BOLD, 10 ));
		input_text_hl.setEnabled(true);
		input_text_hl.setVisible(true);
		add( input_text_hl );
		
        Label Label_hmax = new Label( "Hist RIGHT End", Label.CENTER );
		Label_hmax.setLocation( 190, 380 );
		Label_hmax.setSize( 140, 30 );
		Label_hmax.setBackground(new Color( 19, 94, 94 ));
		Label_hmax.setForeground(new Color( 255, 255, 255 ));
		Label_hmax.setFont(new Font("Times New Roman", Font.BOLD, 14 ));
		Label_hmax.setEnabled(true);
		Label_hmax.setVisible(true);
		add( Label_hmax );

		input_text_hr= new TextArea("256",1,20,TextArea.SCROLLBARS_NONE);
		input_text_hr.setLocation( 250, 410 );
		input_text_hr.setSize( 40, 35 );
		input_text_hr.setBackground(new Color( 192, 192, 192 ));
		input_text_hr.setForeground(new Color( 0, 0, 0 ));
		input_text_hr.setFont(new Font("Times New Roman", Font.BOLD, 10 ));
		input_text_hr.setEnabled(true);
		input_text_hr.setVisible(true);
		add( input_text_hr );

		Label Label_nb = new Label( "Number of Bins", Label.CENTER );
		Label_nb.setLocation( 380, 380 );
		Label_nb.setSize( 140, 30 );
		Label_nb.setBackground(new Color( 19, 94, 94 ));
		Label_nb.setForeground(new Color( 255, 255, 255 ));
		Label_nb.setFont(new Font("Times New Roman", Font.BOLD, 14 ));
		Label_nb.setEnabled(true);
		Label_nb.setVisible(true);
		add( Label_nb );
		
		input_text_nb= new TextArea("256",1,20,TextArea.SCROLLBARS_NONE);
		input_text_nb.setLocation( 420, 410 );
		input_text_nb.setSize( 40, 35 );
		input_text_nb.setBackground(new Color( 192, 192, 192 ));
		input_text_nb.setForeground(new Color( 0, 0, 0 ));
		input_text_nb.setFont(new Font("Times New Roman", Font.BOLD, 10 ));
		input_text_nb.setEnabled(true);
		input_text_nb.setVisible(true);
		add( input_text_nb );
		
		// Routed through handleEvent to Comp_Hist_Clicked, not through action().
		Comp_Hist = new Button("Compute Histogram" );
		Comp_Hist.setLocation( 360, 450 );
		Comp_Hist.setSize( 210, 35 );
		Comp_Hist.setBackground(new Color( 192, 192, 192 ));
		Comp_Hist.setForeground(new Color( 0, 0, 0 ));
		Comp_Hist.setFont(new Font("Dialog", Font.BOLD, 12 ));
		Comp_Hist.setEnabled(true);
		Comp_Hist.setVisible(true);
		add( Comp_Hist );
		
		Label Line_Hist = new Label( "________________________________________________________________", Label.CENTER );
		Line_Hist.setLocation( 20, 470 );
		Line_Hist.setSize( 560, 35 );
		Line_Hist.setBackground(new Color( 19, 94, 94 ));
		Line_Hist.setForeground(new Color( 255, 255, 255 ));
		Line_Hist.setEnabled(true);
		Line_Hist.setVisible(true);
		add( Line_Hist );

        Label Label_PlHist = new Label( "Plot Hist on Domain", Label.CENTER );
		Label_PlHist.setLocation( 20, 520 );
		Label_PlHist.setSize( 180, 30 );
		Label_PlHist.setBackground(new Color( 19, 94, 94 ));
		Label_PlHist.setForeground(new Color( 255, 255, 255 ));
		Label_PlHist.setFont(new Font("Times New Roman", Font.BOLD, 14 ));
		Label_PlHist.setEnabled(true);
		Label_PlHist.setVisible(true);
		add( Label_PlHist );

		ResetLineWidth = new Button("Reset Line Width" );
		ResetLineWidth.setLocation( 20, 550 );
		ResetLineWidth.setSize( 170, 25 );
		ResetLineWidth.setBackground(new Color( 192, 192, 192 ));
		ResetLineWidth.setForeground(new Color( 0, 0, 0 ));
		ResetLineWidth.setFont(new Font("Dialog", Font.BOLD, 12 ));
		ResetLineWidth.setEnabled(true);
		ResetLineWidth.setVisible(true);
		add( ResetLineWidth );
		
        Label Label_hist_le = new Label( "Left End", Label.CENTER );
		Label_hist_le.setLocation( 200, 500 );
		Label_hist_le.setSize( 100, 25 );
		Label_hist_le.setBackground(new Color( 19, 94, 94 ));
		Label_hist_le.setForeground(new Color( 255, 255, 255 ));
		Label_hist_le.setFont(new Font("Times New Roman", Font.BOLD, 12 ));
		Label_hist_le.setEnabled(true);
		Label_hist_le.setVisible(true);
		add( Label_hist_le );
		
		
		// Plot range only. These values set gnuplot's x-range and do not change the computed
		// histogram.
		input_text_le= new TextArea("1",1,20,TextArea.SCROLLBARS_NONE);
		input_text_le.setLocation( 230, 530 );
		input_text_le.setSize( 40, 35 );
		input_text_le.setBackground(new Color( 192, 192, 192 ));
		input_text_le.setForeground(new Color( 0, 0, 0 ));
		input_text_le.setFont(new Font("Times New Roman", Font.BOLD, 10 ));
		input_text_le.setEnabled(true);
		input_text_le.setVisible(true);
		add( input_text_le );
		
        Label Label_hist_re = new Label( "Right End", Label.CENTER );
		Label_hist_re.setLocation( 310, 500 );
		Label_hist_re.setSize( 100, 25 );
		Label_hist_re.setBackground(new Color( 19, 94, 94 ));
		Label_hist_re.setForeground(new Color( 255, 255, 255 ));
		Label_hist_re.setFont(new Font("Times New Roman", Font.BOLD, 12 ));
		Label_hist_re.setEnabled(true);
		Label_hist_re.setVisible(true);
		add( Label_hist_re );

		input_text_re= new TextArea("10",1,20,TextArea.SCROLLBARS_NONE);
		input_text_re.setLocation( 340, 530 );
		input_text_re.setSize( 40, 35 );
		input_text_re.setBackground(new Color( 192, 192, 192 ));
		input_text_re.setForeground(new Color( 0, 0, 0 ));
		input_text_re.setFont(new Font("Times New Roman", Font.BOLD, 10 ));
		input_text_re.setEnabled(true);
		input_text_re.setVisible(true);
		add( input_text_re );

        // Routed through handleEvent to PlotHist_Clicked, which needs the ASCII file from a
        // previous compute.
        PlotHist = new Button("Plot Histogram" );
		PlotHist.setLocation( 420, 500 );
		PlotHist.setSize( 160, 30 );
		PlotHist.setBackground(new Color( 192, 192, 192 ));
		PlotHist.setForeground(new Color( 0, 0, 0 ));
		PlotHist.setFont(new Font("Dialog", Font.BOLD, 12 ));
		PlotHist.setEnabled(true);
		PlotHist.setVisible(true);
		add( PlotHist );
		
		DumpHist = new Button("Dump Histogram to PS");
		DumpHist.setLocation( 410, 540 );
		DumpHist.setSize( 220, 36 );
		DumpHist.setBackground(new Color( 192, 192, 192 ));
		DumpHist.setForeground(new Color( 0, 0, 0 ));
		DumpHist.setFont(new Font("Dialog", Font.BOLD, 12 ));
		DumpHist.setEnabled(true);
		DumpHist.setVisible(true);
		add( DumpHist );
		
		Label Line_exit = new Label( "________________________________________________________________", Label.CENTER );
		Line_exit.setLocation( 20, 560 );
		Line_exit.setSize( 560, 35 );
		Line_exit.setBackground(new Color( 19, 94, 94 ));
		Line_exit.setForeground(new Color( 255, 255, 255 ));
		Line_exit.setEnabled(true);
		Line_exit.setVisible(true);
		add( Line_exit );
		
		Quit = new Button("Quit Histogram" );
		Quit.setLocation( 220, 640 );
		Quit.setSize( 170, 36 );
		Quit.setBackground(new Color( 192, 192, 192 ));
		Quit.setForeground(new Color( 0, 0, 0 ));
		Quit.setFont(new Font("Times New Roman", Font.BOLD, 12 ));
		Quit.setEnabled(true);
		Quit.setVisible(true);
		add( Quit );
		
		Help = new Button("SVT Help" );
		Help.setLocation( 450, 640 );
		Help.setSize( 120, 36 );
		Help.setBackground(new Color( 192, 192, 192 ));
		Help.setForeground(new Color( 0, 0, 0 ));
		Help.setFont(new Font("Times New Roman", Font.BOLD, 12 ));
		Help.setEnabled(true);
		Help.setVisible(true);
		add( Help );

		// Toolkit.getImage returns at once and loads the picture lazily. The frame, passed as
		// image observer in paint, is repainted as pixels arrive.
		SVT_logo = Toolkit.getDefaultToolkit().getImage(fileSVT_logo);
		
		// Closing the window ends the whole JVM, whereas the Quit button only disposes this frame.
		addWindowListener( new WindowAdapter() {   public void windowClosing( WindowEvent e )  {
			System.exit(0);  }
		} );
        
	}

      
	
	// END CONSTRUCTOR 


	public void paint(Graphics g) 
	{
		// drawImage may draw nothing on the first call while the image is still loading. A
		// NullPointerException is swallowed so that painting the rest of the window still
		// completes.
		try
		{g.drawImage(SVT_logo, 20,590, this);}
		catch( NullPointerException e)
		{}
	}
	
	/**
	 * Handles clicks forwarded by the superclass handleEvent. The file-chooser test is a separate
	 * if from the chain below, so a File_Input1 click runs its block and then reaches the final
	 * else, returning false. Enter, Quit and Help return true, and any other target returns false
	 * so default handling continues.
	 */
	public boolean action( Event evt, Object what)
	{
		if (evt.target==File_Input1)
		{
			// Clears every name first, so output names derived from a previous file are not reused
			// with a new selection.
			ascii_hist_file_name=""; bin_hist_file_name="";input_file_name="";img_file_name="";
			FileDialog fd=new FileDialog( thisForm, "Select Input File", FileDialog.LOAD );
			// show() on a modal FileDialog blocks until the user picks or cancels. On cancel,
			// getDirectory and getFile return null, the concatenation yields the text nullnull,
			// and the suffix test below then warns.
			fd.show();   
			directory_input_file = fd.getDirectory();
			input_file_name=fd.getFile();
			input_file_name=directory_input_file+input_file_name;
			
			
			// Accepts names ending in img, mnc, Z or gz, compared character by character from the
			// end. A mismatch only warns and the name is kept. A name shorter than three
			// characters makes charAt throw StringIndexOutOfBoundsException.
			if ( !(input_file_name.charAt(input_file_name.length()-3) =='i' && input_file_name.charAt(input_file_name.length()-2) =='m' && input_file_name.charAt(input_file_name.length()-1) =='g')
				 && !(      input_file_name.charAt(input_file_name.length()-3) =='m' && input_file_name.charAt(input_file_name.length()-2) =='n' && input_file_name.charAt(input_file_name.length()-1) =='c')	
				 && !(      input_file_name.charAt(input_file_name.length()-1) =='Z'	)
				 && !(      input_file_name.charAt(input_file_name.length()-2) =='g' && input_file_name.charAt(input_file_name.length()-1) =='z'	)
				 )
			{
				Warning1 w0 =
					new Warning1("Your Input Data File needs to have suffix: IMG. MNC, Z, GZ",460,100);
				w0.show();	
			}
			System.out.println("\n Your Input File ("+(index1+1)+") is "+input_file_name+"!\n");
		}

		if (evt.target==Enter)
		{
			// str_ndd is assigned only here, so Compute Histogram depends on Enter having been
			// pressed at least once.
			str_dt=input_text_dt.getText();
			str_nb=input_text_nb.getText();
			str_i=input_text_i.getText();
			str_ndd=input_text_ndd.getText();
		
			// A trailing newline only raises a warning, and parsing still goes ahead.
			if (str_dt.charAt(str_dt.length()-1) == '\n')
			{
				Warning1 w =
					new Warning1("Can't Have Newline and Tab Characters",360,100);
				w.show();
			}		
			// Only NullPointerException is caught around these parses. A non-numeric value,
			// including one that ends in a newline, ends the handler with NumberFormatException.
			try{ 	int_dt = Integer.parseInt(str_dt);	}catch(NullPointerException e){}  
			if (str_nb.charAt(str_nb.length()-1) == '\n')
			{
				Warning1 w =
					new Warning1("Can't Have Newline and Tab Characters",360,100);
				w.show();
			}		
			try{ 	int_nb = Integer.parseInt(str_nb);	}catch(NullPointerException e){}  
			if (str_ndd.charAt(str_ndd.length()-1) == '\n')
			{
				Warning1 w =
					new Warning1("Can't Have Newline and Tab Characters",360,100);
				w.show();
			}		
			try{ 	int_ndd = Integer.parseInt(str_ndd);	}catch(NullPointerException e){}  
			if (str_i.charAt(str_i.length()-1) == '\n')
			{
				Warning1 w =
					new Warning1("Can't Have Newline and Tab Characters",360,100);
				w.show();
			}		
			// Converts the one-based index to a slot: typed values 1 to 10 give slots 0 to 9. Any
			// other number warns and returns without storing, and non-numeric text prints a
			// message and returns.
			try{	index= Integer.parseInt(str_i) - 1; if(index<0 || index>=MaxNumDims){ 	Warning1 w =
									new Warning1("Indexing: [1, ..., Tot_Num_Dims]! ",360,100);
								w.show(); return true;
							}
				}catch(NumberFormatException e){System.out.println("Bad News: SOMETHING'S WRONG IN 'INDEX'ing!"); return true;}  
			// Parsed again without a guard, because the dimension count is needed for the range
			// check and the printout below.
			num_data_dims = Integer.parseInt(str_ndd);
			// The size is stored before the range check, so an index above the dimension count
			// still fills its slot. For example, with 3 dimensions and index 5, slot 4 is written
			// and the check below only moves index to 2.
			str_ds[index]=input_text_ds.getText();
			if (str_ds[index].charAt(str_ds[index].length()-1) == '\n')
			{
				Warning1 w =
					new Warning1("Can't Have Newline and Tab Characters",360,100);
				w.show();
			}
			// dim_size keeps a numeric copy, but the histogram command uses the string form in
			// str_ds.
			dim_size[index]=Integer.parseInt(str_ds[index]);
       
			if (num_data_dims-1 - index < 0) // I am checking -1 and i <==> for 1 <= i <= dimension 
					{ 					Warning1 w =
							new Warning1("Be Careful: 1 <= File_Index <= Total Number of Dimensions!",560,100);
						w.show();
						index=num_data_dims-1;}//reset index to the HIGH number-1...
       
			// Echoes the matrix only when the last dimension is entered. Sizes 181, 217 and 181
			// print Data matrix: (181,217,181)!, and slots that were never filled print null.
			if (index == num_data_dims-1)  //ready to construct bin hist file & stuff...
				{
					System.out.print("Data matrix: (");
					for(i=0; i<num_data_dims-1; i++)
						{	    System.out.print(str_ds[i]+",");		}
					System.out.print(str_ds[index]+")!\n");
				}
		}
		else if (evt.target == Quit) { System.out.println("Exiting SVT Histogram GUI ..."); this.dispose(); }
		else if ( evt.target ==Help ) {
			// The help text goes to standard output, not to the window.
			System.out.print("\n**************************************************************\n");
			System.out.print("                ___ __    __ _____                            \n");
			System.out.print("               / __)\\ \\  / /(__ __)                           \n");
			System.out.print("               \\__ \\ \\ \\/ /   | |                             \n");
			System.out.print("               (___/  \\__/    |_|                             \n");
			System.out.print("\n");
			System.out.print("For help on executing SVT5.2 refer to the SVT's manual page:\n");
			System.out.print("\t\t http://svt-help.example/SVT.html\n");
			System.out.print("If this does not help please send e-mail to:\n");
			System.out.print("\t\t svt-help@svt-help.example\n");
			System.out.print("... Auto loading SVT homepage ...\n");
			System.out.print("\n**************************************************************\n");
			command="netscape http://svt-help.example/SVT.html";
			System.out.println("Executing: "+command);					  
			// exec returns once the browser process starts. Its exit status is never read, and
			// only an IOException from starting it is reported.
			Runtime rt = Runtime.getRuntime();
			try { 	rt.exec(command);	} catch (IOException error){ System.out.println("Error executing: "+command);}
		}
        
		else return false;
		return true;
	}
	
/**
 * Dispatches the Compute, Dump and Plot buttons directly on ACTION_EVENT and returns true, so the
 * superclass never forwards those clicks to action(). All other events go to Frame.handleEvent,
 * which calls action() for the remaining buttons.
 */
public boolean handleEvent(Event evt)
    {
		if (evt.target==Comp_Hist && evt.id == Event.ACTION_EVENT )	{     Comp_Hist_Clicked(evt); return true;     } 
		else if (evt.target==DumpHist && evt.id == Event.ACTION_EVENT )	{     DumpHist_Clicked(evt); return true;     } 
		else if (evt.target==PlotHist && evt.id == Event.ACTION_EVENT )	{      PlotHist_Clicked(evt);return true;     } 
		else return super.handleEvent(evt); 
    } 

/**
 * Runs xwd to save a window image to gnuplot_SVT_Hist.xwd in the process's working directory, not
 * the input directory. With no window option, xwd waits for the user to click the window to
 * capture, and waitFor blocks the GUI until it finishes.
 */
void DumpHist_Clicked(Event evt)
{
	exec="xwd -nobdrs -out gnuplot_SVT_Hist.xwd";
	System.out.println("Executing: "+exec);
	Runtime rt = Runtime.getRuntime();
	try 
	{	    
		Process proc = rt.exec(exec); 	    
		try {   returncode = proc.waitFor();		  } catch (InterruptedException e){	System.out.println("Error executing: "+exec);}
		System.out.println("Return Code: " + returncode );
	} catch (IOException error){ System.out.println("Error executing: "+exec);}
}

// Quotes a single word for use in a csh batch script
private static String cshQuote(String s)
{
	// String.valueOf turns a null argument into the text null instead of throwing.
	String v = String.valueOf(s);
	// Wrapping in single quotes makes csh take spaces and most metacharacters literally.
	StringBuffer sb = new StringBuffer("'");
	for (int k = 0; k < v.length(); k++)
	{
		char c = v.charAt(k);
		// A single quote cannot appear inside single quotes, so it closes the quote, adds an
		// escaped quote and reopens: a'b becomes 'a'\''b'. Exclamation marks get a backslash
		// because csh history substitution still acts inside single quotes. A newline gets a
		// backslash before it so the word continues onto the next line.
		if (c == '\'') sb.append("'\\''");
		else if (c == '!') sb.append("\\!");
		else if (c == '\n') sb.append("\\\n");
		else sb.append(c);
	}
	return sb.append("'").toString();
}

// Computes the histogram of the input file and writes it as a binary and an ASCII histogram file
void Comp_Hist_Clicked(Event evt)
{
	// This local i shadows the field i, which is why the argument loop below writes this.i
	// explicitly.
	int i=0;
	// These four parses are outside any try, so a non-numeric value ends the handler with
	// NumberFormatException before any command runs. A trailing newline only warns first.
	str_hl=input_text_hl.getText();  if (str_hl.charAt(str_hl.length()-1) == '\n')		{   Warning1 w 	= new Warning1("Can't Have Newline and Tab Characters",360,100); w.show();	                }		int_hl = Integer.parseInt(str_hl);
	str_dt=input_text_dt.getText();  if (str_dt.charAt(str_dt.length()-1) == '\n')		{   Warning1 w 	= new Warning1("Can't Have Newline and Tab Characters",360,100); w.show();	                }		data_type = Integer.parseInt(str_dt);
	str_hr=input_text_hr.getText();  if (str_hr.charAt(str_hr.length()-1) == '\n')		{   Warning1 w 	= new Warning1("Can't Have Newline and Tab Characters",360,100); w.show();	                }		int_hr = Integer.parseInt(str_hr);
	str_nb=input_text_nb.getText();  if (str_nb.charAt(str_nb.length()-1) == '\n')		{   Warning1 w 	= new Warning1("Can't Have Newline and Tab Characters",360,100); w.show();	                }		int_nb = Integer.parseInt(str_nb);

	//*** CHECK input_file to indicate is it an MNC-file???
		
	int suffix_length=0; // length of the suffix to strip
	// Each branch sets the type code and how many trailing characters to drop: 4 for .mnc and
	// .img, 6 for .mnc.Z and .img.Z, 7 for .mnc.gz and .img.gz. For example, /d/brain.mnc.gz has c
	// at length-4 and g, z at the end, so it gets G and 7. If nothing matches, suffix_length stays
	// 0 and file_type keeps its value from the last click.
	if (input_file_name.charAt(input_file_name.length()-3) =='m' && input_file_name.charAt(input_file_name.length()-2) =='n' && input_file_name.charAt(input_file_name.length()-1) =='c')	{		file_type[0] = 'M';		suffix_length=4;  	}
	else if (input_file_name.charAt(input_file_name.length()-4) =='c' && input_file_name.charAt(input_file_name.length()-2) =='g' && input_file_name.charAt(input_file_name.length()-1) =='z')	{		file_type[0] = 'G';		suffix_length=7;	}
	else if (input_file_name.charAt(input_file_name.length()-3) =='c' && input_file_name.charAt(input_file_name.length()-1) =='Z'	){		file_type[0] = 'Z';		suffix_length=6;	}
	else if (input_file_name.charAt(input_file_name.length()-3) =='i' && input_file_name.charAt(input_file_name.length()-2) =='m' && input_file_name.charAt(input_file_name.length()-1) =='g'){		file_type[0] = 'i';		suffix_length=4;	}
	else if (input_file_name.charAt(input_file_name.length()-4) =='g' && input_file_name.charAt(input_file_name.length()-2) =='g' && input_file_name.charAt(input_file_name.length()-1) =='z'){		file_type[0] = 'g';		suffix_length=7;	}
	else if (input_file_name.charAt(input_file_name.length()-3) =='g' && input_file_name.charAt(input_file_name.length()-1) =='Z'	){		file_type[0] = 'z';		suffix_length=6;	}

	// Fresh buffers are allocated on each click, and only the first ii characters are read from
	// them afterwards.
	ch_bin_hist_file_name=new char[Max_Num_Char]; ch_ascii_hist_file_name=new char[Max_Num_Char]; ch_img_file_name=new char[Max_Num_Char];
	// Copies the name minus its suffix. ii ends equal to that length and serves as the count for
	// the three appends below.
	for(ii=0; ii<input_file_name.length()-suffix_length; ii++){ ch[0] = input_file_name.charAt(ii); 		ch_bin_hist_file_name[ii]=ch[0]; ch_ascii_hist_file_name[ii]=ch[0];		ch_img_file_name[ii]=ch[0];	}
	// Example: /d/brain.mnc.gz gives /d/brain_bin_hist.img, /d/brain_ascii_hist.dat and
	// /d/brain.img.
	StringBuffer sb_bin_hist=new StringBuffer(""); sb_bin_hist.append(ch_bin_hist_file_name, 0, ii);	bin_hist_file_name = sb_bin_hist.toString(); bin_hist_file_name=bin_hist_file_name+"_bin_hist.img";
	StringBuffer sb_ascii_hist=new StringBuffer(""); sb_ascii_hist.append(ch_ascii_hist_file_name, 0, ii);ascii_hist_file_name = sb_ascii_hist.toString(); ascii_hist_file_name=ascii_hist_file_name+"_ascii_hist.dat";
	StringBuffer sb_img=new StringBuffer(""); sb_img.append(ch_img_file_name, 0, ii);		img_file_name = sb_img.toString(); img_file_name=img_file_name+".img";

	//1) for SVT_hist - only IMG
	if (file_type[0] == 'G' || file_type[0]== 'M' || file_type[0]== 'Z')		{	
		// Compressed MINC input is first expanded in place so that minctoraw can read the plain
		// .mnc file.
		if (file_type[0] == 'G')//mnc.gz
		{
			// The command is wrapped in a small csh script (comment lines, the command, date,
			// exit), written to batch_blah in the input directory and run with csh. Later steps
			// overwrite the same script file.
			exec="gunzip "+cshQuote(input_file_name)+" ";
			try{   FileOutputStream file_out= new FileOutputStream(directory_input_file+"batch_blah");
			Writer out = new BufferedWriter(new OutputStreamWriter(file_out));    
			exec = "#\n"+exec;			exec = exec+"\n#\ndate\n#\nexit\n";
			char ch_exec[]=exec.toCharArray();
			// Writes every character except the last, so the trailing newline after exit is left
			// off. IOExceptions while opening or writing the script are ignored.
			try {	out.write(ch_exec,0, exec.length()-1); 	out.flush();	out.close();   } catch(IOException ee){}   
			}catch(IOException e){}    
			exec="csh "+directory_input_file+"batch_blah"; System.out.println("Executing: "+exec); Runtime rt = Runtime.getRuntime();
			// waitFor blocks the event thread until csh exits. The return code is printed but not
			// acted on, so later steps run whatever it was.
			try {	  Process proc = rt.exec(exec); try{  returncode = proc.waitFor();		  } catch (InterruptedException e){	System.out.println("Error executing: "+exec);} System.out.println("Return Code: " + returncode ); } catch (IOException error){ System.out.println("Error executing: "+exec);} 	  
		}
		else if (file_type[0] == 'Z')
		{
			exec="uncompress "+cshQuote(input_file_name)+" ";
			try{   FileOutputStream file_out= new FileOutputStream(directory_input_file+"batch_blah");
			Writer out = new BufferedWriter(new OutputStreamWriter(file_out));    
			exec = "#\n"+exec;			exec = exec+"\n#\ndate\n#\nexit\n";
			char ch_exec[]=exec.toCharArray();
			try {	out.write(ch_exec,0, exec.length()-1); 	out.flush();	out.close();   } catch(IOException ee){}   
			}catch(IOException e){}
			exec="csh "+directory_input_file+"batch_blah"; System.out.println("Executing: "+exec); Runtime rt = Runtime.getRuntime();
			try {	 	  Process proc = rt.exec(exec); try{ returncode = proc.waitFor();		  } catch (InterruptedException e){	System.out.println("Error executing: "+exec);} System.out.println("Return Code: " + returncode ); } catch (IOException error){ System.out.println("Error executing: "+exec);} 	  
		}
		// Converts the MINC volume to normalized raw data: 1 gives unsigned bytes, 4 signed floats
		// and 2 unsigned shorts. Any other code converts nothing.
		if (data_type==1) {
			// The source name drops only the compression suffix: length+4-suffix_length keeps the
			// whole name for .mnc (4), removes .Z for .mnc.Z (6) and .gz for .mnc.gz (7). That
			// matches the file left by the decompress step, and csh redirects the output into
			// img_file_name.
			exec=MINC_exec_dir+"minctoraw "+"-byte "+"-unsigned "+"-normalize "+cshQuote(input_file_name.substring(0, input_file_name.length()+4-suffix_length))+" > "+cshQuote(img_file_name);
			try{   FileOutputStream file_out= new FileOutputStream(directory_input_file+"batch_blah");
			Writer out = new BufferedWriter(new OutputStreamWriter(file_out));    
			exec = "#\n"+exec;			exec = exec+"\n#\ndate\n#\nexit\n";
			char ch_exec[]=exec.toCharArray();
			try {	out.write(ch_exec,0, exec.length()-1); 	out.flush();	out.close();   } catch(IOException ee){}   
			}catch(IOException e){}
			exec="csh "+directory_input_file+"batch_blah"; System.out.println("Executing: "+exec); Runtime rt = Runtime.getRuntime();
			try {	 	  Process proc = rt.exec(exec); try{ returncode = proc.waitFor();		  } catch (InterruptedException e){	System.out.println("Error executing: "+exec);} System.out.println("Return Code: " + returncode ); } catch (IOException error){ System.out.println("Error executing: "+exec);} 	  
			
		} else if (data_type==4) {
			exec=MINC_exec_dir+"minctoraw "+"-float "+"-signed "+"-normalize "+cshQuote(input_file_name.substring(0, input_file_name.length()+4-suffix_length))+" > "+cshQuote(img_file_name);
			try{   FileOutputStream file_out= new FileOutputStream(directory_input_file+"batch_blah");
			Writer out = new BufferedWriter(new OutputStreamWriter(file_out));    
			exec = "#\n"+exec;			exec = exec+"\n#\ndate\n#\nexit\n";
			char ch_exec[]=exec.toCharArray();
			try {	out.write(ch_exec,0, exec.length()-1); 	out.flush();	out.close();   } catch(IOException ee){}   
			}catch(IOException e){}
			exec="csh "+directory_input_file+"batch_blah"; System.out.println("Executing: "+exec); Runtime rt = Runtime.getRuntime();
			try {	 	  Process proc = rt.exec(exec); try{ returncode = proc.waitFor();		  } catch (InterruptedException e){	System.out.println("Error executing: "+exec);} System.out.println("Return Code: " + returncode ); } catch (IOException error){ System.out.println("Error executing: "+exec);} 	  
			
		} else if (data_type==2) {
			exec=MINC_exec_dir+"minctoraw "+"-short "+"-unsigned "+"-normalize "+cshQuote(input_file_name.substring(0, input_file_name.length()+4-suffix_length))+" > "+cshQuote(img_file_name);
			try{   FileOutputStream file_out= new FileOutputStream(directory_input_file+"batch_blah");
			Writer out = new BufferedWriter(new OutputStreamWriter(file_out));    
			exec = "#\n"+exec;			exec = exec+"\n#\ndate\n#\nexit\n";
			char ch_exec[]=exec.toCharArray();
			try {	out.write(ch_exec,0, exec.length()-1); 	out.flush();	out.close();   } catch(IOException ee){}   
			}catch(IOException e){}
			exec="csh "+directory_input_file+"batch_blah"; System.out.println("Executing: "+exec); Runtime rt = Runtime.getRuntime();
			try {	 	  Process proc = rt.exec(exec); try{ returncode = proc.waitFor();		  } catch (InterruptedException e){	System.out.println("Error executing: "+exec);} System.out.println("Return Code: " + returncode ); } catch (IOException error){ System.out.println("Error executing: "+exec);} 	  
		}
	}

	// Compressed raw input only needs expanding, after which base plus .img is exactly the
	// expanded file named by img_file_name. Plain .img input needs no preparation.
	if (file_type[0] == 'g' || file_type[0]== 'z')		{	
		if (file_type[0] == 'g')//img.gz
		{
			exec="gunzip "+cshQuote(input_file_name)+" ";
			try{   FileOutputStream file_out= new FileOutputStream(directory_input_file+"batch_blah");
			Writer out = new BufferedWriter(new OutputStreamWriter(file_out));    
			exec = "#\n"+exec;			exec = exec+"\n#\ndate\n#\nexit\n";
			char ch_exec[]=exec.toCharArray();
			try {	out.write(ch_exec,0, exec.length()-1); 	out.flush();	out.close();   } catch(IOException ee){}   
			}catch(IOException e){}    
			exec="csh "+directory_input_file+"batch_blah"; System.out.println("Executing: "+exec); Runtime rt = Runtime.getRuntime();
			try {	  Process proc = rt.exec(exec); try{  returncode = proc.waitFor();		  } catch (InterruptedException e){	System.out.println("Error executing: "+exec);} System.out.println("Return Code: " + returncode ); } catch (IOException error){ System.out.println("Error executing: "+exec);} 	  
		}
		else if (file_type[0] == 'z')
		{
			exec="uncompress "+cshQuote(input_file_name)+" ";
			try{   FileOutputStream file_out= new FileOutputStream(directory_input_file+"batch_blah");
			Writer out = new BufferedWriter(new OutputStreamWriter(file_out));    
			exec = "#\n"+exec;			exec = exec+"\n#\ndate\n#\nexit\n";
			char ch_exec[]=exec.toCharArray();
			try {	out.write(ch_exec,0, exec.length()-1); 	out.flush();	out.close();   } catch(IOException ee){}   
			}catch(IOException e){}
			exec="csh "+directory_input_file+"batch_blah"; System.out.println("Executing: "+exec); Runtime rt = Runtime.getRuntime();
			try {	 	  Process proc = rt.exec(exec); try{ returncode = proc.waitFor();		  } catch (InterruptedException e){	System.out.println("Error executing: "+exec);} System.out.println("Return Code: " + returncode ); } catch (IOException error){ System.out.println("Error executing: "+exec);} 	  
		}
	}

	// This try only catches NumberFormatException. If Enter was never pressed, str_ndd is null,
	// parseInt throws, and the method returns before the histogram, ASCII and recompress steps.
	try {
	num_data_dims = Integer.parseInt(str_ndd);
	// Argument order for the histogram tool: data type, dimension count, one size per dimension,
	// left end, right end, bin count, input image, then binary output. Each argument is quoted for
	// csh.
	command=SVT_exec_dir+"histogram "+cshQuote(str_dt)+" "+cshQuote(str_ndd)+" ";
	// Reads one str_ds slot per dimension, so 3 dimensions read slots 0 to 2. It uses this.i
	// because the local i shadows the field.
	for (this.i=0; this.i<num_data_dims; this.i++){command=command+cshQuote(str_ds[this.i])+" ";  }
	command=command+cshQuote(str_hl)+" "+cshQuote(str_hr)+" "+cshQuote(str_nb)+" "+cshQuote(img_file_name)+" ";
	command=command+" "+cshQuote(bin_hist_file_name)+" ";

		try{ 
		// This step writes its own script file, batch_csh_hist, rather than batch_blah.
		FileOutputStream file_out= new FileOutputStream(directory_input_file+"batch_csh_hist");
		Writer out = new BufferedWriter(new OutputStreamWriter(file_out));    
		command = "#\n"+command;			command = command+"\n#\ndate\n#\nexit\n";
		char ch_command[]=command.toCharArray();
		try { 	out.write(ch_command,0, command.length()-1); 	out.flush();  out.close(); }catch(IOException ee){}  
		}
		catch(IOException e){}
		command="csh "+directory_input_file+"batch_csh_hist"; System.out.println("Executing: "+command); Runtime rt = Runtime.getRuntime();
		try {	 	  Process proc = rt.exec(command); try{  returncode = proc.waitFor();		  } catch (InterruptedException e){	System.out.println("Error executing: "+command);} System.out.println("Return Code: " + returncode ); } catch (IOException error){ System.out.println("Error executing: "+command);} 	  
	}  catch(NumberFormatException e){System.out.println("Bad News: SOMETHING'S WRONG IN 'command' string"); return; }

// 2) for ASCII VERSION: readBin_writeAscii <numBins, int> <bin_hist_file_name, str> <output ascii file name, str>
	exec1=SVT_exec_dir+"readBin_writeAscii.out "+int_nb+" ";	exec1=exec1+cshQuote(bin_hist_file_name)+" ";
	// readBin_writeAscii converts the binary histogram into the text file that PlotHist_Clicked
	// later plots. The bin count is passed as the parsed integer, so it needs no quoting.
	exec1=exec1+cshQuote(ascii_hist_file_name)+" ";
	// Uses a third script name, batch_csh_bin2ascii, following the same write-then-run pattern.
	try{   FileOutputStream file_out= new FileOutputStream(directory_input_file+"batch_csh_bin2ascii");
	Writer out = new BufferedWriter(new OutputStreamWriter(file_out));    
	exec1 = "#\n"+exec1;			exec1 = exec1+"\n#\ndate\n#\nexit\n";
	char ch_exec1[]=exec1.toCharArray();
	try {	out.write(ch_exec1,0, exec1.length()-1); 	out.flush();	out.close();   } catch(IOException ee){}   
	}catch(IOException e){}
	exec1="csh "+directory_input_file+"batch_csh_bin2ascii"; System.out.println("Executing: "+exec1); Runtime rt = Runtime.getRuntime();
	try {	 	  Process proc = rt.exec(exec1); try{ returncode = proc.waitFor();		  } catch (InterruptedException e){	System.out.println("Error executing: "+exec1);} System.out.println("Return Code: " + returncode ); } catch (IOException error){ System.out.println("Error executing: "+exec1);} 	  

	// Restores compression once the histogram is done. For .mnc.gz and .mnc.Z input, the raw file
	// made by minctoraw is compressed, while plain .mnc input leaves its raw .img uncompressed.
	if (file_type[0] == 'G' || file_type[0]== 'M' || file_type[0]== 'Z')		{	
		if (file_type[0] == 'G')
		{
			// gzip and compress append their own suffix, giving for example /d/brain.img.gz or
			// /d/brain.img.Z.
			exec="gzip "+cshQuote(img_file_name)+" ";
			try{   FileOutputStream file_out= new FileOutputStream(directory_input_file+"batch_blah");
			Writer out = new BufferedWriter(new OutputStreamWriter(file_out));    
			exec = "#\n"+exec;			exec = exec+"\n#\ndate\n#\nexit\n";
			char ch_exec[]=exec.toCharArray();
			try {	out.write(ch_exec,0, exec.length()-1); 	out.flush();	out.close();   } catch(IOException ee){}   
			}catch(IOException e){}
			exec="csh "+directory_input_file+"batch_blah"; System.out.println("Executing: "+exec); Runtime run2 = Runtime.getRuntime();
			try {	 	  Process proc = run2.exec(exec); try{ returncode = proc.waitFor();		  } catch (InterruptedException e){	System.out.println("Error executing: "+exec);} System.out.println("Return Code: " + returncode ); } catch (IOException error){ System.out.println("Error executing: "+exec);} 	  
		}
		else if (file_type[0] == 'Z')
		{
			exec="compress "+cshQuote(img_file_name)+" ";
			try{   FileOutputStream file_out= new FileOutputStream(directory_input_file+"batch_blah");
			Writer out = new BufferedWriter(new OutputStreamWriter(file_out));    
			exec = "#\n"+exec;			exec = exec+"\n#\ndate\n#\nexit\n";
			char ch_exec[]=exec.toCharArray();
			try {	out.write(ch_exec,0, exec.length()-1); 	out.flush();	out.close();   } catch(IOException ee){}   
			}catch(IOException e){}
			exec="csh "+directory_input_file+"batch_blah"; System.out.println("Executing: "+exec); Runtime run2 = Runtime.getRuntime();
			try {	 	  Process proc = run2.exec(exec); try{ returncode = proc.waitFor();		  } catch (InterruptedException e){	System.out.println("Error executing: "+exec);} System.out.println("Return Code: " + returncode ); } catch (IOException error){ System.out.println("Error executing: "+exec);} 	  
		}

	}
	// For .img.gz and .img.Z input, img_file_name is the expanded original, so this step returns
	// it to its compressed form.
	if (file_type[0] == 'g' || file_type[0]== 'z')		{	
		if (file_type[0] == 'g')
		{
			exec="gzip "+cshQuote(img_file_name)+" ";
			try{   FileOutputStream file_out= new FileOutputStream(directory_input_file+"batch_blah");
			Writer out = new BufferedWriter(new OutputStreamWriter(file_out));    
			exec = "#\n"+exec;			exec = exec+"\n#\ndate\n#\nexit\n";
			char ch_exec[]=exec.toCharArray();
			try {	out.write(ch_exec,0, exec.length()-1); 	out.flush();	out.close();   } catch(IOException ee){}   
			}catch(IOException e){}
			exec="csh "+directory_input_file+"batch_blah"; System.out.println("Executing: "+exec); Runtime run2 = Runtime.getRuntime();
			try {	 	  Process proc = run2.exec(exec); try{ returncode = proc.waitFor();		  } catch (InterruptedException e){	System.out.println("Error executing: "+exec);} System.out.println("Return Code: " + returncode ); } catch (IOException error){ System.out.println("Error executing: "+exec);} 	  
		}
		else if (file_type[0] == 'z')
		{
			exec="compress "+cshQuote(img_file_name)+" ";
			try{   FileOutputStream file_out= new FileOutputStream(directory_input_file+"batch_blah");
			Writer out = new BufferedWriter(new OutputStreamWriter(file_out));    
			exec = "#\n"+exec;			exec = exec+"\n#\ndate\n#\nexit\n";
			char ch_exec[]=exec.toCharArray();
			try {	out.write(ch_exec,0, exec.length()-1); 	out.flush();	out.close();   } catch(IOException ee){}   
			}catch(IOException e){}
			exec="csh "+directory_input_file+"batch_blah"; System.out.println("Executing: "+exec); Runtime run2 = Runtime.getRuntime();
			try {	 	  Process proc = run2.exec(exec); try{ returncode = proc.waitFor();		  } catch (InterruptedException e){	System.out.println("Error executing: "+exec);} System.out.println("Return Code: " + returncode ); } catch (IOException error){ System.out.println("Error executing: "+exec);} 	  
		}

	}
    
}



/**
 * Builds a gnuplot script from the plot range and the ASCII file produced by Compute Histogram,
 * then pipes it into gnuplot. It relies on ascii_hist_file_name having been set by an earlier
 * compute.
 */
void PlotHist_Clicked(Event evt)
{
	
	exec="";
	// Both ends are parsed only so that non-numeric input throws NumberFormatException. The script
	// itself uses the strings as typed.
	str_re=input_text_re.getText(); if (str_re.charAt(str_re.length()-1) == '\n')		{   Warning1 w 	= new Warning1("Can't Have Newline and Tab Characters",360,100); w.show();	}		int_re = Integer.parseInt(str_re);
	str_le=input_text_le.getText(); if (str_le.charAt(str_le.length()-1) == '\n')		{   Warning1 w 	= new Warning1("Can't Have Newline and Tab Characters",360,100); w.show();	}		int_le = Integer.parseInt(str_le);
	// Line width of the plotted curve.
	int i=1;
	// With ends 1 and 10 and base /d/brain, the script is a title line followed by plot [1:10]
	// "/d/brain_ascii_hist.dat" with lines lw 1. Lines starting with # are gnuplot comments.
	exec = "\n # Gnuplot graph\n"+"set title \"SVT Histogram plot for '";
	exec = exec+input_file_name+"' \" \n";
	exec = exec+"plot ["+str_le+":"+str_re+"] \"";
	exec = exec+ascii_hist_file_name; exec = exec+"\" with lines lw "+i;exec = exec+"\n#xwd -nobdrs -out blah.xwd\n#\n";
	System.out.println("Executing: "+exec);
	Runtime rt = Runtime.getRuntime();
	try 
	{	    
		// -persist keeps the plot window open after gnuplot itself exits.
		Process proc = rt.exec("gnuplot -persist");
		// The script goes to gnuplot's standard input as bytes in the platform default charset.
		// Closing the stream gives gnuplot end of input, so it draws, exits and lets waitFor
		// return.
		proc.getOutputStream().write(exec.getBytes());
		proc.getOutputStream().close();
		try {   returncode = proc.waitFor();		  } catch (InterruptedException e){	System.out.println("Error executing: "+exec);}
		System.out.println("Return Code: " + returncode );
	} catch (IOException error){			System.out.println("Error executing: "+exec);}
	
}

}
