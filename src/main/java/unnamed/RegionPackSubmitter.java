/*
 * Queues region package ids and submits them one at a time on a single named worker thread.
 * dispatchNextPackage takes the head of pendingPackageIds, loads that package from the database
 * and hands its points that still have photos to upload to RegionSubmitManager.
 * PhotoUploadListener receives that manager's photo and point events, updates uploadProgress and
 * failReasons, and when every point has ended it either sends a package-level finish request
 * through the router or fails the package. Either outcome records a PackSubmitResult and notifies
 * statusTracker; onPackageFinished then resets the per-package state and dispatches the next id.
 * Once the queue is empty, the collected results go out through notifyAllFinished. Most reads and
 * writes of the shared state are routed onto the worker thread through runOnWorker.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import lorvario.task.region.submit.inner.InnerSubmitForSinglePoi;
import lorvario.task.region.submit.inner.RegionSubmitManager;
import lorvario.task.region.submit.model.entity.RegionPackSubmitResultFailReason;
import lorvario.taskdb.database.region.RegionDatabase;
import lorvario.taskdb.database.region.entity.RegionPack;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;

/**
 * Package-level submitter: one package is current at a time, and all later packages wait in
 * pendingPackageIds until the current one reaches onPackageSubmitSuccess or onPackageSubmitFailed.
 */
public class RegionPackSubmitter implements RegionSubmitter {
    public static final String LOG_TAG = "区域包提交-包级";
    public static final String THREAD_NAME = "区域包提交线程";

    /**
     * Core and maximum size are both 1 and the queue is unbounded, so tasks run one after another
     * in submission order on one thread. The 30-second keep-alive only applies to threads above
     * the core size, so that thread stays alive and keeps the name given by the constructor's
     * first task.
     */
    public ThreadPoolExecutor executor;

    /**
     * Recognises the worker by its thread name alone, so this is false on every thread until
     * setWorkerThreadName has run on the pool thread.
     */
    public final boolean isWorkerThread() {
        return THREAD_NAME.equals(Thread.currentThread().getName());
    }

    /**
     * Code already on the worker runs the runnable inline, so nested calls such as
     * onPackageSubmitFailed -> onPackageFinished -> dispatchNextPackage finish synchronously
     * instead of queuing behind other tasks. Other threads, such as the router callback in
     * handleSubmitResult, have the runnable queued instead.
     */
    public final void runOnWorker(Runnable runnable) {
        executor.getQueue().size();
        if (isWorkerThread()) {
            runnable.run();
        } else {
            executor.execute(runnable);
        }
    }

    /**
     * Closes the current package whether it succeeded, failed or was never found, then starts the
     * next one.
     */
    public final void onPackageFinished() {
        if (NetworkUtil2.isNetworkConnected(AppContext.getAppContext())) {
            Logger6.log(LOG_TAG, "网络连接中");
        } else {
            Logger6.log(LOG_TAG, "网络断开了");
        }
        if (currentPackage != null) {
            Logger6.log(LOG_TAG, "onPackageDidSubmitFinish->区域包 " + currentPackage.getId() + " 提交结束！");
        } else {
            Logger6.log(LOG_TAG, "onPackageDidSubmitFinish->mCurrentPackageModel == null" + describeCurrentPackage());
        }
        // currentPackage must be null before dispatchNextPackage runs, because dispatch returns
        // early while any package is current.
        currentPackage = null;
        uploadProgress.reset();
        // A new set and a new result object are created rather than cleared, because the previous
        // currentResult, already stored in submitResults, still holds the old failReasons set;
        // clearing it would empty the stored result.
        failReasons = new HashSet<>();
        currentResult = new PackSubmitResult();
        cancelRequested = false;
        dispatchNextPackage();
    }

