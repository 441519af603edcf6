import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;

/** This class can be used to implement an end point at which data flows
 * in from a PipedInputStream. 
 */
class StreamPipeSink implements PipeSink {
  /** This object takes input data from the piped stream */
  protected PipedInputStream in;
  /** Where the data from the piped stream is sent */
  protected OutputStream out;

  /** Construct a PipeSink for an arbitrary OutputStream */
  public StreamPipeSink(OutputStream outStr) {
    in = new PipedInputStream();
    out = outStr;
  }

  /** Provide access to the piped input stream for the PipeSource to which
    * we will eventually be connected.
    */
  public PipedInputStream getPipedInputStream() {
    return in;
  }

  /** Connect the piped stream from a PipeSource so that the data
    * it outputs will flow here.
    */
  public void connectInputTo(PipeSource stream) throws IOException {
    in.connect(stream.getPipedOutputStream());
  }

  /** Move data from the input stream to the output stream. */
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
      try {in.close(); out.close();} catch (IOException ee) { /* ignore */ }
    }
  }
}
