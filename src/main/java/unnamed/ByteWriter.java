/*
 * Output sink contract: writes bytes at a given start or in sequence, reports the position, copies
 * contents to a stream, and closes.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** @noinspection unused*/
public interface ByteWriter {
    void writeBytesAt(byte[] bytes, int start) throws IOException;

    int getPosition() throws IOException;

    void writeTo(OutputStream dst) throws IOException;

    void writeFully(byte[] bytes) throws IOException;

    void close() throws IOException;
}
