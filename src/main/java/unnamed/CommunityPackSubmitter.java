/*
 * Uploads community packages one at a time on a single named worker thread. addPackage queues an
 * id; submitNext loads that package and its points from the database, checks and filters them, and
 * hands each point to the shared SubmitQueue. SubmitQueue reports back through UploadCallback,
 * whose counter-changing handlers hop onto the worker to update ProgressStats and the
 * failure-reason set. When the queue finishes, either a package-level finish request goes out
 * through LogicRouter or the package is marked failed; both paths end in onSubmitFinished, which
 * clears per-package state and calls submitNext again. When no ids remain, the collected
 * per-package results go to the package listeners and a new list is started.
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
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import lorvario.task.aoi.pkg.submit.inner.InnerSubmitForSinglePoi;
import lorvario.task.aoi.pkg.submit.inner.SubmitQueue;
import lorvario.task.aoi.pkg.submit.model.entity.CommunityPackSubmitResultFailReason;
import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;

public class CommunityPackSubmitter implements PackageSubmitControl {

    private static final String logTag = "区域包提交-包级";

    /**
     * Name given to the worker thread by the first task posted in the constructor; isSubmitThread
     * recognizes the worker by comparing the current thread's name with this value, so both depend
     * on it.
     */
    private static final String threadName = "区域包提交线程";

    /**
     * Package being uploaded right now, or null when idle; submitNext refuses to start another
     * while it is set, and onSubmitFinished clears it.
     */
    private CommunityPack mCurrentPackageModel;

    /**
     * 进度统计
     */
    private ProgressStats mProgressStats;

    /**
     * 当前包 提交失败的原因
     */
    private Set<CommunityPackSubmitResultFailReason> mFailReasons;

    /**
     * The same list object is handed to mYardNotifier in the constructor, so adding or removing
     * here changes who that notifier reaches; every access in this class synchronizes on the list
     * itself.
     */
    private final List<YardListener> mYardListeners = new LinkedList<>();

    /**
     * Handed to mPackageNotifier in the constructor in the same way and guarded by synchronizing
     * on the list.
     */
    private final List<CommunitySubmitView> mPackageListeners = new LinkedList<>();

    /**
     * 待上传的区域包ID数列
     */
    private List<String> mPendingPackageIds = new Vector<>();


    /**
     * 监听器
     */
    private CompositeCallbackDispatcher mPackageNotifier; // 包带来的通知

    private YardNotifier mYardNotifier;

    private boolean mCancelled;  // 本次提交，是否有包已被取消

    /**
     * 提交线程
     */
    private ThreadPoolExecutor mSubmitThread;

    /**
     * 此区域包，是否重新提交的
     */
    private boolean mIsResubmit;

    /**
     * Results of packages finished since the pending queue last drained; submitNext passes it to
     * the listeners and replaces it once no ids are pending.
     */
    private List<PackageResult> mRetPackageResultList;

    /**
     * Result for the current package, filled by onSubmitSuccess or onSubmitFailed and appended to
     * mRetPackageResultList; onSubmitFinished swaps in a new instance so earlier entries are not
     * overwritten.
     */
    private CommunityPackageResult mPackageResult;

    /**
     * The DAOs stay null when the database singleton was not ready at construction; the ensure
     * helpers fetch them on first use.
     */
    private CommunityDao mPackDao;

    private SinglePoiDao mYardDao;

    /**
     * Never set in the constructor, only by ensurePhotoDao.
     */
    private MigrationDao mPhotoDao;


    public CommunityPackSubmitter() {
        mPackageNotifier = new CompositeCallbackDispatcher(this.mPackageListeners);
        mYardNotifier = new YardNotifier(this.mYardListeners);
        // Core and maximum size of one with an unbounded queue gives one worker that runs posted
        // tasks in submission order.
        mSubmitThread = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Posted before any other task, so the rename runs first and from then on isSubmitThread
        // is true inside every task the pool runs.
        postToSubmitThread(CommunityPackSubmitter::setSubmitThreadName);
        mProgressStats = new ProgressStats();
        // 注册上传回调
        SubmitQueue.getInstance().setListener(new UploadCallback());
        mFailReasons = new HashSet<>();
        mRetPackageResultList = new LinkedList<>();
        mPackageResult = new CommunityPackageResult();
        // DAOs are fetched only if the database already exists; otherwise they remain null until
        // an ensure helper runs.
        if (CommunityDatabase.getInstance() != null) {
            mPackDao = CommunityDatabase.getInstance().getPackDao();
            mYardDao = CommunityDatabase.getInstance().getSyncDao();
        }
    }


    private static void setSubmitThreadName() {
        Thread.currentThread().setName(threadName);
    }

    /**
     * 取消所有包
     * 包 是 在 提交线程取消的
     */
    @Override
    public void cancelAll() {
        // Cancellation is posted to the worker, so it is serialized with submitNext and the upload
        // handlers that change the pending list and current package.
        postToSubmitThread(this::cancelAllPackages);
    }

    @Override
    public void requestCancelPackage(String packageId) {
        postToSubmitThread(() -> cancelPackageOnThread(packageId));
    }

    @Override
    public void stopUpload() {
        // Only stops the SubmitQueue; the current package, pending ids and counters held here are
        // left as they are.
        SubmitQueue.getInstance().stopAll();
    }

    @Override
    public boolean hasPendingWork() {
        // Called from any thread and reads without locking, so the answer reflects the moment of
        // the read.
        return mCurrentPackageModel != null || mPendingPackageIds.size() != 0;
    }

    @Override
    public boolean isCurrentPackage(String packageId) {
        return mCurrentPackageModel != null && mCurrentPackageModel.i().equals(packageId);
    }

    @Override
    public boolean isPackagePending(String packageId) {
        if (mCurrentPackageModel != null && mCurrentPackageModel.i().equals(packageId)) {
            return true;
        }
        // Iterates over a snapshot so removals made on the worker thread do not disturb the loop.
        List<String> copy = new LinkedList<>(mPendingPackageIds);
        for (String pkgId : copy) {
            if (pkgId.equals(packageId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 线程安全的方式，添加一个感兴趣的区域包监听
     *
     * @param listener 区域包上传事件监听，非重复添加
     */
    @Override
    public void addPackageListener(CommunitySubmitView listener) {
        if (listener == null) {
            return;
        }
        // Duplicates are refused, so a listener registered twice still receives each event once.
        synchronized (mPackageListeners) {
            if (mPackageListeners.contains(listener)) {
                // 有了, 不再添加
                return;
            }
            mPackageListeners.add(listener);
        }
    }

    /**
     * 线程安全的方式，移除一个区域包 监听
     *
     * @param l 区域包上传事件监听
     */
    @Override
    public void removePackageListener(CommunitySubmitView l) {
        if (l == null) {
            return;
        }
        synchronized (mPackageListeners) {
            mPackageListeners.remove(l);
        }
    }

    /**
     * @param listener YardListener
     */
    @Override
    public void removeYardListener(YardListener listener) {
        // A null argument is not filtered here; since the add methods never store null, remove
        // simply finds nothing.
        synchronized (mYardListeners) {
            this.mYardListeners.remove(listener);
        }
    }

    /**
     * 线程安全的方式，添加一个区域包监听
     *
     * @param listener 区域包上传事件监听，非重复添加
     */
    @Override
    public void addYardListener(YardListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mYardListeners) {
            if (this.mYardListeners.contains(listener)) {
                // 有了, 不再添加
                return;
            }
            mYardListeners.add(listener);
        }
    }

    @WorkerThread
    private void submitNext() {
        // Callers on other threads are bounced to the worker; on the worker the body runs inline.
        if (!isSubmitThread()) {
            postToSubmitThread(this::submitNext);
            return;
        }
        // Only one package runs at a time; the next one is started from onSubmitFinished after
        // this field is cleared.
        if (mCurrentPackageModel != null) {
            Logger6.log(logTag, "当前有区域包正在提交…………" + describeCurrentPackage());
            return;
        }

        // Empty queue: results gathered since the last drain go to listeners and a new list is
        // started. This runs after every finished package when nothing else is pending.
        if (mPendingPackageIds.size() == 0) {
            Logger6.log(logTag, "待上传队列为空, 通知监听者所有院内包提交完成！ " + describeCurrentPackage());
            mPackageNotifier.showItems(mRetPackageResultList);
            mRetPackageResultList = new LinkedList<>();
            return;
        }

        String firstPackageId = mPendingPackageIds.get(0);

        ensurePackageDao();
        // On a missing row the id is dropped and onSubmitFailed runs with a null current package,
        // which skips the database write and result entry and goes straight to onSubmitFinished,
        // so the loop moves on. Because onSubmitFinished replaces mFailReasons, PACKAGE_NOT_FOUND
        // is not carried into any result.
        mCurrentPackageModel = mPackDao.findById(firstPackageId);
        if (mCurrentPackageModel == null) {
            Logger6.log(logTag, "找不到包ID = " + firstPackageId + " 的包数据");
            mFailReasons.add(CommunityPackSubmitResultFailReason.PACKAGE_NOT_FOUND);
            mPendingPackageIds.remove(firstPackageId);
            onSubmitFailed();
            return;
        }

        // The resubmit flag given to addPackage only chooses the queue position; here the field is
        // reset to false before each package, and that value is what SubmitQueue.enqueue receives.
        mIsResubmit = false; // 当前包，不是重新提交的
        mPendingPackageIds.remove(firstPackageId);
        submitPackage(firstPackageId);
        BusinessTrackLogger.logAoiStartUpload(firstPackageId);
    }

    @WorkerThread
    private void submitPackage(String packageId) {
        ensurePackageDao();
        ensureYardDao();
        // Reloads the package rather than using mCurrentPackageModel; if either lookup returns
        // null the method returns without any notification or failure reason.
        CommunityPack packageModel = mPackDao.findById(packageId);
        List<SinglePoi> yardPackModel = mYardDao.findByPackageId(packageId);
        if (packageModel == null) {
            return;
        }

        if (yardPackModel == null) {
            return;
        }

        boolean isVerifyPackage = packageModel.q();
        // 检查失败的情况下取消整个包
        if (yardPackModel.size() == 0) {
            mFailReasons.add(CommunityPackSubmitResultFailReason.NOT_FOUND_ANY_YARD);
            onSubmitFailed();
            return;
        }

        // 包下有未完成的点
        if (hasInvalidPoi(packageModel, yardPackModel)) {
            mFailReasons.add(CommunityPackSubmitResultFailReason.YARD_PACK_INVALID);
            onSubmitFailed();
            return;
        }

        // Filtering runs after validation, so hasInvalidPoi sees every point, including those
        // dropped here.
        List<SinglePoi> yardPackModelList = filterPois(isVerifyPackage, yardPackModel);

        // Stored as the package's photo total before any upload starts; only points kept by the
        // filter are counted.
        int total = countPhotos(yardPackModelList);

        mProgressStats.totalPhotos = total;
        // No points left to upload: the package-level finish request is sent directly and
        // SubmitQueue is not used for this package.
        if (yardPackModelList.size() == 0) {
            sendPackageFinish();
            return;
        }
        // Status 2 is sent only when points will actually be queued; enqueue time sends 1, failure
        // sends 0 and cancel sends 3.
        mPackageNotifier.showStatus(packageId, 2);

        SubmitQueue queue = SubmitQueue.getInstance();
        // Points are enqueued in list order; completion arrives later through UploadCallback, not
        // as a return value.
        for (SinglePoi poi : yardPackModelList) {
            queue.enqueue(poi, mIsResubmit);
        }
    }

    @NonNull
    private List<SinglePoi> filterPois(boolean pkgReviewed, List<SinglePoi> poiList) {
        // Status 5 points are always dropped. When pkgReviewed is true, only points with y() true
        // or status 2 or 4 are kept; otherwise every remaining point is kept. Example: reviewed
        // package with points of status 5, 2, 1 (y false) and 1 (y true) keeps the status-2 point
        // and the y-true point.
        List<SinglePoi> filtedPoiList = new LinkedList<>();
        for (SinglePoi poi : poiList) {
            int status = poi.t();
            if (status == 5) {
                continue;
            }
            if (pkgReviewed) {
                if (poi.y() || status == 2 || status == 4) {
                    filtedPoiList.add(poi);
                }
            } else {
                filtedPoiList.add(poi);
            }
        }
        return filtedPoiList;
    }

    @WorkerThread
    private int countPhotos(List<SinglePoi> pois) {
        ensureYardDao();
        ensurePhotoDao();
        int totalPhotos = 0;
        for (SinglePoi poi : pois) {
            // Sums the size of each point's photo list; three points with 2, 0 and 5 photos give
            // 7.
            totalPhotos += mPhotoDao.findAllBySinglePoi(poi.l()).size();
        }
        Logger6.log(logTag, "一共有" + totalPhotos + "张图片需要上传" + describeCurrentPackage());
        return totalPhotos;
    }

    /**
     * For a package whose q() is true the loop either returns false or continues, so the result is
     * false in every case. For other packages it returns true at the first point with status 0, 1
     * or 3: statuses 2, 4, 1 return true at the third point, while 2, 4, 5 return false.
     */
    private boolean hasInvalidPoi(CommunityPack packageModel, List<SinglePoi> pois) {
        boolean verify = packageModel.q();
        for (SinglePoi poi : pois) {
            int status = poi.t();
            if (verify) {
                if (status == 4 && poi.y()) {
                    return false;
                }
                continue;
            }
            if (status == 1 || status == 0 || status == 3) {
                return true;
            }
        }
        return false;
    }


    @WorkerThread
    private void onSubmitFailed() {
        // 将失败原因 写入数据库
        updateFailureCodeToDb(mCurrentPackageModel, mFailReasons);
        // 更新UI状态
        if (mCurrentPackageModel != null && mCurrentPackageModel.i() != null) {
            mPackageNotifier.showStatus(mCurrentPackageModel.i(), 0);
        }


        // With no current package there is nothing to report or record, so only the reset and the
        // next submitNext happen.
        if (mCurrentPackageModel == null) {
            Logger6.log(logTag, "mCurrentPackageModel 为空 " + describeCurrentPackage());
            onSubmitFinished();
            return;
        }

        Logger6.log(logTag, "onPkgSubmitFailed->" + describeCurrentPackage());

        // mCancelled, set by cancelPackage when the current package is cancelled, selects
        // showSubmitResult instead of showSubmitFailure.
        if (!mCancelled) {
            Logger6.log(logTag, "区域包提交失败！" + describeCurrentPackage());
            mPackageNotifier.showSubmitFailure(mCurrentPackageModel, mFailReasons);
        } else {
            Logger6.log(logTag, "区域包取消提交！" + describeCurrentPackage());
            mPackageNotifier.showSubmitResult(this.mCurrentPackageModel, mFailReasons);
        }

        mPackageResult.succeeded = false;
        mPackageResult.packageName = mCurrentPackageModel.h();
        mPackageResult.packageId = mCurrentPackageModel.i();
        mPackageResult.succeededPhotos = mProgressStats.succeededYards;
        mPackageResult.failedPhotos = mProgressStats.failedYards;
        mPackageResult.failReasons = mFailReasons;

        // The result holds the same mFailReasons set; onSubmitFinished then assigns a new set, so
        // later reasons do not leak into this entry.
        mRetPackageResultList.add(mPackageResult);
        BusinessTrackLogger.logAoiCancelUpload(mCurrentPackageModel.i(), mCurrentPackageModel.e());
        Logger6.log(logTag, "开始下一次轮询" + describeCurrentPackage());
        onSubmitFinished();
    }

    @WorkerThread
    private void onSubmitSuccess() {
        Logger6.log(logTag, "onPkgSubmitSuccess->区域包提交成功！" + describeCurrentPackage());
        // Guard for a success arriving with no current package; it still runs onSubmitFinished so
        // the queue keeps moving.
        if (mCurrentPackageModel == null) {
            Logger6.log(logTag, "正常情况不可能执行到这里！Code 673" + describeCurrentPackage());
            onSubmitFinished();
            return;
        }
        String packageId = mCurrentPackageModel.i();
        BusinessTrackLogger.logAoiUploadSuccess(packageId);
        // Local photo files and rows are removed before the package row is reloaded and written
        // back.
        deletePackagePhotos(packageId);
        // Uses the database singleton directly rather than mPackDao; the reloaded row is passed to
        // update without changes made by this method.
        CommunityDao packDao = CommunityDatabase.getInstance().getPackDao();
        CommunityPack packModel = packDao.findById(packageId);
        packDao.update(packModel);
        mPackageNotifier.showPack(mCurrentPackageModel);

        mPackageResult.succeeded = true;
        mPackageResult.packageName = mCurrentPackageModel.h();
        mPackageResult.packageId = mCurrentPackageModel.i();
        mPackageResult.succeededPhotos = mProgressStats.succeededYards;
        mPackageResult.failedPhotos = mProgressStats.failedYards;
        mPackageResult.failReasons = mFailReasons;
        mRetPackageResultList.add(mPackageResult);

        Logger6.log(logTag, "提交下一个院内包" + describeCurrentPackage());
        onSubmitFinished();
    }

    @WorkerThread
    private void deletePackagePhotos(String packageId) {
        ensureYardDao();
        ensurePhotoDao();
        List<SinglePoi> pois = mYardDao.findByPackageId(packageId);
        if (pois == null) {
            return;
        }
        for (SinglePoi poi : pois) {
            List<Photo> photos = mPhotoDao.findBySinglePoi(poi.l());
            // A null photo list skips only that point.
            if (photos == null) {
                Logger6.log(logTag, "区域包图片列表不为空" + describeCurrentPackage());
                continue;
            }
            for (Photo photo : photos) {
                try {
                    // photo.d() is used as the file path; the file is deleted only if it exists.
                    File file = new File(photo.d());
                    if (file.exists()) {
                        Logger6.log(logTag, "区域包图片还存在,file->" + file.getAbsolutePath() + describeCurrentPackage());
                        file.delete();
                    } else {
                        Logger6.log(logTag, "区域包图片不存在了" + describeCurrentPackage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger6.log(logTag, "区域包图片删除出现了异常" + describeCurrentPackage());
                } finally {
                    // Runs even when the file check or delete threw, so the photo row is removed
                    // whether or not the file was.
                    mPhotoDao.deleteByPicId(photo.n());
                }
            }
        }
    }

    private void onSubmitFinished() {
        Logger6.log(logTag, NetworkUtil2.isConnected(AppContext.getAppContext()) ? "网络连接中" : "网络断开了");
        if (mCurrentPackageModel != null) {
            Logger6.log(logTag, "onPackageDidSubmitFinish->区域包 " + mCurrentPackageModel.i() + " 提交结束！");
        } else {
            Logger6.log(logTag, "onPackageDidSubmitFinish->mCurrentPackageModel == null" + describeCurrentPackage());
        }
        // Cleared before submitNext, because submitNext returns early while mCurrentPackageModel
        // is set; the fresh reason set and result object keep the finished package's entry intact.
        mCurrentPackageModel = null;
        mProgressStats.reset();
        mFailReasons = new HashSet<>();
        mPackageResult = new CommunityPackageResult();
        mCancelled = false;
        // Chains to the next id; every success and failure path ends here, which keeps the queue
        // draining without an outer loop.
        submitNext();
    }

    /**
     * 处理 区域包的取消
     */
    @WorkerThread
    private void cancelAllPackages() {
        // Copies the pending ids because cancelPackage removes from that list during the loop.
        // Pending ids are cancelled first, then the current package.
        List<String> copy = new LinkedList<>(mPendingPackageIds);
        for (String packageId : copy) {
            cancelPackage(packageId);
        }

        if (mCurrentPackageModel != null) {
            cancelPackage(mCurrentPackageModel.i());
        }
    }

    @WorkerThread
    private void cancelPackageOnThread(String packageId) {
        cancelPackage(packageId);
    }

    @WorkerThread
    private void cancelPackage(String pkgId) {
        // 更新UI状态
        mPackageNotifier.showStatus(pkgId, 3);
        // 将取消的包包都拿掉
        mPendingPackageIds.remove(pkgId);
        // 如果取消的是当前提交的包包
        if (mCurrentPackageModel != null && mCurrentPackageModel.i().equals(pkgId)) {
            mCancelled = true;
            // Only the current package needs SubmitQueue stopped; a pending one is simply removed,
            // and an unknown id still sends status 3 to listeners.
            SubmitQueue.getInstance().cancelCurrent();
        }
    }


    /**
     * @param packageId 院内包 taskId
     */
    @Override
    public void addPackage(String packageId, boolean isThirdparty, boolean isResubmit) {
        // TextUtils.isEmpty covers both null and an empty id; either throws on the caller's thread
        // before anything is queued.
        if (TextUtils.isEmpty(packageId)) {
            throw new IllegalArgumentException("不应该传入一个为null的区域包ID");
        }
        BusinessTrackLogger.logAoiSubmitTask(packageId);
        Logger6.log(logTag, "添加区域包到上传队列，isResubmit:" + isResubmit);
        postToSubmitThread(() -> enqueuePackage(isResubmit, packageId));
    }

    @WorkerThread
    private void enqueuePackage(boolean resubmit, String packageId) {
        // A resubmitted id goes to the head of the queue so it is taken next; a normal one goes to
        // the tail. Example: pending [A, B] plus resubmitted C gives [C, A, B].
        if (resubmit) {
            Logger6.log(logTag, "图片丢失后的重新提交");
            mPendingPackageIds.add(0, packageId);
        } else {
            Logger6.log(logTag, "正常提交");
            mPendingPackageIds.add(packageId);
        }
        // Status 1 marks the id as queued; submitNext then starts it at once only if no package is
        // in progress.
        mPackageNotifier.showStatus(packageId, 1);
        submitNext();
    }

    @Override
    public void clearPackageListeners() {
        synchronized (mPackageListeners) {
            this.mPackageListeners.clear();
        }
    }

    @Override
    public void clearYardListeners() {
        synchronized (mYardListeners) {
            this.mYardListeners.clear();
        }
    }

    /**
     * 是否在 提交线程里
     *
     * @return true: 在提交线程里; false: 不在提交线程
     */
    private boolean isSubmitThread() {
        // Identity is by thread name, set by the first task posted in the constructor.
        return threadName.equals(Thread.currentThread().getName());
    }

    /**
     * 提交 需要在特定线程运行的代码
     * <p>
     * 进入以下方法体的代码, 可以保证运行线程在提交线程
     */
    private void postToSubmitThread(Runnable runnable) {
        mSubmitThread.getQueue().size();
        // Running inline when already on the worker keeps nested calls in step, instead of
        // queueing them behind unrelated tasks.
        if (isSubmitThread()) {
            // 已在提交线程，直接执行
            runnable.run();
        } else {
            // execute on this single-thread pool queues the task behind earlier ones; the queue
            // has no bound.
            mSubmitThread.execute(runnable);
        }
    }

    private String describePoi(SinglePoi poi) {
        return poi != null ? (" , singlePoi = " + poi.l()) : "";
    }

    private String describePhoto(Photo photo) {
        return photo != null ? (" id:" + photo.n() + " path:" + photo.d()) : "";
    }

    private String describeCurrentPackage() {
        if (mCurrentPackageModel == null) {
            return "mCurrentPackageModel 已清空";
        }
        String idDesc = ", pkgOrderId =  " + mCurrentPackageModel.i();
        return idDesc == null ? "mCurrentPackageModel Id 为空" : idDesc;
    }


    private void onFinishResult(LogicResult result) {
        // Called back by LogicRouter, so both outcomes are posted to the worker. The failure
        // reason is added before that post, and a result that is neither success nor failure
        // triggers nothing.
        if (result.isSuccess()) {
            postToSubmitThread(this::onSubmitSuccess);
        } else if (result.isFailure()) {
            mFailReasons.add(CommunityPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
            postToSubmitThread(this::onSubmitFailed);
        }
    }

    @WorkerThread
    private void sendPackageFinish() {
        Logger6.log(logTag, "即将发送包级 finish 请求" + describeCurrentPackage());
        // Reached from submitPackage when no points need uploading, or from handleFinished; a
        // missing current package is reported as HAS_OTHER_EXCEPTION.
        if (mCurrentPackageModel == null) {
            Logger6.log(logTag, "发送包级 finish 请求时，mCurrentPackageModel == null！" + describeCurrentPackage());
            mFailReasons.add(CommunityPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
            onSubmitFailed();
            return;
        }

        String packageId = mCurrentPackageModel.i();
        // event_status is 1 when q() is true, else 0; only those packages also carry
        // undo_order_list, built by queryUndoOrders with the arguments shown.
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("product_type", "yard_package");
        params.put("order_id", packageId);
        params.put("event_status", mCurrentPackageModel.q() ? 1 : 0);
        params.put("remark", "");
        if (mCurrentPackageModel.q()
        ){
            ensureYardDao();
            params.put("undo_order_list", mYardDao.queryUndoOrders(packageId, 3, 0, 1));
        }

        // Asynchronous: this returns at once, and the package stays current until onFinishResult
        // posts success or failure back to the worker.
        LogicRouter.asynExecute("区域包任务.提交操作.区域包或院内点任务提交", params, this::onFinishResult);
    }

    /**
     * Lazy fetches for when the constructor found no database; each assumes the database singleton
     * exists by the time it runs.
     */
    private void ensurePackageDao() {
        if (mPackDao == null) {
            mPackDao = CommunityDatabase.getInstance().getPackDao();
        }
    }

    private void ensureYardDao() {
        if (mYardDao == null) {
            mYardDao = CommunityDatabase.getInstance().getSyncDao();
        }
    }

    private void ensurePhotoDao() {
        if (mPhotoDao == null) {
            mPhotoDao = CommunityDatabase.getInstance().getMigrationDao();
        }
    }

    /**
     * Receives SubmitQueue events for the current package. Handlers that change counters or notify
     * listeners post to the worker thread; onPoiUploadEnded adds its reason directly on the
     * calling thread, and onPoiStopped and onResume only log.
     */
    private class UploadCallback implements SubmitQueue.SubmitListener {

        @Override
        public void onPoiStopped(SinglePoi poi) {
            Logger6.log(logTag, "一条区域检测通过: " + describePoi(poi) + describeCurrentPackage());
        }

        @Override
        public void onPoiSucceeded(SinglePoi poi) {
            Logger6.log(logTag, "一条区域提交成功了: " + describePoi(poi) + describeCurrentPackage());
            postToSubmitThread(this::markYardSucceeded);
        }

        @Override
        public void onPoiUploadEnded(SinglePoi poi) {
            Logger6.log(logTag, "一条区域检测失败：" + describePoi(poi) + describeCurrentPackage());
            mFailReasons.add(CommunityPackSubmitResultFailReason.HAS_YARD_CHECK_INVALID);
        }

        @Override
        public void onPhotoChecked(SinglePoi poi, Photo photo, boolean isRetry) {
            // 上传一张图片进度+1
            postToSubmitThread(() -> {
                // A retried photo was counted as failed on its first failure by
                // markPhotoUploadFailed, so a successful retry takes it back out. Example: first
                // attempt fails (failedPhotos 1), retry succeeds (failedPhotos 0, uploadedPhotos
                // +1).
                if (isRetry) {
                    mProgressStats.failedPhotos--;
                }
                mProgressStats.uploadedPhotos++;
                // The progress value is computed right after this photo is counted, so the UI
                // update below shows the value for this photo.
                double progress = mProgressStats.computeProgress();
                Logger6.log(logTag, "一张照片上传成功了！" + describePhoto(photo) + " 当前总进度：" + progress + describePoi(poi));
                BusinessTrackLogger.logAoiImageUploadSuccess(poi.m(), poi.l(), photo.n());

                recordPhotoProgress(poi, photo, progress);
            });
        }

        @Override
        public void onPoiFailed(SinglePoi poi, @InnerSubmitForSinglePoi.SubmitFailedReason int reason) {
            Logger6.log(logTag, "一条区域提交失败了！singlePoi.id = " + describePoi(poi) + " -> reason" + reason + describeCurrentPackage());
            postToSubmitThread(() -> markYardFailed(reason));
        }

        @Override
        public void onPhotoFailed(SinglePoi poi, Photo photo) {
            Logger6.log(logTag, "一张照片丢失了:" + describePhoto(photo) + describeCurrentPackage());
            postToSubmitThread(() -> markPhotoLost(photo));
        }

        @Override
        public void onPhotoUploaded(SinglePoi poi, Photo photo, boolean isRetry) {
            Logger6.log(logTag, "一张照片上传失败了:" + describePhoto(photo) + describeCurrentPackage());
            postToSubmitThread(() -> markPhotoUploadFailed(isRetry));
        }


        @Override
        public void onFinished() {
            postToSubmitThread(this::handleFinished);
        }

        private void handleFinished() {
            // Any failed point fails the whole package even if others succeeded: 4 succeeded and 1
            // failed yards give HAS_YARD_UPLOAD_FAILED and no finish request.
            if (mProgressStats != null && mProgressStats.failedYards != 0) {
                Logger6.log(logTag, "所有区域都已经上传结束，" + mProgressStats.failedYards + "个区域上传失败！" + describeCurrentPackage());
                mFailReasons.add(CommunityPackSubmitResultFailReason.HAS_YARD_UPLOAD_FAILED);
                postToSubmitThread(CommunityPackSubmitter.this::onSubmitFailed);
            } else {
                // With no current package nothing is sent, and the queue is not advanced from
                // here.
                if (mCurrentPackageModel == null) {
                    Logger6.log(logTag, "所有区域都已经上传结束，但当前没有正在上传的包。" + describeCurrentPackage());
                    return;
                }
                Logger6.log(logTag, "所有区域都已经上传完成，即将发起区域包级的Finish请求！" + describeCurrentPackage());
                // Already on the worker, so postToSubmitThread runs sendPackageFinish inline.
                postToSubmitThread(CommunityPackSubmitter.this::sendPackageFinish);
            }
        }

        @Override
        public void onStart() {
            postToSubmitThread(this::notifyPackageUploaded);
        }

        @Override
        public void onCancel() {
            postToSubmitThread(this::notifyYardsFinished);
        }

        @Override
        public void onResume() {
            Logger6.log(logTag, "恢复上传院内包任务。" + describeCurrentPackage());
        }

        @Override
        public void onRetry() {
            postToSubmitThread(() -> {
                notifyYardsStarted();
            });
        }


        private void notifyYardsStarted() {
            mYardNotifier.notifyStarted();
        }

        private void notifyPackageUploaded() {
            mPackageNotifier.dismissLoading();
        }

        private void notifyYardsFinished() {
            mYardNotifier.notifyFinished();
        }


        private void markYardSucceeded() {
            mProgressStats.succeededYards++;
        }

        private void markYardFailed(int reason) {
            mProgressStats.failedYards++;
            // Codes 100, 102 and 103 map to their own fail reasons; any other code is recorded as
            // HAS_OTHER_EXCEPTION. Every call counts one failed yard whatever the code.
            if (reason == 100) {
                Logger6.log(logTag, "区域检测不通过！" + describeCurrentPackage());
                mFailReasons.add(CommunityPackSubmitResultFailReason.HAS_YARD_CHECK_INVALID);

            } else if (reason == 102) {
                Logger6.log(logTag, "照片丢失" + describeCurrentPackage());
                mFailReasons.add(CommunityPackSubmitResultFailReason.HAS_PHOTO_LOST);
            } else if (reason == 103) {
                Logger6.log(logTag, "照片上传失败！" + describeCurrentPackage());
                mFailReasons.add(CommunityPackSubmitResultFailReason.HAS_PHOTO_UPLOAD_FAILED);
            } else {
                Logger6.log(logTag, "其他提交失败！" + reason + describeCurrentPackage());
                mFailReasons.add(CommunityPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
            }
        }

        private void markPhotoUploadFailed(boolean isRetry) {
            // 只有第一次失败才会计入统计
            if (!isRetry) {
                mProgressStats.failedPhotos++;
            }
            // The reason is added on every failure, retry or not.
            mFailReasons.add(CommunityPackSubmitResultFailReason.HAS_PHOTO_UPLOAD_FAILED);
        }

        private void markPhotoLost(Photo photo) {
            mProgressStats.lostPhotos++;
            // Every lost photo is counted, but the failure reason is added only for a non-null
            // photo whose r() is false.
            if (photo != null && !photo.r()) {
                mFailReasons.add(CommunityPackSubmitResultFailReason.HAS_PHOTO_LOST);
            }
        }

        private void recordPhotoProgress(SinglePoi poi, Photo photo, double progress) {
            // Reports against mCurrentPackageModel as it stands when this task runs on the worker.
            mPackageNotifier.updateProgress(mCurrentPackageModel, poi, photo, progress);
        }
    }

    /**
     * 某些失败的原因需要记录到数据库的，单独处理
     */
    private void updateFailureCodeToDb(CommunityPack pkg, Set<CommunityPackSubmitResultFailReason> failReasons) {
        // Nothing is written for a null package or an empty reason set, as on the
        // PACKAGE_NOT_FOUND path.
        if (failReasons == null || failReasons.size() == 0 || pkg == null) {
            return;
        }
        // Only one message is written, chosen by priority: lost photos first, then an invalid
        // package, then a generic message for every other reason. Example: {HAS_PHOTO_LOST,
        // YARD_PACK_INVALID} stores only the lost-photo text.
        String taskId = pkg.i();

        ensurePackageDao();

        Logger6.log(logTag, "updateFailureCodeToDB->pkgTaskId = " + taskId + describeCurrentPackage());
        // 1.因为图片丢失导致的失败
        if (failReasons.contains(CommunityPackSubmitResultFailReason.HAS_PHOTO_LOST)) {
            ToastUtils.show("图片丢失!");
            // Each branch shows a toast, stores the text through the DAO and sets it on the passed
            // model with v().
            mPackDao.updateFailReason(taskId, "图片丢失");
            pkg.v("图片丢失");
        }
        // 2.院内包验证不通过
        else if (failReasons.contains(CommunityPackSubmitResultFailReason.YARD_PACK_INVALID)) {
            String msg = "请按要求完成任务方可提交，如有疑问请联系管理员";
            ToastUtils.show(msg);
            mPackDao.updateFailReason(taskId, msg);
            pkg.v(msg);
        } else {
            String msg = "任务提交异常，请稍后重试";
            ToastUtils.show(msg);
            mPackDao.updateFailReason(taskId, msg);
            pkg.v(msg);
        }
    }
}
