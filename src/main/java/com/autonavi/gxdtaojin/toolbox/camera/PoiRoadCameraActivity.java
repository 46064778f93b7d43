/*
 * Runs the camera screen for a road photo task: it gates each shot on a location fix, accuracy,
 * heading and distance to a POI coordinate from the intent, then turns each accepted photo into a
 * detail row and a check row. Shots go through the base camera flow: takePrecon decides whether a
 * taken picture reaches preview, attachAndShowCameraPic shows it, and useAction saves it. In
 * continuous auto mode, clickTakeRunnable and useActionRunnable are posted on the shared
 * CPApplication.mHandler, with isStop as the pause flag. A worker thread reloads photo counts on
 * every resume. Most small overrides only report button and setting events to MobclickAgent.
 */
package com.autonavi.gxdtaojin.toolbox.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.autonavi.cyrivik.camera.CameraBaseActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.AppConstants;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.autonavi.gxdtaojin.base.photoview.PhotoViewHelper;
import com.autonavi.gxdtaojin.data.PoiRoadCheckInfo;
import com.autonavi.gxdtaojin.data.PoiRoadDetailInfo;
import com.autonavi.gxdtaojin.data.PoiRoadTaskInfo;
import com.autonavi.gxdtaojin.function.areapackage.StreetGateEditGuideDialog;
import com.autonavi.gxdtaojin.function.map.areareward.CPOrientationAdjustDialog;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadCheckController;
import com.autonavi.gxdtaojin.function.picturelist.road.GTRoadPicListActivity;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.toolbox.camera.guide.CameraGuideDelegate;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadTaskManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadCheckManager;
import com.autonavi.gxdtaojin.toolbox.database.PoiRoadDetailManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationHelper;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoUtil;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import unnamed.AppLog;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import unnamed.IdGenerator;
import unnamed.LocationCache;
import unnamed.LocationInfo;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Acts as an AMap LocationSource with no-op activate/deactivate; live positions arrive through
 * LocationHelper instead, and forward to the small map.
 */
public class PoiRoadCameraActivity extends CameraBaseActivity implements LocationHelper.LocationListener, com.amap.api.maps.LocationSource {
    public static final String TAG = "CyriVik_Camera";
    private String takePicPath;
    private Context context = null;
    /**
     * Together with lastErrno, this remembers the last orientation error shown, so the same road
     * and error code never raises a second dialog in a row.
     */
    private String cachedRoadId;
    private RoadSmallMapLayout roadLayout;

    /**
     * Counts photos saved through useAction; previewPicCount counts pictures shown in preview.
     * PicDataLoader resets both to the database count on each resume.
     */
    private int shootedPicCount = 0;
    private int previewPicCount = 0;
    private CPOrientationAdjustDialog areaRewardDialog;
    /**
     * Private and assigned nowhere else in this class, so whether continuous mode is on depends
     * only on whether this constant equals 1.
     */
    private int shootMode = AppConstants.DEFAULT_SHOOT_MODE;
    private int lastErrno = -1;
    private CameraGuideDelegate guideHelper;
    private boolean fromProcam;
    private double poiLat;
    private double poiLng;
    /**
     * When true, takePrecon requires a fresh location fix and clickBtnChecked also checks accuracy
     * and heading.
     */
    private boolean needLocation;
    /**
     * Read from the intent with a default of 0; when location is needed, the value -1 skips the
     * POI distance check.
     */
    private int shootedDistance;
    /**
     * Largest accepted fix accuracy, 100 when the intent omits it; a fix of 150 is refused in
     * clickBtnChecked.
     */
    private int maxAccuracy;
    public String roadId;
    public String taskId;
    public String userId;
    private PoiRoadTaskInfo taskInfo;

    /**
     * An ID-number shot skips the location, accuracy, heading and distance checks in both
     * takePrecon and clickBtnChecked.
     */
    private boolean takeIdNumberPic = false;

    /**
     * 压缩参数
     */
    private String compressValue = null;

    /**
     * The cache entry last read by checkPoiDistance; it can be null after a failed check.
     */
    public LocationInfo latestLocation = null;

    public double currentLat;

    public double storedDistanceCache;

    public double storedLngCache;

    public double currentLng;

    /**
     * currentLocation and locationCache receive the same field values in refreshLocation but are
     * separate objects, and both are reused across refreshes.
     */
    public LocationInfo currentLocation = null;
    private LocationInfo locationCache = null;

    public int retryCount = 0;
    /**
     * isFirstRound doubles the interval before the first background road check; m_shootCounter
     * counts every saved photo since creation.
     */
    private boolean isFirstRound;
    private int m_shootCounter;
    private boolean hasLocation = false;
    /**
     * Guards useAction so one preview is saved at most once. setUseBtn sets it again from outside.
     */
    private boolean useClicked = false;
    private PowerManager pm = null;
    /**
     * Full wake lock, acquired in onResume and released in onPause, so the screen stays on only
     * while this screen is in front.
     */
    private PowerManager.WakeLock wl = null;

