package com.autonavi.gxdtaojin.function.record.roadrecord.fragment.submit;

import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitScanModule;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

/**
 * Buttons of the lost-photo dialog. Both dismiss it. Confirm also passes any scanned lost photos
 * to updateLostPicToDB, then re-queues the road through the Wi-Fi check.
 */
public class LostPhotoDialogListener implements CPCommonDialog.OnDialogButtonsPressedListener {

    public final LostPhotoRunnable runnable;
    public final PoiRoadSubmitScanModule module;

    public LostPhotoDialogListener(final LostPhotoRunnable runnable, final PoiRoadSubmitScanModule module) {
        this.runnable = runnable;
        this.module = module;
    }

    @Override
    public void onNegativeButtonPressed() {
        RoadSubmitPresenter.getLostPhotoDialog(runnable.presenter).dismiss();
    }

    @Override
    public void onPositiveButtonPressed() {
        RoadSubmitPresenter.getLostPhotoDialog(runnable.presenter).dismiss();
        if (runnable.lostPhotos.size() > 0) {
            module.updateLostPicToDB(runnable.lostPhotos);
        }
        RoadSubmitPresenter.pushRoadAfterLostCheck(runnable.presenter, runnable.road.getmTaskId());
    }
}
