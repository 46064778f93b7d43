/*
 * Drives the submission of one in-yard point record, keeping all flow state in a shared
 * CommunityPackSubmitRequest. First it loads the point's pending photos if needed, then it runs a
 * server check and uploads the photos one at a time with retry rounds. Last it sends a final
 * submit request. Steps resume on the main thread through uiHandler messages or async LogicRouter
 * callbacks, and progressState lets submitTask restart at the check, upload or finish stage.
 * Outcomes reach the Callback, and most end paths go through finishSubmit, which marks the request
 * over and on success updates the point and deletes its photos in the background.
 */
package lorvario.task.community.pkg.submit.inner;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.task.community.pkg.submit.model.entity.CommunityPackSubmitRequest;
import lorvario.task.community.pkg.submit.util.LogUtil;
import lorvario.task.community.pkg.submit.util.PictureManagerUtil;
import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.dao.PhotoDao;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

/**
 * 单条院内点记录的提交器：先检测，再逐张上传照片，最后发起提交请求，结果通过Callback接口回复出去。
 */
public class InnerSubmitForSinglePoi {
    /**
     * Log tag passed to every LogUtil call in this class.
     */
    public static final String TAG = "院内包提交-每条记录";

    /**
     * Bound to the main looper, used both to hop back to the main thread and to post the next step
     * as a fresh message instead of a nested call.
     */
    private Handler uiHandler;

    /**
     * Mutable request shared with the caller; its lists, counters and state fields carry the whole
     * progress of the submission.
     */
    private CommunityPackSubmitRequest submitRequest;
    private Callback resultCallback;

    /**
     * Set to true when the first retry round starts and not reset in this class; it is passed to
     * the photo upload callbacks.
     */
    public boolean isRetryUploadPhotos = false;

    /**
     * Marker annotation on the reason parameter; the values used are the
     * SINGLE_POI_SUBMIT_FAILED_CODE constants below.
     */
    public @interface SubmitFailedReason {}

    /**
     * 单条记录提交流程的回调
     */
    public interface Callback {
        /**
         * Fired on each main-thread entry into submitTask, so it can fire twice for one point:
         * once before the photos load and once after.
         */
        void onWillSubmitTask(CommunityPackSubmitRequest request);
        /**
         * 当所有图片已经上传完成后
         */
        void onAllPhotoDidUpload(SinglePoi singlePoi);

        /**
         * 当图片上传成功
         */
        void onPhotoDidUpload(SinglePoi singlePoi, Photo singlePhoto, boolean isRetryUpload);

        /**
         * 当图片上传时遇到错误时的回调
         */
        void onPhotoUploadFailed(SinglePoi singlePoi, Photo singlePhoto, boolean isRetryUpload);

        /**
         * 当图片在本地没有找到时的回调
         */
        void onPhotoLost(SinglePoi singlePoi, Photo singlePhoto);

        /**
         * 当单个点检测合法时的回调
         */
        void onSinglePoiDidCheckValid(SinglePoi singlePoi);

        /**
         * 当单个点检测不合法时的回调
         */
        void onSinglePoiDidCheckInvalid(SinglePoi singlePoi);

        /**
         * 在提交过程中网络情况由wifi变为移动网络的回调
         */
        void onNetworkChangeToMobile();

        /**
         * 当单个点提交遇到失败时的回调
         */
        void onSinglePoiDidSubmitFailed(SinglePoi singlePoi, @SubmitFailedReason int reason);

        /**
         * 当单个点提交成功后的回调
         */
        void onSinglePoiDidSubmitSuccess(SinglePoi singlePoi);

        /**
         * 当提交流程结束后的回调
         * @param singlePoi 当前提交的这条记录
         */
        void onFinish(SinglePoi singlePoi);
    }

