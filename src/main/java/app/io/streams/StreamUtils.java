/*
 * Blocking helpers that read an InputStream fully into memory, fill a buffer range, or pump one
 * stream into another; none of them close or flush the streams they are given.
 */
package app.io.streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

    private static int defaultBufferSize = 1024 * 4;

    public static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        copy(is, bo);
        return bo.toByteArray();
    }

    public static int readFully(InputStream is, byte[] buffer) throws IOException {
        return readFullyAt(is, buffer, 0, buffer.length);
    }

    public static int readFullyAt(InputStream is, byte[] buffer, int offset, int size) throws IOException {
        int remaining = size;
        int current = 0;
        // Stops early at end of stream, so the returned count can be less than size and callers
        // must check it.
        while (remaining > 0) {
            int readCount = is.read(buffer, offset + current, remaining);
            if (readCount < 0) {
                break;
            }
            remaining -= readCount;
            current += readCount;
        }
        return current;
    }

    public static void copy(InputStream in, OutputStream o) throws IOException {
        int bufferSize = defaultBufferSize;
        byte[] buffer = new byte[bufferSize];
        int len;
        // Copies in chunks of defaultBufferSize until read returns -1.
        while ((len = in.read(buffer, 0, bufferSize)) >= 0) {
            o.write(buffer, 0, len);
        }
    }
}
