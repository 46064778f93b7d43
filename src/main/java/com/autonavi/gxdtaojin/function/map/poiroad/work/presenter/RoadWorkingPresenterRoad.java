/*
 * Presenter for a single road task: it shows the submit button, draws the user's other received
 * road tasks beside the current one, and switches the camera between an overview of the current
 * road and the normal view. A submit click passes through ordered checks before the task id is
 * pushed to GTRoadSubmitManager's queue and OnBizCallback.onSubmit is called.
 */
package com.autonavi.gxdtaojin.function.map.poiroad.work.presenter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadCheckController;
import com.autonavi.gxdtaojin.function.map.poiroad.work.data.RWDataRepositoryRoad;
import com.autonavi.gxdtaojin.function.rewardsubmit.RewardSubmitAllManager;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitManager;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitManager;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.utils.KxToast;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Description : 道路检测的逻辑处理
 */
public class RoadWorkingPresenterRoad extends RoadWorkingPresenterImpl<RWDataRepositoryRoad> {

    public interface OnBizCallback{
        void onSubmit();
    }
    /**
     * Set through setCallback; when it is null, submission still queues the task but nobody is
     * told.
     */
    private OnBizCallback callback;

    public RoadWorkingPresenterRoad(Context context) {
        super(context);
    }

    private void submitRoadTask(){
        CPPOIRoadCheckController.getInstance().writeLog("点击提交按钮");
        MobclickAgent.onEvent(mContext, "TJ30_ROADTASK_TASK_SUBMIT");

        // Both busy checks come first, so while a reward or road package upload runs, the user
        // only sees a message and nothing else is evaluated.
        if (RewardSubmitAllManager.getInstance().isSubmitting()) {
            // 提示用户悬赏任务有提交任务，不进行道路任务提交
            KxToast.show("请将悬赏任务提交完成后再提交道路任务");
            return;
        }

        if (GTRoadpackSubmitManager.instance().isSubmitting()) {
            // 提示用户道路包任务有提交任务，不进行道路任务提交
            KxToast.show("请将道路包任务提交完成后再提交道路任务");
            return;
        }

        PoiRoadTaskInfo currentRoad = mDataRepository.getCurrentRoadInfo();
        if(currentRoad == null || !currentRoad.isCheckedPass()) {
            Toast.makeText(mContext, R.string.poi_road_submit_no_data, Toast.LENGTH_SHORT).show();
            return;
        }

        // The stored expiry is treated as seconds; the 1000L factor forces long arithmetic, since
        // for example 3,000,000 × 1000 already exceeds the int maximum of 2,147,483,647.
        long timeMillis = currentRoad.getmExpiredCTime() * 1000L;
        if(timeMillis < System.currentTimeMillis()) {
            Toast.makeText(mContext, R.string.reward_area_task_overtime_unsubmit, Toast.LENGTH_SHORT).show();
            return;
        }

        final boolean isWifiConnected = OtherUtil.isWiFiConnected(mContext);
        final boolean isWifiRemindOn = SettingPreferenceHelper.isWifiRemindOpen(mContext);
        // There are three outcomes: without Wi-Fi and with the reminder on, the user is asked
        // first and the task is pushed with true on confirm; without Wi-Fi and with the reminder
        // off, it is pushed with true at once; on Wi-Fi the flag is !isWifiRemindOn, so false when
        // the reminder is on and true when it is off.
        if(!isWifiConnected){
            if (isWifiRemindOn) {
                final CPCommonDialog dialog = new CPCommonDialog(mContext);
                dialog.prepareCustomTwoBtnDialog(null, "当前非WIFI状态，上传任务流量消耗较多，确定提交任务吗？", "上传", "放弃", new CPCommonDialog.OnDialogButtonsPressedListener() {

                    @Override
                    public void onPositiveButtonPressed() {
                        dialog.dismiss();
                        // currentRoad is read here only after the user confirms; it is effectively
                        // final, which the anonymous listener needs.
                        String taskId = currentRoad.getmTaskId();
                        GTRoadSubmitManager.instance().pushRoadToSubmitQueue(taskId, true);
                        if (callback != null){
                            callback.onSubmit();
                        }
                    }

                    @Override
                    public void onNegativeButtonPressed() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else {
                String taskId = currentRoad.getmTaskId();
                GTRoadSubmitManager.instance().pushRoadToSubmitQueue(taskId, true);
                if (callback != null){
                    callback.onSubmit();
                }
            }
        } else {
            String taskId = currentRoad.getmTaskId();
            GTRoadSubmitManager.instance().pushRoadToSubmitQueue(taskId, !isWifiRemindOn);
            if (callback != null){
                callback.onSubmit();
            }
        }
    }

    private void drawOtherRoads(Map<String, PoiRoadTaskInfo> taskInfos) {
        // The current task id is passed so the map manager can tell it apart from the others, and
        // false marks this as not the check function.
        mMapManager.drawOtherTaskRoad(taskInfos, mDataRepository.getCurrentRoadInfo().getmTaskId(), false);
        afterOtherTaskDrew();
    }

    @Override
    public void initCurrentView() {
        View submit = currentView.getViewHolder().mBtnSubmitRoad;
        submit.setVisibility(View.VISIBLE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRoadTask();
            }
        });
    }

    @Override
    public void loadOtherTasks() {
        // The repository clears and refills its received-task map, then this lambda draws it and
        // fires afterOtherRoadDrew through afterOtherTaskDrew.
        mDataRepository.asyncLoadReceivedRoadTask(taskInfos -> {
            drawOtherRoads(taskInfos);
        });
    }

    @Override
    public void afterCheck(int resultCode) {

    }

    @Override
    public void overView(boolean isOverView) {
        if (isOverView) {
            // Overview fits the camera to the current road's road array; both branches log the
            // TJ30_ROADTASK_TASK_OVERVIEW event, with 1 for entering overview and 2 for leaving
            // it.
            mMapManager.moveMapAdjustView(true);

            RWDataRepositoryRoad dataRepositoryRoad = mDataRepository;
            mMapManager.adjustCamera(mContext, dataRepositoryRoad.getCurrentRoadInfo().getmRoadArray());

            MobclickAgent.onEvent(mContext, "TJ30_ROADTASK_TASK_OVERVIEW", "1");
        } else {

            mMapManager.moveMapAdjustView(false);

            MobclickAgent.onEvent(mContext, "TJ30_ROADTASK_TASK_OVERVIEW", "2");
        }
    }

    public void setCallback(OnBizCallback callback){
        this.callback = callback;
    }

}
