/*
 * Uploads road packages one at a time, with a single named worker thread that owns the queue and
 * the current package's state. Public methods post work to that thread. enqueuePackage records the
 * ID and its mobile-network flag, and triggerSubmit takes the head of the queue, loads the package
 * and its roads from the database, and hands every unsubmitted road to AllRoadSubmitController.
 * The controller reports back through RoadpackSubmitListener, whose callbacks are posted to the
 * worker to update submitProgress and failedReasons. Once all roads end, the package either fails
 * or sends a finish POST, and its result goes through onSubmitSuccess or onSubmitFailed into
 * finishCurrentPackage. That method resets the per-package state and starts the next package, and
 * listeners get notifyAllFinished with the collected results when the queue is empty.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_submit;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;

import java.util.ArrayList;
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

import org.json.JSONObject;

import com.autonavi.gxdlib.anynetwork.AnyResponse;
import unnamed.ToastUtils;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import unnamed.RatioCounter;
import com.autonavi.gxdtaojin.toolbox.database.RoadpackTaskManager;
import com.autonavi.gxdtaojin.function.poiroadsubmit.PoiRoadSubmitRequest;
import unnamed.Logger7;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import unnamed.SubmitStatusNotifier;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdlib.anynetwork.AnyRequest;

/**
 * 道路包提交任务管理器。功能：
 * <ol>
 * <li>添加或取消道路包提交任务</li>
 * <li>注册WiFi或进度监听器, 用于接收通知</li>
 * <li>道路检测完成后, 更新已完成的道路段</li>
 * </ol>
 */
public class RoadpackSubmitManager implements IGTRoadpackSubmitManager {
    private static final String LOG_TAG = "道路包提交-包级";
    /**
     * isWorkerThread decides which thread is the worker by comparing the current thread's name to
     * this value, and setWorkerThreadName gives the pool thread this name.
     */
    private static final String THREAD_NAME = "道路包提交线程";

    //*** 外部依赖成员
    // WiFi切换监听器
    private final List<IGTRoadpackNetworkChangeListener> wifiListeners = new LinkedList<>();
    // 进度监听器
    private final List<IGTRoadpackSubmitProcessListener> progressListeners = new LinkedList<>();

    //*** 包级任务队列成员
    // 等待上传的包任务ID。保证在工作线程(worker thread)
    private List<String> pendingPackageIds = new Vector<>();
    // 各包ID和对应的是否可以使用移动网络的标记。保证在工作线程(worker thread)
    private Map<String, Boolean> mobileNetFlags = new HashMap<>();

    //*** 网络支持和内部通知器
    // 各种通知器
    private SubmitStatusNotifier statusNotifier;
    /**
     * Gets the Wi-Fi and mobile switch events that RoadpackSubmitListener posts to the worker, and
     * is built over wifiListeners.
     */
    private InnerListenerForNetworkChange networkNotifier;

    //*** 当前任务成员
    // 当前是否可以使用移动网络
    private boolean canUseMobileNet;
    // 当前包的上传数据模型
    private RoadpackTaskInfo currentPackage;
    // 当前包上传进度统计
    private RatioCounter submitProgress;
    // 当前包上传失败的原因。保证在工作线程(worker thread)
    private Set<GTRoadpackSubmitFailedResult> failedReasons;
    // 当前包是否取消上传
    private boolean cancelRequested;
    // 每个包上传结果
    private List<GTRoadpackSubmitResult> submitResults;
    // 当前包的数据上传结果
    private GTRoadpackSubmitResult currentResult;

    // 工作线程。在此线程中执行任务队列等一般后台逻辑。
    private ThreadPoolExecutor workerExecutor;

    /**
     * 构造函数
     */
    public RoadpackSubmitManager() {
        // 设置工作线程。
        statusNotifier = new SubmitStatusNotifier(progressListeners);
        // Both notifiers are given the listener lists that the add, remove and clear methods below
        // change under each list's own lock.
        networkNotifier = new InnerListenerForNetworkChange(wifiListeners);
        // One core thread, at most one thread and an unbounded queue, so posted tasks run one at a
        // time in the order they were submitted. The 30-second keep-alive only applies above the
        // core size, so by default the single core thread stays alive and keeps its name.
        workerExecutor = new ThreadPoolExecutor(
                1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue());
        // The constructor is not running on the worker, so this is queued as the first task, and
        // every later task runs after the rename. Until then isWorkerThread is false on every
        // thread.
        postToWorker(RoadpackSubmitManager::setWorkerThreadName);

        // Holds the current package's counters: total photos, firstCount lost photos, secondCount
        // uploaded photos, thirdCount first-time photo failures, fourthCount submitted roads and
        // fifthCount failed roads. finishCurrentPackage resets it.
        submitProgress = new RatioCounter();

        // 注册监听器。
        AllRoadSubmitController.getInstance().setCallback(new RoadpackSubmitListener());

        // finishCurrentPackage replaces this set instead of clearing it, because each stored
        // result keeps a reference to its own package's set.
        failedReasons = new HashSet<>();

        // 包的上传结果
        submitResults = new LinkedList<>();
        // Replaced per package for the same reason: submitResults holds the earlier instance.
        currentResult = new GTRoadpackSubmitResult();
    }

    /**
     * Runs as the first task on the pool thread, so the name marks that thread for isWorkerThread.
     */
    private static void setWorkerThreadName() {
        Thread.currentThread().setName(THREAD_NAME);
    }

    /**
     * True from the moment enqueuePackage adds an ID until finishCurrentPackage clears the last
     * package with the queue empty. A push that is still waiting in the executor queue is not
     * counted yet.
     */
    @Override
    public boolean isSubmitting() {
        // 如果有包正在上传，或者包队列非空, 返回true。
        return (currentPackage != null)
                || pendingPackageIds.size() != 0;
    }

