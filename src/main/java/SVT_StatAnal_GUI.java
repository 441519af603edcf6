/*
 * Builds a fixed-layout AWT window that collects a per-group volume count, two groups of image
 * volumes, positive and negative output volumes and a log file, then writes and runs a csh batch
 * script for one of several statistical analysis programs. The file-picker buttons go through
 * action(), which stores the chosen paths in the shared arrays input_file_name1 and
 * input_file_name2 and in the pos, neg and log fields. The analysis buttons go through
 * handleEvent() to one *_Clicked method each. Each of these reads the three text areas again and
 * picks a single-volume (SS) or multi-volume (MS) program from the count. It then writes the
 * script into directory_input_file and waits for csh to finish. So the count and every file must
 * be chosen before an analysis button is pressed, and a Group 2 file must be picked so that the
 * script directory is known.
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


/**
 * Uses the AWT 1.0 event model: handleEvent() takes the analysis buttons and passes every other
 * event to Frame.handleEvent, which sends action events on to action() for the file pickers, Quit
 * and Help.
 */
public class SVT_StatAnal_GUI extends Frame
{

   /**
    * Every component is placed at absolute pixel positions, so moving one means editing its
    * setLocation and setSize by hand and checking that it does not overlap its neighbours.
    */
   public SVT_StatAnal_GUI()
   {
      super("SVT Statistical Analysis (Step 5)");

      // With no layout manager a component gets no size of its own, so each one below needs both
      // setLocation and setSize or it stays at zero size and is not seen.
      setLayout(null);
      setLocation(235, 140);
      setSize(640, 720);
      setBackground(new Color(19,94,94));
      setForeground(new Color(255,255,255));
      setFont(new Font("Times New Roman", Font.BOLD, 12));
      setEnabled(true);
      setVisible(true);

      // title label1
      Label0 = new Label("Sub-Volume Thresholding (SVT)", Label.CENTER);
      Label0.setLocation(150, 40);
      Label0.setSize(320, 25);
      Label0.setBackground(new Color(19,94,94));
      Label0.setForeground(new Color(255,255,255));
      Label0.setFont(new Font("Times New Roman", Font.BOLD, 14));
      Label0.setEnabled(true);
      Label0.setVisible(true);
      add(Label0);
      // title label2
      Label01 = new Label("Following Volume Registration and Intensity Normalization", Label.CENTER);
      Label01.setLocation(20, 65);
      Label01.setSize(580, 30);
      Label01.setBackground(new Color(19,94,94));
      Label01.setForeground(new Color(255,255,255));
      Label01.setFont(new Font("Times New Roman", Font.BOLD, 14));
      Label01.setEnabled(true);
      Label01.setVisible(true);
      add(Label01);
      // title label3
      Label02 = new Label("Statistical Analysis of Subtraction Studies", Label.CENTER);
      Label02.setLocation(25, 90);
      Label02.setSize(580, 30);
      Label02.setBackground(new Color(19,94,94));
      Label02.setForeground(new Color(255,255,255));
      Label02.setFont(new Font("Times New Roman", Font.BOLD, 14));
      Label02.setEnabled(true);
      Label02.setVisible(true);
      add(Label02);
      // title label4
      Label Label1 = new Label("________________________________________________________________", Label.CENTER);
      Label1.setLocation(20, 100);
      Label1.setSize(550, 35);
      Label1.setBackground(new Color(19,94,94));
      Label1.setForeground(new Color(255,255,255));
      Label1.setEnabled(true);
      Label1.setVisible(true);
      add(Label1);


      // Label box for Tot_Num-VOLS
      Label_numVols = new Label("Num of Vols in 1 Grp", Label.CENTER);
      Label_numVols.setLocation(20, 150);
      Label_numVols.setSize(200, 30);
      Label_numVols.setBackground(new Color(19,94,94));
      Label_numVols.setForeground(new Color(255,255,255));
      Label_numVols.setFont(new Font("Times New Roman", Font.BOLD, 14));
      Label_numVols.setEnabled(true);
      Label_numVols.setVisible(true);
      add(Label_numVols);
      // text fields for TOT_VOLS
      input_text0 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
      input_text0.setLocation(90, 180);
      input_text0.setSize(40, 35);
      input_text0.setBackground(new Color(192,192,192));
      input_text0.setForeground(new Color(0,0,0));
      input_text0.setFont(new Font("Times New Roman", Font.BOLD, 10));
      input_text0.setEnabled(true);
      input_text0.setVisible(true);
      add(input_text0);


      // Label box 1st group
      Label_Group1 = new Label("For Each Index Choose 1 Volume in", Label.CENTER);
      Label_Group1.setLocation(250, 150);
      Label_Group1.setSize(350, 30);
      Label_Group1.setBackground(new Color(19,94,94));
      Label_Group1.setForeground(new Color(255,255,255));
      Label_Group1.setFont(new Font("Times New Roman", Font.BOLD, 14));
      Label_Group1.setEnabled(true);
      Label_Group1.setVisible(true);
      add(Label_Group1);
      Label1 = new Label("Index", Label.CENTER);
      Label1.setLocation(280, 180);
      Label1.setSize(60, 25);
      Label1.setBackground(new Color(19,94,94));
      Label1.setForeground(new Color(255,255,255));
      Label1.setFont(new Font("Times New Roman", Font.BOLD, 12));
      Label1.setEnabled(true);
      Label1.setVisible(true);
      add(Label1);
      // text fields for IMG group1
      input_text1 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
      input_text1.setLocation(350, 180);
      input_text1.setSize(40, 35);
      input_text1.setBackground(new Color(192,192,192));
      input_text1.setForeground(new Color(0,0,0));
      input_text1.setFont(new Font("Times New Roman", Font.BOLD, 10));
      input_text1.setEnabled(true);
      input_text1.setVisible(true);
      add(input_text1);

      // In action() this button reads the slot from input_text1 and the count from input_text0,
      // clamps the slot to the count and stores the chosen path at that slot.
      File_Input1 = new Button("Group 1 Data");
      File_Input1.setLocation(410, 180);
      File_Input1.setSize(160, 35);
      File_Input1.setBackground(new Color(192,192,192));
      File_Input1.setForeground(new Color(0,0,0));
      File_Input1.setFont(new Font("Dialog", Font.BOLD, 12));
      File_Input1.setEnabled(true);
      File_Input1.setVisible(true);
      add(File_Input1);



      // Label box 2nd group
      Label_Group2 = new Label("For Each Index Choose 1 Volume in", Label.CENTER);
      Label_Group2.setLocation(250, 220);
      Label_Group2.setSize(350, 30);
      Label_Group2.setBackground(new Color(19,94,94));
      Label_Group2.setForeground(new Color(255,255,255));
      Label_Group2.setFont(new Font("Times New Roman", Font.BOLD, 14));
      Label_Group2.setEnabled(true);
      Label_Group2.setVisible(true);
      add(Label_Group2);
      Label1 = new Label("Index", Label.CENTER);
      Label1.setLocation(280, 250);
      Label1.setSize(60, 25);
      Label1.setBackground(new Color(19,94,94));
      Label1.setForeground(new Color(255,255,255));
      Label1.setFont(new Font("Times New Roman", Font.BOLD, 12));
      Label1.setEnabled(true);
      Label1.setVisible(true);
      add(Label1);
      // text fields IMG for group2
      input_text2 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
      input_text2.setLocation(350, 250);
      input_text2.setSize(40, 35);
      input_text2.setBackground(new Color(192,192,192));
      input_text2.setForeground(new Color(0,0,0));
      input_text2.setFont(new Font("Times New Roman", Font.BOLD, 10));
      input_text2.setEnabled(true);
      input_text2.setVisible(true);
      add(input_text2);

      // Besides storing the path, this picker is the only place that sets directory_input_file,
      // which decides where every batch script is written.
      File_Input2 = new Button("Group 2 Data");
      File_Input2.setLocation(410, 250);
      File_Input2.setSize(160, 36);
      File_Input2.setBackground(new Color(192,192,192));
      File_Input2.setForeground(new Color(0,0,0));
      File_Input2.setFont(new Font("Dialog", Font.BOLD, 12));
      File_Input2.setEnabled(true);
      File_Input2.setVisible(true);
      add(File_Input2);



      // #############

      Label1 = new Label("Positive SVT Contrast", Label.CENTER);
      Label1.setLocation(80, 310);
      Label1.setSize(190, 25);
      Label1.setBackground(new Color(19,94,94));
      Label1.setForeground(new Color(255,255,255));
      Label1.setFont(new Font("Times New Roman", Font.BOLD, 12));
      Label1.setEnabled(true);
      Label1.setVisible(true);
      add(Label1);

      // File name for pos SVT
      File_Pos = new Button("Select Positive SVT Volume");
      File_Pos.setLocation(30, 340);
      File_Pos.setSize(280, 36);
      File_Pos.setBackground(new Color(192,192,192));
      File_Pos.setForeground(new Color(0,0,0));
      File_Pos.setFont(new Font("Dialog", Font.BOLD, 12));
      File_Pos.setEnabled(true);
      File_Pos.setVisible(true);
      add(File_Pos);

      // File name for LOG
      File_Log = new Button("LOG File");
      // If its dialog is cancelled, action() falls back to SVT_StatAnal.log inside
      // directory_input_file as it stands at that moment.
      File_Log.setLocation(60, 240);
      File_Log.setSize(140, 36);
      File_Log.setBackground(new Color(192,192,192));
      File_Log.setForeground(new Color(0,0,0));
      File_Log.setFont(new Font("Dialog", Font.BOLD, 12));
      File_Log.setEnabled(true);
      File_Log.setVisible(true);
      add(File_Log);




      // File name for negative SVT
      Label1 = new Label("Negative SVT Contrast", Label.CENTER);
      Label1.setLocation(390, 310);
      Label1.setSize(190, 25);
      Label1.setBackground(new Color(19,94,94));
      Label1.setForeground(new Color(255,255,255));
      Label1.setFont(new Font("Times New Roman", Font.BOLD, 12));
      Label1.setEnabled(true);
      Label1.setVisible(true);
      add(Label1);
      // The chosen path goes into neg_file_name; on cancel the default is SVT_neg.log in the
      // working directory.
      File_Neg = new Button("Select Negative SVT Volume");
      File_Neg.setLocation(330, 340);
      File_Neg.setSize(280, 36);
      File_Neg.setBackground(new Color(192,192,192));
      File_Neg.setForeground(new Color(0,0,0));
      File_Neg.setFont(new Font("Dialog", Font.BOLD, 12));
      File_Neg.setEnabled(true);
      File_Neg.setVisible(true);
      add(File_Neg);


      Label1 = new Label("________________________________________________________________", Label.CENTER);
      Label1.setLocation(20, 370);
      Label1.setSize(560, 35);
      Label1.setBackground(new Color(19,94,94));
      Label1.setForeground(new Color(255,255,255));
      Label1.setEnabled(true);
      Label1.setVisible(true);
      add(Label1);

      
      // Analysis selection text
      Label1 = new Label("Select ONE of the following Types of Data Analysis", Label.CENTER);
      Label1.setLocation(60, 420);
      Label1.setSize(460, 25);
      Label1.setBackground(new Color(19,94,94));
      Label1.setForeground(new Color(255,255,255));
      Label1.setFont(new Font("Times New Roman", Font.BOLD, 12));
      Label1.setEnabled(true);
      Label1.setVisible(true);
      add(Label1);


      // ---
      SVT_5_2 = new Button("S V T  5.2");
      SVT_5_2.setLocation(30, 480);
      SVT_5_2.setSize(110, 36);
      SVT_5_2.setBackground(new Color(192,192,192));
      SVT_5_2.setForeground(new Color(0,0,0));
      SVT_5_2.setFont(new Font("Dialog", Font.BOLD, 12));
      SVT_5_2.setEnabled(true);
      SVT_5_2.setVisible(true);
      add(SVT_5_2);

      SVT_5_3 = new Button("S V T  5.3");
      SVT_5_3.setLocation(350, 480);
      SVT_5_3.setSize(110, 36);
      SVT_5_3.setBackground(new Color(192,192,192));
      SVT_5_3.setForeground(new Color(0,0,0));
      SVT_5_3.setFont(new Font("Dialog", Font.BOLD, 12));
      SVT_5_3.setEnabled(true);
      SVT_5_3.setVisible(true);
      add(SVT_5_3);

      SVT_4_2 = new Button("S V T  4.2");
      SVT_4_2.setLocation(190, 480);
      SVT_4_2.setSize(110, 36);
      SVT_4_2.setBackground(new Color(192,192,192));
      SVT_4_2.setForeground(new Color(0,0,0));
      SVT_4_2.setFont(new Font("Dialog", Font.BOLD, 12));
      SVT_4_2.setEnabled(true);
      SVT_4_2.setVisible(true);
      add(SVT_4_2);

      SVT_Simple = new Button("Simple SVT");
      SVT_Simple.setLocation(240, 540);
      SVT_Simple.setSize(150, 36);
      SVT_Simple.setBackground(new Color(192,192,192));
      SVT_Simple.setForeground(new Color(0,0,0));
      SVT_Simple.setFont(new Font("Dialog", Font.BOLD, 12));
      SVT_Simple.setEnabled(true);
      SVT_Simple.setVisible(true);
      add(SVT_Simple);

      // Opens a separate window and runs no script from this frame.
      SVT_Bootstrap = new Button("SVT Bootstrap");
      SVT_Bootstrap.setLocation(400, 540);
      SVT_Bootstrap.setSize(180, 36);
      SVT_Bootstrap.setBackground(new Color(192,192,192));
      SVT_Bootstrap.setForeground(new Color(0,0,0));
      SVT_Bootstrap.setFont(new Font("Dialog", Font.BOLD, 12));
      SVT_Bootstrap.setEnabled(true);
      SVT_Bootstrap.setVisible(true);
      add(SVT_Bootstrap);
      

      Label1 = new Label("________________________________________________________________", Label.CENTER);
      Label1.setLocation(20, 500);
      Label1.setSize(560, 35);
      Label1.setBackground(new Color(19,94,94));
      Label1.setForeground(new Color(255,255,255));
      Label1.setEnabled(true);
      Label1.setVisible(true);
      add(Label1);




      // Quit button
      Quit = new Button("Quit Stat Analysis");
      Quit.setLocation(220, 630);
      Quit.setSize(200, 36);
      Quit.setBackground(new Color(192,192,192));
      Quit.setForeground(new Color(0,0,0));
      Quit.setFont(new Font("Times New Roman", Font.BOLD, 12));
      Quit.setEnabled(true);
      Quit.setVisible(true);
      add(Quit);

      // Prints a help banner to standard output and starts an external browser command on the
      // manual page.
      Help = new Button("SVT Help");
      Help.setLocation(430, 630);
      Help.setSize(120, 36);
      Help.setBackground(new Color(192,192,192));
      Help.setForeground(new Color(0,0,0));
      Help.setFont(new Font("Times New Roman", Font.BOLD, 12));
      Help.setEnabled(true);
      Help.setVisible(true);
      add(Help);


      // IMAGE
      SVT_logo = Toolkit.getDefaultToolkit().getImage(fileSVT_logo);


      // Allow to Shut down window - click on the 'x'!
      addWindowListener(new WindowAdapter() {
              // Closing with the title-bar button calls System.exit, which also ends any other
              // windows in this JVM, such as bootstrap windows opened from here.
              public void windowClosing(WindowEvent ke) {
              System.out.println("Closing ...");
              System.exit(0); // Exit program
                  }
              }
              );
   }       


