/*
 * Runs region collection-point submissions one at a time from a shared queue of SubmitRequest
 * objects. enqueue either adds a point or sets a matching one back to waiting, then calls
 * checkRequestList. checkRequestList picks the first waiting request, marks it submitting and
 * starts an InnerSubmitForSinglePoi with the shared SinglePoiListener. That listener removes each
 * finished point from the queue and forwards results to the one SubmitCallback. Its
 * onSubmitFinished calls checkRequestList again, so the queue advances by itself. Request states
 * are 0 waiting, 1 submitting, 2 paused and 4 cancelled, and reads and changes of requestList are
 * made while holding the fair queueLock.
 */
package lorvario.task.region.submit.inner;

import androidx.annotation.WorkerThread;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import lorvario.taskdb.database.region.entity.RegionSinglePoi;

import unnamed.Logger6;
import lorvario.taskdb.database.region.entity.RegionPhoto;
import unnamed.SubmitRequest;

/**
 * 区域包提交管理器
 */
public class RegionSubmitManager {

    public static final String TAG = "区域包提交-所有采集点";

    /**
     * A single instance is kept in the listener field and passed to every submitter, so
     * hasReported describes whichever point reported last, not each point separately.
     */
    public class SinglePoiListener implements InnerSubmitForSinglePoi.SinglePoiSubmitCallback {

        /**
         * Set when a point ends in success or failure and cleared in onSubmitFinished, which uses
         * it to log a finish that arrived with neither outcome.
         */
        public boolean hasReported = false;

        /**
         * pauseRequests first notifies onPaused, then moves every queued request in state 0 or 1
         * to state 2 and drops its submitter.
         */
        @Override
        public void onBegin() {
            //暂停队列中正在提交和等待提交的采集点
            pauseRequests();
        }


        /**
         * 单个采集点提交失败了
         */
        @Override
        public void onSubmitFailed(RegionSinglePoi poi, @InnerSubmitForSinglePoi.SubmitFailedReason int reason) {
            //将这个请求从列表删除
            removeRequest(poi.getOrderID());
            //调用提交失败的回调
            callback.onPoiSubmitFailed(poi, reason);
            // Records that an outcome was reported, so the following onSubmitFinished does not log
            // this point as unreported.
            hasReported = true;
        }

        /**
         * 上传成功一个采集点
         */
        @Override
        public void onSubmitEnd(RegionSinglePoi poi) {
            //将这个请求从列表删除
            removeRequest(poi.getOrderID());
            //调用提交成功的回调
            callback.onPoiSubmitted(poi);
            hasReported = true;
        }

        @Override
        public void onRecordUpdated(RegionSinglePoi poi) {
            // Only logs; neither the queue nor the callback is touched when a point's record is
            // updated.
            Logger6.c(TAG, "所有图片都上传了,singlePoiId=" + getPoiId(poi));
        }

        /**
         * Photo events go to the callback unchanged; apart from resetOtherRequests, the manager
         * keeps no photo progress of its own.
         */
        @Override
        public void onPhotoRemoved(RegionSinglePoi poi, RegionPhoto localPhotoEntity) {
            callback.onPhotoUploadProgress(poi, localPhotoEntity);
        }

        @Override
        public void onPhotoSubmitted(RegionSinglePoi poi, RegionPhoto photoEntity, boolean noAuth) {
            callback.onPhotoUploadDone(poi, photoEntity, noAuth);
        }

        @Override
        public void onPhotoFailed(RegionSinglePoi poi, RegionPhoto localPhotoEntity, boolean noAuth) {
            callback.onPhotoUploadError(poi, localPhotoEntity, noAuth);
        }

        /**
         * Once one request has loaded, every other queued request loses its photo list, current
         * photo, index and fail count.
         */
        @Override
        public void onRequestLoaded(SubmitRequest request) {
            //将别的请求中的已上传的图片列表信息清空
            resetOtherRequests(request);
        }

        /**
         * 采集点提交结束
         */
        @Override
        public void onSubmitFinished(RegionSinglePoi poi) {
            //检查队列中的请求，如果有的话进行提交
            checkRequestList();
            // checkRequestList has already run at this point, so the next point may have started
            // before this log line is written.
            if (!hasReported) {
                Logger6.c(TAG, "既没有调用上传成功，也没有调用上传失败，就调用了上传结束！可能是因为取消。singlePoiId=" + getPoiId(poi));
            }
            hasReported = false;
        }
    }

    /**
     * Insertion-ordered queue. checkRequestList scans it from the front, so an earlier waiting
     * point is submitted first. Requests are matched by the poi's order ID.
     */
    public final List<SubmitRequest> requestList = new LinkedList<>();

    /**
     * checkRequestList and the listener's result methods call this directly, so a callback has to
     * be set before enqueue is used.
     */
    public SubmitCallback callback;

    /**
     * The lock is fair, so blocked threads acquire it in arrival order. It is reentrant, so a
     * holder may lock again but must unlock as many times.
     */
    public ReentrantLock queueLock = new ReentrantLock(true);

