/*
 * Keeps one shared queue of per-point submit requests and runs them one at a time. Requests move
 * through numeric states (0 waiting, 1 submitting, 2 paused or failed, 4 cancelled), and a fair
 * lock guards them. submitNext hands the first waiting request to an InnerSubmitForSinglePoi that
 * uses the shared callback. That callback removes finished requests, forwards progress to the
 * listener and calls submitNext again, so each finished point pulls in the next one. The public
 * methods pause, resume, retry, cancel or add requests, and most of them then call submitNext.
 */
package lorvario.task.aoi.pkg.submit.inner;

import androidx.annotation.WorkerThread;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

import unnamed.PoiSubmitRequest;
import unnamed.Logger6;

public class SubmitQueue {

    public final static String LOG_TAG = "区域包提交-所有采集点";
    /**
     * Set by markStarted and cleared by resetFlags; isRunning reads it together with finished.
     */
    public boolean started;
    /**
     * Set only when submitNext finds no request in state 0, 1 or 2; enqueue clears it, so new work
     * makes the queue count as running again.
     */
    public boolean finished;

    /**
     * Receives queue-level events and the per-point and per-photo results that QueueSubmitCallback
     * forwards. submitNext and the callback call it directly, so it must be set before work is
     * enqueued.
     */
    public interface SubmitListener {

        // 取消的时候调用
        void onCancel();

        void onStart();

        // 恢复上传的时候调用
        void onResume();

        // 重试的时候调用
        void onRetry();

        void onFinished();

        void onPoiStopped(SinglePoi singlePoi);

        void onPoiFailed(SinglePoi singlePoi, @InnerSubmitForSinglePoi.SubmitFailedReason int reason);

        void onPoiSucceeded(SinglePoi singlePoi);

        void onPoiUploadEnded(SinglePoi singlePoi);

        void onPhotoUploaded(SinglePoi singPoi, Photo photo, boolean success);

        void onPhotoFailed(SinglePoi singlePoi, Photo photo);

        void onPhotoChecked(SinglePoi singlePoi, Photo photo, boolean passed);

    }

    public SubmitListener listener;

    /**
     * One callback instance serves every submitter, so its reported flag carries across
     * submissions.
     */
    public InnerSubmitForSinglePoi.SubmitCallback callback = new QueueSubmitCallback();

    // 状态：0 等待提交，1 提交中，2 暂停或失败，4 已取消
    public final List<PoiSubmitRequest> pending = new LinkedList<>();

    /**
     * Fair lock over pending and the request states; callers release it before they call
     * submitNext or the listener.
     */
    public ReentrantLock lock = new ReentrantLock(true);

    public static SubmitQueue INSTANCE = new SubmitQueue();


    @WorkerThread
    public static SubmitQueue getInstance() {
        return INSTANCE;
    }

    // 获取所有暂停、失败的采集点继续提交
    public void resumeFailed() {
        // Paused or failed requests go back to waiting and are flagged as retries.
        lockQueue();
        for (PoiSubmitRequest scs : pending) {
            if (scs.state == 2) {
                scs.state = 0;
                scs.retry = true;
            }
        }
        unlockQueue();
        // Copied to a local so that the null check and the call use the same reference.
        SubmitListener listener = this.listener;
        if (listener != null)
            listener.onResume();

        // Starts the first resumed request unless another request is already submitting.
        submitNext();
    }

    //全部取消
    public void stopAll() {
        lockQueue();
        for (PoiSubmitRequest scs : pending) {
            // Each request is marked cancelled before the list is emptied, so any reference kept
            // elsewhere carries state 4.
            scs.state = 4;
        }
        pending.clear();
        unlockQueue();
        resetFlags();
        SubmitListener listener = this.listener;
        if (listener != null)
            listener.onFinished();
    }


    //根据id找到要取消的采集点，将他取消并且移除。
    public void cancelItem(String singlePoiId) {
        lockQueue();
        for (PoiSubmitRequest scs : pending) {
            // Returns right after the removal, so the loop never moves on over the changed list;
            // only the first request with that order id is removed.
            if (scs.singlePoi.getOrderId().equals(singlePoiId)) {
                scs.state = 4;
                pending.remove(scs);
                unlockQueue();
                return;
            }
        }
        unlockQueue();
    }