   // ---------------------------------------
   // SVT 4.2
   // ---------------------------------------

   void SVT_4_2_Clicked(Event e)
   {
      // All three text areas are read again on every click, so editing the count after choosing
      // files changes how many slots go into the script but not the stored paths.
      str1 = input_text1.getText();
      str2 = input_text2.getText();
      str_TotNumVol = input_text0.getText();

      // Check for a trailing newline
      if (str_TotNumVol.charAt(str_TotNumVol.length() - 1) == '\n') {
         // charAt(length - 1) throws StringIndexOutOfBoundsException when the area is empty. The
         // warning does not stop the method, and parseInt below throws NumberFormatException on
         // text ending in '\n', which is not caught here, so no script is written.
         new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
      }

      if (str1.charAt(str1.length() - 1) == '\n') {
         new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
      }

      // Converts the 1-based entry to the 0-based slot, e.g. "3" gives 2.
      index1 = Integer.parseInt(str1) - 1;

      // The count picks the branch below: exactly 1 runs the SS program, more than 1 the MS
      // program, and less than 1 only warns.
      TotNumVol = Integer.parseInt(str_TotNumVol);


      if (str2.charAt(str2.length() - 1) == '\n') {
         new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
      }
      index2 = Integer.parseInt(str2) - 1;

      // Must have the same NUMBER OF VOLS in each group
      if ((index1 != TotNumVol - 1) || (index2 != TotNumVol - 1)) {

         // Passes only when both index fields hold the count itself: count 3 with both indexes "3"
         // gives 2 == 3 - 1 and no warning, while "2" in either group warns. It is only a warning;
         // the run continues either way.
         new Warning1("Be Careful-Tot Num Vols MUST==Num Vols you enter in Each Group!", 780, 100).show();
      }


      // === One volume per group ====

      if (TotNumVol == 1) {

         String Script_fname_SS;

         // The script is written into the directory of the last Group 2 file. If none was chosen,
         // directory_input_file is null and the path begins with the text null.
         Script_fname_SS = new String(directory_input_file + "batch_SVT_4_2_SS");

         // Write the script to a file!

         try {
            // FileOutputStream truncates an existing file of the same name, so each run replaces
            // the previous batch script. If the file cannot be opened, the outer catch drops the
            // IOException silently and nothing runs.
            FileOutputStream fs_SS = new FileOutputStream(Script_fname_SS);
            Writer out_SS = new BufferedWriter(new OutputStreamWriter(fs_SS));

            // It will be written to the file in the order we create it


            String args_SVT2_SS1 = new String("#!/bin/csh\ndate\n#\n" + SVT_exec_dir + "SVT_MNI9_4_2_SS_flt ");
            // Script layout: a csh shebang line, date, the program with the Group 1 and Group 2
            // files, the lobes image from SVT_exec_dir, the pos and neg outputs, stdout appended
            // to the log, then date and exit. User paths go through cshQuote, while SVT_exec_dir
            // is inserted as it stands.
            String args_SVT2_SS2 = new String(args_SVT2_SS1 + cshQuote(input_file_name1[0]) + " " + cshQuote(input_file_name2[0]));
            String args_SVT2_SS3 = new String(args_SVT2_SS2 + " " + SVT_exec_dir + "lobes9_diff_intens.img ");
            // '>>' appends, so repeated runs collect in one log. A log, pos or neg path never
            // chosen is null and reaches the script as the quoted word 'null'.
            String args_SVT2_SS4 = new String(args_SVT2_SS3 + cshQuote(pos_file_name) + " " + cshQuote(neg_file_name) + " >> " + cshQuote(log_file_name));
            String args_SVT2_SS = new String(args_SVT2_SS4 + " \n#\ndate\nexit\n");

            out_SS.write(args_SVT2_SS, 0, args_SVT2_SS.length());

            out_SS.flush();

            // Close the output stream
            out_SS.close();

            // csh gets the script path as one argument, so a folder name may hold spaces.
            String command = new String("csh " + Script_fname_SS + " ");
            System.out.print("Look at '" + command + "' and see if the RIGHT script was created\n Calling:\n" + command + "\n");
            // Invoke the command
            Runtime runtime = Runtime.getRuntime();
            try {
               Process proc = runtime.exec(new String[] {"csh", Script_fname_SS});

               try {
                  // waitFor blocks the AWT event thread until the script ends, so the window
                  // neither repaints nor responds during a run. The exit status goes to the shared
                  // returncode field; if exec itself throws, returncode keeps the value from the
                  // previous run.
                  returncode = proc.waitFor();
               }
               catch (InterruptedException _ex) {
                  System.out.println("Error executing: " + command);
               }
               System.out.println("Return Code: " + returncode);
            }
            catch (IOException _ex) {
               System.out.println("Error executing: " + command);
            }
         }
         catch (IOException _ex) {}
      }


      // === Multiple volumes per group ===

      if (TotNumVol > 1) {

         String Script_fname_MS;

         // Separate script name from the single-volume case, so both kinds of script can sit side
         // by side in the same directory.
         Script_fname_MS = new String(directory_input_file + "batch_SVT_4_2_MS");


         // Write the script to a file!

         try {
            FileOutputStream fs_MS = new FileOutputStream(Script_fname_MS);
            Writer out_MS = new BufferedWriter(new OutputStreamWriter(fs_MS));

            // It will be written to the file in the order we create it

            String args_SVT2_MS1 = new String("#!/bin/csh\ndate\n#\n" + SVT_exec_dir + "SVT_MNI9_4_2_MS_flt " + TotNumVol);
            // Multi-volume command: the program, the count, then all count Group 1 paths in slot
            // order, then all count Group 2 paths. E.g. count 2 gives prog 2 'a1' 'a2' 'b1' 'b2'
            // followed by the lobes image; slots never filled appear as 'null'.
            String args_SVT2_MS2 = new String(args_SVT2_MS1 + " ");
            // Both loops use the field ii, which the other analysis methods share. A count above
            // 200 runs past the arrays and throws ArrayIndexOutOfBoundsException.
            for (ii = 0; ii < TotNumVol; ii++) {
               args_SVT2_MS2 = new String(args_SVT2_MS2 + cshQuote(input_file_name1[ii]) + " ");
            }
            for (ii = 0; ii < TotNumVol; ii++) {
               args_SVT2_MS2 = new String(args_SVT2_MS2 + cshQuote(input_file_name2[ii]) + " ");
            }


            // The extra space produces a double space before the lobes image; csh treats it as one
            // separator.
            String args_SVT2_MS3 = new String(args_SVT2_MS2 + " " + SVT_exec_dir + "lobes9_diff_intens.img ");
            String args_SVT2_MS4 = new String(args_SVT2_MS3 + cshQuote(pos_file_name) + " " + cshQuote(neg_file_name) + " >> " + cshQuote(log_file_name));
            String args_SVT2_MS = new String(args_SVT2_MS4 + " \n#\ndate\nexit\n");
            out_MS.write(args_SVT2_MS, 0, args_SVT2_MS.length());

            out_MS.flush();
            // Close the output stream
            out_MS.close();

            String command = new String("csh " + Script_fname_MS + " ");
            System.out.print("Look at '" + command + "' and see if the RIGHT script was created\n Calling:\n" + command + "\n");
            // Invoke the command
            Runtime runtime = Runtime.getRuntime();
            try {
               Process proc = runtime.exec(new String[] {"csh", Script_fname_MS});

               try {
                  returncode = proc.waitFor();
               }
               catch (InterruptedException _ex) {
                  System.out.println("Error executing: " + command);
               }
               System.out.println("Return Code: " + returncode);
            }
            catch (IOException _ex) {
               System.out.println("Error executing: " + command);
            }
         }
         catch (IOException _ex) {}
      }


      // Warning: Number of scans MUST be atleast 1!

      if (TotNumVol < 1) {
         // Checked last, after parsing, so a count of 0 or less writes and runs no script and only
         // shows this message.
         System.out.print("Invalid Number of Volumes in ONE group. \n Exiting ... \n");
         new Warning1("Number of volumes must be >= 1\n", 260, 100).show();
      }

   }



