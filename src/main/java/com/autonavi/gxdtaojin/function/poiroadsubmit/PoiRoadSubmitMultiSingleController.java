/*
 * Uploads every stored picture record of one poi-road task, one at a time, and reports progress
 * and outcome to an ICurrentTaskSubmitState. trySubmitTaskData runs checkSubmitData in an
 * AsyncTask. If that returns false, it asks the check module to check the task. A passed check
 * leads through submitTaskData to submitAllData, which marks the task as submit state 1 and starts
 * submitData. submitData takes the head of mSubmitData and either skips it when its file is
 * missing or puts it into the shared submit model and asks the network module for an upload. The
 * network callbacks read that record back, remove it, update the counters and call submitData
 * again until mUploadingNum reaches mAllNum. When no database rows are left, the finish request
 * runs, and its success deletes the task row and the task's image folder.
 */
package com.autonavi.gxdtaojin.function.poiroadsubmit;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.tasksubmit.ICurrentTaskSubmitState;
import com.autonavi.gxdtaojin.function.tasksubmit.ITaskSubmitProcessState;
import com.autonavi.gxdtaojin.function.tasksubmit.TaskSubmitResult;
import com.autonavi.gxdtaojin.model.poiroadrecord.CPPoiRoadSubmitModelManager;
import com.autonavi.gxdtaojin.toolbox.DoubleArith;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;

public class PoiRoadSubmitMultiSingleController extends PoiRoadSubmitCommonController implements ITaskSubmitProcessState {

    /**
     * Receives every progress value and the final result of a run.
     */
    private ICurrentTaskSubmitState currentState;

    /*
     * count of pictures skipped because the image file is missing
     */
    private int failedCount;

    /**
     * Set only when currentState is a CPPoiRoadSubmitAllController; submitData reads its
     * mWifiState on every step.
     */
    private CPPoiRoadSubmitAllController allController;

    public PoiRoadSubmitMultiSingleController(Context context, Handler handler, int consumerId, PoiRoadTaskInfo poiRoadTaskInfo, ICurrentTaskSubmitState currentState) {
        super(context, poiRoadTaskInfo);

        this.currentState = currentState;

        mNetModule = new PoiRoadSubmitNetModule(handler, consumerId, mPoiRoadTaskInfo.getmTaskId(), this);
        mCheckModule = new PoiRoadSubmitCheckModule(mContext, handler, consumerId, mPoiRoadTaskInfo, this);

        if(currentState instanceof  CPPoiRoadSubmitAllController)
            this.allController = (CPPoiRoadSubmitAllController)currentState;
    }

    /**
     * Lets the inner AsyncTask reach the outer controller's state.
     */
    public static ICurrentTaskSubmitState getCurrentState(PoiRoadSubmitMultiSingleController controller) {
        return controller.currentState;
    }

    /**
     * 加载数据
     */
    @Override
    public void loadSubmitData() {

        mSubmitData.clear();

        if (mPoiRoadTaskInfo != null) {

            // The list object is replaced, not refilled, so any reference to the old list no
            // longer sees the records.
            mSubmitData = PoiRoadDetailManager.getInstance().getDatasByTaskId(mPoiRoadTaskInfo.getmTaskId(), true);

            if (mSubmitData == null) {

                // An empty list keeps the later size() and get(0) calls valid when the database
                // returns null.
                mSubmitData = new ArrayList<PoiRoadDetailInfo>();
            }
        }
    }

    @Override
    public void resetNum() {

        // The missing-file count is cleared together with the base counters so that each run
        // starts from zero.
        failedCount = 0;
        super.resetNum();
    }

    /**
     * 上传全部数据
     */
    @Override
    public void submitAllData() {
        // Submit state 1 is written to the database before any upload, so a run that stops midway
        // leaves it stored.
        mPoiRoadTaskInfo.setmSubmitState(1);

        PoiRoadTaskManager.getInstance().updateData(mPoiRoadTaskInfo, false);

        /*
         * reset state for prepare to submit all data.
         */
        resetNum();

        // mAllNum is fixed for the run and is the progress denominator. With 4 records, each
        // handled record adds 25.0.
        mAllNum = mSubmitData.size();

        // Clearing the flag here means a cancel only takes effect after the run has started.
        mHasCanceled = false;

        submitData();
    }

