/*
 * Runs one process-wide queue of per-point submit requests, one at a time in list order.
 * sendToSubmitQueue adds a request, or resets the one that has the same order ID. checkRequestList
 * then marks the first waiting request as submitting and starts a new InnerSubmitForSinglePoi for
 * it, unless another request is already submitting. Results come back through
 * SinglePoiCallbackRelay, which removes finished requests, forwards events to the Callback and
 * calls checkRequestList again on finish. setCallback must run before any submit, because
 * checkRequestList calls the callback without a null check.
 */
package lorvario.task.community.pkg.submit.inner;

import androidx.annotation.WorkerThread;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import lorvario.task.community.pkg.submit.model.entity.CommunityPackSubmitRequest;
import lorvario.task.community.pkg.submit.util.LogUtil;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

// submitState: 0 等待提交, 1 提交中, 2 因移动网络挂起, 4 已停止
public class InnerSubmitForCommunityPack {
    private static final String LOG_TAG = "院内包提交-所有采集点";

    private static InnerSubmitForCommunityPack INSTANCE = new InnerSubmitForCommunityPack();
    /**
     * Kept in insertion order; checkRequestList starts requests in this order, and each order ID
     * appears at most once because sendToSubmitQueue reuses an existing entry.
     */
    private final List<CommunityPackSubmitRequest> requests = new LinkedList<>();
    private Callback callback;
    /**
     * Set by startSubmitting and cleared by resetState; together with allDone it drives
     * isSubmitting.
     */
    private boolean active; //是否正在运行
    private boolean allDone; //全部执行完毕
    /**
     * Fair, so waiting threads get the lock in arrival order. Each method pairs acquireLock with
     * releaseLock by hand, and every early return inside a locked section releases the lock first.
     */
    private ReentrantLock lock = new ReentrantLock(true);

    //提交单条数据的回调
    private InnerSubmitForSinglePoi.Callback singlePoiCallback = new SinglePoiCallbackRelay();

    /**
     * With an empty list, the method reports that everything was submitted and resets the state at
     * once. Otherwise a request already in the submitting state stops the scan, which keeps one
     * request in flight.
     */
    private void checkRequestList() {
        //空集检测
        if (requests.size() == 0) {
            //发送全部提交消息，然后重置状态
            callback.onAllSinglePoiDidSubmit();
            resetState();
            return;
        }
        //说明有请求
        //如果有正在提交请求，则啥也不干。
        CommunityPackSubmitRequest firstWaitingRequest = null;
        boolean hasAllSubmitted = true;
        acquireLock();
        for (CommunityPackSubmitRequest request : requests) {
            if (request.submitState == CommunityPackSubmitRequest.SUBMIT_STATE_SUBMITTING) {
                //发现提交，直接退出
                releaseLock();
                return;
            }
            // The first waiting request is chosen. A paused request seen before it only marks the
            // queue unfinished. For example, states [PAUSE, WAIT] start the second request, while
            // [PAUSE] alone starts nothing and waits for a resume.
            if (request.submitState == CommunityPackSubmitRequest.SUBMIT_STATE_WAIT) {
                firstWaitingRequest = request;
                hasAllSubmitted = false;
                break;
            }
            if(request.submitState == CommunityPackSubmitRequest.SUBMIT_STATE_PAUSE){
                hasAllSubmitted = false;
            }
        }
        InnerSubmitForSinglePoi singlePoi = null;
        if (firstWaitingRequest != null) {
            //更新状态
            firstWaitingRequest.submitState = CommunityPackSubmitRequest.SUBMIT_STATE_SUBMITTING;
            //说明该request还没有执行
            if (firstWaitingRequest.extraData == null) {
                singlePoi = new InnerSubmitForSinglePoi(singlePoiCallback, firstWaitingRequest);
                firstWaitingRequest.extraData = singlePoi;
            }
        }
        releaseLock();

        // The queue counts as finished only when no waiting or paused request was found, for
        // example when every entry is cancelled.
        if (hasAllSubmitted) {
            allDone = true;
            LogUtil.d(LOG_TAG, "checkRequestList->所有采集点都提交完成");
            callback.onAllSinglePoiDidSubmit();
            resetState();
            return;
        }
        // Started after the lock is released, so the lock is not held while the submission runs.
        if (singlePoi != null) {
            singlePoi.submitTask();
        }
    }

