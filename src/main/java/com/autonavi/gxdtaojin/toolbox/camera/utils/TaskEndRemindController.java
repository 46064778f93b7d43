/*
 * Ties the camera's reminder views, sounds and vibration together, and acts as the view for a
 * road-check controller, a POI controller and a task-start helper, all created here. The
 * constructor registers the road-check controller for pause, destroy and check events and the POI
 * controller for stop events with the supplied cycle delegate. This object itself is not
 * registered there, so its own onOpr runs only if the caller registers it. Callbacks from the
 * helpers become view changes plus a sound: end and POI reminders, a popup, and auto or manual
 * start reminders chosen by shotMode.
 */
package com.autonavi.gxdtaojin.toolbox.camera.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.autonavi.gxdtaojin.toolbox.camera.view.CPRemindViewSet;
import com.autonavi.gxdtaojin.toolbox.camera.view.CPTaskEndRemindPopup;

import unnamed.VibratorHelper;

public class TaskEndRemindController implements RoadCheckRemindController.TaskRemindView,
        TaskStartRemindHelper.TaskStartRemindListener, PoiRemindController.PoiRemindView,
        CPCameraOprCycleDelegate.OprCycleListener {
    public boolean remindPending = false;
    public int shotMode;
    public CameraSoundPlayer sound;
    public TaskStartRemindHelper taskEndSource;
    public CPRemindViewSet remindViews;
    public AppCompatActivity activity;
    public CPTaskEndRemindPopup popup;

    public TaskEndRemindController(@NonNull AppCompatActivity activity,
                                   @NonNull CameraSoundPlayer sound,
                                   @NonNull CPCameraOprCycleDelegate cycleDelegate,
                                   int shotMode, @NonNull String taskID,
                                   @NonNull CPRemindViewSet operateView) {
        this.remindViews = operateView;
        this.sound = sound;
        this.shotMode = shotMode;
        this.activity = activity;
        this.popup = new CPTaskEndRemindPopup(activity);
        taskEndSource = new TaskStartRemindHelper(this, taskID);

        // Both controllers are held only by the delegate's registrations; the road-check one
        // attaches itself to the road-check controller on each pause.
        cycleDelegate.registerListener(CPCameraOprCycleDelegate.OPR_PAUSE |
                CPCameraOprCycleDelegate.OPR_CAMERA_DESTROY |
                CPCameraOprCycleDelegate.OPR_CHECK, new RoadCheckRemindController(this));

        // The POI controller hears only OPR_STOP and checks for special POI records on every fifth
        // of those events.
        cycleDelegate.registerListener(CPCameraOprCycleDelegate.OPR_STOP, new PoiRemindController(this));
    }

    @Override
    public void onHidden() {
        remindViews.hideSpecialPoiRemind();
    }

    @Override
    public boolean onOpr(int opr, @Nullable Object data) {
        switch (opr) {
            // Redraws the start reminder in the new mode's style only if one is visible or
            // pending; 1 selects the auto style, and any other value selects manual.
            case CPCameraOprCycleDelegate.OPR_MODE_CHANGE:
                if (data != null) {
                    shotMode = (int) data;
                    if (remindViews.isRemindVisible() || remindPending) {
                        if (shotMode == 1) {
                            remindViews.showAutoStartRemind();
                        } else {
                            remindViews.showManualStartRemind();
                        }
                    }
                }
                break;
            case CPCameraOprCycleDelegate.OPR_PAUSE:
                // Each pause starts the task-start helper, whose callbacks arrive through
                // onRemind.
                taskEndSource.start();
                break;
        }
        return false;
    }

    @Override
    public void onEndRemind() {
        sound.playSound(CameraSoundPlayer.ID_CAMERA_END);
    }

    @Override
    public void onPopupShow() {
        popup.show();
    }

    @Override
    public void onRemind() {
        // Uses the same style choice as the mode-change branch; the level-4 start sound can be
        // queued behind, or cut off by, any clip with a lower priority number.
        if (shotMode == 1) {
            remindViews.showAutoStartRemind();
        } else {
            remindViews.showManualStartRemind();
        }
        sound.playSound(CameraSoundPlayer.ID_CAMERA_START);
    }

    @Override
    public void showPoiRemind(@Nullable String name, @Nullable String text) {
        // A special POI reminder shows its text, plays a level-4 sound and vibrates, all together.
        remindViews.showSpecialPoiRemind(name, text);
        sound.playSound(CameraSoundPlayer.ID_SPECIAL_POI);
        VibratorHelper.vibratePattern();
    }
}