    /**
     * 接口回调函数由 具体的模块对象 设置
     * 验证后的上传 全部数据的回调
     */
    @Override
    public void submitCheckState(boolean success, String errorinfo, int errocode)
    {
        // A passed check starts the upload only if the user has not cancelled meanwhile; otherwise
        // a failed result with last argument 0 is reported.
        if (success) {

            if (!mCheckCanceled) {

                submitTaskData();

            } else {

                TaskSubmitResult result = new TaskSubmitResult(mPoiRoadTaskInfo.getmRoadId(),
                        1, mSuccessNum, mFailedNum, 0);

                currentState.submitCurStateFailed(result);
            }

        } else {

            // A rejected check is reported with last argument 2 and stores check state 0, submit
            // state 1 and failed state 2.
            TaskSubmitResult result = new TaskSubmitResult(mPoiRoadTaskInfo.getmRoadId(),
                    1, mSuccessNum, mFailedNum, 2);

            /*
             * if approve failed, set check state 0, submit state 1
             */
            mPoiRoadTaskInfo.setmCheckState(0);
            mPoiRoadTaskInfo.setmSubmitState(1);
            mPoiRoadTaskInfo.setmSubmitFailedState(2);

            PoiRoadTaskManager.getInstance().updateData(mPoiRoadTaskInfo, false);

            currentState.submitCurStateFailed(result);
        }
    }

    /**
     * upload succeed but check approve failed with time out condition : upload failed
     */
    @Override
    public void submitCheckTimeOut() {

        // A timeout stores only submit state 1 and leaves the check state as it was.
        TaskSubmitResult result = new TaskSubmitResult(mPoiRoadTaskInfo.getmRoadId(),
                1, mSuccessNum, mFailedNum, 0);

        mPoiRoadTaskInfo.setmSubmitState(1);

        PoiRoadTaskManager.getInstance().updateData(mPoiRoadTaskInfo, false);

        currentState.submitCurStateFailed(result);
    }

    /**
     * 上传数据
     */
    @Override
    public synchronized void submitData() {

        //先检查是否已取消
        if (mHasCanceled) {

            TaskSubmitResult result = new TaskSubmitResult(mPoiRoadTaskInfo.getmRoadId(),
                    1, mSuccessNum, mFailedNum, 0);
            // Failed reason 1 and stored failed state 1 mark a run in which at least one image
            // file was missing.
            if (failedCount > 0) {

                result.failedReason = 1;

                mPoiRoadTaskInfo.setmSubmitFailedState(1);
                PoiRoadTaskManager.getInstance().updateData(mPoiRoadTaskInfo, false);
            }

            currentState.submitCurStateInterrupt(result);

            return;
        }

        //检查网络连接
        if (NetworkUtils.isConnect(mContext)
                && allController.mWifiState == 2) {

            TaskSubmitResult result = new TaskSubmitResult(mPoiRoadTaskInfo.getmRoadId(),
                    1, mSuccessNum, mFailedNum, 0);
            if (failedCount > 0) {

                result.failedReason = 1;

                mPoiRoadTaskInfo.setmSubmitFailedState(1);
                PoiRoadTaskManager.getInstance().updateData(mPoiRoadTaskInfo, false);
            }

            currentState.submitCurStateNetChange(result);

            return;
        }

        //空数据时不再上传
        if (mSubmitData.size() <= 0) {

            return;
        }

        // Always the head of the list. Each path that completes a record removes it, so the next
        // call sees the next record.
        PoiRoadDetailInfo poiRoadDetailInfo = mSubmitData.get(0);

        File file = new File(poiRoadDetailInfo.mPictruePath);

        // A missing file counts as both a failure and a handled record. It is removed only from
        // memory, so its database row remains.
        if (!file.exists()) {//检查当前要提交的 文件是否存在 不存在直接 跳过

            failedCount++;
            mFailedNum++;
            mUploadingNum++;

            delDataByPicId(poiRoadDetailInfo, false, false);

            // For example, 3 handled records out of 8 give 300 / 8 = 37.5.
            double sProgress = DoubleArith.div(100 * mUploadingNum, mAllNum, 1);

            currentState.submitCurProgress(sProgress, mPoiRoadTaskInfo.getmRoadId());

            // The database row of the missing record is kept, so a run whose last record is
            // missing ends as a failure without a finish request.
            if (mAllNum == mUploadingNum) {

                //完成此次任务上传
                TaskSubmitResult result = new TaskSubmitResult(mPoiRoadTaskInfo.getmRoadId(),
                        1, mSuccessNum, mFailedNum, 0);

                if (failedCount > 0) {

                    result.failedReason = 1;

                    mPoiRoadTaskInfo.setmSubmitFailedState(1);
                    PoiRoadTaskManager.getInstance().updateData(mPoiRoadTaskInfo, false);
                }

                currentState.submitCurStateFailed(result);

            } else {

                // Recursion goes one level deeper for each missing file in a row.
                submitData();
            }

        } else {
            //存在则上传当前的数据 然后再调用
            CPPoiRoadSubmitModelManager packInfo = (CPPoiRoadSubmitModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_MODEL);
            packInfo.mInput.put(poiRoadDetailInfo);
            mNetModule.requestData(2);
        }
    }


