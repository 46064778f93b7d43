/*
 * Uploads the saved pictures of one reward task area one at a time and reports progress and the
 * outcome to an ICurrentTaskSubmitState. trySubmitTaskData starts a background local check. If it
 * passes, mCheckModule sends a check request, and its callback submitCheckState leads to
 * submitTaskData, then submitAllData and submitData. submitData puts the head of mSubmitData into
 * the shared pack-area submit model's input and sends it through mNetModule; the net callbacks
 * read it back from there, count it and call submitData again until every item is handled. Area
 * state changes are written back through AreaGetTaskDataManager before results are reported.
 */
package com.autonavi.gxdtaojin.function.rewardsubmit;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.function.tasksubmit.ICurrentTaskSubmitState;
import com.autonavi.gxdtaojin.function.tasksubmit.ITaskSubmitProcessState;
import com.autonavi.gxdtaojin.function.tasksubmit.TaskSubmitResult;
import com.autonavi.gxdtaojin.model.rewardrecord.CPRewardAreaSubmitModelManager;
import com.autonavi.gxdtaojin.toolbox.DoubleArith;
import com.autonavi.gxdtaojin.toolbox.database.AreaGetTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.Pack_TaskDataManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 赏金任务单单个 提交器
 */
public class RewardSubmitMultiSingleController extends RewardSubmitCommonController implements ITaskSubmitProcessState {

    /**
     * Typed view of the state listener, kept when that listener is a CPRewardSubmitAllController;
     * submitData reads its mWifiState to stop on a network change.
     */
    private CPRewardSubmitAllController submitAllController;
    /**
     * Counts items dropped in this run because their picture file was absent. Any nonzero value
     * gives final and interrupted results failedReason 1 and sets the area's failed state to 1.
     */
    private int localFailedCount;
    private ICurrentTaskSubmitState currentState;

    public RewardSubmitMultiSingleController(Context context, Handler handler, int taskTag, AreaGetTaskInfo areaInfo, ICurrentTaskSubmitState state) {
        super(context, areaInfo);
        currentState = state;
        // Both modules receive this object, typed as ITaskSubmitProcessState, as their callback
        // target.
        this.mNetModule = new TaskSubmitNetModule(handler, taskTag, mAreaInfo.getmTaskId(), this);
        this.mCheckModule = new TaskSubmitCheckModule(mContext, handler, taskTag, mAreaInfo, this);
        if (state instanceof CPRewardSubmitAllController) {
            submitAllController = (CPRewardSubmitAllController) state;
        }
    }

    @Override
    public void loadSubmitData() {
        mSubmitData.clear();
        if (mAreaInfo != null) {
            // Replaces the cleared list with the task's stored items. A null result becomes an
            // empty list so later size() calls cannot fail; with no area info the list stays
            // empty.
            mSubmitData = Pack_TaskDataManager.getInstance().getTaskDataByTaskId(mAreaInfo.getmTaskId(), true, 1);
            if (mSubmitData == null) {
                mSubmitData = new ArrayList<>();
            }
        }
    }

    @Override
    public void resetNum() {
        localFailedCount = 0;
        super.resetNum();
    }

    @Override
    public void submitAllData() {
        // 设置提交状态
        mAreaInfo.setmSubmitState(1);
        // The area is persisted with submit state 1 before any upload starts, so an interrupted
        // run leaves that state stored.
        AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(mAreaInfo, false);
        resetNum(); // 重置为0

        // 按现在剩余的图片,设定总共上传的图片数量
        mAllNum = mSubmitData.size();

        // 重置状态
        mHasCanceled = false;
        // mAllNum is fixed from the list size before the loop, and every handled item raises
        // mUploadingNum by one, so the run ends when the two are equal; for 5 items it ends after
        // the fifth item.
        submitData();
    }

    @Override
    public void submitCheckState(boolean success, String errinfo, int errno) {
        if (success) {
            if (!mCheckCanceled) {
                // 找到需要上传的任务
                submitTaskData();
            } else {
                // The check succeeded but was cancelled meanwhile, so the run is reported as
                // failed with the current counts and no upload starts.
                TaskSubmitResult result = new TaskSubmitResult(mAreaInfo.getmAreaId(), 1, mSuccessNum, mFailedNum, 0);
                currentState.submitCurStateFailed(result);
            }
        } else {
            TaskSubmitResult result = new TaskSubmitResult(mAreaInfo.getmAreaId(), 1, mSuccessNum, mFailedNum, 2);
            // A failed check resets the check state to 0, keeps submit state 1, sets failed state
            // 2 to match the result's last argument, and persists the area.
            mAreaInfo.setmCheckState(0);
            mAreaInfo.setmSubmitState(1);
            mAreaInfo.setmSubmitFailedState(2);
            AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(mAreaInfo, false);
            currentState.submitCurStateFailed(result);
        }
    }

