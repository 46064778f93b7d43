/*
 * Drives one face-capture session on a verification screen. It builds camera and flash-color views
 * inside containers supplied by the bound fragment, runs a timed capture, and turns messages
 * posted to uiHandler into fragment callbacks, prompts and retries. When the presenter reports a
 * completed capture, it stops the preview and uploads the best image, frame sequence, color data
 * and video on a work thread. It then packs the file keys and metadata into a ValidateTask that is
 * either started or queued. Results come back as strings through message 903 to
 * handleVerifyResult, which may show an error dialog before finishing the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.zoloz.toyger.SgomInfoManager;
import com.veldavan.face.WorkState;
import com.veldavan.face.api.IDTFragment;
import com.veldavan.face.api.IDTUICallBack;
import com.veldavan.face.camera.CameraSurfaceView;
import com.veldavan.face.config.AndroidClientConfig;
import com.veldavan.face.config.OSSConfig;
import com.veldavan.face.config.ProtocolContent;
import com.veldavan.face.log.RecordLevel;
import com.veldavan.face.log.RecordService;
import com.veldavan.face.network.model.BisBehavCommon;
import com.veldavan.face.network.model.BisBehavLog;
import com.veldavan.face.network.model.BisBehavTask;
import com.veldavan.face.network.model.BisBehavToken;
import com.veldavan.face.network.model.BisClientInfo;
import com.veldavan.face.network.model.Blob;
import com.veldavan.face.network.model.BlobElem;
import com.veldavan.face.network.model.FaceInfo;
import com.veldavan.face.network.model.Meta;
import com.veldavan.face.network.model.OCRInfo;
import com.veldavan.face.network.model.RuntimeInfo;
import com.veldavan.face.network.model.Score;
import com.veldavan.face.network.model.ValidateContent;
import com.veldavan.face.network.model.ValidateData;
import com.veldavan.face.verify.DTFaceFacade;
import com.veldavan.face.verify.R;
import com.veldavan.toyger.base.HandlerThreadPool;
import com.veldavan.toyger.base.algorithm.TGFaceAttr;

import faceverify.DownloadTask;
import faceverify.FaceData;
import faceverify.FaceRect;
import faceverify.ImageUtils;
import faceverify.ModelLoader;
import faceverify.TextBuilder;
import faceverify.ValidateCallback;
import faceverify.ValidateRequest;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 人脸扫描控制器
 * 职责：管理人脸预览、活体检测流程、OSS 上传、错误处理
 */
public class FaceScanController implements FragmentLifecycle {

    // ===== 常量 =====
    public static final String RESULT_SEPARATOR = "~_~";
    /**
     * Face tip code that getFaceTipText maps to the flash-liveness prompt; it shares its code
     * space with the 1 to 19 face codes handled there.
     */
    public static final int CODE_DO_PHOTINUS = 100;

    // ===== 状态常量 =====
    public static int STATE_IDLE = 0;
    /**
     * onPause sets this when it interrupts an active scan, and retryFaceScan moves back to IDLE;
     * the countdown timeout picks its dialog title by whether scanState is still IDLE.
     */
    public static int STATE_PAUSED = 1;
    /**
     * Set by onStop; in this state onPause skips its interruption handling and the next onResume
     * reports a user exit.
     */
    public static int STATE_STOPPED = 2;

    // ===== 类型对象 =====
    public IDTFragment faceFragment;
    /**
     * Created lazily by ensureCameraView and added to cameraContainer; startFaceScan hands its
     * camera interface to the presenter, and onFaceCompleted removes it from the container.
     */
    public CameraSurfaceView cameraView;
    public FrameLayout cameraContainer;
    /**
     * Shares the container with cameraView and is added after it; it is hidden during preview and
     * shown with a blurred, downscaled last frame by showFaceImage(true).
     */
    public ImageView previewImage;
    /**
     * Full-screen plain view whose background is set to each flash color from message 912, and to
     * white when message 917 interrupts the flash step.
     */
    public View photinusView;
    public FrameLayout photinusContainer;
    /**
     * Created only in bindFragment. Every upload goes through it, and buildVerifyRequest reads
     * file keys back by the same slot numbers that uploadImages passed in, so upload and key
     * lookup share this one field.
     */
    public OssUploader ossUploader;
    /**
     * Each startCountdown call replaces it; setPaused pauses and resumes it, and onPause,
     * onFaceCompleted and onDestroy stop it.
     */
    public CountdownTimer countdownTimer;
    /**
     * Created and registered with the fragment in attachFragment; onBackPressed creates one if it
     * is still null.
     */
    public IDTFragment.ICloseCallBack closeCallBack;
    public Activity activity;

    // ===== 状态变量 =====
    public long scanStartTime = System.currentTimeMillis();
    /**
     * Taken at construction and used by onDestroy to log the page lifetime; scanStartTime is reset
     * for each scan and feeds the scanCost logged in onFaceCompleted.
     */
    public long createTime = System.currentTimeMillis();
    public int scanState = STATE_IDLE;
    /**
     * Counts user retries: startFaceScan resets it to 0, retryFaceScan increments it, and
     * checkRetryAllowed compares it with the configured limit.
     */
    public int retryCount = 0;
    /**
     * Copy-on-write because uploadImages appends keys on the work thread, while buildVerifyRequest
     * hands the same list to the request as the face frame file ids.
     */
    public List<String> imageUrls = new CopyOnWriteArrayList<>();
    /**
     * Last status code sent toward the presenter. scheduleFaceStatus writes it when it decides to
     * post, and the 914 handler writes it again when the post arrives. Starting at -1 means any
     * first face code other than 0 triggers a post.
     */
    public int lastFaceCode = -1;
    /**
     * Latch set by getPhotinusTipText once photinus code 1, 2, 3 or 6 arrives; after that,
     * photinus code 0 no longer shows the initial flash prompt.
     */
    public boolean photinusTipShown = false;
    /**
     * Toggled by the fragment's elder-audio switch; when on, face tips are spoken, and
     * showMessageBox stops playback before showing a box.
     */
    public boolean elderAudioOn = false;
    /**
     * Read by tipRunnable only when it runs, so after the 16 ms delay only the key set last is
     * played.
     */
    public String tipKey;
    /**
     * Last code that updateFaceTip accepted; onFaceTips skips speech when the new face code equals
     * it, so a steady prompt is not replayed.
     */
    public int lastTipCode = -1;
    /**
     * Holds what setWorkState returned when setPaused paused the presenter; it is passed back to
     * setWorkState on resume.
     */
    public WorkState workState = null;

