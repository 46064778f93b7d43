/*
 * Submits one fine-indoor task at a time and reports progress and outcome to registered listeners.
 * All task state is read and changed on a single-worker executor whose thread is renamed on
 * creation, so runOnSubmitThread can run work inline when it is already on that thread.
 * pushTaskToSubmitQueue leads to startSubmitPackage, then startSubmitTask, which loads the task
 * row, then beginSubmitTask, which counts unsubmitted photos and hands the task to
 * InnerSubmitForTaskInfo. Callback receives per-photo and whole-task events, updates the counter
 * and fail reasons, and on inner success triggers requestTaskFinish, whose router response ends in
 * handleSubmitSuccess or handleSubmitFailure. Both outcomes end in resetSubmitState, which clears
 * currentTask so the next task can be accepted.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.impl;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.eventbus.GTEventBusHandler;
import com.autonavi.gxdtaojin.eventbus.MsgEvent;
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.inner.InnerSubmitForTaskInfo;
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.interfaces.ISubmitManager;
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.interfaces.ISubmitProcess;
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity.InnerSubmitCounter;
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity.TaskSubmitResult;
import com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity.TaskSubmitResultFailReason;
import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.utils.KxToast;
import com.prinefen.router.logic.LogicResult;
import com.prinefen.router.logic.LogicRouter;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import lorvario.task.region.base.utils.NetUtils;
import lorvario.task.region.base.utils.RegionSharedPrefrenceUtils;
import lorvario.taskdb.database.fineindoor.FineIndoorDatabase;
import lorvario.taskdb.database.fineindoor.dao.FineIndoorFloorDao;
import lorvario.taskdb.database.fineindoor.dao.FineIndoorPhotoDao;
import lorvario.taskdb.database.fineindoor.dao.FineIndoorTaskDao;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorPhoto;
import lorvario.taskdb.database.fineindoor.entity.FineIndoorTask;

/**
 * 任务提交管理器实现类
 */
public class SubmitManagerImpl implements ISubmitManager {
    
    /** 日志标签 */
    public static final String TAG = "精细化室内提交-包级";
    /**
     * 提交线程名
     */
    private static final String SUBMIT_THREAD_NAME = "精细化室内提交线程";
    /**
     * 保存的 process listener
     */
    private final List<ISubmitProcess> processListeners = new LinkedList<>();
    /**
     * 保存的 process listener 代理对象,负责调用具体的 listener （如果存在）
     */
    private SubmitProcessImpl submitProcess = new SubmitProcessImpl(processListeners);
    /**
     * 总的上传线程池
     */
    private ThreadPoolExecutor submitExecutor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    /**
     * 当前正在上传的精细化任务主体信息
     */
    private FineIndoorTask currentTask;
    /**
     * 需要查找精细化照片时使用
     */
    private FineIndoorPhotoDao photoDao;
    /**
     * 当前任务的提交进度计数器
     */
    private InnerSubmitCounter submitCounter;
    /**
     * 记录提交失败的原因，每次请求完毕后都要清空该对象
     */
    private Set<TaskSubmitResultFailReason> failReasons;
    /**
     * 任务的提交结果信息，每次新任务开始提交或该任务关闭后都要重置该对象
     */
    private TaskSubmitResult submitResult;
    /**
     * 需要更新精细化任务提交状态时使用，需要通知数据更新时使用，包括： 数据库数据（在成功提交后） 删除和更新状态
     */
    private FineIndoorTaskDao taskDao;
    /**
     * 楼层数据访问对象
     */
    private FineIndoorFloorDao floorDao;
    /**
     * 用于标记正在提交的包是否被取消
     */
    private boolean isCancelled;

    /**
     * Builds the shared state once; the DAOs come from the FineIndoorDatabase singleton, and the
     * callback is registered on the InnerSubmitForTaskInfo singleton.
     */
    public SubmitManagerImpl() {
        // Renaming is the first job queued. The pool has exactly one thread and a FIFO queue, so
        // every later job runs on a thread that isOnSubmitThread recognises. The thread is a core
        // thread and core threads are kept by default, so the name persists.
        runOnSubmitThread(() -> Thread.currentThread().setName(SUBMIT_THREAD_NAME));

        // One counter serves every task; resetSubmitState clears it in place rather than replacing
        // it.
        submitCounter = new InnerSubmitCounter();

        // 设置子提交管理提交结果回调
        InnerSubmitForTaskInfo.getInstance().setCallback(new Callback());

        // resetSubmitState replaces this set with a new one instead of clearing it, so a set
        // already handed to listeners keeps its contents.
        failReasons = new HashSet<>();

        submitResult = new TaskSubmitResult();

        // The task DAO is fetched eagerly here; ensureTaskDao only fetches again if it is still
        // null, and photoDao is always fetched lazily.
        taskDao = FineIndoorDatabase.getInstance().getTaskDao();
        floorDao = FineIndoorDatabase.getInstance().getFloorDao();
    }

