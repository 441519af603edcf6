/*
 * Filename filter that accepts a name exactly when it ends with the given extension string,
 * compared case-sensitively.
 */
import java.io.File;
import java.io.FilenameFilter;

class EndsWithFilter implements FilenameFilter {
      private String extension;
      public EndsWithFilter(String extension) {  this.extension = extension;    }

      public boolean accept(File dir, String name) {   if (name.endsWith(extension))   { return true; }   return false;  }

 }
