/*
 * Uploads every photo the local store returns for one road task, then IMU data when the server
 * config allows it, then sends a finish request and deletes the task's local data. run sets up the
 * three callback fields and then calls startSubmit, which queries the photos on a concurrent
 * thread and hands them to a ConcurrencyHadoop. The Hadoop runs photoSubmitter for each photo and
 * passes all results to firstRoundCallback, which retries only the failures once through
 * secondRoundCallback. Each later stage chains through an asynchronous router callback:
 * uploadToOss, finishTask, onFinishRequestResult, deleteLocalData and onLocalDataDeleted.
 * isStopped is checked between stages so a stop request ends the chain.
 */
package com.autonavi.gxdtaojin.function.roadpack.common_submit.submit;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.autonavi.collection.imu.upload.ImuUploadManager;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.hadoop.ConcurrencyHadoop;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.hadoop.Hadoop;
import com.prinefen.router.logic.annotation.Logic;
import com.taobao.tao.log.TLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import unnamed.BusinessTrackLogger;
import unnamed.ConfigDataManager;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;
import unnamed.ThreadDispatcher2;
import unnamed.Logger6;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import unnamed.UploadListener;
import com.prinefen.router.logic.BaseAsynLogic;

/**
 * 道路提交逻辑：
 * <p>
 * 1. 并发上传所有照片，第一次失败的照片再重试一次
 * <p>
 * 2. 上传 IMU 数据到阿里云 OSS（服务端配置允许时）
 * 3. 通知服务端完成道路提交，然后删除本地数据
 */
@Logic("道路.开始提交一个道路")
public class RoadSubmitLogic extends BaseAsynLogic {
    /**
     * Passed unchanged to every photoListener notification; it is set only by setParams.
     */
    public PoiRoadTaskInfo roadTaskInfo;

    /**
     * Optional, and every use checks it for null first.
     */
    public UploadListener photoListener;
    public final PoiRoadDetailManager localDataStore = PoiRoadDetailManager.getInstance();
    /**
     * Null until initCallbacks runs. Each ConcurrencyHadoop is built with the current field
     * values, so initCallbacks must come before startSubmit.
     */
    public Hadoop.Action<PoiRoadDetailInfo, SubmitResult> photoSubmitter;
    public Hadoop.Callback<SubmitResult> firstRoundCallback;
    public Hadoop.Callback<SubmitResult> secondRoundCallback;
    /**
     * Cap on parallel uploads, used for both the first round and the retry round.
     */
    public int concurrency = 4;

    // 计算时间点的变量
    public long startTime = 0;
    public long endTime = 0;
    /**
     * Set from the first-round photo list and used only in the timing log of onLocalDataDeleted.
     */
    public int photoCount = 0;

    /**
     * Holds the pic ids whose upload has already failed once, so a second failure of the same
     * photo reaches the listener with repeat set to true. startSubmit clears it.
     */
    public HashSet<String> uploadedPicIds = new HashSet<>();

    public String userId;
    public String taskId;

    /**
     * 检查任务是否已被停止。如果已停止且尚未标记结果，则标记结果；已停止时返回true。
     */
    public final boolean isStopped() {

        // isShouldStopped and mIsMarked come from BaseAsynLogic.
        if (isShouldStopped()) {

            // Marks the cancel result (5, 109) only if no result was marked yet, so a stop does
            // not overwrite an earlier result. The method still returns true in both cases.
            if (true != mIsMarked) {
                logMessage("取消了提交");
                markResult(5, 109);

            } else {

                logMessage("已经调用过markResult了");
            }

            return true;
        }
        return false;
    }

    /*=======================任务流程参数相关初始===========================*/

    /**
     * 第二次上传回调（仅在有失败时）
     */
    public final void initSecondRoundCallback() {

        this.secondRoundCallback = list ->
                this.handleSecondRoundResults(list);
    }

    /**
     * 初始化第一次上传回调
     */
    public final void initFirstRoundCallback() {

        this.firstRoundCallback = list ->
                this.handleFirstRoundResults(list);
    }

    /**
     * 初始化单张照片上传处理器
     */
    public final void initPhotoSubmitter() {

        this.photoSubmitter = (photo, callback) ->
                this.uploadSinglePhoto(photo, callback);
    }

    /**
     * 初始化所有回调
     */
    public final void initCallbacks() {

        this.initPhotoSubmitter();
        this.initFirstRoundCallback();
        this.initSecondRoundCallback();
    }


