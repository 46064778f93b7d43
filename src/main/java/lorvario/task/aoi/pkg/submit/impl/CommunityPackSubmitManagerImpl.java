/*
 * Queues area-package IDs and submits them one at a time on a single named worker thread. A push
 * records the package's mobile-network permission and queues its ID; processNextPackage then loads
 * the next pack from the database unless one is already current. submitPackage checks and filters
 * the pack's single POIs, counts their photos and hands each POI to InnerSubmitForCommunityPack.
 * The inner Callback receives progress and outcomes and moves each state change onto the submit
 * thread before it touches the shared counter, failure-reason set or current pack. When all POIs
 * finish with none failed, a package-level finish request goes through LogicRouter; its result
 * deletes the pack or records a fail reason, stores a result record and resets state so the next
 * queued ID starts, and once the queue is empty the collected results reach listeners in one call.
 */
package lorvario.task.aoi.pkg.submit.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import lorvario.task.aoi.pkg.submit.inner.InnerSubmitCounter;
import lorvario.task.aoi.pkg.submit.inner.InnerSubmitForCommunityPack;
import lorvario.task.aoi.pkg.submit.inner.InnerSubmitForSinglePoi;
import lorvario.task.aoi.pkg.submit.interfaces.ICommunityPackSubmitManager;
import lorvario.task.aoi.pkg.submit.interfaces.ICommunityPackSubmitProcess;
import lorvario.task.aoi.pkg.submit.interfaces.INetworkChange;
import lorvario.task.aoi.pkg.submit.model.entity.CommunityPackSubmitResult;
import lorvario.task.aoi.pkg.submit.model.entity.CommunityPackSubmitResultFailReason;
import lorvario.task.aoi.pkg.submit.util.LogUtil;
import lorvario.task.aoi.pkg.submit.util.NetUtils;
import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.dao.CommunityDao;
import lorvario.taskdb.database.dao.PhotoDao;
import lorvario.taskdb.database.dao.SinglePoiDao;
import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

/**
 * 区域包提交管理：按队列逐个提交区域包，提交过程在单独的提交线程中串行执行
 */
public class CommunityPackSubmitManagerImpl implements ICommunityPackSubmitManager {
    public static final String TAG = "区域包提交-包级";
    /**
     * These two lists are shared with submitProcess and networkChange, which are built over them
     * below, so adding or removing a listener here changes who those objects notify; every add and
     * remove locks the list itself.
     */
    private final List<INetworkChange> networkChangeListeners = new LinkedList<>();
    private final List<ICommunityPackSubmitProcess> processListeners = new LinkedList<>();
    /**
     * 待上传的区域包ID队列
     */
    private List<String> pendingPackageIds = new Vector<>();
    /**
     * Fans package and photo events out to whatever is in processListeners when each event fires.
     */
    private CommunityPackSubmitProcessImpl submitProcess = new CommunityPackSubmitProcessImpl(processListeners);
    private NetworkChangeImpl networkChange = new NetworkChangeImpl(networkChangeListeners);

    /**
     * 区域包提交时使用的线程池。只有一个线程
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * isOnSubmitThread identifies the submit thread only by this name, which the constructor's
     * first queued task gives to the executor's single thread.
     */
    private static final String THREAD_NAME = "区域包提交线程";

    /**
     * Non-null while a package is being submitted; processNextPackage refuses to start another
     * until resetCurrentState sets it back to null.
     */
    private CommunityPack currentPack;
    private CommunityDao communityDao;
    private PhotoDao photoDao;
    private SinglePoiDao singlePoiDao;
    /**
     * Set only by cancelPackage for the current pack; it decides whether onPackageFailed reports a
     * cancel or a failure, and resetCurrentState clears it.
     */
    private boolean isCancelled;
    /**
     * Per-package totals of photos and POIs used for progress and for the result record; cleared
     * in resetCurrentState.
     */
    private InnerSubmitCounter submitCounter;
    /**
     * Taken from mobileNetPackageIds when a package starts, then passed with every POI that
     * package sends to the submit queue.
     */
    private boolean canUseMobileNet;
    /**
     * 调用方允许使用移动网络提交的区域包ID，只在区域包提交线程中访问
     */
    private final Set<String> mobileNetPackageIds = new HashSet<>();
    /**
     * Collects reasons for the current package only; resetCurrentState replaces it with a new set,
     * so a set already stored in a result or handed to listeners keeps its contents.
     */
    private Set<CommunityPackSubmitResultFailReason> failReasons;
    /**
     * Result records build up across packages until the queue empties, when processNextPackage
     * hands the list to listeners and starts a new one.
     */
    private List<CommunityPackSubmitResult> submitResults;
    private CommunityPackSubmitResult currentResult;