    /**
     * Starting twice is harmless; active is only set here and cleared in resetState.
     */
    private void startSubmitting() {
        if (active) {
            return;
        }
        active = true;
    }

    private InnerSubmitForCommunityPack() {
    }

    /**
     * Returns the instance created when the class loads; the annotation marks it for worker
     * threads.
     */
    @WorkerThread
    public static InnerSubmitForCommunityPack getInstance() {
        return INSTANCE;
    }

    private void acquireLock() {
        lock.lock();
    }

    /**
     * The callback hears of the switch to mobile network first. Then every submitting or waiting
     * request becomes paused and loses its executor, so the next start builds a fresh
     * InnerSubmitForSinglePoi.
     */
    private void suspendSubmitting() {
        if (callback != null) {
            callback.onNetworkChangeToMobile();
        }
        acquireLock();
        for (CommunityPackSubmitRequest request : requests) {
            boolean isRunning = request.submitState == CommunityPackSubmitRequest.SUBMIT_STATE_SUBMITTING;
            boolean isWaiting = request.submitState == CommunityPackSubmitRequest.SUBMIT_STATE_WAIT;
            if (isRunning || isWaiting) {
                request.submitState = CommunityPackSubmitRequest.SUBMIT_STATE_PAUSE;
                request.extraData = null;
            }
        }
        releaseLock();
    }

    /**
     * Paused requests go back to waiting with their useMobileNetwork flag unchanged, and
     * checkRequestList then starts the first of them.
     */
    private void resumeSubmitting() {
        if (callback != null) {
            callback.onNetworkChangeToWifi();
        }

        //现在做的事，如果挂起SUSPEND，所有的数据都置为WAITING
        acquireLock();
        for (CommunityPackSubmitRequest request : requests) {
            if (request.submitState == CommunityPackSubmitRequest.SUBMIT_STATE_PAUSE) {
                request.submitState = CommunityPackSubmitRequest.SUBMIT_STATE_WAIT;
            }
        }
        releaseLock();
        checkRequestList();
    }

    /**
     * Clears both flags, so isSubmitting returns false until sendToSubmitQueue runs again.
     */
    private void resetState() {
        active = false;
        allDone = false;
    }

    /**
     * Called when a request is about to run. Every other request loses its details and failures,
     * has its progress set back to successSize and has its missed count set to 0.
     */
    private void clearOtherRequests(CommunityPackSubmitRequest exceptRequest) {
        acquireLock();
        for (CommunityPackSubmitRequest request : requests) {
            if (request == exceptRequest) {
                continue;
            }
            request.detailList = null;
            request.failedList.clear();
            request.progress = request.successSize;
            request.missedSize = 0;
        }
        releaseLock();
    }

    /**
     * The ID must not be null. If several entries match, the last one wins. With no match,
     * remove(null) finds no null entry and the list stays unchanged.
     */
    private void removeRequest(String roadTaskID) {
        acquireLock();
        CommunityPackSubmitRequest toRemoveRequest = null;
        for (CommunityPackSubmitRequest request : requests) {
            if (roadTaskID.equals(request.singlePoi.getOrderID())) {
                toRemoveRequest = request;
            }
        }
        requests.remove(toRemoveRequest);
        releaseLock();
    }

    private void releaseLock() {
        lock.unlock();
    }

    /**
     * 取消所有提交请求，并通知提交结束。
     */
    public void cancelAll() {
        // Each request is marked cancelled before the list is cleared, so references held
        // elsewhere, such as those returned by getRequestByTaskId, read the cancelled state.
        acquireLock();
        for (CommunityPackSubmitRequest request : requests) {
            request.submitState = CommunityPackSubmitRequest.SUBMIT_STATE_CANCEL;
        }
        requests.clear();
        releaseLock();
        resetState();
        if (callback != null) {
            callback.onAllSinglePoiDidSubmit();
        }
    }

