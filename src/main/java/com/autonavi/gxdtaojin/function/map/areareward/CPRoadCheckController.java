/*
 * Runs area road checks through one shared controller. Each of the four entry points claims a
 * priority state, then reads the task's pending capture-track rows on a background thread (the
 * force check skips this and sends an empty list). It then sends one check request through
 * RequestDataEngine to the given Handler. The result comes back through updateSuccessData,
 * networkFailed or the forceCheck* methods, which delete the sent rows, redraw the fragment's map
 * or update stored task data, notify listeners and return the state to idle. Fields such as
 * areaId, taskId, lastShootTime and the model are shared by these calls, so a new check overwrites
 * the values of the previous one.
 */
package com.autonavi.gxdtaojin.function.map.areareward;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.AreaRoadCheckInfo;
import com.autonavi.gxdtaojin.data.UserCaptureTrackInfo;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.rewardrecord.map.CPAreaCheckModelManager;
import com.autonavi.gxdtaojin.toolbox.database.AreaGetTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.UserCaptureTrackManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.log.KXLog;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * @Description 道路检测控制类
 */
public class CPRoadCheckController {
    public static final String TAG = "CPRoadCheckController";

    /**
     * Error codes compared against the model's errno: isServerGotData accepts all five,
     * isCheckErrno accepts all but -5116, and -5116 alone opens the task-overtime dialog outside
     * the before-submit state.
     */
    public static final int ERRNO_5116 = -5116;
    public static final int ERRNO_5203 = -5203;
    public static final int ERRNO_5204 = -5204;
    public static final int ERRNO_5206 = -5206;
    public static final int ERRNO_5205 = -5205;
    private CPAreaWorkingFragment fragment;
    /**
     * Row read in flight; it is cancelled and replaced whenever a new read starts or a force check
     * begins.
     */
    private ReadCheckDataTask readDataTask;
    private Handler callbackHandler;
    private int consumerId;
    private CPAreaCheckModelManager model;
    private String areaId;
    private String taskId;
    /**
     * Last request handed to RequestDataEngine; it is cancelled when a check of equal or higher
     * priority takes over, or in doDestroy.
     */
    private ModelManagerBase.ReqInfoTaskBase reqInfoTask;
    /**
     * mShootTime of the last row sent in a request; 0 means no rows are waiting to be deleted.
     */
    private long lastShootTime = 0;
    /**
     * When false, an empty read ends the check without a request; only the background entry can
     * set it to false.
     */
    private boolean checkWithoutData;
    /**
     * While true, destroy keeps the tasks and the handler alive so a check in flight can still
     * finish.
     */
    private boolean backgroundSubmit;
    private RoadCheckResultListener resultListener;
    private OnOrientationErrorListener orientationErrorListener;


    private static CPRoadCheckController instance;

    /**
     * Ordered priorities: tryEnterState compares them as numbers, so a larger value may preempt a
     * smaller one but not the reverse.
     */
    private static final int STATE_IDLE = 0;//闲置状态
    private static final int STATE_BACKGROUND = 8801;//进入后台检测
    private static final int STATE_BTN_CLICKED = 8811;//进入点击按钮后检测
    private static final int STATE_BEFORE_SUBMIT = 8812;//进入提交前检测
    private static final int STATE_FORCE_CHECK = 8813;//进入强制检测
    private int state = STATE_IDLE;

    private CPRoadCheckController() {

    }

    /**
     * Synchronized so that concurrent first calls cannot create two controllers.
     */
    public synchronized static CPRoadCheckController getInstance() {
        if (instance == null) {
            instance = new CPRoadCheckController();
        }
        return instance;
    }

