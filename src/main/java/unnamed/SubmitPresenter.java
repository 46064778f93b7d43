/*
 * A map presenter for submitting a road task. refresh loads task data, draws it and notifies
 * listeners, and hideLoading reveals the submit view and binds it to submit. submit stops on an
 * active submit lock, a task that is missing or has not passed its check, or an expired task.
 * Otherwise it queues the upload by network type, asking for confirmation on mobile data only, and
 * then fires the optional callback.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.Map;

public class SubmitPresenter extends BaseMapPresenter<PoiRoadTaskRepository> {
    /**
     * May be null; set through setCallback and called right after submitTask returns, not when the
     * upload finishes.
     */
    public OnSubmitCallback callback2;

    public SubmitPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void showErrorCode(int error) {

    }

    /**
     * Showing draws the task's roads in overview mode and assumes getTaskInfo is not null; hiding
     * only leaves overview mode.
     */
    @Override
    public void setProgressVisible(boolean isShow) {
        if (isShow) {
            mapManager.setOverView(true);
            mapManager.drawRoads(context, repository.getTaskInfo().getmRoadArray());
        } else {
            mapManager.setOverView(false);
        }
    }

    @Override
    public void hideLoading() {
        View linearLayout = currentView.getViews().submitView;
        linearLayout.setVisibility(View.VISIBLE);
        // Each call replaces the click listener, so repeated calls do not stack submits.
        linearLayout.setOnClickListener(v->submit());
    }

    @Override
    public void refresh() {
        this.repository.loadTaskData(this::handleTaskMap);
    }

    private void handleTaskMap(Map data) {
        mapManager.showTaskData(data, repository.getTaskInfo().getmTaskId(), false);
        notifyCallback();
    }


    public final void submit() {
        PoiRoadCheckController.getInstance().log("点击提交按钮");
        // Road task submission is blocked while the lock manager reports another submission in
        // progress.
        if (SubmitLockManager.getInstance().isSubmitting()) {
            ToastUtils.show("请将道路包任务提交完成后再提交道路任务");
            return;
        }

        PoiRoadTaskInfo taskInfo = this.repository.getTaskInfo();
        if (taskInfo != null) {
            // The click is logged before validation, so rejected attempts are recorded as well.
            BusinessTrackLogger.logRoadWorkSubmitClick(taskInfo.getmTaskId());
        }

        if (taskInfo == null || !taskInfo.isCheckedPass()) {
            Toast.makeText(context, R.string.poi_road_submit_no_data, Toast.LENGTH_SHORT).show();
            return;
        }

        // The expiry is in seconds. Multiplying by 1000L makes it milliseconds as a long, so a
        // value such as 2,000,000,000 seconds does not overflow int.
        if (taskInfo.getmExpiredCTime() * 1000L < System.currentTimeMillis()) {
            Toast.makeText(context, R.string.reward_area_task_overtime_unsubmit, Toast.LENGTH_SHORT).show();
            return;
        }

        boolean bWifi = DeviceHelper.isWifiConnected(this.context);
        boolean bMobile = NetworkTypeUtils.isMobileConnected(this.context);
        if (bWifi) {
            String _taskId = taskInfo.getmTaskId();
            // The second argument is true only when no mobile connection is present alongside
            // Wi-Fi.
            TaskUploadManager.getInstance().submitTask(_taskId, !bMobile);
            if (this.callback2 != null) {
                this.callback2.onSubmitted();
            }
        } else if (bMobile) {
            final CPCommonDialog dialog = new CPCommonDialog(this.context);
            dialog.showTwoButtonDialog(null, "当前非WIFI状态，上传任务流量消耗较多，确定提交任务吗？", "上传", "放弃",
                    new CPCommonDialog.ConfirmCallback() {
                        @Override
                        public void onLeftClick() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick() {
                            dialog.dismiss();

                            String _taskId = taskInfo.getmTaskId();
                            TaskUploadManager.getInstance().submitTask(_taskId, true);
                            if (SubmitPresenter.this.callback2 != null) {
                                SubmitPresenter.this.callback2.onSubmitted();
                            }
                        }
                    });
            dialog.show();
        } else {
            // With neither Wi-Fi nor mobile detected, the task is still submitted with true.
            String _taskId = taskInfo.getmTaskId();
            TaskUploadManager.getInstance().submitTask(_taskId, true);
            if (this.callback2 != null) {
                this.callback2.onSubmitted();
            }
        }

    }

    public void setCallback(OnSubmitCallback callback) {
        this.callback2 = callback;
    }

    public interface OnSubmitCallback {
        void onSubmitted();
    }
}
