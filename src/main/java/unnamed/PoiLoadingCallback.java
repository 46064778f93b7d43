package unnamed;

import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.function.map.CPMainMapFragment;

/**
 * Cancelling the old main map's "loading" dialog: the POI and road requests still running are
 * cancelled; closeList and closePointTask tell which of the two go.
 */
public class PoiLoadingCallback implements NewBaseFragment.CancelCallback {
    private final CPMainMapFragment fragment;
    private final boolean closeList;
    private final boolean closePointTask;

    public PoiLoadingCallback(CPMainMapFragment fragment, boolean closeList, boolean closePointTask) {
        this.fragment = fragment;
        this.closeList = closeList;
        this.closePointTask = closePointTask;
    }

    @Override
    public void onCancel() {
        if (closeList && CPMainMapFragment.getZoomModel(fragment) != null) {
            CPMainMapFragment.getZoomModel(fragment).cancel();
        }
        if (closePointTask && CPMainMapFragment.getRoadModel(fragment) != null) {
            CPMainMapFragment.getRoadModel(fragment).cancel();
        }
    }
}