    public void setFragment(CPAreaWorkingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Drops only the fragment reference; requests and state stay, and networkFailed and
     * updateSuccessData return early while it is null.
     */
    public void destroyView() {
        fragment = null;
    }

    /**
     * Skipped during background submission so the pending request and its handler survive;
     * setBackgroundSubmit(false) does the cleanup later.
     */
    public void destroy() {
        if (!backgroundSubmit) {
            doDestroy();
        }

    }

    /**
     * Cancels the request and the row read, and clears the handler and the cached model so
     * getModel looks the model up again on next use; also forces the state back to idle.
     */
    public void doDestroy() {
        if (reqInfoTask != null) {
            reqInfoTask.cancel();
            reqInfoTask = null;
        }
        if (readDataTask != null) {
            readDataTask.cancel(true);
            readDataTask = null;
        }
        callbackHandler = null;
        model = null;
        state = STATE_IDLE;
    }

    public void setCheckResultListener(RoadCheckResultListener result) {
        this.resultListener = result;
    }


    /**
     * 强制检测
     */
    public void roadForceCheck(String areaId, String taskId, Handler handler, int consumerId) {
        // Highest priority, so this entry succeeds even while another check runs, and it cancels
        // that check's request.
        if (!tryEnterState(STATE_FORCE_CHECK)) {
            return;
        }
        getInstance().writeLog("\u8fdb\u5165\u5f3a\u5236\u68c0\u6d4b");
        this.areaId = areaId;
        this.taskId = taskId;
        this.callbackHandler = handler;
        this.consumerId = consumerId;
        // Set so that requestRoadCheck does not stop on the empty list passed below.
        checkWithoutData = true;

        // A read started by another entry would otherwise call requestRoadCheck later and replace
        // this forced request.
        if (readDataTask != null) {
            readDataTask.cancel(true);
            readDataTask = null;
        }
        // Sends no rows with forceCheck true; lastShootTime stays unchanged because the list is
        // empty.
        requestRoadCheck(new ArrayList<UserCaptureTrackInfo>(), true);
    }

    /**
     * 后台检测
     */
    public void roadCheckBackground(String areaId, String taskId, boolean ifCheckWithoutData, Handler handler, int consumerId) {
        if (!tryEnterState(STATE_BACKGROUND)) {
            return;
        }
        if (fragment == null) {
            return;
        }
        getInstance().writeLog("\u8fdb\u5165\u540e\u53f0\u68c0\u6d4b");
        this.areaId = areaId;
        this.taskId = taskId;
        // Without a handler from the caller, the fragment's handler and
        // NewBaseFragment.mConsumerId are used; the check stops if that handler is also null.
        if (handler == null) {
            handler = fragment.handler;
            consumerId = NewBaseFragment.mConsumerId;
        }
        if (handler == null) {
            return;
        }
        this.callbackHandler = handler;
        this.consumerId = consumerId;
        // The caller decides whether an empty read still sends a request; the other entries always
        // set true.
        this.checkWithoutData = ifCheckWithoutData;

        startReadCheckData();
    }


    /**
     * 去提交前检测
     */
    public void roadCheckBeforeSubmit(String areaId, String taskId, Handler handler, int consumerId) {
        if (!tryEnterState(STATE_BEFORE_SUBMIT)) {
            return;
        }
        getInstance().writeLog("\u8fdb\u5165\u63d0\u4ea4\u524d\u68c0\u6d4b");
        this.areaId = areaId;
        this.taskId = taskId;
        this.callbackHandler = handler;
        this.consumerId = consumerId;
        checkWithoutData = true;
        startReadCheckData();

    }

    /**
     * 检测按钮点击后
     */
    public void roadCheckBtnClicked(String areaId, String taskId, Handler handler, int consumerId) {
        if (!tryEnterState(STATE_BTN_CLICKED)) {
            return;
        }
        getInstance().writeLog("\u8fdb\u5165\u70b9\u51fb\u6309\u94ae\u540e\u7684\u68c0\u6d4b");
        this.areaId = areaId;
        this.taskId = taskId;
        this.callbackHandler = handler;
        this.consumerId = consumerId;
        checkWithoutData = true;
        startReadCheckData();

    }

    /**
     * 设置状态，不是闲置，不进行以前状态
     */
    private synchronized boolean tryEnterState(int targetState) {
        // Any state is accepted from idle. Otherwise, in BEFORE_SUBMIT (8812) for example, a
        // FORCE_CHECK (8813) or another BEFORE_SUBMIT takes over and cancels the current request,
        // while a BACKGROUND (8801) or BTN_CLICKED (8811) request is refused and its caller
        // returns.
        if (state == STATE_IDLE) {
            state = targetState;
            return true;
        }
        if (targetState >= state) {
            state = targetState;
            // The reference is cancelled but kept until requestRoadCheck assigns a new one.
            if (reqInfoTask != null) {
                reqInfoTask.cancel();
            }
            return true;
        }
        return false;
    }

    public synchronized void resetRoadCheckState() {
        state = STATE_IDLE;

    }

    private boolean isBeforeSubmitState() {
        return state == STATE_BEFORE_SUBMIT;
    }

    public boolean isFromForceCheck() {
        return state == STATE_FORCE_CHECK;
    }


    /**
     * Force checks are excluded here; forceCheckSuccess and forceCheckFailed write into the
     * AreaGetTaskInfo passed to them instead.
     */
    public boolean needUpdateMap() {
        return state == STATE_BACKGROUND || state == STATE_BTN_CLICKED || state == STATE_BEFORE_SUBMIT;
    }


    /**
     * Toasts and the loading dialog appear only for a check started by the button.
     */
    public boolean needShowToast() {
        return state == STATE_BTN_CLICKED;
    }


    public boolean needShowDialog() {
        return state == STATE_BTN_CLICKED;
    }

    /**
     * 读取待检测数据，读取完毕后发起检测请求
     */
    private void startReadCheckData() {
        // Cancelling the old read stops its onPostExecute, so it cannot fire a second request with
        // stale rows.
        if (readDataTask != null) {
            readDataTask.cancel(true);
        }
        readDataTask = new ReadCheckDataTask();
        readDataTask.setCheckDataReadFinishListener(new CheckDataReadFinishListener() {
            @Override
            public void readFinish(ArrayList<UserCaptureTrackInfo> checkDataList) {
                requestRoadCheck(checkDataList, false);
            }
        });
        // Runs on the shared thread pool rather than the serial executor; taskId is passed now, so
        // the rows belong to the task that the entry point set.
        readDataTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, taskId);
    }

