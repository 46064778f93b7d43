package unnamed;

import com.autonavi.gxdtaojin.CPMapFragment;
import com.autonavi.gxdtaojin.R;

/**
 * Shows the home map's loading note while its nearby tasks are asked for.
 */
public class PoiRequestRunnable implements Runnable {
    private final CPMapFragment fragment;

    public PoiRequestRunnable(CPMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.showLoading(fragment.getString(R.string.poi_loading_goldmine));
        }
    }
}
