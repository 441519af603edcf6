/*
 * Prints the entry names of the current directory, keeping only names that contain the first
 * command-line argument as a substring when one is given.
 */
import java.io.File;
import java.io.FilenameFilter;

public class testFileList {
        /**
         * The returned filter keeps a name if it contains the fragment anywhere, with case
         * counting. For example, with "java", "Main.java" is kept and "README" is dropped.
         */
        public static FilenameFilter filter (final String fragment) {
                return new FilenameFilter () {
                    String nameFragment = fragment;
                    public boolean accept (File dir, String name) {
                        // Wrapping the name in a File and calling getName keeps only the last path
                        // element. The names passed in here are already bare entry names, so this
                        // leaves them as they are.
                        if (new File (name).getName ().indexOf (nameFragment) == -1)
                            return false;
                        return true;
                    } };
            }

        public static void main (String [] args) {
                File dir = null;
                String names [] = null;

                try {
                dir = new File (".");
                // With no argument, every entry is listed; arguments after the first are ignored.
                if (args.length == 0)
                    names = dir.list ();
                else
                    names = dir.list (filter (args[0]));

                // If listing fails, list returns null, and reading its length throws a
                // NullPointerException, which the catch below prints as a stack trace. Entry order
                // is whatever the file system returns.
                for (int i=0; i < names.length; i++)
                    System.out.println (names [i]);
                }

                catch (Exception e) {
                    e.printStackTrace (); } }
        }