    /**
     * 请求道路检测
     */
    private int requestRoadCheck(ArrayList<UserCaptureTrackInfo> checkData, boolean forceCheck) {
        // An empty read with checkWithoutData false, which only the background entry can produce,
        // ends the check here and frees the state.
        if (checkData.size() == 0 && checkWithoutData == false) {
            resetRoadCheckState();
            return 0;
        }
        if(checkData.size() >0) {
            // Keeps the last row's mShootTime; deleteCheckedData later passes it to
            // deleteUserCaptureData.
            lastShootTime = checkData.get(checkData.size() - 1).mShootTime;
        }
        if (needShowDialog()) {
            fragment.showLoadingDialogAsync(fragment.getResources().getString(R.string.reward_area_checking));
        }
        // The shared model's input and old results are replaced before the request is built,
        // because the result methods read errno, roads and bad points back from this same model.
        getModel().mInput.put(areaId, taskId, checkData, forceCheck);
        getModel().resetData();
        // The handler and consumerId set by the entry point route the response back to its caller.
        reqInfoTask = new CPAreaCheckModelManager.AreaCheckReqInfoTask(CPModelTypeDefine.AUTONAVI_AREA_WRORKING_CHECK_MODEL, 1, 20, -1L,
                callbackHandler, consumerId);

        getInstance().writeLog("\u53d1\u8d77\u68c0\u6d4b\u8bf7\u6c42\uff0ctaskid\uff1a" + taskId + "\uff0c\u6570\u636e\u6761\u6570\uff1a" + checkData.size() + "\uff0c\u68c0\u6d4b\u6570\u636e\uff1a" + getModel().mInput.mList);
        // Returns the engine's result; every caller in this class ignores it.
        return RequestDataEngine.getInstance().RequestData(reqInfoTask);
    }

    private boolean isCheckErrno() {
        return getModel().getErrno() == ERRNO_5203 || getModel().getErrno() == ERRNO_5204
                || getModel().getErrno() == ERRNO_5205 || getModel().getErrno() == ERRNO_5206;
    }