    /**
     * 子提交管理中的回调信息
     */
    public class Callback implements InnerSubmitForTaskInfo.SubmitCallback {

        /**
         * Runs on the inner submitter's thread and moves all counter changes onto the submit
         * thread. On a resubmit, a photo already counted as failed moves from failed to success:
         * failed 1 and success 4 become failed 0 and success 5.
         */
        @Override
        public void onPhotoUploaded(String zhudianID, FineIndoorPhoto photo, boolean isResubmit) {
            runOnSubmitThreadOf(SubmitManagerImpl.this, () -> {
            if (isResubmit) {
                submitCounter.uploadFailedPhotoCount--;
            }

            submitCounter.uploadSuccessPhotoCount++;

            // Progress is read on the submit thread right after this photo is counted, so the
            // listener gets the value that matches this photo.
            double progress = submitCounter.safeProgress();

            KXLog.d(TAG, "一张照片上传成功了！" +
                    describePhotoOf(SubmitManagerImpl.this, photo) +
                    " 当前总进度：" +
                    progress +
                    describeZhudianIdOf(SubmitManagerImpl.this, zhudianID));

            SubmitManagerImpl.Callback.this.notifyPhotoSubmitted(photo, progress);
            });
        }

        /**
         * No counter change happens here; totalPhotoCount is already set in beginSubmitTask before
         * the inner submission starts.
         */
        @Override
        public void onUploadStart(String zhudianId) {

        }

        /**
         * Logging happens on the calling thread, and the counting happens on the submit thread.
         */
        @Override
        public void onPhotoMissing(String zhudianId, FineIndoorPhoto photo) {
            KXLog.d(TAG, "一张照片丢失了:" +
                    describePhotoOf(SubmitManagerImpl.this, photo) +
                    describeCurrentTaskOf(SubmitManagerImpl.this));

            runOnSubmitThreadOf(SubmitManagerImpl.this, () -> SubmitManagerImpl.Callback.this.countLostPhoto(photo));
        }

        /**
         * Only the counting is moved to the submit thread; the resubmit flag decides whether the
         * failure is counted again.
         */
        @Override
        public void onPhotoFailed(String zhudianId, FineIndoorPhoto photo, boolean isResubmit) {
            KXLog.d(TAG, "一张照片上传失败了:" +
                    describePhotoOf(SubmitManagerImpl.this, photo) +
                    describeCurrentTaskOf(SubmitManagerImpl.this));

            runOnSubmitThreadOf(SubmitManagerImpl.this, () -> SubmitManagerImpl.Callback.this.countUploadFailure(isResubmit));
        }

        /**
         * Although named "finished", this path is handled as a failure: the reason code is mapped
         * and then handleSubmitFailure runs.
         */
        @Override
        public void onSubmitFinished(String zhudianId, @InnerSubmitForTaskInfo.SubmitFailedReason int reason) {
            KXLog.d(TAG, "一条任务提交失败了！" + describeZhudianIdOf(SubmitManagerImpl.this, zhudianId) + " -> reason" + reason);

            runOnSubmitThreadOf(SubmitManagerImpl.this, () -> SubmitManagerImpl.Callback.this.handleTaskFailureCode(reason));
        }

        /**
         * Inner submission of photos and task info succeeded; the task-body finish request is
         * still needed before the task counts as submitted.
         */
        @Override
        public void onSubmitSuccess(String zhudianId) {
            KXLog.d(TAG, "一条区域提交成功了: " + describeZhudianIdOf(SubmitManagerImpl.this, zhudianId));

            runOnSubmitThreadOf(SubmitManagerImpl.this, () -> SubmitManagerImpl.requestTaskFinishOf(SubmitManagerImpl.this));
        }

