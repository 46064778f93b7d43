/*
 * stop only writes one info line to the log under the ShutterUtils tag.
 */
package unnamed;

/**
 * 连拍快门。连拍中止（对焦失败、拍摄条件不满足）时调用 stop，记下这次中止。
 */
public class ShutterUtils {
    private static final String TAG = "ShutterUtils";

    public static void stop() {
        Logger.info(TAG, "burst shutter stopped");
    }
}
