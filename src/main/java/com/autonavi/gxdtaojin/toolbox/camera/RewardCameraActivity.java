/*
 * Runs the camera screen for area and road reward tasks on top of a base camera activity. Each
 * shot must pass Wi-Fi, location, accuracy and distance checks before it is accepted, and is then
 * recorded either in a temporary add-road store or in the task and capture-track databases. Intent
 * extras read in readIntentExtras choose the mode: procam, add-road, ID photo or need-location.
 * takePrecon runs the checks that lead to the preview in attachAndShowCameraPic, and useAction
 * accepts the shot and calls saveShotInfo. In auto mode, two runnables on the shared CPApplication
 * handler call clickTakeBtn and useAction in turn until isStop is set. On each resume a background
 * PicInfoLoader refreshes the gallery count and thumbnail, and road-check errors arrive through a
 * listener that onCreate registers and onDestroy clears.
 */
package com.autonavi.gxdtaojin.toolbox.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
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
import com.autonavi.gxdtaojin.base.photoview.PhotoViewHelper;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.PackTaskDataInfo;
import com.autonavi.gxdtaojin.data.UserCaptureTrackInfo;
import com.autonavi.gxdtaojin.function.AreaPicList.GTAreaPicListActivity;
import com.autonavi.gxdtaojin.function.areapackage.StreetGateEditGuideDialog;
import com.autonavi.gxdtaojin.function.map.areareward.CPOrientationAdjustDialog;
import com.autonavi.gxdtaojin.function.map.areareward.CPRoadCheckController;
import com.autonavi.gxdtaojin.function.map.areareward.addroad.CPAddRoadTempDataController;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.toolbox.database.AreaGetTaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.Pack_TaskDataManager;
import com.autonavi.gxdtaojin.toolbox.database.UserCaptureTrackManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationHelper;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoUtil;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import unnamed.AppLog;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import unnamed.IdGenerator;
import unnamed.LocationCache;
import unnamed.LocationInfo;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Implements LocationHelper.LocationListener to receive fixes, which are only forwarded to the
 * small map; shot locations are read from LocationCache instead.
 */
public class RewardCameraActivity extends CameraBaseActivity implements LocationHelper.LocationListener,LocationSource {

    /**
     * True when getIsAuto is set (always false for procam) or the auto-store preference is on;
     * only attachAndShowCameraPic uses it, to decide whether the preview is accepted
     * automatically.
     */
    private boolean isAutoShooting() {
        return getIsAuto() || SettingPreferenceHelper.isTakePhotoAutoStore(this);
    }
    public static final String LOG_TAG = "CyriVik_Camera";

    public static final String EXTRA_POI_LAT = "my_poilocation_lat";
    public static final String EXTRA_POI_LNG = "my_poilocation_lng";
    public static final String EXTRA_POI_ACCURACY = "my_poilocation_acr";
    public static final String EXTRA_CAMERA_ZOOM = "cameraZoom";
    public static final String EXTRA_X_DIRECTION = "xDirection";
    public static final String EXTRA_NEED_LOCATION = "isNeedLocation";
    public static final String EXTRA_LAT_IMPORT = "latImport";
    public static final String EXTRA_LNG_IMPORT = "lngImport";
    public static final String EXTRA_TAKE_ID_NUMBER_PIC = "takeIDNumberPic";
    public static final String EXTRA_AREA_ID = "areaId";
    public static final String EXTRA_TASK_ID = "taskId";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_ROAD_EVENT = "road_event";
    public static final String EXTRA_SHOOTED_DISTANCE = "shootedDistance";
    public static final String EXTRA_SHOOTED_ACCURACY = "shootedAccuracy";
    public static final String EXTRA_TAKE_PIC_PATH = "takePicPath";
    public static final String EXTRA_ADD_ROAD = "add_road";
    /**
     * Threshold for isWithinClickInterval: a click 300 ms after the previous one is inside the
     * interval, one 500 ms after it is not.
     */
    public static final long CLICK_INTERVAL_MS = 500L;

    /**
     * Comes from "extra_from_procam". When true, getIsAuto and continuousShooting return false, a
     * close button is added in onCreate, and each shot gets a per-task number in saveShotInfo.
     */
    private boolean fromProcam;
    private Context context;
    private double poiLat; // 门脸坐标
    private double poiLng; // 门脸坐标
    public double currentLat; // 当前坐标
    public double currentLng; // 当前坐标
    /**
     * Selects the branch of takePrecon that requires a ready location, and makes clickBtnChecked
     * also enforce accuracy and orientation.
     */
    private boolean needLocation;
    /**
     * Maximum distance to the POI given to checkPoiDistance. It defaults to 0, and -1 skips the
     * distance check only when needLocation is set.
     */
    private int shootedDistance;
    /**
     * Accuracy limit, 100 by default. clickBtnChecked refuses a shot whose current accuracy is
     * larger, for example 150 against 100.
     */
    private int shootedAccuracy;
    public double storedLat;
    public double storedLng;
    public String areaId;
    public String taskId;
    public String userId;
    public int roadEvent;
    /**
     * 拍证件号照片时不检查定位
     * */
    private boolean takeIdPicMode = false;
    private String compressValue = null;

