/*
 * Uploads files from a configured directory one at a time, driven by messages on a handler bound
 * to a caller-supplied looper. init creates the handler and posts an init message that registers a
 * phone-status listener. Network changes and scheduleUpload post an upload message, and tryUpload
 * then runs an UploadTask for the first file on a single-thread executor. The task's network
 * callback posts success or failure back to the handler. Success deletes the file and moves
 * straight on to the next one; failures and timeouts queue a new check a minute later while the
 * failure count stays under six. A read-write lock guards mHandler, so release can null it while
 * other threads post messages.
 */
package com.amap.location.gather.upload;

import android.text.TextUtils;

import com.amap.location.gather.Config;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.network.HttpResponse;
import com.amap.location.support.network.INetwork;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.util.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

public class UploadFileController {
    private AmapLooper mLooper;
    private AmapHandler mHandler;
    /**
     * Static, so setUploadParams sets these for every instance; the mask is tested against the
     * coarse network type.
     */
    private static int networkMask;
    private static String filePath;

    /**
     * Failed uploads since the last upload message with arg1 == 1; at six, scheduleNextCheck stops
     * queuing checks.
     */
    private int mRetryCount;
    private Config mConfig;

    private UploadTask mUploadTask;
    private Executor mExecutor;

    /**
     * 0 before init, 1 while running, 2 after release; init acts only from 0 and release only from
     * 1, so a released controller is never re-initialised.
     */
    private int mState = 0;
    /**
     * The write lock is held while mHandler is created or nulled, and the read lock wherever a
     * message is posted, so no post runs against a handler that release is clearing.
     */
    private ReentrantReadWriteLock mLock = new ReentrantReadWriteLock();
    /**
     * Set to 2 only when getExecutor built the pool itself, which tells doRealRelease to shut it
     * down.
     */
    private int mExecutorOwned = 0;

    /**
     * 手机状态监听
     */
    private PhoneStatListener mPhoneStatListener = new PhoneStatListener() {

        // Taken when the controller is constructed; onChange ignores events for ten seconds after
        // that.
        private long startTime = AmapContext.getPlatformStatus().getElapsedRealtime();

        @Override
        public void onChange(long action, JSONObject info) {
            if (action != getAction()) {
                return;
            }

            long now = AmapContext.getPlatformStatus().getElapsedRealtime();
            if (now - startTime < 10 * 1000) {
                return;
            }

            int coarseType =  AmapContext.getSignalManager()
                    .getTelephony().getNetworkCoarseType();

            // no network
            if (coarseType == 0) {
                return;
            }

            // scheduleUpload sends arg1 == 1, so a network change also resets the retry count.
            scheduleUpload(5000);
        }

        @Override
        public long getAction() {
            return 4L;
        }
    };


    /**
     * 单个oss上传任务类，可被取消
     */
    public class UploadTask implements Runnable {


        private File mFile;
        /**
         * Held weakly so a queued or in-flight task does not keep the controller reachable.
         */
        WeakReference<UploadFileController> mControllerRef;

        /**
         * Passed with the result so the handler can compare it with mUploadTask and drop results
         * from a task it has already given up on.
         */
        private UploadTask mSelf;

        public UploadTask(UploadFileController upLoadUserdataController, File file) {
            this.mControllerRef = new WeakReference<>(upLoadUserdataController);
            this.mFile = file;
            this.mSelf = this;
        }

        /**
         * Volatile because it is set on the handler thread and read on the executor thread; it is
         * checked only before the request starts, so an upload already under way still completes.
         */
        volatile boolean cancelled;

        public void run() {
            if (cancelled) {
                return;
            }
            // An array so the anonymous callback can write the outcome that the catch block also
            // reports.
            final boolean[] result = {false};
            try {
                AmapContext.getNetwork().upLoadFile(buildUploadUrl(mFile), "dataStream", mFile, new INetwork.ICallback() {
                    @Override
                    public void onResponse(HttpResponse httpResponse, HttpRequest request) {
                        if (httpResponse == null) {
                            // Returns without reporting, so the controller only frees the task
                            // slot when the 10-second timeout message fires.
                            return;
                        }
                        int errorCode = httpResponse.errorCode;
                        if (errorCode == 0) {
                            try {
                                JSONObject respJson = new JSONObject(new String(httpResponse.body, "UTF-8"));
                                // Success needs a JSON "success" field that is true; only then is
                                // the file deleted, so a failed file stays in the directory and is
                                // picked again.
                                result[0] = respJson.optBoolean("success", false);
                                if (result[0]) {
                                    FileUtils.deleteFileOrDir(mFile);
                                }
                            } catch (Exception e) {
                                ALLog.d(e);
                            }
                        } else {
                            ALLog.i("UploadFileController","上传错误:" + errorCode + "," + httpResponse.errorException);
                        }
                        // Runs on whatever thread the network delivers on; postTaskResult moves
                        // the result onto the handler thread.
                        notifyTaskFinished(mControllerRef.get(), mSelf, result[0]);
                    }
                });
            } catch (Throwable e) {
                ALLog.d(e);
                // If the upload call throws, a failure is reported, since result[0] is still
                // false.
                notifyTaskFinished(mControllerRef.get(), mSelf, result[0]);
            }
        }

