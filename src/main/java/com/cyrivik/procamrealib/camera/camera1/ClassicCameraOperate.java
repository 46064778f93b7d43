/*
 * Drives a legacy android.hardware.Camera device through its lifecycle: it opens the device, sizes
 * the preview and the picture for the current rotation, starts and stops preview, focuses, and
 * captures. A capture takes one of two paths. One uses Camera.takePicture. The other compresses
 * the latest NV21 preview frame to JPEG. Both paths end in the same PictureCallback. A
 * ClassicCameraState object records each transition, and many methods check it before touching the
 * device. An IFocusManager reports back through onFocusFinished, which decides whether to retry
 * focus or to capture. Calls go in this order: open, then getPreviewView and setDisplayOrientation
 * to attach the texture and start preview, then setFocusMode before any snapshot, because
 * takeFocus uses the focus manager it creates.
 */
package com.cyrivik.procamrealib.camera.camera1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.cyrivik.procamrealib.IFocusManager;
import com.cyrivik.procamrealib.IFocusResultListener;
import com.cyrivik.procamrealib.PictureImageCallback;
import com.cyrivik.procamrealib.camera.CameraDeviceManager;
import com.cyrivik.procamrealib.camera.ICameraOperate;
import com.cyrivik.procamrealib.camera.camera1.focus.ClassicFocusManager;
import com.cyrivik.procamrealib.camera.camera1.utils.AxesTransUtils;
import com.cyrivik.procamrealib.camera.camera1.utils.CameraOrientationListener;
import com.cyrivik.procamrealib.camera.camera1.utils.SizeMatchUtil;
import com.cyrivik.procamrealib.camera.camera2.view.AutoFitTextureView;
import com.cyrivik.procamrealib.model.PictureInfo;
import com.cyrivik.procamrealib.util.ApiChecker;
import com.cyrivik.procamrealib.util.CLog;
import com.cyrivik.procamrealib.util.OwnerIsNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Plays three roles. It is the operate interface, the listener that receives focus results from
 * its own focus manager, and the preview callback that is registered only while
 * takeSnapshotByPreview waits for a frame.
 */
public class ClassicCameraOperate implements ICameraOperate, IFocusResultListener, Camera.PreviewCallback {
    private static final String TAG = "ClassicCameraOperate";

    /**
     * Number of extra focus attempts after a failure before shooting anyway. focusFailedTime goes
     * 0 to 1 on the first failure and 1 to 2 on the second, and each of those retries. On the
     * third failure 2 is not below 2, so the counter resets and the capture proceeds, which makes
     * three attempts in all.
     */
    private static final int FOCUS_FAILED_TIME_LIMIT = 2;
    private Context mContext;

    //out manager
    private IFocusResultListener mOutFocusListener = null;

    //important state and parma
    private boolean mCameraOpened = false;
    /**
     * Camera ids stay -1 until the constructor finds a camera of that facing; open copies the back
     * id into mCameraId.
     */
    private int mBackCameraId = -1;
    private int mFrontCameraId = -1;
    private int mCameraId = -1;
    private Camera mCamera;
    /**
     * Sizes chosen by initPictureSize; 0 means nothing has been chosen, which triggers the
     * fallback scans there.
     */
    private int mPreviewWidth = 0;
    private int mPreviewHeight = 0;
    private int mPictureWidth = 0;
    private int mPictureHeight = 0;
    /**
     * Size last given to the preview view's layout; getPreviewView reuses it when it creates a new
     * view after a release.
     */
    private int mRealPreviewViewWidth = 0;
    private int mRealPreviewViewHeigth = 0;
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    /**
     * Wraps the Camera.Parameters object that this class edits in place and then pushes with
     * Camera.setParameters.
     */
    private ICameraParameters mCurParameters;
    /**
     * Set by takeFocus and cleared by onFocusFinished, so a focus result that arrives without a
     * matching takeFocus call is ignored.
     */
    private boolean focusStarted;
    /**
     * True when a focus request should only focus and not lead to a retry or a capture; both
     * snapshot methods reset it to false and changeFocusArea sets it from a state check.
     */
    private boolean mJustFocusing = false;
    /**
     * Quality flag that was last applied; setParameters compares it with the incoming flag to
     * decide whether sizes must be recomputed.
     */
    private boolean mCurHighQuality = false;
    /**
     * Time of the last successful focus in milliseconds, reset to 0 on cancel or failure so that
     * needReFocus then reports true.
     */
    private long mLastFocusSuccessTime = 0;
    /**
     * Last rotation passed to setDisplayOrientation, reused when setParameters has to recompute
     * sizes.
     */
    private int mCurRotation = 0;
    private int mDisplayOrientation = 0;
    /**
     * Rotation handed to onTakePicture, written by takePic or by onPreviewFrame depending on the
     * capture path.
     */
    private int mPicDisplayOrientation = 0;
    /**
     * Replaced on each focus outcome; it carries view angles only after a successful focus or a
     * capture that skipped focus.
     */
    private PictureInfo mCurrentInfo = new PictureInfo(false);
    private int focusFailedTime = 0;
    /**
     * Chooses the capture path that runs after focus completes: true for the preview-frame path,
     * false for takePicture.
     */
    private boolean willTakeShotInPreview = false;
    /**
     * While true, onPreviewFrame keeps the newest frame; it is cleared before the takePicture path
     * runs and once a frame has been taken.
     */
    private boolean startStorePreviewFrame = false;
    private IFocusManager mFocusManager;

