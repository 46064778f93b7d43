/*
 * Queues road-collection tasks by id and submits them one at a time, each through its own
 * InnerSubmitControllerForOneRoad, while notifying registered listeners. Public entry points,
 * controller callbacks and network broadcasts all hand their work to a single submit thread, so
 * the queue, the current road and the outcome list change on that thread only. tryStartNextRoad
 * takes the head of the queue, loads it from the database and starts its controller. The
 * controller's finish callback clears the current road and starts the next. When the queue runs
 * dry, the collected outcomes go to listeners and the network receiver is unregistered. Network
 * changes pause or resume the current road depending on whether it may use mobile data.
 */
package unnamed;

import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitStatus;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.InnerSubmitControllerForOneRoad;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitFailedResult;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Submit state (submittingRoad, the queue, the flags, finishedResults) is changed only by work run
 * through runOnSubmitThread. The query methods read it directly on the caller's thread, so right
 * after enqueueRoad they can still report the old state until the executor has run the queued
 * work.
 */
public class RoadSubmitManagerImpl implements RoadSubmitApi {

    public static final String TAG = "RoadSubmitMangerImpl";
    public static final String SUBMIT_THREAD_NAME = "道路提交线程";

    /**
     * Task ids in first-in, first-out order. Ids are not repeated, because enqueueRoadInternal
     * skips ids already present. The current road has already been removed from this list.
     */
    public final List<String> waitingTaskIds = Collections.synchronizedList(new LinkedList<>());
    /**
     * Mobile-data permission per waiting task id, kept in step with waitingTaskIds: every add,
     * remove and clear touches both.
     */
    public final Map<String, Boolean> mobileNetFlags = new HashMap<>();

    public final Set<RoadSubmitListener> listeners = new HashSet<>();
    /**
     * The notifier is built around the same set instance, so adding or removing a listener here
     * changes who it notifies.
     */
    public final RoadSubmitNotifier notifier = new RoadSubmitNotifier(listeners);
    public final RoadSubmitCallback callback = new RoadSubmitCallback();

    /**
     * Null when no road is being submitted. tryStartNextRoad refuses to start another road while
     * it is set, which keeps submissions to one at a time.
     */
    public SubmittingRoad submittingRoad;
    /**
     * Collects one outcome per road that reports success, failure or cancellation. It is handed to
     * listeners and emptied in onAllRoadsFinished.
     */
    public List<SubmitOutcome> finishedResults = new LinkedList<>();
    /**
     * Non-null only while registered. The register and unregister methods use this to avoid
     * registering twice or unregistering a receiver that is not registered.
     */
    public NetworkChangeReceiver networkReceiver;

