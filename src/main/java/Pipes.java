/*
 * Sends a file's bytes to gnuplot: the file becomes a stream source, csh starts gnuplot with its
 * output redirected to a temp file, and the process's stdin becomes the sink that the source is
 * connected to before it starts.
 */
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Pipes {

    public static void main(String args[]) throws IOException {

	if (args.length != 1) {
	    System.out.println("Usage: java Pipes <filename>");
	    return;
	}

	PipeSource Reader = new StreamPipeSource(new FileInputStream(args[0]));

	String command = new String("gnuplot >& /tmp/gnuout");

	OutputStream logfile = Runtime.getRuntime().exec(new String[] {"/bin/csh", "-f", "-c", command}).getOutputStream();

	PipeSink Writer = new StreamPipeSink(logfile);

	Reader.connectOutputTo(Writer);
	Reader.start();
    }
}