    @Override
    public void submitCheckTimeOut() {
        TaskSubmitResult result = new TaskSubmitResult(mAreaInfo.getmAreaId(), 1, mSuccessNum, mFailedNum, 0);
        mAreaInfo.setmSubmitState(1);
        AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(mAreaInfo, false);
        currentState.submitCurStateFailed(result);
    }

    @Override
    public synchronized void submitData() {
        // Cancel is checked before the network state; either one stops the loop and reports the
        // counts so far instead of sending the next item.
        if (mHasCanceled) {
            TaskSubmitResult result = new TaskSubmitResult(mAreaInfo.getmAreaId(), 1, mSuccessNum, mFailedNum, 0);
            if (localFailedCount > 0) {
                result.failedReason = 1;
                mAreaInfo.setmSubmitFailedState(1);
                AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(mAreaInfo, false);
            }
            currentState.submitCurStateInterrupt(result);
            return;
        } else if (NetworkUtils.isConnect(mContext) && submitAllController.mWifiState == 2) {
            TaskSubmitResult result = new TaskSubmitResult(mAreaInfo.getmAreaId(), 1, mSuccessNum, mFailedNum, 0);
            if (localFailedCount > 0) {
                result.failedReason = 1;
                mAreaInfo.setmSubmitFailedState(1);
                AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(mAreaInfo, false);
            }
            currentState.submitCurStateNetChange(result);
            return;
        }

        if (mSubmitData.size() > 0) {
            // Always the head item, so each handled item must leave mSubmitData through
            // delDataByPicId for the next call to reach a new one.
            PackTaskDataInfo packTaskDataInfo = mSubmitData.get(0);
            File submitFile = new File(packTaskDataInfo.mPictruePath);
            // A missing picture counts as both a local and a general failure and is removed
            // without any request.
            if (!submitFile.exists()) {
                //删除失败的数据，继续提交
                localFailedCount++;
                mFailedNum++;
                mUploadingNum++;
                delDataByPicId(packTaskDataInfo, false, false);

                // Percentage of items handled; e.g. 3 handled out of 8 gives 300 / 8 = 37.5.
                double proc = DoubleArith.div((double) (mUploadingNum * 100), (double) mAllNum, 1);
                currentState.submitCurProgress(proc, mAreaInfo.getmAreaId());

                // When the last item is a missing file, the outcome is always a failure with
                // failedReason 1, since localFailedCount is then at least one.
                if (mAllNum == mUploadingNum) {
                    TaskSubmitResult result = new TaskSubmitResult(mAreaInfo.getmAreaId(), 1, mSuccessNum, mFailedNum, 0);
                    if (localFailedCount > 0) {
                        result.failedReason = 1;
                        mAreaInfo.setmSubmitFailedState(1);
                        AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(mAreaInfo, false);
                    }
                    currentState.submitCurStateFailed(result);
                } else {
                    // Moves straight to the next item, since no network reply will arrive for this
                    // one.
                    submitData();
                }
            } else {
                CPRewardAreaSubmitModelManager rewardModel = (CPRewardAreaSubmitModelManager) RequestDataEngine.getInstance().findByInfo(
                        CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_MODEL);
                // The model input carries the item to the request and is read back by the net
                // callbacks, so only one item may be in flight at a time.
                rewardModel.mInput.put(packTaskDataInfo);
                mNetModule.requestData(2);
            }
        }
    }

    @Override
    public void submitFinishStateFailed() {
        // The second result argument is 2 here, 3 on success, and 1 in every other result built in
        // this class.
        TaskSubmitResult result = new TaskSubmitResult(mAreaInfo.getmAreaId(), 2, mSuccessNum, mFailedNum, 0);
        currentState.submitCurStateFailed(result);
    }

    @Override
    public void submitFinishStateSuccess() {
        // Full success removes the area record by task id and deletes the task's image folder
        // under the reward image root before reporting.
        AreaGetTaskDataManager.getInstance().delAreaGetTaskDataById(mAreaInfo.getmTaskId());
        //删除文件夹
        FileUtil.delFolder(GlobalValue.getInstance().getXuanshangRootPathImage()
                + mAreaInfo.getmTaskId() + File.separator);
        TaskSubmitResult result = new TaskSubmitResult(mAreaInfo.getmAreaId(), 3, mSuccessNum, mFailedNum, 0);
        currentState.submitCurStateSuccess(result);
    }

