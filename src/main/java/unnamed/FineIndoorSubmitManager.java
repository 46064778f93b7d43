/*
 * Runs one fine indoor task submission at a time for a given zhudianId on a single named worker
 * thread. enqueueSubmit hops to that thread. startSubmit loads the task into currentTask, and
 * startUpload counts pending photos and hands the task to InnerSubmitForTaskInfo, whose callbacks
 * in TaskSubmitCallback update progress and failReasons. When the inner upload succeeds, a finish
 * request goes through LogicRouter. Its result leads either to onSubmitSuccess, which deletes
 * photo files and the task row, or to onSubmitFailed, which stores a fail reason. Both outcomes
 * notify listeners through SubmitReporter and end in resetState, which clears currentTask so the
 * next submission can start.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.inner.InnerSubmitForTaskInfo;
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity.TaskSubmitResultFailReason;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorTask;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;

/**
 * 对外的提交接口
 * 所有的对外操作指令都应该在submitThread上进行
 */
public class FineIndoorSubmitManager implements FineIndoorSubmitter {
    /**
     * Name given to the executor's worker thread; isSubmitThread compares the current thread's
     * name against it, so any other thread with this name would also count as the submit thread.
     */
    public static final String THREAD_NAME = "精细化室内提交线程";
    public static final String LOG_TAG = "精细化室内提交-包级";

    /**
     * Queued as the first executor task by the constructor, so it renames the single worker thread
     * before any other submit work runs there.
     */
    public static void setThreadName() {
        Thread.currentThread().setName(THREAD_NAME);
    }

    //当前任务
    @Nullable
    public FineIndoorTask currentTask;

    //提交进度
    @NonNull
    public SubmitProgress progress;
    //失败原因集合
    @NonNull
    public Set<TaskSubmitResultFailReason> failReasons;

    //相关监听器
    @NonNull
    public final List<PackageSubmitListener> listeners = new LinkedList<>();
    /**
     * The reporter is built with the same listeners list instance that addListener, removeListener
     * and clearListeners change under the list's lock.
     */
    @NonNull
    public SubmitReporter reporter = new SubmitReporter(listeners);

    //执行器
    @NonNull
    public ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    //Dao
    public PhotoDao2 photoDao;
    /**
     * Set in the constructor; ensureTaskDao reloads it only if it has been set back to null.
     */
    public TaskDao taskDao;
    public AuxDao auxDao;
    public SubmitResult result;
    /**
     * Set to true only by cancelTask, which calls resetState right after cancelRequest, and
     * resetState sets it back to false.
     */
    public boolean cancelled;

    //1.内部工具方法
    /**
     * 在提交线程中运行
     */
    public final void runOnSubmitThread(Runnable runnable) {
        final int size = executor.getQueue().size();
        // Runs inline when already on the submit thread, so nested calls from submit-thread code
        // execute immediately and in order instead of queuing behind the current task; from any
        // other thread the runnable is queued on the single-thread executor and runs in submission
        // order.
        if (isSubmitThread()) {
            runnable.run();
        } else {
            executor.execute(runnable);
        }
    }

    /**
     * 验证当前是否在提交线程中
     */
    public final boolean isSubmitThread() {
        // Identification is by name only: the executor keeps one core thread, which by default
        // does not time out, and the constructor's first task gives it THREAD_NAME.
        return THREAD_NAME.equals(Thread.currentThread().getName());
    }

    public final void ensureTaskDao() {
        if (taskDao == null) {
            taskDao = FineIndoorDatabase.getInstance().getShopInfoDao();
        }
    }

    public final void ensurePhotoDao() {
        if (photoDao == null) {
            photoDao = FineIndoorDatabase.getInstance().getPhotoDao();
        }
    }