    //提交下一个。
    // 如果有等待上传的采集点，直接提交
    // 否则，如果没有暂停或失败的，就通知全部完成

    public final void submitNext() {
        // An empty queue reports finished at once, without taking the lock.
        if (pending.size() == 0) {
            listener.onFinished();
            resetFlags();
            return;
        }
        lockQueue();
        boolean success = true;
        PoiSubmitRequest requestPeek = null;
        for (PoiSubmitRequest request : pending) {
            // Only one request may submit at a time, so an entry already in state 1 means nothing
            // new starts.
            if (request.state == 1) {
                unlockQueue();
                return;
            }
            if (request.state == 0) {
                success = false;
                requestPeek = request;
                request.state = 1;
                break;
            }
            // Paused or failed requests keep the queue from counting as finished even when none is
            // waiting. For example, states [2, 4] give success false and no request to start, so
            // the method just returns.
            if (request.state == 2) {
                success = false;
            }
        }

        unlockQueue();
        // success stays true only when no request is in state 0, 1 or 2, for example when every
        // request is cancelled.
        if (success) {
            finished = true;
            Logger6.log(LOG_TAG, "checkRequestList->所有采集点都提交完成");
            listener.onFinished();
            resetFlags();
            return;
        }
        if (requestPeek != null) {
            requestPeek.state = 1;
            // A request that already has a submitter is not restarted. cancelUnfinished clears
            // submitter, so a paused request gets a fresh InnerSubmitForSinglePoi when it runs
            // again.
            if (requestPeek.submitter == null) {
                InnerSubmitForSinglePoi runnable = new InnerSubmitForSinglePoi(callback, requestPeek);
                requestPeek.submitter = runnable;
                runnable.startSubmit();
            }
        }
    }


    // 根据id找到对应的采集点信息
    public PoiSubmitRequest findItem(String submitId) {
        lockQueue();
        for (PoiSubmitRequest scs : pending) {
            if (scs.singlePoi.getOrderId().equals(submitId)) {
                // A cancelled match ends the search and returns null instead of looking for a
                // later duplicate.
                if (scs.state == 4) break;
                unlockQueue();
                return scs;
            }
        }
        unlockQueue();
        return null;
    }

    //标记开始提交
    public final void markStarted() {
        if (started) {
            return;
        }
        started = true;
    }

    /**
     * True from markStarted until submitNext finds everything done; resetFlags also makes it
     * false.
     */
    public boolean isRunning() {
        return started && !finished;
    }

    // 队列加锁
    public final void lockQueue() {
        lock.lock();
    }


    // 取消队列时，把等待中和提交中的采集点的状态设为暂停
    public final void cancelUnfinished() {
        // The listener hears about the cancel before any state changes.
        SubmitListener listener = this.listener;
        if (listener != null)
            listener.onCancel();
        lockQueue();
        for (PoiSubmitRequest scs : pending) {
            // Only waiting and submitting requests become paused; failed (2) and cancelled (4)
            // requests are left as they are.
            boolean submitting = scs.state == 1;
            boolean waiting = scs.state == 0;
            if (!submitting && !waiting) {
                continue;
            }
            scs.state = 2;
            scs.submitter = null;
        }
        unlockQueue();
    }


    // 重试
    public final void retryFailed(){
        // Unlike resumeFailed, this notifies the listener first and leaves each request's retry
        // flag unchanged.
        SubmitListener listener = this.listener;
        if (listener != null) listener.onRetry();
        lockQueue();
        for (PoiSubmitRequest scs : pending) {
            if (scs.state == 2) {
                scs.state = 0;
            }
        }
        unlockQueue();
        submitNext();
    }

    //重置所有状态
    public final void resetFlags() {
        started = false;
        finished = false;
    }

    //把其他的采集点的提交数据全部重置
    public final void resetOthers(PoiSubmitRequest currentSubmit) {
        lockQueue();
        // Every other request drops its cached result and items and returns to its full count; for
        // example, remaining 2 out of total 5 becomes 5, and progress becomes 0.
        for (PoiSubmitRequest check : pending) {
            if (check != currentSubmit) {
                check.cachedResult = null;
                check.cachedItems.clear();
                check.remaining = check.total;
                check.progress = 0;
            }
        }
        unlockQueue();
    }

