/*
 * Tracks whether the road-check controller has reported a qualifying status and turns that into
 * two view callbacks. onCheckSuccess converts the server status and sets roadQualified; the first
 * time it qualifies, onEndRemind fires. While qualified, an OPR_CHECK event is claimed and shows
 * the popup. The controller receives results only between OPR_PAUSE, which attaches it, and
 * OPR_CAMERA_DESTROY, which detaches it.
 */
package com.autonavi.gxdtaojin.toolbox.camera.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.data.poiroadrecord.PoiRoadRecConst;

import com.autonavi.gxdtaojin.function.map.poiroad.CPPOIRoadCheckController;

public class RoadCheckRemindController implements CPCameraOprCycleDelegate.OprCycleListener,
        CPPOIRoadCheckController.OnCheckSuccessForCameraActivityListener {
    public interface TaskRemindView {
        void onEndRemind();

        void onPopupShow();
    }

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Never reset, so the end reminder fires at most once for the life of this object, even if
     * qualification is lost and regained.
     */
    public boolean endRemindSent = false;
    public boolean roadQualified = false;
    public TaskRemindView view;

    public RoadCheckRemindController(@NonNull TaskRemindView view) {
        this.view = view;
    }

    @Override
    public boolean onOpr(int opr, @Nullable Object data) {
        switch (opr) {
            // Returning true while qualified stops dispatchCycleUntilHandled from asking later
            // OPR_CHECK listeners; otherwise the event falls through with false.
            case CPCameraOprCycleDelegate.OPR_CHECK:
                if (roadQualified) {
                    // View callbacks always run on the main thread, either directly or through the
                    // handler.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        view.onPopupShow();
                    } else {
                        mainHandler.post(this::notifyPopup);
                    }
                    return true;
                }
                break;
            case CPCameraOprCycleDelegate.OPR_PAUSE:
                CPPOIRoadCheckController.getInstance().setOnCheckSuccessForCameraListener(this);
                break;
            case CPCameraOprCycleDelegate.OPR_CAMERA_DESTROY:
                CPPOIRoadCheckController.getInstance().setOnCheckSuccessForCameraListener(null);
                break;
        }
        return false;
    }

    private void notifyPopup() {
        view.onPopupShow();
    }

    private void notifyEndRemind() {
        view.onEndRemind();
    }

    @Override
    public void onCheckSuccess(int status) {
        // Converted values 1 and 2 count as qualified; any other value clears roadQualified, which
        // also stops later OPR_CHECK events from showing the popup.
        int qualified = PoiRoadRecConst.convertServerStatus(status);
        roadQualified = qualified == 2
                || qualified == 1;

        if (roadQualified && !endRemindSent) {
            endRemindSent = true;
            if (Looper.getMainLooper() == Looper.myLooper()) {
                view.onEndRemind();
            } else {
                mainHandler.post(this::notifyEndRemind);
            }
        }
    }
}