    //发送 finish 请求
    @WorkerThread
    public final void sendFinishRequest() {
        Logger6.log(LOG_TAG, "即将发送任务主体 finish 请求" + describeCurrentTask());
        //检查代码执行到这里时候的状态
        if (currentTask == null) {
            Logger6.log(LOG_TAG, "发送任务主体 finish 请求时，mCurrentTask == null！" + describeCurrentTask());
            failReasons.add(TaskSubmitResultFailReason.HAS_OTHER_EXCEPTION);
            onSubmitFailed();
            return;
        }
        final String zhudianId = currentTask.getZhudianId();
        HashMap<String, String> param = new HashMap<>(2);
        param.put("zhudianId", zhudianId);
        param.put("taskId", currentTask.getTaskId());
        // The router calls handleSubmitResult asynchronously, possibly off the submit thread,
        // which is why that handler hops back with runOnSubmitThread.
        LogicRouter.asynExecute("精细化室内.提交操作.任务主体提交", param, this::handleSubmitResult);
    }

    public final void handleSubmitResult(LogicResult logicResult) {
        // Any unsuccessful LogicResult is mapped to HAS_OTHER_EXCEPTION; the result's own details
        // are not inspected.
        if (logicResult.isSuccess()) {
            runOnSubmitThread(this::onSubmitSuccess);
        } else {
            //其他异常失败
            runOnSubmitThread(() -> {
                failReasons.add(TaskSubmitResultFailReason.HAS_OTHER_EXCEPTION);
                onSubmitFailed();
            });
        }
    }

    //提交失败(已经在提交线程)
    @WorkerThread
    public final void onSubmitFailed() {
        // The failure reason is written before resetState at the end, because resetState clears
        // currentTask and replaces failReasons.
        updateFailureReason(currentTask, failReasons);

        // Status 0 is reported only when a task with a zhudianId exists; the null-task case below
        // just logs and resets.
        if (currentTask != null && currentTask.getZhudianId() != null) {
            reporter.notifyStatusChanged(currentTask.getZhudianId(), 0);
        }
        if (currentTask == null) {
            Logger6.log(LOG_TAG, "mCurrentTask 为空 " + describeCurrentTask());
            resetState();
            return;
        }
        Logger6.log(LOG_TAG, "onPkgSubmitFailed->" + describeCurrentTask());


        // The cancelled branch differs only in which reporter method is called; both receive the
        // same failReasons set.
        if (!cancelled) {
            Logger6.log(LOG_TAG, "区域包提交失败！" + describeCurrentTask());
            reporter.notifySubmitFailed(currentTask, failReasons);
        } else {
            Logger6.log(LOG_TAG, "区域包取消提交！" + describeCurrentTask());
            reporter.notifySubmitCancelled(currentTask, failReasons);
        }

        //提交结果
        result.success = false;
        result.taskName = currentTask.getTaskName();
        result.zhudianId = currentTask.getZhudianId();
        result.failReasons = failReasons;


        Logger6.log(LOG_TAG, "开始下一次轮询" + describeCurrentTask());

        //重置状态
        resetState();
    }

    public final void updateFailureReason(FineIndoorTask mCurrentTask, Set<TaskSubmitResultFailReason> failReasons) {
        // Does nothing when the set is null or empty or the task is null; otherwise one text is
        // stored both in the database row and on the in-memory task.
        if (failReasons != null && failReasons.size() != 0 && mCurrentTask != null) {
            String zhudianId = mCurrentTask.getZhudianId();
            ensureTaskDao();
            Logger6.log(LOG_TAG, "updateFailureCodeToDB->" + "zhudianId = " + zhudianId);
            // HAS_PHOTO_LOST takes precedence: a set holding both HAS_PHOTO_LOST and
            // HAS_PHOTO_UPLOAD_FAILED stores the photo-lost text, and every other non-empty
            // combination stores the generic retry text.
            if (failReasons.contains(TaskSubmitResultFailReason.HAS_PHOTO_LOST)) {
                taskDao.updateFailReason(zhudianId, "图片丢失");
                mCurrentTask.setFailReason("图片丢失");
            } else {
                //其他错误
                taskDao.updateFailReason(zhudianId, "任务提交异常，请稍后重试");
                mCurrentTask.setFailReason("任务提交异常，请稍后重试");
            }
        }
    }

