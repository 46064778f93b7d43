/*
 * Camera screen whose intent extras set which checks a capture must pass (Wi-Fi on, location fix,
 * accuracy, orientation, distance to a POI) and which returns the photo's location, direction,
 * zoom and capture time to its caller. onCreate reads the extras before calling super.onCreate and
 * registers this activity as a location listener. When a Wi-Fi signal is required, it also starts
 * a scan, and ScanReceiver copies the results into WifiInfoCache. clickBtnChecked and takePrecon
 * run the checks through ensureLocation, which calls refreshLocation to copy the best fix into
 * location and set locationReady. useAction then calls returnResult unless the launch came from
 * road traffic or from search.
 */
package com.autonavi.gxdtaojin.toolbox.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.autonavi.cyrivik.camera.CameraBaseActivity;
import com.autonavi.cyrivik.camera.CameraControllerManager;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoUtil;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.data.GoldInfo2;
import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import unnamed.DeviceHelper;
import unnamed.DeviceInfoUtils;
import unnamed.GeoUtils3;
import unnamed.LocationDispatcher;
import unnamed.LocationInfo;
import unnamed.LocationSourceManager;
import unnamed.Logger6;
import unnamed.OrientationAdjustDialog;
import unnamed.ToastUtils;
import unnamed.WifiApInfo;
import unnamed.WifiInfoCache;

public class CameraActivity extends CameraBaseActivity implements LocationDispatcher.LocationListener2, LocationSource {
	public static final String KEY_COMPRESS_VALUE = "compress_value";

	public static final String KEY_STREET_DOOR = "streetDoor";
	public static final String KEY_STREET_PHONE = "streetPhone";
	public static final String KEY_STREET_ADDR = "streetAddr";
    public static final String KEY_POI_LAT = "my_poilocation_lat";
    public static final String KEY_POI_LNG = "my_poilocation_lng";
    public static final String KEY_POI_ACCURACY = "my_poilocation_acr";
    public static final String KEY_X_DIRECTION = "xDirection";
    public static final String KEY_CAMERA_ZOOM = "cameraZoom";
    public static final String KEY_CAPTURE_TIME = "capture_time";
    public static final String KEY_IMPORT_LAT = "latImport";
	public static final String KEY_IMPORT_LNG = "lngImport";
    public static final String KEY_MODE = "mode";
	public static final String KEY_SEARCH_MAP_CALL = "isSearchMapCall";
	public static final String KEY_ROAD_TRAFFIC_CALL = "isRoadTrafficCall";
	public static final String KEY_TAKE_ID_NUMBER_PIC = "takeIDNumberPic";
	public static final String KEY_TAKE_PIC_PATH = "takePicPath";//拍照图片保存路径

	public static final String KEY_SHOOTED_ACCURACY = "shootedAccuracy";
	public static final String KEY_SHOOTED_DISTANCE = "shootedDistance";
	public static final String KEY_SHOOTED_TYPE_FLAG = "mShootedTypeFlag";
	public static final String KEY_NEED_LOCATION = "isNeedLocation";
	public static final String KEY_NEED_WIFI_SIGNAL = "isNeedGetWifiSignal";//获取wifi信号强度
	public static final String KEY_NOMAP_INDOOR = "extra_nomap_indoor"; //是否无地图采集室内扫街图层

	/**
	 * Window used by isWithinClickInterval: a timestamp less than 500 ms old counts as inside it.
	 */
	public static final long CLICK_INTERVAL_MS = 500;

	public static final String TAG = "CyriVik_Camera";

