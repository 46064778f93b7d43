/*
 * Runs the submission of one SinglePoi record as a chain of asynchronous steps on the main thread.
 * The steps are: load the record's photos from the database, ask the router for a lock-state
 * check, upload the photos one at a time with retry rounds for failures, then send the record's
 * result. All progress lives in the shared CommunityPackSubmitRequest, so a later submitTask call
 * can resume from its progressState. uiHandler messages 0, 1 and 2 re-enter submitTask,
 * uploadNextPhoto and checkAndFinish on the main looper. Every result is reported through
 * Callback, and a successful record has its photo files and photo rows deleted.
 */
package lorvario.task.aoi.pkg.submit.inner;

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
import java.util.List;

import lorvario.taskdb.database.CommunityDatabase;
import lorvario.taskdb.database.entity.Photo;
import lorvario.taskdb.database.entity.SinglePoi;

import unnamed.ImageSizeReader;
import unnamed.Logger6;
import com.prinefen.router.logic.LogicRouter;
import com.prinefen.router.logic.LogicResult;
import unnamed.ThreadDispatcher2;
import lorvario.task.aoi.pkg.submit.model.entity.CommunityPackSubmitRequest;
import lorvario.taskdb.database.dao.PhotoDao;

/**
 * 内部使用的类，完成某一条记录的提交流程
 * 当记录提交成功时，会修改数据库中的状态
 */
public class InnerSubmitForSinglePoi {

    public static final String LOG_TAG = "区域包提交-每条记录";
    /**
     * 单个任务提交失败的原因： 锁状态失效了
     */
    public static final int CODE_CHECK_INVALID = 100;
    /**
     * 单个任务提交失败的原因：锁状态检查失败
     */
    public static final int CODE_CHECK_EXCEPTION = 101;
    /**
     * 单个任务提交失败的原因：图片丢失
     */
    public static final int CODE_PHOTO_LOST = 102;
    /**
     * 单个任务提交失败的原因：图片上传失败
     */
    public static final int CODE_UPLOAD_FAILED = 103;
    /**
     * 单个任务提交失败的原因:本地没有找到图片
     */
    public static final int CODE_NO_PHOTO = 104;
    /**
     * 单个任务提交失败的原因:多上传了照片
     */
    public static final int CODE_PHOTO_SURPLUS = 105;
    /**
     * 单个任务提交失败的原因:请求完成后异常
     */
    public static final int CODE_REQUEST_FINISH_EXCEPTION = 106;
    /**
     * 单个任务提交失败的原因: 上传照片时出现了异常错误
     */
    public static final int CODE_UPLOAD_EXCEPTION = 107;

    /***
     * 单个记录的提交失败
     */
    public static final int RESULT_ERROR = 0;
    /**
     * 单个记录的提交时发现锁状态检测无效
     */
    public static final int RESULT_INVALID = 1;
    /**
     * 单个记录的提交时发现有照片丢失
     */
    public static final int RESULT_PHOTO_LOST = 2;

    public Callback  callback;
    public Handler         uiHandler;
    public CommunityPackSubmitRequest    request;
    /**
     * Becomes true once the first retry round is scheduled in uploadNextPhoto, and is passed to
     * onPhotoUploadFailed and onPhotoDidUpload as isRetrying.
     */
    public boolean         retrying = false;

    /**
     * 构造方法，执行前必须调用
     */
    public InnerSubmitForSinglePoi(@NonNull Callback callback, CommunityPackSubmitRequest request) {
        //重置重试次数
        request.retryTimes = 0;
        this.request = request;
        // The handler is bound to the main looper, so queued steps run on the main thread even
        // when the object is built on another thread.
        this.uiHandler = createHandler();
        this.callback = callback;
        if (callback == null) {
            throw new IllegalArgumentException("回调不能为null");
        }
    }

    /**
     * 收到了检测的响应
     */
    private void onCheckResponse(LogicResult response) {
        // Only a response code of 4 counts as a passed check. Progress is set to
        // PROGRESS_CHECK_DONE before uploading starts, so a later submitTask skips the check and
        // resumes uploads.
        if (response.code == 4) {
            request.progressState = CommunityPackSubmitRequest.PROGRESS_CHECK_DONE;
            notifySubmitStart();
            uploadNextPhoto();
        } else {
            // Any other code ends the record as RESULT_INVALID.
            notifyCheckInvalid();
        }
    }

