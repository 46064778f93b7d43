/*
 * Turns raw device angles from OrientationEventListener into one of 0, 90, 180 or 270. It stores
 * the result and passes it, with the raw angle, to one optional listener.
 */
package com.autonavi.collection.camera.support.listener

import android.content.Context
import android.view.OrientationEventListener

/**
 * 说明:手机的方向监听
 */
class CameraOrientationListener(context: Context) : OrientationEventListener(context) {

    private var _currentOrientation = 0
    /**
     * A value set here lasts only until the next known orientation event overwrites it.
     */
    var currentOrientation: Int
        get() = _currentOrientation
        set(value) {
            _currentOrientation = value
        }

    private var orientationListener: OnOrientationListener? = null

    /*
        (0, 60), (315, 359): 0
        (61, 134): 90
        (135, 209): 180
        (210, 314): 270
     */
    override fun onOrientationChanged(orientation: Int) {
        // On unknown orientation the previous value stays and the listener is not called.
        if (orientation == ORIENTATION_UNKNOWN) return

        //角度设置为常见的四个角度
        _currentOrientation = when (orientation) {
            in 61..134 -> 90
            in 135..209 -> 180
            in 210..314 -> 270
            in 0..60, in 315..359 -> 0
            else -> 0
        }

        // For example, a raw 100 is reported as (90, 100) and a raw 320 as (0, 320).
        orientationListener?.onChanged(_currentOrientation, orientation)
    }

    /**
     * Replaces any earlier listener, because only one is held.
     */
    fun setOrientationListener(orientationListener: OnOrientationListener) {
        this.orientationListener = orientationListener
    }

    interface OnOrientationListener {
        fun onChanged(orientation: Int, rawValue: Int)
    }
}
