/*
 * Runs a camera capture screen and leaves capture, focus and preview work to a
 * CameraControllerManager. The class also owns the zoom controls, the review of a just-taken
 * picture, and the toggle between manual and auto capture. onCreate builds the views, the surface
 * holder and the controller. onResume opens the camera, surfaceChanged starts or rebinds the
 * preview, onPause releases the camera and onDestroy resets the static CameraState settings.
 * mHandler carries delayed UI and focus steps, and mPausing gates them. The subclass supplies the
 * abstract hooks for counting events, deciding auto-mode behaviour and the use, cancel and result
 * actions.
 */
package com.autonavi.cyrivik.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alsavio.basic.views.VerticalSeekBar;
import com.autonavi.gdorientationlib.calculator.MidOrientationCalculator;

import java.io.File;
import java.util.HashMap;

import unnamed.ImageCompressUtil;
import unnamed.ResourceIds4;
import unnamed.RotateButtonIds;
import unnamed.CameraFlags;
import unnamed.ToastUtils;

/**
 * Most of the listener interfaces it implements get empty bodies here. The real click handling is
 * done by anonymous listeners set up in initView. The controller reports back through the
 * ManagerListener callback onAccurcyLow.
 */
public abstract class CameraBaseActivity extends Activity implements View.OnClickListener, SurfaceHolder.Callback,
        GestureOverlayView.OnGestureListener, AbstractCameraControllerManager.ManagerListener {

    /**
     * Only setFlashFunctionOn writes to this preferences file. The auto/manual flag lives in the
     * file named by CameraState.PREFS_NAME instead.
     */
    public static final String PREF_FILE_NAME = "SharedPreferences";

    /**
     * Read by getIsAuto, which returns true when the key has never been written, so a first launch
     * is in auto mode.
     */
    public static final String PREF_KEY_IS_AUTO = "isAuto";

    /**
     * Message codes handled by mHandler. MSG_UPDATE_UI runs the subclass's takePrecon first and
     * then restarts the preview.
     */
    public static final int MSG_UPDATE_UI = 0x01;

    public static final int MSG_UPDATE_CAMERA_UI = 0x02;

    /**
     * Sent 700 ms after a pinch ends, so the focus mode changes only once zooming has settled.
     */
    public static final int MSG_SET_MOVING_FOCUS_STRATEGY = 0x03;

    public static final int MSG_HIDE_FOCUS_UI = 0x04;

    /**
     * Handled like retakePic, except that a pending message is dropped while paused, and the
     * preview bitmap is not cleared or recycled.
     */
    public static final int MSG_RETAKE_PICTURE = 0x05;

    private static final String TAG = "gxd_camera";

    /**
     * Static, so every instance shares it. initView fills it with the resolved id of
     * camera_ok_layout, and until then it stays 0.
     */
    public static int RES_ID_USEPICTURE;

    /**
     * Each onScale callback moves the zoom by exactly one step, whatever the size of the factor,
     * and clamps it to 0..mMaxZoom. For example, with mMaxZoom 15 and progress 15, a factor of 1.2
     * gives 16, which is clamped back to 15.
     */
    public class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            // Returning false makes the detector keep accumulating the gesture, instead of
            // treating a bad factor as a handled step.
            if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                return false;
            }
            if (scaleFactor < 1) {
                mZoomProgress--;
            } else {
                mZoomProgress++;
            }
            if (mZoomProgress <= 0) {
                mZoomProgress = 0;
            } else if (mZoomProgress >= mMaxZoom) {
                mZoomProgress = mMaxZoom;
            }
            // setProgress fires the seek bar listener when the value changes, and that listener
            // applies the zoom again through its own clamp to mMaxZoom - 1.
            mCameraController.setZoom(mZoomProgress);
            mZoomSeekBar.setProgress(mZoomProgress);

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        /**
         * The pending message is removed before it is posted, so a run of pinches leaves a single
         * delayed strategy change. It is skipped while paused, when focus is not continuous, or
         * when the camera is not idle.
         */
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            if (!mPausing && mCameraController.isContinuousFocus()
                    && mCameraController.getCameraState() == AbstractCameraControllerManager.CameraState.IDLE) {
                mHandler.removeMessages(MSG_SET_MOVING_FOCUS_STRATEGY);
                mHandler.sendEmptyMessageDelayed(MSG_SET_MOVING_FOCUS_STRATEGY, 700);
            }

        }
    }

    /**
     * Keys into rotateOritation, one per device pose.
     */
    private static final int Vertical = 1;
    private static final int LeftHori = 2;
    private static final int RightHori = 3;
    /**
     * Set in onCreate and cleared in onDestroy, so getInstance returns null outside that window.
     */
    private static CameraBaseActivity mInstance = null;
    private Resources mResouse = null;

    /**
     * Created with the no-argument Handler constructor while the activity is built, so it is bound
     * to that thread's looper and every case runs on the UI thread.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_UI:
                    takePrecon(mHandler);
                    updateCameraUI();
                    break;
                case MSG_UPDATE_CAMERA_UI:
                    updateCameraUI();
                    break;
                case MSG_SET_MOVING_FOCUS_STRATEGY:
                    // Both focus messages are ignored after onPause, because the camera has been
                    // released by then.
                    if (!mPausing) {
                        mCameraController.hideFocusView();
                        mCameraController.setMovingFocusStrategy();
                    }
                    break;
                case MSG_HIDE_FOCUS_UI:
                    if (!mPausing) {
                        mCameraController.hideFocusView();
                    }
                    break;
                case MSG_RETAKE_PICTURE:
                    // Leaves the picture review, brings the settings icon back and restarts the
                    // preview if a camera is open. It then resets the controller to idle and
                    // queues the first focus.
                    if (mPausing) {
                        break;
                    }
                    mUsePicPreviewLayout.setVisibility(View.GONE);
                    ivSettings_Menu.setVisibility(View.VISIBLE);
                    if (mCamera != null) {
                        updateCameraUI();
                    }
                    rebootCameraState();
                    initCameraState(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * True between onPause and onResume. Handler cases, the pinch end and the posted first-focus
     * runnable all check it before touching the camera.
     */
    private boolean mPausing = false;

    private GestureDetector mGesture = null;

    private ScaleGestureDetector mScaleDetector = null;

    /**
     * Created in onCreate after the views and the surface holder exist, because its constructor
     * receives mSurfaceHolder.
     */
    private CameraControllerManager mCameraController = null;

    /**
     * Static, so a listener set before launch reaches whichever instance cancels. Each cancel path
     * fires it at most once and then clears it.
     */
    private static CancelListener mCameraCancelListner;

    private SurfaceView surfaceSv;

    /**
     * Compared as a request code in onActivityResult. Its value equals
     * ResultCodes.REQUEST_CODE_RETAKE_RESULT, which is compared as a result code.
     */
    public static final int REQUEST_CODE_RETAKE = 22;

    /**
     * Set when onResume cannot open the camera. onPause and onDestroy then take their short paths,
     * and onDestroy clears it again.
     */
    private boolean isOpenCameraError = false;

    /**
     * Becomes true at the first onPause. A later onResume then calls updateCameraUI itself to
     * restart the preview on the reopened camera.
     */
    private boolean isEverStartCamera = false;
    protected boolean isStop = false;

    public View CameraFocusView;
    /**
     * The coordinates of the last single tap, with Y already shifted by 40 dp. The runnable posted
     * in touchScreen reads them when it runs.
     */
    public int XTouch, YTouch;

    private RelativeLayout cameraBottomArea;

    private View mCameraTopLayout, mZoomSeekBarLayout;

    private RelativeLayout mCameraCaptureLayout;
    private RelativeLayout mQuitPreviewLayout;

    /**
     * onResume gives it bottom padding equal to bottomAreaHeight, so its content stays clear of
     * the capture bar.
     */
    protected RelativeLayout layoutMapContainer;

    private RelativeLayout mQuitCameraBtnLayout;

    private ImageView mQuitCameraBtn;

    private TextView mGalleryPicNum, mPreviewPicNum;

    private TextView captureBtn;
    protected ImageView aouoOrMenulTxt;
    /**
     * 切换摄像头按钮
     */
    private ImageView cancleCameraBtn, mPreviewThumbnailBtn;

    private ImageView mThumbnailBtn;
    private RelativeLayout cancleCameraBtnLayout;
    private ImageView ivSettings_Menu;
    private TextView aouoToManul;

    private Context mContext = null;

    /**
     * ResultCodes.REQUEST_CODE_RETURN is matched as a request code and REQUEST_CODE_RETAKE_RESULT
     * as a result code in onActivityResult.
     */
    public interface ResultCodes {
        public static final int REQUEST_CODE_RETURN = 20;
        public static final int REQUEST_CODE_EXTRA = 21;
        public static final int REQUEST_CODE_RETAKE_RESULT = 22;
    }

    /**
     * Needs surfaceSv, so it must run after initView. Registering this activity as the callback is
     * what later delivers surfaceChanged.
     */
    private void initSurfaceHolder() {
        mSurfaceHolder = surfaceSv.getHolder();
        mSurfaceHolder.setKeepScreenOn(true);
        mSurfaceHolder.addCallback(this);
    }

    /**
     * Every view id and drawable is resolved by name through getIdentifier against the app
     * package. The layout only needs to contain those names, not compile-time ids.
     */
    private void initView() {
        ViewGroup group = (RelativeLayout) this.findViewById(mResouse.getIdentifier("custom_layout_container", "id", getPackageName()));
        View view = getCustomView();
        // A subclass adds its own content by overriding getCustomView. The default returns null
        // and nothing is added.
        if (null != view) {
            group.addView(view);
        }
        mRetakeBtn = (TextView) this.findViewById(mResouse.getIdentifier("camera_cancle_retake_btn", "id",
                getPackageName()));
        mUsePicBtn = this.findViewById(mResouse.getIdentifier("camera_ok_btn", "id", getPackageName()));
        cancleCameraBtn = (ImageView) this.findViewById(mResouse.getIdentifier("id_switch_camera_btn", "id", getPackageName()));
        int ok_layout = mResouse.getIdentifier("camera_ok_layout", "id", getPackageName());
        mUsePicLayout = this.findViewById(ok_layout);
        mGalleryPicNum = (TextView) this.findViewById(mResouse.getIdentifier("camera_pic_num", "id", getPackageName()));
        captureBtn = (Button) this.findViewById(mResouse.getIdentifier("id_capture_btn", "id", getPackageName()));
        mThumbnailBtn = (ImageView) this.findViewById(mResouse.getIdentifier("id_thumbnail_btn", "id", getPackageName()));
        RES_ID_USEPICTURE = ok_layout;
        mSurfaceParentView = this.findViewById(mResouse.getIdentifier("id_area_sv_parent", "id",
                getPackageName()));
        mCameraCaptureLayout = (RelativeLayout) this.findViewById(mResouse.getIdentifier("id_process_btns_ll", "id",
                getPackageName()));
        layoutMapContainer = (RelativeLayout) this.findViewById(mResouse.getIdentifier("layoutMapContainer", "id",
                getPackageName()));

        mCameraTopLayout = this.findViewById(mResouse.getIdentifier("id_flushView_layout", "id",
                getPackageName()));

        mZoomSeekBarLayout = this.findViewById(mResouse.getIdentifier("zoom_seekbar_layout", "id",
                getPackageName()));

        aouoOrMenulTxt = (ImageView) this.findViewById(mResouse.getIdentifier("aotoOrManual", "id",
                getPackageName()));
        mPreviewThumbnailBtn = (ImageView) this.findViewById(mResouse.getIdentifier("preview_thumbnail_btn", "id",
                getPackageName()));
        mPreviewPicNum = (TextView) this.findViewById(mResouse.getIdentifier("preview_pic_num", "id",
                getPackageName()));

        // The default use-button background. The continuous-shooting branches below replace it.
        int useBtnSelector = mResouse.getIdentifier("btn_pack_camera_use_selector", "drawable",
                getPackageName());
        mUsePicBtn.setBackgroundResource(useBtnSelector);
        mQuitPreviewLayout = (RelativeLayout) this .findViewById(mResouse.getIdentifier("quit_camera_preview_layout", "id", getPackageName()));

        // There are three setups. Without continuous shooting, the auto toggle is INVISIBLE (it
        // keeps its space) and the preview thumbnail and count are gone. With continuous shooting
        // in manual mode, the retake button shows. With continuous shooting in auto mode, the quit
        // layout, thumbnail and count show and the use button gets the start icon.
        if (!continuousShooting()) {
            aouoOrMenulTxt.setVisibility(View.INVISIBLE);
            mPreviewThumbnailBtn.setVisibility(View.GONE);
            mPreviewPicNum.setVisibility(View.GONE);
        } else {
            aouoOrMenulTxt.setVisibility(View.VISIBLE);
            aouoOrMenulTxt.setSelected(getIsAuto());
            if (!getIsAuto()) {
                mPreviewThumbnailBtn.setVisibility(View.GONE);
                mPreviewPicNum.setVisibility(View.GONE);
                mQuitPreviewLayout.setVisibility(View.GONE);
                mUsePicBtn.setBackgroundResource(ResourceIds4.Drawable.btn_usepic_selector);
                mRetakeBtn.setVisibility(View.VISIBLE);
            } else {
                mQuitPreviewLayout.setVisibility(View.VISIBLE);
                mUsePicBtn.setBackgroundResource(ResourceIds4.Drawable.auto_capture_start);
                mPreviewThumbnailBtn.setVisibility(View.VISIBLE);
                mPreviewPicNum.setVisibility(View.VISIBLE);
                mRetakeBtn.setVisibility(View.GONE);

                setAutoStopState();

            }
        }

        mPreviewThumbnailBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                jumpToPicList();
            }
        });

        // The selected state is flipped before the preference is written, so each getIsAuto call
        // in this listener still returns the old mode. Old manual switches to auto and reports
        // "2". Old auto reports "1", stops auto capture and restores the normal capture button.
        aouoOrMenulTxt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                aouoOrMenulTxt.setSelected(!getIsAuto());
                if (!getIsAuto()) {
                    autoCaptureOpenCount("2");
                    setAutoInSharePre(true);
                    setPreViewView();
                    setPreviewBtnBg( true);
                    setStopOrStartBtnBg();
                } else {
                    autoCaptureOpenCount("1");
                    resetPreViewView();
                    setAutoInSharePre(false);
                    stopAutoCapture();
                    int captureBtnSelector = mResouse.getIdentifier("btn_pack_capture_selector", "drawable",
                            getPackageName());
                    captureBtn.setBackgroundResource(captureBtnSelector);
                }
            }
        });
        // Hides the focus indicator, fires the cancel listener once and finishes.
        // overridePendingTransition(0, 0) closes the screen without an exit animation.
        mQuitPreviewLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mCameraController != null) {
                    mCameraController.hideFocusView();
                }
                if (null != mCameraCancelListner) {
                    mCameraCancelListner.onCancel();
                }
                mCameraCancelListner = null;
                finish();
                CameraBaseActivity.this.overridePendingTransition(0, 0);

            }
        });

        // When the subclass's initXuanShangView returns true, the layout shows its quit button,
        // gallery count and thumbnail, and hides the switch-camera button.
        if (initXuanShangView()) {
            mQuitCameraBtnLayout = (RelativeLayout) this.findViewById(mResouse.getIdentifier("quit_camera_btn_layout",
                    "id", getPackageName()));
            mQuitCameraBtn = (ImageView) this.findViewById(mResouse.getIdentifier("quit_camera_btn",
                    "id", getPackageName()));
            mQuitCameraBtn.setVisibility(View.VISIBLE);
            mGalleryPicNum.setVisibility(View.VISIBLE);
            cancleCameraBtn.setVisibility(View.GONE);
            mThumbnailBtn.setVisibility(View.VISIBLE);

            int captureBtnSelector = mResouse.getIdentifier("btn_pack_capture_selector", "drawable",
                    getPackageName());
            captureBtn.setBackgroundResource(captureBtnSelector);

            // Does the same as the quit-preview handler above, but on the quit button layout that
            // this branch reveals.
            mQuitCameraBtnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (mCameraController != null) {
                        mCameraController.hideFocusView();
                    }
                    if (null != mCameraCancelListner) {
                        mCameraCancelListner.onCancel();
                    }
                    mCameraCancelListner = null;
                    finish();
                    CameraBaseActivity.this.overridePendingTransition(0, 0);

                }
            });
        }

        cancleCameraBtnLayout = (RelativeLayout) this.findViewById(mResouse.getIdentifier("id_cancle_btn_layout", "id",
                getPackageName()));
        ivSettings_Menu = (ImageView) this.findViewById(mResouse.getIdentifier("ivSettingsMenu", "id",
                getPackageName()));
        mUsePicPreviewLayout = (RelativeLayout) this.findViewById(mResouse.getIdentifier("usepic_layout", "id",
                getPackageName()));

        int showCameraPicID = mResouse.getIdentifier("camera_pic_activity", "id", getPackageName());
        // Looked up inside mUsePicPreviewLayout rather than the whole window, so the id only has
        // to be unique within that layout.
        mShowCameraPic = (ImageView) mUsePicPreviewLayout.findViewById(showCameraPicID);

        mZoomSeekBar = (VerticalSeekBar) findViewById(mResouse.getIdentifier("zoom_seekbar_def", "id", getPackageName()));

        mZoomAdd = (ImageView) findViewById(mResouse.getIdentifier("zoom_add", "id", getPackageName()));

        mZoomMinus = (ImageView) findViewById(mResouse.getIdentifier("zoom_minus", "id", getPackageName()));

        // The step is mMaxZoom / 4 in integer division. With mMaxZoom 30 the step is 7, and from
        // 28 the controller receives 35 while the seek bar clamps its own progress to 30. The
        // popup is dismissed even when the bar is already at the top.
        mZoomAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                zoomAddCount();
                if (cameraSettingsMenu != null && cameraSettingsMenu.isShowing()) {
                    cameraSettingsMenu.dismissPopup();
                }
                if (mZoomSeekBar.getProgress() == mMaxZoom) {
                    return;
                }
                mCameraController.setZoom(mZoomSeekBar.getProgress() + mMaxZoom / 4);
                mZoomSeekBar.setProgress(mZoomSeekBar.getProgress() + mMaxZoom / 4);

            }
        });
        // With mMaxZoom 30 (step 7), progress 10 goes to 3, while progress 5 is below one step and
        // snaps to 0.
        mZoomMinus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                zoomMinusCount();

                if (cameraSettingsMenu != null && cameraSettingsMenu.isShowing()) {
                    cameraSettingsMenu.dismissPopup();
                }
                if (mZoomSeekBar.getProgress() == 0) {
                    return;
                }
                if (mZoomSeekBar.getProgress() >= mMaxZoom / 4) {
                    mCameraController.setZoom(mZoomSeekBar.getProgress() - mMaxZoom / 4);
                    mZoomSeekBar.setProgress(mZoomSeekBar.getProgress() - mMaxZoom / 4);
                } else {
                    mCameraController.setZoom(0);
                    mZoomSeekBar.setProgress(0);
                }

            }
        });

        // Setting a listener makes the review layout clickable, so taps on the shown picture are
        // consumed there and never reach the views beneath it.
        mUsePicPreviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        // Flash is forwarded to the controller and counted, and the develop setting toggles high
        // quality. The volume setting switches isVolumeTakePicture, which onKeyDown uses to choose
        // between capture and zoom. The touch setting is only reported to the subclass.
        cameraSettingsMenu = new CameraSettingsPopup(this,
                new CameraSettingsPopup.SettingsListener() {
                    @Override
                    public void onSettingChanged(int settingId, boolean isOn) {
                        if (settingId == CameraSettingsPopup.TYPE_FLASH) {
                            mCameraController.setFlashOn(isOn);
                            if (isOn) {
                                flashOnCount();
                            } else {
                                flashOffCount();
                            }
                        }
                        if (settingId == CameraSettingsPopup.TYPE_DEVELOP) {
                            mCameraController.setHighQuality(isOn);
                            highQuality(isOn);
                        }
                        if (settingId == CameraSettingsPopup.TYPE_VOLUME) {
                            isVolumeTakePicture = isOn;
                            volumeClick(isOn);
                        }
                        if (settingId == CameraSettingsPopup.TYPE_TOUCH) {
                            touchCount(isOn);
                        }
                    }
                }, mResouse, continuousShooting());

        // Toggles the settings popup. Flash is offered only when the camera parameters list flash
        // modes at all, and focus options depend on isFocusSupported.
        ivSettings_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cameraSettingsMenu != null && !cameraSettingsMenu.isShowing()) {
                    boolean supportFlash = mCameraController.getParameters().getSupportedFlashModes() != null;
                    setAutoStopState();
                    cameraSettingsMenu.showPopup(view, supportFlash, mCameraController.isFocusSupported());
                } else if (cameraSettingsMenu != null) {
                    cameraSettingsMenu.dismissPopup();
                }
            }
        });

        surfaceSv = (SurfaceView) findViewById(mResouse.getIdentifier("id_area_sv", "id", getPackageName()));
        // The scale detector is fed only when the parameters report zoom support and
        // CameraFlags.zoomGestureEnabled is set. The tap detector sees every event. Returning true
        // keeps the down event consumed, so both detectors receive the rest of the gesture.
        surfaceSv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (mCameraController != null) {
                    Camera.Parameters params = mCameraController.getParameters();
                    if (params != null && params.isZoomSupported() && CameraFlags.zoomGestureEnabled) {
                        mScaleDetector.onTouchEvent(event);
                    }
                }
                mGesture.onTouchEvent(event);
                return true;
            }
        });

        SurfaceHolder holder = surfaceSv.getHolder();
        // Push buffers are needed for camera preview on older Android versions, and newer versions
        // set the type themselves.
        if (!CameraFlags.skipSurfaceType) {
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // Fires for user drags and for programmatic setProgress alike, and does nothing until a
        // camera is open. The zoom sent is capped at mMaxZoom - 1: with mMaxZoom 15, progress 15
        // and progress 14 both give setZoom(14).
        mZoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if (mCamera == null) {
                    return;
                }
                if(cameraSettingsMenu!=null){
                    cameraSettingsMenu.dismissPopup();
                }
                mZoomProgress = seekBar.getProgress();

                if (0 <= mZoomProgress && mZoomProgress < mMaxZoom - 1) {
                    mCameraController.setZoom(mZoomProgress);
                } else {
                    mCameraController.setZoom(mMaxZoom - 1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // If the subclass's stopOrContinues returns true, it has handled the click, and neither
        // the capture nor the count happens.
        captureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cameraSettingsMenu!=null&&cameraSettingsMenu.isShowing()){
                    cameraSettingsMenu.dismissPopup();
                }
                if (stopOrContinues(true)) {
                    return;
                }
                clickTakeBtn();
                captureCount();
            }
        });
        // With initXuanShangView the subclass's cancleAction decides. Otherwise the pending
        // picture is deleted, the listener fires once and the activity finishes with its normal
        // animation.
        cancleCameraBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (initXuanShangView()) {
                    cancleAction();
                } else {
                    cancleCount();
                    mCameraController.hideFocusView();
                    mCameraController.deletePicture();
                    if (null != mCameraCancelListner) {
                        mCameraCancelListner.onCancel();
                    }
                    mCameraCancelListner = null;
                    CameraBaseActivity.this.finish();
                }
            }
        });

        mRetakeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retakeCount();
                retakePic();
            }
        });
        // useCount runs before the stopOrContinuesPreview check, so a click is counted even when
        // the subclass consumes it.
        mUsePicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                useCount();
                if (stopOrContinuesPreview(true)) {
                    return;
                }
                useAction();
            }
        });

        // This is the same id as mCameraCaptureLayout. bottomAreaHeight is positive only when the
        // layout has a fixed height, because wrap_content or match_parent give negative constants,
        // and onSingleTapUp checks for a positive value.
        cameraBottomArea = (RelativeLayout) this.findViewById(mResouse.getIdentifier("id_process_btns_ll", "id", getPackageName()));
        ViewGroup.LayoutParams lp = cameraBottomArea.getLayoutParams();

        if (lp != null) {
            bottomAreaHeight = lp.height;
        }

    }

    private Camera mCamera = null;
    private SurfaceHolder mSurfaceHolder = null;
    private View mSurfaceParentView = null;

    private TextView mRetakeBtn;

    private VerticalSeekBar mZoomSeekBar;
    private ImageView mZoomAdd;
    private ImageView mZoomMinus;
    /**
     * Kept in 0..mMaxZoom by every zoom path. It is shared by pinch, buttons, seek bar and volume
     * keys, and getZoom returns it.
     */
    private int mZoomProgress;
    /**
     * Set in onResume to half of the controller's maximum zoom, and used as the seek bar maximum.
     */
    private int mMaxZoom;
    /**
     * Copied from the bottom bar's layout height in initView, then used for padding and for the
     * tap dead zone.
     */
    private int bottomAreaHeight;

    private View mUsePicLayout;
    private RelativeLayout mUsePicPreviewLayout;

    /**
     * 拍照之后的预览
     */
    private ImageView mShowCameraPic;

    /**
     * 使用图片
     */
    private View mUsePicBtn;

    /**
     * 拍照之后的预览图片
     */
    private Bitmap mPreviewBitmap;

    private boolean isVolumeTakePicture; // 是否是音量键拍照，如果不是的话就是音量键变焦

    public static CameraBaseActivity getInstance() {
        return mInstance;
    }

    private int mCameraSettings_Y = 0;

    /**
     * Called from onPause so that no queued message restarts the preview or changes focus after
     * the camera is released. Runnables posted with post are not removed here, so they check
     * mPausing themselves.
     */
    private void removeAllMessageInHandlerQueue() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_UPDATE_UI);
            mHandler.removeMessages(MSG_UPDATE_CAMERA_UI);
            mHandler.removeMessages(MSG_SET_MOVING_FOCUS_STRATEGY);
            mHandler.removeMessages(MSG_HIDE_FOCUS_UI);
            mHandler.removeMessages(MSG_RETAKE_PICTURE);
        }
    }

    /**
     * Called before the activity starts. The listener is static, and each cancel path clears it
     * after firing.
     */
    public static void setCameraCancelClickListener(CancelListener listener) {
        mCameraCancelListner = listener;
    }

    public static interface CancelListener {
        public void onCancel();
    }

    /**
     * The order matters. initView creates surfaceSv, initSurfaceHolder needs it, and the
     * controller receives that holder and mHandler. setDensity fills the CameraState metrics that
     * tap handling and getMaxSize read later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mInstance = this;
        mResouse = this.getResources();
        setContentView(mResouse.getIdentifier("activity_camera", "layout", getPackageName()));
        initView();
        initSurfaceHolder();
        setDensity();

        mCameraController = new CameraControllerManager(this, mHandler, mSurfaceHolder, mResouse, this);
        mCameraController.init();

        mGesture = new GestureDetector(this, new TapGestureListener());

        ScaleGestureListener scaleListener = new ScaleGestureListener();
        mScaleDetector = new ScaleGestureDetector(this, scaleListener);

        // The starting choice between volume-key capture and volume-key zoom comes from the
        // controller. The settings popup can change it afterwards.
        isVolumeTakePicture = mCameraController.isVolumeTakePicture();

        int normalCaptureSelector = mResouse.getIdentifier("btn_pack_capture_selector", "drawable", getPackageName());
        int normalLeftCaptureSelector = mResouse.getIdentifier("btn_pack_capture_left_selector", "drawable",
                getPackageName());
        int normalRightCaptureSelector = mResouse.getIdentifier("btn_pack_capture_right_selector", "drawable",
                getPackageName());
        int flashOnLeftSelector = mResouse.getIdentifier("btn_flash_on_left_selector", "drawable", getPackageName());
        int flashOnSelector = mResouse.getIdentifier("btn_flash_on_selector", "drawable", getPackageName());
        int flashOnRightSelector = mResouse.getIdentifier("btn_flash_on_right_selector", "drawable", getPackageName());
        int flashOffLeftSelector = mResouse.getIdentifier("btn_flash_off_left_selector", "drawable", getPackageName());
        int flashOffSelector = mResouse.getIdentifier("btn_flash_off_selector", "drawable", getPackageName());
        int flashOffRightSelector = mResouse.getIdentifier("btn_flash_off_right_selector", "drawable", getPackageName());
        int useBtnSelector = mResouse.getIdentifier("btn_usepic_selector", "drawable", getPackageName());
        int useBtnLeftSelector = mResouse.getIdentifier("btn_usepic_left_selector", "drawable", getPackageName());
        int useBtnRightSelector = mResouse.getIdentifier("btn_usepic_right_selector", "drawable", getPackageName());

        // The right-hand pose pairs the right capture and use selectors with the left flash
        // selectors, and the left-hand pose does the reverse.
        rotateOritation.put(RightHori, new RotateButtonIds(normalRightCaptureSelector, flashOffLeftSelector,
                flashOnLeftSelector, useBtnRightSelector));
        rotateOritation.put(LeftHori, new RotateButtonIds(normalLeftCaptureSelector, flashOffRightSelector,
                flashOnRightSelector, useBtnLeftSelector));
        rotateOritation.put(Vertical, new RotateButtonIds(normalCaptureSelector, flashOffSelector, flashOnSelector,
                useBtnSelector));
        // Registered through the static CameraBridge. Both onDestroy paths set it back to null.
        CameraBridge.setOrientationListener(new DeviceOrientationListener());
    }

    /**
     * Nothing happens here, because surfaceChanged always follows creation and does the preview
     * work.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {



    }

    /**
     * Returns early when there is no surface, no open camera, or the activity is paused or
     * finishing. The first preview on a surface still being created starts fully. Later calls only
     * rebind the display. A failed preview shows a toast and finishes, and any other exception is
     * printed and swallowed.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // This checks the holder kept from initSurfaceHolder; the holder passed in is stored only
        // after the check.
        if (mSurfaceHolder.getSurface() == null) {
            return;
        }

        try {
            mSurfaceHolder = holder;
            if (mCamera == null) {
                return;
            }
            if (mPausing || isFinishing()) {
                return;
            }

            if (mCameraController.isFirstPreview() && holder.isCreating()) {
                mCameraController.startPreview(mCamera, holder);
            } else {
                mCameraController.setPreviewDisplay(mCamera, mSurfaceHolder);
            }
            if (mCameraController.isPreviewFailed()) {
                ToastUtils.show("预览失败，请稍后重试");
                finish();
                return;
            }

            initCameraState(false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Resets the controller to idle with FIRST_IN_FOCUS and no picture taken. When focus is
     * supported and no picture is on review, it posts the first focus. The runnable checks
     * mPausing, the command and the camera again, because by the time it runs a pause or a tap may
     * have changed them.
     */
    public void initCameraState(boolean delay) {
        if (mCameraController == null) {
            return;
        }

        // 初始化状态

        mCameraController.setCommandEvent(AbstractCameraControllerManager.CommandEvent.FIRST_IN_FOCUS);
        mCameraController.setCameraState(AbstractCameraControllerManager.CameraState.IDLE);
        mCameraController.setPicTaked(false);
        if (mCameraController.isFocusSupported()) {
            if (mUsePicPreviewLayout.getVisibility() != View.VISIBLE
                    && mCameraController.getCommandEvent() == AbstractCameraControllerManager.CommandEvent.FIRST_IN_FOCUS) {
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (!mPausing && mCameraController.getCommandEvent() == AbstractCameraControllerManager.CommandEvent.FIRST_IN_FOCUS
                                && mCamera != null) {
                            mCameraController.startFirstFocus();
                        }
                    }
                });
            }
        }
    }

    /**
     * A REQUEST_CODE_RETURN child that answers 22 triggers returnResult. A REQUEST_CODE_RETAKE
     * child that answers OK only sets OK as this activity's own result and does not finish it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ResultCodes.REQUEST_CODE_RETURN) {
            if (resultCode == ResultCodes.REQUEST_CODE_RETAKE_RESULT) {
                returnResult();
            }
        } else if (requestCode == REQUEST_CODE_RETAKE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
    }

    /**
     * Opens the camera only if none is held. On failure it sets isOpenCameraError, shows a toast
     * and finishes before any other setup. Flash follows the popup's remembered state. After the
     * first pause the preview is restarted here. For example, a controller maximum of 30 gives
     * mMaxZoom 15 and a seek bar range of 0..15.
     */
    @Override
    public void onResume() {
        super.onResume();

        mPausing = false;

        if (mCamera == null) {
            mCamera = mCameraController.openCamera();
        }

        if (mCamera == null) {
            isOpenCameraError = true;
            ToastUtils.show("相机无法启动，请打开手机系统权限或重新启动手机或连接充电器");
            finish();
            return;
        }

        layoutMapContainer.setPadding(0, 0, 0, bottomAreaHeight);

        if (cameraSettingsMenu.isFlashOn()) {
            mCameraController.setFlashOn(true);
        } else {
            mCameraController.setFlashOn(false);
        }

        mCameraController.resume();
        mCameraController.registerSensors();

        if (isEverStartCamera) {
            updateCameraUI();
        }

        mMaxZoom = mCameraController.getMaxZoom() / 2;
        mZoomSeekBar.setMax(mMaxZoom);

    }

    /**
     * Does nothing while a picture is being taken or when the subclass's clickBtnChecked refuses.
     * A pending moving-focus message is removed first, so it cannot change focus during the
     * capture.
     */
    public void clickTakeBtn() {
        if (mCameraController.getCameraState() == AbstractCameraControllerManager.CameraState.TAKING_PICTURE) {
            return;
        }
        if (!clickBtnChecked()) {
            return;
        }
        CameraBridge.ActionCallback callback = CameraState.actionCallback;
        if (callback != null) {
            callback.onCaptureClick();
        }

        if (mHandler != null) {
            mHandler.removeMessages(MSG_SET_MOVING_FOCUS_STRATEGY);
        }
        mCameraController.takePicture();

    }

    /**
     * Empty in this class. It is public and not final, so a subclass may override it.
     */
    public void setStopOrStartBtnBg() {

    }

    /**
     * true shows the start icon, meaning auto capture is stopped, and false shows the stop icon.
     */
    public void setPreviewBtnBg(boolean isStop) {
        if (isStop) {
            mUsePicBtn.setBackgroundResource(ResourceIds4.Drawable.auto_capture_start);
        } else {
            mUsePicBtn.setBackgroundResource(ResourceIds4.Drawable.auto_capture_stop);
        }
    }

    public void setCaptureBtnBg(boolean isStop) {
        if (isStop) {
            captureBtn.setBackgroundResource(ResourceIds4.Drawable.auto_capture_start);
        } else {
            captureBtn.setBackgroundResource(ResourceIds4.Drawable.auto_capture_stop);
        }
    }

    /**
     * In manual mode, and without continuous shooting, the use button gets the standard selector.
     * In auto mode it gets the start icon only while isStop is false, and otherwise its background
     * is left unchanged.
     */
    public void setUsePicBg() {
        if (continuousShooting()) {
            if (!getIsAuto()) {
                mUsePicBtn.setBackgroundResource(ResourceIds4.Drawable.btn_usepic_selector);
            } else if (!isStop) {
                mUsePicBtn.setBackgroundResource(ResourceIds4.Drawable.auto_capture_start);
            }
        } else {
            mUsePicBtn.setBackgroundResource(ResourceIds4.Drawable.btn_usepic_selector);
        }
    }

    /**
     * At most one change is taken per second, and even same-orientation events restart that
     * window. Events at 0 ms and 500 ms give one check, and the next check happens at 1200 ms.
     * LEFT maps to 90 degrees, RIGHT to 270 and anything else to 0. The rotation runs through
     * runOnUiThread whatever thread reports it.
     */
    public class DeviceOrientationListener implements CameraBridge.OrientationListener {

        @Override
        public void onOrientationChanged(int x, int y, int z, final MidOrientationCalculator.DeviceOrientation o) {
            currentTime = System.currentTimeMillis();
            if (currentTime - lastChangeTime < 1000) {
                return;
            }
            lastChangeTime = currentTime;
            if (o == curDeviceOrientation) {
                return;
            }
            curDeviceOrientation = o;
            final int degree = o == MidOrientationCalculator.DeviceOrientation.LEFT ? 90 : o == MidOrientationCalculator.DeviceOrientation.RIGHT ? 270 : 0;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    captureBtn.setRotation(degree);
                    // The use button is rotated only while a taken picture is on review.
                    if (mUsePicPreviewLayout.getVisibility() == View.VISIBLE) {
                        mUsePicBtn.setRotation(degree);
                    }
                }
            });
        }
    }


    private long lastChangeTime = 0;
    private long currentTime = 0;
    /**
     * Starts as VERTICAL, so the first VERTICAL report changes nothing.
     */
    private MidOrientationCalculator.DeviceOrientation curDeviceOrientation = MidOrientationCalculator.DeviceOrientation.VERTICAL;
    private HashMap<Integer, RotateButtonIds> rotateOritation = new HashMap<Integer, RotateButtonIds>();

    /**
     * If the camera never opened, only the controller is paused. Otherwise the state is reset and
     * queued messages cleared before autofocus is cancelled and the camera released. mCamera
     * becomes null so that onResume reopens it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isOpenCameraError) {
            mCameraController.pause();
            return;
        }
        mPausing = true;
        if (mCameraController != null) {
            mCameraController.setPicTaked(false);
            mCameraController.setCommandEvent(AbstractCameraControllerManager.CommandEvent.IDLE);
            mCameraController.setCameraState(AbstractCameraControllerManager.CameraState.IDLE);
        }

        removeAllMessageInHandlerQueue();

        mCameraController.cancelAutoFocus();
        mCameraController.releaseCamera();
        mCamera = null;
        isEverStartCamera = true;

        mCameraController.unregisterSensors();
        mCameraController.pause();
    }

    /**
     * Needs an open camera and a controller. It restarts the preview on the current holder and
     * finishes with a toast if that fails, then re-enables the surface and shows the zoom bar and
     * the capture button.
     */
    public void updateCameraUI() {
        if (mCamera == null) {
            return;
        }
        if (mCameraController == null) {
            return;
        }

        if (mCameraController != null) {
            mCameraController.startPreview(mCamera, mSurfaceHolder);
        }
        if (mCameraController.isPreviewFailed()) {
            ToastUtils.show("预览失败，请稍后重试");
            finish();
            return;
        }

        if (surfaceSv != null) {
            surfaceSv.setEnabled(true);
        }

        mZoomSeekBar.setVisibility(View.VISIBLE);
        captureBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Puts every static CameraState setting back to its default, such as 1920x1280 pictures at
     * JPEG quality 75, with no action callback.
     */
    public void resetCameraConst() {
        CameraState.imageDir = "/CameraDemo/Image/";
        CameraState.pictureWidth = 1920;
        CameraState.pictureHeight = 1280;
        CameraState.jpegQuality = 75;
        CameraState.autoFocusEnabled = true;
        CameraState.flashEnabled = false;
        CameraState.highQualityEnabled = false;
        CameraState.volumeCaptureEnabled = false;

        CameraState.touchFocusEnabled = true;
        CameraState.extraInfo = "";
        CameraState.actionCallback = null;
        CameraState.showZoomBar = true;

        CameraState.showSettingsMenu = true;

    }

    /**
     * mInstance is cleared first. The error path only releases the camera, unregisters and resets.
     * The normal path also clears the image view before recycling the bitmap, so the view never
     * draws a recycled bitmap.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mInstance = null;

        if (isOpenCameraError) {
            isOpenCameraError = false;
            mCameraController.releaseCamera();
            unRegistorOb();
            resetCameraConst();
            CameraBridge.setOrientationListener(null);
            return;
        }

        unRegistorOb();
        mCameraController.releaseCamera();

        if (mShowCameraPic != null) {
            mShowCameraPic.setImageBitmap(null);
            if (mPreviewBitmap != null) {
                mPreviewBitmap.recycle();
                mPreviewBitmap = null;
            }
        }

        mHandler = null;
        isEverStartCamera = false;
        // CameraState holds static settings shared by every launch, so they return to defaults
        // when this activity is destroyed.
        resetCameraConst();
        CameraBridge.setOrientationListener(null);
    }

    /**
     * The display turns 0 degrees in landscape and 90 otherwise, and only while a camera is open.
     * The activity receives this callback only for configuration changes it declares it handles.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mCamera != null && mCameraController != null) {
                mCameraController.setDisplayOrientation(0);

            }

        } else {
            if (mCamera != null && mCameraController != null) {

                mCameraController.setDisplayOrientation(90);

            }
        }
    }

    /**
     * SurfaceHolder销毁
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Once this is null, updateCameraUI skips re-enabling the surface.
        surfaceSv = null;

    }

    public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {

    }

    public void onGesture(GestureOverlayView overlay, MotionEvent event) {

    }

    public void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {

    }

    public void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) {

    }

    /**
     * Every touch that reaches the activity is reported as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return true;

    }

    /**
     * Forwards the controller's low-accuracy report to the subclass's dellAccurcyLowEvent.
     */
    @Override
    public void onAccurcyLow(String msg) {
        dellAccurcyLowEvent(msg);
    }

    private CameraSettingsPopup cameraSettingsMenu;

    /**
     * Taps call touchScreen, the tap-to-focus routine.
     */
    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            XTouch = (int) e.getX();
            // Moves the tap down by 40 dp, which is 120 px at density 3. The focus point and the
            // dead-zone test both use the shifted value.
            YTouch = (int) (e.getY() + 40f * CameraState.density);
            if (CameraState.screenHeight > 0 && bottomAreaHeight > 0) {
                // Taps in a band above the bottom bar are ignored. With a screen height of 1920, a
                // bottom bar of 300 and density 3, the limit is 1920 - 300 - 210 = 1410, so a tap
                // at y = 1300 becomes 1420 and is ignored.
                if (YTouch > CameraState.screenHeight - bottomAreaHeight - 70f * CameraState.density) {
                    return false;
                }
            }
            // A tap while the popup is open only closes it.
            if (cameraSettingsMenu != null && cameraSettingsMenu.isShowing()) {
                cameraSettingsMenu.dismissPopup();
                return false;
            }
            if (!mCameraController.isFocusSupported()) {
                return false;
            }
            if (!CameraFlags.tapFocusSupported) {
                return false;
            }
            try {
                // A tap during a capture command does not start touch focus. Any exception from
                // the focus path is printed and swallowed.
                if (mCameraController.getCommandEvent() != AbstractCameraControllerManager.CommandEvent.CLICK_TAKE_PIC) {
                    mCameraController.setCommandEvent(AbstractCameraControllerManager.CommandEvent.TOUCH_SCREEN);
                    touchScreen(e);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return super.onSingleTapUp(e);
        }
    }

    /**
     * One Toast is reused, so rapid calls replace its text rather than queuing several toasts.
     */
    public void showToast(String content) {
        if (mToast == null) {
            mToast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(content);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    private Toast mToast;

    /**
     * Pending focus-strategy and hide messages are removed so they cannot undo the new indicator.
     * The indicator is posted with zero delay and reads XTouch and YTouch when it runs. Running
     * autofocus is cancelled, and during a capture the indicator shows without a touch focus.
     */
    private void touchScreen(MotionEvent e) {
        if (mCamera == null) {
            return;
        }
        mHandler.removeMessages(MSG_SET_MOVING_FOCUS_STRATEGY);
        mHandler.removeMessages(MSG_HIDE_FOCUS_UI);
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mCameraController.showFocusAt(XTouch, YTouch);

            }
        }, 0);

        if (mCameraController.getCameraState() == AbstractCameraControllerManager.CameraState.AUTO_FOCUSING) {
            mCameraController.cancelAutoFocus();
        }

        if (mCameraController.getCameraState() == AbstractCameraControllerManager.CameraState.TAKING_PICTURE) {
            return;
        }
        mCameraController.touchFocus(e);
    }

    public int getXoritation() {
        return mCameraController.getXOrientation();
    }

    public boolean getOriontationParams() {
        return mCameraController.getOrientationParams();
    }

    /**
     * Returning true for the volume keys stops the system volume change. Back deletes the pending
     * picture unless initXuanShangView is true, then falls through to the default handling. The
     * camera key captures only in manual mode with no picture on review.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!initXuanShangView()) {
                if (mCameraController != null) {
                    mCameraController.deletePicture();
                }
            }
        }
        if (keyCode == KeyEvent.KEYCODE_CAMERA && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!getIsAuto() && mUsePicPreviewLayout.getVisibility() != View.VISIBLE) {
                clickTakeBtn();
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (!initXuanShangView()) {
                volumeUpCount();
            } else {
                volumeXSUpCount();
            }
            if (mUsePicPreviewLayout.getVisibility() != View.VISIBLE) {
                // In zoom mode, one press moves a quarter of mMaxZoom, truncated. With mMaxZoom
                // 15, 10 becomes 13 and then 16, which is clamped to 15. With a controller present
                // the key is consumed even when zoom is not supported.
                if (!isVolumeTakePicture) {
                    if (mCameraController != null) {
                        Camera.Parameters params = mCameraController.getParameters();
                        if (params.isZoomSupported()) {
                            mZoomProgress = (int) (mZoomProgress + mMaxZoom * 0.25f);
                            if (mZoomProgress <= 0) {
                                mZoomProgress = 0;
                            } else if (mZoomProgress >= mMaxZoom) {
                                mZoomProgress = mMaxZoom;
                            }
                            mCameraController.setZoom(mZoomProgress);
                            mZoomSeekBar.setProgress(mZoomProgress);
                        }
                        return true;
                    }
                }
                // Outside zoom mode the key captures, unless auto mode and continuous shooting are
                // both on.
                if (!getIsAuto() || !continuousShooting()) {
                    clickTakeBtn();
                }
                return true;
            } else {
                // While a picture is on review, volume up retakes it.
                retakePic();
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (!initXuanShangView()) {
                volumeDownCount();
            } else {
                volumeXSDownCount();
            }
            if (mUsePicPreviewLayout.getVisibility() != View.VISIBLE) {
                if (!isVolumeTakePicture) {

                    if (mCameraController != null) {
                        Camera.Parameters params = mCameraController.getParameters();
                        if (params.isZoomSupported()) {
                            // Going down from 2 with mMaxZoom 15 gives -1.75, which truncates to
                            // -1 and is clamped to 0.
                            mZoomProgress = (int) (mZoomProgress - mMaxZoom * 0.25f);
                            if (mZoomProgress <= 0) {
                                mZoomProgress = 0;
                            } else if (mZoomProgress >= mMaxZoom) {
                                mZoomProgress = mMaxZoom;
                            }
                            mCameraController.setZoom(mZoomProgress);
                            mZoomSeekBar.setProgress(mZoomProgress);
                        }
                        return true;
                    }
                }
                if (!getIsAuto() || !continuousShooting()) {
                    clickTakeBtn();
                }
                return true;
            } else {
                // While a picture is on review, volume down hands it to useAction.
                useAction();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    public abstract void cancleAction();

    @Override
    public void onClick(View v) {
    }

    /**
     * The quit layout is looked up again each time, and the views get the same auto-mode setup
     * that initView applies.
     */
    public void setPreViewView() {
        mQuitPreviewLayout = (RelativeLayout) this.findViewById(mResouse.getIdentifier("quit_camera_preview_layout", "id", getPackageName()));
        mQuitPreviewLayout.setVisibility(View.VISIBLE);
        aouoOrMenulTxt.setVisibility(View.VISIBLE);
        mUsePicBtn.setBackgroundResource(ResourceIds4.Drawable.auto_capture_start);
        mPreviewThumbnailBtn.setVisibility(View.VISIBLE);
        mPreviewPicNum.setVisibility(View.VISIBLE);
        mRetakeBtn.setVisibility(View.GONE);
    }

    /**
     * The manual-mode counterpart of setPreViewView: it hides the quit layout, thumbnail and count
     * and shows retake.
     */
    public void resetPreViewView() {
        mQuitPreviewLayout = (RelativeLayout) this.findViewById(mResouse.getIdentifier("quit_camera_preview_layout", "id", getPackageName()));
        mQuitPreviewLayout.setVisibility(View.GONE);
        aouoOrMenulTxt.setVisibility(View.VISIBLE);
        mUsePicBtn.setBackgroundResource(ResourceIds4.Drawable.btn_usepic_selector);
        mPreviewThumbnailBtn.setVisibility(View.GONE);
        mPreviewPicNum.setVisibility(View.GONE);
        mRetakeBtn.setVisibility(View.VISIBLE);
    }

    public void setAutoTextGone() {
        aouoOrMenulTxt.setVisibility(View.INVISIBLE);
    }

    /**
     * Empty in this class. initView and the settings click call it, so an override runs at those
     * points.
     */
    public void setAutoStopState() {

    }

    public void jumpToPicList() {
    }

    /**
     * commit writes the preferences synchronously on the calling thread.
     */
    public void setAutoInSharePre(boolean isAuto) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(CameraState.PREFS_NAME, MODE_PRIVATE).edit();
        editor.putBoolean(PREF_KEY_IS_AUTO, isAuto);
        editor.commit();
    }

    public boolean getIsAuto() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(CameraState.PREFS_NAME, MODE_PRIVATE);
        return sharedPreferences.getBoolean(PREF_KEY_IS_AUTO, true);
    }


    /**
     * Writes 1 or 0 under flushType in the PREF_FILE_NAME file, which is separate from the auto
     * flag's file.
     */
    public void setFlashFunctionOn(boolean isOn) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREF_FILE_NAME, MODE_PRIVATE).edit();
        editor.putInt("flushType", isOn ? 1 : 0);
        editor.commit();
    }

    /**
     * Null or empty paths are ignored, so the controller keeps its previous path.
     */
    public void setTakePath(String path) {
        if (path == null || TextUtils.isEmpty(path)) {
            return;
        }
        mCameraController.setTakePath(path);
    }

    /**
     * 拍照成功之后，预览图片
     */
    public void attachAndShowCameraPic() {
        ImageCompressUtil.CompressParam cp = new ImageCompressUtil.CompressParam();
        cp.filePath = mCameraController.getFilePath();
        cp.maxSize = getMaxSize();
        cp.quality = CameraState.jpegQuality;
        cp.readFileDegree = true;
        cp.maxFileSize = getMaxFileSize();
        mPreviewBitmap = ImageCompressUtil.compressImage(cp);

        if (mPreviewBitmap == null) {
            ToastUtils.show("拍照失败，请稍后重试");
            if (mCamera != null) {
                updateCameraUI();
            }
            if (mCameraController != null) {
                mCameraController.setPicTaked(false);
                mCameraController.setCommandEvent(AbstractCameraControllerManager.CommandEvent.IDLE);
                mCameraController.setCameraState(AbstractCameraControllerManager.CameraState.IDLE);
            }
            return;
        }

        mUsePicPreviewLayout.setVisibility(View.VISIBLE);
        ivSettings_Menu.setVisibility(View.GONE);
        if (cameraSettingsMenu != null) {
            cameraSettingsMenu.dismissPopup();
        }
        mShowCameraPic.setImageBitmap(mPreviewBitmap);

        setUseBtn(false);
    }

    /**
     * 清空图纸文件
     */
    public void deleteCurrPic() {
        mCameraController.deletePicture();
    }

    /**
     * Resets the controller to its idle state without touching the views.
     */
    public void rebootCameraState() {
        if (mCameraController != null) {
            mCameraController.setPicTaked(false);
            mCameraController.setCommandEvent(AbstractCameraControllerManager.CommandEvent.IDLE);
            mCameraController.setCameraState(AbstractCameraControllerManager.CameraState.IDLE);
        }
    }

    /**
     * The image view is cleared before the bitmap is recycled. The preview restarts only if a
     * camera is open, and the state is then reset and the first focus queued.
     */
    public void retakePic() {
        mUsePicPreviewLayout.setVisibility(View.GONE);
        ivSettings_Menu.setVisibility(View.VISIBLE);
        mShowCameraPic.setImageBitmap(null);
        if (mPreviewBitmap != null) {
            mPreviewBitmap.recycle();
            mPreviewBitmap = null;
        }

        if (mCamera != null) {
            updateCameraUI();
        }
        if (mCameraController != null) {
            // 重新拍照前恢复默认状态
            mCameraController.setPicTaked(false);
            mCameraController.setCommandEvent(AbstractCameraControllerManager.CommandEvent.IDLE);
            mCameraController.setCameraState(AbstractCameraControllerManager.CameraState.IDLE);
        }
        initCameraState(true);
    }

    /**
     * A subclass overrides this to add a view to custom_layout_container. The default null adds
     * nothing.
     */
    public View getCustomView() {
        return null;
    }

    /**
     * Decides whether the auto/manual toggle and the auto-mode layout exist at all.
     */
    public abstract boolean continuousShooting();

    /**
     * Decides the layout and the back, cancel and volume-count behaviour throughout this class.
     */
    public abstract boolean initXuanShangView();

    public abstract void returnResult();

    public abstract void retakeCount();

    public abstract void useCount();

    public abstract void cancleCount();

    public abstract void flashOnCount();

    public abstract void flashOffCount();

    public abstract void highQuality(boolean isHigh);

    public abstract void captureCount();

    public abstract void volumeClick(boolean isVolumeTakePic);

    public abstract void touchCount(boolean isTrack);

    public abstract void zoomAddCount();

    public abstract void zoomMinusCount();

    public abstract void volumeUpCount();

    public abstract void volumeDownCount();

    public abstract void startAutoCapture(boolean isAll);

    public abstract void stopAutoCapture();


    public void autoCaptureTimeCount(String posiNu) {
    }

    public void autoPreviewTimeCount(String auto) {
    }

    public void autoCaptureCount(String posiNu) {
    }

    public void autoCaptureOpenCount(String auto) {
    }


    public abstract void unRegistorOb();

    public abstract void volumeXSUpCount();

    public abstract void volumeXSDownCount();

    public abstract void dellAccurcyLowEvent(String posiNu);

    /**
     * Returning true consumes a click on the use button after it is counted.
     */
    public abstract boolean stopOrContinuesPreview(boolean isAll);

    public abstract void setUseBtn(boolean isAll);

    /**
     * Returning false blocks clickTakeBtn before the capture callback or the picture.
     */
    public abstract boolean clickBtnChecked();

    public abstract void useAction();


    /**
     * Returning true consumes a click on the capture button before any capture.
     */
    public abstract boolean stopOrContinues(boolean isAll);


    /**
     * Shows the number as plain decimal text.
     */
    public void setGalleryPicNum(int geNumber){
        mGalleryPicNum.setText(""+geNumber);
    }


    public void setPreviewGalleryPicNum(int geNumber){
        mPreviewPicNum.setText(""+geNumber);
    }


    /**
     * The no-argument overload below resets the thumbnail to the camera_left_default drawable.
     */
    public void setPreviewThumbnailBitmap(Bitmap thumbnailBitmap) {
        mPreviewThumbnailBtn.setBackgroundDrawable(new BitmapDrawable(thumbnailBitmap));
    }

    public void setPreviewThumbnailBitmap() {
        int defaultResId = mResouse.getIdentifier("camera_left_default", "drawable", getPackageName());
        mPreviewThumbnailBtn.setBackgroundResource(defaultResId);
    }

    public void setThumbnailBitmap(Bitmap thumbnailBitmap) {
        mThumbnailBtn.setBackgroundDrawable(new BitmapDrawable(thumbnailBitmap));
    }

    public void setThumbnailBitmap() {
        int defaultResId = mResouse.getIdentifier("camera_left_default", "drawable", getPackageName());
        mThumbnailBtn.setBackgroundResource(defaultResId);
    }

    public abstract void getPicDataTask();

    public abstract void takePrecon(Handler handler);

    /**
     * Falls back to 500 when the popup does not exist, and otherwise returns the popup's own
     * value.
     */
    public int getCaptureSedInSharePre() {
        if (cameraSettingsMenu == null) {
            return 500;
        }
        return cameraSettingsMenu.getCaptureSecond();
    }

    /**
     * Reads previewSecond from the CameraState.PREFS_NAME file, with 1 when unset.
     */
    public int getPreviewSedInSharePre() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(CameraState.PREFS_NAME, MODE_PRIVATE);
        return sharedPreferences.getInt("previewSecond", 1);
    }

    /**
     * Each part is hidden only if its view was found, so missing layout parts are skipped.
     */
    public void hideCaptureLayout() {
        if (mCameraCaptureLayout != null) {
            mCameraCaptureLayout.setVisibility(View.GONE);
        }
        if (mCameraTopLayout != null) {
            mCameraTopLayout.setVisibility(View.GONE);
        }
        if (null!=mZoomSeekBarLayout) {
            mZoomSeekBarLayout.setVisibility(View.GONE);
        }
    }

    public void setPicTaked(boolean isTaked) {
        mCameraController.setPicTaked(isTaked);
    }

    public void setShowPic() {
        mShowCameraPic.setImageBitmap(null);
    }

    public void setUseLayoutDisplayGone() {
        mUsePicPreviewLayout.setVisibility(View.GONE);
        ivSettings_Menu.setVisibility(View.VISIBLE);
    }

    public String getFilePath() {
        return mCameraController.getFilePath();
    }

    /**
     * Stores the default display's density and pixel size in static CameraState fields, as
     * measured when onCreate runs. Tap handling and getMaxSize read these values.
     */
    public void setDensity() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        CameraState.density = dm.density;
        CameraState.screenHeight = dm.heightPixels;
        CameraState.screenWidth = dm.widthPixels;
    }


    public int getZoom() {
        return mZoomProgress;
    }

    public File getPicFile() {
        return mCameraController.getPicFile();
    }

    /**
     * The bitmap is bounded by the thumbnail button's current width, which is non-zero only after
     * layout. RGB_565 halves the memory per pixel compared with ARGB_8888.
     */
    public Bitmap getGalleryBitmap() {
        ImageCompressUtil.CompressParam cp = new ImageCompressUtil.CompressParam();
        cp.filePath = mCameraController.getFilePath();
        cp.inPreferredConfig = Bitmap.Config.RGB_565;
        cp.maxSize = mThumbnailBtn.getWidth();
        cp.readFileDegree = false;
        cp.updateFile = false;
        return ImageCompressUtil.compressImage(cp);
    }

    /**
     * Returns 0 here, and a subclass can override it to pass another limit to the compressor.
     */
    public int getMaxFileSize() {
        return 0;
    }

    /**
     * The larger screen side, so a 1080x1920 screen gives 1920.
     */
    public int getMaxSize() {
        return Math.max(CameraState.screenWidth, CameraState.screenHeight);
    }

    /**
     * Both callbacks do nothing, so it can stand in wherever an ActionCallback is required.
     */
    public class EmptyActionCallback implements CameraBridge.ActionCallback {
        @Override
        public void onCaptureResult() {
        }

        @Override
        public void onCaptureClick() {
        }
    }
}
