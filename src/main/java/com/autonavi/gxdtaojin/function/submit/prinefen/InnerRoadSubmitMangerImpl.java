/*
 * Runs a single-worker queue that submits road tasks one at a time and reports progress, failures
 * and completion to registered listeners. Callers queue task IDs with a per-road flag allowing
 * mobile data. Each entry point hands its work to one named worker thread, and so do the per-road
 * controller callbacks, so the queue, the current-road record and the result list are changed on
 * that thread. A road leaves the queue when it starts, becomes submittingRoad, and is cleared when
 * its controller reports the task finished or when it is cancelled; the next queued road then
 * starts. Network-change broadcasts can pause the current road or restart it, and once the queue
 * drains the receiver is unregistered and every collected result is delivered at once.
 */
package com.autonavi.gxdtaojin.function.submit.prinefen;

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
import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitRequest;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitStatus;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.InnerSubmitControllerForOneRoad;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.InnerSubmitCounter;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.Log;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitFailedResult;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitResult;
import com.autonavi.gxdtaojin.function.submit.road.IGTRoadSubmitManager;
import com.autonavi.gxdtaojin.function.submit.road.IGTRoadSubmitProcessListener;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;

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
 *
 * 道路上传/提交管理器的实现类。
 */
public class InnerRoadSubmitMangerImpl implements IGTRoadSubmitManager {

    private static final String TAG = "RoadSubmitMangerImpl";
    /**
     * Used both as the worker thread's name and as the key isOnSubmitThread compares against, so
     * the two must stay the same string.
     */
    private static final String THREAD_NAME = "道路提交线程";

    /**
     * 等待提交队列，存放的都是道路任务的 taskID.
     */
    private final List<String> waitSubmitRoads;

    /**
     * 存放等待提交队列中的道路是否可以使用移动网络上传。
     */
    private final Map<String, Boolean> waitSubmitMobileFlags;

    /**
     * 道路正在提交中的 RequestInfo。提交队列无任务时，始终为 null. 若此属性不为 null，说明正在提交中。
     */
    private InnerSubmittingRoadInfo submittingRoad;

    /**
     * 缓存已添加的监听器。
     */
    private final Set<IGTRoadSubmitProcessListener> processListeners;

    /**
     * 其中持有 processListeners，外部设置的监听器都添加到 processListeners 中。此监听器用于分发通知给 processListeners
     */
    private InnerProxyListener proxyListener;

    /**
     * 道路提交成功或失败时，监听器回调。
     * 由于提交道路时，都使用的 SubmitController 处理任务提交，故 callback 统一使用一个就可以了。
     */
    private SubmitCallback oneRoadCallback;

    /**
     * 提交结果容器。
     * 提交队列中的所有提交到服务器的任务都将存放于此。
     */
    private List<GTRoadSubmitResult> submitResults;

    /**
     * 执行所有上传工作的线程。
     */
    private ThreadPoolExecutor submitExecutor;

    /**
     * 网络状态监听器。
     * 在任务被添加到队列时注册，在所有任务都提交完毕时取消注册。
     */
    private ConnectivityReceiver networkReceiver;

    /**
     * The executor has exactly one worker and an unbounded FIFO queue, so posted tasks run
     * strictly in order and never at the same time; that ordering is what lets the handlers below
     * read and write submittingRoad and the queues without locks.
     */
    public InnerRoadSubmitMangerImpl() {

        waitSubmitRoads = Collections.synchronizedList(new LinkedList<>());
        waitSubmitMobileFlags = new HashMap<>();
        processListeners = new HashSet<>();

        proxyListener = new InnerProxyListener(processListeners);
        oneRoadCallback = new SubmitCallback();
        submitResults = new LinkedList<>();

        // 只有一个线程的 ThreadPoolExecutor
        submitExecutor = new ThreadPoolExecutor(
                1, 1, 30L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                // 自己定义线程名为 THREAD_NAME
                r -> new Thread(r, THREAD_NAME));
    }

    /**
     * Code already running on the worker runs at once instead of queuing behind itself; otherwise
     * the runnable waits its turn. For example, enqueueRoad calling submitNextRoad, or a handler
     * calling saveRoadCheckInvalid, runs inline.
     */
    private void runOnSubmitThread(@NonNull Runnable runnable) {
        if (isOnSubmitThread()) {
            runnable.run();
        } else {
            submitExecutor.execute(runnable);
        }
    }

    /**
     * 网络变化事件监听器。
     */
    public class ConnectivityReceiver extends BroadcastReceiver {

        /**
         * Registering for CONNECTIVITY_ACTION delivers the current network state right away as a
         * sticky broadcast; this flag drops that first delivery so only later changes can pause or
         * resume a road.
         */
        private boolean ignoreFirstEvent;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ignoreFirstEvent) {
                ignoreFirstEvent = true;
                return;
            }

            String action = intent.getAction();
            if (action == null) {
                return;
            }

