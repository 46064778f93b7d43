/*
 * Top camera bar with a settings button and a mode switch, each built twice in one layout, for
 * portrait and landscape, with setRotation showing one panel and hiding the other. Both copies are
 * kept in step, so a tap on either has the same effect. onStateChange, called by
 * CameraOperateStateManager or by a mode-switch tap, hides the bar outside CAMERA_READY and
 * CAMERA_SHOT_FINISH and relabels it for auto or manual mode; taps go to one SettingClickListener.
 */
package com.autonavi.gxdtaojin.toolbox.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.cyrivik.procamrealib.controller.CameraOperateStateManager;

/**
 * 拍照操作部分的设置
 *
 */
public class CPCameraSettingView extends LinearLayout implements View.OnClickListener, CameraOperateStateManager.OnCameraOperateState {

    /**
     * Starts at 0, which matches neither 1 nor 2, so the first onStateChange with mode 1 or 2 sets
     * the label and icon.
     */
    public int mode = 0;
    public SettingClickListener listener = null;
    public View portraitSettingPanel;
    public View landscapeSettingPanel;

    public ImageView portraitModeIcon;
    public ImageView landscapeModeIcon;
    public TextView portraitModeText;
    public TextView landscapeModeText;

    public ImageView portraitSettingBtn;
    public ImageView landscapeSettingBtn;
    public long lastClickTime = 0;

    public interface SettingClickListener {
        void onSettingClick();

        void onModeSwitch(int currentMode);
    }

    public CPCameraSettingView(Context context) {
        super(context);
        initViews(context);
    }

    public CPCameraSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CPCameraSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Inflated once with both orientations present, so a rotation needs no re-inflate.
        View parent = inflate(context, R.layout.view_camera_setting, this);
        portraitSettingBtn = parent.findViewById(R.id.setting_btn_for_portrait);
        portraitSettingBtn.setOnClickListener(this);
        landscapeSettingBtn = parent.findViewById(R.id.setting_btn_landscape);
        landscapeSettingBtn.setOnClickListener(this);
        portraitSettingPanel = parent.findViewById(R.id.setting_for_portrait);
        landscapeSettingPanel = parent.findViewById(R.id.setting_landscape);
        parent.findViewById(R.id.mode_switch_portrait).setOnClickListener(this);
        parent.findViewById(R.id.mode_switch_landscape).setOnClickListener(this);
        portraitModeIcon = parent.findViewById(R.id.mode_icon_portrait);
        landscapeModeIcon = parent.findViewById(R.id.mode_icon_landscape);
        portraitModeText = parent.findViewById(R.id.mode_text_portrait);
        landscapeModeText = parent.findViewById(R.id.mode_text_landscape);
    }
    /**
     * Puts both settings buttons back to the normal icon after a click has set them to the
     * selected one.
     */
    public void resetSettingIcons(){
        portraitSettingBtn.setImageResource(R.drawable.icon_setting_normal);
        landscapeSettingBtn.setImageResource(R.drawable.icon_setting_normal);
    }

    @Override
    public void onClick(View v) {
        // 200 毫秒内的重复点击忽略
        if (System.currentTimeMillis()-lastClickTime<200){
            return;
        }
        lastClickTime=System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.setting_btn_landscape:
            case R.id.setting_btn_for_portrait:
                // Both orientations are highlighted together so the icon is right whichever panel
                // shows next.
                portraitSettingBtn.setImageResource(R.drawable.icon_setting_select);
                landscapeSettingBtn.setImageResource(R.drawable.icon_setting_select);
                if (listener != null) {
                    listener.onSettingClick();
                }
                break;
            case R.id.mode_switch_portrait:
            case R.id.mode_switch_landscape:
                // Toggles between 1 and 2 and applies it locally first, so the listener receives
                // the new mode, e.g. 1 gives 2; from the initial 0 the first tap goes to 1. State
                // 1 is passed, which also decides the bar's visibility.
                onStateChange(mode == 1 ? 2 : 1, 1);
                if (listener != null) {
                    listener.onModeSwitch(mode);
                }
                break;
        }
    }

    @Override
    public void onStateChange(int mode, int state) {
        // Visibility is set before the early return, so a repeated mode still shows or hides the
        // bar.
        setVisibility(state == CameraOperateStateManager.CAMERA_READY || state == CameraOperateStateManager.CAMERA_SHOT_FINISH ? VISIBLE
                : GONE);
        if (this.mode == mode) {
            return;
        }
        // Modes other than 1 or 2 change nothing here, and this.mode keeps its old value.
        if (mode == 1) {
            this.mode = 1;
            landscapeModeText.setText(R.string.camera_mode_auto_word);
            portraitModeText.setText(R.string.camera_mode_auto_word);
            landscapeModeIcon.setImageResource(R.drawable.icon_for_camera_auto_mode);
            portraitModeIcon.setImageResource(R.drawable.icon_for_camera_auto_mode);
        } else if (mode == 2) {
            this.mode = 2;
            landscapeModeText.setText(R.string.camera_mode_manual_word);
            portraitModeText.setText(R.string.camera_mode_manual_word);
            landscapeModeIcon.setImageResource(R.drawable.icon_for_camera_manual_mode);
            portraitModeIcon.setImageResource(R.drawable.icon_for_camera_manual_mode);
        }
    }

    public void setOnSettingClick(@Nullable SettingClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setRotation(float rotation) {
        // Nothing is turned: 0 shows the portrait panel and any other angle the landscape one.
        if (rotation == 0) {
            portraitSettingPanel.setVisibility(VISIBLE);
            landscapeSettingPanel.setVisibility(GONE);
        } else {
            landscapeSettingPanel.setVisibility(VISIBLE);
            portraitSettingPanel.setVisibility(GONE);
        }
    }
}
