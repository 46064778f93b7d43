/*
 * Keeps one process-wide Context in a public static field that setAppContext overwrites, and init,
 * start and stop have empty bodies.
 */
package unnamed;

import android.content.Context;

public final class AppContextHolder {
    public static Context appContext;

    public static void init() {}

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void start() {}

    public static void stop() {}
}
