/*
 * Implementers also learn whether sensor registration succeeded, or get its error code.
 */
package com.autonavi.gdorientationlib;

/**
 * 方向监听，另外接收注册传感器的结果：1 没有地磁/加速度传感器，2 没有方向传感器，3 注册失败
 */
public interface GDOrientationRegisterListener extends GDOrientationListener {
    void onRegistSuccess();

    void onRegistError(int errorCode);
}