    @WorkerThread
    public final void dispatchNextPackage() {
        if (!isWorkerThread()) {
            runOnWorker(this::dispatchNextPackage);
            return;
        }
        // Packages added while one is in flight only wait in the queue; the finish of the current
        // package dispatches them later.
        if (currentPackage != null) {
            Logger6.log(LOG_TAG, "当前有区域包正在提交……" + describeCurrentPackage());
            return;
        }
        // This runs each time a package finishes and nothing is left queued, so notifyAllFinished
        // receives every result collected since the last time the queue emptied, and the list then
        // starts afresh.
        if (pendingPackageIds.size() == 0) {
            Logger6.log(LOG_TAG, "待上传队列为空, 通知监听者所有院内包提交完成！ " + describeCurrentPackage());
            statusTracker.notifyAllFinished(submitResults);
            submitResults = new LinkedList<>();
            return;
        }
        final String pkgTaskId = pendingPackageIds.get(0);
        //从数据库获取包数据
        ensurePackageDao();
        currentPackage = packageDao.getPack(pkgTaskId);
        // With currentPackage still null, onPackageSubmitFailed takes its null branch and calls
        // onPackageFinished, which dispatches the following id; a run of missing ids recurses one
        // level per id on the worker.
        if (currentPackage == null) {
            Logger6.log(LOG_TAG, "找不到包ID = " + pkgTaskId + " 的包数据");
            failReasons.add(RegionPackSubmitResultFailReason.PACKAGE_NOT_FOUND);
            pendingPackageIds.remove(pkgTaskId);
            onPackageSubmitFailed();
            return;
        }
        // The isResubmit argument of enqueuePackage only chooses the queue position; this field is
        // set to false for each dispatched package before submitPackage passes it to the manager.
        isResubmit = false;
        // The id leaves the queue before submission; from here on, isSubmitting and
        // containsPackage find it through currentPackage.
        pendingPackageIds.remove(pkgTaskId);
        BusinessTrackLogger.logSubmitStart(pkgTaskId);
        submitPackage(pkgTaskId);
    }

    /**
     * A resubmission goes to index 0 and is dispatched next, ahead of earlier normal submissions,
     * which are appended. An id already in the list is not rejected, so it can be queued twice.
     */
    private void enqueuePackage(boolean isResubmit, String pkgTaskId) {
        if (isResubmit) {
            Logger6.log(LOG_TAG, "图片丢失后的重新提交");
            pendingPackageIds.add(0, pkgTaskId);
        } else {
            Logger6.log(LOG_TAG, "正常提交");
            // 添加到最末尾
            pendingPackageIds.add(pkgTaskId);
        }
        statusTracker.updateState(pkgTaskId, 1);
        dispatchNextPackage();
    }

    /**
     * Runs for a missing package, a package with no points, points still unsubmitted, a failed or
     * rejected finish request, failed points, or cancellation. The failure message is stored
     * first, so it exists before listeners are told.
     */
    @WorkerThread
    public final void onPackageSubmitFailed() {
        saveFailureReasons(currentPackage, failReasons);
        if (currentPackage != null && currentPackage.getId() != null) {
            statusTracker.updateState(currentPackage.getId(), 0);
        }

        // A null package has nothing to report, so no result is recorded; the method only resets
        // and moves on.
        if (currentPackage == null) {
            Logger6.log(LOG_TAG, "mCurrentPackageModel 为空 " + describeCurrentPackage());
            onPackageFinished();
            return;
        }
        Logger6.log(LOG_TAG, "onPkgSubmitFailed->" + describeCurrentPackage());
        // cancelRequested is set only by cancelPackage for the current package. For example, after
        // cancelSubmit on the running package, the manager's later failure events end here and
        // listeners get notifyCanceled instead of notifyFailed.
        if (!cancelRequested) {
            Logger6.log(LOG_TAG, "区域包提交失败！" + describeCurrentPackage());
            statusTracker.notifyFailed(currentPackage, failReasons);
        } else {
            Logger6.log(LOG_TAG, "区域包取消提交！" + describeCurrentPackage());
            statusTracker.notifyCanceled(currentPackage, failReasons);
        }
        // message takes the package name and packName takes its id; both counters come from
        // uploadProgress before onPackageFinished resets it.
        currentResult.success = false;
        currentResult.message = currentPackage.getName();
        currentResult.packName = currentPackage.getId();
        currentResult.successCount = uploadProgress.successCount;
        currentResult.failCount = uploadProgress.failedCount;
        currentResult.failReasons = failReasons;
        submitResults.add(currentResult);
        Logger6.log(LOG_TAG, "开始下一次轮询" + describeCurrentPackage());
        onPackageFinished();
    }

