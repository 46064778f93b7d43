/*
 * Uploads one POI road task in three stages (a road-construction check, then each detail photo one
 * at a time, then a task-finished call), all driven by replies that arrive on the main-looper
 * Handler built in the constructor. The shared PoiRoadSubmitRequest holds the stage in
 * progressState, the counters and the pending and failed detail lists, so a later call to
 * submitTask can resume at the recorded stage. Each submit method checks submitState and the
 * network rule before sending, and every path ends in finishWithState or onSingleSubmitEnd, which
 * hand control back to PoiRoadSubmitAllManager.
 */
package com.autonavi.gxdtaojin.function.poiroadsubmit;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.CPConst;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.function.login.CPLoginSelectActivity;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadCheckController;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.model.poiroad.CPPOIRoadCheckModelManager;
import com.autonavi.gxdtaojin.model.poiroadrecord.CPPoiRoadSubmitFinishedModelManager;
import com.autonavi.gxdtaojin.model.poiroadrecord.CPPoiRoadSubmitModelManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.utils.CPLoginAndLogoutUtils;
import com.autonavi.gxdtaojin.toolbox.utils.FileUtil;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.alsavio.basic.utils.ActivityStackUtils;

import java.io.File;

/**
 *@功能：POI道路分组提交，单组数据的提交
 */
public class PoiRoadSubmitSingleManager {
    /**
     * hasLoginError compares the road-check manager's errno against these five codes; a match ends
     * the task with result state 1 instead of retrying.
     */
    public static final int ERRNO_5116 = -5116;
    public static final int ERRNO_5203 = -5203;
    public static final int ERRNO_5204 = -5204;
    public static final int ERRNO_5205 = -5205;
    public static final int ERRNO_5206 = -5206;

    /**
     * The same request flag is passed with every request this class sends, so the handler tells
     * replies apart only by their model type.
     */
    private static final int DEFAULT_REQUEST_FLAG = -100;

    /**
     * This request is shared with PoiRoadSubmitAllManager, which reads its counters and clears its
     * singleManager link when this manager ends.
     */
    private PoiRoadSubmitRequest request;
    private Handler handler;

