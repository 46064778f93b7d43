/*
 * Runs a process-wide queue that submits collection points one at a time. sendToSubmitQueue adds
 * or re-arms a request and calls submitNext, which starts the first waiting request as an
 * InnerSubmitForSinglePoi. That worker reports back through SinglePoiCallbackAdapter, which
 * removes finished requests, forwards events to the registered Callback and calls submitNext again
 * from onFinish, so the queue drains itself. Network changes pause or re-arm queued requests. All
 * access to the request list goes through one fair lock, and setCallback must come first because
 * submitNext and the adapter call the callback without a null check.
 */
package lorvario.task.aoi.pkg.submit.inner;

import androidx.annotation.WorkerThread;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import lorvario.task.aoi.pkg.submit.model.entity.CommunityPackSubmitRequest;
import lorvario.task.aoi.pkg.submit.util.LogUtil;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

public class InnerSubmitForCommunityPack {
    private static final String logTag = "区域包提交-所有采集点";

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static InnerSubmitForCommunityPack instance = new InnerSubmitForCommunityPack();

    private boolean submitting; //状态，是否正在提交
    private boolean allDone; //状态，整个Request队列里的提交任务是否都已提交完。
    /**
     * Guarded by requestLock; entries leave it on success, failure or cancel.
     */
    private final List<CommunityPackSubmitRequest> requestList = new LinkedList<>();//排好队的提交请求列表
    /**
     * Fair mode hands the lock to waiting threads in arrival order.
     */
    private ReentrantLock requestLock = new ReentrantLock(true);
    private Callback callback;

    /**
     * Seven of these are relayed from the single-point worker by SinglePoiCallbackAdapter;
     * onAllSinglePoiDidSubmit fires when the queue empties, finishes or is cancelled.
     */
    public interface Callback {
        void onCommunityPackDidCheckValid(SinglePoi singlePoi);

        void onCommunityPackDidCheckInvalid(SinglePoi singlePoi);

        void onPhotoDidUpload(SinglePoi singlePoi, Photo photo, boolean isRetry);

        void onPhotoUploadFailed(SinglePoi singlePoi, Photo photo, boolean isRetry);

        void onPhotoLost(SinglePoi singlePoi, Photo photo);

        void onSinglePoiSubmitSuccess(SinglePoi singlePoi);

        void onSinglePoiSubmitFailed(SinglePoi singlePoi, @InnerSubmitForSinglePoi.SubmitFailedReason int reason);

        void onAllSinglePoiDidSubmit();

        //当前是移动网络，区域包提交任务被暂时挂起。
        void onTaskSuspendedForMobileNetwork();

        //恢复使用移动网络提交区域包。
        void onResumeSubmitUseMobileNetwork();

        //网络状态变化，恢复网络
        void onNetworkChangeToWifi();

        //网络状态变化，暂停网络
        void onNetworkChangeToMobile();
    }

    /**
     * One adapter instance is shared by every InnerSubmitForSinglePoi this queue creates, so its
     * state carries across consecutive submissions.
     */
    private InnerSubmitForSinglePoi.Callback singlePoiCallback = new SinglePoiCallbackAdapter();

    private InnerSubmitForCommunityPack() {
    }

    @WorkerThread
    public static InnerSubmitForCommunityPack getInstance() {
        return instance;
    }

    private void markSubmitting() {
        if (submitting) {
            return;
        }

        submitting = true;
    }

    // submitState: 0 等待提交, 1 正在提交, 2 因移动网络挂起, 4 已取消
    private void submitNext() {
        // An empty queue is reported as finished and both state flags are reset.
        if (requestList.size() == 0) {
            callback.onAllSinglePoiDidSubmit();
            resetSubmitState();
            return;
        }

        boolean allFinish = true;
        CommunityPackSubmitRequest wantedSubmit = null;
        InnerSubmitForSinglePoi newSubmit = null;

        lockRequests();
        for (CommunityPackSubmitRequest r : requestList) {
            if (r.submitState == CommunityPackSubmitRequest.SUBMIT_STATE_SUBMITTING) {
                unlockRequests();
                return;
            }

            if (r.submitState == CommunityPackSubmitRequest.SUBMIT_STATE_WAIT) {
                allFinish = false;
                wantedSubmit = r;
                // The state is claimed while the lock is held, so a concurrent call cannot pick
                // the same entry.
                r.submitState = CommunityPackSubmitRequest.SUBMIT_STATE_SUBMITTING;
                // A worker is created only when none is attached; pauseForMobileNetwork clears
                // extraData, so a resumed request gets a fresh worker.
                if (r.extraData == null) {
                    newSubmit = new InnerSubmitForSinglePoi(singlePoiCallback, r);
                    r.extraData = newSubmit;
                }
                break;
            }

            if (r.submitState == CommunityPackSubmitRequest.SUBMIT_STATE_PAUSE) {
                allFinish = false;
            }
        }
        unlockRequests();

        //检查requestList里的子任务状态，如果全部是提交成功/提交失败状态，说明整个job的提交队列已经全部结束了。
        if (allFinish) {
            allDone = true;
            LogUtil.d(logTag, "checkRequestList->所有采集点都提交完成");
            callback.onAllSinglePoiDidSubmit();
            resetSubmitState();
            return;
        }

        // submitTask is called only when a worker was created in this pass, and only after the
        // lock has been released.
        if (wantedSubmit != null) {
            if (newSubmit != null) {
                newSubmit.submitTask();
            }
        }
    }

