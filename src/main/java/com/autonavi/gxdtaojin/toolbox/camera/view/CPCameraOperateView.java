/*
 * Bottom control strip of the camera screen: it shows start, pause, shot, confirm, quit and return
 * buttons plus the thumbnail with photo count, and forwards each tap to one CameraOperateListener.
 * updateState picks which buttons are visible from a mode and a state, and
 * CameraOperateStateManager drives it through onStateChange. Turning the view re-inflates a
 * portrait or landscape layout, carrying over the thumbnail, its count and the last mode and
 * state.
 */
package com.autonavi.gxdtaojin.toolbox.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.cyrivik.procamrealib.controller.CameraOperateStateManager;

/**
 * 操控界面容器
 */
public class CPCameraOperateView extends LinearLayout implements View.OnClickListener, CameraOperateStateManager.OnCameraOperateState {

    public ImageView autoStartBtn;
    public View startLayout;
    public ImageView pauseBtn;
    public ImageView quitBtn, confirmBtn, shotBtn, returnBtn;
    /**
     * Mode 0 means no state has been applied yet; initViews replays updateState only once this is
     * non-zero.
     */
    public int mode = 0;
    public int state;
    public boolean vertical = true;// 是否竖屏
    public CameraOperateListener listener = null;
    public CPImageWithNumView imageWithNum;
    /**
     * Time of the last accepted tap in milliseconds, used by onClick to drop repeat taps.
     */
    public long lastClickTime = 0;

    public interface CameraOperateListener {
        void onQuit();

        void onConfirm();

        void onShot();

        void onStartClick();

        void onAutoPause();

        void onImageClick();

        void onReturn();
    }

    public CPCameraOperateView(Context context) {
        super(context);
        initViews(context);
    }

    public CPCameraOperateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CPCameraOperateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void addImage(Bitmap bitmap) {
        imageWithNum.addImage(bitmap);
    }

    /**
     * Only the thumbnail and the auto-start icon are turned in place; the other buttons are not
     * rotated here.
     */
    public void rotateViews(int angel) {
        imageWithNum.setRotation(angel);
        autoStartBtn.setRotation(angel);
    }

    public void setImagePath(String path, int number) {
        imageWithNum.loadImage(path, number);
    }

    public final void initViews(Context context) {
        // The current thumbnail and count are read before removeAllViews discards the old
        // children, so a re-inflate keeps them; on the first call from a constructor they stay
        // null and zero.
        Bitmap bitmap = null;
        int number = 0;
        if (imageWithNum != null) {
            bitmap = imageWithNum.getImageBitmap();
            number = imageWithNum.getCount();
        }
        removeAllViews();
        // vertical picks the layout; both layouts need every id looked up below, or findViewById
        // returns null and the setOnClickListener calls throw.
        View view = inflate(context, vertical ? R.layout.view_camera_operate_portrait : R.layout.view_camera_operate_landscape, this);
        confirmBtn = view.findViewById(R.id.camera_operate_confirm_btn);
        pauseBtn = view.findViewById(R.id.pause_btn);
        shotBtn = view.findViewById(R.id.shot_btn);
        autoStartBtn = view.findViewById(R.id.auto_start);
        imageWithNum = view.findViewById(R.id.image_with_num);
        imageWithNum.setImageWithCount(bitmap, number);
        quitBtn = view.findViewById(R.id.quit_btn);
        startLayout = view.findViewById(R.id.start_layout);
        returnBtn = view.findViewById(R.id.return_btn);

        confirmBtn.setOnClickListener(this);
        pauseBtn.setOnClickListener(this);
        shotBtn.setOnClickListener(this);
        startLayout.setOnClickListener(this);
        imageWithNum.setOnClickListener(this);
        quitBtn.setOnClickListener(this);
        returnBtn.setOnClickListener(this);
        // Restores the button visibility that the freshly inflated layout would otherwise reset.
        if (mode != 0) {
            updateState(mode, state);
        }
    }

    public final void updateState(int mode, int state) {
        this.mode = mode;
        this.state = state;
        // Mode 2 shows shot and quit while taking pictures and swaps to confirm and return when
        // the state is CAMERA_SHOW_IMAGE, hiding the thumbnail then; start and pause stay hidden.
        if (mode == 2) {
            startLayout.setVisibility(GONE);
            pauseBtn.setVisibility(GONE);
            confirmBtn.setVisibility(state == CameraOperateStateManager.CAMERA_SHOW_IMAGE ? VISIBLE : GONE);
            quitBtn.setVisibility(state == CameraOperateStateManager.CAMERA_SHOW_IMAGE ? GONE : VISIBLE);
            shotBtn.setVisibility(state == CameraOperateStateManager.CAMERA_SHOW_IMAGE ? GONE : VISIBLE);
            returnBtn.setVisibility(state == CameraOperateStateManager.CAMERA_SHOW_IMAGE ? VISIBLE : GONE);
            imageWithNum.setVisibility(state == CameraOperateStateManager.CAMERA_SHOW_IMAGE ? GONE : VISIBLE);
        } else {
            confirmBtn.setVisibility(GONE);
            shotBtn.setVisibility(GONE);
            returnBtn.setVisibility(GONE);
            // In any other mode, start and quit show only in CAMERA_READY or CAMERA_SHOT_FINISH
            // and pause shows in every other state, so a state that is neither leaves only pause
            // and the thumbnail visible.
            boolean canStart = state == CameraOperateStateManager.CAMERA_READY || state == CameraOperateStateManager.CAMERA_SHOT_FINISH;
            startLayout.setVisibility(canStart ? VISIBLE : GONE);
            pauseBtn.setVisibility(canStart ? GONE : VISIBLE);
            imageWithNum.setVisibility(VISIBLE);
            quitBtn.setVisibility(canStart ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // 200 毫秒内的重复点击忽略
        if (System.currentTimeMillis() - lastClickTime < 200) {
            return;
        }
        // Repeat taps are measured from the last accepted tap, not the last attempt, so a rejected
        // tap does not extend the 200 ms window.
        lastClickTime = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.start_layout:
                if (listener != null) {
                    listener.onStartClick();
                }
                break;
            case R.id.pause_btn:
                if (listener != null) {
                    listener.onAutoPause();
                }
                break;
            case R.id.shot_btn:
                if (listener != null) {
                    listener.onShot();
                }
                break;
            case R.id.camera_operate_confirm_btn:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.quit_btn:
                if (listener != null) {
                    listener.onQuit();
                }
                break;
            case R.id.image_with_num:
                if (listener != null) {
                    listener.onImageClick();
                }
                break;
            case R.id.return_btn:
                if (listener != null) {
                    listener.onReturn();
                }
                break;
        }
    }

    @Override
    public void onStateChange(int mode, final int state) {
        updateState(mode, state);
    }

    public void setOnCameraOperate(@Nullable CameraOperateListener listener) {
        this.listener = listener;

    }

    @Override
    public void setRotation(float rotation) {
        // Any rotation other than exactly 0 counts as landscape; the view itself is not turned,
        // the matching layout is re-inflated instead.
        vertical = rotation == 0;
        initViews(getContext());
    }
}
