/*
 * Submits community packs one at a time on a single named worker thread. A queued pack ID is
 * loaded from the database, checked, and filtered down to its points, and each point is handed to
 * the shared InnerSubmitForCommunityPack submitter. That submitter reports back through the inner
 * Callback, whose handlers update the shared counter and fail-reason set on the worker thread.
 * Once all points have ended, the pack either fails or a pack-level finish request goes out
 * through LogicRouter. Its answer leads to onPackageSuccess or onPackageFailed, both of which end
 * in finishCurrentPackage; that resets the per-pack state and calls processNext, and an empty
 * queue makes the collected results go to the progress listeners in one batch.
 */
package lorvario.task.community.pkg.submit.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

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

import lorvario.task.community.pkg.submit.inner.InnerSubmitCounter;
import lorvario.task.community.pkg.submit.inner.InnerSubmitForCommunityPack;
import lorvario.task.community.pkg.submit.inner.InnerSubmitForSinglePoi;
import lorvario.task.community.pkg.submit.interfaces.ICommunityPackSubmitManager;
import lorvario.task.community.pkg.submit.interfaces.ICommunityPackSubmitProcess;
import lorvario.task.community.pkg.submit.interfaces.INetworkChange;
import lorvario.task.community.pkg.submit.model.entity.CommunityPackSubmitResult;
import lorvario.task.community.pkg.submit.model.entity.CommunityPackSubmitResultFailReason;
import lorvario.task.community.pkg.submit.util.LogUtil;
import lorvario.task.community.pkg.submit.util.NetUtils;
import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.dao.CommunityDao;
import lorvario.taskdb.database.dao.PhotoDao;
import lorvario.taskdb.database.dao.SinglePoiDao;
import lorvario.taskdb.database.entity.CommunityPack;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

public class CommunityPackSubmitManagerImpl implements ICommunityPackSubmitManager {
    public static final String TAG = "院内包提交-包级";
    /**
     * Name given to the executor's only thread by the constructor's first task. isOnSubmitThread
     * compares against it, so this name is the only way the code tells the worker thread apart
     * from any caller thread.
     */
    private static final String THREAD_NAME = "院内包提交线程";

    /**
     * 网络变化监听列表
     */
    private final List<INetworkChange> networkListeners = new LinkedList<>();

    /**
     * 当前提交状态监听
     */
    private final List<ICommunityPackSubmitProcess> processListeners = new LinkedList<>();

    /**
     * 待提交的院内包ID队列
     */
    private List<String> pendingPackIds = new Vector<>();

    /**
     * 向监听者分发提交进度的代理
     */
    private CommunityPackSubmitProcessImpl submitProcess = new CommunityPackSubmitProcessImpl(processListeners);
    /**
     * Built over networkListeners. The Callback's onNetworkChangeToMobile and
     * onNetworkChangeToWifi handlers reach the registered network listeners only through this
     * proxy.
     */
    private NetworkChangeImpl networkChange = new NetworkChangeImpl(networkListeners);
    /**
     * One core thread, one maximum thread and an unbounded queue, so every posted task runs in
     * posting order on the same thread. That serial order is what lets the per-pack fields below
     * be read and changed without locks, as long as they are touched only from this thread.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(1,
            1,
            30,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<>());

    /**
     * 标记是否允许使用移动网络提交
     */
    private boolean canUseMobileNetwork;

    /**
     * 各院内包入队时给出的移动网络许可，仅在提交线程上访问
     */
    private final Map<String, Boolean> mobileNetworkPermissions = new HashMap<>();

    /**
     * 当前院内包的提交计数，用于计算总进度
     */
    private InnerSubmitCounter submitCounter;

    /**
     * 当前院内包提交失败原因
     */
    private Set<CommunityPackSubmitResultFailReason> failReasons;

    /**
     * 批量包结果集合
     */
    private List<CommunityPackSubmitResult> results;

    /**
     * 当前正在提交的包的结果，包提交结束后加入结果集合并重置
     */
    private CommunityPackSubmitResult currentResult;

    /**
     * 缓存当前提交的包
     */
    private CommunityPack currentPack;
    /**
     * Set only when the pack now being submitted is cancelled. onPackageFailed reads it to report
     * a cancel instead of a failure, and finishCurrentPackage clears it before the next pack
     * starts.
     */
    private boolean cancelled;//是否是正在取消

    /**
     * The three DAOs are reached through the ensure methods before use. The community and point
     * DAOs are fetched here, while photoDao stays null until ensurePhotoDao first runs.
     */
    private CommunityDao communityDao;//院内包Dao
    private SinglePoiDao singlePoiDao;//院内点Dao
    private PhotoDao photoDao;//照片Dao

