import java.io.FileInputStream;
import java.io.IOException;
import java.io.PipedOutputStream;

public class Pipes {

    public static void main(String args[]) throws IOException {

	if (args.length != 1) {
	    System.out.println("Usage: java Pipes <filename>");
	    return;
	}

	PipeSource Reader = new StreamPipeSource(new FileInputStream(args[0]));

	String command = new String("/bin/csh -f -c \\\"gnuplot >& /tmp/gnuout\\\"");

	PipedOutputStream logfile = new PipedOutputStream();

	PipeSink Writer = new StreamPipeSink(logfile);

	Reader.start();
    }
}
