/*
 * Passes camera operation events and POI-road check results to an OnTaskRemind callback, always on
 * the main thread. Operation 2 registers this object as the check controller's camera listener and
 * operation 256 removes it. While registered, onCheckSuccess turns a status of 1 or 2 into a valid
 * check and fires onCheckPass once. While the check is valid, operation 512 returns true and calls
 * onDestinationRemind.
 */
package com.autonavi.gxdtaojin.toolbox.camera.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.data.poiroadrecord.PoiRoadRecConst;
import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadCheckController;

/**
 * 拍照界面的任务目的地提醒：校验通过时回调一次，校验有效时拦截相应操作并提醒
 */
public class CPTaskDestinationRemind implements CPCameraOprCycleDelegate.OprCycleListener,
        CPPOIRoadCheckController.OnCheckSuccessForCameraActivityListener {

    private OnTaskRemind taskRemind;
    /**
     * Never reset, so onCheckPass fires at most once per instance, even if checkValid later turns
     * false and then true again.
     */
    private boolean checkPassNotified = false;
    private boolean checkValid = false;

    public CPTaskDestinationRemind(@NonNull OnTaskRemind taskRemind) {
        this.taskRemind = taskRemind;
    }

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private void notifyDestinationRemind() {
        taskRemind.onDestinationRemind();
    }

    private void notifyCheckPass() {
        taskRemind.onCheckPass();
    }

    @Override
    public boolean onOpr(int opr, @Nullable Object o) {
        // When the caller is already on the main looper, the callback runs at once. Otherwise it
        // is posted through mainHandler, so listeners only ever run on the main thread.
        if (opr == 512 && checkValid) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                taskRemind.onDestinationRemind();
            } else {
                mainHandler.post(this::notifyDestinationRemind);
            }
            return true;
        }
        if (opr == 2) {
            CPPOIRoadCheckController.getInstance().setOnCheckSuccessForCameraListener(this);
        } else if (opr == 256) {
            CPPOIRoadCheckController.getInstance().setOnCheckSuccessForCameraListener(null);
        }
        return false;
    }

    @Override
    public void onCheckSuccess(int mapStatus) {
        int status = PoiRoadRecConst.convertServerStatus(mapStatus);
        // Recomputed on every result, so a later status other than 1 or 2 stops operation 512 from
        // being intercepted.
        checkValid = status == 2
                || status == 1;
        if (checkValid && !checkPassNotified) {
            checkPassNotified = true;
            // The same main-thread rule as in onOpr applies here.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                taskRemind.onCheckPass();
            } else {
                mainHandler.post(this::notifyCheckPass);
            }
        }
    }

    public interface OnTaskRemind {
        void onDestinationRemind();

        void onCheckPass();
    }
}