        /**
         * Reads currentTask at call time, which is the task whose photo was just counted.
         */
        private void notifyPhotoSubmitted(FineIndoorPhoto photo, double safeProgress) {
            getSubmitProcess(SubmitManagerImpl.this).onPhotoSubmitSuccess(getCurrentTask(SubmitManagerImpl.this), photo, safeProgress);
        }

        /**
         * Every missing photo is counted, but a photo already marked submitted does not add
         * HAS_PHOTO_LOST. Because the reasons are a set, many lost photos still add a single
         * entry.
         */
        private void countLostPhoto(FineIndoorPhoto photo) {
            getSubmitCounter(SubmitManagerImpl.this).lostPhotoCount++;

            if (photo != null && !photo.isSubmitted()) {
                getFailReasons(SubmitManagerImpl.this).add(TaskSubmitResultFailReason.HAS_PHOTO_LOST);
            }
        }

        /**
         * A resubmitted photo was counted as failed on its first attempt, so it is not counted
         * again. The failure reason is added either way.
         */
        private void countUploadFailure(boolean isResubmit) {
            if (!isResubmit) {
                getSubmitCounter(SubmitManagerImpl.this).uploadFailedPhotoCount++;
            }

            getFailReasons(SubmitManagerImpl.this).add(TaskSubmitResultFailReason.HAS_PHOTO_UPLOAD_FAILED);
        }

        /**
         * Maps the inner reason code to a fail reason; 104 and 108 also store a user-facing
         * message in shared preferences. Any other code adds no reason, so saveFailReasonToDb
         * writes nothing to the database unless earlier events already added one.
         */
        private void handleTaskFailureCode(int reason) {
            if (reason == 102) {
                KXLog.d(TAG, "照片丢失" + describeCurrentTaskOf(SubmitManagerImpl.this));
                getFailReasons(SubmitManagerImpl.this).add(TaskSubmitResultFailReason.HAS_PHOTO_LOST);
            } else if (reason == 103) {
                KXLog.d(TAG, "照片上传失败！" + describeCurrentTaskOf(SubmitManagerImpl.this));
                getFailReasons(SubmitManagerImpl.this).add(TaskSubmitResultFailReason.HAS_PHOTO_UPLOAD_FAILED);
            } else if (reason == 104) {
                KXLog.d(TAG, "其他提交失败！" + reason + describeCurrentTaskOf(SubmitManagerImpl.this));
                getFailReasons(SubmitManagerImpl.this).add(TaskSubmitResultFailReason.HAS_OTHER_EXCEPTION);
                RegionSharedPrefrenceUtils.setFineIndoorFailureMessessage(CPApplication.mContext, "未发现照片");
            } else if (reason == 108) {
                KXLog.d(TAG, "其他提交失败！" + reason + describeCurrentTaskOf(SubmitManagerImpl.this));
                getFailReasons(SubmitManagerImpl.this).add(TaskSubmitResultFailReason.HAS_OTHER_EXCEPTION);
                RegionSharedPrefrenceUtils.setFineIndoorFailureMessessage(CPApplication.mContext, "上传商铺错误");
            }
            
            // Saves the reason, notifies listeners and resets state.
            handleSubmitFailureOf(SubmitManagerImpl.this);
            // When the network is down, a second call finds currentTask already null after the
            // reset, so it only logs and resets again.
            if (!NetUtils.isNetConnected()) {
                handleSubmitFailureOf(SubmitManagerImpl.this);
            }
        }
    }

    /**
     * These static accessors let Callback reach the outer instance's private state. They do no
     * locking, so Callback only calls them from jobs on the submit thread.
     */
    public static InnerSubmitCounter getSubmitCounter(SubmitManagerImpl target) {
        return target.submitCounter;
    }

    public static String describePhotoOf(SubmitManagerImpl target, FineIndoorPhoto photo) {
        return target.describePhoto(photo);
    }

    public static String describeZhudianIdOf(SubmitManagerImpl target, String zhudianID) {
        return target.describeZhudianId(zhudianID);
    }

    public static void runOnSubmitThreadOf(SubmitManagerImpl target, Runnable runnable) {
        target.runOnSubmitThread(runnable);
    }

    public static String describeCurrentTaskOf(SubmitManagerImpl target) {
        return target.describeCurrentTask();
    }

    public static Set getFailReasons(SubmitManagerImpl target) {
        return target.failReasons;
    }