    /**
     * One core and one maximum thread with an unbounded queue, so queued Runnables run strictly
     * one after another in submission order and execute does not reject for lack of room. Every
     * thread it creates gets SUBMIT_THREAD_NAME, which is how isOnSubmitThread recognises it.
     */
    public ThreadPoolExecutor submitExecutor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), RoadSubmitManagerImpl::newSubmitThread);

    /**
     * 将一个道路标为待提交状态
     */
    @Override
    public void enqueueRoad(final String taskID, final boolean canUseMobileNet) {
        // Empty or null ids are dropped here, so the queued work never sees them.
        if (TextUtils.isEmpty(taskID)) {
            return;
        }

        runOnSubmitThread(() -> enqueueRoadInternal(taskID, canUseMobileNet));
    }

    /**
     * 判断指定 ID 的道路任务是否处于待提交状态
     */
    @Override
    public boolean isRoadPending(String taskID) {
        if (TextUtils.isEmpty(taskID)) {
            return false;
        }

        // Covers both places a task can be: still in the queue, or already taken off it as the
        // current road.
        boolean ret = waitingTaskIds.contains(taskID) || isRoadSubmitting(taskID);

        AppLog.info(TAG, "道路「" + taskID + "」" + (ret ? "" : "不") + "在提交(或者待提交队列)中");

        return ret;
    }

    /**
     * 清空待提交队列，并取消正在提交的任务
     */
    @Override
    public void cancelAll() {
        runOnSubmitThread(this::cancelAllTasksInternal);
    }

    /**
     * 判断指定 ID 的道路任务是否正在提交
     */
    @Override
    public boolean isRoadSubmitting(String taskID) {
        if (TextUtils.isEmpty(taskID)) {
            return false;
        }

        // Compares against the one current road only. A road whose submit just finished no longer
        // matches once submittingRoad has been set to null.
        boolean ret = (submittingRoad != null && taskID.equals(submittingRoad.taskId));

        AppLog.info(TAG, "道路「" + taskID + "」" + (ret ? "" : "不") + "在提交中");

        return ret;
    }

    /*
     * 取消指定 ID 的道路任务的提交
     *
     * 如果该任务处于待提交状态，直接移除该任务
     * 如果该任务正在提交中，则
     * 	1. 将提交状态标记为已取消
     * 	2. 告诉任务控制器取消任务
     */
    @Override
    public void cancelRoad(String taskID) {
        if (TextUtils.isEmpty(taskID)) {
            return;
        }
        runOnSubmitThread(() -> cancelRoadInternal(taskID));
    }

    /**
     * 强制使用移动网络上传
     *
     * 如果正在提交且处于暂停中，则替换为用 Mobile 模式提交
     * 对于待提交的道路任务，也会用 Mobile 模式来提交
     */
    @Override
    public void forceMobileSubmit() {
        runOnSubmitThread(this::forceMobileSubmitInternal);
    }

    /**
     * 添加一个观察者，通过这一套机制来监听提交过程中的情况
     */
    @Override
    public void addListener(RoadSubmitListener listener) {
        runOnSubmitThread(() -> addListenerInternal(listener));
    }

    @Override
    public void removeListener(RoadSubmitListener listener) {
        runOnSubmitThread(() -> removeListenerInternal(listener));
    }

    @Override
    public void clearListeners() {
        runOnSubmitThread(listeners::clear);
    }

    @Override
    public boolean hasWork() {
        // True while a road is submitting or any id waits. For example, with nothing submitting
        // and one queued id it returns true, even before the executor has started that id.
        return submittingRoad != null || !waitingTaskIds.isEmpty();
    }

    /**
     * 获取当前正在提交的道路任务的原始请求信息。
     */
    @Override
    public RoadSubmitRequest getSubmittingRequest() {
        // Returns the live request object, not a copy, so its state and controller fields change
        // as the submit goes on.
        return submittingRoad == null ? null : submittingRoad.request;
    }

    // -----------------------------------------
    // Helper Methods
    // -----------------------------------------

    /**
     * 获取数据库中指定 ID 的道路采集数据
     */
    @Nullable
    public final PoiRoadTaskInfo getRoadFromDb(@NonNull String taskID) {
        return PoiRoadTaskManager.getInstance().getDataByTaskId(taskID);
    }

    /**
     * ThreadFactory for submitExecutor. The fixed name is what isOnSubmitThread tests, so changing
     * it here breaks the inline-run check.
     */
    public static Thread newSubmitThread(Runnable r) {
        return new Thread(r, SUBMIT_THREAD_NAME);
    }

    // 是否是提交线程
    public final boolean isOnSubmitThread() {
        // Identifies the thread by name only. Any thread carrying the same name would also count
        // as the submit thread.
        return SUBMIT_THREAD_NAME.equals(Thread.currentThread().getName());
    }

    // 在提交线程中执行 Runnable，若当前已是提交线程则直接执行
    public final void runOnSubmitThread(Runnable r) {
        // Running inline when already on the submit thread means callbacks raised during a submit
        // are handled in place instead of waiting behind work already queued.
        if (isOnSubmitThread()) {
            r.run();
        } else {
            submitExecutor.execute(r);
        }
    }

    // 窥视待提交队列中的下一个道路任务 Id，不会将其移除队列
    public final Map.Entry<String, Boolean> peekNextWaitingRoad() {
        if (waitingTaskIds.isEmpty()) {
            AppLog.info(TAG, "mWaitSubmitRoads.isEmpty()");
            return null;
        }

        // The head of the list is the oldest enqueued id. The flag may be null if no entry exists,
        // and tryStartNextRoad treats null as false.
        String nextTaskId = waitingTaskIds.get(0);
        Boolean mobileNet = mobileNetFlags.get(nextTaskId);
        return new AbstractMap.SimpleEntry<>(nextTaskId, mobileNet);
    }

    // 用作提交进度计数的总数
    public final int getTaskRetryCount(final String taskID) {
        // The count from countPhotosNotIn becomes progressCounter.total for the road about to
        // start.
        PoiRoadDetailManager detailMgr = PoiRoadDetailManager.getInstance();
        return detailMgr.countPhotosNotIn(taskID);
    }

    // 判断给定的 PoiRoadTaskInfo 对象是否与当前任务相同
    public final boolean isSubmittingRoad(SubmittingRoad submitting, PoiRoadTaskInfo expected) {
        // Used as a guard by every finish, failure and success handler. A callback carrying a road
        // other than the current one, such as a late finish after a cancel already cleared
        // submittingRoad, is logged and ignored.
        if (submitting == null || expected == null) {
            AppLog.error(TAG, "mSubmittingRoad == null || road == null");
            return false;
        }
        if (submitting.taskId == null || expected.getmTaskId() == null) {
            AppLog.error(TAG, "mSubmittingRoad.taskID == null || road.getTaskId() == null");
            return false;
        }
        return submitting.taskId.equals(expected.getmTaskId());
    }

    // 所有道路提交完成
    public final void onAllRoadsFinished() {
        // Reached when tryStartNextRoad finds the queue empty, or directly from cancelAll when
        // idle. Releasing the receiver here means it is only registered while enqueued work
        // exists.
        AppLog.info(TAG, "所有道路都提交结束了！");
        // 取消监听状态
        unregisterNetworkReceiver();
        // 通知监听者
        notifier.notifyFinished(finishedResults);
        // 清空记录
        finishedResults.clear();
    }

    // 切换到了 Wifi 网络
    public final void onWifiNetwork() {
        AppLog.info(TAG, "网络切换到 WIFI 了。");
        // Only a road paused by pauseSubmit (state 2) is resumed. A road in state 1 or 4 is left
        // as it is.
        if (this.submittingRoad == null) {
            return;
        }

        // Resuming builds a fresh controller because pauseSubmit dropped the old reference. The
        // request keeps its existing mobileAllowed value.
        RoadSubmitRequest request = submittingRoad.request;
        // 2：暂停，1：提交中
        if (request.state == 2) {
            request.state = 1;
            InnerSubmitControllerForOneRoad controller;
            controller = new InnerSubmitControllerForOneRoad(callback, request);
            submittingRoad.request.controller = controller;
            controller.submitTask();
        }
    }

    // 切换到了移动网络
    public final void onMobileNetwork() {
        AppLog.info(TAG, "网络切换到移动网络了。");
        // A road allowed to use mobile data keeps going. In every other case, including when no
        // road is submitting, pauseSubmit is called, which only logs if nothing is submitting.
        if (submittingRoad != null && submittingRoad.request.mobileAllowed) {
            return;
        }
        pauseSubmit();
    }

    // 暂停提交
    public final void pauseSubmit() {
        AppLog.info(TAG, "暂停提交！");
        if (submittingRoad == null) {
            AppLog.warn(TAG, "试图暂停提交时，没有正在提交的任务！");
            return;
        }

        // Sets both the SubmittingRoad flag and request state 2. The resume paths in onWifiNetwork
        // and forceMobileSubmitInternal look only for state 2.
        submittingRoad.paused = true;

        RoadSubmitRequest request = submittingRoad.request;
        // 2：暂停
        request.state = 2;
        // The controller reference is dropped here without calling cancelSubmit. A resume always
        // creates a new controller for the same request.
        request.controller = null;

        notifier.pause();
    }

    /**
     * Runs on the submit thread. It empties both the queue and the flags first, so the finish that
     * follows cannot start another road.
     */
    private void cancelAllTasksInternal() {
        AppLog.info(TAG, "取消所有任务的提交！");
        waitingTaskIds.clear();
        mobileNetFlags.clear();
        if (submittingRoad != null) {
            AppLog.info(TAG, "取消正在提交的任务，置为 Cancel。");
            submittingRoad.cancelled = true;
            // 4：已取消
            submittingRoad.request.state = 4;
            notifier.updateStatus(submittingRoad.taskId, GTRoadpackSubmitStatus.WILL_CANCEL);
            Object controller = submittingRoad.request.controller;
            if (controller != null) {
                ((InnerSubmitControllerForOneRoad) controller).cancelSubmit();
            }
            // The queue is already cleared, so the tryStartNextRoad reached from here finds
            // nothing to start and sends the finished notice itself.
            onOneRoadSubmitFinish(submittingRoad.request.roadTask);
            return;
        }
        // Runs when nothing was submitting, so listeners still get a finished notice and the
        // network receiver is released.
        onAllRoadsFinished();
    }

    /**
     * 在提交线程中取消指定道路任务的提交
     */
    private void cancelRoadInternal(String taskID) {
        AppLog.info(TAG, "取消道路任务「" + taskID + "」的提交");
        // Listeners get WILL_CANCEL before the lookup, so it is sent even when the id is neither
        // queued nor submitting.
        notifier.updateStatus(taskID, GTRoadpackSubmitStatus.WILL_CANCEL);

        // A queued task has not started, so removing it is enough and no outcome is recorded for
        // it.
        if (waitingTaskIds.contains(taskID)) {
            waitingTaskIds.remove(taskID);
            mobileNetFlags.remove(taskID);
            AppLog.info(TAG, "是一个在等待队列中的任务，已移除");
            return;
        }

        // A non-matching current road is left running. For the matching road, the cancelled flag
        // makes onOneRoadSubmitFinish report it through onRoadSubmitFailed as cancelled, then
        // start the next queued road.
        if (submittingRoad == null) {
            return;
        }

        // 如果是正在提交的任务
        if (taskID.equals(submittingRoad.taskId)) {
            AppLog.info(TAG, "是一个正在提交的任务，已置为 Cancel。");
            submittingRoad.cancelled = true;
            // 4：已取消
            submittingRoad.request.state = 4;
            Object controller = submittingRoad.request.controller;
            if (controller != null) {
                ((InnerSubmitControllerForOneRoad) controller).cancelSubmit();
            }

            // Ends the road right away instead of waiting for the controller. When the controller
            // later reports onTaskFinished for this road, submittingRoad no longer matches, so
            // isSubmittingRoad rejects it.
            onOneRoadSubmitFinish(submittingRoad.request.roadTask);
        }
    }

    private void addListenerInternal(RoadSubmitListener l) {
        listeners.add(l);
    }

    private void removeListenerInternal(RoadSubmitListener l) {
        listeners.remove(l);
    }


    /**
     * Registering before the duplicate checks means even a rejected enqueue leaves the receiver
     * registered. It is released in onAllRoadsFinished.
     */
    private void enqueueRoadInternal(final String taskID, final boolean canUseMobileNet) {
        // 收到要提交某一条道路数据的消息。

        // 1. 注册网络变化的监听
        registerNetworkReceiver();

        // A task already queued or currently submitting is ignored, so one id never appears twice
        // in the pipeline. Only a fresh id is appended, marked WAITING and may start at once if
        // nothing is submitting.
        AppLog.info(TAG, "道路「" + taskID + "」即将添加到待提交队列");

        // 2. 如果这个任务已经在队列中了，就放弃这次请求了
        if (waitingTaskIds.contains(taskID)) {
            AppLog.info(TAG, "道路「" + taskID + "」在待提交列表，放弃添加");
            return;
        }

        // 3. 如果这个任务已经在提交过程中了，放弃这次请求
        if (submittingRoad != null && taskID.equals(submittingRoad.taskId)) {
            AppLog.info(TAG, "道路「" + taskID + "」正在提交中，放弃添加");
            return;
        }

        // 4. 加入提交列表
        waitingTaskIds.add(taskID);
        mobileNetFlags.put(taskID, canUseMobileNet);
        notifier.updateStatus(taskID, GTRoadpackSubmitStatus.WAITING);
        // 试试看启动提交流程
        tryStartNextRoad();
    }

    /**
     * Marks every queued task as mobile-allowed, so each later road starts with mobileAllowed
     * true. The current road changes only if it is paused. A road in state 1 keeps its
     * mobileAllowed value.
     */
    private void forceMobileSubmitInternal() {
        AppLog.info(TAG, "强制使用移动网络提交道路任务！");


        for (Map.Entry<String, Boolean> entry : mobileNetFlags.entrySet()) {
            entry.setValue(true);
        }

        // With nothing submitting, tryStartNextRoad runs anyway. If the queue is also empty, that
        // calls onAllRoadsFinished and listeners get a finished notice with whatever outcomes are
        // recorded.
        if (submittingRoad != null) {
            AppLog.info(TAG, "mSubmittingRoad != null");
            RoadSubmitRequest request = submittingRoad.request;
            // 2：暂停，1：提交中
            if (request.state == 2) {
                request.state = 1;
                // Setting mobileAllowed before the restart means a later onMobileNetwork sees the
                // flag and does not pause this road again.
                request.mobileAllowed = true;
                InnerSubmitControllerForOneRoad controller;
                controller = new InnerSubmitControllerForOneRoad(callback, request);
                submittingRoad.request.controller = controller;
                controller.submitTask();
            } else {
                AppLog.info(TAG, "mSubmittingRoad 的状态并不是暂停");
            }
        } else {
            tryStartNextRoad();
        }
    }

    // 尝试提交下一条道路数据
    public final void tryStartNextRoad() {
        // 如果有正在提交的任务，不处理
        AppLog.info(TAG, "尝试提交道路任务");
        // This check is what keeps submissions to one at a time. The next road starts only after
        // onOneRoadSubmitFinish has cleared submittingRoad.
        if (submittingRoad != null) {
            AppLog.info(TAG, "有任务正在提交...");
            return;
        }

        Map.Entry<String, Boolean> nextTaskId = peekNextWaitingRoad();

        // An empty queue is the point where a whole batch is reported as finished.
        if (nextTaskId == null) {
            onAllRoadsFinished();
            return;
        }

        final String taskID = nextTaskId.getKey();

        AppLog.info(TAG, "找到一个待提交的任务：「" + taskID + "」");

        // 将其从等待队列中移除
        waitingTaskIds.remove(taskID);
        // The task leaves the queue before the database read, so a task whose row is missing is
        // dropped, not retried.
        mobileNetFlags.remove(taskID);

        PoiRoadTaskInfo road = getRoadFromDb(taskID);
        // A missing row makes the method call itself to try the next id. Each consecutive missing
        // row adds one nested call until a row loads or the queue is empty.
        if (road == null) {
            AppLog.warn(TAG, "从数据库中读取不到 id = 「" + nextTaskId.getKey() + "」的道路任务");
            // 尝试下一条道路任务
            tryStartNextRoad();
            return;
        }

        RoadSubmitRequest request = new RoadSubmitRequest(road);
        // Boolean.TRUE.equals maps a null or false flag to false, so only an explicit true allows
        // mobile data.
        request.mobileAllowed = Boolean.TRUE.equals(nextTaskId.getValue());

        // 1：提交中
        request.state = 1;

        InnerSubmitControllerForOneRoad controller;
        controller = new InnerSubmitControllerForOneRoad(callback, request);
        request.controller = controller;

        // 为 submittingRoad 赋值
        submittingRoad = new SubmittingRoad(taskID, road.getmRoadId(), request);
        // submittingRoad is assigned before submitTask. Callbacks raised synchronously by the
        // controller then find the current road set and pass the isSubmittingRoad check.
        submittingRoad.progressCounter.total = getTaskRetryCount(taskID);

        // 开始提交
        controller.submitTask();
        BusinessTrackLogger.logRoadSingleStartUpload(road.getmRoadId());

        AppLog.info(TAG, "开始提交道路任务「" + taskID + "」");
    }

    // 一条道路任务提交结束
    public final void onOneRoadSubmitFinish(PoiRoadTaskInfo road) {
        // Called once the controller reports the road finished, or directly by the cancel paths.
        // It always clears submittingRoad and moves on, which is what advances the queue.
        if (road == null) {
            return;
        }
        if (!isSubmittingRoad(submittingRoad, road)) {
            AppLog.error(TAG, "onOneRoadSubmitFinish 回调时传递的 Road 与 Manager 中的不是同一个任务！");
            return;
        }
        if (submittingRoad == null) {
            AppLog.error(TAG, "这是不可能出现的Case！");
        }

        if (submittingRoad.paused) {
            AppLog.info(TAG, "一条已经暂停的任务提交结束");
        }

        // Only a cancelled road is reported here. Failures and successes have already been
        // recorded through their own callbacks before the finish arrives.
        if (submittingRoad.cancelled) {
            AppLog.info(TAG, "一条已经取消的任务提交结束");
            onRoadSubmitFailed(road);
        }

        submittingRoad = null;
        tryStartNextRoad();
    }

    /**
     * Adds a failed outcome and writes the failure code to the database. Listeners get the cancel
     * notice if the road was cancelled, otherwise the failure notice. The current road stays set
     * until onOneRoadSubmitFinish clears it.
     */
    public final void onRoadSubmitFailed(PoiRoadTaskInfo road) {
        if (road == null) {
            return;
        }
        if (!isSubmittingRoad(submittingRoad, road)) {
            AppLog.error(TAG, "onRoadSubmitFailed 回调时传递的 Road 与 Manager 中的不是同一个任务！");
            return;
        }
        SubmitOutcome result = submittingRoad.createOutcome(false);
        finishedResults.add(result);
        // Skipped inside updateFailureCodeToDb when no reason was collected, as for a cancel with
        // no earlier errors.
        updateFailureCodeToDb(road, submittingRoad.failureReasons);

        if (submittingRoad.cancelled) {
            notifier.notifyRoadCancelled(road, submittingRoad.failureReasons);
        } else {
            notifier.notifyRoadFailed(road, submittingRoad.failureReasons);
        }
    }

    // 道路提交成功
    public final void onRoadSubmitSuccess(PoiRoadTaskInfo road) {
        // A success callback for a road that is no longer current is ignored, so no outcome is
        // added for it.
        if (!isSubmittingRoad(submittingRoad, road)) {
            AppLog.error(TAG, "onRoadSubmitSuccess 回调时传递的 Road 与 Manager 中的不是同一个任务！");
            return;
        }
        SubmitOutcome result = submittingRoad.createOutcome(true);
        finishedResults.add(result);
        notifier.notifyRoadSuccess(road);
    }

    public final void registerNetworkReceiver() {
        // Called on every enqueue. The null check keeps a single registration per batch.
        if (networkReceiver == null) {
            networkReceiver = new NetworkChangeReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            CPApplication application = CPApplication.getInstance();
            application.registerReceiver(networkReceiver, intentFilter);
        }
    }

    public final void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            CPApplication application = CPApplication.getInstance();
            application.unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    // 更新数据库中的提交结果
    public final void updateFailureCodeToDb(PoiRoadTaskInfo road, Set<GTRoadSubmitFailedResult> flags) {
        // A null road, null set or empty set writes nothing.
        if (road == null || flags == null || flags.size() == 0) {
            return;
        }

        AppLog.trace(TAG, "updateFailureCodeToDB", "taskID = " + road.getmTaskId());

        PoiRoadTaskManager poiRoadDao = PoiRoadTaskManager.getInstance();

        // Only one code is stored, chosen by priority: photo lost gives 1, road check invalid
        // gives 2, any other reason gives 3. For example, the reasons {HAS_PHOTO_UPLOAD_FAILED,
        // HAS_ROAD_CHECK_INVALID} store 2.
        if (flags.contains(GTRoadSubmitFailedResult.HAS_PHOTO_LOST)) {
            road.setmSubmitFailedState(1);
        } else if (flags.contains(GTRoadSubmitFailedResult.HAS_ROAD_CHECK_INVALID)) {
            road.setmSubmitFailedState(2);
        } else {
            road.setmSubmitFailedState(3);
        }

        poiRoadDao.updateData(road, false);
    }

    /**
     * Moves the write onto the submit thread, so it is ordered with the other submit-state work.
     */
    public final void postRoadCheckUpdate(
            final PoiRoadTaskInfo road,
            @Nullable final List<CPPolyline> finishedRoads,
            @Nullable final List<AreaRoadCheckInfo> checkArray
    ) {
        if (road == null) {
            return;
        }
        runOnSubmitThread(() -> updateRoadCheckResults(road, finishedRoads, checkArray));
    }

    /**
     * Reloads the row by task id instead of saving the passed object, and returns if the row is
     * gone. A null list leaves that field unchanged. A non-null list is copied into a new
     * ArrayList before it is stored.
     */
    public static void updateRoadCheckResults(
            PoiRoadTaskInfo road,
            @Nullable List<CPPolyline> finishedRoads,
            @Nullable List<AreaRoadCheckInfo> checkArray
    ) {
        AppLog.trace(TAG, "updateRoadCheckFinishRoadList", "taskID = " + road.getmTaskId());

        PoiRoadTaskManager poiRoadDao = PoiRoadTaskManager.getInstance();
        PoiRoadTaskInfo info = poiRoadDao.getDataByTaskId(road.getmTaskId());
        if (info == null) {
            return;
        }

        if (finishedRoads != null) {
            info.setFinishedRoadList(new ArrayList<CPPolyline>(finishedRoads));
        }

        if (checkArray != null) {
            info.setmRoadCheckArray(new ArrayList<AreaRoadCheckInfo>(checkArray));
        }

        poiRoadDao.updateData(info, false);
    }

    public final void postInvalidRoadUpdate(PoiRoadTaskInfo road) {
        if (road == null) {
            return;
        }
        runOnSubmitThread(() -> updateRoadInvalidToDb(road));
    }

    /**
     * Reloads the row by task id, then marks check state 0 and failed state 2. The 2 is the same
     * value updateFailureCodeToDb stores for HAS_ROAD_CHECK_INVALID.
     */
    public static void updateRoadInvalidToDb(PoiRoadTaskInfo road) {
        AppLog.trace(TAG, "updateRoadCheckInvalidToDB", "taskID = " + road.getmTaskId());

        PoiRoadTaskManager roadDao = PoiRoadTaskManager.getInstance();
        PoiRoadTaskInfo info = roadDao.getDataByTaskId(road.getmTaskId());
        if (info == null) {
            return;
        }

        // 检测不通过
        info.setmCheckState(0);
        info.setmSubmitFailedState(2);
        roadDao.updateData(info, false);
    }

    /**
     * Gets events from the per-road controllers. Events that change submit state hop onto the
     * submit thread. The log-only ones stay on the caller's thread.
     */
    public class RoadSubmitCallback implements InnerSubmitControllerForOneRoad.SubmitCallback {

        // 网络切换到了移动网络
        @Override
        public void onSubmitStarted() {
            AppLog.info(TAG, "网络切换到移动网络");
            // A start report goes through onMobileNetwork. If the current road does not allow
            // mobile data, it is paused right away.
            runOnSubmitThread(this::handleMobileSwitch);
        }

        // 所有照片都上传完成
        @Override
        public void onSubmitFinished(PoiRoadTaskInfo road) {
            AppLog.info(TAG, "道路的所有照片都上传完成: " + getRoadTaskId(road));
        }

        // 道路检测通过
        @Override
        public void onRoadCheckValid(PoiRoadTaskInfo road) {
            AppLog.info(TAG, "道路检测通过: " + getRoadTaskId(road));
        }

        // 道路检测不通过
        @Override
        public void onRoadCheckInvalid(final PoiRoadTaskInfo road) {
            AppLog.warn(TAG, "道路检测不通过: " + getRoadTaskId(road));

            runOnSubmitThread(() -> handleRoadCheckInvalid(road));
        }

        // 照片丢失
        @Override
        public void onPhotoChecked(final PoiRoadTaskInfo road, final PoiRoadDetailInfo photo) {
            // Every photo-check report is counted as a lost photo by handlePhotoLost.
            runOnSubmitThread(() -> handlePhotoLost(road, photo));
        }

        // 一张照片上传成功
        @Override
        public void onPhotoUploadSucceeded(final PoiRoadTaskInfo road, final PoiRoadDetailInfo photo, final boolean isRetry) {
            runOnSubmitThread(() -> handlePhotoUploaded(isRetry, road, photo));
        }

        // 一张照片上传失败
        @Override
        public void onPhotoRetryNeeded(final PoiRoadTaskInfo road, final PoiRoadDetailInfo photo, final boolean isRetry) {
            AppLog.warn(TAG, "照片上传失败: taskID = " + getRoadTaskId(road) + ", photoID = " + getPhotoId(photo));
            runOnSubmitThread(() -> handlePhotoUploadFailed(isRetry, road, photo));
        }

        // 一条道路任务提交结束
        @Override
        public void onTaskFinished(PoiRoadTaskInfo road) {
            AppLog.info(TAG, "道路提交结束: " + getRoadTaskId(road));
            // The finish hops onto the submit thread like the failure and success events. Because
            // the executor runs work in queue order, events posted before it are handled first.
            runOnSubmitThread(() -> handleRoadFinished(road));
        }

        // 某一道路的提交失败
        @Override
        public void onSubmitFailed(PoiRoadTaskInfo road, @InnerSubmitControllerForOneRoad.SubmitFailedReason int failReason) {
            AppLog.warn(TAG, "道路提交失败: taskID = " + getRoadTaskId(road));
            runOnSubmitThread(() -> handleSubmitFailure(failReason, road));
        }

        // 道路提交成功
        @Override
        public void onSubmitSuccess(PoiRoadTaskInfo road) {
            AppLog.trace(TAG, "onRoadDidSubmitSuccess", "taskID = " + getRoadTaskId(road));
            runOnSubmitThread(() -> handleSubmitSuccess(road));
        }

        @Override
        public void onRoadWillSubmit(RoadSubmitRequest request) {
            AppLog.info(TAG, "道路即将提交: " + getRequestTaskId(request));
        }

        //有新的Road检测段完成
        @Override
        public void onRoadFinishedList(PoiRoadTaskInfo road, @Nullable List<CPPolyline> finishedRoads, @Nullable List<AreaRoadCheckInfo> checkArray) {

            AppLog.info(TAG, "更新道路检测结果已完成的道路段！已完成数量："
                    + ((finishedRoads != null) ? ("" + finishedRoads.size()) : "null") + ", 检查的数量："
                    + ((checkArray != null) ? ("" + checkArray.size()) : "null"));

            // Uses the posting method so the database write runs on the submit thread, in order
            // with other submit work.
            postRoadCheckUpdate(road, finishedRoads, checkArray);
        }

        //========================================
        // 操作过程组装成小的阶段函数
        // 将大回调函数中的处理过程放到下面的这类小函数中
        //========================================

        private void handleMobileSwitch() {
            onMobileNetwork();
        }

        private void handlePhotoLost(PoiRoadTaskInfo road, PoiRoadDetailInfo photo) {
            AppLog.warn(TAG, "照片丢失: taskID = " + getRoadTaskId(road) + ", photoID = " + getPhotoId(photo));
            // Counts the lost photo in firstCount and adds the lost-photo reason. Events that
            // arrive while no road is submitting are dropped.
            if (submittingRoad == null) {
                return;
            }
            submittingRoad.progressCounter.firstCount++;
            submittingRoad.failureReasons.add(GTRoadSubmitFailedResult.HAS_PHOTO_LOST);
        }

        private void handleRoadCheckInvalid(PoiRoadTaskInfo road) {
            // 记录失败原因
            if (submittingRoad != null) {
                submittingRoad.failureReasons.add(GTRoadSubmitFailedResult.HAS_ROAD_CHECK_INVALID);
            }
            // 将道路检测不通过写入数据库
            postInvalidRoadUpdate(road);
        }

        private void handlePhotoUploaded(boolean isRetry, PoiRoadTaskInfo road, PoiRoadDetailInfo photo) {
            if (submittingRoad == null) {
                return;
            }
            final RatioCounter counter = submittingRoad.progressCounter;

            // A retried photo was counted in thirdCount on its first failure, so success moves it
            // out. For example, a photo fails once (thirdCount 1), then the retry succeeds:
            // thirdCount becomes 0 and secondCount becomes 1.
            if (isRetry) {
                counter.thirdCount--;
            }
            counter.secondCount++;

            // The ratio is computed after the counters change, so listeners get progress that
            // includes this photo.
            final double ratioUploadFinished = counter.ratio();

            AppLog.info(TAG, "一张照片上传成功了！当前总进度：" +
                    (ratioUploadFinished * 100.0 / 100.0));
            notifier.notifyPhotoProgress(road, photo, ratioUploadFinished);
        }

        private void handlePhotoUploadFailed(boolean isRetry, PoiRoadTaskInfo road, PoiRoadDetailInfo photo) {
            if (submittingRoad == null) {
                return;
            }
            // Only a first failure increments thirdCount, so a photo that fails several retries is
            // counted once. The reason set takes HAS_PHOTO_UPLOAD_FAILED each time, but as a set
            // it holds one entry.
            if (!isRetry) {
                submittingRoad.progressCounter.thirdCount++;
            }
            submittingRoad.failureReasons.add(GTRoadSubmitFailedResult.HAS_PHOTO_UPLOAD_FAILED);
            BusinessTrackLogger.logRoadImageUploadFail(getRoadTaskId(road), getPhotoId(photo),
                    getPhotoPath(photo), getPhotoSizeText(photo));

        }

        private void handleRoadFinished(PoiRoadTaskInfo road) {
            onOneRoadSubmitFinish(road);
        }

        private void handleSubmitFailure(int failureReason, PoiRoadTaskInfo road) {
            if (submittingRoad == null) {
                return;
            }
            // Reason 100 is recorded as a road-check failure and also written to the database. 102
            // becomes photo lost, 103 photo upload failed, and any other value
            // HAS_OTHER_EXCEPTION. The failure is then reported at once, before the finish
            // callback clears the road.
            if (failureReason == 100) {
                AppLog.debug(TAG, "道路检测不通过！");
                submittingRoad.failureReasons.add(GTRoadSubmitFailedResult.HAS_ROAD_CHECK_INVALID);
                postInvalidRoadUpdate(road);
            } else if (failureReason == 102) {
                AppLog.debug(TAG, "照片丢失");
                submittingRoad.failureReasons.add(GTRoadSubmitFailedResult.HAS_PHOTO_LOST);
            } else if (failureReason == 103) {
                AppLog.debug(TAG, "照片上传失败！");
                submittingRoad.failureReasons.add(GTRoadSubmitFailedResult.HAS_PHOTO_UPLOAD_FAILED);
            } else {
                AppLog.debug(TAG, "其他提交失败！");
                submittingRoad.failureReasons.add(GTRoadSubmitFailedResult.HAS_OTHER_EXCEPTION);
            }

            // 一条道路提交失败了
            onRoadSubmitFailed(road);
        }

        private void handleSubmitSuccess(PoiRoadTaskInfo road) {
            onRoadSubmitSuccess(road);
        }

        /**
         * Gives a placeholder string instead of null, so log and tracking text can be built from a
         * null road.
         */
        public final String getRoadTaskId(PoiRoadTaskInfo road) {
            String ret = "null.taskID";
            if (road != null) {
                ret = road.getmTaskId();
            }
            return ret;
        }

        /**
         * The first assignment is replaced in both branches. A null request or a null roadTask
         * gives the placeholder.
         */
        public final String getRequestTaskId(RoadSubmitRequest request) {
            String ret = "null.taskID";
            if ((request == null) || (request.roadTask == null)) {
                ret = "null.taskID";
            } else {
                ret = request.roadTask.getmTaskId();
            }
            return ret;
        }

        public final String getPhotoId(final PoiRoadDetailInfo photo) {
            String ret = "null.id";
            if (photo != null) {
                ret = photo.mPicTrueId;
            }
            return ret;
        }

        public final String getPhotoPath(final PoiRoadDetailInfo photo) {
            String ret = "null.path";
            if (photo != null) {
                ret = photo.mPictruePath;
            }
            return ret;
        }

        /**
         * Checks in order: photo, path, then file. The first missing piece decides the
         * placeholder, and only an existing file gives a formatted size.
         */
        public final String getPhotoSizeText(final PoiRoadDetailInfo photo) {
            String result;
            if (photo == null) {
                result = "null.photo";
            } else if (TextUtils.isEmpty(photo.mPictruePath)) {
                result = "null.mPictruePath";
            } else {
                File file = new File(photo.mPictruePath);
                if (!file.exists()) {
                    result = "null.file";
                } else {
                    result = FileUtils.formatFileSize(file.length());
                }
            }
            return result;
        }
    }

    /**
     * Turns connectivity broadcasts into pause or resume calls run on the submit thread. A new
     * instance is created on each registration, so each one skips its own first broadcast.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        public boolean initialBroadcastSeen;

        @Override
        public void onReceive(Context context, Intent intent) {
            // 在注册广播时，系统会直接发送一条广播在这里，本不需要处理
            if (!initialBroadcastSeen) {
                // The flag belongs to this instance, so only its first onReceive is skipped.
                initialBroadcastSeen = true;
                return;
            }

            final String action = intent.getAction();
            if ((action == null) || !action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                return;
            }

            // Reads mobile and Wi-Fi connectivity separately through the TYPE_MOBILE and TYPE_WIFI
            // lookups. A null NetworkInfo counts as disconnected.
            ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMgr == null) {
                return;
            }

            NetworkInfo mobNetInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean isMobile = mobNetInfo != null && mobNetInfo.isConnected();
            boolean isWifi = wifiNetInfo != null && wifiNetInfo.isConnected();
            // Wi-Fi wins when both are connected. Only mobile without Wi-Fi leads to
            // onMobileNetwork, and no connection at all pauses the current road.
            if (!isMobile && !isWifi) {
                // 断网
                AppLog.info(TAG, "网络切换为无网状态");
                runOnSubmitThread(() -> pauseSubmit());
            } else if (isWifi) {
                AppLog.info(TAG, "网络切换为WIFI环境");
                runOnSubmitThread(() -> onWifiNetwork());
            } else {
                AppLog.info(TAG, "网络切换为移动网络");
                runOnSubmitThread(() -> onMobileNetwork());
            }
        }
    }

}
