/*
 * Runs a burst-capture camera screen on top of BaseCameraActivity: the base calls the add*View
 * hooks to inflate the preview, control and settings layouts, and onCreate then finds the buttons
 * inside them and wires clicks, gestures, the zoom seek bar, location and orientation listeners. A
 * burst starts only after Wi-Fi, a nonzero sensor orientation, a cached location and the accuracy
 * limit all pass. Each frame the base delivers through available() is shown as a downsampled,
 * rotated thumbnail and handed to an IPoiDataInfoSaver picked by the from-tag, which writes the
 * file and a database row. Zoom lives in zoomLevel, clamped to 0..maxZoom and mirrored on the
 * 0..100 seek bar. A manual-mode flag sends the user to a road or reward camera, and the result of
 * that activity decides whether this screen stays open.
 */
package com.autonavi.gxdtaojin.toolbox.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import com.alsavio.basic.views.VerticalSeekBar;

import com.amap.api.location.AMapLocation;
import com.autonavi.gdorientationlib.calculator.MidOrientationCalculator;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.view.SmallMapLayout;
import com.autonavi.gxdtaojin.function.map.areareward.CPOrientationAdjustDialog;
import com.autonavi.gxdtaojin.picturemanager.CallBackErrorNm;
import com.autonavi.gxdtaojin.picturemanager.CameraPictureManagerCallBack;
import com.autonavi.gxdtaojin.picturemanager.PictureManager;
import com.autonavi.gxdtaojin.data.PersonLocation;
import com.autonavi.gxdtaojin.toolbox.camera.guide.CameraGuideDelegate;
import com.autonavi.gxdtaojin.toolbox.camera.saver.IPoiDataInfoSaver;
import com.autonavi.gxdtaojin.toolbox.camera.saver.ImageAndCount;
import com.autonavi.gxdtaojin.toolbox.camera.saver.PoiDataInfoSaverFactory;
import com.autonavi.gxdtaojin.toolbox.camera.utils.CameraModeState;
import com.autonavi.gxdtaojin.toolbox.location.LocationHelper;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.manager.BitmapManager;
import com.autonavi.gxdtaojin.toolbox.utils.CaptureStatsReporter;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.cyrivik.procamrealib.camera.activity.BaseCameraActivity;
import com.cyrivik.procamrealib.model.PictureInfo;
import com.umeng.analytics.MobclickAgent;

import unnamed.Logger;
import unnamed.IdGenerator;
import unnamed.LocationCache;
import unnamed.LocationInfo;
import unnamed.OrientationHelper;
import unnamed.ShutterUtils;
import unnamed.ToastUtils;

