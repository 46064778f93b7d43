/*
 * Drives a legacy Camera through a TextureView preview, with all camera work serialized on a
 * dedicated HandlerThread. Asking for the preview view registers this object as the surface
 * listener; when the surface becomes available the thread starts and CAMERA_INIT opens the camera,
 * sets orientation and focuses the view centre. Public setters edit the shared parameter object on
 * the caller's thread and then post CAMERA_SET_PARAMETERS so the camera thread applies it.
 * Destroying the surface posts CAMERA_RELEASE, and the release state callback quits the thread. A
 * FocusView overlay is created lazily on the first focus start and is animated only for focus
 * requests made through changeFocusArea.
 */
package com.cyrivik.procamrealib.camera.camera1;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.cyrivik.procamrealib.ICamera;
import com.cyrivik.procamrealib.IFocusResultListener;
import com.cyrivik.procamrealib.PictureImageCallback;
import com.cyrivik.procamrealib.config.CameraConfig;
import com.cyrivik.procamrealib.controller.ICameraStateCallback;
import com.cyrivik.procamrealib.util.CLog;
import com.cyrivik.procamrealib.util.OwnerIsNull;
import com.cyrivik.procamrealib.view.FocusView;

public class ClassicCamera implements ICamera, IFocusResultListener, TextureView.SurfaceTextureListener {
    private final static String TAG = "ClassicCamera";
    /**
     * Owns the camera itself; every camera call from MessageHandler goes through it, and it
     * reports state changes back through the listener built in the constructor.
     */
    private ClassicCameraOperate mOperate;

    private HandlerThread mCameraThread;
    /**
     * Null until the surface is available and again after release on the camera thread, so posting
     * methods check it and do nothing while it is null.
     */
    private Handler mCameraHandler;

    private FocusView mFocusView = null;

    private Activity mActivity;
    private ICameraStateCallback mStateCallback;
    private TextureView mPreviewView;

    /**
     * Last requested focus point in view pixels, written on the camera thread by CAMERA_FOCUS and
     * read by onFocusStart to place the animation; -1 until the first request.
     */
    private int mLastFocusX = -1;
    private int mLastFocusY = -1;

    /**
     * Set by changeFocusArea and cleared by onFocusFinished, so focus runs that do not start from
     * changeFocusArea show no animation.
     */
    private boolean needPlayFocusAnima = false;

    public ClassicCamera(Activity activity, ICameraStateCallback callback) {
        this.mActivity = activity;
        this.mStateCallback = callback;
        mOperate = new ClassicCameraOperate(activity, new ClassicCameraState.OnCameraStateListener() {
            @Override
            public void onBeforeStateDoes(int state) {

            }

            @Override
            public void onAfterStateDone(int state) {
                CLog.v("camerarelease", "ClassicCamera onAfterStateDone " + state);
                switch (state) {
                    // Runs on whichever thread released the camera: on the camera thread it quits
                    // that thread and drops the handler so later posts are skipped; on another
                    // non-main looper it quits that looper instead; the main looper is never quit.
                    case ClassicCameraState.CAMERA_RELEASE:
                        if (mCameraThread != null) {//Thread_exit
                            Looper looper = Looper.myLooper();
                            if (mCameraThread.getLooper() == looper) {
                                mCameraThread.quit();
                                mCameraHandler = null;
                            } else if (looper != null && looper != Looper.getMainLooper()) {
                                looper.quit();
                            }
                        }
                        break;
                    // Forwards a focus failure to the controller callback before reaching the
                    // default branch.
                    case ClassicCameraState.CAMERA_FOCUS_ERROR:
                        mStateCallback.cameraFocusFailed();
                    default:
                        break;
                }
            }
        });

    }


    @Override
    public void changeFlash(final boolean open) {
        CLog.v(TAG, "changeFlash:" + String.valueOf(open));
        // Both the operator and its parameters may be null before the camera opens; then the flash
        // request is silently dropped.
        OwnerIsNull.callIfNotNull(mOperate, operate -> {
            OwnerIsNull.callIfNotNull(operate.getParameters(), parameters -> {
                parameters.changeFlashState(open);
                setCameraParameters(parameters);
            });
        });
    }

