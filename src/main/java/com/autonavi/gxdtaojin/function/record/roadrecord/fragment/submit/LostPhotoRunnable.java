package com.autonavi.gxdtaojin.function.record.roadrecord.fragment.submit;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitScanModule;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Posted to the UI thread after a failed submit. It always refreshes the list; only when photos
 * were lost does it scan for them and offer to continue.
 */
public class LostPhotoRunnable implements Runnable {

    public final RoadSubmitPresenter presenter;
    public final boolean hasPhotoLost;
    public final PoiRoadTaskInfo road;
    public final ArrayList lostPhotos;

    public LostPhotoRunnable(final RoadSubmitPresenter presenter, final boolean hasPhotoLost, final PoiRoadTaskInfo road, final ArrayList lostPhotos) {
        this.presenter = presenter;
        this.hasPhotoLost = hasPhotoLost;
        this.road = road;
        this.lostPhotos = lostPhotos;
    }

    @Override
    public void run() {
        RoadSubmitPresenter.getAdapterForRefresh(presenter).notifyDataSetChanged();
        if (!hasPhotoLost) {
            return;
        }

        if (null == RoadSubmitPresenter.getLostPhotoDialog(presenter)) {
            RoadSubmitPresenter.setLostPhotoDialog(presenter, new CPCommonDialog(RoadSubmitPresenter.getLostPhotoContext(presenter)));
        }

        // The road is re-read from the database and must still exist there, or this throws.
        PoiRoadTaskInfo poiRoad = PoiRoadTaskManager.getInstance().getDataByTaskId(road.getmTaskId());
        ArrayList<PoiRoadDetailInfo> allPics = new ArrayList<PoiRoadDetailInfo>();
        allPics.addAll(PoiRoadDetailManager.getInstance().getDatasByTaskId(poiRoad.getmTaskId(), true));
        PoiRoadSubmitScanModule module = new PoiRoadSubmitScanModule(null);

        // Fills the initially empty lostPhotos from all of the road's photos; its size goes into
        // the message.
        module.scanLostPic(lostPhotos, allPics);

        String infoMsg = "图片丢失" + lostPhotos.size() +
                "张,无法提交，是否删除相应拍摄记录后继续提交？";

        RoadSubmitPresenter.getLostPhotoDialog(presenter).prepareCustomTwoBtnDialog(null, infoMsg, RoadSubmitPresenter.getLostPhotoResourceContext(presenter).getResources().getString(R.string.reward_submit_ok),
                RoadSubmitPresenter.getLostPhotoCancelContext(presenter).getResources().getString(R.string.reward_submit_cancel),
                new LostPhotoDialogListener(this, module));

        // The analytics event fires only when the dialog is not already showing.
        if (!RoadSubmitPresenter.getLostPhotoDialog(presenter).isShowing()) {
            MobclickAgent.onEvent(RoadSubmitPresenter.getLostPhotoEventContext(presenter), "TJ30_ROADTASK_TASK_SUBMIT_PICMISSING_CONFIRM");
            RoadSubmitPresenter.getLostPhotoDialog(presenter).showDelay();
        }
    }
}
