/*
 * Writes a debug message to KxLog and, when RegionCommunityModule has a logger set, sends the same
 * tag and message to that logger too.
 */
package lorvario.task.region.submit.util;

import com.autonavi.floor.android.log.KxLog;

import lorvario.task.region.RegionCommunityModule;

public class LogUtil {
    public static void d(String tag, String message) {
        KxLog.d(tag, message);

        if (RegionCommunityModule.getLogger() != null) {
            RegionCommunityModule.getLogger().d(tag, message);
        }
    }
}
