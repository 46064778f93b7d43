/*
 * Keeps a single shared queue of per-point submit requests, keyed by order ID, and runs them one
 * at a time. sendToSubmitQueue adds a request or sets an existing one back to waiting, then
 * checkRequestList starts the first waiting request with an InnerSubmitForSinglePoi that reports
 * to the shared SinglePoiListener. The listener removes finished requests, forwards events to
 * Callback, and calls checkRequestList again in onFinish, so the queue keeps running until a scan
 * finds nothing waiting, submitting or paused. A switch to mobile network pauses waiting and
 * submitting requests, and useMobileNetworkSubmitAll moves them back to waiting. The list is
 * guarded by a fair lock, while the submitting and allSubmitted flags are not. setCallback must be
 * called before any request is queued, because checkRequestList calls the callback without a null
 * check.
 */
package lorvario.task.region.submit.inner;

import androidx.annotation.WorkerThread;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import lorvario.task.region.submit.model.entity.RegionPackSubmitRequest;
import lorvario.task.region.submit.util.LogUtil;
import lorvario.taskdb.database.region.entity.RegionPhoto;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

/**
 * 用于处理所有采集点相关的逻辑
 */
public class InnerSubmitForCommunityPack {
    private static final String TAG = "区域包提交-所有采集点";

    /**
     * Insertion order decides which waiting request runs next, and sendToSubmitQueue keeps at most
     * one entry per order ID.
     */
    private final List<RegionPackSubmitRequest> requestList = new LinkedList<>();
    /**
     * Set when a request is started and cleared by release(); isSubmitting combines it with
     * allSubmitted.
     */
    private boolean submitting;
    /**
     * Set only when a scan finds no request that is submitting, waiting or paused.
     */
    private boolean allSubmitted;
    private Callback callback;
    /**
     * With fairness on, threads waiting for the lock acquire it in arrival order.
     */
    private ReentrantLock lock = new ReentrantLock(true);//true代表先来先得
    /**
     * A single listener instance is shared by every single-point submitter, so its state applies
     * to whichever submitter is currently running.
     */
    private InnerSubmitForSinglePoi.Callback singlePoiCallback = new SinglePoiListener();

    private static InnerSubmitForCommunityPack instance = new InnerSubmitForCommunityPack();

    private InnerSubmitForCommunityPack() {

    }

    @WorkerThread
    public static InnerSubmitForCommunityPack getInstance() {
        return instance;
    }

    public void cancelAll() {
        LogUtil.d(TAG, "cancelAll-取消所有采集点提交");
        lockList();
        // The cancel state is set on each request before the list is cleared, so any request
        // object still held elsewhere carries it.
        for (RegionPackSubmitRequest request : requestList) {
            request.submitState = RegionPackSubmitRequest.SUBMIT_STATE_CANCEL; // 取消提交
        }

        requestList.clear();
        unlockList();
        release();
        if (callback != null) {
            callback.onAllSinglePoiDidSubmit();
        }
    }

    public void cancelRequest(String taskId) {
        LogUtil.d(TAG, "cancelRequest: " + taskId);
        lockList();
        for (RegionPackSubmitRequest request : requestList) {
            // Returning right after remove means the loop never continues over the changed list,
            // and only the first match is removed.
            if (request.singlePoi.getOrderID().equals(taskId)) {
                request.submitState = RegionPackSubmitRequest.SUBMIT_STATE_CANCEL; // 取消提交
                requestList.remove(request);
                unlockList();
                return;
            }
        }
        unlockList();
    }


    /**
     * submitState表示提交状态：
     * 0. 等待提交
     * 1. 提交中
     * 2. 暂停
     * 4. 取消提交
     */
    public RegionPackSubmitRequest getRequestByTaskId(String taskId) {
        lockList();
        for (RegionPackSubmitRequest request : requestList) {
            if (request.singlePoi.getOrderID().equals(taskId)) {
                // A cancelled match stops the search and null is returned, even if a later request
                // has the same ID.
                if (request.submitState != RegionPackSubmitRequest.SUBMIT_STATE_CANCEL) {
                    unlockList();
                    return request;
                }
                break;
            }
        }
        unlockList();
        return null;
    }

    public boolean isSubmitting() {
        return submitting && !allSubmitted;
    }

