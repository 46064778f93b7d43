/*
 * Keeps the flag in one static field: shared by all screens, lost when the process ends.
 */
package com.autonavi.gxdtaojin.toolbox.camera.utils;

/**
 * 连拍相机切到手动相机的记录：置位后再次进入连拍相机时直接打开手动相机，手动相机返回后清除。
 */
public class CameraModeState {
    private static boolean manualMode = false;

    public static boolean isManualMode() {
        return manualMode;
    }

    public static void setManualMode(boolean manual) {
        manualMode = manual;
    }
}
