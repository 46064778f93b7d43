/*
 * Loads a roadpack's pre-claim task info by name when constructed, shows its claim status and road
 * list in the view, and reloads it on a timer while the claim time has not yet arrived. Binding
 * sends one request whose two success callbacks, roadpack info and road list, each store into a
 * fresh database helper, and success is reported only after that helper says all data is stored.
 * Road selection marks one bundle and records its index in the loaded info. The examine check
 * picks a guide tag from the space type and may send the view to an examine page. onDestroy
 * cancels both pending requests and any delayed reload.
 */
package com.autonavi.gxdtaojin.function.roadpack.gettask.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import lorvario.task.community.IExamineAction;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.map.poiroad.detail.logic.ExamineAction;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.present.CPMVPPresent;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.Log;
import com.autonavi.gxdtaojin.function.roadpack.gettask.IRoadPackageGetTaskContract;
import com.autonavi.gxdtaojin.function.roadpack.gettask.bizlogic.RoadpackGetTaskDatabaseBizLogic;
import com.autonavi.gxdtaojin.function.roadpack.gettask.bizlogic.RoadpackGetTaskNetworkBizLogic;
import com.autonavi.gxdtaojin.function.roadpack.gettask.model.GTRoadpackGetTaskListBundle;
import com.autonavi.gxdtaojin.function.roadpack.gettask.model.RoadpackTaskBeforeGetInfo;
import com.cyrivik.procamrealib.util.OwnerIsNull;

import java.util.List;

/**
 * Roadpack feature - Get task scene.
 */
public class RoadpackGetTaskPresenter extends CPMVPPresent<IRoadPackageGetTaskContract.IView> implements IRoadPackageGetTaskContract.IPresenter {
    /**
     * Null until the first load succeeds; bindTask, selectedRoadTask and the view updates all read
     * it.
     */
    private RoadpackTaskBeforeGetInfo taskInfo = null;
    /**
     * Non-null only while a bind is collecting its stored pieces; reset to null once everything is
     * stored.
     */
    private RoadpackGetTaskDatabaseBizLogic databaseLogic = null;

    private String roadpackName;
    private String spaceType;
    private IExamineAction examineAction = ExamineAction.getInstance();
    /**
     * Kept so a repeated load or bind can cancel the previous request, and so onDestroy can cancel
     * both.
     */
    private AnyRequestId roadpackRequestId = null, bindRequestId = null;
    /**
     * Bound to the main looper so that the delayed reload runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The load starts at once, so the task info may arrive before any view is attached.
     */
    public RoadpackGetTaskPresenter(@Nullable String roadpackName, String spaceType) {
        this.roadpackName = roadpackName;
        this.spaceType = spaceType;
        loadTaskInfo();
    }

    private void showRoadsInfo(IRoadPackageGetTaskContract.IView view) {
        view.updateRoadsInfo(taskInfo);
    }

    private void showGetTaskStatus(IRoadPackageGetTaskContract.IView view) {
        view.updateGetTaskStatus(taskInfo.canBindTask(), taskInfo.btnWord());
    }

    @Override
    public void bindTask() {
        // Cancels an earlier bind so its callbacks cannot feed a later database helper.
        if (bindRequestId != null) {
            AnyNetworkManager.getInstance().getGlobalAnyNetwork().cancelRequest(bindRequestId);
        }

        callView(view -> view.loading(2));
        // A new helper per bind means the stored state from an earlier attempt never counts
        // towards this one.
        databaseLogic = new RoadpackGetTaskDatabaseBizLogic();
        bindRequestId = RoadpackGetTaskNetworkBizLogic.bindTask(taskInfo, roadpackTaskInfo -> onRoadpackInfoReceived(roadpackTaskInfo), roadsList-> onRoadsReceived(roadsList), error -> onBindError(error));
    }

    private void onRoadpackInfoReceived(RoadpackTaskInfo roadpackTaskInfo) {
        OwnerIsNull.callIfNotNull(databaseLogic, it -> it.storeRoadpackInfo(roadpackTaskInfo));
        checkDataStored();
    }

    private void onRoadsReceived(List roadsList) {
        OwnerIsNull.callIfNotNull(databaseLogic, it -> it.storeRoadsInfo(roadsList));
        checkDataStored();
    }

    /**
     * Called after each stored piece; the pieces can arrive in either order, and success waits for
     * both.
     */
    private void checkDataStored() {
        if (databaseLogic != null) {
            if (databaseLogic.allDataStored()) {
                // Clearing the helper means any later callback skips storing and success is
                // reported only once per bind.
                databaseLogic = null;
                callView(this::notifyBindSuccess);
            }
        }
    }

    private void notifyBindSuccess(IRoadPackageGetTaskContract.IView view) {
        view.bindTaskSuccessWithCurrentSelectedRoadTask(taskInfo);
    }

    /**
     * Uses a fixed message for the view; the server message passed in is not shown.
     */
    private void onNetworkError(String msg) {
        callView(view -> view.error(1, "网络差，请稍后重试"));
    }