    //删除一个采集点
    public final void removeItem(String singleId) {
        lockQueue();
        PoiSubmitRequest scs = null;

        // The scan keeps going after a match, so with duplicate ids the last match is the one
        // removed.
        for (PoiSubmitRequest check : pending) {
            if (singleId.equals(check.singlePoi.getOrderId())) {
                scs = check;
            }
        }
        pending.remove(scs);
        unlockQueue();
    }


    //添加单个采集点进入队列
    public void enqueue(SinglePoi singlePoi, boolean retry) {
        finished = false;
        String singleId = poiIdOf(singlePoi);
        Logger6.log(LOG_TAG, "sendToSubmitQueue-采集点" + singleId + "即将添加到队列");
        lockQueue();
        String singlePoiId = singlePoi.getOrderId();
        // A point that is already queued is reset to waiting rather than added twice, which keeps
        // one request per order id.
        for (PoiSubmitRequest scs : pending) {
            if (!scs.singlePoi.getOrderId().equals(singlePoiId)) {
                continue;
            }
            scs.state = 0;
            scs.retry = retry;
            unlockQueue();
            submitNext();
            return;
        }
        PoiSubmitRequest scs = new PoiSubmitRequest(singlePoi);
        scs.retry = retry;
        pending.add(scs);
        unlockQueue();
        submitNext();
    }

    public void setListener(SubmitListener l) {
        listener = l;
    }

    public String poiIdOf(SinglePoi poi) {
        return poi != null ? poi.getOrderId() : "";
    }

    public final void unlockQueue() {
        lock.unlock();
    }

    public class QueueSubmitCallback implements InnerSubmitForSinglePoi.SubmitCallback {

        /**
         * Set when success or failure is reported, then checked and cleared in onSubmitFinished,
         * so a finish with neither report gets logged as a likely cancel.
         */
        public boolean reported = false;

        @Override
        public void onSubmitStart(SinglePoi poi) {
            listener.onPoiStopped(poi);
        }

        @Override
        public void onRequestUpdated(PoiSubmitRequest updated) {
            resetOthers(updated);
        }

        @Override
        public void onSubmitFinished(SinglePoi poi) {
            // Chains the queue so that each finished point starts the next one.
            submitNext();
            if (!reported) {
                Logger6.log(LOG_TAG, "既没有调用上传成功，也没有调用上传失败，就调用了上传结束！可能是因为取消。singlePoiId=" + poiIdOf(poi));
            }
            reported = false;
        }

        @Override
        public void onSubmitReset() {
            cancelUnfinished();
        }

        @Override
        public void onSubmitSuccess(SinglePoi poi) {
            // The request is removed before the listener hears, so listener code sees the queue
            // without this point.
            removeItem(poi.getOrderId());
            listener.onPoiSucceeded(poi);
            reported = true;
        }

        @Override
        public void onSubmitFailed(SinglePoi poi, @InnerSubmitForSinglePoi.SubmitFailedReason int reason) {
            removeItem(poi.getOrderId());
            listener.onPoiFailed(poi, reason);
            reported = true;
        }

        @Override
        public void onPoiChecked(SinglePoi poi) {
            Logger6.log(LOG_TAG, "所有图片都上传了,singlePoiId=" + poiIdOf(poi));
        }

        @Override
        public void onCheckInvalid(SinglePoi poi) {
            listener.onPoiUploadEnded(poi);
        }

        @Override
        public void onPhotoSuccess(SinglePoi singlePoi, Photo photo, boolean passed) {
            listener.onPhotoChecked(singlePoi, photo, passed);
        }

        @Override
        public void onPhotoFailed(SinglePoi singlePoi, Photo photo, boolean invalid) {
            listener.onPhotoUploaded(singlePoi, photo, invalid);
        }

        @Override
        public void onPhotoNotFound(SinglePoi singlePoi, Photo photo) {
            listener.onPhotoFailed(singlePoi, photo);

        }
    }
}