    /**
     * Static so it can be queued on the serial dispatcher without touching instance state;
     * onUploadResponse runs it off the main thread.
     */
    public static void updatePhotoRecord(Photo photo){
        //更新数据库中这条照片的记录
        CommunityDatabase.getInstance().getPhotoDao().update(photo);
    }

    /**
     * 清理数据
     */
    private void cleanupPoi(int reason,SinglePoi poi){
        //所有照片提交完成
        if (reason != CommunityPackSubmitRequest.RESULT_SUCCESS) return;
        // canNotApproach must be read from the old status before it is overwritten with 5; for
        // example, old status 2 gives true and any other status gives false.
        poi.setCanNotApproach(poi.getStatus() == 2);
        poi.setStatus(5);
        CommunityDatabase.getInstance()
                .getSinglePoiDao()
                .updateSinglePoi(poi);
        Logger6.log(LOG_TAG, "开始删除当前SinglePoi->" + poi.getName() + " 的图片" + getLogSuffix());
        PhotoDao dao = CommunityDatabase.getInstance().getPhotoDao();
        //获取这个单一任务的图片
        List<Photo> photos = dao.queryWithSinglePoiOrderID(poi.getOrderId());
        // The finally block removes each database row even if building the File or deleting it
        // throws; File.delete just returns false when the file is already gone.
        for (Photo photo : photos) {
            try {
                //删除图片
                File file = new File(photo.getFilePath());
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
                Logger6.log(LOG_TAG, "删除图片文件时异常！" + getLogSuffix());
            } finally {
                //从数据库中删除图片的记录
                dao.delete(photo);
            }
        }
    }

    /**
     * 通知照片多上传了
     */
    public final void notifyPhotoSurplus() {
        Logger6.log(LOG_TAG, "notifySubmitFinishWithPhotoSurplus" + getLogSuffix());
        callback.onSinglePoiDidSubmitFailed(request.singlePoi, CODE_PHOTO_SURPLUS);
        // Each failure notifier follows the same pattern: log, report the CODE_ reason to the
        // callback, then end the record with an error result.
        finishWithResult(RESULT_ERROR);
    }

    /***
     * 通知照片上传失败
     */
    public final void notifyPhotoUploadFailed() {
        Logger6.log(LOG_TAG, "notifySubmitFinishWithPhotoUploadFailed" + getLogSuffix());
        callback.onSinglePoiDidSubmitFailed(request.singlePoi, CODE_UPLOAD_FAILED);
        finishWithResult(RESULT_ERROR);
    }

    /***
     * 通知记录提交成功
     */
    public final void notifySubmitSuccess() {
        callback.onSinglePoiDidSubmitSuccess(request.singlePoi);
        // RESULT_SUCCESS is the value that lets cleanupPoi mark the record and delete its photos.
        finishWithResult(CommunityPackSubmitRequest.RESULT_SUCCESS);
    }

    /**
     * 通知上传照片时异常
     */
    public final void notifyUploadPhotoException() {
        Logger6.log(LOG_TAG, "notifyUploadPhotoException" + getLogSuffix());
        callback.onSinglePoiDidSubmitFailed(request.singlePoi, CODE_UPLOAD_EXCEPTION);
        finishWithResult(RESULT_ERROR);
    }

    /**
     * 所有照片都已经被上传了
     */
    public final void onAllPhotoUploaded() {
        Logger6.log(LOG_TAG, "onAllPhotoUploaded->照片列表和失败列表都为空了" + getLogSuffix());
        // Any photo whose file vanished before it was submitted fails the whole record, even if
        // every other photo uploaded.
        if (request.missedSize > 0) {
            notifySubmitFinishWithPhotoLost();
        } else {
            request.progressState = CommunityPackSubmitRequest.PROGRESS_IMAGE_DONE;
            // Finishing goes through message 2, so checkAndFinish runs as a fresh main-thread
            // step.
            Message message = Message.obtain();
            message.what = 2;
            uiHandler.sendMessage(message);
        }
    }