   // ---------------------------------------
   // SVT 5.2
   // ---------------------------------------

   void SVT_5_2_Clicked(Event e2)
   {
      // Same flow as SVT_4_2_Clicked: validate the text areas, pick SS or MS by the count, write
      // the script, run it with csh and wait. Only the program names and script file names differ.
      str1 = input_text1.getText();
      str2 = input_text2.getText();
      str_TotNumVol = input_text0.getText();

      // Check for a trailing newline
      if (str_TotNumVol.charAt(str_TotNumVol.length() - 1) == '\n') {
         new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
      }

      if (str1.charAt(str1.length() - 1) == '\n') {
         new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
      }

      index1 = Integer.parseInt(str1) - 1;

      // A count that fails to parse throws NumberFormatException here, before any script is
      // written.
      TotNumVol = Integer.parseInt(str_TotNumVol);


      if (str2.charAt(str2.length() - 1) == '\n') {
         new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
      }

      index2 = Integer.parseInt(str2) - 1;

      // Must have the same NUMBER OF VOLS in each group
      if ((index1 != TotNumVol - 1) || (index2 != TotNumVol - 1)) {

         new Warning1("Be Careful-Tot Num Vols MUST==Num Vols you enter in Each Group!", 780, 100).show();
      }


      // === One volume per group ====

      if (TotNumVol == 1) {

         String Script_fname_SS;

         // Overwrites any earlier batch_SVT_5_2_SS in the same directory.
         Script_fname_SS = new String(directory_input_file + "batch_SVT_5_2_SS");

         // Write the script to a file!

         try {
            FileOutputStream fs_SS = new FileOutputStream(Script_fname_SS);
            Writer out_SS = new BufferedWriter(new OutputStreamWriter(fs_SS));

            // It will be written to the file in the order we create it


            String args_SVT2_SS1 = new String("#!/bin/csh\ndate\n#\n" + SVT_exec_dir + "SVT_MNI9_5_2_SS_flt ");
            // Only slot 0 of each group is used in the single-volume case; other filled slots are
            // ignored.
            String args_SVT2_SS2 = new String(args_SVT2_SS1 + cshQuote(input_file_name1[0]) + " " + cshQuote(input_file_name2[0]));
            String args_SVT2_SS3 = new String(args_SVT2_SS2 + " " + SVT_exec_dir + "lobes9_diff_intens.img ");
            String args_SVT2_SS4 = new String(args_SVT2_SS3 + cshQuote(pos_file_name) + " " + cshQuote(neg_file_name) + " >> " + cshQuote(log_file_name));
            String args_SVT2_SS = new String(args_SVT2_SS4 + " \n#\ndate\nexit\n");

            out_SS.write(args_SVT2_SS, 0, args_SVT2_SS.length());

            out_SS.flush();

            // Close the output stream
            out_SS.close();

            String command = new String("csh " + Script_fname_SS + " ");
            System.out.print("Look at '" + command + "' and see if the RIGHT script was created\n Calling:\n" + command + "\n");
            // Invoke the command
            Runtime runtime = Runtime.getRuntime();
            try {
               Process proc = runtime.exec(new String[] {"csh", Script_fname_SS});

               try {
                  // Same blocking wait as the other analysis methods; the shared returncode is
                  // overwritten.
                  returncode = proc.waitFor();
               }
               catch (InterruptedException _ex) {
                  System.out.println("Error executing: " + command);
               }
               System.out.println("Return Code: " + returncode);
            }
            catch (IOException _ex) {
               System.out.println("Error executing: " + command);
            }
         }
         catch (IOException _ex) {}
      }


      // === Multiple volumes per group ===

      if (TotNumVol > 1) {

         String Script_fname_MS;

         // The multi-volume script is kept apart from the single-volume one by its _MS suffix.
         Script_fname_MS = new String(directory_input_file + "batch_SVT_5_2_MS");


         // Write the script to a file!

         try {
            FileOutputStream fs_MS = new FileOutputStream(Script_fname_MS);
            Writer out_MS = new BufferedWriter(new OutputStreamWriter(fs_MS));

            // It will be written to the file in the order we create it

            String args_SVT2_MS1 = new String("#!/bin/csh\ndate\n#\n" + SVT_exec_dir + "SVT_MNI9_5_2_MS_flt " + TotNumVol);
            // Builds "prog count " followed by all Group 1 paths and then all Group 2 paths, each
            // quoted and followed by a space.
            String args_SVT2_MS2 = new String(args_SVT2_MS1 + " ");
            for (ii = 0; ii < TotNumVol; ii++) {
               args_SVT2_MS2 = new String(args_SVT2_MS2 + cshQuote(input_file_name1[ii]) + " ");
            }
            for (ii = 0; ii < TotNumVol; ii++) {
               args_SVT2_MS2 = new String(args_SVT2_MS2 + cshQuote(input_file_name2[ii]) + " ");
            }


            String args_SVT2_MS3 = new String(args_SVT2_MS2 + " " + SVT_exec_dir + "lobes9_diff_intens.img ");
            String args_SVT2_MS4 = new String(args_SVT2_MS3 + cshQuote(pos_file_name) + " " + cshQuote(neg_file_name) + " >> " + cshQuote(log_file_name));
            String args_SVT2_MS = new String(args_SVT2_MS4 + " \n#\ndate\nexit\n");
            out_MS.write(args_SVT2_MS, 0, args_SVT2_MS.length());

            out_MS.flush();
            // Close the output stream
            out_MS.close();

            String command = new String("csh " + Script_fname_MS + " ");
            System.out.print("Look at '" + command + "' and see if the RIGHT script was created\n Calling:\n" + command + "\n");
            // Invoke the command
            Runtime runtime = Runtime.getRuntime();
            try {
               Process proc = runtime.exec(new String[] {"csh", Script_fname_MS});

               try {
                  returncode = proc.waitFor();
               }
               catch (InterruptedException _ex) {
                  System.out.println("Error executing: " + command);
               }
               System.out.println("Return Code: " + returncode);
            }
            catch (IOException _ex) {
               System.out.println("Error executing: " + command);
            }
         }
         catch (IOException _ex) {}
      }


      // Warning: Number of scans MUST be atleast 1!

      if (TotNumVol < 1) {
         // A count of 0 or less reaches only this warning; neither branch above ran.
         System.out.print("Invalid Number of Volumes in ONE group. \n Exiting ... \n");
         new Warning1("Number of volumes must be >= 1\n", 260, 100).show();
      }

   }




