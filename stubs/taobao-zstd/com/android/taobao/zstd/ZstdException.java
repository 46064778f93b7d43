// Stand-in for Taobao zstd (com.android.taobao.zstd), which no registry serves: its native library is not here, so no compression context can be made (a zero handle, as when the native side fails).
package com.android.taobao.zstd;

public class ZstdException extends Exception {
    public ZstdException(String message) {
        super(message);
    }

    public ZstdException(long code) {
        super("zstd error " + code);
    }
}
