/*
 * Settings panel that unfolds over the camera: toggles for touch shot, flash, light, high quality
 * and volume in manual mode, and a shot-gap picker in auto mode. Taps flip a view's selection,
 * copy it into the matching field, report it to UnfoldSettingListener and, except for light, store
 * it with SharedPrefrenceUtils. The fields are what refreshSelection paints onto the views, so
 * they survive setRotation, which re-inflates a portrait or landscape layout and replays them once
 * applySettings has run.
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
import com.autonavi.gxdtaojin.application.CPApplication;
import com.cyrivik.procamrealib.controller.CameraOperateStateManager;
import com.cyrivik.procamrealib.util.SharedPrefrenceUtils;

/**
 * 拍照时展开的辅助设置窗口
 *
 */
public class CPCameraSettingUnfoldView extends LinearLayout implements View.OnClickListener, CPShotGapSettingView.OnShotGapChooseListener, CameraOperateStateManager.OnCameraOperateState {

    public View manualUnfoldLayout;
    public View flashLayout;
    public ImageView flashImage;
    public View highQualityLayout;
    public ImageView highQualityImage;
    public View volumeLayout;
    public ImageView volumeImage;
    public TextView volumeText;
    public View touchShotLayout;
    public ImageView touchShotImage;
    public View lightLayout;
    public ImageView lightImage;
    public View autoUnfoldLayout;
    public CPShotGapSettingView autoUnfoldSetting;

    public UnfoldSettingListener listener = null;
    /**
     * Last mode and state seen in onStateChange, replayed after a re-inflate.
     */
    public int currentState;

    public int currentMode = 0;
    public boolean portrait = true;
    public boolean touchShotOpen = false;
    public boolean flashOpen = false;
    public boolean lightOpen = false;
    public boolean highQualityOpen = false;
    public boolean volumeOpen = false;
    /**
     * -1 means applySettings has not run yet; initViews replays the saved settings and mode only
     * when this has changed.
     */
    public int shotGap = -1;
    public boolean showOneSecond = true;
    public boolean show500 = false;
    /**
     * When true, onShotGapChosen reports gaps in milliseconds; when false it passes the picker's
     * raw value.
     */
    public boolean aoiNew = false;

    public CPCameraSettingUnfoldView(Context context) {
        super(context);
        initViews(context);
    }

    public CPCameraSettingUnfoldView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CPCameraSettingUnfoldView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public interface UnfoldSettingListener {
        void onTouchShotChanged(boolean shouldOpen);

        void onFlashChanged(boolean shouldOpen);

        void onHighQualityChanged(boolean isOpen);

        void onVolumeChanged(boolean isOpen);

        void onLightSettingChanged(boolean isOpen);

        void onAutoTakeTimeChanged(int time);

        void onSettingHidden();
    }

    @Override
    public void onShotGapChosen(int secondGap) {
        // The raw picker value is stored and persisted before any conversion, so shotGap and the
        // preference keep the option number, not milliseconds.
        shotGap = secondGap;
        SharedPrefrenceUtils.setAutoTakeTime(CPApplication.getmContext(),secondGap);
        if (listener != null&&aoiNew) {
            // 选项 4 对应 500 毫秒，其余按秒换算为毫秒
            if (secondGap==4){
                listener.onAutoTakeTimeChanged(500);
            }else
                listener.onAutoTakeTimeChanged(secondGap * 1000);
        }else if (listener != null&&!aoiNew) {
            listener.onAutoTakeTimeChanged(secondGap);
        }
    }

    public void hideSettings() {
        // Hiding also clears the light toggle in both views and the field; light is the one toggle
        // reset here and it is not written to preferences.
        setVisibility(GONE);
        if (listener != null) {
            listener.onSettingHidden();
        }
        lightLayout.setSelected(false);
        lightImage.setSelected(false);
        lightOpen = false;
    }

    public void hideTouchShot(){
        if (touchShotLayout!=null){
            touchShotLayout.setVisibility(View.GONE);
        }
    }

    public void applySettings(boolean touchShotOpen, boolean flashOpen, boolean highQualityOpen, boolean volumeOpen, int shotGap, boolean showOneSecond, boolean show500) {
        this.touchShotOpen = touchShotOpen;
        this.flashOpen = flashOpen;
        this.highQualityOpen = highQualityOpen;
        this.volumeOpen = volumeOpen;
        this.shotGap = shotGap;
        this.showOneSecond = showOneSecond;
        // The picker is limited only when showOneSecond is false; a true value makes no call.
        if (!showOneSecond) {
            autoUnfoldSetting.limitToTwoSecond();
        }
        this.show500 = show500;
        autoUnfoldSetting.setDisableOne(!show500);
        autoUnfoldSetting.selectSecond(shotGap);
        // Paints every toggle field onto the views, including lightOpen, which is not a parameter.
        refreshSelection();
    }