    /**
     * Deletes the sent rows when the check passed or isServerGotData holds; clearing lastShootTime
     * makes a repeated call do nothing until the next request.
     */
    public void deleteCheckedData(String taskId, boolean isSuccess) {
        if (isSuccess || isServerGotData()) {
            if (lastShootTime != 0) {
                getInstance().writeLog("\u5220\u9664\u68c0\u6d4b\u8868\u6570\u636e");
                UserCaptureTrackManager.getInstance().deleteUserCaptureData(
                        taskId, lastShootTime);
                lastShootTime = 0;
            }
        }
    }

    public boolean isServerGotData() {
        return getModel().getErrno() == ERRNO_5116 || getModel().getErrno() == ERRNO_5203 || getModel().getErrno() == ERRNO_5204
                || getModel().getErrno() == ERRNO_5205 || getModel().getErrno() == ERRNO_5206;
    }

    public void showTaskOverTimeDialog() {
        // Needs a live fragment; the dialog closes itself from its single button.
        final CPCommonDialog dialog = new CPCommonDialog(fragment.getActivity());

        dialog.prepareCustomOneBtnDialog(null,
                fragment.getResources().getString(R.string.reward_area_task_overtime),
                fragment.getResources().getString(R.string.security_btn_next),
                new CPCommonDialog.OnDialogButtonPressedListener() {

                    @Override
                    public void onPressed() {
                        dialog.dismiss();
                    }
                }).showDelay();
    }

    /**
     * 查询待检测数据
     */
    public static class ReadCheckDataTask extends AsyncTask<String, Void, Void> {
        private ArrayList<UserCaptureTrackInfo> checkDataList;
        private CheckDataReadFinishListener finishListener;

        public void setCheckDataReadFinishListener(CheckDataReadFinishListener listener) {
            this.finishListener = listener;
        }

        @Override
        public Void doInBackground(String... params) {
            // params[0] is the taskId passed by startReadCheckData; this runs off the main thread.
            checkDataList = UserCaptureTrackManager.getInstance().getUserCaptureData(params[0]);
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Runs on the main thread; a null list means no callback, so no request is sent and
            // the state is not reset here.
            if (checkDataList != null) {
                if (finishListener != null) {
                    finishListener.readFinish(checkDataList);
                }
            }
        }
    }

    /**
     * The private constructor leaves creation to the enclosing controller, which uses it in
     * updateAreaData.
     */
    public static class UpdateAreaDataTask extends AsyncTask<AreaGetTaskInfo, Void, Void> {
        private UpdateAreaDataTask() {
        }

        @Override
        public Void doInBackground(AreaGetTaskInfo... params) {
            AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(params[0], true);
            return null;
        }
    }

    /**
     * 查询检测数据完毕，开始请求检测
     */
    public interface CheckDataReadFinishListener {
        void readFinish(ArrayList<UserCaptureTrackInfo> checkDataList);
    }

    public interface RoadCheckResultListener {

        /**
         * 网络请求失败
         */
        void networkCheckFailed(int nType, Object obj);

        /**
         * 检测失败
         */
        void checkFailed(int errno, String errinfo);

        /**
         * 检测成功
         */
        void updateSuccess();
    }

    public interface OnOrientationErrorListener {
        void onOrientationError(int errno, String errMsg);
    }

    public void setOnOrientationErrorListener(OnOrientationErrorListener listener) {
        this.orientationErrorListener = listener;
    }

