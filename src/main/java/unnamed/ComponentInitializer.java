package unnamed;

import android.content.Context;

/**
 * Starts what the home screen needs once it is up: the location updates.
 */
public class ComponentInitializer {
    public static void init(Context context) {
        LocationManager.getInstance().startLocation();
    }
}
