/*
 * An OutputStream that repeats every write, flush and close on two wrapped streams, always on
 * first and then on second.
 */
package app.io.streams;

import java.io.IOException;
import java.io.OutputStream;

public class TeeOutputStream extends OutputStream {

    private OutputStream first;
    private OutputStream second;

    public TeeOutputStream(OutputStream first, OutputStream second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void close() throws IOException {
        // If first throws, second is not closed; writes keep the same order, so a failure on first
        // leaves second without that data.
        first.close();
        second.close();
    }

    @Override
    public void flush() throws IOException {
        first.flush();
        second.flush();
    }

    @Override
    public void write(byte[] b) throws IOException {
        first.write(b);
        second.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        first.write(b, off, len);
        second.write(b, off, len);
    }

    @Override
    public void write(int b) throws IOException {
        first.write(b);
        second.write(b);
    }
}
