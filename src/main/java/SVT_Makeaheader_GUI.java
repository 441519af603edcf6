/*
 * Builds a fixed-layout window that collects a data type, three volume sizes and three step
 * values, lets the user pick an input binary file, and runs an external makeaheader program on
 * them. The constructor only places controls; all behaviour comes through the older AWT event
 * methods. handleEvent catches the make-header button itself and hands every other event to the
 * superclass, which reaches action for file selection, quit and help. The file picker leaves its
 * result in input_file_name, and the click handler later reads that field and the seven text areas
 * to build the command line.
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
import java.io.IOException;
import java.io.PrintStream;

/**
 * Frame subclass whose controls are package-visible fields, so the event methods can tell which
 * control raised an event by comparing identity with Event.target.
 */
public class SVT_Makeaheader_GUI extends Frame {

        public PrintStream exec_out;
        /**
         * Absolute install directory; the logo path below is built from it when the object is
         * created.
         */
        String SVT_exec_dir = "/data/warp/svt_warp/SVT5_2.dir/";
        /**
         * Directory holding the makeaheader executable; its trailing slash lets the program name
         * be appended directly.
         */
        String air_dir = "/data/warp/AIR3.0/";

        // Declare the controls
        Label Label0, Label01, Label02, Label1;
        Button File_Input, Button_Makeaheader, Quit, Help;
        TextField TextBox0;
        /**
         * input_text0 holds the data type, input_text1 to input_text3 the X, Y and Z sizes, and
         * input_text4 to input_text6 the X, Y and Z steps. They are read only when the make-header
         * button is clicked.
         */
        TextArea input_text0, input_text1, input_text2, input_text3, input_text4, input_text5, input_text6;
        String command, string1, input_string, str_temp;
        String input_file_name;
        /**
         * Exit status of the last makeaheader run. If the wait is interrupted, it keeps the value
         * from the previous run, or 0 if there was none.
         */
        int returncode;

        /**
         * Instance initializers run in source order, so SVT_exec_dir is already set when this
         * concatenation is evaluated. Moving this field above it would make the path start with
         * "null".
         */
        final String fileSVT_logo = SVT_exec_dir + "GUI_SVT_5_2.dir/SVT_SSS.gif";
        Image LONI_logo, SVT_logo;
        /**
         * Keeps a reference to the frame under a separate name so it can be given as the parent of
         * the file dialog.
         */
        Frame thisForm = this;

        List ListBox0;


