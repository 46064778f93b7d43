/*
 * Provides a debug-log hook whose body is empty, so calls print nothing.
 */
package lorvario.task.community.pkg.submit.util;

/**
 * <p>Description: base logUtils;</p>
 */
public class LogUtil {
    public static void d(String TAG, String content) {
    }
}