    /**
     * Every entry is marked CANCEL before the list is cleared, so any holder of a request object
     * finds it cancelled; completion is then reported.
     */
    public void cancelAll() {
        lockRequests();
        for (CommunityPackSubmitRequest r : requestList) {
            r.submitState = CommunityPackSubmitRequest.SUBMIT_STATE_CANCEL;
        }
        requestList.clear();
        unlockRequests();

        resetSubmitState();
        if (callback != null) {
            callback.onAllSinglePoiDidSubmit();
        }
    }

    /**
     * Removes the first entry with this order ID; the break right after removing inside the
     * for-each stops the iterator from advancing over the changed list.
     */
    public void cancelRequest(String taskId) {
        lockRequests();
        for (CommunityPackSubmitRequest r : requestList) {
            if (r.singlePoi.getOrderID().equals(taskId)) {
                r.submitState = CommunityPackSubmitRequest.SUBMIT_STATE_CANCEL;
                requestList.remove(r);
                break;
            }
        }
        unlockRequests();
    }

    /**
     * Returns the first entry with the order ID, or null when there is none or that entry is
     * cancelled; the search stops at the first match either way.
     */
    public CommunityPackSubmitRequest getRequestByTaskId(String taskId) {
        CommunityPackSubmitRequest request = null;
        lockRequests();
        for (CommunityPackSubmitRequest r : requestList) {
            if (r.singlePoi.getOrderID().equals(taskId)) {
                if (r.submitState != CommunityPackSubmitRequest.SUBMIT_STATE_CANCEL) {
                    request = r;
                }
                break;
            }
        }
        unlockRequests();

        return request;
    }

    /**
     * True only after sendToSubmitQueue and before the queue finishes or is cancelled, since both
     * of those paths reset the flags.
     */
    public boolean isSubmitting() {
        return submitting && !allDone;
    }