    /**
     * The thread-naming task is the first one the executor ever gets, so with its FIFO queue it
     * runs before any later submit task and everything after it passes isOnSubmitThread; the core
     * thread does not time out by default, so the name stays.
     */
    public CommunityPackSubmitManagerImpl() {
        runOnSubmitThread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName(THREAD_NAME);
            }
        });
        submitCounter = new InnerSubmitCounter();
        // From here on, every event from the inner submitter reaches this manager through the
        // Callback instance.
        InnerSubmitForCommunityPack.getInstance().setCallback(new Callback());
        failReasons = new HashSet<>();
        submitResults = new LinkedList<>();
        currentResult = new CommunityPackSubmitResult();
        communityDao = CommunityDatabase.getInstance().getCommunityDao();
        singlePoiDao = CommunityDatabase.getInstance().getSinglePoiDao();
    }

    /**
     * A resubmit goes to the head of the queue and a normal submit to the tail; with queue [A, B],
     * resubmitting C gives [C, A, B]. State 1 is reported before processing, and
     * processNextPackage returns at once if another pack is still current.
     */
    private void addToQueue(boolean isResubmit, String pkgTaskId) {
        if (isResubmit) {
            LogUtil.d(TAG, "图片丢失后的重新提交");
            pendingPackageIds.add(0, pkgTaskId);
        } else {
            LogUtil.d(TAG, "正常提交");
            pendingPackageIds.add(pkgTaskId);
        }
        submitProcess.onPackageStateUpdate(pkgTaskId, 1);
        processNextPackage();
    }

    /**
     * 包提交流程：
     * 1. 从DB查询包实体和所有单POI
     * 2. 验证数据有效性
     * 3. 计算待上传照片数
     * 4. 逐一发送单POI到提交队列
     */
    @WorkerThread
    private void submitPackage(String pkgTaskId) {
        // The DAOs are fetched again if they were never set, so the queries below cannot run on a
        // null DAO.
        ensureCommunityDao();
        ensureSinglePoiDao();
        //通过区域包ID查询区域包
        CommunityPack communityPack = communityDao.queryCommunityPackWithOrderID(pkgTaskId);
        //通过区域包ID查询单元格
        List<SinglePoi> singlePois = singlePoiDao.queryAllPoiWithPkgOrderID(pkgTaskId);
        // A missing pack or a null POI list ends here with no listener call and no failure reason.
        if (communityPack == null) {
            return;
        }
        if (singlePois == null) {
            return;
        }
        // An empty POI list fails the package at once with NOT_FOUND_ANY_YARD, before any upload
        // starts.
        if (singlePois.size() == 0) {
            failReasons.add(CommunityPackSubmitResultFailReason.NOT_FOUND_ANY_YARD);
            onPackageFailed();
            return;
        }
        // Validation uses the full, unfiltered list, so POIs with status 5 still count toward the
        // invalid check.
        if (hasInvalidPoi(communityPack, singlePois)) {
            failReasons.add(CommunityPackSubmitResultFailReason.YARD_PACK_INVALID);
            onPackageFailed();
            return;
        }
        // Filtering happens after validation; the filtered list decides both the photo total and
        // which POIs get sent.
        singlePois = filterPois(communityPack.isMarkCannotEnter(), singlePois);
        // The total is stored before any upload starts, because the progress handed out in
        // onPhotoDidUpload is taken from this counter.
        int countPhotos = countPhotos(singlePois);
        //记录一下总共有多少张图片在本次提交任务中
        submitCounter.totalPhotoCount = countPhotos;
        // If filtering leaves nothing to upload, no POI events will arrive, so the finish request
        // is sent here directly instead of through onAllSinglePoiDidSubmit.
        if (singlePois.size() == 0) {
            //没有需要上传的单POI，直接发起包级的Finish请求
            requestFinish();
            return;
        }
        // State 2 is reported only when at least one POI is about to be sent.
        submitProcess.onPackageStateUpdate(pkgTaskId, 2);
        InnerSubmitForCommunityPack submitReceiver = InnerSubmitForCommunityPack.getInstance();
        // Each POI is only queued here; their outcomes come back later through Callback, and
        // onAllSinglePoiDidSubmit is where the package moves on.
        for (SinglePoi singlePoi : singlePois) {
            //逐条提交
            submitReceiver.sendToSubmitQueue(singlePoi, canUseMobileNet);
        }
    }

    /**
     * 成功会触发 {@link #onPackageSuccess}<br>
     */
    private void onSubmitResult(LogicResult res) {
        // LogicRouter calls back on a thread it chooses, so both outcomes move to the submit
        // thread before package state changes; a result that is neither success nor failure
        // triggers nothing and leaves the pack current.
        if (res.isSuccess()) {
            runOnSubmitThread(this::onPackageSuccess);
        } else if (res.isFailure()) {
            failReasons.add(CommunityPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
            runOnSubmitThread(this::onPackageFailed);
        }
    }

    /**
     * 重置当前状态<br>
     * 重置后会触发 {@link #processNextPackage()}<br>
     */
    private void resetCurrentState() {
        // Logs network status and which pack just finished, then clears all per-package state.
        LogUtil.d(TAG, NetUtils.isNetConnected() ? "网络连接中" : "网络断开了");
        if (currentPack != null) {
            LogUtil.d(TAG, "onPackageDidSubmitFinish->区域包 " + currentPack.getOrderID() + " 提交结束！");
        } else {
            LogUtil.d(TAG, "onPackageDidSubmitFinish->mCurrentPackageModel == null" + describeCurrentPackage());
        }
        // currentPack must be null before processNextPackage runs, or that method would see a pack
        // still submitting and return without starting the next one.
        currentPack = null;
        submitCounter.clear();
        // New objects rather than clearing the old ones, because the result just added to
        // submitResults holds the previous set and result object.
        failReasons = new HashSet<>();
        currentResult = new CommunityPackSubmitResult();
        isCancelled = false;
        processNextPackage();
    }

    @WorkerThread
    private void onPackageFailed() {
        // The fail reason is written to the database before any listener hears of the failure, so
        // listeners reading the pack see the new reason.
        updateFailReason(currentPack, failReasons);
        if (currentPack != null && currentPack.getOrderID() != null) {
            submitProcess.onPackageStateUpdate(currentPack.getOrderID(), 0);
        }
        // A null pack (for example an ID that no longer exists in the database) adds no result
        // record and goes straight to reset, which moves on to the next queued ID.
        if (currentPack == null) {
            LogUtil.d(TAG, "mCurrentPackageModel 为空 " + describeCurrentPackage());
            resetCurrentState();
            return;
        }
        LogUtil.d(TAG, "onPkgSubmitFailed->" + describeCurrentPackage());
        // The same path serves cancels: isCancelled only picks which listener method runs, and the
        // result below is recorded as a failure either way.
        if (!isCancelled) {
            LogUtil.d(TAG, "区域包提交失败！" + describeCurrentPackage());
            submitProcess.onPackageDidSubmitFailed(currentPack, failReasons);
        } else {
            LogUtil.d(TAG, "区域包取消提交！" + describeCurrentPackage());
            submitProcess.onPackageDidCancel(currentPack, failReasons);
        }
        // Road counts come from submitCounter, which onSinglePoiSubmitSuccess and
        // handleSubmitFailed update for this package.
        currentResult.isSuccess = false;
        currentResult.pkgName = currentPack.getName();
        currentResult.pkgTaskID = currentPack.getOrderID();
        currentResult.successCount = submitCounter.uploadSuccessRoadCount;
        currentResult.failureCount = submitCounter.uploadFailedRoadCount;
        currentResult.failureReasons = failReasons;
        submitResults.add(currentResult);
        LogUtil.d(TAG, "开始下一次轮询" + describeCurrentPackage());
        resetCurrentState();
    }

    @WorkerThread
    private void onPackageSuccess() {
        // Reached only after the package-level finish request succeeds.
        LogUtil.d(TAG, "onPkgSubmitSuccess->区域包提交成功！" + describeCurrentPackage());
        if (currentPack == null) {
            LogUtil.d(TAG, "正常情况不可能执行到这里！Code 673" + describeCurrentPackage());
            resetCurrentState();
            return;
        }
        String pkgTaskId = currentPack.getOrderID();
        // Photo files and rows go first, while the POI rows used to find them are still queried by
        // package ID.
        deleteSubmittedPhotos(pkgTaskId);
        CommunityDao communityDao = CommunityDatabase.getInstance().getCommunityDao();
        // The pack row is queried again by ID and deleted, but currentPack stays in memory so the
        // listener and the result below can still read its name and ID.
        communityDao.delete(communityDao.queryCommunityPackWithOrderID(pkgTaskId));
        submitProcess.onPackageDidSubmitSuccess(currentPack);
        currentResult.isSuccess = true;
        currentResult.pkgName = currentPack.getName();
        currentResult.pkgTaskID = currentPack.getOrderID();
        currentResult.successCount = submitCounter.uploadSuccessRoadCount;
        currentResult.failureCount = submitCounter.uploadFailedRoadCount;
        currentResult.failureReasons = failReasons;
        submitResults.add(currentResult);
        LogUtil.d(TAG, "提交下一个院内包" + describeCurrentPackage());
        resetCurrentState();
    }

    /**
     * Builds the log suffix for the current pack, or a fixed text when no pack is current.
     */
    private String describeCurrentPackage() {
        String info;
        if (currentPack == null) {
            info = "mCurrentPackageModel 已清空";
        } else {
            info = ", pkgOrderId =  " + currentPack.getOrderID();
            if (info == null) {
                info = "mCurrentPackageModel Id 为空";
            }
        }
        return info;
    }

    private String describePhoto(Photo photo) {
        return photo != null ? " id:" + photo.getPicID() + " path:" + photo.getFilePath() : "";
    }

    /**
     * 已在区域包提交线程上时直接执行，否则加入到区域包提交线程中执行
     *
     * @param runnable 要在区域包提交线程中执行的任务
     */
    private void runOnSubmitThread(Runnable runnable) {
        // Running inline on the submit thread keeps nested steps in order: resetCurrentState
        // calling processNextPackage runs at once instead of queueing behind events that are
        // already waiting.
        int queueSize = executor.getQueue().size();
        if (isOnSubmitThread()) {
            runnable.run();
        } else {
            executor.execute(runnable);
        }
    }

    /**
     * 发送包级的Finish请求<br>
     * 请求返回执行时，请必须在正确的线程中执行：提交线程
     */
    @WorkerThread
    private void requestFinish() {
        // Sends the package-level finish; the reply lands in onSubmitResult, which decides between
        // success and failure.
        LogUtil.d(TAG, "即将发送包级 finish 请求" + describeCurrentPackage());
        if (currentPack == null) {
            LogUtil.d(TAG, "发送包级 finish 请求时，mCurrentPackageModel == null！" + describeCurrentPackage());
            // Without a current pack there is no order ID to finish, so this is treated as a
            // failure with HAS_OTHER_EXCEPTION.
            failReasons.add(CommunityPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
            onPackageFailed();
            return;
        }
        String pkgTaskId = currentPack.getOrderID();
        HashMap<String, Object> param = new HashMap<>(4);
        param.put("product_type", "yard_package");
        param.put("order_id", pkgTaskId);
        // event_status is 1 for a pack marked as cannot-enter and 0 otherwise.
        param.put("event_status", currentPack.isMarkCannotEnter() ? 1 : 0);
        param.put("remark", "");
        // Only a marked pack sends the undo list, taken from the single-POI DAO with the query
        // arguments shown.
        if (currentPack.isMarkCannotEnter()) {
            ensureSinglePoiDao();
            param.put("undo_order_list", singlePoiDao.queryUndoPoiWithPkgOrderID(pkgTaskId, 3, 0, 1));
        }
        // The call is asynchronous, so this method returns at once and the pack stays current
        // until onSubmitResult handles the reply.
        LogicRouter.asynExecute("区域包任务.提交操作.区域包或院内点任务提交", param, this::onSubmitResult);
    }

    private String describePoi(SinglePoi singlePoi) {
        return singlePoi != null ? " , singlePoi = " + singlePoi.getOrderID() : "";
    }

    /**
     * 无论是在哪个线程中调用该方法，都会在区域包提交线程中执行<br>
     * 如果当前有区域包正在提交，本方法将直接返回，如果区域包提交结束{@link #resetCurrentState()}，会顺序触发该方法<br>
     */
    @WorkerThread
    private void processNextPackage() {
        // Called from any thread; off the submit thread it queues itself there and returns, so the
        // checks below always run on the submit thread.
        if (!isOnSubmitThread()) {
            runOnSubmitThread(this::processNextPackage);
            return;
        }
        if (currentPack != null) {
            LogUtil.d(TAG, "当前有区域包正在提交……" + describeCurrentPackage());
            return;
        }
        // Fires on each call that finds the queue empty, including the call after the last package
        // resets; the list is then replaced so the next batch starts with no results.
        if (pendingPackageIds.size() == 0) {
            LogUtil.d(TAG, "待上传队列为空, 通知监听者所有院内包提交完成！ " + describeCurrentPackage());
            submitProcess.onAllPackageDidSubmit(submitResults);
            submitResults = new LinkedList<>();
            return;
        }
        //取出队首的包ID
        String pkgTaskId = pendingPackageIds.get(0);
        // The pack is loaded before its ID is removed, so while it is being looked up the ID is
        // still in the queue.
        ensureCommunityDao();
        currentPack = communityDao.queryCommunityPackWithOrderID(pkgTaskId);
        // Trace: for a queued ID with no row, the reason is added, the ID removed, and
        // onPackageFailed sees a null pack, so it resets and processNextPackage goes on to the
        // next ID.
        if (currentPack == null) {
            LogUtil.d(TAG, "找不到包ID = " + pkgTaskId + " 的包数据");
            failReasons.add(CommunityPackSubmitResultFailReason.PACKAGE_NOT_FOUND);
            pendingPackageIds.remove(pkgTaskId);
            onPackageFailed();
            return;
        }
        // A package may use the mobile network only if its caller allowed it when pushing it.
        canUseMobileNet = mobileNetPackageIds.remove(pkgTaskId);
        pendingPackageIds.remove(pkgTaskId);
        submitPackage(pkgTaskId);
    }

    /**
     * 提交失败，更新失败原因
     *
     * @param communityPack 当前提交的区域包
     * @param reasons       提交失败原因集合
     */
    private void updateFailReason(CommunityPack communityPack, Set<CommunityPackSubmitResultFailReason> reasons) {
        // Only one text is stored, chosen by priority: lost photo, then invalid pack, then a
        // general message; reasons {HAS_PHOTO_UPLOAD_FAILED, HAS_PHOTO_LOST} store the lost-photo
        // text. An empty set or null pack writes nothing.
        if (reasons == null || reasons.size() == 0) {
            return;
        }
        if (communityPack == null) {
            return;
        }
        String pkgTaskId = communityPack.getOrderID();
        ensureCommunityDao();
        LogUtil.d(TAG, "updateFailureCodeToDB->pkgTaskId = " + pkgTaskId + describeCurrentPackage());
        String reason;
        if (reasons.contains(CommunityPackSubmitResultFailReason.HAS_PHOTO_LOST)) {
            reason = "图片丢失";
            communityDao.updateFailReason(pkgTaskId, reason);
            communityPack.setFailReason(reason);
        } else if (reasons.contains(CommunityPackSubmitResultFailReason.YARD_PACK_INVALID)) {
            reason = "请按要求完成任务方可提交，如有疑问请联系管理员";
            communityDao.updateFailReason(pkgTaskId, reason);
            communityPack.setFailReason(reason);
        } else {
            reason = "任务提交异常，请稍后重试";
            communityDao.updateFailReason(pkgTaskId, reason);
            communityPack.setFailReason(reason);
        }
    }

    /**
     * 请总是在区域包提交线程中执行，否则可能导致状态不正确<br>
     */
    private void cancelPackage(String pkgTaskId) {
        // State 3 is reported for any ID, even one that is neither queued nor current.
        submitProcess.onPackageStateUpdate(pkgTaskId, 3);
        if (pendingPackageIds.contains(pkgTaskId)) {
            pendingPackageIds.remove(pkgTaskId);
        }
        //如果正在提交这个包, 取消上传, 并标记取消
        if (currentPack != null && currentPack.getOrderID().equals(pkgTaskId)) {
            isCancelled = true;
            InnerSubmitForCommunityPack.getInstance().cancelAll();
        }
    }

    private void ensureCommunityDao() {
        if (communityDao == null) {
            communityDao = CommunityDatabase.getInstance().getCommunityDao();
        }
    }

    /**
     * 删除区域包下所有单POI的照片文件及其数据库记录<br>
     */
    private void deleteSubmittedPhotos(String pkgTaskId) {
        // For every POI of the package, each photo file is deleted if it still exists.
        ensureSinglePoiDao();
        ensurePhotoDao();
        List<SinglePoi> singlePoiList = singlePoiDao.queryAllPoiWithPkgOrderID(pkgTaskId);
        if (singlePoiList == null) {
            return;
        }
        for (SinglePoi singlePoi : singlePoiList) {
            List<Photo> photoList = photoDao.queryWithSinglePoiOrderID(singlePoi.getOrderID());
            if (photoList == null) {
                LogUtil.d(TAG, "区域包图片列表不为空" + describeCurrentPackage());
                continue;
            }
            for (Photo photo : photoList) {
                try {
                    File imageFile = new File(photo.getFilePath());
                    if (imageFile.exists()) {
                        LogUtil.d(TAG, "区域包图片还存在,file->" + imageFile.getAbsolutePath() + describeCurrentPackage());
                        imageFile.delete();
                    } else {
                        LogUtil.d(TAG, "区域包图片不存在了" + describeCurrentPackage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.d(TAG, "区域包图片删除出现了异常" + describeCurrentPackage());
                } finally {
                    // The photo row is deleted in finally, so it goes even when the file was
                    // already gone or deleting it threw.
                    photoDao.deleteWithPicID(photo.getPicID());
                }
            }
        }
    }

    private void ensurePhotoDao() {
        if (photoDao == null) {
            photoDao = CommunityDatabase.getInstance().getPhotoDao();
        }
    }

    private void ensureSinglePoiDao() {
        if (singlePoiDao == null) {
            singlePoiDao = CommunityDatabase.getInstance().getSinglePoiDao();
        }
    }

    /**
     * Status 5 is always dropped; a marked pack keeps only POIs that are necessary or have status
     * 2 or 4, an unmarked pack keeps the rest. Example: marked, statuses [5, 2, 1 not necessary]
     * keeps only the status-2 POI.
     */
    @NonNull
    private List<SinglePoi> filterPois(boolean mark, List<SinglePoi> originPois) {
        List<SinglePoi> filteredPois = new LinkedList<>();
        for (SinglePoi singlePoi : originPois) {
            int poistatus = singlePoi.getStatus();
            if (poistatus == 5) {
                continue;
            }
            if (mark) {
                if (singlePoi.isNecessary() || poistatus == 2 || poistatus == 4) {
                    filteredPois.add(singlePoi);
                }
            } else {
                filteredPois.add(singlePoi);
            }
        }
        return filteredPois;
    }

    @WorkerThread
    private int countPhotos(List<SinglePoi> singlePois) {
        ensureSinglePoiDao();
        ensurePhotoDao();
        int photoCount = 0;
        for (SinglePoi singlePoi : singlePois) {
            List<Photo> photoModels = photoDao.querySurplusWithSinglePoiOrderID(singlePoi.getOrderID());
            photoCount += photoModels.size();
        }
        LogUtil.d(TAG, "一共有" + photoCount + "张图片需要上传" + describeCurrentPackage());
        return photoCount;
    }

    /**
     * Unmarked pack: the first POI with status 0, 1 or 3 makes it invalid; statuses [2, 4, 3]
     * return true. For a marked pack every path returns false.
     */
    private boolean hasInvalidPoi(CommunityPack communityPack, List<SinglePoi> singlePoiList) {
        boolean isMarkedCannotEnter = communityPack.isMarkCannotEnter();
        for (SinglePoi poi : singlePoiList) {
            int poistatus = poi.getStatus();
            if (isMarkedCannotEnter) {
                if (poistatus == 4 && poi.isNecessary()) {
                    return false;
                }
            } else {
                //普通模式下, 有任意一处状态为 1、0 或 3, 就检查失败
                if (poistatus == 1 || poistatus == 0 || poistatus == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Relies on the name set by the constructor's first task on the executor's only thread.
     */
    private boolean isOnSubmitThread() {
        return THREAD_NAME.equals(Thread.currentThread().getName());
    }

    /**
     * 请总是在区域包提交线程中执行，否则可能导致状态不正确<br>
     */
    private void cancelAllPackages() {
        //拷贝一份，避免遍历时修改原队列
        List<String> list = new LinkedList<>(pendingPackageIds);
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            String pkgTaskId = iterator.next();
            cancelPackage(pkgTaskId);
        }
        // The queue is emptied first, so when the current pack later resets, processNextPackage
        // finds nothing left to start.
        if (currentPack != null) {
            cancelPackage(currentPack.getOrderID());
        }
    }

    /**
     * 请总是在区域包提交线程中执行，否则可能导致状态不正确<br>
     */
    private void cancelPackageById(String packageId) {
        cancelPackage(packageId);
    }

    @Override
    public void addNetworkChangeListener(INetworkChange listener) {
        // A null listener is ignored, and one already in the list is not added twice.
        if (listener == null) {
            return;
        }
        synchronized (networkChangeListeners) {
            if (networkChangeListeners.contains(listener)) {
                return;
            }
            networkChangeListeners.add(listener);
        }
    }

    @Override
    public void addSubmitProcessListener(ICommunityPackSubmitProcess listener) {
        if (listener == null) {
            return;
        }
        synchronized (processListeners) {
            if (processListeners.contains(listener)) {
                return;
            }
            processListeners.add(listener);
        }
    }

    @Override
    public void cancelAll() {
        // Cancelling runs on the submit thread so it cannot interleave with a package being
        // started or finished.
        runOnSubmitThread(this::cancelAllPackages);
    }

    @Override
    public void cancelSubmitPackage(String packageTaskID) {
        runOnSubmitThread(() -> cancelPackageById(packageTaskID));
    }

    @Override
    public boolean isPackageInQueueOrSubmitting(String pkgOrderId) {
        // Reads currentPack and the queue without moving to the submit thread, so the answer
        // reflects the moment of the call.
        if (currentPack != null) {
            if (currentPack.getOrderID().equals(pkgOrderId)) {
                return true;
            }
        }
        // Iterates over a snapshot copy instead of the live Vector.
        List<String> list = new LinkedList<>(pendingPackageIds);
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (next.equals(pkgOrderId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isPackageSubmitting(String pkgOrderId) {
        if (currentPack != null) {
            if (currentPack.getOrderID().equals(pkgOrderId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSubmitting() {
        // True while a pack is current or any ID is still queued.
        if (currentPack != null || pendingPackageIds.size() != 0) {
            return true;
        }
        return false;
    }

    @Override
    public void pushPackageToSubmitQueue(String packageOrderID, boolean canUseMobileNet, boolean isResubmit) {
        // A null or empty ID throws at once on the caller's thread, before anything is queued.
        if (TextUtils.isEmpty(packageOrderID)) {
            throw new IllegalArgumentException("不应该传入一个为null的区域包ID");
        }
        LogUtil.d(TAG, "添加区域包到上传队列，isResubmit:" + isResubmit);
        // The permission update and the enqueue happen together on the submit thread, which keeps
        // mobileNetPackageIds touched only there; pushing again with false takes back an earlier
        // permission for that ID.
        runOnSubmitThread(() -> {
            if (canUseMobileNet) {
                mobileNetPackageIds.add(packageOrderID);
            } else {
                mobileNetPackageIds.remove(packageOrderID);
            }
            addToQueue(isResubmit, packageOrderID);
        });
    }

    @Override
    public void removeAllNetworkChangeListener() {
        synchronized (networkChangeListeners) {
            networkChangeListeners.clear();
        }
    }

    @Override
    public void removeAllProcessListener() {
        synchronized (processListeners) {
            processListeners.clear();
        }
    }

    @Override
    public void removeNetworkChangeListener(INetworkChange listener) {
        synchronized (networkChangeListeners) {
            networkChangeListeners.remove(listener);
        }
    }

    @Override
    public void removeSubmitProcessListener(ICommunityPackSubmitProcess listener) {
        if (listener == null) {
            return;
        }
        synchronized (processListeners) {
            processListeners.remove(listener);
        }
    }

    @Override
    public void resumeSubmitEvenUseMobileNetwork() {
        // Passed straight to the inner submitter; this manager's own state is not changed here.
        InnerSubmitForCommunityPack.getInstance().useMobileNetworkSubmitAll();
    }

    /**
     * Receives events from InnerSubmitForCommunityPack; every handler that changes counters,
     * reasons or listeners first moves to the submit thread, and the two handlers that only log
     * stay on the caller's thread.
     */
    public class Callback implements InnerSubmitForCommunityPack.Callback {
        /**
         * 检测失败<br>
         */
        @Override
        public void onCommunityPackDidCheckInvalid(SinglePoi singlePoi) {
            LogUtil.d(TAG, "一条区域检测失败：" + describePoi(singlePoi) + describeCurrentPackage());
            // A POI that fails its check adds HAS_YARD_CHECK_INVALID, which becomes part of the
            // package's failure reasons if it later fails.
            runOnSubmitThread(() -> failReasons.add(CommunityPackSubmitResultFailReason.HAS_YARD_CHECK_INVALID));
        }

        /**
         * 检测成功<br>
         */
        @Override
        public void onCommunityPackDidCheckValid(SinglePoi singlePoi) {
            LogUtil.d(TAG, "一条区域检测通过: " + describePoi(singlePoi) + describeCurrentPackage());
        }

        /**
         * notifyObservers-->切到移动网络
         */
        @Override
        public void onNetworkChangeToMobile() {
            runOnSubmitThread(this::notifyChangeToMobile);
        }

        private void notifyChangeToMobile() {
            networkChange.onChangeToMobile();
        }

        /**
         * notifyObservers-->切到wifi<br>
         */
        @Override
        public void onNetworkChangeToWifi() {
            runOnSubmitThread(this::notifyChangeToWifi);
        }

        private void notifyChangeToWifi() {
            networkChange.onChangeToWifi();
        }

        /**
         * 图片上传成功<br>
         */
        @Override
        public void onPhotoDidUpload(SinglePoi singlePoi, Photo photo, boolean isRetry) {
            // A retried photo was counted as failed earlier, so it moves from the failed count to
            // the success count; with 1 failed and 3 succeeded, a retry success gives 0 and 4.
            runOnSubmitThread(() -> {
                if (isRetry) {
                    submitCounter.uploadFailedPhotoCount--;
                }
                submitCounter.uploadSuccessPhotoCount += 1;
                // Progress is computed right after the counts are updated and passed along, so
                // listeners get the value as it was at that point.
                double progress = submitCounter.safeProgress();
                LogUtil.d(TAG, "一张照片上传成功了！" + describePhoto(photo) + " 当前总进度：" + progress + describePoi(singlePoi));
                notifyPhotoSubmitSuccess(singlePoi, photo, progress);
            });
        }

        /**
         * notifyObservers-->通知监听者图片上传成功<br>
         */
        private void notifyPhotoSubmitSuccess(SinglePoi singlePoi, Photo photo, double progress) {
            submitProcess.onPhotoSubmitSuccess(currentPack, singlePoi, photo, progress);
        }

        @Override
        public void onPhotoLost(SinglePoi singlePoi, Photo photo) {
            LogUtil.d(TAG, "一张照片丢失了:" + describePhoto(photo) + describeCurrentPackage());
            runOnSubmitThread(() -> handlePhotoLost(photo));
        }

        /**
         * 累计丢失的图片数，未提交的图片丢失时记录失败原因
         */
        private void handlePhotoLost(Photo photo) {
            // Every lost photo is counted, but only one not yet submitted adds HAS_PHOTO_LOST as a
            // reason.
            submitCounter.lostPhotoCount += 1;
            if (photo != null && !photo.isSubmitted()) {
                failReasons.add(CommunityPackSubmitResultFailReason.HAS_PHOTO_LOST);
            }
        }

        @Override
        public void onPhotoUploadFailed(SinglePoi singlePoi, Photo photo, boolean isRetry) {
            LogUtil.d(TAG, "一张照片上传失败了:" + describePhoto(photo) + describeCurrentPackage());
            runOnSubmitThread(() -> handlePhotoUploadFailed(isRetry));
        }

        /**
         * 非重试时累计上传失败的图片数，并记录失败原因
         */
        private void handlePhotoUploadFailed(boolean isRetry) {
            // A retry failure was already counted on its first failure, so only the first failure
            // adds to the count; the reason is added either way and the set ignores duplicates.
            if (!isRetry) {
                submitCounter.uploadFailedPhotoCount += 1;
            }
            failReasons.add(CommunityPackSubmitResultFailReason.HAS_PHOTO_UPLOAD_FAILED);
        }

        @Override
        public void onResumeSubmitUseMobileNetwork() {
            LogUtil.d(TAG, "恢复上传院内包任务。" + describeCurrentPackage());
        }

        /**
         * 单区域提交失败<br>
         */
        @Override
        public void onSinglePoiSubmitFailed(SinglePoi singlePoi, @InnerSubmitForSinglePoi.SubmitFailedReason int reason) {
            LogUtil.d(TAG, "一条区域提交失败了！singlePoi.id = " + describePoi(singlePoi) + " -> reason"
                    + reason + describeCurrentPackage());
            runOnSubmitThread(() -> handleSubmitFailed(reason));
        }

        /**
         * 累计提交失败的单区域数，并按失败原因码记录失败原因
         */
        private void handleSubmitFailed(@InnerSubmitForSinglePoi.SubmitFailedReason int reason) {
            // Every failed POI is counted once; codes 100, 102 and 103 map to their own reasons
            // and any other code maps to HAS_OTHER_EXCEPTION.
            submitCounter.uploadFailedRoadCount += 1;
            if (reason == 100) {
                LogUtil.d(TAG, "区域检测不通过！" + describeCurrentPackage());
                failReasons.add(CommunityPackSubmitResultFailReason.HAS_YARD_CHECK_INVALID);
            } else if (reason == 102) {
                LogUtil.d(TAG, "照片丢失" + describeCurrentPackage());
                failReasons.add(CommunityPackSubmitResultFailReason.HAS_PHOTO_LOST);
            } else if (reason == 103) {
                LogUtil.d(TAG, "照片上传失败！" + describeCurrentPackage());
                failReasons.add(CommunityPackSubmitResultFailReason.HAS_PHOTO_UPLOAD_FAILED);
            } else {
                LogUtil.d(TAG, "其他提交失败！" + reason + describeCurrentPackage());
                failReasons.add(CommunityPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
            }
        }

        /**
         * 单区域提交成功<br>
         */
        @Override
        public void onSinglePoiSubmitSuccess(SinglePoi singlePoi) {
            LogUtil.d(TAG, "一条区域提交成功了: " + describePoi(singlePoi) + describeCurrentPackage());
            runOnSubmitThread(this::handleSinglePoiSuccess);
        }

        private void handleSinglePoiSuccess() {
            // The success count becomes the package result's successCount.
            submitCounter.uploadSuccessRoadCount += 1;
        }

        /**
         * notifyObservers-->通知监听者任务暂停<br>
         */
        @Override
        public void onTaskSuspendedForMobileNetwork() {
            runOnSubmitThread(this::notifySuspendedForMobile);
        }

        private void notifySuspendedForMobile() {
            submitProcess.onTaskSuspendedForMobileNetwork();
        }

        /**
         * 所有单区域上传结束：有上传失败的区域时按区域包提交失败处理，否则发起区域包级的Finish请求<br>
         */
        @Override
        public void onAllSinglePoiDidSubmit() {
            runOnSubmitThread(this::handleAllSinglePoiDidSubmit);
        }

        private void handleAllSinglePoiDidSubmit() {
            // A single failed POI fails the whole package and no finish request is sent.
            if (submitCounter != null && submitCounter.uploadFailedRoadCount != 0) {
                LogUtil.d(TAG, "所有区域都已经上传结束，" + submitCounter.uploadFailedRoadCount + "个区域上传失败！" + describeCurrentPackage());
                failReasons.add(CommunityPackSubmitResultFailReason.HAS_YARD_UPLOAD_FAILED);
                runOnSubmitThread(CommunityPackSubmitManagerImpl.this::onPackageFailed);
                return;
            }
            // With no pack current there is nothing to finish, so the event is only logged.
            if (currentPack == null) {
                LogUtil.d(TAG, "所有区域都已经上传结束，但当前没有正在上传的包。" + describeCurrentPackage());
                return;
            }
            LogUtil.d(TAG, "所有区域都已经上传完成，即将发起区域包级的Finish请求！" + describeCurrentPackage());
            // Already on the submit thread here, so the finish request is sent inline.
            runOnSubmitThread(CommunityPackSubmitManagerImpl.this::requestFinish);
        }
    }
}