        public void cancel() {
            cancelled = true;
        }
    }

    /**
     * Create the URL for the task which will upload the file to the target server.
     * @param file file to upload
     * @return url
     */
    private String buildUploadUrl(File file) {
        //计算服务名称、唯一文件名、文件类型、数据域簿记的签名，生成关键字
        List<String> nameList = new ArrayList<String>();
        String uniqueFileName = file.getName();
        nameList.add(uniqueFileName);
        String dataSources = "tianji_location";
        nameList.add(dataSources);
        String fileType = "txt";
        nameList.add(fileType);
        String packageName = "com.amap.location.gather";
        nameList.add(packageName);
        // SignUtil sorts the list, so the order above does not change the key; if signing fails,
        // the null key is appended as the text "null".
        String key = SignUtil.sign(nameList);
        //参数
        StringBuffer tempBuffer = new StringBuffer();
        tempBuffer.append(mConfig.domain).append("/accept/upload?");

        tempBuffer.append("&fileUniqueName=" + uniqueFileName);
        tempBuffer.append("&dataSources=" + dataSources);
        tempBuffer.append("&fileType=" + fileType);
        tempBuffer.append("&packageName=" + packageName);

        //签名key
        String encodedString = "&signKey=" + key;
        tempBuffer.append(encodedString);
        return tempBuffer.toString();
    }
    private Executor getExecutor() {
        if (mExecutor != null) {
            return mExecutor;
        }

        // One thread with a queue of up to 1024; in practice at most one task is queued, because
        // tryUpload refuses while mUploadTask is set.
        mExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "OssUploadController");
                    }
        });
        mExecutorOwned = 2;
        return mExecutor;
    }

    public void init(AmapLooper looper, Config config) {
        if (looper == null) {
            throw new RuntimeException("params not be null!");
        }
        try {
            // Both are stored before the lock is taken; only the looper is checked for null.
            mLooper = looper;
            mConfig = config;
            mLock.writeLock().lock();
            if (mState == 0) {
                // If dispatchMessage throws, a retry check is queued so the upload loop keeps
                // going.
                mHandler = AmapContext.getHandlerThreadManager().createHandler(mLooper, new OnHandleMessage() {
                    @Override
                    public void handleMessage(int msg, int arg1, int arg2, Object obj) {
                        try {
                            dispatchMessage(msg, arg1, arg2, obj);
                        } catch (Exception e) {
                            scheduleNextCheck();
                        }
                    }
                });
                // init message
                mHandler.sendMessage(105);
                mState = 1;
            }
        } finally {
            mLock.writeLock().unlock();
        }
    }

    public void release() {
        try {
            mLock.writeLock().lock();
            if (mState != 1) {
                return;
            }
            mState = 2;
            // Clears pending upload, timeout and result messages before the state changes.
            mHandler.removeCallbacksAndMessages(null);
            // On the handler's own thread the release runs inline; otherwise message 106 makes
            // listener removal and executor shutdown run on that thread.
            if (AmapContext.getHandlerThreadManager().getMyLooperObject()
                    == mHandler.getLooper().getAndroidLooperObject()) {
                AmapContext.getSignalManager().getPhoneStat().removeStatusListener(mPhoneStatListener);
                doRealRelease();
            } else {
                // release message
                mHandler.sendMessage(106);
            }
            // With mHandler null, every lock-guarded post becomes a no-op, so later scheduleUpload
            // calls and task results are ignored.
            mHandler = null;
        } finally {
            mLock.writeLock().unlock();
        }
    }

    private void doRealRelease() {
        if (mUploadTask != null) {
            // Stops only a task that has not started running yet.
            mUploadTask.cancel();
        }
        if (mExecutorOwned == 2) {
            ((ExecutorService) mExecutor).shutdown();
        }
        mExecutor = null;
        mUploadTask = null;
    }

    //设置上传参数
    public static void setUploadParams(int networkType, String fileFullPath) {
        networkMask = networkType;
        filePath = fileFullPath;
    }

    private boolean isNetworkTypeAllowed(int requiredType) {
        // Every bit of requiredType must be in the mask: mask 3 with type 2 gives 2 == 2, allowed;
        // mask 1 with type 2 gives 0, refused.
        return (networkMask & requiredType) == requiredType;
    }


    public void scheduleUpload(long delay) {
        try {
            mLock.readLock().lock();
            if (mHandler != null) {
                // upload message, arg1 == 1 resets the retry count
                mHandler.removeMessages(101);
                mHandler.sendMessageDelayed(101, 1, 0, null,
                        Math.max(0L, delay));
            }
        } finally {
            mLock.readLock().unlock();
        }
    }

    private void tryUpload() {
        // Only one upload runs at a time; the success, failure or timeout message clears this
        // slot.
        if (mUploadTask != null) {
            return;
        }

        if (TextUtils.isEmpty(filePath)) {
            ALLog.d("UploadFileController", "mFilePath is null");
            scheduleNextCheck();
            return;
        }

        // Re-read on each attempt because the network may have changed since the check was queued.
        int coarseType = AmapContext.getSignalManager().getTelephony().getNetworkCoarseType();
        if (coarseType == 0) {
            scheduleNextCheck();
            return;
        }

        if (!isNetworkTypeAllowed(coarseType)) {
            scheduleNextCheck();
            return;
        }


        File file = findFileToUpload();
        if (file == null) {
            scheduleNextCheck();
            return;
        }
        try {
            mLock.readLock().lock();
            if (mHandler != null) {
                // Done under the read lock so release cannot null mHandler between starting the
                // task and posting its 10-second timeout (message 102).
                mUploadTask = new UploadTask(this, file);
                getExecutor().execute(mUploadTask);
                // upload timeout message
                mHandler.sendEmptyMessageDelayed(102, 10000L);
            }
        } catch (Throwable e) {
        } finally {
            mLock.readLock().unlock();
        }
    }

    private File findFileToUpload() {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File dir = new File(filePath);
        if (!dir.exists()) {
            return null;
        }
        File[] files = dir.listFiles();
        File file;
        if (files.length > 0) {
            // listFiles returns entries in no defined order; after a successful upload the file is
            // deleted, so the next call picks another one.
            file = files[0];
        } else {
            file = null;
        }
        return file;
    }

    private void scheduleNextCheck() {
        try {
            mLock.readLock().lock();
            if (mHandler != null) {
                // Adds nothing if an upload message is already pending, so a pending
                // scheduleUpload is not replaced; arg1 0 keeps the retry count, so after six
                // failures checks stop until scheduleUpload resets it.
                if (!mHandler.hasMessages(101)) {
                    if (mRetryCount < 6) {
                        mHandler.sendMessageDelayed(101, 0, 0, null,
                                60000L);
                    }
                }
            }
        } finally {
            mLock.readLock().unlock();
        }
    }

    private boolean dispatchMessage(int what, int arg1, int arg2, Object obj) {
        switch (what) {
            // init
            case 105:
                // Registered with the handler's looper so onChange runs on the same thread as
                // dispatchMessage.
                AmapContext.getSignalManager().getPhoneStat().addStatusListener(mPhoneStatListener, mLooper);
                break;
            // release
            case 106:
                AmapContext.getSignalManager().getPhoneStat().removeStatusListener(mPhoneStatListener);
                doRealRelease();
                break;
            // upload
            case 101:
                // scheduleUpload sends 1 and scheduleNextCheck sends 0.
                if (arg1 == 1) {
                    mRetryCount = 0;
                }
                tryUpload();
                break;
            // upload succeeded
            case 103:
                // A result from a task that already timed out no longer matches mUploadTask and is
                // dropped.
                if (obj != mUploadTask) {
                    return true;
                }
                mUploadTask = null;
                try {
                    mLock.readLock().lock();
                    if (mHandler != null) {
                        mHandler.removeMessages(102);
                    }
                } finally {
                    mLock.readLock().unlock();
                }
                // After a success the next file is tried at once, with no delay.
                tryUpload();
                break;
            // upload timed out
            case 102:
                // A timeout frees the slot without raising mRetryCount, so timeouts alone never
                // stop the checks.
                mUploadTask.cancel();
                mUploadTask = null;
                scheduleNextCheck();
                break;
            // upload failed
            case 104:
                if (obj != mUploadTask) {
                    return true;
                }
                mUploadTask = null;
                try {
                    mLock.readLock().lock();
                    if (mHandler != null) {
                        mHandler.removeMessages(102);
                    }
                } finally {
                    mLock.readLock().unlock();
                }

                // Each failure counts toward the limit of six checked in scheduleNextCheck.
                mRetryCount++;
                scheduleNextCheck();
                break;
            default:
                break;
        }
        return true;
    }

    private void postTaskResult(UploadTask uploadTask, boolean result) {
        try {
            mLock.readLock().lock();
            if (mHandler != null) {
                // The task goes in obj so the handler can match it against mUploadTask.
                mHandler.sendMessage(result ? 103 : 104, uploadTask);
            }
        } finally {
            mLock.readLock().unlock();
        }
    }

    private static void notifyTaskFinished(UploadFileController controller, UploadTask uploadTask, boolean result) {
        // Static because it is called from the task with the controller taken from its weak
        // reference.
        controller.postTaskResult(uploadTask, result);
    }
}
