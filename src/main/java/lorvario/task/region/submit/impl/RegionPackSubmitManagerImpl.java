/*
 * Runs region-package submission one package at a time on a single named worker thread. Callers
 * queue package order IDs, and processNextPackage takes the head. It loads the pack and its points
 * from the region database and hands the submittable points to the shared community-pack
 * submitter, whose Callback reports photo and point outcomes back here. When every point is done,
 * a package-level finish request goes out through LogicRouter. Its result ends the package as a
 * success, which deletes the local data, or a failure, which writes a reason to the database.
 * Per-package state (currentPack, failReasons, submitCounter, currentResult) changes on the submit
 * thread and is reset by finishCurrentPackage, which then starts the next package; once the queue
 * is empty, listeners get every collected result.
 */
package lorvario.task.region.submit.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.alsavio.basic.utils.KxToast;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;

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

import lorvario.task.region.base.utils.NetUtils;
import lorvario.task.region.submit.inner.InnerSubmitCounter;
import lorvario.task.region.submit.inner.InnerSubmitForCommunityPack;
import lorvario.task.region.submit.inner.InnerSubmitForSinglePoi;
import lorvario.task.region.submit.interfaces.INetworkChange;
import lorvario.task.region.submit.interfaces.IRegionPackSubmitManager;
import lorvario.task.region.submit.interfaces.IRegionPackSubmitProcess;
import lorvario.task.region.submit.model.entity.RegionPackSubmitResult;
import lorvario.task.region.submit.model.entity.RegionPackSubmitResultFailReason;
import lorvario.task.region.submit.model.logic.SubmitRegionPoiResult;
import lorvario.task.region.submit.util.LogUtil;
import lorvario.taskdb.database.region.RegionDatabase;
import lorvario.taskdb.database.region.dao.RegionDao;
import lorvario.taskdb.database.region.dao.RegionPhotoDao;
import lorvario.taskdb.database.region.dao.RegionSinglePoiDao;
import lorvario.taskdb.database.region.entity.RegionPack;
import lorvario.taskdb.database.region.entity.RegionPhoto;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

/**
 * The listener lists are guarded by their own locks. Package state is changed through
 * runOnSubmitThread, while the public query methods read it directly on the caller's thread.
 */
public class RegionPackSubmitManagerImpl implements IRegionPackSubmitManager {

    /**
     * The submit thread is recognised by this name alone, so any thread carrying the same name
     * would pass isOnSubmitThread.
     */
    private static final String THREAD_NAME = "区域包提交线程";
    public static final String TAG = "区域包提交-包级";

    /**
     * This same list object is handed to NetworkChangeImpl, and the add and remove methods below
     * lock on it.
     */
    private final List<INetworkChange> networkChangeListeners = new LinkedList<>();
    /**
     * This same list object is handed to RegionPackSubmitProcessImpl, and the listener methods
     * below lock on it.
     */
    private final List<IRegionPackSubmitProcess> submitProcessListeners = new LinkedList<>();


    // 等待上传的区域包队列
    private List<String> pendingPackageIds = new Vector<>();
    /**
     * Core and maximum size are both 1 with an unbounded queue, so tasks run one at a time in
     * submission order and no two tasks change package state at once.
     */
    private ThreadPoolExecutor submitExecutor;

    /**
     * Reasons gathered for the current package. finishCurrentPackage replaces the set instead of
     * clearing it, because the old set is handed to the finished result and to listeners.
     */
    private Set<RegionPackSubmitResultFailReason> failReasons;
    /**
     * Results of every package that ended since the queue last ran empty; handed to
     * onAllPackageDidSubmit and then replaced by a new list.
     */
    private List<RegionPackSubmitResult> finishedResults;
    /**
     * Filled in when the current package ends and appended to finishedResults; a fresh object is
     * created for each package.
     */
    private RegionPackSubmitResult currentResult;
    /**
     * Set when the package now submitting is cancelled, so reportPackageFailure reports a cancel
     * instead of a failure; reset in finishCurrentPackage.
     */
    private boolean cancelled;
    // 用户是否同意使用移动网络
    private boolean mobileNetAllowed;
    // IDs of queued packages whose caller agreed to mobile network use
    private final Set<String> mobileNetAllowedIds = new HashSet<>();
    /**
     * Per-package photo and point counts, updated by Callback and cleared in finishCurrentPackage.
     */
    private InnerSubmitCounter submitCounter;


    // 当前正在提交的区域包。
    private RegionPack currentPack;

    /**
     * Sends package events to submitProcessListeners.
     */
    private RegionPackSubmitProcessImpl processNotifier;

    /**
     * Sends network changes to networkChangeListeners.
     */
    private NetworkChangeImpl networkChangeNotifier;


    /**
     * The first two DAOs are fetched in the constructor, and the ensure methods refetch any that
     * is still null; photoDao is only ever fetched by ensurePhotoDao.
     */
    private RegionDao regionDao;
    private RegionSinglePoiDao singlePoiDao;
    private RegionPhotoDao photoDao;

