// Stand-in for Taobao zstd (com.android.taobao.zstd), which no registry serves: its native library is not here, so no compression context can be made (a zero handle, as when the native side fails): a compression dictionary.
package com.android.taobao.zstd.dict;

public class ZstdCompressDict {
    /** load into a context */
    public static void e(long context, ZstdCompressDict dict) { }

    /** load raw bytes into a context */
    public static void d(long context, byte[] dict) { }
}
