package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Tells whether the app runs as a debuggable build.
 */
public class DebugUtils {
    public static boolean isDebugMode(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