        /**
         * Only creates and positions controls; it starts no process and reads no input. The window
         * is shown before the controls are added, and AWT lays them out as they are added.
         */
        public SVT_Makeaheader_GUI () {

                super("SVT Make Analyze Header (Step 2)");
                // With a null layout manager, every control below must get an explicit location
                // and size, or it gets zero size and stays invisible.
                setLayout(null);
                setLocation(215, 120);
                setSize(700, 550);
                setBackground(new Color(19, 94, 94));
                setForeground(new Color(255, 255, 255));
                setFont(new Font("Times New Roman", Font.BOLD, 12));
                setEnabled(true);
                setVisible(true);


                // Three centred heading labels stacked at y 40, 65 and 90 on the frame's teal
                // background.
                Label0 = new Label("Sub-Volume Thresholding (SVT)", Label.CENTER);
                Label0.setLocation(170, 40);
                Label0.setSize(320,25);
                Label0.setBackground(new Color(19, 94, 94));
                Label0.setForeground(new Color(255, 255, 255));
                Label0.setFont(new Font("Times New Roman", Font.BOLD, 14));
                Label0.setEnabled(true);
                Label0.setVisible(true);
                add(Label0);

                Label01 = new Label("This Part Creates ANALYZE Type Header Files", Label.CENTER);
                Label01.setLocation(120, 65);
                Label01.setSize(450,30);
                Label01.setBackground(new Color(19, 94, 94));
                Label01.setForeground(new Color(255, 255, 255));
                Label01.setFont(new Font("Times New Roman", Font.BOLD, 14));
                Label01.setEnabled(true);
                Label01.setVisible(true);
                add(Label01);

                Label02 = new Label("(MAYO Clinic Format) Needed for 'AIR' registration", Label.CENTER);
                Label02.setLocation(100, 90);
                Label02.setSize(520,30);
                Label02.setBackground(new Color(19, 94, 94));
                Label02.setForeground(new Color(255, 255, 255));
                Label02.setFont(new Font("Times New Roman", Font.BOLD, 14));
                Label02.setEnabled(true);
                Label02.setVisible(true);
                add(Label02);

                // A row of underscores used as a horizontal divider between the heading and the
                // input area.
                Label label = new Label("________________________________________________________________", Label.CENTER);
                label.setLocation(20, 120);
                label.setSize(660,35);
                label.setBackground(new Color(19, 94, 94));
                label.setForeground(new Color(255, 255, 255));
                label.setEnabled(true);
                label.setVisible(true);
                add(label);

                // A Label variable reused for the static captions; each new Label is added before
                // the variable is reassigned, so the frame keeps them all.
                label = new Label("Data Type (8/16 Bits)", Label.CENTER);
                label.setLocation(20, 150);
                label.setSize(200,30);
                label.setBackground(new Color(19, 94, 94));
                label.setForeground(new Color(255, 255, 255));
                label.setFont(new Font("Times New Roman", Font.BOLD, 14));
                label.setEnabled(true);
                label.setVisible(true);
                add(label);

                // Single-row TextArea with no scrollbars. Unlike a TextField, pressing Enter here
                // inserts a newline into the text, which is why the click handler checks each
                // field for a trailing newline.
                input_text0 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
                input_text0.setLocation(100, 190);
                input_text0.setSize(40, 35);
                input_text0.setBackground(new Color(192, 192, 192));
                input_text0.setForeground(new Color(0, 0, 0));
                input_text0.setFont(new Font("Times New Roman", Font.BOLD, 10));
                input_text0.setEnabled(true);
                input_text0.setVisible(true);
                add(input_text0);

                label = new Label("X Size", Label.CENTER);
                label.setLocation(250, 150);
                label.setSize(60,30);
                label.setBackground(new Color(19, 94, 94));
                label.setForeground(new Color(255, 255, 255));
                label.setFont(new Font("Times New Roman", Font.BOLD, 12));
                label.setEnabled(true);
                label.setVisible(true);
                add(label);

                // The size fields sit at x 260, 360 and 460 under their X, Y and Z captions; the
                // step fields use the same columns one row lower.
                input_text1 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
                input_text1.setLocation(260, 190);
                input_text1.setSize(50, 35);
                input_text1.setBackground(new Color(192, 192, 192));
                input_text1.setForeground(new Color(0, 0, 0));
                input_text1.setFont(new Font("Times New Roman", Font.BOLD, 10));
                input_text1.setEnabled(true);
                input_text1.setVisible(true);
                add(input_text1);

                label = new Label("Y Size", Label.CENTER);
                label.setLocation(350, 150);
                label.setSize(60,30);
                label.setBackground(new Color(19, 94, 94));
                label.setForeground(new Color(255, 255, 255));
                label.setFont(new Font("Times New Roman", Font.BOLD, 12));
                label.setEnabled(true);
                label.setVisible(true);
                add(label);

                input_text2 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
                input_text2.setLocation(360, 190);
                input_text2.setSize(50, 35);
                input_text2.setBackground(new Color(192, 192, 192));
                input_text2.setForeground(new Color(0, 0, 0));
                input_text2.setFont(new Font("Times New Roman", Font.BOLD, 10));
                input_text2.setEnabled(true);
                input_text2.setVisible(true);
                add(input_text2);

                label = new Label("Z Size", Label.CENTER);
                label.setLocation(450, 150);
                label.setSize(60,30);
                label.setBackground(new Color(19, 94, 94));
                label.setForeground(new Color(255, 255, 255));
                label.setFont(new Font("Times New Roman", Font.BOLD, 12));
                label.setEnabled(true);
                label.setVisible(true);
                add(label);

                input_text3 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
                input_text3.setLocation(460, 190);
                input_text3.setSize(50, 35);
                input_text3.setBackground(new Color(192, 192, 192));
                input_text3.setForeground(new Color(0, 0, 0));
                input_text3.setFont(new Font("Times New Roman", Font.BOLD, 10));
                input_text3.setEnabled(true);
                input_text3.setVisible(true);
                add(input_text3);

                label = new Label("X Step", Label.CENTER);
                label.setLocation(250, 230);
                label.setSize(60,30);
                label.setBackground(new Color(19, 94, 94));
                label.setForeground(new Color(255, 255, 255));
                label.setFont(new Font("Times New Roman", Font.BOLD, 12));
                label.setEnabled(true);
                label.setVisible(true);
                add(label);

                // Step values are never parsed as numbers; their raw text goes straight into the
                // command line, so decimals such as 1.5 pass through unchanged.
                input_text4 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
                input_text4.setLocation(260, 260);
                input_text4.setSize(50, 35);
                input_text4.setBackground(new Color(192, 192, 192));
                input_text4.setForeground(new Color(0, 0, 0));
                input_text4.setFont(new Font("Times New Roman", Font.BOLD, 10));
                input_text4.setEnabled(true);
                input_text4.setVisible(true);
                add(input_text4);

                label = new Label("Y Step", Label.CENTER);
                label.setLocation(350, 230);
                label.setSize(60,30);
                label.setBackground(new Color(19, 94, 94));
                label.setForeground(new Color(255, 255, 255));
                label.setFont(new Font("Times New Roman", Font.BOLD, 12));
                label.setEnabled(true);
                label.setVisible(true);
                add(label);

                input_text5 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
                input_text5.setLocation(360, 260);
                input_text5.setSize(50, 35);
                input_text5.setBackground(new Color(192, 192, 192));
                input_text5.setForeground(new Color(0, 0, 0));
                input_text5.setFont(new Font("Times New Roman", Font.BOLD, 10));
                input_text5.setEnabled(true);
                input_text5.setVisible(true);
                add(input_text5);

                label = new Label("Z Step", Label.CENTER);
                label.setLocation(450, 230);
                label.setSize(60,30);
                label.setBackground(new Color(19, 94, 94));
                label.setForeground(new Color(255, 255, 255));
                label.setFont(new Font("Times New Roman", Font.BOLD, 12));
                label.setEnabled(true);
                label.setVisible(true);
                add(label);

                input_text6 = new TextArea("", 1, 20, TextArea.SCROLLBARS_NONE);
                input_text6.setLocation(460, 260);
                input_text6.setSize(50, 35);
                input_text6.setBackground(new Color(192, 192, 192));
                input_text6.setForeground(new Color(0, 0, 0));
                input_text6.setFont(new Font("Times New Roman", Font.BOLD, 10));
                input_text6.setEnabled(true);
                input_text6.setVisible(true);
                add(input_text6);

                // Opens the file picker through action(). The picker only stores the chosen path
                // and does not run anything.
                File_Input = new Button("Select Input Binary Data");
                File_Input.setLocation(50, 320);
                File_Input.setSize(280,36);
                File_Input.setBackground(new Color(192, 192, 192));
                File_Input.setForeground(new Color(0, 0, 0));
                File_Input.setFont(new Font("Dialog", Font.BOLD, 12));
                File_Input.setEnabled(true);
                File_Input.setVisible(true);
                add(File_Input);

                // Caught in handleEvent before action() is reached, and sent to
                // Button_Makeaheader_Clicked.
                Button_Makeaheader = new Button("Make the Header File");
                Button_Makeaheader.setLocation(370, 320);
                Button_Makeaheader.setSize(280,36);
                Button_Makeaheader.setBackground(new Color(192, 192, 192));
                Button_Makeaheader.setForeground(new Color(0, 0, 0));
                Button_Makeaheader.setFont(new Font("Dialog", Font.BOLD, 12));
                Button_Makeaheader.setEnabled(true);
                Button_Makeaheader.setVisible(true);
                add(Button_Makeaheader);

                label = new Label("________________________________________________________________", Label.CENTER);
                label.setLocation(20, 350);
                label.setSize(660,35);
                label.setBackground(new Color(19, 94, 94));
                label.setForeground(new Color(255, 255, 255));
                label.setEnabled(true);
                label.setVisible(true);
                add(label);

                // Closes this window through dispose() in action(), unlike the window close box,
                // which ends the whole process.
                Quit = new Button("Quit Makeaheader");
                Quit.setLocation(450, 470);
                Quit.setSize(180,36);
                Quit.setBackground(new Color(192, 192, 192));
                Quit.setForeground(new Color(0, 0, 0));
                Quit.setFont(new Font("Times New Roman", Font.BOLD, 12));
                Quit.setEnabled(true);
                Quit.setVisible(true);
                add(Quit);

                // Prints a help banner and launches an external browser command.
                Help = new Button("SVT Help");
                Help.setLocation(300, 470);
                Help.setSize(100,36);
                Help.setBackground(new Color(192, 192, 192));
                Help.setForeground(new Color(0, 0, 0));
                Help.setFont(new Font("Times New Roman", Font.BOLD, 12));
                Help.setEnabled(true);
                Help.setVisible(true);
                add(Help);

                // getImage returns right away and loads the image in the background, so the first
                // paint may draw nothing until loading finishes.
                SVT_logo = Toolkit.getDefaultToolkit().getImage(fileSVT_logo);

                // Closing the window with its close box ends the JVM with status 0, whereas the
                // Quit button only disposes of the frame.
                addWindowListener(new WindowAdapter () {
                        public void windowClosing (WindowEvent e) {
                                System.exit(0);
                        }
                        }
                );



                } // end of constructor

