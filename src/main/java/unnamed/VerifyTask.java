/*
 * Runs a verification job that can first upload files through the shared UploadSession and then
 * passes the task's parameter map to VerifyEngine. A static queue, sorted by priority, holds
 * pending tasks. runNextTask pops the head, attaches a chaining listener and starts it: each
 * success starts the next task, and any result, info, error or server error clears the queue. Each
 * task fans events out to its own callback list through forwardingCallback, which setExtraParams
 * puts into the map under "zimValidateCallback" in place of any callback already stored there.
 */
package unnamed;

import com.veldavan.face.log.RecordLevel;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.APICallback;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ErrorCodes.ErrorCodeConstants;

public class VerifyTask {
    public final static String TAG = "VerifyTask";
    /**
     * Shared by all tasks; enqueue keeps it in descending priority order, and runNextTask always
     * takes index 0.
     */
    public static volatile List<VerifyTask> taskQueue = new CopyOnWriteArrayList<>();
    public static int maxConcurrent = 2;
    public static int idleState = -1;
    public OssUploader config;
    public Map<String, Object> extraParams;
    /**
     * Higher values run earlier; the default is -1.
     */
    public int priority = -1;
    /**
     * Listeners hear every forwarded event in the order they were added; the copy-on-write list
     * means one can be added while an event is being delivered without breaking the loop.
     */
    public List<ZimCallback> callbacks = new CopyOnWriteArrayList<>();

    // Registered as "zimValidateCallback"; fans every event out to all added callbacks.
    public UploadCallbackAdapter forwardingCallback = new UploadCallbackAdapter() {
        @Override
        public void onResult(String s, String s2, String s3) {
            for (ZimCallback iu : callbacks) {
                iu.onResult(s, s2, s3);
            }
        }

        @Override
        public void onInfo(int i, String s) {
            for (ZimCallback iu : callbacks) {
                iu.onInfo(i, s);
            }
        }

        @Override
        public boolean onContentUploadFailed() {
            // Only UploadCallbackAdapter listeners are asked, and each answer overwrites the last,
            // so the final such listener decides; with none, the result is false.
            boolean ret = false;
            for (ZimCallback iu : callbacks) {
                if (iu instanceof UploadCallbackAdapter) {
                    ret = ((UploadCallbackAdapter) iu).onContentUploadFailed();
                }
            }
            return ret;
        }

        @Override
        public void onContentUploadSuccess() {
            for (ZimCallback iu : callbacks) {
                if (iu instanceof UploadCallbackAdapter) {
                    ((UploadCallbackAdapter) iu).onContentUploadSuccess();
                }
            }
        }

        @Override
        public boolean onExtraContentUploadFailed() {
            // Same rule as onContentUploadFailed: the last UploadCallbackAdapter listener's answer
            // wins.
            boolean ret = false;
            for (ZimCallback iu : callbacks) {
                if (iu instanceof UploadCallbackAdapter) {
                    ret = ((UploadCallbackAdapter) iu).onExtraContentUploadFailed();
                }
            }
            return ret;
        }

        @Override
        public void onExtraContentUploadSuccess() {
            for (ZimCallback iu : callbacks) {
                if (iu instanceof UploadCallbackAdapter) {
                    ((UploadCallbackAdapter) iu).onExtraContentUploadSuccess();
                }
            }
        }

        @Override
        public void onError(String s, String s2) {
            for (ZimCallback iu : callbacks) {
                iu.onError(s, s2);
            }
        }

        @Override
        public void onServerError(String s, String s2) {
            for (ZimCallback iu : callbacks) {
                iu.onServerError(s, s2);
            }
        }

        @Override
        public void onSuccess() {
            for (ZimCallback iu : callbacks) {
                iu.onSuccess();
            }
        }
    };

    public VerifyTask() {
    }

    public static List<VerifyTask> getTaskQueue() {
        return taskQueue;
    }

    /**
     * Null is ignored. After each add, the whole queue is sorted by descending priority, and the
     * stable sort keeps equal priorities in insertion order. Example: adding priorities 1, 5 and 3
     * leaves the order 5, 3, 1.
     */
    public static void enqueue(VerifyTask vt) {
        if (vt == null) {
            return;
        }
        taskQueue.add(vt);
        if (taskQueue.size() > 1) {
            // highest priority first
            Collections.sort(taskQueue, new Comparator<VerifyTask>() {
                @Override
                public int compare(VerifyTask left, VerifyTask right) {
                    return right.getPriority() - left.getPriority();
                }
            });
        }
    }