   // ---------------------------------------
   // SVT 5.3 (asks for the FWHM first)
   // ---------------------------------------

   void SVT_5_3_Clicked(Event e3)
   {
      // Asks for the FWHM through InterInputModeWin before reading the other inputs, then follows
      // the SVT_4_2_Clicked flow. Only the multi-volume command receives the FWHM.
      str1 = input_text1.getText();
      str2 = input_text2.getText();
      str_TotNumVol = input_text0.getText();

      String string2 = "ENTER THE FULL-WIDTH-AT-HALF-MAXIMUM in mm";
      // Enter floats in the range [0.1,20.0]
      new InterInputModeWin(string2, "Enter the FWHM for your data in the RANGE[0.1, 20.0] with a STEP-SIZE of 0.1!\n").show();
      // The value comes from the static textfield of InterInputModeWin, read right after show()
      // returns; what it holds at that point depends on that window's own code.
      String text1 = InterInputModeWin.textfield.getText();
      // Initial value only; the loop below exits only after a successful parse, which overwrites
      // it.
      double Sigma = 60.0;

      // Repeats until the text parses as a double from 0 to 20 inclusive. Out-of-range values and
      // parse failures both reopen the prompt and read the text again; steps of 0.1 are not
      // checked.
      for (boolean exit1 = false; !exit1; ) {
         try {
            // Double.valueOf ignores leading and trailing whitespace, so "6.5\n" parses. Text such
            // as NaN fails both range comparisons and ends the loop, giving a scaled value of 0.
            Sigma = Double.valueOf(text1).doubleValue();
            // Check that Sigma is not too big!
            if ((Sigma < 0) || (Sigma > 20)) {
               // Out of range: ask again
               String string3 = "YOUR INPUT MUST BE FLOAT in the RANGE[0.1, 20.0] with a STEP-SIZE of 0.1!\n";
               new InterInputModeWin(string2, string3).show();
               text1 = InterInputModeWin.textfield.getText();
            }
            else {
               // After the loop Sigma is scaled to tenths of a millimetre and cast to int: 6.5
               // gives 65 and 20 gives 200. The cast truncates toward zero.
               exit1 = true;
            }

         }
         catch (NumberFormatException _ex) {
            String string3 = "YOUR INPUT MUST BE FLOAT in the RANGE[0.1, 20.0] with a STEP-SIZE of 0.1!\n";
            InterInputModeWin sigma_obj2 = new InterInputModeWin(string2, string3);
            sigma_obj2.show();

            text1 = InterInputModeWin.textfield.getText();
         }
      }

      // FWHM in tenths of mm
      int Sigma_int = (int) (10 * Sigma);


      // Check for a trailing newline
      if (str_TotNumVol.charAt(str_TotNumVol.length() - 1) == '\n') {
         new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
      }

      if (str1.charAt(str1.length() - 1) == '\n') {
         new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
      }

      // Parsed only after the FWHM prompt, so a bad index entry here is found only after the FWHM
      // has been entered.
      index1 = Integer.parseInt(str1) - 1;

      TotNumVol = Integer.parseInt(str_TotNumVol);


      if (str2.charAt(str2.length() - 1) == '\n') {
         new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
      }

      index2 = Integer.parseInt(str2) - 1;

      // Must have the same NUMBER OF VOLS in each group
      if ((index1 != TotNumVol - 1) || (index2 != TotNumVol - 1)) {

         // Same end-slot check as in the other analysis methods; a warning only.
         new Warning1("Be Careful-Tot Num Vols MUST==Num Vols you enter in Each Group!", 780, 100).show();
      }


      // === One volume per group ====

      if (TotNumVol == 1) {

         String Script_fname_SS;

         Script_fname_SS = new String(directory_input_file + "batch_SVT_5_2_SS");

         // Write the script to a file!

         try {
            FileOutputStream fs_SS = new FileOutputStream(Script_fname_SS);
            Writer out_SS = new BufferedWriter(new OutputStreamWriter(fs_SS));

            // It will be written to the file in the order we create it


            String args_SVT2_SS1 = new String("#!/bin/csh\ndate\n#\n" + SVT_exec_dir + "SVT_MNI9_5_2_SS_flt ");
            String args_SVT2_SS2 = new String(args_SVT2_SS1 + cshQuote(input_file_name1[0]) + " " + cshQuote(input_file_name2[0]));
            String args_SVT2_SS3 = new String(args_SVT2_SS2 + " " + SVT_exec_dir + "lobes9_diff_intens.img ");
            String args_SVT2_SS4 = new String(args_SVT2_SS3 + cshQuote(pos_file_name) + " " + cshQuote(neg_file_name) + " >> " + cshQuote(log_file_name));
            String args_SVT2_SS = new String(args_SVT2_SS4 + " \n#\ndate\nexit\n");

            out_SS.write(args_SVT2_SS, 0, args_SVT2_SS.length());

            out_SS.flush();

            // Close the output stream
            out_SS.close();

            String command = new String("csh " + Script_fname_SS + " ");
            System.out.print("Look at '" + command + "' and see if the RIGHT script was created\n Calling:\n" + command + "\n");
            // Invoke the command
            Runtime runtime = Runtime.getRuntime();
            try {
               Process proc = runtime.exec(new String[] {"csh", Script_fname_SS});

               try {
                  returncode = proc.waitFor();
               }
               catch (InterruptedException _ex) {
                  System.out.println("Error executing: " + command);
               }
               System.out.println("Return Code: " + returncode);
            }
            catch (IOException _ex) {
               System.out.println("Error executing: " + command);
            }
         }
         catch (IOException _ex) {}
      }


      // === Multiple volumes per group ===

      if (TotNumVol > 1) {

         String Script_fname_MS;

         // Multi-volume 5.3 script; its name differs from the 5.2 one, so both can exist side by
         // side.
         Script_fname_MS = new String(directory_input_file + "batch_SVT_5_3_MS");


         // Write the script to a file!

         try {
            FileOutputStream fs_MS = new FileOutputStream(Script_fname_MS);
            Writer out_MS = new BufferedWriter(new OutputStreamWriter(fs_MS));

            // It will be written to the file in the order we create it

            String args_SVT2_MS1 =
               new String("#!/bin/csh\ndate\n#\n" + SVT_exec_dir + "SVT_MNI9_5_3_MS_flt " + Sigma_int + " " + TotNumVol);



            // The 5.3 command carries the scaled FWHM before the count, e.g. FWHM 8.0 with count 2
            // gives prog 80 2 and then the four quoted paths.
            String args_SVT2_MS2 = new String(args_SVT2_MS1 + " ");
            for (ii = 0; ii < TotNumVol; ii++) {
               args_SVT2_MS2 = new String(args_SVT2_MS2 + cshQuote(input_file_name1[ii]) + " ");
            }
            for (ii = 0; ii < TotNumVol; ii++) {
               args_SVT2_MS2 = new String(args_SVT2_MS2 + cshQuote(input_file_name2[ii]) + " ");
            }

            String args_SVT2_MS3 = new String(args_SVT2_MS2 + " " + SVT_exec_dir + "lobes9_diff_intens.img ");
            String args_SVT2_MS4 = new String(args_SVT2_MS3 + cshQuote(pos_file_name) + " " + cshQuote(neg_file_name) + " >> " + cshQuote(log_file_name));
            String args_SVT2_MS = new String(args_SVT2_MS4 + " \nset svt_status = $status\n#\ndate\nexit $svt_status\n");  // the 111 below is the program's, not date's
            out_MS.write(args_SVT2_MS, 0, args_SVT2_MS.length());

            out_MS.flush();
            // Close the output stream
            out_MS.close();

            String command = new String("csh " + Script_fname_MS + " ");
            System.out.print("Look at '" + command + "' and see if the RIGHT script was created\n Calling:\n" + command + "\n");
            // Invoke the command
            Runtime runtime = Runtime.getRuntime();
            try {
               Process proc = runtime.exec(new String[] {"csh", Script_fname_MS});

               try {
                  // The status is kept in returncode and then checked against 111 below.
                  returncode = proc.waitFor();

               }
               catch (InterruptedException _ex) {
                  System.out.println("Error executing: " + command);
               }
               System.out.println("Return Code: " + returncode);

            }
            catch (IOException _ex) {
               System.out.println("Error executing: " + command);
               returncode = -1;
            }

            // Return code 111: the correction factor file is missing
            if (returncode == 111) {
               // Exit status 111 is taken to mean the correction-factor file for this scaled FWHM
               // is missing; the message builds its path from SVT_exec_dir and Sigma_int, e.g.
               // CF80 for FWHM 8.0. A failed exec sets returncode to -1, so an earlier 111 can't match.
               new Warning1("HASH-TABLE-FILE: " + SVT_exec_dir +
                     "/variousAutoCorrMOdels.dir/allRho_values.dir/CF" + Sigma_int +
                     "_SVT5_3.img - NOT found! Can't compute " +
                     " the SVT Statistical Maps without the Variance " +
                     "Correction Factors (CF), in this file!" +
                     " Check the file and contact 'svt-maintainer@lab.example'!\n", 260, 100).show();
            }

         }
         catch (IOException _ex) {}
      }


      // Warning: Number of scans MUST be atleast 1!

      if (TotNumVol < 1) {
         System.out.print("Invalid Number of Volumes in ONE group. \n Exiting ... \n");
         // As in the other methods, a count of 0 or less only warns.
         new Warning1("Number of volumes must be >= 1\n", 260, 100).show();
      }

   }




   


