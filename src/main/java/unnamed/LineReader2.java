package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads bytes from an {@link InputStream} into a buffer and splits them into
 * lines of text. Only US-ASCII is supported.
 * <p>
 * Because this class buffers input from the InputStream, callers must not read
 * directly from the InputStream passed in the constructor. Closing this reader
 * also closes the wrapped InputStream.
 */
public final class LineReader2 implements Closeable {

    public static final Charset US_ASCII = Charset.forName("US-ASCII");

    /**
     * The default {@code LineReader2} buffer size.
     */
    private static final int DEFAULT_BUFFER_SIZE = 8192;

    public final InputStream inputStream;
    public final Charset charset;

    /*
     * Buffered data is stored in {@code buf}. As long as no exception occurs, 0 <= pos <=
     * end and the data in the range [pos, end) is buffered for reading.
     */
    public byte[] buf;
    public int pos;
    public int end;

    /**
     * Constructs a new {@code LineReader2} with the specified charset and the
     * default capacity.
     *
     * @param in                the {@code InputStream} from which this {@code
     *                             LineReader2} will read.
     * @param charset           the charset used to decode data. Only US-ASCII is supported.
     * @throws NullPointerException            if {@code in} or {@code charset} is null.
     * @throws IllegalArgumentException        if the specified charset is not supported.
     */
    public LineReader2(InputStream in, Charset charset) {
        this(in, charset, (byte) 0);
    }

    /**
     * The byte argument is unused. Only US-ASCII is accepted, so each byte decodes to one
     * character.
     */
    public LineReader2(InputStream in, Charset charset, byte ignored) {
        if (in == null || charset == null) {
            // Throwing null raises a NullPointerException.
            throw null;
        }
        if (!charset.equals(US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        inputStream = in;
        this.charset = charset;
        buf = new byte[DEFAULT_BUFFER_SIZE];
    }

    /**
     * Closes this reader. This implementation closes the wrapped input stream
     * and sets the buffer to null. If the reader was already closed,
     * this method does nothing.
     */
    @Override
    public final void close() throws IOException {
        // A null buf marks the reader as closed, so a second close does nothing.
        synchronized (inputStream) {
            if (buf != null) {
                buf = null;
                inputStream.close();
            }
        }
    }

    /**
     * Reads the next line of text data.
     *
     * @return a {@code String} containing the contents of the line, not
     * including any terminators.
     * @throws EOFException if the end of the stream has been reached.
     * @throws IOException if the LineReader2 is closed or an I/O error occurs.
     */
    public final String readLine() throws IOException {
        // Locking on the stream keeps concurrent readers from interleaving buffer updates.
        synchronized (inputStream) {
            // Read more data if we are at the end of the buffered data.
            // Though it's an error to read after an exception, we will let {@code fillBuffer()}
            // throw again if that happens;
            // thus we need to handle end == -1 as well as end == pos;
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            // This also covers end == -1, which is left behind when an earlier fill threw.
            if (pos >= end) {
                fillBuffer();
            }
            // Try to find LF in the buffered data and return the line if successful.
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // A CR directly before the LF is dropped: for "ab\r\ncd", the call returns
                    // "ab" and pos moves to 4.
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those
            // already read.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    // A trailing CR is stripped here as well, which covers a CR and LF that arrive
                    // in separate fills.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };

            // Text after the last LF is never returned; reaching the end of the stream throws
            // EOFException, and the collected bytes are discarded.
            while (true) {
                out.write(buf, pos, end - pos);
                // Mark unterminated line in case fillBuffer throws EOFException or IOException.
                end = -1;
                fillBuffer();
                // Try to find LF in the buffered data and return the line if successful.
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        // An LF at the very start of the new data adds nothing, so the write is
                        // skipped.
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;

                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Overwrites the whole buffer, so it may run only after the data in [pos, end) has been used.
     * A read returns at least one byte or -1, so end is never 0 after a successful fill.
     */
    public final void fillBuffer() throws IOException {
        int result = inputStream.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }
}
