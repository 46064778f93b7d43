/*
 * Keeps one registrar per process, created on first use, which starts Agoo push registration for
 * the application context.
 */
package unnamed;

import android.content.Context;

import com.autonavi.gxdtaojin.toolbox.sdkUtils.AgooUtil;

/**
 * Registers this device for push messages through the Agoo channel.
 */
public class PushRegistry {
    private static PushRegistry instance;
    private final Context context;

    private PushRegistry(Context context) {
        // Keeping the application context rather than the caller's means the singleton never holds
        // on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance. Later calls ignore
     * their context argument and return the first instance.
     */
    public static synchronized PushRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new PushRegistry(context);
        }
        return instance;
    }

    public void register() {
        AgooUtil.INSTANCE.initPush(context);
    }
}