   // Opens the SVT Bootstrap window

   void SVT_Bootstrap_Clicked(Event event)
   {

      // Opens a new SVT_Bootstrap_GUI without keeping a reference, so each click opens another
      // window; none of this frame's fields are passed to it.
      new SVT_Bootstrap_GUI();



   }





   // ---------------------------------------
   // Simple SVT
   // ---------------------------------------

   void SVT_Simple_Clicked(Event e)
   {
      // Same flow as SVT_4_2_Clicked, running the simple SS or MS programs instead.
      str1 = input_text1.getText();
      str2 = input_text2.getText();
      str_TotNumVol = input_text0.getText();

      // Check for a trailing newline
      if (str_TotNumVol.charAt(str_TotNumVol.length() - 1) == '\n') {
         new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
      }

      if (str1.charAt(str1.length() - 1) == '\n') {
         new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
      }

      // A negative or non-numeric index entry fails here or in the end-slot check, as in the other
      // methods.
      index1 = Integer.parseInt(str1) - 1;

      TotNumVol = Integer.parseInt(str_TotNumVol);


      if (str2.charAt(str2.length() - 1) == '\n') {
         new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
      }
      index2 = Integer.parseInt(str2) - 1;

      // Must have the same NUMBER OF VOLS in each group
      if ((index1 != TotNumVol - 1) || (index2 != TotNumVol - 1)) {

         new Warning1("Be Careful-Tot Num Vols MUST==Num Vols you enter in Each Group!", 780, 100).show();
      }


      // === One volume per group ====

      if (TotNumVol == 1) {

         String Script_fname_SS;

         // Overwrites any earlier simple single-volume script in the same directory.
         Script_fname_SS = new String(directory_input_file + "batch_SVT_Simple_SS");

         // Write the script to a file!

         try {
            FileOutputStream fs_SS = new FileOutputStream(Script_fname_SS);
            Writer out_SS = new BufferedWriter(new OutputStreamWriter(fs_SS));

            // It will be written to the file in the order we create it


            String args_SVT2_SS1 = new String("#!/bin/csh\ndate\n#\n" + SVT_exec_dir + "SVT_simple_SS_flt ");
            // Single-volume case: only slot 0 of each group goes into the command.
            String args_SVT2_SS2 = new String(args_SVT2_SS1 + cshQuote(input_file_name1[0]) + " " + cshQuote(input_file_name2[0]));
            String args_SVT2_SS3 = new String(args_SVT2_SS2 + " " + SVT_exec_dir + "lobes9_diff_intens.img ");
            String args_SVT2_SS4 = new String(args_SVT2_SS3 + cshQuote(pos_file_name) + " " + cshQuote(neg_file_name) + " >> " + cshQuote(log_file_name));
            String args_SVT2_SS = new String(args_SVT2_SS4 + " \n#\ndate\nexit\n");

            out_SS.write(args_SVT2_SS, 0, args_SVT2_SS.length());

            out_SS.flush();

            // Close the output stream
            out_SS.close();

            String command = new String("csh " + Script_fname_SS + " ");
            System.out.print("Look at '" + command + "' and see if the RIGHT script was created\n Calling:\n" + command + "\n");
            // Invoke the command
            Runtime runtime = Runtime.getRuntime();
            try {
               Process proc = runtime.exec(new String[] {"csh", Script_fname_SS});

               try {
                  returncode = proc.waitFor();
               }
               catch (InterruptedException _ex) {
                  System.out.println("Error executing: " + command);
               }
               System.out.println("Return Code: " + returncode);
            }
            catch (IOException _ex) {
               System.out.println("Error executing: " + command);
            }
         }
         catch (IOException _ex) {}
      }


      // === Multiple volumes per group ===

      if (TotNumVol > 1) {

         String Script_fname_MS;

         // The simple multi-volume script has its own name, so it does not clash with the other
         // analyses.
         Script_fname_MS = new String(directory_input_file + "batch_SVT_Simple_MS");


         // Write the script to a file!

         try {
            FileOutputStream fs_MS = new FileOutputStream(Script_fname_MS);
            Writer out_MS = new BufferedWriter(new OutputStreamWriter(fs_MS));

            // It will be written to the file in the order we create it

            String args_SVT2_MS1 = new String("#!/bin/csh\ndate\n#\n" + SVT_exec_dir + "SVT_simple_MS_flt " + TotNumVol);
            // The count comes first, then the Group 1 paths and then the Group 2 paths, as in the
            // other MS commands.
            String args_SVT2_MS2 = new String(args_SVT2_MS1 + " ");
            for (ii = 0; ii < TotNumVol; ii++) {
               args_SVT2_MS2 = new String(args_SVT2_MS2 + cshQuote(input_file_name1[ii]) + " ");
            }
            for (ii = 0; ii < TotNumVol; ii++) {
               args_SVT2_MS2 = new String(args_SVT2_MS2 + cshQuote(input_file_name2[ii]) + " ");
            }


            String args_SVT2_MS3 = new String(args_SVT2_MS2 + " " + SVT_exec_dir + "lobes9_diff_intens.img ");
            String args_SVT2_MS4 = new String(args_SVT2_MS3 + cshQuote(pos_file_name) + " " + cshQuote(neg_file_name) + " >> " + cshQuote(log_file_name));
            String args_SVT2_MS = new String(args_SVT2_MS4 + " \n#\ndate\nexit\n");
            out_MS.write(args_SVT2_MS, 0, args_SVT2_MS.length());

            out_MS.flush();
            // Close the output stream
            out_MS.close();

            String command = new String("csh " + Script_fname_MS + " ");
            System.out.print("Look at '" + command + "' and see if the RIGHT script was created\n Calling:\n" + command + "\n");
            // Invoke the command
            Runtime runtime = Runtime.getRuntime();
            try {
               Process proc = runtime.exec(new String[] {"csh", Script_fname_MS});

               try {
                  returncode = proc.waitFor();
               }
               catch (InterruptedException _ex) {
                  System.out.println("Error executing: " + command);
               }
               System.out.println("Return Code: " + returncode);
            }
            catch (IOException _ex) {
               System.out.println("Error executing: " + command);
            }
         }
         catch (IOException _ex) {}
      }


      // Warning: Number of scans MUST be atleast 1!

      if (TotNumVol < 1) {
         // A count of 0 or less ends here with only a printed message and a warning.
         System.out.print("Invalid Number of Volumes in ONE group. \n Exiting ... \n");
         new Warning1("Number of volumes must be >= 1\n", 260, 100).show();
      }

   }



