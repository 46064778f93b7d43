/*
 * Contract for a touch gesture detector that takes motion events, reports whether a scale gesture
 * is in progress, and notifies one listener.
 */
package com.autonavi.gxdtaojin.base.photoview.gestures;

import android.view.MotionEvent;

// 支持实现的手势
public interface GestureDetector {

	public abstract boolean onTouchEvent(MotionEvent ev);

	public abstract boolean isScaling();

	public abstract void setOnGestureListener(OnGestureListener listener);

}