    public static void handleSubmitFailureOf(SubmitManagerImpl target) {
        target.handleSubmitFailure();
    }

    public static void requestTaskFinishOf(SubmitManagerImpl target) {
        target.requestTaskFinish();
    }

    public static FineIndoorTask getCurrentTask(SubmitManagerImpl target) {
        return target.currentTask;
    }

    public static SubmitProcessImpl getSubmitProcess(SubmitManagerImpl target) {
        return target.submitProcess;
    }

    /**
     * Returns an empty string for null so log concatenation never has to test the photo.
     */
    private String describePhoto(FineIndoorPhoto photo) {
        return photo != null
                ? (" id:" + photo.getPicID() + " path:" + photo.getFilePath())
                : "";
    }

    /**
     * Inline execution on the submit thread keeps nested steps synchronous. For example, a
     * callback raised while cancelRequest runs on the submit thread is handled before
     * cancelCurrentSubmit resets state.
     */
    private void runOnSubmitThread(Runnable runnable) {
        submitExecutor.getQueue().size();
        if (isOnSubmitThread()) {
            runnable.run();
        } else {
            submitExecutor.execute(runnable);
        }
    }

    /**
     * Ignores null and duplicate listeners, using the same lock as the removal methods.
     */
    @Override
    public void addSubmitProcessListener(ISubmitProcess listener) {
        if (listener == null) {
            return;
        }

        synchronized (processListeners) {
            if (processListeners.contains(listener)) {
                return;
            }

            processListeners.add(listener);
        }
    }

    /**
     * Queued like every other step, so the cancel runs after any earlier queued submit step.
     */
    @Override
    public void cancelSubmitPackage(String zhudianID) {
        runOnSubmitThread(() -> cancelSubmit(zhudianID));
    }

    /**
     * 保存提交失败的原因，每次请求失败后都需要调用
     */
    private void saveFailReasonToDb(FineIndoorTask task, Set<TaskSubmitResultFailReason> failReasons) {
        // Nothing is written when no reason was recorded or the task could not be loaded.
        if (failReasons == null || failReasons.size() == 0 || task == null) {
            return;
        }

        String zhudianID = task.getZhudianId();

        ensureTaskDao();

        KXLog.d(TAG, "updateFailureCodeToDB->zhudianId = " + zhudianID);

        // A lost photo takes precedence over every other reason. Both the database row and the
        // in-memory task get the message, so listeners notified afterwards see it.
        if (failReasons.contains(TaskSubmitResultFailReason.HAS_PHOTO_LOST)) {
            taskDao.updateFailReason(zhudianID, "图片丢失");
            task.setFailReason("图片丢失");
        } else {
            taskDao.updateFailReason(zhudianID, "任务提交异常，请稍后重试");
            task.setFailReason("任务提交异常，请稍后重试");
        }
    }

    private boolean hasCurrentTask() {
        return currentTask != null;
    }

    /**
     * The submit thread is identified only by the name given to it by the constructor's first job.
     */
    private boolean isOnSubmitThread() {
        return SUBMIT_THREAD_NAME.equals(Thread.currentThread().getName());
    }

    private void cancelSubmit(String zhudianID) {
        cancelCurrentSubmit(zhudianID);
    }

    /**
     * 取消当前正在的提交，如果有
     */
    private void cancelCurrentSubmit(String zhudianID) {
        // The state code is sent for whatever id is passed, even when that task is not the one
        // currently submitting.
        submitProcess.onPackageStateUpdate(zhudianID, 3);

        // Only the active task is cancelled in the inner submitter; for any other id, only the
        // state update above happens.
        if (currentTask != null && currentTask.getZhudianId().equals(zhudianID)) {
            // 正在提交的是被取消的任务：标记取消，并取消子提交管理中的请求
            isCancelled = true;
            InnerSubmitForTaskInfo.getInstance().cancelRequest();

            /*
             * 重置任务状态
             * 这样使得下次的另一个提交任务就可以执行了
             */
            resetSubmitState();
        }
    }

    /**
     * Reads currentTask directly, without switching to the submit thread.
     */
    @Override
    public boolean isSubmitting(String zhudianID) {
        return (currentTask != null && currentTask.getZhudianId().equals(zhudianID));
    }