    /**
     * 网络请求失败
     */
    public void networkFailed(int nType, Object obj, String from) {
        // Returns before any cleanup while the view is gone, which leaves the state as it is.
        if (fragment == null) {
            return;
        }
        //Toast异常信息
        if (needShowToast()) {
            // The four check codes show the generic done message; other errors show the server's
            // errinfo, or the no-server message when errinfo is empty.
            if (isCheckErrno()) {
                fragment.showToast(fragment.getResources().getString(R.string.reward_area_check_done));
            } else {
                String errinfo = getModel().getErrinfo();
                if (!TextUtils.isEmpty(errinfo)) {
                    fragment.showToast(errinfo);
                } else {
                    fragment.showToast(fragment.getResources().getString(R.string.poi_no_server));
                }
            }
        }

        getInstance().writeLog("\u68c0\u6d4b\u8fd4\u56de\u8fdb\u5165networkFailed\uff0c\u9519\u8bef\u7801\uff1a" + getModel().getErrno());

        // A before-submit caller gets the failure through its listener; other states show the
        // overtime dialog, only for -5116.
        if (isBeforeSubmitState()) {
            if (resultListener != null) {
                resultListener.checkFailed(getModel().getErrno(), getModel().getErrinfo());
            }
        } else {
            if (getModel().getErrno() == ERRNO_5116) {
                showTaskOverTimeDialog();
            }
        }
        // from is the task id whose sent rows are deleted.
        deleteCheckedData(from, false);

        //需要时刷新地图
        if (needUpdateMap() && isServerGotData()) {
            // The map is redrawn only when the errno is one of the five server codes; other
            // failures leave it unchanged.
            reDrawRoadsCheckFailed();
        }
        fragment.dismissLoadingDialog();
        // The reset comes last so that needShowToast and needUpdateMap above still see the state
        // of this check.
        resetRoadCheckState();

    }


    public void writeLog(String msg) {
        KXLog.d(TAG, msg);
    }

    /**
     * 答案正确后，对地图重画
     */
    public void reDrawRoadsCheckSucceed() {
        // A single empty AreaRoadCheckInfo replaces any previous list of error roads.
        ArrayList<AreaRoadCheckInfo> allCheckList = new ArrayList<AreaRoadCheckInfo>();
        allCheckList.add(new AreaRoadCheckInfo());
        fragment.getAreaTask().setmRoadCheckArray(allCheckList);

        HashSet<String> allPointIDs = new HashSet<String>();
        allPointIDs.addAll(getModel().getBadPoint());
        fragment.getAreaTask().setmBadPointSet(allPointIDs);
        // Finished roads are replaced only when the model returns some, so an empty result keeps
        // the current list.
        if (getModel().getFinishedRoad() != null && getModel().getFinishedRoad().size() > 0) {
            ArrayList<CPPolyline> roadList = new ArrayList<CPPolyline>();
            roadList.addAll(getModel().getFinishedRoad());
            fragment.getAreaTask().setFinishedRoadList(roadList);
        }
        fragment.refreshAfterCheck(false, false);
    }

    /**
     * 发现空洞后对地图进行重绘
     */
    public void reDrawRoadsCheckFailed() {

        boolean isClearPage = false;

        ArrayList<AreaRoadCheckInfo> errorCheckList = null;

        HashSet<String> allPointIDs = new HashSet<String>();
        allPointIDs.addAll(getModel().getBadPoint());
        fragment.getAreaTask().setmBadPointSet(allPointIDs);
        // 只有不是5206的情况下,才修改完成路段
        if (getModel().getErrno() != ERRNO_5206) {
            ArrayList<CPPolyline> roadList = new ArrayList<CPPolyline>();
            roadList.addAll(getModel().getFinishedRoad());
            fragment.getAreaTask().setFinishedRoadList(roadList);
        }
        // Error roads are applied only for a code other than -5206 and a non-empty list. For
        // example, -5206, or -5203 with no returned roads, sets isClearPage, so
        // refreshAfterCheck(true, true) runs without changing the check array.
        if (getModel().getErrno() != ERRNO_5206 && getModel().getCheckReturnList() != null
                && getModel().getCheckReturnList().size() > 0) { // 包含有错误路段
            errorCheckList = new ArrayList<AreaRoadCheckInfo>();
            errorCheckList.addAll(getModel().getCheckReturnList());
            fragment.getAreaTask().setmRoadCheckArray(errorCheckList);
            // The orientation listener is called only for a positive camera errno, with
            // roadIdToCamera as its message.
            if (orientationErrorListener != null && getModel().getErrnoToCamera() > 0) {
                orientationErrorListener.onOrientationError(getModel().getErrnoToCamera(), getModel().roadIdToCamera);
            }
        } else// 清空检测记录
        {
            isClearPage = true;
        }
        fragment.refreshAfterCheck(true, isClearPage);
    }

    /**
     * Fetched lazily from RequestDataEngine and cached until doDestroy clears it.
     */
    public CPAreaCheckModelManager getModel() {
        if (model == null) {
            model = (CPAreaCheckModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_AREA_WRORKING_CHECK_MODEL);
        }
        return model;
    }

