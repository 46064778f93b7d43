/*
 * Builds a CPSoundManager preloaded with the camera's clips and settles overlaps by priority
 * through comparePriority. Clips are keyed by CPCameraErrorTransfer codes plus three reminder ids.
 * Error codes and reminder ids share one id space, so callers play either kind through playSound.
 */
package com.autonavi.gxdtaojin.toolbox.camera.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;

public class CameraSoundPlayer {
    // 重新开始终点提醒
    public static final int ID_CAMERA_START = 101;
    // 本次拍摄终点即将到达
    public static final int ID_CAMERA_END = 102;
    // 特殊POI提示
    public static final int ID_SPECIAL_POI = 103;

    /**
     * Lower numbers win: a level-1 clip cuts off anything at a higher level, and the queue plays
     * lower levels first.
     */
    public static final int PRIORITY_LEVEL_1 = 1;
    public static final int PRIORITY_LEVEL_2 = 2;
    public static final int PRIORITY_LEVEL_3 = 3;
    public static final int PRIORITY_LEVEL_4 = 4;

    /**
     * A new clip with a smaller priority number preempts, one with the same id as the playing clip
     * is ignored, and everything else queues. For example, FOCUS_FAILED (2) arriving during
     * ID_CAMERA_START (4) preempts, a second ID_CAMERA_START is dropped, and ID_CAMERA_END (4)
     * queues. Only the playing id is compared, so a repeat of an id that is already queued queues
     * again.
     */
    public static int comparePriority(CPSoundManager.SoundInfo playing, CPSoundManager.SoundInfo preempt) {
        if (playing.priority > preempt.priority) {
            return CPSoundManager.STRATEGY_PREEMPT;
        } else if (playing.id == preempt.id) {
            return CPSoundManager.STRATEGY_IGNORE;
        } else {
            return CPSoundManager.STRATEGY_QUEUE;
        }
    }

    public CPSoundManager soundManager;

    public CameraSoundPlayer(@NonNull Context context) {
        soundManager = new CPSoundManager(context, CameraSoundPlayer::comparePriority);

        // Three location codes share one clip; OVER_TIME and the camera fault codes are not
        // registered, so playing them does nothing.
        soundManager.registerSound(new CPSoundManager.SoundInfo(CPCameraErrorTransfer.GPS_DISABLED, R.raw.poi_check_orientation_wrong, PRIORITY_LEVEL_1))
                .registerSound(new CPSoundManager.SoundInfo(CPCameraErrorTransfer.WIFI_LOW_PRECISION, R.raw.poi_check_density_wrong, PRIORITY_LEVEL_1))
                .registerSound(new CPSoundManager.SoundInfo(CPCameraErrorTransfer.FOCUS_FAILED, R.raw.camera_focus_failed, PRIORITY_LEVEL_2))
                .registerSound(new CPSoundManager.SoundInfo(CPCameraErrorTransfer.LOW_PRECISION_NO_SHOT, R.raw.camera_accuracy_low, PRIORITY_LEVEL_3))
                .registerSound(new CPSoundManager.SoundInfo(CPCameraErrorTransfer.PHONE_CALIBRATION, R.raw.camera_accuracy_low, PRIORITY_LEVEL_3))
                .registerSound(new CPSoundManager.SoundInfo(CPCameraErrorTransfer.LOW_PRECISION_ALT, R.raw.camera_accuracy_low, PRIORITY_LEVEL_3))
                .registerSound(new CPSoundManager.SoundInfo(CPCameraErrorTransfer.SHOT_ORIENTATION_WRONG, R.raw.camera_take_shot_orientation_wrong, PRIORITY_LEVEL_3))
                .registerSound(new CPSoundManager.SoundInfo(CPCameraErrorTransfer.OVER_SPEED, R.raw.camera_take_shot_over_speed, PRIORITY_LEVEL_3))
                .registerSound(new CPSoundManager.SoundInfo(ID_CAMERA_START, R.raw.camera_start_remind, PRIORITY_LEVEL_4))
                .registerSound(new CPSoundManager.SoundInfo(ID_CAMERA_END, R.raw.camera_end_remind, PRIORITY_LEVEL_4))
                .registerSound(new CPSoundManager.SoundInfo(ID_SPECIAL_POI, R.raw.camera_special_poi_remind, PRIORITY_LEVEL_4));
    }

    public void playSound(int errorCode) {
        soundManager.play(errorCode);
    }

    public void stopSound() {
        soundManager.stopAll();
    }
}
