package unnamed;

import com.autonavi.gxdtaojin.function.mygold.CPGoldPreviewActivity;

/**
 * Posted once the gold distribution map has loaded: from then on moving the map asks for the
 * gold mines of the visible region, and they are asked for now.
 */
public class MapLoadedRunnable implements Runnable {
    private final CPGoldPreviewActivity activity;

    public MapLoadedRunnable(CPGoldPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CPGoldPreviewActivity.setNeedRequest(activity, true);
        activity.requestGoldInfo();
    }
}