    /**
     * The rename task is posted before anything else can post, so the executor's thread carries
     * THREAD_NAME before any other task runs on it. Registering the inner Callback with the shared
     * submitter singleton is how point, photo and network events reach this manager.
     */
    public CommunityPackSubmitManagerImpl() {
        postToSubmitThread(() -> Thread.currentThread().setName(THREAD_NAME));
        submitCounter = new InnerSubmitCounter();
        InnerSubmitForCommunityPack.getInstance().setCallback(new CommunityPackSubmitManagerImpl.Callback());
        failReasons = new HashSet<>();
        results = new LinkedList<>();
        currentResult = new CommunityPackSubmitResult();
        communityDao = CommunityDatabase.getInstance().getCommunityDao();
        singlePoiDao = CommunityDatabase.getInstance().getSinglePoiDao();
    }


    @Override
    public void addNetworkChangeListener(INetworkChange listener) {
        if (listener == null) {
            return;
        }
        // The duplicate check and the add both run under the list's own lock, so two threads
        // adding the same listener at once cannot both insert it. A null listener is ignored
        // before the lock is taken.
        synchronized (networkListeners) {
            if (networkListeners.contains(listener)) {
                return;
            }
            networkListeners.add(listener);
        }
    }

    @Override
    public void addSubmitProcessListener(ICommunityPackSubmitProcess listener) {
        if (listener == null) {
            return;
        }
        // Same check-then-add under the list's lock as the network list, so each progress listener
        // is held at most once.
        synchronized (processListeners) {
            if (processListeners.contains(listener)) {
                return;
            }
            processListeners.add(listener);
        }
    }

    @Override
    public void cancelAll() {
        // Both cancel entry points only post their work, so a cancel runs between submission steps
        // in posting order rather than alongside them.
        postToSubmitThread(this::cancelAllPending);
    }

    @Override
    public void cancelSubmitPackage(String packageTaskID) {
        postToSubmitThread(() -> cancelPackage(packageTaskID));
    }


    private void cancelPackage(String pkgTaskId) {
        cancelPendingPackage(pkgTaskId);
    }