    @Override
    public void submitNetStateFailed() {
        CPRewardAreaSubmitModelManager rewardModel = (CPRewardAreaSubmitModelManager) RequestDataEngine.getInstance().findByInfo(
                CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_MODEL);
        PackTaskDataInfo packTaskDataInfo = rewardModel.mInput.getmPackTaskDataInfo();
        delDataByPicId(packTaskDataInfo, false, false);
        // Items with a nonzero mRoadEvent also count toward mRoadFailedNum.
        if (packTaskDataInfo.mRoadEvent != 0) {
            mRoadFailedNum++;
        }
        mUploadingNum++;
        mFailedNum++;

        double proc = DoubleArith.div((double) (mUploadingNum * 100), (double) mAllNum, 1);
        currentState.submitCurProgress(proc, mAreaInfo.getmAreaId());
        if (mAllNum == mUploadingNum) {
            // With all items handled, the run finishes only when the database holds no pictures
            // for this task; any left over make it a failure.
            if (Pack_TaskDataManager.getInstance().getPictureNumByTaskId(mAreaInfo.getmTaskId()) == 0) {
                mAreaInfo.setmSubmitState(2);
                AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(mAreaInfo, false);
                submitFinished();
            } else {
                TaskSubmitResult result = new TaskSubmitResult(mAreaInfo.getmAreaId(), 1, mSuccessNum, mFailedNum, 0);
                if (localFailedCount > 0) {
                    result.failedReason = 1;
                    mAreaInfo.setmSubmitFailedState(1);
                    AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(mAreaInfo, false);
                }
                currentState.submitCurStateFailed(result);
            }
        } else {
            submitData();
        }
    }

    @Override
    public void submitNetStateSuccess() {
        // Any exception in this block is printed and swallowed, so this callback then reports
        // nothing further.
        try {
            CPRewardAreaSubmitModelManager rewardModel = (CPRewardAreaSubmitModelManager) RequestDataEngine.getInstance().findByInfo(
                    CPModelTypeDefine.AUTONAVI_PACK_AREA_SUBMIT_MODEL);
            PackTaskDataInfo packTaskDataInfo = rewardModel.mInput.getmPackTaskDataInfo();
            delDataByPicId(packTaskDataInfo, true, true);

            mUploadingNum++;
            mSuccessNum++;

            double proc = DoubleArith.div((double) (mUploadingNum * 100), (double) mAllNum, 1);
            currentState.submitCurProgress(proc, mAreaInfo.getmAreaId());

            if (mAllNum == mUploadingNum) {
                if (Pack_TaskDataManager.getInstance().getPictureNumByTaskId(mAreaInfo.getmTaskId()) == 0) {
                    mAreaInfo.setmSubmitState(2);
                    AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(mAreaInfo, false);
                    submitFinished();
                } else {
                    TaskSubmitResult result = new TaskSubmitResult(mAreaInfo.getmAreaId(), 1, mSuccessNum, mFailedNum, 0);
                    if (localFailedCount > 0) {
                        result.failedReason = 1;
                        mAreaInfo.setmSubmitFailedState(1);
                        AreaGetTaskDataManager.getInstance().updateAreaGetTaskData(mAreaInfo, false);
                    }
                    currentState.submitCurStateFailed(result);
                }
            } else {
                submitData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitTaskData() {
        if (mSubmitData.size() > 0) {
            submitAllData();
        } else {
            submitFinished();
        }
    }

    @Override
    public void trySubmitTaskData() {
        CheckSubmitTask task = new CheckSubmitTask();
        // onPostExecute sends the remote check only for mode 1.
        task.execute(1);//检查任务
    }

    @Override
    public void onWifiStateConnected() {

    }

    public class CheckSubmitTask extends AsyncTask<Integer, Integer, Boolean> {
        /**
         * Set from the execute argument on the background thread and read in onPostExecute.
         */
        private int mode;

        private CheckSubmitTask() {
        }

        @Override
        public Boolean doInBackground(Integer... params) {
            mode = params[0].intValue();
            return checkSubmitData();
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // A cancel raised while the check was running suppresses both the report and the
            // request.
            if (!mCheckCanceled) {
                if (result) {
                    // A true local check result is reported as a failure without any remote check.
                    TaskSubmitResult checkresult = new TaskSubmitResult(mAreaInfo.getmAreaId(), 1, mSuccessNum, mFailedNum, 0);
                    currentState.submitCurStateFailed(checkresult);
                } else {
                    if (mode == 1) {
                        mCheckModule.checkRequest();
                    }
                }
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Cleared on the main thread before the background step, so a cancel from an earlier
            // check does not carry over.
            mCheckCanceled = false;
        }
    }
}