        /**
         * Passing the frame as the ImageObserver makes AWT repaint as the logo's pixels arrive, so
         * it appears once loading finishes. The logo is drawn at 20,390, below the lower divider.
         * A NullPointerException from the draw is caught and ignored.
         */
        public void paint(Graphics g){
                try { g.drawImage(SVT_logo, 20, 390, this ); }
                        catch (NullPointerException e) {}
                }

        /**
         * Old-style AWT action hook, called by the default handleEvent for action events not
         * caught there. Returning true marks the event as handled; false lets it pass to the
         * parent.
         */
        public boolean action (Event e, Object o) {

                if (e.target == File_Input) {

                        // A modal LOAD dialog; show() blocks until the user picks a file or
                        // cancels.
                        FileDialog f = new FileDialog(thisForm, "Input File Name", FileDialog.LOAD);
                        f.show();
                        String dir = f.getDirectory();
                        input_file_name = f.getFile();
                        // getFile returns null on cancel, and in that case the path is left null
                        // and nothing is printed. Otherwise the directory, which includes its
                        // trailing separator, is prefixed. For example, "/tmp/" and "scan.img"
                        // give "/tmp/scan.img".
                        if(input_file_name != null) input_file_name = dir+input_file_name;
                        if(input_file_name != null){
                                try {
                                        System.out.print("You entered Input file: "+input_file_name);
                                } catch (Exception ex) {
                                        System.out.println(ex);
                                }
                        }

                } // end of if
                else if (e.target == Quit) {
                        // Only this frame is released; the JVM keeps running if other windows or
                        // threads remain.
                        System.out.println("Exiting SVT Makeaheader GUI ...");
                        this.dispose();
                }
                else if (e.target == Help) {

                        System.out.print("\n**************************************************************\n");
                        System.out.print("                ___ __    __ _____                            \n");
                        System.out.print("               / __)\\ \\  / /(__ __)                           \n");
                        System.out.print("               \\__ \\ \\ \\/ /   | |                             \n");
                        System.out.print("               (___/  \\__/    |_|                             \n");
                        System.out.print("\n");
                        System.out.print("For help on executing SVT5.2 refer to the SVT's manual page:\n");
                        System.out.print("\t\t http://www.svt-docs.example/SVT.html\n");
                        System.out.print("If this does not help please send e-mail to:\n");
                        System.out.print("\t\t svt-support@svt-docs.example\n");
                        System.out.print("... Auto loading SVT homepage ...\n");
                        System.out.print("\n**************************************************************\n");
                        // Runs as one string, which Runtime.exec splits on whitespace into the
                        // program name and the page address. The process is started but not waited
                        // on, and its output is not read.
                        command = "netscape http://www.svt-docs.example/SVT.html";

                        System.out.println("Executing: " +command );
                        Runtime r = Runtime.getRuntime();
                        try {
                                r.exec(command);
                        } catch (IOException e1) {
                                System.out.println("Error executing: " + command);
                        }

                } // end of if
                else {
                        // Events from other controls are reported as unhandled so that default
                        // processing continues.
                        return false;
                }
                return true;


        } // end of action


