/*
 * Runs a full-screen camera screen: it opens the device camera, shows a preview on a SurfaceView,
 * focuses, captures a JPEG and writes it to the photo directory, then returns the file URI with
 * location and orientation extras to the caller. A shutter press goes through onShutterPressed to
 * startAutoFocus. AutoFocusListener then uses captureStage to decide whether to capture.
 * PictureTakenListener stores the bytes and calls savePhoto, which posts MSG_PHOTO_SAVED so
 * FocusHandler switches to the retake layout. The camera is opened in onResume or surfaceCreated
 * and released in onPause, onDestroy and surfaceDestroyed. Sensor readings and location fixes are
 * kept in fields and only copied into the result when returnResult runs.
 */
package com.autonavi.gxdtaojin.camera;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.gesture.GestureOverlayView;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.autonavi.gxdtaojin.CPPhotoTransitActivity;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.StorageConfig;
import com.autonavi.gxdtaojin.location.LocationNotifier;
import com.autonavi.gxdtaojin.location.LocationService;
import com.autonavi.gxdtaojin.log.Logger;
import com.autonavi.gxdtaojin.model.LocationInfo;
import com.autonavi.gxdtaojin.sensor.SensorHelper;
import com.autonavi.gxdtaojin.utils.ImageLoader;
import com.autonavi.gxdtaojin.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import com.autonavi.gxdtaojin.base.ConfigDataManager;

/**
 * The gesture, click and LocationSource callbacks have empty bodies here. The callbacks with
 * behaviour are the SurfaceHolder ones, which drive the camera lifecycle, plus onLocationChanged
 * and onOrientationChanged, which feed the fields later copied into the result.
 */
public class CameraActivity extends CPBaseActivity implements GestureOverlayView.OnGestureListener, SurfaceHolder.Callback, View.OnClickListener, LocationSource, LocationNotifier.LocationListener, SensorHelper.OnOrientationListener {

	static final String TAG = CameraActivity.class.getSimpleName();
	/**
	 * Message code that savePhoto sends once the JPEG is on disk; FocusHandler reacts to it by
	 * showing the retake layout.
	 */
	private static final int MSG_PHOTO_SAVED = 1;
	private static final boolean DEBUG = false;

	/**
	 * Intent extra names. onCreate reads several from the launching intent, resolveStreetKey
	 * compares against them, and returnResult uses others to name the values it puts into the
	 * result intent.
	 */
	public static final String xDirectionKey = "xDirection";
	public static final String yDirectionKey = "yDirection";
	public static final String zDirectionKey = "zDirection";
	public static final String streetDoorKey = "streetDoor";
	public static final String currentPageKey = "currentpage";
	public static final String streetPhoneKey = "streetPhone";
	public static final String streetAddrKey = "streetAddr";
	public static final String phoneCurrentKey = "phoneCurrent";
	public static final String addressCurrentKey = "addressCurrent";
	public static final String shootedDistanceKey = "shootedDistance";
	public static final String mpoiLatKey = "mpoilat";
	public static final String mpoiLngKey = "mpoilng";
	public static final String isNeedLocationKey = "isNeedLocation";
	public static final String isNeedTracePointKey = "isNeedTracePoint";
	public static final String latImportKey = "latImport";
	public static final String lngImportKey = "lngImport";
	public static final String shootedTypeFlagKey = "mShootedTypeFlag";

	/**
	 * Freshness window for sensor data in isRecentSensorReading. For example, a reading taken 600
	 * ms before the shot counts as stale, and the shot directions are then recorded as -1.
	 */
	public static final long timeoutMillis = 500;

	public View contentView;
	public int postRotation;
	public int previewRotation;

	private OrientationEventListener orientationListener;
	/**
	 * The first three fields are overwritten on every sensor callback. shotXDirection,
	 * shotYDirection and zDirectionValue are the copies frozen by recordShotDirection at shutter
	 * time, and they are the ones put into the result.
	 */
	private int xDirectionValue, yDirectionValue, zDirectionRaw, shotXDirection, shotYDirection, zDirectionValue;
	private long lastSensorTime, lastShotTime;

	/**
	 * selectedStreetKey keeps its previous value when none of the three street extras matches in
	 * resolveStreetKey.
	 */
	private String streetDoorValue, streetPhoneValue, streetAddrValue, selectedStreetKey;
	private String addNewPoiDoorKey="addNewPoiDoor", addNewPoiPhoneKey="addNewPoiPhone", addNewPoiAddrKey="addNewPoiAddr";
	/**
	 * Set to true by onLocationChanged or refreshLocation once a fix is stored. ensureLocation and
	 * its delayed check read it to decide whether to save or keep waiting.
	 */
	boolean locationReady = false;
	private LocationInfo currentLocation = null;

	/**
	 * True only while ensureLocation is waiting for a fix. onLocationChanged clears it after
	 * copying the fix into savedLocation, and the delayed check in ensureLocation takes a cleared
	 * flag to mean the fix arrived.
	 */
	private boolean waitingForLocation = false;
	/**
	 * Location reported to the caller by returnResult. It stays null, and no location extras are
	 * sent, unless refreshLocation or a fix that arrives while waiting fills it.
	 */
	private LocationInfo savedLocation = null;
	/**
	 * Computed by updateTracePointFlag and sent back under isNeedTracePointKey.
	 */
	private boolean tracePointFlag = false;
	private AMapLocation lastAMapLocation = null;

	private Double poiLat, poiLng;
	/**
	 * Filled by isWithinDistance with the device position at the moment the distance check passes
	 * the coordinate tests, then sent back under latImportKey and lngImportKey.
	 */
	private Double importLat, importLng;
	LocationInfo poiLocation = null;
	/**
	 * Target coordinates from the launching intent. They default to 0, which isWithinDistance
	 * treats as having no target coordinates.
	 */
	Double myPoiLat, myPoiLng;
	/**
	 * Upper bound that isWithinDistance compares against the result of
	 * CPPhotoTransitActivity.calculateDistance.
	 */
	int shootedDistance;
	boolean needLocation;
	/**
	 * RotationHelper reports its angles through the listener in bindViews, which writes them into
	 * postRotation, sensorRotation and displayRotation.
	 */
	RotationHelper rotationHelper;
	String shootedTypeFlag;
	String nameSearch;

	private SensorHelper sensorHelper;
	private Context context;

