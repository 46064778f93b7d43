/*
 * Runs a capture camera screen for road and POI collection on top of CyriVikCameraActivity. Intent
 * extras set the capture settings, and the launch tag picks an IPoiDataInfoSaver. Each shot must
 * first pass the CPCameraInfoCheckManager checks. Frames from the base class become a database row
 * plus a picture file, but only when a location fix exists. PictureManager then reports save
 * success or failure back through this class, which updates the look-back thumbnail or removes the
 * row and shows an error. Alongside this, a Wi-Fi scan receiver fills WifiInfoCache, a screen-off
 * receiver finishes the screen, and PrinefenImuController recording starts once location
 * permission is held and stops when the camera closes.
 */
package com.autonavi.gxdtaojin.toolbox.camera2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraDevice;
import android.media.ExifInterface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.autonavi.collection.camera.camera2module.CyriVikCameraActivity;
import com.autonavi.collection.camera.operate.OperateView;
import com.autonavi.collection.imu.controller.PrinefenImuController;
import com.autonavi.floor.android.ui.dialog.DialogFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.picturemanager.CallBackErrorNm;
import com.autonavi.gxdtaojin.picturemanager.CameraPictureManagerCallBack;
import com.autonavi.gxdtaojin.picturemanager.PictureManager;
import com.autonavi.gxdtaojin.toolbox.camera.saver.IPoiDataInfoSaver;
import com.autonavi.gxdtaojin.toolbox.camera.saver.ImageAndCount;
import com.autonavi.gxdtaojin.toolbox.camera.utils.CPCameraInfoCheckManager;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.toolbox.camera.utils.CPCameraErrorTransfer;
import com.autonavi.gxdtaojin.toolbox.camera.utils.CPCameraOprCycleDelegate;
import com.autonavi.gxdtaojin.toolbox.camera.utils.CameraSoundPlayer;
import com.autonavi.gxdtaojin.toolbox.camera.utils.TaskEndRemindController;
import com.autonavi.gxdtaojin.toolbox.camera.utils.CameraErrorPrompter;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPRemindViewSet;
import com.bumptech.glide.Glide;
import com.cyrivik.procamrealib.config.CameraConfig;
import com.cyrivik.procamrealib.model.PictureInfo;
import com.cyrivik.procamrealib.util.SharedPrefrenceUtils;
import com.alsavio.basic.utils.StatusBarUtils;
import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.AddNewPoiHelper;
import unnamed.BusinessTrackLogger;
import unnamed.CaptureSettings;
import unnamed.ConfigDataManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import unnamed.ToastUtils;
import unnamed.UserInfoManager;
import unnamed.WifiApInfo;
import unnamed.DelegatingListener;
import unnamed.TextValue;
import unnamed.WifiInfoCache;
import unnamed.ThreadDispatcher2;
import unnamed.Logger6;
import unnamed.ActivityRegistry;
import unnamed.OperateCallback;
import com.autonavi.gxdtaojin.toolbox.camera.saver.PoiDataInfoSaverFactory;
import unnamed.CatchWindTracker;
import unnamed.IdGenerator;
import com.autonavi.collection.camera.support.listener.CameraOrientationListener;

@Route(path = "/app/LorvarioCameraActivity")
public class LorvarioCameraActivity extends CyriVikCameraActivity implements CameraPictureManagerCallBack {
    /**
     * Log tag used by processFail for its save-cancelled and save-failed lines.
     */
    public static final String cameraLogTag = "相机拍照";
    public String roadPackageId;
    public String roadId;
    public String taskId;
    public boolean isRoadPack;
    public boolean isRoad;
    /**
     * onCreate and onDestroy both check this flag, so registering and unregistering the scan
     * receiver stay paired.
     */
    public boolean wifiScanEnabled = true;
    public WifiScanReceiver wifiReceiver;
    public WifiManager wifiManager;
    /**
     * Replaced on every scan broadcast by WifiScanReceiver; null until the first broadcast
     * arrives.
     */
    public List<ScanResult> scanResults;
    /**
     * Keyed by BSSID and rebuilt on every scan broadcast, then passed to WifiInfoCache.
     */
    public HashMap<String, WifiApInfo> bssidToWifiInfo = new HashMap<>();

    public ImageView lookBackView;

    public ImageView previewImageView;

    /**
     * Assigned in onOperateViewReady and null before that, so code that runs earlier must not
     * depend on it.
     */
    public OperateView operateView2 = null;