    /**
     * 处理第二次上传结果
     */
    private void handleSecondRoundResults(List<? extends SubmitResult> list) {

        if (this.isStopped()) { return; }


        ArrayList<SubmitResult> secondFailures = new ArrayList<>();

        for (SubmitResult r : list) {

            if (true != r.result) {

                secondFailures.add(r);
            }
        }

        // Any failure here is final. For example, 10 photos with 3 failing in round one and 1
        // failing again give n2 = 1, result code 103, and no OSS or finish step.
        int n2 = secondFailures.size();

        if (n2 > 0) {

            this.logMessage("第二次上传，失败的照片有 " + n2 + " 张");

            for (SubmitResult result : secondFailures) {

                this.logMessage("第二次上传，失败的照片picID:[" + result.photo.mPicTrueId + "]" + result.photo.mPicTrueId);
            }

            this.markResult(5,103);
        } else {

            this.logMessage("第二次提交时，所有照片都提交成功，准备发起 finish 请求");

            // Reached only when all retried photos succeed, so the task moves on just as it does
            // when round one has no failures.
            this.uploadToOss();
        }
    }

    /**
     * 处理第一次上传结果
     */
    private void handleFirstRoundResults(List<? extends SubmitResult> list) {


        // 保存上传成功的照片状态
        this.collectSuccessPhotos(list);
        // Comes after the save so that photos which did upload are recorded even if the task was
        // stopped meanwhile.
        if (this.isStopped()) { return; }


        ArrayList<SubmitResult> firstFailure = new ArrayList<>();

        for (SubmitResult res : list) {

            if (true != res.result) {

                firstFailure.add(res);
            }
        }

        int n = firstFailure.size();

        this.logMessage("第一次上传，失败的照片有 " + n + "张");

        if (n > 0) {

            ArrayList<PoiRoadDetailInfo> badPhotos = new ArrayList<>(n);

            for (SubmitResult result : firstFailure) {

                this.logMessage("第一次上传，失败的照片picID:[" + result.photo.mPicTrueId + "]");
                badPhotos.add(result.photo);
            }

            // Only the failed photos are resubmitted, with the same submitter and the second-round
            // callback. For example, 10 photos with 3 failures start a new Hadoop over those 3.
            ConcurrencyHadoop<PoiRoadDetailInfo, SubmitResult> hadoop = new ConcurrencyHadoop<>(badPhotos, this.photoSubmitter, this.secondRoundCallback);
            hadoop.setMaxConcurrent(this.concurrency);
            hadoop.start();


        } else {

            // No failures in round one, so there is no retry round.
            this.uploadToOss();
        }
    }

    /*========================单照片上传相关逻辑==========================*/

    /**
     * 将照片信息保存到本地数据库
     *
     * @param photo 要保存的照片信息
     */
    private void savePhoto(PoiRoadDetailInfo photo) {

        // Called through ThreadDispatcher2.runSerial from onPhotoUploaded, so it runs in the same
        // serial queue as the batch update in collectSuccessPhotos.
        localDataStore.updateOnePhoto(photo);
    }

    /**
     * 处理单张照片网络上传完成后的处理
     */
    private void onPhotoUploaded(PoiRoadDetailInfo photo, Hadoop.Notifier uploadCallback, LogicResult result) {

        // When stopped, this still sends a failed result for the photo rather than dropping it.
        if (this.isStopped()) {

            final SubmitResult errorBean = new SubmitResult(false, photo);
            uploadCallback.onResult(errorBean);
            return;
        }

        if (result.isSuccess()) {

            // The flag is set on the in-memory object before the serial save, so the saved row
            // carries it.
            photo.mIsSubmitted = 1;
            ThreadDispatcher2.runSerial(() -> savePhoto(photo));

            if (null != this.photoListener) {

                this.photoListener.onPhotoUploaded(roadTaskInfo, photo, false);
            }

        } else {

            if (null != this.photoListener) {

                boolean repeat;

                // A photo's first failure records its id and reports repeat = false. A failure
                // during the retry round finds the id and reports repeat = true. Ids are tracked
                // only when a listener is present.
                if (this.uploadedPicIds.contains(photo.mPicTrueId)) {

                    repeat = true;

                } else {

                    this.uploadedPicIds.add(photo.mPicTrueId);

                    repeat = false;
                }

                this.photoListener.onPhotoUploadFailed(roadTaskInfo, photo, repeat);
            }
        }

        logMessage("照片[" + photo.mPicTrueId + "]更新进度，照片上传结果:->" + result.isSuccess());

        // The result sent back wraps the same photo object, which the round callbacks use to
        // collect successes or retry candidates.
        final SubmitResult resultBean = new SubmitResult(result.isSuccess(), photo);
        uploadCallback.onResult(resultBean);
    }

