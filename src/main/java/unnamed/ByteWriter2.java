/*
 * Declares one write method that takes a byte array and an int position and may throw IOException.
 */
package unnamed;

import java.io.IOException;

/**
 * 字节输出
 */
public interface ByteWriter2 {
    void write(byte[] byteReverseTriple, int pos) throws IOException;
}
