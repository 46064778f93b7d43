/*
 * Checks locally stored POI road capture rows against the server and applies the results to the
 * map and task data; one shared instance holds all the state. Each of the four entry methods first
 * calls changeState, which decides from the state's priority whether the new check may replace a
 * running one. It then stores taskId, roadId, handler and consumerId, and either reads the check
 * rows and picture serial numbers on a background thread or, for a force check, sends an empty
 * list at once. startCheckRequest builds the model input and fires the request through
 * RequestDataEngine. The results come back through updateSuccessData, networkFailed or the
 * forceCheck methods. These delete the rows that were sent, copy bad points and finished roads
 * into the task info, notify the fragment and listeners, and return the state to idle.
 */
package com.autonavi.gxdtaojin.function.map.poiroad;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.map.areareward.CPPolyline;
import com.autonavi.gxdtaojin.function.map.poiroad.work.CPPOIRoadWorkingFragment;
import com.autonavi.gxdtaojin.function.map.poiroad.work.data.WorkingCheckDataModel;
import com.autonavi.gxdtaojin.function.tab.ArrayMapWrapper;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.poiroad.CPPOIRoadCheckModelManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadCheckManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.functional.InnerBiConsumer;
import com.autonavi.gxdtaojin.toolbox.utils.StringUtil;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * POI补路类型任务检测管理器.
 */

public class CPPOIRoadCheckController {

    /**
     * Error numbers the model can report. isCheckDone treats these four as "check already done",
     * and isServerGotData also counts ERRNO_5116.
     */
    public static final int ERRNO_5203 = -5203;

    public static final int ERRNO_5204 = -5204;

    public static final int ERRNO_5205 = -5205;

    public static final int ERRNO_5206 = -5206;

    // 服务器已拿到数据，区域任务已经过期
    public static final int ERRNO_5116 = -5116;

    /**
     * Created lazily by getInstance; every field below is shared by all callers of the singleton.
     */
    private static CPPOIRoadCheckController instance;

    /**
     * 检测状态： 状态值可以表示优先级（状态值较大底优先级较高） 检测从0到任何状态，如果没有检测完成就变到更高优先级的状态，
     * 会执行更高优先级检测的请求，如果检测完成不会有任何影响 检测状态改变后当前状态相应的动作不会停止，只是请求会被取消
     * 检测状态从一种变成另一种完全与之前状态无关
     */
    public static final String TAG = "CPPOIRoadCheckController";
    /**
     * State values double as priorities. FORCE (8813) ranks above BEFORE_SUBMIT (8812), which
     * ranks above BUTTON (8811), which ranks above BACKGROUND (8801), and changeState compares
     * them numerically.
     */
    private static final int IDLE_STATE = 0;
    // 后台定时检测
    private static final int BACKGROUND_CHECK_STATE = 8801;
    // 点击按钮检测
    private static final int BUTTON_CHECK_STATE = 8811;
    // 提交前检测
    private static final int BEFORE_SUBMIT_STATE = 8812;
    // 主图升级检测
    private static final int FORCE_CHECK_STATE = 8813;
    /**
     * Only the request kind running now; resetRoadCheckState or releaseResources sets it back to
     * IDLE_STATE.
     */
    private int checkState = IDLE_STATE;
    /**
     * The request in flight; it is cancelled when a check of the same or higher priority takes
     * over, or on release.
     */
    private ModelManagerBase.ReqInfoTaskBase reqInfoTask;
    private OnCheckSuccessForCameraActivityListener cameraSuccessListener = null;
    private OnOrientationErrorListener orientationErrorListener;
    private CPPOIRoadCheckModelManager model;
    private CPPOIRoadWorkingFragment workingFragment;
    private String taskId;
    private String roadId;
    private Handler handler;
    /**
     * When true, a request is sent even if no local rows exist. Only roadCheckBackground can set
     * it to false.
     */
    private boolean checkWithoutData;
    private int consumerId;
    /**
     * Shoot time of the last row sent; deleteCheckedData uses it as the delete cutoff and then
     * sets it to 0, so a second delete call does nothing.
     */
    private long lastShootTime = 0;
    /**
     * While true, destroy keeps the model, handler and tasks alive; setBackgroundSubmit(false)
     * releases them.
     */
    private boolean backgroundSubmit;
    private RoadCheckResultListener roadCheckResultListener;
    /**
     * The pending background read; each startReadAndCheck cancels it and replaces it.
     */
    private ReadCheckAndPicCacheDataTask readTask;