    private void onBindError(String error) {
        // Falls back to a default message when the server gives an empty error.
        callView(view -> view.error(2, TextUtils.isEmpty(error) ? "领取道路包任务失败，请联系客服" : error));
    }

    private void loadTaskInfo() {
        // Check already requested.
        if (roadpackRequestId != null) {
            AnyNetworkManager.getInstance().getGlobalAnyNetwork().cancelRequest(roadpackRequestId);
        }

        // An empty or null name never reaches the network and goes straight to a view error.
        if (!TextUtils.isEmpty(roadpackName)) {
            callView(view -> view.loading(1));
            roadpackRequestId = RoadpackGetTaskNetworkBizLogic.getTaskInfoByRoadpackName(roadpackName,
                    // onSuccess.
                    info -> onInfoLoaded(info),
                    // onFailure.
                    err -> onNetworkError(err));
        } else {
            callView(view -> view.error(1, "道路包名称不能为空"));

        }
    }

    private void onInfoLoaded(RoadpackTaskBeforeGetInfo info) {
        this.taskInfo = info;
        callView(this::showGetTaskStatus);
        callView(this::showRoadsInfo);
        // Each successful load can schedule another, so the check repeats until binding is allowed
        // or the time has passed.
        scheduleRetry(taskInfo);
    }

    private void scheduleRetry(@NonNull RoadpackTaskBeforeGetInfo taskInfo) {
        long nowTime = System.currentTimeMillis();

        // getCanBdTime is compared in seconds against milliseconds, hence the times 1000; no retry
        // if the time has already passed.
        if (!taskInfo.canBindTask() && (taskInfo.getCanBdTime() * 1000L) > nowTime) {

            // For example, canBdTime 1000 s gives 1,000,000 ms; at now 999,000 ms the reload runs
            // after 1,000 + 500 = 1,500 ms, half a second past the unlock time.
            handler.postDelayed(() -> loadTaskInfo(),
                    taskInfo.getCanBdTime() * 1000L - nowTime + 500);
        }

    }

    @Override
    public @Nullable
    RoadpackTaskBeforeGetInfo getTaskInfo() {
        return taskInfo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (roadpackRequestId != null) {
            AnyNetworkManager.getInstance().getGlobalAnyNetwork().cancelRequest(roadpackRequestId);
        }
        if (bindRequestId != null) {
            AnyNetworkManager.getInstance().getGlobalAnyNetwork().cancelRequest(bindRequestId);
        }
        // Removes the pending reload so it cannot fire after the presenter is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void selectedRoadTask(@NonNull GTRoadpackGetTaskListBundle selectedBundle) {
        int index = 0;
        for(GTRoadpackGetTaskListBundle it : taskInfo.getRoadsInfo()) {
            // Compares by reference, so only the exact bundle instance from the list is selected
            // and all others are cleared.
            it.isSelected = (it == selectedBundle);
            if(it == selectedBundle) {
                taskInfo.setSelectedIndex(index);
            }
            index += 1;
        }

        callView(this::showRoadsSelection);
    }

    private void showRoadsSelection(IRoadPackageGetTaskContract.IView view) {
        view.updateRoadsInfo(taskInfo);
    }

    @Override
    public void checkExamineStatus() {
        if (taskInfo == null) {
            return;
        }
        
        // A space type given to the constructor takes priority over the one in the loaded info.
        String spaceType = TextUtils.isEmpty(this.spaceType) ? taskInfo.getSpaceType() : this.spaceType;
        Log.i("examine", "RoadPack, spaceType: " + spaceType);
        if (TextUtils.isEmpty(spaceType)) {
            return;
        }

        String examineTag = isInnerSpace(spaceType) ? "InnerRoadGuide" : "NewbieGuide";
        // A tag already recorded as examined skips the network check and never shows loading.
        if (examineAction.hasExamined(examineTag)) {
            return;
        }
        callView(view -> view.loading(3));
        examineAction.requestShouldExamine(examineTag, new IExamineAction.IExamineNetCallback() {
            @Override
            public void onFinished(boolean shouldExamine) {
                if (shouldExamine) {
                    String url = examineAction.getExaminePageUrl(examineTag);
                    if (!TextUtils.isEmpty(url)) {
                        callView(view -> view.gotoExaminePage(url));
                    }
                } else {
                    // Recording the tag here stops later calls from asking the server again.
                    examineAction.saveExamine(examineTag, true);
                }

                // The dialog is dismissed on both outcomes, even when no examine page URL is
                // found.
                callView(IRoadPackageGetTaskContract.IView::dismissDialog);
            }

            @Override
            public void onDataError(String msg) {
                // On error nothing is saved, so the next check asks the server again.
                callView(IRoadPackageGetTaskContract.IView::dismissDialog);
            }
        });
    }

    private boolean isInnerSpace(String spaceType) {
        return "inner".equals(spaceType);
    }
}