    /**
     * Re-sending an order ID that is already queued resets that entry to WAIT and updates its
     * network flag instead of adding a duplicate. A new entry is appended at the end, and
     * submitNext starts it only if nothing is running.
     */
    public void sendToSubmitQueue(SinglePoi singlePoi, boolean useMobileNetwork) {
        allDone = false;
        markSubmitting();
        LogUtil.d(logTag, "sendToSubmitQueue-采集点" + singlePoiForLog(singlePoi) + "即将添加到队列");

        lockRequests();
        String orderId = singlePoi.getOrderID();
        CommunityPackSubmitRequest existingRequest = null;
        for (CommunityPackSubmitRequest r : requestList) {
            if (r.singlePoi.getOrderID().equals(orderId)) {
                existingRequest = r;
                break;
            }
        }
        if (existingRequest != null) {
            existingRequest.submitState = CommunityPackSubmitRequest.SUBMIT_STATE_WAIT;
            existingRequest.useMobileNetwork = useMobileNetwork;
        } else {
            CommunityPackSubmitRequest done = new CommunityPackSubmitRequest(singlePoi);
            done.useMobileNetwork = useMobileNetwork;
            requestList.add(done);
        }
        unlockRequests();

        submitNext();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public String singlePoiForLog(SinglePoi singlePoi) {
        return (singlePoi != null ? singlePoi.getOrderID() : "");
    }

    /**
     * Lets paused requests continue over mobile data: each PAUSE entry becomes WAIT with
     * useMobileNetwork set, then submitNext starts the first one.
     */
    public void useMobileNetworkSubmitAll() {
        lockRequests();
        for (CommunityPackSubmitRequest r : requestList) {
            if (r.submitState == CommunityPackSubmitRequest.SUBMIT_STATE_PAUSE) {
                r.submitState = CommunityPackSubmitRequest.SUBMIT_STATE_WAIT;
                r.useMobileNetwork = true;
            }
        }
        unlockRequests();

        if (callback != null) {
            callback.onResumeSubmitUseMobileNetwork();
        }

        submitNext();
    }

    /**
     * 单个采集点上传转接器，用记录状态
     */
    public class SinglePoiCallbackAdapter implements InnerSubmitForSinglePoi.Callback {
        /**
         * Set when success or failure is reported for the current point and cleared in onFinish,
         * so onFinish can log a finish that came with neither.
         */
        private boolean resultReported = false;

        @Override
        public void onSinglePoiDidCheckValid(SinglePoi singlePoi) {
            callback.onCommunityPackDidCheckValid(singlePoi);
        }

        @Override
        public void onSinglePoiDidCheckInvalid(SinglePoi singlePoi) {
            callback.onCommunityPackDidCheckInvalid(singlePoi);
        }

        @Override
        public void onPhotoDidUpload(SinglePoi singlePoi, Photo photo, boolean isRetry) {
            callback.onPhotoDidUpload(singlePoi, photo, isRetry);
        }

        @Override
        public void onPhotoUploadFailed(SinglePoi singlePoi, Photo photo, boolean isRetry) {
            callback.onPhotoUploadFailed(singlePoi, photo, isRetry);
        }

        @Override
        public void onPhotoLost(SinglePoi singlePoi, Photo photo) {
            callback.onPhotoLost(singlePoi, photo);
        }

        /**
         * The entry is removed before listeners are told, so the queue no longer holds it when
         * they react.
         */
        @Override
        public void onSinglePoiDidSubmitSuccess(SinglePoi singlePoi) {
            //移除队列中已经提交成功的元素
            removeRequestByTaskId(singlePoi.getOrderID());

            callback.onSinglePoiSubmitSuccess(singlePoi);

            resultReported = true;
        }

        @Override
        public void onSinglePoiDidSubmitFailed(SinglePoi singlePoi, @InnerSubmitForSinglePoi.SubmitFailedReason int reason) {
            removeRequestByTaskId(singlePoi.getOrderID());
            callback.onSinglePoiSubmitFailed(singlePoi, reason);

            resultReported = true;
        }

        @Override
        public void onFinish(SinglePoi singlePoi) {
            // Advancing here rather than in the success or failure handlers means the next point
            // starts even when the worker ended without reporting a result.
            submitNext();

            if (!resultReported) {
                LogUtil.d(logTag, "既没有调用上传成功，也没有调用上传失败，就调用了上传结束！可能是因为取消。singlePoiId=" + singlePoiForLog(singlePoi));
            }
            resultReported = false;
        }

        @Override
        public void onAllPhotoDidUpload(SinglePoi singlePoi) {
            LogUtil.d(logTag, "所有图片都上传了," + "singlePoiId=" + singlePoiForLog(singlePoi));
        }

        /**
         * Called just before a point submits, so only that request keeps its in-flight details.
         */
        @Override
        public void onWillSubmitTask(CommunityPackSubmitRequest request) {
            resetOtherRequests(request);
        }

        @Override
        public void onNetworkChangeToMobile() {
            pauseForMobileNetwork();
        }
    }

    /**
     * Pauses both running and not-yet-started entries and detaches their workers by clearing
     * extraData. submitNext then skips them until resumeForWifi or useMobileNetworkSubmitAll sets
     * them back to WAIT.
     */
    private void pauseForMobileNetwork() {
        if (callback != null) {
            callback.onNetworkChangeToMobile();
        }

        lockRequests();
        for (CommunityPackSubmitRequest r : requestList) {
            boolean inSubmit = r.submitState == CommunityPackSubmitRequest.SUBMIT_STATE_SUBMITTING;
            boolean noBegin = r.submitState == CommunityPackSubmitRequest.SUBMIT_STATE_WAIT;
            if (inSubmit || noBegin) {
                r.submitState = CommunityPackSubmitRequest.SUBMIT_STATE_PAUSE;
                r.extraData = null;
            }
        }
        unlockRequests();
    }

    /**
     * Re-arms every paused entry and restarts the queue; unlike useMobileNetworkSubmitAll, it
     * leaves useMobileNetwork unchanged.
     */
    private void resumeForWifi() {
        if (callback != null) {
            callback.onNetworkChangeToWifi();
        }

        lockRequests();
        for (CommunityPackSubmitRequest r : requestList) {
            if (r.submitState == CommunityPackSubmitRequest.SUBMIT_STATE_PAUSE) {
                r.submitState = CommunityPackSubmitRequest.SUBMIT_STATE_WAIT;
            }
        }
        unlockRequests();

        submitNext();
    }

    private void resetSubmitState() {
        submitting = false;
        allDone = false;
    }

    /**
     * Keeps only the successful count of every other entry: an entry with successSize 4 and
     * progress 7 goes back to progress 4, with its detail list, failed list and missed count
     * cleared.
     */
    private void resetOtherRequests(CommunityPackSubmitRequest except) {
        lockRequests();
        for (CommunityPackSubmitRequest r : requestList) {
            if (r != except) {
                r.detailList = null;
                r.failedList.clear();
                r.progress = r.successSize;
                r.missedSize = 0;
            }
        }
        unlockRequests();
    }

    /**
     * Removes the last entry matching the order ID; with no match it removes null, which leaves
     * the list unchanged.
     */
    private void removeRequestByTaskId(String roadTaskID) {
        lockRequests();
        CommunityPackSubmitRequest submit = null;
        for (CommunityPackSubmitRequest r : requestList) {
            if (roadTaskID.equals(r.singlePoi.getOrderID())) {
                submit = r;
            }
        }
        requestList.remove(submit);
        unlockRequests();
    }

    /**
     * Every read or write of requestList goes through this pair, and callers unlock on each exit
     * path, including the early return in submitNext.
     */
    private void lockRequests() {
        requestLock.lock();
    }

    private void unlockRequests() {
        requestLock.unlock();
    }
}