    /**
     * Any task in progress blocks a new one with a toast, and this check comes before the id is
     * validated. Because the check runs on the caller thread, startSubmitTask checks again on the
     * submit thread.
     */
    @Override
    public void pushTaskToSubmitQueue(String zhudianID, boolean isResubmit) {

        if (hasCurrentTask()) {
            ThreadDispatcher.defaultDispatcher().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    KxToast.showLong("为防止提交失败，请逐条提交（前序任务提交成功，再提交其他任务）");
                }
            });
            return;
        }

        // Both null and empty ids are rejected.
        if (TextUtils.isEmpty(zhudianID)) {
            throw new IllegalArgumentException("不应该传入一个为null的zhudianID");
        }

        KXLog.d(TAG, "添加任务到上传队列，isResubmit:" + isResubmit);

        runOnSubmitThread(() -> startSubmitPackage(isResubmit, zhudianID));
    }

    /*
     * 在分配资源之前会先检查之前是否已经有资源分配出去了
     * 如果有的话，则什么都不会做
     */
    private void startSubmitPackage(boolean isResubmit, String zhudianID) {
        // The resubmit flag only changes the log here; the same start path follows.
        if (isResubmit) {
            KXLog.d(TAG, "图片丢失后的重新提交");
        } else {
            KXLog.d(TAG, "正常提交");
        }

        // The state code 1 update is sent only when idle, so a push that loses the race to another
        // task does not mark its package as started.
        if (!hasCurrentTask()) {
            submitProcess.onPackageStateUpdate(zhudianID, 1);
        }

        startSubmitTask(zhudianID);
    }

    /**
     * 计算未提交照片数量，依据zhudianID查询未提交的照片，统计总数。
     */
    @WorkerThread
    private int countUnsubmittedPhotos(String zhudianID) {
        // The count covers only photos not yet submitted, so on a resubmit the total counts just
        // the remaining photos.
        ensurePhotoDao();
        int count = photoDao.queryUnSubmitPhotoCount(zhudianID);

        KXLog.d(TAG, "一共有" + count + "张图片需要上传" + describeCurrentTask());
        return count;
    }

    private String describeCurrentTask() {
        // Returns a fixed marker when no task is active, so log lines stay readable after a reset.
        if (currentTask == null) {
            return "mCurrentTask 已清空";
        }
        String info = ", ZhudianId =  " + currentTask.getZhudianId();


        return info != null ? info : "mCurrentTask Id 为空";
    }

    private String describeZhudianId(String zhudianID) {
        // Handles a null id so callbacks with a missing id can still be logged.
        if (zhudianID == null) {
            return "zhudianId 为空";
        }

        return "mCurrentTask Id 为 " + zhudianID;
    }

    /**
     * 如果当前无其他任务，开始任务提交，提交的分为两种情况：
     * 1.首次提交；
     * 2.图片丢失后重新提交。
     */
    @WorkerThread
    private void startSubmitTask(String zhudianID) {
        if (currentTask != null) {
            // 当前有任务正在执行，不再开始新的提交
            KXLog.d(TAG, "当前有任务正在提交……" + describeCurrentTask());
            return;
        }

        // The DAO may still be null if construction ran before the database was ready.
        ensureTaskDao();

        // Assigning currentTask marks the manager busy, and hasCurrentTask and isSubmitting read
        // this field.
        this.currentTask = taskDao.queryTaskWithZhudianID(zhudianID);

        // The failure path runs with a null task. saveFailReasonToDb returns early and no failure
        // callback is sent, so listeners see only the earlier state update.
        if (currentTask == null) {
            KXLog.d(TAG, "找不到zhudianID = " + zhudianID + " 的包数据");
            failReasons.add(TaskSubmitResultFailReason.PACKAGE_NOT_FOUND);
            handleSubmitFailure();
            return;
        }

        beginSubmitTask(zhudianID);
    }

    /**
     * 提交任务失败
     * 保存失败原因，通知提交进程监听者，然后重置提交状态
     */
    @WorkerThread
    private void handleSubmitFailure() {
        // The reasons are saved while currentTask and the set are still the ones for this attempt,
        // because the reset below replaces both.
        saveFailReasonToDb(currentTask, failReasons);

        // Listeners get state code 0 before the failure or cancel callback.
        if (currentTask != null && currentTask.getZhudianId() != null) {
            submitProcess.onPackageStateUpdate(currentTask.getZhudianId(), 0);
        }

        if (currentTask == null) {
            KXLog.d(TAG, "mCurrentTask 为空 " + describeCurrentTask());
            resetSubmitState();
            return;
        }

        KXLog.d(TAG, "onPkgSubmitFailed->" + describeCurrentTask());

        // isCancelled is set by cancelCurrentSubmit before it calls cancelRequest, so a failure
        // handled during that call is reported as a cancel.
        if (!isCancelled) {
            KXLog.d(TAG, "区域包提交失败！" + describeCurrentTask());
            submitProcess.onPackageDidSubmitFailed(currentTask, failReasons);
        } else {
            KXLog.d(TAG, "区域包取消提交！" + describeCurrentTask());
            submitProcess.onPackageDidCancel(currentTask, failReasons);
        }

        // submitResult shares the failReasons set object. The reset assigns new objects to both
        // fields, so this set keeps its contents.
        submitResult.isSuccess = false;
        submitResult.taskName = currentTask.getTaskName();
        submitResult.zhudianID = currentTask.getZhudianId();
        submitResult.failureReasons = failReasons;

        KXLog.d(TAG, "开始下一次轮询" + describeCurrentTask());

        resetSubmitState();
    }

    /**
     * 任务提交成功
     * 删除任务照片和任务数据，通知监听者并发送提交成功事件
     */
    @WorkerThread
    private void handleSubmitSuccess() {
        KXLog.d(TAG, "onTaskSubmitSuccess->精细化室内任务提交成功！" + describeCurrentTask());

        KxToast.showShort("任务提交成功");

        // Reset without notifying listeners, because there is no task to report.
        if (currentTask == null) {
            KXLog.d(TAG, "正常情况不可能执行到这里！" + describeCurrentTask());

            // 出现这种情况意味着提交成功时 currentTask 为空值
            resetSubmitState();
            return;
        }

        String zhudianID = currentTask.getZhudianId();

        // Photo files and rows are removed before the task row.
        deleteTaskPhotos(zhudianID);

        ensureTaskDao();

        // The task row is queried again for deletion, while the in-memory currentTask is still
        // used for the success callback and event afterwards.
        FineIndoorTask task = taskDao.queryTaskWithZhudianID(zhudianID);
        taskDao.delete(task);

        submitProcess.onPackageDidSubmitSuccess(currentTask);

        submitResult.isSuccess = true;
        submitResult.taskName = currentTask.getTaskName();
        submitResult.zhudianID = currentTask.getZhudianId();
        submitResult.failureReasons = failReasons;

        // Other screens can react to the posted event, which carries the submitted task's zhudian
        // id.
        GTEventBusHandler.getInstance().post(new MsgEvent<>("event_fine_indoor_submit_success", currentTask.getZhudianId()));

        // 轮询下一次提交
        resetSubmitState();
    }

    /**
     * 删除任务照片：查询zhudianID对应的照片数据列表，存在的图片文件被删除，照片记录从数据库中删除。
     */
    private void deleteTaskPhotos(String zhudianID) {

        ensurePhotoDao();

        List<FineIndoorPhoto> photoList = photoDao.queryWithZhudianID(zhudianID);
        // With no list, neither files nor rows are touched.
        if (photoList == null) {
            KXLog.d(TAG, "任务图片列表不为空" + describeCurrentTask());
            return;
        }

        // The finally block removes each photo row whether the file existed, was deleted or threw.
        // For example, a null file path makes new File throw, the exception is logged, and the row
        // is still deleted.
        for (FineIndoorPhoto photo : photoList) {
            try {
                File file = new File(photo.getFilePath());
                if (file.exists()) {
                    KXLog.d(TAG, "任务图片还存在,file->" + file.getAbsolutePath() + describeCurrentTask());
                    file.delete();
                } else {
                    KXLog.d(TAG, "任务图片不存在了" + describeCurrentTask());
                }
            } catch (Exception e) {
                e.printStackTrace();
                KXLog.d(TAG, "任务图片删除出现了异常" + describeCurrentTask());
            } finally {
                photoDao.deleteWithPicID(photo.getPicID());
            }
        }
    }

    private void ensurePhotoDao() {
        // The photo DAO is created on the first photo query.
        if (photoDao == null) {
            photoDao = FineIndoorDatabase.getInstance().getPhotoDao();
        }
    }

    private void ensureTaskDao() {
        if (taskDao == null) {
            taskDao = FineIndoorDatabase.getInstance().getTaskDao();
        }
    }

    /**
     * 提交当前任务
     * 统计未提交照片数量，更新包状态，并开始提交任务信息
     */
    @WorkerThread
    private void beginSubmitTask(String zhudianID) {
        ensureTaskDao();

        // The task is queried again by id even though startSubmitTask has just loaded it into
        // currentTask.
        FineIndoorTask task = taskDao.queryTaskWithZhudianID(zhudianID);
        if (task == null) {
            return;
        }

        // 任务总照片数量，统计未提交照片数量
        int photoCount = countUnsubmittedPhotos(zhudianID);
        // 记录在提交进度计数器
        submitCounter.totalPhotoCount = photoCount;

        // State code 2 is sent just before the inner submission begins.
        submitProcess.onPackageStateUpdate(zhudianID, 2);

        // 根据zhudianID，提交对应精细化室内任务信息
        InnerSubmitForTaskInfo.getInstance().submitTask(zhudianID);
    }

    @WorkerThread
    private void requestTaskFinish() {
        // Called only after the inner submitter reports success; this request ends the task.
        KXLog.d(TAG, "即将发送任务主体 finish 请求" + describeCurrentTask());

        // If the task was reset meanwhile, for example by a cancel, this is treated as a generic
        // failure.
        if (currentTask == null) {
            KXLog.d(TAG, "发送任务主体 finish 请求时，mCurrentTask == null！" + describeCurrentTask());
            failReasons.add(TaskSubmitResultFailReason.HAS_OTHER_EXCEPTION);
            handleSubmitFailure();
            return;
        }

        String zhudianID = currentTask.getZhudianId();

        // The body request carries both the zhudian id and the task id of the current task.
        HashMap params = new HashMap<>(2);
        params.put("zhudianId", zhudianID);
        params.put("taskId", currentTask.getTaskId());

        // The router's callback thread is not fixed, so onSubmitResponse moves the result back to
        // the submit thread.
        LogicRouter.asynExecute("精细化室内.提交操作.任务主体提交", params, result -> onSubmitResponse(result));
    }

    /**
     * 任务主体提交的响应：成功则处理提交成功，否则记录异常原因并处理提交失败
     */
    private void onSubmitResponse(LogicResult result) {
        // Both branches are queued, so success or failure handling runs in order with any pending
        // callbacks.
        if (result.isSuccess()) {
            runOnSubmitThreadOf(SubmitManagerImpl.this, () -> SubmitManagerImpl.this.handleSubmitSuccess());
        } else {
            runOnSubmitThreadOf(SubmitManagerImpl.this, () -> {
                // The reason is added on the submit thread just before the failure handling that
                // saves it.
                failReasons.add(TaskSubmitResultFailReason.HAS_OTHER_EXCEPTION);
                SubmitManagerImpl.this.handleSubmitFailure();
            });
        }
    }

    /**
     * 重置提交的信息:
     * mCurrentTask
     * 提交计数器，用于UI展示提交进度
     * failReasons
     * submitResult
     */
    private void resetSubmitState() {
        // Network state is logged at every reset to help match failures with connectivity.
        KXLog.d(TAG, true == NetUtils.isNetConnected() ? "网络连接中" : "网络断开了");


        if (currentTask != null) {
            KXLog.d(TAG, "onTaskDidSubmitFinish->精细化室内任务 " + currentTask.getZhudianId() + " 提交结束！");
        } else {
            KXLog.d(TAG, "onTaskDidSubmitFinish->mCurrentTask == null" + describeCurrentTask());
        }

        // Clearing currentTask is what lets pushTaskToSubmitQueue and startSubmitTask accept
        // another task.
        currentTask = null;
        submitCounter.clear();
        // New objects are used instead of clearing, so sets and results already handed to
        // listeners keep their contents.
        failReasons = new HashSet<>();
        submitResult = new TaskSubmitResult();
        // The cancel flag applies to one attempt only.
        isCancelled = false;
    }

    @Override
    public void removeAllProcessListener() {
        // Uses the same lock as add and remove.
        synchronized (processListeners) {
            processListeners.clear();
        }
    }

    @Override
    public void removeSubmitProcessListener(ISubmitProcess listener) {
        // Null is ignored; removing a listener that is not registered has no effect.
        if (listener == null) {
            return;
        }

        synchronized (processListeners) {
            processListeners.remove(listener);
        }
    }
}