    /**
     * Set by enqueue and cleared by release; together with allSubmitted it gives isActive.
     */
    public boolean running;

    /**
     * Set only when a scan in checkRequestList finds no waiting, submitting or paused request;
     * enqueue and release clear it.
     */
    public boolean allSubmitted;

    public InnerSubmitForSinglePoi.SinglePoiSubmitCallback listener = new SinglePoiListener();

    /**
     * Created when the class loads; getInstance hands out this same object.
     */
    public static RegionSubmitManager INSTANCE = new RegionSubmitManager();

    @WorkerThread
    public static RegionSubmitManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(SubmitCallback callback) {
        this.callback = callback;
    }

    /**
     * 取消全部的采集点提交
     */
    public void cancelAll() {
        Logger6.c(TAG, "cancelAll-取消所有采集点提交");
        lockQueue();
        //将所有请求的状态改为取消
        for (SubmitRequest request : requestList) {
            // State 4 also makes getRequest treat the request as absent.
            request.state = 4;
        }
        //清空请求列表
        requestList.clear();
        unlockQueue();
        // release clears both flags, so isActive turns false before the callback hears
        // onAllSubmitted.
        release();
        if (callback != null) {
            callback.onAllSubmitted();
        }
    }

    /**
     * 取消请求
     */
    public void cancelRequest(String requestId) {
        Logger6.c(TAG, "cancelRequest: " + requestId);
        lockQueue();
        Iterator<SubmitRequest> iterator = requestList.iterator();
        while (iterator.hasNext()) {
            SubmitRequest item = iterator.next();
            // Only the first request with this order ID is cancelled. The loop breaks right after
            // the removal, so the iterator never advances over the changed list.
            if (item.poi.getOrderID().equals(requestId)) {
                //将它改为取消
                item.state = 4;
                requestList.remove(item);
                break;
            }
        }
        unlockQueue();
    }

    /**
     * 检查请求列表，如果有未提交的采集点，就进行提交
     */
    public final void checkRequestList() {
        Logger6.c(TAG, "checkRequestList");
        // An empty queue counts as finished: onAllSubmitted fires and release resets the flags.
        if (requestList.size() == 0) {
            //发起全部提交完毕的回调
            callback.onAllSubmitted();
            release();
            return;
        }
        lockQueue();
        Iterator<SubmitRequest> iterator = requestList.iterator();
        // scanFinish stays true only if no request is waiting, submitting or paused. With states
        // [2, 0, 0], the second request is marked 1 and started. With [2, 2], nothing starts until
        // resumePaused. With [1, 0], the scan returns at the first item.
        boolean scanFinish = true;
        SubmitRequest needSubmit = null;
        while (iterator.hasNext()) {
            SubmitRequest item = iterator.next();
            //1：提交中，0：等待提交，2：暂停
            if (item.state == 1) {
                Logger6.c(TAG, "有采集点正在提交中，结束本次遍历");
                unlockQueue();
                return;
            } else if (item.state == 0) {
                Logger6.c(TAG, "遍历到一个等待提交的采集点");
                item.state = 1;
                needSubmit = item;
                scanFinish = false;
                break;
            } else if (item.state == 2) {
                Logger6.c(TAG, "遍历到有暂停的任务");
                scanFinish = false;
            }
        }
        unlockQueue();

        if (scanFinish) {
            allSubmitted = true;
            Logger6.c(TAG, "checkRequestList->所有采集点都提交完成");
            callback.onAllSubmitted();
            release();
        } else {
            // needSubmit is null when the scan found only paused requests; those wait for
            // resumePaused.
            if (needSubmit != null) {
                needSubmit.state = 1;
                // A request that still holds a submitter is not started again here. pauseRequests
                // sets submitter to null, so a paused-then-resumed request gets a fresh
                // InnerSubmitForSinglePoi.
                if (needSubmit.submitter == null) {
                    //创建提交类，然后提交
                    needSubmit.submitter = new InnerSubmitForSinglePoi(listener, needSubmit);
                    needSubmit.submitter.startSubmit();
                }
            }
        }
    }

    /**
     * 释放资源
     */
    public final void release() {
        Logger6.c(TAG, "release");
        // Clearing both flags makes isActive return false until the next enqueue.
        running = false;
        allSubmitted = false;
    }

    /**
     * 重置其他采集点的待提交图片列表、已上传成功的图片列表、失败次数、上传指针index
     *
     * @param ignore 要忽略的请求，不重置它
     */
    public final void resetOtherRequests(SubmitRequest ignore) {
        lockQueue();
        for (SubmitRequest item : requestList) {
            // This compares object identity, not order IDs, so only the exact request passed in
            // keeps its progress.
            if (item != ignore) {
                //重置它
                item.currentPhoto = null;
                item.photos.clear();
                // For example, a request with photoCount 5 ends up with uploadIndex 5, an empty
                // photos list, no currentPhoto and failCount 0.
                item.uploadIndex = item.photoCount;
                item.failCount = 0;
            }
        }
        unlockQueue();
    }