    public RegionPackSubmitManagerImpl() {

        processNotifier = new RegionPackSubmitProcessImpl(submitProcessListeners);
        networkChangeNotifier = new NetworkChangeImpl(networkChangeListeners);

        // 单线程提交
        submitExecutor = new ThreadPoolExecutor(
                1, 1,
                30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>()
        );

        // Queued as the very first task, so the worker thread is named before anything else runs
        // on it. Until then isOnSubmitThread is false on every thread, so each runOnSubmitThread
        // call queues behind this task.
        runOnSubmitThread(() -> Thread.currentThread().setName(THREAD_NAME));

        submitCounter = new InnerSubmitCounter();
        // Registers the inner Callback with the shared submitter; point and photo outcomes come
        // back through it.
        InnerSubmitForCommunityPack.getInstance().setCallback(new Callback());

        failReasons = new HashSet<>();

        finishedResults = new LinkedList<>();
        currentResult = new RegionPackSubmitResult();

        regionDao = RegionDatabase.getInstance().getRegionDao();
        singlePoiDao = RegionDatabase.getInstance().getSinglePoiDao();
    }

    /**
     * 把区域包加入提交队列
     *
     * @param takePriority 是否优先上传 （当因为图片丢失而重传的时候，该包会被优先处理）
     * @param packageOrderID 区域包OrderID
     */
    private void addPackageToQueue(boolean takePriority, String packageOrderID) {
        // A resubmit after lost photos goes to the head, so processNextPackage picks it next. For
        // example, queue [A, B] with C resubmitted becomes [C, A, B].
        if (takePriority) {
            LogUtil.d(TAG, "图片丢失后的重新提交");
            pendingPackageIds.add(0, packageOrderID);
        } else {
            LogUtil.d(TAG, "正常提交");
            pendingPackageIds.add(packageOrderID);
        }
        // State value 1 is published as soon as the ID is queued, before submission starts.
        processNotifier.onPackageStateUpdate(packageOrderID, 1);
        // Does nothing if a package is already current; otherwise it starts the head of the queue.
        processNextPackage();
    }

    /**
     * 提交整个区域包
     *
     * @param packageOrderID 区域包的 OrderID
     */
    @WorkerThread
    private void submitPackage(String packageOrderID) {
        ensureRegionDao();
        ensureSinglePoiDao();
        // Both queries use the order ID that processNextPackage already loaded into currentPack.
        RegionPack packageModel = regionDao.queryCommunityPackWithOrderID(packageOrderID);
        List<RegionSinglePoi> singlePoiList = singlePoiDao.queryAllPoiWithPkgOrderID(packageOrderID);
        if (packageModel == null) {
            return;
        }
        if (singlePoiList == null) {
            return;
        }
        // A package with no points at all fails at once with NOT_FOUND_ANY_YARD.
        if (singlePoiList.size() == 0) {
            failReasons.add(RegionPackSubmitResultFailReason.NOT_FOUND_ANY_YARD);
            reportPackageFailure();
            return;
        }
        // Only points that pass isPoiSubmittable are sent. If none remain, the package goes
        // straight to the finish request, which checks the database again.
        List<RegionSinglePoi> filterResult = filterSubmittablePois(singlePoiList);
        if (filterResult.size() == 0) {
            requestPackageFinish();
            return;
        }
        // The total counts photos still to upload across the kept points, and it is stored in the
        // counter that Callback updates.
        int photoCount = countPhotosToUpload(filterResult);
        submitCounter.totalPhotoCount = photoCount;

        if (filterResult.size() == 0) {
            requestPackageFinish();
            return;
        }

        // State value 2 marks the package as handed to the point submitter.
        processNotifier.onPackageStateUpdate(packageOrderID, 2);
        InnerSubmitForCommunityPack instance = InnerSubmitForCommunityPack.getInstance();
        for (RegionSinglePoi singlePoi : filterResult) {
            // Each point carries the mobile-network consent that processNextPackage took for this
            // package.
            instance.sendToSubmitQueue(singlePoi, mobileNetAllowed);
        }
    }