   // ---------------------------------------
   // ----------------------------------------


   public boolean action(Event e, Object o) {

      // Reached through Frame.handleEvent for action events that handleEvent above did not take.
      // FileDialog.LOAD only picks a path; nothing is opened here, and the script later appends to
      // that file.
      if (e.target == File_Log) {

         // FileDialog is modal, so show() returns only after the user chooses or cancels; on
         // cancel getFile returns null.
         FileDialog fd = new FileDialog( thisForm,"Input LOG File Name",FileDialog.LOAD);
         fd.show();
         String selected_dir = fd.getDirectory();
         log_file_name = fd.getFile();
         // The directory is prefixed only when a file was picked. On cancel the else branch sets
         // SVT_StatAnal.log inside directory_input_file, which begins with the text null until a
         // Group 2 file has been chosen.
         if ( log_file_name != null ) log_file_name = selected_dir + log_file_name;
         if ( log_file_name != null ){
            try{
               System.out.println("You entered LOG file: " + log_file_name);
            }
            catch (Exception ae) { System.out.println(ae); }
         }
         else log_file_name = directory_input_file + "SVT_StatAnal.log";
      }



      // File_Pos
      if (e.target == File_Pos) {

         // Cancelling falls back to SVT_pos.log in the working directory; the negative picker
         // below does the same with SVT_neg.log.
         FileDialog fd = new FileDialog( thisForm,"Input Positive SVT File Name",FileDialog.LOAD);
         fd.show();
         String selected_dir = fd.getDirectory();
         pos_file_name = fd.getFile();
         if ( pos_file_name != null ) pos_file_name = selected_dir + pos_file_name;
         if ( pos_file_name != null ){
            try{
               System.out.println("You entered POS file: " + pos_file_name);
            }
            catch (Exception ae) { System.out.println(ae); }
         }
         else pos_file_name = "./SVT_pos.log";
      }


      // File_Neg
      if (e.target == File_Neg) {

         FileDialog fd = new FileDialog( thisForm,"Input Negative SVT File Name",FileDialog.LOAD);
         fd.show();
         String selected_dir = fd.getDirectory();
         neg_file_name = fd.getFile();
         if ( neg_file_name != null ) neg_file_name = selected_dir + neg_file_name;
         if ( neg_file_name != null ){
            try{
               System.out.println("You entered NEG file: " + neg_file_name);
            }
            catch (Exception ae) { System.out.println(ae); }
         }
         else neg_file_name = "./SVT_neg.log";
      }



      //======================
      // File_Input1
      //======================

      if (e.target == File_Input1) {


         // == GET Number!

         str1 = input_text1.getText();

         // The slot is read from input_text1 on every click. A trailing newline warns, then parseInt
         // fails and the click ends.
         if (str1.endsWith("\n")) {
            new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
         }

         // An empty or non-numeric entry, or a zero or negative one, ends the click with no slot
         // stored.
         try {
            index1 = Integer.parseInt(str1) - 1;


            if (index1 < 0) {
               new Warning1("Indexing: [1, ..., Tot_Num_Vols]! ", 360, 100).show();
               return true;
            }
         }
         catch (NumberFormatException inter) {
            System.out.println("Bad News: SOMETHING'S WRONG IN 'INDEX'ing!");
            return true;
         }


         str_TotNumVol = input_text0.getText();

         // Check for a trailing newline
         if (str_TotNumVol.charAt(str_TotNumVol.length() - 1) == '\n') {
            new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
         }


         // The count is parsed again here so that the clamp below uses the current value.
         TotNumVol = Integer.parseInt(str_TotNumVol);


         // Clamps an entry above the count to the last slot: count 3 with entry "5" gives index1
         // 4, which is warned about and set to 2, so slot 2 is overwritten.
         if (TotNumVol - 1 < index1) {
            new Warning1("Be Careful: 1 <= File_Index <= Total Number of Volumes!", 560, 100).show();
            index1 = TotNumVol - 1;
         }


         // Create a file dialog
         FileDialog fd1 = new FileDialog(thisForm, "Group 1, Input File " + "(" + index1 + ") Name", FileDialog.LOAD);
         // The dialog title shows the 0-based index1, while the message printed below adds 1 back.
         fd1.show();
         String directory1 = fd1.getDirectory();
         String file1 = fd1.getFile();
         // On cancel both the directory and the name are null: the slot keeps what it held.
         if (file1 == null) return true;
         input_file_name1[index1] = file1;
         input_file_name1[index1] = directory1 + input_file_name1[index1];

         // Warn if the file name does not end in 'img'

         if ((input_file_name1[index1].charAt(input_file_name1[index1].length() - 3) != 'i') ||
               (input_file_name1[index1].charAt(input_file_name1[index1].length() - 2) != 'm') ||
               (input_file_name1[index1].charAt(input_file_name1[index1].length() - 1) != 'g')) {

            // The test compares the last three characters case-sensitively, so a name ending in
            // IMG also warns. It is only a warning; the path stays stored.
            new Warning1("Your Input Data Files need to have suffices: IMG", 460, 100).show();
         }

         // Printed 1-based, to match what the user typed in input_text1.
         System.out.println("\nGroup 1! Input File (" + (index1 + 1) + ") is " + input_file_name1[index1] + "!\n");

      }






      //======================
      // File_Input2
      //======================

      if (e.target == File_Input2) {

         // Mirrors the Group 1 handler with input_text2, index2 and input_file_name2.
         str2 = input_text2.getText();
         if (str2.endsWith("\n")) {
            new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
         }

         try {
            // As for Group 1, a bad entry ends the click.
            index2 = Integer.parseInt(str2) - 1;

            if (index2 < 0) {
               new Warning1("Indexing: [1, ..., Tot_Num_Vols]! ", 360, 100).show();
               return true;
            }
         }
         catch (NumberFormatException inter) {
            System.out.println("Bad News: SOMETHING'S WRONG IN 'INDEX'ing!");
            return true;
         }


         str_TotNumVol = input_text0.getText();

         // Check for a trailing newline
         if (str_TotNumVol.charAt(str_TotNumVol.length() - 1) == '\n') {
            new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
         }

         TotNumVol = Integer.parseInt(str_TotNumVol);




         // Same clamp as for Group 1, e.g. count 2 with entry "4" stores into slot 1.
         if (TotNumVol - 1 < index2) {
            new Warning1("Be Careful: 1 <= File_Index <= Total Number of Volumes!", 560, 100).show();
            index2 = TotNumVol - 1;
         }


         // Create a file dialog
         FileDialog fd2 = new FileDialog(thisForm, "Group 2, Input File " + "(" + index2 + ") Name", FileDialog.LOAD);
         fd2.show();
         String directory2 = fd2.getDirectory();
         String file2 = fd2.getFile();
         // On cancel the slot and the script directory keep what they held.
         if (file2 == null) return true;
         input_file_name2[index2] = file2;
         input_file_name2[index2] = directory2 + input_file_name2[index2];
         // Only this handler sets directory_input_file, so the directory of the most recently
         // chosen Group 2 file decides where every batch script and the default log go.
         directory_input_file = directory2;

         // Warn if the file name does not end in 'img'

         if ((input_file_name2[index2].charAt(input_file_name2[index2].length() - 3) != 'i') ||
               (input_file_name2[index2].charAt(input_file_name2[index2].length() - 2) != 'm') ||
               (input_file_name2[index2].charAt(input_file_name2[index2].length() - 1) != 'g')) {

            // Same case-sensitive three-character suffix check as for Group 1.
            new Warning1("Your Input Data Files need to have suffices: IMG", 460, 100).show();
         }

         System.out.println("\nGroup 2! Input File (" + (index2 + 1) + ") is " + input_file_name2[index2] + "!\n");

         // Group 2 returns here. The log, pos, neg and Group 1 branches above fall through to the
         // else-if chain below and, matching none of its targets, end in the final return false.
         return true;
      }


      else if (e.target == Quit) {
         System.out.println("Exiting SVT Statistical Analysis GUI ...");

         // Closes this frame only; the JVM keeps running if other windows remain open.
         dispose();
      }

      // ===========================================
      // Help ...
      // ===========================================

      else if (e.target == Help)

      {
         System.out.print("\n**************************************************************\n");
         System.out.print("                ___ __    __ _____                            \n");
         System.out.print("               / __)\\ \\  / /(__ __)                           \n");
         System.out.print("               \\__ \\ \\ \\/ /   | |                             \n");
         System.out.print("               (___/  \\__/    |_|                             \n");
         System.out.print("\n");
         System.out.print("For help on executing SVT5.2 refer to the SVT's manual page:\n");
         System.out.print("\t\t http://svt-docs.example/SVT.html\n");
         System.out.print("If this does not help please send e-mail to:\n");
         System.out.print("\t\t svt-maintainer@lab.example\n");
         System.out.print("... Auto loading SVT homepage ...\n");
         System.out.print("\n**************************************************************\n");

         // Sets the shared command field and starts an external browser command on the manual
         // page. exec does not wait for it, and a missing browser only prints an error.
         command = new String("netscape http://svt-docs.example/SVT.html");
         System.out.println("Executing: " + command);
         // Invoke the command
         Runtime runtime = Runtime.getRuntime();
         try {
            runtime.exec(command);
         }
         catch (IOException _ex) {
            System.out.println("Error executing: " + command);
         }
         return true;

      }


      else {
         // Not applicable here
         return false; 
      }
      // Reached only after the Quit branch, since every other path either returns earlier or ends
      // in the final else.
      return true;
   }                         





