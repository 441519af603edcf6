import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/** A pipe element that reads the piped stream 'in', changes the data in
 * filter() and writes it on to the piped stream 'out'.
 */
abstract class BasicPipeFilter implements PipeFilter {
  /** Data flowing in from the PipeSource before us */
  protected PipedInputStream in = new PipedInputStream();
  /** Data flowing out to the PipeSink after us */
  protected PipedOutputStream out = new PipedOutputStream();
  /** end point of the pipe connected to 'out' */
  protected PipeSink sink;

  /** Read 'in', write 'out'. */
  public abstract void filter() throws IOException;

  public PipedInputStream getPipedInputStream() {
    return in;
  }

  public PipedOutputStream getPipedOutputStream() {
    return out;
  }

  public PipeSink getSink() {
    return sink;
  }

  public void connectInputTo(PipeSource stream) throws IOException {
    in.connect(stream.getPipedOutputStream());
  }

  public void connectOutputTo(PipeSink stream) throws IOException {
    sink = stream;
    stream.connectInputTo(this);
  }

  /** Start the threads for ourselves and our PipeSink. */
  public void start() {
    (new Thread(this)).start();
    if (sink instanceof PipeFilter) {
      ((PipeFilter)sink).start();
    } else {
      (new Thread(sink)).start();
    }
  }

  public void run() {
    try {
      filter();
    } catch (IOException e) {
      System.out.println(e);
    } finally {
      try {out.close();} catch (IOException ee) { /* ignore */ }
    }
  }
}
