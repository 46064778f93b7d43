/*
 * Runs a manual camera screen where each tap takes one photo, shows it as a preview, and on
 * confirmation records its location and orientation metadata, then hands the bytes to
 * ImageDownloadManager to save into the task's picture directory. Confirmation comes from the user
 * or, when a network is available, automatically one second after the preview appears. Control
 * runs onShot, then the snapshot controller, then available, then showPreview on the main thread,
 * then onConfirm, recordPicture and savePicture; the manager answers through onUploadSuccess or
 * onUploadFailed. Pending saves are tracked in pictureInfos by file name, and picCount is the
 * shared photo counter that recordPicture raises and failures, viewer deletions and
 * loadPicsFromDir adjust. onResume must attach this activity to ImageDownloadManager and the
 * orientation sources, and onPause detaches them.
 */
package com.autonavi.gxdtaojin.toolbox.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gdorientationlib.calculator.MidOrientationCalculator;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.function.photo.GTPhotoViewerActivity;
import com.autonavi.gxdtaojin.function.photo.model.GTPVIDataModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPVIOptionModel;
import com.autonavi.gxdtaojin.function.photo.model.GTPhotoViewIntentModel;
import com.autonavi.gxdtaojin.picturemanager.CallBackErrorNm;
import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCDataModelShotList;
import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCIntentParameter;
import com.autonavi.gxdtaojin.toolbox.camera.model.GTPCMCPicInfoModel;
import com.autonavi.gxdtaojin.toolbox.camera.utils.CPCameraUtils;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPCameraOperateView;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPContinueManualFlashView;
import com.cyrivik.procamrealib.camera.activity.NewBaseCameraActivity;
import com.cyrivik.procamrealib.controller.CameraOperateStateManager;
import com.cyrivik.procamrealib.model.PictureInfo;
import com.cyrivik.procamrealib.util.OwnerIsNull;
import com.cyrivik.procamrealib.util.SharedPrefrenceUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.CameraEventListener;
import unnamed.IdGenerator;
import unnamed.ImageDownloadManager;
import unnamed.LocationInfo;
import unnamed.LocationSourceManager;
import unnamed.Logger;
import unnamed.NetworkTypeUtils;
import unnamed.OrientationHelper;
import unnamed.ToastUtils;

/**
 * Uses controller() and stateManager() from NewBaseCameraActivity for the camera and its shooting
 * state, and receives taps, camera events and device orientation through the three listener
 * interfaces.
 */
