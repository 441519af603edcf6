/*
 * Runnable pipeline stage that reads a piped input stream and connects to an upstream source.
 */
import java.io.IOException;
import java.io.PipedInputStream;

interface PipeSink extends Runnable {

    PipedInputStream getPipedInputStream();

    void connectInputTo( PipeSource p) throws IOException;
}
