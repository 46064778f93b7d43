// Stand-in for the push channel's per-device location report (keyed by the device tid), which no registry serves and the tree
// does not hold: not the real thing. Nothing is sent; the app's own position upload is PositionUploadUtil.
package unnamed;

import android.content.Context;

import com.amap.api.location.AMapLocation;

public class LocationReporter {
    public static void reportLocation(Context context, AMapLocation location) {
    }
}
