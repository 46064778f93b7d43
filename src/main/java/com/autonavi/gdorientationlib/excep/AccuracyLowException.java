/*
 * Checked, so callers of calculateDirSensorValue must catch or declare it.
 */
package com.autonavi.gdorientationlib.excep;

/**
 * 传感器数据精度过低，无法给出可靠的方向
 */
public class AccuracyLowException extends Exception {
    public AccuracyLowException(String message) {
        super(message);
    }
}
