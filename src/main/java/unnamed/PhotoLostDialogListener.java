/*
 * Handles the two buttons of the lost-photo dialog that SubmitFailedRunnable builds, sharing that
 * runnable's fragment, road and lost-photo list. The left button only closes the dialog. The right
 * button closes it, passes a non-empty lost-photo list to the scan module's updateLostPicToDB, and
 * then resubmits the road through submitWithNetworkCheck.
 */
package unnamed;

import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitScanModule;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

public class PhotoLostDialogListener implements CPCommonDialog.ConfirmCallback {
    public final RoadSubmitListFragment.SubmitFailedRunnable runnable;
    public final PoiRoadSubmitScanModule module;


    public PhotoLostDialogListener(final RoadSubmitListFragment.SubmitFailedRunnable runnable, final PoiRoadSubmitScanModule module) {
        this.runnable = runnable;
        this.module = module;
    }

    @Override
    public void onLeftClick() {
        runnable.fragment.photoLostDialog.dismiss();
    }

    @Override
    public void onRightClick() {
        runnable.fragment.photoLostDialog.dismiss();
        // 删除丢失照片对应的拍摄记录
        if (runnable.result.size() > 0) {
            module.updateLostPicToDB(runnable.result);
        }
        runnable.fragment.submitWithNetworkCheck(runnable.road.getmTaskId());
    }
}
