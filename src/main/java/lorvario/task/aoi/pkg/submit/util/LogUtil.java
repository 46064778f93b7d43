/*
 * Debug log entry point whose body is empty, so every message is discarded.
 */
package lorvario.task.aoi.pkg.submit.util;

public class LogUtil {
    public static void d(String tag, String message) {
    }
}