    // ui 相關
    private AutoFitTextureView mPreviewView;

    //callback
    private PictureImageCallback mOutPictureDataCallback = null;

    /**
     * The listener appends each preview orientation plus "|" to mOrientationCache. The cache is
     * cleared when a capture starts and is cut to 30 characters before it is attached to the
     * picture info.
     */
    private CameraOrientationListener mCameraOrientationListener;
    private StringBuffer mOrientationCache = new StringBuffer();

    private ClassicCameraState mClassCameraState;

    /**
     * Receives the JPEG from Camera.takePicture, and transPreviewFrameToBitmap also calls it
     * directly with compressed preview bytes or with null.
     */
    private Camera.PictureCallback mCameraPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // A release requested during a capture was deferred; it is carried out here and the
            // picture is dropped.
            if (mClassCameraState.isState(ClassicCameraState.CAMERA_WAITING_RELEASE)) {
                CLog.v(TAG, "onPictureTaken: will release.");
                release();
                return;
            }

            mClassCameraState.changeToState(ClassicCameraState.CAMERA_NONE);
            // Bytes are delivered only if a callback is set, the bytes come from the camera
            // currently held, and the device has not been released.
            if (null != mOutPictureDataCallback && camera == mCamera && !mClassCameraState.isState(ClassicCameraState.CAMERA_RELEASE)) {
                CLog.v(TAG, "onPictureTaken: will return back image in next message loop on Ui thread.");
                if (null != data && data.length > 0) {
                    mCurrentInfo.orientationCache = interceptOrientationCache(mOrientationCache.toString());
                    // The picture goes to the callback on the thread that delivered it, while the
                    // no-data error below is routed to the main thread.
                    OwnerIsNull.callIfNotNull(mOutPictureDataCallback, (ole) -> {
                        ole.onTakePicture(data, mPicDisplayOrientation, mCurrentInfo);
                    });
                } else {
                    runOnUiThread(() -> {
                        OwnerIsNull.callIfNotNull(mOutPictureDataCallback, (ole) -> {
                            // Error code 6 marks an empty or null image, which includes a failed
                            // preview-frame compression.
                            ole.onError(6, "there's no data.");
                        });
                    });
                }
                // Camera.takePicture stops the preview, so it is restarted after each delivered
                // capture.
                startPreview();
            }
        }
    };
    /**
     * Counts failed startPreview attempts so that only one retry is posted.
     */
    private int mStartPreviewFailedTime = 0;

    /**
     * Returns the first 30 characters, or the whole string if shorter; null or empty input gives
     * "". For example, "90|90|0|" passes through unchanged.
     */
    private String interceptOrientationCache(String cache) {
        if (TextUtils.isEmpty(cache)) {
            return "";
        }
        String substring = cache;
        if (cache.length() >= 30) {
            substring = cache.substring(0, 30);
        }
        return substring;
    }

    /**
     * True when more than 1000 ms have passed since the last successful focus. After a reset to 0
     * it is effectively always true, since the current epoch time is far above 1000.
     */
    private boolean needReFocus() {
        return System.currentTimeMillis() - mLastFocusSuccessTime > 1000;
    }

    /**
     * Returns the same bitmap for 0 degrees; otherwise it builds a new filtered bitmap rotated by
     * the given degrees.
     */
    private Bitmap rotateMyBitmap(Bitmap bitmap, int degrees) {
        if (degrees == 0) {
            CLog.v(TAG, "rotateMyBitmap: need not rotate");
            return bitmap;
        }
        CLog.v(TAG, "rotateMyBitmap: begin");
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Computes the display rotation, picks the preview and picture sizes, and stages them on the
     * parameters. The sizes reach the device only when the caller later calls
     * Camera.setParameters. It also resizes the preview view on the main thread to fit the screen.
     */
    private void initPictureSize(int orientation) {
        //update size wrong

        Camera.CameraInfo info =
                new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera example: sensor 270 and rotation 0 give 270, and the mirror step turns
            // that into (360 - 270) % 360 = 90.
            result = (info.orientation + orientation) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            // Back camera example: sensor 90 and rotation 270 give (90 - 270 + 360) % 360 = 180.
            result = (info.orientation - orientation + 360) % 360;
        }
        mCamera.setDisplayOrientation(result);
        mDisplayOrientation = result;

        // Zeroing lets the checks below tell whether the matcher supplied sizes.
        mPreviewWidth = 0;
        mPreviewHeight = 0;
        mPictureWidth = 0;
        mPictureHeight = 0;
        List<Camera.Size> previewSizes = mCurParameters.curParameters().getSupportedPreviewSizes();
        List<Camera.Size> pictureSizes = mCurParameters.curParameters().getSupportedPictureSizes();

        List<Camera.Size> useSizes = SizeMatchUtil.matchSizeForMaxMatchableSize(mCurParameters.isPicQualityOpen(), previewSizes, pictureSizes);

        // The matcher's first entry is used as the preview size and its second as the picture
        // size; a shorter list leaves the fallbacks to choose.
        if (useSizes.size() >= 2) {
            mPreviewWidth = useSizes.get(0).width;
            mPreviewHeight = useSizes.get(0).height;
            mPictureWidth = useSizes.get(1).width;
            mPictureHeight = useSizes.get(1).height;
        }

        if (0 == mPreviewWidth || 0 == mPreviewHeight) {
            // Keeps the widest supported preview size with both sides below 1281. For example,
            // from 1920x1080, 1280x720 and 640x480 it picks 1280x720: 1920 is too large, and 640
            // is narrower than 1280.
            for (Camera.Size size : previewSizes) {
                if (size.width >= mPreviewWidth && size.width < 1281 && size.height < 1281) {
                    mPreviewWidth = size.width;
                    mPreviewHeight = size.height;
                }
            }
        }

        if (0 == mPictureWidth || 0 == mPictureHeight) {
            for (Camera.Size size : pictureSizes) {
                // The picture fallback caps each side below 3000 in high quality mode and below
                // 1921 otherwise, keeping the widest size that fits.
                if (mCurParameters.isPicQualityOpen()) {
                    if (size.width >= mPictureWidth && size.width < 3000 && size.height < 3000) {
                        mPictureWidth = size.width;
                        mPictureHeight = size.height;
                    }
                } else {
                    if (size.width >= mPictureWidth && size.width < 1921 && size.height < 1921) {
                        mPictureWidth = size.width;
                        mPictureHeight = size.height;
                    }
                }
            }
        }


        CLog.v(TAG, String.format(Locale.getDefault(), "init size:orientation:%d \n preview size:%d(w) %d(h) \n pic size:%d(w) %d(h)"
                , mDisplayOrientation, mPreviewWidth, mPreviewHeight, mPictureWidth, mPictureHeight));

        mCurParameters.curParameters().setPreviewSize(mPreviewWidth, mPreviewHeight);
        mCurParameters.curParameters().setPictureSize(mPictureWidth, mPictureHeight);

        // Screen size falls back to 0 without a WindowManager, and the view then gets the raw
        // rotated preview size.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        if (null != wm) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            mScreenWidth = outMetrics.widthPixels;
            mScreenHeight = outMetrics.heightPixels;
        } else {
            mScreenWidth = 0;
            mScreenHeight = 0;
        }

        runOnUiThread(() -> {
            OwnerIsNull.callIfNotNull(mPreviewView, (view) -> {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // At 90 or 270 degrees the preview is shown rotated, so its sides swap: 1280x720
                // becomes 720 wide and 1280 tall.
                int width = (mDisplayOrientation == 0 || mDisplayOrientation == 180) ? mPreviewWidth : mPreviewHeight;
                int heigth = (mDisplayOrientation == 0 || mDisplayOrientation == 180) ? mPreviewHeight : mPreviewWidth;
                if (0 != mScreenHeight) {
                    int swidth = mScreenWidth;
                    int sHeigth = mScreenHeight;
                    // Fits the preview's aspect ratio inside the screen. Example: 720x1280 gives
                    // wh 0.5625, and a 1080x2340 screen gives swh about 0.46. Since swh is
                    // smaller, the width becomes 1080 and the height 1080 / 0.5625 = 1920.
                    float wh = (float) width / (float) heigth;
                    float swh = (float) swidth / (float) sHeigth;
                    if (swh == wh) {
                        heigth = sHeigth;
                        width = swidth;
                    } else if (swh > wh) {
                        width = (int) (sHeigth * wh);
                        heigth = sHeigth;
                    } else {
                        heigth = (int) (swidth / wh);
                        width = swidth;
                    }
                }
                params.width = width;
                params.height = heigth;
                // Stored so that a preview view created later by getPreviewView starts at this
                // size.
                mRealPreviewViewHeigth = heigth;
                mRealPreviewViewWidth = width;
                CLog.v(TAG, String.format(Locale.getDefault(), "preivew w:%d h:%d", width, heigth));
                view.setLayoutParams(params);
            });
        });
    }

    /**
     * Bound to the looper of the thread that called open; it runs the startPreview retry and the
     * polling in tryTaskPicByPreview.
     */
    private Handler mCurHandler;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Resolves the back and front camera ids. When the API flag is set, the facing constants 0 and
     * 1 are used directly as ids. Otherwise the cameras are scanned and the first one of each
     * facing is kept.
     */
    public ClassicCameraOperate(Context context, ClassicCameraState.OnCameraStateListener listener) {
        mContext = context;
        try {
            if (ApiChecker.HAS_GET_CAMERA_NUMBER) {
                mBackCameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
                mFrontCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
            } else {
                int cameraNum = Camera.getNumberOfCameras();
                Camera.CameraInfo[] cameraInfos = new Camera.CameraInfo[cameraNum];
                for (int i = 0; i < cameraNum; i++) {
                    cameraInfos[i] = new Camera.CameraInfo();
                    Camera.getCameraInfo(i, cameraInfos[i]);
                }
                for (int i = 0; i < cameraNum; i++) {
                    // The else-if lets each camera fill at most one of the two ids, and only while
                    // that id is still -1.
                    if (-1 == mBackCameraId && Camera.CameraInfo.CAMERA_FACING_BACK == cameraInfos[i].facing) {
                        mBackCameraId = i;
                    } else if (-1 == mFrontCameraId && Camera.CameraInfo.CAMERA_FACING_FRONT == cameraInfos[i].facing) {
                        mFrontCameraId = i;
                    }
                }
            }
        } catch (final Exception e) {
            CLog.v(TAG, "constructor: find camera id wrong.");
            // Error code 1 reaches the snapshot callback only if one is set when the runnable
            // executes. In either case the ids fall back to 0 and 1.
            runOnUiThread(() -> {
                OwnerIsNull.callIfNotNull(mOutPictureDataCallback, ole -> {
                    ole.onError(1, e.getMessage());
                });
            });
            mBackCameraId = 0;
            mFrontCameraId = 1;
        }
        mCameraOrientationListener = new CameraOrientationListener(mContext);
        mCameraOrientationListener.setOrientationListener(new CameraOrientationListener.OnOrientationListener() {
            @Override
            public void onChanged(int orientation, int previewOrientation) {
                mOrientationCache.append(previewOrientation).append("|");
            }
        });
        // The state object reports transitions to the listener given by the caller.
        mClassCameraState = new ClassicCameraState(listener);
        CLog.v(TAG, "constructor: find camera id successfully.");
    }


    @Override
    public ICameraParameters getParameters() {
        return mCurParameters;
    }


    /**
     * Creates the texture view lazily. If an earlier initPictureSize measured a size, the new view
     * is centred in a RelativeLayout at that size. release clears the view, so the next call
     * builds a fresh one.
     */
    @Override
    public TextureView getPreviewView() {
        if (mPreviewView == null) {
            CLog.v(TAG, "getPreviewView: to show camera's preview flames.");
            mPreviewView = new AutoFitTextureView(mContext);
            if (0 != mRealPreviewViewWidth) {
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(
                                mRealPreviewViewWidth,
                                mRealPreviewViewHeigth
                        );
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mPreviewView.setLayoutParams(params);
            }
        }
        return mPreviewView;
    }

    /**
     * focus success or fail , if success then take shot
     *
     * @param state focus state
     *              1 is cancel
     *              2 is success
     *              3 is failed
     */
    @Override
    public void onFocusFinished(int state) {
        CLog.v(TAG, "focus " + (state == 1 ? "cancel" : state == 3 ? "failed" : "success"));
        // Results from a focus not started by takeFocus are dropped. This includes the run that
        // setFocusMode starts directly, unless a takeFocus call is still pending.
        if (!focusStarted) {
            return;
        }
        focusStarted = false;

        // Ends the focus transition that onFocusStart began, whatever the outcome.
        mClassCameraState.afterChangeState(ClassicCameraState.CAMERA_FOCUS);
        switch (state) {
            case 1: {
                mLastFocusSuccessTime = 0;
                break;
            }
            case 3: {
                mLastFocusSuccessTime = 0;
                // A tap-only focus neither retries nor captures after a failure.
                if (!mJustFocusing) {
                    if (focusFailedTime < FOCUS_FAILED_TIME_LIMIT) {
                        ++focusFailedTime;
                        takeFocus();
                    } else {
                        focusFailedTime = 0;
                        // After the retry limit, the capture goes ahead with a PictureInfo that
                        // carries no view angles.
                        mCurrentInfo = new PictureInfo(false);
                        if (willTakeShotInPreview) {
                            tryTaskPicByPreview();
                        } else {
                            // The takePicture path does not need preview frames, so storing stops
                            // before the shot.
                            startStorePreviewFrame = false;
                            takePic();
                        }
                    }
                }
                break;
            }
            case 2: {
                focusFailedTime = 0;
                // Recorded so that takeSnapshot can skip refocusing within the next 1000 ms.
                mLastFocusSuccessTime = System.currentTimeMillis();
                //focus before take picture
                if (!mJustFocusing) {
                    //set current focus info
                    mCurrentInfo = new PictureInfo(true,
                            mCamera.getParameters().getHorizontalViewAngle(), mCamera.getParameters().getVerticalViewAngle());

                    if (willTakeShotInPreview) {
                        tryTaskPicByPreview();
                    } else {
                        startStorePreviewFrame = false;
                        CLog.v(TAG, "onFocusFinished start store false");
                        takePic();
                    }
                }
                break;
            }
        }

        // Every outcome is forwarded on the main thread to the listener given to changeFocusArea,
        // if one has been set.
        runOnUiThread(() -> {
            OwnerIsNull.callIfNotNull(mOutFocusListener, (ofl) -> {
                ofl.onFocusFinished(state);
            });
        });
    }

    @Override
    public void onFocusStart() {
        CLog.v(TAG, "onFocusStart");
        // Marks the start of a focus transition, which onFocusFinished completes.
        mClassCameraState.beginToChangeState(ClassicCameraState.CAMERA_FOCUS);
        runOnUiThread(() -> {
            OwnerIsNull.callIfNotNull(mOutFocusListener, IFocusResultListener::onFocusStart);
        });
    }

    /**
     * Synchronized with release so that opening and releasing the device cannot interleave. It
     * opens the back camera by id where supported, or the default camera on older APIs. It sets
     * JPEG output at quality 85 and enables orientation tracking. It returns false and reports
     * error code 2 if anything throws.
     */
    @Override
    public synchronized boolean open() {
        CLog.v(TAG, "open: camera will open");
        // Frees any camera that the shared device manager still holds before this class opens its
        // own.
        CameraDeviceManager.releasePreCameraDevice();
        mClassCameraState.beginToChangeState(ClassicCameraState.CAMERA_INIT);
        try {
            if (ApiChecker.AT_LEAST_10) {
                mCamera = Camera.open(mBackCameraId);
            } else {
                mCamera = Camera.open();
            }
            mCurParameters = new CameraParameters(mContext, mCamera.getParameters());
            mCurHighQuality = mCurParameters.isPicQualityOpen();
            mCurParameters.curParameters().setPictureFormat(ImageFormat.JPEG);
            mCurParameters.curParameters().setJpegQuality(85);
            mCamera.setParameters(mCurParameters.curParameters());
            mCameraOrientationListener.enable();
        } catch (final Exception e) {
            CLog.v(TAG, "open: camera open wrong");
            runOnUiThread(() -> {
                OwnerIsNull.callIfNotNull(mOutPictureDataCallback, ole -> {
                    ole.onError(2, e.getMessage());
                });
            });
            return false;
        }
        if (mCamera == null) {
            CLog.v(TAG, "open: camera open wrong, there's no camera.");
            return false;
        }
        // The handler is created only after a successful open, so retries and polling run on the
        // thread that opened the camera.
        mCurHandler = new Handler(Looper.myLooper());
        CameraDeviceManager.setCameraDevice(mCamera);
        mCameraId = mBackCameraId;
        mCameraOpened = true;
        mClassCameraState.afterChangeState(ClassicCameraState.CAMERA_INIT);
        CLog.v(TAG, "open: camera open successfully");
        return true;
    }

    @Override
    public void refresh() {
        // Pushes the current parameters as they are, after outside edits through getParameters,
        // unless the device has been released.
        if (!mClassCameraState.isState(ClassicCameraState.CAMERA_RELEASE)) {
            OwnerIsNull.callIfNotNull(mCamera, (icamera) -> {
                icamera.setParameters(mCurParameters.curParameters());
            });
        }
    }

    /**
     * Synchronized with open. It handles three cases: with no camera it only updates the state;
     * during a capture it defers the release to the picture callback; otherwise it stops and frees
     * the device once.
     */
    @Override
    public synchronized void release() {
        if (mCamera == null) {
            CLog.v(TAG, "release: already release, just set state to none");
            mClassCameraState.afterChangeState(ClassicCameraState.CAMERA_NONE);
            return;
        }

        // The picture callback sees the waiting state and calls release again when the image
        // arrives.
        if (mClassCameraState.isState(ClassicCameraState.CAMERA_TAKING_PIC)) {
            CLog.v(TAG, "release: camera is taking shot, set state to wait release");
            mClassCameraState.beginToChangeState(ClassicCameraState.CAMERA_WAITING_RELEASE);
            return;
        }

        if (!mClassCameraState.isState(ClassicCameraState.CAMERA_RELEASE)) {
            mClassCameraState.beginToChangeState(ClassicCameraState.CAMERA_RELEASE);
            mCameraOpened = false;
            CLog.v(TAG, "release: begin to release");
            // Stopping and detaching may throw, but the finally block still clears the preview
            // callback and releases the device.
            try {
                mCamera.stopPreview();
                mCamera.setPreviewTexture(null);
            } catch (final Exception e) {
                CLog.v(TAG, "release: release wrong");
            } finally {
                try {
                    OwnerIsNull.callIfNotNull(mCamera, (icamera) -> {
                        icamera.setPreviewCallback(null);
                    });
                    OwnerIsNull.callIfNotNull(mCamera, Camera::release);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
            mCamera = null;
            // Dropping the view forces getPreviewView to build a new one that is not tied to the
            // old texture.
            mPreviewView = null;
            mCameraOrientationListener.disable();
            mClassCameraState.afterChangeState(ClassicCameraState.CAMERA_RELEASE);
            CLog.v(TAG, "release: released");
        }
    }

    /**
     * Reconfigures for a new rotation: stop the preview, recompute sizes, attach the texture,
     * apply parameters, then restart. Each step has its own try, so a failure in one step does not
     * skip the later ones. mPreviewView must already exist from getPreviewView for the texture to
     * be attached.
     */
    @Override
    public void setDisplayOrientation(int orientation) {
        if (mCamera == null || mClassCameraState.isState(192)) {
            CLog.v(TAG, "setDisplayOrientation: have released");
            return;
        }
        CLog.v(TAG, "setDisplayOrientation: begin");
        mCurRotation = orientation;
        try {
            stopPreview();
        } catch (final Exception e) {
            CLog.v(TAG, "stopPreview: wrong");
            e.printStackTrace();
        }
        try {
            initPictureSize(mCurRotation);
            mCamera.setPreviewTexture(mPreviewView.getSurfaceTexture());
            mCamera.setParameters(mCurParameters.curParameters());
            runOnUiThread(() -> {
                OwnerIsNull.callIfNotNull(mOutPictureDataCallback, (ole) -> {
                    // The new display rotation is reported only if the sizing, texture and
                    // parameter steps all succeeded.
                    ole.onDisplayOrientationChanged(mDisplayOrientation);
                });
            });
        } catch (final Exception e) {
            CLog.v(TAG, "setParameters: wrong");
            e.printStackTrace();
        }
        try {
            startPreview();
        } catch (final Exception e) {
            CLog.v(TAG, "startPreview: wrong");
            e.printStackTrace();
        }
        CLog.v(TAG, "setDisplayOrientation: finished");

    }

    /**
     * Cancels any running focus manager, replaces it with a new one in the given mode and starts
     * it at once. It does nothing before open, and takeFocus and takePic depend on the manager it
     * creates.
     */
    @Override
    public void setFocusMode(int focusMode) {
        if (mCamera != null) {
            CLog.v(TAG, "setFocusMode: " + focusMode);
            OwnerIsNull.callIfNotNull(mFocusManager, IFocusManager::cancelFocus);
            (mFocusManager = new ClassicFocusManager(mCamera, mCurParameters, focusMode)).executeFocus(this);

        }
    }

    @Override
    public void setParameters(ICameraParameters parameters) {
        if (mClassCameraState.isState(ClassicCameraState.CAMERA_RELEASE)) {
            CLog.v(TAG, "setParameters: have released.");
            return;
        }
        if (mCameraOpened && mCamera != null) {
            CLog.v(TAG, "setParameters: begin");
            // True only when the quality flag flips, for example from off to on. Preview and
            // picture sizes are then recomputed, with the preview stopped around the change.
            boolean needRefreshSize = (mCurHighQuality && !parameters.isPicQualityOpen())
                    ||
                    (!mCurHighQuality && parameters.isPicQualityOpen());
            if (needRefreshSize) {
                try {
                    stopPreview();
                } catch (final Exception e) {
                    CLog.v(TAG, "stopping preview is wrong");
                }
                try {
                    initPictureSize(mCurRotation);
                } catch (Exception e) {
                    CLog.v(TAG, "stopping preview is wrong");
                }
            }
            try {
                // The stored parameters and quality flag are updated only if the device accepted
                // the new parameters.
                mCamera.setParameters(parameters.curParameters());
                mCurParameters = parameters;
                mCurHighQuality = parameters.isPicQualityOpen();
            } catch (final Exception e) {
                CLog.v(TAG, "setting parameters is wrong");
            }
            if (needRefreshSize) {
                try {
                    startPreview();
                } catch (final Exception e) {
                    CLog.v(TAG, "starting preview is wrong");
                }
            }
        }
        CLog.v(TAG, "setParameters: finished");
    }

    @Override
    public void setSnapshotCallback(PictureImageCallback callback) {
        mOutPictureDataCallback = callback;
    }

    /**
     * Uses the takePicture path and turns off the preview-frame callback. If the recent focus is
     * still fresh, or the manager is in continuous mode, it shoots at once. Otherwise takeFocus
     * starts a focus and onFocusFinished fires the shot.
     */
    @Override
    public void takeSnapshot() {
        mJustFocusing = false;
        if (mCamera != null) {
            try {
                if (mClassCameraState.isState(192)) {
                    CLog.v(TAG, "takeSnapshot: wait released not to take");
                    return;
                }
                mCamera.setPreviewCallback(null);
                willTakeShotInPreview = false;
                CLog.v(TAG, "takeSnapshot: begin");
                //不需要重新对焦
                if (mClassCameraState.isState(ClassicCameraState.CAMERA_FOCUS) && !needReFocus() || (null != mFocusManager && mFocusManager.curFocusMode() == ClassicFocusManager.CONTINUOUS_FOCUS_MODE)) {
                    mCurrentInfo = new PictureInfo(true,
                            mCamera.getParameters().getHorizontalViewAngle(), mCamera.getParameters().getVerticalViewAngle());
                    takePic();
                } else {
                    //等待onFocusFinished
                    takeFocus();
                }
            } catch (Exception e) {
                CLog.v(TAG, "takeSnapshot: have released");
            }
        } else {
            CLog.v(TAG, "takeSnapshot: have released");
        }
    }

    /**
     * Starts storing preview frames, registers this object as the preview callback, clears the
     * orientation cache and focuses. onFocusFinished then calls tryTaskPicByPreview, which waits
     * for a stored frame.
     */
    @Override
    public void takeSnapshotByPreview() {
        mJustFocusing = false;
        if (mCamera != null) {
            try {
                if (mClassCameraState.isState(192)) {
                    CLog.v(TAG, "takeSnapshotByPreview: wait released");
                    return;
                }
                startStorePreviewFrame = true;
                mCamera.setPreviewCallback(this);
                willTakeShotInPreview = true;
                CLog.v(TAG, "takeSnapshotByPreview: begin");
                mOrientationCache.setLength(0);
                //doing focus
                takeFocus();
            } catch (Exception e) {
                //ignore
            }
        } else {
            CLog.v(TAG, "takeSnapshotByPreview: have released");
        }
    }

    /**
     * Stores the focus listener, cancels any running autofocus, and maps the touch point to a
     * focus rectangle over the measured preview view. It applies AUTO focus with that single area
     * at the maximum Camera.Area weight of 1000, then focuses. Cameras without focus area support
     * report a start and then a failure (3) 500 ms later.
     */
    @Override
    public void changeFocusArea(float x, float y, IFocusResultListener listener) {
        if (mClassCameraState.isState(ClassicCameraState.CAMERA_RELEASE)) {
            CLog.v(TAG, "changeFocusArea: have released");
            return;
        }
        CLog.v(TAG, "changeFocusArea: begin");
        mOutFocusListener = listener;
        mJustFocusing = mClassCameraState.isState(15);
        CLog.v(TAG, "changeFocusArea: just focus:" + String.valueOf(mJustFocusing));
        try {
            if (mCameraOpened && mCamera != null) {
                mCamera.cancelAutoFocus();
                if (mCurParameters.curParameters().getMaxNumFocusAreas() != 0) {
                    Rect focusRect = AxesTransUtils.axeTransScreenToFocus(x, y, mPreviewView.getMeasuredWidth(), mPreviewView.getMeasuredHeight());
                    CLog.v(TAG, "changeFocusArea: trans screen finished");
                    List<Camera.Area> focusList = new LinkedList<>();
                    mCurParameters.curParameters().setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    Camera.Area focusArea = new Camera.Area(focusRect, 1000);
                    focusList.add(focusArea);
                    mCurParameters.curParameters().setFocusAreas(focusList);
                    CLog.v(TAG, "changeFocusArea: ready to set parameters");
                    mCamera.setParameters(mCurParameters.curParameters());
                    CLog.v(TAG, "changeFocusArea: ready to take focus");
                    takeFocus();
                } else {
                    CLog.v(TAG, "changeFocusArea: this camera doesnot support chagne focus area");
                    mOutFocusListener.onFocusStart();
                    mMainHandler.postDelayed(() -> {
                        OwnerIsNull.callIfNotNull(mOutFocusListener, (onf) -> {
                            onf.onFocusFinished(3);
                        });
                    }, 500);
                }
            }
        } catch (final Exception e) {
            CLog.v(TAG, "changeFocusArea: wrong");
            // On any exception the listener receives a failure (3) and the snapshot callback
            // receives error code 5, both after 500 ms on the main thread.
            mMainHandler.postDelayed(() -> {
                OwnerIsNull.callIfNotNull(mOutFocusListener, (onf) -> {
                    onf.onFocusFinished(3);
                });
            }, 500);
            mMainHandler.postDelayed(() -> {
                OwnerIsNull.callIfNotNull(mOutPictureDataCallback, (ole) -> {
                    ole.onError(5, e.getMessage());
                });
            }, 500);
        }
        CLog.v(TAG, "changeFocusArea: finished.");
    }

    /**
     * Runs the task inline when already on the main thread; otherwise it posts the task to the
     * main handler to run later.
     */
    private void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    /**
     * Retries once through mCurHandler when startPreview throws. The first failure moves the
     * counter from 0 to 1 and posts a retry; if that retry fails too, the counter resets and error
     * code 3 is reported. The finally block completes the state change even on failure.
     */
    private void startPreview() {
        if (!mCameraOpened || mCamera == null || mClassCameraState.isState(ClassicCameraState.CAMERA_RELEASE)) {
            CLog.v(TAG, "startPreview: haven't open or have released");
            return;
        }
        try {
            CLog.v(TAG, "startPreview: begin");
            mClassCameraState.beginToChangeState(ClassicCameraState.CAMERA_PREVIEW);
            mCamera.startPreview();
            mStartPreviewFailedTime = 0;
        } catch (final Exception e) {
            if (mStartPreviewFailedTime < 1) {
                ++mStartPreviewFailedTime;
                mCurHandler.post(this::startPreview);
            } else {
                mStartPreviewFailedTime = 0;
                CLog.v(TAG, "startPreview: wrong");
                runOnUiThread(() -> {
                    OwnerIsNull.callIfNotNull(mOutPictureDataCallback, (ole) -> {
                        ole.onError(3, e.getMessage());
                    });
                });
            }
        } finally {
            mClassCameraState.afterChangeState(ClassicCameraState.CAMERA_PREVIEW);
        }
        CLog.v(TAG, "startPreview: finished");
    }

    /**
     * Stopping counts as a move back to the init state; errors are only logged, and the transition
     * still completes in the finally block.
     */
    private void stopPreview() {
        if (!mCameraOpened || mCamera == null || mClassCameraState.isState(ClassicCameraState.CAMERA_RELEASE)) {
            CLog.v(TAG, "stopPreview: haven't open or have released");
            return;
        }
        try {
            CLog.v(TAG, "stopPreview: begin");
            mClassCameraState.beginToChangeState(ClassicCameraState.CAMERA_INIT);
            mCamera.stopPreview();
        } catch (final Exception e) {
            CLog.v(TAG, "stopPreview: wrong");
        } finally {
            mClassCameraState.afterChangeState(ClassicCameraState.CAMERA_INIT);
        }
        CLog.v(TAG, "stopPreview: finished");
    }

    //如果照相機將關閉，並進入釋放狀態，則無法執行
    private void takeFocus() {
        if (mClassCameraState.isState(ClassicCameraState.CAMERA_RELEASE)) {
            CLog.v(TAG, "takeFocus: have released");
            return;
        }
        CLog.v(TAG, "takeFocus: begin");
        // The flag must be set before executeFocus, because a synchronous result would otherwise
        // be ignored by onFocusFinished.
        focusStarted = true;
        mFocusManager.executeFocus(this);
    }


    private void takePic() {
        // It shoots only after a focus or in continuous mode, with a live camera.
        if (!(mClassCameraState.isState(ClassicCameraState.CAMERA_FOCUS) || mFocusManager.curFocusMode() == ClassicFocusManager.CONTINUOUS_FOCUS_MODE) || mCamera == null || mClassCameraState.isState(ClassicCameraState.CAMERA_RELEASE)) {
            CLog.v(TAG, "takePic: haven't focus or have released");
            return;
        }
        try {
            CLog.v(TAG, "takePic: begin");
            // Clears the orientation cache so that it holds only the orientations seen around this
            // shot.
            mOrientationCache.setLength(0);
            mClassCameraState.beginToChangeState(ClassicCameraState.CAMERA_TAKING_PIC);
            mCamera.takePicture(null, null, mCameraPictureCallback);
            mOrientationCache.append("|");
            //将当前方向计算为相机方向信息中的旋转值
            mPicDisplayOrientation = (mCameraOrientationListener.getCurrentOrientation() + mDisplayOrientation) % 360;
            runOnUiThread(() -> {
                OwnerIsNull.callIfNotNull(mOutPictureDataCallback, mPreviewView, (ole, previewView) -> {
                    // The on-screen preview bitmap is delivered right away as a quick capture,
                    // before the JPEG arrives.
                    ole.onPreviewCapture(previewView.getBitmap());
                });
            });
        } catch (final Exception e) {
            CLog.v(TAG, "takePic: wrong");
        } finally {
            mClassCameraState.afterChangeState(ClassicCameraState.CAMERA_TAKING_PIC);
        }
        CLog.v(TAG, "takePic: finished");
    }

    private void takePicByPreview() {
        // Unlike takePic, this path has no exception for continuous focus mode; it needs the focus
        // state.
        if (!mClassCameraState.isState(ClassicCameraState.CAMERA_FOCUS) || mCamera == null || mClassCameraState.isState(ClassicCameraState.CAMERA_RELEASE)) {
            CLog.v(TAG, "takePicByPreview: haven't focus or have released");
            return;
        }
        try {
            CLog.v(TAG, "takePicByPreview: begin");
            mClassCameraState.beginToChangeState(ClassicCameraState.CAMERA_TAKING_PIC);
            mOrientationCache.append("|");

            // The stored frame is compressed and delivered synchronously through
            // mCameraPictureCallback.
            transPreviewFrameToBitmap(lastPreviewFrame);

            runOnUiThread(() -> {
                OwnerIsNull.callIfNotNull(mOutPictureDataCallback, mPreviewView, (ole, previewView) -> {
                    ole.onPreviewCapture(previewView.getBitmap());
                });
            });
        } catch (final Exception e) {
            CLog.v(TAG, "takePicByPreview: wrong");
        } finally {
            mClassCameraState.afterChangeState(ClassicCameraState.CAMERA_TAKING_PIC);
        }
        CLog.v(TAG, "takePicByPreview: finished");
    }

    /**
     * Treats the frame as NV21 at the current preview size and compresses the whole frame to JPEG
     * at quality 80. If that fails, null is passed on, and the callback reports error code 6.
     */
    private void transPreviewFrameToBitmap(byte[] bytes) {
        CLog.v(TAG, "transPreviewFrameToBitmap: begin");
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        ByteArrayOutputStream out = null;
        try {
            YuvImage image = new YuvImage(bytes, ImageFormat.NV21, size.width, size.height, null);
            out = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, size.width, size.height), 80, out);
            mCameraPictureCallback.onPictureTaken(out.toByteArray(), mCamera);
        } catch (Exception e) {
            CLog.v(TAG, "transPreviewFrameToBitmap: wrong");
            mCameraPictureCallback.onPictureTaken(null, mCamera);
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        CLog.v(TAG, "transPreviewFrameToBitmap: finish");
    }

    /**
     * Latest preview buffer, kept while startStorePreviewFrame is true.
     */
    private byte[] lastPreviewFrame = null;
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (startStorePreviewFrame) {
            CLog.v(TAG, "setPreviewFrame");
            lastPreviewFrame = data;
            int currentOrientation = mCameraOrientationListener.getCurrentOrientation();
            // This path adds a fixed 90 to the device orientation: 0 gives 90, and 270 gives 0.
            mPicDisplayOrientation = (currentOrientation + 90) % 360;
            Log.d("TestOrientation",String.format("onPreviewFrame : %d，%d",mPicDisplayOrientation,currentOrientation));
        }
    }

    /**
     * Polls every 100 ms on mCurHandler until onPreviewFrame has stored a frame. It then stops
     * storing and captures from that frame.
     */
    private void tryTaskPicByPreview() {
        if (lastPreviewFrame != null) {
            CLog.v(TAG, "tryTaskPicByPreview success");
            startStorePreviewFrame = false;
            takePicByPreview();
        } else {
            CLog.v(TAG, "tryTaskPicByPreview delay 100ms");
            mCurHandler.postDelayed(this::tryTaskPicByPreview, 100);
        }
    }

}
