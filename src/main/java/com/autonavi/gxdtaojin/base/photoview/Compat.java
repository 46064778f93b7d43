package com.autonavi.gxdtaojin.base.photoview;

import android.view.MotionEvent;

/**
 * MotionEvent helpers for the photo view's gesture detectors.
 */
public class Compat {

	/**
	 * The index of the pointer that went down or up in a POINTER_DOWN / POINTER_UP action.
	 */
	public static int getPointerIndex(int action) {
		return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}
}