    //任务主体提交成功
    @WorkerThread
    public final void onSubmitSuccess() {
        Logger6.log(LOG_TAG, "onTaskSubmitSuccess->精细化室内任务提交成功！" + describeCurrentTask());
        ToastUtils.show("任务提交成功");

        if (currentTask == null) {
            Logger6.log(LOG_TAG, "正常情况不可能执行到这里！" + describeCurrentTask());
            resetState();
            return;
        }
        final String zhudianId = currentTask.getZhudianId();
        // Photo files and their rows are removed before the task row, using the id captured from
        // currentTask.
        deletePhotoFiles(zhudianId);

        ensureTaskDao();
        TaskDao taskDao = this.taskDao;
        // For deletion the task is re-read from the database by zhudianId, rather than deleting
        // the in-memory currentTask object.
        final FineIndoorTask task = taskDao.getByZhudianId(zhudianId);
        taskDao.delete(task);

        //任务提交结果
        reporter.notifySubmitSuccess(currentTask);
        result.success = true;
        result.taskName = currentTask.getTaskName();
        result.zhudianId = currentTask.getZhudianId();
        result.failReasons = failReasons;

        // Broadcasts the zhudianId under this event key, so components outside the listener list
        // can react to a successful submission.
        EventBus.getInstance().post(new EventMessage<>("event_fine_indoor_submit_success",
                currentTask.getZhudianId()));

        resetState();
    }

    public final void resetState() {
        Logger6.log(LOG_TAG, NetworkUtil2.isNetworkConnected(AppContext.getAppContext()) ? "网络连接中" : "网络断开了");
        if (currentTask != null) {
            Logger6.log(LOG_TAG, "onTaskDidSubmitFinish->精细化室内任务 " + currentTask.getZhudianId() + " 提交结束！");
        } else {
            Logger6.log(LOG_TAG, "onTaskDidSubmitFinish->mCurrentTask == null" + describeCurrentTask());
        }
        currentTask = null;
        progress.reset();
        // A fresh set and result are assigned instead of clearing the old ones, so the set already
        // passed to the reporter and stored in the previous result keeps its contents.
        failReasons = new HashSet<>();
        result = new SubmitResult();
        cancelled = false;
    }