    @WorkerThread
    public final void onPackageSubmitSuccess() {
        Logger6.log(LOG_TAG, "onPkgSubmitSuccess->区域包提交成功！" + describeCurrentPackage());
        ToastUtils.show("任务提交成功");
        if (currentPackage == null) {
            Logger6.log(LOG_TAG, "正常情况不可能执行到这里！Code 673" + describeCurrentPackage());
            onPackageFinished();
            return;
        }
        String packageId = currentPackage.getId();
        deleteLocalPictures(packageId);
        // A local variable shadows the packageDao field here; the package row is read again so
        // that it can be deleted.
        PackageDao packageDao = RegionDatabase.getInstance().getPackageDao();
        packageDao.delete(packageDao.getPack(packageId));

        // currentPackage is still set here because only onPackageFinished clears it, so every use
        // of it must stay above that final call.
        statusTracker.notifySuccess(currentPackage);
        currentResult.success = true;
        currentResult.message = currentPackage.getName();
        currentResult.packName = currentPackage.getId();
        currentResult.successCount = uploadProgress.successCount;
        currentResult.failCount = uploadProgress.failedCount;
        currentResult.failReasons = failReasons;
        submitResults.add(currentResult);
        Logger6.log(LOG_TAG, "提交下一个院内包" + describeCurrentPackage());
        BusinessTrackLogger.logSubmitSuccess(packageId);
        onPackageFinished();
    }

