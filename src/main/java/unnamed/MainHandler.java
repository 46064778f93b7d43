package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.autonavi.gxdtaojin.function.map.CPMainMapFragment;

import java.lang.ref.WeakReference;

/**
 * The old main map's camera handler: message 1001, posted after the camera stopped in a new
 * region, asks again for the POI and road tasks of the region now shown.
 */
public class MainHandler extends Handler {
    private final WeakReference<CPMainMapFragment> fragmentRef;

    public MainHandler(CPMainMapFragment fragment) {
        super(Looper.getMainLooper());
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        CPMainMapFragment fragment = fragmentRef.get();
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        if (msg.what == 1001) {
            CPMainMapFragment.requestPoiData(fragment);
            CPMainMapFragment.requestRoadData(fragment);
        }
    }
}
