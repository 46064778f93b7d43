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
import unnamed.SubmitRequest;
import unnamed.ThreadDispatcher2;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;

/**
 * Uploads one poi's photos one at a time on the main thread, retries failed ones for up to
 * MAX_RETRY_COUNT extra passes, then ends through endSubmit with a result state.
 */
public class InnerSubmitForSinglePoi {


    public interface SubmitCallback {

        /**
         * 任务开始提交回调。
         */
        void onBegin();

        /**
         * 通知任务提交失败
         *
         * @param poi    当前提交的任务
         * @param reason 失败原因
         */
        void onSubmitFailed(RegionSinglePoi poi, @SubmitFailedReason int reason);

        /**
         * 任务提交结束回调。
         */
        void onSubmitEnd(RegionSinglePoi poi);

        /**
         * 通知提交过程中更新了任务记录。
         */
        void onRecordUpdated(RegionSinglePoi poi);

        /**
         * 通知某一条照片记录的文件不存在
         */
        void onPhotoRemoved(RegionSinglePoi poi, RegionPhoto photoEntity);

        /**
         * 通知某一条照片记录被提交成功
         */
        void onPhotoSubmitted(RegionSinglePoi poi, RegionPhoto photoEntity, boolean isRetry);

        /**
         * 通知某一条照片记录提交失败.
         */
        void onPhotoFailed(RegionSinglePoi poi, RegionPhoto photoEntity, boolean isRetry);

        /**
         * 通知开始处理提交请求
         */
        void onRequestLoaded(SubmitRequest request);

        /**
         * 通知任务提交结束
         */
        void onSubmitFinished(RegionSinglePoi poi);

    }

    public static final int REASON_PHOTO_LOST = 102;
    public static final int REASON_UPLOAD_FAILED = 103;
    public static final int REASON_NO_PHOTO_FOUND = 104;
    public static final int REASON_UNUSED_105 = 105;
    public static final int REASON_UNUSED_106 = 106;
    public static final int REASON_UPLOAD_EXCEPTION = 107;

    public @interface SubmitFailedReason {
    }

    public boolean retrying = false;

    public static final String LOG_TAG = "区域包提交-每条记录";
    public SubmitRequest request;
    public SubmitCallback callback;
    public Handler handler;

    public static final int MSG_SUBMIT = 0;
    public static final int MSG_NEXT_PHOTO = 1;
    public static final int MSG_FINISH = 2;

    /**
     * retryCount restarts at 0 for each new submitter; a null callback throws only after the
     * handler is created.
     */
    public InnerSubmitForSinglePoi(@NonNull SubmitCallback callback, SubmitRequest request) {
        request.retryCount = 0;
        this.request = request;
        this.handler = createHandler();
        this.callback = callback;
        if (callback == null) {
            throw new IllegalArgumentException("回调不能为null");
        }
    }

    public static void updatePhotoRecord(RegionPhoto photoEntity) {
        RegionDatabase.getInstance().getPhotoDao().update(photoEntity);
    }

    /**
     * Runs on the serial dispatcher. Only state 3 sets the poi to status 5 and persists it; states
     * 0 and 2 write nothing here.
     */
    private void onSubmitOver(int resultState, RegionSinglePoi poi) {
        if (resultState == 3) {
            poi.setStatus(5);
            RegionDatabase.getInstance().getSinglePoiDao().updateSinglePoi(poi);
            Logger6.log(LOG_TAG, "submitOver " + describeRequest());
            callback.onSubmitFinished(poi);
        }
    }