   /**
    * Takes action events from the five analysis buttons and returns true so that action() never
    * sees them. All other events go to Frame.handleEvent, which calls action() for action events.
    */
   public boolean handleEvent(Event e) {

      if ((e.target == SVT_5_2) && (e.id == Event.ACTION_EVENT)) {
         SVT_5_2_Clicked(e);
         return true;
      }

      if ((e.target == SVT_5_3) && (e.id == Event.ACTION_EVENT)) {
         SVT_5_3_Clicked(e);
         return true;
      }

      if ((e.target == SVT_4_2) && (e.id == Event.ACTION_EVENT)) {
         SVT_4_2_Clicked(e);
         return true;
      }

      if ((e.target == SVT_Simple) && (e.id == Event.ACTION_EVENT)) {
         SVT_Simple_Clicked(e);
         return true;
      }

      if ((e.target == SVT_Bootstrap) && (e.id == Event.ACTION_EVENT)) {
         SVT_Bootstrap_Clicked(e);
         return true;
      }
      else return super.handleEvent(e);
   }




   // Wraps a file name in single quotes so that csh passes it on as one word
   private static String cshQuote(String name)
   {
      // String.valueOf turns a null name into the text null. Inside single quotes csh takes
      // everything literally except a quote or a newline. Each ' becomes '\'' (close, escaped
      // quote, reopen), e.g. a'b.img gives 'a'\''b.img', and each newline gets a backslash in
      // front of it.
      String s = String.valueOf(name);
      return "'" + s.replace("'", "'\\''").replace("\n", "\\\n") + "'";
   }




