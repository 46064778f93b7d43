/*
 * Drives a camera screen that takes task photos in two shot modes: mode 1 fires repeated automatic
 * snapshots, and mode 2 takes one manual shot that waits for confirm or reshoot. The base camera
 * activity hands each captured frame to available. In mode 1 the frame is saved at once; in mode 2
 * it is kept in the pending fields until onConfirm saves it through saveShotPhoto. Every save goes
 * through a saver chosen by the FROM_TAG extra, which writes a database record first and the image
 * file only if that record succeeds. Before a shot starts, the request must pass a distance check
 * against the intent's target point and the check manager's conditions. A shared state manager,
 * the canShoot flag and an orientation listener keep the setting, operate and preview views in
 * step.
 */
package com.autonavi.gxdtaojin.toolbox.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.SmallMapLayout;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.function.Config.GTClientConfigModel;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.picturemanager.CallBackErrorNm;
import com.autonavi.gxdtaojin.picturemanager.CameraPictureManagerCallBack;
import com.autonavi.gxdtaojin.picturemanager.PictureManager;
import com.autonavi.gxdtaojin.toolbox.camera.model.CameraPointLatLng;
import com.autonavi.gxdtaojin.toolbox.camera.saver.IPoiDataInfoSaver;
import com.autonavi.gxdtaojin.toolbox.camera.saver.ImageAndCount;
import com.autonavi.gxdtaojin.toolbox.camera.saver.PoiDataInfoSaverFactory;
import com.autonavi.gxdtaojin.toolbox.camera.utils.CameraErrorPrompter;
import com.autonavi.gxdtaojin.toolbox.camera.utils.CPCameraErrorTransfer;
import com.autonavi.gxdtaojin.toolbox.camera.utils.CPCameraInfoCheckManager;
import com.autonavi.gxdtaojin.toolbox.camera.utils.CPCameraOprCycleDelegate;
import com.autonavi.gxdtaojin.toolbox.camera.utils.CameraSoundPlayer;
import com.autonavi.gxdtaojin.toolbox.camera.utils.CPCameraUtils;
import com.autonavi.gxdtaojin.toolbox.camera.utils.TaskEndRemindController;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPCameraOperateView;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPCameraSettingUnfoldView;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPCameraSettingView;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPRemindViewSet;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;
import com.cyrivik.procamrealib.camera.activity.NewBaseCameraActivity;
import com.cyrivik.procamrealib.controller.CameraOperateStateManager;
import com.cyrivik.procamrealib.model.PictureInfo;
import com.cyrivik.procamrealib.util.OwnerIsNull;
import com.cyrivik.procamrealib.util.SharedPrefrenceUtils;
import com.alsavio.basic.log.KXLog;
import com.alsavio.basic.utils.DisplayUtils;
import com.alsavio.basic.utils.KxToast;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umcrash.UMCrash;

/**
 * 新版本的相机
 */
