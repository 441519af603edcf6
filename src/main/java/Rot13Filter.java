/*
 * Applies ROT13 to ASCII letters in 512-byte chunks read from in until end of stream, leaving
 * other bytes unchanged and writing each chunk to out.
 */
import java.io.IOException;

class Rot13Filter extends BasicPipeFilter {
    public void filter( ) throws IOException {
	byte buffer[] = new byte[512];

	while (true) {

	    int read = in.read(buffer);
	    if (read == -1) {
		break;
	    }
	    for (int b=0; b < read ; b++) {
		if ( buffer[b] >= 'a' && buffer[b] <='z') {
		    // For 'x': (23 + 13) % 26 = 10, which gives 'k'.
		    buffer[b] = (byte) ('a' + ((buffer[b] - 'a' + 13) % 26));
		}
		if ( buffer[b] >= 'A' && buffer[b] <='Z') {
		    buffer[b] = (byte) ('A' + ((buffer[b] - 'A' + 13) % 26));
		}
	    }

	    out.write(buffer,0,read);
	}
    }
}
