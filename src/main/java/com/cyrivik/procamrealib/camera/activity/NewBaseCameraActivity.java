/*
 * Builds a camera screen entirely in code: a root RelativeLayout stacks three full-size layers,
 * which are the container for the controller's live preview view, the controller's preview image
 * view, and an empty layout the subclass fills in addCustomView. onCreate configures the
 * controller from the subclass's initial-state getters and registers the activity as its snapshot
 * and preview listener. Lifecycle calls are forwarded in a fixed order: onResume puts a fresh
 * preview view in the container before resuming the controller, and onPause pauses the controller
 * before the superclass. Zoom is kept in mCurZoom and clamped to the controller's range.
 */
package com.cyrivik.procamrealib.camera.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cyrivik.procamrealib.controller.CameraOperateStateManager;
import com.cyrivik.procamrealib.controller.ICameraStateCallback;
import com.cyrivik.procamrealib.controller.IPreviewShowListener;
import com.cyrivik.procamrealib.controller.ISnapshotListener;
import com.cyrivik.procamrealib.controller.SimpleCameraController;

/**
 * 相机基类：预览画面、拍摄后的预览图与子类的自定义界面叠放在一起，
 * 拍摄流程交给 SimpleCameraController，拍摄状态交给 CameraOperateStateManager。
 */
public abstract class NewBaseCameraActivity extends AppCompatActivity implements ICameraStateCallback,
        ISnapshotListener, IPreviewShowListener, CameraOperateStateManager.OnCameraOperateState {

    private final SimpleCameraController controller = new SimpleCameraController();
    private final CameraOperateStateManager stateManager = new CameraOperateStateManager();
    private RelativeLayout previewContainer;
    /**
     * Last zoom level sent to the controller, kept within 0..getMaxZoom() by setZoom; it starts at
     * 0 and is never read back from the camera.
     */
    private int mCurZoom = 0;

    /** 在相机画面之上添加子类的界面 */
    public abstract void addCustomView(RelativeLayout view);

    /** 点击预览画面时是否拍照（否则对焦） */
    public abstract boolean touchForShot();

    public abstract void touchShot();

    public abstract boolean flashInitState();

    public abstract boolean highQualityInitState();

    public abstract int shotGapInitState();

    public abstract int shotInitMode();

    public SimpleCameraController controller() {
        return controller;
    }

    public CameraOperateStateManager stateManager() {
        return stateManager;
    }

    public int getmCurZoom() {
        return mCurZoom;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller.init(this, this, flashInitState(), highQualityInitState(), shotGapInitState(), shotInitMode());
        controller.setSnapshotCallback(this);
        controller.setPreviewListener(this);

        RelativeLayout root = new RelativeLayout(this);
        previewContainer = new RelativeLayout(this);
        // Only ACTION_UP acts, but returning true for every event claims the gesture at
        // ACTION_DOWN, which is what lets the later ACTION_UP reach this listener.
        previewContainer.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (touchForShot()) {
                    touchShot();
                } else {
                    controller.changeFocusArea((int) event.getX(), (int) event.getY());
                }
            }
            return true;
        });
        // Later children draw on top, so this order puts the subclass layout above the preview
        // image view, which sits above the live preview.
        root.addView(previewContainer, match());
        root.addView(controller.getPreviewController().getPreviewImageView(), match());
        RelativeLayout customLayout = new RelativeLayout(this);
        root.addView(customLayout, match());
        setContentView(root);

        addCustomView(customLayout);
    }

    private static RelativeLayout.LayoutParams match() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 暂停时控制器释放了相机，恢复时换上新相机的预览画面
        previewContainer.removeAllViews();
        previewContainer.addView(controller.getCameraPreviewView());
        controller.onResume();
    }

    @Override
    protected void onPause() {
        controller.onPause();
        super.onPause();
    }

    @Override
    public void cameraOpened(boolean result) {
        if (result) {
            controller.onCameraOpened();
        }
    }

    public void zoomIn() {
        setZoom(mCurZoom + 1);
    }

    public void zoomOut() {
        setZoom(mCurZoom - 1);
    }

    /**
     * Does nothing, not even update mCurZoom, when zoom is unsupported. With a max of 30, zoomIn
     * at 30 asks for 31 and is clamped back to 30, and zoomOut at 0 asks for -1 and is clamped to
     * 0; the controller is still called with the unchanged value.
     */
    private void setZoom(int zoom) {
        if (!controller.isZoomSupported()) {
            return;
        }
        mCurZoom = Math.max(0, Math.min(zoom, controller.getMaxZoom()));
        controller.setZoom(mCurZoom);
    }
}