    // 创建用于处理内部消息的Hander队列
    public final Handler createHandler() {
        // Bound to the main looper, so every step runs on the main thread whatever thread posted
        // it.
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_SUBMIT:
                        startSubmit();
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
     * A request still submitting ends normally with state 3; otherwise the callback is told it
     * finished and no state is written.
     */
    public final void checkSubmitting() {
        final boolean isSubmitting = request.submitState == 1;
        if (isSubmitting) {
            finishWithoutSubmit();
        } else {
            Logger6.log(LOG_TAG, "执行Finish流程时，发现当前任务已经不是提交中的任务了" + describeRequest());
            callback.onSubmitFinished(request.poi);
        }
    }

    @MainThread
    public final void uploadNextPhoto() {
        final int photoCount = request.photos.size();
        final int failedCount = request.failedPhotos.size();
        final boolean allPhotoDone = photoCount == 0 && failedCount == 0;
        if (allPhotoDone) {
            onAllPhotoUploaded();
        } else {
            // Equal counts mean one full pass is done and only failed photos remain; e.g. total 10
            // with 3 failed resets processedCount to 7 and requeues those 3.
            if (request.processedCount == request.totalCount) { // 需要重试上传失败的照片
                Logger6.log(LOG_TAG, "即将重试之前提交失败的照片 " + describeRequest());
                request.processedCount = request.totalCount - request.failedPhotos.size(); // 重置已提交进度数目
                request.photos.clear();
                request.photos.addAll(request.failedPhotos);    // 将失败的列表添加到待上传列表
                request.failedPhotos.clear();  // 清理失败的列表
                // 如果重试上传还没有达到上限，则发起重试引导；否则通知上传结束
                if (request.retryCount < SubmitRequest.MAX_RETRY_COUNT) {
                    retrying = true;
                    request.retryCount++;
                    Message message = Message.obtain();
                    message.what = MSG_NEXT_PHOTO;
                    handler.sendMessage(message);
                } else {
                    Logger6.log(LOG_TAG, "重试次数超过了最大可重试次数，通知上传结束");
                    notifySubmitFinishWithPhotoUploadFailed();
                }
            } else { // 正常上传流程
                final RegionPhoto photoEntity = request.photos.get(0);
                final File file = new File(photoEntity.getFilePath());
                // A missing file still counts as processed so the pass can reach totalCount; it
                // counts as lost only if it was never uploaded.
                if (!file.exists()) {
                    if (!photoEntity.isSubmitted()) {
                        request.lostCount++;
                    }
                    request.processedCount++;
                    request.photos.remove(photoEntity);
                    handleMissingPhoto(photoEntity);
                    Message message = Message.obtain();
                    message.what = MSG_NEXT_PHOTO;
                    handler.sendMessage(message);
                } else {
                    // 还没来得及上传就把任务变为了其它状态
                    final boolean isSubmitting = request.submitState == 1;
                    if (!isSubmitting) {
                        Logger6.log(LOG_TAG, "当前任务已经不处于提交状态了，通知结束" + describeRequest());
                        callback.onSubmitFinished(request.poi);
                        return;
                    }
                    Logger6.log(LOG_TAG, "开始上传图片， 图片id = " + photoEntity.getPicID());
                    final HashMap<String, Object> params = new HashMap<>(16);
                    params.put("file_path", photoEntity.getFilePath());
                    // The upload name is the user id concatenated with the photo id.
                    params.put("file_name", UserInfoManager.getInstance().getUserInfoId() + photoEntity.getPicID());
                    LogicRouter.asynExecute("区域包任务.提交操作.图片OOS上传", params,
                            this::onPhotoUploadResult);
                }
            }
        }
    }

    public final void notifyNoPhotoFound() {
        Logger6.log(LOG_TAG, "notifyNoPhotoFound" + describeRequest());
        callback.onSubmitFailed(request.poi, REASON_NO_PHOTO_FOUND);
        endSubmit(0);
    }

    public final void handleMissingPhoto(RegionPhoto photoEntity) {
        callback.onPhotoRemoved(request.poi, photoEntity);
    }

    public final void handleUploadFailure(RegionPhoto photoEntity) {
        callback.onPhotoFailed(request.poi, photoEntity, retrying);
    }

    public final void handleUploadSuccess(RegionPhoto photoEntity) {
        callback.onPhotoSubmitted(request.poi, photoEntity, retrying);
    }

    public final void notifySubmitFinishWithPhotoLost() {
        Logger6.log(LOG_TAG, "notifySubmitFinishWithPhotoLost" + describeRequest());
        callback.onSubmitFailed(request.poi, REASON_PHOTO_LOST);
        ToastUtils.show("部分图片丢失，请在右侧相册中删除无法解析展示的图片！");
        endSubmit(2);
    }

    public final void notifySubmitFinishWithPhotoUploadFailed() {
        Logger6.log(LOG_TAG, "notifySubmitFinishWithPhotoUploadFailed" + describeRequest());
        callback.onSubmitFailed(request.poi, REASON_UPLOAD_FAILED);
        endSubmit(0);
    }

    public final void finishWithoutSubmit() {
        callback.onSubmitEnd(request.poi);
        endSubmit(3);
    }

    public final void notifyUploadPhotoException() {
        Logger6.log(LOG_TAG, "notifyUploadPhotoException" + describeRequest());
        callback.onSubmitFailed(request.poi, REASON_UPLOAD_EXCEPTION);
        endSubmit(0);
    }

    public final void onAllPhotoUploaded() {
        Logger6.log(LOG_TAG, "onAllPhotoUploaded->照片列表和失败列表都为空了" + describeRequest());
        // Any lost photo ends the submit with state 2, even if every other photo uploaded.
        final boolean hasPhotoLost = request.lostCount > 0;
        if (hasPhotoLost) {
            notifySubmitFinishWithPhotoLost();
        } else {
            // processState 2 makes a later startSubmit skip the upload loop and go straight to
            // checkSubmitting.
            request.processState = 2;
            Message message = Message.obtain();
            message.what = MSG_FINISH;
            handler.sendMessage(message);
        }
    }

    @MainThread
    public final void onPhotoUploadResult(LogicResult result) {
        final ArrayList<RegionPhoto> photoEntities = request.photos;
        if (photoEntities == null || photoEntities.size() == 0) {
            Logger6.log(LOG_TAG, "图片上传完成，但是处理返回结果时出现异常！" + describeRequest());
            notifyUploadPhotoException();
            return;
        }
        // The result belongs to the head of photos, since uploads run one at a time from index 0;
        // an empty list means endSubmit already cleared it.
        final RegionPhoto temp = photoEntities.get(0);
        // 上传成功
        if (result.isSuccess()) {
            temp.setSubmitted(true);
            temp.setOssUrl((String) result.getData());
            // The entity is marked uploaded in memory at once; the database write runs later on
            // the serial dispatcher.
            ThreadDispatcher2.runSerial(() -> updatePhotoRecord(temp));
            request.processedCount++;
            request.successCount++;
            request.photos.remove(temp);
            handleUploadSuccess(temp);
            uploadNextPhoto();
        } else {    // 失败处理
            // Plain failures are queued for the retry pass; any other non-success result aborts
            // the whole submit with REASON_UPLOAD_EXCEPTION.
            if (result.isFailure()) {
                request.processedCount++;
                handleUploadFailure(temp);
                request.photos.remove(temp);
                request.failedPhotos.add(temp);
                uploadNextPhoto();
            } else {
                // 这次请求遇到了未知问题
                Logger6.log(LOG_TAG, "图片上传时遇到未知异常！" + describeRequest());
                notifyUploadPhotoException();
            }
        }
    }

    public final String describeRequest() {
        if (request == null) {
            return "mRequest is null";
        }
        final RegionSinglePoi tempPoi = request.poi;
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
        request.submitState = 3;
        request.resultState = resultState;
        request.failedPhotos.clear();
        if (request.photos != null) {
            request.photos.clear();
        }
        final RegionSinglePoi poi = request.poi;
        if (poi == null) {
            return;
        }
        ThreadDispatcher2.runSerial(() -> onSubmitOver(resultState, poi));
    }

    // 开始提交操作
    @SuppressLint("NewApi")
    @MainThread
    public void startSubmit() {
        Logger6.log(LOG_TAG, "提交的区域包Id" + describeRequest());
        // When called off the main thread, it reposts itself through the handler and returns.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Logger6.log(LOG_TAG, "在非主线程执行了submitTask, 即将自动Post到主线程去执行。");
            Message message = Message.obtain();
            message.what = MSG_SUBMIT;
            handler.sendMessage(message);
            return;
        }
        callback.onRequestLoaded(request);
        // A null list means photos are not loaded yet; SubmitTask loads them and calls startSubmit
        // again.
        if (request.photos == null) {
            Logger6.log(LOG_TAG, "即将从数据库中读取所有照片");
            new SubmitTask().execute(0);
        } else if (request.processState != 2) {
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
                final String poiOrderId = request.poi.getOrderID();
                final RegionPhotoDao dao = RegionDatabase.getInstance().getPhotoDao();
                final ArrayList<RegionPhoto> photoEntities = new ArrayList<>();
                photoEntities.addAll(dao.queryWithSinglePoiOrderID(poiOrderId));
                request.photos = photoEntities;
            } catch (Exception e) {
                e.printStackTrace();
                request.photos = null;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // A failed query leaves photos null and reports REASON_NO_PHOTO_FOUND; an empty result
            // is not null and ends at onAllPhotoUploaded.
            if (request.photos == null) {
                notifyNoPhotoFound();
            } else {
                // An existing totalCount is kept, so a reload does not reset the progress base.
                if (request.totalCount <= 0) {
                    request.totalCount = request.photos.size(); // 总共提交图片个数
                }
                startSubmit();
            }
        }
    }


}
