// Stand-in for Taobao zstd (com.android.taobao.zstd), which no registry serves: its native library is not here, so no compression context can be made (a zero handle, as when the native side fails) and every call reports an error.
package com.android.taobao.zstd;

public class Zstd {
    private static final long ERROR = -1;

    /** loads the native library: there is none */
    public static void e() {
    }

    public static long createCCtx() { return 0; }
    public static long createDCtx() { return 0; }
    public static void destroyCCtx(long context) { }
    public static void destroyDCtx(long context) { }
    public static long compressBound(long size) { return ERROR; }
    public static long decompresseBound(byte[] src, long size) { return ERROR; }

    public static long compressCtx(long context, byte[] dst, int dstOffset, int dstSize, byte[] src, int srcOffset, int srcSize) {
        return ERROR;
    }

    public static long decompressCtx(long context, byte[] dst, int dstOffset, int dstSize, byte[] src, int srcOffset, int srcSize) {
        return ERROR;
    }

    public static boolean isError(long code) { return code < 0; }

    /** checksum flag */
    public static void h(long context, boolean checksum) { }

    /** compression level */
    public static void i(long context, int level) { }
}