    private PowerManager powerManager = null;
    /**
     * Created in onCreate, acquired in each onResume and released in each onPause, so acquire and
     * release stay paired across the lifecycle.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * 上次定位
     */
    public LocationInfo lastLocation = null;
    /**
     * 已定位
     */
    private boolean locationReady = false;
    /**
     * 当前定位
     */
    public LocationInfo currentLocation = null;
    /**
     * 上一次定位结果
     */
    private LocationInfo cachedLocation = null;
    /**
     * Reset to 0 when the one-second location wait in checkLocationReady ends without a fix.
     */
    public int retryCount = 0;
    /**
     * Guards useAction so one preview is accepted at most once. useAction sets it to true, and
     * only setUseBtn clears it.
     */
    private boolean useClicked = false;
    /**
     * Continuous shooting requires this to equal 1 and fromProcam to be false.
     */
    private int shootingMode = AppConstants.SHOOTING_MODE;

    /**
     * 拍摄数量
     */
    private int previewPicCount;
    /**
     * galleryPicCount counts accepted photos in task mode, and previewPicCount is that count plus
     * one while a preview is on screen. onLoadFinished resets both from storage.
     */
    private int galleryPicCount;

    /**
     * 关闭时传给setResult的结果码
     */
    private int resultCode = 0;

    /**
     * 最近一次道路检查的错误码
     */
    private int roadErrorCode = -1;
    /**
     * Together with roadErrorCode, remembers the last road error reported, so that a repeat of the
     * same code for the same road shows no second dialog.
     */
    private String roadId;

    private String takePicPath;
    /**
     * When true, shots go to CPAddRoadTempDataController, no road check listener is registered and
     * no periodic road check runs.
     */
    private boolean addRoadMode;

    /* 所有圈的task信息 */
    private AreaGetTaskInfo shapeRoad;

    private CPOrientationAdjustDialog areaDialog;

    /**
     * Receives every lifecycle call of this activity, each location update and one marker per
     * saved shot.
     */
    private RewardSmallMapLayout smallMapLayout;

    @Override
    public int getMaxFileSize() {
        return 1048576;
    }

    public void onEmpty() {

    }

    /**
     * Result of PicInfoLoader: how many photos are stored and the path of the last one, which is
     * left null when the count is 0.
     */
    public static class PicInfo {
        private int count;
        private String path;

        private PicInfo() {
        }
    }

    /**
     * 获取图片信息的异步类
     */
    public class PicInfoLoader extends Thread {
        private PicInfoLoader() {
        }

        public void startLoading() {
            start();
        }

        /**
         * Runs on the loader thread. In add-road mode it copies the values of the temp map and
         * takes the path of the last element in the map's iteration order. Otherwise it reads the
         * count and last path for taskId from Pack_TaskDataManager.
         */
        public PicInfo loadPicInfo() {
            PicInfo picInfo = new PicInfo();
            if (addRoadMode) {
                List<PackTaskDataInfo> info = new ArrayList<>();
                info.addAll(CPAddRoadTempDataController.getInstance().getPicDataTempMap().values());
                picInfo.count = info.size();
                if (picInfo.count > 0) {
                    picInfo.path = info.get(picInfo.count - 1).mPictruePath;
                }
            } else {
                picInfo.count = Pack_TaskDataManager.getInstance().getPackDataCount(taskId);
                picInfo.path = Pack_TaskDataManager.getInstance().getLastPackDataPath(taskId);
            }
            return picInfo;
        }

        public void onLoadFinished(PicInfo picInfo) {
            // These counters are written on the main thread. Both restart from the stored
            // count on every resume.
            galleryPicCount = picInfo.count;
            previewPicCount = picInfo.count;
            updateGalleryThumbnail(picInfo);
        }