    /**
     * For each point of the package, deletes each photo file, then the photo row, then the point
     * row. A null point list ends the method. A point whose photo list is null is skipped and
     * keeps its row.
     */
    public final void deleteLocalPictures(String packageId) {
        ensureSinglePoiDao();
        ensurePictureDao();
        List<RegionSinglePoi> singlePoiList = singlePoiDao.getByPackageId(packageId);
        if (singlePoiList == null) {
            return;
        }
        for (RegionSinglePoi singlePoi : singlePoiList) {
            List<PhotoEntity> pictureList = pictureDao.getPhotos(singlePoi.getId());
            if (pictureList == null) {
                Logger6.log(LOG_TAG, "区域包图片列表不为空" +
                        describeCurrentPackage());
                continue;
            }
            for (PhotoEntity photoEntity : pictureList) {
                try {
                    // A null path makes the File constructor throw NullPointerException; the catch
                    // logs it and the finally block still deletes the photo row.
                    File pictureFile = new File(photoEntity.getPath());
                    if (pictureFile.exists()) {
                        Logger6.log(LOG_TAG, "区域包图片还存在,file->" + pictureFile.getAbsolutePath() + describeCurrentPackage());
                        pictureFile.delete();
                    } else {
                        Logger6.log(LOG_TAG, "区域包图片不存在了" + describeCurrentPackage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger6.log(LOG_TAG, "区域包图片删除出现了异常" + describeCurrentPackage());
                } finally {
                    //不论图片是否存在，都将其数据库图片表项删除
                    pictureDao.deletePhoto(photoEntity.getId());
                }
            }
            //删除完一个院内包的图片后，将数据库中该院内包删除。
            singlePoiDao.deleteById(singlePoi.getId());
        }
    }

    /**
     * Marks the state, drops the id from the queue and logs the stop. Only when the id is the
     * current package is the manager told to cancel everything in flight; the failure path that
     * follows then reports a cancellation. A queued id is simply removed and never dispatched.
     */
    public final void cancelPackage(String packageId) {
        //修改当前院内包状态为取消
        statusTracker.updateState(packageId, 3);
        //从等待队列中删除该院内包
        pendingPackageIds.remove(packageId);
        BusinessTrackLogger.logSubmitStopped(packageId, "主动取消");
        // String.equals is used, so a matching id held in a different String object still counts
        // as the current package.
        if (currentPackage != null && currentPackage.getId().equals(packageId)) {
            cancelRequested = true;
            RegionSubmitManager.getInstance().cancelAll();
        }
    }

    private void cancelAll() {
        // Iterates over a copy because cancelPackage removes entries from pendingPackageIds;
        // looping over the Vector itself while removing would throw
        // ConcurrentModificationException.
        for (String packageId : new LinkedList<>(pendingPackageIds)) {
            cancelPackage(packageId);
        }
        // The current package is cancelled last, after the queue is emptied, so its failure path
        // finds nothing left to dispatch.
        if (currentPackage != null) {
            cancelPackage(currentPackage.getId());
        }
    }

    private void doCancelPackage(final String packageId) {
        cancelPackage(packageId);
    }

    @WorkerThread
    public final void submitPackage(String packageId) {
        ensurePackageDao();
        ensureSinglePoiDao();
        RegionPack packModel = packageDao.getPack(packageId);
        List<RegionSinglePoi> singlePoiList = singlePoiDao.getByPackageId(packageId);
        if (packModel == null) {
            return;
        }
        if (singlePoiList == null) {
            return;
        }
        // A package with no points at all fails at once with NOT_FOUND_ANY_YARD.
        if (singlePoiList.size() == 0) {
            failReasons.add(RegionPackSubmitResultFailReason.NOT_FOUND_ANY_YARD);
            onPackageSubmitFailed();
            return;
        }
        //过滤掉点已经提交到审核了的，或者已经提交过的
        List<RegionSinglePoi> needSubmitSinglePoiList = filterNeedUpload(singlePoiList);
        //已经过滤成功了，所有院内包已经都提交了
        if (needSubmitSinglePoiList.size() == 0) {
            requestPackageFinish();
            return;
        }
        //统计所有需要上传的照片数量
        uploadProgress.totalCount = countPicturesToUpload(needSubmitSinglePoiList);
        if (needSubmitSinglePoiList.size() == 0) {
            requestPackageFinish();
            return;
        }
        // State 2 is recorded before the points are handed off; the manager's events then drive
        // onAllFinished.
        statusTracker.updateState(packageId, 2);

        RegionSubmitManager manager = RegionSubmitManager.getInstance();
        for (RegionSinglePoi singlePoi : needSubmitSinglePoiList) {
            manager.submit(singlePoi, isResubmit);
        }
    }

    @WorkerThread
    public final void requestPackageFinish() {
        Logger6.log(LOG_TAG, "即将发送包级 finish 请求" + describeCurrentPackage());
        if (currentPackage == null) {
            Logger6.log(LOG_TAG, "发送包级 finish 请求时，mCurrentPackageModel == null！" + describeCurrentPackage());
            failReasons.add(RegionPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
            onPackageSubmitFailed();
            return;
        }
        final String packageId = currentPackage.getId();
        //检查数据表中是否有没提交的院内
        SinglePoiDao packDao = RegionDatabase.getInstance().getSinglePoiDao();
        // This list is not null-checked; filterNeedUpload would throw on a null list.
        List<RegionSinglePoi> unSubmitSinglePoiData = packDao.getByPackageId(packageId);
        unSubmitSinglePoiData = filterNeedUpload(unSubmitSinglePoiData);
        boolean hasUnSubmitSinglePoi = false;
        // The list is already filtered by needsUpload, so its first element normally sets the
        // flag; the second call only queries the photo count again.
        if (!unSubmitSinglePoiData.isEmpty()) {
            for (RegionSinglePoi singlePoi : unSubmitSinglePoiData) {
                Logger6.log(LOG_TAG, "再次检查,单点状态" + singlePoi.getSubmitState());
                if (needsUpload(singlePoi)) {
                    hasUnSubmitSinglePoi = true;
                    Logger6.log(LOG_TAG, "院内 " + singlePoi.getId() + " 没有提交成功！当前 SubmitState = "
                            + singlePoi.getSubmitState());
                    break;
                }
            }
        }
        // Any point still needing upload blocks the finish request and fails the package with
        // YARD_PACK_SURPLUS.
        if (hasUnSubmitSinglePoi) {
            Logger6.log(LOG_TAG, "院内包 " + packageId + " 下还有没有提交成功的院内，放弃发起包级Finish请求！");
            failReasons.add(RegionPackSubmitResultFailReason.YARD_PACK_SURPLUS);
            onPackageSubmitFailed();
            return;
        }

        Map<String, String> params = new HashMap<>(1);
        params.put("pkgOrderId", packageId);
        // The call is asynchronous and its callback may arrive on another thread, so
        // handleSubmitResult moves each outcome back onto the worker through runOnWorker.
        LogicRouter.asynExecute("区域包任务.提交操作.区域包总任务提交", params, state -> handleSubmitResult(state));
    }

    /**
     * A success with data goes through the SubmitResponse checks. A non-empty failedTaskIds list,
     * for example two ids, shows one toast with both ids joined by a comma and fails the package.
     * A failure result also fails it. A result that is neither success nor failure starts no step,
     * and the package stays current.
     */
    public final void handleSubmitResult(LogicResult result) {
        if (result.isSuccess()) {
            if (result.data == null) {
                failReasons.add(RegionPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
                runOnWorker(this::onPackageSubmitFailed);
                return;
            }
            // The cast throws ClassCastException if the router returns data of another type.
            SubmitResponse res = (SubmitResponse) result.data;
            if (res == null) {
                failReasons.add(RegionPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
                runOnWorker(this::onPackageSubmitFailed);
                return;
            }
            //处理错误数据
            if (res.failedTaskIds != null && res.failedTaskIds.size() > 0) {
                String errorPartitionsJoined = StringNumberUtils.joinWithComma(res.failedTaskIds);
                ToastUtils.show(String.format("任务%s提交失败，请提交重试！",
                        errorPartitionsJoined));
                failReasons.add(RegionPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
                runOnWorker(this::onPackageSubmitFailed);
                return;
            }
            runOnWorker(this::onPackageSubmitSuccess);
        } else if (result.isFailure()) {
            failReasons.add(RegionPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
            runOnWorker(this::onPackageSubmitFailed);
        }
    }

    /**
     * The constructor already sets packageDao and singlePoiDao; these lazy getters matter most for
     * pictureDao, which the constructor leaves null.
     */
    public final void ensurePackageDao() {
        if (packageDao == null) {
            packageDao = RegionDatabase.getInstance().getPackageDao();
        }
    }

    public final void ensureSinglePoiDao() {
        if (singlePoiDao == null) {
            singlePoiDao = RegionDatabase.getInstance().getSinglePoiDao();
        }
    }

    public final void ensurePictureDao() {
        if (pictureDao == null) {
            pictureDao = RegionDatabase.getInstance().getPhotoDao();
        }
    }

    @NonNull
    public final List<RegionSinglePoi> filterNeedUpload(List<RegionSinglePoi> singlePoiList) {
        List<RegionSinglePoi> needSubmitSinglePoiList = new LinkedList<>();
        for (RegionSinglePoi singlePoi : singlePoiList) {
            if (needsUpload(singlePoi)) {
                needSubmitSinglePoiList.add(singlePoi);
            }
        }
        return needSubmitSinglePoiList;
    }

    /**
     * Each call runs a fresh photo count query. For example, a point in state 5 with 3 photos
     * gives false, and a point in state 2 with 0 photos also gives false; only a state other than
     * 5 together with at least one photo to upload gives true.
     */
    public final boolean needsUpload(RegionSinglePoi singlePoi) {
        if (singlePoi == null) {
            return false;
        }
        //判断图片的数量是否为0
        int count = RegionDatabase.getInstance().getPhotoDao().countPhotosToUpload(singlePoi.getId());
        return singlePoi.getSubmitState() != 5 && count > 0;
    }

    @WorkerThread
    public final int countPicturesToUpload(List<RegionSinglePoi> singlePoiList) {
        ensureSinglePoiDao();
        ensurePictureDao();
        int count = 0;
        for (RegionSinglePoi singlePoi : singlePoiList) {
            List<PhotoEntity> photoEntityList = pictureDao.getPhotosToUpload(singlePoi.getId());
            count += photoEntityList.size();
        }
        Logger6.log(LOG_TAG, "一共有" + count + "张图片需要上传" + describeCurrentPackage());
        return count;
    }

    /**
     * Builds the package suffix used in nearly every log line; with no current package it returns
     * a fixed text instead.
     */
    public final String describeCurrentPackage() {
        if (currentPackage == null) {
            return "mCurrentPackageModel 已清空";
        } else {
            String str = ", pkgOrderId =  " + currentPackage.getId();
            return str == null ? "mCurrentPackageModel Id 为空" : str;
        }
    }

    /**
     * Log suffix for a point; empty for null, so callers can append it unconditionally.
     */
    public final String formatSinglePoi(RegionSinglePoi singlePoi) {
        return singlePoi != null ? " , singlePoi = " + singlePoi.getId() : "";
    }

    /**
     * Log suffix for a photo with its id and path; empty for null.
     */
    public final String formatPicture(PhotoEntity picture) {
        return picture != null ? " id:" + picture.getId() + " path:" + picture.getPath() : "";
    }

    public PackageDao packageDao;

    public SinglePoiDao singlePoiDao;

    public PhotoDao pictureDao;

    /**
     * 上传事件监听
     */
    public final List<SubmitListener> listeners = new LinkedList<>();
    /**
     * 当前正在上传的包
     */
    public RegionPack currentPackage;
    /**
     * 任务提交的回调接口
     */
    public final List<SubmitCallback> callbacks = new LinkedList<>();

    /**
     * 是否是重新提交
     */
    public boolean isResubmit;
    /**
     * 等待上传的队列
     */
    public List<String> pendingPackageIds = new Vector<>();
    /**
     * 上传状态
     */
    public StatusTracker statusTracker = new StatusTracker(callbacks);
    /**
     * 上传控制分发
     */
    public UploadController uploadController = new UploadController(listeners);

    /**
     * 上传的数量进度
     */
    public UploadProgress uploadProgress;
    /**
     * 失败原因
     */
    public Set<RegionPackSubmitResultFailReason> failReasons;

    /**
     * 此任务是否取消
     */
    public boolean cancelRequested;
    /**
     * 每个院内包提交完成之后的结果
     */
    public List<PackSubmitResult> submitResults;
    /**
     * 当前结果
     */
    public PackSubmitResult currentResult;

    /**
     * The rename task is queued first, and the queue is first-in first-out on a single thread, so
     * the worker is named before any other task runs. Calls made before then are queued rather
     * than run inline, which keeps the order intact. The photo listener is then registered with
     * the shared manager singleton.
     */
    public RegionPackSubmitter() {
        executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>());
        runOnWorker(RegionPackSubmitter::setWorkerThreadName);
        uploadProgress = new UploadProgress();
        RegionSubmitManager.getInstance().setCallback(new PhotoUploadListener());
        failReasons = new HashSet<>();
        submitResults = new LinkedList<>();
        currentResult = new PackSubmitResult();
        packageDao = RegionDatabase.getInstance().getPackageDao();
        singlePoiDao = RegionDatabase.getInstance().getSinglePoiDao();
    }

    @Override
    public void resumeSubmit() {
        RegionSubmitManager.getInstance().resumePaused();
    }

    /**
     * Must run on the pool thread itself; isWorkerThread depends on this name.
     */
    public static void setWorkerThreadName() {
        Thread.currentThread().setName(THREAD_NAME);
    }

    @Override
    public void addPackage(String packageId, boolean flag, boolean isResubmit) {
        if (TextUtils.isEmpty(packageId)) {
            throw new IllegalArgumentException("不应该传入一个为null的区域包ID");
        }
        Logger6.log(LOG_TAG, "添加区域包到上传队列，isResubmit:" + isResubmit);
        BusinessTrackLogger.logAddToQueue(packageId);
        runOnWorker(() -> enqueuePackage(isResubmit, packageId));
    }

    @Override
    public void removeCallback(SubmitCallback callback) {
        if (callback == null) {
            return;
        }
        // callbacks is guarded by its own monitor here, while the worker reads it through
        // statusTracker.
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    @Override
    public void addListener(SubmitListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (listeners) {
            if (listeners.contains(listener)) {
                return;
            }

            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(SubmitListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @Override
    public void addCallback(SubmitCallback callback) {
        if (callback == null) {
            return;
        }

        synchronized (callbacks) {
            if (callbacks.contains(callback)) {
                return;
            }
            callbacks.add(callback);
        }
    }

    @Override
    public void clearCallbacks() {
        synchronized (callbacks) {
            callbacks.clear();
        }
    }

    @Override
    public void clearListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    @Override
    public boolean isCurrentPackage(String packId) {
        return currentPackage != null && currentPackage.getId().equals(packId);
    }

    @Override
    public boolean isSubmitting() {
        return currentPackage != null || pendingPackageIds.size() != 0;
    }

    @Override
    public boolean containsPackage(String packId) {
        if (currentPackage != null && currentPackage.getId().equals(packId)) {
            return true;
        }
        LinkedList<String> packIds = new LinkedList<>(pendingPackageIds);
        for (String pkgId : packIds) {
            if (pkgId.equals(packId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void cancelAllSubmits() {
        runOnWorker(this::cancelAll);
    }

    @Override
    public void cancelSubmit(final String taskId) {
        runOnWorker(() -> doCancelPackage(taskId));
    }


    /**
     * Receives the manager's upload events, which may arrive on the manager's own threads; most
     * handlers move their state changes onto the worker.
     */
    public class PhotoUploadListener implements RegionSubmitManager.SubmitEventListener {
        @Override
        public void onMobileNetwork() {
            Logger6.log(LOG_TAG, "网络切换为移动网络了" + describeCurrentPackage());
            runOnWorker(() -> {
                uploadController.notifyMobileNetwork();
            });
        }

        @Override
        public void onPausedByMobileNetwork() {
            Logger6.log(LOG_TAG, "院内包的上传因为网络切换为移动网络而暂停了！" + describeCurrentPackage());
            runOnWorker(() -> statusTracker.notifyPaused());
        }

        @Override
        public void onWifi() {
            Logger6.log(LOG_TAG, "网络切换为Wifi了" + describeCurrentPackage());
            runOnWorker(() -> uploadController.notifyWifi());
        }

        @Override
        public void onResumed() {
            Logger6.log(LOG_TAG, "恢复上传院内包任务。" + describeCurrentPackage());
        }

        @Override
        public void onPhotoLost(RegionSinglePoi singlePoi, PhotoEntity picture) {
            Logger6.log(LOG_TAG, "一张照片丢失了:" + formatPicture(picture) + describeCurrentPackage());
            runOnWorker(() -> {
                uploadProgress.lostCount++;

                if (picture != null && !picture.isOptional()) {
                    failReasons.add(RegionPackSubmitResultFailReason.HAS_PHOTO_LOST);
                }
            });
        }

        @Override
        public void onPhotoUploaded(RegionSinglePoi singlePoi, PhotoEntity picture, boolean isPlanPicture) {
            if (isPlanPicture) {
                uploadProgress.failedPhotoCount--;
            }
            uploadProgress.uploadedCount++;
            double progress = uploadProgress.getProgress();
            Logger6.log(LOG_TAG, "一张照片上传成功了！" + formatPicture(picture) +
                    " 当前总进度：" + progress + formatSinglePoi(singlePoi));
            Map<String, String> map = new HashMap<>();
            map.put("pkgOrderID", singlePoi.getPkgOrderId());
            map.put("orderID", singlePoi.getId());
            map.put("picture_id", picture.getId());
            map.put("picture_lat", String.valueOf(picture.getLatitude()));
            map.put("picture_lng", String.valueOf(picture.getLongitude()));
            map.put("isAuto", String.valueOf(picture.getCaptureMode() == 1));
            BusinessTrackLogger.logPhotoUploaded(map);
            runOnWorker(() -> reportPictureProgress(singlePoi, picture, progress));
        }

        @Override
        public void onPhotoUploadFailed(RegionSinglePoi singlePoi, PhotoEntity picture, boolean isPlanPicture) {
            Logger6.log(LOG_TAG, "一张照片上传失败了:" + formatPicture(picture) + describeCurrentPackage());
            runOnWorker(() -> {
                if (!isPlanPicture) {
                    uploadProgress.failedPhotoCount++;
                }
                failReasons.add(RegionPackSubmitResultFailReason.HAS_PHOTO_UPLOAD_FAILED);
            });
        }

        @Override
        public void onAllFinished() {
            // A package ended before the step below runs (failed at once while offline) is not the
            // one whose points all finished.
            RegionPack pack = currentPackage;
            if (uploadProgress == null || uploadProgress.failedCount == 0) {
                if (currentPackage == null) {
                    Logger6.log(LOG_TAG, "所有区域都已经上传结束，但当前没有正在上传的包。" + describeCurrentPackage());
                    return;
                }
                Logger6.log(LOG_TAG, "所有区域都已经上传完成，即将发起区域包级的Finish请求！" + describeCurrentPackage());
                runOnWorker(() -> {
                    if (pack == currentPackage) {
                        requestPackageFinish();
                    }
                });
            } else {
                Logger6.log(LOG_TAG, "所有区域都已经上传结束，" + uploadProgress.failedCount + "个区域上传失败！" + describeCurrentPackage());
                failReasons.add(RegionPackSubmitResultFailReason.HAS_YARD_UPLOAD_FAILED);
                runOnWorker(() -> {
                    if (pack == currentPackage) {
                        onPackageSubmitFailed();
                    }
                });
            }
        }

        @Override
        public void onSinglePoiSubmitted(RegionSinglePoi singlePoi) {
            Logger6.log(LOG_TAG, "一条区域提交成功了: " + formatSinglePoi(singlePoi) + describeCurrentPackage());
            runOnWorker(() -> {
                uploadProgress.successCount++;
            });
        }

        @Override
        public void onSinglePoiSubmitFailed(RegionSinglePoi singlePoi, @InnerSubmitForSinglePoi.SubmitFailedReason int reason) {
            Logger6.log(LOG_TAG, "一条区域提交失败了！singlePoi.id = " + formatSinglePoi(singlePoi) + " -> reason" + reason + describeCurrentPackage());
            runOnWorker(() -> {
                // A point of a package that already ended (failed at once while offline) no longer
                // counts, nor ends the package now current.
                if (currentPackage == null || !currentPackage.getId().equals(singlePoi.getPkgOrderId())) {
                    return;
                }
                uploadProgress.failedCount++;
                if (reason == 102) {
                    Logger6.log(LOG_TAG, "照片丢失" + describeCurrentPackage());
                    failReasons.add(RegionPackSubmitResultFailReason.HAS_PHOTO_LOST);
                } else if (reason == 103) {
                    Logger6.log(LOG_TAG, "照片上传失败！" + describeCurrentPackage());
                    failReasons.add(RegionPackSubmitResultFailReason.HAS_PHOTO_UPLOAD_FAILED);
                } else {
                    Logger6.log(LOG_TAG, "其他提交失败！" + reason + describeCurrentPackage());
                    failReasons.add(RegionPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
                }
                if (!NetworkUtil2.isNetworkConnected(AppContext.getAppContext())) {
                    // Already on the worker, so runOnWorker runs the failure path inline within
                    // this task.
                    runOnWorker(RegionPackSubmitter.this::onPackageSubmitFailed);
                }
            });
        }

        /**
         * Uses currentPackage as it is when the worker task runs, not when the photo event
         * arrived.
         */
        private void reportPictureProgress(RegionSinglePoi singlePoi, PhotoEntity picture, double progress) {
            statusTracker.notifyProgress(currentPackage, singlePoi, picture, progress);
        }
    }

    /**
     * Only two messages exist: HAS_PHOTO_LOST takes precedence, so a set such as {HAS_PHOTO_LOST,
     * HAS_OTHER_EXCEPTION} stores the image-lost message, and every other non-empty set stores the
     * generic retry message. An empty set or a null package stores nothing.
     */
    public final void saveFailureReasons(RegionPack packModel, Set<RegionPackSubmitResultFailReason> failReasons) {
        if (failReasons == null || failReasons.size() == 0 || packModel == null) {
            return;
        }
        final String packageId = packModel.getId();
        ensurePackageDao();
        ensureSinglePoiDao();
        Logger6.log(LOG_TAG, "updateFailureCodeToDB->pkgTaskId = " + packageId + describeCurrentPackage());
        if (failReasons.contains(RegionPackSubmitResultFailReason.HAS_PHOTO_LOST)) {
            // The database row and the in-memory model are updated together, so the
            // logSubmitStopped call below reads the new message from the model.
            packageDao.updateFailureMessage(packageId, "图片丢失");
            packModel.setFailureMessage("图片丢失");
        } else {
            packageDao.updateFailureMessage(packageId, "任务提交异常，请稍后重试");
            packModel.setFailureMessage("任务提交异常，请稍后重试");
        }
        BusinessTrackLogger.logSubmitStopped(packModel.getId(), packModel.getFailureMessage());
    }

}