	SurfaceView previewSurfaceView;
	SurfaceHolder surfaceHolder;
	Camera camera;

	Camera.Parameters cameraParams;
	ToneGenerator toneGenerator;
	/** 显示旋转的夹角，如：右横屏0度，竖屏90度，左横屏180度,竖屏270度 **/
	private int displayDegrees = 0;
	/** 重拍状态：0表示未重拍，1表示重拍 **/
	int retakeState = 0;
	boolean pictureTaken = false;
	/**
	 * Filled by readMaxZoom. It stays 0 if reading fails, in which case the seek bar only ever
	 * applies progress 0.
	 */
	int maxZoom;
	/**
	 * sensorRotation becomes the JPEG rotation in setZoom and is also recorded next to each saved
	 * photo through PathUtils.writeRotation.
	 */
	int displayRotation;
	int sensorRotation;
	/**
	 * Both flags are set by setupCameraParameters from the device's supported focus modes.
	 * supportsAutoFocus gates every automatic focus start: shutter, touch and resetFocusState.
	 */
	boolean supportsContinuousFocus = false;
	boolean supportsAutoFocus = false;
	long lastClickTime;
	/**
	 * Updated on every focus result. A new focus is started only when more than 1000 ms have
	 * passed since then.
	 */
	long lastFocusTime;
	/**
	 * A shutter press acts only in IDLE. AUTO_FOCUSING covers a pending focus request.
	 * TAKING_PICTURE lasts from the capture decision until resetFocusState runs.
	 */
	FocusState focusState = FocusState.IDLE;
	/**
	 * Tells AutoFocusListener why focus was started, so it can choose between capturing, returning
	 * to continuous focus, or retrying.
	 */
	CaptureStage captureStage = CaptureStage.FIRST_IN_FOCUS;
	/**
	 * True from capturePhoto until FocusHandler handles MSG_PHOTO_SAVED, savePhoto fails, or
	 * resetFocusState runs. While it is true, shutter presses are ignored.
	 */
	boolean isTakingPhoto = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = CameraActivity.this;
		// Window features must be requested before setContentView, so this comes before the layout
		// is inflated.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_camera);

		context = CameraActivity.this;

		// Registers for location callbacks into onLocationChanged. The matching removal is in
		// onDestroy.
		LocationNotifier.getInstance().addListener(this);

		streetDoorValue = getIntent().getStringExtra(CameraActivity.streetDoorKey);
		streetPhoneValue = getIntent().getStringExtra(CameraActivity.streetPhoneKey);
		streetAddrValue = getIntent().getStringExtra(CameraActivity.streetAddrKey);

		// A missing extra yields 0, and isWithinDistance then rejects the shot for lack of target
		// coordinates.
		myPoiLat = getIntent().getDoubleExtra("my_poilocation_lat",0);
		myPoiLng = getIntent().getDoubleExtra("my_poilocation_lng",0);

		needLocation = getIntent().getBooleanExtra(CameraActivity.isNeedLocationKey, false);
		shootedDistance = getIntent().getIntExtra(CameraActivity.shootedDistanceKey, 0);
		shootedTypeFlag = getIntent().getStringExtra(CameraActivity.shootedTypeFlagKey);

		nameSearch = getIntent().getStringExtra("namesearch");

		// bindViews must run first, because setupSurfaceHolder uses the previewSurfaceView that
		// bindViews looks up.
		bindViews();
		setupSurfaceHolder();
		initOrientationListener();