    /**
     * 当前任务提交 完成请求 失败
     */
    @Override
    public void submitFinishStateFailed() {

        // Finish failure is reported with second argument 2, and records already uploaded stay
        // deleted.
        TaskSubmitResult result = new TaskSubmitResult(mPoiRoadTaskInfo.getmRoadId(),
                2, mSuccessNum, mFailedNum, 0);

        currentState.submitCurStateFailed(result);
    }

    /**
     * 当前任务提交 完成请求 成功
     */
    @Override
    public void submitFinishStateSuccess() {

        // Once the server accepts the finish, the task row and its image folder (root path + task
        // id + separator) are deleted, and the result carries 3.
        PoiRoadTaskManager.getInstance().deleteDataByTaskId(mPoiRoadTaskInfo.getmTaskId());

        FileUtil.delFolder(GlobalValue.getInstance().getPoiRoadRootPathImage() + mPoiRoadTaskInfo.getmTaskId() + File.separator);

        TaskSubmitResult result = new TaskSubmitResult(mPoiRoadTaskInfo.getmRoadId(),
                3, mSuccessNum, mFailedNum, 0);
        currentState.submitCurStateSuccess(result);
    }

    /**
     * 具体上传请求 失败
     */
    @Override
    public void submitNetStateFailed() {

        // This is the record that submitData placed in the model input.
        PoiRoadDetailInfo poiRoadDetailInfo =
                ((CPPoiRoadSubmitModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_MODEL)).mInput.getmPoiRoadDetailInfo();

        // A failed upload leaves its database row and file in place, so a later loadSubmitData
        // picks it up again.
        delDataByPicId(poiRoadDetailInfo, false, false);

        mUploadingNum++;
        mFailedNum++;

        double sProgress = DoubleArith.div(100 * mUploadingNum, mAllNum, 1);
        currentState.submitCurProgress(sProgress, mPoiRoadTaskInfo.getmRoadId());

        if (mAllNum == mUploadingNum) {

            // Zero remaining rows means every record was uploaded. For example, 5 records with 1
            // failed leave 1 row, so the run reports failure with 4 successes and 1 failure.
            if (PoiRoadDetailManager.getInstance().getCountByTaskId(mPoiRoadTaskInfo.getmTaskId()) == 0) {//完成此次任务上传

                mPoiRoadTaskInfo.setmSubmitState(2);

                PoiRoadTaskManager.getInstance().updateData(mPoiRoadTaskInfo, false);

                submitFinished();

            } else {//完成此次任务上传

                TaskSubmitResult result = new TaskSubmitResult(mPoiRoadTaskInfo.getmRoadId(), 1, mSuccessNum, mFailedNum, 0);

                if (failedCount > 0) {

                    result.failedReason = 1;

                    mPoiRoadTaskInfo.setmSubmitFailedState(1);
                    PoiRoadTaskManager.getInstance().updateData(mPoiRoadTaskInfo, false);
                }

                currentState.submitCurStateFailed(result);
            }

        } else {

            submitData();
        }
    }