    /**
     * Last rotation applied to the look-back image, stored after the 90/270 sign flip; starting at
     * 0 means orientation 0 never triggers an update.
     */
    public int lastOrientation = 0;

    public BroadcastReceiver screenOffReceiver;


    public CPCameraErrorTransfer errorTransfer = new CPCameraErrorTransfer();
    /**
     * Built during field initialisation, so its starting shot mode comes from the burst flag in
     * CaptureSettings at construction time; later switches go through changeShotMode.
     */
    public CPCameraOprCycleDelegate cycleDelegate = new CPCameraOprCycleDelegate(shotInitMode());
    @Nullable
    public CPRemindViewSet remindViewSet;

    /**
     * Shared with TaskEndRemindController and stopped in onDestroy.
     */
    public CameraSoundPlayer activityDelegate = new CameraSoundPlayer(this);

    public boolean firstResume = true;

    /**
     * Both entries must be granted before upload starts; checkPermissions requests them together
     * as one request.
     */
    public String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String streetGateKey = "street_gate";
    public static final String supportRideKey = "is_support_ride";
    public RoadSmallMapView smallMapView;

    /**
     * Chosen by the from_tag extra and may be null; onCreate, onDestroy and bindThumbnailCallback
     * check for null before use.
     */
    public IPoiDataInfoSaver captureController;

    /**
     * Built in onCreate and enabled only between onResume and onPause. It answers canToShot, and
     * it supplies the orientation, GPS info and rotation matrix stored with each saved row.
     */
    public CPCameraInfoCheckManager shootConfig;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Applied before super.onCreate so the stored volume-key preference is in effect for all
        // of creation. It is written back in the operate callback's onVolumeKeyChanged.
        CaptureSettings.setVolumeForZoom(SharedPrefrenceUtils.isVolumeForZoom(this));
        super.onCreate(savedInstanceState);
        StatusBarUtils.getStatusBarHeight(this);
        // A missing extra gives 500 ms and an explicit 0 becomes 1000 ms; any other value is used
        // as given, e.g. 800 stays 800.
        int localShootDelay = getIntent().getIntExtra("shoot_interval", 500);
        if (localShootDelay == 0) {
            localShootDelay = 1000;
        }
        CaptureSettings.setShootInterval(localShootDelay);
        String fromTag = getIntent().getStringExtra("from_tag");
        // Only the tags "tag_roadpack" and "tag_road" set a flag, and any other tag leaves both
        // false. isRoadPack alone decides whether IMU task binding runs.
        isRoadPack = "tag_roadpack".equals(fromTag);
        isRoad = "tag_road".equals(fromTag);
        roadPackageId = getIntent().getStringExtra("roadPkgID");
        roadId = getIntent().getStringExtra("roadId");

        taskId = getIntent().getStringExtra("taskId");
        boolean intExtra = getIntent().getBooleanExtra("close_auto_capture", false);
        if (intExtra)
            operateView2.resetOperateState();
        // The exposure event carries roadId for road launches and roadPackageId for road-pack
        // launches; other launches log nothing.
        if (isRoad) {
            BusinessTrackLogger.logRoadCameraExposure(roadId);
        } else if (isRoadPack) {
            BusinessTrackLogger.logRoadCameraExposure(roadPackageId);
        }
        captureController = PoiDataInfoSaverFactory.getSaverByTag(fromTag);
        if (captureController != null) {
            captureController.initIntentParams(this, getIntent());
        }

        // The accuracy limit defaults to 100, and the speed and sunrise/sunset limits come from
        // the global client config. Passing errorTransfer routes shot-check failures to the same
        // listeners as camera errors.
        shootConfig = new CPCameraInfoCheckManager(this, getIntent().getIntExtra("shootedAccuracy", 100), GTClientConfigModel.globalConfigModel().rideMaxSpeed, GTClientConfigModel.globalConfigModel().sunRiseTime, GTClientConfigModel.globalConfigModel().sunSetTime, errorTransfer);

        // the shot checks and the saved frames read this manager's fixes, so it runs while the camera does
        LocationSourceManager.getInstance().checkLocation();
        // initErrorTransfer must run after shootConfig exists, because both share errorTransfer.
        CameraConfig.getInstance().init();
        initErrorTransfer();
        // Lets precessSuccess and processFail reach this instance; onDestroy clears it again.
        PictureManager.getInstance().callBack = this;

        initLookBackView();

        registerScreenOffReceiver();

