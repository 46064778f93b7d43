/*
 * Keeps a queue of road-package submit requests and pushes them one after another through per-road
 * InnerSubmitControllerForOneRoad instances, pausing and resuming them as the Wi-Fi connection
 * changes. Every request moves between the states 0 waiting, 1 submitting, 2 paused and 4
 * cancelled inside requestList, which is guarded by requestLock. A call to submitRoad registers
 * the network receiver and then calls checkRequestList. That method starts a controller, and the
 * controller reports back through roadListener. Its onTaskFinished calls checkRequestList again,
 * until the queue has no waiting or paused roads. At that point callback.onAllRoadsFinished fires
 * and release unregisters the receiver.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_submit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.Logger6;
import unnamed.Logger7;
import unnamed.DeviceHelper;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitRequest;

/**
 * 完整的提交一个道路包中所有道路的过程
 */

public class AllRoadSubmitController {

    /**
     * Single shared instance, so every caller works on the same queue, flags and receiver.
     */
    public static AllRoadSubmitController INSTANCE = new AllRoadSubmitController();
    public static AllRoadSubmitController getInstance() {
        return INSTANCE;
    }

    public static final String LOG_TAG = "道路包提交-所有道路";

    /**
     * checkRequestList and roadListener call this without a null check, so it must be set before
     * the first submitRoad.
     */
    public SubmitCallback callback;

    /**
     * 是否初始化
     */
    public boolean initialized;
    /**
     * 是否提交全部完成
     */
    public boolean allRoadsSubmitted;
    /**
     * 提交记录队列。里面记录了需要提交的道路。
     * 请求状态：0 等待提交，1 提交中，2 暂停，4 已取消
     */
    public final List<PoiRoadSubmitRequest> requestList = new LinkedList<PoiRoadSubmitRequest>();
    /**
     * 监听网络变化的广播接收器
     */
    public NetworkChangeReceiver receiver;
    /**
     * 注册广播接收器使用的锁
     */
    public ReentrantLock receiverLock = new ReentrantLock();
    /**
     * 操作requestList使用的锁
     */
    public ReentrantLock requestLock = new ReentrantLock(true);

    public void setCallback(SubmitCallback submitCallback) {
        callback = submitCallback;
    }

    /**
     * Submitting a task id already in the queue does not add a second entry. For example,
     * resubmitting task "A" that is paused resets its existing request to waiting and takes the
     * new network flag. Either path ends in checkRequestList, which may start it at once.
     */
    public void submitRoad(PoiRoadTaskInfo info, boolean isMobile) {
        // Cleared so that isActive reports true again once initialize has set initialized.
        allRoadsSubmitted = false;

        Logger7.logMethod(LOG_TAG, "sendToSubmitQueue", "道路 " + info.getmTaskId() + " 即将添加到队列, useMobileNetwork = " + isMobile);
        // The task's own submit state is set to 1 and persisted before queueing, independently of
        // the request's submitState.
        info.setmSubmitState(1);
        PoiRoadTaskManager.getInstance().updateData(info, false);

        // 收到之后增加广播监听，检测wifi连接状态
        initialize();

        lockRequestList();
        for (PoiRoadSubmitRequest item : requestList) {
            if (item.taskInfo.getmTaskId().equals(info.getmTaskId())) {
                Logger6.info(LOG_TAG, "发现相同的提交任务，置为等待。");
                item.submitState = 0;
                item.useMobileNetwork = isMobile;

                // There is no try/finally, so every exit path, including this early return, must
                // release requestLock itself.
                unlockRequestList();
                checkRequestList();
                return;
            }
        }
        Logger7.info(LOG_TAG, "添加到队列中");
        PoiRoadSubmitRequest request = new PoiRoadSubmitRequest(info);
        request.useMobileNetwork = isMobile;
        requestList.add(request);
        unlockRequestList();
        checkRequestList();
    }

    /**
     * One listener is shared by every per-road controller, so its hasUploadResult flag spans
     * whichever road is currently reporting.
     */
    public InnerSubmitControllerForOneRoad.SubmitCallback roadListener = new AllRoadSubmitListener();
    public class AllRoadSubmitListener implements InnerSubmitControllerForOneRoad.SubmitCallback {
        /**
         * Set by onSubmitSucceeded or onSubmitFailed and cleared in onTaskFinished. It detects a
         * finish that came without any result, such as after a cancel.
         */
        public boolean hasUploadResult = false;