    public void sendToSubmitQueue(RegionSinglePoi singlePoi, boolean useMobileNetwork) {
        // Cleared first so that isSubmitting can report true again once the new request starts.
        allSubmitted = false;
        LogUtil.d(TAG, "sendToSubmitQueue-采集点" + singlePoiForLog(singlePoi) + "即将添加到队列");
        lockList();

        String orderID = singlePoi.getOrderID();
        RegionPackSubmitRequest target = null;
        for (RegionPackSubmitRequest request : requestList) {
            // A request that is already submitting is also set back to waiting. Its extraData is
            // still set, so checkRequestList marks it submitting again but does not start a second
            // submitter for it.
            if (request.singlePoi.getOrderID().equals(orderID)) {
                LogUtil.d(TAG, "发现相同的提交任务，置为等待。");
                request.submitState = RegionPackSubmitRequest.SUBMIT_STATE_WAIT; // 等待提交
                request.useMobileNetwork = useMobileNetwork;

                target = request;
                break;
            }
        }
        if (target != null) {
            unlockList();
            checkRequestList();
            return;
        }

        LogUtil.d(TAG, "添加到队列中");
        RegionPackSubmitRequest request = new RegionPackSubmitRequest(singlePoi);
        request.useMobileNetwork = useMobileNetwork;
        requestList.add(request);
        unlockList();

        checkRequestList();
    }

