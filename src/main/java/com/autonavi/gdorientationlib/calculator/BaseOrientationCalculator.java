package com.autonavi.gdorientationlib.calculator;

import com.autonavi.gdorientationlib.excep.AccuracyLowException;
import com.autonavi.gdorientationlib.model.GDOrientationData;
import com.autonavi.gdorientationlib.model.GDOrientationResult;

/**
 * 方向计算器：由传感器读数算出方向，结果写入 result，有新结果时返回 true
 */
public abstract class BaseOrientationCalculator {

    /**
     * 由地磁和加速度读数计算方向
     */
    public abstract boolean calculateDirSensorValue(GDOrientationData magneticData, GDOrientationData accelerometerData, GDOrientationResult result) throws AccuracyLowException;

    /**
     * 由方向传感器读数计算方向
     */
    public abstract boolean calculateGyroSensorValue(GDOrientationData orientationData, GDOrientationResult result);
}