public class GxdProBurstCameraActivity extends BaseCameraActivity
        implements View.OnClickListener, LocationHelper.LocationListener, CameraPictureManagerCallBack, SeekBar.OnSeekBarChangeListener, OrientationHelper.OrientationListener {

    /**
     * Intent extra keys; onCreate reads the task id, from-tag and accuracy limit with these keys,
     * and startRoadOrRewardCamera adds EXTRA_FROM_PROCAM to the forwarded intent.
     */
    public static final String EXTRA_TASK_ID = "taskId";
    public static final String EXTRA_FROM_TAG = "from_tag";
    public static final String STREET_GATE_TAG = "street_gate";
    public static final String EXTRA_FROM_PROCAM = "extra_from_procam";

    public static final String EXTRA_STREET_GATE_FLAG = "extra_street_gate_flag";
    public static final String EXTRA_CLOSE_GATE_FLAG = "extra_close_gate_flag";
    public static final String EXTRA_SHOOTED_ACCURACY = "shootedAccuracy";

    public String taskId;

    /**
     * Copy of the cached location taken by requestLocation. It stays null until the first request
     * that finds a usable fix, and it is what saveIntoDB receives for each frame.
     */
    public LocationInfo location = null;
    private LocationInfo lastLocation = null;

    /**
     * Set again on every requestLocation. It is false when the cache has no fix or when the fix
     * has a zero latitude or longitude.
     */
    private boolean hasLocation = false;

    private CameraGuideDelegate guideController;
    private IPoiDataInfoSaver photoSaver;

    private View previewView;
    private View controlView;
    private View settingsView;

    private View quitButton;
    private View burstButton;
    private View stopBurstButton;
    private View zoomInButton;
    private View zoomOutButton;
    private ImageView snapshotView;
    private TextView picNumView;
    private View autoManualButton;
    private View settingsButton;

    private VerticalSeekBar zoomSeekBar;

    private OrientationEventListener orientationListener;

    private CameraSettings settingsMenu;
    private CameraSettingsControllerListener burstController;

    /**
     * Zoom level last sent to the controller. Every setter clamps it to 0..maxZoom before calling
     * setZoom.
     */
    private int zoomLevel = 0;
    /**
     * Stays -1 until cameraOpened sets it to half of the controller's maximum zoom. setZoomLevel
     * reads the maximum again on each call.
     */
    private int maxZoom = -1;

    private GestureDetector gestureDetector = null;
    private ScaleGestureDetector scaleDetector = null;

    /**
     * True from a successful startSnapshot until the burst is cancelled. While it is true, taps do
     * not move the focus area.
     */
    private boolean burstRunning = false;

    /**
     * Device rotation snapped to 0, 90, 180 or 270 by orientationListener. It is latched into
     * picOrientation for each frame.
     */
    private int screenRotation;
    /**
     * Zero means no reading yet. onOrientationChanged stores a real reading of 0 as 1, so a zero
     * here always means the sensor has not reported.
     */
    private int sensorOrientation;
    /**
     * Sensor orientation latched by checkReadyToCapture when a capture starts. Every frame of that
     * burst is saved with this same value.
     */
    private int captureOrientation;
    /**
     * Largest location accuracy value that still allows capture. It defaults to 100 when the
     * intent does not supply it.
     */
    private int shootedAccuracy;
    private int picOrientation;
    private String fromTag;
    private boolean resumed;
    private CaptureStatsReporter statsReporter = new CaptureStatsReporter();
    private int picNum;
    /**
     * Milliseconds from the monotonic nanoTime clock. available() subtracts it to get the gap
     * between frames, so the first frame measures from activity creation.
     */
    private long lastShotTime = System.nanoTime() / 1000000;
    private SmallMapLayout smallMapLayout;
    private CPOrientationAdjustDialog areaRewardController;
    private static final String LOG_TAG = "GxdBurstCameraActivity";

    /**
     * Decodes in two passes: a bounds-only pass gives the JPEG size, calculateInSampleSize scales
     * it against snapshotView, and the second pass decodes the smaller bitmap. The bitmap is then
     * rotated if needed. The result is null when decoding fails.
     */
    private Bitmap decodeScaledBitmap(byte[] data, int deltaDegree) {
        Bitmap rotatedBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decoder fills only outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int inSampleSize = calculateInSampleSize(options,
                snapshotView.getWidth(), snapshotView.getHeight());
        Logger.info(LOG_TAG, "image inSampleSize:" + inSampleSize);
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        rotatedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length,
                options);

        // A zero angle skips the copy. Otherwise the rotated copy replaces the decoded bitmap,
        // which is recycled to free its pixels at once.
        if (deltaDegree != 0 && rotatedBitmap != null) {
            Matrix m = new Matrix();
            m.setRotate(deltaDegree);
            Bitmap bitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0,
                    rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), m,
                    true);
            rotatedBitmap.recycle();
            rotatedBitmap = bitmap;
        }

        return rotatedBitmap;
    }

    /**
     * Runs on the UI thread. picNum is taken from the saver's stored count instead of being
     * incremented, so the badge matches the saved total after returning from the other camera.
     */
    private void showPicture(final Bitmap bitmap, ImageAndCount picture) {
        snapshotView.setVisibility(View.VISIBLE);
        snapshotView.setImageBitmap(bitmap);
        picNum = picture.count;
        picNumView.setText(String.valueOf(picNum));
    }

    /**
     * Loads the bitmap on the calling thread and only then posts to the UI. A null bitmap leaves
     * the previous thumbnail and count as they were.
     */
    private void loadPicture(ImageAndCount picture) {
        Bitmap bitmap = BitmapManager.getInstance().getBitmap(picture.path, false);
        if (bitmap == null)
            return;

        runOnUiThread(() -> showPicture(bitmap, picture));
    }

    /**
     * Same UI update as showPicture, used for the thumbnail loaded when the activity is created.
     */
    private void showThumbnail(final Bitmap bitmap, ImageAndCount picture) {
        snapshotView.setVisibility(View.VISIBLE);
        snapshotView.setImageBitmap(bitmap);
        picNum = picture.count;
        picNumView.setText(String.valueOf(picNum));
    }

    /**
     * Used as the saver callback in onCreate. A missing bitmap leaves the view and count
     * untouched.
     */
    private void loadThumbnail(ImageAndCount picture) {
        Bitmap bitmap = BitmapManager.getInstance().getBitmap(picture.path, false);
        if (bitmap == null)
            return;

        runOnUiThread(() -> showThumbnail(bitmap, picture));
    }

    /**
     * Tap-to-focus: the tapped point becomes the focus area only while no burst is running.
     */
    public class TapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            if (!burstRunning) {
                controller.changeFocusArea((int) e.getX(), (int) e.getY());
            }

            return super.onSingleTapUp(e);
        }
    }

    /**
     * Pinch zoom moves exactly one level per onScale event, whatever the size of the factor. Ten
     * spread events raise the level by ten, and setZoomLevel clamps the result and updates the
     * bar.
     */
    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            float scale = detector.getScaleFactor();

            // Returning false on a NaN or infinite factor leaves the event unhandled, so the
            // detector keeps accumulating movement instead of applying a bad step.
            if (Float.isNaN(scale) || Float.isInfinite(scale))
                return false;

            if (scale < 1) {
                zoomLevel--;
            } else {
                zoomLevel++;
            }

            setZoomLevel(zoomLevel);

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {

            // Accepting the start is required for the detector to deliver onScale events at all.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    }

    /**
     * Maps the bar's 0..100 progress to a level by multiplying before dividing, so small maxZoom
     * values keep precision. For example, progress 50 with maxZoom 30 gives 1500/100 = 15.
     */
    private void applyZoomFromSeekBar() {

        int zoom = zoomSeekBar.getProgress() * maxZoom / 100;

        if (zoom > maxZoom) {
            zoomLevel = maxZoom;
        } else if (zoom < 0) {
            zoomLevel = 0;
        } else {
            zoomLevel = zoom;
        }

        controller.setZoom(this.zoomLevel);
    }

    /**
     * Restores the full idle capture UI after a failed start or a save error. The auto/manual
     * switch stays hidden here.
     */
    private void showCaptureControls() {
        settingsView.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.VISIBLE);
        setZoomControlsVisible(true);
        autoManualButton.setVisibility(View.GONE);
        burstButton.setVisibility(View.VISIBLE);
        stopBurstButton.setVisibility(View.GONE);
        snapshotView.setVisibility(View.VISIBLE);
        picNumView.setVisibility(View.VISIBLE);
        quitButton.setVisibility(View.VISIBLE);
    }

    /**
     * Called on the UI thread for each frame, so the settings bar and zoom controls stay hidden
     * while frames arrive.
     */
    private void hideSettingsView() {
        this.settingsView.setVisibility(View.INVISIBLE);
        this.setZoomControlsVisible(false);
    }

    /**
     * Clamps the requested level, moves the bar to match, then zooms. With maxZoom 30, a request
     * of 35 becomes 30 and moves the bar to 100, while a request of -7 becomes 0.
     */
    private void setZoomLevel(int zoom) {

        maxZoom = controller.getMaxZoom() / 2;

        if (zoom > maxZoom) {
            zoomLevel = maxZoom;
        } else if (zoom < 0) {
            zoomLevel = 0;
        } else {
            zoomLevel = zoom;
        }

        // Keep the seek bar in step with the zoom level
        if (zoomSeekBar.getProgress() != zoomLevel) {

            // The double division keeps the fraction; with integer math, level 10 of 30 would give
            // 0 instead of 33.
            int progress = (int) (zoomLevel / (double) maxZoom * 100);
            zoomSeekBar.setProgress(progress);
        }

        controller.setZoom(this.zoomLevel);
    }

    /**
     * Shows the preview, settings and zoom controls but leaves the shutter buttons alone. Those
     * are set separately by showIdleControls.
     */
    private void showControlViews() {
        settingsView.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.VISIBLE);
        setZoomControlsVisible(true);
    }

    private void setZoomControlsVisible(boolean visible) {

        if (visible) {
            zoomSeekBar.setVisibility(View.VISIBLE);
            zoomInButton.setVisibility(View.VISIBLE);
            zoomOutButton.setVisibility(View.VISIBLE);
        } else {
            zoomSeekBar.setVisibility(View.GONE);
            zoomInButton.setVisibility(View.GONE);
            zoomOutButton.setVisibility(View.GONE);
        }
    }

    /**
     * Burst-running layout: only the stop button is offered.
     */
    private void showStopBurstButton() {
        autoManualButton.setVisibility(View.GONE);
        burstButton.setVisibility(View.GONE);
        stopBurstButton.setVisibility(View.VISIBLE);
    }

    /**
     * Idle layout: the burst and auto/manual buttons are back and the stop button is gone.
     */
    public void showIdleControls() {
        autoManualButton.setVisibility(View.VISIBLE);
        burstButton.setVisibility(View.VISIBLE);
        stopBurstButton.setVisibility(View.GONE);
    }

    /**
     * The checks run in order and stop at the first failure. checkReadyToCapture must run before
     * getLocation because it latches the orientation and refreshes the location. After it passes,
     * the location is non-null, and a larger accuracy number means a worse fix: accuracy 150
     * against a limit of 100 is refused. Network type 1 shows one tip and any other type shows the
     * other.
     */
    public boolean canStartCapture() {

        if (!checkWifi()) {
            return false;
        }

        if (!checkReadyToCapture()) {
            return false;
        }

        LocationInfo location = getLocation();
        if (location != null && location.accuracy > shootedAccuracy) {
            if (1 == NetworkUtils.getNetworkType(this)) {
                Logger.info(LOG_TAG, "toast accr_wifi_tip");
                Toast.makeText(this, R.string.accr_wifi_tip, Toast.LENGTH_SHORT).show();
                Logger.info(LOG_TAG, "toast accr_wifi_tip -----=");
            } else {
                Logger.info(LOG_TAG, "toast accr_tip");
                Toast.makeText(this, R.string.accr_tip, Toast.LENGTH_SHORT).show();
                Logger.info(LOG_TAG, "toast accr_tip  -----");
            }
            Logger.info(LOG_TAG, "return false!!!!!!!!");
            return false;
        }

        Logger.info(LOG_TAG, "return true!!!!!!!!");
        return true;
    }

    /**
     * Uses the application context, so the check does not depend on this activity's state. It
     * shows a toast and returns false when Wi-Fi is not connected.
     */
    private boolean checkWifi() {

        if (!NetworkUtils.isWifiConnected(CPApplication.mContext)) {
            ToastUtils.showRes(R.string.camera_need_wifi_toast);
            return false;
        }

        return true;
    }

    /**
     * Starting values the base camera reads: flash off here, high quality off next.
     */
    @Override
    public boolean flashInitState() {

        return false;
    }

    @Override
    public boolean highQualityInitState() {

        return false;
    }

    /**
     * Starting gap between burst shots, in whatever unit the base uses. The mode returned below is
     * likewise passed through as a raw value.
     */
    @Override
    public float shotGapInitState() {

        return 1.8f;
    }

    @Override
    public int shotInitMode() {

        return 1;
    }

    /**
     * Runs the Wi-Fi and readiness checks again each time the base starts a snapshot. On failure
     * it cancels the burst, restores the idle UI, stops ShutterUtils and reports a failed capture.
     */
    @Override
    public void onStartSnapShot() {

        if (!(checkWifi() && checkReadyToCapture())) {
            cancelBurst();
            showIdleControls();
            showCaptureControls();
            ShutterUtils.stop();
            statsReporter.update(0, false);
        }
    }

    /**
     * Ignored while the activity is finishing, paused or given a negative angle. A reading of
     * exactly 0 is stored as 1, keeping 0 free to mean "no reading".
     */
    @Override
    public void onOrientationChanged(int orientation, int deltaDegreeFilted,
                     int deltaDegreeFiltedFromZero, float[] calcParam,
                     boolean isBadMotion, MidOrientationCalculator.DeviceOrientation deviceOrietation) {

        if (isFinishing())
            return;

        if (resumed && orientation >= 0) {

            if (orientation == 0) {
                sensorOrientation = 1;
            } else {
                sensorOrientation = orientation;
            }
        }
    }

    /**
     * The orientation check comes first and latches captureOrientation even if the location check
     * then fails. A later successful call latches a fresh value.
     */
    public boolean checkReadyToCapture() {

        if (sensorOrientation == 0) {
            Toast.makeText(this, "未取到方向角，请重试", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            captureOrientation = sensorOrientation;
        }

        requestLocation();

        if (!hasLocation) {
            ToastUtils.showText(getResources().getString(R.string.getting_location_failed_warning));
            return false;
        }

        return true;
    }

    /**
     * Reads the last cached fix rather than asking for a new one. A usable fix has its fields
     * copied into this activity's own two LocationInfo objects, which are created on first use, so
     * later changes to the cache do not change them. When the fix is unusable, the earlier copy is
     * kept but hasLocation becomes false.
     */
    public void requestLocation() {
        Logger.debug(LOG_TAG, "get new location....");

        LocationInfo location = LocationCache.getInstance().getLastLocation();

        if (location == null || location.latitude == 0.0 || location.longitude == 0.0) {
            hasLocation = false;
        } else {
            hasLocation = true;
            if (this.location == null) {
                this.location = new LocationInfo();
            }
            if (this.lastLocation == null) {
                this.lastLocation = new LocationInfo();
            }

            lastLocation.latitude = this.location.latitude = location.latitude;
            lastLocation.longitude = this.location.longitude = location.longitude;
            lastLocation.altitude = this.location.altitude = location.altitude;
            lastLocation.accuracy = this.location.accuracy = location.accuracy;
            lastLocation.bearing = this.location.bearing = location.bearing;
            lastLocation.time = this.location.time = location.time;

            Logger.debug(LOG_TAG, "等待定位返回结果....");
        }

    }

    /**
     * Converts to the type saveIntoDB expects, carrying only latitude, longitude, accuracy and
     * time; altitude and bearing are dropped. A null input returns null.
     */
    private static PersonLocation toPersonLocation(LocationInfo info) {
        if (info == null) {
            return null;
        }
        PersonLocation personLocation = new PersonLocation();
        personLocation.mLat = info.latitude;
        personLocation.mLng = info.longitude;
        personLocation.mAcr = info.accuracy;
        personLocation.mTime = info.time;
        return personLocation;
    }

    /**
     * Null until requestLocation has found a usable fix.
     */
    public LocationInfo getLocation() {
        if (this.location != null)
            return this.location;
        return null;
    }

    /**
     * The flag and button swap happen only when the snapshot controller reports the burst actually
     * started.
     */
    public void startBurst() {

        if (canStartCapture()) {
            if (controller.getSnapshotController().startSnapshot()) {
                burstRunning = true;
                showStopBurstButton();
            }
        }
    }

    /**
     * The flag and idle UI change only when the controller reports a burst was cancelled. It is
     * called from onPause, after a focus failure and when a snapshot start fails.
     */
    public void cancelBurst() {

        if (controller.getSnapshotController().cancelSnapshot()) {
            burstRunning = false;
            showIdleControls();
        }
    }

    /**
     * With attachToRoot true, inflate returns the parent, so controlView holds the parent and
     * onCreate's lookups search all of it.
     */
    @Override
    public void addControllerView(ViewGroup parent) {
        controlView = getLayoutInflater().inflate(R.layout.procamera_burst_control_layout,
                parent, true);

        if (controlView != null) {
            controlView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addMiddleView(ViewGroup parent) {
        // onCreate later casts previewView to RelativeLayout for the small map, so the parent
        // passed here has to be one.
        previewView = getLayoutInflater().inflate(R.layout.procamera_preview_layout,
                parent, true);

        if (previewView != null) {
            previewView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addSettingsView(ViewGroup parent) {
        // Holds the settings and auto/manual buttons that onCreate looks up.
        settingsView = getLayoutInflater().inflate(R.layout.procamera_burst_settings_layout,
                parent, true);

        if (settingsView != null) {
            settingsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles each captured frame. The UI changes are posted to the UI thread, and the thumbnail,
     * file and database row are produced in the calling thread. The file name is the current epoch
     * milliseconds. The rotation is the latched screen rotation plus the camera's delta, modulo
     * 360: for example, 270 + 90 gives 0.
     */
    @Override
    public void available(final byte[] data, int deltaDegree, String config,
                          PictureInfo pictInfo) {
        String photoUuid = String.valueOf(System.currentTimeMillis());

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                hideSettingsView();
            }
        });
        // Latching screenRotation once gives the thumbnail and the saved file the same angle even
        // if the orientation listener updates it during this call.
        picOrientation = screenRotation;
        showCapturedPicture(data, (picOrientation + deltaDegree) % 360);
        photoSaver.savePicFile(data, photoUuid, (picOrientation + deltaDegree) % 360, null);

        setResult(RESULT_OK);

        // The frame gap uses the monotonic clock, while the stored capture time uses epoch
        // seconds. lastShotTime is advanced only after the row is saved.
        long timestamp = System.nanoTime() / 1000000;
        long duration = timestamp - lastShotTime;
        photoSaver.saveIntoDB(photoUuid, IdGenerator.generate(), true, toPersonLocation(location),
                captureOrientation, 0, 0, config, System.currentTimeMillis() / 1000,
                duration, pictInfo, null, null, 0L, 0L, 0L, "", "", 0, zoomLevel);
        lastShotTime = timestamp;
    }

    /**
     * Decodes and rotates on the calling thread, then posts only the view update. A failed decode
     * changes nothing, and otherwise the count goes up by one locally.
     */
    private void showCapturedPicture(final byte[] data, final int deltaDegree) {
        final Bitmap bitmap = decodeScaledBitmap(data, deltaDegree);

        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                if (bitmap == null)
                    return;

                snapshotView.setImageBitmap(bitmap);
                picNum++;
                picNumView.setText(String.valueOf(picNum));
            }
        });
    }

    /**
     * A focus failure ends the burst on the UI thread, stops ShutterUtils, reports a failed
     * capture and asks the user to start again.
     */
    @Override
    public void cameraFocusFailed() {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                cancelBurst();
                ShutterUtils.stop();
                statsReporter.update(0, false);
                Toast.makeText(GxdProBurstCameraActivity.this,
                        "对焦失败，请重新开始拍摄", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onSnapShotError(int errorType, String errorInfo) {

    }

    /**
     * If the camera failed to open, the activity shows an error and closes. On success it builds
     * the settings menu, derives maxZoom as half the hardware maximum, and applies whatever
     * position the zoom bar already holds.
     */
    @Override
    public void cameraOpened(boolean opened) {

        if (!opened) {
            ToastUtils.showRes(R.string.procam_camera_device_error);
            finish();
        } else {
            burstController = new CameraSettingsControllerListener(this, controller);
            settingsMenu = new CameraSettings(this, burstController, false);
            maxZoom = controller.getMaxZoom() / 2;
            applyZoomFromSeekBar();
        }
    }

    /**
     * The listener returns true for every event, so the preview consumes all touches and both
     * detectors see complete gesture sequences. The scale detector is fed only when the camera
     * supports zoom.
     */
    @Override
    public void initPreview() {
        super.initPreview();
        this.controller.getCameraPreviewView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (controller.isZoomSupported())
                    scaleDetector.onTouchEvent(event);

                gestureDetector.onTouchEvent(event);

                return true;
            }
        });
    }

    /**
     * Converts the bar position the same way applyZoomFromSeekBar does. This runs both for user
     * drags and when setZoomLevel moves the bar itself.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        int zoom = seekBar.getProgress() * maxZoom / 100;

        // A negative computed level, or one equal to the current level, is not sent to the camera. The
        // equality check stops a second setZoom when setZoomLevel moves the bar itself.
        if (zoom < 0 || zoom == zoomLevel) {
            return;
        }

        // Clamps to the top of the range, so a bar at 100 always gives exactly maxZoom.
        if (zoom > maxZoom) {
            zoomLevel = maxZoom;
        } else if (zoom < 0) {
            zoomLevel = 0;
        } else {
            zoomLevel = zoom;
        }

        controller.setZoom(this.zoomLevel);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onCancelSnapShot() {

    }

    @Override
    public void onPreviewShow() {

    }

    @Override
    public void onPreviewHide() {

    }

    /**
     * A cancelled save is ignored silently. Each other known error shows its own message, and any
     * error then returns the screen to its idle capture layout.
     */
    @Override
    public void processFail(String procamDir, @Nullable String pictureUUID, String errorStr, final CallBackErrorNm callBackErrorNm) {
        if (callBackErrorNm == CallBackErrorNm.CancelSave) {
            return;
        }
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (callBackErrorNm == CallBackErrorNm.BitmapByteNull) {
                    ToastUtils.showText("图片数据为空，请尝试重新拍摄");
                } else if (callBackErrorNm == CallBackErrorNm.ResizeError) {
                    ToastUtils.showText("图片大小压缩失败，请尝试重新拍摄");
                } else if (callBackErrorNm == CallBackErrorNm.QualityConvertError) {
                    ToastUtils.showText("图片转换webp格式失败，请尝试重新拍摄,或检查存储空间");
                } else if (callBackErrorNm == CallBackErrorNm.DecError) {
                    ToastUtils.showText("图片加密失败，请尝试重新拍摄");
                } else if (callBackErrorNm == CallBackErrorNm.FileNameNull) {
                    ToastUtils.showText("图片文件名错误，请尝试重新拍摄");
                } else if (callBackErrorNm == CallBackErrorNm.FileDirCreateError) {
                    ToastUtils.showText("图片存储路径创建失败，请检查sd卡存储空间");
                }

                showIdleControls();
                showCaptureControls();
            }
        });
    }

    @Override
    public void precessSuccess(String photoUuid) {

    }

    public void onSaveStarted() {

    }


    /**
     * Setting resumed lets orientation readings through again, and the screen is kept on while the
     * camera shows. The zoom controls reappear with the preview.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        smallMapLayout.onResume();
        if (previewView != null) {
            previewView.setVisibility(View.VISIBLE);
            setZoomControlsVisible(true);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        smallMapLayout.onSaveInstanceState(outState);
    }

    /**
     * Clearing resumed freezes sensorOrientation at its last value. The burst is cancelled and the
     * preview hidden so nothing is captured in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        smallMapLayout.onPause();
        cancelBurst();

        if (previewView != null) {
            previewView.setVisibility(View.GONE);
        }
    }

    /**
     * The stop button cancels the snapshot directly and clears burstRunning whatever
     * cancelSnapshot returns, unlike cancelBurst. The procam_zoom_in and procam_zoom_out buttons
     * step by a quarter of maxZoom in the directions shown below; with maxZoom 30 the step is 7.
     * The auto/manual switch logs a tag-specific analytics event, opens the other camera and sets
     * manual mode so the next creation goes straight there.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.procam_quit:
                finish();
                break;
            case R.id.procam_stopburst:
                showIdleControls();
                showControlViews();
                controller.getSnapshotController().cancelSnapshot();
                burstRunning = false;
                break;
            case R.id.procam_burst:
                startBurst();
                break;
            case R.id.procam_settings:
                if (settingsMenu != null)
                    settingsMenu.show(v);
                break;
            case R.id.procam_zoom_in:
                zoomLevel = zoomLevel - (maxZoom / 4);
                setZoomLevel(this.zoomLevel);
                break;
            case R.id.procam_zoom_out:
                zoomLevel = zoomLevel + (maxZoom / 4);
                setZoomLevel(this.zoomLevel);
                break;
            case R.id.procam_auto_or_manual:
                if ("tag_road".equals(fromTag)) {
                    MobclickAgent.onEvent(this, "TJ30_ROADTASK_TASK_TAKEPHOTO_AUTOSWTICH_PHOTOEDITSEPARATE", "2");
                } else {
                    MobclickAgent.onEvent(this, "TJ40_REGIONTASK_TASK_TAKEPHOTO_AUTOSWTICH_PHOTOEDITSEPARATE", "2");
                }
                startRoadOrRewardCamera();
                CameraModeState.setManualMode(true);
                break;
            case R.id.procam_snapshot:
                photoSaver.jumpToPicList();
                break;
            default:
        }

    }

    /**
     * Reuses this activity's own intent, so every incoming extra is forwarded along with the
     * from-procam flag. The road camera is used for the road tag and the reward camera otherwise.
     * onActivityResult handles the reply without checking the request code.
     */
    private void startRoadOrRewardCamera() {
        Intent intent = getIntent();
        intent.putExtra(EXTRA_FROM_PROCAM, true);
        if ("tag_road".equals(fromTag)) {
            intent.setClass(GxdProBurstCameraActivity.this, PoiRoadCameraActivity.class);
        } else {
            intent.setClass(GxdProBurstCameraActivity.this, RewardCameraActivity.class);
        }
        startActivityForResult(intent, 1002);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base's onCreate calls the add*View hooks, so by the checks below the inflated views
        // already exist, and the null checks skip any that were not inflated.
        super.onCreate(savedInstanceState);
        statsReporter.attach(this);
        PictureWifiManager.getInstance().scanWifi();

        shootedAccuracy = getIntent().getIntExtra(EXTRA_SHOOTED_ACCURACY, 100);

        taskId = getIntent().getStringExtra(EXTRA_TASK_ID);

        fromTag = getIntent().getStringExtra(EXTRA_FROM_TAG);

        gestureDetector = new GestureDetector(this, new TapListener());
        ScaleListener scaleListener = new ScaleListener();
        scaleDetector = new ScaleGestureDetector(this, scaleListener);

        if (settingsView != null) {
            settingsButton = settingsView.findViewById(R.id.procam_settings);
            settingsButton.setOnClickListener(this);

            autoManualButton = settingsView.findViewById(R.id.procam_auto_or_manual);
            autoManualButton.setVisibility(View.VISIBLE);
            autoManualButton.setOnClickListener(this);
        }

        if (controlView != null) {
            quitButton = controlView.findViewById(R.id.procam_quit);
            burstButton = controlView.findViewById(R.id.procam_burst);
            stopBurstButton = controlView.findViewById(R.id.procam_stopburst);
            snapshotView = (ImageView) controlView.findViewById(R.id.procam_snapshot);
            picNumView = (TextView) controlView.findViewById(R.id.procam_picnum);

            quitButton.setOnClickListener(this);
            burstButton.setOnClickListener(this);
            stopBurstButton.setOnClickListener(this);
            snapshotView.setOnClickListener(this);
        }

        if (previewView != null) {
            zoomSeekBar = (VerticalSeekBar) previewView.findViewById(R.id.procam_zoom_seekbar);
            zoomInButton = previewView.findViewById(R.id.procam_zoom_in);
            zoomOutButton = previewView.findViewById(R.id.procam_zoom_out);

            zoomSeekBar.setOnSeekBarChangeListener(this);
            zoomInButton.setOnClickListener(this);
            zoomOutButton.setOnClickListener(this);
        }

        // The saver is chosen by the from-tag and must exist before the small map and the
        // thumbnail load, since both come from it.
        photoSaver = PoiDataInfoSaverFactory.getSaverByTag(fromTag);
        photoSaver.initIntentParams(this, getIntent());
        PictureManager.getInstance().callBack = this;
        LocationHelper.getInstance().addListener(this);
        smallMapLayout = photoSaver.getSmallMapLayout();
        smallMapLayout.onCreate(savedInstanceState, (RelativeLayout) previewView);
        areaRewardController = new CPOrientationAdjustDialog(this);
        photoSaver.loadImageAndCount(this::loadThumbnail);

        // Snaps the raw angle to a right angle with different thresholds on each half of the
        // circle. Below 180: angles 0–59 give 0, 60–149 give 90 and 150–179 give 180. From 180 up:
        // 180–199 give 180, 200–289 give 270 and 290–359 wrap to 0.
        orientationListener = new OrientationEventListener(this) {

            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }

                if (orientation < 180) {
                    screenRotation = (orientation + 30) / 90 * 90 % 360;
                } else {
                    screenRotation = (orientation + 70) / 90 * 90 % 360;
                }
            }
        };

        // On devices that cannot report orientation, the listener stays off and screenRotation
        // stays 0.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        // In manual mode this screen immediately hands off to the other camera, and the guide is
        // not created.
        if (CameraModeState.isManualMode()) {
            startRoadOrRewardCamera();
        } else {
            initGuide();
        }
        OrientationHelper.getInstance(getApplicationContext()).start();
        OrientationHelper.getInstance(getApplicationContext()).addListener(this);
    }

    private void initGuide() {

        // The guide is used only for the road tag. For other tags guideController stays null,
        // which onKeyDown relies on.
        if (!"tag_road".equals(fromTag)) {
            return;
        }
        guideController = new CameraGuideDelegate(this);
    }

    @Override
    public void onDestroy() {
        // Stops listening so no callback reaches a destroyed activity. The PictureManager callback
        // is cleared for the same reason.
        PictureWifiManager.getInstance().stopScan();
        super.onDestroy();
        statsReporter.detach();
        smallMapLayout.onDestroy();
        LocationHelper.getInstance().removeListener(this);
        PictureManager.getInstance().callBack = null;

        OrientationHelper.getInstance(getApplicationContext()).stop();
        OrientationHelper.getInstance(getApplicationContext()).removeListener(this);

        if (orientationListener != null) {
            orientationListener.disable();
        }

        if (photoSaver != null) {
            photoSaver.destroySaver();
        }
    }

    /**
     * Only the small map follows live location updates. Capture uses the cached fix read by
     * requestLocation.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        smallMapLayout.onLocationChanged(aMapLocation);
    }

    /**
     * An OK result is passed on to this activity's caller. No returned data closes the screen.
     * Otherwise manual mode is cleared, and the screen stays open only when the other camera asked
     * to return to burst; an OK result then refreshes the thumbnail and stored count.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
        if (data == null) {
            finish();
            return;
        }
        CameraModeState.setManualMode(false);
        if (data.getBooleanExtra("goburst", false)) {
            if (resultCode == RESULT_OK) {
                photoSaver.loadImageAndCount(this::loadPicture);
            }
        } else {
            finish();
        }
    }

    /**
     * Back is swallowed while the guide is showing. Volume up clicks the procam_zoom_out button,
     * which raises the level, and volume down clicks procam_zoom_in, which lowers it; both go
     * through onClick.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (guideController != null && guideController.isShowing()) {
                return true;
            }

        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

            zoomOutButton.performClick();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

            zoomInButton.performClick();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Divides each source dimension by the requested one, rounds, and keeps the smaller ratio; an
     * image that already fits keeps 1. For a 4000x3000 image into 300x300, the height ratio is 10
     * and the width ratio rounds 13.33 to 13, so the sample size is 10.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        Logger.info(LOG_TAG, "image options width:" + options.outWidth + " req w:" + reqWidth);
        Logger.info(LOG_TAG, "image options height:" + options.outHeight + " req h:" + reqHeight);
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Choose the smallest ratio as inSampleSize value, this will
            // guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
}