        @Override
        public void run() {
            // The load runs off the UI thread, and the result is posted to the base class's
            // mHandler, so onLoadFinished touches views and counters on that handler's thread.
            final PicInfo picInfo = loadPicInfo();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onLoadFinished(picInfo);
                }
            });
        }
    }

    @Override
    public void getPicDataTask() {
        // Starts a fresh thread on every call, and onResume calls it on every resume.
        new PicInfoLoader().startLoading();
    }

    /**
     * With a count of at least one and a decodable bitmap, shows it on both the gallery and
     * preview thumbnails. Otherwise both fall back to the no-argument setters. The count, 0
     * included, is always shown on both.
     */
    private void updateGalleryThumbnail(PicInfo picInfo) {
        if (picInfo.count >= 1) {
            Bitmap bitmap = BitmapManager.getInstance().getBitmap(picInfo.path, false);
            if (bitmap != null) {
                setThumbnailBitmap(bitmap);
                setPreviewThumbnailBitmap(bitmap);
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

    /**
     * Both LocationSource callbacks are empty; fixes reach this screen through LocationHelper's
     * listener.
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    /**
     * 初始化赏金所View
     */
    @Override
    public boolean initXuanShangView() {
        // Always true, so onResume always reloads picture info and takePrecon passes true as
        // checkPoiDistance's isTask argument.
        return true;
    }


    @Override
    public void returnResult() {
        //不给外部调用
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so fields such as fromProcam, takePicPath and
        // addRoadMode are already set if the base class calls overridden methods during its own
        // onCreate.
        readIntentExtras();
        LocationHelper.getInstance().addListener(this);
        context = this;
        areaDialog = new CPOrientationAdjustDialog(context);
        areaDialog.setCanceledOnTouchOutside(true);
        // The first road check waits for twice the usual interval; useAction clears this after the
        // first check.
        firstRound = true;
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because findViewById only finds views once a content view is
        // in place.
        setupPhotoView();
        setTakePath(takePicPath);
        if (!addRoadMode) {
            roadErrorCode = -1;
            roadId = null;
            CPRoadCheckController.getInstance().setOnOrientationErrorListener(new CPRoadCheckController.OnOrientationErrorListener() {
                @Override
                public void onOrientationError(int errno, String checkedRoadId) {
                    // 同一条道路的同一错误只提示一次
                    if (roadId != null && roadId.equals(checkedRoadId) && roadErrorCode == errno) {
                        return;
                    }
                    // The code and road are recorded before the dialog is shown, so a later
                    // identical report is dropped by the check above.
                    roadErrorCode = errno;
                    roadId = checkedRoadId;
                    if (!isFinishing()) {
                        showRoadErrorDialog(errno);
                        // Stops the auto loop so that no further shots are taken while the road
                        // error dialog is open.
                        setAutoStopState();
                    }
                }
            });
        }
        smallMapLayout = new RewardSmallMapLayout(this);
        smallMapLayout.onCreate(savedInstanceState, layoutMapContainer);
        float density = getResources().getDisplayMetrics().density;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(12);
        params.addRule(14);
        params.bottomMargin = (int) (10.0F * density);
        powerManager = (PowerManager) getSystemService("power");
        wakeLock = powerManager.newWakeLock(26, "My Lock");
        // For procam, the auto text is hidden and a close icon is added to the map container.
        // Tapping it returns "goburst" true with resultCode, which is RESULT_OK once a shot has
        // been used and 0 before that.
        if (fromProcam) {
            setAutoTextGone();
            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(-2, (int) (40.0F * density));
            closeParams.addRule(10);
            closeParams.addRule(11);
            closeParams.rightMargin = (int) (density * 12.0F);
            ImageView closeView = new ImageView(this);
            closeView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            closeView.setImageResource(R.drawable.procam_auto_close);
            layoutMapContainer.addView(closeView, closeParams);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(RewardCameraActivity.this,
                            "TJ40_REGIONTASK_TASK_TAKEPHOTO_AUTOSWTICH_PHOTOEDITSEPARATE", "1");
                    Intent intent = new Intent();
                    intent.putExtra("goburst", true);
                    setResult(resultCode, intent);
                    finish();
                }
            });
        }
    }

    /**
     * The tap listener has an empty body, so taps on the photo view cause no action here.
     */
    private void setupPhotoView() {
        ((PhotoView) findViewById(R.id.camera_pic_activity))
                .setOnPhotoTapListener(new PhotoViewHelper.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Stops the Wi-Fi scan started in readIntentExtras and clears the road error listener so
        // the controller no longer calls back into this activity.
        PictureWifiManager.getInstance().stopScan();
        CPRoadCheckController.getInstance().setOnOrientationErrorListener(null);
        super.onDestroy();
        areaDialog = null;
        // smallMapLayout is destroyed after super.onDestroy and after areaDialog is cleared.
        smallMapLayout.onDestroy();
    }

    @Override
    public void onPause() {
        // Clears every pending callback and message on the application-wide handler, including
        // both auto runnables and the location timeout from checkLocationReady.
        CPApplication.mHandler.removeCallbacksAndMessages(null);
        super.onPause();
        smallMapLayout.onPause();
        wakeLock.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        smallMapLayout.onResume();
        wakeLock.acquire();
        // Refreshes the capture button state for the current mode on each resume, before the
        // picture counts are reloaded.
        updateCaptureButtons();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
        if (initXuanShangView()) {
            getPicDataTask();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        smallMapLayout.onSaveInstanceState(outState);
    }

    /**
     * 停止自动拍摄、预览
     */
    @Override
    public void stopAutoCapture() {
        // Removes both pending auto runnables but leaves isStop as it is; callers that stop the
        // loop set isStop themselves.
        CPApplication.mHandler.removeCallbacks(autoCaptureRunnable);
        CPApplication.mHandler.removeCallbacks(autoPreviewRunnable);
    }

    @Override
    public void startAutoCapture(boolean isReset) {
        startAutoCaptureTimer(isReset);
    }

    /**
     * Does nothing once isStop is set. A recent start fires the next capture after 1000 ms,
     * otherwise after the stored capture seconds times 1000; for example a setting of 3 gives 3000
     * ms.
     */
    private void startAutoCaptureTimer(boolean isRecentStart) {
        if (isStop) {
            return;
        }
        setCaptureBtnBg(true);
        if (isRecentStart) {
            CPApplication.mHandler.postDelayed(autoCaptureRunnable, 1000L);
        } else {
            CPApplication.mHandler.postDelayed(autoCaptureRunnable, getCaptureSedInSharePre() * 1000);
        }
    }

    @Override
    public boolean getIsAuto() {
        // Procam launches never run in auto mode, whatever the base setting.
        if (!fromProcam) {
            return super.getIsAuto();
        }
        return false;
    }

    @Override
    public boolean continuousShooting() {
        if (fromProcam) {
            return false;
        }
        return shootingMode == 1;
    }

    @Override
    public void setUseBtn(boolean isClicked) {
        // Lets outside callers re-arm useAction for the next preview by clearing useClicked.
        useClicked = isClicked;
    }

    @Override
    public void dellAccurcyLowEvent(String from) {
        // The low-accuracy dialog is not shown over the street gate guide.
        if (!StreetGateEditGuideDialog.isShowing && null != areaDialog && DeviceInfoUtils.showAccurcyLowDialogOrNot()) {
            // areaDialog is set to null in onDestroy, which the null check above allows for.
            areaDialog.show();
        }
    }

    /**
     * 拍照
     */
    @Override
    public void clickTakeBtn() {
        //未连接WiFi时禁止拍摄
        if (!NetworkUtils.isWifiConnected(context)) {
            // stopOrContinues toggles the auto state, so a running loop is stopped here. Outside
            // continuous auto mode it returns false and changes nothing.
            ToastUtils.show(getResources().getString(R.string.camera_need_wifi_toast));
            stopOrContinues(true);
        } else {
            super.clickTakeBtn();
        }
    }

    @Override
    public void setAutoStopState() {
        // Unlike stopOrContinues, this only ever stops the loop and sends no analytics event.
        if (continuousShooting() && getIsAuto()) {
            stopAutoCapture();
            isStop = true;
            setCaptureBtnBg(false);
        }
    }

    @Override
    public void attachAndShowCameraPic() {
        super.attachAndShowCameraPic();

        // The preview thumbnail is the newly taken file. In add-road mode the preview count comes
        // from the temp store, which does not yet hold this shot because saveShotInfo runs later
        // in useAction.
        setPreviewThumbnailBitmap(BitmapManager.getInstance().getBitmap(getFilePath(), false));
        if (addRoadMode) {
            setPreviewGalleryPicNum(CPAddRoadTempDataController.getInstance().getPicDataSize());
        } else {
            // With 4 stored photos the preview shows 5. galleryPicCount itself only grows in
            // useAction.
            previewPicCount = galleryPicCount + 1;
            setPreviewGalleryPicNum(previewPicCount);
        }
        setUsePicBg();

        if (isAutoShooting()) {
            // In auto mode the preview is accepted after the stored preview seconds times 1000 ms
            // through autoPreviewRunnable; retakeCount cancels that.
            CPApplication.mHandler.postDelayed(autoPreviewRunnable, getPreviewSedInSharePre() * 1000);
        }
    }

    @Override
    public void useAction() {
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
        // The shot is saved before the counts are updated, so in add-road mode getPicDataSize
        // already includes it.
        saveShotInfo();

        if (addRoadMode) {
            setGalleryPicNum(CPAddRoadTempDataController.getInstance().getPicDataSize());
        } else {
            ++galleryPicCount;
            setGalleryPicNum(galleryPicCount);
        }

        // Stored in resultCode so that the procam close button also returns RESULT_OK after a shot
        // has been used.
        resultCode = RESULT_OK;
        setResult(RESULT_OK);

        if (!addRoadMode) {
            // With ROAD_CHECK_INTERVAL N, the first check runs at shot 2N and later ones at every
            // multiple of N. For N = 5, shot 5 gives 5 % 10 = 1, so no check; shot 10 checks and
            // clears firstRound; shots 15, 20 and so on check. An interval of 0 disables checks.
            // shapeRoad supplies the area and task ids.
            int shotIndex = ++shootCount;
            int shouldRoadCheck;

            // 每拍若干张请求一次道路检查，第一轮间隔加倍
            if (firstRound) {
                shouldRoadCheck = AppConstants.ROAD_CHECK_INTERVAL * 2;
            } else {
                shouldRoadCheck = AppConstants.ROAD_CHECK_INTERVAL;
            }
            if (shouldRoadCheck != 0 && (shotIndex % shouldRoadCheck == 0)) {
                firstRound = false;
                CPRoadCheckController.getInstance().roadCheckBackground(shapeRoad.getmAreaId(), shapeRoad.getmTaskId(), false, null,0);
            }
        }

        // In auto mode the next capture is scheduled with the full stored delay, which continues
        // the loop.
        if(getIsAuto()){
            setPreviewBtnBg(true);
            startAutoCaptureTimer(false);
        }
    }

    /**
     * 保存拍摄的照片信息
     */
    private void saveShotInfo() {
        // Builds one shot record. mShootAuto is 1 for auto and 2 for manual shots. The location
        // fields come from currentLocation as last copied by refreshLocation.
        PackTaskDataInfo info = new PackTaskDataInfo();
        info.mStopPoi = 0;
        info.mAreaId = areaId;
        info.mTaskId = taskId;
        info.mUserId = UserManager.getInstance().userId;
        info.mRoadEvent = roadEvent;
        if (getIsAuto()) {
            info.mShootAuto = 1;
        } else {
            info.mShootAuto = 2;
        }
        if (currentLocation != null) {
            info.mLat = String.valueOf(currentLocation.latitude);
            info.mLng = String.valueOf(currentLocation.longitude);
            info.mAccuracy = (int) currentLocation.accuracy;
            String provider = currentLocation.provider;
            // A provider of "lbs" maps to mode 1 and "gps" to mode 0; any other provider leaves
            // mMode at its default.
            if (provider.equals("lbs")) {
                info.mMode = 1;
            } else if (provider.equals("gps")) {
                info.mMode = 0;
            }
        }
        // The record is dropped without being saved if there is no file path, no picture file or
        // no generated id.
        if (getFilePath() == null) {
            return;
        }
        info.mPictruePath = getFilePath();
        if (getPicFile() == null) {
            return;
        }
        info.mPicTrueId = IdGenerator.generateId();
        if (info.mPicTrueId == null) {
            return;
        }
        // The first argument is 4 for procam shots and 3 for all others.
        PictureWifiManager.getInstance().saveAreaOrRoadWifi(fromProcam ? 4 : 3, info.mPicTrueId, taskId);
        info.mShootedOrient = String.valueOf(getXoritation());
        // Shot time in whole seconds since the epoch, stored as an int.
        info.mShootedTime = (int) (System.currentTimeMillis() / 1000L);
        if (fromProcam) {
            // Procam shots get numbers per task that grow by one per shot, read from and written
            // back to AreaGetTaskDataManager.
            info.mNumber = AreaGetTaskDataManager.getInstance().getAreaMaxNumberByTaskId(taskId) + 1;
            AreaGetTaskDataManager.getInstance().updateAreaMaxNumberByTaskId(taskId, info.mNumber);
        }
        // The small map gets a marker for the shot in both modes, before the record is stored.
        smallMapLayout.addPackTaskMarker(info);
        // Add-road shots are kept by CPAddRoadTempDataController instead of being written to Pack_TaskDataManager and
        // UserCaptureTrackManager.
        if (addRoadMode) {
            CPAddRoadTempDataController.getInstance().addPicData(info);
        } else {
            Pack_TaskDataManager.getInstance().insertTaskData(info);
            // The capture-track record copies the task record field by field, with mOper fixed at
            // 0.
            UserCaptureTrackInfo record = new UserCaptureTrackInfo();
            record.mTaskId = info.mTaskId;
            record.mAreaId = info.mAreaId;
            record.mUserId = info.mUserId;
            record.mPictureId = info.mPicTrueId;
            record.mShootTime = info.mShootedTime;
            record.mOper = 0;
            record.mLat = info.mLat;
            record.mLng = info.mLng;
            record.mShootOrient = info.mShootedOrient;
            record.mAccuracy = info.mAccuracy;
            record.mMode = info.mMode;
            record.mRoadEvent = info.mRoadEvent;
            UserCaptureTrackManager.getInstance().insertUserCaptureData(record);
        }
    }

    @Override
    public void retakeCount() {
        // Cancels the pending automatic use, so a preview the user chose to retake is not accepted
        // by the timer.
        CPApplication.mHandler.removeCallbacks(autoPreviewRunnable);
        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_RESHOOT");
    }


    /**
     * 取消
     */
    @Override
    public void cancleAction() {
        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_PHOTOLIST");
        // Opens the photo list for a result under REQUEST_CODE_RETAKE. Task id, bad points,
        // shapeRoad and add-road mode are attached only when shapeRoad was supplied.
        Intent intent = new Intent(context, GTAreaPicListActivity.class);
        if (shapeRoad != null) {
            intent.putExtra("mTaskId",taskId);
            intent.putExtra("bad_point",badPoints);
            intent.putExtra("shape_road",shapeRoad);
            intent.putExtra("add_road", addRoadMode);
        }
        startActivityForResult(intent, REQUEST_CODE_RETAKE);
    }

    /**
     * 相册
     */
    @Override
    public void jumpToPicList() {
        // Same intent as cancleAction, but without the analytics event.
        Intent intent = new Intent(context, GTAreaPicListActivity.class);
        if (shapeRoad != null) {
            intent.putExtra("mTaskId",taskId);
            intent.putExtra("bad_point",badPoints);
            intent.putExtra("shape_road",shapeRoad);
            intent.putExtra("add_road", addRoadMode);
        }

        startActivityForResult(intent, REQUEST_CODE_RETAKE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed and clears all pending work on the shared handler, just
        // as onPause does.
        CPApplication.mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void cancleCount() {
        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_BACK");
    }

    @Override
    public void captureCount() {
        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_PHOTOGRAPH");
    }

    /**
     * 检查是否已取到定位，未取到时提示并在1秒后通知拍照失败
     * */
    public boolean checkLocationReady() {
        // refreshLocation decides locationReady. When there is no fix, this returns false at once,
        // and one second later, if there is still no fix, it sends message 2 to the base handler,
        // resets retryCount and marks the picture as not taken.
        refreshLocation();
        if (!locationReady) {
            ToastUtils.show(getResources().getString(R.string.getting_location_failed_warning));
            CPApplication.mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!locationReady) {
                        mHandler.sendEmptyMessage(2);
                        retryCount = 0;
                        setPicTaked(false);
                    }
                }
            },1000);

            return false;
        }
        return true;
    }

    public boolean isWithinClickInterval(long lastClickTime) {
        return System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL_MS;
    }

    @Override
    public void highQuality(boolean quality) {
        // This and the following setting hooks each send one analytics event, with "1" for on and
        // "2" for off.
        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_SETTING_QUALITYIMPROVE", quality ? "1":"2");
    }

    @Override
    public void touchCount(boolean count) {
        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_SETTING_TOUCH_PHOTOGRAPH", count ? "1":"2");
    }

    @Override
    public void volumeClick(boolean count) {
        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_SETTING_VOLUMEKEY_FUNCTION", count ? "1":"2");
    }

    @Override
    public void zoomAddCount() {
        // Zoom events share one id and tell direction apart by value: "1" for zoom in, "2" for
        // zoom out.
        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_ZOOM", "1");
    }

    @Override
    public void zoomMinusCount() {
        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_ZOOM", "2");
    }

    @Override
    public void useCount() {
        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_USEPHOTO");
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
        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_VOLUMEKEYUP_RESHOOT");
    }

    @Override
    public void volumeXSDownCount() {
        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_VOLUMEKEYDOWN_USEPHOTO");
    }

    @Override
    public void flashOnCount() {
        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_SETTING_FLASHLIGHT", "1");
    }

    @Override
    public void flashOffCount() {
        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_SETTING_FLASHLIGHT", "2");
    }

    @Override
    public void autoCaptureCount(String count) {
        // stopOrContinues sends "1" when it stops the loop and "2" when it restarts it.
        MobclickAgent.onEvent(context, "TJ33_REGIONTASK_TASK_TAKEPHOTO_AUTOSHOT_TAKEPHOTO", count);
    }

    @Override
    public void autoCaptureOpenCount(String open) {
        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_AUTOSWTICH", open);
    }

    @Override
    public void autoCaptureTimeCount(String time) {
        MobclickAgent.onEvent(context, "TJ31_REGIONTASK_TASK_TAKEPHOTO_AUTOSETTING_SHOOTTIME", time);
    }

    @Override
    public void autoPreviewTimeCount(String time) {
        MobclickAgent.onEvent(context, "TJ32_REGIONTASK_TASK_TAKEPHOTO_AUTOSETTING_PREVIEWTIME", time);
    }

    /**
     * 判断点POI点距离是否超过预设值
     * */
    public boolean checkPoiDistance(Handler h,int maxDistance, double tmplat, double tmplng, boolean isTask) {
        // 取距离信息，超过最大距离提示“距离门脸太远啦~”
        lastLocation = LocationCache.getInstance().getLocation();
        // Reads LocationCache directly instead of calling refreshLocation, so currentLocation is
        // left as it is, while currentLat and currentLng are updated below. Each failure shows a
        // toast, sends message 2 to the base handler and returns false.
        if (lastLocation == null) {
            ToastUtils.show("未取到定位，请重试");
            mHandler.sendEmptyMessage(2);
            return false;
        }
        // Either POI coordinate equal to 0, which is also the default when the extra is missing,
        // counts as no POI.
        if (tmplat == 0 || tmplng == 0) {
            ToastUtils.show("未取到POI门脸坐标");
            mHandler.sendEmptyMessage(2);
            return false;
        }

        currentLat = lastLocation.latitude;
        currentLng = lastLocation.longitude;

        LatLng poiLocation = new LatLng(tmplat, tmplng);
        LatLng myLocation = new LatLng(lastLocation.latitude, lastLocation.longitude);
        // maxDistance is in the same unit that CoordinateUtil.calculateDistance returns.
        if (CoordinateUtil.calculateDistance(poiLocation, myLocation) > maxDistance) {
            ToastUtils.show("距离门脸太远啦~");
            mHandler.sendEmptyMessage(2);
            return false;
        }

        return true;
    }

    /**
     * 定位回调，转给小地图
     *
     * @param location
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Only the small map receives these fixes; currentLocation changes only in
        // refreshLocation.
        smallMapLayout.onLocationChanged(location);
    }

    /**
     * 获取纬度
     */
    public double getCurrentLat() {
        // This getter and the next two return 0 while no location has been copied yet.
        if (currentLocation != null) {
            return currentLocation.latitude;
        }
        return 0;
    }

    /**
     * 获取经度
     */
    public double getCurrentLng() {
        if (currentLocation != null) {
            return currentLocation.longitude;
        }
        return 0;
    }

    public int getCurrentAccuracy() {
        if (currentLocation != null) {
            return (int) currentLocation.accuracy;
        }
        return 0;
    }

    /**
     * Same mapping as saveShotInfo: "lbs" gives 1 and "gps" gives 0. Any other provider, and a
     * missing location, also give 0.
     */
    public int getLocationModeCode() {
        String provider = currentLocation != null ? currentLocation.provider : null;
        if ("lbs".equals(provider)) {
            return 1;
        }
        if ("gps".equals(provider)) {
            return 0;
        }

        return 0;
    }

    /**
     * 刷新定位，把最新定位结果复制到currentLocation和cachedLocation
     */
    public void refreshLocation() {
        AppLog.d(LOG_TAG, "get new location....");

        // A missing fix or a latitude of 0 marks the location as not ready and leaves
        // currentLocation with its earlier values.
        LocationInfo tmpLocation = LocationCache.getInstance().getLocation();
        if (tmpLocation == null || (tmpLocation.latitude == 0 || tmpLocation.latitude == 0.0)) {
            locationReady = false;
            return;
        }

        locationReady = true;

        // Both holders are created once and then overwritten field by field, so every reference to
        // them sees each refresh.
        if (currentLocation == null) {
            currentLocation = new LocationInfo();
        }

        if (cachedLocation == null) {
            cachedLocation = new LocationInfo();
        }

        cachedLocation.accuracy = currentLocation.accuracy = tmpLocation.accuracy;
        cachedLocation.provider = currentLocation.provider = tmpLocation.provider;
        cachedLocation.latitude = currentLocation.latitude = tmpLocation.latitude;
        cachedLocation.longitude = currentLocation.longitude = tmpLocation.longitude;
        cachedLocation.time = currentLocation.time = tmpLocation.time;

        AppLog.d(LOG_TAG, "等待定位返回结果....");
    }

    public LocationInfo getCurrentLocation() {
        // Returns null until refreshLocation has found a usable fix.
        return currentLocation != null ? currentLocation : null;
    }

    /**
     * 读取Intent携带的参数
     */
    public void readIntentExtras() {
        // The Wi-Fi scan started here runs until onDestroy stops it; saveShotInfo stores its
        // results with each shot.
        PictureWifiManager.getInstance().scanWifi();
        fromProcam = getIntent().getBooleanExtra("extra_from_procam", false);
        poiLat = getIntent().getDoubleExtra(EXTRA_POI_LAT, 0);
        poiLng = getIntent().getDoubleExtra(EXTRA_POI_LNG, 0);
        needLocation = getIntent().getBooleanExtra(EXTRA_NEED_LOCATION, false);
        shootedDistance = getIntent().getIntExtra(EXTRA_SHOOTED_DISTANCE, 0);
        shootedAccuracy = getIntent().getIntExtra(EXTRA_SHOOTED_ACCURACY, 100);
        takeIdPicMode = getIntent().getBooleanExtra(EXTRA_TAKE_ID_NUMBER_PIC, false);
        compressValue = getIntent().getStringExtra("compress_value");
        // PhotoUtil.COMPRESS_VALUE is static, so it is reset on every launch to keep an earlier
        // launch's value from carrying over. A non-numeric string makes Integer.valueOf throw
        // NumberFormatException.
        PhotoUtil.COMPRESS_VALUE = 0;
        if (!TextUtils.isEmpty(compressValue)) {
            PhotoUtil.COMPRESS_VALUE = Integer.valueOf(compressValue);
        }

        areaId = getIntent().getStringExtra(EXTRA_AREA_ID);
        taskId = getIntent().getStringExtra(EXTRA_TASK_ID);
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        roadEvent = getIntent().getIntExtra(EXTRA_ROAD_EVENT, 0);
        // shapeRoad is null when the extra is absent; cancleAction and jumpToPicList check for
        // that.
        shapeRoad = (AreaGetTaskInfo) getIntent().getSerializableExtra("shape_road");
        takePicPath = getIntent().getStringExtra(EXTRA_TAKE_PIC_PATH);
        addRoadMode = getIntent().getBooleanExtra(EXTRA_ADD_ROAD, false);
        // Replaces the set created at construction with the intent's set, which is null when the
        // extra is absent.
        badPoints = (HashSet<String>) getIntent().getSerializableExtra("bad_point");
    }

    /**
     * 点击拍照按钮后，显示拍照预览页面前执行的逻辑
     *
     * @param h
     */
    @Override
    public void takePrecon(Handler h) {
        // With needLocation, a fix is required and a shootedDistance of -1 skips the POI check. In
        // ID-photo mode no check runs. Otherwise the POI distance is always checked. Every failed
        // check calls rebootCameraState instead of showing the preview.
        if (needLocation) {
            if (checkLocationReady()) {
                if (shootedDistance != -1) {
                    if (checkPoiDistance(h, shootedDistance, poiLat, poiLng, initXuanShangView())) {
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
        } else if (takeIdPicMode) {
            attachAndShowCameraPic();
        } else {
            if (checkPoiDistance(h, shootedDistance, poiLat, poiLng, initXuanShangView())) {
                attachAndShowCameraPic();
            } else {
                rebootCameraState();
            }
        }
    }


    @Override
    public boolean clickBtnChecked() {
        // ID-photo mode skips all checks. Otherwise a fix is required, and with needLocation the
        // accuracy must not exceed shootedAccuracy and an orientation must be available. A network
        // type of 1 selects the Wi-Fi variant of the accuracy tip.
        if (!takeIdPicMode) {
            if (!checkLocationReady()) {
                return false;
            }
            if (needLocation) {
                LocationInfo locationInfo = this.getCurrentLocation();
                if (locationInfo != null && locationInfo.accuracy > shootedAccuracy) {
                    if (1 == NetworkUtils.getNetworkType(context)) {
                        ToastUtils.show(getResources().getString(R.string.accr_wifi_tip));
                    } else {
                        ToastUtils.show(getResources().getString(R.string.accr_tip));
                    }
                    return false;
                }
                if (!getOriontationParams()) {
                    ToastUtils.show("未取到方向角，请重试");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 更新拍摄按钮状态
     */
    public void updateCaptureButtons() {
        // In non-procam continuous mode with auto on, both buttons get the stopped background; in
        // every other mode the auto text is hidden.
        if (shootingMode == 1 && !fromProcam) {
            if (getIsAuto()) {
                setCaptureBtnBg(false);
                setPreviewBtnBg(false);
            }
        } else {
            setAutoTextGone();
        }
    }

    private boolean firstRound;
    /**
     * Counts shots used in task mode, for the road check cadence in useAction; nothing in this
     * class resets it.
     */
    private int shootCount;
    private void showRoadErrorDialog(int errorCode) {
        String message = null;

        // Codes 101, 103, 106, 107 and 108 each map to a message; any other code shows no dialog.
        switch (errorCode) {
            case 101:
                message = getResources().getString(R.string.cpcameraactivity_densityerror_message);
                break;
            case 103:
            case 106:
                message = getResources().getString(R.string.cpcameraactivity_oritationerror_message);
                break;
            case 107:
            case 108:
                message = getResources().getString(R.string.cpcameraactivity_oritationerror_message);
                break;
        }

        if(message == null){
            return;
        }

        final CPCommonDialog dialog = new CPCommonDialog(this);
        dialog.prepareCustomTwoBtnDialog(null, message, getResources().getString(R.string.submitscreen_ok),
                getResources().getString(R.string.ignore), new CPCommonDialog.OnDialogButtonsPressedListener() {
                    @Override
                    public void onPositiveButtonPressed() {
                        // Choosing OK reports "1" and closes the camera screen, while Ignore
                        // reports "2" and only dismisses the dialog. Touching outside the dialog
                        // does not dismiss it.
                        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_ROADERROR","1");
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onNegativeButtonPressed() {
                        MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_ROADERROR","2");
                        dialog.dismiss();
                    }
                });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void setStopOrStartBtnBg() {
        // Marks the loop as stopped and updates the button, but leaves any pending runnable on the
        // handler.
        setCaptureBtnBg(false);
        isStop = true;
    }
    @Override
    public boolean stopOrContinues(boolean reset) {
        // Toggles continuous auto mode and returns true, or returns false outside that mode. When
        // resuming, a reset of true makes the first capture fire after 1 s.
        if (continuousShooting() && getIsAuto()) {
            if (isStop == false) {
                isStop = true;
                autoCaptureCount("1");
                stopAutoCapture();
                setPreviewBtnBg(false);
                setCaptureBtnBg(false);
                return true;
            } else {
                isStop = false;
                autoCaptureCount("2");
                startAutoCapture(reset);
                setPreviewBtnBg(true);
                setCaptureBtnBg(true);
                return true;
            }

        } else {
            return false;
        }
    }
    @Override
    public boolean stopOrContinuesPreview(boolean reset) {
        // Resuming from the preview accepts the current shot through useAction, which schedules a
        // capture with the full delay. That post is removed right after and replaced by one with
        // the 1 s restart delay.
        if (continuousShooting() && getIsAuto()) {
            if (isStop == false) {
                isStop = true;
                stopAutoCapture();
                setPreviewBtnBg(false);
                setCaptureBtnBg(false);
                return true;
            } else {
                isStop = false;
                useAction();//模拟点击使用按钮
                CPApplication.mHandler.removeCallbacks(autoCaptureRunnable);
                startAutoCapture(true);
                setPreviewBtnBg(true);
                setCaptureBtnBg(true);
                return true;
            }

        } else {
            return false;
        }
    }

    public void pauseContinuousShooting() {
        // Stops only a running loop, keeps the capture button background and sends no analytics
        // event.
        if (continuousShooting() && getIsAuto() && isStop == false) {
            stopAutoCapture();
            isStop = true;
            setPreviewBtnBg(false);
        }
    }

    @Override
    public void unRegistorOb() {
        // Removes the LocationHelper listener added in onCreate.
        LocationHelper.getInstance().removeListener(this);
    }

    /**
     * The two runnables alternate: useAction schedules autoCaptureRunnable, and
     * attachAndShowCameraPic schedules autoPreviewRunnable. A capture still goes through the Wi-Fi
     * check in clickTakeBtn.
     */
    private Runnable autoCaptureRunnable = new Runnable() {
        @Override
        public void run() {
            clickTakeBtn();
        }
    };
    private Runnable autoPreviewRunnable = new Runnable() {
        @Override
        public void run() {
            useAction();
        }
    };

    /**
     * Passed to the photo list activity in cancleAction and jumpToPicList, and replaced by the
     * intent's value in readIntentExtras.
     */
    public HashSet<String> badPoints = new HashSet<>();
}