    /**
     * 构造函数
     * @param callback 当前任务提交流程的回调
     * @param request 当前任务提交的信息
     */
    public InnerSubmitForSinglePoi(@NonNull Callback callback, CommunityPackSubmitRequest request) {
        // Resets the retry budget for each new submitter; the request is dereferenced here, before
        // the callback is checked.
        request.retryTimes = 0;
        submitRequest = request;
        uiHandler = createUiHandler();
        resultCallback = callback;
        if (callback == null) {
            throw new IllegalArgumentException("回调不能为null");
        }
    }

    /**
     * Failure codes sent with onSinglePoiDidSubmitFailed; each code is used by exactly one notify
     * or finish method in this class.
     */
    public static final int SINGLE_POI_SUBMIT_FAILED_CODE_CHECK_INVALID = 100;

    public static final int SINGLE_POI_SUBMIT_FAILED_CODE_CHECK_EXCEPTION = 101;

    public static final int SINGLE_POI_SUBMIT_FAILED_CODE_IMAGE_LOST = 102;

    public static final int SINGLE_POI_SUBMIT_FAILED_CODE_SOME_PHOTO_UPLOAD_FAILED = 103;

    public static final int SINGLE_POI_SUBMIT_FAILED_CODE_NO_PHOTO_FOUND = 104;

    public static final int SINGLE_POI_SUBMIT_FAILED_CODE_PHOTO_SURPLUS = 105;

    public static final int SINGLE_POI_SUBMIT_FAILED_CODE_REQUEST_FINISH_EXCEPTION = 106;

    public static final int SINGLE_POI_SUBMIT_FAILED_CODE_UPLOAD_PHOTO_EXCEPTION = 107;

    /**
     * Message.what values read by uiHandler: rerun submitTask, process the next photo, or continue
     * to the final submit.
     */
    public static final int MESSAGE_SUBMIT_TASK = 0;

    public static final int MESSAGE_IMAGE_PROCESS = 1;

    public static final int MESSAGE_FINISH_PROCESS = 2;

    /**
     * Reads the order's not-yet-submitted photos from the database off the main thread, stores
     * them as the request's detailList, then re-enters submitTask from onPostExecute on the main
     * thread.
     */
    @SuppressLint({"StaticFieldLeak", "NewApi"})
    public class SurplusPhotoLoader extends AsyncTask<Integer, Integer, Boolean> {
        @Override
        public Boolean doInBackground(Integer... args) {
            try {
                String orderID = getSubmitRequest(InnerSubmitForSinglePoi.this).singlePoi.getOrderID();
                PhotoDao photoDao = CommunityDatabase.getInstance().getPhotoDao();
                ArrayList<Photo> surplus = new ArrayList<>();
                // The query result is copied into a new ArrayList so that later remove, addAll and
                // clear calls work on a list owned by the request.
                List<Photo> photos = photoDao.querySurplusWithSinglePoiOrderID(orderID);
                surplus.addAll(photos);
                getSubmitRequest(InnerSubmitForSinglePoi.this).detailList = surplus;
            } catch (Exception e) {
                // On any exception detailList is set to null, which onPostExecute treats as "no
                // photos found"; the returned Boolean is true in both cases and is not read.
                e.printStackTrace();
                getSubmitRequest(InnerSubmitForSinglePoi.this).detailList = null;
            }

            return true;
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // Only null ends with code 104; an empty list continues, reaches the check, and then
            // goes straight to onAllPhotoUploaded.
            if (getSubmitRequest(InnerSubmitForSinglePoi.this).detailList == null) {
                callFinishNoPhotoFound(InnerSubmitForSinglePoi.this);
            } else {
                // A positive dataSize is kept as set by the caller; otherwise it becomes the
                // pending count, e.g. 5 photos gives dataSize 5, which processNextPhoto compares
                // with progress to detect the end of a round.
                if (getSubmitRequest(InnerSubmitForSinglePoi.this).dataSize <= 0) {
                    getSubmitRequest(InnerSubmitForSinglePoi.this).dataSize = getSubmitRequest(InnerSubmitForSinglePoi.this).detailList.size();
                }
                // detailList is now non-null, so this call skips the loading branch and dispatches
                // on progressState.
                InnerSubmitForSinglePoi.this.submitTask();
            }
        }
    }

