package unnamed;

import com.autonavi.gxdtaojin.function.map.CPGoldPreviewFragment;

/**
 * Posted once the gold preview map has loaded: asks for the markers of the visible region.
 */
public class DelayedMapRefreshTask implements Runnable {
    private final CPGoldPreviewFragment fragment;

    public DelayedMapRefreshTask(CPGoldPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestMarkers();
    }
}