    /**
     * 提交POI返回结果
     */
    public final void onRequestFinish(@NonNull LogicResult response) {
        // Anything that is not success, including an explicit failure, is reported as
        // CODE_REQUEST_FINISH_EXCEPTION.
        if (response.isSuccess()) {
            notifySubmitSuccess();
        } else {
            notifyRequestFinishException();
        }
    }

    /**
     * 完成了一张图片的上传
     */
    @MainThread
    public final void onUploadResponse(LogicResult response) {
        // Without a head photo there is no way to know which upload this response belongs to, so
        // the record is aborted.
        if (request.detailList == null || request.detailList.size() == 0) {
            Logger6.log(LOG_TAG, "图片上传完成，但是处理返回结果时出现异常！" + getLogSuffix());
            notifyUploadPhotoException();
            return;
        }
        // uploadNextPhoto always sends detailList.get(0), so the head of the list is the photo
        // this response answers.
        Photo myPhoto = request.detailList.get(0);
        if (response.isSuccess()) {
            myPhoto.setSubmitted(true);
            //更新数据库中这条照片的记录
            ThreadDispatcher2.runSerial(() -> updatePhotoRecord(myPhoto));

            // progress counts photos handled in the current round and is compared with dataSize;
            // successSize counts photos uploaded in total.
            request.progress++;
            request.successSize++;
            //同步状态
            request.detailList.remove(myPhoto);
            notifyPhotoSuccess(myPhoto);
            //继续上传下一张
            uploadNextPhoto();
        } else if (response.isFailure()) {
            // A failed photo still advances progress, but it moves to failedList so the next retry
            // round picks it up.
            request.progress++;
            //同步状态
            notifyPhotoFailed(myPhoto);
            request.detailList.remove(myPhoto);
            request.failedList.add(myPhoto);
            //继续上传下一张
            uploadNextPhoto();
        }else {
            // A response that is neither success nor failure aborts the record instead of
            // retrying.
            Logger6.log(LOG_TAG, "图片上传时遇到未知异常！" + getLogSuffix());
            notifyUploadPhotoException();
        }
    }

    /**
     * 记录下本次提交POI的日志，方便查
     */
    public final String getLogSuffix() {
        if (request == null) {
            return "mRequest is null";
        }
        SinglePoi tempPoi = request.singlePoi;
        if (tempPoi == null) {
            return "tempPoi is null";
        }
        // A null pkgOrderId is concatenated as the text "null" inside the suffix.
        String pkgOrderId = ", pkgOrderId = " + tempPoi.getPkgOrderId();
        if (pkgOrderId == null) {
            return " pkgOrderId is null ";
        }
        return pkgOrderId;
    }

    /**
     * 结束当前的POI记录的提交流程
     */
    public final void finishWithResult(int resultState) {
        Logger6.log(LOG_TAG, "submitOver -> resultState = " + resultState + getLogSuffix());
        //设置请求的状态
        request.submitState = CommunityPackSubmitRequest.SUBMIT_STATE_OVER;
        request.resultState = resultState;
        //清空失败的照片列表
        request.failedList.clear();
        //清空照片列表
        if (request.detailList != null)
            request.detailList.clear();
        SinglePoi poi = request.singlePoi;
        // With no poi, neither cleanup nor onFinish runs.
        if (poi == null) {
            return;
        }
        //数据更新
        ThreadDispatcher2.runSerial(() -> cleanupPoi(resultState,poi));
        Logger6.log(LOG_TAG, "submitOver " + getLogSuffix());
        //通知外界
        callback.onFinish(poi);
    }