        @Override
        public void onSubmitStarted() {
            // A started submit is handled exactly like a switch to mobile. Every waiting or
            // submitting request becomes paused and loses its controller reference.
            Logger7.logMethod(LOG_TAG, "onNetworkChangeToMobile", "网络切换到移动网络: ");
            onNetworkChangeToMobile();
        }

        @Override
        public void onSubmitPrepared(PoiRoadSubmitRequest except) {
            // Every other request is reset to PROGRESS_INIT with no failed photos and zero
            // retries. Only the request being prepared keeps its progress.
            resetRequestsExcept(except);
        }

        @Override
        public void onPhotoChecked(PoiRoadTaskInfo info, PoiRoadDetailInfo picture) {
            Logger7.logMethod(LOG_TAG, "onPhotoLost", "照片丢失: " + info.getmTaskId());
            callback.onPhotoLost(info, picture);
        }

        @Override
        public void onPhotoUploadSucceeded(PoiRoadTaskInfo info, PoiRoadDetailInfo picture, boolean isReUpload) {
            Logger7.logMethod(LOG_TAG, "onPhotoDidUpload", "照片上传成功,roadId: " + info.getmTaskId() + ", picId:" + picture.mPicTrueId);
            callback.onPhotoUploaded(info, picture, isReUpload);
        }

        @Override
        public void onPhotoRetryNeeded(PoiRoadTaskInfo info, PoiRoadDetailInfo picture, boolean isReUpload) {
            Logger7.logMethod(LOG_TAG, "onPhotoUploadFailed", "照片上传失败: " + info.getmTaskId()) ;
            callback.onPhotoUploadFailed(info, picture, isReUpload);
        }

        @Override
        public void onSubmitFinished(PoiRoadTaskInfo info) {
            Logger7.debug(LOG_TAG, "所有照片都上传完成: " + info.getmTaskId());
        }

        @Override
        public void onSubmitFailed(PoiRoadTaskInfo info, @InnerSubmitControllerForOneRoad.SubmitFailedReason int failReason) {
            Logger7.logMethod(LOG_TAG, "onRoadDidSubmitFailed", "道路提交失败: " + info.getmTaskId() + "reason:" +failReason);
            // The road leaves the queue before the callback runs, so the callback already sees the
            // queue without it.
            removeRequest(info.getmTaskId());
            callback.onRoadSubmitFailed(info, failReason);
            hasUploadResult = true;
        }

        @Override
        public void onSubmitSucceeded(PoiRoadTaskInfo info) {
            Logger7.logMethod(LOG_TAG, "onRoadDidSubmitSuccess", "道路提交成功: " + info.getmTaskId());
            removeRequest(info.getmTaskId());
            callback.onRoadSubmitted(info);
            hasUploadResult = true;
        }

        @Override
        public void onTaskFinished(PoiRoadTaskInfo info) {
            Logger7.logMethod(LOG_TAG, "onFinish", "道路提交完成: " + info.getmTaskId());
            // This is what advances the queue. It starts the next waiting road, or ends the run
            // when nothing is waiting or paused.
            checkRequestList();
            if (!hasUploadResult) {
                Logger7.error(LOG_TAG, "既没有调用上传成功，也没有调用上传失败，就调用了上传结束！可能是因为取消。");
            }
            hasUploadResult = false;
        }

        @Override
        public void onRoadCheckInvalid(PoiRoadTaskInfo info) {
            Logger7.logMethod(LOG_TAG, "onRoadDidCheckInvalid", "道路检测不通过: " + info.getmTaskId());
            callback.onRoadCheckInvalid(info);
        }

        @Override
        public void onRoadCheckValid(PoiRoadTaskInfo info) {
            Logger7.logMethod(LOG_TAG, "onRoadDidCheckValid", info.getmTaskId());
            callback.onRoadCheckValid(info);
        }