	public String streetDoor;
	public String streetPhone;
	public String streetAddr;
    /**
     * Filled from the POI extras with a default of 0, and checkDistanceToPoi treats a zero in
     * either coordinate as "no POI".
     */
    public double poiLat;
    public double poiLng;
    public double lastLat;
    public double lastLng;
    /**
     * A value of -1, the default, makes takePrecon skip the distance check when location is
     * required.
     */
    public int shootedDistance;
    /**
     * Largest location accuracy value clickBtnChecked accepts. The default is 100.
     */
    public int shootedAccuracy;
    public boolean needLocation;
    /**
     * Written only by checkDistanceToPoi, which stores the current fix here. returnResult sends
     * these values back, so they stay 0 when that check never ran.
     */
    public double importLat;
	public double importLng;
	public String searchMapCall;
	public String searchText;
	public String searchResultListPrice;
	public boolean roadTrafficCall;
	public String takePicPath;
	public boolean needWifiSignal;
	public boolean isNoMapIndoor;   //是否无地图采集室内扫街
	public WifiManager wifiManager;
	public ScanReceiver scanReceiver;
	public List<ScanResult> scanResults;
	/**
	 * Replaced with a new builder on every scan broadcast.
	 */
	public StringBuilder scanLog = new StringBuilder();
	public Context activityContext;
	/**
	 * Maps a BSSID to its level and SSID. If one scan reports the same BSSID twice, the later
	 * entry overwrites the earlier one.
	 */
	public HashMap<String, WifiApInfo> scanResultMap = new HashMap<String, WifiApInfo>();
	public OrientationAdjustDialog loadingDialog;
	public boolean needWifi;
	public GoldInfo2 goldInfo;

	public boolean takeIdNumberPic = false;
	public String compressValue = null;
	/**
	 * Best location fetched directly from LocationSourceManager by checkDistanceToPoi and by
	 * returnResult's fallback.
	 */
	public LocationInfo lastLocation = null;
	/**
	 * Set by refreshLocation and re-read by ensureLocation's delayed runnable. A fix that arrives
	 * within that second cancels the reset.
	 */
	public boolean locationReady = false;
	public boolean locationWarned = false;
	/**
	 * Created on the first fix with a nonzero latitude and then updated in place. It stays null
	 * until then, so the getters return 0.
	 */
	public LocationInfo location = null;
	public LocationInfo cachedLocation = null;
	public int retryCount = 0;

	/**
	 * These counting hooks from the base class are empty, so the events they report cause no extra
	 * work here.
	 */
	@Override
	public void getPicDataTask() {
	}

	@Override
	public void flashOnCount() {
	}

	@Override
	public void flashOffCount() {
	}

	@Override
	public void captureCount() {
	}

	@Override
	public void zoomAddCount() {
	}

	@Override
	public void zoomMinusCount() {
	}

	@Override
	public void volumeDownCount() {
	}

	@Override
	public void volumeUpCount() {
	}

	@Override
	public void volumeXSDownCount() {
	}

	@Override
	public void volumeXSUpCount() {
	}

	@Override
	public void cancleCount() {
	}

	@Override
	public void retakeCount() {
	}

	@Override
	public void useCount() {
	}

	@Override
	public void touchCount(boolean flag) {
	}

	@Override
	public void volumeClick(boolean flag) {
	}

	@Override
	public int getMaxFileSize() {
		// 1024 * 1024 = 1048576, the limit reported to the base class.
		return 1024 * 1024;
	}

	@Override
	public boolean continuousShooting() {
		return false;
	}

	@Override
	public void highQuality(boolean highQualityPicture) {
	}

	@Override
	public void startAutoCapture(boolean savePicture) {
	}

	@Override
	public void stopAutoCapture() {
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
	}

	@Override
	public void deactivate() {
	}

	@Override
	public boolean initXuanShangView() {
		return false;
	}