    /**
     * 上传单张照片
     */
    private void uploadSinglePhoto(PoiRoadDetailInfo photo, Hadoop.Notifier uploadCallback) {

        // A null photo counts as a success, so it never enters the retry round.
        if (photo == null) {

            uploadCallback.onResult(new SubmitResult(true, null));
            return;
        }

        if (this.isStopped()) {

            final SubmitResult errorBean = new SubmitResult(false, photo);
            uploadCallback.onResult(errorBean);
            return;
        }

        Map<String, Object> uploadMap = new HashMap<>(2);
        uploadMap.put("photo", photo);


        this.logMessage("道路.单条.提交.网络请求.上传一张照片+" + photo.mPicTrueId + ":checkStop->" + this.isStopped());

        BusinessTrackLogger.logRoadImageUploadStart(this.taskId,photo.mPicTrueId);

        // The upload runs asynchronously, and its result comes back through onPhotoUploaded with
        // this photo and this Hadoop notifier.
        LogicRouter.asynExecute("道路.单条.提交.网络请求.上传一张照片", uploadMap, (result) -> this.onPhotoUploaded(photo, uploadCallback, result));
    }

    /**
     * 上传照片的主逻辑
     */
    private void uploadAllPhotos() {

        if (this.isStopped()) { return; }

        List<PoiRoadDetailInfo> photosToUpload = localDataStore.querySurplusPhotosWithTaskId(taskId);

        // Counts only the photos of the first round, not the retries.
        this.photoCount = photosToUpload.size();

        this.logMessage("这次需要提交的照片数量为：" + photosToUpload.size());

        ConcurrencyHadoop<PoiRoadDetailInfo, SubmitResult> hadoop = new ConcurrencyHadoop<>(photosToUpload, this.photoSubmitter, this.firstRoundCallback);
        hadoop.setMaxConcurrent(this.concurrency);
        hadoop.start();
    }


    /*=========================所有照片上传完成后逻辑=====================*/


    /**
     * 上传 IMU 数据到阿里云oss，无论成功与否随后发起“完成”请求
     * 服务端配置不上传时直接发起“完成”请求
     */
    public final void uploadToOss() {

        // With OSS upload disabled, the finish request is sent right away.
        if (false == ConfigDataManager.ossUploadEnabled) {

            Logger6.log("ossUpload", "服务端配置不上传哦");
            this.finishTask();
            return;
        }

        // The OSS config is fetched synchronously. For example, bucket "b", directory "d", userId
        // "u1" and taskId "t9" give imuPath "b/d/u1/t9".
        Map<String, Object> config = (Map<String, Object>) LogicRouter.syncExecute("oss.获取oss配置", null).data;
        String imuPath = (String) config.get("bucket") + "/" + (String) config.get("directory") + "/" + this.userId + "/" + this.taskId;

        Map<String, Object> params = new HashMap<>();
        params.put("taskId", this.taskId);
        params.put("imuPath", imuPath);

        // Both outcomes lead to the same next step, so the IMU upload result never blocks the
        // finish request.
        ImuUploadManager.Companion.getInstance().uploadTask(
                CPApplication.getmContext(),
                userId,
                taskId,
                (String path) -> this.onOssUploadSuccess(params, path), (ClientException e, ServiceException e2) -> this.onOssUploadFailure(params, e, e2));
    }

    /**
     *
     * 网络通知Server更新Imu信息
     *
     *
     * */
    private Unit onOssUploadSuccess(Map<String, Object> params, String result) {

        Logger6.log("ossUpload", "上传成功哦");
        // The finish request is sent before the IMU notice, and both go out asynchronously. The
        // method returns Unit because the callback is a Kotlin function type.
        this.finishTask();
        LogicRouter.asynExecute("IMU.通知Server IMU 上传完毕", params);
        return Unit.INSTANCE;
    }

    /**
     * 上传阿里云oss失败的回调处理
     */
    private Unit onOssUploadFailure(Map<String, Object> params, ClientException clientException, ServiceException serviceException) {

        Logger6.log("ossUpload", "上传失败哦");
        // A failed IMU upload still notifies the server with the same params as the success path.
        this.finishTask();
        LogicRouter.asynExecute("IMU.通知Server IMU 上传完毕", params);

        return Unit.INSTANCE;
    }

    /*==========================添加的回调监听==============================*/

    /**
     * 删除本地数据完成后的回调
     */
    private void onLocalDataDeleted(LogicResult result) {

        this.endTime = System.currentTimeMillis();

        // Elapsed milliseconds measured from startSubmit to the end of the local delete.
        logMessage("taskId" + this.taskId + "此次上传" + photoCount + "张图片,花费的时间为：" + (endTime - startTime));

        if (result.isSuccess()) {

            logMessage(this.taskId + " 数据库和文件删除成功");
            this.markResult(4, "删除本地文件成功");
        } else {

            // The finish request already succeeded, so a failed delete marks result 5 with code
            // 108.
            this.markResult(5, 108);
        }
    }