    private CPPOIRoadCheckController() {

    }

    public static synchronized CPPOIRoadCheckController getInstance() {
        if (instance == null) {
            instance = new CPPOIRoadCheckController();
        }
        return instance;
    }

    /**
     * From idle, any state is accepted. Otherwise the new state wins when its value is not lower,
     * and the running request is cancelled. For example, BUTTON (8811) during BACKGROUND (8801)
     * cancels and switches, and a repeated BUTTON also restarts. BACKGROUND during BUTTON returns
     * false, so the caller returns without starting anything.
     */
    private synchronized boolean changeState(int state) {
        if (checkState == IDLE_STATE) {
            checkState = state;
            return true;
        }
        if (state >= checkState) {
            checkState = state;
            if (reqInfoTask != null) {
                reqInfoTask.cancel();
            }
            return true;
        }
        return false;
    }

    private boolean isBeforeSubmitCheck() {
        return checkState == BEFORE_SUBMIT_STATE;
    }

    /**
     * Drops the cached model and handler, so the next getModel looks the model up again.
     * workingFragment and the listeners are kept.
     */
    private void releaseResources() {
        if (reqInfoTask != null) {
            reqInfoTask.cancel();
            reqInfoTask = null;
        }
        if (readTask != null) {
            readTask.cancel(true);
            readTask = null;
        }
        model = null;
        handler = null;
        checkState = IDLE_STATE;
    }

    /**
     * Returns "" while no fragment is attached instead of dereferencing null.
     */
    private String getString(int id) {
        if (workingFragment == null) {
            return "";
        }
        return workingFragment.getResources().getString(id);
    }

    /**
     * Called from the read task's onPostExecute on the main thread with the rows and the picture
     * serial number map; always a normal, non-force check.
     */
    private void checkWithPicCache(List<PoiRoadCheckInfo> data, ArrayMapWrapper<String, String> cache) {
        startCheckRequest(data, cache, false);
    }

    // 开始检测
    private int startCheckRequest(List<PoiRoadCheckInfo> data,
                                                           @Nullable ArrayMapWrapper<String, String> picSerialNumMapCache, boolean isForceCheck) {
        // This happens only for a background check started with isCheckWithoutData false: with no
        // rows, the state goes back to idle and 0 is returned without a request.
        if (data.size() == 0 && !checkWithoutData) {
            // 数据为空时不向服务器发送请求
            resetRoadCheckState();
            return 0;
        }
        if (data.size() > 0) {
            // 记录本次要检测的最后一条数据的拍摄时间
            lastShootTime = data.get(data.size() - 1).mShootTime;
        }
        if (needShowDialog() && workingFragment != null) {
            workingFragment.showLoadingDialogAsync(getString(R.string.reward_area_checking));
        }
        // 组建请求
        getModel().mInput.setPicSerialNumMapCache(picSerialNumMapCache)
                .put(taskId, roadId, data, isForceCheck).clear();
        // The previous result in the model is reset before the new request is created, so the
        // errno and lists read later belong to this request.
        getModel().resetData();
        // The request carries the caller's handler and consumerId, which decide where the response
        // is delivered.
        reqInfoTask = new CPPOIRoadCheckModelManager.POIRoadCheckReqInfoTask(
                CPModelTypeDefine.AUTONAVI_POI_ROAD_CHECK_MODEL, 1, 20, -1, handler,
                consumerId);
        // 发出请求
        CPPOIRoadCheckController.getInstance().writeLog(
                "发起检测请求，taskid：" + taskId + "，数据条数：" + data.size() + "，检测数据："
                        + getModel().mInput.list);
        return RequestDataEngine.getInstance().RequestData(reqInfoTask);
    }

