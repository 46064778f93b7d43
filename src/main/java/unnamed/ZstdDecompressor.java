/*
 * Wraps one native zstd decompression context: the constructor creates it, decompress sizes an
 * output buffer from the frame's bound and fills it, and close frees it. nativeContext is 0 once
 * closed, and ensureOpen turns that into an IllegalStateException. Calls that use the context run
 * under the object's lock.
 */
package unnamed;

import com.android.taobao.zstd.Zstd;
import com.android.taobao.zstd.ZstdException;
import com.android.taobao.zstd.dict.ZstdDecompressDict;

import java.io.Closeable;
import java.util.Arrays;

public class ZstdDecompressor implements Closeable {
   static {
      // Runs once at class load, before any context is created.
      Zstd.e();
   }
   public long nativeContext;
   
   /**
    * Creates new decompression context.
    */
   public ZstdDecompressor() throws IllegalStateException {
      nativeContext = Zstd.createDCtx();
      if (nativeContext == 0x0) {
         throw new IllegalStateException(
                 "Create zstd compress context failed.");
      }
   }
   
   /**
    * Decompress zstd compressed data in src.
    * 获取待解压数据 所需容器 并 解压
    * @param src zstd compressed data.
    */
   public byte[] decompress(byte[] src)
           throws ZstdException,
           IllegalStateException,
           IllegalArgumentException {
      
      if (src == null || src.length == 0) {
         throw new IllegalArgumentException("src is null");
      }
      
      ensureOpen();
      //获取原数据大小
      long size = Zstd.decompresseBound(src, src.length);
      // A bound above Integer.MAX_VALUE cannot size a Java array, so it is rejected instead of
      // overflowing the int cast.
      if (size > Integer.MAX_VALUE) {
         throw new ZstdException(
                 "Max compress size is greater than MAX_INT");
      }
      
      byte[] dst = new byte[(int)size];
      long dstSize = 0;
      // 解压
      synchronized (this) {
         dstSize = Zstd.decompressCtx(nativeContext,
                 dst, 0, (int) size,
                 src, 0, src.length);
      }
     
      // isError is checked before the size comparison, since an error code comes back in place of
      // a length.
      if (Zstd.isError(dstSize)) {
         throw new ZstdException(dstSize);
      }
      // Example: with a bound of 1000 and 640 bytes actually written, a 640-byte copy is returned;
      // when the two match, the buffer is returned as is.
      if (dstSize != size) {
         return Arrays.copyOfRange(dst, 0, (int) dstSize);
      }
      return dst;
   }

   public final void ensureOpen() {
      if (nativeContext == 0) {
         throw new IllegalStateException("Decompression is closed");
      }
   }
   
   @Override
   public void close() {
      // A second close finds 0 and does nothing.
      synchronized (this) {
         if (nativeContext != 0) {
            Zstd.destroyDCtx(nativeContext);
            nativeContext = 0;
         }
      }
   }
   
   /**
    * Sets decompression dictionary.
    */
   public void loadDictionary(ZstdDecompressDict dict) {
      synchronized (this) {
         ensureOpen();
         ZstdDecompressDict.e(nativeContext, dict);
      }
   }

   public void loadRawDictionary(byte[] dict) {
      synchronized (this) {
         ensureOpen();
         ZstdDecompressDict.d(nativeContext, dict);
      }
   }
}
