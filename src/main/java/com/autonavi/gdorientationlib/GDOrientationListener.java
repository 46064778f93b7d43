/*
 * Implementations must handle each orientation result; the low-accuracy callback is optional,
 * since its default does nothing.
 */
package com.autonavi.gdorientationlib;

import com.autonavi.gdorientationlib.model.GDOrientationResult;

/**
 * 方向变化的监听
 */
public interface GDOrientationListener {
    void onOrientationChanged(GDOrientationResult result);

    default void onAccuracyLow(String message) {
    }
}
