package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines of text from an input stream, buffering the raw bytes.
 *
 * Currently only supports CharsetConstants.SUPPORTED_CHARSET.
 */
public class LineReader implements Closeable {
    public final InputStream stream;
    public final Charset charset;

    public byte buf[];

    public int pos;

    public int end;

    public static final byte CR = (byte) '\r';

    public static final byte LF = (byte) '\n';

    /**
     * Connects this reader to an input stream.
     *
     * @param in the input stream from which to read characters.
     */
    public LineReader(InputStream in, Charset charset) {
        // Uses the default buffer of 8192 bytes.
        this(in, 8192, charset);
    }

    /**
     * Connects this reader to an input stream, using a particular capacity.
     *
     * @param in       the input stream from which to read characters.
     * @param capacity the capacity in number of ASCII bytes.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        // Validate args.
        if (null == in || null == charset) {
            throw new NullPointerException();
        }

        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Any charset other than CharsetConstants.SUPPORTED_CHARSET is rejected.
        if (charset.equals(CharsetConstants.SUPPORTED_CHARSET)) {
            this.stream = in;
            this.charset = charset;
            buf = new byte[capacity];
        } else {
            throw new IllegalArgumentException("Unsupported encoding");
        }
    }

    /**
     * Closes this LineReader. This implementation closes the source InputStream and releases
     * the local buffer.
     *
     */
    @Override
    public void close() throws IOException {
        // Uses the same lock as readLine. Clearing buf makes a second close a no-op and makes
        // later reads fail.
        synchronized (stream) {
            if (null != buf) {
                buf = null;
                stream.close();
            }
        }
    }

    /**
     * Check if the end of stream has been reached
     *
     * @return true if the end of stream has been reached
     */
    public boolean isEof() {
        // end is -1 while readLine refills for a partial line and after any refill reaches the
        // end of stream, so this stays true after an EOFException from a refill.
        return end == -1;
    }

    /**
     * Reads a new buffer.
     *
     */
    public final void fillBuffer() throws IOException {
        // End of stream is signalled by an exception and sets end to -1; pos changes only after a
        // successful read.
        int result = stream.read(buf, 0, buf.length);

        if (result == -1) {
            end = -1;
            throw new EOFException();
        }

        pos = 0;
        end = result;
    }

    /**
     * Returns the next line of text available from this reader. A line is represented by zero or
     * more characters followed by \n or \r\n. The string does not include the newline sequence.
     *
     * @return the next line from the input
     */
    public String readLine() throws IOException {
        // At end of stream this throws EOFException instead of returning null. Trailing bytes that
        // have no LF are never returned.
        synchronized (stream) {
            // Has the reader been closed?
            if (null == buf) {
                throw new IOException("LineReader is closed");
            }

            if (pos >= end) {
                fillBuffer();
            }

            for (int i = pos; i != end; ++i) {
                if (buf[i] == LF) {
                    // Drops a CR directly before the LF when it lies after pos. For example, bytes
                    // 'ab\r\n' give "ab", and a lone '\n' gives "".
                    int eolPos = (i == pos ? i : (buf[i - 1] == CR ? i - 1 : i));
                    String res = new String(buf, pos, eolPos - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }


            // The line crosses a buffer boundary, so the pieces are collected with 80 bytes of
            // headroom. toString strips a trailing CR, which covers a CR at the end of one chunk
            // and the LF at the start of the next.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    int length = (count > 0 && buf[count - 1] == CR ? count - 1 : count);
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);   // Since we control the charset this will never happen.
                    }
                }
            };

            while (true) {
                out.write(buf, pos, end - pos);
                // Mark unfilled
                end = -1;
                fillBuffer();
                int start = pos;
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == LF) {
                        // Skips an empty write when LF is the first byte of the refilled buffer.
                        if (i != start) {
                            out.write(buf, start, i - start);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }

            }
        }
    }
}
