/*
 * Asks for a file-name suffix, then for a file, and returns the names in the chosen file's
 * directory that end with that suffix, or that end with the chosen file's own name if no suffix
 * was typed. State is kept in static fields shared by all calls, and an empty listing makes the
 * method run again with a warning in the dialog title.
 */
import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;
import java.io.FilenameFilter;

public class SVT_File_Selector extends FileDialog implements FilenameFilter
{
      private static String title;
      static String directory_file;
      private static FilenameFilter filter;
      private static File cwd;

      static String[] files_in;
      public static String filterGroup = "";
      static FileDialog  file_dialog;

// C O N S T R U C T O R
  public SVT_File_Selector(Frame parent, String title1,
                                          int mode)
  {
    super(parent,title1,mode);
    setLayout(null);
  }

  public static void main(String[] args) { String[] result=getFiles_2();           }

  public static String[] getFiles_2()
     {
// input
          InterInputModeWin text=new InterInputModeWin("FILTER SUFFIX CHOOSER",
                                                                        " Choose the file name suffix for your data files\n" +
                                                                        " \t If you have a SINGLE file input click OK\n" +
                                                                        " \t For multiple files type the common file extension\n" +
                                                                        " \t Currently no 'wildcard' symbols, like '*' are allowed!\n");
          text.show();
          // Read after show returns, because the modal dialog blocks until it closes; the static
          // field is the one that this dialog created.
          filterGroup = InterInputModeWin.textfield.getText();

          filter = new EndsWithFilter(filterGroup);

          Frame parent1=new Frame();
          file_dialog = new FileDialog(parent1,title,FileDialog.LOAD);
          file_dialog.pack();
          file_dialog.setMode(FileDialog.LOAD);
          file_dialog.show();
          parent1.dispose();
          // A null directory means the file dialog was cancelled, and the caller then gets an
          // empty array.
          if (file_dialog.getDirectory() == null) return new String[0];

          String selectedFile;
          directory_file = new String(file_dialog.getDirectory());
          // With no suffix, the chosen name acts as the suffix: picking scan1.img lists only names
          // ending in scan1.img.
          if (filterGroup.length()>0)  {  filter = new EndsWithFilter(filterGroup); selectedFile=filterGroup; }
           else                       {  selectedFile = file_dialog.getFile();  filter = new EndsWithFilter(selectedFile); }
                        cwd = new File(directory_file);
                        files_in = cwd.list(filter);
                        // The warning goes into the next file dialog's title; because files_in is
                        // static, the retry's listing is the one returned here.
                        if (files_in.length == 0) {   title =  new String("This file: "+selectedFile+" DOES NOT exist!\n");       getFiles_2();   }
          return files_in;
     }

public boolean accept(File dir, String s1)
{ if (s1.endsWith("a")) {         return true;    }      return false;  }
}