		// Only the instance is fetched here. onResume attaches this activity as listener and
		// starts it, and onDestroy stops it.
		sensorHelper = SensorHelper.getInstance(context);
	}
	@Override
	public void onResume() {
		super.onResume();

		// onPause releases the camera, so it is reopened on every resume. initCamera is a no-op if
		// surfaceCreated already opened it.
		if (camera == null) {
			initCamera();
		}

		if (null != orientationListener) {
			orientationListener.enable();
		}

		// Restores the buttons that match retakeState, so returning to the screen after a capture
		// keeps the retake controls.
		if (retakeState == 1) {
			captureButton.setVisibility(View.INVISIBLE);
			useSwitchCameraButton.setVisibility(View.VISIBLE);
			switchCameraButton.setBackgroundResource(R.drawable.camera_retake);
		} else if (retakeState == 0) {
			captureButton.setVisibility(View.VISIBLE);
			useSwitchCameraButton.setVisibility(View.INVISIBLE);
			switchCameraButton.setBackgroundResource(R.drawable.camera_cancle_btn);
		}

		// Sensor updates arrive in onOrientationChanged and timestamp lastSensorTime, which
		// recordShotDirection checks later.
		sensorHelper.setListener((SensorHelper.OnOrientationListener) this);
		sensorHelper.start();
	}

	private final void initOrientationListener() {
		orientationListener = new DeviceOrientationListener(this, this);
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void setupCameraParameters() {
		int pictureWidth = 0;
		cameraParams = camera.getParameters();
		cameraParams.setPictureFormat(ImageFormat.JPEG);
		cameraParams.setJpegQuality(100);

		List<String> fm = cameraParams.getSupportedFocusModes();
		if (null != fm && fm.size() > 0) {
			// Continuous-picture focus is only counted on API 14 and later. supportsAutoFocus is
			// checked independently of that.
			if (android.os.Build.VERSION.SDK_INT >= 14 && fm.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				supportsContinuousFocus = true;
			}
			if (fm.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				supportsAutoFocus = true;
			}
		}

		// 选取宽高均不超过1280的最大预览尺寸
		int height = 0;
		int previewWidth = 0;
		// Keeps the widest size whose width and height both stay at or under 1280. Because the
		// test uses >=, a later entry with equal width wins. For example, 1920x1080, 1280x720 and
		// 640x480 give 1280x720. If nothing qualifies, 0x0 is requested and any exception from
		// setPreviewSize is only printed.
		for (Camera.Size size : cameraParams.getSupportedPreviewSizes()) {
			if (size.width >= previewWidth && size.width < 1281 && size.height < 1281) {
				previewWidth = size.width;
				height = size.height;
			}
		}
		Logger.debug(TAG, "preview size: " + height + "x" + previewWidth);

		try {
			cameraParams.setPreviewSize(previewWidth, height);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 选取宽高均不超过1920的最大照片尺寸
		for (Camera.Size size : cameraParams.getSupportedPictureSizes()) {
			if (size.width >= pictureWidth && size.width < 1921 && size.height < 1921) {
				pictureWidth = size.width;
				height = size.height;
			}
		}
		Logger.debug(TAG, "set pic size: " + height + "x" + pictureWidth);
		try {
			cameraParams.setPictureSize(pictureWidth, height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Nothing above reaches the device until this call.
		applyParameters();
	}
	private void restartPreviewFlashOff() {
		// Starts from a fresh copy of the device parameters, forces flash off, applies them and
		// restarts the preview. surfaceChanged calls it.
		cameraParams = camera.getParameters();
		cameraParams.setPictureFormat(ImageFormat.JPEG);
		cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		applyParameters();
		camera.startPreview();
	}
	/**
	 * Camera.setParameters throws a RuntimeException when any value is rejected. That exception is
	 * printed and swallowed, so callers carry on with the device's previous settings.
	 */
	private void applyParameters(){
		try {
			camera.setParameters(cameraParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Passing false selects single-pass auto focus, which startAutoFocus uses before calling
	 * autoFocus. Passing true returns to continuous-picture focus after a successful touch focus.
	 */
	private void setFocusMode(boolean isUseConFocus) {
		cameraParams = camera.getParameters();
		if (null != cameraParams) {
			if (isUseConFocus) {
				cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			} else {
				cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			}
			applyParameters();
		}
	}

	/**
	 * Used after a failed focus that was not started by the shutter. The retry runs on
	 * focusHandler one second later.
	 */
	final void scheduleFocusRetry() {
		focusHandler.postDelayed(new Runnable() {
			public void run() {
				focusIfCameraPresent();
			}
		}, 1000);
	}
	/**
	 * The camera may have been released during the one-second delay, so it is checked before
	 * focusing again.
	 */
	final void focusIfCameraPresent() {
		if (camera != null) {
			startAutoFocus();
		}
	}
	/**
	 * With autofocus available and the last focus more than a second old, it focuses first and
	 * lets AutoFocusListener capture. Otherwise it captures at once. For example, a press 400 ms
	 * after the last focus result captures immediately.
	 */
	final void onShutterPressed() {
		focusView.setVisibility(View.GONE);
		captureStage = CaptureStage.CLICK_TAKE_PIC;
		if (isTakingPhoto) { // block click if taking photo now
			captureStage = CaptureStage.IDLE;
		} else {
			// A press while focusing does not start anything new. However, captureStage is already
			// CLICK_TAKE_PIC, so when the pending focus result arrives, the listener captures
			// anyway.
			if (focusState == FocusState.IDLE) { // once at a time
				if (supportsAutoFocus && System.currentTimeMillis() - lastFocusTime > 1000) {
					startAutoFocus();
				} else {
					focusState = FocusState.TAKING_PICTURE;
					capturePhoto();
				}
			}
		}
	}
	/**
	 * Any exception, such as one from a released camera, is printed and swallowed. The focus
	 * result is delivered to autoFocusCallback.
	 */
	private void startAutoFocus() {
		try {
			// A pending request is cancelled first, so only one focus request is outstanding at a
			// time.
			if (focusState == FocusState.AUTO_FOCUSING) {
				camera.cancelAutoFocus();
			}
			setFocusMode(false);
			focusState = FocusState.AUTO_FOCUSING;
			camera.autoFocus(autoFocusCallback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Zoom changes only when the device supports zoom.
	 */
	public void setZoom(int zoomLevel) {
		cameraParams = camera.getParameters();
		if (null != cameraParams && cameraParams.isZoomSupported()) {
			cameraParams.setZoom(zoomLevel);
		}
		// The JPEG rotation is refreshed on every call. Because of this, recordShotDirection and
		// surfaceChanged call setZoom with the current zoom just to push the latest
		// sensorRotation.
		cameraParams.setRotation(sensorRotation);
		applyParameters();
	}
	/**
	 * Any failure leaves maxZoom unchanged.
	 */
	public void readMaxZoom() {
		cameraParams = camera.getParameters();
		try {
			if(null != cameraParams) {
				maxZoom = cameraParams.getMaxZoom();
			}
		} catch (Exception e) {
		}
	}
	/**
	 * If the device lists no flash modes, it returns without applying anything.
	 */
	public void setFlashMode(boolean isOpen){
		cameraParams = camera.getParameters();
		if(cameraParams != null){
			if(cameraParams.getSupportedFlashModes() != null){
				if(isOpen){
					cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
				}else{
					cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				}
			}else{
				return;
			}
		}
		applyParameters();
	}

	ImageView settingsMenuView;// 相机设置
	TextView switchCameraButton;// "取消"按钮
	TextView captureButton;//拍照按钮
	TextView useSwitchCameraButton;//"重新拍摄"button
	private RelativeLayout cancelBtnLayout;
	private RelativeLayout useBtnLayout;
	RelativeLayout flushViewLayout;// 放弃/确定布局
	// 拍照成功后布局（包括图片预览布局和“切换相机”button）
	RelativeLayout usePicLayout;
	ImageView picPreview;// 图片预览
	private Button cancelButton;// 拍照成功后的"放弃"（左边的）
	private Button okButton;// 拍照成功后的"确定"（右边的）
	ImageView focusView;
	VerticalSeekBar zoomSeekBar;
	/**
	 * Looks up the views and installs all button, touch and seek-bar handlers. The zoom,
	 * touch-focus and capture handlers read fields that are only valid once a camera is open.
	 */
	private void bindViews() {
		cancelButton = (Button) findViewById(R.id.camera_cancle_btn);
		okButton = (Button) findViewById(R.id.camera_ok_btn);
		focusView = (ImageView) findViewById(R.id.camera_focus_view);
		switchCameraButton = (TextView) findViewById(R.id.id_switch_camera_btn);
		captureButton = (Button) findViewById(R.id.id_capture_btn);
		useSwitchCameraButton = (TextView) findViewById(R.id.use_switch_camera_btn);
		cancelBtnLayout = (RelativeLayout) findViewById(R.id.id_cancle_btn_layout);
		useBtnLayout = (RelativeLayout) findViewById(R.id.id_use_btn_layout);

		settingsMenuView = (ImageView) findViewById(R.id.ivSettingsMenu);
		flushViewLayout = (RelativeLayout) findViewById(R.id.id_flushView_layout);

		usePicLayout = (RelativeLayout) findViewById(R.id.usepic_layout);
		picPreview = (ImageView) usePicLayout.findViewById(R.id.camera_pic_activity);
		usePicLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rotateView(usePicLayout);
			}
		});
		// The listener is the only way RotationHelper's angles reach this activity's fields.
		rotationHelper = new RotationHelper(this, new RotationHelper.OnRotateListener() {
			public void setPostRotation(int degrees){
				postRotation = degrees;
			}
			public void setSensorRotation(int degrees) {
				sensorRotation = degrees;
			}
			public void setDisplayRotation(int degrees) {
				displayRotation = degrees;
			}
		});
		settingsMenuView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				rotateView(settingsMenuView);
			}
		});
		previewSurfaceView = (SurfaceView) findViewById(R.id.id_area_sv);
		// A tap counts only on ACTION_DOWN, while flushViewLayout is visible, and below the top 70
		// pixels. It focuses with stage TOUCH_SCREEN, so a successful focus switches back to
		// continuous mode. It returns false, so the event is not consumed.
		previewSurfaceView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				boolean isTapped = false;
				if(event.getAction() == MotionEvent.ACTION_DOWN
						&& flushViewLayout.getVisibility() == View.VISIBLE
						&& event.getY() > 70) {
					isTapped = true;
				}
				if(isTapped){
					captureStage = CaptureStage.TOUCH_SCREEN;
					if (supportsAutoFocus && System.currentTimeMillis() - lastFocusTime > 1000) {
						startAutoFocus();
					}
				}
				return false;
			}
		});
		SurfaceHolder holder = previewSurfaceView.getHolder();
		// Before API 11, a surface used for camera preview needs the push-buffers type.
		if (Build.VERSION.SDK_INT < 11) {
			holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		zoomSeekBar = (VerticalSeekBar) findViewById(R.id.zoom_seekbar_def);

		captureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CameraActivity.this.onShutterPressed();
			}
		});

		// The distance check runs first, and each failure already resets the UI. When location is
		// required, the save happens only if ensureLocation reports a fix; otherwise
		// ensureLocation's delayed check handles it.
		useBtnLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { // 点击使用按钮
				if(isWithinDistance(shootedDistance, myPoiLat, myPoiLng)){
					if (needLocation) {
						if (ensureLocation()) {
							savePhoto();
						}
					} else {
						savePhoto();
					}
				}
			}
		});

		// Reopens the camera if it was released, then returns to the preview and schedules a focus
		// 300 ms later.
		cancelBtnLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(camera != null){
					showCaptureState();
					captureStage = CaptureStage.CLICK_TAKE_PIC;
					resetFocusState(true);
				}else{
					initCamera();
					showCaptureState();
					captureStage = CaptureStage.CLICK_TAKE_PIC;
					resetFocusState(true);
				}
			}
		});

		// Progress values above maxZoom are ignored. For example, with maxZoom 30, progress 40
		// leaves the zoom unchanged.
		zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {
				if(progress <= maxZoom){
					setZoom(progress);
				}
			}
			public void onStartTrackingTouch(SeekBar seekBar) {}
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});
		// Deletes the file written for this shot before going back to the preview.
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击放弃
				if(photoFile != null){
					photoFile.delete();
				}
				showCaptureState();
				captureStage = CaptureStage.CLICK_TAKE_PIC;
				resetFocusState(true);
			}
		});
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {//点击确定
				returnResult(photoFile);
			}
		});
	}

	/**
	 * Freezes the orientation that goes into the result. For example, with the last sensor reading
	 * at 10,000 ms, a shot at 10,300 ms (300 ms old) copies the values, while a shot at 10,600 ms
	 * records -1 for all three.
	 */
	private void recordShotDirection() {
		setZoom(camera.getParameters().getZoom());
		lastShotTime = System.currentTimeMillis();
		if (isRecentSensorReading(lastShotTime)) {
			shotXDirection = xDirectionValue;
			shotYDirection = yDirectionValue;
			zDirectionValue = zDirectionRaw;
		} else {
			shotXDirection = -1;
			shotYDirection = -1;
			zDirectionValue = -1;
		}
	}

	/**
	 * Only a JPEG callback is passed, so the raw and postview stages are skipped.
	 */
	public void capturePhoto() {
		isTakingPhoto = true;
		//点击拍照 时间点
		recordShotDirection();
		camera.takePicture(null, null, pictureCallback);
	}
	/**
	 * 重拍状态
	 */
	public void showRetakeState(){
		captureButton.setVisibility(View.INVISIBLE);
		useSwitchCameraButton.setVisibility(View.VISIBLE);
		switchCameraButton.setBackgroundResource(R.drawable.camera_retake);
		// onResume reads retakeState to restore this layout.
		retakeState = 1;
		flushViewLayout.setVisibility(View.GONE);
		settingsMenuView.setVisibility(View.GONE);
		zoomSeekBar.setVisibility(View.GONE);
		if(previewSurfaceView != null){
			// A disabled view does not deliver touches to its OnTouchListener, so tap-to-focus
			// stops while the taken photo is being reviewed.
			previewSurfaceView.setEnabled(false);
		}
	}
	/**
	 * Returns the screen to live capture mode.
	 */
	public void showCaptureState(){
		if (camera != null) {
			// takePicture stops the preview, so it has to be restarted before the next shot.
			camera.startPreview();
		}
		if(previewSurfaceView != null){
			previewSurfaceView.setEnabled(true);
		}
		zoomSeekBar.setVisibility(View.VISIBLE);
		captureButton.setVisibility(View.VISIBLE);
		useSwitchCameraButton.setVisibility(View.INVISIBLE);
		switchCameraButton.setBackgroundResource(R.drawable.camera_cancle_btn);
	}


	/**
	 * There are three outcomes. With no last fix, or without both target coordinates being
	 * non-zero, it shows a message, returns to the preview and reports false. Otherwise it
	 * compares the calculated distance with the limit. For example, with a limit of 50 and a
	 * computed distance of 80, the check fails.
	 */
	public boolean isWithinDistance(int distance, Double stdLat, Double stdLng){
		boolean isWithin = true;
		poiLocation = LocationService.getInstance().getLastLocation();
		if (poiLocation == null) {
			showToast("\u672a\u53d6\u5230\u5b9a\u4f4d\uff0c\u8bf7\u91cd\u8bd5");
			showCaptureState();
			isWithin = false;
		} else if (stdLat.doubleValue() != 0.0
				&& stdLng.doubleValue() != 0.0) {
			// The current position is recorded even if the distance test below fails.
			importLat = poiLocation.lat;
			importLng = poiLocation.lng;
			LatLng stdPoint = new LatLng(stdLat.doubleValue(), stdLng.doubleValue());
			LatLng currPoint = new LatLng(poiLocation.lat, poiLocation.lng);
			if(CPPhotoTransitActivity.calculateDistance(stdPoint, currPoint) > distance){
				showMessage("\u8ddd\u79bb\u95e8\u8138\u592a\u8fdc\u5566~");
				showCaptureState();
				isWithin = false;
			}
		} else {
			showToast("\u672a\u53d6\u5230POI\u95e8\u8138\u5750\u6807");
			showCaptureState();
			isWithin = false;
		}
		return isWithin;
	}
	/**
	 * The comparison is strict, so a reading exactly 500 ms old counts as stale. If no reading has
	 * ever arrived, lastSensorTime is 0 and the result is false.
	 */
	public boolean isRecentSensorReading(long shotTime) {
		long deltaSensor = shotTime - lastSensorTime;
		if (deltaSensor < timeoutMillis) {
			return true;
		} else {
			return false;
		}
	}
	/** 到底哪个门脸被选中 */
	public String resolveStreetKey() {
		// Checks door, then phone, then address; the first match wins. A match means the extra
		// equals the key string itself.
		if (null != streetDoorValue
				&& streetDoorValue.equals(CameraActivity.streetDoorKey)) {
			selectedStreetKey = addNewPoiDoorKey;
		} else if (null != streetPhoneValue
				&& streetPhoneValue.equals(CameraActivity.streetPhoneKey)) {
			selectedStreetKey = addNewPoiPhoneKey;
		} else if (null != streetAddrValue
				&& streetAddrValue.equals(CameraActivity.streetAddrKey)) {
			selectedStreetKey = addNewPoiAddrKey;
		}
		return selectedStreetKey;
	}
	/**
	 * 更新跟随点路线的标记
	 */
	public void updateTracePointFlag() {
		// The flag changes only when a current fix exists and the configured accuracy threshold is
		// non-zero. It becomes false when all three shot directions are -1 or the accuracy exceeds
		// the threshold. For example, with a threshold of 30, accuracy 25 and fresh sensor data,
		// it becomes true.
		if (null != currentLocation && 0 != ConfigDataManager.mLocationAcr) {
			if ((shotXDirection == -1 && shotYDirection == -1 && zDirectionValue == -1) || currentLocation.accuracy > ConfigDataManager.mLocationAcr) {
				tracePointFlag = false;
			} else {
				tracePointFlag = true;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// An unsaved photo is deleted, and the key still goes to super so default back handling
		// runs.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(photoFile != null){
				photoFile.delete();
			}
		}
		else if(keyCode == KeyEvent.KEYCODE_CAMERA){
			// The camera key works only while the photo review layout is hidden. Repeated presses
			// are filtered by onShutterPressed's state checks.
			if(event.getAction() == KeyEvent.ACTION_DOWN && usePicLayout.getVisibility() != View.VISIBLE){
				onShutterPressed();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onGesture(GestureOverlayView gestureOverlayView, MotionEvent motionEvent) {}

	@Override
	public void onGestureCancelled(GestureOverlayView gestureOverlayView, MotionEvent motionEvent) {}

	@Override
	public void onGestureEnded(GestureOverlayView gestureOverlayView, MotionEvent motionEvent) {}

	@Override
	public void onGestureStarted(GestureOverlayView gestureOverlayView, MotionEvent motionEvent) { }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case Constants.REQUEST_CAPTURE:
				// Only this result code from a REQUEST_CAPTURE launch returns the current photo.
				if (resultCode == 22) {
					returnResult(photoFile);
				}
				break;
			default:
				break;
		}
	}
	/**
	 * Builds the result intent and finishes. The file URI is added only when a file exists, and
	 * location extras only when savedLocation is set.
	 */
	private void returnResult(File photoFile) {
		Intent intent = new Intent();
		if (photoFile != null) {
			intent.setData(Uri.fromFile(photoFile));
		}
		intent.putExtra(CameraActivity.isNeedTracePointKey, tracePointFlag);

		// A saved fix of exactly (0,0) is replaced with LocationService's last location.
		if (null != savedLocation) { // 定位坐标不为null
			if(savedLocation.lat == 0 && savedLocation.lng == 0){ // 定位坐标为（0，0）
				poiLocation = LocationService.getInstance().getLastLocation();
				intent.putExtra("my_poilocation_lat", poiLocation.lat);//save phone location
				intent.putExtra("my_poilocation_lng", poiLocation.lng);
				intent.putExtra("my_poilocation_acr", poiLocation.accuracy);
			} else {
				intent.putExtra("my_poilocation_lat", savedLocation.lat);//save phone location
				intent.putExtra("my_poilocation_lng", savedLocation.lng);
				intent.putExtra("my_poilocation_acr", savedLocation.accuracy);
			}
		}
		intent.putExtra(CameraActivity.latImportKey, importLat);
		intent.putExtra(CameraActivity.lngImportKey, importLng);
		intent.putExtra(CameraActivity.xDirectionKey, shotXDirection);
		intent.putExtra(CameraActivity.yDirectionKey, shotYDirection);
		intent.putExtra(CameraActivity.zDirectionKey, zDirectionValue);

		// The result is always RESULT_OK here. Cancelling leaves the screen through the back key
		// instead.
		CameraActivity.this.setResult(Activity.RESULT_OK, intent);

		CameraActivity.this.finish();

	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onRestoreInstanceState(Bundle outState) {
		super.onRestoreInstanceState(outState);
	}
	Handler focusHandler = new FocusHandler(this);
	private Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);
	private Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
		@Override
		public void onShutter() {
		}
	};
	/**
	 * Runs on the thread that created the activity, so UI updates sent from the picture callback
	 * are applied in order on that thread. It also runs the runnables posted through focusHandler.
	 */
	public static final class FocusHandler extends Handler {
		CameraActivity cameraActivity;
		FocusHandler(CameraActivity cameraActivity) {
			this.cameraActivity = cameraActivity;
		}
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case MSG_PHOTO_SAVED:
					cameraActivity.showRetakeState();
					cameraActivity.isTakingPhoto = false;
					break;
				default:
				{}
			}
		}
	}
	/**
	 * Outcomes by case. On success: CLICK_TAKE_PIC captures, TOUCH_SCREEN returns to continuous
	 * focus, and any other stage just goes idle. On failure: CLICK_TAKE_PIC still captures, and
	 * any other stage goes idle and retries in one second.
	 */
	public static final class AutoFocusListener implements Camera.AutoFocusCallback {
		CameraActivity cameraActivity;
		public AutoFocusListener(CameraActivity cameraActivity) {
			this.cameraActivity = cameraActivity;
		}
		@Override
		public void onAutoFocus(boolean success, Camera focusCamera){
			cameraActivity.lastFocusTime = System.currentTimeMillis();
			// lastFocusTime is stamped before branching, so failed attempts also start the
			// one-second wait before the next shutter or touch focus.
			if (success) {
				if (cameraActivity.captureStage == CaptureStage.CLICK_TAKE_PIC) {
					cameraActivity.focusState = FocusState.TAKING_PICTURE;
					cameraActivity.capturePhoto();
				} else if(cameraActivity.captureStage == CaptureStage.TOUCH_SCREEN) {
					cameraActivity.focusState = FocusState.IDLE;
					cameraActivity.setFocusMode(true);
				} else {
					cameraActivity.focusState = FocusState.IDLE;
				}
			} else {
				// A shutter press never gets stuck on a failed focus. Other stages keep retrying
				// every second until a focus succeeds or the stage changes to CLICK_TAKE_PIC.
				if (cameraActivity.captureStage == CaptureStage.CLICK_TAKE_PIC) {
					cameraActivity.focusState = FocusState.TAKING_PICTURE;
					cameraActivity.capturePhoto();
				} else {
					cameraActivity.focusState = FocusState.IDLE;
					cameraActivity.scheduleFocusRetry();
				}
			}
		}
	}

	Camera.PictureCallback pictureCallback = new PictureTakenListener(this);
	/**
	 * Keeps the JPEG bytes on the activity before saving, because savePhoto reads them from the
	 * jpegData field.
	 */
	public static final class PictureTakenListener implements Camera.PictureCallback {
		CameraActivity cameraActivity;
		PictureTakenListener(CameraActivity cameraActivity) {
			this.cameraActivity = cameraActivity;
		}
		@Override
		public void onPictureTaken(byte[] jpegData, Camera camera) {
			cameraActivity.jpegData = jpegData;//记录下来
			cameraActivity.savePhoto();
		}
	}

	/**
	 * Creates the target file, records the rotation for it, and writes jpegData. Success goes to
	 * FocusHandler, while failures return to the preview and clear isTakingPhoto.
	 */
	final void savePhoto() {
		photoFile = createMediaFile(MEDIA_TYPE_IMAGE);
		// The sensor rotation is stored against the file path through PathUtils, separately from
		// the JPEG bytes.
		if (photoFile != null) {
			PathUtils.writeRotation(photoFile.toString(), sensorRotation);
		}
		// Without a file there is nothing to write, so it reports the problem and returns to the
		// preview.
		if (photoFile == null) {
			Logger.debug(TAG, "Error creating media file, check storage permissions: ");
			showMessage("\u8bf7\u68c0\u67e5\u60a8\u7684SD\u5361");
			if (camera != null) {
				showCaptureState();
				isTakingPhoto = false;
			}
			return;
		}
		try {
			FileOutputStream fos = new FileOutputStream(photoFile);
			// With no captured bytes the user is told, the empty file is removed and the preview
			// restarts without showing the retake layout.
			if (fos != null && jpegData != null) {
				try {
					fos.write(jpegData);
				} finally {
					fos.close();
				}
			} else {
				fos.close();
				photoFile.delete();
				showMessage("\u62cd\u7167\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
				showCaptureState();
				resetFocusState(true);
				return;
			}
			// The switch to the retake layout is delivered through the handler, so it runs after
			// this callback returns.
			Message doneMessage = focusHandler.obtainMessage(MSG_PHOTO_SAVED);
			focusHandler.sendMessage(doneMessage);
			return;
		} catch (Exception e) {
			Logger.debug(TAG, "Error accessing file: " + e.getMessage());
		}
		// An exception while writing lands here. The focus indicator is shown again and the screen
		// goes back to capture mode.
		focusHandler.post(new Runnable() {
			public void run() {
				focusView.setVisibility(View.VISIBLE);
			}
		});
		if (camera != null) {
			showCaptureState();
		}
		isTakingPhoto = false;
	}

	// 文件保存路径
	private static File createMediaFile(int type) {
		// Names the file after the current time in milliseconds, for example photoDir +
		// "/1234567890.jpg", and also stores the path in photoPath. It returns null when the
		// directory path's second character is 'G' or the type is not MEDIA_TYPE_IMAGE.
		File mediaFile = null;
		String path = StorageConfig.getInstance().getPhotoDir();
		File dir = new File(path);
		if (!path.startsWith("G", 1) && type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(dir.getPath() + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg");
			photoPath = mediaFile.toString();
		}
		return mediaFile;
	}
	/** Check if this device has a camera */
	private boolean hasCamera(Context context) {
		// Checks whether the device reports a camera at all.
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
	} // end of hasCamera(Context)

	private void setupSurfaceHolder(){
		surfaceHolder = previewSurfaceView.getHolder();
		// Fixes the surface buffer size regardless of the view's layout size.
		surfaceHolder.setFixedSize(176, 144);
		surfaceHolder.setKeepScreenOn(true);
		// Registers the SurfaceHolder callbacks, so surfaceCreated, surfaceChanged and
		// surfaceDestroyed drive opening, previewing and releasing the camera.
		surfaceHolder.addCallback(this);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/** A safe way to get an instance of the Camera object. */
	private void initCamera() {
		// Opens a camera only if the device has one and none is held. A failed open shows a
		// message and finishes the screen.
		if (hasCamera(this) && camera == null) {
			camera = openCameraDevice();
			if (null != camera) {
				setupCameraParameters();
			} else {
				showToast("\u76f8\u673a\u6545\u969c\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
				releaseCamera();
				finish();
			}
			// startPreviewWithHolder ignores a null camera, so reaching this after a failed open
			// is harmless.
			if (surfaceHolder != null) {
				startPreviewWithHolder(camera, surfaceHolder);
			}
		}

	}

	static String photoPath;
	@SuppressLint("NewApi")
	private Camera openCameraDevice() {
		// Returns null when opening fails, for example because the camera is busy. initCamera
		// handles that case.
		Camera camera = null;
		try {
			int cameraId = CameraIdResolver.getCameraId();
			// The id from CameraIdResolver is used only when Camera.open(int) is available. Older
			// systems get the default camera.
			if (Build.VERSION.SDK_INT > 9) {
				camera = Camera.open(cameraId);
			} else {
				camera = Camera.open();
			}
		} catch (Exception e) {
			// Camera is not available (in use or does not exist)
			Logger.debug(TAG, "Camera is not available (in use or does not exist)");
		}
		return camera;
	}

	@Override
	public void onPause() {
		// The camera is released on every pause so other apps can use it. The orientation listener
		// is switched off with it.
		super.onPause();

		releaseCamera();
		if (null != orientationListener) {
			orientationListener.disable();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The location listener and sensor helper registered at start-up are detached here.
		releaseCamera();
		LocationNotifier.getInstance().removeListener(this);
		SensorHelper.getInstance(context).stop();
		ImageLoader.getInstance().clear(-1000);
	}

	/**
	 * 释放相机资源，将相机对象设为null并将其设置为可用状态
	 */
	private void releaseCamera() {
		// The preview callback is cleared before stopping and releasing. Setting camera to null
		// then makes initCamera reopen it later.
		if (null != camera) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release(); // release the camera for other applications
			camera = null;
		}
	}
	/**
	 * Returns both state machines to their starting values. If autofocus is supported and the
	 * photo layout is hidden, it schedules an initial focus after 300 ms, or after 700 ms when
	 * postHandler is false, as on first surface creation.
	 */
	private void resetFocusState(boolean postHandler) {

		captureStage = CaptureStage.FIRST_IN_FOCUS;
		focusState = FocusState.IDLE;
		isTakingPhoto = false;
		// The stage is FIRST_IN_FOCUS, so a successful result of this focus just returns to idle.
		int time = 700;
		if (postHandler) {
			time = 300;
		}
		if (supportsAutoFocus && usePicLayout.getVisibility() != View.VISIBLE) {
			CPApplication.mHandler.postDelayed(new Runnable(){
				public void run() {
					startAutoFocus();
				}
			}, time);
		}
	}
	/**
	 * Opens the camera if needed and starts the preview. Zoom is posted so it runs after preview
	 * start, and the first focus follows 700 ms later.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		initCamera();
		startPreviewWithHolder(camera, surfaceHolder);
		focusHandler.post(new Runnable() {
			public void run() {
				readMaxZoom();
				setZoom(0);
			}
		});
		resetFocusState(false);
	}
	/**
	 * If there is no surface yet, nothing is restarted.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		if(surfaceHolder.getSurface() == null){
			return;
		}
		// Re-applies zoom and rotation and restarts with flash off. Exceptions, such as one from a
		// missing camera, are ignored, and the preview is started again below.
		try {
			Logger.debug("camera_dev","SurfaceChanged===>");
			setZoom(camera.getParameters().getZoom());
			restartPreviewFlashOff();
		} catch (Exception e) {
		}
		startPreviewWithHolder(camera, surfaceHolder);
	}
	/** release camera when surface destroyed */
	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		releaseCamera();
		// previewSurfaceView is null from here on, which is why showRetakeState and
		// showCaptureState check it.
		previewSurfaceView = null;
	}

	/**
	 * The only type createMediaFile accepts.
	 */
	private static final int MEDIA_TYPE_IMAGE = 1;

	/**
	 * photoFile is the latest file created by savePhoto; the back key and the discard button
	 * delete it.
	 */
	File photoFile;
	/**
	 * Bytes from the last takePicture callback.
	 */
	byte[] jpegData;

	/**
	 * Binds the preview to the surface, rotates it to match the display, and starts it. If
	 * setPreviewDisplay throws an IOException, the preview is not started.
	 */
	private void startPreviewWithHolder(Camera camera, SurfaceHolder surfaceHolder) {
		try {
			if (camera != null && surfaceHolder != null) {
				camera.setPreviewDisplay(surfaceHolder);
				// computeDisplayRotation also stores the angle in displayDegrees.
				int degrees = computeDisplayRotation(CameraActivity.this);
				if (Build.VERSION.SDK_INT > 10) {
					camera.setDisplayOrientation(degrees);
				} else {
					setDisplayOrientationCompat(camera, degrees);
				}
				camera.startPreview();
			}
		} catch (IOException e) {
			Logger.debug(TAG, "Error starting camera preview: " + e.getMessage());
		}
	}
	// 通过反射调用setDisplayOrientation，兼容低版本系统
	protected void setDisplayOrientationCompat(Camera camera, int result) {
		// Looks up setDisplayOrientation(int) by reflection. If the method is missing or the call
		// fails, the preview keeps its default orientation.
		try {
			Class[] paramClasses = new Class[1];
			paramClasses[0] = Integer.TYPE;
			Method setDisplayOrientationMethod;
			setDisplayOrientationMethod = camera.getClass()
					.getMethod("setDisplayOrientation", paramClasses);

			if (setDisplayOrientationMethod != null) {
				setDisplayOrientationMethod.invoke(camera, result);
			}
		} catch (Exception e) {
			// pass
		}
	}
	/**
	 * Landscape gets 0 degrees and any other orientation gets 90.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Checks the orientation of the screen
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if ((camera != null)) {
				camera.setDisplayOrientation(0);
			}

		} else if (camera != null) {
			camera.setDisplayOrientation(90);
		}
	}
	/**
	 * 计算屏幕旋转 的角度
	 */
	public int computeDisplayRotation(Activity activity) {
		// Maps the display rotation to a preview angle. For example, ROTATION_0 gives 90 and
		// ROTATION_90 gives 0. An unexpected value keeps the previous displayDegrees.
		Display display = activity.getWindowManager().getDefaultDisplay();
		int rotation = display.getRotation();
		switch (rotation) {
			case Surface.ROTATION_0:
				displayDegrees = 90;
				break;
			case Surface.ROTATION_90:
				displayDegrees = 0;
				break;
			case Surface.ROTATION_180:
				displayDegrees = 270;
				break;
			case Surface.ROTATION_270:
				displayDegrees = 180;
				break;
			default:
				break;
		}

		return displayDegrees;
	}
	@Override
	public void onClick(View v) {
	}
	@Override
	public void activate(OnLocationChangedListener onLocationChangedListener) {
	}
	@Override
	public void deactivate() {
	}
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// Only fixes with error code 0 are stored.
		if (amapLocation.getErrorCode() == 0) {
			lastAMapLocation = amapLocation;
			float acr = amapLocation.getAccuracy();
			String provider = amapLocation.getProvider();
			if (currentLocation == null) {
				currentLocation = new LocationInfo();
			}
			locationReady = true;
			currentLocation.accuracy = acr;
			currentLocation.provider = provider;
			currentLocation.lat = amapLocation.getLatitude();
			currentLocation.lng = amapLocation.getLongitude();
			currentLocation.time = System.currentTimeMillis();
			// While ensureLocation is waiting, the fix is copied into savedLocation and the
			// progress dialog closes. The pending check in ensureLocation then sees the flag
			// cleared and saves.
			if (waitingForLocation && locationReady) {
				locationReady = true;
				waitingForLocation = false;
				if (null == savedLocation) {
					savedLocation = new LocationInfo();
				}
				savedLocation.accuracy = currentLocation.accuracy;
				savedLocation.lat = currentLocation.lat;
				savedLocation.lng = currentLocation.lng;
				savedLocation.time = currentLocation.time;
				savedLocation.provider = currentLocation.provider;
				dismissProgressDialog();
			}
		}
	}

	@Override
	public void onLocationIdle() {
	}
	/**
	 * Each call stamps lastSensorTime, which isRecentSensorReading measures against.
	 */
	@Override
	public void onOrientationChanged(int x, int y, int z) {
		xDirectionValue = x;
		yDirectionValue = y;
		zDirectionRaw = z;
		lastSensorTime = System.currentTimeMillis();
	}

	/**
	 * Copies LocationService's last fix into both currentLocation and savedLocation, but only when
	 * isLocationValid accepts its time.
	 */
	public void refreshLocation() {
		Logger.debug(TAG, "get new location....");
		LocationInfo newLocation = LocationService.getInstance().getLastLocation();
		if (newLocation != null) {
			// A fix that fails this check is only logged, and locationReady keeps its earlier
			// value.
			if(isLocationValid(newLocation.time)){
				locationReady = true;
				if (null == savedLocation) {
					savedLocation = new LocationInfo();
				}
				if (null == currentLocation) {
					currentLocation = new LocationInfo();
				}
				currentLocation.accuracy = newLocation.accuracy;
				currentLocation.provider = newLocation.provider;
				currentLocation.lat = newLocation.lat;
				currentLocation.lng = newLocation.lng;
				currentLocation.time = newLocation.time;

				savedLocation.accuracy = newLocation.accuracy;
				savedLocation.provider = newLocation.provider;
				savedLocation.lat = newLocation.lat;
				savedLocation.lng = newLocation.lng;
				savedLocation.time = newLocation.time;
			}else{
				Logger.debug(TAG, "\u7b49\u5f85\u5b9a\u4f4d\u8fd4\u56de\u7ed3\u679c....");
			}
		}
	}

	/**
	 * Returns true when a fix is already available. Otherwise it returns false and defers the
	 * decision to a check that runs one second later.
	 */
	public boolean ensureLocation() {
		boolean isEnsure = true;
		showProgressDialog(context.getResources().getString(R.string.cpphotographactivity_location));
		refreshLocation();
		// With no fix yet, the save is deferred to the delayed check, which runs after
		// onLocationChanged has had time to deliver one.
		if (!locationReady) {
			waitingForLocation = true;
			showProgressDialog(context.getResources().getString(R.string.cpphotographactivity_location));
			CPApplication.mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// A cleared waiting flag means onLocationChanged delivered a fix, so the photo
					// is saved now.
					if (!waitingForLocation) {
						CPApplication.mHandler.removeCallbacks(null);
						savePhoto();
					} else if (!locationReady) {
						// Still no fix after one second: it shows a message, hides the progress
						// view, and finishes the screen without saving.
						waitingForLocation = false;
						CPApplication.mHandler.removeCallbacks(null);
						showMessage("未获取到手机定位信息，无法进行拍照");
						if( findViewById(R.id.m_waitingProgress) != null){
							findViewById(R.id.m_waitingProgress).setVisibility(View.GONE);
						}
						if(usePicLayout != null){
							usePicLayout.setVisibility(View.VISIBLE);
						}
						finish();
					}
				}
			}, 1 * 1000);
			isEnsure = false;
		} else {
			dismissProgressDialog();
		}
		return isEnsure;
	}

	public void rotateView(View view) {
		// Rotates the view half a turn around its centre over 500 ms. fillAfter is not set, so the
		// view ends in its original orientation.
		RotateAnimation animation = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		animation.setDuration(500L);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation anim) {
			}
			@Override
			public void onAnimationEnd(Animation anim) {
			}
			@Override
			public void onAnimationRepeat(Animation anim) {
			}
		});
		view.startAnimation(animation);
	}

	public void scaleView(View view) {
		ScaleAnimation animation = new ScaleAnimation(1.9F, 1.4F, 1.9F, 1.4F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		animation.setDuration(500L);
		view.startAnimation(animation);
	}

	/**
	 * IDLE is set when the shutter is pressed during a capture, FIRST_IN_FOCUS by resetFocusState,
	 * TOUCH_SCREEN by a preview tap, and CLICK_TAKE_PIC by the shutter and the reset buttons.
	 */
	enum CaptureStage {
		IDLE,
		FIRST_IN_FOCUS,
		TOUCH_SCREEN,
		CLICK_TAKE_PIC
	}

	/**
	 * State of the focus and capture sequence. onShutterPressed acts only in IDLE.
	 */
	enum FocusState {
		IDLE,
		AUTO_FOCUSING,
		TAKING_PICTURE
	}

	/**
	 * REQUEST_CAPTURE is the request code that onActivityResult checks before returning the photo.
	 */
	public interface Constants {
		int REQUEST_CAPTURE = 20;
	}
}
