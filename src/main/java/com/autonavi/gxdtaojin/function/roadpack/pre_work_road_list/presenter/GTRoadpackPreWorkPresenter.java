/*
 * Drives the road package pre-work list. Once the UI is ready, it starts a server request for the
 * package's roads and loads the package and its roads from the local database. Whichever of the
 * two finishes second, under a lock on this presenter, triggers a merge that builds a UI bundle
 * off the main thread and hands it to the page on the UI thread. Network, server and parsing
 * errors become toasts or page callbacks on the UI thread, and submission checks the Wi-Fi
 * reminder setting before queuing the whole package. initWith must run before onUIReady, and
 * onUIReady before onUIDestroy, because each uses fields the previous one sets.
 */
package com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.presenter;

import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.MainThread;

import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.data.RoadpackTaskInfo;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.view_bundle.GTRoadpackRecyclerItemBundle;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitManager;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.IContractor;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.model.GTRoadpackPreWorkBizLogic;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.model.GTRoadpackPreWorkRoadModel;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.ui.bundle.GTRoadpackPreWorkDetailBundle;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.ui.bundle.GTRoadpackPreWorkUIBundle;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.alsavio.basic.log.KXLog;

import java.util.LinkedList;
import java.util.List;

public class GTRoadpackPreWorkPresenter implements IContractor.IPresenter,
        IContractor.IBizLogic.NetCallback {

    private static final String TAG = "GTRoadpackPreWorkPresenter";

    private IContractor.IPage page;
    private IContractor.IBizLogic bizLogic;
    private String packageTaskId;

    // 需要 synchronized 关键字保护的数据
    private boolean destroyed;
    /**
     * Each stays null until its source has answered; a null list is how queryLocalRoads and
     * onSuccess tell that the other side has not arrived yet.
     */
    private List<PoiRoadTaskInfo> dbRoads;
    private List<GTRoadpackPreWorkRoadModel> serverRoads;
    private RoadpackTaskInfo roadpackInfo;

    // 请求 ID，用于在做新请求之前取消老请求
    private AnyRequestId requestId;

    // ---------------------- internal：initWith ---------------------- //

    /**
     * 初始化
     */
    @Override
    public void initWith(IContractor.IPage ui, String packageTaskID) {
        this.page = ui;
        this.packageTaskId = packageTaskID;
    }

    // ---------------------- internal：UI lifecycle callbacks ---------------------- //

    /**
     * UI 初始化了。请求本地和远程数据
     */
    @Override
    public void onUIReady() {
        // The server request is started first. The local load runs on a new thread when called
        // from the main thread, so either side can finish first, and the merge waits for both.
        this.bizLogic = new GTRoadpackPreWorkBizLogic();
        this.requestServerRoads();
        this.loadLocalData();
    }

    /**
     * ui 销毁
     */
    @Override
    public void onUIDestroy() {
        // Cancels any in-flight server request before marking the presenter destroyed; results
        // already posted to the UI thread are then dropped by the destroyed checks.
        this.bizLogic.cancelRequest(requestId);
        this.destroyed = true;
    }

    // ---------------------- 工具函数 ---------------------- //

    private void loadLocalData() {
        runOffMainThread(
                () -> { queryLocalRoads(); }
        );
    }

    private void requestServerRoads() {
        // Only one server request ID is kept, so a pending earlier request is cancelled before its
        // ID is replaced.
        if (null != requestId) {
            this.bizLogic.cancelRequest(requestId);
        }
        this.requestId = this.bizLogic.requestRoadsFromServer(this.packageTaskId, this);
    }

    private void mergeData() {
        KXLog.i(TAG, "即将合并数据");
        // This is called while the lock is held. On a worker thread, runOffMainThread runs the
        // build inline, so buildUIBundle runs under that same lock; on the main thread, it runs on
        // a new thread instead.
        runOffMainThread(() -> postUIUpdate());
    }

    /**
     * Pairs each database road with the first server road of the same task ID and emits a list
     * item only for matched roads, while the counts and the map use all database roads. For
     * example, 3 database roads with 2 server matches, of which 2 pass the check, give 2 list
     * items, totalRoadCount 3 and checkValidRoadCount 2. It runs only after dbRoads, roadpackInfo
     * and serverRoads have all been set.
     */
    private GTRoadpackPreWorkUIBundle buildUIBundle() {
        // 将数据源中的数据填充到 UIBundle 中
        List<GTRoadpackRecyclerItemBundle> listModel = new LinkedList<>();

        int validRoadCount = 0;
        for (PoiRoadTaskInfo aDBRoadModel : dbRoads) {
            //找到对应的serverroad补充数据
            //理论上只会找到一个

            for (GTRoadpackPreWorkRoadModel aServerRoad : serverRoads) {
                // 任务 ID 不等，就不是同一条道路
                if (!aDBRoadModel.getmTaskId().equals(aServerRoad.getTaskID())) {
                    continue;
                }

                listModel.add(new GTRoadpackRecyclerItemBundle(aDBRoadModel.getmTaskId(), aDBRoadModel.getmRoadId(),
                        aServerRoad.getTotalPrice(), aServerRoad.getTotalLength(),
                        aDBRoadModel.getmTaskType() == PoiRoadTaskInfo.ROAD_TASK_TYPE_AWARD,
                        aServerRoad.getFinishRate(),
                        aDBRoadModel.isStreetGate(),
                        aServerRoad.isSubmitted(),
                        aDBRoadModel.isCheckedPass(),
                        this.getRoadStatusText(aServerRoad, aDBRoadModel))
                        .setReportRate(aServerRoad.getReportRate()));
                break;
            }

            // Counted for every database road that passes the check, whether or not a server match
            // was found.
            if (aDBRoadModel.isCheckedPass()) {
                validRoadCount++;
            }
        }

        GTRoadpackPreWorkUIBundle result = new GTRoadpackPreWorkUIBundle();

        result.checkValidRoadCount = validRoadCount;
        result.totalRoadCount = dbRoads.size();
        result.roadsForList = listModel;
        result.roadsForMap = dbRoads;

        // Package totals and expiry come from the local package record, not from a sum over the
        // server roads.
        double pkgTotalPrice = roadpackInfo.getTotalPrice();
        int pkgTotalLength = roadpackInfo.getTotalMile();
        String expiredTime = this.formatExpiredTime(roadpackInfo);
        // 固定的提示文案
        String waringMsg = "拍摄后提交，2日内返还编辑";
        result.detailBundle = new GTRoadpackPreWorkDetailBundle(
                pkgTotalPrice, pkgTotalLength, expiredTime, waringMsg);
        return result;
    }

    /**
     * Returns null when no status text should show. The checks run in order: submitted on the
     * server, then server status -1, then database task state 4. Only if the submit state is not 0
     * is the failure code read: 1 and 2 have their own messages, 0 shows nothing, and any other
     * code shows a generic retry message.
     */
    private String getRoadStatusText(GTRoadpackPreWorkRoadModel serverRoad, PoiRoadTaskInfo dbRoad) {
        // 显示状态，优先级：已提交 > 已失效 > 有点问题
        if (serverRoad.isSubmitted()) {
            return null;
        }

        if (serverRoad.getStatus() == -1) {
            return this.page.getContext().getString(R.string.reward_record_area_expired);
        }

        if (dbRoad.getmTaskState() == 4) {
            return this.page.getContext().getString(R.string.reward_record_task_invalid);
        }

        if (dbRoad.getmSubmitState() == 0) {
            return null;
        }

        int failedState = dbRoad.getmSubmitFailedState();
        if (failedState == 1) {
            return "提交失败：图片丢失";
        } else if (failedState == 2) {
            return "提交失败：检测失败";
        } else if (failedState == 0) {
            return null;
        } else {
            return "提交失败，请重新提交";
        }
    }

    // 去掉过期时间中 “年” 及其之前的部分
    private String formatExpiredTime(RoadpackTaskInfo pkg) {
        String expiredTime = pkg.getmExpiredTime();

        // Keeps only what follows the first 年: a value of the form A年B becomes B, and a value
        // ending in 年 becomes an empty string.
        int x = expiredTime.indexOf("年");
        if (x < 0) {
            // 直接返回原始时间
            return expiredTime;
        }

        try {
            return expiredTime.substring(x + 1);
        } catch (Exception e) {
            // 直接返回原始时间
            return expiredTime;
        }
    }

    /**
     * Runs off the main thread. Both database reads happen before taking the lock, so the lock
     * covers only the shared fields.
     */
    private void queryLocalRoads() {
        List<PoiRoadTaskInfo> roads = this.bizLogic.queryRoadsFromDatabase(this.packageTaskId);
        RoadpackTaskInfo pkg = this.bizLogic.queryRoadPackModelFromDatabase(this.packageTaskId);

        // A missing package leaves dbRoads null as well, so a later server reply is stored but no
        // bundle is built.
        if (null == pkg) {
            KXLog.e(TAG, "从数据库中找不到 TaskID = " + this.packageTaskId + "的道路包");
            return;
        }

        synchronized (this) {
            this.dbRoads = roads;
            this.roadpackInfo = pkg;

            // onSuccess checks dbRoads under the same lock, so the merge is started by whichever
            // side finishes second.
            if (null == this.serverRoads) {
                // 服务器数据还没回来，这时候先等着。
                // 数据回来之后，onSuccess 也会去合并
                return;
            }

            this.mergeData();
        }
    }

    /**
     * 子线程想让主线程更新 UI 的接口
     */
    private void updateUI(GTRoadpackPreWorkUIBundle bundle) {
        // Checked on the UI thread just before use, so a bundle posted after onUIDestroy is
        // dropped here.
        if (this.destroyed) {
            return;
        }

        this.page.updateUIWithBundle(bundle);
    }

    private void postUIUpdate() {
        // 在子线程中构建数据，再交给主线程更新 UI
        GTRoadpackPreWorkUIBundle bundle = this.buildUIBundle();

        Runnable r = () -> { updateUI(bundle); };
        this.page.runOnUiThread(r);
    }

    /**
     * 显示数据处理异常
     */
    private void showDataErrorToast() {
        Toast.makeText(this.page.getContext(), "数据处理异常", Toast.LENGTH_SHORT).show();
    }

    /**
     * 通知网络异常
     */
    private void notifyNetworkException() {
        if (this.destroyed) {
            return;
        }

        this.page.onNetworkException();
    }

    /**
     * 显示服务器错误吐司
     */
    private void showServerErrorToast() {
        Toast.makeText(this.page.getContext(), "服务器异常", Toast.LENGTH_SHORT).show();
        if (this.destroyed) {
            return;
        }

        this.page.onNetworkException();
    }

    /**
     * 提示非 Wifi
     */
    private void promptNotWifi() {
        this.page.showNotWifiDialog();
    }

    /**
     * 把请求抛给提交队列
     */
    private void pushToSubmitQueue(boolean isRemindWifiBefore, boolean isWifiNet) {
        // Mobile data is refused only when the Wi-Fi reminder is on and the caller required Wi-Fi;
        // in that case prepareSubmit has already ruled out a mobile network. Any other combination
        // accepts mobile data.
        boolean acceptMobileNet = !(isRemindWifiBefore && isWifiNet);
        GTRoadpackSubmitManager.instance().pushPackageToSubmitQueue(this.packageTaskId, acceptMobileNet);
    }

    /**
     * 后台执行
     */
    private void runOffMainThread(Runnable r) {
        // Runs inline when already off the main thread; from the main thread, each call starts a
        // new thread.
        boolean isMainThread = Thread.currentThread() == Looper.getMainLooper().getThread();
        if (!isMainThread) {
            r.run();
            return;
        }

        new Thread(r).start();
    }

    // ---------------------- IContractor.IPresenter interface ---------------------- //

    /**
     * 异常
     * @param ex 异常
     */
    @Override
    public void onClientHandleException(Throwable ex) {
        // Each error callback posts its work to the UI thread, where the toasts and page calls are
        // made.
        Runnable r = () -> { this.showDataErrorToast(); };
        this.page.runOnUiThread(r);
    }

    /**
     * 网络异常
     */
    @Override
    public void onNetworkError(Throwable ex) {
        Runnable r = () -> { this.notifyNetworkException(); };
        this.page.runOnUiThread(r);
    }

    @Override
    public void onServerException(String errMsg) {
        Runnable r = () -> { this.showServerErrorToast(); };
        this.page.runOnUiThread(r);
    }

    /**
     * 服务器数据返回成功
     */
    @Override
    @MainThread
    public void onSuccess(List<GTRoadpackPreWorkRoadModel> roads) {
        // Stores the server list under the lock and merges only if the database side has already
        // filled dbRoads.
        synchronized (this) {
            this.serverRoads = roads;
            if (null == this.dbRoads) {
                // 可能数据库数据还没来，就先等着
                return;
            }

            this.mergeData();
        }
    }

    /**
     * Returns false and shows the not-Wi-Fi dialog when Wi-Fi is required, the device is on mobile
     * data and the reminder setting is on. Otherwise it queues the package off the main thread and
     * returns true, possibly before the push has happened.
     */
    @Override
    public boolean prepareSubmit(boolean mustBeWifi) {
        boolean isReminWifi = SettingPreferenceHelper.isWifiRemindOpen(this.page.getContext());

        if (mustBeWifi && OtherUtil.isMobileNetwork() && isReminWifi) {
            Runnable prompt = () -> { this.promptNotWifi(); };
            this.page.runOnUiThread(prompt);
            return false;
        }

        Runnable pushToSubmitQueue = () -> { this.pushToSubmitQueue(isReminWifi, mustBeWifi); };
        this.runOffMainThread(pushToSubmitQueue);
        return true;
    }
}