    /**
     * 将指定采集点移出队列
     */
    public final void removeRequest(String poiId) {
        lockQueue();
        SubmitRequest needRemove = null;
        // The loop has no break, so if several requests share an ID the last one is removed. With
        // no match, remove(null) finds nothing and the list is unchanged.
        for (SubmitRequest item : requestList) {
            if (poiId.equals(item.poi.getOrderID())) {
                needRemove = item;
            }
        }
        requestList.remove(needRemove);
        unlockQueue();
    }

    /**
     * 暂停正在提交的采集点
     */
    public final void pauseRequests() {
        // The callback hears onPaused before the lock is taken, while the states still read 0 or
        // 1.
        if (callback != null) {
            callback.onPaused();
        }
        lockQueue();
        for (SubmitRequest item : requestList) {
            boolean isSubmitting = item.state == 1;
            boolean isWaiting = item.state == 0;
            //如果它是正在提交的采集点或等待的采集点，就暂停
            if (isSubmitting || isWaiting) {
                item.state = 2;
                //停止上传
                item.submitter = null;
            }
        }
        unlockQueue();
    }

    /**
     * 重新开始暂停的采集点
     */
    public void resumePaused() {
        lockQueue();
        for (SubmitRequest item : requestList) {
            if (item.state == 2) {
                // Every paused request goes back to waiting with retrying set, and the
                // checkRequestList call below starts the first of them.
                item.state = 0;
                item.retrying = true;
            }
        }
        unlockQueue();
        if (callback != null) {
            callback.onResumed();
        }

        checkRequestList();
    }

    /**
     * 这判断，正在提交中或者等待提交
     */
    public boolean isActive() {
        // True from enqueue until release runs or a scan finds nothing left to do.
        return running && !allSubmitted;
    }

    public SubmitRequest getRequest(String poiId) {
        lockQueue();
        for (SubmitRequest item : requestList) {
            if (item.poi.getOrderID().equals(poiId)) {
                // A cancelled match ends the search with null, even if a later request has the
                // same ID; each return path unlocks first.
                if (item.state != 4) {
                    unlockQueue();
                    return item;
                }
                break;
            }
        }
        unlockQueue();
        return null;
    }

    /**
     * Each lockQueue call in this class is paired with unlockQueue on every return path of its
     * method.
     */
    public final void lockQueue() {
        queueLock.lock();
    }

    public final void unlockQueue() {
        queueLock.unlock();
    }

    /**
     * 将单点任务丢到队列中提交，retrying：重试时设为true
     */
    public void enqueue(RegionSinglePoi poi, boolean retrying) {
        // The flags are set before the lock is taken, so isActive already reads true while the
        // point is still being queued.
        allSubmitted = false;
        running = true;
        Logger6.c(TAG, "sendToSubmitQueue-采集点" + getPoiId(poi) + "即将添加到队列");
        lockQueue();
        String poiId = poi.getOrderID();
        SubmitRequest exist = null;
        for (SubmitRequest item : requestList) {
            if (item.poi.getOrderID().equals(poiId)) {
                exist = item;
                break;
            }
        }
        // A request with the same order ID is reused rather than duplicated. It returns to waiting
        // with the new retrying flag and keeps its submitter, so checkRequestList starts it only
        // if that submitter is null.
        if (exist != null) {
            Logger6.c(TAG, "发现相同的提交任务，置为等待。");
            exist.state = 0;
            exist.retrying = retrying;
            unlockQueue();
            checkRequestList();
            return;
        }
        Logger6.c(TAG, "添加到队列中");
        SubmitRequest request = new SubmitRequest(poi);
        request.retrying = retrying;
        requestList.add(request);
        unlockQueue();

        checkRequestList();
    }

    public String getPoiId(RegionSinglePoi poi) {
        // Used in log lines; a null poi gives an empty ID instead of throwing.
        return poi != null ? poi.getOrderID() : "";
    }

    /**
     * Receiver of queue and photo results; setCallback keeps exactly one at a time.
     */
    public interface SubmitCallback {

        /**
         * 单个采集点提交失败了
         */
        void onPoiSubmitFailed(RegionSinglePoi poi, @InnerSubmitForSinglePoi.SubmitFailedReason int reason);

        void onPoiSubmitted(RegionSinglePoi poi);

        void onAllSubmitted();

        void onPhotoUploadProgress(RegionSinglePoi poi, RegionPhoto localPhotoEntity);

        void onPhotoUploadDone(RegionSinglePoi poi, RegionPhoto photoEntity, boolean noAuth);

        void onPhotoUploadError(RegionSinglePoi poi, RegionPhoto localPhotoEntity, boolean noAuth);

        /**
         * 所有采集点提交队列都暂停了
         */
        void onPaused();

        /**
         * 所有采集点已经恢复提交
         */
        void onResumed();

        void onCancelled();

        void onQueueIdle();
    }

}
