/*
 * Runs on the UI thread after a road package fails to submit, and first refreshes the list. When
 * the failure included lost photos, it gathers every photo record of the package's road tasks. It
 * then has PoiRoadSubmitScanModule check them against the shared result list and offers to delete
 * the lost ones and resubmit. The presenter's dialog and context are reached through its static
 * accessors. This task and its scan module are handed to LostPhotoDeleteListener, which reads
 * result when the user confirms.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord.fragment.submit;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitScanModule;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LostPhotoSubmitTask implements Runnable {

    public final RoadpackSubmitPresenter presenter;

    public final  boolean hasPhotoLost;

    public final RoadpackTaskInfo pkgModel;

    /**
     * Created empty by the presenter and passed to scanLostPic. Its size afterwards is the count
     * in the dialog text, and LostPhotoDeleteListener writes it to the database.
     */
    public final ArrayList result;

    public LostPhotoSubmitTask(final RoadpackSubmitPresenter presenter,final boolean hasPhotoLost,final RoadpackTaskInfo pkgModel,final ArrayList result){
        this.presenter = presenter;
        this.hasPhotoLost = hasPhotoLost;
        this.pkgModel = pkgModel;
        this.result = result;
    }

    @Override
    public void run() {
        // Refreshes first so that the reason, failure code and progress that
        // onPackageDidSubmitFailed set on the row appear even when no photo was lost.
        RoadpackSubmitPresenter.adapterOf(presenter).notifyDataSetChanged();

        if (!hasPhotoLost) {
            return;
        }
        // 丢图弹框
        if (RoadpackSubmitPresenter.lostPhotoDialogOf(presenter) == null) {
            // The dialog is created once per presenter and reused for later failures, so its
            // content is prepared again below on every run.
            RoadpackSubmitPresenter.setLostPhotoDialog(presenter, new CPCommonDialog(RoadpackSubmitPresenter.contextOf(presenter)));
        }

        // 找出丢失的图片
        List<PoiRoadTaskInfo> roadTaskList = PoiRoadTaskManager.getInstance().getDataByRoadpackID(pkgModel.getTaskId());
        // Collects the detail records of all road tasks in the package, one database query per
        // task.
        ArrayList<PoiRoadDetailInfo> photoList = new ArrayList<>();
        for (PoiRoadTaskInfo info : roadTaskList) {
            List<PoiRoadDetailInfo> list = PoiRoadDetailManager.getInstance().getDatasByTaskId(info.getmTaskId(),true);
            photoList.addAll(list);
        }
        PoiRoadSubmitScanModule scanModule = new PoiRoadSubmitScanModule(null);
        scanModule.scanLostPic(result,photoList);

        RoadpackSubmitPresenter.lostPhotoDialogOf(presenter).prepareCustomTwoBtnDialog(null, "图片丢失" + result.size() + "张,无法提交，是否删除相应拍摄记录后继续提交？", RoadpackSubmitPresenter.contextOf(presenter).getResources().getString(R.string.reward_submit_ok),
                RoadpackSubmitPresenter.contextOf(presenter).getResources().getString(R.string.reward_submit_cancel), new LostPhotoDeleteListener(this, scanModule));

        // When the dialog is already on screen, the analytics event and the show call are skipped,
        // but the text and listener prepared above still replace the old ones.
        if(!RoadpackSubmitPresenter.lostPhotoDialogOf(presenter).isShowing()){
            MobclickAgent.onEvent(RoadpackSubmitPresenter.contextOf(presenter), "TJ54_ROADPACKAGETASK_TASK_SUBMIT_PICMISSING_CONFIRM");
            RoadpackSubmitPresenter.lostPhotoDialogOf(presenter).showDelay();
        }
    }
}
