/*
 * Handles the two buttons of the lost-photo dialog built by LostPhotoSubmitTask. Cancel only
 * closes the dialog. Confirm records the scanned lost photos in the database and queues the
 * package again through the presenter's WiFi check.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.submit;

import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitScanModule;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

public class LostPhotoDeleteListener implements CPCommonDialog.OnDialogButtonsPressedListener {

    public final LostPhotoSubmitTask submitTask;

    public final PoiRoadSubmitScanModule scanModule;

    public LostPhotoDeleteListener(final LostPhotoSubmitTask submitTask, final PoiRoadSubmitScanModule scanModule){
        this.submitTask = submitTask;
        this.scanModule = scanModule;
    }

    @Override
    public void onNegativeButtonPressed() {
        RoadpackSubmitPresenter.lostPhotoDialogOf(submitTask.presenter).dismiss();
    }

    @Override
    public void onPositiveButtonPressed() {
        RoadpackSubmitPresenter.lostPhotoDialogOf(submitTask.presenter).dismiss();
        // An empty result skips the database write, but the package is still submitted again
        // below, so confirming always retries.
        if (submitTask.result.size() > 0) {
            // 根据结果去更新数据库
            scanModule.updateLostPicToDB(submitTask.result);
        }
        // 继续上传该道路包
        RoadpackSubmitPresenter.submitPackage(submitTask.presenter, submitTask.pkgModel.getTaskId());
    }
}