    /**
     * Reads counts from the database on its own thread and applies them on mHandler. A new thread
     * starts on every onResume. Both counters are written on mHandler, not on this worker thread.
     */
    public class PicDataLoader extends Thread {
        /**
         * Created only by getPicDataTask, one instance per load.
         */
        private PicDataLoader() {
        }

        @Override
        public void run() {
            // The database reads run here, off the UI thread; only the result is handed to the
            // handler.
            final PicInfo picInfo = loadPicInfo();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    applyPicInfo(picInfo);
                }
            });
        }

        /**
         * A Thread can be started only once, so each load needs a new PicDataLoader rather than
         * reusing an old one.
         */
        public void startLoading() {
            this.start();
        }

        /**
         * picTrueId is filled from getLastDataPath, the stored path of the latest photo;
         * refreshThumbnailInfo uses it as the bitmap key.
         */
        public PicInfo loadPicInfo() {
            PicInfo pi = new PicInfo();
            pi.count = PoiRoadDetailManager.getInstance().getCountByTaskId(taskId);
            pi.picTrueId = PoiRoadDetailManager.getInstance().getLastDataPath(taskId);
            return pi;
        }

        /**
         * Overwrites any in-memory increments with the stored count. If the database holds 4
         * photos for the task, both counters become 4 and both gallery badges show 4.
         */
        public void applyPicInfo(PicInfo picInfo) {
            shootedPicCount = picInfo.count;
            previewPicCount = picInfo.count;
            refreshThumbnailInfo(picInfo);
        }

    }

    /**
     * Plain holder that carries the count and last path from the worker thread to the handler.
     */
    public static class PicInfo {
        private int count;
        private String picTrueId;

        private PicInfo() {
        }
    }

    @Override
    public int getMaxFileSize() {
        // 1048576 bytes is 1024 × 1024, so 1 MiB.
        return 1048576;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so fields such as takePicPath and fromProcam are
        // set before the base class builds the camera.
        readIntentExtras();
        LocationHelper.getInstance().addListener(this);
        context = this;
        areaRewardDialog = new CPOrientationAdjustDialog(context);
        areaRewardDialog.setCanceledOnTouchOutside(true);
        isFirstRound = true;
        super.onCreate(savedInstanceState);

        setupPhotoTapListener();

        // Gives the base camera the output path from the intent; super.onCreate must run first.
        setTakePath(takePicPath);

        lastErrno = -1;
        cachedRoadId = null;
        // The controller holds this listener until onDestroy clears it.
        CPPOIRoadCheckController.getInstance().setOnOrientationErrorListener(new CPPOIRoadCheckController.OnOrientationErrorListener() {
            @Override
            public void onOrientationError(int errno, String roadId) {
                // Drops repeats. Error 107 for road A twice gives one dialog; a later 108 for road
                // A, or 107 for road B, shows again.
                if (cachedRoadId != null &&
                        cachedRoadId.equals(roadId) &&
                        lastErrno == errno) {
                    return;
                }

                lastErrno = errno;
                cachedRoadId = roadId;

                // A finishing activity cannot show a dialog, but the error is still recorded
                // above, so the same repeat stays suppressed.
                if (!isFinishing()) {
                    showErrorDialog(errno);
                    setAutoStopState();
                }
            }
        });
        // The map layout keeps its own state through init, saveState, resume, pause and release,
        // which this activity calls from its matching lifecycle methods.
        roadLayout = new RoadSmallMapLayout(this);
        roadLayout.init(savedInstanceState, layoutMapContainer);

        // Converts dp to pixels. At density 3.0, the 40 dp button height becomes 120 px and the 12
        // dp margin becomes 36 px.
        float density = getResources().getDisplayMetrics().density;

        RelativeLayout.LayoutParams relativeParmsSmalMap = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        relativeParmsSmalMap.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativeParmsSmalMap.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeParmsSmalMap.bottomMargin = (int) (10 * density);

        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The wake lock is only created here; it is held from onResume to onPause.
        wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");

        // When opened from the procam flow, auto mode is hidden and a close button on the map
        // container ends the screen.
        if (fromProcam) {
            setAutoTextGone();
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (40 * density));
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relativeParams.rightMargin = (int) (density * 12);

            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(R.drawable.procam_auto_close);
            layoutMapContainer.addView(imageView, relativeParams);
            imageView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(PoiRoadCameraActivity.this, "TJ30_ROADTASK_TASK_TAKEPHOTO_AUTOSWTICH_PHOTOEDITSEPARATE", "1");//TJ30	持续模式关闭按钮
                    Intent intent = new Intent();
                    // The "goburst" flag goes back with the current resultCode: RESULT_OK if a
                    // photo was used, otherwise RESULT_CANCELED.
                    intent.putExtra("goburst", true);
                    setResult(resultCode, intent);
                    finish();
                }
            });
        }
        // Must run after super.onCreate, because it uses aouoOrMenulTxt from the base layout.
        initGuide();
    }

    private void setupPhotoTapListener() {
        PhotoView photoView = findViewById(R.id.camera_pic_activity);
        photoView.setOnPhotoTapListener(new PhotoViewHelper.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
            }
        });
    }

    /**
     * Maps error codes to messages. 101 uses the density message; 103, 106, 107 and 108 share the
     * orientation message; any other code returns without a dialog.
     */
    private void showErrorDialog(int errno) {
        String errStr = null;
        if (errno == 101) // 密度异常
        {
            errStr = getResources().getString(R.string.cpcameraactivity_densityerror_message);
        } else if (errno == 103 || errno == 106)
        {
            errStr = getResources().getString(R.string.cpcameraactivity_oritationerror_message);
        } else if (errno == 107 || errno == 108) // 方向角异常
        {
            errStr = getResources().getString(R.string.cpcameraactivity_oritationerror_message);
        } else {
            return;
        }

        final CPCommonDialog dialog = new CPCommonDialog(this);
        // The positive button closes the whole camera screen; ignoring only dismisses the dialog.
        // The caller has already paused auto capture in both cases.
        dialog.prepareCustomTwoBtnDialog(null, errStr,
                getResources().getString(R.string.submitscreen_ok),
                getResources().getString(R.string.ignore), new CPCommonDialog.OnDialogButtonsPressedListener() {

                    @Override
                    public void onPositiveButtonPressed() {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onNegativeButtonPressed() {
                        dialog.dismiss();
                    }
                });
        // Outside touches cannot dismiss it, so the user must pick a button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Stops the Wi-Fi scan started in readIntentExtras. The listener is then cleared so the
        // singleton controller no longer calls into this activity.
        PictureWifiManager.getInstance().stopScan();
        CPPOIRoadCheckController.getInstance().setOnOrientationErrorListener(null);
        super.onDestroy();
        // With the dialog nulled, dellAccurcyLowEvent returns early if it is called after destroy.
        areaRewardDialog = null;
        roadLayout.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed while the guide overlay shows, so the guide cannot be skipped with
            // the back key.
            if (guideHelper != null && guideHelper.isShowing()) {
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void takePrecon(Handler handler) {
        if (needLocation) {
            if (checkLocationReady()) {
                if (shootedDistance != -1) {
                    if (checkPoiDistance(handler, shootedDistance, poiLat, poiLng, initXuanShangView())) {
                        attachAndShowCameraPic();
                    } else {
                        rebootCameraState();
                    }
                } else {
                    attachAndShowCameraPic();
                }
            } else {
                rebootCameraState();
            }
        } else {
            if (takeIdNumberPic) {
                attachAndShowCameraPic();
            } else {
                if (checkPoiDistance(handler, shootedDistance, poiLat, poiLng, initXuanShangView())) {
                    attachAndShowCameraPic();
                } else {
                    rebootCameraState();
                }
            }
        }
    }

    /**
     * True in auto mode or when the auto-store setting is on; then the preview saves itself after
     * the configured delay.
     */
    private boolean isAutoPreviewEnabled() {
        return getIsAuto() || SettingPreferenceHelper.isTakePhotoAutoStore(PoiRoadCameraActivity.this);
    }

    @Override
    public void returnResult() {
    }

    @Override
    public void touchCount(boolean isTouchTake) {
        // 触屏采集/拍摄
        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_SETTING_TOUCH_PHOTOGRAPH", isTouchTake ? "1" : "2");
    }

    @Override
    public void volumeClick(boolean isUse) {
        //音量键功能
        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_SETTING_VOLUMEKEY_FUNCTION", isUse ? "1" : "2");
    }

    @Override
    public void highQuality(boolean isOpen) {
        // 高清/标清
        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_SETTING_QUALITYIMPROVE", isOpen ? "1" : "2");
    }

    @Override
    public void autoCaptureTimeCount(String number) {
        // 设置拍摄间隔
        MobclickAgent.onEvent(context, "TJ31_REGIONTASK_TASK_TAKEPHOTO_AUTOSETTING_SHOOTTIME", number);
    }

    @Override
    public void zoomAddCount() {
        //变焦添加
        MobclickAgent.onEvent(context, "TJ30_ROADTASK_TASK_TAKEPHOTO_ZOOM", "1");
    }

    @Override
    public void zoomMinusCount() {
        //变焦减少
        MobclickAgent.onEvent(context, "TJ30_ROADTASK_TASK_TAKEPHOTO_ZOOM", "2");
    }

    @Override
    public void autoCaptureOpenCount(String isOpen) {
        // 连续拍摄开启
        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_AUTOSWTICH", isOpen);
    }

    @Override
    public void autoPreviewTimeCount(String number) {
        // 预览时间
        MobclickAgent.onEvent(context, "TJ32_REGIONTASK_TASK_TAKEPHOTO_AUTOSETTING_PREVIEWTIME", number);
    }

    @Override
    public void autoCaptureCount(String number) {
        //启动/暂停自动拍摄
        MobclickAgent.onEvent(context, "TJ33_REGIONTASK_TASK_TAKEPHOTO_AUTOSHOT_TAKEPHOTO", number);
    }

    @Override
    public void cancleCount() {
        MobclickAgent.onEvent(context, "TJ30_ROADTASK_TASK_TAKEPHOTO_BACK");
    }

    @Override
    public void captureCount() {
        MobclickAgent.onEvent(context, "TJ30_ROADTASK_TASK_TAKEPHOTO_PHOTOGRAPH");
    }

    @Override
    public void flashOnCount() {
        MobclickAgent.onEvent(context, "TJ30_ROADTASK_TASK_TAKEPHOTO_SETTING_FLASHLIGHT", "1");
    }

    @Override
    public void flashOffCount() {
        MobclickAgent.onEvent(context, "TJ30_ROADTASK_TASK_TAKEPHOTO_SETTING_FLASHLIGHT", "2");
    }

    @Override
    public void volumeUpCount() {
        MobclickAgent.onEvent(context, "TJ30_MINING_TAKEPHOTO_VOLUMEKEYUP_RESHOOT");
    }

    @Override
    public void volumeDownCount() {
        MobclickAgent.onEvent(context, "TJ30_MINING_TAKEPHOTO_VOLUMEKEYDOWN_USEPHOTO");
    }

    @Override
    public void volumeXSUpCount() {
        MobclickAgent.onEvent(context, "TJ30_ROADTASK_TASK_TAKEPHOTO_SETTING_VOLUMEKEY_FUNCTION");
    }

    @Override
    public void volumeXSDownCount() {
        MobclickAgent.onEvent(context, "TJ30_ROADTASK_TASK_TAKEPHOTO_SETTING_VOLUMEKEY_FUNCTION");
    }

    @Override
    public void cancleAction() {
        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_PHOTOLIST");
        Intent intent = new Intent(context, GTRoadPicListActivity.class);
        if (taskInfo != null) {
            intent.putExtra("mTaskId", taskId);
            intent.putExtra("shape_road", taskInfo);
        }
        startActivityForResult(intent, REQUEST_CODE_RETAKE);
    }

    @Override
    public void jumpToPicList() {
        Intent intent = new Intent(context, GTRoadPicListActivity.class);
        if (taskInfo != null) {
            intent.putExtra("mTaskId", taskId);
            intent.putExtra("shape_road", taskInfo);
        }
        startActivityForResult(intent, REQUEST_CODE_RETAKE);
    }

    /**
     * Builds one detail row, then one check row from it. It returns without writing anything when
     * the file path, picture file or generated id is missing. mShootAuto is 1 in auto mode and 2
     * for manual shots.
     */
    private void saveShootRecord(long shootedTime, long shootInterval) {
        PoiRoadDetailInfo rdi = new PoiRoadDetailInfo();
        rdi.mStopPoi = 0;
        rdi.mRoadId = roadId;
        rdi.mTaskId = taskId;
        rdi.mUserId = UserManager.getInstance().userId;
        if (getIsAuto()) {
            rdi.mShootAuto = 1;
        } else {
            rdi.mShootAuto = 2;
        }
        // Without a location the row keeps its default coordinates. A type other than "lbs" or
        // "gps" leaves mMode at its default.
        if (currentLocation != null) {
            rdi.mLat = String.valueOf(currentLocation.latitude);
            rdi.mLng = String.valueOf(currentLocation.longitude);
            rdi.mAccuracy = (int) currentLocation.accuracy;
            if (currentLocation.locationType.equals("lbs")) {
                rdi.mMode = 1;
            } else if (currentLocation.locationType.equals("gps")) {
                rdi.mMode = 0;
            }
        }
        if (getFilePath() == null) {
            return;
        }
        rdi.mPictruePath = getFilePath();
        if (getPicFile() == null) {
            return;
        }
        rdi.mPicTrueId = IdGenerator.generate();
        if (rdi.mPicTrueId == null) {
            return;
        }
        // Wi-Fi data is stored under the new picture id before the row is inserted; the source
        // code is 6 from procam and 5 otherwise.
        PictureWifiManager.getInstance().saveAreaOrRoadWifi(fromProcam ? 6 : 5, rdi.mPicTrueId, taskId);
        rdi.mShootedOrient = String.valueOf(getXoritation());
        rdi.mShootedTime = shootedTime;
        rdi.mShootInterval = shootInterval;
        // Procam photos get a running number per task. A stored maximum of 7 gives this photo 8,
        // and 8 is written back as the new maximum.
        if (fromProcam) {
            rdi.mNumber = PoiRoadTaskManager.getInstance().getRoadMaxNumberByTaskId(taskId) + 1;
            PoiRoadTaskManager.getInstance().updateRoadMaxNumberByTaskId(taskId, rdi.mNumber);
        }
        PoiRoadDetailManager.getInstance().insertData(rdi);
        roadLayout.showPointMarker(rdi);

        // The check row copies the detail row's ids, time, position, heading, accuracy and mode,
        // with mOper 0, so the two tables stay matched by picture id.
        PoiRoadCheckInfo pr = new PoiRoadCheckInfo();
        pr.mTaskId = rdi.mTaskId;
        pr.mRoadId = rdi.mRoadId;
        pr.mUserId = rdi.mUserId;
        pr.mPictureId = rdi.mPicTrueId;
        pr.mShootTime = rdi.mShootedTime;
        pr.mOper = 0;
        pr.mLat = rdi.mLat;
        pr.mLng = rdi.mLng;
        pr.mShootOrient = rdi.mShootedOrient;
        pr.mAccuracy = rdi.mAccuracy;
        pr.mMode = rdi.mMode;
        PoiRoadCheckManager.getInstance().insertData(pr);
    }

    @Override
    public void useCount() {
        MobclickAgent.onEvent(context, "TJ30_ROADTASK_TASK_TAKEPHOTO_USEPHOTO");
    }

    @Override
    public void retakeCount() {
        CPApplication.mHandler.removeCallbacks(useActionRunnable);
        MobclickAgent.onEvent(context, "TJ30_ROADTASK_TASK_TAKEPHOTO_RESHOOT");
    }

    private void initGuide() {
        guideHelper = new CameraGuideDelegate(this);
        aouoOrMenulTxt.setVisibility(android.view.View.VISIBLE);

        // Posted so the guide runs after the text view has been laid out.
        aouoOrMenulTxt.post(new Runnable() {
            @Override
            public void run() {
                guideHelper.checkRoadGuide(aouoOrMenulTxt);
            }
        });
    }

    @Override
    public boolean clickBtnChecked() {
        if (takeIdNumberPic) {
            return true;
        }
        if (!checkLocationReady())
            return false;

        if (needLocation) {
            LocationInfo info = getCurrentLocation();
            if (null != info) {
                if (info.accuracy > maxAccuracy) {
                    int type = NetworkUtils.getNetworkType(context);
                    if (1 == type) {
                        ToastUtils.show(getResources().getString(R.string.accr_wifi_tip));
                    } else {
                        ToastUtils.show(getResources().getString(R.string.accr_tip));
                    }
                    return false;
                }
            }
            if (!getOriontationParams()) {
                ToastUtils.show("未取到方向角，请重试");
                return false;
            }
        }
        return true;
    }

    /**
     * Returns at once. On failure it also schedules a recheck after 1000 ms; if there is still no
     * fix then, it sends message 2, clears retryCount and marks the picture as not taken.
     */
    public boolean checkLocationReady() {
        refreshLocation();
        if (hasLocation == false) {
            ToastUtils.show(getResources().getString(R.string.getting_location_failed_warning));
            CPApplication.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!PoiRoadCameraActivity.this.hasLocation) {
                        mHandler.sendEmptyMessage(2);
                        retryCount = 0;
                        setPicTaked(false);
                    }
                }
            }, 1000);
            return false;
        }
        return true;
    }

    /**
     * Returns 1 for "lbs" and 0 for "gps", for any other type, or when there is no location, so 0
     * also means unknown.
     */
    public int getLocationType() {
        String locType = null;
        if (currentLocation != null) {
            locType = currentLocation.locationType;
        }

        int result = 0;

        if ("lbs".equals(locType)) {
            result = 1;
        } else if ("gps".equals(locType)) {
            result = 0;
        }
        return result;
    }

    /**
     * Casts the accuracy to int; 0 means there is no location yet, not perfect accuracy.
     */
    public int getCurrentAccuracy() {
        if (currentLocation != null) {
            return (int) currentLocation.accuracy;
        }
        return 0;
    }

    public void refreshLocation() {
        AppLog.d(TAG, "get new location....");
        // Reads the shared LocationCache. A zero latitude counts as no fix, and hasLocation turns
        // false without clearing the previously copied values.
        LocationInfo info = LocationCache.getInstance().getLocation();
        if (info == null || info.latitude == 0 || info.latitude == 0) {
            hasLocation = false;
            return;
        }
        hasLocation = true;
        if (currentLocation == null) {
            currentLocation = new LocationInfo();
        }
        if (locationCache == null) {
            locationCache = new LocationInfo();
        }
        // Chained assignments keep both copies identical. The objects are reused, so any holder of
        // currentLocation sees the new values.
        locationCache.accuracy = currentLocation.accuracy = info.accuracy;
        locationCache.locationType = currentLocation.locationType = info.locationType;
        locationCache.latitude = currentLocation.latitude = info.latitude;
        locationCache.longitude = currentLocation.longitude = info.longitude;
        locationCache.altitude = currentLocation.altitude = info.altitude;
        AppLog.d(TAG, "等待定位返回结果....");
    }

    public LocationInfo getCurrentLocation() {
        // Null until refreshLocation has seen a first valid fix.
        if (currentLocation != null) {
            return currentLocation;
        }
        return null;
    }

    public double getCurrentLat() {
        // 0.0 stands for no location in both coordinate getters.
        if (currentLocation != null) {
            return currentLocation.latitude;
        }
        return 0.0;
    }

    public double getCurrentLng() {
        if (currentLocation != null) {
            return currentLocation.longitude;
        }
        return 0.0;
    }

    public void onCameraExtraEvent() {
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
    }

    @Override
    public void deactivate() {

    }

    @Override
    public void dellAccurcyLowEvent(String message) {
        if (StreetGateEditGuideDialog.isShowing
                || areaRewardDialog == null) {
            return;
        }

        if (DeviceInfoUtils.showAccurcyLowDialogOrNot()) {
            areaRewardDialog.show();
        }
    }

    @Override
    public boolean continuousShooting() {

        // Procam never runs continuous mode, whatever shootMode is.
        if (fromProcam) {
            return false;
        }
        return shootMode == 1;
    }

    @Override
    public boolean initXuanShangView() {
        // Always true, so onResume always reloads the counts, and takePrecon passes true as the
        // last checkPoiDistance argument.
        return true;
    }

    @Override
    public void unRegistorOb() {
        // Undoes the addListener from onCreate.
        LocationHelper.getInstance().removeListener(this);
    }

    @Override
    public boolean getIsAuto() {

        // Procam forces manual mode, which disables every auto branch that calls getIsAuto.
        if (fromProcam) {
            return false;
        }
        return super.getIsAuto();
    }

    @Override
    public void setStopOrStartBtnBg() {
        setCaptureBtnBg(false);
        isStop = true;
    }

    @Override
    public void setUseBtn(boolean isUse) {
        useClicked = isUse;
    }

    @Override
    public boolean stopOrContinues(boolean isRecent) {
        if (continuousShooting()) {
            if (getIsAuto() == false) {
                return false;
            }
        } else {
            return false;
        }
        if (isStop == false) {
            isStop = true;
            autoCaptureCount("1");
            setPreviewBtnBg(false);
            stopAutoCapture();
            setCaptureBtnBg(false);
        } else {
            isStop = false;
            autoCaptureCount("2");
            startAutoCapture(true);
            setPreviewBtnBg(true);
            setCaptureBtnBg(true);
        }
        return true;
    }

    @Override
    public boolean stopOrContinuesPreview(boolean isRecent) {
        if (continuousShooting()) {
            if (getIsAuto() == false) {
                return false;
            }
        } else {
            return false;
        }

        if (isStop == false) {
            isStop = true;
            stopAutoCapture();
            setPreviewBtnBg(false);
            setCaptureBtnBg(false);
        } else {
            isStop = false;
            useAction();
            CPApplication.mHandler.removeCallbacks(clickTakeRunnable);
            startAutoCapture(true);
            setPreviewBtnBg(true);
            setCaptureBtnBg(true);
        }
        return true;
    }

    @Override
    public void startAutoCapture(boolean isRecent) {
        scheduleNextAutoCapture(isRecent);
    }


    @Override
    public void clickTakeBtn() {
        if (!NetworkUtils.isWifiAvailable(context)) {
            ToastUtils.show(getResources().getString(R.string.camera_need_wifi_toast));
            stopOrContinues(true);
            return;
        }
        super.clickTakeBtn();
    }

    @Override
    public void stopAutoCapture() {
        CPApplication.mHandler.removeCallbacks(clickTakeRunnable);
        CPApplication.mHandler.removeCallbacks(useActionRunnable);
    }

    @Override
    public void setAutoStopState() {
        if (continuousShooting()) {
            if (getIsAuto() && !isStop) {
                stopAutoCapture();
                isStop = true;
                setCaptureBtnBg(false);
            }
        }
    }

    public boolean checkPoiDistance(Handler handler, int maxShootedDistance, double poiLat, double poiLng,
                                     boolean isAreaMode) {

        LocationInfo locationInfo = LocationCache.getInstance().getLocation();

        latestLocation = locationInfo;

        if (locationInfo == null) {
            ToastUtils.show("未取到定位，请重试");
            mHandler.sendEmptyMessage(2);
            return false;
        }

        if (poiLat == 0 || poiLng == 0) {
            ToastUtils.show("未取到POI门脸坐标");
            mHandler.sendEmptyMessage(2);
            return false;
        }

        currentLat = locationInfo.latitude;
        currentLng = locationInfo.longitude;

        double distance = CoordinateUtil.calculateDistance(new LatLng(poiLat, poiLng), new LatLng(latestLocation.latitude, latestLocation.longitude));

        if (distance > maxShootedDistance) {
            ToastUtils.show("距离门脸太远啦~");
            mHandler.sendEmptyMessage(2);
            return false;
        }

        return true;
    }

    @Override
    public void getPicDataTask() {
        new PicDataLoader().startLoading();
    }


    private void refreshThumbnailInfo(PicInfo picInfo) {
        // Uses the last stored photo's bitmap when one exists. A count of 0 or a bitmap not found
        // falls back to the no-argument setters for both the main and preview thumbnails.
        if (picInfo.count >= 1) {
            Bitmap bm = BitmapManager.getInstance().getBitmap(picInfo.picTrueId, false);
            if (bm != null) {
                setThumbnailBitmap(bm);
                setPreviewThumbnailBitmap(bm);
            } else {
                setThumbnailBitmap();
                setPreviewThumbnailBitmap();
            }
        } else {
            setThumbnailBitmap();
            setPreviewThumbnailBitmap();
        }
        setGalleryPicNum(picInfo.count);
        setPreviewGalleryPicNum(picInfo.count);
    }

    private void scheduleNextAutoCapture(boolean isRecent) {
        // Does nothing while paused. A recent request waits 1000 ms; otherwise it waits the stored
        // interval, so a setting of 3 gives 3000 ms.
        if (isStop) {
            return;
        }
        setCaptureBtnBg(true);

        if (isRecent) {
            CPApplication.mHandler.postDelayed(clickTakeRunnable, 1000L);
        } else {
            CPApplication.mHandler.postDelayed(clickTakeRunnable, getCaptureSedInSharePre() * 1000);
        }
    }

    public boolean isWithinDebounce(long lastClickTime) {
        // With a last click at 10,000 ms and now at 10,400 ms, 400 is below 500, so the click
        // counts as a repeat.
        return System.currentTimeMillis() - lastClickTime < CLICK_DEBOUNCE_MS;
    }

    @Override
    public void attachAndShowCameraPic()
    {
        // The base class shows the picture first; then the preview badge goes up by one, for
        // example 4 to 5.
        super.attachAndShowCameraPic();
        setPreviewThumbnailBitmap(BitmapManager.getInstance().getBitmap(getFilePath(), false));
        setPreviewGalleryPicNum(++previewPicCount);
        setUsePicBg();
        // In auto or auto-store mode, the preview is accepted automatically after the preview-time
        // setting in seconds.
        if (isAutoPreviewEnabled()) {
            CPApplication.mHandler.postDelayed(useActionRunnable, getPreviewSedInSharePre() * 1000);
        }
    }

    /**
     * Monotonic milliseconds from nanoTime, so wall-clock changes do not affect intervals. The
     * first interval is measured from the activity's creation.
     */
    private long lastShootTime = System.nanoTime() / 1000000;

    @Override
    public void useAction()
    {
        if (useClicked) {
            return;
        }
        useClicked = true;

        rebootCameraState();
        initCameraState(true);
        setUseLayoutDisplayGone();
        setShowPic();
        BitmapManager.getInstance().releasePreviewBitmap();
        updateCameraUI();
        setThumbnailBitmap(BitmapManager.getInstance().getBitmap(getFilePath(), false));

        // nowTime is only for the interval; shootedTime is wall-clock seconds stored with the row.
        long nowTime = System.nanoTime() / 1000000;
        long shootedTime = System.currentTimeMillis() / 1000;
        long shootInterval = nowTime - lastShootTime;
        // lastShootTime moves only after the save, so the next interval is measured from this
        // photo.
        saveShootRecord(shootedTime, shootInterval);
        lastShootTime = nowTime;
        setGalleryPicNum(++shootedPicCount);
        // Any saved photo turns the screen's result into RESULT_OK.
        resultCode = Activity.RESULT_OK;
        setResult(resultCode);
        ++m_shootCounter;
        // The first background road check comes after twice the interval, then each time the
        // counter is a multiple of the interval. With an interval of 5, checks run at 10, 15, 20
        // and so on. The zero test avoids a modulo by zero.
        int saveCount = isFirstRound ? AppConstants.SHOOT_SAVE_INTERVAL * 2 : AppConstants.SHOOT_SAVE_INTERVAL;
        if (saveCount != 0 && m_shootCounter % saveCount == 0) {
            isFirstRound = false;
            final String taskIdRef = taskId;
            CPPOIRoadCheckController.getInstance().roadCheckBackground(taskIdRef, roadId, false, null, 0);
        }

        // Auto mode chains itself: each save schedules the next shot at the full interval.
        if (getIsAuto() && !isStop) {
            setPreviewBtnBg(true);
            scheduleNextAutoCapture(false);
        }
    }
    private int resultCode = Activity.RESULT_CANCELED;

    /**
     * Kept as fields so the same instances can be posted and later removed.
     */
    private Runnable clickTakeRunnable = new Runnable() {
        @Override
        public void run() {
            clickTakeBtn();
        }
    };

    private Runnable useActionRunnable = new Runnable() {
        @Override
        public void run() {
            useAction();
        }
    };

    public static final long CLICK_DEBOUNCE_MS = 500;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        roadLayout.updateLocation(aMapLocation);
    }

    @Override
    public void onPause() {
        // Clears every pending callback and message on the shared handler, including the
        // auto-capture, auto-use and delayed location-check runnables.
        CPApplication.mHandler.removeCallbacksAndMessages(null);
        super.onPause();
        roadLayout.pause();
        wl.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        roadLayout.resume();
        // Paired with the release in onPause.
        wl.acquire();

        // Resuming always leaves continuous auto mode paused, so capture does not restart on its
        // own.
        updateAutoState();
        // Clears the image loader's memory cache before the thumbnails are reloaded.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();

        if (initXuanShangView()) {
            getPicDataTask();
        }
    }

    public void updateAutoState() {
        // Outside continuous mode, or in procam, the auto text is hidden.
        if (shootMode == 1 && !fromProcam) {
            if (getIsAuto()) {
                setCaptureBtnBg(false);
                setPreviewBtnBg(false);
                isStop = true;
            }
        } else {
            setAutoTextGone();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map layout save its state with the activity's.
        roadLayout.saveState(outState);
    }

    public void readIntentExtras() {
        // Wi-Fi scanning starts here, before super.onCreate, and stops in onDestroy.
        PictureWifiManager.getInstance().scanWifi();
        fromProcam = getIntent().getBooleanExtra("extra_from_procam", false);
        poiLat = getIntent().getDoubleExtra(POI_LAT_EXTRA, 0);
        poiLng = getIntent().getDoubleExtra(POI_LNG_EXTRA, 0);
        needLocation = getIntent().getBooleanExtra(NEED_LOCATION_EXTRA, false);
        shootedDistance = getIntent().getIntExtra(SHOOTED_DISTANCE_EXTRA, 0);
        maxAccuracy = getIntent().getIntExtra(SHOOTED_ACCURACY_EXTRA, 100);
        takeIdNumberPic = getIntent().getBooleanExtra(TAKE_ID_NUMBER_PIC_EXTRA, false);
        compressValue = getIntent().getStringExtra("compress_value");

        // The static compression setting is reset to 0 on every open, so a value from an earlier
        // screen never carries over. Integer.valueOf throws NumberFormatException for non-numeric
        // text.
        PhotoUtil.COMPRESS_VALUE = 0;
        if (!TextUtils.isEmpty(compressValue)) {
            PhotoUtil.COMPRESS_VALUE = Integer.valueOf(compressValue);
        }
        roadId = getIntent().getStringExtra(ROAD_ID_EXTRA);
        taskId = getIntent().getStringExtra(TASK_ID_EXTRA);
        userId = getIntent().getStringExtra(USER_ID_EXTRA);
        taskInfo = (PoiRoadTaskInfo) getIntent().getSerializableExtra("PoiRoadTaskDataInfo");
        takePicPath = getIntent().getStringExtra(TAKE_PIC_PATH_EXTRA);

    }

    /**
     * Intent extra keys; callers must use these exact strings for readIntentExtras to find the
     * values.
     */
    public static final String POI_LAT_EXTRA = "my_poilocation_lat";
    public static final String POI_LNG_EXTRA = "my_poilocation_lng";
    public static final String POI_ACCURACY_EXTRA = "my_poilocation_acr";
    public static final String CAMERA_ZOOM_EXTRA = "cameraZoom";
    public static final String X_DIRECTION_EXTRA = "xDirection";
    public static final String NEED_LOCATION_EXTRA = "isNeedLocation";
    public static final String LAT_IMPORT_EXTRA = "latImport";
    public static final String LNG_IMPORT_EXTRA = "lngImport";
    public static final String TAKE_ID_NUMBER_PIC_EXTRA = "takeIDNumberPic";
    public static final String ROAD_ID_EXTRA = "roadId";
    public static final String TASK_ID_EXTRA = "taskId";
    public static final String USER_ID_EXTRA = "userId";
    public static final String SHOOTED_DISTANCE_EXTRA = "shootedDistance";
    public static final String SHOOTED_ACCURACY_EXTRA = "shootedAccuracy";
    public static final String TAKE_PIC_PATH_EXTRA = "takePicPath";
}