    @Override
    public void changeFocusArea(int x, int y) {
        CLog.v(TAG, "changeFocusArea");
        needPlayFocusAnima = true;
        // Focus runs on the camera thread; the point travels in arg1 and arg2 of the message.
        OwnerIsNull.callIfNotNull(mCameraHandler, handler -> handler.obtainMessage(MessageHandler.CAMERA_FOCUS, x, y).sendToTarget());
    }

    @Override
    public void changePicSize(boolean highPicSize) {
        CLog.v(TAG, "changePicSize:" + String.valueOf(highPicSize));
        OwnerIsNull.callIfNotNull(mOperate, operate -> {
            OwnerIsNull.callIfNotNull(operate.getParameters(), parameters -> {
                parameters.changePicQuality(highPicSize);
                setCameraParameters(parameters);
            });
        });
    }

    @Override
    public synchronized TextureView getPreviewView() {
        CLog.v(TAG, "getPreviewView");
        OwnerIsNull.callIfNull(mPreviewView, () -> {
            initPreviewView();
        });
        return mPreviewView;
    }

    @Override
    public boolean isFlashOpen() {
        if (mOperate == null)
            return false;
        ICameraParameters parameters = mOperate.getParameters();
        return parameters != null && parameters.isFlashOpen();
    }

    @Override
    public boolean isHighPicSize() {
        if (mOperate == null)
            return false;
        ICameraParameters parameters = mOperate.getParameters();
        return parameters != null && parameters.isPicQualityOpen();
    }

    @Override
    public boolean isZoomSupported() {
        if (mOperate == null)
            return false;
        ICameraParameters parameters = mOperate.getParameters();
        return parameters != null && parameters.isZoomSupported();
    }

    @Override
    public void onFocusFinished(int state) {
        needPlayFocusAnima = false;
        OwnerIsNull.callIfNotNull(mFocusView, view -> {
            view.endFocus();
        });
    }

    @Override
    public void onFocusStart() {
        // Builds the overlay on first use and attaches it to the preview's parent; if the preview
        // has no parent yet, the overlay is created but not attached until onResume.
        if (mFocusView == null) {
            if (mPreviewView != null) {
                if (mPreviewView.getContext() != null) {
                    mFocusView = new FocusView(mPreviewView.getContext());
                }
                if (mPreviewView.getParent() != null && mFocusView != null) {
                    ((ViewGroup) mPreviewView.getParent()).addView(mFocusView);
                }
            }
        }
        if(needPlayFocusAnima){
            OwnerIsNull.callIfNotNull(mFocusView, view -> {
                view.startFocus(mLastFocusX,mLastFocusY);
            });
        }

    }

    private void initPreviewView() {
        CLog.v(TAG, "initPreviewView");
        OwnerIsNull.callIfNotNull(mOperate, operate -> {
            mPreviewView = operate.getPreviewView();
            // Registering here is what later triggers onSurfaceTextureAvailable and so the camera
            // thread start.
            mPreviewView.setSurfaceTextureListener(this);
        });
    }


    @Override
    public void onPause() {
        if (mPreviewView != null) {
            // Removes every child of the preview's parent, the preview and the focus overlay
            // included.
            OwnerIsNull.callIfNotNull((ViewGroup) mPreviewView.getParent(), viewGroup -> viewGroup.removeAllViews());
        }
    }