        @Override
        public void onRoadFinishedList(PoiRoadTaskInfo info, @Nullable List<CPPolyline> finishedDirectLines, @Nullable List<AreaRoadCheckInfo> checkInfos) {
            callback.onRoadCheckResult(info, finishedDirectLines, checkInfos);
        }
    }

    /**
     * Requests are scanned in list order. The first submitting request found ends the call, to
     * wait for its onTaskFinished. The first waiting request found is chosen. Paused requests only
     * block completion, and cancelled ones are ignored. For example, [2, 0] starts the second
     * request, [4] alone counts as all finished, and [2, 2] just logs and waits for Wi-Fi or
     * useMobileNetworkSubmitAll.
     */
    public final void checkRequestList() {
        Logger7.logMethod(LOG_TAG, "checkRequestList", "");
        // An empty queue also ends the run and unregisters the receiver.
        if (requestList.size() == 0) {
            Logger7.info(LOG_TAG, "道路队列为空，说明队列中已经没有道路了");
            callback.onAllRoadsFinished();
            release();
        } else {
            PoiRoadSubmitRequest want = null;
            // 队列中既没有等待的也没有暂停的道路时，说明全部提交完成
            boolean allFinished = true;
            lockRequestList();
            for (PoiRoadSubmitRequest request : requestList) {
                // 只要有提交中的就返回，等待结束。
                if (request.submitState == 1) {
                    Logger7.info(LOG_TAG, "有道路正在提交中，结束本次遍历");
                    unlockRequestList();
                    return;
                } else if (request.submitState == 0) {
                    Logger7.info(LOG_TAG, "遍历到一个等待提交的道路");
                    want = request;
                    allFinished = false;
                    break;
                } else if (request.submitState == 2) {
                    Logger7.info(LOG_TAG, "遍历到有暂停的任务");
                    allFinished = false;
                }
            }
            unlockRequestList();

            if (allFinished) {
                allRoadsSubmitted = true;
                Logger7.logMethod(LOG_TAG, "checkRequestList", "所有道路都提交完成");
                callback.onAllRoadsFinished();
                release();
                return;
            }

            if (want != null) {
                // The request is marked submitting after the lock is released. A controller is
                // created only when extraData is empty, which onNetworkChangeToMobile guarantees
                // for every resumed request.
                want.submitState = 1;
                if (want.extraData == null) {
                    InnerSubmitControllerForOneRoad controller = new InnerSubmitControllerForOneRoad(roadListener, want);
                    want.extraData = controller;
                    controller.submitTask();
                }
            } else {
                Logger7.debug(LOG_TAG, "遍历待提交道路列表时，有暂停中的任务");
            }
        }
    }

    /**
     * The running controller is cancelled, and every request is marked cancelled before the list
     * is emptied. The receiver is then released without calling onAllRoadsFinished.
     */
    public void cancelAll() {
        Logger7.logMethod(LOG_TAG, "cancelAll", "取消所有道路提交");
        lockRequestList();
        for (PoiRoadSubmitRequest request : requestList) {
            if (request.submitState == 1) {
                Logger7.debug(LOG_TAG, ".................取消正在提交的道路任务" + request.taskInfo.getmTaskId());
                if (request.extraData instanceof InnerSubmitControllerForOneRoad) {
                    ((InnerSubmitControllerForOneRoad) request.extraData).cancelSubmit();
                }
            }
            // Marked on the object itself so that any reference still held elsewhere reads it as
            // cancelled.
            request.submitState = 4;
        }
        requestList.clear();
        unlockRequestList();

        release();
    }

    /**
     * Only the first request with this task id is marked cancelled and unlinked. The method
     * returns right after the remove, so the loop's iterator is never advanced over the changed
     * list.
     */
    public void cancelRequest(String roadTaskId) {
        Logger7.logMethod(LOG_TAG, "cancelRequest", roadTaskId);
        lockRequestList();
        for (PoiRoadSubmitRequest request : requestList) {
            if (request.taskInfo.getmTaskId().equals(roadTaskId)) {
                request.submitState = 4;
                requestList.remove(request);
                unlockRequestList();
                return;
            }
        }

        unlockRequestList();
    }

