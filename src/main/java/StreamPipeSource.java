import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedOutputStream;

/** This class can be used to implement a source of data that flows
 * into a PipedOutputStream. 
 */
class StreamPipeSource implements PipeSource {
  /** The piped stream that carries data to the next element of the pipe */
  protected PipedOutputStream out;
  /** The source of data flowing into the PipedOutputStream */
  protected InputStream in;
  /** end point of the pipe connected to 'out' */
  protected PipeSink sink;


  /** Construct a PipeSource for an arbitrary InputStream */
  public StreamPipeSource(InputStream inf) {
    out = new PipedOutputStream();
    in = inf;
  }

  /** Provide access to the piped output stream for the PipeSink to which we
    * will eventually be connected
    */
  public PipedOutputStream getPipedOutputStream() {
    return out;
  }

  /** Provide access to the sink to which we will eventually be connected. */
  public PipeSink getSink() {
    return sink;
  }


  /** Connect the piped stream to a PipeSink so that the data it
    * outputs will flow there.  Also give the PipeSink access to where
    * the data in our piped stream comes from.
    */
  public void connectOutputTo(PipeSink stream) throws IOException {
    sink = stream;
    stream.connectInputTo(this);
  }


  /** Start the threads for ourselves and our PipeSink.  We need to call
    * our own connectOutputTo first to do the job of connecting the
    * PipedInputStream in the PipeSink to the PipedOutputStream in 
    * this PipeSource.
    */
  public void start() {
    (new Thread(this)).start();
    if (sink instanceof PipeFilter) {
      ((PipeFilter)sink).start();
    } else {
      (new Thread(sink)).start();
    }
  }


  /** Move data to the output stream. */
  public void run() {
    int l;
    byte[] buffer = new byte[512];
    try {
      while ((l = in.read(buffer)) != -1) {
        out.write(buffer, 0, l);
      }
    } catch (IOException e) {
      if (!(e instanceof EOFException)) {
        System.out.println(e);
      }
    } finally {
      try {out.close();} catch (IOException ee) { /* ignore */ }
    }
  }
}