    public PoiRoadSubmitSingleManager(PoiRoadSubmitRequest request) {
        // retryTimes is reset only here, and all three stages use the same counter, so retries
        // used in one stage leave fewer for the stages after it.
        request.retryTimes = 0;
        this.request = request;

        // The Handler is bound to the main looper, so reply handling, database deletes and Toast
        // calls all run on the UI thread.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Replies carry their request task in msg.obj; a reply without one is ignored.
                ModelManagerBase.ReqInfoTaskBase reqTask = (ModelManagerBase.ReqInfoTaskBase) msg.obj;
                if (reqTask == null) {
                    return;
                }
                if (reqTask.getModelManagerType() == CPModelTypeDefine.AUTONAVI_POI_ROAD_CHECK_MODEL) {
                    /*****************************【1】 施工检测接口-Begin*******************************/
                    CPPOIRoadCheckController.getInstance().setBackgroundSubmit(false);
                    // The check controller's background flag and check state are cleared before
                    // the result is read, so each outcome below starts from a reset controller.
                    CPPOIRoadCheckController.getInstance().resetRoadCheckState();
                    switch (msg.what) {
                        case CPConst.PARSER_SUCCESS:
                            // Stage 1 is recorded before the uploads start, so a resumed
                            // submitTask skips the road check.
                            request.progressState = 1;
                            submitNextDetail();
                            break;
                        case CPConst.PARSER_FAILURE:
                        case CPConst.NETWORK_FAILURE:
                        case -3:
                            // Any arg1 other than -9999 goes through the retry path; -9999 skips
                            // retries and ends the task with state 1.
                            if (msg.arg1 != -9999) {
                                if (hasLoginError()) {
                                    //在其它地方退出登录了
                                    finishWithState(1);
                                } else if (request.retryTimes < PoiRoadSubmitRequest.MAX_RETRY_TIMES) {
                                    // Retries resend the same road check until retryTimes reaches
                                    // MAX_RETRY_TIMES, then the task ends with result state 0.
                                    request.retryTimes++;
                                    submitRoadCheck();
                                } else {
                                    finishWithState(0);
                                }
                            } else {
                                // Logout runs only if a user is still logged in and a top activity
                                // exists; its callback opens the login screen only while the
                                // application instance is still present.
                                if (UserInfoManager.getInstance().checkLogin()) {
                                    if (CPApplication.getInstance() != null && ActivityStackUtils.getTopActivity() != null) {
                                        CPLoginAndLogoutUtils.logOut(ActivityStackUtils.getTopActivity(), () -> {
                                            if (CPApplication.getInstance() != null) {//程序关闭，不再后续操作
                                                CPLoginSelectActivity.start(ActivityStackUtils.getTopActivity(), true);
                                            }
                                        }, null);
                                    }
                                }
                                finishWithState(1);
                            }
                            break;
                    }
                    /*****************************【1】 施工检测接口-End*******************************/
                } else if (reqTask.getModelManagerType() == CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_MODEL) {
                    /*****************************【2】 提交POI道路数据-Begin*******************************/
                    if (request.detailList == null || request.detailList.size() == 0) {
                        // With no pending detail, an upload reply has nothing to match and is
                        // dropped.
                        return;
                    }
                    // Only index 0 is ever sent by submitNextDetail, so the reply is taken to
                    // belong to the head of the list.
                    PoiRoadDetailInfo poiRoadDetailInfo = request.detailList.get(0);
                    switch (msg.what) {
                        case CPConst.PARSER_SUCCESS:
                            //删库并删除图片
                            PoiRoadDetailManager.getInstance().deleteDataByPictureId(poiRoadDetailInfo.mTaskId, poiRoadDetailInfo.mPicTrueId);
                            // A failed file delete is only logged; the database row is already
                            // gone and the count still advances.
                            try {
                                FileUtil.getInstance().deleteFile(poiRoadDetailInfo.mPictruePath);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // progress counts every detail handled in this round, while
                            // successSize counts only uploads that succeeded.
                            request.progress++;
                            request.successSize++;
                            request.detailList.remove(poiRoadDetailInfo);
                            notifyProgress();
                            submitNextDetail();
                            break;
                        case CPConst.PARSER_FAILURE:
                        case CPConst.NETWORK_FAILURE:
                        case -3:
                            //提交失败删除detail，下次循环到本任务再提交
                            request.progress++;
                            notifyProgress();
                            // The failed detail moves to failedList, and submitNextDetail sends it
                            // again once a full round has finished.
                            request.detailList.remove(poiRoadDetailInfo);
                            request.failedList.add(poiRoadDetailInfo);
                            submitNextDetail();
                            break;
                    }
                    /*****************************【2】 提交POI道路数据-End*******************************/
                } else if (reqTask.getModelManagerType() == CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_FINISH_MODEL) {
                    /*****************************【3】 任务完成回调-Begin*******************************/
                    switch (msg.what) {
                        case CPConst.PARSER_SUCCESS:
                            //删除任务数据，再删除缓存文件夹下任务文件夹
                            PoiRoadTaskManager.getInstance().deleteDataByTaskId(request.taskInfo.getmTaskId());

                            // The task's image folder path is the image root plus the task id plus
                            // a separator; it is deleted only after the server confirms the
                            // finish.
                            FileUtil.delFolder(GlobalValue.getInstance().getPoiRoadRootPathImage() + request.taskInfo.getmTaskId() + File.separator);
                            finishWithState(3);
                            break;
                        case CPConst.PARSER_FAILURE:
                        case CPConst.NETWORK_FAILURE:
                        case -3:
                            // A failed finish call is resent until the retry limit is reached,
                            // then the task ends with state 0.
                            if (request.retryTimes < PoiRoadSubmitRequest.MAX_RETRY_TIMES) {
                                request.retryTimes++;
                                submitFinishedTask();
                            } else {
                                finishWithState(0);
                            }
                            break;
                    }
                    /*****************************【3】 任务完成回调-End*******************************/
                }
            }
        };
    }

    /**
     * 询问是否已在其它地方退出登录.
     */
    private boolean hasLoginError() {
        // The errno is read from the road-check manager held by RequestDataEngine, so this is only
        // meaningful right after a road-check reply.
        CPPOIRoadCheckModelManager manager = (CPPOIRoadCheckModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_POI_ROAD_CHECK_MODEL);
        if (manager.getErrno() == ERRNO_5116
                || manager.getErrno() == ERRNO_5203
                || manager.getErrno() == ERRNO_5204
                || manager.getErrno() == ERRNO_5205
                || manager.getErrno() == ERRNO_5206) {
            return true;
        }
        return false;
    }

    /**
     * 提交单个任务
     */
    public void submitTask() {
        /** 清除除当前Request的detailList之外的其他detail */
        PoiRoadSubmitAllManager.getInstance().removeAllDetailDataExcept(request);
        // A null detailList means details were never loaded; the background task fills it and
        // calls submitTask again, which then takes one of the other branches.
        if (request.detailList == null) {
            DetailLoadTask loadTask = new DetailLoadTask();
            // The integer argument is not read by doInBackground.
            loadTask.execute(0);
        } else if (request.progressState == 0) {
            submitRoadCheck();
        } else if (request.progressState == 1) {
            submitNextDetail();
        } else {
            submitFinishedTask();
        }
    }

    /**
     * 道路检测
     */
    private void submitRoadCheck() {
        // Any submitState other than 1 means submission is no longer active, so the manager
        // detaches itself and tells the all-manager this task has ended.
        if (request.submitState != 1) {
            request.singleManager = null;
            PoiRoadSubmitAllManager.getInstance().onSingleSubmitEnd();
            return;
        }

        // On mobile data without permission nothing is sent and no finish state is set; the
        // all-manager is only notified.
        if (OtherUtil.isMobileNetwork() && !request.useMobileNetwork) {
            PoiRoadSubmitAllManager.getInstance().onMobileNetworkNotAllowed();
        } else {
            // The background flag is set before the check request and is cleared again in the
            // handler when the reply arrives.
            CPPOIRoadCheckController.getInstance().setBackgroundSubmit(true);
            CPPOIRoadCheckController.getInstance().roadCheckBeforeSubmit(request.taskInfo.getmTaskId(),
                    request.taskInfo.getmRoadId(), handler, DEFAULT_REQUEST_FLAG);
        }
    }

    /**
     * 提交详情页任务
     */
    private void submitNextDetail() {
        PoiRoadDetailInfo detailReq;
        //如果数据都已经提交过了
        if (request.detailList.size() == 0 && request.failedList.size() == 0) {
            // Once both lists are empty, any photo that was missing makes the task end with state
            // 2 rather than calling the finish API.
            if (request.missedSize > 0) {
                finishWithState(2);//提交失败
                return;
            }
            //提交任务
            request.progressState = 2;
            // progressState 2 lets a later submitTask resume directly at the finish call.
            submitFinishedTask();
            return;
        } else if (request.progress == request.dataSize) {//如果一轮已提交完,将失败的重新提交
            // In that example progress is reset to 5 - 2 = 3, so it again reaches 5 once the two
            // failed details are handled.
            request.progress = request.dataSize - request.failedList.size();
            request.detailList.clear();
            request.detailList.addAll(request.failedList);
            request.failedList.clear();
            // The retry check comes after the list swap, so on the final give-up the failed
            // details sit in detailList until finishWithState clears them.
            if (request.retryTimes < PoiRoadSubmitRequest.MAX_RETRY_TIMES) {
                request.retryTimes++;
                submitNextDetail();
            } else {
                finishWithState(0);
            }
            return;
        }
        // Details are always sent from the head of the list; the handler removes the head once the
        // reply comes back.
        detailReq = request.detailList.get(0);

        /** 上传时该详情图片不存在,计为缺失并跳过 */
        File imgFile = new File(detailReq.mPictruePath);
        // A missing image counts toward progress and missedSize but not successSize, and the
        // method recurses to the next detail at once.
        if (!imgFile.exists()) {
            request.progress++;
            request.missedSize++;
            request.detailList.remove(detailReq);
            notifyProgress();
            submitNextDetail();
            return;
        }

        //提交post请求
        if (request.submitState != 1) {
            // The submitState check comes after the missing-file skip, so missing photos are still
            // counted even when submission has stopped.
            request.singleManager = null;
            PoiRoadSubmitAllManager.getInstance().onSingleSubmitEnd();
            return;
        }
        if (OtherUtil.isMobileNetwork() && !request.useMobileNetwork) {
            PoiRoadSubmitAllManager.getInstance().onMobileNetworkNotAllowed();
        } else {
            // The detail is passed through the shared model manager's mInput rather than through
            // the request task.
            CPPoiRoadSubmitModelManager submitDetailMM = (CPPoiRoadSubmitModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_MODEL);
            submitDetailMM.mInput.put(detailReq);

            // The arguments 2, 20 and -1L are passed straight to the engine's request task; the
            // reply comes to this class's handler.
            CPPoiRoadSubmitModelManager.SubmitPoiRoadReqInfoTask reqInfoTask = new CPPoiRoadSubmitModelManager.SubmitPoiRoadReqInfoTask(
                    CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_MODEL,
                    2,
                    20,
                    -1L,
                    handler, DEFAULT_REQUEST_FLAG);

            RequestDataEngine.getInstance().RequestData(reqInfoTask);
        }
    }

    /**
     * 提交任务
     */
    private void submitFinishedTask() {
        if (request.submitState != 1) {
            request.singleManager = null;
            PoiRoadSubmitAllManager.getInstance().onSingleSubmitEnd();
            return;
        }
        if (OtherUtil.isMobileNetwork() && !request.useMobileNetwork) {
            PoiRoadSubmitAllManager.getInstance().onMobileNetworkNotAllowed();
        } else {
            // The finish call is sent only when the local database holds no details for this task.
            int taskPoiRoadSize = PoiRoadDetailManager.getInstance().getCountByTaskId(request.taskInfo.getmTaskId());
            if (taskPoiRoadSize == 0) {
                //更新TaskInfo
                PoiRoadTaskManager.getInstance().updateData(request.taskInfo, false);

                // As with uploads, the task id goes through the model manager's mInput before the
                // request is built.
                CPPoiRoadSubmitFinishedModelManager finishedModelManager = (CPPoiRoadSubmitFinishedModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_FINISH_MODEL);
                finishedModelManager.mInput.put(request.taskInfo.getmTaskId());

                CPPoiRoadSubmitFinishedModelManager.PoiRoadSubmitFinishedReqInfoTask reqInfoTask = new CPPoiRoadSubmitFinishedModelManager.PoiRoadSubmitFinishedReqInfoTask(
                        CPModelTypeDefine.AUTONAVI_POI_ROAD_SUBMIT_FINISH_MODEL,
                        2,
                        20,
                        -1L,
                        handler, DEFAULT_REQUEST_FLAG);
                RequestDataEngine.getInstance().RequestData(reqInfoTask);
            } else {//数据库中仍有此任务的详情单,结束任务
                // Details left in the database mean some uploads did not complete, so the task
                // ends with state 0.
                finishWithState(0);
            }
        }
    }

    /**
     * 完成子任务,告知UI
     *
     * @param state 结束状态
     */
    private void finishWithState(int state) {
        // submitState 3 marks the task as ended; resultState is 0 or 1 for failure, 2 for missing
        // photos and 3 for success.
        request.submitState = 3;
        request.resultState = state;

        // Both lists are cleared, but the counters are kept for the UI listener or the Toast.
        request.failedList.clear();
        if (request.detailList != null) {
            request.detailList.clear();
        }

        // The listener is looked up on each call, so the Toast is shown only when no UI is
        // attached at that moment.
        IPoiRoadSubmitAllUIListener uiListener = PoiRoadSubmitAllManager.getInstance().getUIListener();
        if (uiListener != null) {
            uiListener.onSubmitOneOver(request.taskInfo.getmTaskId(), request);
        } else {// 没有界面监听时弹出提示
            // The failure count is dataSize minus successSize; for example dataSize 5 with
            // successSize 3 reports 2 failed, and missing photos are counted as failed.
            String msg = "道路" + request.taskInfo.getmRoadId() + (request.resultState == 3 ? "提交成功!" : "提交失败!")
                    + "\n成功" + request.successSize + "张" + ",失败" + (request.dataSize - request.successSize) + "张";
            Toast.makeText(CPApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }

        // singleManager is cleared before onSingleSubmitEnd so the all-manager sees this request
        // as idle when it picks the next one.
        request.singleManager = null;
        PoiRoadSubmitAllManager.getInstance().onSingleSubmitEnd();
    }

    /**
     * 通知进度.
     */
    private void notifyProgress() {
        // Progress goes only to an attached listener; without one, updates are dropped.
        IPoiRoadSubmitAllUIListener uiListener = PoiRoadSubmitAllManager.getInstance().getUIListener();
        if (uiListener != null) {
            uiListener.onProgressUpdate(request.taskInfo.getmTaskId(), request);
        }
    }

    /**
     * 后台加载任务的详情数据
     */
    public class DetailLoadTask extends AsyncTask<Integer, Integer, Boolean> {

        /**
         * Loads a task's details off the UI thread and then resumes submitTask on the UI thread;
         * only this outer class can create it.
         */
        private DetailLoadTask() {
        }

        @Override
        public Boolean doInBackground(Integer... params) {
            try {
                // The detail list replaces request.detailList directly from the worker thread; an
                // exception leaves it null.
                request.detailList = PoiRoadDetailManager.getInstance().getDatasByTaskId(request.taskInfo.getmTaskId(), false);
            } catch (Exception e) {
                e.printStackTrace();
                request.detailList = null;
            }
            // The result is always true; onPostExecute decides by checking detailList for null
            // instead.
            return true;
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // A failed load ends the task with state 0 instead of calling submitTask again, which
            // would only load again.
            if (request.detailList == null) {
                finishWithState(0);
                return;
            }
            // dataSize is taken from the loaded list only when it is not already set, so a resumed
            // task keeps its original total.
            if (request.dataSize <= 0) {
                request.dataSize = request.detailList.size();
            }
            // detailList is now non-null, so submitTask goes on to the road check or resumes at
            // the saved stage.
            submitTask();
        }
    }

}