    @Override
    public void onResume() {
        // Attaches the overlay again only when it has no parent, which avoids adding the same view
        // twice.
        if (mPreviewView != null && mFocusView != null && mPreviewView.getParent() != null && mFocusView.getParent() == null) {
            ((ViewGroup) mPreviewView.getParent()).addView(mFocusView);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        CLog.v(TAG, "onSurfaceTextureAvailable: to create camera thread");
        // A new thread is made for each surface, since release quits the previous one.
        mCameraThread = new HandlerThread("ClassicCameraThread");
        try {
            mCameraThread.start();
            mCameraHandler = new Handler(mCameraThread.getLooper(), new MessageHandler());
            mCameraHandler.sendEmptyMessage(MessageHandler.CAMERA_INIT);
        } catch (IllegalThreadStateException e) {
            // If the thread cannot start, the handler falls back to the caller's looper and no
            // CAMERA_INIT is sent, so the camera is not opened along this path.
            mCameraHandler = new Handler(Looper.myLooper(), new MessageHandler());
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        CLog.v(TAG, "onSurfaceTextureSizeChanged");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        CLog.v(TAG, "oSurfaceTextureDestroyed: to destroy camera thread");
        // The release is queued behind any pending camera messages rather than run at once.
        OwnerIsNull.callIfNotNull(mCameraHandler, handler -> handler.obtainMessage(MessageHandler.CAMERA_RELEASE).sendToTarget());
        mPreviewView = null;
        // Returning true tells TextureView that the SurfaceTexture may be released now.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void setDisplayOrientation(int orientation) {
        if (mCameraHandler != null) {
            CLog.v(TAG, "setDisplayOrientation:" + String.valueOf(orientation));
            mCameraHandler.obtainMessage(MessageHandler.CAMERA_SET_DISPLAY_ORIENTATION, orientation, 0).sendToTarget();
        }
    }

    @Override
    public void setFocusMode(int mode) {
        CLog.v(TAG, "setFocusMode : " + mode);
        OwnerIsNull.callIfNotNull(mCameraHandler, handler -> {
            Message msg = handler.obtainMessage(MessageHandler.CAMERA_SET_FOCUS_MODE);
            msg.arg1 = mode;
            msg.sendToTarget();
        });
    }

    @Override
    public void setSnapshotCallback(PictureImageCallback callback) {
        CLog.v(TAG, "setSnapshotCallback");
        OwnerIsNull.callIfNotNull(mOperate, operate -> operate.setSnapshotCallback(callback));
    }

    @Override
    public void takeSnapshot() {
        CLog.v(TAG, "takeSnapshot");
        OwnerIsNull.callIfNotNull(mCameraHandler, handler -> handler.obtainMessage(MessageHandler.CAMERA_TAKE_PIC).sendToTarget());
    }

    @Override
    public void takeSnapshotByPreview() {
        CLog.v(TAG, "takeSnapshotByPreview");
        OwnerIsNull.callIfNotNull(mCameraHandler, handler -> handler.obtainMessage(MessageHandler.CAMERA_TAKE_PIC_BY_PREVIEW).sendToTarget());
    }

    /**
     * Converts the display's Surface rotation constant to degrees, for example ROTATION_90 gives
     * 90; any other value leaves 0.
     */
    private int getDisplayOrientation() {
        int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        return degrees;
    }

    @Override
    public int getMaxZoom() {
        if (mOperate == null)
            return 0;
        ICameraParameters parameters = mOperate.getParameters();
        return parameters == null ? 0 : parameters.maxZoomValue();
    }

    @Override
    public void setZoom(int zoom) {
        CLog.v(TAG, "setZoom:" + String.valueOf(zoom));

        OwnerIsNull.callIfNotNull(mOperate, operate -> {
            OwnerIsNull.callIfNotNull(operate.getParameters(), parameters -> {
                parameters.setZoom(zoom);
                setCameraParameters(parameters);
            });
        });
    }

    private void setCameraParameters(ICameraParameters parameters) {
        // Passes the same parameters object as msg.obj, so edits made after posting but before
        // handling are also applied.
        OwnerIsNull.callIfNotNull(mCameraHandler, handler -> handler.obtainMessage(MessageHandler.CAMERA_SET_PARAMETERS, parameters).sendToTarget());
    }

    @Override
    public void autoSetISOAndCompensation() {
        // Returns early until the camera has parameters to change.
        if (mOperate == null || mOperate.getParameters() == null)
            return;
        CLog.v(TAG, "autoSetISOAndCompensation");
        ICameraParameters parameters = mOperate.getParameters();
        // ISO is always adjusted; exposure compensation only when the global config enables it,
        // and both reach the camera in a single post.
        parameters.setISO();
        if (CameraConfig.getInstance().isSetComposureCompensation()) {
            parameters.setCompensation();
        }
        setCameraParameters(parameters);
    }

    /**
     * Handles camera thread messages; its codes are separate from the ClassicCameraState bit
     * values even where the names match.
     */
    public class MessageHandler implements Handler.Callback {
        static final int CAMERA_INIT = 0x1;
        static final int CAMERA_FOCUS = 0x2;
        static final int CAMERA_TAKE_PIC = 0x3;
        static final int CAMERA_TAKE_PIC_BY_PREVIEW = 0x4;
        static final int CAMERA_SET_PARAMETERS = 0x5;
        static final int CAMERA_SET_DISPLAY_ORIENTATION = 0x6;
        static final int CAMERA_RELEASE = 0x7;
        static final int CAMERA_SET_FOCUS_MODE = 0x8;

        private MessageHandler() {
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Messages are consumed and ignored when there is no operator; returning true marks
            // each message as handled.
            if (mOperate == null)
                return true;
            switch (msg.what) {
                case CAMERA_INIT:
                    CLog.v(TAG, "handleMessage: CAMERA_INIT");
                    boolean res = mOperate.open();
                    OwnerIsNull.callIfNotNull(mStateCallback, callback -> callback.cameraOpened(res));

                    // Orientation and the initial focus are set up only when opening succeeded.
                    if (res) {
                        mOperate.setDisplayOrientation(getDisplayOrientation());
                        View view = getPreviewView();
                        if (view != null) {
                            int viewWidth = view.getMeasuredWidth();
                            int viewHeight = view.getMeasuredHeight();
                            // Focuses the preview centre, e.g. a 1080x1920 view gives (540, 960);
                            // this posts a CAMERA_FOCUS message behind the current one on the same
                            // thread.
                            changeFocusArea(viewWidth / 2, viewHeight / 2);
                        }
                    }
                    break;
                case CAMERA_FOCUS:
                    CLog.v(TAG, "handleMessage: CAMERA_FOCUS");
                    mLastFocusX = msg.arg1;
                    mLastFocusY = msg.arg2;
                    // Passes this object as the focus listener, so onFocusStart and
                    // onFocusFinished come back here.
                    mOperate.changeFocusArea(msg.arg1, msg.arg2, ClassicCamera.this);
                    break;
                case CAMERA_TAKE_PIC:
                    CLog.v(TAG, "handleMessage: CAMERA_TAKE_PIC");
                    mOperate.takeSnapshot();
                    break;
                case CAMERA_TAKE_PIC_BY_PREVIEW:
                    CLog.v(TAG, "handleMessage: CAMERA_TAKE_PIC_BY_PREVIEW");
                    mOperate.takeSnapshotByPreview();
                    break;
                case CAMERA_SET_PARAMETERS:
                    CLog.v(TAG, "handleMessage: CAMERA_SET_PARAMETERS");
                    mOperate.setParameters((ICameraParameters) msg.obj);
                    break;
                case CAMERA_SET_DISPLAY_ORIENTATION:
                    CLog.v(TAG, "handleMessage: CAMERA_SET_DISPLAY_ORIENTATION");
                    mOperate.setDisplayOrientation(msg.arg1);
                    break;
                case CAMERA_RELEASE:
                    CLog.v(TAG, "handleMessage: CAMERA_RELEASE");
                    mOperate.release();
                    break;
                case CAMERA_SET_FOCUS_MODE:
                    CLog.v(TAG, "handleMessage: CAMERA_SET_FOCUS_MODE");
                    mOperate.setFocusMode(msg.arg1);
                    break;
            }
            return true;
        }
    }


}
