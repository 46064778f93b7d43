/*
 * Wraps an InputStream and keeps a running total of the bytes returned by its single-byte and
 * array reads, available through getBytesRead; closing closes the wrapped stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends InputStream {
    public InputStream inputStream = null;
    public long bytesRead = 0;

    /**
     * A null stream is rejected here, so the read methods can delegate without null checks.
     */
    public CountingInputStream(InputStream inputStream) {
        if (inputStream == null) {
            throw new NullPointerException("input stream cannot be null");
        }
        this.inputStream = inputStream;
    }

    public long getBytesRead() {
        return this.bytesRead;
    }

    @Override // java.io.InputStream
    public void close() throws IOException {
        this.inputStream.close();
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        int result = this.inputStream.read();
        if (result != -1) {
            this.bytesRead++;
        }
        return result;
    }

    @Override // java.io.InputStream
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Only a non-negative count is added, so end of stream (-1) never lowers the total; reads
        // of 2048 and 952 followed by -1 leave a total of 3000.
        int iRes = this.inputStream.read(buffer, offset, length);
        if (iRes != -1) {
            this.bytesRead += iRes;
        }
        return iRes;
    }
}
