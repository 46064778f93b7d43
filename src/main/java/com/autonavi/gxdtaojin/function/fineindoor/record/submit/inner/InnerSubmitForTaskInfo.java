/*
 * Runs the submit of one indoor task, keyed by its zhudianId, through a single shared instance
 * that allows one request at a time. submitTask creates the request and loads the task, and
 * prepareResubmit resets the counters and calls uploadPhotos. uploadPhotos skips photos whose file
 * is gone and uploads the rest in parallel. Once every upload has sent a url, the submit either
 * finishes, for task type 2, or uploads the shops in pages of up to 50 per floor, and finishes
 * when every page has replied. Each notify method that ends a submit calls finishRequest, which
 * records the result, schedules the task-status write and clears request so a new submit can
 * start. The upload callbacks read and change the public fields directly.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.inner;

import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorFloorInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorShopInfo;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorTask;

import com.autonavi.gxdtaojin.function.fineindoor.logic.TakePhotoResponse;
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity.TaskSubmitRequest;
import unnamed.Logger6;
import unnamed.ThreadDispatcher2;
import unnamed.ToastUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InnerSubmitForTaskInfo {

    public static final String TAG = "InnerSubmitForTaskInfo";


    /**
     * Result codes passed to SubmitCallback.onSubmitFinished; the notify methods below send 102,
     * 103, 104 and 108.
     */
    public static final int RESULT_PHOTO_LOST = 102;
    public static final int RESULT_PHOTO_UPLOAD_FAILED = 103;
    public static final int RESULT_NO_PHOTO = 104;
    public static final int RESULT_CODE_107 = 107;
    public static final int RESULT_SHOP_FAILED = 108;

    /**
     * The one shared instance; all the fields below belong to the single request in flight.
     */
    public static InnerSubmitForTaskInfo INSTANCE = new InnerSubmitForTaskInfo();
    /**
     * Urls sent by the current photo chain. Its size is compared with the number of photos to
     * upload to detect the last one, and it is cleared on every prepareResubmit.
     */
    public List<String> uploadedImageUrls = new ArrayList<>();
    /**
     * Replies from shop pages, counted in the same way against the number of pages.
     */
    public List<TakePhotoResponse> uploadedShops = new ArrayList<>();
    /**
     * Three threads that run each upload's subscribe, which builds the call and enqueues it.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Loaded in submitTask when a request is created; read for its local type and its task id.
     */
    public FineIndoorTask task;
    public SubmitCallback callback;

    /**
     * Holds the running photo and shop chains so that prepareResubmit and cancelRequest can drop
     * them with clear().
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Null when idle. While it is set, a submit for another zhudianId is refused.
     */
    public TaskSubmitRequest request;
    /**
     * Passed unchanged to the photo callbacks.
     */
    public boolean isResubmit = false;

    public static InnerSubmitForTaskInfo getInstance() {
        return INSTANCE;
    }

    public @interface SubmitFailedReason {
    }

    /**
     * Only resultState 3, which is success, writes status 2 to the task row. Any other result
     * leaves the row as it is.
     */
    private void finishSubmit(int resultState, String id) {
        if (resultState == 3) {
            //提交成功
            FineIndoorDatabase.getInstance()
                .getTaskDao()
                .updateTaskStatus(id,
                    2);

            Logger6.info(TAG, "submitOver " + describeRequest());
        }
    }

    /**
     * The upload of one photo; it runs on the executor and sends the photo's oss url.
     */
    private ObservableSource<String> uploadPhoto(final FineIndoorPhoto inputPhoto) throws Exception {
        return Observable.create(new PhotoUploadSubscriber(this, inputPhoto))
            .subscribeOn(Schedulers.from(executor));
    }

    public static void onPhotosUploadDone() throws Exception {

    }

    /**
     * Runs on an io thread for each url, including the empty url sent for error -5001. Missing
     * photos are not in inputPhotos, so with 6 photos of which 1 is gone, the 5th url triggers the
     * next step.
     */
    private void onPhotoUploadNext(ArrayList<FineIndoorPhoto> inputPhotos, String ossUrl) throws Exception {
        uploadedImageUrls.add(ossUrl);
        if (uploadedImageUrls.size() == inputPhotos.size()) {
            notifyUploadStart();
            Logger6.info(TAG, "is run in main:" + (Looper.myLooper() == Looper.getMainLooper()));
            // 任务类型为 2 时不上传店铺，照片无丢失则直接成功
            if (task.getLocalTaskType() == 2) {
                // missedSize was counted in uploadPhotos. Even with every upload done, a lost
                // photo ends the submit with 102.
                if (request.missedSize > 0) {
                    notifyPhotoLost();
                } else {
                    notifySubmitSuccess();
                }
            } else {
                uploadShops();
            }

        }
    }

    /**
     * Any error signalled by the photo chain ends the whole submit with code 103.
     */
    private void onPhotoUploadError(Throwable throwable) throws Exception {
        Logger6.info(TAG, "uploadimage_throwable:" + throwable.getMessage());
        notifyPhotoUploadFailed();
    }

    /**
     * The submit of one page of up to 50 shops from a single floor, run on the executor.
     */
    private ObservableSource<TakePhotoResponse> uploadShop(final ShopUploadParams params) throws Exception {
        return Observable.create(new ShopUploadSubscriber(this, params))
            .subscribeOn(Schedulers.from(executor));
    }

    public static void onShopsUploadDone() throws Exception {

    }

    /**
     * Counts page replies. For example, 120 shops on one floor make 3 pages, and the 3rd reply
     * calls onAllShopsUploaded.
     */
    private void onShopUploadNext(List<ShopUploadParams> inputParams, TakePhotoResponse result) throws Exception {
        uploadedShops.add(result);
        if (uploadedShops.size() == inputParams.size()) {
            Logger6.info(TAG, "onAllShopUploaded");
            onAllShopsUploaded();
        }
    }

    /**
     * One failing shop page ends the whole submit with code 108.
     */
    private void onShopUploadError(Throwable throwable) throws Exception {
        Logger6.info(TAG, "upload shop throwable:" + throwable.getMessage());
        notifyShopFailed();
    }

    /**
     * Called once all photo urls have arrived, before the shop step.
     */
    public final void notifyUploadStart() {
        callback.onUploadStart(request.zhudianId);
    }

    /**
     * Ends the submit as a failure, with result state 0.
     */
    public final void notifyNoPhotoFound() {
        Logger6.info(TAG, "notifyNoPhotoFound" + describeRequest());
        callback.onSubmitFinished(request.zhudianId, RESULT_NO_PHOTO);
        finishRequest(0);
    }

    /**
     * Reports a photo without ending the submit; uploadPhotos calls it once for each photo whose
     * file is missing.
     */
    public final void notifyPhotoMissing(FineIndoorPhoto photo) {
        callback.onPhotoMissing(request.zhudianId, photo);
    }

    public final void notifyPhotoFailed(FineIndoorPhoto photo) {
        callback.onPhotoFailed(request.zhudianId, photo, isResubmit);
    }

    public final void notifyPhotoUploaded(FineIndoorPhoto photo) {
        callback.onPhotoUploaded(request.zhudianId, photo, isResubmit);
    }

    /**
     * Ends the submit with result state 2. The uploads went through, but at least one photo file
     * was missing.
     */
    public final void notifyPhotoLost() {
        Logger6.info(TAG, "notifySubmitFinishWithPhotoLost" + describeRequest());
        callback.onSubmitFinished(request.zhudianId, RESULT_PHOTO_LOST);
        ToastUtils.show("部分图片丢失，请在右侧相册中删除无法解析展示的图片！");
        // The callback runs before finishRequest, while request is still set and its zhudianId can
        // be read.
        finishRequest(2);
    }

    public final void notifyPhotoUploadFailed() {
        Logger6.info(TAG, "notifySubmitFinishWithPhotoUploadFailed" + describeRequest());
        callback.onSubmitFinished(request.zhudianId, RESULT_PHOTO_UPLOAD_FAILED);
        finishRequest(0);
    }

    public final void notifyShopFailed() {
        Logger6.info(TAG, "notifySubmitShopFailed" + describeRequest());
        callback.onSubmitFinished(request.zhudianId, RESULT_SHOP_FAILED);
        finishRequest(0);
    }

    /**
     * The only path that gives result state 3, so it is the only one that marks the task row as
     * submitted.
     */
    public final void notifySubmitSuccess() {
        Logger6.info(TAG, "notifySubmitSuccess" + describeRequest());
        callback.onSubmitSuccess(request.zhudianId);
        finishRequest(3);
    }

    /**
     * Reached only when the number of page replies equals the number of pages.
     */
    public final void onAllShopsUploaded() {
        Logger6.info(TAG, "onAllShopUploaded " + describeRequest());
        //如果有任何照片没上传上，通知用户
        if (request.missedSize > 0) {
            notifyPhotoLost();
        } else {
            finishIfSubmitting();
        }
    }

    /**
     * Does nothing without a request. It sets state 1 (submitting), drops the earlier chains and
     * counts, and restarts from the photo step. missedSize is not reset here.
     */
    public final void prepareResubmit(String id) {
        if (request != null) {
            request.submitState = 1;
            disposables.clear();
            uploadedImageUrls.clear();
            uploadedShops.clear();
            uploadPhotos();
        }
    }

    public void setCallback(SubmitCallback mCallback) {
        callback = mCallback;
    }

    /**
     * For the same zhudianId as the current request, the submit restarts. For a different one, the
     * call only logs and the callback hears nothing.
     */
    public void submitTask(String zhudianId) {
        Logger6.info(TAG, "sendToSubmitQueue-zhudianId:" + zhudianId + "即将添加到队列");
        if (request != null) {
            if (request.zhudianId.equals(zhudianId)) {
                Logger6.info(TAG, "发现相同的提交任务，置为等待。");
                request.submitState = 0;
                prepareResubmit(zhudianId);
            } else {
                Logger6.info(TAG, "不可以同时启动两个任务");
            }
        } else {
            Logger6.info(TAG, "添加到队列中");
            request = new TaskSubmitRequest(zhudianId);
            // The task is queried only when a new request is created; a restart for the same id
            // keeps the loaded task.
            task = FineIndoorDatabase.getInstance().getTaskDao().queryTaskWithZhudianID(request.zhudianId);
            prepareResubmit(zhudianId);
        }
    }

    /**
     * Expects a live request. It marks state 3 (over), stores the result, empties the lists and
     * clears request, so later callbacks find it null and a new submitTask can begin.
     */
    public final void finishRequest(int resultState) {
        Logger6.info(TAG, "submitOver -> resultState = " + resultState + describeRequest());
        request.submitState = 3;
        request.resultState = resultState;
        request.failedList.clear();

        if (request.detailList != null) {
            request.detailList.clear();
        }
        // The id is captured because request is set to null below, before the serial task runs.
        final String zhudianId = request.zhudianId;

        ThreadDispatcher2.runSerial(() -> finishSubmit(resultState, zhudianId));
        request = null;
    }

    /**
     * Goes on only in state 1. For example, after a cancel or a finish the request is gone or no
     * longer submitting.
     */
    public void uploadPhotos() {
        boolean isSubmitting = request.submitState == 1;
        if (!isSubmitting) {
            Logger6.info(TAG, "当前任务已经不处于提交状态了，通知结束" + describeRequest());
            return;
        }
        // 去除图片不存在的情况
        ArrayList<FineIndoorPhoto> inputPhotos = new ArrayList<>();
        List<FineIndoorPhoto> photos =
            FineIndoorDatabase.getInstance().getPhotoDao().queryWithZhudianID(request.zhudianId);
        // The no-photo case depends on the count query, not on the size of the list above.
        if (FineIndoorDatabase.getInstance().getPhotoDao().queryTotalPicCountWithZhudianID(request.zhudianId) <= 0) {
            notifyNoPhotoFound();
            return;
        }

        // A photo whose file is missing is counted and reported but not uploaded; later it turns
        // the result into photo lost.
        for (FineIndoorPhoto photo : photos) {
            String filePath = photo.getFilePath();
            File file = new File(filePath);
            if (!file.exists()) {
                request.missedSize++;
                notifyPhotoMissing(photo);
            } else {
                inputPhotos.add(photo);
            }
        }
        request.detailList = inputPhotos;
        request.dataSize = inputPhotos.size();

        // Photos exist in the table but every file is missing, so the shop step starts at once.
        if (request.detailList.isEmpty()) {
            // 如果没有照片信息，直接上传分馆和店铺信息
            uploadShops();
            return;
        }
        // flatMap subscribes to every upload at once, so urls arrive in the order the uploads
        // complete, not in photo order.
        Disposable disposable = Observable.fromIterable(inputPhotos)
            .flatMap(photo -> uploadPhoto(photo))
            .subscribeOn(Schedulers.io())
            .doOnComplete(InnerSubmitForTaskInfo::onPhotosUploadDone)
            .observeOn(Schedulers.io())
            .subscribe(ossUrl -> onPhotoUploadNext(inputPhotos, ossUrl), this::onPhotoUploadError);

        disposables.add(disposable);
    }

    /**
     * Builds the pages for every floor first and then submits them all at once. If the floor query
     * returns null, no further step runs.
     */
    public final void uploadShops() {
        List<FineIndoorFloorInfo> floors = FineIndoorDatabase.getInstance().getFloorDao().queryAllFloorWithZhudianID(request.zhudianId);
        if (floors != null) {
            List<ShopUploadParams> commitParams = new ArrayList<>();
            for (FineIndoorFloorInfo floor : floors) {
                List<FineIndoorShopInfo> shops = FineIndoorDatabase.getInstance()
                    .getShopDao().queryAllShopForSubmit(request.zhudianId, floor.getFloorName());
                if (shops != null && !shops.isEmpty()) {
                    // Ceiling division by 50. For example, 120 shops give 2 full pages plus 1 page
                    // for the remaining 20, which makes 3.
                    int mPageCount = shops.size() / 50;
                    mPageCount += (shops.size() % 50) > 0 ? 1 : 0;

                    for (int i = 0; i < mPageCount; ++i) {
                        ShopUploadParams params = new ShopUploadParams();
                        params.zhudianId = request.zhudianId;
                        params.taskId = task.getTaskId();
                        params.floorName = floor.getFloorName();
                        // A full page when 50 more shops remain, or otherwise the tail. For i=2
                        // with 120 shops, 150 > 120, so subList(100, 120).
                        if ((i + 1) * 50 <= shops.size()) {
                            params.fineIndoorShopInfoList = shops.subList(i * 50, (i + 1) * 50);
                        } else {
                            params.fineIndoorShopInfoList = shops.subList(i * 50, shops.size());
                        }
                        commitParams.add(params);
                    }
                }
            }
            // No shops on any floor counts as a successful submit, unless a photo was lost.
            if (commitParams.size() == 0) {
                Logger6.error(TAG, "店铺信息已上传完成 ，上传商厦主体信息");
                if (request.missedSize > 0) {
                    notifyPhotoLost();
                } else {
                    notifySubmitSuccess();
                }
                return;
            }

            // Pages are sent at once through flatMap, and each reply counts toward the total in
            // onShopUploadNext.
            Disposable disposable = Observable.fromIterable(commitParams)
                .flatMap(this::uploadShop)
                .subscribeOn(Schedulers.io())
                .doOnComplete(InnerSubmitForTaskInfo::onShopsUploadDone)
                .observeOn(Schedulers.io())
                .subscribe(result -> onShopUploadNext(commitParams, result), this::onShopUploadError);

            disposables.add(disposable);
        }
    }

    /**
     * Log suffix that also handles a null request or id, so it works after finishRequest.
     */
    public final String describeRequest() {
        if (request == null) {
            return "mRequest is null";
        } else {
            String zhudianId = request.zhudianId;
            if (zhudianId == null) {
                return "zhudianId is null";
            } else {
                return " zhudianId is: " + zhudianId;
            }
        }
    }

    /**
     * Stops the current submit with state 4 without calling the callback or finishRequest, so the
     * task row is not updated.
     */
    public void cancelRequest() {
        Logger6.info(TAG, "cancelRequest");
        if (request != null) {
            request.submitState = 4;
            disposables.clear();
            request = null;
        }
    }

    /**
     * Success is reported only while still in state 1. Otherwise it only logs and leaves the
     * request as it is.
     */
    public final void finishIfSubmitting() {
        boolean isSubmitting = request.submitState == 1;
        if (isSubmitting) {
            notifySubmitSuccess();
        } else {
            Logger6.info(TAG, "执行Finish流程时，发现当前任务已经不是提交中的任务了" + describeRequest());
        }
    }

    /**
     * These methods can be called from background threads, for example from onPhotoUploadNext on
     * an io thread.
     */
    public interface SubmitCallback {
        /**
         * 提交单个任务开始
         */
        void onUploadStart(String zhudianId);

        /**
         * 提交失败结束
         *
         * @param resultState 失败原因
         */
        void onSubmitFinished(String zhudianId, @SubmitFailedReason int resultState);

        /**
         * 提交成功结束
         */
        void onSubmitSuccess(String zhudianId);

        /**
         * Called once for each photo whose file is missing, before any upload starts.
         */
        void onPhotoMissing(String zhudianId, FineIndoorPhoto photo);

        /**
         * 上传图片成功
         */
        void onPhotoUploaded(String zhudianId, FineIndoorPhoto photo, boolean isResubmit);

        /**
         * 上传图片失败
         */
        void onPhotoFailed(String zhudianId, FineIndoorPhoto photo, boolean isResubmit);
    }
}