public class GxdProTModeCameraActivity extends NewBaseCameraActivity implements
        CPCameraSettingView.SettingClickListener,
        CPCameraSettingUnfoldView.UnfoldSettingListener,
        CPCameraOperateView.CameraOperateListener,
        CameraPictureManagerCallBack,
        LocationSourceObserver.ILocationSourceObserver {
    private static final String TAG = "ProTModeCameraActivity";
    /**
     * Intent extra keys. TASK_ID, GET_SHOOTED_ACCURACY, IS_SUPPORT_RIDE and FROM_TAG are read in
     * onCreate, and IS_SUPPORT_RIDE is read again in addCustomView.
     */
    public static final String TASK_ID = "taskId";
    public static final String GET_SHOOTED_ACCURACY = "shootedAccuracy";
    public static final String STREET_GATE = "street_gate"; // 街景拍摄
    public static final String IS_SUPPORT_RIDE = "is_support_ride";
    public static final String FROM_TAG = "from_tag";

    public String mTaskId;

    private IPoiDataInfoSaver poiDataInfoSaver;
    private CPCameraInfoCheckManager infoCheckManager; // 检测
    private CPCameraSettingView settingView;
    private CPCameraSettingUnfoldView settingUnfoldView;
    private CPCameraOperateView operateView;
    private CPRemindViewSet remindViewSet;

    /**
     * These pending fields hold one mode 2 capture between available and onConfirm, which passes
     * them unchanged to saveShotPhoto; each new mode 2 capture overwrites them.
     */
    private int pendingOrientation = 0;
    private int pendingListenerOrientation = 0;
    private String pendingPicConfig;
    private byte[] pendingImageBytes = null;
    /**
     * Full-size rotated bitmap of the last mode 2 capture, set on the UI thread in
     * showCapturedPreview and handed to the operate view by onConfirm.
     */
    private Bitmap lastBitmap = null;
    private PictureInfo pendingPictureInfo = null;

    private String fromTag;
    /**
     * Gap in milliseconds passed as nextShotGap for mode 1 saves. It is derived from seconds, so a
     * gap of 2 becomes 2000; mode 2 saves pass 0 instead.
     */
    private long shotGapMillis = 0;

    /**
     * Static accessors over private members; the anonymous orientation listener and the failure
     * Runnable below reach this activity's state through them.
     */
    public static int getCurrentOrientation(GxdProTModeCameraActivity activity) {
        return activity.currentOrientation;
    }

    public static int setCurrentOrientation(GxdProTModeCameraActivity activity, int orientation) {
        activity.currentOrientation = orientation;
        return orientation;
    }

    public static void applyViewOrientation(GxdProTModeCameraActivity activity, int orientation) {
        activity.changeViewOrientation(orientation);
    }

    public static CameraOperateStateManager getStateManager(GxdProTModeCameraActivity activity) {
        return activity.stateManager();
    }

    /**
     * Created with the default Handler constructor, so it posts to the looper of the thread that
     * builds the activity. It carries the preview display and the one-second auto-confirm, and
     * onDestroy drops anything still queued on it.
     */
    private Handler uiHandler = new Handler();
    /**
     * Starts true but is replaced in onCreate by the IS_SUPPORT_RIDE extra, which defaults to
     * false when absent.
     */
    private boolean supportRide = true;
    /**
     * Gate for manual shots: onShot clears it when a mode 2 shot starts, and available, onConfirm
     * and onReturn set it again, so a second press while a shot is in flight does nothing.
     */
    private boolean canShoot = true;

    private View mapLayoutView;
    private View pushView;

    /**
     * Holds 0, 180, -90 or -270, as written by the orientation listener in onCreate.
     */
    private int currentOrientation = 0;
    private OrientationEventListener orientationListener = null;
    private void changeViewOrientation(int orientation) {
        operateView.rotateViews(orientation);
    }

    /**
     * True only when a best location exists, a target point was given with non-zero latitude and
     * longitude, and the distance exceeds shootedDistance. For example, with the default 100, a
     * distance of 150 blocks the shot while exactly 100 does not. With no location or no target,
     * shooting is never blocked here.
     */
    private boolean isTooFarFromTask() {
        PersonLocation personLocation = LocationSourceManager.getInstance().getBestLocation();
        if (personLocation != null
                && shootTargetLatLng != null
                && shootTargetLatLng.latitude != 0
                && shootTargetLatLng.longitude != 0
                && CoordinateUtil.calculateDistance(new LatLng(personLocation.mLat, personLocation.mLng), shootTargetLatLng) > shootedDistance) {
            return true;
        }
        return false;
    }

    @Override
    public boolean touchForShot() {
        // Touch-to-shoot applies only in mode 2 and only while the stored touch setting is on;
        // touchShot then routes through onShot and its checks.
        return stateManager().getCurShotMode() == 2 && SharedPrefrenceUtils.isTouchTakeOpen(GxdProTModeCameraActivity.this);
    }

    @Override
    public void touchShot() {
        onShot();
    }

    private CPCameraErrorTransfer errorTransfer = new CPCameraErrorTransfer();
    /**
     * shotInitMode reads only CPCameraUtils, not intent fields, so it is usable here during
     * construction, before onCreate runs.
     */
    private CPCameraOprCycleDelegate oprCycleDelegate = new CPCameraOprCycleDelegate(shotInitMode());
    private CameraSoundPlayer soundManager = new CameraSoundPlayer(this);

    @Override
    public void addCustomView(RelativeLayout view) {
        // Registers this activity, the preview controller and then each custom view as state
        // listeners, so each of them receives the state changes this class makes later.
        stateManager().addOnCameraOperateStateListener(this);
        stateManager().addOnCameraOperateStateListener(controller().getPreviewController());

        getLayoutInflater().inflate(R.layout.view_custom_camera, view, true);
        // 设置按钮
        settingView = (CPCameraSettingView) view.findViewById(R.id.setting_view);
        stateManager().addOnCameraOperateStateListener(settingView);
        settingView.setOnSettingClick(this);
        settingView.setRotation(0);
        settingUnfoldView = (CPCameraSettingUnfoldView) view.findViewById(R.id.setting_unfold_view);
        // Seeds the unfold panel from stored preferences. The ride flag is read straight from the
        // intent here, not from supportRide.
        settingUnfoldView.applySettings(
                isTouchTakeOpen(),
                flashInitState(),
                highQualityInitState(),
                isVolumeKeyOpen(),
                shotGapInitState(),
                getIntent().getBooleanExtra(IS_SUPPORT_RIDE, false),
                true
        );
        settingUnfoldView.setOnSettingChanged(this);
        stateManager().addOnCameraOperateStateListener(settingUnfoldView);

        operateView = (CPCameraOperateView) view.findViewById(R.id.operate_view);
        operateView.setOnCameraOperate(this);
        stateManager().addOnCameraOperateStateListener(operateView);

        remindViewSet = (CPRemindViewSet) view.findViewById(R.id.remind_view_set);
        // The remind controller is registered only when fromTag is neither community tag. A null
        // fromTag counts as neither, because equals is called on the literal.
        boolean isCommunityTask = "tag_community".equals(fromTag);
        boolean isSinglePoiTask = "tag_community_single_poi".equals(fromTag);
        if (!isCommunityTask && !isSinglePoiTask) {
            TaskEndRemindController remindHandler = new TaskEndRemindController(this, soundManager, oprCycleDelegate, shotInitMode(), mTaskId, remindViewSet);
            oprCycleDelegate.registerListener(6, remindHandler);
        }

        mapLayoutView = view.findViewById(R.id.layout_for_map);
        pushView = view.findViewById(R.id.push_view);
    }

    @Override
    public void available(byte[] imageData, int orientation, String picConfig, PictureInfo pictureInfo) {
        // Reset before any early return, so even a dropped or empty frame re-enables manual
        // shooting.
        canShoot = true;
        // Frames arriving in READY or SHOT_FINISH are dropped, for example a snapshot that lands
        // after onAutoPause has already set SHOT_FINISH.
        if (stateManager().getCurState() == CameraOperateStateManager.CAMERA_READY || stateManager().getCurState() == CameraOperateStateManager.CAMERA_SHOT_FINISH) {
            return;
        }
        // Null or zero-length data is ignored entirely: nothing is saved or shown.
        if (imageData != null && imageData.length != 0) {
            oprCycleDelegate.onStop();
            int shotMode = stateManager().getCurShotMode();

            // In mode 1 the frame is saved immediately with shotGapMillis as the next gap, and the
            // same orientation is passed both as gravity rotation and as listener orientation.
            if (shotMode == 1) {
                controller().getPreviewController().stopShowPreviewImageView();
                saveShotPhoto(imageData, orientation, picConfig, shotGapMillis, orientation, pictureInfo);
            } else {
                // 保存起来，等待处理
                pendingListenerOrientation = orientation;
                pendingOrientation = orientation;
                pendingPicConfig = picConfig;
                pendingImageBytes = imageData;
                pendingPictureInfo = pictureInfo;
            }

            // Decoding and rotation run on the calling thread; only the view updates are posted to
            // uiHandler.
            Bitmap rawBitmap = CPCameraUtils.loadBitmapFromBytes(imageData, controller().getCameraPreviewView());
            Bitmap bitmap = CPCameraUtils.rotateImage(rawBitmap, orientation);
            // The small preview gets a second rotation. Orientations 0, 90 and 180 use 90 minus
            // the value, giving 90, 0 and -90. Any other value uses the value minus 90, so 270
            // gives 180.
            Bitmap smallBitmap = CPCameraUtils.rotateImage(bitmap, orientation == 180 || orientation == 90 || orientation == 0 ? 90 - orientation : orientation - 90);
            uiHandler.post(() -> showCapturedPreview(shotMode, bitmap, smallBitmap));
        }
    }

    /**
     * Runs on the UI thread. Mode 1 appends the image to the operate view's strip; mode 2 keeps
     * the full bitmap for onConfirm and shows the small one in the preview.
     */
    private void showCapturedPreview(int shotMode, Bitmap bitmap, Bitmap smallBitmap) {
        if (shotMode == 1) {
            operateView.addImage(bitmap);
        } else {
            lastBitmap = bitmap;
            controller().getPreviewController().showPreviewImageView(smallBitmap);
            // With the auto-store setting on, a confirm is scheduled after 1000 ms.
            // autoConfirmPreview checks again at that moment, so a reshoot or mode switch in
            // between cancels it in effect.
            if (SettingPreferenceHelper.isTakePhotoAutoStore(this)) {
                uiHandler.postDelayed(() -> autoConfirmPreview(), 1000);
            }
        }
    }

    /**
     * Confirms only if still in mode 2 and still showing the image; otherwise a stale delayed call
     * does nothing.
     */
    private void autoConfirmPreview() {
        if (stateManager().getCurShotMode() == 2 && stateManager().getCurState() == CameraOperateStateManager.CAMERA_SHOW_IMAGE) {
            onConfirm();
        }
    }

    private void showSettingView() {
        settingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void cameraFocusFailed() {
        // The callback may arrive off the UI thread, so the view change is posted with
        // runOnUiThread.
        runOnUiThread(() -> showSettingView());
    }

    @Override
    public void cameraOpened(boolean result) {
        // The base handling runs first. A failed open shows an error toast and closes the screen.
        super.cameraOpened(result);
        if (!result) {
            KxToast.show(R.string.procam_camera_device_error);
            finish();
        }
    }

    private void updateImageCount(ImageAndCount imageAndCount) {
        // 更新相机照片数量
        operateView.setImagePath(imageAndCount.path, imageAndCount.count);
    }

    // 执行在ui线程
    private void updateImageCountOnUi(ImageAndCount imageAndCount) {
        // Saver callbacks may come from a worker thread, so the count update is moved to the UI
        // thread.
        runOnUiThread(() -> updateImageCount(imageAndCount));
    }


    private void showSettingViewOnError() {
        settingView.setVisibility(View.VISIBLE);
    }

    /**
     * Supplied by the saver and possibly null, as the check in onCreate shows.
     */
    private SmallMapLayout smallMapLayout;
    private LatLng targetLatLng;
    /**
     * Null when the intent has no cameraPointLatLng extra; isTooFarFromTask then never blocks.
     */
    private LatLng shootTargetLatLng;
    private int shootedDistance;

    public void drawMapMark(MarkerOptions markerOptions) {
        smallMapLayout.addMark(markerOptions);
    }

    /**
     * Sizes the small map from screen metrics. For orientation 1 with widthPixels 1080, the width
     * is (1080 - 20) * 0.4 = 424 and the height is (int)(424 * 1.3) = 551. For other values the
     * height comes from heightPixels and the width is 1.3 times the height.
     */
    private void layoutForOrientation(int orientation) {
        int smallMapWidth;
        int smallMapHeight;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        if (orientation == 1) {
            smallMapWidth = (int) ((displayMetrics.widthPixels - 20) * 0.4);
            smallMapHeight = (int) (smallMapWidth * 1.3);
        } else {
            smallMapHeight = (int) ((displayMetrics.heightPixels - 20) * 0.4);
            smallMapWidth = (int) (smallMapHeight * 1.3);
        }

        ConstraintLayout.LayoutParams mapParams = (ConstraintLayout.LayoutParams) mapLayoutView.getLayoutParams();
        // The map container is 5 dp taller than the map. Orientation 1 puts a 71 dp bottom margin
        // under it; other values use 5 dp at the bottom and 71 dp on the right.
        mapParams.height = DisplayUtils.dp2Px(this, 5) + smallMapHeight;
        mapParams.bottomMargin = DisplayUtils.dp2Px(this, orientation == 1 ? 71 : 5);
        mapParams.rightMargin = DisplayUtils.dp2Px(this, orientation == 1 ? 0 : 71);
        mapLayoutView.setLayoutParams(mapParams);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) smallMapLayout.getLayoutParams();
        params.width = smallMapWidth;
        params.height = smallMapHeight;
        params.bottomMargin = 0;
        params.leftMargin = 0;
        smallMapLayout.setLayoutParams(params);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pushView.getLayoutParams();
        // pushView gets weight 0 for orientation 1 and 1 otherwise, changing how much room it
        // takes in its LinearLayout.
        layoutParams.weight = orientation == 1 ? 0f : 1f;
        pushView.setLayoutParams(layoutParams);
    }

    private boolean isTouchTakeOpen() {
        return SharedPrefrenceUtils.isTouchTakeOpen(GxdProTModeCameraActivity.this);
    }

    private boolean isVolumeKeyOpen() {
        return SharedPrefrenceUtils.isVolumeOpen(GxdProTModeCameraActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Intent values are read before super.onCreate, so fromTag, supportRide and the target are
        // already set before the base class runs.
        supportRide = getIntent().getBooleanExtra(IS_SUPPORT_RIDE, false);
        mTaskId = getIntent().getStringExtra(TASK_ID);
        fromTag = getIntent().getStringExtra(FROM_TAG);
        // Default limit of 100 when the extra is absent, in whatever unit
        // CoordinateUtil.calculateDistance returns.
        shootedDistance = getIntent().getIntExtra("shootedDistance", 100);

        CameraPointLatLng latLng = (CameraPointLatLng) getIntent().getSerializableExtra("cameraPointLatLng");
        if (latLng != null) {
            shootTargetLatLng = new LatLng(latLng.getLat(), latLng.getLng());
        }

        super.onCreate(savedInstanceState);

        oprCycleDelegate.onResume();

        // The saver is chosen by fromTag and must exist before initIntentParams and
        // getSmallMapLayout are called on it.
        poiDataInfoSaver = PoiDataInfoSaverFactory.getSaverByTag(fromTag);
        // Shot conditions use the intent accuracy (default 100) plus the global ride speed limit
        // and sunrise and sunset times. Failures are reported into errorTransfer.
        infoCheckManager = new CPCameraInfoCheckManager(
                this,
                getIntent().getIntExtra(GET_SHOOTED_ACCURACY, 100),
                GTClientConfigModel.globalConfigModel().rideMaxSpeed,
                GTClientConfigModel.globalConfigModel().sunRiseTime,
                GTClientConfigModel.globalConfigModel().sunSetTime,
                errorTransfer
        );
        infoCheckManager.setShotGap(shotGapInitState());
        poiDataInfoSaver.initIntentParams(this, getIntent());
        // Routes picture save results to precessSuccess and processFail; onDestroy clears it
        // again.
        PictureManager.getInstance().callBack = this;
        CameraErrorPrompter cameraErrorHandler = new CameraErrorPrompter(this);
        // Errors flow from errorTransfer to the on-screen prompter, and errorTransfer is also
        // registered with the cycle delegate.
        errorTransfer.addListener(cameraErrorHandler);
        oprCycleDelegate.registerListener(262, errorTransfer);
        LocationSourceObserver.getInstance().registorObserver(this);

        smallMapLayout = poiDataInfoSaver.getSmallMapLayout();
        if (smallMapLayout != null) {
            smallMapLayout.onCreate(savedInstanceState, (RelativeLayout) findViewById(R.id.map_container));
        }
        // Only orientation 1 is applied to the layout in this class.
        layoutForOrientation(1);
        // The screen opens in the stored shot mode and the READY state, which makes available drop
        // any frame until a shot starts.
        stateManager().setCameraShotMode(shotInitMode());
        stateManager().setCameraState(CameraOperateStateManager.CAMERA_READY, "activity init");
        shotGapMillis  = shotGapInitState() * 1000L;

        // The listener is only created here; onResume enables it and onPause disables it.
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Readings with no known orientation, such as when the device lies flat, are
                // skipped.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }
                int tmp = 0;
                // The angle is bucketed into four directions: 0–60 and 315–359 give 0, 61–134 give
                // 90, 135–209 give 180, and 210–314 give 270. For example, 330 gives 0 and 200
                // gives 180.
                if ((orientation >= 0 && orientation <= 60) || (orientation >= 315 && orientation < 360)) {// 表示头向上
                    tmp = 0;
                } else if (orientation > 60 && orientation < 135) {// 表示头向右
                    tmp = 90;
                } else if (orientation >= 135 && orientation < 210) {// 表示头朝下
                    tmp = 180;
                } else if (orientation >= 210 && orientation < 315) {// 表示头向左
                    tmp = 270;
                }
                // Sideways values are negated, so 100 degrees ends as -90 and 250 ends as -270.
                if (tmp == 90 || tmp == 270) {
                    tmp = -1 * tmp;
                }

                // Views are rotated only when the bucket changes, not on every sensor reading.
                if (tmp != getCurrentOrientation(GxdProTModeCameraActivity.this)) {
                    setCurrentOrientation(GxdProTModeCameraActivity.this, tmp);
                    applyViewOrientation(GxdProTModeCameraActivity.this, getCurrentOrientation(GxdProTModeCameraActivity.this));
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        // Removing uiHandler callbacks here stops a pending auto-confirm from firing after the
        // screen is gone.
        super.onDestroy();
        LocationSourceObserver.getInstance().unRegistorObserver(this);
        PictureManager.getInstance().callBack = null;
        smallMapLayout.onDestroy();
        uiHandler.removeCallbacksAndMessages(null);
        poiDataInfoSaver.destroySaver();

        errorTransfer.clearListeners();
        oprCycleDelegate.clearRegistrations();

        soundManager.stopSound();
    }

    @Override
    public void onPause() {
        // In mode 1 auto shooting is paused and any snapshot cancelled before the base class
        // pauses.
        if (stateManager().getCurShotMode() == 1) {
            onAutoPause();
        }
        super.onPause();
        // The keep-screen-on flag set in onResume is cleared, and the location checks and
        // orientation listener stop until the next resume.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        smallMapLayout.onPause();
        infoCheckManager.disable();
        OwnerIsNull.callIfNotNull(orientationListener, OrientationEventListener::disable);
        oprCycleDelegate.onCameraDestroy();
    }

    @Override
    public void onResume() {
        // Keeps the screen on while visible, restarts the checks and the orientation listener, and
        // reloads the saved image count for the thumbnail.
        super.onResume();
        oprCycleDelegate.onPause();
        // 保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        smallMapLayout.onResume();
        infoCheckManager.enable();
        OwnerIsNull.callIfNotNull(orientationListener, OrientationEventListener::enable);

        poiDataInfoSaver.loadImageAndCount(
                (imageAndCount) -> updateImageCountOnUi(imageAndCount)
        );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        smallMapLayout.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from request code 22 is passed on as this screen's result.
        if (requestCode == 22 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the volume-key setting on, either volume key shoots through onShot; otherwise up
        // zooms out and down zooms in.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (SharedPrefrenceUtils.isVolumeOpen(this)) {
                onShot();
            } else {
                zoomOut();
            }
            // Volume keys are always consumed here, so the system volume never changes while this
            // screen handles them.
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (SharedPrefrenceUtils.isVolumeOpen(this)) {
                onShot();
            } else {
                zoomIn();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSettingClick() {
        // The settings button toggles the unfold panel.
        if (settingUnfoldView.isShowing()) {
            settingUnfoldView.hideSettings();
        } else {
            settingUnfoldView.show();
        }
    }

    @Override
    public void onImageClick() {
        // Road-pack tags are checked before road tags, so at most one analytics event is sent
        // before the picture list opens.
        if (PoiDataInfoSaverFactory.isRoadpackTask(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ54_ROADPACKAGETASK_TASK_TAKEPHOTO_PHOTOLIST");
        } else if (PoiDataInfoSaverFactory.isRoadTask(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ30_ROADTASK_TASK_TAKEPHOTO_PHOTOLIST");
        }
        poiDataInfoSaver.jumpToPicList();
    }

    @Override
    public void onQuit() {
        if (PoiDataInfoSaverFactory.isRoadpackTask(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ54_ROADPACKAGETASK_TASK_TAKEPHOTO_BACK");
        } else if (PoiDataInfoSaverFactory.isRoadTask(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ30_ROADTASK_TASK_TAKEPHOTO_BACK");
        }
        onBackPressed();
    }

    @Override
    public void onSettingHidden() {
        settingView.resetSettingIcons();
    }

    @Override
    public void onTouchShotChanged(boolean open) {
        // Each settings callback logs "1" for on and "2" for off under the matching task tag, then
        // mirrors the value into the unfold panel if it exists.
        if (PoiDataInfoSaverFactory.isRoadpackTask(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ54_ROADPACKAGETASK_TASK_TAKEPHOTO_SETTING_TOUCH_PHOTOGRAPH", open ? "1" : "2");
        } else if (PoiDataInfoSaverFactory.isRoadTask(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ30_ROADTASK_TASK_TAKEPHOTO_SETTING_TOUCH_PHOTOGRAPH", open ? "1" : "2");
        }
        if (settingUnfoldView != null) {
            settingUnfoldView.setTouchShotOpen(open);
        }
    }

    @Override
    public void onFlashChanged(boolean open) {
        if (PoiDataInfoSaverFactory.isRoadpackTask(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ54_ROADPACKAGETASK_TASK_TAKEPHOTO_SETTING_FLASHLIGHT", open ? "1" : "2");
        } else if (PoiDataInfoSaverFactory.isRoadTask(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ30_ROADTASK_TASK_TAKEPHOTO_SETTING_FLASHLIGHT", open ? "1" : "2");
        }
        // The flash change is applied to the camera controller before the panel is updated.
        controller().changeFlashState(open);
        if (settingUnfoldView != null) {
            settingUnfoldView.setFlashOpen(open);
        }
    }

    @Override
    public void onVolumeChanged(boolean open) {
        if (PoiDataInfoSaverFactory.isRoadpackTask(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ54_ROADPACKAGETASK_TASK_TAKEPHOTO_SETTING_VOLUMEKEY_FUNCTION", open ? "1" : "2");
        } else if (PoiDataInfoSaverFactory.isRoadTask(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ30_ROADTASK_TASK_TAKEPHOTO_SETTING_VOLUMEKEY_FUNCTION", open ? "1" : "2");
        }
        if (settingUnfoldView != null) {
            settingUnfoldView.setVolumeOpen(open);
        }
    }

    @Override
    public void onHighQualityChanged(boolean open) {
        // Photo quality is applied to the controller first, then logged and mirrored.
        controller().changePhotoQuality(open);
        if (PoiDataInfoSaverFactory.isRoadpackTask(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ54_ROADPACKAGETASK_TASK_TAKEPHOTO_SETTING_QUALITYIMPROVE", open ? "1" : "2");
        } else if (PoiDataInfoSaverFactory.isRoadTask(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ30_ROADTASK_TASK_TAKEPHOTO_SETTING_QUALITYIMPROVE", open ? "1" : "2");
        }
        if (settingUnfoldView != null) {
            settingUnfoldView.setHighQuality(open);
        }
    }

    @Override
    public void onLightSettingChanged(boolean open) {
    }

    @Override
    public int shotGapInitState() {
        // Without ride support, a stored gap of 1 is raised to 2 and saved back. With ride support
        // 1 is kept, and other values pass through unchanged.
        int gapInterval = SharedPrefrenceUtils.autoTakeTime(this);
        if (!supportRide && gapInterval == 1) {
            gapInterval = 2;
            SharedPrefrenceUtils.setAutoTakeTime(this, 2);
        }
        return gapInterval;
    }

    @Override
    public void onAutoPause() {
        // Only mode 1 is affected: the state becomes SHOT_FINISH, so frames still arriving are
        // dropped by available, and the snapshot is cancelled.
        if (stateManager().getCurShotMode() == 1) {
            stateManager().setCameraState(CameraOperateStateManager.CAMERA_SHOT_FINISH, "auto pause");
            if (PoiDataInfoSaverFactory.isRoadpackTask(fromTag)) {
                MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ54_ROADPACKAGETASK_TASK_TAKEPHOTO_AUTO_PHOTO", "2");
            } else if (PoiDataInfoSaverFactory.isRoadTask(fromTag)) {
                MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "J54_ROADTASK_TASK_TAKEPHOTO_AUTO_PHOTO", "2");
            }
            controller().getSnapshotController().cancelSnapshot();
        }
    }

    @Override
    public void onStartClick() {
        // A too-far position shows a toast and returns before the remind views are hidden.
        if (isTooFarFromTask()) {
            Toast.makeText(this, "距离任务过远啦，请靠近拍摄~", Toast.LENGTH_LONG).show();
            return;
        }
        // Auto shooting starts only in mode 1 and only when the check manager allows it.
        if (stateManager().getCurShotMode() == 1 && infoCheckManager.canToShot(1, true)) {
            // The state moves through START_SHOT and then SHOOTING, so listeners see both
            // transitions before the snapshot starts.
            stateManager().setCameraState(CameraOperateStateManager.CAMERA_START_SHOT, "auto start");
            stateManager().setCameraState(CameraOperateStateManager.CAMERA_SHOOTING, "auto start");
            if (PoiDataInfoSaverFactory.isRoadpackTask(fromTag)) {
                MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ54_ROADPACKAGETASK_TASK_TAKEPHOTO_AUTO_PHOTO", "1");
            } else if (PoiDataInfoSaverFactory.isRoadTask(fromTag)) {
                MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "J54_ROADTASK_TASK_TAKEPHOTO_AUTO_PHOTO", "1");
            }
            controller().getSnapshotController().startSnapshot();
        }
        // Remind views are hidden even when the checks fail.
        remindViewSet.hideRemindViews();
    }

    @Override
    public void onAutoTakeTimeChanged(int gap) {
        if (PoiDataInfoSaverFactory.isRoadpackTask(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ54_ROADPACKAGETASK_TASK_TAKEPHOTO_AUTOSWTICH", String.valueOf(gap));
        } else if (PoiDataInfoSaverFactory.isRoadTask(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ54_ROADTASK_TASK_TAKEPHOTO_SHOOTINTEVER", String.valueOf(gap));
        }
        // The new gap in seconds is saved and passed to the controller and the check manager.
        // shotGapMillis is updated too, so a gap of 3 gives 3000 for the next mode 1 save.
        SharedPrefrenceUtils.setAutoTakeTime(this, gap);
        controller().changeShotGap(gap);
        infoCheckManager.setShotGap(gap);
        shotGapMillis = gap * 1000;
    }


    @Override
    public void onShot() {
        // The same distance check as onStartClick; volume keys and touch shooting also pass
        // through here.
        if (isTooFarFromTask()) {
            Toast.makeText(this, "距离任务过远啦，请靠近拍摄~", Toast.LENGTH_LONG).show();
            return;
        }
        // In mode 1 this block does nothing beyond the check; only mode 2 starts a snapshot here.
        if (canShoot && infoCheckManager.canToShot(stateManager().getCurShotMode(), true)) {
            if (stateManager().getCurShotMode() == 2) {
                // Cleared before the snapshot starts so repeated presses are ignored until a frame
                // arrives or the user confirms or reshoots.
                canShoot = false;
                stateManager().setCameraState(CameraOperateStateManager.CAMERA_START_SHOT, "manual shoot");
                stateManager().setCameraState(CameraOperateStateManager.CAMERA_SHOOTING, "manual shoot");
                if (PoiDataInfoSaverFactory.isRoadpackTask(fromTag)) {
                    MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ54_ROADPACKAGETASK_TASK_TAKEPHOTO_MANU_PHOTO");
                } else if (PoiDataInfoSaverFactory.isRoadTask(fromTag)) {
                    MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ30_ROADTASK_TASK_TAKEPHOTO_PHOTOGRAPH");
                }
                controller().getSnapshotController().startSnapshot();
            }
        }
        remindViewSet.hideRemindViews();
    }

    @Override
    public void onConfirm() {
        // Mode 2 confirm: appends the preview bitmap to the strip and saves the pending capture
        // with a next-shot gap of 0.
        canShoot = true;
        operateView.addImage(lastBitmap);
        saveShotPhoto(
                pendingImageBytes,
                pendingOrientation,
                pendingPicConfig,
                0,
                pendingListenerOrientation,
                pendingPictureInfo);
        controller().getPreviewController().stopShowPreviewImageView();
        settingView.setVisibility(View.VISIBLE);
        // The state becomes SHOT_FINISH after saving, which also makes any later pending
        // auto-confirm do nothing.
        stateManager().setCameraState(CameraOperateStateManager.CAMERA_SHOT_FINISH, "manual confirm");
        if (PoiDataInfoSaverFactory.isRoadTask(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ30_ROADTASK_TASK_TAKEPHOTO_USEPHOTO");
        } else if (PoiDataInfoSaverFactory.isRoadpackTask(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ54_ROADPACKAGETASK_TASK_TAKEPHOTO_USEPHOTO");
        }
    }

    @Override
    public void onReturn() {
        // Reshoot discards the preview without saving; the pending fields stay until the next
        // capture replaces them, and the state returns to READY.
        canShoot = true;
        controller().getPreviewController().stopShowPreviewImageView();
        if (PoiDataInfoSaverFactory.isRoadpackTask(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ54_ROADPACKAGETASK_TASK_TAKEPHOTO_RESHOOT");
        } else if (PoiDataInfoSaverFactory.isRoadTask(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ30_ROADTASK_TASK_TAKEPHOTO_RESHOOT");
        }
        settingView.setVisibility(View.VISIBLE);
        stateManager().setCameraState(CameraOperateStateManager.CAMERA_READY, "manual reshoot");
    }

    @Override
    public void onPreviewShow() {
        // A frame shown while SHOOTING moves the state to SHOW_IMAGE, which autoConfirmPreview
        // requires.
        if (stateManager().getCurState() == CameraOperateStateManager.CAMERA_SHOOTING) {
            stateManager().setCameraState(CameraOperateStateManager.CAMERA_SHOW_IMAGE, "activity on preview show");
        }
        // 如果当前是自动拍照模式，那么需要检测是否需要暂停
        if (stateManager().getCurShotMode() == 1 && !infoCheckManager.canToShot(stateManager().getCurShotMode(), true)) {
            // In mode 1 the conditions are checked again on each preview, and auto shooting pauses
            // when they no longer hold.
            onAutoPause();
        }
    }

    @Override
    public void onPreviewHide() {
        if (stateManager().getCurState() == CameraOperateStateManager.CAMERA_SHOOTING) {
            stateManager().setCameraState(CameraOperateStateManager.CAMERA_SHOOTING, "activity on preview hide");
        }
    }

    @Override
    public void onStateChange(int mode, int state) {
        // The "tag_road" tag logs one event and every other tag logs the road-pack event. The mode
        // choice is then stored so shotInitMode picks it next time, and the controller is
        // switched.
        if ("tag_road".equals(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ30_ROADTASK_TASK_TAKEPHOTO_AUTOSWTICH_PHOTOEDITSEPARATE", mode == 2 ? "2" : "1");
        } else {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ54_ROADPACKAGETASK_TASK_TAKEPHOTO_AUTOSWTICH", mode == 2 ? "2" : "1");
        }
        CPCameraUtils.setSwitchToNormalCamera(mode == 2);
        controller().setShotMode(mode);
    }

    @Override
    public void onModeSwitch(int mode) {
        // The new mode is given to the state manager and the cycle delegate before the settings
        // panel closes.
        stateManager().setCameraShotMode(mode);
        oprCycleDelegate.changeShotMode(mode);
        if (PoiDataInfoSaverFactory.isRoadpackTask(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ54_ROADPACKAGETASK_TASK_TAKEPHOTO_SHOOTINTEVER", mode == 1 ? "1" : "2");
        } else if (PoiDataInfoSaverFactory.isRoadTask(fromTag)) {
            MobclickAgent.onEvent(GxdProTModeCameraActivity.this, "TJ30_ROADTASK_TASK_TAKEPHOTO_AUTOSWTICH_PHOTOEDITSEPARATE", mode == 1 ? "1" : "2");
        }
        settingUnfoldView.hideSettings();
    }

    @Override
    public int shotInitMode() {
        // Mode 2 when the stored flag written in onStateChange is true, otherwise mode 1.
        return CPCameraUtils.switchToNormalCamera() ? 2 : 1;
    }

    @Override
    public boolean flashInitState() {
        return SharedPrefrenceUtils.isFlashOpen(this);
    }

    @Override
    public boolean highQualityInitState() {
        return SharedPrefrenceUtils.isHighQualityOpen(this);
    }

    @Override
    public void onStartSnapShot() {
        // While a snapshot runs, the settings button and panel are hidden; they come back on
        // cancel, error, confirm or reshoot.
        settingUnfoldView.hideSettings();
        settingView.setVisibility(View.GONE);
        oprCycleDelegate.onShutter();
    }

    @Override
    public void onCancelSnapShot() {
        settingView.setVisibility(View.VISIBLE);
        oprCycleDelegate.onCameraStarted();
    }

    @Override
    public void onSnapShotError(int err, String error) {
        // The error is reported right away, and the settings button is restored on the UI thread.
        errorTransfer.reportCameraError(err);
        runOnUiThread(() -> showSettingViewOnError());
    }

    @Override
    public void precessSuccess(String inputPicName) {
        // A successful save is logged and the cycle delegate is notified.
        KXLog.d(TAG, "图片:" + inputPicName + " 保存成功");
        this.oprCycleDelegate.onExitCamera();
    }

    @Override
    public void processFail(String inputPicName, @Nullable String pictureUUID, String error, CallBackErrorNm code) {
        // 取消保存
        if (code == CallBackErrorNm.CancelSave) {
            // A cancelled save is only logged, with no toast and no change to the camera state.
            KXLog.d(TAG, "图片:" + inputPicName + " 保存取消");
            return;
        }
        KXLog.d(TAG, "图片:" + inputPicName + " 保存失败，失败编码" + code);
        oprCycleDelegate.onFocusStart();
        // Failures other than cancel are recorded as a custom crash log with the code, the error
        // text and the picture name.
        UMCrash.generateCustomLog("失败编码" + code + ",error=" + error + ",imageStr=" + inputPicName + ",class=" + "GxdProTModeCameraActivity", "preccssFail");
        // The toast text depends on the failure code, and any unlisted code gets a generic
        // message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (code == CallBackErrorNm.BitmapByteNull) {
                    KxToast.show("图片数据为空，请尝试重新拍摄");
                } else if (code == CallBackErrorNm.ResizeError) {
                    KxToast.show("图片大小压缩失败，请尝试重新拍摄");
                } else if (code == CallBackErrorNm.QualityConvertError) {
                    KxToast.show("图片转换webp格式失败，请尝试重新拍摄,或检查存储空间");
                } else if (code == CallBackErrorNm.DecError) {
                    KxToast.show("图片加密失败，请尝试重新拍摄");
                } else if (code == CallBackErrorNm.FileNameNull) {
                    KxToast.show("图片文件名错误，请尝试重新拍摄");
                } else if (code == CallBackErrorNm.FileDirCreateError) {
                    KxToast.show("图片存储路径创建失败，请检查sd卡存储空间");
                } else {
                    KxToast.show("图片存储失败，暂停相机");
                }
                // After a failure, mode 1 pauses auto shooting and mode 2 returns to READY through
                // onReturn.
                if (getStateManager(GxdProTModeCameraActivity.this).getCurShotMode() == 1) {
                    onAutoPause();
                } else {
                    onReturn();
                }
            }
        });
    }

    /**
     * Writes the database record first, using the current millisecond time as the picture name.
     * The location, orientation, GPS and rotation matrix come from the check manager, the time is
     * passed in seconds, and the current zoom is included.
     */
    private void saveShotPhoto(byte[] imageBytes, int gravityRotation, String picConfig, long nextShotGap, int listenerOrientation, PictureInfo pictureInfo) {
        // 保存数据到数据库，成功后保存图片到磁盘上
        boolean isAutoTake = stateManager().getCurShotMode() == 1;
        String inputPicName = String.valueOf(System.currentTimeMillis());
        boolean needSavePointInfo = poiDataInfoSaver.saveIntoDB(inputPicName,
                UUIDUtil.getUUID(),
                isAutoTake,
                infoCheckManager.getCurLocation(),
                infoCheckManager.getCurOrientation(),
                0,
                0,
                picConfig,
                System.currentTimeMillis() / 1000,
                nextShotGap,
                pictureInfo,
                infoCheckManager.getCurGpsInfo(),
                infoCheckManager.getCurRotateMatrix(),
                0L,
                0L,
                0L,
                "",
                "",
                0,
                getmCurZoom());

        // 保存照片
        if (needSavePointInfo) {
            // The image file is written only after the record is accepted, and the screen result
            // becomes RESULT_OK.
            poiDataInfoSaver.savePicFile(imageBytes, inputPicName, gravityRotation, null);
            setResult(RESULT_OK);
        } else {
            // A rejected record ends the screen with a toast instead of saving the image.
            KxToast.show("相机出现数据错误，请重新进入。");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // When the cycle delegate's check returns true, the back press is swallowed and the screen
        // stays open.
        if (oprCycleDelegate.onCheckCycle()) {
            // do nothing;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Location updates go straight to the small map.
        smallMapLayout.onLocationChanged(location);
    }

    @Override
    public void onLocationTimeOut() {

    }

    @Override
    public void finish() {
        super.finish();
        // The cycle delegate is notified after the base finish, including when cameraOpened or
        // saveShotPhoto close the screen.
        oprCycleDelegate.onShutterDone();
    }
}
