/*
 * Drives the upload of a single poi's photos and reports each step through Callback. On the main
 * thread, submitTask first has SubmitTask load the photo rows in the background. It then calls
 * uploadNextPhoto, which takes the head of detailList, and the router's result comes back to
 * onPhotoUploadResult, which advances to the next photo. Once both lists are empty, a MSG_FINISH
 * message reaches checkSubmitting, and every end state passes through endSubmit, which hands off
 * to onSubmitOver on the serial dispatcher. All progress lives in the shared request object: the
 * pending and failed lists, progress, dataSize, missedSize, retryTimes and submitState.
 */
package lorvario.task.region.submit.inner;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import lorvario.taskdb.database.region.RegionDatabase;
import lorvario.taskdb.database.region.dao.RegionPhotoDao;
import lorvario.taskdb.database.region.entity.RegionPhoto;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

import com.prinefen.router.logic.LogicRouter;
import unnamed.Logger6;
import com.prinefen.router.logic.LogicResult;
import lorvario.task.region.submit.model.entity.RegionPackSubmitRequest;
import unnamed.ThreadDispatcher2;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;

/**
 * Uploads one poi's photos one at a time on the main thread, retries failed ones for up to
 * MAX_RETRY_TIMES extra passes, then ends through endSubmit with a result state.
 */
public class InnerSubmitForSinglePoi {


    public interface Callback {

        /**
         * 网络切换到移动网络，暂停提交的回调。
         */
        void onNetworkChangeToMobile();

        /**
         * 通知任务提交失败
         *
         * @param poi    当前提交的任务
         * @param reason 失败原因
         */
        void onSinglePoiDidSubmitFailed(RegionSinglePoi poi, @SubmitFailedReason int reason);

        /**
         * 任务提交结束回调。
         */
        void onSinglePoiDidSubmitSuccess(RegionSinglePoi poi);

        /**
         * 通知提交过程中更新了任务记录。
         */
        void onAllPhotoDidUpload(RegionSinglePoi poi);

        /**
         * 通知某一条照片记录的文件不存在
         */
        void onPhotoLost(RegionSinglePoi poi, RegionPhoto photoEntity);

        /**
         * 通知某一条照片记录被提交成功
         */
        void onPhotoDidUpload(RegionSinglePoi poi, RegionPhoto photoEntity, boolean isRetry);

        /**
         * 通知某一条照片记录提交失败.
         */
        void onPhotoUploadFailed(RegionSinglePoi poi, RegionPhoto photoEntity, boolean isRetry);

        /**
         * 通知开始处理提交请求
         */
        void onWillSubmitTask(RegionPackSubmitRequest request);

        /**
         * 通知任务提交结束
         */
        void onFinish(RegionSinglePoi poi);

    }

    /**
     * Reason codes passed to onSinglePoiDidSubmitFailed: 104 when the photo query throws, 102 when
     * files were lost, 103 when retries run out, and 107 for an empty pending list or an upload
     * result that is neither success nor failure.
     */
    public static final int REASON_PHOTO_LOST = 102;
    public static final int REASON_UPLOAD_FAILED = 103;
    public static final int REASON_NO_PHOTO_FOUND = 104;
    public static final int REASON_UNUSED_105 = 105;
    public static final int REASON_UNUSED_106 = 106;
    public static final int REASON_UPLOAD_EXCEPTION = 107;

    public @interface SubmitFailedReason {
    }

    /**
     * Set to true when the first retry pass begins and never reset here, so every later per-photo
     * callback reports isRetry as true.
     */
    public boolean retrying = false;

    public static final String LOG_TAG = "区域包提交-每条记录";
    public RegionPackSubmitRequest request;
    public Callback callback;
    /**
     * Bound to the main looper, so every message this class posts is handled on the main thread.
     */
    public Handler handler;

    public static final int MSG_SUBMIT = 0;
    public static final int MSG_NEXT_PHOTO = 1;
    public static final int MSG_FINISH = 2;

    /**
     * retryTimes is reset first, so a null request fails with a NullPointerException. A null
     * callback throws only after the handler has been built.
     */
    public InnerSubmitForSinglePoi(@NonNull Callback callback, RegionPackSubmitRequest request) {
        request.retryTimes = 0;
        this.request = request;
        this.handler = createHandler();
        this.callback = callback;
        if (callback == null) {
            throw new IllegalArgumentException("回调不能为null");
        }
    }

    /**
     * Called through ThreadDispatcher2.runSerial from onPhotoUploadResult, so the database write
     * runs off the main thread.
     */
    public static void updatePhotoRecord(RegionPhoto photoEntity) {
        RegionDatabase.getInstance().getPhotoDao().update(photoEntity);
    }

