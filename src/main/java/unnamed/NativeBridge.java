/*
 * Process-wide singleton that passes string input to native code and returns the native result as
 * a string. getInstance creates it lazily under a class lock. calcCallBackPoints is synchronized
 * so the native call sequence from different threads on this instance never interleaves.
 */
package unnamed;

import android.content.Context;
import android.os.HandlerThread;

import com.amap.catchwind.Native;

public final class NativeBridge {
    public static NativeBridge instance;
    public Context context;
    public HandlerThread thread;
    public NativeHandler handler;
    public volatile boolean initialized = false;

    /**
     * 获取 NativeBridge 单例
     */
    public static NativeBridge getInstance() {
        if (instance == null) {
            synchronized (NativeBridge.class) {
                if (instance == null) {
                    instance = new NativeBridge();
                }
            }
        }
        return instance;
    }

    /**
     * 将输入数据交给 Native 层处理，并返回处理结果
     */
    public final synchronized String calcCallBackPoints(String inputData) {
        // 未初始化时直接返回
        if (!initialized) {
            return null;
        }

        NativeContextHolder.setContext(context);
        Native.a();

        GpsStatusTracker trackingManager = GpsStatusTracker.getInstance();
        trackingManager.refresh();

        // Null or empty input skips the input step but still reads a result.
        if (inputData != null && !inputData.isEmpty()) {
            byte[] inputBytes = inputData.getBytes();
            Native.c(162, inputBytes);
        }

        byte[] resultBytes = Native.f();
        if (resultBytes == null) {
            return null;
        }

        // Bytes are converted with the platform default charset, as on the way in.
        return new String(resultBytes);
    }
}
