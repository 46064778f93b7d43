/*
 * Reacts to each camera error delivered by the error transfer. It first stops shooting when the
 * host is the camera activity, then plays the sound registered for the code, then opens one of
 * three dialogs chosen by the code. Camera faults get an exit dialog, shooting conditions get a
 * tip showing the supplied hint, and road-check results get a detect dialog. The exit and view
 * buttons both lead to onExitConfirmed, which triggers back navigation.
 */
package com.autonavi.gxdtaojin.toolbox.camera.utils;

import android.content.DialogInterface;

import androidx.annotation.MainThread;
import androidx.appcompat.app.AppCompatActivity;

import com.autonavi.floor.android.ui.dialog.DialogFragment;
import com.autonavi.gxdtaojin.toolbox.camera2.LorvarioCameraActivity;

/**
 * 整合了声音播放与异常状态弹窗提示
 */
public class CameraErrorPrompter implements CPCameraErrorTransfer.ErrorListener {
    /**
     * Sound player built for this activity; codes without a registered clip play nothing.
     */
    public CameraSoundPlayer sound;
    public AppCompatActivity activity;

    public CameraErrorPrompter(AppCompatActivity activity) {
        this.activity = activity;
        sound = new CameraSoundPlayer(activity);
    }

    /**
     * Shared by the exit and view buttons; back navigation is skipped when the activity is already
     * finishing.
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        if (!activity.isFinishing()) {
            activity.onBackPressed();
        }
    }

    @MainThread
    @Override
    public void onCameraError(int errorCode, String errorMsg) {
        if (activity instanceof LorvarioCameraActivity) {
            ((LorvarioCameraActivity) activity).stopShooting(false);
        }
        // Sound comes before the dialog and plays only for codes CameraSoundPlayer registered. For
        // example, FOCUS_FAILED plays a clip, while CAMERA_FAULT_1 and OVER_TIME stay silent but
        // still show their dialogs.
        sound.playSound(errorCode);

        switch (errorCode) {
            // 拍摄异常错误
            case CPCameraErrorTransfer.CAMERA_FAULT_1:
            case CPCameraErrorTransfer.CAMERA_FAULT_2:
            case CPCameraErrorTransfer.CAMERA_FAULT_3:
            case CPCameraErrorTransfer.CAMERA_FAULT_4:
            case CPCameraErrorTransfer.CAMERA_FAULT_6:
            case CPCameraErrorTransfer.CAMERA_FAULT_7:
                showExitDialog();
                break;
            // The tip shows the hint text from the error transfer as given.
            case CPCameraErrorTransfer.SHOT_ORIENTATION_WRONG:
            case CPCameraErrorTransfer.LOW_PRECISION_NO_SHOT:
            case CPCameraErrorTransfer.PHONE_CALIBRATION:
            case CPCameraErrorTransfer.LOW_PRECISION_ALT:
            case CPCameraErrorTransfer.FOCUS_FAILED:
            case CPCameraErrorTransfer.OVER_TIME:
            case CPCameraErrorTransfer.OVER_SPEED:
            case CPCameraErrorTransfer.LOCATION_FAILED:
                showPhotoTip(errorMsg);
                break;
            // 道路模型检测异常
            case CPCameraErrorTransfer.WIFI_LOW_PRECISION:
            case CPCameraErrorTransfer.GPS_DISABLED:
                showDetectDialog();
                break;
        }

    }

    public final void showExitDialog() {
        new DialogFragment.Builder(activity)
                .setTitle("相机异常")
                .setMessage("相机异常，请退出相机后重新进入拍摄T_T")
                .setPositiveButton("退出相机", this::onExitConfirmed).build()
                .show(activity.getSupportFragmentManager(), "相机异常");
    }

    public final void showDetectDialog() {
        new DialogFragment.Builder(activity)
                .setTitle("检测异常")
                .setMessage("拍摄方向角异常/拍摄密度不合格，请回地图查看")
                .setPositiveButton("查看", this::onExitConfirmed)
                .setNegativeButton("忽略", null).build()
                .show(activity.getSupportFragmentManager(), "检测异常");
    }

    public final void showPhotoTip(String errorMsg) {
        new DialogFragment.Builder(activity)
                .setTitle("拍照提醒")
                .setMessage(errorMsg)
                .setPositiveButton("知道了", null).build()
                .show(activity.getSupportFragmentManager(), "拍照提醒");
    }
}