        if (wifiScanEnabled) {
            // Scan results arrive asynchronously in WifiScanReceiver.onReceive, not as a return
            // value of startScan.
            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiReceiver = new WifiScanReceiver();
            registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            wifiManager.startScan();
        }
    }

    public RoadSmallMapView getSmallMapView() {
        return smallMapView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The preview is resumed here only when the base class still holds an open device.
        if (getCameraDevice() != null) {
            resumePreview();
        }

        firstResume = false;

        // The screen stays on only while resumed; onPause clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        shootConfig.enable();
        // Reloads the newest thumbnail and picture count on every resume.
        bindThumbnailCallback();

        cycleDelegate.onPause();
        // Requires onOperateViewReady to have run before this resume, since smallMapView is
        // created there.
        smallMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger6.debug("lpftag", "onPause");
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // While paused, shot checks stop. If a device is open, any burst and the repeating preview
        // request both stop (true).
        shootConfig.disable();
        cycleDelegate.onCameraDestroy();
        if (getCameraDevice() != null) {
            stopShooting(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The saver can be null when the launch tag matched no saver.
        if (captureController != null) {
            captureController.destroySaver();
        }
        errorTransfer.clearListeners();
        errorTransfer.clearListeners();
        cycleDelegate.clearRegistrations();
        activityDelegate.stopSound();
        // Records in the shared CaptureSettings that the camera is closed.
        CaptureSettings.setCameraClosed(true);
        unregisterScreenOffReceiver();
        ActivityRegistry.getInstance().remove(this);
        if (PictureManager.getInstance().callBack != null)
            PictureManager.getInstance().callBack = null;
        // Uses the same condition as registration in onCreate, plus a null check on the receiver.
        if (wifiScanEnabled && wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, and every key during a burst, goes to the base class. Otherwise the volume keys
        // zoom or capture depending on the volume-for-zoom setting. Every other key is consumed by
        // returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (CaptureSettings.isBurstMode()) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (CaptureSettings.isVolumeForZoom()) {
                zoomIn();
            } else {
                captureImage();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (CaptureSettings.isVolumeForZoom()) {
                zoomOut();
            } else {
                captureImage();
            }
        }
        return true;
    }

    /**
     * Inner receiver that writes the activity's scanResults and bssidToWifiInfo fields directly.
     */
    public class WifiScanReceiver extends BroadcastReceiver {
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public void onReceive(Context c, Intent intent) {
            // Any exception while reading results is logged and swallowed, so it never escapes
            // onReceive.
            try {
                if (wifiManager != null) {
                    scanResults = PrivacyProxyCall.getScanResults(wifiManager);
                    // Clearing before the refill drops access points from earlier scans; if two
                    // results share a BSSID, the later one wins.
                    if (bssidToWifiInfo != null && bssidToWifiInfo.size() > 0) {
                        bssidToWifiInfo.clear();
                    }
                    for (int i = 0; i < scanResults.size(); i++) {
                        WifiApInfo apInfo = new WifiApInfo();
                        apInfo.setSsid(scanResults.get(i).SSID);
                        apInfo.setLevel(scanResults.get(i).level);
                        bssidToWifiInfo.put(scanResults.get(i).BSSID, apInfo);
                        Logger6.debug("LorvarioCameraActivity", "BSSID ==== >" + scanResults.get(i).BSSID);
                        Logger6.debug("LorvarioCameraActivity", "level ==== >" + scanResults.get(i).level);
                        Logger6.debug("LorvarioCameraActivity", "SSID ==== >" + scanResults.get(i).SSID);
                    }

                    WifiInfoCache.getInstance().setWifiInfos(bssidToWifiInfo);
                }
            } catch (Exception e) {
                Logger6.error("LorvarioCameraActivity", e.getMessage());
            }

        }
    }

    private void initLookBackView() {
        lookBackView = findViewById(R.id.lookBackImageView);
    }


    /**
     * Saves a task entry only when the controller reports no data for this user, road package and
     * task, so repeated shutter presses do not add it again.
     */
    private void bindImuController() {
        if (!PrinefenImuController.Companion.getInstance().hasTaskData(this, UserInfoManager.getInstance().getUserInfoId(),
                roadPackageId, getIntentTaskId())) {
            PrinefenImuController.Companion.getInstance().saveTaskEntryAsync(this, UserInfoManager.getInstance().getUserInfoId(), roadPackageId, getIntentTaskId());
        }
    }

    private void onExitDialogConfirm(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * An empty path shows the default drawable. The Glide load is skipped once the activity is
     * finishing or destroyed. Either way the burst count goes up by one.
     */
    private void showSmallPic(String pic) {
        if (!TextUtils.isEmpty(pic)) {
            TextValue perviewImage = new TextValue(pic);
            if (!isActivityGone()) {
                Glide.with(this).load(perviewImage).into(lookBackView);
            }
        } else {
            lookBackView.setImageResource(R.drawable.small_pic_default);
        }
        operateView2.incrementBurstCount();
    }

    /**
     * Maps each save-error kind to its own toast, and any kind not listed gets the generic
     * message. In burst mode the burst stops while the repeating preview keeps running (false).
     */
    private void handleCaptureError(CallBackErrorNm error) {
        switch (error) {
            case BitmapByteNull:
                ToastUtils.show("图片数据为空，请尝试重新拍摄");
                break;
            case ResizeError:
                ToastUtils.show("图片大小压缩失败，请尝试重新拍摄");
                break;
            case QualityConvertError:
                ToastUtils.show("图片转换webp格式失败，请尝试重新拍摄,或检查存储空间");
                break;
            case DecError:
                ToastUtils.show("图片加密失败，请尝试重新拍摄");
                break;
            case FileNameNull:
                ToastUtils.show("图片文件名错误，请尝试重新拍摄");
                break;
            case FileDirCreateError:
                ToastUtils.show("图片存储路径创建失败，请检查sd卡存储空间");
                break;
            default:
                ToastUtils.show("图片存储失败，暂停相机");
                break;
        }
        if (CaptureSettings.isBurstMode()) {
            stopShooting(false);
        }
    }

    public final boolean isActivityGone() {
        return isFinishing() || isDestroyed();
    }


    /**
     * Returns "" when there are no extras or no taskId. The taskId field, read with
     * getStringExtra, can instead be null.
     */
    public final String getIntentTaskId() {
        Bundle extras = getIntent().getExtras();
        return extras != null ? extras.getString("taskId", "") : "";
    }

    private void startImuUpload(long ossMaxSize, int uploadInterval, String userInfoId, String uploadTaskId, boolean isUpload) {
        PrinefenImuController.Companion.getInstance().prepareRecord(getApplicationContext(), ossMaxSize, uploadInterval, userInfoId, uploadTaskId, isUpload);
    }

    public void startImuService(Context context) {
        // Runs releaseImuController through ThreadDispatcher2 rather than on the caller's thread;
        // that call stops the recording.
        ThreadDispatcher2.getInstance().executeSerial(() -> {
            releaseImuController(context);
        });
    }

    public final void startImuIfRoadPack() {
        // Only road-pack launches bind IMU task data.
        if (!isRoadPack) return;

        ThreadDispatcher2.getInstance().executeSerial(() -> {
            bindImuController();

        });
    }

    /**
     * Unlike showSmallPic, this sets the burst count to the saver's absolute count instead of
     * incrementing it.
     */
    private void showThumbnail(ImageAndCount imageAndCount) {
        if (!TextUtils.isEmpty(imageAndCount.path)) {
            TextValue perviewImage = new TextValue(imageAndCount.path);
            if (!isFinishing() && !isDestroyed()) {
                Glide.with(this).load(perviewImage).into(lookBackView);
            }
        } else {
            lookBackView.setImageResource(R.drawable.small_pic_default);
        }
        operateView2.setBurstCount(imageAndCount.count);
    }

    private void postShowThumbnail(ImageAndCount task) {
        runOnUiThread(() -> {
            showThumbnail(task);
        });
    }

    /**
     * 1 means burst and 2 means single shot. canShoot and changeShotMode use the same numbering.
     */
    private int shotInitMode() {
        if (CaptureSettings.isBurstMode()) {
            return 1;
        }
        return 2;
    }

    public final void initErrorTransfer() {
        // errorTransfer is registered as a cycle-delegate listener and the prompter listens to
        // errorTransfer, so an error reaches the on-screen prompter in two hops.
        cycleDelegate.onResume();
        CameraErrorPrompter cameraErrorPrompter = new CameraErrorPrompter(this);
        errorTransfer.addListener(cameraErrorPrompter);
        cycleDelegate.registerListener(262, errorTransfer);
    }


    public void initRemindView(OperateView operateView) {
        // The remind views go inside the operate view with a 100 dp bottom margin for manual
        // start. The reminder controller receives the shot mode in effect at this moment.
        remindViewSet = new CPRemindViewSet(operateView.getContext());
        remindViewSet.setId(View.generateViewId());
        operateView.addView(remindViewSet);
        setRemindViewLayout(remindViewSet);
        remindViewSet.setManualStartBottomMargin(dpToPx(100));
        String taskid = getIntentTaskId();
        TaskEndRemindController taskEndRemindController = new TaskEndRemindController(this, activityDelegate, cycleDelegate, shotInitMode(), taskid, remindViewSet);

        cycleDelegate.registerListener(6, taskEndRemindController);
    }


    public final void initSmallMap(OperateView operateView) {
        // Given the activity lifecycle so the map can follow it; onResume also calls
        // smallMapView.onResume directly.
        smallMapView = new RoadSmallMapView(this);
        smallMapView.setId(View.generateViewId());
        operateView.addView(smallMapView);
        setMapLayout(smallMapView);
        smallMapView.setupLifecycle(this.getIntent(), this.getLifecycle());
    }

    @Override
    public void onCameraOpened(@NonNull CameraDevice camera) {
        super.onCameraOpened(camera);
        // Runs every time a device opens, so upload can start on any reopen once permission
        // exists.
        checkPermissions();
    }

    @Override
    public void onCameraClosed(@NonNull CameraDevice cameraDevice) {
        super.onCameraClosed(cameraDevice);
        // Stops IMU recording whenever the device closes.
        startImuService(this);
    }

    @Override
    public void onCameraError(int code, @org.jetbrains.annotations.Nullable Object obj) {
        super.onCameraError(code, obj);
        // Errors that arrive while not resumed go only to the base class, with no dialog.
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            new DialogFragment.Builder(this).setTitle("相机异常")
                    .setMessage("相机异常，请退出相机后重新进入拍摄T_T")
                    .setPositiveButton("退出相机", (dialog, which) -> onExitDialogConfirm(dialog, which)).build()
                    .show(getSupportFragmentManager(), "相机异常");
        }
    }

    public void checkPermissions() {
        // At the first missing permission, both are requested and the method returns; the upload
        // then waits for onRequestPermissionsResult.
        for (String permission : locationPermissions) {
            if (!hasPermission(permission)) {
                requestPermissions(locationPermissions, 1);
                return;
            }
        }
        startUploadIfPermitted();
    }

    public void startUploadIfPermitted() {
        startUploadTask(this, UserInfoManager.getInstance().getUserInfoId(),
                getIntentTaskId(), ConfigDataManager.ossUploadInterval, ConfigDataManager.ossMaxSize, ConfigDataManager.ossUploadEnabled);
    }

    public void startUploadTask(Context context, String uid,
                                String taskID, int frequency, long maxDiskSizePerTask, boolean canUpload) {
        // Does nothing while a recording is running; otherwise it queues prepareRecord on
        // ThreadDispatcher2.
        if (PrinefenImuController.Companion.getInstance().isRecording()) {
            return;
        }
        ThreadDispatcher2.getInstance().executeSerial(() -> {
            startImuUpload(maxDiskSizePerTask, frequency, uid, taskID, canUpload);
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Ignores requestCode and the returned arrays and re-checks both permissions directly. A
        // denial leaves upload off and is not requested again here.
        for (String permission : locationPermissions) {
            if (!hasPermission(permission)) {
                return;
            }
        }
        startUploadIfPermitted();
    }

    /**
     * SDK >= 23 调用
     *
     * @param permission 权限名
     */
    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.M)
    public final boolean hasPermission(@NonNull String permission) {
        return checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onBackPressed() {
        // When the cycle delegate returns true, it has handled Back and the screen stays open.
        if (!cycleDelegate.onCheckCycle()) {
            super.onBackPressed();
        }
    }

    @Override
    public void precessSuccess(String fileName) {
        // Results arriving after finish or destroy are dropped.
        if (isActivityGone()) return;

        // 保存成功
        String smallPicPath = PictureManager.getInstance().filePath + fileName;
        runOnUiThread(() -> {
            showSmallPic(smallPicPath);
        });

        cycleDelegate.onExitCamera();
    }

    @Override
    public boolean captureImage() {
        // Applies the single-shot check (mode 2) before the base capture. On success it queues the
        // orientation at shutter time, and onImageBytes takes it back off in FIFO order.
        if (!canShoot(2))
            return false;
        boolean result = super.captureImage();
        if (result) {
            CameraOrientationListener orientationListener = getOrientationListener();
            if (orientationListener != null) {
                int orientation = orientationListener.getCurrentOrientation();
                pendingOrientations.add(orientation);
            }
        }
        return result;
    }

    /**
     * Filled by captureImage and drained by onImageBytes, possibly on different threads, so it
     * uses a concurrent queue.
     */
    public ConcurrentLinkedQueue<Integer> pendingOrientations = new ConcurrentLinkedQueue<>();

    @Override
    public void onImageBytes(@NonNull byte[] bytes, int width, int height, long exposure, long callbackTime, long callbackTime1970) {
        super.onImageBytes(bytes, width, height, exposure, callbackTime, callbackTime1970);
        cycleDelegate.onStop();


        // Falls back to 90 when the base class reports no sensor orientation.
        int devicePhysicalDirection = 90;
        if (getSensorOrientation() != null) {
            devicePhysicalDirection = getSensorOrientation();
        }
        int userDirection = 0;
        // With sensor 90 and a queued 270 the result is (90+270)%360 = 0. With an empty queue the
        // direction stays 0 whatever the sensor says.
        if (!pendingOrientations.isEmpty()) {
            Integer poll = pendingOrientations.poll();
            userDirection =
                    (devicePhysicalDirection + poll) % 360;
        }
        pictureInfo.width = width;
        pictureInfo.height = height;
        String base64Img = CameraConfig.getInstance().putSnapshotResult(bytes);


        // A burst frame carries the scheduled shot time and shoot interval and appends ",<time>"
        // to the snapshot string. A single frame passes 0 for both and the plain string.
        if (CaptureSettings.isBurstMode()) {
            final long newTaskTimestamps = getScheduledTime();
            String image_info = base64Img + "," + String.valueOf(newTaskTimestamps);
            onImageCaptured(bytes, userDirection, CaptureSettings.getShootInterval(), image_info, newTaskTimestamps, exposure, callbackTime, callbackTime1970, true);
        } else {
            onImageCaptured(bytes, userDirection, 0L, base64Img, 0L, exposure, callbackTime, callbackTime1970, false);
        }
        String strFocalLength = "";
        String strFocalLength35mm = "";
        try {
            ExifInterface exifInterface = new ExifInterface(new ByteArrayInputStream(bytes));
            strFocalLength = exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);
            strFocalLength35mm = exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH_IN_35MM_FILM);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    @WorkerThread
    public void onImageCaptured(@NonNull byte[] bytes, int orientation, long gapMillis, @NonNull String picConfig, long actualShootTime, long exposure, long callbackTime, long callbackTime1970, boolean isCaptureBursting) {

        // If reading the EXIF data throws IOException, both focal values stay empty. A tag missing
        // from the EXIF data makes getAttribute return null instead.
        String focalLength = "";
        String focalLength35mm = "";
        // Millisecond timestamp that ties the database row to the file written below.
        String bundleId = String.valueOf(System.currentTimeMillis());
        pictureInfo.orientationCache = truncateText(getLogBuffer().toString());
        pictureInfo.actualShootInterval = actualShootTime;// 当前拍照间隔
        try {
            ExifInterface exifInterface = new ExifInterface(new ByteArrayInputStream(bytes));
            focalLength = exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH);
            focalLength35mm = exifInterface.getAttribute(ExifInterface.TAG_FOCAL_LENGTH_IN_35MM_FILM);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // With no location fix the frame is dropped: no row, no file and no message.
        PersonLocation bestLocation = LocationSourceManager.getInstance().getBestLocation();

        if (bestLocation == null) {

            return;
        }
        String imageName = IdGenerator.newId();
        // The shot time is stored in whole seconds (currentTimeMillis / 1000), next to the
        // shoot-config orientation, GPS info and rotation matrix read at save time.
        boolean result = captureController.saveIntoDB(bundleId, imageName, isCaptureBursting, bestLocation, shootConfig.getCurOrientation(), 0, 0, picConfig, System.currentTimeMillis() / 1000, gapMillis, pictureInfo, shootConfig.getCurGpsInfo(), shootConfig.getCurRotateMatrix(), exposure, callbackTime, callbackTime1970, focalLength, focalLength35mm, AddNewPoiHelper.currentIndex, getZoomLevel());

        // The file is written only after the row saves. A failed row shows a toast and closes the
        // screen.
        if (result) {
            captureController.savePicFile(bytes, bundleId, orientation, imageName);
            setResult(Activity.RESULT_OK);
        } else {
            cycleDelegate.onFocusStart();
            Toast.makeText(this, "相机出现数据错误，请重新进入。", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public PictureInfo pictureInfo = new PictureInfo(false);


    @Override
    public void processFail(String imageName, @org.jetbrains.annotations.Nullable String pictureUUID, String errorStr, CallBackErrorNm callBackErrorNm) {
        // The row is deleted for both cancel and failure, but only a real failure notifies the
        // delegate and shows an error toast.
        captureController.deleteImageDB(taskId, pictureUUID, imageName);
        if (callBackErrorNm == CallBackErrorNm.CancelSave) {
            Logger6.debug(cameraLogTag, "图片:" + imageName + " 保存取消");
        } else {
            Logger6.debug(cameraLogTag, "图片:" + imageName + " 保存失败，失败编码" + callBackErrorNm);
            cycleDelegate.onFocusStart();
            runOnUiThread(() -> {
                handleCaptureError(callBackErrorNm);
            });
        }
    }

    public final void registerScreenOffReceiver() {
        // The null check makes repeat calls register only once; unregisterScreenOffReceiver resets
        // the field so a later call can register again.
        if (screenOffReceiver == null) {
            screenOffReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Logger6.debug("CameraLib", "onReceive");
                    String action = intent.getAction();
                    if (TextUtils.isEmpty(action)) return;
                    if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        // 屏幕熄灭时，退出相机
                        if (!isActivityGone()) {
                            finish();
                        }
                    }
                }
            };

            registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
    }

    public final void unregisterScreenOffReceiver() {
        if (screenOffReceiver != null) {
            unregisterReceiver(screenOffReceiver);
            screenOffReceiver = null;
        }
    }

    @Override
    public void onOperateViewReady(@NonNull OperateView operateView) {
        super.onOperateViewReady(operateView);
        // Must be assigned before initSmallMap and initRemindView run, because later callbacks
        // read operateView2.
        operateView2 = operateView;
        initSmallMap(operateView);
        initRemindView(operateView);
    }

    @Override
    public void onOrientationChanged(int transOrientation) {
        super.onOrientationChanged(transOrientation);
        // 90 and 270 are mirrored for the operate view
        if (transOrientation == 90 || transOrientation == 270) {
            transOrientation *= -1;
        }
        // 90 becomes -90 and 270 becomes -270, while 0 and 180 pass through. The view is touched
        // only when the value differs from lastOrientation.
        if (transOrientation != lastOrientation) {
            lastOrientation = transOrientation;
            operateView2.setLookBackImageLayoutRotation(transOrientation);
        }
    }

    public final void bindThumbnailCallback() {
        if (captureController == null) {
            return;
        }
        // The saver's callback is posted to the UI thread before it touches views.
        captureController.loadImageAndCount(task -> {
            postShowThumbnail(task);
        });
    }


    public void stopShooting(boolean stopRepeating) {
        // stopShooting(true) comes from onPause and also stops the repeating request.
        // stopShooting(false) comes from save errors and keeps the preview running.
        if (CaptureSettings.isBurstMode()) {
            stopCaptureBurst();
            if (operateView2 != null) {
                operateView2.resetCaptureButton();
            }
        }

        if (stopRepeating) {
            stopRepeatingRequest();
        }
    }

    public boolean canShoot(int shotMode) {
        return shootConfig.canToShot(shotMode, false);
    }


    @Override
    public void finish() {
        super.finish();
        // Every finish in this class (exit dialog, screen off, save failure, Back) passes through
        // here, so the delegate hears about each one.
        cycleDelegate.onShutterDone();
    }

    // OperateView点击处理
    @NonNull
    @Override
    public OperateView onInitOperateView() {
        OperateView initializedOperateView = super.onInitOperateView();
        // Wraps the base callback so its default handling stays in place and these hooks are added
        // on top.
        initializedOperateView.setOperateCallback(
                wrapOperateCallback(initializedOperateView.getOperateCallback())
        );
        initializedOperateView.setStatusBarHeight(StatusBarUtils.getStatusBarHeight(this));
        return initializedOperateView;
    }

    public final OperateCallback wrapOperateCallback(OperateCallback baseCallback) {
        //外部传入的 OperateCallback 接口监听
        return new DelegatingListener(baseCallback) {
            @Override
            public void onFlashChanged() {
                super.onFlashChanged();
            }

            @Override
            public void onVolumeKeyChanged() {
                super.onVolumeKeyChanged();
                // Persists the toggled setting; onCreate reads it back on the next launch.
                SharedPrefrenceUtils.setVolumeForZoom(LorvarioCameraActivity.this, CaptureSettings.isVolumeForZoom());
            }

            @Override
            public void onLookBackClick() {
                captureController.jumpToPicList();
            }

            @Override
            public void onCloseCapture() {
                onBackPressed();
            }

            @Override
            public void onCapture() {
                // IMU binding runs before the shot check, so it also runs for presses that are
                // then rejected. For a single shot, both PhotoStart and PhotoEnd are logged before
                // the base capture runs.
                requestImuStart(LorvarioCameraActivity.this);
                if (!canShoot(2)) {
                    return;
                }

                if (remindViewSet != null) {
                    remindViewSet.hideRemindViews();
                }
                cycleDelegate.onShutter();
                CatchWindTracker.uploadNodeInfo(
                        getRoadId(LorvarioCameraActivity.this),
                        getTaskId(LorvarioCameraActivity.this),
                        "road",
                        "PhotoStart",
                        null
                );

                CatchWindTracker.uploadNodeInfo(
                        getRoadId(LorvarioCameraActivity.this),
                        getTaskId(LorvarioCameraActivity.this),
                        "road",
                        "PhotoEnd",
                        null
                );
                super.onCapture();
            }

            @Override
            public void onCaptureModeSwitchClick() {
                super.onCaptureModeSwitchClick();

                // Called after super, so the delegate receives the mode the base class has just
                // switched to.
                if (CaptureSettings.isBurstMode()) {
                    cycleDelegate.changeShotMode(1);
                } else {
                    cycleDelegate.changeShotMode(2);
                }
            }

            @Override
            public void onGuideLineChanged() {
                super.onGuideLineChanged();
            }

            @Override
            public void onBurstStop() {
                super.onBurstStop();
                // For bursts, PhotoEnd is logged here when the burst stops rather than at the
                // shutter.
                CatchWindTracker.uploadNodeInfo(
                        getRoadId(LorvarioCameraActivity.this),
                        getTaskId(LorvarioCameraActivity.this),
                        "road",
                        "PhotoEnd",
                        null
                );
            }

            @Override
            public void onBurstStart() {
                requestImuStart(LorvarioCameraActivity.this);

                // A rejected burst resets the capture button and returns before the base burst
                // starts.
                if (!canShoot(1)) {
                    getOperateView(LorvarioCameraActivity.this).resetCaptureButton();
                    return;
                }
                if (remindViewSet != null) {
                    remindViewSet.hideRemindViews();
                }

                cycleDelegate.onShutter();
                CatchWindTracker.uploadNodeInfo(
                        getRoadId(LorvarioCameraActivity.this),
                        getTaskId(LorvarioCameraActivity.this),
                        "road",
                        "PhotoStart",
                        null
                );

                super.onBurstStart();
            }
        };
    }

    /**
     * Static accessors give the anonymous callback and outside code access to this instance's
     * fields and helpers.
     */
    public static void requestImuStart(LorvarioCameraActivity activity) {
        activity.startImuIfRoadPack();
    }

    public static CPRemindViewSet getRemindViewSet(LorvarioCameraActivity activity) {
        return activity.remindViewSet;
    }

    public static CPCameraOprCycleDelegate getCycleDelegate(LorvarioCameraActivity activity) {
        return activity.cycleDelegate;
    }

    public static List getScanResults(LorvarioCameraActivity activity) {
        return activity.scanResults;
    }

    public static List setScanResults(LorvarioCameraActivity activity, List scanResults) {
        activity.scanResults = scanResults;
        return scanResults;
    }

    public static HashMap getWifiInfoMap(LorvarioCameraActivity activity) {
        return activity.bssidToWifiInfo;
    }

    public static String getRoadId(LorvarioCameraActivity activity) {
        return activity.roadId;
    }

    public static String getTaskId(LorvarioCameraActivity activity) {
        return activity.taskId;
    }

    public static OperateView getOperateView(LorvarioCameraActivity activity) {
        return activity.operateView2;
    }

    public static boolean isActivityGone(LorvarioCameraActivity activity) {
        return activity.isActivityGone();
    }

    public static WifiManager getWifiManager(LorvarioCameraActivity activity) {
        return activity.wifiManager;
    }

    /**
     * Stops the PrinefenImuController recording; startImuService calls it through the dispatcher.
     */
    public static void releaseImuController(Context context) {
        PrinefenImuController.Companion.getInstance().stopRecord(context);
    }
}
