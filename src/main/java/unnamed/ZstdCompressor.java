/*
 * Wraps one native zstd compression context, held as a handle in contextHandle, where 0 means none
 * or closed. The constructor creates the context. compress sizes an output buffer with
 * Zstd.compressBound and trims it to the compressed length, and close destroys the context once.
 * compress and every setter throw IllegalStateException after close.
 */
package unnamed;

import com.android.taobao.zstd.Zstd;
import com.android.taobao.zstd.ZstdException;
import com.android.taobao.zstd.dict.ZstdCompressDict;

import java.io.Closeable;
import java.util.Arrays;

public class ZstdCompressor implements Closeable {
  public long contextHandle;

  static {
    Zstd.e();
  }

  public ZstdCompressor() throws IllegalStateException {
    contextHandle = Zstd.createCCtx();
    if (contextHandle == 0) {
      throw new IllegalStateException("Create zstd compress context failed.");
    }
  }

  public byte[] compress(byte[] src)
      throws ZstdException, IllegalStateException, IllegalArgumentException {
    // An empty array is rejected as well, even though the message only mentions null.
    if (src == null || src.length == 0) {
      throw new IllegalArgumentException("src is null");
    }
    checkOpen();
    long maxCompressSize = Zstd.compressBound(src.length);
    // For inputs near Integer.MAX_VALUE the bound can exceed what a Java array can hold, so the
    // cast below is guarded.
    if (maxCompressSize > Integer.MAX_VALUE) {
      throw new ZstdException("Max compress size is greater than MAX_INT");
    }
    int intMaxCompressSize = (int) maxCompressSize;
    long compressedSize;
    byte[] dst = new byte[intMaxCompressSize];
    synchronized (this) {
      compressedSize = Zstd.compressCtx(contextHandle, dst, 0, intMaxCompressSize, src, 0, src.length);
    }
    if (Zstd.isError(compressedSize)) {
      throw new ZstdException(compressedSize);
    }
    // Error codes were filtered out above, so compressedSize is the byte count written into dst;
    // for example, 1000 input bytes compressing to 120 yield a 120-byte copy.
    return Arrays.copyOfRange(dst, 0, (int) compressedSize);
  }

  public final void checkOpen() {
    if (contextHandle == 0) {
      throw new IllegalStateException("Compression is closed");
    }
  }

  @Override
  public void close() {
    synchronized (this) {
      if (contextHandle != 0) {
        Zstd.destroyCCtx(contextHandle);
        // Zeroing the handle makes a second close a no-op and makes checkOpen reject any later
        // use.
        contextHandle = 0;
      }
    }
  }

  public void setChecksum(boolean isChecksum) {
    synchronized (this) {
      checkOpen();
      Zstd.h(contextHandle, isChecksum);
    }
  }

  public void setCompressDictionary(ZstdCompressDict dict) {
    synchronized (this) {
      checkOpen();
      ZstdCompressDict.e(contextHandle, dict);
    }
  }

  public void setRawDictionary(byte[] rawDict) {
    synchronized (this) {
      checkOpen();
      ZstdCompressDict.d(contextHandle, rawDict);
    }
  }

  public ZstdCompressor setCompressionLevel(int compressionLevel) throws IllegalStateException {
    synchronized (this) {
      checkOpen();
      Zstd.i(contextHandle, compressionLevel);
    }
    return this;
  }

}
