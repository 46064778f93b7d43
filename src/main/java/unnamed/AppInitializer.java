/*
 * Startup hook that makes the context's StatsUploadManager schedule its check.
 */
package unnamed;

import android.content.Context;

public class AppInitializer {
    public static void init(Context context) {
        StatsUploadManager.getInstance(context).scheduleCheck();
    }
}
