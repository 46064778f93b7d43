/*
 * Supplies fixed RangeBounds answers: inactive, value 0.5, start 5 and end 10.
 */
package com.autonavi.gdorientationlib.config;

import android.hardware.SensorManager;

import unnamed.RangeBounds;

/**
 * 默认的方向计算参数：中值窗口 5 个读数，精度统计窗口 10 个读数，低精度读数超过一半时报精度低；
 * 重力加速度模长在标准重力的 0.5~1.5 倍之外视为读数异常。只记录异常，不中断计算。
 */
public class DefaultOrientationConfig implements RangeBounds {
    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public double getValue() {
        return 0.5;
    }

    @Override
    public boolean contains(double value) {
        // With GRAVITY_EARTH at 9.80665, this accepts 4.90 to 14.71 inclusive; a magnitude of 3.0
        // falls outside.
        return value >= SensorManager.GRAVITY_EARTH * 0.5 && value <= SensorManager.GRAVITY_EARTH * 1.5;
    }

    @Override
    public int getStart() {
        return 5;
    }

    @Override
    public int getEnd() {
        return 10;
    }
}