    // ===== 消息处理 =====
    public final Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Dispatches codes posted to this handler. This class posts 903, 910 and 914 itself,
            // and the handler is also passed to presenter.init. Unknown codes are consumed with no
            // effect.
            switch (msg.what) {
                // Capture has stopped: the countdown is frozen, the preview is covered with the
                // blurred last frame, the flash step is closed if enabled, and the fragment learns
                // that verification has begun.
                case 913:
                    if (countdownTimer != null) countdownTimer.pause();
                    showFaceImage(true);
                    // The flash step is closed only when the presenter has it enabled.
                    if (ToygerPresenter.getInstance().isPhotinusEnabled()) faceFragment.onPhotinusEnd();
                    faceFragment.onVerifyBegin();
                    break;
                case 911:
                    startPhotinus();
                    break;
                case 912:
                    updatePhotinusColor(msg.arg1);
                    break;
                case 902:
                    onFaceCompleted();
                    break;
                case 903:
                    // Every string from sendResult lands here, so verification results are always
                    // handled on this handler's thread.
                    handleVerifyResult((String) msg.obj);
                    break;
                case 910:
                    // Posted by retryFaceScan to start a fresh countdown after a retry.
                    startCountdown();
                    break;
                case 917:
                    faceFragment.onPhotinusInterrupt();
                    if (photinusView != null) photinusView.setBackgroundColor(Color.WHITE);
                    break;
                case 901:
                    onCameraSizeChanged(msg.arg1, msg.arg2);
                    break;
                case 914:
                    // The status computed by scheduleFaceStatus reaches the presenter here after
                    // its delay; storing it again keeps lastFaceCode matched with what the
                    // presenter received.
                    ToygerPresenter.getInstance().setFaceTipCode(msg.arg1);
                    lastFaceCode = msg.arg1;
                    break;
                case 904:
                    onFaceTips(msg.arg1, msg.arg2, msg.peekData());
                    break;
            }
            return true;
        }
    });

    // ===== 生命周期（FragmentLifecycle） =====
    @Override
    public boolean isFragmentActive() {
        return faceFragment.isActive();
    }

    /**
     * Stores the fragment and activity, resets scanState and creates the uploader for the current
     * biz id; attachFragment creates no uploader, so uploads rely on this having run.
     */
    @Override
    public void bindFragment(IDTFragment fragment, Activity act) {
        this.faceFragment = fragment;
        this.activity = act;
        this.scanState = STATE_IDLE;
        this.ossUploader = new OssUploader("FACE", FaceConfigManager.getInstance().getBizId());
    }

    /**
     * Wires the close and elder-audio callbacks into the fragment and starts scanning at once. If
     * the fragment has no camera container yet, ensureCameraView returns false, cameraView stays
     * null and startFaceScan reports INIT_FAILURE.
     */
    @Override
    public void attachFragment(IDTFragment fragment, Activity act) {
        this.faceFragment = fragment;
        this.activity = act;
        // The same close callback object serves the fragment's close action and onBackPressed.
        this.closeCallBack = createCloseCallBack();
        fragment.setCloseCallBack(closeCallBack);

        // 绑定 UI 回调
        fragment.setDTCallBack(new IDTFragment.IDTCallBack() {
            @Override
            public void onElderAudioSwitch(boolean on) {
                elderAudioOn = on;
            }
        });

        startFaceScan();
    }

    /**
     * Stops the timer, releases the presenter and the upload session, logs the page lifetime, then
     * drops every pending message and runnable, including queued results and tip playback, so none
     * of them run after destroy.
     */
    @Override
    public void onDestroy() {
        if (countdownTimer != null) countdownTimer.stop();
        ToygerPresenter.getInstance().release();
        UploadSession.getInstance().release();
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "destroyToygerActivity",
                "timeCost", Long.toString(System.currentTimeMillis() - createTime));
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler.removeMessages(0);
    }

    /**
     * Interrupts only an active scan. It is skipped once stopped, or while the presenter is in
     * RET, FACE_COMPLETED or PHOTINUS, so a finished capture or flash step is not disturbed. The
     * preview is stopped but the camera is kept, which lets retryFaceScan restart it.
     */
    @Override
    public void onPause() {
        WorkState state = ToygerPresenter.getInstance().getWorkState();
        if (scanState != STATE_STOPPED && WorkState.RET != state &&
                WorkState.FACE_COMPLETED != state && WorkState.PHOTINUS != state) {
            if (cameraView != null && cameraView.getCameraInterface() != null &&
                    cameraView.getCameraInterface().getCamera() != null) {
                // A camera error here is only logged; the pause still completes.
                try {
                    cameraView.getCameraInterface().getCamera().stopPreview();
                } catch (Throwable t) {
                    RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "cameraException", "errMsg", Log.getStackTraceString(t));
                }
            }
            if (countdownTimer != null) countdownTimer.stop();
            // When retries are used up, checkRetryAllowed shows its own too-many-failures box and
            // returns false, so this retry-or-exit box is offered only while retries remain.
            if (checkRetryAllowed()) {
                showMessageBox(StringResolver.resolve("msgBoxInterrupt", R.string.dtf_message_box_title_operation_fail), "",
                        StringResolver.resolve("msgBoxBtnRetryOK", R.string.dtf_message_box_btn_retry_ok),
                        StringResolver.resolve("msgBoxExit", R.string.dtf_message_box_btn_retry_exit),
                        new IDTUICallBack.MessageBoxCallBack() {
                            @Override
                            public void onOK() {
                                retryFaceScan();
                            }

                            @Override
                            public void onCancel() {
                                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "userBack", "type", "pressCloseButton");
                                sendErrorCode(ErrorCodes.Face.USER_BACK);
                            }
                        });
            }
            // Set even when no dialog appeared, so that retryFaceScan knows the preview was
            // stopped and must restart it.
            scanState = STATE_PAUSED;
        }
    }

    @Override
    public void onResume() {
        // Only STOPPED triggers this; resuming from PAUSED alone leaves the dialog opened by
        // onPause in charge.
        if (scanState == STATE_STOPPED) {
            // 页面停止后返回：按用户退出处理
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "userBack", "type", "pressBackClose");
            sendErrorCode(ErrorCodes.Face.USER_BACK);
        }
    }

    @Override
    public void onStart() { }

    @Override
    public void onStop() {
        // The state change makes the next onResume end the session with USER_BACK, and it also
        // makes onPause skip its handling meanwhile.
        scanState = STATE_STOPPED;
        faceFragment.hideMessageBox();
    }

    /**
     * Always consumes the back key. The fragment gets first refusal, an open message box swallows
     * the key, and otherwise the close callback asks the user to confirm exit.
     */
    @Override
    public boolean onBackPressed() {
        if (faceFragment.onBackPressed()) return true;
        if (faceFragment.hasShowMessageBox()) return true;
        if (closeCallBack == null) closeCallBack = createCloseCallBack();
        closeCallBack.onClose();
        return true;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) { }

    // ===== 核心功能 =====

    /**
     * 启动人脸扫描
     * 流程：初始化相机 → 初始化活体检测 → 开始预览 → 开始计时
     */
    public void startFaceScan() {
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "faceScan", "status", "start preview");
        SgomInfoManager.updateSgomInfo(-11706411, null);

        ToygerPresenter presenter = ToygerPresenter.getInstance();
        if (presenter == null) return;

        // The view must exist and its camera must be initialised by startCameraPreview before
        // presenter.init, which receives that view's camera interface.
        ensureCameraView();
        startCameraPreview();

        // A missing camera view or failed init ends the session with INIT_FAILURE through the 903
        // path, where handleVerifyResult may show the system-error dialog before closing.
        if (cameraView == null || !presenter.init(activity, uiHandler, cameraView.getCameraInterface())) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "faceScan", "status", "init toyger presenter fail");
            sendErrorCode(ErrorCodes.Face.INIT_FAILURE);
            return;
        }

        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "faceScan", "status", "faceScan init Success");
        // Only a successful start resets the retry count and the scan start time; retries go
        // through retryFaceScan and message 910 instead, so retryCount keeps growing across
        // retries.
        retryCount = 0;
        scanStartTime = System.currentTimeMillis();
        startCountdown();
    }

    /**
     * Hides the blurred overlay, shows the camera view, sets the static preview size to 600 before
     * initCamera is called, and registers the presenter as the camera callback. The fragment is
     * told that preview began even when no camera view exists.
     */
    public void startCameraPreview() {
        showFaceImage(false);
        ToygerPresenter presenter = ToygerPresenter.getInstance();
        if (presenter != null && cameraView != null) {
            cameraView.setVisibility(View.VISIBLE);
            CameraConfig3.previewSize = 600;
            cameraView.initCamera(activity, true, true, null);
            cameraView.setCameraCallback(presenter);
        }
        faceFragment.onCameraPreviewBegin();
    }

    /**
     * Creates the flash view on first use; the fragment is notified even when it has no photinus
     * container and no view was made.
     */
    public void startPhotinus() {
        ensurePhotinusView();
        faceFragment.onPhotinusBegin();
    }

    /**
     * 更新闪光颜色
     */
    public void updatePhotinusColor(int color) {
        // Called with the color from arg1 of message 912; the view is tinted only if
        // ensurePhotinusView built it, but the fragment always receives the color.
        if (photinusView != null) photinusView.setBackgroundColor(color);
        faceFragment.onPhotinusColorUpdate(color);
    }

    /**
     * 启动倒计时
     */
    public void startCountdown() {
        // Seconds. A collection config time above zero replaces the default, so a time of 30 gives
        // a 30-second countdown, while 0 or a negative value keeps 20.
        int countdownTime = 20; // 默认20秒

        // 读取配置获取实际超时时间
        AndroidClientConfig config = FaceConfigManager.getInstance().getClientConfig();
        if (config != null && config.getColl() != null) {
            if (config.getColl().time > 0) {
                countdownTime = config.getColl().time;
            }
        }

        final int timeout = countdownTime;
        // Whenever the listener is called off the main looper, it re-posts itself through
        // uiHandler, and it acts only once running on the main looper.
        countdownTimer = CountdownTimer.start(timeout, new CountdownTimer.CountdownListener() {
            @Override
            public void onTick(int remaining) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    uiHandler.post(() -> onTick(remaining));
                } else {
                    faceFragment.onTimeChanged(remaining, timeout);
                }
            }

            @Override
            public void onTimeout() {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    uiHandler.post(this::onTimeout);
                } else if (checkRetryAllowed()) {
                    String title = StringResolver.resolve("msgBoxRetryTimeOut",
                            R.string.dtf_message_box_title_retry_face_scan);
                    // A scan still IDLE timed out normally; any other state, set by onPause, gets
                    // the interrupted title instead.
                    if (scanState != STATE_IDLE) {
                        title = StringResolver.resolve("msgBoxInterrupt",
                                R.string.dtf_message_box_title_operation_fail);
                    }
                    showMessageBox(title,
                            StringResolver.resolve("msgBoxMsgRetryScan",
                                    R.string.dtf_message_box_message_retry_face_scan),
                            StringResolver.resolve("msgBoxBtnRetryOK",
                                    R.string.dtf_message_box_btn_retry_ok),
                            null,
                            new IDTUICallBack.MessageBoxCallBack() {
                                @Override
                                public void onOK() {
                                    retryFaceScan();
                                }

                                @Override
                                public void onCancel() {
                                    RecordService.getInstance().recordEvent(
                                            RecordLevel.LOG_INFO, "faceScan",
                                            "status", "time out, user back");
                                    // Reached only if the fragment invokes cancel, since no cancel
                                    // text is passed for this box.
                                    sendErrorCode(ErrorCodes.Face.TIMEOUT_USER_BACK);
                                }
                            });
                }
            }
        });
    }

    /**
     * 提交验证
     * 流程：构建验证任务 → 有后续协议时入队并返回 PENDING，否则直接执行
     */
    public void submitVerify() {
        // Called on the work thread from onFaceCompleted; a protocol that reports a next protocol
        // turns this into a pending submission.
        boolean hasNextProtocol = false;
        if (FaceConfigManager.getInstance().getProtocol() != null) {
            hasNextProtocol = FaceConfigManager.getInstance().getProtocol().hasNextProtocol();
        }

        final boolean isPending = hasNextProtocol;

        // buildValidateTask: 构建验证任务
        ValidateTask task = buildValidateTask(isPending);

        // In pending mode the task is queued rather than started, and it carries no result
        // callback. The caller receives PENDING and the activity closes right away, with the
        // fragment and activity calls posted to uiHandler because this runs on the work thread.
        if (hasNextProtocol) {
            ValidateTask.enqueue(task);
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    faceFragment.onVerifyEnd();
                    FaceConfigManager.getInstance().sendResponse(activity, "PENDING", "PENDING", DTFaceFacade.S_EXTRAS);
                    activity.finish();
                }
            });
        } else {
            // In direct mode the task carries the callback from createZimCallback, so its result
            // returns through sendResult.
            task.start();
        }
    }

    // ===== OSS 上传 =====

    public void uploadFrames(OSSConfig config) {
        // Each non-null chameleon frame is uploaded under the name at the same index in
        // frameNames, with a slot from UploadSession.nextIndex. Null entries are skipped without
        // using a slot. The passed config supplies both the bucket and the upload credentials.
        FaceData faceData = ToygerPresenter.getInstance().getFaceData();
        if (faceData == null) return;
        List frames = faceData.frames;
        for (int i = 0; i < frames.size(); i++) {
            byte[] frame = (byte[]) frames.get(i);
            if (frame != null) {
                ossUploader.upload(UploadSession.getInstance().nextIndex(), config.BucketName,
                        faceData.frameNames.get(i), frame, config);
            }
        }
    }

    /**
     * 上传所有人脸图片到 OSS
     */
    public final void uploadFaceImages() {
        // onFaceCompleted calls this only after isOssUploadEnabled returned false, so the null
        // best image passed on means uploadImages skips its OSS block and sends only the chameleon
        // frames.
        OSSConfig ossConfig = FaceConfigManager.getInstance().getChameleonOssConfig();
        if (ossConfig == null) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "uploadFaceImage",
                    "status", "false", "errMsg", "chameleon ossConfig is invalid");
            sendErrorCode(ErrorCodes.Face.OSS_CONFIG_INVALID);
            return;
        }
        uploadImages(null, ossConfig);
    }

    /**
     * 执行图片上传
     */
    public void uploadImages(byte[] bestImage, OSSConfig ossConfig) {
        // Buckets and file name prefixes come from the passed config, while the credentials for
        // each upload come from FaceConfigManager's own OSS config. Slot numbers matter: 0 is the
        // best image, 1 and 2 the color data, 5 the video, and face frames take sequence numbers
        // from UploadSession. buildVerifyRequest reads keys back by these numbers.
        if (FaceConfigManager.getInstance().isOssUploadEnabled()) {
            // 上传最佳帧
            ossUploader.upload(0, ossConfig.BucketName,
                    ossConfig.FileNamePrefix + "_0.jpeg",
                    bestImage, FaceConfigManager.getInstance().getOssConfig());

            // 上传活体帧序列
            List<byte[]> frames = ToygerPresenter.getInstance().getFaceFrames();
            // Each frame's key is recorded in imageUrls under the same sequence number, and idx
            // counts from 0 to give names such as prefix_face_0.jpeg and prefix_face_1.jpeg.
            if (frames != null && frames.size() > 0) {
                int idx = 0;
                for (byte[] frame : frames) {
                    int seq = UploadSession.getInstance().nextIndex();
                    ossUploader.upload(seq, ossConfig.BucketName,
                            ossConfig.FileNamePrefix + "_face_" + idx + ".jpeg",
                            frame, FaceConfigManager.getInstance().getOssConfig());
                    imageUrls.add(ossUploader.getFileKey(seq));
                    idx++;
                }
            }

            // 上传闪光活体数据
            if (ToygerPresenter.getInstance().isPhotinusEnabled()) {
                byte[] colorInfo = EncodeUtils.readBytes(ToygerPresenter.getInstance().getColorInfoPath());
                byte[] colorVideo = EncodeUtils.readBytes(ToygerPresenter.getInstance().getColorVideoPath());
                // Both color files are required; if either cannot be read, flash liveness is
                // switched off, so buildVerifyRequest leaves both color keys empty.
                if (colorInfo == null || colorVideo == null) {
                    ToygerPresenter.getInstance().setPhotinusEnabled(false);
                } else {
                    ossUploader.upload(1, ossConfig.BucketName,
                            EncodeUtils.buildFileName(ossConfig.FileNamePrefix, "colorinfo", "json"),
                            colorInfo, FaceConfigManager.getInstance().getOssConfig());
                    ossUploader.upload(2, ossConfig.BucketName,
                            EncodeUtils.buildFileName(ossConfig.FileNamePrefix, "colorvideo", "mp4"),
                            colorVideo, FaceConfigManager.getInstance().getOssConfig());
                }
            }

            // 上传视频
            String videoData = ToygerPresenter.getInstance().getVideoPath();
            if (ToygerPresenter.getInstance().isVideoEnabled() && videoData != null && !TextUtils.isEmpty(videoData)) {
                byte[] videoBytes = EncodeUtils.readBytes(videoData);
                // A length above 2 guarantees that the two header bytes exist; a video that fails
                // to read or is that short is not uploaded.
                if (videoBytes != null && videoBytes.length > 2) {
                    String ext = "mp4";
                    // "PK" 文件头表示 zip
                    if (videoBytes[0] == 80 && videoBytes[1] == 75) ext = "zip";
                    ossUploader.upload(5, ossConfig.BucketName,
                            EncodeUtils.buildFileName(ossConfig.FileNamePrefix, "verifyvideo", ext),
                            videoBytes, FaceConfigManager.getInstance().getOssConfig());
                }
            }
        }

        // Chameleon frames are uploaded whether or not the OSS block ran, using the chameleon
        // config.
        if (FaceConfigManager.getInstance().isChameleonEnabled()) {
            uploadFrames(FaceConfigManager.getInstance().getChameleonOssConfig());
        }
    }

    /**
     * 上传最佳图片
     */
    public final void uploadBestImage(OSSConfig ossConfig) {
        // With signing enabled the presenter's signed best image is uploaded, while
        // buildVerifyRequest attaches the unsigned one. A missing image or config sends an error
        // result and returns here, but onFaceCompleted's worker still goes on to submitVerify.
        byte[] bestImage;
        if (FaceConfigManager.getInstance().isSignEnabled()) {
            bestImage = ToygerPresenter.getInstance().getSignedBestImage();
        } else {
            bestImage = ToygerPresenter.getInstance().getBestImage();
        }
        if (bestImage == null) {
            sendErrorCode(ErrorCodes.Face.NO_BEST_IMAGE);
            return;
        }
        if (ossConfig == null) {
            RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "uploadFaceImage",
                    "status", "false", "errMsg", "ossConfig is invalid");
            sendErrorCode(ErrorCodes.Face.OSS_CONFIG_INVALID);
            return;
        }
        uploadImages(bestImage, ossConfig);
    }

    // ===== 工具方法 =====

    /**
     * 验证是否允许重试
     */
    public boolean checkRetryAllowed() {
        // A completed capture is never retried. Otherwise the limit defaults to 4 and is replaced
        // by the config's retry value whenever a collection config exists, whatever that value is.
        // With a limit of 4, retries are allowed while retryCount is 0 to 3; at 4 the failure box
        // is shown and false is returned.
        WorkState state = ToygerPresenter.getInstance().getWorkState();
        if (WorkState.FACE_COMPLETED == state) return false;

        AndroidClientConfig config = FaceConfigManager.getInstance().getClientConfig();
        int maxRetry = 4; // 默认4次
        if (config != null && config.getColl() != null) {
            maxRetry = config.getColl().retry;
        }
        if (retryCount < maxRetry) return true;

        // Confirming this box ends the session with RETRY_EXCEEDED; cancel does nothing.
        showMessageBox(StringResolver.resolve("msgBoxOperFail",
                        R.string.dtf_message_box_title_retry_face_scan_time_out),
                StringResolver.resolve("msgBoxTooManyFail",
                        R.string.dtf_message_box_message_retry_face_scan_time_out),
                StringResolver.resolve("msgBoxTimeOutSure",
                        R.string.dtf_message_box_message_btn_retry_ok_time_out),
                null,
                new IDTUICallBack.MessageBoxCallBack() {
                    @Override
                    public void onOK() {
                        RecordService.getInstance().recordEvent(
                                RecordLevel.LOG_INFO, "faceScan", "status", "time out, not success");
                        sendErrorCode(ErrorCodes.Face.RETRY_EXCEEDED);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        return false;
    }

    /**
     * 发送错误码
     */
    public void sendErrorCode(String code) {
        // Errors take the same 903 path as results, with no detail part.
        sendResult(code, null);
    }

    /**
     * 发送结果
     * 格式: "code~_~message"
     */
    public void sendResult(String code, String message) {
        // Always delivered through uiHandler, so a caller on any thread has its result handled on
        // the handler's thread. For example, code E1 with message net down becomes E1~_~net down,
        // and a null message sends the code alone.
        Message msg = Message.obtain();
        msg.what = 903;
        msg.obj = (message != null) ? (code + RESULT_SEPARATOR + message) : code;
        uiHandler.sendMessage(msg);
    }

    /**
     * 显示/隐藏最后一帧的模糊图像
     */
    public final void showFaceImage(boolean show) {
        // Draws the cached latest frame at one sixth of each dimension into an ARGB_4444 bitmap
        // and blurs it; a 1280x720 frame gives 213x120. On OutOfMemoryError the image view keeps
        // whatever it showed before.
        if (previewImage == null) return;
        if (!show) {
            previewImage.setVisibility(View.GONE);
            return;
        }
        previewImage.setVisibility(View.VISIBLE);

        Bitmap frame = FrameCache.getInstance().getLatestFrame();
        Bitmap scaled = null;
        if (frame != null) {
            try {
                scaled = Bitmap.createBitmap((int) (frame.getWidth() / 6.0f),
                        (int) (frame.getHeight() / 6.0f), Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(scaled);
                canvas.scale(1.0f / 6.0f, 1.0f / 6.0f);
                Paint paint = new Paint();
                paint.setFlags(Paint.FILTER_BITMAP_FLAG);
                canvas.drawBitmap(frame, 0.0f, 0.0f, paint);
                scaled = ImageUtils.blur(scaled, 1, true);
            } catch (OutOfMemoryError ignored) { }
        }
        if (scaled != null) {
            previewImage.setImageBitmap(scaled);
        }
        // The cached frame is recycled after drawing, so that bitmap object cannot be drawn again.
        try {
            if (frame != null && !frame.isRecycled()) frame.recycle();
        } catch (Exception e) {
            RecordService.getInstance().recordException(e);
        }
    }

    /**
     * 错误码处理 UI
     */
    public boolean showErrorForCode(String errorCode, IDTUICallBack.MessageBoxCallBack callback) {
        // Sorts codes into network, system-error and unsupported-device dialogs, compared
        // case-insensitively, and passes the user's choice to the callback. Any other code returns
        // false, so the caller closes at once.
        IDTUICallBack.MessageBoxCallBack cb = callback;

        if (errorCode.equalsIgnoreCase(ErrorCodes.Face.OSS_CONFIG_INVALID)
                || errorCode.equalsIgnoreCase(ErrorCodes.Face.NETWORK_FAILURE)
                || errorCode.equalsIgnoreCase(ErrorCodes.Face.NETWORK_TIMEOUT)
                || errorCode.equalsIgnoreCase(ErrorCodes.Face.NETWORK_UNREACHABLE)
                || errorCode.equalsIgnoreCase(ErrorCodes.Face.UPLOAD_FAILURE)
                || errorCode.equalsIgnoreCase(ErrorCodes.Face.SERVER_FAILURE)) {
            showMessageBox(StringResolver.resolve("networkErrTitle",
                            R.string.dtf_message_box_title_network),
                    StringResolver.resolve("networkError",
                            R.string.dtf_message_box_message_network),
                    StringResolver.resolve("oKTip", R.string.dtf_message_box_btn_ok_tip),
                    null, cb);
            return true;
        }

        if (errorCode.equalsIgnoreCase(ErrorCodes.Face.INIT_FAILURE)
                || errorCode.equalsIgnoreCase(ErrorCodes.Face.SYSTEM_ERROR)
                || errorCode.equalsIgnoreCase(ErrorCodes.Face.INTERNAL_ERROR)) {
            showMessageBox(StringResolver.resolve("msgBoxSysErr",
                            R.string.dtf_message_box_title_sys_error),
                    StringResolver.resolve("msgBoxMsgSysErr",
                            R.string.dtf_message_box_message_sys_error),
                    StringResolver.resolve("oKTip", R.string.dtf_message_box_btn_ok_tip),
                    null, cb);
            return true;
        }

        if (errorCode.equalsIgnoreCase(ErrorCodes.Face.UNSUPPORTED_DEVICE)
                || errorCode.equalsIgnoreCase(ErrorCodes.Face.UNSUPPORTED_CPU)
                || errorCode.equalsIgnoreCase(ErrorCodes.Face.UNSUPPORTED_ABI)
                || errorCode.equalsIgnoreCase(ErrorCodes.Face.UNSUPPORTED_OS_VERSION)
                || errorCode.equalsIgnoreCase(ErrorCodes.Face.UNSUPPORTED_CAMERA)
                || errorCode.equalsIgnoreCase(ErrorCodes.Face.UNSUPPORTED_MODEL)) {
            showMessageBox(StringResolver.resolve("sysNotSupport",
                            R.string.dtf_message_box_title_not_support),
                    StringResolver.resolve("sysVersionNotSupport",
                            R.string.dtf_message_box_message_not_support),
                    StringResolver.resolve("oKTip", R.string.dtf_message_box_btn_ok_tip),
                    null, cb);
            return true;
        }

        return false;
    }

    /**
     * 创建关闭回调
     */
    public IDTFragment.ICloseCallBack createCloseCallBack() {
        // If the exit box is refused because another box is open, nothing else happens; when it is
        // shown, the frame cache is reset and the presenter is notified.
        return new IDTFragment.ICloseCallBack() {
            @Override
            public void onClose() {
                boolean shown = showMessageBox(
                        StringResolver.resolve("exitAsk", R.string.dtf_message_box_title_exit_tip),
                        StringResolver.resolve("exitTip", R.string.dtf_message_box_message_exit_tip),
                        StringResolver.resolve("oKTip", R.string.dtf_message_box_btn_ok_tip),
                        StringResolver.resolve("cancelTip", R.string.dtf_message_box_btn_cancel_tip),
                        new IDTUICallBack.MessageBoxCallBack() {
                            @Override
                            public void onOK() {
                                RecordService.getInstance().recordEvent(
                                        RecordLevel.LOG_INFO, "userBack", "type", "pressCloseButton");
                                sendErrorCode(ErrorCodes.Face.USER_BACK);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                if (shown) {
                    FrameCache.getInstance().reset();
                    ToygerPresenter.getInstance().onExitDialogShown();
                }
            }
        };
    }

    /**
     * 获取人脸提示文案
     */
    public String getFaceTipText(int code) {
        // Maps presenter face codes to a resource key and string id for StringResolver. Codes 5
        // and 6 share the pitch prompt, and codes without a case, such as 0, 13, 16, 17 and 18,
        // resolve with an empty key and id -1.
        String key;
        int resId;
        switch (code) {
            case 1:
                resId = R.string.dtf_no_face;
                key = "noFace";
                break;
            case 2:
                resId = R.string.dtf_distance_too_far;
                key = "faceTooFar";
                break;
            case 3:
                resId = R.string.dtf_distance_too_close;
                key = "faceTooClose";
                break;
            case 4:
                resId = R.string.dtf_face_not_in_center;
                key = "faceNotIn";
                break;
            case 5:
            case 6:
                resId = R.string.dtf_bad_pitch;
                key = "badPitch";
                break;
            case 7:
                resId = R.string.dtf_is_moving;
                key = "isMoving";
                break;
            case 8:
                resId = R.string.dtf_bad_brightness;
                key = "brightless";
                break;
            case 9:
                resId = R.string.dtf_bad_quality;
                key = "badQuality";
                break;
            case 10:
                resId = R.string.dtf_bad_eye_openness;
                key = "openEyes";
                break;
            case 11:
                resId = R.string.dtf_blink_openness;
                key = "blink";
                break;
            case 12:
                resId = R.string.dtf_stack_time;
                key = "stackTime";
                break;
            case 14:
                resId = R.string.dtf_left_yaw_guide;
                key = "leftYaw";
                break;
            case 15:
                resId = R.string.dtf_right_yaw_guide;
                key = "rightYaw";
                break;
            case 19:
                resId = R.string.dtf_face_too_more;
                key = "faceTooMore";
                break;
            case CODE_DO_PHOTINUS: // 100
                resId = R.string.dtf_topText_do_photinus;
                key = "doPhotinus";
                break;
            default:
                key = "";
                resId = -1;
                break;
        }
        return StringResolver.resolve(key, resId);
    }

    /**
     * 显示消息框，显示成功时暂停扫描
     */
    public boolean showMessageBox(String title, String message, String okText,
                                  String cancelText,
                                  final IDTUICallBack.MessageBoxCallBack callback) {
        // Speech stops even when the box is refused. Only one box shows at a time, so false is
        // returned while another is open. The wrapper resumes the timer and presenter state before
        // the caller's callback runs, and pausing happens only if the fragment reports the box as
        // shown.
        if (elderAudioOn) ModelLoader.stop();
        if (faceFragment.hasShowMessageBox()) return false;

        final IDTUICallBack.MessageBoxCallBack cb = callback;
        boolean shown = faceFragment.onMessageBoxShow(title, message, okText, cancelText,
                new IDTUICallBack.MessageBoxCallBack() {
                    @Override
                    public void onOK() {
                        setPaused(false);
                        if (cb != null) cb.onOK();
                    }

                    @Override
                    public void onCancel() {
                        setPaused(false);
                        if (cb != null) cb.onCancel();
                    }
                });
        if (shown) {
            setPaused(true);
        }
        return shown;
    }

    /**
     * 暂停/恢复计时
     */
    public final void setPaused(boolean paused) {
        // Pausing while the presenter is already in PAUSE only pauses the timer and keeps the
        // state saved earlier, so a later resume restores the state from before the first pause
        // rather than PAUSE itself.
        if (paused && ToygerPresenter.getInstance().getWorkState() == WorkState.PAUSE) {
            if (countdownTimer != null) countdownTimer.pause();
            return;
        }
        if (paused) {
            if (countdownTimer != null) countdownTimer.pause();
            workState = ToygerPresenter.getInstance().setWorkState(WorkState.PAUSE);
        } else {
            if (countdownTimer != null) countdownTimer.resume();
            ToygerPresenter.getInstance().setWorkState(workState);
        }
    }

    /**
     * 更新语音提示
     */
    public void updateFaceTip(int code) {
        // Only the listed codes have spoken prompts; any other code returns before touching
        // playback or lastTipCode.
        switch (code) {
            case 1:
                tipKey = "dtf_integrity";
                break;
            case 2:
                tipKey = "dtf_closer";
                break;
            case 3:
                tipKey = "dtf_away";
                break;
            case 5:
            case 6:
                tipKey = "dtf_angle";
                break;
            case 8:
                tipKey = "dtf_light";
                break;
            case 11:
                tipKey = "dtf_blink";
                break;
            case 12:
                tipKey = "dtf_stay";
                break;
            case 14:
                tipKey = "dtf_left_yaw";
                break;
            case 15:
                tipKey = "dtf_right_yaw";
                break;
            case 19:
                tipKey = "dtf_too_more_face";
                break;
            default:
                return;
        }

        // 停止当前语音，延迟播放新提示
        ModelLoader.stop();
        // Removing the pending runnable before reposting debounces rapid changes, so only the
        // tipKey set last within 16 ms is played.
        uiHandler.removeCallbacks(tipRunnable);
        uiHandler.postDelayed(tipRunnable, 16L);
        lastTipCode = code;
    }

    /**
     * Looks up the sound for tipKey in this order: already loaded sounds, then the bundled asset
     * directory if it lists any files, then a valid cached file, then a background download from
     * the config's suitable URL map. The runnable itself plays only a sound that is already loaded
     * and playable; the other branches only load or fetch it. An IOException while listing assets
     * skips the tip.
     */
    public final Runnable tipRunnable = new Runnable() {
        @Override
        public void run() {
            final String key = tipKey;
            ModelLoader.currentKey = key;
            if (ModelLoader.player == null) ModelLoader.init();

            boolean cached = ModelLoader.loadedSounds.containsKey(key);
            if (!cached) {
                try {
                    Context ctx = FaceConfigManager.getInstance().getContext();
                    String[] assets = ctx.getAssets().list(FileConstants.AUDIO_ASSET_DIR);
                    if (assets != null && assets.length > 0) {
                        // Bundled assets take priority over cached or downloaded audio whenever
                        // the asset directory lists files.
                        ModelLoader.load(FileConstants.AUDIO_ASSET_DIR, key, false);
                    } else {
                        File audioDir = new File(ctx.getCacheDir(), FileConstants.AUDIO_CACHE_DIR);
                        File audioFile = new File(audioDir.getAbsolutePath() + File.separator + key + FileConstants.AUDIO_FILE_SUFFIX);
                        // A cached file is used only if ModelLoader also reports it valid;
                        // otherwise the sound is fetched again.
                        if (audioFile.exists() && ModelLoader.isValidCache(key)) {
                            ModelLoader.load(audioDir.getAbsolutePath(), key, true);
                        } else {
                            Map<String, String> urls = new HashMap<>();
                            AndroidClientConfig config = FaceConfigManager.getInstance().getClientConfig();
                            if (config != null && config.suitable != null) {
                                urls = config.suitable;
                            }
                            String url = urls.get(key);
                            // No download starts when no URL is configured for the key.
                            if (urls.size() > 0 && !TextUtils.isEmpty(url)) {
                                BackgroundExecutor.runOnIoThread(new DownloadTask(key, url));
                            }
                        }
                    }
                } catch (IOException ignored) {
                }
            } else if (ModelLoader.playableSounds.contains(ModelLoader.loadedSounds.get(key))) {
                ModelLoader.play(ModelLoader.loadedSounds.get(key));
            }
        }
    };

    /**
     * 准备相机预览
     */
    public boolean ensureCameraView() {
        // A second call returns true without rebuilding. The overlay ImageView is added after the
        // camera view, so it draws on top in the FrameLayout, and -1 is MATCH_PARENT in both
        // directions.
        if (cameraView != null) return true;
        cameraContainer = faceFragment.getCameraContainer();
        if (cameraContainer == null) return false;
        cameraContainer.setVisibility(View.VISIBLE);
        cameraView = new CameraSurfaceView(activity, null);
        previewImage = new ImageView(activity, null);
        previewImage.setVisibility(View.GONE);
        previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
        cameraContainer.addView(cameraView, new FrameLayout.LayoutParams(-1, -1));
        cameraContainer.addView(previewImage, new FrameLayout.LayoutParams(-1, -1));
        return true;
    }

    /**
     * Same lazy pattern for the flash view; it returns false only when the fragment has no
     * photinus container.
     */
    public boolean ensurePhotinusView() {
        if (photinusView != null) return true;
        photinusContainer = faceFragment.getPhotinusContainer();
        if (photinusContainer == null) return false;
        photinusContainer.setVisibility(View.VISIBLE);
        photinusView = new View(activity, null);
        photinusContainer.addView(photinusView, new FrameLayout.LayoutParams(-1, -1));
        return true;
    }

    /**
     * 验证结果处理
     */
    public final void handleVerifyResult(String result) {
        // Splits code~_~detail with limit -1 so an empty detail is kept: E1~_~timeout gives code
        // E1 and detail timeout, and with more separators only the second part is kept. An empty
        // code becomes DEFAULT_RESULT.
        String errorDetail = "";
        boolean hasError = result.contains(RESULT_SEPARATOR);

        if (hasError) {
            String[] parts = result.split(RESULT_SEPARATOR, -1);
            result = parts[0];
            errorDetail = parts[1];
        }

        if (TextUtils.isEmpty(result)) {
            result = ErrorCodes.Face.DEFAULT_RESULT;
        }

        faceFragment.onVerifyEnd();

        boolean isSpecialError = result.equals("3003");

        // 开启错误弹窗且结果不是 3003 时，先弹窗再关闭
        if (FaceConfigManager.getInstance().isErrorDialogEnabled() && !isSpecialError) {
            final String k = result;
            boolean shown = showErrorForCode(k, new IDTUICallBack.MessageBoxCallBack() {
                @Override
                public void onOK() {
                    closeWithCode(k, "");
                }

                @Override
                public void onCancel() {
                }
            });
            if (!shown) {
                closeWithCode(result, "");
            }
        } else {
            closeWithCode(result, errorDetail);
        }
    }

    /**
     * 人脸采集完成：停止预览、上传图片并提交验证
     */
    public final void onFaceCompleted() {
        // 记录扫描耗时
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "faceScan",
                "status", "face completed", "scanCost",
                String.valueOf(System.currentTimeMillis() - scanStartTime));

        // 停止相机预览
        stopCameraPreview();

        // The preview and timer stop before any upload. Removing the camera view is posted back to
        // the UI thread, while uploads and submission share one work-thread runnable, so
        // submitVerify runs only after the upload calls have returned.
        if (countdownTimer != null) countdownTimer.stop();

        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "uploadFaceImage",
                "status", "start upload face image");

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    cameraContainer.removeView(cameraView);
                } catch (Throwable t) {
                    RecordService.getInstance().recordException(t);
                }
            }
        });

        // 上传所有图片到 OSS
        BackgroundExecutor.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // OSS mode takes precedence, and chameleon-only mode uploads with a null best
                // image; with neither, nothing is uploaded but verification is still submitted.
                if (FaceConfigManager.getInstance().isOssUploadEnabled()) {
                    uploadBestImage(FaceConfigManager.getInstance().getOssConfig());
                } else if (FaceConfigManager.getInstance().isChameleonEnabled()) {
                    uploadFaceImages();
                }
                submitVerify();
            }
        });
    }

    /**
     * 停止相机预览
     */
    public void stopCameraPreview() {
        // Copes with a missing view or camera interface; the fragment is always told that the
        // preview ended.
        CameraController2 cameraInterface = null;
        if (cameraView != null) {
            cameraInterface = cameraView.getCameraInterface();
        }
        if (cameraInterface != null) {
            cameraInterface.stopPreview();
        }
        faceFragment.onCameraPreviewEnd();
    }

    /**
     * 相机尺寸改变
     */
    public void onCameraSizeChanged(double width, double height) {
        // Receives arg1 and arg2 of message 901 as ints widened to double; the view background is
        // set to color 0, which is fully transparent.
        if (cameraView != null) {
            faceFragment.onCameraSizeChanged(width, height);
            cameraView.setBackgroundColor(0);
        }
    }

    /**
     * 人脸提示
     */
    public void onFaceTips(int faceCode, int photinusCode, Bundle bundle) {
        // Each face update passes through three steps in order: both tip texts go to the fragment,
        // then the status is scheduled, then speech is optionally triggered.
        String tip = getFaceTipText(faceCode);
        String photinusTip = getPhotinusTipText(faceCode, photinusCode);
        faceFragment.onFaceTipsUpdateFace(photinusTip, tip);

        // 更新状态机
        scheduleFaceStatus(faceCode);

        // 语音提示
        if (elderAudioOn && lastTipCode != faceCode) {
            updateFaceTip(faceCode);
        }
    }

    /**
     * 获取活体阶段的提示文案
     */
    public String getPhotinusTipText(int faceCode, int photinusCode) {
        // Photinus code 0 shows the flash prompt until the latch is set; after that it shows
        // nothing when the face code is 0, or else the common face tip. Code 6 keeps the
        // photinusCommTips key, and unknown codes give an empty key and id -1.
        String key = "photinusCommTips";
        int resId;
        switch (photinusCode) {
            case 0:
                if (!photinusTipShown) {
                    resId = R.string.dtf_face_photinus_comm_tips_text;
                } else if (faceCode == 0) {
                    key = "";
                    resId = -1;
                } else {
                    resId = R.string.dtf_face_comm_tips_text;
                    key = "faceCommTxt";
                }
                break;
            case 1:
                resId = R.string.dtf_face_comm_tips_text;
                photinusTipShown = true;
                key = "faceCommTxt";
                break;
            case 2:
                resId = R.string.dtf_static_message_left_yaw_liveness;
                photinusTipShown = true;
                key = "leftYawLiveness";
                break;
            case 3:
                resId = R.string.dtf_static_message_right_yaw_liveness;
                photinusTipShown = true;
                key = "rightYawLiveness";
                break;
            case 6:
                resId = R.string.dtf_face_photinus_comm_tips_text;
                photinusTipShown = true;
                break;
            default:
                key = "";
                resId = -1;
                break;
        }
        return StringResolver.resolve(key, resId);
    }

    /**
     * 状态提示调度
     */
    public final void scheduleFaceStatus(int faceCode) {
        // Maps face codes onto a small status set: 11 to 1, 14 to 2, 15 to 3, 17 to 5, 18 to 6,
        // and others to 0. Face code 0 repeats the last status, so it never posts. For example,
        // after status 0, face code 14 posts 914 with 2 after 100 ms; a following 11 removes that
        // pending message and posts 1 instead. A return to status 0 posts with no delay.
        int newCode;
        switch (faceCode) {
            case 11: newCode = 1; break;
            case 14: newCode = 2; break;
            case 15: newCode = 3; break;
            case 0:  newCode = lastFaceCode; break;
            case 17: newCode = 5; break;
            case 18: newCode = 6; break;
            default: newCode = 0;
        }

        if (lastFaceCode == newCode) return;
        lastFaceCode = newCode;
        uiHandler.removeMessages(914);
        Message msg = Message.obtain(uiHandler);
        msg.what = 914;
        msg.arg1 = lastFaceCode;
        uiHandler.sendMessageDelayed(msg, lastFaceCode == 0 ? 0 : 100L);
    }

    /**
     * 以结果码关闭页面
     */
    public final void closeWithCode(String result, String detail) {
        // Logs the code, passes code and detail to the presenter, then finishes; every path
        // through handleVerifyResult ends here.
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "ToygerActivityClose",
                "errCode", result);
        ToygerPresenter.getInstance().notifyResult(result, detail);
        activity.finish();
    }

    /**
     * 重试人脸检测
     */
    public final void retryFaceScan() {
        // 恢复摄像头（如果被暂停）
        if (scanState == STATE_PAUSED) {
            // Restarts the preview only after onPause stopped it; in other states the preview is
            // still running.
            if (cameraView != null) {
                CameraController2 cameraInterface = cameraView.getCameraInterface();
                if (cameraInterface != null && cameraInterface.getCamera() != null) {
                    try {
                        cameraInterface.getCamera().startPreview();
                    } catch (Throwable t) {
                        RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR,
                                "cameraException", "errMsg", Log.getStackTraceString(t));
                    }
                }
            }
        }

        // The log reads retryCount before the increment, so the first retry logs 0 and then moves
        // retryCount to 1. The token refresh, frame cache reset and presenter update all happen
        // before message 910 starts a fresh countdown.
        scanState = STATE_IDLE;
        SgomInfoManager.updateToken();
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "faceScan",
                "status", TextBuilder.of("time out, user retry:")
                .append(retryCount).append(FrameCache.getInstance().getSummary()).toString());

        retryCount++;
        FrameCache.getInstance().reset();
        ToygerPresenter.getInstance().setRetryCount(retryCount);
        faceFragment.onRetry(retryCount);
        uiHandler.sendEmptyMessage(910);
    }

    /**
     * Gathers everything for the network verification: biz id, session and detect data, protocol,
     * uploader file keys, video digest, best image, OCR and identity info, liveness data and face
     * geometry. Color keys are prefixed with /bucket/ built from the OSS config, or just / without
     * one, while the face image and video keys are used as the uploader returns them.
     */
    public ValidateParams buildVerifyRequest() {
        // Step 1: 获取上下文信息
        String bizType = FaceConfigManager.getInstance().getBizId();
        TGFaceAttr faceAttr = ToygerPresenter.getInstance().getBestFaceAttr();
        RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "startNetVerify",
                "status", "start net verify");

        // Step 2: 获取视频信息
        String videoMd5 = "", videoType = "";
        if (ToygerPresenter.getInstance().isVideoEnabled()) {
            if (!TextUtils.isEmpty(ToygerPresenter.getInstance().getVideoPath())) {
                // The digest is taken only when video is enabled and the path is non-empty; key
                // slot 5 matches the video upload in uploadImages.
                videoMd5 = EncodeUtils.fileDigest(ToygerPresenter.getInstance().getVideoPath());
                videoType = ossUploader.getFileKey(5);
                RecordService.getInstance().recordEvent(RecordLevel.LOG_INFO, "makeVideo", "status", "true");
            } else {
                RecordService.getInstance().recordEvent(RecordLevel.LOG_ERROR, "makeVideo", "status", "false");
            }
        }

        // Step 3: OSS 文件路径前缀
        String clientKey = "/";
        OSSConfig ossConfig = FaceConfigManager.getInstance().getOssConfig();
        if (ossConfig != null) {
            clientKey = TextBuilder.of("/").append(ossConfig.BucketName).append("/").toString();
        }

        // Step 4: 帧图片 Key
        String frameKey = ossUploader.getFileKey(0);

        // Step 5: 闪光活体数据 Key
        String colorInfoKey = "", colorVideoKey = "";
        // Keys for slots 1 and 2 are added only while flash liveness is still enabled;
        // uploadImages turns it off when a color file cannot be read.
        if (ToygerPresenter.getInstance().isPhotinusEnabled()) {
            colorInfoKey = TextBuilder.of(clientKey).append(ossUploader.getFileKey(1)).toString();
            colorVideoKey = TextBuilder.of(clientKey).append(ossUploader.getFileKey(2)).toString();
        }

        // Step 6: 证件 OCR 信息
        OCRInfo ocrInfo = ToygerPresenter.getInstance().getOcrInfo();

        // Step 7: 构建验证请求
        ValidateParams params = new ValidateParams();
        params.setBizId(bizType);
        params.setContext(FaceConfigManager.getInstance().getContext());
        params.setSessionData(ToygerPresenter.getInstance().getSessionData());
        params.setMetaInfo(FaceConfigManager.getInstance().getMetaInfo());
        params.setDetectInfo(ToygerPresenter.getInstance().getDetectInfo());
        params.setProtocol(FaceConfigManager.getInstance().getProtocol());
        params.setVideoFileId(videoType); // 文件在OSS上的路径
        params.setVideoDigest(videoMd5);
        params.setFaceImageFileId(frameKey);
        params.setColorInfoFileId(colorInfoKey);
        params.setColorVideoFileId(colorVideoKey);

        // 最佳人脸图片
        byte[] bestImage = ToygerPresenter.getInstance().getBestImage();
        Bitmap bestBitmap = null;
        // Decoding is skipped for null or empty bytes, leaving a null bitmap; both the bitmap and
        // the raw bytes come from the unsigned best image, even when a signed one was uploaded.
        if (bestImage != null && bestImage.length != 0) {
            bestBitmap = BitmapFactory.decodeByteArray(bestImage, 0, bestImage.length);
        }
        params.setBestBitmap(bestBitmap);
        params.setBestImage(ToygerPresenter.getInstance().getBestImage());

        // OCR 信息
        params.setOcrInfo(ocrInfo);
        params.setIdentityInfo(FaceConfigManager.getInstance().getIdentityInfo());

        // 全部帧
        params.setLivenessData(ToygerPresenter.getInstance().getLivenessData());
        params.setVoiceAudioFileIds(ToygerPresenter.getInstance().getVoiceAudioFileIds());
        params.setScreenVideoFileIds(ToygerPresenter.getInstance().getScreenVideoFileIds());
        // The keys collected in imageUrls by uploadImages become the face frame file ids.
        params.setFaceFrameFileIds(imageUrls);

        // 视频帧信息
        FaceData faceData = ToygerPresenter.getInstance().getFaceData();
        if (faceData != null) {
            params.setFrameInfo(faceData.frameInfo);
            params.setFrameMeta(faceData.frameMeta.toJSONString());
        }

        // 人脸框信息
        FaceRect faceRect = ToygerPresenter.getInstance().getFaceRect();
        if (faceRect != null && faceRect.rect != null) {
            params.setFaceRect(faceRect.rect);
        }

        // 人脸属性（最佳结果）
        if (faceAttr != null) {
            params.setFaceRegion(faceAttr.faceRegion);
            params.setConfidence(faceAttr.confidence);
            params.setQuality(faceAttr.quality);
        }

        return params;
    }

    /**
     * Bridges the task's validate result into sendResult, so it is handled on uiHandler like any
     * other result.
     */
    public ZimCallback createZimCallback() {
        return new ZimCallbackAdapter() {
            @Override
            public void onValidateResult(String code, String message) {
                sendResult(code, message);
            }
        };
    }

    /**
     * Builds the request, attaches a result callback only when not pending, writes zconfigId into
     * the meta JSON, then fills the payload in one of two ways. OSS mode serializes a zface blob
     * that points at the uploaded file keys. The other mode wraps prepared content, a signature
     * and a behavior log into zimData, with optional cert fields. The uploader is bound to the
     * final params, and the task carries both.
     */
    public ValidateTask buildValidateTask(final boolean pending) {
        // 第一步：构造请求（buildVerifyRequest）
        ValidateParams validateParams = buildVerifyRequest();

        // 第二步：创建回调（pending ? null : createZimCallback()）
        ZimCallback callback = pending ? null : createZimCallback();

        // 第三步：构建任务参数
        Map<String, Object> taskParams = new HashMap<>();

        // 将 zconfigId 写入 meta 信息
        String sdmToken = SgomInfoManager.updateSgomInfo(-1910231429, null);
        // An empty token skips this step, and any failure while parsing or rewriting leaves the
        // meta info as it was.
        if (!TextUtils.isEmpty(sdmToken)) {
            try {
                JSONObject metaObj = JSON.parseObject(validateParams.getMetaInfo());
                metaObj.put("zconfigId", sdmToken);
                validateParams.setMetaInfo(metaObj.toJSONString());
            } catch (Exception ignored) {
            }
        }

        taskParams.put("validateParams", validateParams);
        taskParams.put("ossErrorRetry", Boolean.FALSE);
        if (callback != null) {
            taskParams.put("zimValidateCallback", callback);
        }

        // 设置网络回调
        ValidateCallback validateCallback = new ValidateCallback(
                validateParams,
                taskParams);
        taskParams.put("callback", validateCallback);

        BisBehavLog bisBehavLog;
        // 构建最终的验证数据（两个分支）
        if (FaceConfigManager.getInstance().isOssUploadEnabled()) {
            // OSS 上传模式：zface 数据
            ValidateParams p = (ValidateParams) taskParams.get("validateParams");
            // p is the same object as validateParams, read back from the map.
            String serverData = p.getFaceImageFileId();
            String videoFileId = p.getColorInfoFileId();
            String videoType = p.getColorVideoFileId();
            List<String> audioFileId = p.getVoiceAudioFileIds();
            List<String> videoUrl = p.getScreenVideoFileIds();

            // FaceInfo
            FaceInfo faceInfo = new FaceInfo();
            faceInfo.confidence = String.valueOf(p.getConfidence());
            if (p.getFaceRectInfo() != null) faceInfo.rect = p.getFaceRectInfo();
            faceInfo.feaVersion = "1.0";

            // BlobElem
            BlobElem elem = new BlobElem();
            elem.subType = "Pano";
            elem.idx = 0;
            elem.version = "1.0";
            elem.type = "face";
            elem.faceInfos = new FaceInfo[]{faceInfo};
            elem.content = serverData;
            // The face frame keys from imageUrls become the blob element's optional content, next
            // to the best image key as its main content.
            elem.optionalContent = p.getFaceFrameFileIds().toArray(new String[0]);

            // Blob
            Blob blob = new Blob();
            blob.blobVersion = "";
            blob.blobElem = new BlobElem[]{elem};

            // Meta
            Meta meta = new Meta();
            meta.serialize = 1;
            meta.type = "zface";
            Score score = new Score();
            score.quality = p.getQuality();
            meta.score = score;
            meta.collectInfo = new HashMap<>();

            // The color info and color video keys go into collectInfo under photinus names only
            // when they are non-empty.
            if (!TextUtils.isEmpty(videoFileId))
                meta.collectInfo.put("photinusMetadataFileId", videoFileId);
            if (!TextUtils.isEmpty(videoType))
                meta.collectInfo.put("photinusVideoFileId", videoType);
            if (audioFileId != null)
                meta.collectInfo.put("voiceAudioFileIds", audioFileId);
            if (videoUrl != null)
                meta.collectInfo.put("screenVideoFileIds", videoUrl);

            if (FaceConfigManager.getInstance().isChameleonEnabled()) {
                ImageUtils.putFrameInfo(meta.collectInfo, p);
            }

            // Errors while reading the runtime hash are ignored, leaving runtimeInfo out of
            // collectInfo.
            try {
                String bizToken = p.getRuntimeHash();
                RuntimeInfo info = new RuntimeInfo();
                info.hash = bizToken;
                info.algVerison = "";
                meta.collectInfo.put("runtimeInfo", info);
            } catch (Exception ignored) {
            }

            // ValidateData
            ValidateData validateData = new ValidateData();
            validateData.blob = blob;
            validateData.meta = meta;

            // ValidateContent
            ValidateContent validateContent = new ValidateContent();
            validateContent.content = JSON.toJSONString(validateData);

            // BisBehavLog
            bisBehavLog = new BisBehavLog();

            // Client info is fixed to a client version string and the android OS, plus the device
            // model and release.
            BisClientInfo clientInfo = new BisClientInfo();
            clientInfo.setClientVer("2.3.9");
            clientInfo.setModel(Build.MODEL);
            clientInfo.setOs("android");
            clientInfo.setOsVer(Build.VERSION.RELEASE);

            ProtocolContent pc = p.getProtocol();
            BisBehavToken bisBehavToken = new BisBehavToken();
            if (pc != null) {
                // Both branches choose the token the same way: the android client config token
                // wins when present and non-empty, otherwise the protocol token is used. With no
                // protocol the token stays unset and bisToken stays empty.
                if (pc.androidClientConfig == null
                        || TextUtils.isEmpty(pc.androidClientConfig.token)) {
                    bisBehavToken.setToken(pc.token);
                } else {
                    bisBehavToken.setToken(pc.androidClientConfig.token);
                }
                bisBehavToken.setSampleMode(pc.sampleMode);
                bisBehavToken.setType(pc.type);
            }

            BisBehavCommon bisBehavCommon = new BisBehavCommon();
            // The common behavior fields are fixed: normal invocation type, empty time and retry
            // 0, with an empty task list.
            bisBehavCommon.setInvtp("normal");
            bisBehavCommon.setTm("");
            bisBehavCommon.setRetry("0");

            ArrayList<BisBehavTask> tasks = new ArrayList<>();

            bisBehavLog.setBehavCommon(bisBehavCommon);
            bisBehavLog.setBehavTask(tasks);
            bisBehavLog.setBehavToken(bisBehavToken);
            bisBehavLog.setClientInfo(clientInfo);

            // Here the behavior log JSON is encoded as text, whereas the other branch encodes its
            // bytes; the log signature and bisToken start empty.
            validateContent.behavLog = EncodeUtils.encodeText(JSON.toJSONString(bisBehavLog));

            // The content signature is set only when signing is enabled; otherwise it is an empty
            // string.
            if (FaceConfigManager.getInstance().isSignEnabled()) {
                validateContent.contentSig = EncodeUtils.encodeBytes(p.getSignData());
            } else {
                validateContent.contentSig = "";
            }

            validateContent.behavLogSig = "";
            validateContent.bisToken = "";

            if (pc != null) {
                if (pc.androidClientConfig == null
                        || TextUtils.isEmpty(pc.androidClientConfig.token)) {
                    validateContent.bisToken = pc.token;
                } else {
                    validateContent.bisToken = pc.androidClientConfig.token;
                }
            }

            p.setPayload(JSON.toJSONString(validateContent));
        } else {
            // 非 OSS 模式：zimData 数据
            ValidateParams p = (ValidateParams) taskParams.get("validateParams");
            // The content bytes come from the prepareContent call just before them and are decoded
            // with the platform default charset, which is UTF-8 on Android.
            p.prepareContent();

            ValidateContent validateContent = new ValidateContent();

            byte[] contentBytes = p.getContentBytes();
            validateContent.content = new String(contentBytes);

            // Chameleon mode parses the content, adds frame info into meta.collectInfo and
            // serializes it again; a null parse keeps the original content.
            if (FaceConfigManager.getInstance().isChameleonEnabled()) {
                ValidateRequest vr = JSON.parseObject(
                        validateContent.content, ValidateRequest.class);
                if (vr != null) {
                    ImageUtils.putFrameInfo(vr.meta.collectInfo, p);
                    validateContent.content = JSON.toJSONString(vr);
                }
            }

            // Unlike the OSS branch, the signature is attached whatever the signing flag says.
            validateContent.contentSig = EncodeUtils.encodeBytes(p.getSignData());

            bisBehavLog = new BisBehavLog();

            BisClientInfo clientInfo = new BisClientInfo();
            clientInfo.setClientVer("2.3.9");
            clientInfo.setModel(Build.MODEL);
            clientInfo.setOs("android");
            clientInfo.setOsVer(Build.VERSION.RELEASE);

            ProtocolContent pc = p.getProtocol();
            BisBehavToken bisBehavToken = new BisBehavToken();
            if (pc != null) {
                if (pc.androidClientConfig == null
                        || TextUtils.isEmpty(pc.androidClientConfig.token)) {
                    bisBehavToken.setToken(pc.token);
                } else {
                    bisBehavToken.setToken(pc.androidClientConfig.token);
                }
                bisBehavToken.setSampleMode(pc.sampleMode);
                bisBehavToken.setType(pc.type);
                // Only this branch adds an apdid token, looked up by the params' token key and
                // replaced by an empty string when missing.
                String apdidToken = SgomInfoManager.getTokenResult(p.getTokenKey());
                bisBehavToken.setApdidToken(TextUtils.isEmpty(apdidToken) ? "" : apdidToken);
            }

            BisBehavCommon bisBehavCommon = new BisBehavCommon();
            bisBehavCommon.setInvtp("normal");
            bisBehavCommon.setTm("");
            bisBehavCommon.setRetry("0");

            ArrayList<BisBehavTask> tasks = new ArrayList<>();

            bisBehavLog.setBehavCommon(bisBehavCommon);
            bisBehavLog.setBehavTask(tasks);
            bisBehavLog.setBehavToken(bisBehavToken);
            bisBehavLog.setClientInfo(clientInfo);

            // The behavior log's MD5 is formatted as uppercase hex and then lowercased, so byte
            // 0x0A becomes 0A and then 0a, giving 32 characters in all; the result is added to a
            // shared list. Without MD5 an empty string is added. Any exception leaves behavLog
            // unset and is only logged.
            try {
                StringBuilder hashBuilder = new StringBuilder();
                MessageDigest digest = null;
                try {
                    digest = MessageDigest.getInstance("MD5");
                    digest.update(JSON.toJSONString(bisBehavLog).getBytes());
                } catch (NoSuchAlgorithmException ignored) {
                }
                if (digest != null) {
                    byte[] hashBytes = digest.digest();
                    for (byte b : hashBytes) {
                        hashBuilder.append(String.format("%02X", b));
                    }
                }
                String hash = hashBuilder.toString().toLowerCase();
                HandlerThreadPool.result_image_frame_hash.add(hash);

                validateContent.behavLog = EncodeUtils.encodeBytes(
                        JSON.toJSONString(bisBehavLog).getBytes());
                validateContent.behavLogSig = "";
            } catch (Exception e) {
                RecordService.getInstance().recordException(e);
            }

            validateContent.bisToken = "";
            if (pc != null) {
                if (pc.androidClientConfig == null
                        || TextUtils.isEmpty(pc.androidClientConfig.token)) {
                    validateContent.bisToken = pc.token;
                } else {
                    validateContent.bisToken = pc.androidClientConfig.token;
                }
            }

            // JSONObject 包装
            String contentJson = JSON.toJSONString(validateContent);
            // The final payload is a JSON object with zimId, zimData holding the serialized
            // content, and externParam carrying the meta info; it is also stored under data in the
            // task params.
            JSONObject resultJson = new JSONObject();
            resultJson.put("zimId", p.getZimId());
            resultJson.put("zimData", contentJson);
            JSONObject externParam = new JSONObject();
            externParam.put("meta_info", p.getMetaInfo());

            byte[] certImage = p.getCertImage();
            // Cert fields are added only when both the cert info and a cert image exist.
            if (p.getCertInfo() != null && certImage != null) {
                externParam.put("cert_name", p.getCertInfo().name);
                externParam.put("cert_no", p.getCertInfo().num);
                externParam.put("cert_type", "IDCARD");
                externParam.put("identity_type", "CERT");
                externParam.put("custom_data_type", "BASE64_JPG");
                externParam.put("custom_data", EncodeUtils.encodeBytes(certImage));
            }

            resultJson.put("externParam", externParam);
            p.setPayload(resultJson.toJSONString());
            taskParams.put("data", p.getPayload());
        }

        // 第四步：关联验证参数
        ossUploader.bindParams(validateParams);

        // 第五步：创建 ValidateTask
        ValidateTask task = new ValidateTask();
        // The task receives the uploader that holds the upload keys, together with the map of
        // params and callbacks, which in non-OSS mode also holds the data payload.
        task.setUploader(ossUploader);
        task.setParams(taskParams);
        return task;
    }
}