    private int startForceCheckRequest(List<PoiRoadCheckInfo> data, boolean isForceCheck) {
        return startCheckRequest(data, null, isForceCheck);
    }

    /**
     * networkFailed uses this to show the "check done" toast instead of the server's error text.
     */
    private boolean isCheckDone() {
        int errno = getModel().getErrno();
        return errno == ERRNO_5203 || errno == ERRNO_5204 || errno == ERRNO_5205 || errno == ERRNO_5206;
    }

    private void startReadAndCheck() {
        // Cancelling stops the old AsyncTask's onPostExecute, so only the latest read triggers a
        // request.
        if (readTask != null) {
            readTask.cancel(true);
        }
        readTask = new ReadCheckAndPicCacheDataTask();
        readTask.setCheckDataReadFinishListener(this::checkWithPicCache);
        // Uses the thread pool executor, so the read does not queue behind serially executed tasks
        // such as UpdateRoadsDataTask.
        readTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, taskId);
    }

    public void deleteCheckedData(String taskId, boolean success) {
        // Rows are deleted on success, or on failure only when the server already holds the data.
        // Otherwise they stay for the next check.
        if (success || isServerGotData()) {
            if (lastShootTime != 0) {
                writeLog("删除检测表数据");
                PoiRoadCheckManager.getInstance().deleteData(taskId, lastShootTime);
                lastShootTime = 0;// 标记已经清除点位
            }
        }
    }

    // 主动释放资源
    public void destroy() {
        // During a background submission, destroy keeps the resources; they are released later
        // through setBackgroundSubmit(false).
        if (!backgroundSubmit) {
            releaseResources();
        }
    }

    public void destroyView() {
        workingFragment = null;
    }

    // 检测失败，本次检测后端成功拿到返回
    public void forceCheckFailed(PoiRoadTaskInfo areaData, boolean fmNet) {
        // State is reset first. Only when the server got the data are the task's bad points,
        // finished roads and check list replaced by the model's values and persisted; otherwise
        // areaData is left unchanged. fmNet decides whether the fragment is told, with true
        // meaning failure.
        resetRoadCheckState();
        // 服务器已拿到数据，失败，回滚本地数据
        if (isServerGotData()) {
            HashSet<String> newBPSet = new HashSet<>();
            newBPSet.addAll(getModel().getBadPoint());
            areaData.setmBadPointSet(newBPSet);
            ArrayList<CPPolyline> finishPoly = new ArrayList<>();
            finishPoly.addAll(getModel().getFinishedRoad());
            areaData.setFinishedRoadList(finishPoly);
            ArrayList<AreaRoadCheckInfo> checkArray = new ArrayList<>();
            checkArray.addAll(getModel().getCheckReturnList());
            areaData.setmRoadCheckArray(checkArray);
            updateRoadsData(areaData);
            if (fmNet && workingFragment != null) {
                workingFragment.onCheckResult(true,
                        new WorkingCheckDataModel()
                                .setCheckStatus(getModel().getServerCheckStatus())
                                .setFinishRate(StringUtil.valueOfFloat(getModel().getFinishRate()))
                                .setReportRate(StringUtil.valueOfFloat(getModel().getReportRate()))
                        , false);
            }
        }
    }

    // 检测成功
    public void forceCheckSuccess(PoiRoadTaskInfo areaData, boolean fmNet) {

    	// On success, the road check array becomes one empty AreaRoadCheckInfo. Bad points and
    	// finished roads are copied from the model and written to the database in the background.
    	resetRoadCheckState();
        ArrayList<AreaRoadCheckInfo> info = new ArrayList<>();
        info.add(new AreaRoadCheckInfo());
        areaData.setmRoadCheckArray(info);
        // 设置新的坏点列表
        HashSet<String> newBPSet = new HashSet<>();
        newBPSet.addAll(getModel().getBadPoint());
        areaData.setmBadPointSet(newBPSet);
        // 设置新的已完成道路列表
        ArrayList<CPPolyline> finishPoly = new ArrayList<>();
        finishPoly.addAll(getModel().getFinishedRoad());
        areaData.setFinishedRoadList(finishPoly);
        updateRoadsData(areaData);
        if (fmNet && workingFragment != null) {
            workingFragment.onCheckResult(false,
                    new WorkingCheckDataModel()
                            .setCheckStatus(getModel().getServerCheckStatus())
                            .setFinishRate(StringUtil.valueOfFloat(getModel().getFinishRate()))
                            .setReportRate(StringUtil.valueOfFloat(getModel().getReportRate()))
                    , false);
        }
    }

    public CPPOIRoadCheckModelManager getModel() {
        // Looked up once from RequestDataEngine and cached until releaseResources clears it.
        if (model == null) {
            model = (CPPOIRoadCheckModelManager) RequestDataEngine.getInstance()
                    .findByInfo(CPModelTypeDefine.AUTONAVI_POI_ROAD_CHECK_MODEL);
        }
        return model;
    }

    public boolean isFromForceCheck() {
        return checkState == FORCE_CHECK_STATE;
    }

    // 是否后台已经拿到数据并且返回了检测错误码
    public boolean isServerGotData() {
        // True for 5116 as well as the four "done" codes; deleteCheckedData and networkFailed use
        // this to treat the sent rows as received by the server.
        return getModel().getErrno() == ERRNO_5116
                || getModel().getErrno() == ERRNO_5203
                || getModel().getErrno() == ERRNO_5204
                || getModel().getErrno() == ERRNO_5205
                || getModel().getErrno() == ERRNO_5206;
    }

    /**
     * 仅点击按钮检测时显示对话框
     */
    public boolean needShowDialog() {
        return checkState == BUTTON_CHECK_STATE;
    }

    /**
     * 仅点击按钮检测时显示提示
     */
    public boolean needShowToast() {
        return checkState == BUTTON_CHECK_STATE;
    }

    /**
     * FORCE_CHECK_STATE is left out, so force checks do not redraw the map through
     * updateSuccessData or networkFailed.
     */
    public boolean needUpdateMap() {
        return checkState == BACKGROUND_CHECK_STATE
                || checkState == BUTTON_CHECK_STATE
                || checkState == BEFORE_SUBMIT_STATE;
    }

    // 网络请求出错
    public void networkFailed(int requestId, Object obj, String taskId) {
        // With no fragment attached, nothing runs here: no toast, no delete and no state reset.
        if (workingFragment == null) {
            return;
        }
        // 增加提示确认
        if (needShowToast()) {
            // Toasts appear only for button checks. A "done" errno shows a fixed message;
            // otherwise the server's error text is shown, or a generic no-server message if that
            // text is empty.
            if (isCheckDone()) {
                workingFragment.showToast(getString(R.string.reward_area_check_done));
            } else {
                String erroinfo = getModel().getErrinfo();
                if (!TextUtils.isEmpty(erroinfo)) {
                	workingFragment.showToast(erroinfo);
                } else {
                	workingFragment.showToast(getString(R.string.poi_no_server));
                }
            }
        }
		getInstance().writeLog("检测返回进入networkFailed，错误码：" + getModel().getErrno());
        // A before-submit failure goes to the result listener. For the other states, only
        // ERRNO_5116 leads to the task-overtime dialog.
        if (isBeforeSubmitCheck()) {
            if (roadCheckResultListener != null) {
                roadCheckResultListener.checkFailed(getModel().getErrno(), getModel().getErrinfo());
            }
        } else {
            if (getModel().getErrno() == ERRNO_5116) {
                showTaskOverTimeDialog();
            }
        }
        // 直接删除数据
        deleteCheckedData(taskId, false);
        if (needUpdateMap() && isServerGotData()) {
            reDrawRoadsCheckFailed();
        }
        // The loading dialog is dismissed and the state reset last, after every branch above has
        // read checkState.
        workingFragment.dismissLoadingDialog();
        resetRoadCheckState();
    }

    // 检测接口返回自动改变地图显示
    public void reDrawRoadsCheckFailed() {
        // 设置新的坏点列表
        HashSet<String> newBPSet = new HashSet<>();
        // Bad points are always replaced. With ERRNO_5206, finished roads and the check array keep
        // their old values.
        newBPSet.addAll(getModel().getBadPoint());
        workingFragment.getTaskInfo().setmBadPointSet(newBPSet);
        // 设置新的已完成道路列表
        if (getModel().getErrno() != ERRNO_5206) {
            ArrayList<CPPolyline> finishPoly = new ArrayList<>();
            finishPoly.addAll(getModel().getFinishedRoad());
            workingFragment.getTaskInfo().setFinishedRoadList(finishPoly);
        }
        // True when the errno is 5206 or the server returned no check list. It is passed as the
        // last argument of onCheckResult.
        boolean isFinishedRoadChecked;
        // 设置和摄像头交互的错误码
        if (getModel().getErrno() != ERRNO_5206) {
            if (getModel().getCheckReturnList() != null
                    && getModel().getCheckReturnList().size() > 0) {
                ArrayList<AreaRoadCheckInfo> checkArray = new ArrayList<>();
                checkArray.addAll(getModel().getCheckReturnList());
                workingFragment.getTaskInfo().setmRoadCheckArray(checkArray);
                // 拿到摄像头相关错误码时通知监听者
                isFinishedRoadChecked = false;
                // The orientation listener is called only when the model gives a positive camera
                // errno, together with the matching road id.
                if (orientationErrorListener != null
                        && getModel().getErrnoToCamera() > 0) {
                    orientationErrorListener.onOrientationError(getModel().getErrnoToCamera(),
                            getModel().roadIdToCamera);
                }
            } else {
                isFinishedRoadChecked = true;
            }
        } else {
            isFinishedRoadChecked = true;
        }
        workingFragment.onCheckResult(true,
                new WorkingCheckDataModel()
                        .setCheckStatus(getModel().getServerCheckStatus())
                        .setFinishRate(StringUtil.valueOfFloat(getModel().getFinishRate()))
                        .setReportRate(StringUtil.valueOfFloat(getModel().getReportRate()))
                , isFinishedRoadChecked);
    }

    // 检测接口返回自动改变地图显示
    public void reDrawRoadsCheckSucceed() {
        // 检测正常
        ArrayList<AreaRoadCheckInfo> info = new ArrayList<>();
        // A single empty AreaRoadCheckInfo stands in for a check with no errors.
        info.add(new AreaRoadCheckInfo());
        workingFragment.getTaskInfo().setmRoadCheckArray(info);
        // 设置新的坏点列表
        HashSet<String> newBPSet = new HashSet<>();
        newBPSet.addAll(getModel().getBadPoint());
        workingFragment.getTaskInfo().setmBadPointSet(newBPSet);

        // 设置新的已完成道路列表,如果为空则保留原有数据
        if (getModel().getFinishedRoad() != null && getModel().getFinishedRoad().size() > 0) {
            ArrayList<CPPolyline> finishPoly = new ArrayList<>();
            finishPoly.addAll(getModel().getFinishedRoad());
            workingFragment.getTaskInfo().setFinishedRoadList(finishPoly);
        }
        // 通知相机界面检测状态
        if (cameraSuccessListener != null) {
            cameraSuccessListener.onCheckSuccess(getModel().getServerCheckStatus());
        }
        workingFragment.onCheckResult(false,
                new WorkingCheckDataModel()
                        .setCheckStatus(getModel().getServerCheckStatus())
                        .setFinishRate(StringUtil.valueOfFloat(getModel().getFinishRate()))
                        .setReportRate(StringUtil.valueOfFloat(getModel().getReportRate())), false);
    }

    // 重置检测状态
    public synchronized void resetRoadCheckState() {
        // Synchronized on the same lock as changeState, so a reset cannot interleave with a state
        // change.
        checkState = IDLE_STATE;
    }

    public void roadCheckBackground(String taskId, String roadId, boolean isCheckWithoutData, Handler handler, int consumerId) {
        // The state is claimed before the fragment and handler checks, so an early return below
        // leaves it at BACKGROUND.
        if (!changeState(BACKGROUND_CHECK_STATE)) {
            return;
        }
        if (workingFragment == null) {
            return;
        }
        getInstance().writeLog("进入后台检测");
        this.roadId = roadId;
        this.taskId = taskId;
        // With no handler given, the fragment's handler and NewBaseFragment.mConsumerId are used
        // instead.
        if (handler == null) {
            handler = workingFragment.handler;
            consumerId = NewBaseFragment.mConsumerId;
        }
        if (handler == null) {
            return;
        }
        this.handler = handler;
        this.consumerId = consumerId;
        checkWithoutData = isCheckWithoutData;
        startReadAndCheck();
    }
    // 任务提交前检测

    public boolean roadCheckBeforeSubmit(String taskId, String roadId, Handler handler, int consumerId) {
        // Returns false when a higher-priority check is running, so the caller knows no check was
        // started.
        if (!changeState(BEFORE_SUBMIT_STATE)) {
            return false;
        }
        getInstance().writeLog("进入提交前检测");
        this.roadId = roadId;
        this.taskId = taskId;
        this.handler = handler;
        this.consumerId = consumerId;
        checkWithoutData = true;
        startReadAndCheck();
        return true;
    }


    // 点击按钮检测
    public void roadCheckBtnClicked(String taskId, String roadId, Handler handler, int consumerId) {
        if (!changeState(CPPOIRoadCheckController.BUTTON_CHECK_STATE)) {
            return;
        }
        getInstance().writeLog("进入点击按钮后的检测");
        this.roadId = roadId;
        this.taskId = taskId;
        this.handler = handler;
        this.consumerId = consumerId;
        checkWithoutData = true;
        startReadAndCheck();
    }

    // 主图升级检测
    public void roadForceCheck(String taskId, String roadId, Handler handler, int consumerId) {
        // Skips the database read and sends an empty list flagged as a force check; because
        // checkWithoutData is true, the empty list still produces a request.
        if (!changeState(FORCE_CHECK_STATE)) {
            return;
        }
        writeLog("进入主图升级检测");
        this.taskId = taskId;
        this.roadId = roadId;
        this.handler = handler;
        this.consumerId = consumerId;
        checkWithoutData = true;
        startForceCheckRequest(new ArrayList<>(), true);
    }

    /**
     * Turning the flag off releases resources right away, the same as destroy would.
     */
    public void setBackgroundSubmit(boolean flag) {
        backgroundSubmit = flag;
        if (!backgroundSubmit) {
            releaseResources();
        }
    }

    public void setCheckResultListener(RoadCheckResultListener listener) {
        roadCheckResultListener = listener;
    }

    public void setFragment(CPPOIRoadWorkingFragment fragment) {
        workingFragment = fragment;
    }

    public void setOnCheckSuccessForCameraListener(OnCheckSuccessForCameraActivityListener listener) {
        cameraSuccessListener = listener;
    }

    public void setOnOrientationErrorListener(OnOrientationErrorListener listener) {
        orientationErrorListener = listener;
    }

    public void showTaskOverTimeDialog() {
        // Needs an attached fragment for its activity and strings.
        final CPCommonDialog dialog = new CPCommonDialog(workingFragment.getActivity());
        dialog.prepareCustomOneBtnDialog(
                null, getString(R.string.reward_area_task_overtime),
                getString(R.string.security_btn_next), new CPCommonDialog.OnDialogButtonPressedListener() {
                    @Override
                    public void onPressed() {
                        dialog.dismiss();
                    }
                }).showDelay();
    }

    public void updateRoadsData(PoiRoadTaskInfo areaData) {
        // execute runs the database update off the main thread on AsyncTask's serial executor.
        new UpdateRoadsDataTask().execute(areaData);
    }

    // 检测接口返回update操作成功
    public int updateSuccessData(String taskId) {
        // Returns 0 in every case; with no fragment, nothing is deleted and the state is not
        // reset.
        if (workingFragment == null) {
            return 0;
        }
		getInstance().writeLog("检测返回进入updateSuccessData");
        // 删除本地检测数据
        deleteCheckedData(taskId, true);
        if (needUpdateMap()) {
            reDrawRoadsCheckSucceed();
        }
        workingFragment.dismissLoadingDialog();

        // checkState is still the state from before the reset, so only before-submit checks reach
        // updateSuccess.
        if (checkState == BEFORE_SUBMIT_STATE && roadCheckResultListener != null) {
            roadCheckResultListener.updateSuccess();
        }
        resetRoadCheckState();
        return 0;
    }

    public void writeLog(String msg) {
        // Null messages are dropped; every other message is tagged with the prefix (POI_Road).
        if (msg != null) {
            KXLog.d(TAG, "(POI_Road)" + msg);
        }
    }

    public interface CheckDataReadFinishListener {
        void readFinish(ArrayList<PoiRoadCheckInfo> datas);
    }

    public interface OnCheckSuccessForCameraActivityListener {
        void onCheckSuccess(int checkStatus);
    }

    public interface OnOrientationErrorListener {
        void onOrientationError(int errno, String roadId);
    }

    /**
     * Callbacks for before-submit checks: updateSuccess after a successful update, and checkFailed
     * with the model's errno and text.
     */
    public interface RoadCheckResultListener {

        /**
         * 提交前检测成功的回调
         */
        void updateSuccess();

        void checkFailed(int errno, String errinfo);

        void networkCheckFailed(int requestId, Object obj);

    }

    /**
     * A non-static inner class with a private constructor, so only the controller creates it,
     * through updateRoadsData.
     */
    public class UpdateRoadsDataTask extends AsyncTask<PoiRoadTaskInfo, Void, Void> {

        private UpdateRoadsDataTask() {
        }

        @Override
        public Void doInBackground(PoiRoadTaskInfo... poiRoadTaskInfos) {
            // Only the first argument is written, with updateData's flag set to true.
            PoiRoadTaskInfo areaData = poiRoadTaskInfos[0];
            PoiRoadTaskManager.getInstance().updateData(areaData, true);
            return null;
        }
    }

    public static class ReadCheckAndPicCacheDataTask extends AsyncTask<String, Void, Void> {
        private InnerBiConsumer<List<PoiRoadCheckInfo>, ArrayMapWrapper<String, String>> checkDataListener;
        private ArrayList<PoiRoadCheckInfo> datas;
        /**
         * Maps each row's picture id to the mNumber of its detail record as a string; pictures
         * without a detail record are left out of the map.
         */
        private ArrayMapWrapper<String, String> picSerialNumMapCache = new ArrayMapWrapper<>();

        public void setCheckDataReadFinishListener(InnerBiConsumer<List<PoiRoadCheckInfo>, ArrayMapWrapper<String, String>> listener) {
            this.checkDataListener = listener;
        }

        @Override
        public Void doInBackground(String... params) {
            String taskId = params[0];
            // A null result skips the loop, and onPostExecute then starts no check.
            datas = PoiRoadCheckManager.getInstance().getDatas(taskId);
            if (datas != null) {
                for (PoiRoadCheckInfo data : datas) {
                    PoiRoadDetailInfo detailData = PoiRoadDetailManager.getInstance().getDataByPicId(taskId, data.mPictureId);
                    if (detailData != null) {
                        picSerialNumMapCache.put(data.mPictureId, String.valueOf(detailData.mNumber));
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // The listener gets the rows and the map on the main thread; with null rows, nothing
            // is called and no request is sent.
            if (datas != null && checkDataListener != null) {
                checkDataListener.accept(datas, picSerialNumMapCache);
            }
        }
    }

    /**
     * Reads only the check rows for a task and hands them to a CheckDataReadFinishListener,
     * without the picture serial numbers.
     */
    public static class ReadCheckDataTask extends AsyncTask<String, Void, Void> {
        private CheckDataReadFinishListener listener;
        private ArrayList<PoiRoadCheckInfo> datas;

        public void setCheckDataReadFinishListener(CheckDataReadFinishListener listener) {
            this.listener = listener;
        }

        @Override
        public Void doInBackground(String... params) {
            String taskId = params[0];
            datas = PoiRoadCheckManager.getInstance().getDatas(taskId);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // As in the other read task, the callback runs only when the read returned a list and
            // a listener is set.
            if (datas != null && listener != null) {
                listener.readFinish(datas);
            }
        }
    }
}