    /**
     * 开始进行拍照上传，这个方法会被递归调用
     */
    @SuppressLint("NewApi")
    @MainThread
    public void submitTask() {
        Logger6.log(LOG_TAG, "提交的区域包Id" + getLogSuffix());
        // A call made off the main thread is re-posted as message 0 and repeated on the main
        // looper.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            Message message = Message.obtain();
            message.what = 0;
            uiHandler.sendMessage(message);
            return;
        }
        // This fires on each entry, including the second call made after LoadPhotosTask fills
        // detailList.
        callback.onWillSubmitTask(request);
        // A null detailList means the photos are not loaded yet; LoadPhotosTask loads them in the
        // background and calls submitTask again.
        if (request.detailList == null) {
            LoadPhotosTask loadPhotosTask = new LoadPhotosTask();
            loadPhotosTask.execute(0);
            return;
        }
        // Resumes from the saved stage: PROGRESS_INIT runs the check, PROGRESS_CHECK_DONE
        // continues uploading, and any other stage goes straight to the result request.
        if (request.progressState == CommunityPackSubmitRequest.PROGRESS_INIT) {
            startCheck();
        } else if (request.progressState == CommunityPackSubmitRequest.PROGRESS_CHECK_DONE) {
            uploadNextPhoto();
        } else {
            checkAndFinish();
        }
    }

    public final void submitPoiResult() {
        SinglePoi singlePoi = request.singlePoi;
        //构造参数
        HashMap<String, Object> params = new HashMap<>();
        params.put("product_type", "yard");
        params.put("order_id", singlePoi.getOrderId());
        boolean tempFlag = singlePoi.isCanNotFound();
        int status = singlePoi.getStatus();
        int eventStatus;
        // If canNotFound is set and status is not 4, nothing is sent. The record then ends as
        // failed with CODE_REQUEST_FINISH_EXCEPTION.
        if (tempFlag) {
            if (status != 4) {
                notifyRequestFinishException();
                return;
            }
            eventStatus = 4;
        } else {
            // Without canNotFound, status 2 maps to event 2 and every other status maps to 0; for
            // example, status 4 sends 0.
            if (status == 2) {
                eventStatus = 2;
            } else {
                eventStatus = 0;
            }
        }
        params.put("event_status", eventStatus);
        params.put("remark", singlePoi.getComment());
        // shoot_mark_code is sent only for task origins 2 and 3.
        if (singlePoi.getTaskOrigin() == 3 || singlePoi.getTaskOrigin() == 2) {
            params.put("shoot_mark_code", singlePoi.getShootMarkCode());
        }
        LogicRouter.asynExecute(
                "区域包任务.提交操作.区域包或院内点任务提交", params,
                this::onRequestFinish);
    }

    /**
     * 开始进行该POI的锁状态检查
     */
    @MainThread
    public final void startCheck() {
        Logger6.log(LOG_TAG, "开始检测 " + getLogSuffix());
        // A record whose submission was already ended just reports onFinish, without any failure
        // code.
        boolean poiState = request.submitState == CommunityPackSubmitRequest.SUBMIT_STATE_SUBMITTING;
        if (!poiState) {
            Logger6.log(LOG_TAG, "当前采集点不在提交中，通知结束！" + getLogSuffix());
            callback.onFinish(request.singlePoi);
            return;
        }
        requestCheck(request.singlePoi);
    }

    public final Handler createHandler() {
        // The what codes are 0 for submitTask, 1 for uploadNextPhoto and 2 for checkAndFinish, and
        // others are ignored. Queuing makes each step start from a fresh main-thread call instead
        // of nesting inside the previous one.
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0: {
                        submitTask();
                    }
                    break;
                    case 1: {
                        uploadNextPhoto();
                    }
                    break;
                    case 2: {
                        checkAndFinish();
                    }
                    break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 照片处理完后，若仍在提交中则提交该POI的结果
     */
    public final void checkAndFinish() {
        // Reached after all photos are handled, or directly from submitTask when the stage is past
        // PROGRESS_CHECK_DONE.
        boolean poiState = request.submitState == CommunityPackSubmitRequest.SUBMIT_STATE_SUBMITTING;
        if (poiState) {
            submitPoiResult();
        } else {
            Logger6.log(LOG_TAG, "执行Finish流程时，发现当前任务已经不是提交中的任务了" + getLogSuffix());
            callback.onFinish(request.singlePoi);
        }
    }

    /**
     * 检测锁状态
     */
    public final void requestCheck(SinglePoi singlePoi) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("taskID", singlePoi.getOrderId());
        // The catch covers only exceptions thrown while dispatching the request; a bad response
        // arrives in onCheckResponse instead.
        try {
            LogicRouter.asynExecute(
                    "区域任务.区域包.作业.网络请求.区域点检测", params,
                    this::onCheckResponse);
        } catch (Exception e) {
            notifyCheckException();
        }
    }

    /**
     * 提交下一张照片
     */
    @MainThread
    public final void uploadNextPhoto() {
        SinglePoi singlePoi = request.singlePoi;
        //是否所有的照片都已经处理完了
        if (request.detailList.size() == 0 && request.failedList.size() == 0) {
            onAllPhotoUploaded();
            return;
        }
        //是否所有的图片都处理过了，但是还有部分图片上传失败了
        if (request.progress == request.dataSize) {
            Logger6.log(LOG_TAG, "即将重试之前提交失败的照片 " + getLogSuffix());
            request.progress = request.dataSize - request.failedList.size();
            request.detailList.clear();
            request.detailList.addAll(request.failedList);
            request.failedList.clear();
            // Each round uses one retry. Once retryTimes reaches MAX_RETRY_TIMES, the record fails
            // with CODE_UPLOAD_FAILED.
            if (request.retryTimes < CommunityPackSubmitRequest.MAX_RETRY_TIMES) {
                this.retrying = true;
                request.retryTimes++;
                Message message = Message.obtain();
                message.what = 1;
                uiHandler.sendMessage(message);
            } else {
                notifyPhotoUploadFailed();
            }
            return;
        }
        Photo photo = request.detailList.get(0);
        String path = photo.getFilePath();
        File file = new File(path);
        // A missing file is skipped without an upload. It counts toward missedSize only if it was
        // not yet submitted, so a file deleted after a successful upload does not fail the record.
        if (!file.exists()) {
            if (!photo.isSubmitted()) {
                request.missedSize++;
            }
            request.progress++;
            request.detailList.remove(photo);
            notifyPhotoNotFound(photo);
            Message message = Message.obtain();
            message.what = 1;
            uiHandler.sendMessage(message);
            return;
        }
        // The state is checked only after the file check, so a missing photo can still be skipped
        // after the record was ended.
        boolean poiState = request.submitState == CommunityPackSubmitRequest.SUBMIT_STATE_SUBMITTING;
        if (!poiState) {
            Logger6.log(LOG_TAG, "当前任务已经不处于提交状态了，通知结束" + getLogSuffix());
            callback.onFinish(request.singlePoi);
            return;
        }
        HashMap<String, Object> params = new HashMap<>(16);
        // Index 0 is used as the width and index 1 as the height.
        int[] imageSize = ImageSizeReader.getImageSize(path);
        params.put("order_id", singlePoi.getOrderId());
        params.put("file_path", path);
        params.put("pic_id", photo.getPicId());
        params.put("number", photo.getNumber());
        // valid is 0 when photoStatus is 1 and 1 otherwise.
        params.put("valid", photo.getPhotoStatus() == 1 ? 0 : 1);
        params.put("lng", photo.getLng());
        params.put("lat", photo.getLat());
        params.put("accuracy", photo.getAccuracy());
        params.put("mode", photo.getLocationMode());
        params.put("rotate", photo.getRotation());
        params.put("width", imageSize[0]);
        params.put("height", imageSize[1]);
        params.put("shoot_auto", photo.getCaptureMode());
        params.put("shoot_time", photo.getTimestamp());
        params.put("shoot_orient", photo.getOrientation());
        //照片的自动拍摄间隔
        params.put("shoot_interval", photo.getAutoCaptureInterval());
        LogicRouter.asynExecute(
                "区域包任务.提交操作.图片上传", params,
                this::onUploadResponse);
    }

    public final void notifyCheckException() {
        Logger6.log(LOG_TAG, "notifyCheckException" + getLogSuffix());
        callback.onSinglePoiDidSubmitFailed(request.singlePoi, CODE_CHECK_EXCEPTION);
        finishWithResult(RESULT_ERROR);
    }

    public final void notifyNoPhotoFound() {
        Logger6.log(LOG_TAG, "notifyNoPhotoFound" + getLogSuffix());
        callback.onSinglePoiDidSubmitFailed(request.singlePoi, CODE_NO_PHOTO);
        finishWithResult(RESULT_ERROR);
    }

    /**
     * Per-photo notifiers only inform the callback; they never end the record.
     */
    public final void notifyPhotoNotFound(Photo photo) {
        callback.onPhotoLost(request.singlePoi, photo);
    }

    public final void notifyPhotoFailed(Photo photo) {
        callback.onPhotoUploadFailed(request.singlePoi, photo,retrying);
    }

    public final void notifyPhotoSuccess(Photo photo) {
        callback.onPhotoDidUpload(request.singlePoi, photo,retrying);
    }

    public final void notifyRequestFinishException() {
        Logger6.log(LOG_TAG, "notifyRequestFinishException" + getLogSuffix());
        callback.onSinglePoiDidSubmitFailed(request.singlePoi, CODE_REQUEST_FINISH_EXCEPTION);
        finishWithResult(RESULT_ERROR);
    }
    /**
     * An invalid lock triggers two callbacks, the check result first and then the failure code,
     * before ending with RESULT_INVALID.
     */
    public final void notifyCheckInvalid() {
        Logger6.log(LOG_TAG, "notifySinglePoiCheckInvalid" + getLogSuffix());
        callback.onSinglePoiDidCheckInvalid(request.singlePoi);
        callback.onSinglePoiDidSubmitFailed(request.singlePoi, CODE_CHECK_INVALID);
        finishWithResult(RESULT_INVALID);
    }

    public final void notifySubmitStart() {
        callback.onSinglePoiDidCheckValid(request.singlePoi);
    }

    /**
     * Ends with RESULT_PHOTO_LOST, so cleanupPoi keeps the record and its remaining photos.
     */
    public final void notifySubmitFinishWithPhotoLost() {
        Logger6.log(LOG_TAG, "notifySubmitFinishWithPhotoLost" + getLogSuffix());
        callback.onSinglePoiDidSubmitFailed(request.singlePoi, CODE_PHOTO_LOST);
        finishWithResult(RESULT_PHOTO_LOST);
    }



    /**
     * Inner class so it can fill the enclosing request.detailList on a background thread;
     * onPostExecute then runs on the main thread.
     */
    @SuppressLint({"StaticFieldLeak", "NewApi"})
    public class LoadPhotosTask extends AsyncTask<Integer, Integer, Boolean> {
        @Override
        public Boolean doInBackground(Integer... integers) {
            try {
                String orderId = request.singlePoi.getOrderId();
                PhotoDao dao = CommunityDatabase.getInstance().getPhotoDao();
                ArrayList<Photo> photos = new ArrayList<>();
                // The query result is copied into a new ArrayList because later steps remove and
                // add elements.
                List<Photo> list = dao.querySurplusWithSinglePoiOrderID(orderId);
                photos.addAll(list);
                request.detailList = photos;
            } catch (Exception e) {
                e.printStackTrace();
                // A query error leaves detailList null, which onPostExecute reports as
                // CODE_NO_PHOTO.
                request.detailList = null;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (request.detailList == null) {
                notifyNoPhotoFound();
            } else {
                // dataSize is set only when it is not yet positive, so reloading during a resume
                // keeps the original total that progress is compared with.
                if (request.dataSize <= 0) {
                    request.dataSize = request.detailList.size();
                }
                // detailList is now non-null, so this second call proceeds to the stage dispatch.
                submitTask();
            }
        }
    }
    /**
     * Has no members and only marks parameters that carry one of the CODE_ values.
     */
    public @interface SubmitFailedReason {

    }
    /**
     * Implemented by the owner of the submission. In this class, finishWithResult, or a state
     * check that finds the record no longer submitting, invokes onFinish after any failure or
     * success report.
     */
    public interface Callback {
        /**
         * 打包提交出现错误，请重置状态
         */
        void onNetworkChangeToMobile();

        /**
         * 单条记录提交成功的回调
         */
        void onSinglePoiDidSubmitSuccess(SinglePoi poi);

        void onSinglePoiDidSubmitFailed(SinglePoi singlePoi, @SubmitFailedReason int reason);

        void onSinglePoiDidCheckInvalid(SinglePoi poi);

        /**
         * isRetrying is true when the photo failed during a retry round or after one.
         */
        void onPhotoUploadFailed(SinglePoi poi, Photo photo, boolean isRetrying);

        void onPhotoLost(SinglePoi poi, Photo photo);

        void onPhotoDidUpload(SinglePoi poi, Photo photo, boolean isRetrying);

        void onFinish(SinglePoi poi);

        void onSinglePoiDidCheckValid(SinglePoi poi);

        void onWillSubmitTask(CommunityPackSubmitRequest request);

        void onAllPhotoDidUpload(SinglePoi poi);
    }
}