    /**
     * 具体的上传请求 成功
     */
    @Override
    public void submitNetStateSuccess() {

        // Any exception on this path is only printed, and the run then stops with no result sent
        // to currentState.
        try {

            PoiRoadDetailInfo poiRoadDetailInfo =
                    ((CPPoiRoadSubmitModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_MODEL)).mInput.getmPoiRoadDetailInfo();

            // After a successful upload, both the database row and the image file are deleted.
            delDataByPicId(poiRoadDetailInfo, true, true);

            mUploadingNum++;
            mSuccessNum++;

            double sProgress = DoubleArith.div(100 * mUploadingNum, mAllNum, 1);
            currentState.submitCurProgress(sProgress, mPoiRoadTaskInfo.getmRoadId());

            if (mAllNum == mUploadingNum) {

                if (PoiRoadDetailManager.getInstance().getCountByTaskId(mPoiRoadTaskInfo.getmTaskId()) == 0) {//完成此次任务上传

                    mPoiRoadTaskInfo.setmSubmitState(2);
                    PoiRoadTaskManager.getInstance().updateData(mPoiRoadTaskInfo, false);

                    submitFinished();

                } else {//完成此次任务上传

                    TaskSubmitResult result = new TaskSubmitResult(mPoiRoadTaskInfo.getmRoadId(), 1, mSuccessNum, mFailedNum, 0);

                    if (failedCount > 0) {

                        result.failedReason = 1;

                        mPoiRoadTaskInfo.setmSubmitFailedState(1);
                        PoiRoadTaskManager.getInstance().updateData(mPoiRoadTaskInfo, false);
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

    /**
     * 上传任务数据
     */
    @Override
    public void submitTaskData() {

        // A task with no records left goes straight to the finish request.
        if (mSubmitData.size() > 0) {

            submitAllData();

        } else {

            submitFinished();
        }
    }

    /**
     * 尝试提交，先验收
     */
    @Override
    public void trySubmitTaskData() {

        CheckSubmitTask checkSubmit = new CheckSubmitTask();

        // Request type 1 is the only type for which onPostExecute starts the check request.
        checkSubmit.execute(new Integer[]{Integer.valueOf(1)});
    }

    /**
     * Nothing is done when Wi-Fi connects.
     */
    @Override
    public void onWifiStateConnected() {
    }

    /**
     * 提交之前检查的 异步任务
     */
    public class CheckSubmitTask extends AsyncTask<Integer, Integer, Boolean> {

        private int requestType;

        private CheckSubmitTask() {
        }

        @Override
        public Boolean doInBackground(Integer... params) {

            requestType = params[0];

            // Runs on a background thread and reloads mSubmitData from the database before the
            // state test.
            return checkSubmitData();
        }

        @Override
        public void onPostExecute(Boolean result) {

            super.onPostExecute(result);

            // If mCheckCanceled was set while the task ran, neither a result nor a check follows.
            if (!mCheckCanceled) {

                // True (submit state 0 and not checked-pass) is reported at once as a failed
                // result, and no check is requested.
                if (result) {

                    TaskSubmitResult result2 = new TaskSubmitResult(mPoiRoadTaskInfo.getmRoadId(), 1, mSuccessNum, mFailedNum, 0);

                    getCurrentState(PoiRoadSubmitMultiSingleController.this).submitCurStateFailed(result2);

                } else {

                    if (requestType == 1) {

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
            // The cancel flag is cleared on the main thread before the background work starts.
            mCheckCanceled = false;
        }
    }
}
