/*
 * A base camera screen whose subclasses supply the overlay views and the starting settings.
 * onCreate initialises the SimpleCameraController with a wrapping state callback and the
 * subclass's flash, quality, shot-gap and mode values. It then builds a RelativeLayout of preview
 * container, the controller's preview image view, a full-screen middle layer, a top settings bar
 * and a bottom control bar, and only then asks the subclass to fill the three layers. Each resume
 * puts the controller's current preview view into the container before resuming the controller.
 */
package com.cyrivik.procamrealib.camera.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cyrivik.procamrealib.controller.ICameraStateCallback;
import com.cyrivik.procamrealib.controller.IPreviewShowListener;
import com.cyrivik.procamrealib.controller.ISnapshotListener;
import com.cyrivik.procamrealib.controller.SimpleCameraController;

/**
 * 相机基类（连拍）：预览画面之上依次是中间层、顶部设置栏与底部操作栏，由子类填充。
 */
public abstract class BaseCameraActivity extends AppCompatActivity implements ICameraStateCallback,
        ISnapshotListener, IPreviewShowListener {

    protected SimpleCameraController controller = new SimpleCameraController();
    private FrameLayout previewContainer;

    public abstract void addControllerView(ViewGroup parent);

    public abstract void addMiddleView(ViewGroup parent);

    public abstract void addSettingsView(ViewGroup parent);

    public abstract boolean flashInitState();

    public abstract boolean highQualityInitState();

    public abstract float shotGapInitState();

    public abstract int shotInitMode();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 相机回调来自相机线程，转到主线程；相机打开后控制器才建立拍摄控制器
        controller.init(this, new ICameraStateCallback() {
            @Override
            public void cameraOpened(boolean opened) {
                // On a successful open the controller is told first; the activity's own
                // cameraOpened then runs on the UI thread whether or not the open succeeded.
                if (opened) {
                    controller.onCameraOpened();
                }
                runOnUiThread(() -> BaseCameraActivity.this.cameraOpened(opened));
            }

            @Override
            public void cameraFocusFailed() {
                // Focus failure is forwarded on whatever thread reports it, without runOnUiThread.
                BaseCameraActivity.this.cameraFocusFailed();
            }
        }, flashInitState(), highQualityInitState(), shotGapInitState(), shotInitMode());
        controller.setSnapshotCallback(this);
        controller.setPreviewListener(this);

        RelativeLayout root = new RelativeLayout(this);
        previewContainer = new FrameLayout(this);
        // -1 means no alignment rule. Later children draw over earlier ones, so the stack from
        // bottom up is preview, preview image view, middle, settings, controls.
        root.addView(previewContainer, params(ViewGroup.LayoutParams.MATCH_PARENT, -1));
        root.addView(controller.getPreviewController().getPreviewImageView(), params(ViewGroup.LayoutParams.MATCH_PARENT, -1));
        RelativeLayout middle = new RelativeLayout(this);
        root.addView(middle, params(ViewGroup.LayoutParams.MATCH_PARENT, -1));
        LinearLayout settings = new LinearLayout(this);
        root.addView(settings, params(ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_TOP));
        RelativeLayout control = new RelativeLayout(this);
        root.addView(control, params(ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.ALIGN_PARENT_BOTTOM));
        setContentView(root);

        addMiddleView(middle);
        addSettingsView(settings);
        addControllerView(control);
    }

    private static RelativeLayout.LayoutParams params(int height, int alignRule) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        // addRule is skipped for negative values; RelativeLayout's rule constants such as
        // ALIGN_PARENT_TOP are zero or more.
        if (alignRule >= 0) {
            lp.addRule(alignRule);
        }
        return lp;
    }

    /**
     * 预览画面放入界面之后调用；暂停时控制器释放了相机，每次恢复都会换上新相机的预览画面
     */
    public void initPreview() {
        // Emptying the container first means it never holds two preview views.
        previewContainer.removeAllViews();
        previewContainer.addView(controller.getCameraPreviewView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview view is in place before controller.onResume runs.
        initPreview();
        controller.onResume();
    }

    @Override
    protected void onPause() {
        // The controller pauses before the activity's own onPause.
        controller.onPause();
        super.onPause();
    }
}