    private void checkRequestList() {
        LogUtil.d(TAG, "checkRequestList");

        // When the list is empty, the callback fires and the flags reset, but allSubmitted is not
        // set.
        if (requestList.size() == 0) {
            callback.onAllSinglePoiDidSubmit();
            release();
            return;
        }

        RegionPackSubmitRequest chosen = null;
        boolean allFinished = true;
        lockList();
        // Scan in list order. A submitting request ends the scan with nothing chosen, so only one
        // runs at a time. The first waiting request is chosen, and paused ones keep allFinished
        // false. For example, [paused, waiting] starts the waiting one, while [submitting,
        // waiting] starts nothing.
        for (RegionPackSubmitRequest request : requestList) {
            if (request.submitState == RegionPackSubmitRequest.SUBMIT_STATE_SUBMITTING) { // 提交中
                allFinished = false;
                LogUtil.d(TAG, "有采集点正在提交中，结束本次遍历");
                break;
            }

            if (request.submitState == RegionPackSubmitRequest.SUBMIT_STATE_WAIT) { // 等待提交
                LogUtil.d(TAG, "遍历到一个等待提交的采集点");
                request.submitState = RegionPackSubmitRequest.SUBMIT_STATE_SUBMITTING; // 提交中
                chosen = request;
                allFinished = false;
                break;
            }

            if (request.submitState == RegionPackSubmitRequest.SUBMIT_STATE_PAUSE) { // 暂停
                LogUtil.d(TAG, "遍历到有暂停的任务");
                allFinished = false;
            }
        }
        unlockList();
        // This is true when every request is in some other state, for example when all of them are
        // cancelled.
        if (allFinished) {
            allSubmitted = true;
            LogUtil.d(TAG, "checkRequestList->所有采集点都提交完成");
            callback.onAllSinglePoiDidSubmit();
            release();
            return;
        }

        if (chosen != null) {
            chosen.submitState = RegionPackSubmitRequest.SUBMIT_STATE_SUBMITTING; // 提交中
            submitting = true;
            // A submitter is built only when none is attached. pauseForMobileNetwork clears
            // extraData, so a paused request gets a fresh submitter after it resumes.
            if (chosen.extraData == null) {
                InnerSubmitForSinglePoi innerSubmitForSinglePoi = new InnerSubmitForSinglePoi(singlePoiCallback, chosen);
                chosen.extraData = innerSubmitForSinglePoi;
                innerSubmitForSinglePoi.submitTask();
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    /**
     * Only paused requests resume, each flagged to use mobile network, and the scan that follows
     * starts the first of them.
     */
    public void useMobileNetworkSubmitAll() {

        lockList();
        for (RegionPackSubmitRequest request : requestList) {
            if (request.submitState == RegionPackSubmitRequest.SUBMIT_STATE_PAUSE) { // 暂停
                request.submitState = RegionPackSubmitRequest.SUBMIT_STATE_WAIT; // 等待提交
                request.useMobileNetwork = true;
            }
        }
        unlockList();
        if (callback != null) {
            callback.onResumeSubmitUseMobileNetwork();
        }
        checkRequestList();
    }

    /**
     * Reached from the listener when a submitter reports the network changed to mobile. It does
     * not call checkRequestList, so the queue stays idle until useMobileNetworkSubmitAll or
     * sendToSubmitQueue.
     */
    private void pauseForMobileNetwork() {
        if (callback != null) {
            callback.onNetworkChangeToMobile();
        }

        lockList();
        for (RegionPackSubmitRequest request : requestList) {
            boolean whichSubmitting = request.submitState == RegionPackSubmitRequest.SUBMIT_STATE_SUBMITTING;
            boolean whichWaiting = request.submitState == RegionPackSubmitRequest.SUBMIT_STATE_WAIT;
            if (whichSubmitting || whichWaiting) {
                request.submitState = RegionPackSubmitRequest.SUBMIT_STATE_PAUSE; // 暂停
                request.extraData = null;
            }
        }
        unlockList();
    }

    private void release() {
        LogUtil.d(TAG, "release");
        submitting = false;
        allSubmitted = false;
    }

    private void lockList() {
        lock.lock();
    }

    private void unlockList() {
        lock.unlock();
    }

    /**
     * Runs before a request starts. It drops the per-run detail of every other request and rewinds
     * its progress to successSize, so failed and missed counts from an earlier attempt are
     * discarded.
     */
    private void resetOtherRequests(RegionPackSubmitRequest exceptRequest) {
        lockList();
        for (RegionPackSubmitRequest request : requestList) {
            if (request != exceptRequest) {

                request.detailList = null;
                request.failedList.clear();
                request.progress = request.successSize;
                request.missedSize = 0;
            }
        }
        unlockList();
    }

    private void removeRequestByTaskId(String roadTaskID) {
        RegionPackSubmitRequest willRemove = null;
        lockList();
        for (RegionPackSubmitRequest request : requestList) {
            // If several requests share the ID, the last one wins. If none matches, remove(null)
            // leaves the list unchanged.
            if (roadTaskID.equals(request.singlePoi.getOrderID())) {
                willRemove = request;
            }
        }
        requestList.remove(willRemove);
        unlockList();
    }


    public String singlePoiForLog(RegionSinglePoi singlePoi) {
        // A null point logs as an empty ID.
        return singlePoi != null ? singlePoi.getOrderID() : "";
    }

    public interface Callback {
        void onPhotoDidUpload(RegionSinglePoi singlePoi, RegionPhoto photo, boolean udpateListSize);

        void onPhotoLost(RegionSinglePoi singlePoi, RegionPhoto photo);

        void onPhotoUploadFailed(RegionSinglePoi singlePoi, RegionPhoto photo, boolean udpateListSize);

        void onSinglePoiSubmitSuccess(RegionSinglePoi singlePoi);

        void onSinglePoiSubmitFailed(RegionSinglePoi singlePoi,
                                     @InnerSubmitForSinglePoi.SubmitFailedReason int failReason);

        /**
         * 暂停的任务改用移动网络继续提交
         */
        void onResumeSubmitUseMobileNetwork();

        void onNetworkChangeToMobile();

        void onNetworkChangeToWifi();

        void onAllSinglePoiDidSubmit();

        void onTaskSuspendedForMobileNetwork();
    }

    public class SinglePoiListener implements InnerSubmitForSinglePoi.Callback {
        /**
         * Set by the success or failure event and reset in onFinish, so each finish without an
         * outcome is logged.
         */
        private boolean callbackReceived = false;

        @Override
        public void onWillSubmitTask(RegionPackSubmitRequest request) {
            resetOtherRequests(request);
        }

        @Override
        public void onPhotoDidUpload(RegionSinglePoi singlePoi, RegionPhoto photo, boolean udpateListSize) {
            callback.onPhotoDidUpload(singlePoi, photo, udpateListSize);
        }

        @Override
        public void onPhotoLost(RegionSinglePoi singlePoi, RegionPhoto photo) {
            callback.onPhotoLost(singlePoi, photo);
        }

        @Override
        public void onPhotoUploadFailed(RegionSinglePoi singlePoi, RegionPhoto photo, boolean useMobileNetwork) {
            callback.onPhotoUploadFailed(singlePoi, photo, useMobileNetwork);
        }

        @Override
        public void onNetworkChangeToMobile() {
            pauseForMobileNetwork();
        }

        @Override
        public void onSinglePoiDidSubmitSuccess(RegionSinglePoi singlePoi) {
            // The request is removed before forwarding, so the scan in onFinish no longer sees it.
            removeRequestByTaskId(singlePoi.getOrderID());

            callback.onSinglePoiSubmitSuccess(singlePoi);
            callbackReceived = true;
        }

        @Override
        public void onSinglePoiDidSubmitFailed(RegionSinglePoi singlePoi, int reason) {
            removeRequestByTaskId(singlePoi.getOrderID());

            callback.onSinglePoiSubmitFailed(singlePoi, reason);
            callbackReceived = true;
        }

        @Override
        public void onFinish(RegionSinglePoi singlePoi) {
            // This is what advances the queue: the scan starts the next waiting request, or
            // reports that all are done.
            checkRequestList();
            if (!callbackReceived) {
                LogUtil.d(TAG, "既没有调用上传成功，也没有调用上传失败，就调用了上传结束！可能是因为取消。" + "singlePoiId=" + singlePoiForLog(singlePoi));
            }
            callbackReceived = false;
        }

        @Override
        public void onAllPhotoDidUpload(RegionSinglePoi singlePoi) {
            LogUtil.d(TAG, "所有图片都上传了" + ",singlePoiId=" +
                    singlePoiForLog(singlePoi));
        }
    }

}