    /**
     * Runs on the serial dispatcher. Only state 3 sets the poi to status 5 and persists it; states
     * 0 and 2 write nothing here. Every state ends with onFinish, which starts the next request.
     */
    private void onSubmitOver(int resultState, RegionSinglePoi poi) {
        if (resultState == RegionPackSubmitRequest.RESULT_SUCCESS) {
            poi.setStatus(5);
            RegionDatabase.getInstance().getSinglePoiDao().updateSinglePoi(poi);
            Logger6.log(LOG_TAG, "submitOver " + describeRequest());
        }
        callback.onFinish(poi);
    }

    // 创建用于处理内部消息的Hander队列
    public final Handler createHandler() {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Unknown message codes are ignored.
                switch (msg.what) {
                    case MSG_SUBMIT:
                        submitTask();
                        break;
                    case MSG_NEXT_PHOTO:
                        uploadNextPhoto();
                        break;
                    case MSG_FINISH:
                        checkSubmitting();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * If the request is still submitting, the poi counts as a success. If submitState changed
     * meanwhile, only onFinish is called, and no result or poi status is written.
     */
    public final void checkSubmitting() {
        final boolean isSubmitting = request.submitState == RegionPackSubmitRequest.SUBMIT_STATE_SUBMITTING;
        if (isSubmitting) {
            finishWithoutSubmit();
        } else {
            Logger6.log(LOG_TAG, "执行Finish流程时，发现当前任务已经不是提交中的任务了" + describeRequest());
            callback.onFinish(request.singlePoi);
        }
    }

    @MainThread
    public final void uploadNextPhoto() {
        final int photoCount = request.detailList.size();
        final int failedCount = request.failedList.size();
        // The loop ends only when nothing is pending and nothing is waiting for a retry.
        final boolean allPhotoDone = photoCount == 0 && failedCount == 0;
        if (allPhotoDone) {
            onAllPhotoUploaded();
        } else {
            // progress counts the photos handled in this pass, whether uploaded, failed or
            // missing, so reaching dataSize means only failed photos remain. With dataSize 10 and
            // 3 failures, progress is reset to 7 and the 3 become pending, so the next pass ends
            // at 10 again.
            if (request.progress == request.dataSize) { // 需要重试上传失败的照片
                Logger6.log(LOG_TAG, "即将重试之前提交失败的照片 " + describeRequest());
                request.progress = request.dataSize - request.failedList.size(); // 重置已提交进度数目
                request.detailList.clear();
                request.detailList.addAll(request.failedList);    // 将失败的列表添加到待上传列表
                request.failedList.clear();  // 清理失败的列表
                // 如果重试上传还没有达到上限，则发起重试引导；否则通知上传结束
                if (request.retryTimes < RegionPackSubmitRequest.MAX_RETRY_TIMES) {
                    retrying = true;
                    request.retryTimes++;
                    Message message = Message.obtain();
                    message.what = MSG_NEXT_PHOTO;
                    // Posting a message, rather than calling directly, starts the retry pass from
                    // a fresh handler call.
                    handler.sendMessage(message);
                } else {
                    Logger6.log(LOG_TAG, "重试次数超过了最大可重试次数，通知上传结束");
                    notifySubmitFinishWithPhotoUploadFailed();
                }
            } else { // 正常上传流程
                // The head of detailList is the photo in flight. onPhotoUploadResult reads index 0
                // again, so the list must not be reordered while an upload is pending.
                final RegionPhoto photoEntity = request.detailList.get(0);
                final File file = new File(photoEntity.getFilePath());
                if (!file.exists()) {
                    // A missing file counts toward missedSize only if its photo was never
                    // uploaded. Its progress still advances, so the pass can still reach dataSize.
                    if (!photoEntity.isSubmitted()) {
                        request.missedSize++;
                    }
                    request.progress++;
                    request.detailList.remove(photoEntity);
                    handleMissingPhoto(photoEntity);
                    Message message = Message.obtain();
                    message.what = MSG_NEXT_PHOTO;
                    handler.sendMessage(message);
                } else {
                    // 还没来得及上传就把任务变为了其它状态
                    final boolean isSubmitting = request.submitState == RegionPackSubmitRequest.SUBMIT_STATE_SUBMITTING;
                    if (!isSubmitting) {
                        Logger6.log(LOG_TAG, "当前任务已经不处于提交状态了，通知结束" + describeRequest());
                        callback.onFinish(request.singlePoi);
                        return;
                    }
                    Logger6.log(LOG_TAG, "开始上传图片， 图片id = " + photoEntity.getPicID());
                    final HashMap<String, Object> params = new HashMap<>(16);
                    params.put("file_path", photoEntity.getFilePath());
                    // The remote file name is the user id followed directly by the picture id,
                    // joined as strings.
                    params.put("file_name", UserInfoManager.getInstance().getUserInfoId() + photoEntity.getPicID());
                    // Nothing else runs until this callback arrives; onPhotoUploadResult then
                    // continues the loop.
                    LogicRouter.asynExecute("区域包任务.提交操作.图片OOS上传", params,
                            this::onPhotoUploadResult);
                }
            }
        }
    }

    public final void notifyNoPhotoFound() {
        Logger6.log(LOG_TAG, "notifyNoPhotoFound" + describeRequest());
        callback.onSinglePoiDidSubmitFailed(request.singlePoi, REASON_NO_PHOTO_FOUND);
        endSubmit(RegionPackSubmitRequest.RESULT_COMMON_FAIL);
    }

    public final void handleMissingPhoto(RegionPhoto photoEntity) {
        callback.onPhotoLost(request.singlePoi, photoEntity);
    }

    public final void handleUploadFailure(RegionPhoto photoEntity) {
        callback.onPhotoUploadFailed(request.singlePoi, photoEntity, retrying);
    }

    public final void handleUploadSuccess(RegionPhoto photoEntity) {
        callback.onPhotoDidUpload(request.singlePoi, photoEntity, retrying);
    }

    public final void notifySubmitFinishWithPhotoLost() {
        Logger6.log(LOG_TAG, "notifySubmitFinishWithPhotoLost" + describeRequest());
        callback.onSinglePoiDidSubmitFailed(request.singlePoi, REASON_PHOTO_LOST);
        ToastUtils.show("部分图片丢失，请在右侧相册中删除无法解析展示的图片！");
        endSubmit(RegionPackSubmitRequest.RESULT_IMAGE_MISSED_FAIL);
    }

    public final void notifySubmitFinishWithPhotoUploadFailed() {
        Logger6.log(LOG_TAG, "notifySubmitFinishWithPhotoUploadFailed" + describeRequest());
        callback.onSinglePoiDidSubmitFailed(request.singlePoi, REASON_UPLOAD_FAILED);
        endSubmit(RegionPackSubmitRequest.RESULT_COMMON_FAIL);
    }

    /**
     * This is the only path that passes RESULT_SUCCESS, which is the one state where onSubmitOver
     * marks the poi as status 5.
     */
    public final void finishWithoutSubmit() {
        callback.onSinglePoiDidSubmitSuccess(request.singlePoi);
        endSubmit(RegionPackSubmitRequest.RESULT_SUCCESS);
    }

    public final void notifyUploadPhotoException() {
        Logger6.log(LOG_TAG, "notifyUploadPhotoException" + describeRequest());
        callback.onSinglePoiDidSubmitFailed(request.singlePoi, REASON_UPLOAD_EXCEPTION);
        endSubmit(RegionPackSubmitRequest.RESULT_COMMON_FAIL);
    }

    public final void onAllPhotoUploaded() {
        Logger6.log(LOG_TAG, "onAllPhotoUploaded->照片列表和失败列表都为空了" + describeRequest());
        // Even one missing, never-uploaded photo fails the poi with RESULT_IMAGE_MISSED_FAIL,
        // although every other photo uploaded.
        final boolean hasPhotoLost = request.missedSize > 0;
        if (hasPhotoLost) {
            notifySubmitFinishWithPhotoLost();
        } else {
            // progressState 2 makes a later submitTask skip the upload loop and go straight to
            // checkSubmitting.
            request.progressState = RegionPackSubmitRequest.PROGRESS_IMAGE_DONE;
            Message message = Message.obtain();
            message.what = MSG_FINISH;
            handler.sendMessage(message);
        }
    }

    @MainThread
    public final void onPhotoUploadResult(LogicResult result) {
        final ArrayList<RegionPhoto> photoEntities = request.detailList;
        // Reaching this with an empty list means there is no photo to match the result to, so the
        // whole poi is aborted.
        if (photoEntities == null || photoEntities.size() == 0) {
            Logger6.log(LOG_TAG, "图片上传完成，但是处理返回结果时出现异常！" + describeRequest());
            notifyUploadPhotoException();
            return;
        }
        final RegionPhoto temp = photoEntities.get(0);
        // 上传成功
        if (result.isSuccess()) {
            // On success, the result data is cast to String and stored as the photo's remote URL,
            // and the row is saved.
            temp.setSubmitted(true);
            temp.setOssUrl((String) result.getData());
            ThreadDispatcher2.runSerial(() -> updatePhotoRecord(temp));
            request.progress++;
            request.successSize++;
            request.detailList.remove(temp);
            handleUploadSuccess(temp);
            // Continues by a direct call rather than a handler message, so the next upload starts
            // within this callback.
            uploadNextPhoto();
        } else {    // 失败处理
            // Only an explicit failure is retried: the photo moves to failedList and comes back in
            // the next pass. Any other outcome aborts the poi.
            if (result.isFailure()) {
                request.progress++;
                handleUploadFailure(temp);
                request.detailList.remove(temp);
                request.failedList.add(temp);
                uploadNextPhoto();
            } else {
                // 这次请求遇到了未知问题
                Logger6.log(LOG_TAG, "图片上传时遇到未知异常！" + describeRequest());
                notifyUploadPhotoException();
            }
        }
    }

    /**
     * Builds a suffix for log lines, and returns fixed text instead when the request or its poi is
     * null.
     */
    public final String describeRequest() {
        if (request == null) {
            return "mRequest is null";
        }
        final RegionSinglePoi tempPoi = request.singlePoi;
        if (tempPoi == null) {
            return "tempPoi is null";
        }
        String describe = ", pkgOrderId = " + tempPoi.getPkgOrderID();
        if (describe == null) {
            describe = " pkgOrderId is null ";
        }
        return describe;
    }

    // 仅在主线程调用
    public final void endSubmit(int resultState) {
        Logger6.log(LOG_TAG, "submitOver -> resultState = " + resultState + describeRequest());
        // Clearing both lists after the state changes to over leaves nothing for a queued message
        // to upload.
        request.submitState = RegionPackSubmitRequest.SUBMIT_STATE_OVER;
        request.resultState = resultState;
        request.failedList.clear();
        if (request.detailList != null) {
            request.detailList.clear();
        }
        final RegionSinglePoi poi = request.singlePoi;
        // Without a poi, onSubmitOver is not scheduled, so onFinish is never called for this
        // request.
        if (poi == null) {
            return;
        }
        ThreadDispatcher2.runSerial(() -> onSubmitOver(resultState, poi));
    }

    // 开始提交操作
    @SuppressLint("NewApi")
    @MainThread
    public void submitTask() {
        Logger6.log(LOG_TAG, "提交的区域包Id" + describeRequest());
        // A call made on another thread is re-posted as MSG_SUBMIT to the main-looper handler and
        // re-enters here on the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Logger6.log(LOG_TAG, "在非主线程执行了submitTask, 即将自动Post到主线程去执行。");
            Message message = Message.obtain();
            message.what = MSG_SUBMIT;
            handler.sendMessage(message);
            return;
        }
        callback.onWillSubmitTask(request);
        // A null list means photos are not loaded yet; SubmitTask loads them and calls submitTask
        // again.
        if (request.detailList == null) {
            Logger6.log(LOG_TAG, "即将从数据库中读取所有照片");
            // doInBackground ignores the argument.
            new SubmitTask().execute(0);
        } else if (request.progressState != RegionPackSubmitRequest.PROGRESS_IMAGE_DONE) {
            Logger6.log(LOG_TAG, "即将进入提交照片的流程");
            // 进入上传流程
            uploadNextPhoto();
        } else {
            Logger6.log(LOG_TAG, "正常情况这一步不会被执行");
            checkSubmitting();
        }
    }

    @SuppressLint({"StaticFieldLeak", "NewApi"})
    public class SubmitTask extends AsyncTask<Integer, Integer, Boolean> {

        public SubmitTask() {
        }

        @Override
        public Boolean doInBackground(Integer... integers) {
            try {
                final String poiOrderId = request.singlePoi.getOrderID();
                final RegionPhotoDao dao = RegionDatabase.getInstance().getPhotoDao();
                final ArrayList<RegionPhoto> photoEntities = new ArrayList<>();
                // Query results are copied into a fresh list because detailList is edited during
                // uploads. An empty result yields an empty list rather than null, and that path
                // ends in success.
                photoEntities.addAll(dao.queryWithSinglePoiOrderID(poiOrderId));
                request.detailList = photoEntities;
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the query leaves detailList null, which onPostExecute reports
                // as REASON_NO_PHOTO_FOUND.
                request.detailList = null;
            }
            // Always returns true; onPostExecute decides the outcome from detailList alone.
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (request.detailList == null) {
                notifyNoPhotoFound();
            } else {
                // dataSize is set only when it is not already positive, so a request that was
                // loaded before keeps its original total for the progress arithmetic.
                if (request.dataSize <= 0) {
                    request.dataSize = request.detailList.size(); // 总共提交图片个数
                }
                submitTask();
            }
        }
    }


}