    /**
     * 删除已经提交成功的任务的图片，同时删除数据库数据
     */
    public final void deletePhotoFiles(String zhudianId) {
        ensurePhotoDao();
        List<FineIndoorPhoto> photos = photoDao.getPhotosByZhudianId(zhudianId);
        // A null list returns early; an empty list simply skips the loop.
        if (photos == null) {
            Logger6.log(LOG_TAG, "任务图片列表不为空" + describeCurrentTask());
            return;
        }
        for (FineIndoorPhoto photo : photos) {
            try {
                File mToDelete = new File(photo.getFilePath());
                if (mToDelete.exists()) {
                    Logger6.log(LOG_TAG, "任务图片还存在,file->" + mToDelete.getAbsolutePath() + describeCurrentTask());
                    mToDelete.delete();
                } else {
                    Logger6.log(LOG_TAG, "任务图片不存在了" + describeCurrentTask());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger6.log(LOG_TAG, "任务图片删除出现了异常" + describeCurrentTask());
            } finally {
                // The row is deleted in finally, so it goes even when the file was already gone or
                // deleting it threw.
                photoDao.deleteById(photo.getPicId());
            }
        }
    }

    //检查图片数 并开始上传图片
    @WorkerThread
    public final void startUpload(@NonNull String zhudianId) {
        ensureTaskDao();
        // The task is read from the database again here and not taken from currentTask; a missing
        // row returns without reporting anything.
        final FineIndoorTask task = taskDao.getByZhudianId(zhudianId);
        final FineIndoorTask mCurrentTask = task;
        if (mCurrentTask == null) {
            return;
        }
        //先统计需要上传的照片数，作为进度的总数
        int total = countPhotosToUpload(zhudianId);
        // progress.total is set before the inner submitter starts, so it is in place before any
        // upload callback changes the counts.
        progress.total = total;
        reporter.notifyStatusChanged(zhudianId, 2);
        InnerSubmitForTaskInfo.getInstance().submitTask(zhudianId);
    }

    @WorkerThread
    public final int countPhotosToUpload(String zhudianId) {
        ensurePhotoDao();
        int total = photoDao.countPhotosToUpload(zhudianId);
        Logger6.log(LOG_TAG, "一共有" + total + "张图片需要上传" + describeCurrentTask());
        return total;
    }

    //内部提交的回调
    public class TaskSubmitCallback implements InnerSubmitForTaskInfo.SubmitCallback {
        /**
         * Receives the inner submitter's callbacks. Each one that touches progress, failReasons or
         * currentTask hands that work to the submit thread, while logging and tracking run on the
         * calling thread; onUploadStart does nothing.
         */
        @Override
        public void onUploadStart(String zhudianId) {
        }

        @Override
        public void onPhotoUploaded(String zhudianId, final FineIndoorPhoto photo, boolean isRetry) {
            runOnSubmitThread(() -> {
                // A successful retry undoes the failure counted for its first attempt: a photo
                // that fails first (failedCount 0 to 1) and then succeeds on retry ends at
                // failedCount 0 and successCount 1.
                if (isRetry) {
                    progress.failedCount--;
                }
                progress.successCount++;
                // The ratio is read on the submit thread right after this upload is counted, so
                // listeners get the value as of this upload.
                final double progressRatio = progress.getProgress();
                Logger6.log(LOG_TAG, "一张照片上传成功了！" + describePhoto(photo) + " 当前总进度：" + progressRatio + describeTaskId(zhudianId));
                updateProgress(photo, progressRatio);
            });
            //上报一张上传成功的照片
            Map<String, String> param = new HashMap<>();
            // This tracking map is built on the callback thread, outside the submit thread, from
            // the photo's own fields.
            param.put("zhudianId", zhudianId);
            param.put("shopId", photo.getShopId());
            param.put("floor_name", photo.getFloorName());
            param.put("picture_id", photo.getPicId());
            param.put("photoType", String.valueOf(photo.getPhotoType()));
            param.put("oss_url", photo.getOssUrl());
            BusinessTrackLogger.trackPhotoUploaded(param);
        }

        @Override
        public void onSubmitSuccess(String zhudianId) {
            Logger6.log(LOG_TAG, "一条区域提交成功了: " + describeTaskId(zhudianId));
            //区域提交成功后发送任务主体 finish 请求
            runOnSubmitThread(FineIndoorSubmitManager.this::sendFinishRequest);
            BusinessTrackLogger.trackSubmitSuccess(zhudianId);
        }

        @Override
        public void onSubmitFinished(String zhudianId, @InnerSubmitForTaskInfo.SubmitFailedReason int reason) {
            Logger6.log(LOG_TAG, "一条任务提交失败了！" + describeTaskId(zhudianId) + " -> reason" + reason);
            runOnSubmitThread(() -> onFailedReason(reason, zhudianId));
        }


        private void onFailedReason(int reason, String zhudianId) {
            String failedReason = "";
            // Each known reason code adds one fail reason and a tracking text, and 104 and 108
            // also show an error message. Any other code adds nothing and leaves the text empty,
            // so onSubmitFailed works with whatever earlier callbacks put into failReasons.
            if (reason == 104) {
                Logger6.log(LOG_TAG, "未发现照片！" + reason + describeCurrentTask());
                failReasons.add(TaskSubmitResultFailReason.HAS_OTHER_EXCEPTION);
                failedReason = "未发现照片";
                ErrorMessages.show(CPApplication.mContext, "未发现照片");
            } else if (reason == 102) {
                Logger6.log(LOG_TAG, "照片丢失" + describeCurrentTask());
                failReasons.add(TaskSubmitResultFailReason.HAS_PHOTO_LOST);
                failedReason = "照片丢失";
            } else if (reason == 108) {
                Logger6.log(LOG_TAG, "上传商铺错误！" + reason + describeCurrentTask());
                failReasons.add(TaskSubmitResultFailReason.HAS_OTHER_EXCEPTION);
                failedReason = "上传商铺错误";
                ErrorMessages.show(CPApplication.mContext, "上传商铺错误");
            } else if (reason == 103) {
                Logger6.log(LOG_TAG, "照片上传失败！" + describeCurrentTask());
                failReasons.add(TaskSubmitResultFailReason.HAS_PHOTO_UPLOAD_FAILED);
                failedReason = "照片上传失败！";
            }

            BusinessTrackLogger.trackSubmitFailed(zhudianId, failedReason);
            //提交失败
            onSubmitFailed();
            //网络中断了
            if (!NetworkUtil2.isNetworkConnected(AppContext.getAppContext())) {
                onSubmitFailed();
            }
        }

        private void updateProgress(FineIndoorPhoto photo, double percent) {
            // Progress is reported against currentTask, which is null if resetState has already
            // run.
            reporter.notifyProgress(currentTask, photo, percent);
        }

        @Override
        public void onPhotoFailed(String zhudianId, final FineIndoorPhoto photo, boolean isRetry) {
            Logger6.log(LOG_TAG, "一张照片上传失败了:" + describePhoto(photo) + describeCurrentTask());
            runOnSubmitThread(() -> countUploadFailure(isRetry));
        }

        private void countUploadFailure(boolean isRetry) {
            // Only first-attempt failures raise failedCount, so a photo that keeps failing on
            // retries counts once; the upload-failed reason is added on every failure, and the set
            // keeps a single copy.
            if (!isRetry) {
                progress.failedCount++;
            }
            failReasons.add(TaskSubmitResultFailReason.HAS_PHOTO_UPLOAD_FAILED);

        }

        @Override
        public void onPhotoMissing(String zhudianId, final FineIndoorPhoto pic) {
            Logger6.log(LOG_TAG, "一张照片丢失了:" + describePhoto(pic) + describeCurrentTask());
            runOnSubmitThread(() -> countPhotoLost(pic));
        }

        private void countPhotoLost(final FineIndoorPhoto pic) {
            // lostCount rises for every missing photo, but HAS_PHOTO_LOST is added only for a
            // non-null photo not yet marked submitted.
            progress.lostCount++;
            //do not record reason, if photo has been submitted successfully
            if (pic != null && !pic.isSubmitted()) {
                failReasons.add(TaskSubmitResultFailReason.HAS_PHOTO_LOST);
            }
        }
    }

    /**
     * Function:提交当前区域包
     */
    @WorkerThread
    public final void startSubmit(@NonNull String zhudianId) {
        // Only one task is submitted at a time; a second call while currentTask is set is ignored
        // without notifying listeners.
        if (currentTask != null) {
            Logger6.log(LOG_TAG, "当前有任务正在提交……" + describeCurrentTask());
            return;
        }
        //代码执行到这里，说明当前没有正在提交的任务
        //获取当前要提交的任务
        ensureTaskDao();
        currentTask = taskDao.getByZhudianId(zhudianId);
        //检查当前要提交的任务数据是否存在
        if (currentTask == null) {
            Logger6.log(LOG_TAG, "找不到zhudianID = " + zhudianId + " 的包数据");
            // A missing row leaves currentTask null and fails with PACKAGE_NOT_FOUND, which
            // onSubmitFailed then only logs before resetting, since it has no task to report on.
            failReasons.add(TaskSubmitResultFailReason.PACKAGE_NOT_FOUND);
            onSubmitFailed();
            return;
        }
        startUpload(zhudianId);
    }

    private void submitPackage(boolean isResubmit, String zhudianId) {
        if (isResubmit) {
            Logger6.log(LOG_TAG, "图片丢失后的重新提交");
        } else {
            Logger6.log(LOG_TAG, "正常提交");
        }
        if (!hasCurrentTask()) {
            // Status 1 is reported only when no task is in progress; startSubmit then makes the
            // same check itself.
            reporter.notifyStatusChanged(zhudianId, 1);
        }
        startSubmit(zhudianId);
    }

    public final void cancelTask(String zhudianId) {
        //上报该任务的用户取消状态
        BusinessTrackLogger.trackSubmitFailed(zhudianId, "主动取消");
        // Tracking and status 3 are reported for any zhudianId, even one that is not the task
        // currently being submitted.
        reporter.notifyStatusChanged(zhudianId, 3);

        //如果正在提交，取消请求并重置状态
        if (currentTask != null && currentTask.getZhudianId().equals(zhudianId)) {
            cancelled = true;
            InnerSubmitForTaskInfo.getInstance().cancelRequest();
            resetState();
        }
    }

    private void cancelOnSubmitThread(String zhudianID) {
        cancelTask(zhudianID);
    }

    public final boolean hasCurrentTask() {
        return currentTask != null;
    }

    //描述一组信息
    public final String describePhoto(FineIndoorPhoto pic) {
        return pic != null ? " id:" + pic.getPicId() + " path:" + pic.getFilePath() : "";
    }

    public final String describeTaskId(String zhudianId) {
        return zhudianId != null ? "mCurrentTask Id 为 " + zhudianId : "zhudianId 为空";
    }

    //描述当前的任务
    public final String describeCurrentTask() {
        String s = null;
        if (currentTask == null) {
            return "mCurrentTask 已清空";
        } else {
            s = ", ZhudianId =  " + currentTask.getZhudianId();
            return s != null ? s : "mCurrentTask Id 为空";
        }
    }


    public FineIndoorSubmitManager() {
        // Queued first, so the single worker thread carries THREAD_NAME before any other work
        // reaches it; the rest of the constructor runs on the caller's thread.
        runOnSubmitThread(FineIndoorSubmitManager::setThreadName);
        progress = new SubmitProgress();
        // The callback is registered on the InnerSubmitForTaskInfo singleton, the same instance
        // startUpload later calls submitTask on.
        InnerSubmitForTaskInfo.getInstance().setCallback(new TaskSubmitCallback());
        failReasons = new HashSet<>();
        result = new SubmitResult();
        taskDao = FineIndoorDatabase.getInstance().getShopInfoDao();
        auxDao = FineIndoorDatabase.getInstance().getTaskDao();
    }

    @Override
    public void removeListener(PackageSubmitListener listener) {
        if (listener == null) return;
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @Override
    public void clearListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    @Override
    public void cancelSubmit(String zhudianID) {
        // Cancellation runs on the submit thread, after any work already queued there.
        runOnSubmitThread(() -> cancelOnSubmitThread(zhudianID));
    }

    @Override
    public void enqueueSubmit(String zhudianID, boolean resubmit) {
        // The busy check reads currentTask on the caller's thread and shows the warning on the
        // main thread; in that case nothing is tracked or queued.
        if (hasCurrentTask()) {
            //提示逐条提交
            ThreadDispatcher2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showWarning("为防止提交失败，请逐条提交（前序任务提交成功，再提交其他任务）");
                }
            });
            return;
        }
        //业务层面埋点
        BusinessTrackLogger.trackSubmitStart(zhudianID);
        // The empty-id check runs after the start is tracked and before anything is queued.
        if (TextUtils.isEmpty(zhudianID)) {
            throw new IllegalArgumentException("不应该传入一个为null的zhudianID");
        }
        Logger6.log(LOG_TAG, "添加任务到上传队列，isResubmit:" + resubmit);
        runOnSubmitThread(() -> submitPackage(resubmit, zhudianID));
    }

    @Override
    public void addListener(PackageSubmitListener listener) {
        if (listener == null) return;
        synchronized (listeners) {
            // Null and duplicate listeners are ignored, so each listener appears at most once in
            // the list.
            if (listeners.contains(listener)) return;
            listeners.add(listener);
        }
    }

    @Override
    public boolean isSubmitting(String zhudianId) {
        // Reads currentTask from whatever thread calls it and compares ids; returns false when
        // nothing is in progress.
        return currentTask != null && currentTask.getZhudianId().equals(zhudianId);
    }

}
