/*
 * Fans camera lifecycle events out to listeners, each registered with a bitmask of the events it
 * wants. Each on* method records the event in cycleState and calls dispatchCycle, which delivers
 * it to every registration whose mask has that bit. onCheckCycle instead uses
 * dispatchCycleUntilHandled and reports whether any listener returned true. The current shot mode
 * is kept here, so a listener registering for OPR_MODE_CHANGE learns the mode at once and hears
 * later changes through changeShotMode.
 */
package com.autonavi.gxdtaojin.toolbox.camera.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class CPCameraOprCycleDelegate {
    @Retention(RetentionPolicy.RUNTIME)
    public @interface CameraOprCycle {
    }

    /**
     * Each operation is a distinct bit, so several can be OR-ed into one cycleSet; OPR_NONE (0)
     * matches nothing.
     */
    public static final int OPR_NONE = 0;
    public static final int OPR_RESUME = 1;
    public static final int OPR_PAUSE = 1 << 1;
    public static final int OPR_MODE_CHANGE = 1 << 2;
    public static final int OPR_SHUTTER = 1 << 3;
    public static final int OPR_CAMERA_STARTED = 1 << 4;
    public static final int OPR_STOP = 1 << 5;
    public static final int OPR_EXIT_CAMERA = 1 << 6;
    public static final int OPR_FOCUS_START = 1 << 7;
    public static final int OPR_CAMERA_DESTROY = 1 << 8;
    public static final int OPR_CHECK = 1 << 9;
    public static final int OPR_SHUTTER_DONE = 1 << 10;

    /**
     * Pairs a listener with its event mask; the mask is mutable so unregisterListener can clear
     * bits without removing the entry.
     */
    public static class Registration {
        public OprCycleListener listener;
        public int cycleSet;

        public Registration(OprCycleListener listener, int cycleSet) {
            this.listener = listener;
            this.cycleSet = cycleSet;
        }
    }

    public List<Registration> registrations = new LinkedList<>();
    public int shotMode;
    /**
     * Holds only the most recent event dispatched, as a single bit value, not a set.
     */
    @CameraOprCycle
    public int cycleState = 0;

    public CPCameraOprCycleDelegate(int curShotMode) {
        this.shotMode = curShotMode;
    }

    public interface OprCycleListener {
        /**
         * 相机操作事件分发
         *
         * @param opr  相机的操作事件类型
         * @param data 相机相关的操作数据
         * @return true: 对该事件做出了合理处理;flase: 不关心该事件或未合理处理该事件
         */
        boolean onOpr(@CameraOprCycle int opr, @Nullable Object data);
    }

    public final synchronized void dispatchCycle(@CameraOprCycle int cycle, @Nullable Object data) {
        for (Registration registration : registrations) {
            // With bits no higher than 1 << 10 the AND is never negative, so the > 0 test simply
            // means the bit is set; listener return values are ignored here.
            if ((registration.cycleSet & cycle) > 0) {
                registration.listener.onOpr(cycle, data);
            }
        }
    }

    public final synchronized boolean dispatchCycleUntilHandled(@CameraOprCycle int cycle, @Nullable Object data) {
        boolean handled = false;
        for (Registration registration : registrations) {
            if ((registration.cycleSet & cycle) > 0) {
                // Each matching listener is asked in registration order until one returns true,
                // and later matching listeners are then skipped. For example, with listeners
                // returning false, true and false, the third is never called and the result is
                // true.
                if (!handled && !registration.listener.onOpr(cycle, data)) continue;
                handled = true;
            }
        }
        return handled;
    }

    /**
     * 相机Destroy时的事件处理
     */
    public void onCameraDestroy() {
        cycleState = OPR_CAMERA_DESTROY;
        dispatchCycle(OPR_CAMERA_DESTROY, null);
    }

    /**
     * 完成拍摄动作时的事件处理
     */
    public void onShutterDone() {
        cycleState = OPR_SHUTTER_DONE;
        dispatchCycle(OPR_SHUTTER_DONE, null);
    }

    /**
     * 相机初始化完成时的事件处理
     */
    public void onCameraStarted() {
        cycleState = OPR_CAMERA_STARTED;
        dispatchCycle(OPR_CAMERA_STARTED, null);
    }

    /**
     * 相机恢复预览时的事件处理
     */
    public void onResume() {
        cycleState = OPR_RESUME;
        dispatchCycle(OPR_RESUME, null);
    }

    /**
     * 相机暂停预览时的事件处理
     */
    public void onPause() {
        cycleState = OPR_PAUSE;
        dispatchCycle(OPR_PAUSE, null);
    }

    /**
     * 相机Stop时的事件处理
     */
    public void onStop() {
        cycleState = OPR_STOP;
        dispatchCycle(OPR_STOP, null);
    }

    /**
     * 相机拍摄模式切换(自动/手动)时的事件处理
     */
    public void changeShotMode(int shotMode) {
        // The mode is stored before dispatch so later registrations replay the new value; the int
        // is boxed as the event data, and listeners unbox it.
        this.shotMode = shotMode;
        cycleState = OPR_MODE_CHANGE;
        dispatchCycle(OPR_MODE_CHANGE, shotMode);
    }

    /**
     * 执行拍摄动作时的事件处理
     */
    public void onShutter() {
        cycleState = OPR_SHUTTER;
        dispatchCycle(OPR_SHUTTER, null);
    }

    /**
     * 开始自动对焦时的事件处理
     */
    public void onFocusStart() {
        cycleState = OPR_FOCUS_START;
        dispatchCycle(OPR_FOCUS_START, null);
    }

    /**
     * 退出相机时的事件处理
     */
    public void onExitCamera() {
        cycleState = OPR_EXIT_CAMERA;
        dispatchCycle(OPR_EXIT_CAMERA, null);
    }

    /**
     * 检查调用时的事件处理
     */
    public boolean onCheckCycle() {
        // Returns true only if some OPR_CHECK listener claimed the event.
        cycleState = OPR_CHECK;
        return dispatchCycleUntilHandled(OPR_CHECK, null);
    }

    /**
     * 注册一个监听器，接收相机操作事件时的回调
     *
     * @param cycleSet 注册感兴趣的操作事件类<br>
     *                 using {@link CPCameraOprCycleDelegate#OPR_NONE} | {@link  CPCameraOprCycleDelegate#OPR_RESUME} | ...
     * @param listener 事件监听
     */
    @MainThread
    public synchronized void registerListener(int cycleSet, @NonNull OprCycleListener listener) {
        // A mode-change listener receives the current mode before it joins the list, so it starts
        // in sync without waiting for the next changeShotMode.
        if ((cycleSet & OPR_MODE_CHANGE) > 0) {
            listener.onOpr(OPR_MODE_CHANGE, shotMode);
        }
        registrations.add(new Registration(listener, cycleSet));
    }

    /**
     * 取消接收监听
     *
     * @param cycleSet {@link CPCameraOprCycleDelegate#registerListener(int, OprCycleListener)} 相同的类型集合
     * @param listener 与注册时相同的事件监听
     */
    @MainThread
    public synchronized void unregisterListener(int cycleSet, @NonNull OprCycleListener listener) {
        // Clears the given bits on the first registration for this listener only. The entry stays
        // in the list, possibly with a zero mask that no dispatch matches, and later duplicate
        // registrations are left untouched.
        for (Registration registration : registrations) {
            if (registration.listener == listener) {
                if ((registration.cycleSet & cycleSet) > 0) {
                    registration.cycleSet &= ~cycleSet;
                }
                break;
            }
        }
    }

    @MainThread
    public synchronized void clearRegistrations() {
        registrations.clear();
    }
}