    /**
     * 提交包级完毕
     */
    private void onSubmitResult(LogicResult result) {
        // Runs on whatever thread LogicRouter delivers on. failReasons is changed here, and the
        // ending step is posted to the submit thread.
        if (result.isSuccess()) {
            if (result.data == null) {
                failReasons.add(RegionPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
                runOnSubmitThread(this::reportPackageFailure);
                return;
            }

            SubmitRegionPoiResult poiResult = (SubmitRegionPoiResult) result.data;
            if (poiResult == null) {
                failReasons.add(RegionPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
                runOnSubmitThread(this::reportPackageFailure);
                return;
            }

            // 当 建筑物级别提交结果中有失败时
            if (poiResult.failed_building_ids != null && poiResult.failed_building_ids.size() > 0) {
                // The toast lists the failed building IDs joined into one string, and the whole
                // package then ends as failed.
                KxToast.showShort(String.format("任务%s提交失败，请提交重试！",
                        StringUtil.combineEnglishStrings(poiResult.failed_building_ids)));
                failReasons.add(RegionPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
                runOnSubmitThread(this::reportPackageFailure);
            } else {
                runOnSubmitThread(this::onPackageSubmitSuccess);
            }
        } else if (result.isFailure()) {
            failReasons.add(RegionPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
            runOnSubmitThread(this::reportPackageFailure);
        }
    }

    /**
     * 包级提交流程结束
     */
    private void finishCurrentPackage() {
        // Network state is only logged here; it does not change what follows.
        if (true == NetUtils.isNetConnected()) {
            LogUtil.d(TAG, "网络连接中");
        } else {
            LogUtil.d(TAG, "网络断开了");
        }

        if (currentPack != null) {
            LogUtil.d(TAG, "onPackageDidSubmitFinish->区域包 "
                    + currentPack.getPkgOrderID()
                    + " 提交结束！");
        } else {
            LogUtil.d(TAG, "onPackageDidSubmitFinish->mCurrentPackageModel == null" + describeCurrentPackage());
        }
        // Clearing currentPack is what lets processNextPackage start another package; the counter,
        // reason set and result are also reset so nothing carries over.
        currentPack = null;
        submitCounter.clear();
        // A new set rather than clear(), since the previous set is still referenced by the
        // finished result and by listeners.
        failReasons = new HashSet<>();
        currentResult = new RegionPackSubmitResult();
        cancelled = false;
        // Runs inline on the submit thread, so ending one package and starting the next happen in
        // the same task.
        processNextPackage();
    }

    /**
     * 区域包提交失败的处理
     */
    @WorkerThread
    private void reportPackageFailure() {
        // Writes the reason text to the database first. updateFailReasonToDb writes nothing when
        // currentPack is null or no reason was added.
        updateFailReasonToDb(currentPack, failReasons);

        if (currentPack != null && currentPack.getPkgOrderID() != null) {
            // State value 0 is published for the failed or cancelled package.
            processNotifier.onPackageStateUpdate(currentPack.getPkgOrderID(), 0);
        }

        // With no current package there is no result to record, so the queue just moves on.
        if (currentPack == null) {
            LogUtil.d(TAG, "mCurrentPackageModel 为空 " + describeCurrentPackage());
            finishCurrentPackage();
            return;
        }

        LogUtil.d(TAG, "onPkgSubmitFailed->" + describeCurrentPackage());
        // A failure reported after cancelPackage flagged this package goes to onPackageDidCancel
        // instead of onPackageDidSubmitFailed.
        if (!cancelled) {
            // 失败
            LogUtil.d(TAG, "区域包提交失败！" + describeCurrentPackage());
            processNotifier.onPackageDidSubmitFailed(currentPack, failReasons);
        } else {
            // 被取消了
            LogUtil.d(TAG, "区域包取消提交！" + describeCurrentPackage());
            processNotifier.onPackageDidCancel(currentPack, failReasons);
        }
        currentResult.isSuccess = false;
        currentResult.pkgName = currentPack.getAreaAddress();
        currentResult.pkgTaskID = currentPack.getPkgOrderID();
        // Counts come from the point-level counters, not the photo counters. For example, 3 points
        // that succeeded and 1 that failed give 3 and 1.
        currentResult.successCount = submitCounter.uploadSuccessRoadCount;
        currentResult.failureCount = submitCounter.uploadFailedRoadCount;
        currentResult.failureReasons = failReasons;
        // Kept until the queue empties and onAllPackageDidSubmit delivers the whole list.
        finishedResults.add(currentResult);

        LogUtil.d(TAG, "开始下一次轮询" + describeCurrentPackage());
        finishCurrentPackage();
    }

    /**
     * 区域包提交成功
     */
    @WorkerThread
    private void onPackageSubmitSuccess() {
        LogUtil.d(TAG, "onPkgSubmitSuccess->区域包提交成功！" + describeCurrentPackage());

        KxToast.showShort("任务提交成功");
        // Reached after a successful finish request; with a null pack the queue just moves on and
        // no result is recorded.
        if (currentPack == null) {
            LogUtil.d(TAG, "正常情况不可能执行到这里！Code 673" + describeCurrentPackage());
            finishCurrentPackage();
            return;
        }
        String companyId = currentPack.getPkgOrderID();

        // Photo files and rows and the point rows go first, then the pack row itself, so none of
        // the submitted package's rows remain locally.
        deletePackageData(companyId);
        // The pack row is looked up again by order ID and deleted.
        RegionDao daoPkg = RegionDatabase.getInstance().getRegionDao();
        daoPkg.delete(daoPkg.queryCommunityPackWithOrderID(companyId));
        // Listeners get the in-memory currentPack, after its rows are already deleted.
        processNotifier.onPackageDidSubmitSuccess(currentPack);
        currentResult.isSuccess = true;
        currentResult.pkgName = currentPack.getAreaAddress();
        currentResult.pkgTaskID = currentPack.getPkgOrderID();
        currentResult.successCount = submitCounter.uploadSuccessRoadCount;
        currentResult.failureCount = submitCounter.uploadFailedRoadCount;
        currentResult.failureReasons = failReasons;
        finishedResults.add(currentResult);

        LogUtil.d(TAG, "提交下一个院内包" + describeCurrentPackage());
        finishCurrentPackage();
    }

    /**
     * 删除区域包内的数据
     */
    private void deletePackageData(String packageID) {
        ensureSinglePoiDao();
        ensurePhotoDao();

        // A null list means nothing is deleted for this package.
        List<RegionSinglePoi> singlePoiList = singlePoiDao.queryAllPoiWithPkgOrderID(packageID);
        if (singlePoiList == null) {
            return;
        }
        for (RegionSinglePoi singlePoi : singlePoiList) {
            List<RegionPhoto> photoModels = photoDao.queryWithSinglePoiOrderID(singlePoi.getOrderID());
            // A null photo list skips only the photo step; the point row is still deleted below.
            if (photoModels == null) {
                LogUtil.d(TAG, "区域包图片列表不为空" + describeCurrentPackage());
            } else {
                for (RegionPhoto photo : photoModels) {
                    // Each photo's file is deleted if it exists; a missing file is only logged.
                    try {
                        File file = new File(photo.getFilePath());
                        if (file.exists()) {
                            LogUtil.d(TAG, "区域包图片还存在,file->" + file.getAbsolutePath() + describeCurrentPackage());
                            file.delete();
                        } else {
                            LogUtil.d(TAG, "区域包图片不存在了" + describeCurrentPackage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.d(TAG, "区域包图片删除出现了异常" + describeCurrentPackage());
                    } finally {
                        photoDao.deleteWithPicID(photo.getPicID());
                    }
                }
            }
            // The point row is removed only after its photos.
            singlePoiDao.deleteOrderID(singlePoi.getOrderID());
        }
    }

    /**
     * Keeps, in input order, the points that pass isPoiSubmittable. It returns an empty list,
     * never null, when none pass. The input list must not be null.
     */
    @NonNull
    private List<RegionSinglePoi> filterSubmittablePois(List<RegionSinglePoi> singlePoiList) {
        List<RegionSinglePoi> submittablePoiList = new LinkedList<>();

        for (RegionSinglePoi singlePoi : singlePoiList) {
            if (isPoiSubmittable(singlePoi)) {
                submittablePoiList.add(singlePoi);
            }
        }
        return submittablePoiList;
    }

    /**
     * 统计需要上传的图片数量
     */
    @WorkerThread
    private int countPhotosToUpload(List<RegionSinglePoi> poiList) {

        ensureSinglePoiDao();
        ensurePhotoDao();

        int photoCount = 0;

        for (RegionSinglePoi singlePoi : poiList) {
            // Counts only the photos still to upload for each point, not all of them. For example,
            // points with 2 and 3 such photos give 5. Each query must return a list, since its
            // size is read directly.
            List<RegionPhoto> inPackagePhotoList =
                    photoDao.querySurplusWithSinglePoiOrderID(singlePoi.getOrderID());
            photoCount = photoCount + inPackagePhotoList.size();
        }
        LogUtil.d(TAG, "一共有" + photoCount + "张图片需要上传" + describeCurrentPackage());

        return photoCount;
    }

    /**
     * Refetches the DAO from the database singleton only if it is still null.
     */
    private void ensureRegionDao() {
        if (regionDao == null) {
            regionDao = RegionDatabase.getInstance().getRegionDao();
        }
    }

    private void ensureSinglePoiDao() {
        if (singlePoiDao == null) {
            singlePoiDao = RegionDatabase.getInstance().getSinglePoiDao();
        }
    }

    /**
     * photoDao is not set in the constructor, so every method that uses it calls this first.
     */
    private void ensurePhotoDao() {
        if (photoDao == null) {
            photoDao = RegionDatabase.getInstance().getPhotoDao();
        }
    }

    /**
     * 提交整个区域包之前检查区域是否可以提交。
     *
     * @param singlePoi 区域对象
     * @return 可提交返回 ture
     */
    private boolean isPoiSubmittable(RegionSinglePoi singlePoi) {
        if (singlePoi != null) {
            // Uses its own photo DAO from the database singleton rather than photoDao, so it works
            // before ensurePhotoDao has run.
            RegionPhotoDao daoRoadPhoto = RegionDatabase.getInstance().getPhotoDao();
            int totalCount = daoRoadPhoto.queryTotalPicCountWithOrderID(singlePoi.getOrderID());
            int uploadStatus = singlePoi.getStatus();
            // A point is submittable when its status is not 5 and it has at least one photo. For
            // example, status 3 with 2 photos passes, while status 5, or 0 photos, fails.
            if (uploadStatus != 5 && totalCount > 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 更新数据库里区域包的失败原因
     *
     * @param packageModel         区域包
     * @param singlePoiFailReasons 失败原因
     */
    private void updateFailReasonToDb(RegionPack packageModel, Set<RegionPackSubmitResultFailReason> singlePoiFailReasons) {
        // Nothing is written without a pack or without at least one reason.
        if (singlePoiFailReasons == null || singlePoiFailReasons.size() == 0 || packageModel == null) {
            return;
        }
        String packageID = packageModel.getPkgOrderID();

        ensureRegionDao();
        ensureSinglePoiDao();

        LogUtil.d(TAG, "updateFailureCodeToDB->pkgTaskId = " + packageID + describeCurrentPackage());

        // HAS_PHOTO_LOST wins over any other reason, and every other combination gets the generic
        // retry text. The database row and the in-memory pack get the same text.
        if (singlePoiFailReasons.contains(RegionPackSubmitResultFailReason.HAS_PHOTO_LOST)) {
            regionDao.updateFailReason(packageID, "图片丢失");
            packageModel.setFailReason("图片丢失");
        } else {
            regionDao.updateFailReason(packageID, "任务提交异常，请稍后重试");
            packageModel.setFailReason("任务提交异常，请稍后重试");
        }
    }


    /**
     * 去子线程请求包级 Finish
     */
    @WorkerThread
    private void requestPackageFinish() {
        LogUtil.d(TAG, "即将发送包级 finish 请求" + describeCurrentPackage());
        // Without a current package the finish cannot be sent, so the package ends as a failure
        // with HAS_OTHER_EXCEPTION.
        if (currentPack == null) {
            LogUtil.d(TAG, "发送包级 finish 请求时，mCurrentPackageModel == null！" + describeCurrentPackage());
            failReasons.add(RegionPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
            reportPackageFailure();
            return;
        }

        String pkgOrderID = currentPack.getPkgOrderID();

        // 所有区域上传成功了，再去看看是不是每一条都真的上传成功了。
        List<RegionSinglePoi> singlePoiList = RegionDatabase.getInstance().getSinglePoiDao()
                .queryAllPoiWithPkgOrderID(pkgOrderID);
        // The points are reloaded from the database instead of reusing the list from
        // submitPackage, so statuses changed during upload are seen.
        singlePoiList = filterSubmittablePois(singlePoiList);

        // 返回true就是不可以走正常提交。
        boolean isCompanyRecycle = false;
        // The list is already filtered by isPoiSubmittable, so any non-empty list sets the flag on
        // its first point unless that point changed between the two database reads.
        if (!singlePoiList.isEmpty()) {
            for (RegionSinglePoi singlePoi : singlePoiList) {
                LogUtil.d(TAG, "再次检查,单点状态" + singlePoi.getStatus());
                if (isPoiSubmittable(singlePoi)) {
                    isCompanyRecycle = true;
                    LogUtil.d(TAG, "院内 " + singlePoi.getOrderID() + " 没有提交成功！当前 SubmitState = " + singlePoi.getStatus());
                    break;
                }
            }
        }
        if (isCompanyRecycle) {
            LogUtil.d(TAG, "院内包 " + pkgOrderID + " 下还有没有提交成功的院内，放弃发起包级Finish请求！");
            // Points that remain end the package with YARD_PACK_SURPLUS, and no finish request is
            // sent.
            failReasons.add(RegionPackSubmitResultFailReason.YARD_PACK_SURPLUS);
            reportPackageFailure();
            return;
        }

        Map<String, Object> params = new HashMap<>(1);
        params.put("pkgOrderId", pkgOrderID);
        // The request is asynchronous, and its result arrives in onSubmitResult. Until then
        // currentPack stays set, so no other package starts.
        LogicRouter.asynExecute("区域包任务.提交操作.区域包总任务提交",
                params, result -> onSubmitResult(result));
    }

    /**
     * Builds the package suffix appended to log lines.
     */
    private String describeCurrentPackage() {
        if (currentPack == null) return "mCurrentPackageModel 已清空";
        String pkgOrderId = ", pkgOrderId =  " + currentPack.getPkgOrderID();
        if (pkgOrderId == null) {
            return "mCurrentPackageModel Id 为空";
        }
        return pkgOrderId;
    }

    private String describePoi(@Nullable RegionSinglePoi singlePoi) {
        return singlePoi == null ? "" : " , singlePoi = " + singlePoi.getOrderID();
    }

    private String describePhoto(@Nullable RegionPhoto photo) {
        return photo == null ? "" : " id:" + photo.getPicID() + " path:" + photo.getFilePath();
    }

    /**
     * Runs the task inline when already on the submit thread, otherwise queues it. A nested call
     * therefore completes before its caller continues, instead of waiting behind other queued
     * tasks.
     */
    private void runOnSubmitThread(Runnable runnable) {
        int size = submitExecutor.getQueue().size();
        if (isOnSubmitThread()) {
            runnable.run();
        } else {
            submitExecutor.execute(runnable);
        }
    }

    /**
     * Iterates over a copy, because cancelPackage removes IDs from pendingPackageIds during the
     * loop.
     */
    private void cancelAllPackages() {
        List<String> pendingPackageIdsCopy = new LinkedList<>(pendingPackageIds);
        for (String pkgOrderId : pendingPackageIdsCopy) {
            cancelPackage(pkgOrderId);
        }
        // processNextPackage already removed the current package from the pending list, so it is
        // cancelled separately here.
        if (currentPack != null) {
            cancelPackage(currentPack.getPkgOrderID());
        }
    }

    /**
     * 取消指定区域包的提交。
     *
     * @param pkgOrderId 区域包 OrderId
     */
    private void cancelPackage(String pkgOrderId) {

        // State value 3 is published even for an ID that is neither queued nor current.
        processNotifier.onPackageStateUpdate(pkgOrderId, 3);

        // For a package that has not started, removing its ID is enough, since it never reaches
        // submitPackage.
        pendingPackageIds.remove(pkgOrderId);

        // For the current package the flag is set and the shared submitter is told to cancel all
        // points. When the package next ends through reportPackageFailure, it is reported as a
        // cancel.
        if (currentPack != null && currentPack.getPkgOrderID().equals(pkgOrderId)) {
            cancelled = true;
            InnerSubmitForCommunityPack.getInstance().cancelAll();
        }
    }

    /**
     * Loop step of the queue. When called from another thread it reposts itself to the submit
     * thread, so the checks below see state that only that thread changes.
     */
    @WorkerThread
    private void processNextPackage() {
        if (!isOnSubmitThread()) {
            runOnSubmitThread(this::processNextPackage);
            return;
        }

        // Only one package runs at a time; finishCurrentPackage starts the next one after this one
        // ends.
        if (currentPack != null) {
            LogUtil.d(TAG, "当前有区域包正在提交……" + describeCurrentPackage());
            return;
        }

        // An empty queue delivers the results gathered since the last delivery and starts a new
        // list, so each result is delivered once. The list can be empty, for example when the last
        // ID had no pack.
        if (pendingPackageIds.size() == 0) {
            // 通知监听者，所有院内包提交完成。
            LogUtil.d(TAG, "待上传队列为空, 通知监听者所有院内包提交完成！ " + describeCurrentPackage());
            processNotifier.onAllPackageDidSubmit(finishedResults);
            finishedResults = new LinkedList<>();
            return;
        }

        // The head is read, not removed, until the pack is known to exist.
        String callPackOrderId = pendingPackageIds.get(0);
        ensureRegionDao();
        currentPack = regionDao.queryCommunityPackWithOrderID(callPackOrderId);

        // A missing pack is dropped from the queue and ended through reportPackageFailure. With
        // currentPack null it records no result and moves on inline, so a run of missing packs
        // recurses once per pack.
        if (currentPack == null) {
            LogUtil.d(TAG, "找不到包ID = " + callPackOrderId + " 的包数据");
            failReasons.add(RegionPackSubmitResultFailReason.PACKAGE_NOT_FOUND);
            pendingPackageIds.remove(callPackOrderId);
            reportPackageFailure();
            return;
        }
        // Mobile network use is taken from the consent given when this package was queued.
        mobileNetAllowed = mobileNetAllowedIds.remove(callPackOrderId);
        // Removed before submitPackage, so isPackageInQueueOrSubmitting now finds the ID as
        // currentPack rather than in the queue.
        pendingPackageIds.remove(callPackOrderId);
        submitPackage(callPackOrderId);
    }

    private boolean isOnSubmitThread() {
        return THREAD_NAME.equals(Thread.currentThread().getName());
    }

    /**
     * Consent is kept per ID. processNextPackage removes the ID from mobileNetAllowedIds and uses
     * whether it was there, so a package queued without consent submits without mobile network.
     */
    @Override
    public void pushPackageToSubmitQueue(String packageOrderID, boolean canUseMobileNet, boolean isResubmit) {
        if (TextUtils.isEmpty(packageOrderID)) {
            throw new IllegalArgumentException("不应该传入一个为null的区域包ID");
        }
        // Consent and queueing run on the submit thread, ordered with the package loop. The same
        // ID queued twice appears twice in the queue.
        LogUtil.d(TAG, "添加区域包到上传队列，isResubmit:" + isResubmit);

        runOnSubmitThread(() -> {
            if (canUseMobileNet) {
                mobileNetAllowedIds.add(packageOrderID);
            }
            addPackageToQueue(isResubmit, packageOrderID);
        });
    }

    /**
     * Reads state on the caller's thread without switching threads, and scans a copy of the
     * pending list.
     */
    @Override
    public boolean isPackageInQueueOrSubmitting(String pkgOrderId) {
        if (currentPack != null && currentPack.getPkgOrderID().equals(pkgOrderId)) {
            return true;
        }

        List<String> packageIds = new LinkedList<>(pendingPackageIds);
        for (String taskID : packageIds) {
            if (taskID.equals(pkgOrderId)) return true;
        }
        return false;
    }

    @Override
    public boolean isPackageSubmitting(String pkgOrderId) {
        return currentPack != null && currentPack.getPkgOrderID().equals(pkgOrderId);
    }

    /**
     * True while a package is current or any ID is waiting.
     */
    @Override
    public boolean isSubmitting() {
        return currentPack != null || pendingPackageIds.size() != 0;
    }

    @Override
    public void cancelSubmitPackage(String packageTaskID) {
        // Cancellation runs on the submit thread, behind any tasks already queued.
        runOnSubmitThread(() -> cancelPackageById(packageTaskID));
    }

    private void cancelPackageById(String pkgOrderId) {
        cancelPackage(pkgOrderId);
    }

    @Override
    public void cancelAll() {
        runOnSubmitThread(this::cancelAllPackages);
    }

    @Override
    public void addNetworkChangeListener(INetworkChange listener) {
        if (listener == null) {
            return;
        }
        // Null and duplicate listeners are ignored; the lock is the list object itself.
        synchronized (networkChangeListeners) {
            if (networkChangeListeners.contains(listener)) {
                return;
            }
            networkChangeListeners.add(listener);
        }
    }

    @Override
    public void removeNetworkChangeListener(INetworkChange listener) {
        synchronized (networkChangeListeners) {
            networkChangeListeners.remove(listener);
        }
    }

    @Override
    public void removeAllNetworkChangeListener() {
        synchronized (networkChangeListeners) {
            networkChangeListeners.clear();
        }
    }

    @Override
    public void addSubmitProcessListener(IRegionPackSubmitProcess listener) {
        if (listener == null) {
            return;
        }
        // Null and duplicate listeners are ignored; the lock is the list object itself.
        synchronized (submitProcessListeners) {
            if (submitProcessListeners.contains(listener)) {
                return;
            }
            submitProcessListeners.add(listener);
        }
    }

    @Override
    public void removeSubmitProcessListener(IRegionPackSubmitProcess listener) {
        if (listener == null) {
            return;
        }
        synchronized (submitProcessListeners) {
            submitProcessListeners.remove(listener);
        }
    }

    @Override
    public void removeAllProcessListener() {
        synchronized (submitProcessListeners) {
            submitProcessListeners.clear();
        }
    }

    @Override
    public void resumeSubmitEvenUseMobileNetwork() {
        // Delegates straight to the shared submitter on the caller's thread, without going through
        // the submit thread.
        InnerSubmitForCommunityPack.getInstance().useMobileNetworkSubmitAll();
    }

    /**
     * Receives point and photo events from the shared submitter, possibly on any thread. Each
     * handler logs and then posts its state change to the submit thread, so counters and reasons
     * only change there.
     */
    public class Callback implements InnerSubmitForCommunityPack.Callback {

        @Override
        public void onAllSinglePoiDidSubmit() {
            // A package ended before this runs (failed at once while offline) is not the one
            // whose points all finished.
            RegionPack pack = currentPack;
            runOnSubmitThread(() -> {
            if (pack != currentPack) {
                return;
            }
            // Any failed point fails the package with HAS_YARD_UPLOAD_FAILED instead of sending
            // the finish request. For example, 4 points with 1 failed ends as failed, with counts
            // 3 and 1.
            if (submitCounter != null &&
                    submitCounter.uploadFailedRoadCount != 0) {
                // 有区域上传失败的情况。
                LogUtil.d(TAG, "所有区域都已经上传结束，"
                        + submitCounter.uploadFailedRoadCount + "个区域上传失败！"
                        + describeCurrentPackage()
                );
                failReasons.add(RegionPackSubmitResultFailReason.HAS_YARD_UPLOAD_FAILED);
                // Already on the submit thread here, so this runs inline.
                runOnSubmitThread(RegionPackSubmitManagerImpl.this::reportPackageFailure);
                return;
            }

            // Reached only when the captured pack was null as well, so there is nothing to finish.
            if (currentPack == null) {
                LogUtil.d(TAG, "所有区域都已经上传结束，但当前没有正在上传的包。" + describeCurrentPackage());
                return;
            }

            LogUtil.d(TAG, "所有区域都已经上传完成，即将发起区域包级的Finish请求！"
                    + describeCurrentPackage());

            // 让子线程去执行 finish 请求
            runOnSubmitThread(RegionPackSubmitManagerImpl.this::requestPackageFinish);
            });
        }

        @Override
        public void onNetworkChangeToMobile() {
            LogUtil.d(TAG, "网络切换为移动网络了" + describeCurrentPackage());
            // Listeners are told on the submit thread, behind any queued work.
            runOnSubmitThread(this::notifyMobileChange);
        }

        @Override
        public void onNetworkChangeToWifi() {
            LogUtil.d(TAG, "网络切换为Wifi了" + describeCurrentPackage());
            runOnSubmitThread(this::notifyWifiChange);
        }

        /**
         * A successful retry moves one photo from the failed count to the success count. Progress
         * is computed on the submit thread, together with the notify step.
         */
        @Override
        public void onPhotoDidUpload(RegionSinglePoi singlePoi, RegionPhoto photo, boolean isRetry) {
            runOnSubmitThread(() -> {
            if (isRetry) {
                submitCounter.uploadFailedPhotoCount--;
            }
            // For example, a photo that failed once and then succeeded on retry moves the failed
            // count from 1 to 0 and the success count from 4 to 5.
            submitCounter.uploadSuccessPhotoCount++;
            double photoProgress = submitCounter.safeProgress();
            LogUtil.d(TAG, "一张照片上传成功了！" + describePhoto(photo)
                    + " 当前总进度：" + photoProgress
                    + describePoi(singlePoi)
            );

            notifyPhotoSubmitSuccess(singlePoi, photo, photoProgress);
            });
        }

        @Override
        public void onPhotoLost(RegionSinglePoi road, RegionPhoto photo) {
            LogUtil.d(TAG, "一张照片丢失了:" + describePhoto(photo) + describeCurrentPackage());
            // The photo's submitted flag, checked on the submit thread, decides whether a reason
            // is recorded.
            runOnSubmitThread(() -> handlePhotoLost(photo));
        }

        @Override
        public void onPhotoUploadFailed(RegionSinglePoi road, RegionPhoto photo, boolean isRetry) {
            LogUtil.d(TAG, "一张照片上传失败了:" + describePhoto(photo) + describeCurrentPackage());
            // isRetry is passed on so that a failed retry is not counted twice.
            runOnSubmitThread(() -> handlePhotoUploadFailed(isRetry));
        }

        @Override
        public void onSinglePoiSubmitFailed(RegionSinglePoi singlePoi, @InnerSubmitForSinglePoi.SubmitFailedReason int reason) {
            LogUtil.d(TAG, "一条区域提交失败了！singlePoi.id = "
                    + describePoi(singlePoi)
                    + " -> reason" + reason + describeCurrentPackage());
            // The reason code is mapped to a package reason in handleSubmitFailure.
            runOnSubmitThread(() -> handleSubmitFailure(singlePoi, reason));
        }

        @Override
        public void onSinglePoiSubmitSuccess(RegionSinglePoi singlePoi) {
            LogUtil.d(TAG, "一条区域提交成功了: "
                    + describePoi(singlePoi)
                    + describeCurrentPackage());
            runOnSubmitThread(Callback.this::handlePoiSubmitSuccess);
        }

        @Override
        public void onTaskSuspendedForMobileNetwork() {
            LogUtil.d(TAG, "院内包的上传因为网络切换为移动网络而暂停了！" + describeCurrentPackage());
            runOnSubmitThread(this::notifySuspendedForMobile);
        }

        @Override
        public void onResumeSubmitUseMobileNetwork() {
            // Resuming is only logged; no listener is told.
            LogUtil.d(TAG, "恢复上传院内包任务。" + describeCurrentPackage());
        }

        private void notifyWifiChange() {
            networkChangeNotifier.onChangeToWifi();
        }

        private void notifyMobileChange() {
            networkChangeNotifier.onChangeToMobile();
        }

        private void notifyPhotoSubmitSuccess(RegionSinglePoi singlePoi, RegionPhoto photo, double photoProgress) {
            processNotifier.onPhotoSubmitSuccess(currentPack, singlePoi, photo, photoProgress);
        }

        private void handlePhotoLost(RegionPhoto photo) {
            submitCounter.lostPhotoCount++;
            // Every lost photo is counted, but HAS_PHOTO_LOST is added only for a non-null photo
            // not yet submitted. That reason later decides the database text in
            // updateFailReasonToDb.
            if (photo != null && !photo.isSubmitted())
                failReasons.add(RegionPackSubmitResultFailReason.HAS_PHOTO_LOST);
        }

        private void handlePhotoUploadFailed(boolean isResubmit) {
            // Only a first failure counts, so a photo that fails, is retried and fails again
            // counts once. A later successful retry takes it off again in onPhotoDidUpload, but
            // the reason stays in the set.
            if (!isResubmit) {
                submitCounter.uploadFailedPhotoCount++;
            }
            failReasons.add(RegionPackSubmitResultFailReason.HAS_PHOTO_UPLOAD_FAILED);
        }

        private void handleSubmitFailure(RegionSinglePoi singlePoi, @InnerSubmitForSinglePoi.SubmitFailedReason int code) {
            // A point of a package that already ended (failed at once while offline) no longer
            // counts, nor ends the package now current.
            if (currentPack == null || !currentPack.getPkgOrderID().equals(singlePoi.getPkgOrderID())) {
                return;
            }
            // Counted per point; a non-zero count makes onAllSinglePoiDidSubmit fail the package.
            submitCounter.uploadFailedRoadCount++;
            // Code 102 maps to HAS_PHOTO_LOST and code 103 to HAS_PHOTO_UPLOAD_FAILED; any other
            // code gives HAS_OTHER_EXCEPTION.
            if (code == 102) {
                LogUtil.d(TAG, "照片丢失" + describeCurrentPackage());
                failReasons.add(RegionPackSubmitResultFailReason.HAS_PHOTO_LOST);
            } else if (code == 103) {
                LogUtil.d(TAG, "照片上传失败！" + describeCurrentPackage());
                failReasons.add(RegionPackSubmitResultFailReason.HAS_PHOTO_UPLOAD_FAILED);
            } else {
                LogUtil.d(TAG, "其他提交失败！" + code + describeCurrentPackage());
                failReasons.add(RegionPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
            }

            // 网络已断开时，直接按失败结束当前包
            if (!NetUtils.isNetConnected()) {
                // Ends the package now, without waiting for the remaining points.
                reportPackageFailure();
            }
        }

        private void handlePoiSubmitSuccess() {
            // This count becomes successCount in the package result.
            submitCounter.uploadSuccessRoadCount++;
        }

        private void notifySuspendedForMobile() {
            processNotifier.onTaskSuspendedForMobileNetwork();
        }
    }
}
