/*
 * Runs an indoor-task camera screen on top of CameraBaseActivity: it checks WiFi and location
 * before a shot, saves each accepted photo as an indoor task record, and keeps the gallery and
 * preview counters in step. A background WifiScanReceiver rebuilds the WiFi map and hands it to
 * CPWifiSignalModelManager, which saveShootInfo reads when a photo is stored. Automatic shooting
 * is a loop on the shared CPApplication.mHandler: captureRunnable presses the take button,
 * attachAndShowCameraPic posts useRunnable when auto-store applies, and useAction schedules the
 * next capture. The isStop flag and the two runnables must stay consistent, because pausing works
 * by removing both posts, and onPause clears everything on that handler.
 */
package com.autonavi.gxdtaojin.toolbox.camera;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.autonavi.floor.android.ui.toast.KxToast;
import com.autonavi.cyrivik.camera.CameraBaseActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.base.GlobalValue;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.autonavi.gxdtaojin.base.photoview.PhotoViewAttacher;
import com.autonavi.gxdtaojin.base.view.CPToastManager;
import com.autonavi.gxdtaojin.data.AreaGetTaskInfo;
import com.autonavi.gxdtaojin.data.IndoorPoiShootInfo;
import com.autonavi.gxdtaojin.data.IndoorTaskDataInfo;
import com.autonavi.gxdtaojin.data.IndoorTaskInfo;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.data.WifiInfo;
import com.autonavi.gxdtaojin.function.areapackage.CPGalleyListPreViewNewActivity;
import com.autonavi.gxdtaojin.function.indoortask.indoorrecord.detaillist.IndoorDetailListActivity;
import com.autonavi.gxdtaojin.function.map.areareward.CPOrientationAdjustDialog;
import com.autonavi.gxdtaojin.function.map.areareward.CPRoadCheckController;
import com.autonavi.gxdtaojin.function.map.areareward.addroad.CPAddRoadTempDataController;
import com.autonavi.gxdtaojin.function.settings.SettingPreferenceHelper;
import com.autonavi.gxdtaojin.model.CPWifiSignalModelManager;
import com.autonavi.gxdtaojin.toolbox.database.IndoorTaskPackDataManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceManager;
import com.autonavi.gxdtaojin.toolbox.location.LocationSourceObserver;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.CoordinateUtil;
import com.autonavi.gxdtaojin.toolbox.utils.KXLog;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoUtil;
import com.autonavi.gxdtaojin.toolbox.utils.UUIDUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class IndoorCameraActivity extends CameraBaseActivity
		implements LocationSourceObserver.ILocationSourceObserver, LocationSource {
	public static final String TAG = "CyriVik_Camera";
	public static final String MSG_ISNEED_LOCATION = "isNeedLocation";
	public static final String MSG_LAT_IMPORT = "latImport";
	public static final String MSG_LNG_IMPORT = "lngImport";
	public final static String GET_SHOOTED_DISTANCE = "shootedDistance";
	public final static String GET_SHOOTED_ACCURACY = "shootedAccuracy";
	public static final String MY_POILOCATION_LAT = "my_poilocation_lat";
	public static final String MY_POILOCATION_LNG = "my_poilocation_lng";
	public static final String MY_POILOCATION_ACR = "my_poilocation_acr";
	public static final String TAKE_PIC_PATH = "takePicPath";
	public static final String TAKE_ID_NUMBER_PIC = "takeIDNumberPic";
	public static final String MSG_XDirection = "xDirection";
	public static final String CAPTURE_CAMERA_ZOOM = "cameraZoom";

	private double poiLat;  //POI点的纬度

	private double poiLng;  //Poi点的经度

	private boolean needLocation;     // 是否需要定位  true:需要定位  false:不需要定位

	/**
	 * Distance limit in meters for the shot; -1, as passed by show(), makes takePrecon skip the
	 * distance check.
	 */
	private int shootedDistance; //摄像头控制离范围

	/**
	 * Accuracy ceiling compared with the location's mAcr; it defaults to 100 when the intent does
	 * not carry it.
	 */
	private int shootedAccuracy;  // 拍摄完成后判断精度阀值

	/**
	 * Starts true and is never reassigned in this class, so the WiFi receiver is always registered
	 * in onCreate and clickBtnChecked always demands WiFi data.
	 */
	private boolean needWifiCheck = true;    // wifi信息强度检查   false:不检查  true:检查

	//是否为拍摄挂牌照的标记  true:是   false:否
	private boolean isIdNumberPic = false;

	//图片压缩比例
	private String compressValue = null;

	public PersonLocation mPersonLocation = null;

	/**
	 * Set by getNewLocation; getLocationInfo and its delayed re-check read it to decide whether a
	 * shot may proceed.
	 */
	private boolean locationReady = false;

	private Context context;

	private AreaGetTaskInfo areaTaskInfo;

	public static final long GXDTAOJIN_LOCATION_VALID_TIME = 500;
	public PersonLocation mPoiLocation = null; // 点位坐标信息
	private PersonLocation lastLocation = null;  // 最后一次定位信息
	private CPOrientationAdjustDialog orientationDialog; // 方向角度异常弹框Dialog

	public double mLat;
	public double mLng;

	public int mCaptureState = 0;

	public double mTelAddrLat;
	public double mTelAddrLng;
	/**
	 * Guards useAction so one captured photo is saved once even if both useRunnable and a manual
	 * press reach it; setUseBtn resets it for the next photo.
	 */
	private boolean useClicked = false;  // 使用照片是否已处理，初始值为false
	/**
	 * galleryCount counts saved photos and previewCount counts captured ones; both are reset from
	 * the database in PackDataLoader.applyResult.
	 */
	private int galleryCount;     // 原有的照片数量
	private int previewCount;
	private String takePicPath;  // 拍摄后照片存放路径
	private boolean isAddRoadMode;  // 补充道路模式

	// 存放手机周边WiFi信息的集合
	private HashMap<String, WifiInfo> wifiInfoMap = new HashMap<String, WifiInfo>();
	private List<ScanResult> scanResults;  // 手机搜索到的WiFi
	private WifiManager wifiManager;       // wifi管理
	private IndoorCameraActivity.WifiScanReceiver wifiScanReceiver;    // wifi搜索广播接收者

	/**
	 * Copied from ConfigDataManager when the activity is built; only the value 1 enables
	 * continuous shooting.
	 */
	private int continuousShootSwitch = ConfigDataManager.mindoorShootSwitch;
	private boolean started;         //标记打开相机页面初始化方向角度

	// 电源相关
	private PowerManager powerManager = null;
	private PowerManager.WakeLock wakeLock = null;

	/**
	 * Lets stopAutoCapture pass silently once; after that first call, every later stop shows the
	 * paused-state toast.
	 */
	private boolean canAutoStart = true;

	/**
	 * Posts the next automatic capture unless the screen is paused, e.g. 500 ms after a fresh
	 * start or the stored interval after a photo is saved.
	 */
	private void scheduleCapture(boolean isRecentStart) {
		if(isStop){
			return ;
		}
		setCaptureBtnBg(true);		
		if (isRecentStart) {
			CPApplication.mHandler.postDelayed(captureRunnable, 500);
		} else {
			KXLog.d(TAG, "continuousCapture:" + getCaptureSedInSharePre());
			CPApplication.mHandler.postDelayed(captureRunnable, (long)getCaptureSedInSharePre());
		}
	}

	/***
	 * 是否自动存储拍摄结果（无需用户点击“使用照片”按钮）：
	 * 自动拍摄模式或设置中开启了自动存储时返回true。
	 * */
	private boolean shouldAutoStore() {
		// Auto mode always auto-stores; otherwise the user's setting decides whether the "use
		// photo" step is simulated.
		return getIsAuto() || SettingPreferenceHelper.isTakePhotoAutoStore(this);
	}

	/**
	 * Posted by attachAndShowCameraPic and removed by retakeCount and stopAutoCapture, so a retake
	 * or pause cancels a pending auto-save.
	 */
	private Runnable useRunnable = new Runnable() {
		@Override
		public void run() {
			useAction();
		}
	};


	/**
	 * Removed in stopAutoCapture and stopOrContinuesPreview so no stale capture fires after a
	 * pause or restart.
	 */
	private Runnable captureRunnable = new Runnable() {
		@Override
		public void run() {
			clickTakeBtn();
		}
	};

	/**
	 * Builds an IndoorTaskDataInfo from the current file path, task, floor, location, orientation
	 * and the latest WiFi snapshot, inserts it into the pack database and marks the result OK.
	 */
	private void saveShootInfo() {
		IndoorTaskDataInfo dataInfo = new IndoorTaskDataInfo();
		dataInfo.setmUserId(GlobalCacheKt.getUserInfo().mUserId);
		dataInfo.setmMarkerId(UUIDUtil.getUUID());
		dataInfo.setmUpdateTime(System.currentTimeMillis());
		dataInfo.mPicturePath = getFilePath();
		if (taskInfo != null) {
			dataInfo.setmTaskId(taskInfo.getmTaskId());
			dataInfo.setmMainPoiId(taskInfo.getmMainPoiId());
		}
		dataInfo.setmFloorNum(floorNum);
		//照片拍摄信息
		IndoorPoiShootInfo poiShootInfo = dataInfo.mPoiShootInfo;
		poiShootInfo.setmUuid(UUIDUtil.getUUID());
		// Shoot time is stored in whole seconds, truncating milliseconds, e.g. 12,345 ms becomes
		// 12.
		int uploadTime = (int) (System.currentTimeMillis() / 1000);
		poiShootInfo.setmShootTime(uploadTime);
		if (mPoiLocation != null) {
			poiShootInfo.setmLat(mPoiLocation.mLat);
			poiShootInfo.setmLng(mPoiLocation.mLng);
			poiShootInfo.setmAccuracy(mPoiLocation.mAcr);
			// "lbs" maps to 1 and "gps" to 0; any other mode leaves the mode unset by this method.
			String mode = mPoiLocation.mMode;
			if (mode.equals("lbs")) {
				poiShootInfo.setmMode(1);
			} else if (mode.equals("gps")) {
				poiShootInfo.setmMode(0);
			}
		}
		poiShootInfo.mShootOrient = String.valueOf(getXoritation());
		// 1 marks an automatic shot and 2 a manual one.
		if (getIsAuto()) {
			poiShootInfo.mShootAuto = 1;
		} else {
			poiShootInfo.mShootAuto = 2;
		}
		// Every BSSID in the manager's map becomes one WifiInfo entry on the shoot record, with
		// its signal and SSID.
		HashMap<String, WifiInfo> wifiInfos = CPWifiSignalModelManager.getInstance().getWifiInfo();
		Iterator iter = wifiInfos.keySet().iterator();
		while (iter.hasNext()) {
			Object key = iter.next();
			IndoorPoiShootInfo.WifiInfo shootWifiInfo = new IndoorPoiShootInfo.WifiInfo(
					(String) key,
					wifiInfos.get(key).getSignal(), wifiInfos.get(key).getSsid());
			poiShootInfo.addWifiInfo(shootWifiInfo);
		}
		long picTime = System.currentTimeMillis();
		long time = picTime / 1000;
		KXLog.d("save_pic", "save_img_time :" + time);
		IndoorTaskPackDataManager.getInstance().insertIndoorTaskPackData(dataInfo);
		setResult(RESULT_OK);
	}

	private boolean shootEnabled = true;

	private void setupPhotoTap() {
		PhotoView photoView = findViewById(R.id.camera_pic_activity);
		photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
			}
		});
	}

	/**
	 * Result carrier passed from the loader thread to the handler: the stored photo count and the
	 * path of the last stored photo.
	 */
	public static class PackDataInfo {
		private int count;
		private String lastPath;
	}

	/**
	 * Each call to getPicDataTask starts a fresh loader; it needs taskInfo to be non-null, since
	 * it reads its task id.
	 */
	public class PackDataLoader extends Thread {
		public IndoorCameraActivity.PackDataInfo loadPackData() {
			IndoorCameraActivity.PackDataInfo info = new IndoorCameraActivity.PackDataInfo();
			info.count = IndoorTaskPackDataManager.getInstance().queryIndoorTaskPackDataCount(taskInfo.getmTaskId());
			info.lastPath = IndoorTaskPackDataManager.getInstance().getLastPackDataPath(taskInfo.getmTaskId());
			return info;
		}

		public void startLoad() {
			start();
		}

		public void applyResult(IndoorCameraActivity.PackDataInfo info) {
			// Both counters are reset to the stored count here, on the handler's thread.
			// attachAndShowCameraPic then increments previewCount, and useAction increments
			// galleryCount.
			galleryCount = info.count;
			previewCount = info.count;
			refreshGallery(info);
		}

		/**
		 * Queries the database off the UI thread, then posts applyResult to mHandler so the
		 * counters and thumbnails change on the handler's thread.
		 */
		@Override
		public void run() {
			final IndoorCameraActivity.PackDataInfo result = loadPackData();
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					applyResult(result);
				}
			});
		}
	}

	/**
	 * Shows the last stored photo as both thumbnails when at least one exists and its bitmap
	 * loads; otherwise it falls back to the default thumbnails.
	 */
	private void refreshGallery(IndoorCameraActivity.PackDataInfo info) {
		if (info.count >= 1) {
			Bitmap lastBitmap = BitmapManager.getInstance().getBitmap(info.lastPath, false);
			if (lastBitmap != null) {
				setThumbnailBitmap(lastBitmap);
				setPreviewThumbnailBitmap(lastBitmap);
			} else {
				setThumbnailBitmap();
				setPreviewThumbnailBitmap();
			}
		} else {
			setThumbnailBitmap();
			setPreviewThumbnailBitmap();
		}
		setGalleryPicNum(info.count);
		setPreviewGalleryPicNum(info.count);
	}

	private static final String TASK_INFO_KEY = "task_info";

	private static final String FLOOR_NUM_KEY = "floor_num";

	private IndoorTaskInfo taskInfo;

	private String floorNum;

	// 防止短时间内重复打开拍照界面
	private static long lastShowTime;

	/**
	 * Opens the camera for a task and floor with location required, the distance check disabled
	 * (-1) and photos stored under the indoor image root plus the task id.
	 */
	public static void show(Activity activity, IndoorTaskInfo taskInfo, String floorNum, int requestCode) {
		// lastShowTime is static, so the debounce spans instances: a call 500 ms after the
		// previous one is ignored, while one 900 ms later opens.
		if (System.currentTimeMillis() - lastShowTime < 800) {
			return;
		}
		lastShowTime = System.currentTimeMillis();
		Intent intent = new Intent(activity, IndoorCameraActivity.class);
		intent.putExtra(TASK_INFO_KEY, taskInfo);
		intent.putExtra(IndoorCameraActivity.MSG_ISNEED_LOCATION, true);
		intent.putExtra(IndoorCameraActivity.GET_SHOOTED_DISTANCE, -1);
		intent.putExtra(FLOOR_NUM_KEY, floorNum);
		intent.putExtra(IndoorCameraActivity.TAKE_PIC_PATH,
				GlobalValue.getInstance().getIndoorRootPathImage() + taskInfo.getmTaskId());
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void returnResult() {

	}

	@Override
	public boolean initXuanShangView() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Intent parameters are read before super.onCreate, so every field set from the intent is
		// already in place while the base activity is created.
		getIntentParam();

		LocationSourceObserver.getInstance().registorObserver(this); // 对定位进行监听

		context = this;

		// 方向角度异常弹框
		orientationDialog = new CPOrientationAdjustDialog(context);
		orientationDialog.setCanceledOnTouchOutside(true);

		// 打开拍照界面
		started = true;
		super.onCreate(savedInstanceState);

		setupPhotoTap();

		setTakePath(takePicPath);

		// Registers for scan results and starts a scan at once, so the WiFi map can fill before
		// the first shot is checked.
		if (needWifiCheck) {
			wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			//初始化广播接收者
			wifiScanReceiver = new WifiScanReceiver();
			registerReceiver(wifiScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
			wifiManager.startScan();
		}
		// 电源相关
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The wake lock is only created here; onResume acquires it and onPause releases it.
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
	}

	@Override
	public void onDestroy() {
		CPRoadCheckController.getInstance().setOnOrientationErrorListener(null);
		CPWifiSignalModelManager.getInstance().recycleWifiInfo();
		if (needWifiCheck) {
			if (wifiScanReceiver != null) {
				unregisterReceiver(wifiScanReceiver);
			}
		}
		orientationDialog = null;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Passing null removes every pending callback and message on the app-wide handler,
		// including any auto-capture and auto-use runnables.
		CPApplication.mHandler.removeCallbacksAndMessages(null);
		super.onPause();
		wakeLock.release();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the release in onPause, keeping the screen on only while the camera is in
		// the foreground.
		wakeLock.acquire();
		getConfigIsAuto();
		ImageLoader.getInstance().clearMemoryCache();
		if (initXuanShangView()) {
			// initXuanShangView always returns true here, so each resume reloads the stored counts
			// and thumbnails.
			getPicDataTask();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		CPApplication.mHandler.removeCallbacksAndMessages(null);
	}

	// 连拍开关打开且处于自动模式时，按钮显示为暂停状态；否则隐藏自动拍摄文字
	public void getConfigIsAuto() {
		// With continuous shooting on and auto mode active, both buttons start in the paused look;
		// with it off, the auto-shoot text is hidden.
		if (continuousShootSwitch == 1) {
			if (getIsAuto()) {
				setCaptureBtnBg(false);
				setPreviewBtnBg(false);
			}
		} else {
			setAutoTextGone();
		}
	}

	// 读取Intent传入的拍摄参数
	public void getIntentParam() {
		// Missing extras fall back to defaults: coordinates 0, no location required, distance 0,
		// accuracy 100 and not an ID-number photo.
		poiLat = getIntent().getDoubleExtra(MY_POILOCATION_LAT, 0);
		poiLng = getIntent().getDoubleExtra(MY_POILOCATION_LNG, 0);
		needLocation = getIntent().getBooleanExtra(MSG_ISNEED_LOCATION, false);
		shootedDistance = getIntent().getIntExtra(GET_SHOOTED_DISTANCE, 0);
		shootedAccuracy = getIntent().getIntExtra(GET_SHOOTED_ACCURACY, 100);
		isIdNumberPic = getIntent().getBooleanExtra(TAKE_ID_NUMBER_PIC, false);
		compressValue = getIntent().getStringExtra("compress_value");
		// The static compression value is reset on every call and then parsed, e.g. "80" becomes
		// 80; a non-numeric string makes Integer.valueOf throw NumberFormatException.
		PhotoUtil.COMPRESS_VALUE = 0;
		if (!TextUtils.isEmpty(compressValue)) {
			PhotoUtil.COMPRESS_VALUE = Integer.valueOf(compressValue);
		}
		takePicPath = getIntent().getStringExtra(TAKE_PIC_PATH);
		taskInfo = (IndoorTaskInfo) getIntent().getSerializableExtra(TASK_INFO_KEY);
		floorNum = getIntent().getStringExtra(FLOOR_NUM_KEY);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * @return 是否已取到定位
	 */
	public boolean getLocationInfo() {
		// Returns false at once when no usable location exists; the delayed task re-checks after
		// 1000 ms and, if still not ready, sends message 2 and resets the capture state and taken
		// flag.
		getNewLocation();
		if (!locationReady) {
			CPToastManager.toast(getResources().getString(R.string.getting_location_failed_warning));

			CPApplication.mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!locationReady) {
						mHandler.sendEmptyMessage(2);
						mCaptureState = 0;
						setPicTaked(false);
					}
				}
			}, 1000);

			return false;
		}

		return true;
	}

	/**
	 * Copies the best known location into both mPoiLocation and lastLocation, reusing the existing
	 * objects; a null location or a zero latitude clears locationReady and leaves both untouched.
	 */
	public void getNewLocation() {
		KXLog.d(TAG, "get new location....");
		PersonLocation personLocation = LocationSourceManager.getInstance().getBestLocation();
		if (personLocation == null || personLocation.mLat == 0 || personLocation.mLat == 0) {
			locationReady = false;
			return;
		}
		locationReady = true;
		if(mPoiLocation == null) {
			mPoiLocation = new PersonLocation();
		}

		if(lastLocation == null){
			lastLocation = new PersonLocation();
		}

		lastLocation.mAcr = mPoiLocation.mAcr = personLocation.mAcr;
		lastLocation.mMode = mPoiLocation.mMode = personLocation.mMode;

		lastLocation.mLat = mPoiLocation.mLat = personLocation.mLat;
		lastLocation.mLng = mPoiLocation.mLng = personLocation.mLng;
		lastLocation.mTime = mPoiLocation.mTime = personLocation.mTime;

		KXLog.d(TAG, "等待定位返回结果....");
	}

	/**
	 * @return 距离是否符合拍摄
	 */
	public boolean caculateDistance(Handler handler, int distanceRange, double poiLat, double poiLng, boolean isAreaMode) {
		// Checks run in order: a missing location, missing POI coordinates, distance over the
		// range, then accuracy over shootedAccuracy; the first three also send message 2 to
		// mHandler, while the accuracy case only shows a network-specific toast.
		mPersonLocation = LocationSourceManager.getInstance().getBestLocation();
		if (mPersonLocation == null) {
			CPToastManager.toast("未取到定位，请重试");
			mHandler.sendEmptyMessage(2);
			return false;
		}

		if (poiLat == 0 || poiLng == 0) {
			CPToastManager.toast("未取到POI门脸坐标");
			mHandler.sendEmptyMessage(2);
			return false;
		}

		mTelAddrLat = mPersonLocation.mLat;
		mTelAddrLng = mPersonLocation.mLng;
		double distance = CoordinateUtil.calculateDistance(new LatLng(poiLat, poiLng),
				new LatLng(mPersonLocation.mLat, mPersonLocation.mLng));
		// For example, with a range of 50 a distance of 62 rejects the shot, while 50 exactly
		// passes.
		if (distance > distanceRange) {
			CPToastManager.toast("距离门脸太远啦~");
			mHandler.sendEmptyMessage(2);
			return false;
		}
		if (mPersonLocation.mAcr > shootedAccuracy) {
			if (1 == OtherUtil.getCheckNetWork(context)) {
				showToast(getResources().getString(R.string.accr_wifi_tip));
			} else {
				showToast(getResources().getString(R.string.accr_tip));
			}
			return false;
		}

		return true;
	}

	public PersonLocation getPersionLocation() {
		if (mPoiLocation != null) {
			return mPoiLocation;
		}
		return null;
	}

	public double getLat() {
		if (mPoiLocation != null) {
			return mPoiLocation.mLat;
		}
		return 0;
	}

	public double getLng() {
		if (mPoiLocation != null) {
			return mPoiLocation.mLng;
		}
		return 0;
	}

	/**
	 * Casts the accuracy to int, dropping any fraction; with no location it returns 0.
	 */
	public int getAcr() {
		if (mPoiLocation != null) {
			return (int) mPoiLocation.mAcr;
		}
		return 0;
	}

	/**
	 * "lbs" yields 1, while "gps" and any other mode yield 0.
	 */
	public int getMode() {
		int mode = 0;
		String cacualMode = null;
		if (mPoiLocation != null) {
			cacualMode = mPoiLocation.mMode;
		}
		if (cacualMode.equals("lbs")) {
			mode = 1;
		} else if (cacualMode.equals("gps")) {
			mode = 0;
		}

		return mode;
	}

	@Override
	public void retakeCount() {
		// Cancels a pending auto-save so a retaken photo is not stored by the earlier post.
		CPApplication.mHandler.removeCallbacks(useRunnable);
		MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_RESHOOT");
	}

	@Override
	public void useCount() {
		MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_USEPHOTO");
	}

	@Override
	public void touchCount(boolean tag) {
		MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_SETTING_TOUCH_PHOTOGRAPH", tag ? "1" : "2");
	}

	@Override
	public void volumeClick(boolean tag) {
		MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_SETTING_VOLUMEKEY_FUNCTION", tag ? "1" : "2");
	}

	@Override
	public void zoomAddCount() {
		MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_ZOOM", "1");
	}

	@Override
	public void zoomMinusCount() {
		MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_ZOOM", "2");
	}

	@Override
	public void highQuality(boolean tag) {
		MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_SETTING_QUALITYIMPROVE", tag ? "1" : "2");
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
	public void captureCount() {
		MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_PHOTOGRAPH");
	}

	@Override
	public void cancleCount() {
		MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_BACK");
	}

	@Override
	public void volumeDownCount() {
		MobclickAgent.onEvent(context, "TJ30_MINING_TAKEPHOTO_VOLUMEKEYDOWN_USEPHOTO");
	}

	@Override
	public void volumeUpCount() {
		MobclickAgent.onEvent(context, "TJ30_MINING_TAKEPHOTO_VOLUMEKEYUP_RESHOOT");
	}

	@Override
	public void volumeXSDownCount() {
		MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_VOLUMEKEYDOWN_USEPHOTO");
	}

	@Override
	public void volumeXSUpCount() {
		MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_VOLUMEKEYUP_RESHOOT");
	}

	@Override
	public void jumpToPicList() {
		Intent intent = new Intent(context, CPGalleyListPreViewNewActivity.class);
		// Opens the shot list for the current task and floor; taskInfo must be non-null.
		IndoorDetailListActivity.showShotListActivity(context, taskInfo.getmTaskId(), floorNum);
	}

	@Override
	public void cancleAction() {
		MobclickAgent.onEvent(context, "TJ30_REGIONTASK_TASK_TAKEPHOTO_PHOTOLIST");
		IndoorDetailListActivity.showShotListActivity(context, taskInfo.getmTaskId(), floorNum);
	}

	@Override
	public void setAutoStopState() {
		// Pauses only in continuous auto mode, regardless of the current isStop value, and sets
		// the capture button to its paused look.
		if (continuousShooting() && getIsAuto()) {
			stopAutoCapture();
			isStop = true;
			setCaptureBtnBg(false);
		}
	}

	@Override
	public void deactivate() {

	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {

	}

	@Override
	public void activate(OnLocationChangedListener listener) {

	}

	/**
	 * 定位时间是否仍在有效期内
	 */
	public boolean checkTime(long lastLocationTime) {
		// For example, a location 300 ms old is still valid, while one 700 ms old is not, given
		// the 500 ms limit.
		long timeInterval = System.currentTimeMillis() - lastLocationTime;
		if (timeInterval < GXDTAOJIN_LOCATION_VALID_TIME) {
			return true;
		}
		return false;
	}

	@Override
	public void autoCaptureOpenCount(String AutoMode) {
		MobclickAgent.onEvent(context, "TJ30_INDOORPOINTTASK_TASK_TAKEPHOTO_AUTOSWTICH", AutoMode);
	}

	@Override
	public void autoCaptureCount(String status) {
		MobclickAgent.onEvent(context, "TJ30_INDOORPOINTTASK_TASK_TAKEPHOTO_AUTOSHOT_TAKEPHOTO", status);
	}

	@Override
	public void autoPreviewTimeCount(String count) {
		MobclickAgent.onEvent(context, "TJ30_INDOORPOINTTASK_TASK_TAKEPHOTO_AUTOSETTING_PREVIEWTIME", count);
	}

	// 自动连拍时间
	@Override
	public void autoCaptureTimeCount(String count) {
		MobclickAgent.onEvent(context, "TJ30_INDOORPOINTTASK_TASK_TAKEPHOTO_AUTOSETTING_SHOOTTIME", count);
	}

	@Override
	public void getPicDataTask() {
		new PackDataLoader().startLoad();
	}

	public void setAutoPreviewStopState() {
		// Unlike setAutoStopState, this does nothing when already paused, and it updates the
		// preview button instead.
		if (continuousShooting() && getIsAuto() && !isStop) {
			stopAutoCapture();
			isStop = true;
			setPreviewBtnBg(false);
		}
	}

	@Override
	public boolean stopOrContinuesPreview(boolean Rest) {
		if (continuousShooting() && getIsAuto()) {
			// 如果处于连拍状态
			if (!isStop) {
				// Pausing removes both pending runnables through stopAutoCapture, so no capture or
				// auto-save fires after this.
				isStop = true;
				// 暂停自动拍摄
				stopAutoCapture();
				// 设置相关View为暂停状态
				setPreviewBtnBg(false);
				setCaptureBtnBg(false);
				return true;
			}
			// 启动拍照逻辑
			isStop = false;
			// 执行保存拍摄照片逻辑
			useAction();
			// useAction has just posted a capture at the stored interval, since isStop is now
			// false; removing it leaves only the 500 ms post from startAutoCapture, so two
			// captures are not queued.
			CPApplication.mHandler.removeCallbacks(captureRunnable);
			// 开始自动拍摄
			startAutoCapture(true);
			// 设置相关View为非暂停状态
			setPreviewBtnBg(true);
			setCaptureBtnBg(true);
			return true;
		}
		return false;
	}

	@Override
	public boolean stopOrContinues(boolean Rest) {
		if (continuousShooting() && getIsAuto()) {
			// 如果处于连拍状态
			if (!isStop) {
				isStop = true;
				// The analytics status is "1" for a pause and "2" for a resume.
				autoCaptureCount("1");
				// 暂停自动拍摄
				stopAutoCapture();
				// 设置相关View为暂停状态
				setPreviewBtnBg(false);
				setCaptureBtnBg(false);
				return true;
			}
			// 启动拍照逻辑
			isStop = false;
			autoCaptureCount("2");
			// 开始自动拍摄
			startAutoCapture(Rest);
			// 设置相关View为非暂停状态
			setPreviewBtnBg(true);
			setCaptureBtnBg(true);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean continuousShooting() {
		// Only the value 1 enables continuous shooting; any other value disables it.
		if (continuousShootSwitch == 1)
			return true;

		return false;
	}

	@Override
	public void startAutoCapture(boolean isRecentReset) {
		// The shown toast appears on every start, including restarts after a pause.
		scheduleCapture(isRecentReset);
		// 自动连拍提示
		KxToast.showLong("\u76f8\u673a\u81ea\u52a8\u8fde\u62cd\uff0c\u8bf7\u8c03\u6574\u62cd\u6444\u8ddd\u79bb\u53ca\u7126\u8ddd\uff0c\u4fdd\u8bc1\u5355\u5f20\u7167\u7247\u6e05\u6670\u4e14\u80fd\u591f\u8986\u76d6\u5b8c\u6574\u6302\u724c");
	}

	@Override
	public void stopAutoCapture() {
		CPApplication.mHandler.removeCallbacks(captureRunnable);
		CPApplication.mHandler.removeCallbacks(useRunnable);
		// The first stop only clears canAutoStart; every later stop also shows the paused-state
		// toast.
		if (!canAutoStart) {
			KxToast.showLong("您现在处于暂定状态，拍全当前层方可拍摄下一层噢");
		}else {
			canAutoStart = false;
		}
	}

	@Override
	public void setStopOrStartBtnBg() {
		setCaptureBtnBg(false);
		isStop = true;
	}

	@Override
	public void dellAccurcyLowEvent(String s) {
		// 判断打开弹出方向角异常的标记 为true是弹框
		if (orientationDialog != null && DeviceInfoUtils.showAccurcyLowDialogOrNot()) {
			// orientationDialog is nulled in onDestroy, so events that arrive after destruction
			// show nothing.
			orientationDialog.show();
		}
	}

	@Override
	public void attachAndShowCameraPic() {
		super.attachAndShowCameraPic();
		// Loads the just-captured file as the preview thumbnail before the counters are updated.
		Bitmap bitmap = BitmapManager.getInstance().getBitmap(getFilePath(), false);
		setPreviewThumbnailBitmap(bitmap);
		if (isAddRoadMode) {
			// 添加新的补充道路的模式
			int controllerCount = CPAddRoadTempDataController.getInstance().getPicDataSize();
			setPreviewGalleryPicNum(controllerCount);
		} else {
			// In normal mode the preview count grows by one per capture, e.g. 4 stored photos
			// become 5 after the first new shot, since applyResult seeded it with 4.
			previewCount++;
			setPreviewGalleryPicNum(previewCount);
		}

		setUsePicBg();

		// Schedules the simulated "use photo" press after the stored preview time in seconds, e.g.
		// 3 becomes a 3000 ms delay.
		if (shouldAutoStore()) {
			//模拟点击使用照片按钮。
			CPApplication.mHandler.postDelayed(useRunnable, getPreviewSedInSharePre() * 1000);
		}
	}

	@Override
	public int getMaxFileSize() {
		return 1048576;
	}

	@Override
	public void setUseBtn(boolean tag) {
		// The base class calls this to reset or set the guard that keeps useAction to one save per
		// photo.
		useClicked = tag;
	}

	@Override
	public boolean clickBtnChecked() {
		//对wifi 信息进行过滤
		if (needWifiCheck && !OtherUtil.isWiFiOpen(context)) {
			CPToastManager.toast("获取wifi信号异常，请重新拍照");
			return false;
		}

		// Requires WiFi to be enabled and at least one scanned access point in the map before a
		// shot is allowed.
		if (needWifiCheck && (wifiInfoMap == null || wifiInfoMap.size() <= 0)) {
			showToast(getResources().getString(R.string.retry_get_wifi_info));
			return false;
		}
		// 读取点位信息
		if (!isIdNumberPic) {
			// ID-number photos skip the location checks; all other photos need a ready location.
			if (!getLocationInfo()) {
				return false;
			}
			// Accuracy and orientation are checked here only when location is required and the
			// WiFi check is off.
			if (needLocation && !needWifiCheck) {

				PersonLocation location = getPersionLocation();
				//设置报告精度，控制摄像头离范围
				if (location != null && location.mAcr > shootedAccuracy) {
					if (1 == OtherUtil.getCheckNetWork(context)) {
						showToast(getResources().getString(R.string.accr_wifi_tip));
					} else {
						showToast(getResources().getString(R.string.accr_tip));
					}
					return false;
				}
				if (!getOriontationParams()) {
					showToast("未取到方向角，请重试");
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public void takePrecon(Handler handler) {
		// With location required, a distance of -1 shows the photo once a location exists; any
		// other distance must also pass caculateDistance, and failures reset the camera state.
		if (needLocation) {
			if (getLocationInfo()) {
				if (shootedDistance != -1) {
					if (caculateDistance(handler, shootedDistance, poiLat, poiLng, initXuanShangView())) {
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
			// Without the location requirement, ID-number photos are shown directly, while other
			// photos still go through the distance and accuracy check.
			if (isIdNumberPic) {
				attachAndShowCameraPic();
			} else if (caculateDistance(handler, shootedDistance, poiLat, poiLng, initXuanShangView())) {
				attachAndShowCameraPic();
			} else {
				rebootCameraState();
			}
		}

	}

	@Override
	public void useAction() {
		// Returns early on repeated calls for the same photo; setUseBtn clears the guard for the
		// next one.
		if (useClicked) {
			return;
		}
		useClicked = true;
		// Saving comes before the camera state is reset, since saveShootInfo reads getFilePath and
		// getXoritation for the current shot.
		saveShootInfo();
		rebootCameraState();

		initCameraState(true);
		setUseLayoutDisplayGone();
		setShowPic();
		BitmapManager.getInstance().releasePreviewBitmap();
		updateCameraUI();
		Bitmap galleryBitmap = BitmapManager.getInstance().getBitmap(getFilePath(), false);
		setThumbnailBitmap(galleryBitmap);

		if (isAddRoadMode) {
			int size = CPAddRoadTempDataController.getInstance().getPicDataSize();
			setGalleryPicNum(size);
		} else {
			// In normal mode the saved count grows by one per stored photo, matching the database
			// count loaded by applyResult.
			galleryCount++;
			setGalleryPicNum(galleryCount);
		}

		setResult(Activity.RESULT_OK);

		// This continues the automatic loop: it schedules the next capture at the stored interval
		// unless the screen is paused.
		if (getIsAuto() && !isStop) {
			setPreviewBtnBg(true);
			scheduleCapture(false);
		}
	}

	@Override
	public void unRegistorOb() {
		LocationSourceObserver.getInstance().unRegistorObserver(this);
	}

	/**
	 * Turns each scan broadcast into the BSSID-keyed map that clickBtnChecked checks and
	 * saveShootInfo later reads through CPWifiSignalModelManager.
	 */
	public class WifiScanReceiver extends BroadcastReceiver {
		@Override
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (wifiManager != null) {
				scanResults = wifiManager.getScanResults();//得到扫描结果

				// The map is cleared before refilling, so it holds only the latest scan; access
				// points missing from the new scan are dropped.
				if (wifiInfoMap != null && wifiInfoMap.size() > 0) {
					wifiInfoMap.clear();
				}
				for (int i = 0; i < scanResults.size(); i++) {
					WifiInfo wifiInfo = new WifiInfo();
					wifiInfo.setSsid(scanResults.get(i).SSID);
					wifiInfo.setSignal(scanResults.get(i).level);
					wifiInfoMap.put(scanResults.get(i).BSSID, wifiInfo);
					KXLog.d("tian", "BSSID ==== >" + scanResults.get(i).BSSID);
					KXLog.d("tian", "level ==== >" + scanResults.get(i).level);
					KXLog.d("tian", "level ==== >" + scanResults.get(i).SSID);
				}

				// Hands the same map object to the manager after every scan, so it reflects the
				// most recent results.
				CPWifiSignalModelManager.getInstance().setWifiInfo(wifiInfoMap);
			}
		}
	}

	@Override
	public void onLocationTimeOut() {
	}

}
