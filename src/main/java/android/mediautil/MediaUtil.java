/*
 * Holds one application-wide Context, set by the first initialize call and returned by getContext;
 * it is null until then.
 */
package android.mediautil;

import android.content.Context;

public class MediaUtil {

    private static Context appContext;

    public static Context getContext() {
        return appContext;
    }

    public static void initialize(Context context) {
        if(appContext == null) {
            appContext = context.getApplicationContext();
        }
    }
}
