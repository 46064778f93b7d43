/*
 * Runs one road check at a time for a POI road task and applies the outcome to the map. Each entry
 * point (click, background, pre-submit, main upgrade) first claims a state through tryEnterState,
 * then records the task id, road id, handler and consumer id. All but main upgrade load stored
 * check items on a CheckTask and feed them to submitCheck; main upgrade submits an empty forced
 * list. submitCheck sends the request through RequestDataEngine with a CheckDataStore.CheckResult.
 * onUpdateSuccess and onNetworkFailed read the shared CheckDataStore, update the working
 * fragment's task info, delete submitted records and drop back to STATE_NONE. reset cancels
 * pending work and clears the cached store and handler.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.poiroad.work.CPPOIRoadWorkingFragment;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * poi道路检测控制类
 * 同一时间只能存在一个检测
 */
public class PoiRoadCheckController {
    /**
     * tryEnterState compares these values numerically, so their order is the preemption order:
     * MAIN_UPGRADE > PRE_SUBMIT > CLICK > BACKGROUND > NONE.
     */
    public static final int STATE_MAIN_UPGRADE = 8813;
    public static final int STATE_PRE_SUBMIT = 8812;
    public static final int STATE_CLICK = 8811;
    public static final int STATE_BACKGROUND = 8801;
    public static final int STATE_NONE = 0;

    public static final String TAG = "CPPOIRoadCheckController";

    /**
     * hasServerError counts all five codes as server errors. isServerError leaves out
     * ERROR_SERVER_BUSY, which instead opens the dialog in onNetworkFailed.
     */
    public static final int ERROR_SERVER_BUSY = -5116;
    public static final int ERROR_TASK_EXPIRED = -5203;
    public static final int ERROR_TASK_NOT_FOUND = -5204;
    public static final int ERROR_NO_DATA = -5205;
    public static final int ERROR_OVERTIME = -5206;

    /**
     * Created lazily by the synchronized getInstance; every field below is shared by all callers
     * of this single instance.
     */
    public static PoiRoadCheckController instance;
    public Handler handler;
    public int consumerId;

    /**
     * Request task created by the latest submitCheck. tryEnterState cancels it when another check
     * takes over, and reset cancels and drops it.
     */
    public ModelManagerBase.ReqInfoTaskBase callback;
    /**
     * shootedTime of the last item submitted; 0 means there is nothing for deleteCheckData to
     * remove.
     */
    public long lastRecordId = 0;

    public CPPOIRoadWorkingFragment workingFragment;
    /**
     * Looked up lazily by getDataStore; reset sets it to null so the next access fetches it again.
     */
    public CheckDataStore dataStore;

    /**
     * When false, setBackgroundSubmit and finishIfForeground fall through to reset.
     */
    public boolean backgroundSubmit;
    /**
     * Lets submitCheck send a request with no items. It is true for click, pre-submit and
     * main-upgrade checks and chosen by the caller for background checks.
     */
    public boolean checkWithoutData;
    public String taskId;
    public String roadId;

    public CheckTask checkTask;
    public ResultListener resultListener;
    public ProgressListener progressListener;

    public int state = STATE_NONE;
    public StateChangeListener stateListener = null;


    public static synchronized PoiRoadCheckController getInstance() {
        if (instance == null) {
            instance = new PoiRoadCheckController();
        }
        return instance;
    }

    /**
     * Callback for CheckTask: submits the loaded items and serial numbers without forcing.
     */
    private void checkWithCache(List<CheckItem2> items, SerialNumberMap<String, String> serialMap) {
        submitCheck(items, serialMap, false);
    }

    /**
     * 点击按钮后的检测
     */
    public void startClickCheck(String taskid, String road, Handler handler, int consumerId) {
        // A rejected claim returns before any field changes, so the running check keeps its task,
        // handler and consumer id.
        if (!tryEnterState(STATE_CLICK)) {
            return;
        }
        getInstance().log("进入点击按钮后的检测");
        this.roadId = road;
        this.taskId = taskid;
        this.handler = handler;
        this.consumerId = consumerId;
        this.checkWithoutData = true;
        startCheckTask();
    }


    /**
     * 主图升级检测
     */
    public void startMainUpgradeCheck(String taskId, String road, Handler handler, int consumerId) {
        if (!tryEnterState(STATE_MAIN_UPGRADE)) {
            return;

        }
        log("进入主图升级检测");
        this.taskId = taskId;
        this.roadId = road;
        this.handler = handler;
        this.consumerId = consumerId;
        this.checkWithoutData = true;
        // Skips loading stored items. The empty list only gets past submitCheck's first guard
        // because checkWithoutData was set just above.
        submitForceCheck(new ArrayList<CheckItem2>(), true);
    }