    /**
     * Logs the count of dropped tasks only when some remain, then empties the queue.
     */
    public static void clearQueue() {
        if (taskQueue.size() > 0) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, VerifyTask.TAG, "leftTask",
                    String.valueOf(taskQueue.size()));
        }
        taskQueue.clear();
    }

    /**
     * Returns false without calling anything when the queue is empty. Otherwise it removes the
     * head and starts it with a chaining listener. A success with tasks left recurses with the
     * same outer callback, and the outer onSuccess fires only after the last task. Result, info,
     * error and server error reach the outer callback and then stop the chain by clearing the
     * queue. Upload success and failure events are passed through without ending the chain.
     */
    public static boolean runNextTask(final UploadCallbackAdapter callback) {
        if (taskQueue.size() > 0) {
            VerifyTask firstTask = taskQueue.remove(0);
            // Added after the task's existing callbacks, so those hear each event first, and this
            // listener's answer is the one forwardingCallback reports for upload failures.
            firstTask.addCallback(new UploadCallbackAdapter() {
                @Override
                public void onResult(String s, String s1, String s2) {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, VerifyTask.TAG, "status", "onValidateFail", "leftTask",
                            String.valueOf(taskQueue.size()));
                    if (callback != null) {
                        callback.onResult(s, s1, s2);
                    }
                    clearQueue();
                }

                @Override
                public void onInfo(int code, String message) {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, VerifyTask.TAG, "status", "onNextVerify", "leftTask",
                            String.valueOf(taskQueue.size()));
                    if (callback != null) {
                        callback.onInfo(code, message);
                    }
                    clearQueue();
                }


                @Override
                public boolean onContentUploadFailed() {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, VerifyTask.TAG, "status", "onContentUploadFailed", "leftTask",
                            String.valueOf(taskQueue.size()));
                    if (callback != null) {
                        return callback.onContentUploadFailed();
                    }
                    // With no outer callback, the adapter's default false is returned.
                    return super.onContentUploadFailed();
                }


                @Override
                public void onContentUploadSuccess() {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, VerifyTask.TAG, "status", "onContentUploadSuccess", "leftTask",
                            String.valueOf(taskQueue.size()));
                    if (callback != null) {
                        callback.onContentUploadSuccess();
                    }
                    super.onContentUploadSuccess();
                }


                @Override
                public boolean onExtraContentUploadFailed() {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, VerifyTask.TAG, "status", "onExtraContentUploadFailed", "leftTask",
                            String.valueOf(taskQueue.size()));
                    if (callback != null) {
                        return callback.onExtraContentUploadFailed();
                    }
                    return super.onExtraContentUploadFailed();
                }


                @Override
                public void onExtraContentUploadSuccess() {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, VerifyTask.TAG, "status", "onExtraContentUploadSuccess", "leftTask",
                            String.valueOf(taskQueue.size()));
                    if (callback != null) {
                        callback.onExtraContentUploadSuccess();
                    }
                    super.onExtraContentUploadSuccess();
                }


                @Override
                public void onError(String code, String message) {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, VerifyTask.TAG, "status", "onError", "leftTask",
                            String.valueOf(taskQueue.size()));

                    if (callback != null) {
                        callback.onError(code, message);
                    }
                    clearQueue();
                }


                @Override
                public void onServerError(String code, String message) {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, VerifyTask.TAG, "status", "onServerError", "leftTask",
                            String.valueOf(taskQueue.size()));

                    if (callback != null) {
                        callback.onServerError(code, message);
                    }
                    clearQueue();
                }


                @Override
                public void onSuccess() {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, VerifyTask.TAG, "status", "onSuccess", "leftTask",
                            String.valueOf(taskQueue.size()));
                    if (taskQueue.size() > 0) {
                        // The next task starts on whatever thread delivered this onSuccess, inside
                        // the finished task's callback.
                        runNextTask(callback);
                    } else {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        clearQueue();
                    }
                }

            });
            // Returns true once the task has been started, not when it has finished; with files to
            // upload, the work carries on on a background thread.
            firstTask.start();
            return true;
        } else {
            return false;
        }
    }

    public VerifyTask addCallback(ZimCallback callback) {
        this.callbacks.add(callback);
        return this;
    }

    /**
     * Maps the failing file's index to an error code. Indexes 0, 1, 2, 5 and 6 have their own
     * codes; any other index, such as 3 or 4, gets the generic other-file code.
     */
    public final String mapErrorCode(int dftCode) {
        String errCode = ErrorCodeConstants.OTHER_FILE_UPLOAD_FAILED;
        if (dftCode == 0) {
            errCode = ErrorCodeConstants.FIRST_FILE_UPLOAD_FAILED;
        } else if (dftCode == 2) {
            errCode = ErrorCodeConstants.THIRD_FILE_UPLOAD_FAILED;
        } else if (dftCode == 1) {
            errCode = ErrorCodeConstants.SECOND_FILE_UPLOAD_FAILED;
        } else if (dftCode == 5) {
            errCode = ErrorCodeConstants.SIXTH_FILE_UPLOAD_FAILED;
        } else if (dftCode == 6) {
            errCode = ErrorCodeConstants.SEVENTH_FILE_UPLOAD_FAILED;
        }
        return errCode;
    }


    public int getPriority() {
        return priority;
    }

    /**
     * With primary items, the upload runs on BackgroundExecutor and its listener may then call
     * startVerify. Otherwise verification starts at once on the caller's thread.
     */
    public void start() {
        if (config != null && config.getPrimaryItems() != null && config.getPrimaryItems().size() > 0) {
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    uploadOssFiles();
                }
            });
        } else {
            startVerify();
        }
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public VerifyTask setConfig(OssUploader config) {
        this.config = config;
        return this;
    }

    /**
     * Moves an existing zimValidateCallback entry out of the map into this task's listeners, then
     * stores forwardingCallback under that key so the engine reports to this task. The map is kept
     * by reference and changed in place, and it must be non-null. A value that is not a
     * ZimCallback is already removed when the cast fails, so it is logged and then replaced.
     */
    public VerifyTask setExtraParams(Map<String, Object> params) {
        this.extraParams = params;
        try {
            if (params.containsKey("zimValidateCallback")) {
                addCallback((ZimCallback) params.remove("zimValidateCallback"));
            }
        } catch (Throwable tr) {
            RecordService.getInstance().recordException(tr);
        }
        params.put("zimValidateCallback", forwardingCallback);
        return this;
    }

    /**
     * Queues the primary items, plus the secondary items only when config.isFinished() is true,
     * then starts the upload. With a null config it only logs and returns, so no listener hears
     * anything.
     */
    public final void uploadOssFiles() {
        if (config == null) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, TAG, "errMsg", "uploadOSSContentNull");
            return;
        }
        // Cleared first so the shared session starts this upload with only this task's items.
        UploadSession.getInstance().clearItems();
        if (config.getPrimaryItems() != null && config.getPrimaryItems().size() > 0) {
            for (UploadSession.UploadItem ui : config.getPrimaryItems()) {
                UploadSession.getInstance().addItem(ui);
            }
        }
        if (config.isFinished() && config.getSecondaryItems() != null && config.getSecondaryItems().size() > 0) {
            for (UploadSession.UploadItem ui : config.getSecondaryItems()) {
                UploadSession.getInstance().addItem(ui);
            }
        }
        UploadSession.getInstance().startUpload(FaceConfigManager.getInstance().getOssConfig(), new UploadSession.UploadListener() {
            // Holds the code from the latest onUploadError; if files fail without that call, the
            // first-file code is reported.
            public String errorCode = ErrorCodeConstants.FIRST_FILE_UPLOAD_FAILED;

            @Override
            public void onFinish(int successCount, int totalCount) {
                // When every file uploaded, the retry flag is cleared on the config callback and
                // in extraParams, and verification follows.
                if (successCount == totalCount) {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "ossUploadFileSuccess", "count", "" + totalCount);
                    forwardingCallback.onContentUploadSuccess();
                    config.getCallback().setOssErrorRetry(false);
                    if (extraParams != null) {
                        extraParams.put("ossErrorRetry", Boolean.FALSE);
                    }
                } else {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "ossUploadFileFailed", "count", "" + totalCount, "code", errorCode);
                    // A true answer from the listeners ends the task with an error and no
                    // verification. A false answer sets the retry flag and lets verification go
                    // ahead anyway.
                    boolean canForward = forwardingCallback.onContentUploadFailed();
                    if (canForward) {
                        forwardingCallback.onError(errorCode, null);
                        return;
                    } else {
                        config.getCallback().setOssErrorRetry(true);
                        if (extraParams != null) {
                            extraParams.put("ossErrorRetry", Boolean.TRUE);
                        }
                    }
                }
                startVerify();
            }

            @Override
            public boolean onUploadError(int dftCode, String bizType, String urlKey, String message) {
                this.errorCode = mapErrorCode(dftCode);
                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "ossUploadFileError", "idx", "" + dftCode, "fileName", urlKey, "errMsg", message,
                        "errCode", errorCode);
                // An invalid access key is reported at once with its own code, compared without
                // regard to case; other failures only record their code for onFinish.
                if ("InvalidAccessKeyId".equalsIgnoreCase(message)) {
                    forwardingCallback.onError(ErrorCodeConstants.INVALID_ACCESS_KEY, message);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onUploadSuccess(int dftCode, String bizType, String urlKey) {
                return false;
            }
        });
    }

    /**
     * Uploads only the secondary items, and only when config is finished, reporting the outcome
     * through the extra-content callbacks. It never starts verification, and unlike uploadOssFiles
     * it does not clear the session first.
     */
    public void uploadFilesOnly() {
        if (config == null) {
            return;
        }
        if (config.isFinished() && config.getSecondaryItems() != null && config.getSecondaryItems().size() > 0) {
            for (UploadSession.UploadItem ui : config.getSecondaryItems()) {
                UploadSession.getInstance().addItem(ui);
            }
        }
        UploadSession.getInstance().startUpload(FaceConfigManager.getInstance().getOssConfig(), new UploadSession.UploadListener() {
            public String errorCode = ErrorCodeConstants.FIRST_FILE_UPLOAD_FAILED;

            @Override
            public void onFinish(int successCount, int totalCount) {
                if (successCount == totalCount) {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "ossUploadFileSuccess", "count", "" + totalCount);
                    forwardingCallback.onExtraContentUploadSuccess();
                } else {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "ossUploadFileFailed", "count", "" + totalCount, "code", errorCode);
                    // The listeners' answer is ignored here, unlike the content-failure path in
                    // uploadOssFiles.
                    forwardingCallback.onExtraContentUploadFailed();
                }
            }

            @Override
            public boolean onUploadError(int dftCode, String bizType, String urlKey, String message) {
                this.errorCode = mapErrorCode(dftCode);
                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "ossUploadFileError", "idx", "" + dftCode, "fileName", urlKey, "errMsg", message,
                        "errCode", errorCode);
                return false;
            }

            @Override
            public boolean onUploadSuccess(int dftCode, String bizType, String urlKey) {
                return false;
            }
        });
    }

    /**
     * Without params, the listeners get the params-null error code instead of an engine call.
     * Otherwise the map, which setExtraParams has given its zimValidateCallback entry, goes to
     * VerifyEngine together with whatever APICallback is stored under "callback", or null when
     * that key is absent.
     */
    public final void startVerify() {
        if (extraParams == null) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, TAG, "msg", "verifyNull");
            forwardingCallback.onError(ErrorCodeConstants.VERIFY_PARAMS_NULL, null);
            return;
        }
        VerifyEngine.getInstance().verify(extraParams, (APICallback) extraParams.get("callback"));
    }


    /**
     * Adds upload-stage hooks to ZimCallback with no-op defaults, and both failure hooks return
     * false. forwardingCallback calls these hooks only on listeners of this type.
     */
    public abstract static class UploadCallbackAdapter implements ZimCallback {
        public boolean onContentUploadFailed() {
            return false;
        }

        public void onContentUploadSuccess() {
        }

        public boolean onExtraContentUploadFailed() {
            return false;
        }

        public void onExtraContentUploadSuccess() {
        }
    }
}