	@Override
	public void useAction() {
		try {
			// needWifi comes from the "extra_need_wifi" extra read in readIntentExtras.
			if (needWifi) {
				PictureWifiManager.getInstance().saveSanDianWiFi();
			}

			Logger6.log(TAG, "mUsePicBtn on click.............. ");
			if (! roadTrafficCall) {
				// The search caller is recognised only when the extra's value equals the key
				// string "isSearchMapCall" itself, and in that case no result is set.
				if (!(searchMapCall != null && searchMapCall.equals(KEY_SEARCH_MAP_CALL))) { // 由搜索调起时不返回结果
					returnResult();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void cancleAction() {
	}

	/**
	 * Inner receiver that writes the outer activity's fields directly. It does nothing when
	 * wifiManager is null, which is the case unless onCreate saw needWifiSignal.
	 */
	public class ScanReceiver extends BroadcastReceiver {
		@Override
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			scanLog = new StringBuilder();
			if (wifiManager != null) {
				//搜索到的设备列表
				scanResults = PrivacyProxyCall.getScanResults(wifiManager);
				// Clearing first keeps the map holding only the latest scan's access points.
				if (scanResultMap != null && scanResultMap.size() > 0) {
					scanResultMap.clear();
				}

				for (int i = 0; i < scanResults.size(); i++) {
					WifiApInfo wifiApinfo = new WifiApInfo();
					wifiApinfo.setLevel(scanResults.get(i).level);
					wifiApinfo.setSsid(scanResults.get(i).SSID);
					scanResultMap.put(scanResults.get(i).BSSID, wifiApinfo);

					Logger6.log("tian", "BSSID ==== >" + scanResults.get(i).BSSID);
					Logger6.log("tian", "level ==== >" + scanResults.get(i).level);
					Logger6.log("tian", "level ==== >" + scanResults.get(i).SSID);
				}
				// Passes the map instance itself, which the next broadcast clears and refills.
				WifiInfoCache.getInstance().setWifiInfos(scanResultMap);
			}
		}
	}

	/**
	 * Uses reflection to fetch the private mCameraController of the runtime class's direct
	 * superclass and asks it to reload. A missing or inaccessible field is only logged, and
	 * nothing reloads.
	 */
	public void reloadCameraController() {
		Class clz;
		Field field;
		clz = this.getClass().getSuperclass();
		try {
			Logger6.log(TAG, "startreloadUpdate");
			field = clz.getDeclaredField("mCameraController");
			field.setAccessible(true);
			CameraControllerManager objCamera = (CameraControllerManager) field.get(this);
			objCamera.reload();
			Logger6.log(TAG, "reloadUpdateEND");
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean clickBtnChecked() {
		// The checks run in a fixed order and stop at the first failure, showing a toast and
		// returning false so the capture is refused.
		if (needWifi) {
			if (!DeviceHelper.isWifiEnabled(activityContext)) {
				ToastUtils.showToast(getResources().getString(R.string.camera_need_wifi_toast));
				return false;
			}
		}
		if (needWifiSignal) {
			if (!DeviceHelper.isWifiEnabled(activityContext)) {
				ToastUtils.showToast("获取wifi信号异常，请重新拍照");
				return false;
			}
		}

		// ID-number photos skip every location, accuracy and orientation check.
		if (!takeIdNumberPic) {
            // ensureLocation refreshes the fix first, so the accuracy test below sees the current
            // value.
            if (!ensureLocation()) {
				return false;
			}

            if ( needLocation ) {
				if (needWifiSignal && isNoMapIndoor) {
					//如果是室内无地图采集任务，不用判断定位精度是否满足要求
				} else {
					LocationInfo loc = getLocation();
					// A larger accuracy value is worse. With the default limit of 100, an accuracy
					// of 150 fails here and an accuracy of 100 passes.
					if (loc != null && loc.accuracy > shootedAccuracy) {
						// A network type of 1 selects the accr_wifi_tip message, and any other
						// type selects accr_tip.
						if (1 == DeviceHelper.getNetworkType(activityContext)) {
							ToastUtils.showToast(getResources().getString(R.string.accr_wifi_tip));
						} else {
							ToastUtils.showToast(getResources().getString(R.string.accr_tip));
						}
						return false;
					}
					if ( !getOriontationParams() ) {
						ToastUtils.showToast("未取到方向角，请重试");
						return false;
					}
				}
            }
        }
		// For this one Build.BRAND and Build.MODEL pair, every click that passes the earlier
		// checks is refused: pending what-3 messages are removed and the camera controller is
		// reloaded instead.
		String brand = Build.BRAND;
		String model = Build.MODEL;
		if(brand.equals("Xiaomi") && model.equals("M2102K1C")) {
			mHandler.removeMessages(3);
			reloadCameraController();
			return false;
		}
		return true;
	}

	@Override
	public void dellAccurcyLowEvent(String string) {
		// loadingDialog becomes null in onDestroy, so the guard keeps late events from using it.
		// The dialog shows only when DeviceInfoUtils.isFirstShowInTenMinutes returns true.
		if(loadingDialog != null && DeviceInfoUtils.isFirstShowInTenMinutes()) {
			loadingDialog.show();
		}
	}

	@Override
	public boolean stopOrContinues(boolean userHadOperate) {
		return false;
	}

	@Override
	public boolean stopOrContinuesPreview(boolean userHadOperate) {
		return false;
	}

	@Override
	public void setUseBtn(boolean btnState) {
	}

	/**
	 * Compares the best current fix with the POI and accepts a distance less than or equal to the
	 * limit. For example, with a limit of 50, a distance of 62.3 fails and a distance of 50
	 * passes. Every failure shows a toast and sends what 2 to the activity's mHandler field.
	 */
	public boolean checkDistanceToPoi(Handler handler, int distance, double PoiLat, double PoiLng,
			boolean setPicState) {
		lastLocation = LocationSourceManager.getInstance().getBestLocation();
		if (lastLocation == null) {
			ToastUtils.showToast("未取到定位，请重试");
			mHandler.sendEmptyMessage(2);
			return false;
		}
		// Both POI coordinates default to 0 in readIntentExtras, so a zero in either one means the
		// caller supplied no POI.
		if (PoiLat != 0 && PoiLng != 0) {
			importLat = lastLocation.latitude;
			importLng = lastLocation.longitude;
			LatLng poilotion = new LatLng(PoiLat, PoiLng);
			LatLng locatinotion = new LatLng(lastLocation.latitude, lastLocation.longitude);
			double dtota = GeoUtils3.calculateDistance(poilotion, locatinotion);
			if (dtota > distance) {
				ToastUtils.showToast("距离门脸太远啦~");
				mHandler.sendEmptyMessage(2);
				return false;
			} else {
				return true;
			}
		} else {
			ToastUtils.showToast("未取到POI门脸坐标");
			mHandler.sendEmptyMessage(2);
			return false;
		}
	}


    /**
     * Example: a timestamp 300 ms old returns true, and one exactly 500 ms old returns false.
     */
    public boolean isWithinClickInterval(long timeStampMs) {
        boolean inInterval = false;
        if (System.currentTimeMillis() - timeStampMs < CLICK_INTERVAL_MS) {
            inInterval = true;
        }
        return inInterval;
    }
	
	public int getLocationAccuracy(){
		if (location != null) {
			// The cast truncates the value, so 12.9 becomes 12. The method returns 0 when there is
			// no fix.
			return (int)location.accuracy;
		}
		return 0;
	}

	public void readIntentExtras() {
		Intent intent = getIntent();
		// Scanning for needWifi goes through PictureWifiManager, while needWifiSignal uses this
		// activity's own ScanReceiver.
		needWifi = intent.getBooleanExtra("extra_need_wifi", false);
		if(needWifi){
			PictureWifiManager.getInstance().scanWifi();
		}
		streetDoor = intent.getStringExtra(KEY_STREET_DOOR);
		streetPhone = intent.getStringExtra(KEY_STREET_PHONE);
		streetAddr = intent.getStringExtra(KEY_STREET_ADDR);
		poiLat = intent.getDoubleExtra(KEY_POI_LAT, 0);
		poiLng = intent.getDoubleExtra(KEY_POI_LNG, 0);
		needLocation = intent.getBooleanExtra(KEY_NEED_LOCATION, false);
        shootedDistance = intent.getIntExtra(KEY_SHOOTED_DISTANCE, -1);
        shootedAccuracy = intent.getIntExtra(KEY_SHOOTED_ACCURACY, 100);
		takeIdNumberPic = intent.getBooleanExtra(KEY_TAKE_ID_NUMBER_PIC, false);
		compressValue = intent.getStringExtra(KEY_COMPRESS_VALUE);
		// COMPRESS_VALUE is static, so it is reset on every launch to keep an earlier caller's
		// value from carrying over. A non-numeric extra makes Integer.valueOf throw
		// NumberFormatException.
		PhotoUtil.COMPRESS_VALUE = 0;
		if (!TextUtils.isEmpty(compressValue)) {
			PhotoUtil.COMPRESS_VALUE = Integer.valueOf(compressValue);
		}
		searchMapCall = intent.getStringExtra(KEY_SEARCH_MAP_CALL);
		searchText = intent.getStringExtra("search_text");
		searchResultListPrice = intent.getStringExtra("search_result_list_price");
		roadTrafficCall = intent.getBooleanExtra(KEY_ROAD_TRAFFIC_CALL, false);
		takePicPath = intent.getStringExtra(KEY_TAKE_PIC_PATH);
		needWifiSignal = intent.getBooleanExtra(KEY_NEED_WIFI_SIGNAL, false);	//默认false
		isNoMapIndoor = intent.getBooleanExtra(KEY_NOMAP_INDOOR, false);		//默认false
	}

	public double getLocationLat() {
		if (location != null) {
			return location.latitude;
		}
		return 0;
	}
	
	public double getLocationLng() {
		if (location != null) {
			return location.longitude;
		}
		return 0;
	}
	
	public int getLocationType(){
		String type = null;
		if (location != null) {
			type = location.locationType;
		}
		// Calling equals on the literal handles a null type. "lbs" maps to 1, and "gps", any other
		// type or no fix maps to 0.
		if ("lbs".equals(type)) {
			return 1;
		} else if("gps".equals(type)){
			return 0;
		}
		return 0;
	}


	/**
	 * 拍照结束时通过setResult返回结果
	 */
	@Override
    public void returnResult() {
        Logger6.log(TAG, "return result..........");
		Intent intent = new Intent();
		// Without a picture file the intent carries no data URI, but the location extras are still
		// added.
		if (getPicFile() != null) {
			intent.setData(Uri.fromFile(getPicFile()));
		}

        LocationInfo loc = getLocation();
        // When the activity has no fix at all, the three POI extras are left out entirely.
        if (loc != null) {
            // A fix at 0,0 counts as no fix and falls back to the best location. If that is also
            // missing, the picture is deleted, what 5 is sent and the method returns without
            // setResult or finish.
            if (loc.latitude == 0 && loc.longitude == 0) {
                lastLocation = LocationSourceManager.getInstance().getBestLocation();
                if (lastLocation == null) {
                    ToastUtils.showToast("定位失败，请重新拍照");
                    deleteCurrPic();
                    mHandler.sendEmptyMessage(5);
                    return;
                }
                intent.putExtra(KEY_POI_LAT, lastLocation.latitude);
                intent.putExtra(KEY_POI_LNG, lastLocation.longitude);
                intent.putExtra(KEY_POI_ACCURACY, lastLocation.accuracy);
            } else {
                intent.putExtra(KEY_POI_LAT, loc.latitude);
                intent.putExtra(KEY_POI_LNG, getLocation().longitude);
                intent.putExtra(KEY_POI_ACCURACY, getLocation().accuracy);
            }
        }

        intent.putExtra(KEY_IMPORT_LAT,importLat);
		intent.putExtra(KEY_IMPORT_LNG,importLng);
        intent.putExtra(KEY_X_DIRECTION, getXoritation());
        intent.putExtra(KEY_CAMERA_ZOOM, String.valueOf(getZoom()));// 缩放级别
        // Milliseconds are converted to whole seconds, so 123456 ms becomes 123.
        intent.putExtra(KEY_CAPTURE_TIME, System.currentTimeMillis()/1000);
        setResult(RESULT_OK, intent);
        finish();
        // Passing 0 for both animations closes the screen without a transition.
        overridePendingTransition(0, 0);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first, because the Wi-Fi receiver setup below depends on needWifiSignal, and
        // super.onCreate runs after these fields are set.
        readIntentExtras();
        LocationDispatcher.getInstance().addListener(this);
		if(needWifiSignal){
			wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			scanReceiver = new ScanReceiver();
			// The receiver is registered before startScan so that the results broadcast of this
			// scan is delivered to it.
			registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));//注册监听wifi扫描结果广播
			//开始搜索
			wifiManager.startScan();
		}
		activityContext = CameraActivity.this;
		loadingDialog = new OrientationAdjustDialog(activityContext);
		loadingDialog.setCanceledOnTouchOutside(true);
		super.onCreate(savedInstanceState);
		// Called after super.onCreate with the path read from the extras, which may be null.
		setTakePath(takePicPath);
	}

	@Override
	public void onDestroy() {
		if (needWifi) {
			PictureWifiManager.getInstance().stopScan();
		}

		// Uses the same condition that guarded registration in onCreate, so only a receiver that
		// was registered gets unregistered.
		if(needWifiSignal) {
			if(scanReceiver != null) {
				unregisterReceiver(scanReceiver);
			}
		}

		loadingDialog = null;
		// Removes the listener that onCreate added to LocationDispatcher.
		unRegistorOb();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

    @Override
    public void unRegistorOb() {
        LocationDispatcher.getInstance().removeListener(this);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
    }

    @Override
    public void onTimeout() {

    }

    public void refreshLocation()
    {
        Logger6.log(TAG, "get new location....");
        LocationInfo loc = LocationSourceManager.getInstance().getBestLocation();
		locationReady = true;
        if (loc != null) {
			if (loc.latitude == 0) {
				locationReady = false;
			} else {
				if (location == null) {
					location = new LocationInfo();
				}
				if (cachedLocation == null) {
					cachedLocation = new LocationInfo();
				}
				// Values are copied field by field into both objects, so later fixes update the
				// same instances that getLocation has already handed out.
				cachedLocation.accuracy = location.accuracy = loc.accuracy;
				cachedLocation.locationType = location.locationType = loc.locationType;
				cachedLocation.latitude = location.latitude = loc.latitude;
				cachedLocation.longitude = location.longitude = loc.longitude;
				cachedLocation.time = location.time = loc.time;
				Logger6.log(TAG, "等待定位返回结果....");
			}
        } else {
			locationReady = false;
		}
    }

	/**
	 * 获取定位。
	 *
	 * @return true 当前有定位；返回 false,没有定位。
	 */
	public boolean ensureLocation() {
		refreshLocation();
		if (!locationReady) {
			locationWarned = true;
			ToastUtils.showToast(getResources().getString(R.string.getting_location_failed_warning));
			// The runnable is posted on the application-wide handler but signals the activity's
			// mHandler. After 1000 ms, if there is still no fix, it sends what 2, resets
			// retryCount and marks the picture as not taken.
			CPApplication.mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!locationReady && mHandler != null) {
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

	public LocationInfo getLocation() {
		// Returns the shared instance that refreshLocation mutates, or null before the first
		// usable fix.
		if (location != null) {
			return location;
		}
		return null;
	}

	@Override
	public void takePrecon(Handler mHandler) {
			//如果提交任务时需要定位信息
			if (needLocation ) {
			//确保还存在定位信息可用
			if (ensureLocation()) {
				if ( shootedDistance != -1 ) {//是否需要检测采集点到门脸的位置信息,-1不需要检测，其他值需要检测距离
					if( checkDistanceToPoi(mHandler, shootedDistance, poiLat, poiLng, initXuanShangView())){
						attachAndShowCameraPic();
					}else{
						rebootCameraState();
					}
				} else {//不需要检测采集点到门脸的距离，不需要进行距离验证。
					attachAndShowCameraPic();
				}
			} else {//未获取到定位信息，不允许拍照
				rebootCameraState();
			}
		} else {//拍摄证件号码照片时，不需要验证
			if( takeIdNumberPic ) {
				attachAndShowCameraPic();
			} else if( checkDistanceToPoi(mHandler, shootedDistance, poiLat, poiLng,
					initXuanShangView())){
				attachAndShowCameraPic();
			} else{
				rebootCameraState();
			}
		}
	}

}