    /**
     * 根据taskId取消提交,如果提交任务存在，就移除，没有就不做任何事情
     */
    public void cancelRequest(String taskId) {
        acquireLock();
        for (CommunityPackSubmitRequest request : requests) {
            // Only the first match is removed. Returning right after requests.remove keeps the
            // for-each iterator from moving on over the changed list.
            if (request.singlePoi.getOrderID().equals(taskId)) {
                request.submitState = CommunityPackSubmitRequest.SUBMIT_STATE_CANCEL;
                requests.remove(request);
                releaseLock();
                return;
            }
        }
        releaseLock();
    }

    /**
     * 根据taskid获取提交的信息
     *
     * @param taskId 任务id
     * @return 如果不存在返回null
     */
    public CommunityPackSubmitRequest getRequestByTaskId(String taskId) {
        acquireLock();
        for (CommunityPackSubmitRequest request : requests) {
            if (request.singlePoi.getOrderID().equals(taskId)) {
                // The first entry with the ID decides the result; a cancelled match gives null,
                // just as no match does.
                if (request.submitState != CommunityPackSubmitRequest.SUBMIT_STATE_CANCEL) {
                    releaseLock();
                    return request;
                } else {
                    //此列表中有这个提交，但是已经停止了
                    releaseLock();
                    return null;
                }
            }
        }
        releaseLock();
        return null;
    }

    /**
     * True from the first sendToSubmitQueue until resetState runs or the queue is found finished.
     */
    public boolean isSubmitting() {
        return active && !allDone;
    }

