/*
 * Tracks the camera's capture state as a small state machine together with a shot mode, and tells
 * registered listeners about changes. setCameraState applies a move only if canJumpToNextState
 * allows it from the current state, and a refused move is only logged. setCameraShotMode stores
 * the mode without any check. Both calls notify listeners with the mode and state only when the
 * mode is non-zero, and the mode starts at 0.
 */
package com.cyrivik.procamrealib.controller;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.cyrivik.procamrealib.util.CLog;
import com.cyrivik.procamrealib.util.OwnerIsNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;
import java.util.List;

public class CameraOperateStateManager {

    private static final String TAG = "CameraOperateStateManager";

    // 相机状态
    @IntDef({CAMERA_READY, CAMERA_SHOOTING, CAMERA_START_SHOT, CAMERA_SHOW_IMAGE, CAMERA_SHOT_FINISH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CameraState {
    }

    /**
     * The codes are not in declaration order. canJumpToNextState and stateToString recognise only
     * the five values listed in CameraState.
     */
    public static final int CAMERA_READY = 1;
    public static final int CAMERA_SHOOTING = 3;
    public static final int CAMERA_SHOW_IMAGE = 4;
    public static final int CAMERA_SHOT_FINISH = 5;
    public static final int CAMERA_START_SHOT = 2;

    private int curState;
    private int curMode;

    public interface OnCameraOperateState {
        /**
         * 相机状态改变时，回调此方法
         *
         * @param shotMode ：shot模式
         * @param state    ：当前的相机状态
         */
        void onStateChange(int shotMode, int state);
    }

    public void addOnCameraOperateStateListener(@Nullable OnCameraOperateState listener) {
        // The list accepts the same listener twice, and such a listener is then called twice per
        // change. Each remove takes out one occurrence.
        OwnerIsNull.callIfNotNull(listener, listeners::add);
    }

    public void removeOnCameraOperateStateListener(@Nullable OnCameraOperateState listener) {
        OwnerIsNull.callIfNotNull(listener, listeners::remove);
    }

    public int getCurShotMode() {
        return curMode;
    }

    public int getCurState() {
        return curState;
    }

    public CameraOperateStateManager() {
        curState = CAMERA_READY;
        curMode = 0;
    }

    public void setCameraState(@CameraState int stateToChange, String operation) {
        // For example, from CAMERA_READY a request for CAMERA_SHOOTING is refused and the state
        // stays CAMERA_READY. Listeners are not called for a refused move.
        if (!canJumpToNextState(stateToChange)) {
            CLog.v(TAG, String.format("You cannot change %s to %s, this operation from %s",
                    stateToString(curState), stateToString(stateToChange), operation));
            return;
        }
        CLog.v(TAG, String.format("change %s to %s, this operation from %s",
                stateToString(curState), stateToString(stateToChange), operation));
        curState = stateToChange;
        if (isValidData()) {
            // Listeners run synchronously in the order they were added, on whichever thread called
            // this method.
            for (OnCameraOperateState listener : listeners) {
                listener.onStateChange(curMode, curState);
            }
        }
    }

    /**
     * Allowed moves are READY to START_SHOT or READY; START_SHOT to SHOOTING, SHOW_IMAGE or
     * SHOT_FINISH; SHOOTING to SHOW_IMAGE or SHOT_FINISH; SHOW_IMAGE to READY, SHOOTING or
     * SHOT_FINISH; and SHOT_FINISH to READY or START_SHOT. READY is the only state that may be set
     * to itself.
     */
    private boolean canJumpToNextState(int stateToChange) {
        boolean canDo;
        switch (curState) {
            case CAMERA_READY:
                canDo = (stateToChange == CAMERA_START_SHOT
                        || stateToChange == CAMERA_READY);
                break;
            case CAMERA_START_SHOT:
                canDo = (stateToChange == CAMERA_SHOOTING
                        || stateToChange == CAMERA_SHOW_IMAGE
                        || stateToChange == CAMERA_SHOT_FINISH);
                break;
            case CAMERA_SHOOTING:
                canDo = (stateToChange == CAMERA_SHOW_IMAGE
                        ||stateToChange == CAMERA_SHOT_FINISH);
                break;
            case CAMERA_SHOW_IMAGE:
                canDo = (stateToChange == CAMERA_READY
                        || stateToChange == CAMERA_SHOOTING
                        ||stateToChange == CAMERA_SHOT_FINISH);
                break;
            case CAMERA_SHOT_FINISH:
                canDo = (stateToChange == CAMERA_READY
                        || stateToChange == CAMERA_START_SHOT);
                break;
            default:
                canDo = false;
                break;
        }
        return canDo;
    }

    public void setCameraShotMode(int shotMode) {
        curMode = shotMode;
        // Even when the state has not changed, a non-zero mode makes every listener receive the
        // current state again. This also delivers the state to listeners added while the mode was
        // 0.
        if (isValidData()) {
            for (OnCameraOperateState listener : listeners) {
                listener.onStateChange(curMode, curState);
            }
        }
    }

    private boolean isValidData() {
        return curMode != 0;
    }

    public static String stateToString(@CameraState int state) {
        switch (state) {
            case CAMERA_READY:
               return "CAMERA_READY";
            case CAMERA_SHOOTING:
                return "CAMERA_SHOOTING";
            case CAMERA_START_SHOT:
                return "CAMERA_START_SHOT";
            case CAMERA_SHOT_FINISH:
                return "CAMERA_SHOT_FINISH";
            case CAMERA_SHOW_IMAGE:
                return "CAMERA_SHOW_IMAGE";
            default:
                break;
        }
        return "none";
    }

    /**
     * Although declared last, this field initializer runs before the constructor body, so the list
     * exists for every call.
     */
    private List<OnCameraOperateState> listeners = new LinkedList<>();
}