    /**
     * Returns the first request with this task id unless it is cancelled. A cancelled first match
     * ends the search with null even if a later entry shares the id.
     */
    public PoiRoadSubmitRequest findRequest(String roadTaskId) {
        lockRequestList();
        for (PoiRoadSubmitRequest request : requestList) {
            if (request.taskInfo.getmTaskId().equals(roadTaskId)) {
                if (request.submitState != 4) {
                    unlockRequestList();
                    return request;
                }
                break;
            }
        }

        unlockRequestList();
        return null;
    }

    /**
     * Idempotent until release clears initialized, so the receiver is registered once per run.
     */
    public final void initialize() {
        if (initialized) {
            return;
        }

        Logger7.logMethod(LOG_TAG, "init", "初始化广播接收器");
        initialized = true;

        registerNetworkReceiver();
    }

    /**
     * 是否处于运行状态，即提交过，且还没完全提交完成
     */
    public boolean isActive() {
        // After release, both flags are false and this returns false. After a submitRoad, it
        // returns true until checkRequestList finds every request finished.
        return initialized && !allRoadsSubmitted;
    }

    /**
     * Under receiverLock, a receiver is created and registered only when none exists, so repeated
     * calls never register twice.
     */
    public final void registerNetworkReceiver() {
        receiverLock.lock();
        if (receiver == null) {
            receiver = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            CPApplication.getInstance().registerReceiver(receiver, filter);
        }
        receiverLock.unlock();
    }