    /**
     * Turning background submission off resets the whole controller, state included.
     */
    public void setBackgroundSubmit(boolean backgroundSubmit) {
        this.backgroundSubmit = backgroundSubmit;
        if (!backgroundSubmit) {
            reset();
        }
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    public void setWorkingFragment(CPPOIRoadWorkingFragment fragment) {
        this.workingFragment = fragment;
    }

    public void setStateListener(StateChangeListener listener) {
        this.stateListener = listener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Decides the toast in onNetworkFailed: these four codes show reward_area_check_done instead
     * of the server's error text.
     */
    public final boolean isServerError() {
        int errorCode = getDataStore().getErrorCode();
        return errorCode == ERROR_TASK_EXPIRED || errorCode == ERROR_TASK_NOT_FOUND ||
                errorCode == ERROR_NO_DATA || errorCode == ERROR_OVERTIME;
    }

    /**
     * 提示任务已过期
     */
    public void showOvertimeDialog() {
        // Needs a non-null workingFragment; onNetworkFailed, its caller here, returns earlier when
        // the fragment is null.
        final CPCommonDialog dialog = new CPCommonDialog(workingFragment.getHostActivity());
        dialog.showOneButtonDialog(null, getString5(R.string.reward_area_task_overtime), getString5(R.string.security_btn_next), new CPCommonDialog.DialogClickListener() {
            @Override
            public void onClick() {
                dialog.dismiss();
            }
        }).showInQueue();
    }

    public CheckDataStore getDataStore() {
        if (dataStore == null) {
            // Uses the same lookup key that submitCheck passes to CheckDataStore.CheckResult.
            dataStore = (CheckDataStore) RequestDataEngine.getInstance().findByInfo(8094);
        }
        return dataStore;
    }

    public final void startCheckTask() {
        // Cancelling the earlier loader keeps its onPostExecute from running, so only the newest
        // task's items reach checkWithCache and submitCheck.
        if (checkTask != null) {
            checkTask.cancel(true);
        }
        checkTask = new CheckTask();
        checkTask.setCallback(this::checkWithCache);
        // The task id is the only parameter; the shared thread pool keeps the load from queuing
        // behind serial AsyncTasks.
        checkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, taskId);
    }

    public void runUploadTask(PoiRoadTaskInfo data) {
        UploadTask task = new UploadTask();
        // execute() uses AsyncTask's default serial executor, so uploads run one after another.
        task.execute(data);
    }

    public int onUpdateSuccess(String taskId) {
        // Without a fragment nothing is deleted and the state stays set; the result is 0 on every
        // path.
        if (null == workingFragment) {
            return 0;
        }

        log("检测返回进入updateSuccessData");
        //删除检测过的数据
        deleteCheckData(taskId, true);
        // Tested before resetState, which would make it false. STATE_MAIN_UPGRADE does not count
        // as running, so a main-upgrade success does not refresh the map.
        if (isCheckRunning()) {
            updateMapOnSuccess();
        }
        workingFragment.dismissLoadingDialog();
        // Only a pre-submit check reports success to resultListener.
        if (state == STATE_PRE_SUBMIT && resultListener != null) {
            resultListener.onSuccess();
        }
        resetState();
        return 0;
    }


    public void log(String logstr) {
        if (logstr != null) {
            Logger3.log(TAG, "(POI_Road)" + logstr);
        }
    }

    /**
     * A free controller takes any state. Otherwise a request of equal or higher value takes over
     * and cancels the pending request task. Example: during a background check (8801) a click
     * (8811) wins and cancels it. During a click, a background request (8801 < 8811) is refused
     * and false is returned.
     */
    public final synchronized boolean tryEnterState(int state) {
        if (this.state == STATE_NONE) {
            this.state = state;
            return true;
        } else if (state >= this.state) {
            this.state = state;
            if (callback != null) {
                callback.cancel();
            }
            return true;
        }
        return false;
    }


    public final boolean isMainUpgradeState() {
        // True only in STATE_PRE_SUBMIT; onNetworkFailed uses it to send failures to
        // resultListener instead of the dialog path.
        return this.state == STATE_PRE_SUBMIT;
    }


    public void deleteCheckData(String taskId, boolean done) {
        // Deletes after success, or after a failure that hasServerError accepts, and only when an
        // id was recorded. Clearing lastRecordId makes a repeat call do nothing.
        if ((done || hasServerError())
                && lastRecordId != 0) {
            log("删除检测表数据");
            RegionPoiManager.getInstance().updateInBackground(taskId, lastRecordId);
            lastRecordId = 0;
        }
    }

    public void finishIfForeground() {
        if (!backgroundSubmit) {
            reset();
        }
    }

    public void detachFragment() {
        workingFragment = null;
    }

    /**
     * Listeners and workingFragment survive a reset; only the pending request, the loader, the
     * cached store, the handler and the state are cleared.
     */
    public final void reset() {
        if (callback != null) {
            callback.cancel();
            callback = null;
        }
        if (checkTask != null) {
            checkTask.cancel(true);
            checkTask = null;
        }
        dataStore = null;
        handler = null;
        state = STATE_NONE;
    }

    /**
     * 服务器返回错误时，放入本地检测数据并刷新地图
     */
    public void refreshMapWithCheckedData(PoiRoadTaskInfo areaData, boolean active) {
        // The state is cleared first, and everything else happens only on a server error. The
        // store's bad points, finished roads and road checks are copied into new collections on
        // areaData before the upload. An active fragment then gets the result with the first
        // argument true.
        resetState();
        if (hasServerError()) {
            HashSet<String> badPointSet = new HashSet<String>();
            badPointSet.addAll(getDataStore().getBadPointSet());
            areaData.setmBadPointSet(badPointSet);

            ArrayList<CPPolyline> finishedRoads =
                    new ArrayList<CPPolyline>();
            finishedRoads.addAll(getDataStore().getFinishedRoads());
            areaData.setFinishedRoadList(finishedRoads);

            ArrayList<AreaRoadCheckInfo> mRoadCheckArray =
                    new ArrayList<AreaRoadCheckInfo>();
            mRoadCheckArray.addAll(getDataStore().getRoadCheckList());
            areaData.setmRoadCheckArray(mRoadCheckArray);

            runUploadTask(areaData);

            if (active && workingFragment != null) {
                workingFragment.onCheckResult(true, new TaskReviewStatus()
                        .setCheckStatus(getDataStore().getCheckStatus())
                        .setFinishRate(RateUtils.toRate(getDataStore().getUnfinishedRoads()))
                        .setReportRate(RateUtils.toRate(getDataStore().getReportedRoads())), false);
            }
        }
    }

    /**
     * 放入新数据并刷新地图
     */
    public void refreshMapWithNewData(PoiRoadTaskInfo areaData, boolean active) {
        // Unlike refreshMapWithCheckedData this runs whatever the error code. Road checks are
        // replaced by a single empty AreaRoadCheckInfo, bad points and finished roads are copied
        // from the store, and the data is uploaded.
        resetState();
        ArrayList<AreaRoadCheckInfo> mRoadCheckArray =
                new ArrayList<AreaRoadCheckInfo>();
        mRoadCheckArray.add(new AreaRoadCheckInfo());
        areaData.setmRoadCheckArray(mRoadCheckArray);

        HashSet<String> badPointSet = new HashSet<String>();
        badPointSet.addAll(getDataStore().getBadPointSet());
        areaData.setmBadPointSet(badPointSet);

        ArrayList<CPPolyline> finishedRoads =
                new ArrayList<CPPolyline>();
        finishedRoads.addAll(getDataStore().getFinishedRoads());
        areaData.setFinishedRoadList(finishedRoads);
        //入库
        runUploadTask(areaData);

        if (active && workingFragment != null) {
            workingFragment.onCheckResult(false, new TaskReviewStatus()
                    .setCheckStatus(getDataStore().getCheckStatus())
                    .setFinishRate(RateUtils.toRate(getDataStore().getUnfinishedRoads()))
                    .setReportRate(RateUtils.toRate(getDataStore().getReportedRoads())), false);
        }
    }

    public final String getString5(int resId) {
        // Empty string when no fragment is attached, since resources come from it.
        if (workingFragment == null) {
            return "";
        }
        return workingFragment.getResources().getString(resId);
    }

    public boolean isMainUpgrade() {
        return state == STATE_MAIN_UPGRADE;
    }

    public boolean hasServerError() {
        // Reads the store's error code on each comparison; all five ERROR_ codes count,
        // ERROR_SERVER_BUSY included.
        return getDataStore().getErrorCode() == ERROR_SERVER_BUSY || getDataStore().getErrorCode() == ERROR_TASK_EXPIRED ||
                getDataStore().getErrorCode() == ERROR_TASK_NOT_FOUND || getDataStore().getErrorCode() == ERROR_NO_DATA ||
                getDataStore().getErrorCode() == ERROR_OVERTIME;
    }

    public boolean isClickCheck() {
        return state == STATE_CLICK;
    }

    public boolean isClickCheckActive() {
        return state == STATE_CLICK;
    }

    public boolean isCheckRunning() {
        // STATE_MAIN_UPGRADE and STATE_NONE are not running states, so map updates after success
        // or failure skip a main-upgrade check.
        return state == STATE_BACKGROUND || state == STATE_CLICK ||
                state == STATE_PRE_SUBMIT;
    }

    /**
     * 检测返回失败
     *
     * @param errorNo    错误码
     */
    public void onNetworkFailed(int errorNo, Object obj, String taskId) {

        // With no fragment the failure is ignored: nothing is deleted and the state stays set.
        if (null == workingFragment) {
            return;
        }

        //toast中展示
        if (isClickCheckActive()) {
            // Only a click check shows a toast. Example: ERROR_OVERTIME passes isServerError and
            // shows reward_area_check_done. Other codes show the store's message, or poi_no_server
            // when that message is empty.
            if (isServerError()) {
                workingFragment.showToast(getString5(R.string.reward_area_check_done));
            } else {
                String message = getDataStore().getErrorMessage();
                if (!TextUtils.isEmpty(message)) {
                    workingFragment.showToast(message);
                } else {
                    workingFragment.showToast(getString5(R.string.poi_no_server));
                }
            }
        }

        getInstance().log("检测返回进入networkFailed，错误码：" + getDataStore().getErrorCode());
        // Outside STATE_PRE_SUBMIT, ERROR_SERVER_BUSY opens the dialog. In STATE_PRE_SUBMIT every
        // failure goes to resultListener with the store's code and message.
        if (!isMainUpgradeState()) {
            if (getDataStore().getErrorCode() == ERROR_SERVER_BUSY) {
                showOvertimeDialog();
            }
        } else {
            if (resultListener != null) {
                resultListener.onFailure(getDataStore().getErrorCode(), getDataStore().getErrorMessage());
            }
        }
        // done is false, so records are deleted only when hasServerError holds.
        deleteCheckData(taskId, false);
        // Local check data goes onto the map only for a running check whose code is one of the
        // five server errors.
        if (isCheckRunning() && hasServerError()) {
            updateMapAfterFailure();
        }

        // The loading dialog is dismissed and the state cleared on every path past the fragment
        // check.
        workingFragment.dismissLoadingDialog();
        resetState();
    }

    /**
     * 因为服务器异常或者数据库查询问题，
     * 把本地的数据塞进去
     */
    public void updateMapAfterFailure() {
        // Needs workingFragment and its task info to be non-null. Bad points are always copied.
        // With ERROR_OVERTIME, finished roads and road checks are left as they are and empty stays
        // true. Example: ERROR_TASK_EXPIRED with three road checks copies them, sets empty to
        // false and reports progress when getCheckCount() is above 0.
        HashSet<String> badPointSet = new HashSet<String>();
        badPointSet.addAll(getDataStore().getBadPointSet());
        workingFragment.getTaskInfo().setmBadPointSet(badPointSet);

        if (getDataStore().getErrorCode() != ERROR_OVERTIME) {
            ArrayList<CPPolyline> finishedRoads =
                    new ArrayList<CPPolyline>();
            finishedRoads.addAll(getDataStore().getFinishedRoads());
            workingFragment.getTaskInfo().setFinishedRoadList(finishedRoads);
        }

        boolean empty = true;
        if (getDataStore().getErrorCode() != ERROR_OVERTIME &&
                (getDataStore().getRoadCheckList() != null
                        && getDataStore().getRoadCheckList().size() > 0)) {
            ArrayList<AreaRoadCheckInfo> mRoadCheckArray =
                    new ArrayList<AreaRoadCheckInfo>();
            mRoadCheckArray.addAll(getDataStore().getRoadCheckList());
            workingFragment.getTaskInfo().setmRoadCheckArray(mRoadCheckArray);
            empty = false;

            if (progressListener != null && getDataStore().getCheckCount() > 0) {
                progressListener.onProgress(getDataStore().getCheckCount(),
                        getDataStore().progressMessage);
            }
        }

        workingFragment.onCheckResult(true, new TaskReviewStatus()
                .setCheckStatus(getDataStore().getCheckStatus())
                .setFinishRate(RateUtils.toRate(getDataStore().getUnfinishedRoads()))
                .setReportRate(RateUtils.toRate(getDataStore().getReportedRoads())), empty);
    }


    /**
     * 检测成功后刷新地图
     **/
    public void updateMapOnSuccess() {
        // Needs a non-null workingFragment. The road check array becomes one empty
        // AreaRoadCheckInfo, and bad points are copied from the store.
        ArrayList<AreaRoadCheckInfo> mRoadCheckArray =
                new ArrayList<AreaRoadCheckInfo>();
        mRoadCheckArray.add(new AreaRoadCheckInfo());
        workingFragment.getTaskInfo().setmRoadCheckArray(mRoadCheckArray);

        HashSet<String> badPointSet = new HashSet<String>();
        badPointSet.addAll(getDataStore().getBadPointSet());
        workingFragment.getTaskInfo().setmBadPointSet(badPointSet);

        // Finished roads are replaced only when the store has some, so an empty result keeps the
        // roads already on the map.
        if (null != getDataStore().getFinishedRoads()
                && getDataStore().getFinishedRoads().size() > 0) {
            ArrayList<CPPolyline> finishedRoads =
                    new ArrayList<CPPolyline>();
            finishedRoads.addAll(getDataStore().getFinishedRoads());
            workingFragment.getTaskInfo().setFinishedRoadList(finishedRoads);
        }

        // stateListener hears the check status before the fragment receives the rates.
        if (stateListener != null) {
            stateListener.onStateChanged(getDataStore().getCheckStatus());
        }

        workingFragment.onCheckResult(false, new TaskReviewStatus()
                .setCheckStatus(getDataStore().getCheckStatus())
                .setFinishRate(RateUtils.toRate(getDataStore().getUnfinishedRoads()))
                .setReportRate(RateUtils.toRate(getDataStore().getReportedRoads())), false);
    }

    public final int submitCheck(List<CheckItem2> checkItems,
                            @Nullable SerialNumberMap<String, String> map,
                            boolean force) {
        // With nothing to send and no empty check allowed, only the state is cleared and 0
        // returned; no request is made.
        if (checkItems.size() == 0 && !checkWithoutData) {
            //没有检测数据且不允许无数据检测时，直接返回
            resetState();
            return 0;
        }

        if (checkItems.size() > 0) {
            // The last item's shoot time is kept for deleteCheckData. With an empty list the
            // previous lastRecordId stays.
            lastRecordId = checkItems.get(checkItems.size() - 1).shootedTime;
        }

        // The loading dialog appears only for click checks.
        if (isClickCheck() && workingFragment != null) {
            workingFragment.showLoadingDialogAsync(getString5(R.string.reward_area_checking));
        }
        // The serial map is null when called through submitForceCheck.
        getDataStore().model.withSerialMap(map)
                .withParams(taskId, roadId, checkItems, force).submit();

        getDataStore().resetData(); //清除缓存

        // Kept in callback so tryEnterState and reset can cancel it; the handler and consumerId
        // come from the entry point that started this check.
        callback = new CheckDataStore.CheckResult(
                8094, 1,
                20, -1, handler, consumerId);

        getInstance().log("发起检测请求，taskid：" + taskId + "，数据条数："
                + checkItems.size() + "，检测数据：" + getDataStore().model.checkData);
        return RequestDataEngine.getInstance().RequestData(callback);
    }

    public final int submitForceCheck(List<CheckItem2> checkItems, boolean force) {
        // Passes no serial map; main upgrade calls it with an empty list.
        return submitCheck(checkItems, null, force);
    }


    /**
     * Clears only the state; unlike reset, it leaves the pending request, loader, store and
     * handler in place.
     */
    public synchronized void resetState() {
        this.state = STATE_NONE;
    }

    /**
     * 开始后台检测
     *
     * @param taskid           任务id
     * @param ifCheckWithoutNewData     是否不需要检测数据也允许检测
     * @param handler          UI更新句柄
     */
    public void startBackgroundCheck(String taskid, String roadDto, boolean ifCheckWithoutNewData, Handler handler, int consumerId) {
        if (!tryEnterState(STATE_BACKGROUND)) {
            return;
        }
        if (workingFragment == null) {
            return;
        }
        getInstance().log("进入后台检测");
        roadId = roadDto;
        taskId = taskid;
        // Without a handler, the fragment's handler is used with NewBaseFragment.fragmentIdCounter
        // as the consumer id; if that handler is also null, no check starts.
        if (handler == null) {
            handler = workingFragment.handler;
            consumerId = NewBaseFragment.fragmentIdCounter;
        }
        if (handler == null) {
            return;
        }
        this.handler = handler;
        this.consumerId = consumerId;
        this.checkWithoutData = ifCheckWithoutNewData;
        startCheckTask();
    }

    /**
     * 开始提交前检测
     */
    public boolean startPreSubmitCheck(String taskid, String road, Handler handler, int consumerId) {
        // Returns false when a higher-valued check is running, so the caller knows no pre-submit
        // check was started.
        if (!tryEnterState(STATE_PRE_SUBMIT)) {
            return false;
        }
        getInstance().log("进入提交前检测");
        roadId = road;
        taskId = taskid;
        this.handler = handler;
        this.consumerId = consumerId;
        this.checkWithoutData = true;
        startCheckTask();
        return true;
    }

    /**
     * onSuccess and onFailure are called only for pre-submit checks; this class never calls
     * onEvent.
     */
    public interface ResultListener {
        void onSuccess();

        void onFailure(int code, String msg);

        void onEvent(int checkStatus, Object obj);
    }

    /**
     * updateMapAfterFailure calls it with the store's check count and progressMessage when the
     * count is positive.
     */
    public interface ProgressListener {

        /**
         * 设置检测进度
         */
        void onProgress(int progress, String message);
    }

    /**
     * Receives the store's check status after a successful check has refreshed the task info.
     */
    public interface StateChangeListener {

        void onStateChanged(int state);
    }

    /**
     * An inner class, so each task holds a reference to the controller; it passes its first
     * argument to PoiRoadTaskManager.updateData with true.
     */
    public class UploadTask extends AsyncTask<PoiRoadTaskInfo, Void, Void> {
        @Override
        public Void doInBackground(PoiRoadTaskInfo... areaTaskInfos) {
            PoiRoadTaskManager.getInstance().updateData(areaTaskInfos[0], true);
            return null;
        }
    }


    /**
     * Loads the task's stored check items off the main thread and maps each item's picTrueId to
     * its photo's mNumber as a string; items without a photo get no entry. The callback runs on
     * the main thread only when items were found.
     */
    public static class CheckTask extends AsyncTask<String, Void, Void> {
        public ArrayList<CheckItem2> items;
        /**
         * Created with each task, so serial numbers never carry over between runs.
         */
        public SerialNumberMap<String, String> serialNumMap = new SerialNumberMap<>();
        public ResultConsumer<List<CheckItem2>, SerialNumberMap<String, String>> callback;

        @Override
        public Void doInBackground(String... params) {
            String taskId = params[0];
            items = RegionPoiManager.getInstance().findByTaskId(taskId);

            if (items != null) {
                for (CheckItem2 item : items) {
                    PoiRoadDetailInfo photo = PoiRoadDetailManager.getInstance()
                            .getPhoto(taskId, item.picTrueId);
                    if (photo != null) {
                        serialNumMap.put(item.picTrueId, String.valueOf(photo.mNumber));
                    }
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            if (items != null && callback != null) {
                callback.accept(items, serialNumMap);
            }
        }

        public void setCallback(ResultConsumer<List<CheckItem2>, SerialNumberMap<String, String>> callback) {
            this.callback = callback;
        }
    }

    /**
     * Receives the non-null item list that a LoadTask found.
     */
    public interface CheckCallback {
        void onLoaded(ArrayList<CheckItem2> items);
    }

    /**
     * Does the same item lookup as CheckTask without building the serial-number map; the callback
     * gets the list only when it is non-null.
     */
    public static class LoadTask extends AsyncTask<String, Void, Void> {

        public ArrayList<CheckItem2> items;
        public CheckCallback callback;

        @Override
        public Void doInBackground(String... params) {
            String taskid = params[0];
            items = RegionPoiManager.getInstance().findByTaskId(taskid);
            return null;
        }

        @Override
        public void onPostExecute(Void v) {
            if (items != null && null != callback) {
                callback.onLoaded(items);
            }
        }

        public void setCallback(CheckCallback callback) {
            this.callback = callback;
        }


    }
}