    /**
     * 在后台更新数据库中的任务数据
     */
    public void updateAreaData(AreaGetTaskInfo task) {
        // A new task on each call; execute runs it on AsyncTask's serial executor, so updates are
        // written in order.
        UpdateAreaDataTask updateAreaDataTask = new UpdateAreaDataTask();
        updateAreaDataTask.execute(task);

    }


    /**
     * 更新记录的数据
     */
    public int updateSuccessData(String from) {
        if (fragment == null) {
            return 0;
        }
        // The success toast shows for two seconds, and only after a check started by the button.
        if (needShowToast()) {
            fragment.showToastWithTime(
                    fragment.getResources().getString(R.string.reward_area_check_perfect), 2000);
        }
        getInstance().writeLog("\u68c0\u6d4b\u8fd4\u56de\u8fdb\u5165updateSuccessData");
        deleteCheckedData(from, true);

        // 需要时刷新地图
        if (needUpdateMap()) {
            reDrawRoadsCheckSucceed();
        }
        fragment.dismissLoadingDialog();
        // Only the before-submit caller is told of success, and this has to happen before the
        // reset below.
        if (state == STATE_BEFORE_SUBMIT) {
            if (resultListener != null) {
                resultListener.updateSuccess();
            }
        }
        resetRoadCheckState();
        return 0;
    }

    /**
     * 强制检测失败
     */
    public void forceCheckFailed(AreaGetTaskInfo areaData, boolean isBeforeSubmit) {
        // The state is freed first, so the check also ends when the early return below applies.
        resetRoadCheckState();
        // Without one of the server codes, areaData is neither changed nor saved.
        if (!isServerGotData()) {
            return;
        }
        HashSet<String> allPointIDs = new HashSet<String>();
        allPointIDs.addAll(getModel().getBadPoint());
        areaData.setmBadPointSet(allPointIDs);

        {
            ArrayList<CPPolyline> roadList = new ArrayList<CPPolyline>();
            roadList.addAll(getModel().getFinishedRoad());
            areaData.setFinishedRoadList(roadList);
        }
        ArrayList<AreaRoadCheckInfo> errorCheckList = null;
        errorCheckList = new ArrayList<AreaRoadCheckInfo>();
        errorCheckList.addAll(getModel().getCheckReturnList());
        areaData.setmRoadCheckArray(errorCheckList);

        updateAreaData(areaData);
        if (isBeforeSubmit && fragment != null) {
            fragment.refreshAfterCheck(true, false);
        }
    }

    /**
     * 强制检测成功，去跟新页面
     */
    public void forceCheckSuccess(AreaGetTaskInfo areaData, boolean isBeforeSubmit) {
        // Mirrors reDrawRoadsCheckSucceed but writes into areaData and saves it, and it replaces
        // finished roads even when the model's list is empty.
        resetRoadCheckState();
        ArrayList<AreaRoadCheckInfo> allCheckList = new ArrayList<AreaRoadCheckInfo>();
        allCheckList.add(new AreaRoadCheckInfo());
        areaData.setmRoadCheckArray(allCheckList);

        HashSet<String> allPointIDs = new HashSet<String>();
        allPointIDs.addAll(getModel().getBadPoint());
        areaData.setmBadPointSet(allPointIDs);

        ArrayList<CPPolyline> roadList = new ArrayList<CPPolyline>();
        roadList.addAll(getModel().getFinishedRoad());
        areaData.setFinishedRoadList(roadList);

        updateAreaData(areaData);
        // The fragment refreshes only for a before-submit force check, and only while it is
        // attached.
        if (isBeforeSubmit && fragment != null) {
            fragment.refreshAfterCheck(false, false);
        }


    }

    /**
     * Turning background submission off tears everything down at once, doing the cleanup that
     * destroy skipped while it was on.
     */
    public void setBackgroundSubmit(boolean backgroundSubmit) {
        this.backgroundSubmit = backgroundSubmit;
        if (!backgroundSubmit) {
            doDestroy();
        }
    }

}