    /**
     * 判断一个包是否位于提交队列中，也包含正在提交之中
     *
     * @param pkgOrderId 包ID
     * @return true,在队列中||正在提交
     */
    @Override
    public boolean isPackageInQueueOrSubmitting(String pkgOrderId) {

        // currentPack is copied into a local because this method may run on any thread while the
        // worker thread sets the field to null. The check and the getOrderID call both use the
        // same local, so the object cannot vanish between them.
        CommunityPack pack = currentPack;
        if (pack != null && pack.getOrderID().equals(pkgOrderId)) {
            return true;
        }
        // Loops over a copy of the queue, because the worker thread may add or remove IDs during
        // the loop. Iterating the Vector itself while it changes could throw
        // ConcurrentModificationException.
        for (String item : new LinkedList<>(pendingPackIds)) {
            if (item.equals(pkgOrderId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断包 pkgOrderId 是否正在提交，是：true,否：false
     *
     * @param pkgOrderId 包ID
     * @return true ->包正在提交
     */
    @Override
    public boolean isPackageSubmitting(String pkgOrderId) {
        return currentPack != null && currentPack.getOrderID().equals(pkgOrderId);
    }

    /**
     * 判断当前是否正在提交
     *
     * @return true->正在提交  false->未提交
     */
    @Override
    public boolean isSubmitting() {
        // True while a pack is loaded or at least one ID is waiting in the queue.
        return currentPack != null || pendingPackIds.size() != 0;
    }

    /**
     * 将院内包加入等待发送队列，等待提交
     *
     * @param packageOrderID  院内包Id
     * @param canUseMobileNet 是否可以使用移动网络提交
     * @param isResubmit      是否为重新提交，重新提交的包放到队列最前面
     */
    @Override
    public void pushPackageToSubmitQueue(String packageOrderID, boolean canUseMobileNet, boolean isResubmit) {
        // A null or empty ID throws on the caller's thread, before anything is posted to the
        // worker thread.
        if (TextUtils.isEmpty(packageOrderID)) {
            throw new IllegalArgumentException("不应该传入一个为null的院内包ID");
        }
        LogUtil.d(TAG, "添加院内包到上传队列，isResubmit:" + isResubmit);
        // The permission and the queue entry are stored together on the worker thread. processNext
        // reads the permission by pack ID, so if the same pack is pushed twice with different
        // flags, it uses whichever value was stored last before it is dequeued.
        postToSubmitThread(() -> {
            mobileNetworkPermissions.put(packageOrderID, canUseMobileNet);
            addToQueue(isResubmit, packageOrderID);
        });
    }


    /**
     * 将院内包加入提交队列
     *
     * @param isUrgent 是否加塞到最前面
     */
    private void addToQueue(boolean isUrgent, String packageOrderId) {
        // Resubmits jump to the head of the queue. For example, with queue [A, B], pushing C as a
        // resubmit gives [C, A, B], while a normal push gives [A, B, C]. IDs are not deduplicated,
        // so one ID can appear twice.
        if (isUrgent) {
            LogUtil.d(TAG, "图片丢失后的重新提交");
            pendingPackIds.add(0, packageOrderId);
        } else {
            LogUtil.d(TAG, "正常提交");
            pendingPackIds.add(packageOrderId);
        }
        // Listeners get state code 1 for each queued pack. processNext then starts the pack at
        // once only if no other pack is in progress.
        submitProcess.onPackageStateUpdate(packageOrderId, 1);
        processNext();
    }


    /**
     * 恢复上传院内包数据（使用移动网络上传）
     */
    @Override
    public void resumeSubmitEvenUseMobileNetwork() {
        // Delegates entirely to the shared submitter. This manager's own canUseMobileNetwork flag
        // is not changed here.
        InnerSubmitForCommunityPack.getInstance().useMobileNetworkSubmitAll();
    }

    /**
     * 移除一个网络监听通知器
     *
     * @param listener 网络变化监听
     */
    @Override
    public void removeNetworkChangeListener(INetworkChange listener) {
        synchronized (networkListeners) {
            networkListeners.remove(listener);
        }
    }

    /**
     * 移除一个进度监听注册器
     *
     * @param listener 提交进度监听
     */
    @Override
    public void removeSubmitProcessListener(ICommunityPackSubmitProcess listener) {
        if (listener == null) {
            return;
        }
        synchronized (processListeners) {
            processListeners.remove(listener);
        }
    }

    /**
     * 移除所有的通知
     */
    @Override
    public void removeAllNetworkChangeListener() {
        synchronized (networkListeners) {
            networkListeners.clear();
        }
    }

    /**
     * 移除所有的进度监听
     */
    @Override
    public void removeAllProcessListener() {
        synchronized (processListeners) {
            processListeners.clear();
        }
    }

    /**
     * 处理包级提交请求的结果
     */
    private void onSubmitResult(LogicResult result) {
        // The router may answer on any thread, so both outcomes are moved onto the worker thread.
        // A result that is neither a success nor a failure posts nothing.
        if (result.isSuccess()) {
            postToSubmitThread(this::onPackageSuccess);
        } else if (result.isFailure()) {
            postToSubmitThread(() -> {
                // A failed finish request is recorded as HAS_OTHER_EXCEPTION before the common
                // failure path runs.
                failReasons.add(CommunityPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
                onPackageFailed();
            });
        }
    }


    /**
     * 处理当前包提交结束后续任务（无论成功失败）
     */
    private void finishCurrentPackage() {
        LogUtil.d(TAG, true == NetUtils.isNetConnected() ? "网络连接中" : "网络断开了");
        if (currentPack != null) {
            LogUtil.d(TAG, "onPackageDidSubmitFinish->院内包 " + currentPack.getOrderID() + " 提交结束！");
        } else {
            LogUtil.d(TAG, "onPackageDidSubmitFinish->mCurrentPackageModel == null" + currentPackDescription());
        }

        // failReasons and currentResult are replaced with new objects instead of being cleared.
        // The previous ones were already stored in results, with currentResult.failureReasons
        // pointing at the old set, and were handed to listeners. Clearing them would empty those
        // recorded results.
        currentPack = null;
        submitCounter.clear();
        failReasons = new HashSet<>();
        currentResult = new CommunityPackSubmitResult();
        cancelled = false;
        // Moves on to the next queued ID, or announces the end of the batch if the queue is empty.
        processNext();
    }


    @WorkerThread
    private void onPackageFailed() {
        // The user-facing reason is written to the database and to currentPack before any listener
        // is told. saveFailReason does nothing when the pack is null or the set is empty.
        saveFailReason(currentPack, failReasons);
        if (currentPack != null && currentPack.getOrderID() != null) {
            submitProcess.onPackageStateUpdate(currentPack.getOrderID(), 0);
        }
        // A null pack reaches here when processNext cannot load a queued ID or sendFinishRequest
        // finds no pack. No result entry is added in that case; finishCurrentPackage just moves
        // on.
        if (currentPack == null) {
            LogUtil.d(TAG, "mCurrentPackageModel 为空 " + currentPackDescription());
            finishCurrentPackage();
            return;
        }

        LogUtil.d(TAG, "onPkgSubmitFailed->" + currentPackDescription());
        // The choice between the fail and cancel callbacks depends only on the cancelled flag.
        // Both callbacks receive the same reason set.
        if (!cancelled) {
            //正常提交
            LogUtil.d(TAG, "院内包提交失败！" + currentPackDescription());
            submitProcess.onPackageDidSubmitFailed(currentPack, failReasons);
        } else {
            //用户取消
            LogUtil.d(TAG, "院内包取消提交！" + currentPackDescription());
            submitProcess.onPackageDidCancel(currentPack, failReasons);
        }

        currentResult.isSuccess = false;
        currentResult.pkgName = currentPack.getName();
        currentResult.pkgTaskID = currentPack.getOrderID();
        // successCount and failureCount are point-level counts taken from the road counters, not
        // from the photo counters.
        currentResult.successCount = submitCounter.uploadSuccessRoadCount;
        currentResult.failureCount = submitCounter.uploadFailedRoadCount;
        currentResult.failureReasons = failReasons;

        // results gathers one entry per ended pack until processNext finds the queue empty.
        results.add(currentResult);

        LogUtil.d(TAG, "开始下一次轮询" + currentPackDescription());
        finishCurrentPackage();
    }

    @WorkerThread
    private void onPackageSuccess() {
        LogUtil.d(TAG, "onPkgSubmitSuccess->院内包提交成功！" + currentPackDescription());

        if (currentPack == null) {
            //正常情况不可能执行到这里！
            LogUtil.d(TAG, "正常情况不可能执行到这里！Code 673" + currentPackDescription());
            finishCurrentPackage();
            return;
        }


        // Photo files and their records are removed first, then the pack row is read again and
        // deleted, and only then are listeners told of the success. The in-memory currentPack
        // stays set, so its name and ID are still usable for the result below.
        String orderID = currentPack.getOrderID();
        deleteSubmittedPhotos(orderID);

        CommunityDao dao = CommunityDatabase.getInstance().getCommunityDao();
        CommunityPack packageModel = dao.queryCommunityPackWithOrderID(orderID);
        dao.delete(packageModel);

        submitProcess.onPackageDidSubmitSuccess(currentPack);


        /**
         * 更新院内包提交结果
         */

        currentResult.isSuccess = true;
        currentResult.pkgName = currentPack.getName();
        currentResult.pkgTaskID = currentPack.getOrderID();
        currentResult.successCount = submitCounter.uploadSuccessRoadCount;
        currentResult.failureCount = submitCounter.uploadFailedRoadCount;
        currentResult.failureReasons = failReasons;
        results.add(currentResult);


        LogUtil.d(TAG, "提交下一个院内包" + currentPackDescription());
        finishCurrentPackage();
    }

    private String currentPackDescription() {
        String result = "mCurrentPackageModel 已清空";
        if (currentPack == null) {
            return result;
        }
        result = ", pkgOrderId =  " + currentPack.getOrderID();
        return result == null ? "mCurrentPackageModel Id 为空" : result;
    }

    private String photoDescription(Photo photo) {
        String result = "";
        if (photo != null) {
            result += " id:" + photo.getPicID() + " path:" + photo.getFilePath();
        }
        return result;
    }

    private String poiDescription(SinglePoi singlePoi) {
        String result = "";
        if (singlePoi != null) {
            result += " , singlePoi = " + singlePoi.getOrderID();
        }
        return result;
    }

    /**
     * 在提交线程上执行：已在提交线程时直接运行，否则交给提交线程池
     */
    private void postToSubmitThread(Runnable action) {
        executor.getQueue().size();
        // A task posted from the worker thread runs inline instead of being queued. This keeps
        // chains such as onPackageFailed, then finishCurrentPackage, then processNext in one
        // synchronous call. It also means such a task runs ahead of tasks already waiting in the
        // executor queue.
        if (isOnSubmitThread()) {
            action.run();
        } else {
            executor.execute(action);
        }
    }

    @WorkerThread
    private void sendFinishRequest() {
        LogUtil.d(TAG, "即将发送包级 finish 请求" + currentPackDescription());
        // A missing pack at finish time is treated as a failure with HAS_OTHER_EXCEPTION rather
        // than sending the request.
        if (currentPack == null) {
            LogUtil.d(TAG, "发送包级 finish 请求时，mCurrentPackageModel == null！" + currentPackDescription());

            failReasons.add(CommunityPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
            onPackageFailed();

            return;
        }

        String pkgOrderId = currentPack.getOrderID();

        final String post_type = "yard_package";

        // event_status is 1 for a pack marked as cannot-enter and 0 otherwise. Only the marked
        // case also adds undo_order_list, read from the point DAO.
        Map<String, Object> params = new HashMap<>(4);

        /**
         * 传接口所需参数
         */

        params.put("product_type", post_type);
        // 订单 ID
        params.put("order_id", pkgOrderId);
        //1 标记不能进入,0 正常提交
        params.put("event_status", currentPack.isMarkCannotEnter() ? 1 : 0);
        params.put("remark", "");

        if (currentPack.isMarkCannotEnter()) {
            ensureSinglePoiDao();
            params.put("undo_order_list", singlePoiDao.queryUndoPoiWithPkgOrderID(pkgOrderId, 3, 0, 1));
        }
        // The request is asynchronous, so nothing after this call waits for it. The answer comes
        // back through onSubmitResult, which posts the outcome to the worker thread.
        LogicRouter.asynExecute("院内包任务.提交操作.院内包或院内点任务提交", params, (result) -> {
            onSubmitResult(result);
        });
    }

    /**
     * 下一个等待的院内包开始提交程序
     */
    @WorkerThread
    private void processNext() {
        // Re-posts itself when called off the worker thread, so the queue and currentPack are only
        // advanced on that thread.
        if (!isOnSubmitThread()) {
            postToSubmitThread(this::processNext);
            return;
        }
        // Only one pack runs at a time. A later call made while a pack is active just returns, and
        // finishCurrentPackage calls processNext again when that pack ends.
        if (currentPack != null) {
            LogUtil.d(TAG, "当前有院内包正在提交……" + currentPackDescription());
            return;
        }
        // Example: with queue [A], A ends, finishCurrentPackage calls this method, the queue is
        // empty, listeners receive [result of A], and a fresh list starts the next batch.
        if (pendingPackIds.size() == 0) {
            LogUtil.d(TAG, "待上传队列为空, 通知监听者所有院内包提交完成！ " + currentPackDescription());
            submitProcess.onAllPackageDidSubmit(results);
            results = new LinkedList<>();
            return;
        }

        // The head ID is read but removed only after the load. If the pack row is missing, the ID
        // is removed and the failure path runs with currentPack null. Its finishCurrentPackage
        // calls processNext again, so a run of missing IDs is passed over one after another in the
        // same call chain.
        String pkgId = pendingPackIds.get(0);
        ensureCommunityDao();
        currentPack = communityDao.queryCommunityPackWithOrderID(pkgId);

        if (currentPack == null) {
            LogUtil.d(TAG, "找不到包ID = " + pkgId + " 的包数据");
            failReasons.add(CommunityPackSubmitResultFailReason.PACKAGE_NOT_FOUND);
            pendingPackIds.remove(pkgId);
            onPackageFailed();
            return;
        }
        // Mobile-network permission is taken from the value given when the pack was queued.
        canUseMobileNetwork = Boolean.TRUE.equals(mobileNetworkPermissions.get(pkgId));
        // The ID leaves the queue before submission starts. While the pack runs, it is visible
        // only through currentPack, which isPackageInQueueOrSubmitting also checks.
        pendingPackIds.remove(pkgId);
        submitPackage(pkgId);
    }

    /**
     * 提交结束后保存失败的原因
     *
     * @param currentPackageModel 当前包实体
     * @param failureCode         失败原因集合
     */
    private void saveFailReason(CommunityPack currentPackageModel, Set<CommunityPackSubmitResultFailReason> failureCode) {
        if (failureCode == null || failureCode.size() == 0 || currentPackageModel == null) {
            return;
        }
        final String pkgTaskId = currentPackageModel.getOrderID();
        ensureCommunityDao();
        LogUtil.d(TAG, "updateFailureCodeToDB->pkgTaskId = " + pkgTaskId + currentPackDescription());
        // Only one message is stored, chosen by priority: photo lost first, then invalid pack,
        // then a generic message for any other set. For example, {HAS_PHOTO_UPLOAD_FAILED,
        // YARD_PACK_INVALID} stores the invalid-pack message.
        if (failureCode.contains(CommunityPackSubmitResultFailReason.HAS_PHOTO_LOST)) {
            communityDao.updateFailReason(pkgTaskId, "图片丢失");
            currentPackageModel.setFailReason("图片丢失");
        } else if (failureCode.contains(CommunityPackSubmitResultFailReason.YARD_PACK_INVALID)) {
            communityDao.updateFailReason(pkgTaskId, "请按要求完成任务方可提交，如有疑问请联系管理员");
            currentPackageModel.setFailReason("请按要求完成任务方可提交，如有疑问请联系管理员");
        } else {
            //其他情况一概称为任务提交异常
            communityDao.updateFailReason(pkgTaskId, "任务提交异常，请稍后重试");
            currentPackageModel.setFailReason("任务提交异常，请稍后重试");
        }
    }

    /**
     * 取消一个待提交院内包，会通知进度监听
     *
     * @param pkgTaskId 院内包ID
     */
    private void cancelPendingPackage(String pkgTaskId) {
        // State 3 is reported even for an ID that is no longer queued. Vector.remove(Object) drops
        // only the first match, so an ID queued twice keeps one entry.
        submitProcess.onPackageStateUpdate(pkgTaskId, 3);
        pendingPackIds.remove(pkgTaskId);
        // For the running pack, the cancel is passed to the shared submitter. The flag makes the
        // later failure path report a cancel instead of a failure.
        if (currentPack != null && currentPack.getOrderID().equals(pkgTaskId)) {
            cancelled = true;
            InnerSubmitForCommunityPack.getInstance().cancelAll();
        }
    }

    /**
     * 确认CommunityDao初始化
     */
    private void ensureCommunityDao() {
        if (communityDao == null) {
            communityDao = CommunityDatabase.getInstance().getCommunityDao();
        }
    }

    /**
     * 删除已经上传完成的照片文件及其记录
     *
     * @param pkgOrderId 院内包id
     */
    private void deleteSubmittedPhotos(String pkgOrderId) {
        ensureSinglePoiDao();
        ensurePhotoDao();
        List<SinglePoi> singlePoiList = singlePoiDao.queryAllPoiWithPkgOrderID(pkgOrderId);
        if (singlePoiList == null) {
            return;
        }
        for (SinglePoi singlePoi : singlePoiList) {
            List<Photo> photoList = photoDao.queryWithSinglePoiOrderID(singlePoi.getOrderID());
            if (photoList == null) {
                LogUtil.d(TAG, "院内包图片列表不为空" + currentPackDescription());
                continue;
            }
            for (Photo photo : photoList) {
                // The photo record is deleted in finally, so it goes even when building or
                // deleting the file throws. For example, a null path makes new File throw
                // NullPointerException, which the catch here absorbs.
                try {
                    File file = new File(photo.getFilePath());
                    if (file.exists()) {
                        LogUtil.d(TAG, "院内包图片还存在,file->" + file.getAbsolutePath() + currentPackDescription());
                        file.delete();
                    } else {
                        LogUtil.d(TAG, "院内包图片不存在了" + currentPackDescription());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.d(TAG, "院内包图片删除出现了异常" + currentPackDescription());
                } finally {
                    photoDao.deleteWithPicID(photo.getPicID());
                }
            }
        }
    }

    /**
     * 确认PhotoDao初始化
     */
    private void ensurePhotoDao() {
        if (photoDao == null) {
            photoDao = CommunityDatabase.getInstance().getPhotoDao();
        }
    }

    /**
     * 确认SinglePoiDao初始化
     */
    private void ensureSinglePoiDao() {
        if (singlePoiDao == null) {
            singlePoiDao = CommunityDatabase.getInstance().getSinglePoiDao();
        }
    }

    /**
     * 过滤出可以提交的院内点
     */
    @NonNull
    private List<SinglePoi> filterPois(boolean isMarkCannotEnter, List<SinglePoi> singlePoiList) {
        List<SinglePoi> resultList = new LinkedList<>();
        // Example: for a cannot-enter pack, an optional point with status 3 is dropped, while one
        // with status 2 or a necessary one is kept. A point with status 5 is dropped whether or
        // not the pack is marked.
        for (SinglePoi poi : singlePoiList) {

            int status = poi.getStatus();
            if (status == 5) {
                continue;
            }

            if (isMarkCannotEnter) {
                // 标记不能进入时，只提交必去的点以及状态为 2 或 4 的点
                if (!poi.isNecessary() && status != 2 && status != 4) {
                    continue;
                }
            }
            resultList.add(poi);
        }
        return resultList;
    }

    private boolean isOnSubmitThread() {
        // The worker thread is recognised by its name alone, so this depends on the constructor's
        // rename task having run on the executor's thread.
        return THREAD_NAME.equals(Thread.currentThread().getName());
    }

    /**
     * 取消所有的待提交院内包
     */
    private void cancelAllPending() {
        // Loops over a copy because cancelPendingPackage removes IDs from pendingPackIds during
        // the loop. The running pack is cancelled separately afterwards, since processNext already
        // took it out of the queue.
        LinkedList<String> cp = new LinkedList<>(pendingPackIds);
        for (String pkgId : cp) {
            cancelPendingPackage(pkgId);
        }
        if (currentPack != null) {
            cancelPendingPackage(currentPack.getOrderID());
        }
    }


    /**
     * 提交当前选中院内包
     */
    @WorkerThread
    private void submitPackage(String packageOrderId) {


        ensureCommunityDao();
        ensureSinglePoiDao();
        CommunityPack communityPack = communityDao.queryCommunityPackWithOrderID(packageOrderId);
        List<SinglePoi> singlePoiList = singlePoiDao.queryAllPoiWithPkgOrderID(packageOrderId);

        /**
         * 前置检测-完成院内包前置必须检测
         */

        if (communityPack == null) {
            return;
        }

        if (singlePoiList == null) {
            return;
        }

        // A pack with no points fails with NOT_FOUND_ANY_YARD before anything is sent to the
        // submitter.
        if (singlePoiList.size() == 0) {
            failReasons.add(CommunityPackSubmitResultFailReason.NOT_FOUND_ANY_YARD);
            onPackageFailed();
            return;
        }

        // When hasInvalidPoi reports true, the pack fails with YARD_PACK_INVALID before any point
        // is sent.
        if (hasInvalidPoi(communityPack, singlePoiList)) {
            failReasons.add(CommunityPackSubmitResultFailReason.YARD_PACK_INVALID);
            onPackageFailed();
            return;
        }

        List<SinglePoi> resultList = filterPois(communityPack.isMarkCannotEnter(), singlePoiList);
        // The photo total is set before any upload starts, so progress computed in
        // onPhotoDidUpload is measured against it.
        submitCounter.totalPhotoCount = countPhotos(resultList);
        // If filtering leaves no points, there are no point uploads and the pack goes straight to
        // the finish request. For example, a cannot-enter pack whose points are all optional with
        // status 1 takes this path.
        if (resultList.size() == 0) {
            sendFinishRequest();
            return;
        }

        // Listeners get state code 2 once points are about to be handed over.
        submitProcess.onPackageStateUpdate(packageOrderId, 2);
        InnerSubmitForCommunityPack instance = InnerSubmitForCommunityPack.getInstance();
        for (SinglePoi point : resultList) {
            // Every point is sent with the flag that processNext read for this pack. Completion
            // comes back later through Callback.onAllSinglePoiDidSubmit.
            instance.sendToSubmitQueue(point, canUseMobileNetwork);
        }
    }


    /**
     * 统计需要上传的照片总数量
     */
    @WorkerThread
    private int countPhotos(List<SinglePoi> singlePoiList) {
        ensureSinglePoiDao();
        ensurePhotoDao();

        int count = 0;
        for (SinglePoi singlePoi : singlePoiList) {
            List<Photo> surplusPhotoList = photoDao.querySurplusWithSinglePoiOrderID(singlePoi.getOrderID());
            // Adds up the remaining photos of each kept point as returned by the photo DAO's
            // surplus query.
            count += surplusPhotoList.size();
        }

        LogUtil.d(TAG, "一共有" + count + "张图片需要上传" + currentPackDescription());
        return count;
    }

    /**
     * 检测院内包、院内点是否有未完成的必要步骤
     *
     * @param communityPack 院内包
     * @param singlePoiList 院内点集合
     * @return 返回true，说明此包不可提交
     */
    private boolean hasInvalidPoi(CommunityPack communityPack, List<SinglePoi> singlePoiList) {
        // When the pack is not marked, any point with status 0, 1 or 3 makes the whole pack
        // invalid. For example, statuses [2, 4, 1] return true at the third point.
        boolean markCannotEnter = communityPack.isMarkCannotEnter();
        for (SinglePoi singlePoi : singlePoiList) {
            int status = singlePoi.getStatus();

            if (markCannotEnter) {
                if (status == 4 && singlePoi.isNecessary()) {
                    return false;
                }
            } else {
                if (status == 1 ||
                        status == 0 ||
                        status == 3) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Receives events from the shared submitter, possibly on other threads. Each handler logs on
     * the caller's thread and posts any change to counters, failReasons or listeners to the worker
     * thread, so those changes happen in order there.
     */
    public class Callback implements InnerSubmitForCommunityPack.Callback {

        @Override
        public void onAllSinglePoiDidSubmit() {
            /**
             * 当前院内包内所有院内点都已提交结束
             */
            postToSubmitThread(() -> {
            // Any failed point fails the whole pack with HAS_YARD_UPLOAD_FAILED, and no finish
            // request is sent. The nested posts run inline, because this lambda already runs on
            // the worker thread.
            if (submitCounter != null && submitCounter.uploadFailedRoadCount != 0) {
                LogUtil.d(TAG, "所有院内都已经上传结束，" + submitCounter.uploadFailedRoadCount + "个院内上传失败！" + currentPackDescription());
                failReasons.add(CommunityPackSubmitResultFailReason.HAS_YARD_UPLOAD_FAILED);

                postToSubmitThread(() -> CommunityPackSubmitManagerImpl.this.onPackageFailed());
                return;
            }
            // Ignored when no pack is active.
            if (currentPack == null) {
                LogUtil.d(TAG, "所有院内都已经上传结束，但当前没有正在上传的包。" + currentPackDescription());
                return;
            }
            LogUtil.d(TAG, "所有院内都已经上传完成，即将发起院内包级的Finish请求！" + currentPackDescription());
            postToSubmitThread(() -> sendFinishRequest());
            });
        }

        @Override
        public void onCommunityPackDidCheckInvalid(SinglePoi singlePoi) {
            LogUtil.d(TAG, "一条院内检测失败：" + poiDescription(singlePoi) + currentPackDescription());
            postToSubmitThread(() -> failReasons.add(CommunityPackSubmitResultFailReason.HAS_YARD_CHECK_INVALID));

        }

        @Override
        public void onCommunityPackDidCheckValid(SinglePoi singlePoi) {
            LogUtil.d(TAG, "一条院内检测通过: " + poiDescription(singlePoi) + currentPackDescription());
        }

        @WorkerThread
        private void notifyPhotoSuccess(SinglePoi singlePoi, Photo photo, double safeProgress) {
            // Called only from the posted task in onPhotoDidUpload, so currentPack and the
            // progress value are read on the worker thread.
            submitProcess.onPhotoSubmitSuccess(currentPack, singlePoi, photo, safeProgress);
        }

        @Override
        public void onPhotoDidUpload(SinglePoi singlePoi, Photo photo, boolean isRetryUpload) {
            postToSubmitThread(() -> {
                // Example: with 1 failed and 3 successful photos, a successful retry gives 0
                // failed and 4 successful, so failed plus successful stays at 4.
                if (isRetryUpload) {
                    //先减去失败的次数-再加上成功的次数，保证总数量不变
                    submitCounter.uploadFailedPhotoCount--;
                }
                submitCounter.uploadSuccessPhotoCount++;
                // Counting, progress and the notification all run on the submit thread.
                double safeProgress = submitCounter.safeProgress();
                LogUtil.d(TAG, "一张照片上传成功了！" + photoDescription(photo) + " 当前总进度：" + safeProgress + poiDescription(singlePoi));
                notifyPhotoSuccess(singlePoi, photo, safeProgress);
            });
        }

        @Override
        public void onPhotoLost(SinglePoi singlePoi, Photo photo) {
            LogUtil.d(TAG, "一张照片丢失了:" + photoDescription(photo) + currentPackDescription());
            postToSubmitThread(() -> {
                // Every lost photo is counted. Only a photo not yet submitted adds HAS_PHOTO_LOST
                // to the pack's reasons.
                submitCounter.lostPhotoCount++;
                if (photo != null && !photo.isSubmitted()) {//已经上传过的照片不计入失败原因
                    failReasons.add(CommunityPackSubmitResultFailReason.HAS_PHOTO_LOST);
                }
            });
        }


        @Override
        public void onPhotoUploadFailed(SinglePoi singlePoi, Photo photo, boolean isRetry) {
            LogUtil.d(TAG, "一张照片上传失败了:" + photoDescription(photo) + currentPackDescription());
            postToSubmitThread(() -> {
                // A retry failure does not raise the failed count again, so a photo counts as
                // failed once however many retries fail. The reason is added each time, but the
                // set holds it only once.
                if (!isRetry) {
                    submitCounter.uploadFailedPhotoCount++;
                }
                failReasons.add(CommunityPackSubmitResultFailReason.HAS_PHOTO_UPLOAD_FAILED);
            });
        }


        @Override
        public void onResumeSubmitUseMobileNetwork() {
            LogUtil.d(TAG, "恢复上传院内包任务。" + currentPackDescription());

        }


        @Override
        public void onSinglePoiSubmitFailed(SinglePoi singlePoi, @InnerSubmitForSinglePoi.SubmitFailedReason int reason) {
            /**
             * 单个院内点的失败回调，在包级别统计失败原因
             */
            LogUtil.d(TAG, "一条院内提交失败了！singlePoi.id = " + poiDescription(singlePoi) + " -> reason" + reason + currentPackDescription());
            postToSubmitThread(() -> {
                // Every failed point raises the road failure counter that onAllSinglePoiDidSubmit
                // checks. Reason codes 100, 102 and 103 map to check-invalid, photo-lost and
                // photo-upload-failed, and any other code maps to HAS_OTHER_EXCEPTION.
                submitCounter.uploadFailedRoadCount++;
                if (reason == 100) {
                    LogUtil.d(TAG, "院内检测不通过！" + currentPackDescription());
                    failReasons.add(CommunityPackSubmitResultFailReason.HAS_YARD_CHECK_INVALID);
                } else if (reason == 102) {
                    LogUtil.d(TAG, "照片丢失" + currentPackDescription());
                    failReasons.add(CommunityPackSubmitResultFailReason.HAS_PHOTO_LOST);
                } else if (reason == 103) {
                    LogUtil.d(TAG, "照片上传失败！" + currentPackDescription());
                    failReasons.add(CommunityPackSubmitResultFailReason.HAS_PHOTO_UPLOAD_FAILED);
                } else {
                    LogUtil.d(TAG, "其他提交失败！" + reason + currentPackDescription());
                    failReasons.add(CommunityPackSubmitResultFailReason.HAS_OTHER_EXCEPTION);
                }
            });
        }

        @Override
        public void onSinglePoiSubmitSuccess(SinglePoi singlePoi) {
            LogUtil.d(TAG, "一条院内提交成功了: " + poiDescription(singlePoi) + currentPackDescription());
            // The success count becomes successCount in the pack's result entry.
            postToSubmitThread(this::countRoadSuccess);
        }

        private void countRoadSuccess() {
            submitCounter.uploadSuccessRoadCount++;
        }

        @Override
        public void onTaskSuspendedForMobileNetwork() {

            postToSubmitThread(() -> {
                // Forwarded to the progress listeners on the worker thread. The pack stays current
                // while the submitter waits for mobile permission.
                submitProcess.onTaskSuspendedForMobileNetwork();

            });
        }


        @Override
        public void onNetworkChangeToMobile() {
            // Network switches reach the registered network listeners through networkChange, in
            // order with the other worker-thread tasks.
            postToSubmitThread(this::switchToMobile);
        }

        @Override
        public void onNetworkChangeToWifi() {
            postToSubmitThread(this::switchToWifi);
        }

        private void switchToWifi() {
            networkChange.onChangeToWifi();
        }

        private void switchToMobile() {
            networkChange.onChangeToMobile();
        }
    }
}
