/*
 * Runnable pipeline stage that writes a piped output stream, connects to a downstream sink and is
 * started explicitly.
 */
import java.io.IOException;
import java.io.PipedOutputStream;

interface PipeSource extends Runnable {

    PipedOutputStream getPipedOutputStream();
    void connectOutputTo(PipeSink p) throws IOException;
    PipeSink getSink();

    void start();

}
