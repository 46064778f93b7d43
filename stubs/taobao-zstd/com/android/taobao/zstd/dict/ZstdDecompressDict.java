// Stand-in for Taobao zstd (com.android.taobao.zstd), which no registry serves: its native library is not here, so no compression context can be made (a zero handle, as when the native side fails): a decompression dictionary.
package com.android.taobao.zstd.dict;

public class ZstdDecompressDict {
    /** load into a context */
    public static void e(long context, ZstdDecompressDict dict) { }

    /** load raw bytes into a context */
    public static void d(long context, byte[] dict) { }
}