    /**
     * finish通知Server回调
     */
    private void onFinishRequestResult(LogicResult result) {

        if (result.isFailure()) {

            logMessage(this.taskId + "发起了finish请求时失败");
            // Local data is kept when the finish request fails.
            this.markResult(5, 106);

            if (this.photoListener != null) {
                this.photoListener.onFinishFailed(taskId);
            }

        } else {

            // 告诉主页面，此任务已经提交完成
            if (this.photoListener != null) {
                this.photoListener.onFinishSucceeded(taskId);
            }
            // The local task data is deleted only after the server has accepted the finish
            // request.
            this.deleteLocalData();
        }
    }

    /*===================抽离的辅助方法=========================*/

    /**
     * 将上传成功的照片信息更新到数据库
     */
    private void updatePhotos(ArrayList<PoiRoadDetailInfo> successfulPhotos) {

        localDataStore.markSubmittedWithPicIds(successfulPhotos);
    }

    /**
     * 使用 Hadoop 模式上传照片
     */
    public final void startSubmit() {

        // Resets the timer and the failed-id set, so repeat flags from an earlier run on this
        // instance do not carry over.
        this.startTime = System.currentTimeMillis();
        this.uploadedPicIds.clear();
        // Moves the database query and the Hadoop start off the calling thread.
        ThreadDispatcher2.runConcurrent(() -> this.uploadAllPhotos());
    }

    /**
     * 删除本地数据的操作
     */
    public final void deleteLocalData() {

        HashMap<String, Object> localDataMap = new HashMap<>(2);
        localDataMap.put("taskId", this.taskId);

        LogicRouter.asynExecute("道路.单条.删除本地数据库和相应文件操作", localDataMap,
                (result) -> this.onLocalDataDeleted(result));
    }

    /**
     * finish 通知
     */
    public final void finishTask() {

        // Once stopped, neither the finish request nor the local delete happens.
        if (this.isStopped()) { return; }

        HashMap<String, Object> data = new HashMap<>(2);
        data.put("taskId", this.taskId);

        logMessage("开始调用道路提交的Id:" + this.taskId);
        LogicRouter.asynExecute("道路.单条.提交.网络请求.完成道路提交", data, (result) -> this.onFinishRequestResult(result));
    }

    /**
     * 收集上传成功的照片并更新到数据库
     */
    public final void collectSuccessPhotos(List<? extends SubmitResult> allUploadedPhotos) {

        // Gathers only the successful results. The batch update goes into the same serial queue as
        // savePhoto, so the database writes for this task run one after another.
        ArrayList<PoiRoadDetailInfo> successList = new ArrayList<>();
        for (SubmitResult result : allUploadedPhotos) {

            if (result.result) {
                successList.add(result.photo);
            }
        }

        ThreadDispatcher2.runSerial(() -> this.updatePhotos(successList));
    }

    /*=============Logic框架要求实现============*/

    public boolean isValid() {

        // A task id that is null or empty makes the logic invalid.
        return !TextUtils.isEmpty(this.taskId);
    }

    @Override
    public void setParams(@NotNull Map parameter) {

        super.setParams(parameter);

        // The map keys are "uid", "taskId", "roadPoi" and "photoListener". A missing key leaves
        // its field null.
        this.userId = (String) parameter.get("uid");
        this.taskId = (String) parameter.get("taskId");
        this.roadTaskInfo = (PoiRoadTaskInfo) parameter.get("roadPoi");
        this.photoListener = (UploadListener) parameter.get("photoListener");
    }

    public boolean isAsync() {

        return true;
    }

    @Override
    public void run() {

        // A stop that arrives before the start skips setup entirely and marks the cancel result.
        if (this.isStopped()) { return; }

        initCallbacks();
        startSubmit();
    }

    @Override
    public void tryStop() {

        this.logMessage("[道路.开始提交一个道路]收到了停止事件");
        // Only the stop request is passed on here. The chain ends at the next isStopped check.
        super.tryStop();
    }

    /**
     * 打印提交日志
     */
    public final void logMessage(String s) {

        TLog.logv("道路提交：", s);
    }

    /**
     * 单张照片的上传结果
     */
    public static class SubmitResult implements Serializable {

        /**
         * False for a failed or cancelled upload. It is true with a null photo only when the
         * submitted photo itself was null.
         */
        public boolean result;

        public PoiRoadDetailInfo photo;

        public SubmitResult(boolean result, PoiRoadDetailInfo photo) {

            this.result = result;
            this.photo = photo;
        }
    }
}