public class GxdProContinueManualCameraActivity extends NewBaseCameraActivity
        implements CPCameraOperateView.CameraOperateListener,
        CameraEventListener, OrientationHelper.OrientationListener {

    /**
     * Both views are created in addCustomView; onCreate uses them right after super.onCreate, so
     * they must exist by then.
     */
    public CPCameraOperateView cameraOperateView;
    public CPContinueManualFlashView flashView;

    public static final String EXTRA_INTENT_PARAMETER = "intent_parameter";
    /**
     * Read from the intent extras in onCreate; it supplies the picture directory, the shot checks,
     * the picture list kept by addPic/removePic, and its own finish step.
     */
    public GTPCMCIntentParameter intentParameter = null;

    public final static int REQUEST_CODE_PREVIEW = 1001;

    /**
     * Set in available for the newest capture and read by onConfirm; a later capture overwrites
     * them before confirmation.
     */
    public int pictureOrientation = 0;
    public byte[] pictureBytes = null;

    /**
     * Set only in showPreview on the main thread; onConfirm takes the width and height passed to
     * recordPicture from it.
     */
    public Bitmap previewBitmap = null;

    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Only positive angles are stored, so after the first callback it never holds 0 or a negative
     * value.
     */
    public int deviceOrientation = 0;

    /**
     * Captured when the shot is tapped, so the metadata describes the moment of shooting rather
     * than the moment of confirming.
     */
    public LocationInfo location = null;
    public int shootOrientation = 0;

    public int picCount = 0;
    /**
     * Path of the newest successfully saved picture; showSaveError restores the thumbnail to it.
     */
    public String lastPicPath = "";

    /**
     * Holds one of 0, -90, 180 or -270, the bucket chosen by orientationListener.
     */
    public int screenRotation = 0;
    public OrientationEventListener orientationListener = null;

    public final static String ACTION_LOAD_BITMAP = "continue_load_bitmap_action";
    public final static String ACTION_SET_IMAGE = "continue_set_image_action";

    /**
     * Target length of the longer picture side; used both for the recorded width and height and as
     * the save task's fileSize.
     */
    public int maxPictureSize = 1280;
    /**
     * Pending saves keyed by the timestamp file name from recordPicture; the success and failure
     * callbacks remove an entry when the name they receive matches.
     */
    public Map<String, GTPCMCPicInfoModel> pictureInfos = new HashMap<>();

    @Override
    public void onQuit() {
        onBackPressed();
    }

    @Override
    public void onReturn() {
        // Drops the shown capture without recording it and returns to READY so the next tap can
        // shoot.
        controller().getPreviewController().stopShowPreviewImageView();
        stateManager().setCameraState(CameraOperateStateManager.CAMERA_READY, "manual reshoot");
    }

    @Override
    public void onAutoPause() {
    }

    @Override
    public void onConfirm() {
        // Requires showPreview to have run first, since previewBitmap is only set there.
        cameraOperateView.addImage(previewBitmap);

        recordPicture(pictureBytes, previewBitmap.getWidth(), previewBitmap.getHeight(),
                pictureOrientation);

        controller().getPreviewController().stopShowPreviewImageView();
        // SHOT_FINISH is one of the two states onShot accepts, so the next tap can start another
        // shot.
        stateManager().setCameraState(CameraOperateStateManager.CAMERA_SHOT_FINISH, "manual confirm");
    }

    @Override
    public void onStartClick() {

    }

    @Override
    public void onShot() {
        int curState = stateManager().getCurState();

        // Taps while shooting or while a preview is shown fall through, so only one capture is in
        // flight at a time.
        if (curState == CameraOperateStateManager.CAMERA_READY || curState == CameraOperateStateManager.CAMERA_SHOT_FINISH) {
            // May be null; if it is still null when the shot is recorded, recordPicture finishes
            // the activity.
            location = getValidLocation();
            shootOrientation = deviceOrientation;
            if (intentParameter.canTakeShot(location, this, shootOrientation, this.picCount)) {
                // 改变到拍摄状态，尝试拍摄一张
                stateManager().setCameraState(CameraOperateStateManager.CAMERA_START_SHOT, "manual shoot");
                // Both transitions are set so listeners see START_SHOT and then SHOOTING;
                // onPreviewShow accepts a preview only in SHOOTING.
                stateManager().setCameraState(CameraOperateStateManager.CAMERA_SHOOTING, "manual shoot");
                controller().getSnapshotController().startSnapshot();
            } else {
                ToastUtils.show(intentParameter.getCanNotTakeShotReason());
            }
        }
    }
    @Override
    public void finish() {
        // Runs before super.finish on every exit path, including the early exits in onCreate and
        // recordPicture.
        intentParameter.finish(this);
        super.finish();
    }

    @Override
    public void onCancelSnapShot() {

    }

    @Override
    public void onStartSnapShot() {

    }

    @Override
    public void cameraFocusFailed() {
    }

    @Override
    public void onPreviewShow() {
        int curState = stateManager().getCurState();
        // A preview that arrives after the shot was abandoned is hidden at once instead of being
        // shown.
        if (curState == CameraOperateStateManager.CAMERA_SHOOTING) {
            stateManager().setCameraState(CameraOperateStateManager.CAMERA_SHOW_IMAGE, "activity on preview show");
        } else {
            controller().getPreviewController().stopShowPreviewImageView();
        }
    }

    @Override
    public void onPreviewHide() {
        int curState = stateManager().getCurState();
        if (curState == CameraOperateStateManager.CAMERA_SHOOTING) {
            stateManager().setCameraState(CameraOperateStateManager.CAMERA_SHOOTING, "activity on preview hide");
        }
    }

    @Override
    public boolean touchForShot() {
        return false;
    }

    @Override
    public void touchShot() {
    }

    @Override
    public void onStateChange(int shotMode, int curState) {
        // Keeps the controller's shot mode in step with the state manager.
        controller().setShotMode(shotMode);
    }

    @Override
    public void onSnapShotError(final int errorCode, String errorDescription) {
        // Handled on the UI thread because handleSnapShotState changes camera state and views.
        runOnUiThread(() -> handleSnapShotState(errorCode));
    }

    @Override
    public boolean flashInitState() {
        // Flash starts from the stored preference, which setFlashOn writes on each toggle.
        return SharedPrefrenceUtils.isFlashOpen(this);
    }

    @Override
    public boolean highQualityInitState() {
        return true;
    }

    @Override
    public int shotGapInitState() {
        return 0;
    }

    @Override
    public int shotInitMode() {
        // Shot mode 2 is the only mode in which confirmPendingShot confirms automatically.
        return 2;
    }

    @Override
    public void onOrientationChanged(int angle, int tiltScreen, int phoneDirection, float[] rotationMatrix,
                                     boolean isLowAccurcy,
                                     MidOrientationCalculator.DeviceOrientation orientation) {
        if (angle == 0) {
            // 方向为0时按1记录
            angle = 1;
        }

        // Negative angles leave the previous value in place; for example -1 keeps whatever was
        // last stored.
        if (angle > 0) {
            this.deviceOrientation = angle;
        }
    }

    /**
     * 图片保存失败回调
     */
    @Override
    public void onUploadFailed(String pictureName, @Nullable String pictureUUID, String errorStr,
                             CallBackErrorNm error) {
        // Undoes the addPic made in recordPicture so intentParameter no longer lists a picture
        // that was not saved.
        if (pictureInfos.containsKey(pictureName)) {
            GTPCMCPicInfoModel info = pictureInfos.remove(pictureName);
            intentParameter.removePic(info.picPath);
        }

        if (error == CallBackErrorNm.CancelSave) {
            picCount--;
            return;
        }

        // Undoes the increment made in recordPicture. A cancelled save undid it above and shows
        // no error.
        picCount--;
        runOnUiThread(() -> {
            showSaveError(error);
        });
    }

    @Override
    public void onImageClick() {
        // Relies on the counter, not a directory listing, to decide whether the viewer has
        // anything to show.
        if (picCount <= 0) {
            ToastUtils.show("没有照片可以预览");
            return;
        }

        final String previewTitleWord = intentParameter.getPreviewTitleWord();

        GTPhotoViewIntentModel photoIntentModel = new GTPhotoViewIntentModel();
        photoIntentModel.setOptionModel(new GTPVIOptionModel().setHasRotate(false));
        // The viewer lists the task directory from the first picture, and the title falls back to
        // a string resource when the title word is empty.
        photoIntentModel.setDataModel((GTPVIDataModel)
                new GTPCMCDataModelShotList(intentParameter.getPicDir())
                        .setTitle(TextUtils.isEmpty(previewTitleWord) ?
                                getString(intentParameter.getPreviewTitleWordId()) : previewTitleWord)
                        .setCurrentIndex(0));
        Intent intent = GTPhotoViewerActivity.createIntent(this, photoIntentModel);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    @Override
    public void addCustomView(RelativeLayout bottomLayout) {
        cameraOperateView = new CPCameraOperateView(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayout.addView(cameraOperateView, lp);
        cameraOperateView.setOnCameraOperate(this);
        // Registered with the state manager so the operate view follows every state change.
        stateManager().addOnCameraOperateStateListener(cameraOperateView);

        flashView = new CPContinueManualFlashView(this);
        RelativeLayout.LayoutParams glp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        flashView.setLayoutParams(glp);
        bottomLayout.addView(flashView);
        // Each toggle is applied to the camera and persisted by setFlashOn.
        flashView.setFlashOpenListener(this::setFlashOn);
    }

    @Override
    public void available(byte[] data, int angle, String fileName, PictureInfo pictureInfo) {
        // Null or empty data is ignored, leaving the state in SHOOTING until a later event changes
        // it.
        if (data != null && data.length != 0) {
            pictureOrientation = angle;
            pictureBytes = data;
            // This local shadows the field, which is only assigned on the main thread in
            // showPreview.
            Bitmap previewBitmap = CPCameraUtils.rotateImage(
                    CPCameraUtils.loadBitmapFromBytes(data, controller().getCameraPreviewView()), angle);
            // Rotates a second time: angle 0 gives 90, 180 gives -90, 90 gives 0 and 270 gives
            // 180.
            Bitmap realImg = CPCameraUtils.rotateImage(previewBitmap, angle == 180 || angle == 0 ? 90 - angle : angle - 90);
            // Posted to the main looper because showPreview touches views and camera state.
            handler.post(() -> showPreview(previewBitmap, realImg));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intentParameter = (GTPCMCIntentParameter) getIntent().getSerializableExtra(EXTRA_INTENT_PARAMETER);
        // Returns with the state, the flash and orientationListener left unset, and the activity
        // is finished.
        if (TextUtils.isEmpty(intentParameter.getPicDir())) {
            ToastUtils.show("存储目录不能为空");
            finish();
            return;
        }

        // Mode and READY state are set before the first tap can reach onShot.
        stateManager().setCameraShotMode(shotInitMode());
        stateManager().setCameraState(CameraOperateStateManager.CAMERA_READY, "activity init");

        flashView.setFlashOpen(flashInitState());
        // Counts pictures already in the directory, so reopening a task continues its count and
        // thumbnail.
        loadPicsFromDir(intentParameter.getPicDir());

        // Maps sensor degrees to buckets: 0 to 60 and 315 to 359 give 0, 61 to 134 give -90, 135
        // to 209 give 180, and 210 to 314 give -270; 100 degrees, for example, gives -90. Views
        // rotate only when the bucket changes.
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Reported when the device lies too flat to tell an orientation.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return;

                if ((orientation >= 0 && orientation <= 60) ||
                        (orientation >= 315 && orientation < 360)) {
                    int tempOrientation = 0;
                    if (tempOrientation != screenRotation) {
                        screenRotation = tempOrientation;
                        applyScreenRotation(screenRotation);
                    }
                } else if (orientation > 60 && orientation < 135) {
                    int tempOrientation = -90;
                    if (tempOrientation != screenRotation) {
                        screenRotation = tempOrientation;
                        applyScreenRotation(screenRotation);
                    }
                } else if (orientation >= 135 && orientation < 210) {
                    int tempOrientation = 180;
                    if (tempOrientation != screenRotation) {
                        screenRotation = tempOrientation;
                        applyScreenRotation(screenRotation);
                    }
                } else if (orientation >= 210 && orientation < 315) {
                    int tempOrientation = -270;
                    if (tempOrientation != screenRotation) {
                        screenRotation = tempOrientation;
                        applyScreenRotation(screenRotation);
                    }
                }
            }
        };
    }

    @Override
    public void onPause() {
        super.onPause();

        // Detaches from the orientation sources and the save manager so they reach this activity
        // only while it is resumed; onResume attaches them again.
        OrientationHelper.getInstance(getApplicationContext()).stop();
        OrientationHelper.getInstance(getApplicationContext()).removeListener(this);

        ImageDownloadManager.getInstance().listener = null;
        ImageDownloadManager.getInstance().dir = "";
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The listener is null when onCreate returned early, so the call is skipped.
        OwnerIsNull.callIfNotNull(orientationListener, OrientationEventListener::disable);
    }

    @Override
    public void onResume() {
        super.onResume();

        OrientationHelper.getInstance(getApplicationContext()).start();
        OrientationHelper.getInstance(getApplicationContext()).addListener(this);
        OwnerIsNull.callIfNotNull(orientationListener, OrientationEventListener::enable);

        ImageDownloadManager.getInstance().listener = this;
        // The trailing separator lets the manager append the file name directly.
        ImageDownloadManager.getInstance().dir = intentParameter.getPicDir() + File.separator;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The viewer returns the paths the user deleted; each one lowers the counter and leaves
        // intentParameter's list.
        if (requestCode == REQUEST_CODE_PREVIEW && resultCode == RESULT_OK) {
            List<String> backData = GTPCMCDataModelShotList.parseBackData(data);
            if (backData != null) {
                for (String path : backData) {
                    --picCount;
                    intentParameter.removePic(path);
                }

                // Recount from disk; when the directory is now empty, loadPicsFromDir leaves
                // picCount at the decremented value.
                loadPicsFromDir(intentParameter.getPicDir());
            }
        }
    }

    private void setFlashOn(boolean isFlashOn) {
        controller().changeFlashState(isFlashOn);
        SharedPrefrenceUtils.setFlashState(this, isFlashOn);
    }

    /**
     * 连拍模式下预览显示中时自动确认
     */
    private void confirmPendingShot() {
        // Returns without confirming if the user already confirmed or returned during the
        // one-second delay, so a shot is never recorded twice.
        if (stateManager().getCurShotMode() != 2) return;
        if (stateManager().getCurState() != CameraOperateStateManager.CAMERA_SHOW_IMAGE) return;

        onConfirm();
    }

    /**
     * 加载指定目录的所有照片
     *
     * @param picDir 某个任务照片存储的地方
     */
    public final void loadPicsFromDir(@NonNull String picDir) {
        File picDirFile = new File(picDir);
        String lastPicturePath = "";
        // A missing directory is created and counts as no pictures, leaving picCount untouched and
        // the thumbnail path empty.
        if (picDirFile.exists()) {
            File[] files = picDirFile.listFiles();
            if (files != null && files.length > 0) {
                // 对照片排序
                List<String> picList = new LinkedList<>();
                for (File file : files) {
                    picList.add(file.getAbsolutePath());
                    Logger.debug("testCamera", "load pic : " + file.getAbsolutePath());
                }
                // Sorting by path as text puts the newest last when the names are equal-length
                // millisecond timestamps from recordPicture.
                Collections.sort(picList);

                if (picList.size() != 0) {
                    lastPicturePath = picList.get(picList.size() - 1);
                }

                // Only set when files exist, so an empty directory keeps the previous count.
                picCount = picList.size();
            }
        } else {
            // 创建该目录
            picDirFile.mkdirs();
        }

        // 设置最后一张照片
        cameraOperateView.setImagePath(lastPicturePath, picCount);
    }

    /**
     * 显示预览
     */
    private void showPreview(Bitmap previewBitmap, Bitmap realImg) {
        // Kept for onConfirm, which adds it to the thumbnail strip and reads its size.
        this.previewBitmap = previewBitmap;

        controller().getPreviewController().showPreviewImageView(realImg);
        // Without a network nothing is scheduled and the user must confirm by hand.
        if (NetworkTypeUtils.isNetworkAvailable(this)) {
            // 1秒后自动确认
            handler.postDelayed(() -> confirmPendingShot(), 1000);
        }
    }

    /**
     * 保存图片到本地，并记录下来
     */
    public final void recordPicture(byte[] pictureBytes, int pictureWidth, int pictureHeight, int angle) {
        // Raised before the save finishes; the failure callback lowers it again.
        ++picCount;

        // 第一步、记录位置信息之类的也，采用位置信息的抓取方式
        String picFileName = String.valueOf(System.currentTimeMillis());
        GTPCMCPicInfoModel info = new GTPCMCPicInfoModel();
        info.picPath = intentParameter.getPicDir() + File.separator + picFileName;
        info.picId = IdGenerator.generateId();
        if (location != null) {
            info.accuracy = location.accuracy;
            info.lng = String.valueOf(location.longitude);
            info.lat = String.valueOf(location.latitude);
            // Seconds since the epoch, cast to int.
            info.shootTime = (int) (System.currentTimeMillis() / 1000);
            info.shootOrient = String.valueOf(shootOrientation);

            // Scales the longer side to maxPictureSize: 1920x1080 gives 0.667 and 1280x720, and
            // 640x480 gives 2.0 and 1280x960.
            float scale = (float) (maxPictureSize * 1.0 / Math.max(pictureWidth, pictureHeight));
            info.width = (int) (pictureWidth * scale);
            info.height = (int) (pictureHeight * scale);
            // Cleared so each shot must take a fresh location in onShot.
            location = null;

            // The entry is stored before the task is submitted so a quick callback can still find
            // it.
            pictureInfos.put(picFileName, info);
            intentParameter.addPic(info);

            savePicture(pictureBytes, picFileName, angle);
        } else {
            // Without a location no picture is saved and the whole screen closes.
            ToastUtils.show("定位信息异常，请重新拍摄");
            finish();
        }
    }

    /**
     * 保存需要对图片之类的处理，采用统一图片处理组件进行
     */
    public final void savePicture(byte[] data, String picFileName, int angle) {
        final ImageDownloadManager.TaskParams taskParam = new ImageDownloadManager.TaskParams();
        taskParam.fileName = picFileName;
        taskParam.enabled = true;
        // JPEG-style quality value passed to the manager for its re-encoding.
        taskParam.quality = 85;

        taskParam.uploadFlag = true;

        taskParam.fileSize = maxPictureSize;
        // 设置照片方向， 使用progress进行设置

        taskParam.progress = angle;
        ImageDownloadManager.getInstance().submitTask(data, taskParam);
    }

    @Override
    public void onUploadSuccess(String filePath) {
        // Forgets the pending entry and remembers its path as the newest good picture.
        if (pictureInfos.containsKey(filePath)) {
            GTPCMCPicInfoModel info = pictureInfos.remove(filePath);
            lastPicPath = info.picPath;
        }
    }

    /**
     * 显示保存失败错误信息
     */
    private void showSaveError(CallBackErrorNm error) {
        // onConfirm already added the preview image, so the thumbnail is reset to the last good
        // picture and the lowered count.
        cameraOperateView.setImagePath(lastPicPath, picCount);

        // Errors not listed here reset the thumbnail without showing a message.
        if (error == CallBackErrorNm.BitmapByteNull) {
            ToastUtils.show("图片数据为空，请尝试重新拍摄");
        } else if (error == CallBackErrorNm.ResizeError) {
            ToastUtils.show("图片大小压缩失败，请尝试重新拍摄");
        } else if (error == CallBackErrorNm.QualityConvertError) {
            ToastUtils.show("图片转换webp格式失败，请尝试重新拍摄,或检查存储空间");
        } else if (error == CallBackErrorNm.DecError) {
            ToastUtils.show("图片加密失败，请尝试重新拍摄");
        } else if (error == CallBackErrorNm.FileNameNull) {
            ToastUtils.show("图片文件名错误，请尝试重新拍摄");
        } else if (error == CallBackErrorNm.FileDirCreateError) {
            ToastUtils.show("图片存储路径创建失败，请检查sd卡存储空间");
        }
    }

    /**
     * 获取一个可用的定位信息
     */
    public final LocationInfo getValidLocation() {
        LocationInfo locationInfo = LocationSourceManager.getInstance().getBestLocation();
        // A latitude or longitude of exactly 0 is treated as no fix.
        if (locationInfo != null && locationInfo.latitude != 0 && locationInfo.longitude != 0) {
            return locationInfo;
        } else {
            return null;
        }
    }

    private void handleSnapShotState(int errorCode) {
        // 错误码5时按拍摄模式返回
        if (errorCode == 5) {
            if (stateManager().getCurShotMode() == 1) {
                onAutoPause();
            } else {
                onReturn();
            }
        } else if (stateManager().getCurState() == CameraOperateStateManager.CAMERA_SHOOTING) {
            // Any other error brings no picture for the shot in flight, so the next tap shoots again.
            onReturn();
        }
    }

    public final void applyScreenRotation(int orientation) {
        // Only the operate view's controls rotate; the camera preview is untouched.
        cameraOperateView.rotateViews(orientation);
    }

    /**
     * Each launcher puts the parameter under EXTRA_INTENT_PARAMETER, where onCreate reads it; they
     * differ only in who starts the activity and whether a result comes back.
     */
    public static void launch(Activity activity, @NonNull GTPCMCIntentParameter parameter) {
        Intent intent = new Intent(activity, GxdProContinueManualCameraActivity.class);
        intent.putExtra(EXTRA_INTENT_PARAMETER, parameter);
        activity.startActivity(intent);
    }

    /**
     * 外部调用
     */
    public static void launchForResult(Activity activity,
                                       @NonNull GTPCMCIntentParameter parameter,
                                       int requestCode) {
        Intent intent = new Intent(activity, GxdProContinueManualCameraActivity.class);
        intent.putExtra(EXTRA_INTENT_PARAMETER, parameter);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void launchFromFragment(PlugBaseFragment fragment,
                                          @NonNull GTPCMCIntentParameter parameter,
                                          int requestCode) {
        // The host activity builds the intent, while the fragment starts it so the result returns
        // to the fragment.
        Intent intent = new Intent(fragment.getHostActivity(), GxdProContinueManualCameraActivity.class);
        intent.putExtra(EXTRA_INTENT_PARAMETER, parameter);
        fragment.startActivityForResult(intent, requestCode);
    }
}