    @Override
    public boolean isPackageSubmitting(String pkgTaskID) {
        // Only matches the package being uploaded now; queued IDs give false.
        return currentPackage != null && currentPackage.getTaskId().equals(pkgTaskID);
    }

    @Override
    public boolean isPackageInQueueOrSubmitting(String pkgTaskID) {
        // 检查正在上传的包
        if (currentPackage != null && currentPackage.getTaskId().equals(pkgTaskID)) {
            // The current package is checked first because triggerSubmit removes its ID from
            // pendingPackageIds before the upload starts.
            return true;
        }

        // 检查等待队列
        synchronized (pendingPackageIds) {
            // Holding the Vector's own monitor, which its add and remove also use, keeps the
            // worker from changing the list during this loop.
            for (String packageID : pendingPackageIds) {
                if (packageID.equals(pkgTaskID)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void removeAllNetworkChangeListener() {
        // Clears under the same lock that add and remove use.
        synchronized (wifiListeners) {
            wifiListeners.clear();
        }
    }

    @Override
    public void cancelSubmitPackage(String taskID) {
        Logger7.trace(LOG_TAG, "cancelSubmitPackage", "taskID = " + taskID);
        // Posted so that cancelling never runs at the same time as worker-side queue changes.
        postToWorker(() -> cancelPackage(taskID));
    }

    @Override
    public void resumeSubmitEvenUseMobileNetwork() {
        // Only forwards to the controller; this class keeps no record of the switch.
        AllRoadSubmitController.getInstance().useMobileNetworkSubmitAll();
    }

    /**
     * 添加提交包任务。
     *
     * @param packageTaskId      任务ID
     * @param canUseMobileNet 是否能用移动网络
     */
    @Override
    public void pushPackageToSubmitQueue(String packageTaskId, boolean canUseMobileNet) {
        Logger7.trace(LOG_TAG, "pushPackageToSubmitQueue", "taskID = " + packageTaskId +
                ", canUseMobileNet = " + canUseMobileNet);

        // Checked on the caller's thread so the exception reaches the caller; both null and "" are
        // rejected.
        if (TextUtils.isEmpty(packageTaskId)) {
            throw new IllegalArgumentException("不应该传入一个为null的道路包ID。");
        }

        // Queue changes happen only on the worker, in the order the calls were made.
        postToWorker(() -> enqueuePackage(packageTaskId, canUseMobileNet));
    }

    @Override
    public PoiRoadSubmitRequest getRequestByRoadTaskID(String taskID) {
        // Looks the request up in the controller, not in this class's queue.
        return AllRoadSubmitController.getInstance().findRequest(taskID);
    }

    @Override
    public void addSubmitProcessListener(IGTRoadpackSubmitProcessListener listener) {
        // A null listener is ignored, and a listener that is already registered, by equals, is not
        // added twice.
        if (listener == null) {
            return;
        }
        synchronized (progressListeners) {
            if (!progressListeners.contains(listener)) {
                progressListeners.add(listener);
            } else {
                Logger7.info(LOG_TAG, "重复添加相同的进度监听器, 放弃添加");
            }
        }
    }

    @Override
    public void removeSubmitProcessListener(IGTRoadpackSubmitProcessListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (progressListeners) {
            progressListeners.remove(listener);
        }
    }

    @Override
    public void addNetworkChangeListener(IGTRoadpackNetworkChangeListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (wifiListeners) {
            // Duplicates are rejected under the lock the same way as for progress listeners.
            if (!wifiListeners.contains(listener)) {
                wifiListeners.add(listener);
            } else {
                Logger7.info(LOG_TAG, "重复添加相同的Wifi切换监听器，放弃添加");
            }
        }
    }

    @Override
    public void removeNetworkChangeListener(IGTRoadpackNetworkChangeListener listener) {
        synchronized (wifiListeners) {
            wifiListeners.remove(listener);
        }
    }

    @Override
    public void cancelAll() {
        Logger7.info(LOG_TAG, "外部想取消所有道路包的上传");
        Logger7.trace(LOG_TAG, "cancelAll", "外部想取消所有道路包的上传");
        // All of the cancelling happens later on the worker.
        postToWorker(this::cancelAllPackages);
    }

    @Override
    public void removeAllProcessListener() {
        // 清除所有包级监听器
        synchronized (progressListeners) {
            progressListeners.clear();
        }
    }

    // 取消上传所有包
    private void cancelAllPackages() {
        // 清空等待上传的包队列
        for (String packageID : new LinkedList<>(pendingPackageIds)) {
            // The loop walks a copy because cancelPackageSubmit removes from pendingPackageIds;
            // removing from the list being iterated would throw ConcurrentModificationException.
            cancelPackageSubmit(packageID);
        }
        // 取消正在上传的包
        if (currentPackage != null) {
            // Queued packages are dropped first and the current one last. The current package does
            // not end here, because cancelPackageSubmit only sets cancelRequested and stops the
            // controller's requests.
            cancelPackageSubmit(currentPackage.getTaskId());
        }
    }

    // 取消上传指定的包
    private void cancelPackage(String pkgTaskID) {
        cancelPackageSubmit(pkgTaskID);
    }

    // 取消上传指定ID的包
    private void cancelPackageSubmit(String pkgTaskID) {
        Logger7.trace(LOG_TAG, "cancelSubmit", "");

        // WILL_CANCEL is sent for any ID, even one that is neither queued nor being uploaded.
        statusNotifier.notifyStatusChanged(pkgTaskID, GTRoadpackSubmitStatus.WILL_CANCEL);

        // 取消在队列中的包
        pendingPackageIds.remove(pkgTaskID);
        // Removed together with the list entry so that the list and the map stay in step.
        mobileNetFlags.remove(pkgTaskID);

        // 取消正在上传的包
        if (currentPackage != null && currentPackage.getTaskId().equals(pkgTaskID)) {
            // onSubmitFailed reads this flag to send a canceled notification instead of a failed
            // one, and finishCurrentPackage resets it.
            cancelRequested = true;
            // Cancels every request the controller holds, not only the roads of this package.
            AllRoadSubmitController.getInstance().cancelAll();
        }
    }

    /**
     * Runs on the worker. If an ID is pushed twice, the list holds it twice but the map holds it
     * once, with the later flag. The second copy is then processed with no flag, which logs fatal
     * and uses false.
     */
    private void enqueuePackage(String pkgTaskID, boolean canUseMobileNet) {
        // 将新任务加入到队列
        pendingPackageIds.add(pkgTaskID);
        mobileNetFlags.put(pkgTaskID, canUseMobileNet);
        Logger7.info(LOG_TAG, "新增加了一个道路包任务:" + pkgTaskID);

        // 通知UI包加入到等待上传队列
        statusNotifier.notifyStatusChanged(pkgTaskID, GTRoadpackSubmitStatus.WAITING);

        // 尝试触发上传
        triggerSubmit();
    }

    // 包级上传逻辑的触发入口
    private void triggerSubmit() {
        Logger7.trace(LOG_TAG, "triggerSubmit", "");

        // Callers that are not on the worker re-post this method to the worker, so the queue is
        // only read and changed there.
        if (!isWorkerThread()) {
            postToWorker(this::triggerSubmit);
            return;
        }

        // 当其他道路包正在上传时，直接返回即可，因为本身是串联的
        if (currentPackage != null) {
            // Packages are submitted one after another. The next package starts only from
            // finishCurrentPackage.
            Logger7.info(LOG_TAG, "当前有道路包正在提交……");
            return;
        }

        // 当待上传队列为空的情况
        if (pendingPackageIds.size() == 0) {
            Logger7.info(LOG_TAG, "待上传队列为空, 通知监听者所有道路包提交完成！");
            // The list is swapped for a new one rather than cleared, so the listeners keep the
            // results they were given. This also runs each time a package ends with the queue
            // empty.
            statusNotifier.notifyAllFinished(submitResults);
            // 清除队列中的所有结果
            submitResults = new LinkedList<>();
            return;
        }

        // 取出第一个包ID，
        String packageID = pendingPackageIds.get(0);
        // 根据包ID从数据库里加载此包数据到内存中
        currentPackage = loadPackageById(packageID);

        // 校验上述加载的数据，不能为空，否则直接放弃上传此包！
        if (currentPackage == null) {
            // currentPackage is null here, so onSubmitFailed writes no failure code and sends no
            // notification or result; it only logs fatal and moves on to finishCurrentPackage.
            Logger7.error(LOG_TAG, "找不到包ID = " + packageID + " 的包数据");
            failedReasons.add(GTRoadpackSubmitFailedResult.PACKAGE_NOT_FOUND);
            // The ID is removed before onSubmitFailed, because that leads back into triggerSubmit,
            // which would otherwise load the same missing package again.
            pendingPackageIds.remove(packageID);
            mobileNetFlags.remove(packageID);
            onSubmitFailed();
            return;
        }

        // 获取当前包的道路包提交进度
        submitProgress.total = getPackageSubmitState(packageID);

        Boolean canUseMobile = mobileNetFlags.get(packageID);
        if (canUseMobile == null) {
            Logger7.fatal(LOG_TAG, "canUseMobileNet == null !!!");
        }
        // A missing flag falls back to false.
        canUseMobileNet = (canUseMobile != null) ? canUseMobile : false;

        // 删除当前包的上传队列信息
        pendingPackageIds.remove(packageID);
        // Removed only after currentPackage is set, so isSubmitting stays true during the
        // hand-over.
        mobileNetFlags.remove(packageID);

        // 加载包下所有的道路数据，并开始提交
        loadAndSubmitRoads(packageID);
    }

    // 根据包ID，到数据库里加载此包数据
    private RoadpackTaskInfo loadPackageById(String packageID) {
        return RoadpackTaskManager.getInstance().getDataByTaskId(packageID);
    }

    // 一次性加载包下所有的道路数据，并开始提交
    private void loadAndSubmitRoads(String packageID) {
        Logger7.trace(LOG_TAG, "loadRoadsThenSubmitAll", packageID);
        // Reads every road of the package. Roads that were submitted earlier are filtered out
        // below.
        List<PoiRoadTaskInfo> allRoads = PoiRoadTaskManager.getInstance().getDataByRoadpackID(packageID);
        // 校验道路，不为空，否则放弃上传
        if (allRoads.size() == 0) {
            // currentPackage is set at this point, so onSubmitFailed writes failure code 3:
            // NOT_FOUND_ANY_ROAD is neither photo-lost nor check-invalid.
            failedReasons.add(GTRoadpackSubmitFailedResult.NOT_FOUND_ANY_ROAD);
            onSubmitFailed();
            return;
        }

        // 过滤出没上传成功的那些道路
        allRoads = filterUnsubmittedRoads(allRoads);
        // 获得没上传成功的道路总数
        int count = allRoads.size();

        // 检查是否存在检查失败的道路
        if (hasCheckFailedRoad(allRoads)) {
            // Only roads that are not yet submitted are checked, so a failed check on a road
            // already in state 3 does not block the package.
            failedReasons.add(GTRoadpackSubmitFailedResult.LOCAL_CHECK_INVALID);
            onSubmitFailed();
            return;
        }

        // 这个包没有任何道路需要提交，直接发起包级Finish请求
        if (count == 0) {
            Logger7.trace(LOG_TAG, "loadRoadsThenSubmitAll",
                    "这个包没有需要上传的道路，即将发起道路包级的Finish请求！");
            // If every road is already in state 3, the package goes straight to the finish
            // request, which checks the states again from the database.
            sendPackageFinishRequest();
            return;
        }

        // 通知UI，道路包提交启动
        statusNotifier.notifyStatusChanged(packageID, GTRoadpackSubmitStatus.SUBMITTING);

        // 此包所有待上传的道路，交给中转站提交
        for (PoiRoadTaskInfo road : allRoads) {
            // Submission is asynchronous: this loop returns at once, and the results come back
            // through RoadpackSubmitListener.
            AllRoadSubmitController.getInstance().submitRoad(road, canUseMobileNet);
        }
    }

    // 过滤出还没有提交成功的道路
    private List<PoiRoadTaskInfo> filterUnsubmittedRoads(List<PoiRoadTaskInfo> fullRoads) {
        List<PoiRoadTaskInfo> unsubmittedRoads = new LinkedList<PoiRoadTaskInfo>();
        // 跳过SubmitState为已提交成功的道路
        for (PoiRoadTaskInfo road : fullRoads) {
            // State 3 is the same value sendPackageFinishRequest requires for every road before it
            // sends the finish request.
            if (road.getmSubmitState() == 3) {
                continue;
            }
            unsubmittedRoads.add(road);
        }

        return unsubmittedRoads;
    }

    // 在工作线程执行任务，已在工作线程时直接执行
    private void postToWorker(Runnable work) {
        Logger7.info(LOG_TAG, "工作线程队列待执行任务数：" + workerExecutor.getQueue().size());

        // Work posted from the worker itself runs inline and at once instead of queuing behind
        // other tasks. This makes the nested runPosted calls inside posted lambdas synchronous.
        if (isWorkerThread()) {
            work.run();
        } else {
            workerExecutor.execute(work);
        }
    }

    // 检查有没有检查未通过的道路
    private boolean hasCheckFailedRoad(List<PoiRoadTaskInfo> allNotFinishedRoads) {
        for (PoiRoadTaskInfo poiRoadTaskInfo : allNotFinishedRoads) {
            // Returns true at the first road whose check did not pass; an empty list gives false.
            if (!poiRoadTaskInfo.isCheckedPass()) {
                return true;
            }
        }

        return false;
    }

    // 获取指定包的道路包提交进度总数
    private int getPackageSubmitState(String pkgTaskID) {
        // Stored as submitProgress.total when a package starts.
        return RoadpackTaskManager.getInstance().getPhotoCountByPkgTaskID(pkgTaskID);
    }

    // 判断是否是工作线程
    private boolean isWorkerThread() {
        return THREAD_NAME.equals(Thread.currentThread().getName());
    }

    // 发送道路包级Finish请求
    private void sendPackageFinishRequest() {
        Logger7.trace(LOG_TAG, "sendPackageFinishRequest", "即将发送包级 finish 请求");

        // 当前包的数据模型为空的情况
        if (currentPackage == null) {
            // Guards the path where a late callback arrives after the package has been finished.
            Logger7.trace(LOG_TAG, "sendPackageFinishRequest",
                    "发送包级 finish 请求时，mCurrentPackageModel == null！");
            failedReasons.add(GTRoadpackSubmitFailedResult.HAS_OTHER_EXCEPTION);
            onSubmitFailed();
            return;
        }

        // The states are read again from the database rather than from the list loaded when the
        // package started.
        List<PoiRoadTaskInfo> allRoads = PoiRoadTaskManager.getInstance().getDataByRoadpackID(currentPackage.getTaskId());

        // 首先检查整个包是否有道路没有上传成功，如果有，就不走finish流程
        // hasFailureCode 表示存在没有上传成功的道路
        boolean hasFailureCode = false;
        for (PoiRoadTaskInfo road : allRoads) {
            if (road.getmSubmitState() != 3) {
                Logger7.error(LOG_TAG, "道路 " + road.getmTaskId()
                        + " 没有提交成功！当前 SubmitState = " + road.getmSubmitState());

                // Stops at the first road whose state is not 3; one such road is enough to refuse
                // the finish request.
                hasFailureCode = true;
                break;
            }
        }

        if (hasFailureCode) {
            Logger7.error(LOG_TAG, "道路包 " + currentPackage.getTaskId() +
                    " 下还有没有提交成功的道路，放弃发起包级Finish请求！");
            // ROAD_SURPLUS is neither photo-lost nor check-invalid, so on its own it leads to
            // package failure code 3.
            failedReasons.add(GTRoadpackSubmitFailedResult.ROAD_SURPLUS);
            onSubmitFailed();
            return;
        }

        // A POST to Urls.dlRoadpackSubmitFinish carrying package_task_id.
        AnyRequest params = new AnyRequest();
        params.setRequestType(AnyRequest.Method.POST);
        // 包级finish请求
        params.setUrl(Urls.dlRoadpackSubmitFinish);
        params.addParam("package_task_id", currentPackage.getTaskId());
        // These callbacks run on the network library's thread. Each one goes through a static
        // helper into a method that posts its outcome back to the worker.
        IAnyAsyncCallback callback = new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse ib) {
                runHandleFinishResponse(RoadpackSubmitManager.this, ib);
            }

            @Override
            public void onFailure(Throwable e) {
                runOnRequestError(RoadpackSubmitManager.this, e);
            }
        };
        // Asynchronous: the package stays current until a posted outcome finishes it, so
        // triggerSubmit keeps returning early in the meantime.
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, callback);
    }

    private static void runHandleFinishResponse(RoadpackSubmitManager manager, AnyResponse response) {
        manager.handleFinishResponse(response);
    }

    private void handleFinishResponse(@Nullable AnyResponse finishResponse) {
        // With no response there is nothing to parse, and it is handled as a request error.
        if (finishResponse == null) {
            postToWorker(() -> this.onFinishRequestError());
            return;
        }

        try {
            // Any Throwable, such as a missing "errno" key or malformed data, is caught and
            // treated as a parse error.
            JSONObject root = new JSONObject(finishResponse.getData().toString());
            int errorCode = root.getInt("errno");
            // Only errno 0 counts as success. For example, {"errno":0} leads to onSubmitSuccess
            // and {"errno":5} leads to onFinishErrno(5).
            if (errorCode != 0) {
                postToWorker(() -> this.onFinishErrno(errorCode));
                return;
            }
            // 在工作线程通知: Finish请求成功！
            postToWorker(() -> this.onSubmitSuccess());
        } catch (Throwable e) {
            e.printStackTrace();
            postToWorker(() -> this.onFinishParseError());
        }
    }

    private static void runOnRequestError(RoadpackSubmitManager manager, Throwable e) {
        manager.onRequestError(e);
    }

    private void onRequestError(@NonNull Throwable e) {
        // Only printed; the failure is recorded on the worker.
        e.printStackTrace();
        // 在工作线程通知: Finish请求异常！
        postToWorker(() -> this.onFinishNetworkError());
    }

    // Finish请求网络异常
    private void onFinishNetworkError() {
        Logger7.error(LOG_TAG, "请求提交Finish时，网络异常");
        // All four finish-failure paths add HAS_OTHER_EXCEPTION. The package code becomes 3 unless
        // earlier road callbacks already put photo-lost or check-invalid into the set.
        failedReasons.add(GTRoadpackSubmitFailedResult.HAS_OTHER_EXCEPTION);
        onSubmitFailed();
    }

    // Finish请求没有返回数据
    private void onFinishRequestError() {
        Logger7.error(LOG_TAG, "请求Finish时，请求异常！");
        // Reached when the network callback gives a null response.
        failedReasons.add(GTRoadpackSubmitFailedResult.HAS_OTHER_EXCEPTION);
        onSubmitFailed();
    }

    // Finish请求服务端返回了错误码
    private void onFinishErrno(int errorCode) {
        Logger7.error(LOG_TAG, "请求提交Finish时，服务端返回的errno = " + errorCode);
        // The errno value is only logged; every nonzero value is handled the same way.
        failedReasons.add(GTRoadpackSubmitFailedResult.HAS_OTHER_EXCEPTION);
        onSubmitFailed();
    }

    // Finish请求的返回数据解析失败
    private void onFinishParseError() {
        Logger7.error(LOG_TAG, "请求提交Finish时，解析异常");
        // Covers both malformed JSON and a missing errno field.
        failedReasons.add(GTRoadpackSubmitFailedResult.HAS_OTHER_EXCEPTION);
        onSubmitFailed();
    }

    // 更新线段的检测任务已完成的线段列表
    private void updateRoadPolylines(PoiRoadTaskInfo road,
                                     @Nullable List<CPPolyline> finishedPolylines,
                                     @Nullable List<AreaRoadCheckInfo> checkResults) {
        // A null road is ignored. The database record is looked up by task ID and changed, not the
        // object that was passed in.
        if (road == null) {
            return;
        }
        Logger7.trace(LOG_TAG, "updateOneRoadCheckFinishRoadList",
                "taskID = " + road.getmTaskId());
        final PoiRoadTaskManager dao = PoiRoadTaskManager.getInstance();

        PoiRoadTaskInfo roadInDB = dao.getDataByTaskId(road.getmTaskId());
        if (roadInDB == null) {
            return;
        }

        // A null list leaves the stored value as it is; a non-null one is copied into a new
        // ArrayList before it is stored.
        if (finishedPolylines != null) {
            roadInDB.setFinishedRoadList(new ArrayList<>(finishedPolylines));
        }

        if (checkResults != null) {
            roadInDB.setmRoadCheckArray(new ArrayList<>(checkResults));
        }

        dao.updateData(roadInDB, false);
    }

    // 道路包提交成功了
    private void onSubmitSuccess() {
        Logger7.trace(LOG_TAG, "onPkgSubmitSuccess", "道路包提交成功！");

        // 当前包的数据模型为空的情况
        if (currentPackage == null) {
            // Even this path has to finish the package, or triggerSubmit would never start the
            // next one.
            Logger7.fatal(LOG_TAG, "正常情况不可能执行到这里！Code 673");
            finishCurrentPackage();
            return;
        }

        // 在数据库中更新当前包的状态
        RoadpackTaskManager.getInstance().cascadingDeleteDataByRoadpackId(currentPackage.getTaskId());
        // 通知监听器，当前包提交成功了！
        statusNotifier.notifySubmitSuccess(currentPackage);

        // The result copies the road counters: fourthCount as submitted roads and fifthCount as
        // failed roads. It keeps a reference to this package's failedReasons set, which
        // finishCurrentPackage then replaces.
        currentResult.success = true;
        currentResult.pkgName = currentPackage.getRoadpackName();
        currentResult.pkgTaskID = currentPackage.getTaskId();
        currentResult.successCount = submitProgress.fourthCount;
        currentResult.failureCount = submitProgress.fifthCount;
        currentResult.failureReasons = failedReasons;
        submitResults.add(currentResult);
        // 最后必须要 finishCurrentPackage, 从而继续提交下一个包
        finishCurrentPackage();
    }

    // 本次提交在某个阶段出错了
    private void onSubmitFailed() {
        // 根据失败原因，记录到数据库之中！
        updateFailureCodeToDb(currentPackage, failedReasons);
        // 当前包的数据模型为空的情况
        if (currentPackage == null) {
            // Reached, for example, when the package was not found in the database; no
            // notification or result is added for it.
            Logger7.fatal(LOG_TAG, "正常情况不可能执行到这里！Code 632");
            finishCurrentPackage();
            return;
        }
        Logger7.trace(LOG_TAG, "onPkgSubmitFailed", currentPackage.getTaskId());

        // 包上传失败或者取消上传了，需要通知监听器！
        if (!cancelRequested) {
            // cancelRequested only chooses between the failed and the canceled notification; both
            // paths record the same result.
            Logger7.error(LOG_TAG, "道路包提交失败！");
            statusNotifier.notifySubmitFailed(currentPackage, failedReasons);
        } else {
            Logger7.error(LOG_TAG, "道路包取消提交！");
            statusNotifier.notifySubmitCanceled(currentPackage, failedReasons);
        }

        // Filled in the same way as on success, except that success is false.
        currentResult.success = false;
        currentResult.pkgName = currentPackage.getRoadpackName();
        currentResult.pkgTaskID = currentPackage.getTaskId();
        currentResult.successCount = submitProgress.fourthCount;
        currentResult.failureCount = submitProgress.fifthCount;
        currentResult.failureReasons = failedReasons;
        submitResults.add(currentResult);
        // 最后必须要 finishCurrentPackage,
        finishCurrentPackage();
    }

    // 完成当前包的上传准备接受并提交下一个包
    private void finishCurrentPackage() {
        if (currentPackage != null) {
            Logger7.trace(LOG_TAG, "onPackageDidSubmitFinish",
                    "道路包 " + currentPackage.getTaskId() + " 提交结束！");
        } else {
            Logger7.trace(LOG_TAG, "onPackageDidSubmitFinish",
                    "mCurrentPackageModel == null");
        }

        // triggerSubmit starts a new package only while this is null.
        currentPackage = null;  //上传完成后，置为空
        // The counters start from zero for the next package.
        submitProgress.reset();
        failedReasons = new HashSet<>();
        currentResult = new GTRoadpackSubmitResult();
        // Cleared so that a cancel of this package does not turn the next package's failure into a
        // cancel.
        cancelRequested = false;

        // 尝试处理下一个包
        triggerSubmit();
    }

    // 根据失败原因更新道路的上传失败状态
    private void updateRoadSubmitFailureReason(PoiRoadTaskInfo road,
                                               @InnerSubmitControllerForOneRoad.SubmitFailedReason
                                                       int reason) {
        // Roads that are null or have no task ID are ignored.
        if (road == null || road.getmTaskId() == null) {
            return;
        }
        Logger7.trace(LOG_TAG, "updateRoadSubmitFailureReason",
                "taskID = " + road.getmTaskId() + ", reason = " + reason);
        final PoiRoadTaskManager dao = PoiRoadTaskManager.getInstance();

        PoiRoadTaskInfo roadInDB = dao.getDataByTaskId(road.getmTaskId());
        if (roadInDB == null) {
            return;
        }

        // 照片丢失
        if (reason == 102) {
            // Reasons map to stored states: 102 gives 1, 100 or 101 give 2, and any other value,
            // such as 103, gives 3.
            roadInDB.setmSubmitFailedState(1);
        } else if (reason == 100 || reason == 101) {
            roadInDB.setmSubmitFailedState(2);
        } else {
            roadInDB.setmSubmitFailedState(3);
        }

        // This is the single-argument updateData, while the other road updates pass false.
        dao.updateData(roadInDB);
    }

    // 把道路标记为检测失败并写入数据库
    private void updateRoadCheckInvalidToDb(PoiRoadTaskInfo road) {
        if (road == null) {
            return;
        }
        Logger7.trace(LOG_TAG, "updateRoadCheckInvalidToDB", "taskID = " + road.getmTaskId());
        final PoiRoadTaskManager dao = PoiRoadTaskManager.getInstance();

        PoiRoadTaskInfo roadInDB = dao.getDataByTaskId(road.getmTaskId());
        if (roadInDB == null) {
            return;
        }
        // Check state 0 and failed state 2. For reason 100, handleRoadSubmitFailed also calls
        // updateRoadSubmitFailureReason, which writes the same 2.
        roadInDB.setmCheckState(0);
        roadInDB.setmSubmitFailedState(2);   //修改道路失败类型为道路检测失败

        dao.updateData(roadInDB, false);
    }

    // 更新道路包的上传失败码
    private void updateFailureCodeToDb(RoadpackTaskInfo pkgModel, Set<GTRoadpackSubmitFailedResult> failedReasons) {
        // Nothing is written when no reason was recorded or there is no package.
        if (failedReasons == null || failedReasons.size() == 0 || pkgModel == null) {
            return;
        }

        String pkgTaskID = pkgModel.getTaskId();
        RoadpackTaskManager dbHelper = RoadpackTaskManager.getInstance();

        Logger7.trace(LOG_TAG, "updateFailureCodeToDB", "pkgTaskID = " + pkgTaskID);

        // 失败码的优先级: 照片丢失 > 道路检测失败 > 其它失败
        if (failedReasons.contains(GTRoadpackSubmitFailedResult.HAS_PHOTO_LOST)) {
            // Photo-lost wins over everything else. For example, {HAS_PHOTO_LOST,
            // HAS_ROAD_CHECK_INVALID} gives 1, {HAS_ROAD_CHECK_INVALID, HAS_OTHER_EXCEPTION} gives
            // 2, and {ROAD_SURPLUS} gives 3. Both the model in memory and the database row are
            // updated.
            pkgModel.setSubmitFailureCode(1);
            dbHelper.updateSubmitFailureCode(pkgTaskID, 1);
        } else if (failedReasons.contains(GTRoadpackSubmitFailedResult.HAS_ROAD_CHECK_INVALID)) {
            pkgModel.setSubmitFailureCode(2);
            dbHelper.updateSubmitFailureCode(pkgTaskID, 2);
        } else {
            pkgModel.setSubmitFailureCode(3);
            dbHelper.updateSubmitFailureCode(pkgTaskID, 3);
        }
    }

    // ***************中转站（AllRoadSubmitController）提交线路相关代码***************** //
    private class RoadpackSubmitListener
            implements AllRoadSubmitController.SubmitCallback {
        /**
         * The controller's callbacks can arrive on other threads, so each one that changes state
         * posts its work to the worker.
         */
        @Override
        public void onSwitchToWifi() {
            Logger7.info(LOG_TAG, "网络切换为Wifi了");
            runPosted(RoadpackSubmitManager.this, this::notifyWifiAllowed);
        }

        @Override
        public void onSwitchToMobile() {
            Logger7.info(LOG_TAG, "网络切换为移动网络了");
            runPosted(RoadpackSubmitManager.this, this::notifyMobileAllowed);
        }

        @Override
        public void onWifiRequestsResumed() {
            // Only logs; nothing is posted.
            Logger7.info(LOG_TAG, "恢复上传道路包任务。");
        }

        @Override
        public void onMobileRequestsPaused() {
            Logger7.info(LOG_TAG, "道路包的上传因为网络切换为移动网络而暂停了！");
            // The listeners are told about the pause on the worker, in order with the other
            // events.
            runPosted(RoadpackSubmitManager.this, this::notifyUploadPaused);
        }

        @Override
        public void onRoadCheckValid(PoiRoadTaskInfo road) {
            // A passed check is only logged and changes no counter.
            Logger7.info(LOG_TAG, "一条道路检测通过: " + road.getmTaskId());
        }

        @Override
        public void onRoadCheckInvalid(PoiRoadTaskInfo road) {
            Logger7.error(LOG_TAG, "一条道路检测失败：" + road.getmTaskId());
            // This reason is added on the worker thread, in queue order.
            runPosted(RoadpackSubmitManager.this, () ->
                    failedReasons.add(GTRoadpackSubmitFailedResult.HAS_ROAD_CHECK_INVALID));
        }

        @Override
        public void onRoadCheckResult(PoiRoadTaskInfo submittingRoad,
                                      @Nullable List<CPPolyline> finishedPolyLines,
                                      @Nullable List<AreaRoadCheckInfo> checkResults) {
            Logger7.info(LOG_TAG, "更新道路检测结果已完成的道路段！已完成数量："
                    + (finishedPolyLines != null ? finishedPolyLines.size() + "" : "null")
                    + ", 检查的数量："
                    + (checkResults != null ? checkResults.size() + "" : "null")
            );
            // The lists are handed to the worker as they are; updateRoadPolylines copies them
            // there before storing.
            runPosted(RoadpackSubmitManager.this, () ->
                    onRoadPolylinesUpdated(submittingRoad, finishedPolyLines, checkResults));
        }

        // 工作线程执行
        private void onRoadPolylinesUpdated(PoiRoadTaskInfo road,
                                            List<CPPolyline> finishedPolyLines,
                                            List<AreaRoadCheckInfo> checkResults) {
            updateRoadPolylines(road, finishedPolyLines, checkResults);
        }

        @Override
        public void onPhotoLost(PoiRoadTaskInfo road, PoiRoadDetailInfo photoModel) {
            Logger7.error(LOG_TAG, "一张照片丢失了:" + (photoModel != null ? photoModel.mPicTrueId : ""));
            // Becomes HAS_PHOTO_LOST, which makes package failure code 1 if the package fails.
            runPosted(RoadpackSubmitManager.this, this::handlePhotoLost);
        }

        @Override
        public void onPhotoUploadFailed(PoiRoadTaskInfo road,
                                        PoiRoadDetailInfo photoModel,
                                        boolean isRetryTask) {
            Logger7.error(LOG_TAG, "一张照片上传失败了:" + (photoModel != null ? photoModel.mPicTrueId : ""));
            // isRetryTask is captured so the worker can tell a first failure from a retry failure.
            runPosted(RoadpackSubmitManager.this, () -> this.handlePhotoUploadFailed(isRetryTask));
        }

        @Override
        public void onPhotoUploaded(PoiRoadTaskInfo road, PoiRoadDetailInfo photoModel,
                                    boolean isRetryTask) {
            runPosted(RoadpackSubmitManager.this, () -> {
                if (isRetryTask) {
                    // A retry that succeeds removes the failure its first attempt counted. For
                    // example, a photo that fails (thirdCount 1), fails again on retry (still 1,
                    // not counted) and then succeeds on retry ends at thirdCount 0 with
                    // secondCount raised by 1.
                    submitProgress.thirdCount--;
                }
                submitProgress.secondCount++;
                // The ratio is taken after the counters change, so the listeners see this photo
                // included.
                double currentRatio = submitProgress.ratio();
                Logger7.info(LOG_TAG, "一张照片上传成功了！当前总进度：" + currentRatio * 100 / 100);
                // 上传成功！

                notifyPhotoProgress(road, photoModel, currentRatio);
            });
        }

        @Override
        public void onAllRoadsFinished() {
            runPosted(RoadpackSubmitManager.this, () -> {
                // Any failed road, whatever its reason, stops the finish request and fails the
                // package.
                if (submitProgress.fifthCount != 0) {
                    Logger7.info(LOG_TAG, "所有道路都已经上传结束，" + submitProgress.fifthCount + "个道路上传失败！");
                    // 取消发送finish！！！
                    failedReasons.add(GTRoadpackSubmitFailedResult.HAS_ROAD_UPLOAD_FAILED);
                    // Already on the worker, so this runs inline right away.
                    runPosted(RoadpackSubmitManager.this, () -> runOnSubmitFailed(RoadpackSubmitManager.this));
                } else if (currentPackage == null) {
                    // Only logs; no package is finished or started.
                    Logger7.fatal(LOG_TAG, "所有道路都已经上传结束，但当前没有正在上传的包。");
                } else {
                    Logger7.info(LOG_TAG, "尝试发起道路包级的Finish请求！");
                    // Also inline. sendPackageFinishRequest still refuses if any road in the
                    // database is not in state 3.
                    runPosted(RoadpackSubmitManager.this, () -> runSendPackageFinishRequest(RoadpackSubmitManager.this));
                }
            });
        }

        @Override
        public void onRoadSubmitted(PoiRoadTaskInfo road) {
            // The count is raised on the worker, in order with the other road events.
            runPosted(RoadpackSubmitManager.this, this::handleRoadSubmitSuccess);
            Logger7.info(LOG_TAG, "一条道路提交成功了: " + road.getmTaskId()
                    + " uploadSuccessRoadCount:" + submitProgress.fourthCount);
        }

        @Override
        public void onRoadSubmitFailed(PoiRoadTaskInfo road,
                                       @InnerSubmitControllerForOneRoad
                                               .SubmitFailedReason int reason) {
            Logger7.error(LOG_TAG, "一条道路提交失败了！road.id = " + (road == null ? "" : road.getmTaskId()));
            runPosted(RoadpackSubmitManager.this, () -> this.handleRoadSubmitFailed(reason, road));
        }

        // 工作线程（worker）执行
        private void handleRoadSubmitFailed(int reason, PoiRoadTaskInfo road) {
            // Counted for every failed road, so onAllRoadsFinished will fail the package.
            ++submitProgress.fifthCount;

            // 把这条道路的上传失败原因存下来
            if (reason == 100) {
                Logger7.warn(LOG_TAG, "道路检测不通过！");
                ToastUtils.show("道路检测不通过！");
                failedReasons.add(GTRoadpackSubmitFailedResult.HAS_ROAD_CHECK_INVALID);
                // The road's check state is also written to the database; the failure state
                // follows below.
                runUpdateRoadCheckInvalid(RoadpackSubmitManager.this, road);
            } else if (reason == 102) {
                Logger7.warn(LOG_TAG, "照片丢失");
                ToastUtils.show("照片丢失！");
                // HAS_PHOTO_LOST gives the package failure code the highest priority.
                failedReasons.add(GTRoadpackSubmitFailedResult.HAS_PHOTO_LOST);
            } else if (reason == 103) {
                Logger7.warn(LOG_TAG, "照片上传失败！");
                // This branch shows no toast, unlike the other reasons.
                failedReasons.add(GTRoadpackSubmitFailedResult.HAS_PHOTO_UPLOAD_FAILED);
            } else {
                Logger7.warn(LOG_TAG, "其他提交失败！");
                ToastUtils.show("道路提交失败！");
                // Unknown reasons, including 101, are recorded as HAS_OTHER_EXCEPTION.
                failedReasons.add(GTRoadpackSubmitFailedResult.HAS_OTHER_EXCEPTION);
            }

            // 再次更新线段的数据库（更新线段状态）
            runUpdateRoadSubmitFailure(RoadpackSubmitManager.this, road, reason);
        }

        private void handleRoadSubmitSuccess() {
            // This count becomes the successCount of the package's result.
            ++submitProgress.fourthCount;
        }

        private void handlePhotoLost() {
            // Lost photos are counted in firstCount.
            ++submitProgress.firstCount;
            failedReasons.add(GTRoadpackSubmitFailedResult.HAS_PHOTO_LOST);
        }

        private void handlePhotoUploadFailed(boolean isRetryTask) {
            // 只统计第一次照片上传失败的数量
            if (!isRetryTask) {
                // Only first attempts count, so each photo adds at most one to thirdCount.
                ++submitProgress.thirdCount;
            }
            // The reason is added even for retry failures.
            failedReasons.add(GTRoadpackSubmitFailedResult.HAS_PHOTO_UPLOAD_FAILED);
        }

        private void notifyPhotoProgress(PoiRoadTaskInfo road, PoiRoadDetailInfo poiRoadDetailInfo, double currentRatio) {
            // Reads currentPackage on the worker, where it is changed.
            statusNotifier.notifyProgress(getCurrentPackage(RoadpackSubmitManager.this), road, poiRoadDetailInfo, currentRatio);
        }

        private void notifyUploadPaused() {
            // Listeners hear about the pause only after earlier posted events.
            statusNotifier.notifyPaused();
        }

        private void notifyWifiAllowed() {
            // Forwards to the Wi-Fi listeners through networkNotifier.
            networkNotifier.onChangeToWifi();
        }

        private void notifyMobileAllowed() {
            networkNotifier.onChangeToMobile();
        }
    }

    /**
     * The static helpers below take the manager explicitly and call the matching instance method.
     */
    private static void runUpdateRoadCheckInvalid(RoadpackSubmitManager manager, PoiRoadTaskInfo road) {
        manager.updateRoadCheckInvalidToDb(road);
    }

    private static void runUpdateRoadSubmitFailure(RoadpackSubmitManager manager, PoiRoadTaskInfo road, int reason) {
        manager.updateRoadSubmitFailureReason(road, reason);
    }

    /**
     * Posts the task, or runs it inline when already on the worker.
     */
    private static void runPosted(RoadpackSubmitManager manager, Runnable task) {
        manager.postToWorker(task);
    }

    private static void runOnSubmitFailed(RoadpackSubmitManager manager) {
        manager.onSubmitFailed();
    }

    private static void runSendPackageFinishRequest(RoadpackSubmitManager manager) {
        manager.sendPackageFinishRequest();
    }

    /**
     * Returns whichever package is current at the moment of the call, which can be null.
     */
    private static RoadpackTaskInfo getCurrentPackage(RoadpackSubmitManager manager) {
        return manager.currentPackage;
    }
}