    /**
     * The exception is caught and logged, so the unlock that follows still runs even if
     * unregistering throws.
     */
    public final void unregisterNetworkReceiver() {
        receiverLock.lock();

        try {
            if (receiver != null) {
                CPApplication.getInstance().unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger7.error(LOG_TAG, "解注册广播接收器时异常，msg = 「" + e.getMessage() + "」");
        }
        receiverLock.unlock();
    }

    /**
     * A fresh receiver is created on each registration, so skipInitial starts false every time.
     * NETWORK_STATE_CHANGED_ACTION is a sticky broadcast, so the first delivery after registering
     * reports the current state, not a change, and is dropped.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        public boolean skipInitial;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!skipInitial) {
                skipInitial = true;
                return;
            }

            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (!action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                return;
            }

            // 判断是否已经连接wifi了
            NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // Only CONNECTED counts as Wi-Fi. Any other state, such as CONNECTING or DISCONNECTED,
            // is treated as a switch to mobile.
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                // network已连接
                onNetworkChangeToWifi();
            } else {
                onNetworkChangeToMobile();
            }
        }
    }

    /**
     * Every waiting or submitting request is paused and its controller reference dropped, so a
     * later resume builds a new controller. onMobileRequestsPaused fires only if at least one
     * request changed.
     */
    public final void onNetworkChangeToMobile() {
        Logger7.logMethod(LOG_TAG, "onNetworkChangeToMobile", "");
        if (callback != null) {
            callback.onSwitchToMobile();
        }
        boolean didPause = false;
        lockRequestList();
        for (PoiRoadSubmitRequest request : requestList) {
            if (request.submitState == 1 || request.submitState == 0) {
                request.submitState = 2;
                request.extraData = null;
                didPause = true;
            }
        }
        unlockRequestList();
        if (didPause && callback != null) {
            callback.onMobileRequestsPaused();
        }
    }

    /**
     * Paused requests become waiting again with their useMobileNetwork flag untouched.
     * checkRequestList then picks one to start.
     */
    public final void onNetworkChangeToWifi() {
        Logger7.logMethod(LOG_TAG, "onNetworkChangeToWifi", "");
        if (callback != null) {
            callback.onSwitchToWifi();
        }
        // 首先把队列中所有已经暂停的都置于pending状态，再启动检测
        lockRequestList();
        for (PoiRoadSubmitRequest request : requestList) {
            if (request.submitState == 2) {
                request.submitState = 0;
            }
        }
        unlockRequestList();
        checkRequestList();
    }

    /**
     * Requests are compared by identity. A null argument resets every request.
     */
    public final void resetRequestsExcept(PoiRoadSubmitRequest except) {
        lockRequestList();
        for (PoiRoadSubmitRequest item : requestList) {
            if (item != except) {
                item.singleManager = null;
                item.failedList.clear();
                item.progressState = PoiRoadSubmitRequest.PROGRESS_INIT;
                item.retryTimes = 0;
            }
        }
        unlockRequestList();
    }

    /**
     * Does nothing without a connection. Otherwise it resumes paused requests with the mobile flag
     * set. onWifiRequestsResumed fires even when no request was paused.
     */
    public void useMobileNetworkSubmitAll() {
        Logger7.logMethod(LOG_TAG, "useMobileNetworkSubmitAll", "");
        if (!DeviceHelper.isNetworkConnected()) {
            return;
        }

        lockRequestList();
        for (PoiRoadSubmitRequest request : requestList) {
            if (request.submitState == 2) {
                request.submitState = 0;
                request.useMobileNetwork = true;
            }
        }
        unlockRequestList();
        if (callback != null) {
            callback.onWifiRequestsResumed();
        }
        checkRequestList();
    }

    /**
     * requestLock is fair, so waiting threads get it in arrival order. Because it is reentrant, a
     * thread already holding it can lock again, but each lock needs its own unlock.
     */
    @SuppressWarnings("all")
    public final void lockRequestList() {
        Logger7.logMethod("InnerSubmitControllerForAllRoad", "lockRequestList", "线程[" + Thread.currentThread().getName() + "]请求加锁");
        requestLock.lock();
    }

    @SuppressWarnings("all")
    public final void unlockRequestList() {
        Logger7.logMethod("InnerSubmitControllerForAllRoad", "unlockRequestList", "线程[" + Thread.currentThread().getName() + "]请求释放锁");
        requestLock.unlock();
    }

    /**
     * The whole list is scanned and the last match is kept. With no match the remove is given
     * null, which leaves a list without null entries unchanged.
     */
    public final void removeRequest(final String taskId) {
        lockRequestList();
        PoiRoadSubmitRequest toRemove = null;
        for (PoiRoadSubmitRequest item : requestList) {
            if (taskId.equals(item.taskInfo.getmTaskId())) {
                toRemove = item;
            }
        }
        requestList.remove(toRemove);
        unlockRequestList();
    }

    /**
     * The receiver is unregistered and both flags reset, but requestList is left as it is. The
     * next submitRoad therefore runs initialize again.
     */
    public final void release() {
        Logger7.logMethod(LOG_TAG, "release", "");

        unregisterNetworkReceiver();
        initialized = false;
        allRoadsSubmitted = false;
    }

    /**
     * Receives per-road results forwarded by roadListener, plus the network and pause events from
     * this controller.
     */
    public interface SubmitCallback {
        /**
         * 网络切换到移动网络时的回调。
         */
        void onSwitchToMobile();

        /**
         * 有提交中或等待中的请求被暂停了。
         */
        void onMobileRequestsPaused();

        /**
         * 网络切换到wifi时的回调。
         */
        void onSwitchToWifi();

        /**
         * 暂停的请求改用移动网络继续提交时的回调。
         */
        void onWifiRequestsResumed();

        /**
         * 道路检测结果的回调。
         */
        void onRoadCheckResult(PoiRoadTaskInfo info, @Nullable List<CPPolyline> finishedCheckLines,
                               @Nullable List<AreaRoadCheckInfo> pictures);

        void onPhotoUploadFailed(PoiRoadTaskInfo info, PoiRoadDetailInfo pictureInfo, boolean isReUpload);

        void onRoadCheckValid(PoiRoadTaskInfo info);

        void onRoadCheckInvalid(PoiRoadTaskInfo info);

        /**
         * Reached from roadListener.onPhotoChecked with the same task and picture.
         */
        void onPhotoLost(PoiRoadTaskInfo info, PoiRoadDetailInfo pictureInfo);

        void onPhotoUploaded(PoiRoadTaskInfo info, PoiRoadDetailInfo pictureInfo, boolean isReUpload);

        /**
         * 所有道路都提交完毕时的回调。
         */
        void onAllRoadsFinished();

        /**
         * 某条道路提交成功时的回调。
         */
        void onRoadSubmitted(PoiRoadTaskInfo info);

        /**
         * 某条道路提交失败时的回调
         */
        void onRoadSubmitFailed(PoiRoadTaskInfo info, @InnerSubmitControllerForOneRoad.SubmitFailedReason int failReason);
    }
}