        /**
         * Runs before action(). It handles only the make-header button's ACTION_EVENT itself and
         * passes everything else to Frame.handleEvent, which is what dispatches to action().
         */
        public boolean handleEvent(Event e) {
                if (e.target == Button_Makeaheader && e.id == ( Event.ACTION_EVENT ) ) {
                        Button_Makeaheader_Clicked( e );
                        return true;
                }
                // Skipping this call would stop action() from ever receiving the file, quit and
                // help clicks.
                return super.handleEvent(e);
        }

        // When control is clicked take this action
        void Button_Makeaheader_Clicked( Event e ) {
               // Defaults used if parsing fails; they are not read again after a failure, because
               // the command is built inside the same try block.
               int dt = 0;
               int xd = 0, yd = 0, zd = 0;
               String dd, xx, yy, zz, x_step, y_step, z_step;

               xx = input_text1.getText();
               yy = input_text2.getText();
               zz = input_text3.getText();
               x_step = input_text4.getText();
               y_step = input_text5.getText();
               z_step = input_text6.getText();
               // Each of the seven fields is checked for a trailing newline, and a modal Warning1
               // is shown for every field that has one, so several warnings can appear one after
               // another.
               dd = input_text0.getText();
               if (dd.endsWith("\n")) {
                       new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
               } // end if
               if (xx.endsWith("\n")) {
                       new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
               } // end if
               if (yy.endsWith("\n")) {
                       new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
               } // end if
               if (zz.endsWith("\n")) {
                       new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
               } // end if
               if (x_step.endsWith("\n")) {
                       new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
               } // end if
               if (y_step.endsWith("\n")) {
                       new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
               } // end if
               if (z_step.endsWith("\n")) {
                       new Warning1("Can't Have Newline and Tab Characters", 360, 100).show();
               } // end if

               // Integer.parseInt rejects surrounding whitespace or newlines, and anything else
               // that is not an integer, by throwing NumberFormatException. That skips the whole
               // command and prints the message in the catch clause.
               try {
                       dt = Integer.parseInt(dd);
                       xd = Integer.parseInt(xx);
                       yd = Integer.parseInt(yy);
                       zd = Integer.parseInt(zz);
                       // Builds the command as one space-separated string in this order: program,
                       // input file, type flag, the three sizes, then the three steps.
                       command = air_dir+"makeaheader ";
                       command = command + input_file_name+" ";
                       // 8 maps to flag 0 and 16 to flag 1; for any other value no flag is added.
                       // The extra spaces are harmless because Runtime.exec splits the string on
                       // runs of whitespace.
                       if (dt == 8)  command = command +  " 0 " ;
                       if (dt == 16) command = command +  " 1 " ;
                       // Worked example: type 8, sizes 256, 256 and 124, steps 1.0, 1.0 and 1.5
                       // with file /tmp/scan.img give "<air_dir>makeaheader /tmp/scan.img  0 256
                       // 256 124 1.0 1.0 1.5 ".
                       command = command +  xd + " " ;
                       command = command +  yd + " " ;
                       command = command +  zd + " " ;
                       command = command +  x_step + " " ;
                       command = command +  y_step + " " ;
                       command = command +  z_step + " " ;
                       System.out.println("Executing: " +command );
                       Runtime r = Runtime.getRuntime();
                       try {
                               // Because the string is split on whitespace, a file path that
                               // contains spaces is passed as several separate arguments.
                               Process p = r.exec(command);
                               try {
                                       // Blocks the event thread until makeaheader exits, so the
                                       // window does not respond while the program runs. The
                                       // child's output streams are never read.
                                       returncode = p.waitFor();
                               } catch ( InterruptedException e1 ) {
                                       System.out.println("Error executing: " + command);
                               }
                               // Prints the exit status, and also runs after an interrupted wait,
                               // in which case the previous value is printed.
                               System.out.println("Return Code: " + returncode);
                       } catch (IOException e1) {
                               System.out.println("Error executing: " + command);
                       }

               }  catch (NumberFormatException o) {System.out.println("Bad News: SOMETHING'S WRONG IN RAW_2_MINC! 5 "); }


        } // end of CLICK
}