   /**
    * Draws the logo at (20, 550) with this frame as ImageObserver, so drawing repeats while the
    * image loads; any NullPointerException from drawing is ignored.
    */
   public void paint(Graphics g)
   {
      try {
         g.drawImage(SVT_logo, 20, 550, this);
      }
      catch (NullPointerException _ex) {}
   }




   // Input buttons and Labels
   Label Label0;
   Label Label01;
   Label Label02;
   Label Label_Group1;
   Label Label_Group2;
   Label Label_numVols;
   /**
    * Stays null: the constructor's Label1 assignments all go to a local of the same name.
    */
   Label Label1;
   Label Label_data_numVols;
   Label Label_DataThresh;
   Label Label_RefThresh;

   Button File_Input1;
   Button File_Input2;
   Button File_Pos;
   Button File_Neg;
   Button File_Log;

   Button SVT_4_2;
   Button SVT_5_2;
   Button SVT_5_3;
   Button SVT_Simple;
   Button SVT_Bootstrap;
   Button Quit;
   Button Help;
   Button Bootstrap;
   Button Simple_SVT;


   List ListBox0;
   TextField TextBox0;
   /**
    * Text areas for the count per group and the two 1-based slot numbers; every handler reads them
    * fresh on each click.
    */
   TextArea input_text0;
   TextArea input_text1;
   TextArea input_text2;


   /**
    * Sizes both path arrays to 200 slots, so a count or slot number above 200 runs past them.
    */
   int Max_Num_Files = 200;
   int Max_Num_Char = 2000;

   // File Names
   String[] input_file_name1 = new String[Max_Num_Files];
   /**
    * Slot k holds the full path picked for entry k+1. Slots never picked stay null and reach the
    * scripts as 'null'.
    */
   String[] input_file_name2 = new String[Max_Num_Files];
   /**
    * Output and log paths set by the pickers; null until one is chosen, and a cancelled dialog
    * replaces them with the defaults in action().
    */
   String pos_file_name;
   String neg_file_name;
   String log_file_name;


   // Directory of the last Group 2 input file; the batch scripts are written there
   String directory_input_file;

   // vars
   String command;         
   String exec;                                  
   String string1;                                  

   /**
    * Exit status of the last csh run, shared by all analysis methods and never reset between runs.
    */
   int returncode;
   /**
    * Count per group parsed from input_text0: 1 selects the SS programs, more than 1 the MS
    * programs, and less than 1 only warns.
    */
   int TotNumVol;
   int i;
   // Strings for the data
   String input_string;
   String str_temp;
   String temp_str;

   String str1;
   String str2;
   String str_TotNumVol;


   public PrintStream exec_out;



   // CHAR VARS
   char [][] ch_input_file_name1 = new char[Max_Num_Files][Max_Num_Char];
   char [][] ch_input_file_name2 = new char[Max_Num_Files][Max_Num_Char];
   char [] ch_file_SVT_Pos = new char[Max_Num_Char];
   char [] ch_file_SVT_Neg = new char[Max_Num_Char];
   char [] ch_log_file_name = new char[Max_Num_Char];




   // Image variables
   Image LONI_logo;
   Image SVT_logo;





    

   /**
    * 0-based slot numbers set from the index areas, both in the pickers and again by each analysis
    * method.
    */
   int index1 = 0;
   int index2 = 0;
   /**
    * Loop counter shared by all the MS script builders.
    */
   int ii;

   /**
    * Absolute directory holding the analysis programs and the lobes image. Commands are built by
    * appending names directly, so the value must end with a separator.
    */
   String SVT_exec_dir = "/data/warp/user_warp/SVT5_2.dir/";
   String air_dir  = "/data/warp/AIR3.0/";

   /**
    * Built at initialization from SVT_exec_dir, which is already set because field initializers
    * run in the order they are written.
    */
   final String fileSVT_logo= SVT_exec_dir + "GUI_SVT_5_2.dir/SVT_SSS.gif";


	/**
	 * Parent frame for every FileDialog opened in action().
	 */
	Frame thisForm = this;

}