    /**
     * A repeat of the same order ID does not add a duplicate. The existing request is set to
     * waiting, even if it was submitting, and takes the new network flag. Example: with A
     * submitting, sending B appends it as waiting, and checkRequestList returns early; B starts
     * after A's onFinish.
     */
    public void sendToSubmitQueue(SinglePoi singlePoi, boolean useMobileNetwork) {
        //新的提交来了
        allDone = false;
        startSubmitting();
        LogUtil.d(LOG_TAG, "sendToSubmitQueue-采集点" + singlePoiForLog(singlePoi) + "即将添加到队列");
        acquireLock();

        String taskExtraInfoId = singlePoi.getOrderID();
        //检查是否已经存在
        for (CommunityPackSubmitRequest request : requests) {
            if (request.singlePoi.getOrderID().equals(taskExtraInfoId)) {
                request.submitState = CommunityPackSubmitRequest.SUBMIT_STATE_WAIT;
                request.useMobileNetwork = useMobileNetwork;
                releaseLock();
                checkRequestList();
                return;
            }
        }
        //走到这里说明这个采集点在队列中不存在（可能已经被删除了，或者没存在过）
        CommunityPackSubmitRequest communityPackSubmitRequest = new CommunityPackSubmitRequest(singlePoi);
        communityPackSubmitRequest.useMobileNetwork = useMobileNetwork;
        requests.add(communityPackSubmitRequest);
        releaseLock();
        checkRequestList();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Gives an empty string for null, so log lines never fail on a missing point.
     */
    public String singlePoiForLog(SinglePoi singlePoi) {
        return singlePoi != null ? singlePoi.getOrderID() : "";
    }

    /**
     * 将所有挂起的采集点都
     * 变成移动网络提交
     */
    public void useMobileNetworkSubmitAll() {
        acquireLock();
        for (CommunityPackSubmitRequest request : requests) {
            if (request.submitState == CommunityPackSubmitRequest.SUBMIT_STATE_PAUSE) {
                request.submitState = CommunityPackSubmitRequest.SUBMIT_STATE_WAIT;
                request.useMobileNetwork = true;
            }
        }
        releaseLock();
        if (callback != null) {
            callback.onResumeSubmitUseMobileNetwork();
        }
        checkRequestList();
    }

    /**
     * One instance is shared by every InnerSubmitForSinglePoi, so hasResult tracks the request
     * currently in flight and is reset on each finish.
     */
    public class SinglePoiCallbackRelay implements InnerSubmitForSinglePoi.Callback {
        private boolean hasResult = false;

        @Override
        public void onAllPhotoDidUpload(SinglePoi singlePoi) {
            LogUtil.d(LOG_TAG, "所有图片都上传了,singlePoiId=" + singlePoiForLog(singlePoi));
        }

        /**
         * Success and failure have already removed the request, so checkRequestList here moves on
         * to the next waiting one. The log fires only when neither outcome came first, for example
         * after a cancel.
         */
        @Override
        public void onFinish(SinglePoi singlePoi) {
            checkRequestList();
            if (!hasResult) {
                LogUtil.d(LOG_TAG, "既没有调用上传成功，也没有调用上传失败，就调用了上传结束！可能是因为取消。singlePoiId=" + singlePoiForLog(singlePoi));
            }
            hasResult = false;
        }

        @Override
        public void onNetworkChangeToMobile() {
            suspendSubmitting();
        }

        @Override
        public void onPhotoDidUpload(SinglePoi singlePoi, Photo photo, boolean isRetry) {
            callback.onPhotoDidUpload(singlePoi, photo, isRetry);
        }

        @Override
        public void onPhotoLost(SinglePoi singlePoi, Photo photo) {
            callback.onPhotoLost(singlePoi, photo);
        }

        @Override
        public void onPhotoUploadFailed(SinglePoi singlePoi, Photo photo, boolean isRetry) {
            callback.onPhotoUploadFailed(singlePoi, photo, isRetry);
        }

        @Override
        public void onSinglePoiDidCheckInvalid(SinglePoi singlePoi) {
            callback.onCommunityPackDidCheckInvalid(singlePoi);
        }

        @Override
        public void onSinglePoiDidCheckValid(SinglePoi singlePoi) {
            callback.onCommunityPackDidCheckValid(singlePoi);
        }

        @Override
        public void onSinglePoiDidSubmitFailed(SinglePoi singlePoi, @InnerSubmitForSinglePoi.SubmitFailedReason int failedReason) {
            // The request is removed before the callback runs, so the callback sees the queue
            // without it.
            removeRequest(singlePoi.getOrderID());
            callback.onSinglePoiSubmitFailed(singlePoi, failedReason);
            hasResult = true;
        }

        @Override
        public void onSinglePoiDidSubmitSuccess(SinglePoi singlePoi) {
            removeRequest(singlePoi.getOrderID());
            callback.onSinglePoiSubmitSuccess(singlePoi);
            hasResult = true;
        }

        @Override
        public void onWillSubmitTask(CommunityPackSubmitRequest request) {
            clearOtherRequests(request);
        }
    }

    /**
     * 实现了该接口，就相当于可以监听提交的结果
     */
    public interface Callback {
        /**
         * 识别结果为错误。
         */
        void onCommunityPackDidCheckInvalid(SinglePoi singlePoi);

        /**
         * 识别结果正确。
         */
        void onCommunityPackDidCheckValid(SinglePoi singlePoi);

        /**
         * 通知网络切换到了移动网络
         */
        void onNetworkChangeToMobile();

        /**
         * 通知网络切换到了WIFI网络
         */
        void onNetworkChangeToWifi();

        /**
         * 图片上传成功
         */
        void onPhotoDidUpload(SinglePoi singlePoi, Photo photo, boolean isRetry);


        /**
         * 图片在提交队列中丢失了，
         */
        void onPhotoLost(SinglePoi singlePoi, Photo photo);

        /***
         * 图片上传失败时的处理
         *
         * @param singlePoi 采集点
         */
        void onPhotoUploadFailed(SinglePoi singlePoi, Photo photo, boolean isRetry);

        /**
         * Called by useMobileNetworkSubmitAll after paused requests are set to waiting on mobile
         * network, and before the next one starts.
         */
        void onResumeSubmitUseMobileNetwork();

        /**
         * 单个采集点提交失败。
         */
        void onSinglePoiSubmitFailed(SinglePoi singlePoi, @InnerSubmitForSinglePoi.SubmitFailedReason int reason);

        /**
         * 提交一个采集点实例成功完成时此方法会被调用。
         */
        void onSinglePoiSubmitSuccess(SinglePoi singlePoi);

        /**
         * 当所有采集点都提交结束时执行
         */
        void onAllSinglePoiDidSubmit();

        /**
         * 任务因为wifi切换为移动数据而暂停提交时执行
         */
        void onTaskSuspendedForMobileNetwork();
    }
}
