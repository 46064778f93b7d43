/*
 * Static forwarders that apply the status-bar colour or light mode to one activity through
 * ImmersiveBarHelper.
 */
package unnamed;

import android.app.Activity;

/**
 * Status-bar colour and light mode; see ImmersiveBarHelper.
 */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /**
     * color is passed unchanged to setStatusBarColor.
     */
    public static void setColor(Activity activity, int color) {
        ImmersiveBarHelper.setStatusBarColor(activity, color);
    }

    public static void setLightMode(Activity activity) {
        ImmersiveBarHelper.setLightMode(activity);
    }
}