    /**
     * 提交单个任务
     */
    @SuppressLint("NewApi")
    @MainThread
    public void submitTask() {
        LogUtil.d(TAG, "提交的院内包Id" + getLogInfo());
        // Off the main thread the method posts MESSAGE_SUBMIT_TASK and returns, and the handler
        // calls it again on the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Message message = Message.obtain();
            message.what = MESSAGE_SUBMIT_TASK;
            uiHandler.sendMessage(message);
            return;
        }
        // 通知即将提交当前任务。
        resultCallback.onWillSubmitTask(submitRequest);
        // 照片列表尚未加载时，先在子线程中读取剩余未提交的照片，加载完成后再次进入提交流程。
        if (submitRequest.detailList == null) {
            new SurplusPhotoLoader().execute(0);
            return;
        }
        // INIT runs the server check, CHECK_DONE resumes the photo uploads, and any other state,
        // such as PROGRESS_IMAGE_DONE, goes to the final submit.
        if (submitRequest.progressState == CommunityPackSubmitRequest.PROGRESS_INIT) {
            startSubmitCheck();
        } else if (submitRequest.progressState == CommunityPackSubmitRequest.PROGRESS_CHECK_DONE) {
            // 继续上传照片。
            processNextPhoto();
        } else {
            continueFinish();
        }
    }

    /**
     * 所有照片处理结束后，若当前任务仍在提交中则发起提交请求，否则通知结束。
     */
    private void continueFinish() {
        // If the caller moved submitState away from submitting, no request is sent and only
        // onFinish fires: no failure callback and no finishSubmit.
        boolean running = submitRequest.submitState == CommunityPackSubmitRequest.SUBMIT_STATE_SUBMITTING;
        if (running) {
            reportSubmitOperation();
        } else {
            LogUtil.d(TAG, "执行Finish流程时，发现当前任务已经不是提交中的任务了" + getLogInfo());
            resultCallback.onFinish(submitRequest.singlePoi);
        }
    }

    private Handler createUiHandler() {
        // Messages run on the main thread whichever thread sends them, and posting between photos
        // lets each call stack unwind instead of growing.
        return new Handler(Looper.getMainLooper()) {
            @Override public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MESSAGE_SUBMIT_TASK:
                        InnerSubmitForSinglePoi.this.submitTask();
                        break;
                    case MESSAGE_IMAGE_PROCESS :
                        InnerSubmitForSinglePoi.callProcessNextPhoto(InnerSubmitForSinglePoi.this);
                        break;
                    case MESSAGE_FINISH_PROCESS :
                        InnerSubmitForSinglePoi.callContinueFinish(InnerSubmitForSinglePoi.this);
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 发送提交结束的请求，在请求完成后，会调用onRequestFinished方法
     */
    private void reportSubmitOperation() {
        SinglePoi pendingItem = submitRequest.singlePoi;
        final Map<String, Object> param = new HashMap<>();
        param.put("product_type", "yard");

        param.put("order_id", pendingItem.getOrderID());
        // A point flagged can-not-found is sent as 4, and only when its status is 4; other points
        // send 2 for status 2 and 0 otherwise, e.g. status 3 sends 0.
        int eventStatus = 4;
        if (pendingItem.isCanNotFound()) {
            // 找不到的点只有在状态为4时才提交
            if (pendingItem.getStatus() != 4) {
                // For a point that cannot be found, a status other than 4 returns here. No request
                // is sent and the submission ends as failed.
                notifyRequestFinishException();
                return;
            }
        } else {
            eventStatus = pendingItem.getStatus() == 2 ? 2 : 0;
        }

        param.put("event_status", eventStatus);
        param.put("remark", pendingItem.getComment());

        // Asynchronous call to the route named by this string; the result arrives in
        // onRequestFinished.
        LogicRouter.asynExecute("\u9662\u5185\u5305\u4efb\u52a1.\u63d0\u4ea4\u64cd\u4f5c.\u9662\u5185\u5305\u6216\u9662\u5185\u70b9\u4efb\u52a1\u63d0\u4ea4", param, this::onRequestFinished);
    }

    private void onRequestFinished(@NonNull LogicResult logicResult) {
        // Any result that is not a success is reported as code 106.
        if (logicResult.isSuccess()) {
            notifyFinishSuccess();
        } else {
            notifyRequestFinishException();
        }
    }

    private void notifyRequestFinishException() {
        LogUtil.d(TAG, "notifyRequestFinishException" + getLogInfo());
        resultCallback.onSinglePoiDidSubmitFailed(submitRequest.singlePoi, SINGLE_POI_SUBMIT_FAILED_CODE_REQUEST_FINISH_EXCEPTION);
        // The failure callback comes before finishSubmit, which ends with onFinish, so listeners
        // see the reason before the end of the flow.
        finishSubmit(CommunityPackSubmitRequest.RESULT_COMMON_FAIL);
    }

    /**
     * 向外界报告当前任务检测异常
     */
    private void notifyCheckException() {
        LogUtil.d(TAG, "notifyCheckException" + getLogInfo());
        resultCallback.onSinglePoiDidSubmitFailed(submitRequest.singlePoi, SINGLE_POI_SUBMIT_FAILED_CODE_CHECK_EXCEPTION);
        finishSubmit(CommunityPackSubmitRequest.RESULT_COMMON_FAIL);
    }

    private void notifyPoiCheckValid() {
        resultCallback.onSinglePoiDidCheckValid(submitRequest.singlePoi);
    }

    private void notifyPoiCheckInvalid() {
        LogUtil.d(TAG, "notifySinglePoiCheckInvalid" + getLogInfo());
        resultCallback.onSinglePoiDidCheckInvalid(submitRequest.singlePoi);
        // An invalid check fires two callbacks and ends with RESULT_CHECK_FAIL rather than the
        // common failure result.
        resultCallback.onSinglePoiDidSubmitFailed(submitRequest.singlePoi, SINGLE_POI_SUBMIT_FAILED_CODE_CHECK_INVALID);
        finishSubmit(CommunityPackSubmitRequest.RESULT_CHECK_FAIL);
    }

    /**
     * 向外界报告当前任务某张照片在本地找不到
     */
    private void notifyPhotoLost(Photo singlePhoto) {
        resultCallback.onPhotoLost(submitRequest.singlePoi, singlePhoto);
    }

    /**
     * 向外界报告当前任务某张图片上传失败
     */
    private void notifyPhotoUploadFailed(Photo singlePhoto) {
        // The flag tells the listener whether the failure happened in a retry round.
        resultCallback.onPhotoUploadFailed(submitRequest.singlePoi, singlePhoto, isRetryUploadPhotos);

    }

    /**
     * 向外界报告当前任务某张图片上传结束
     */
    private void notifyPhotoUploaded(Photo singlePhoto) {
        resultCallback.onPhotoDidUpload(submitRequest.singlePoi, singlePhoto, isRetryUploadPhotos);
    }

    /**
     * 向外界报告当前任务提交结束，但是有未提交的照片丢失
     */
    private void finishWithPhotoLost() {
        LogUtil.d(TAG, "notifySubmitFinishWithPhotoLost" + getLogInfo());
        resultCallback.onSinglePoiDidSubmitFailed(submitRequest.singlePoi, SINGLE_POI_SUBMIT_FAILED_CODE_IMAGE_LOST);
        finishSubmit(CommunityPackSubmitRequest.RESULT_IMAGE_MISSED_FAIL);
    }

    /**
     * 向外界报告当前任务提交结束，但是有多余的照片
     */
    private void finishWithPhotoSurplus() {
        LogUtil.d(TAG, "notifySubmitFinishWithPhotoSurplus" + getLogInfo());
        resultCallback.onSinglePoiDidSubmitFailed(submitRequest.singlePoi, SINGLE_POI_SUBMIT_FAILED_CODE_PHOTO_SURPLUS);
        finishSubmit(CommunityPackSubmitRequest.RESULT_COMMON_FAIL);
    }

    /**
     * 向外界报告当前任务提交结束，其中有部分照片重试后仍提交失败
     */
    private void notifyPhotoUploadFailedFinish() {
        LogUtil.d(TAG, "notifySubmitFinishWithPhotoUploadFailed" + getLogInfo());
        resultCallback.onSinglePoiDidSubmitFailed(submitRequest.singlePoi, SINGLE_POI_SUBMIT_FAILED_CODE_SOME_PHOTO_UPLOAD_FAILED);
        finishSubmit(CommunityPackSubmitRequest.RESULT_COMMON_FAIL);
    }

    /**
     * 向外界报告当前任务提交结束，但是未找到图片
     */
    private void finishNoPhotoFound() {
        LogUtil.d(TAG, "notifyNoPhotoFound" + getLogInfo());
        resultCallback.onSinglePoiDidSubmitFailed(submitRequest.singlePoi, SINGLE_POI_SUBMIT_FAILED_CODE_NO_PHOTO_FOUND);
        finishSubmit(CommunityPackSubmitRequest.RESULT_COMMON_FAIL);
    }

    /**
     * 向外界报告当前任务图片上传过程遇到异常情况
     */
    private void notifyUploadPhotoException() {
        LogUtil.d(TAG, "notifyUploadPhotoException" + getLogInfo());
        resultCallback.onSinglePoiDidSubmitFailed(submitRequest.singlePoi, SINGLE_POI_SUBMIT_FAILED_CODE_UPLOAD_PHOTO_EXCEPTION);
        finishSubmit(CommunityPackSubmitRequest.RESULT_COMMON_FAIL);
    }

    /**
     * 向外界报告当前任务提交完全成功
     */
    private void notifyFinishSuccess() {
        resultCallback.onSinglePoiDidSubmitSuccess(submitRequest.singlePoi);
        finishSubmit(CommunityPackSubmitRequest.RESULT_SUCCESS);
    }

    /**
     * 结束提交：记录结果状态，清空待提交列表和失败列表，在后台处理提交成功后的数据，然后通知结束。
     */
    private void finishSubmit(int resultState) {
        LogUtil.d(TAG, "submitOver -> resultState = " + resultState + getLogInfo());
        // State and result are set before any callback, so a listener reading the request in
        // onFinish sees the over state.
        submitRequest.submitState = CommunityPackSubmitRequest.SUBMIT_STATE_OVER;
        submitRequest.resultState = resultState;
        // 先把之前的*待提交列表*和*失败列表*去掉。
        submitRequest.failedList.clear();
        // detailList can still be null here, e.g. on the no-photo-found path after the loader
        // failed.
        if (submitRequest.detailList != null) {
            submitRequest.detailList.clear();
        }

        SinglePoi finishPoi = submitRequest.singlePoi;
        // Without a point, it returns before the database work and without calling onFinish.
        if (finishPoi == null) {
            return;
        }

        // Cleanup runs on the ThreadDispatcher serial queue, so onFinish below can run before the
        // point update and photo deletion finish.
        ThreadDispatcher.serialQueue(() -> deletePoiPhotos(resultState, finishPoi));
        LogUtil.d(TAG, "submitOver " + getLogInfo());
        resultCallback.onFinish(finishPoi);
    }

    private void deletePoiPhotos(int resultState, SinglePoi finishPoi) {
        // 提交成功后，先更新点的状态，再删除照片文件和照片记录。
        if (resultState == CommunityPackSubmitRequest.RESULT_SUCCESS) {
            // canNotApproach is read from the old status before it is overwritten with 5; swapping
            // these two lines would always store false.
            finishPoi.setCanNotApproach(finishPoi.getStatus() == 2);
            finishPoi.setStatus(5);
            CommunityDatabase.getInstance().getSinglePoiDao().updateSinglePoi(finishPoi);

            LogUtil.d(TAG, "开始删除当前SinglePoi->" + finishPoi.getName() + " 的图片" + getLogInfo());
            PhotoDao photoDao = CommunityDatabase.getInstance().getPhotoDao();
            // Queries every photo of the order, not just the pending ones, so photos already
            // uploaded are removed as well.
            List<Photo> photoList = photoDao.queryWithSinglePoiOrderID(finishPoi.getOrderID());
            for (Photo temp : photoList) {
                try {
                    File file = new File(temp.getFilePath());
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.d(TAG, "删除图片文件时异常！" + getLogInfo());
                } finally {
                    // The row is deleted in finally, so it goes even if deleting the file throws;
                    // a false return from File.delete is ignored.
                    photoDao.delete(temp);
                }
            }
        }
    }

    /**
     * 开始检测流程
     */
    @MainThread
    private void startSubmitCheck() {
        LogUtil.d(TAG, "开始检测 " + getLogInfo());
        // Checked before any network call; when not submitting, the flow ends with onFinish only.
        boolean running = submitRequest.submitState == CommunityPackSubmitRequest.SUBMIT_STATE_SUBMITTING;
        if (!running) {
            LogUtil.d(TAG, "当前采集点不在提交中，通知结束！" + getLogInfo());
            resultCallback.onFinish(submitRequest.singlePoi);
            return;
        }

        requestPoiCheck(submitRequest.singlePoi);
    }

    /**
     * 发送检测单个院内点的请求，会在请求完成后，调用onPoiCheckResult
     */
    private void requestPoiCheck(SinglePoi pendingItem) {
        HashMap<String, Object> parameter = new HashMap<>(1);
        parameter.put("taskID", pendingItem.getOrderID());
        try {
            LogicRouter.asynExecute("\u9662\u5185\u4efb\u52a1.\u9662\u5185\u5305.\u4f5c\u4e1a.\u7f51\u7edc\u8bf7\u6c42.\u9662\u5185\u70b9\u68c0\u6d4b", parameter, this::onPoiCheckResult);
        } catch (Exception e) {
            // Only exceptions thrown synchronously by asynExecute land here and become code 101;
            // failed results go through onPoiCheckResult.
            notifyCheckException();
        }
    }

    /**
     * 单个地点的检测结束后的操作。如果检测成功在*notifyPoiCheckValid*方法中将检测成功的信息透传上去，再通过*processNextPhoto*发起图片提交请求。
     * 如果检测不成通过*notifyPoiCheckInvalid*方法中将单条记录检测失败的信息透传上去，再通过*finishSubmit*结束提交。
     * @param logicResult 检测请求结果
     */
    private void onPoiCheckResult(LogicResult logicResult) {
        // Only result code 4 passes; any other code, including a failed request, is handled as
        // invalid. progressState is set first so a later submitTask resumes the uploads instead of
        // checking again.
        if (logicResult.code == 4) {
            submitRequest.progressState = CommunityPackSubmitRequest.PROGRESS_CHECK_DONE;
            notifyPoiCheckValid();
            processNextPhoto();
            return;
        }
        notifyPoiCheckInvalid();
    }

    /**
     * 处理待提交列表中的下一张照片：本地缺失则记为丢失，否则发起上传；一轮结束后重试失败的照片。
     */
    @MainThread
    private void processNextPhoto() {
        // Both lists are empty once every photo has been uploaded or dropped as lost.
        boolean finish = submitRequest.detailList.size() == 0 && submitRequest.failedList.size() == 0;
        if (finish) {
            onAllPhotoUploaded();
            return;
        }

        // A round ends when progress reaches dataSize. E.g. with dataSize 5, 3 successes and 2
        // failures give progress 5, which resets to 5 - 2 = 3. The 2 failed photos become
        // detailList and failedList is cleared for the next round.
        if (submitRequest.progress == submitRequest.dataSize) {
            LogUtil.d(TAG, "即将重试之前提交失败的照片 " + getLogInfo());//第一次走走不进if里边，之后走到这里去重新提交一次上次提交失败的。
            submitRequest.progress = submitRequest.dataSize - submitRequest.failedList.size();
            submitRequest.detailList.clear();
            submitRequest.detailList.addAll(submitRequest.failedList);
            submitRequest.failedList.clear();

            // Each retry round is counted and posted through the handler; once retryTimes reaches
            // MAX_RETRY_TIMES, the point ends with code 103.
            if (submitRequest.retryTimes < CommunityPackSubmitRequest.MAX_RETRY_TIMES) {
                isRetryUploadPhotos = true;
                ++submitRequest.retryTimes;

                Message message = Message.obtain();
                message.what = MESSAGE_IMAGE_PROCESS;
                uiHandler.sendMessage(message);
            } else {
                notifyPhotoUploadFailedFinish();
            }
            return;
        }

        // The head of the list is uploaded, and onPhotoUploadResult takes get(0) again, so the
        // list must not be reordered while an upload is in flight.
        Photo singlePhoto = submitRequest.detailList.get(0);
        String imagePath = singlePhoto.getFilePath();
        boolean existImage = new File(imagePath).exists();
        if (!existImage) {
            // missedSize counts only lost photos not yet submitted; a lost photo that was already
            // submitted still advances progress but does not fail the point.
            if (!singlePhoto.isSubmitted()) {
                ++submitRequest.missedSize;
            }
            ++submitRequest.progress;
            submitRequest.detailList.remove(singlePhoto);
            notifyPhotoLost(singlePhoto);

            Message message = Message.obtain();
            message.what = MESSAGE_IMAGE_PROCESS;
            uiHandler.sendMessage(message);
            return;
        } else {
            // submitState is checked only for an existing file, just before the upload is started.
            boolean running = submitRequest.submitState == CommunityPackSubmitRequest.SUBMIT_STATE_SUBMITTING;
            if (!running) {
                LogUtil.d(TAG, "当前任务已经不处于提交状态了，通知结束" + getLogInfo());
                resultCallback.onFinish(submitRequest.singlePoi);
                return;
            }

            HashMap<String, Object> parameters = new HashMap<>(16);
            SinglePoi singlePoi = submitRequest.singlePoi;
            // Width and height are read from the image file and sent as size[0] and size[1].
            int[] size = PictureManagerUtil.getBitmapWidthHeightFromFilePath(imagePath);
            parameters.put("order_id", singlePoi.getOrderID());
            parameters.put("file_path", imagePath);

            parameters.put("pic_id", singlePhoto.getPicID());
            parameters.put("number", singlePhoto.getNumber());
            // valid is sent as 0 when photoStatus is 1 and as 1 for any other status.
            parameters.put("valid", singlePhoto.getPhotoStatus() == 1 ? 0 : 1);
            parameters.put("lng", singlePhoto.getLng());
            parameters.put("lat", singlePhoto.getLat());
            parameters.put("accuracy", singlePhoto.getAccuracy());
            parameters.put("mode", singlePhoto.getLocationMode());
            parameters.put("rotate", singlePhoto.getRotation());
            parameters.put("width", size[0]);
            parameters.put("height", size[1]);
            parameters.put("shoot_auto", singlePhoto.getCaptureMode());
            parameters.put("shoot_time", singlePhoto.getTimestamp());
            parameters.put("shoot_orient", singlePhoto.getOrientation());
            parameters.put("shoot_interval", singlePhoto.getAutoCaptureInterval());

            // Asynchronous upload through the route named by this string; the result arrives in
            // onPhotoUploadResult.
            LogicRouter.asynExecute("\u9662\u5185\u5305\u4efb\u52a1.\u63d0\u4ea4\u64cd\u4f5c.\u56fe\u7247\u4e0a\u4f20", parameters, this::onPhotoUploadResult);
        }
    }

    /**
     * * 如果上传成功,则将照片标记为已提交并从待提交列表移除。
     * * 如果上传失败,把它移到失败列表里面.
     * * 之后调用processNextPhoto()继续提交.
     * @param logicResult 图片提交请求结果
     */
    @MainThread
    private void onPhotoUploadResult(LogicResult logicResult) {
        // An empty list when a result arrives means the request was changed during the upload,
        // e.g. cleared by finishSubmit; this is reported as code 107.
        if (submitRequest.detailList == null || submitRequest.detailList.size() == 0) {
            LogUtil.d(TAG, "图片上传完成，但是处理返回结果时出现异常！" + getLogInfo());
            notifyUploadPhotoException();
            return;
        }

        final Photo singlePhoto = submitRequest.detailList.get(0);
        if (logicResult.isSuccess()) {
            singlePhoto.setSubmitted(true);
            // The submitted flag is saved on the serial queue, off the main thread, while the flow
            // goes on at once.
            ThreadDispatcher.serialQueue(() -> CommunityDatabase.getInstance().getPhotoDao().update(singlePhoto));

            ++submitRequest.progress;
            ++submitRequest.successSize;

            submitRequest.detailList.remove(singlePhoto);
            notifyPhotoUploaded(singlePhoto);
            processNextPhoto();
        } else if (logicResult.isFailure()) {
            ++submitRequest.progress;

            notifyPhotoUploadFailed(singlePhoto);

            submitRequest.detailList.remove(singlePhoto);
            submitRequest.failedList.add(singlePhoto);

            processNextPhoto();
        } else {
            // A result that is neither success nor failure ends the point with code 107 without a
            // retry.
            LogUtil.d(TAG, "图片上传时遇到未知异常！" + getLogInfo());
            notifyUploadPhotoException();
        }
    }

    /**
     * 图片全部上传完成后
     * 如果有未提交的照片丢失，则结束提交并报告照片丢失；否则进入Finish流程。
     */
    private void onAllPhotoUploaded() {
        LogUtil.d(TAG, "onAllPhotoUploaded->照片列表和失败列表都为空了" + getLogInfo());
        // 有照片丢失时，通过finishWithPhotoLost()通知上层界面。
        if (submitRequest.missedSize > 0) {
            finishWithPhotoLost();
            return;
        }
        // 更改当前提交进度的状态。
        submitRequest.progressState = CommunityPackSubmitRequest.PROGRESS_IMAGE_DONE;
        Message message = Message.obtain();
        message.what = MESSAGE_FINISH_PROCESS;
        uiHandler.sendMessage(message);
    }

    /**
     * Builds the suffix appended to log lines, falling back to a short marker when the request or
     * its point is null.
     */
    private String getLogInfo() {
        if (submitRequest == null) {
            return "mRequest is null";
        }

        if (submitRequest.singlePoi == null) {
            return "tempPoi is null";
        }
        String pkgOrderId = ", pkgOrderId = " + submitRequest.singlePoi.getPkgOrderID();
        if (pkgOrderId != null) {
            return pkgOrderId;
        } else {
            return " pkgOrderId is null ";
        }
    }

    /**
     * Static bridges that let the handler and SurplusPhotoLoader call this instance's private
     * members.
     */
    public static void callProcessNextPhoto(InnerSubmitForSinglePoi inner) {
        inner.processNextPhoto();
    }

    public static void callContinueFinish(InnerSubmitForSinglePoi inner) {
        inner.continueFinish();
    }

    public static CommunityPackSubmitRequest getSubmitRequest(InnerSubmitForSinglePoi inner) {
        return inner.submitRequest;
    }

    public static void callFinishNoPhotoFound(InnerSubmitForSinglePoi inner) {
        inner.finishNoPhotoFound();
    }
}