    public final void initViews(Context context) {
        // The old children are cleared first so a rotation does not stack a second copy of the
        // layout.
        removeAllViews();
        View view = inflate(context, portrait ? R.layout.view_for_camera_unfold_setting_portrait : R.layout.view_for_camera_unfold_setting_landscape, this);
        manualUnfoldLayout = view.findViewById(R.id.manual_unfold_setting_layout);
        autoUnfoldLayout = view.findViewById(R.id.auto_unfold_setting_layout);
        autoUnfoldLayout.setOnClickListener(this);
        touchShotLayout = view.findViewById(R.id.touch_shot);
        touchShotLayout.setOnClickListener(this);
        touchShotImage = view.findViewById(R.id.touch_shot_image);
        flashLayout = view.findViewById(R.id.flash_setting);
        flashLayout.setOnClickListener(this);
        flashImage = view.findViewById(R.id.flash_image);
        highQualityLayout = view.findViewById(R.id.high_quality);
        highQualityLayout.setOnClickListener(this);
        highQualityImage = view.findViewById(R.id.high_quality_image);
        volumeLayout = view.findViewById(R.id.volume_layout);
        volumeLayout.setOnClickListener(this);
        volumeImage = view.findViewById(R.id.volume_image);
        volumeText = view.findViewById(R.id.volume_text);
        lightLayout = view.findViewById(R.id.light_setting);
        lightLayout.setOnClickListener(this);
        lightImage = view.findViewById(R.id.light_setting_image);
        autoUnfoldSetting = view.findViewById(R.id.auto_unfold_setting);
        autoUnfoldSetting.setOnShotGapChoose(this);
        view.findViewById(R.id.back_empty).setOnClickListener(this);
        // The panel starts hidden after every inflation; show() makes it visible.
        setVisibility(GONE);
        // On the constructor call shotGap is still -1, so nothing is replayed; after a rotation
        // the saved toggles, gap and mode are reapplied to the new views.
        if (shotGap != -1) {
            applySettings(touchShotOpen, flashOpen, highQualityOpen, volumeOpen, shotGap, showOneSecond, show500);
            onStateChange(currentMode, currentState);
        }
    }

    public boolean isAoiNew() {
        return aoiNew;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void refreshSelection() {
        touchShotLayout.setSelected(touchShotOpen);
        touchShotImage.setSelected(touchShotOpen);
        flashLayout.setSelected(flashOpen);
        flashImage.setSelected(flashOpen);
        highQualityLayout.setSelected(highQualityOpen);
        highQualityImage.setSelected(highQualityOpen);
        volumeLayout.setSelected(volumeOpen);
        volumeImage.setSelected(volumeOpen);
        volumeText.setText(volumeOpen ? R.string.camera_setting_volume_shot : R.string.camera_setting_volume_focus);
        lightLayout.setSelected(lightOpen);
        lightImage.setSelected(lightOpen);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The tapped view's selection is flipped first and each case reads the new value back from
        // it, e.g. tapping an unselected flash layout reports true. Without a listener the method
        // returns here, leaving fields and preferences unchanged.
        v.setSelected(!v.isSelected());
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.touch_shot:
                listener.onTouchShotChanged(v.isSelected());
                touchShotOpen = v.isSelected();
                SharedPrefrenceUtils.setTouchTake(CPApplication.getmContext(),touchShotOpen);
                break;
            case R.id.flash_setting:
                listener.onFlashChanged(v.isSelected());
                flashOpen = v.isSelected();
                SharedPrefrenceUtils.setFlashState(CPApplication.getmContext(),flashOpen);
                break;
            case R.id.light_setting:
                listener.onLightSettingChanged(v.isSelected());
                lightOpen = v.isSelected();
                break;
            case R.id.high_quality:
                listener.onHighQualityChanged(v.isSelected());
                highQualityOpen = v.isSelected();
                SharedPrefrenceUtils.setHighQuality(CPApplication.getmContext(),highQualityOpen);

                break;
            case R.id.volume_layout:
                listener.onVolumeChanged(v.isSelected());
                volumeOpen = v.isSelected();
                SharedPrefrenceUtils.setVolume(CPApplication.getmContext(),volumeOpen);
                break;
            // The empty backdrop closes the panel.
            case R.id.back_empty:
                hideSettings();
                break;
        }
        // Re-syncs every view from the fields, which also sets each inner image to match its
        // tapped layout.
        refreshSelection();
    }

    @Override
    public void onStateChange(int mode, final int state) {
        currentMode = mode;
        currentState = state;
        // Mode 2 shows the manual toggles, mode 1 the gap picker, and any other mode hides both.
        manualUnfoldLayout.setVisibility(mode == 2 ? VISIBLE : GONE);
        autoUnfoldLayout.setVisibility(mode == 1 ? VISIBLE : GONE);
    }

    /**
     * These setters only update fields; the views change at the next refreshSelection or
     * applySettings.
     */
    public void setFlashOpen(boolean flashOpen) {
        this.flashOpen = flashOpen;
    }

    public void setTouchShotOpen(boolean touchShotOpen) {
        this.touchShotOpen = touchShotOpen;
    }

    public void setHighQuality(boolean highQuality) {
        highQualityOpen = highQuality;
    }

    public void setOnSettingChanged(@Nullable UnfoldSettingListener listener) {
        this.listener = listener;
    }

    @Override
    public void setRotation(float rotation) {
        // Only a rotation of exactly 0 is portrait; the view is not turned, its layout is
        // re-inflated and hidden.
        portrait = rotation == 0;
        setVisibility(GONE);
        initViews(getContext());
    }

    public void setAoiNew(boolean aoiNew) {
        this.aoiNew = aoiNew;
    }

    public void setVolumeOpen(boolean volumeOpen) {
        this.volumeOpen = volumeOpen;

    }
}