            if (!action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                return;
            }

            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return;
            }

            NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean mobi = mobNetInfo != null && mobNetInfo.isConnected();
            boolean wifi = wifiNetInfo != null && wifiNetInfo.isConnected();

            // When both networks report connected, the WIFI branch wins; the mobile branch is
            // reached only when mobile data alone is connected.
            if (!mobi && !wifi) {
                Log.i(TAG, "网络切换为无网状态");
                // Like the two branches below, this hops to the submit thread.
                runOnSubmitThread(() -> pauseSubmit());
            } else if (wifi) {
                Log.i(TAG, "网络切换为WIFI环境");
                runOnSubmitThread(() -> onSwitchToWifi());
            } else {
                Log.i(TAG, "网络切换为移动网络");
                runOnSubmitThread(() -> onSwitchToMobileNetwork());
            }
        }
    }

    /**
     * 单条道路提交任务回调。
     */
    public class SubmitCallback implements InnerSubmitControllerForOneRoad.SubmitCallback {

        /**
         * Each callback either only logs or passes its work to the submit thread, so the handlers
         * further down read submittingRoad only on that thread.
         */
        @Override
        public void onSubmitPrepared(PoiRoadSubmitRequest road) {
            Log.i(TAG, "道路即将提交: " + requestTaskIdOf(road));
        }

        @Override
        public void onSubmitFinished(PoiRoadTaskInfo road) {
            Log.i(TAG, "道路的所有照片都上传完成: " + roadTaskIdOf(road));
        }

        @Override
        public void onPhotoChecked(PoiRoadTaskInfo road, PoiRoadDetailInfo photo) {
            // A checked photo is treated as a lost photo: handlePhotoLost counts it and records
            // HAS_PHOTO_LOST.
            runOnSubmitThread(() -> handlePhotoLost(road, photo));
        }

        @Override
        public void onSubmitFailed(PoiRoadTaskInfo road, @InnerSubmitControllerForOneRoad.SubmitFailedReason int reason) {
            Log.w(TAG, "道路提交失败: taskID = " + roadTaskIdOf(road));
            runOnSubmitThread(() -> handleRoadSubmitFailed(reason, road));
        }

        @Override
        public void onRoadCheckValid(PoiRoadTaskInfo road) {
            Log.i(TAG, "道路检测通过: " + roadTaskIdOf(road));
        }

        @Override
        public void onRoadCheckInvalid(PoiRoadTaskInfo road) {
            Log.w(TAG, "道路检测不通过: " + roadTaskIdOf(road));
            runOnSubmitThread(() -> handleRoadCheckInvalid(road));
        }

        @Override
        public void onSubmitSucceeded(PoiRoadTaskInfo road) {
            Log.r(TAG, "onRoadDidSubmitSuccess", "taskID = " + roadTaskIdOf(road));
            runOnSubmitThread(() -> handleRoadSubmitSuccess(road));
        }

        @Override
        public void onTaskFinished(PoiRoadTaskInfo road) {
            Log.i(TAG, "道路提交结束: " + roadTaskIdOf(road));
            runOnSubmitThread(() -> finishRoad(road));
        }

        @Override
        public void onPhotoUploadSucceeded(PoiRoadTaskInfo road, PoiRoadDetailInfo photo, boolean isRetry) {
            runOnSubmitThread(() -> onPhotoUploaded(isRetry, road, photo));
        }

        @Override
        public void onPhotoRetryNeeded(PoiRoadTaskInfo road, PoiRoadDetailInfo photo, boolean isRetry) {
            Log.w(TAG, "照片上传失败: taskID = " + roadTaskIdOf(road) + ", photoID = " + photoIdOf(photo));
            runOnSubmitThread(() -> handlePhotoUploadFailed(isRetry));
        }

        /**
         * The start of a submission is handled as a switch to mobile data, so a road whose request
         * does not allow mobile data is paused straight away.
         */
        @Override
        public void onSubmitStarted() {
            Log.i(TAG, "网络切换到移动网络");
            runOnSubmitThread(() -> onSwitchToMobileNetwork());
        }

        @Override
        public void onRoadFinishedList(PoiRoadTaskInfo taskInfo, @Nullable List<CPPolyline> polyLines, @Nullable List<AreaRoadCheckInfo> checkInfoList) {
            // The counts are written as the text "null" when a list is absent, so the log can tell
            // a missing list from an empty one.
            String polyCount = (polyLines != null) ? "" + polyLines.size() : "null";
            String checkInfoCount = (checkInfoList != null) ? "" + checkInfoList.size() : "null";
            Log.i(TAG, "更新道路检测结果已完成的道路段！已完成数量：" + polyCount + ", 检查的数量：" + checkInfoCount);
            // saveRoadCheckResult posts its own database write to the submit thread, so no hop is
            // needed here.
            saveRoadCheckResult(taskInfo, polyLines, checkInfoList);
        }

        private void finishRoad(PoiRoadTaskInfo roadTaskInfo) {
            onOneRoadSubmitFinished(roadTaskInfo);
        }

        private void handlePhotoUploadFailed(boolean isRetry) {
            // Callbacks that arrive after the road was cleared, for example once a cancel has
            // finished it, have nothing to update and are dropped.
            if (InnerRoadSubmitMangerImpl.this.submittingRoad == null) {
                return;
            }

            // Only a first failure is counted; a failed retry of a photo already counted leaves
            // the count alone, and onPhotoUploaded subtracts it again if a later retry succeeds.
            if (!isRetry) {
                InnerRoadSubmitMangerImpl.this.submittingRoad.counter.uploadFailedPhotoCount++;
            }
            InnerRoadSubmitMangerImpl.this.submittingRoad.failureReasons.add(GTRoadSubmitFailedResult.HAS_PHOTO_UPLOAD_FAILED);
        }

        private void handlePhotoLost(PoiRoadTaskInfo road, PoiRoadDetailInfo photo) {
            Log.w(TAG, "照片丢失: taskID = " + roadTaskIdOf(road) + ", photoID = " + photoIdOf(photo));

            if (InnerRoadSubmitMangerImpl.this.submittingRoad == null) {
                return;
            }

            // failureReasons is a set, so repeated losses add the reason once while lostPhotoCount
            // keeps growing per photo.
            InnerRoadSubmitMangerImpl.this.submittingRoad.counter.lostPhotoCount++;
            InnerRoadSubmitMangerImpl.this.submittingRoad.failureReasons.add(GTRoadSubmitFailedResult.HAS_PHOTO_LOST);
        }

        private void handleRoadSubmitFailed(int reason, PoiRoadTaskInfo roadTaskInfo) {
            if (InnerRoadSubmitMangerImpl.this.submittingRoad == null) {
                return;
            }

            // Reason codes are mapped to failure results: 100 adds HAS_ROAD_CHECK_INVALID and also
            // writes the check-invalid state to the database, 102 adds HAS_PHOTO_LOST, 103 adds
            // HAS_PHOTO_UPLOAD_FAILED, and any other value adds HAS_OTHER_EXCEPTION.
            if (reason == 100) {
                Log.p(TAG, "道路检测不通过！");
                InnerRoadSubmitMangerImpl.this.submittingRoad.failureReasons.add(GTRoadSubmitFailedResult.HAS_ROAD_CHECK_INVALID);
                saveRoadCheckInvalid(roadTaskInfo);

            } else if (reason == 102) {
                Log.p(TAG, "照片丢失");
                InnerRoadSubmitMangerImpl.this.submittingRoad.failureReasons.add(GTRoadSubmitFailedResult.HAS_PHOTO_LOST);

            } else if (reason == 103) {
                Log.p(TAG, "照片上传失败！");
                InnerRoadSubmitMangerImpl.this.submittingRoad.failureReasons.add(GTRoadSubmitFailedResult.HAS_PHOTO_UPLOAD_FAILED);

            } else {
                Log.p(TAG, "其他提交失败！");
                InnerRoadSubmitMangerImpl.this.submittingRoad.failureReasons.add(GTRoadSubmitFailedResult.HAS_OTHER_EXCEPTION);
            }

            // Records a failed result, writes the failure state and notifies listeners; the road
            // itself stays current until onTaskFinished clears it.
            onRoadSubmitFailed(roadTaskInfo);
        }

        private void handleRoadSubmitSuccess(PoiRoadTaskInfo roadTaskInfo) {
            onRoadSubmitSuccess(roadTaskInfo);
        }

        private void handleRoadCheckInvalid(PoiRoadTaskInfo road) {
            // The check-invalid state is written to the database even when no road is current, but
            // the reason is added only to the current road's set.
            if (InnerRoadSubmitMangerImpl.this.submittingRoad != null) {
                InnerRoadSubmitMangerImpl.this.submittingRoad.failureReasons.add(GTRoadSubmitFailedResult.HAS_ROAD_CHECK_INVALID);
            }
            saveRoadCheckInvalid(road);
        }

        private void onPhotoUploaded(boolean isRetry, PoiRoadTaskInfo roadTaskInfo, PoiRoadDetailInfo photoDetailInfo) {
            if (InnerRoadSubmitMangerImpl.this.submittingRoad == null) {
                return;
            }

            InnerSubmitCounter counter = InnerRoadSubmitMangerImpl.this.submittingRoad.counter;
            if (isRetry) {
                // Worked example: a photo fails (uploadFailed 1), its retry fails (still 1), its
                // next retry succeeds (uploadFailed 0, uploadSuccess 1), so each photo ends up
                // counted once either way.
                counter.uploadFailedPhotoCount--;
            }
            counter.uploadSuccessPhotoCount++;
            double progress = counter.safeProgress();
            Log.i(TAG, "一张照片上传成功了！当前总进度：" + progress * 100 / 100f);
            InnerRoadSubmitMangerImpl.this.proxyListener.onPhotoSubmitSuccess(roadTaskInfo, photoDetailInfo, progress);
        }

        /**
         * These helpers give null-safe IDs for log lines only.
         */
        private String roadTaskIdOf(@Nullable PoiRoadTaskInfo road) {
            return road == null ? "null.taskID" : road.getmTaskId();

        }

        private String photoIdOf(@Nullable PoiRoadDetailInfo photo) {
            return photo == null ? "null.id" : photo.mPicTrueId;
        }

        private String requestTaskIdOf(@Nullable PoiRoadSubmitRequest request) {
            return request == null || request.taskInfo == null ? "null.taskID" : request.taskInfo.getmTaskId();
        }
    }

    /**
     * Identity is checked by thread name, because the worker thread is created by the factory in
     * the constructor and has no other handle kept.
     */
    private boolean isOnSubmitThread() {
        return THREAD_NAME.equals(Thread.currentThread().getName());
    }

    @Nullable
    private PoiRoadTaskInfo queryRoadTaskInfo(@NonNull String taskID) {
        // Returns null when the database has no row for the ID; submitNextRoad then skips that
        // entry.
        PoiRoadTaskInfo roadTaskInfo = PoiRoadTaskManager.getInstance().getDataByTaskId(taskID);

        return roadTaskInfo;
    }

    /**
     * Starts the head of the queue if nothing is current, or reports that all roads are done if
     * the queue is empty; it is the only place a new road becomes current.
     */
    private void submitNextRoad() {

        Log.i(TAG, "尝试提交道路任务");

        // Keeps the one-road-at-a-time rule: a road added while another is submitting waits until
        // onOneRoadSubmitFinished calls this again.
        if (this.submittingRoad != null) {
            Log.i(TAG, "有任务正在提交...");
            return;
        }

        Map.Entry<String, Boolean> nextTaskEntry = nextWaitingEntry();
        if (nextTaskEntry == null) {
            onAllRoadsSubmitted();
            return;
        }

        Log.i(TAG, "找到一个待提交的任务：「" + nextTaskEntry.getKey() + "」");

        // The entry leaves both the queue and the flag map before the database lookup, so a road
        // that cannot be found is dropped rather than retried forever.
        waitSubmitRoads.remove(nextTaskEntry.getKey());
        waitSubmitMobileFlags.remove(nextTaskEntry.getKey());

        PoiRoadTaskInfo roadTaskInfo = queryRoadTaskInfo(nextTaskEntry.getKey());
        if (roadTaskInfo == null) {
            Log.w(TAG, "从数据库中读取不到 id = 「" + nextTaskEntry.getKey() + "」的道路任务");
            // Moves on to the next entry by recursion, one level per missing road, until a road is
            // found or the queue is empty.
            submitNextRoad();
            return;
        }
        PoiRoadSubmitRequest request = new PoiRoadSubmitRequest(roadTaskInfo);
        // A missing flag counts as false, so without a flag the road only goes out over WIFI.
        request.useMobileNetwork = Boolean.TRUE.equals(nextTaskEntry.getValue());
        request.submitState = 1;
        InnerSubmitControllerForOneRoad controller = new InnerSubmitControllerForOneRoad(oneRoadCallback, request);
        // The controller is kept on the request so a later cancel can reach it; pauseSubmit clears
        // this reference.
        request.extraData = controller;
        this.submittingRoad = new InnerSubmittingRoadInfo(nextTaskEntry.getKey(), roadTaskInfo.getmRoadId(), request);
        // submittingRoad is set before submitTask so that callbacks for this road find it; the
        // photo total comes from the database count of unsubmitted photos at the moment the road
        // starts.
        this.submittingRoad.counter.totalPhotoCount = getUnSubmitPhotoCount(nextTaskEntry.getKey());
        controller.submitTask();
        Log.i(TAG, "开始提交道路任务「" + nextTaskEntry.getKey() + "」");

    }

    /**
     * Ends the current road and starts the next; a road that is not the current one is ignored, so
     * a late onTaskFinished after a cancel has already moved on does nothing.
     */
    private void onOneRoadSubmitFinished(@Nullable PoiRoadTaskInfo roadTaskInfo) {
        if (roadTaskInfo == null) {
            return;
        }

        if (!isSameTask(this.submittingRoad, roadTaskInfo)) {
            Log.e(TAG, "onOneRoadSubmitFinish 回调时传递的 Road 与 Manager 中的不是同一个任务！");
            return;
        }

        if (this.submittingRoad == null) {
            Log.e(TAG, "这是不可能出现的Case！");
        }

        // A paused road that finishes is only logged; its success or failure arrives through the
        // other callbacks.
        if (this.submittingRoad.isPaused) {
            Log.i(TAG, "一条已经暂停的任务提交结束");
        }

        // For a cancelled road the failed result and the onRoadDidCancel notice are produced here,
        // since cancelling does not go through handleRoadSubmitFailed.
        if (this.submittingRoad.isCanceled) {
            Log.i(TAG, "一条已经取消的任务提交结束");
            onRoadSubmitFailed(roadTaskInfo);
        }

        // Must be cleared before submitNextRoad, which returns early while a road is current.
        this.submittingRoad = null;

        submitNextRoad();
    }

    private void onSwitchToMobileNetwork() {
        Log.i(TAG, "网络切换到移动网络了。");
        // The current road keeps running when its request allows mobile data; otherwise it is
        // paused. With no current road, pauseSubmit only logs a warning.
        if (this.submittingRoad != null && this.submittingRoad.request.useMobileNetwork) {
            return;
        }
        pauseSubmit();
    }

    private void onSwitchToWifi() {
        Log.i(TAG, "网络切换到 WIFI 了。");
        if (this.submittingRoad == null) {
            return;
        }

        // 已暂停的任务在 WIFI 下重新提交
        PoiRoadSubmitRequest request = this.submittingRoad.request;
        // Only a road that pauseSubmit marked with state 2 is restarted, with a new controller
        // because the pause dropped the old reference; useMobileNetwork is left unchanged.
        if (request.submitState == 2) {
            request.submitState = 1;
            InnerSubmitControllerForOneRoad controller = new InnerSubmitControllerForOneRoad(this.oneRoadCallback, request);
            this.submittingRoad.request.extraData = controller;
            controller.submitTask();
        }
    }

    /**
     * Pausing keeps the road current and the queue untouched; nothing new starts until a WIFI
     * switch or forceSubmitOnMobileNetwork restarts it. Listeners hear about a mobile-data
     * suspension even when the cause was losing all networks.
     */
    private void pauseSubmit() {
        Log.i(TAG, "暂停提交！");
        if (this.submittingRoad == null) {
            Log.w(TAG, "试图暂停提交时，没有正在提交的任务！");
            return;
        }

        this.submittingRoad.isPaused = true;
        this.submittingRoad.request.submitState = 2;
        // With extraData null, a later cancel has no controller to call cancelSubmit on.
        this.submittingRoad.request.extraData = null;
        proxyListener.onTaskSuspendedForMobileNetwork();
    }

    private void forceSubmitOnMobileNetwork() {
        Log.i(TAG, "强制使用移动网络提交道路任务！");

        // Overwriting values of existing keys is not a structural change to a HashMap, so this
        // loop does not throw ConcurrentModificationException.
        for (String taskID: waitSubmitMobileFlags.keySet()) {
            waitSubmitMobileFlags.put(taskID, true);
        }

        if (this.submittingRoad != null) {
            Log.i(TAG, "mSubmittingRoad != null");
            PoiRoadSubmitRequest request = submittingRoad.request;
            // A current road that is not in the paused state is already running and is left alone.
            if (request.submitState == 2) {
                request.submitState = 1;
                request.useMobileNetwork = true;
                InnerSubmitControllerForOneRoad controller = new InnerSubmitControllerForOneRoad(this.oneRoadCallback, request);
                this.submittingRoad.request.extraData = controller;
                controller.submitTask();

            } else {
                Log.i(TAG, "mSubmittingRoad 的状态并不是暂停");
            }

        } else {
            // With no current road, the queue is started again so the now-allowed roads can go.
            submitNextRoad();
        }
    }

    /**
     * Adds a failed result, stores the failure state, and picks the listener callback by whether
     * the road was cancelled.
     */
    private void onRoadSubmitFailed(PoiRoadTaskInfo roadTaskInfo) {
        if (roadTaskInfo == null) {
            return;
        }

        if (!isSameTask(this.submittingRoad, roadTaskInfo)) {
            Log.e(TAG, "onRoadSubmitFailed 回调时传递的 Road 与 Manager 中的不是同一个任务！");
            return;
        }

        GTRoadSubmitResult result = this.submittingRoad.createResult(false);
        this.submitResults.add(result);

        // The failure code is written from the whole reason set collected for this road so far.
        updateFailureCodeToDB(roadTaskInfo, this.submittingRoad.failureReasons);

        if (this.submittingRoad.isCanceled) {
            proxyListener.onRoadDidCancel(roadTaskInfo, this.submittingRoad.failureReasons);
        } else {
            proxyListener.onRoadDidSubmitFailed(roadTaskInfo, this.submittingRoad.failureReasons);
        }
    }

    /**
     * isSameTask also rejects a null road or a null submittingRoad, so no separate null check is
     * needed here.
     */
    private void onRoadSubmitSuccess(PoiRoadTaskInfo roadTaskInfo) {
        if (!isSameTask(this.submittingRoad, roadTaskInfo)) {
            Log.e(TAG, "onRoadSubmitSuccess 回调时传递的 Road 与 Manager 中的不是同一个任务！");
            return;
        }

        GTRoadSubmitResult result = this.submittingRoad.createResult(true);
        this.submitResults.add(result);

        proxyListener.onRoadDidSubmitSuccess(roadTaskInfo);
    }

    /**
     * Runs whenever the queue is found empty, including after a cancel-all, so the receiver is
     * removed and listeners get the final list each time.
     */
    private void onAllRoadsSubmitted() {
        Log.i(TAG, "所有道路都提交结束了！");
        unregisterNetworkReceiver();
        List<GTRoadSubmitResult> result = this.submitResults;
        proxyListener.onAllRoadsDidSubmit(result);
        // Listeners get the same list object that is cleared right after the call, so a listener
        // that needs the results later must copy them during the callback.
        this.submitResults.clear();
    }

    /**
     * Roads are matched only by taskID string; a null record, null road or null ID on either side
     * counts as no match.
     */
    private boolean isSameTask(@Nullable InnerSubmittingRoadInfo info, PoiRoadTaskInfo roadTaskInfo) {
        if (info == null || roadTaskInfo == null) {
            Log.e(TAG, "mSubmittingRoad == null || road == null");
            return false;
        }

        if (info.taskID == null || roadTaskInfo.getmTaskId() == null) {
            Log.e(TAG, "mSubmittingRoad.taskID == null || road.getTaskId() == null");
            return false;
        }

        return info.taskID.equals(roadTaskInfo.getmTaskId());
    }

    private void registerNetworkReceiver() {
        // Registering again while a receiver exists does nothing, so queueing several roads
        // registers one receiver only.
        if (this.networkReceiver != null) {
            return;
        }

        this.networkReceiver = new ConnectivityReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the application context so the receiver lives as long as the queue,
        // independent of any screen.
        CPApplication.getInstance().registerReceiver(this.networkReceiver, filter);
    }

    private void unregisterNetworkReceiver() {
        if (this.networkReceiver != null) {
            CPApplication.getInstance().unregisterReceiver(this.networkReceiver);
            this.networkReceiver = null;
        }
    }

    /**
     * Counts the rows the database still marks as unsubmitted for this task; used once as the
     * photo total when the road starts.
     */
    private int getUnSubmitPhotoCount(String roadTaskID) {
        return PoiRoadDetailManager.getInstance().getUnSubmitCountByTaskId(roadTaskID);
    }

    /**
     * 把失败原因更新到数据库中。
     *
     * @param road          道路任务信息。
     * @param failureCodes  失败原因的集合。
     */
    private void updateFailureCodeToDB(PoiRoadTaskInfo road, Set<GTRoadSubmitFailedResult> failureCodes) {
        // With no reasons collected, no database write happens and the road keeps its previous
        // failed state.
        if (road == null || failureCodes == null || failureCodes.size() == 0) {
            return;
        }

        Log.r(TAG, "updateFailureCodeToDB", "taskID = " + road.getmTaskId());

        PoiRoadTaskManager taskManager = PoiRoadTaskManager.getInstance();

        // Only one state is stored, chosen by priority: lost photos first, then check invalid,
        // then everything else. For example, the set {HAS_PHOTO_UPLOAD_FAILED,
        // HAS_ROAD_CHECK_INVALID} stores 2.
        if (failureCodes.contains(GTRoadSubmitFailedResult.HAS_PHOTO_LOST)) {
            road.setmSubmitFailedState(1);

        } else if (failureCodes.contains(GTRoadSubmitFailedResult.HAS_ROAD_CHECK_INVALID)) {
            road.setmSubmitFailedState(2);

        } else {
            road.setmSubmitFailedState(3);
        }

        taskManager.updateData(road, false);
    }

    private void saveRoadCheckInvalid(PoiRoadTaskInfo roadTaskInfo) {
        if (roadTaskInfo == null) {
            return;
        }

        // Works on a fresh database row rather than the passed object, so only the check state and
        // failed state change and the other columns keep their stored values.
        runOnSubmitThread(() -> {
            Log.r(TAG, "updateRoadCheckInvalidToDB", "taskID = " + roadTaskInfo.getmTaskId());
            PoiRoadTaskManager taskManager = PoiRoadTaskManager.getInstance();
            PoiRoadTaskInfo queriedData = taskManager.getDataByTaskId(roadTaskInfo.getmTaskId());
            if (queriedData == null) {
                return;
            }

            // 重置检测状态，并记录道路检测不通过的失败状态
            queriedData.setmCheckState(0);
            // Uses the same failed state updateFailureCodeToDB chooses for HAS_ROAD_CHECK_INVALID.
            queriedData.setmSubmitFailedState(2);

            taskManager.updateData(queriedData, false);
        });
    }

    private void saveRoadCheckResult(PoiRoadTaskInfo roadTaskInfo, @Nullable List<CPPolyline> finishedRoadList, @Nullable List<AreaRoadCheckInfo> finishedCheckArray) {
        if (roadTaskInfo == null) {
            return;
        }

        runOnSubmitThread(() -> {
            Log.r(TAG, "updateRoadCheckFinishRoadList", "taskID = " + roadTaskInfo.getmTaskId());

            PoiRoadTaskManager taskManager = PoiRoadTaskManager.getInstance();
            PoiRoadTaskInfo queriedData = taskManager.getDataByTaskId(roadTaskInfo.getmTaskId());
            if (queriedData == null) {
                // taskID 不存在，不做处理
                return;
            }

            // A null list leaves the stored value as it is; a non-null list, even an empty one,
            // replaces it with a copy.
            if (finishedRoadList != null) {
                // 设置检测完成的道路段
                queriedData.setFinishedRoadList(new ArrayList<>(finishedRoadList));
            }

            if (finishedCheckArray != null) {
                // 设置道路检测信息
                queriedData.setmRoadCheckArray(new ArrayList<>(finishedCheckArray));
            }

            taskManager.updateData(queriedData, false);
        });
    }

    @Nullable
    private Map.Entry<String, Boolean> nextWaitingEntry() {
        // Peeks at the head without removing it; submitNextRoad removes the entry itself. The flag
        // in the returned entry may be null.
        if (waitSubmitRoads.isEmpty()) {
            Log.i(TAG, "mWaitSubmitRoads.isEmpty()");
            return null;
        }

        String nextTaskId = waitSubmitRoads.get(0);
        Boolean useMobNet = waitSubmitMobileFlags.get(nextTaskId);
        return new AbstractMap.SimpleEntry<>(nextTaskId, useMobNet);
    }
    //////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////IGTRoadSubmitManager 接口方法.start///////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 添加道路提交进度监听器。
     *
     * @param listener 道路提交进度监听器。
     * @see IGTRoadSubmitProcessListener
     */
    @Override
    public void addSubmitProcessListener(IGTRoadSubmitProcessListener listener) {
        // Listener changes run on the submit thread, the same thread that dispatches
        // notifications, because processListeners is a plain HashSet shared with proxyListener.
        runOnSubmitThread(() -> addListener(listener));
    }
    private void addListener(IGTRoadSubmitProcessListener listener) {
        processListeners.add(listener);
    }

    /**
     * 移除道路提交进度监听器。
     *
     * @param listener 道路提交进度监听器。
     * @see IGTRoadSubmitProcessListener
     */
    @Override
    public void removeSubmitProcessListener(IGTRoadSubmitProcessListener listener) {
        runOnSubmitThread(() -> removeListener(listener));
    }
    private void removeListener(IGTRoadSubmitProcessListener listener) {
        processListeners.remove(listener);
    }

    /**
     * 移除所有的道路提交进度监听器。
     */
    @Override
    public void removeAllProcessListener() {
        runOnSubmitThread(() -> processListeners.clear());
    }

    /**
     * 判断 Manager 是否处于正在提交或有将要提交的任务的状态。
     *
     * @return 是否在提交。
     */
    @Override
    public boolean isSubmitting() {
        // Read on the caller's thread without a hop, so the answer reflects what the worker had
        // done at that moment.
        return this.submittingRoad != null || !this.waitSubmitRoads.isEmpty();
    }

    /**
     * 取消所有道路任务的提交。
     */
    @Override
    public void cancelAll() {
        // Cancelling goes through the submit thread so it is ordered after any queue changes
        // already posted.
        runOnSubmitThread(() -> cancelAllSubmit());
    }
    private void cancelAllSubmit() {

        Log.i(TAG, "取消所有任务的提交！");
        waitSubmitRoads.clear();
        waitSubmitMobileFlags.clear();

        if (this.submittingRoad != null) {
            Log.i(TAG, "取消正在提交的任务，置为 Cancel。");
            this.submittingRoad.isCanceled = true;
            // The road is marked cancelled before onOneRoadSubmitFinished, which reads isCanceled
            // to record a failed result and send onRoadDidCancel; with the queue already empty,
            // submitNextRoad then ends in onAllRoadsSubmitted.
            this.submittingRoad.request.submitState = 4;
            proxyListener.onStateUpdate(this.submittingRoad.taskID, GTRoadpackSubmitStatus.WILL_CANCEL);
            Object controller = this.submittingRoad.request.extraData;
            if (controller != null) {
                ((InnerSubmitControllerForOneRoad) controller).cancelSubmit();
            }
            onOneRoadSubmitFinished(this.submittingRoad.request.taskInfo);
            return;
        }

        // This runs when no road was submitting, so the network receiver is unregistered and
        // listeners still get onAllRoadsDidSubmit.
        onAllRoadsSubmitted();
    }

    /**
     * 取消一条道路任务的提交。
     * <p>
     * 等待队列中的任务直接移除；正在提交的任务置为 Cancel 并结束提交。
     *
     * @param taskID 【String】 道路任务的 taskID.
     */
    @Override
    public void cancelSubmitRoad(String taskID) {
        if (TextUtils.isEmpty(taskID)) {
            return;
        }

        runOnSubmitThread(() -> cancelRoadSubmit(taskID));
    }
    private void cancelRoadSubmit(String taskID) {
        Log.i(TAG, "取消道路任务「" + taskID + "」的提交");
        // WILL_CANCEL is sent before the lookup, so listeners get it even for an ID that is
        // neither waiting nor submitting.
        proxyListener.onStateUpdate(taskID, GTRoadpackSubmitStatus.WILL_CANCEL);

        // A waiting road is dropped quietly: no result is recorded and no failure code is written.
        if (waitSubmitRoads.contains(taskID)) {
            waitSubmitRoads.remove(taskID);
            waitSubmitMobileFlags.remove(taskID);
            Log.i(TAG, "是一个在等待队列中的任务，已移除");
            return;
        }

        if (this.submittingRoad == null) {
            return;
        }

        if (taskID.equals(this.submittingRoad.taskID)) {
            Log.i(TAG, "是一个正在提交的任务，已置为 Cancel。");
            this.submittingRoad.isCanceled = true;
            this.submittingRoad.request.submitState = 4;
            Object controller = this.submittingRoad.request.extraData;
            if (controller != null) {
                ((InnerSubmitControllerForOneRoad) controller).cancelSubmit();
            }
            // Finishing the cancelled road records its failed result and starts the next waiting
            // road, if any.
            onOneRoadSubmitFinished(this.submittingRoad.request.taskInfo);
        }
    }

    /**
     * 把一条道路任务提交。此方法将道路添加到队列中后，由提交线程依次取出待提交的道路进行提交。
     *
     * @param taskID        【String】道路任务的 taskID.
     * @param canUseMobileNet  【Boolean】是否允许使用移动网络。
     */
    @Override
    public void pushRoadToSubmitQueue(String taskID, boolean canUseMobileNet) {

        if (TextUtils.isEmpty(taskID)) {
            return;
        }

        runOnSubmitThread(() -> enqueueRoad(taskID, canUseMobileNet));
    }
    private void enqueueRoad(String taskID, boolean allowsMobileNetwork) {

        // The receiver is registered before the duplicate checks, so even a rejected push makes
        // sure network changes are watched.
        registerNetworkReceiver();

        Log.i(TAG, "道路「" + taskID + "」即将添加到待提交队列");

        if (waitSubmitRoads.contains(taskID)) {
            Log.i(TAG, "道路「" + taskID + "」在待提交列表，放弃添加");
            return;
        }

        // A road that is currently submitting is not queued again; once it has finished, the same
        // ID can be queued again.
        boolean isSubmitting = submittingRoad != null && taskID.equals(this.submittingRoad.taskID);
        if (isSubmitting) {
            Log.i(TAG, "道路「" + taskID + "」正在提交中，放弃添加");
            return;
        }

        waitSubmitRoads.add(taskID);
        waitSubmitMobileFlags.put(taskID, allowsMobileNetwork);
        proxyListener.onStateUpdate(taskID, GTRoadpackSubmitStatus.WAITING);
        // Starts the road at once if nothing is current; otherwise the call returns early and the
        // road waits its turn.
        submitNextRoad();
    }

    /**
     * 道路是否在提交队列中等待提交，或者处于正在提交的状态。
     *
     * @param taskID 任务id
     * @return 道路是否在提交队列中等待提交，或者处于正在提交的状态
     */
    @Override
    public boolean isRoadInQueueOrSubmitting(String taskID) {
        if (TextUtils.isEmpty(taskID)) {
            return false;
        }

        // Both checks read shared state on the caller's thread; waitSubmitRoads is a synchronized
        // list, so its contains call itself is safe to make from any thread.
        boolean waitingOrSubmitting = waitSubmitRoads.contains(taskID) || isRoadSubmitting(taskID);

        Log.i(TAG, "道路「" + taskID + "」" + ((waitingOrSubmitting) ? "" : "不") + "在提交(或者待提交队列)中");
        return waitingOrSubmitting;
    }

    /**
     * 道路是否正处于提交的状态。
     *
     * @param taskID 任务id。
     * @return 道路是否正处于提交的状态
     */
    @Override
    public boolean isRoadSubmitting(String taskID) {
        if (TextUtils.isEmpty(taskID)) {
            return false;
        }

        boolean submitting = this.submittingRoad != null && taskID.equals(this.submittingRoad.taskID);

        Log.i(TAG, "道路「" + taskID + "」" + (submitting ? "" : "不") + "在提交中");
        return submitting;
    }

    /**
     * 在切换到移动网络时，强制用移动网络提交道路任务。这将把当前已暂停的任务以及后续处于等待队列的所有任务都设置为可以在使用移动网络提交。
     */
    @Override
    public void resumeSubmitEvenUseMobileNetwork() {
        // Marks every waiting road as allowed to use mobile data and restarts a paused current
        // road over mobile; roads queued after this call keep their own flag.
        runOnSubmitThread(() -> forceSubmitOnMobileNetwork());
    }

    /**
     * 获取当前正在提交中的任务信息。
     *
     * @return 提交中的任务信息。如果没有任务正在提交，返回 null。
     */
    @Override
    public PoiRoadSubmitRequest getCurrentRequest() {
        // Read on the caller's thread; the returned request is the live object the controller is
        // using, not a snapshot.
        return this.submittingRoad == null ? null : this.submittingRoad.request;
    }
    //////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////IGTRoadSubmitManager 接口方法.end///////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////
}
