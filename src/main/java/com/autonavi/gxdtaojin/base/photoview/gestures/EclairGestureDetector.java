/*
 * Tracks which finger is the active one during multi-touch and hands each event on to the
 * superclass. onTouchEvent updates the active pointer id on down, pointer-up, up and cancel, and
 * then resolves that id to an index. The overridden getActiveX and getActiveY read coordinates at
 * that stored index.
 */
package com.autonavi.gxdtaojin.base.photoview.gestures;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

import com.autonavi.gxdtaojin.base.photoview.Compat;

// 多点触控下跟踪当前活动手指
@TargetApi(5)
public class EclairGestureDetector extends CupcakeGestureDetector {

	private static final int INVALID_POINTER_ID = -1;
	private int mActivePointerId = INVALID_POINTER_ID;
	private int mActivePointerIndex = 0;

	public EclairGestureDetector(Context context) {
		super(context);
	}

	@Override
	public float getActiveX(MotionEvent ev) {
        // If reading at the stored index throws, such as with the -1 that findPointerIndex gives
        // for an id absent from the event, this falls back to the first pointer's coordinate.
        try
        {
		    return ev.getX(mActivePointerIndex);
        }
        catch (Exception e)
        {
        	return ev.getX();
        }
	}

	@Override
	public float getActiveY(MotionEvent ev) {
        try
        {
		    return ev.getY(mActivePointerIndex);
        }
        catch (Exception e)
        {
        	return ev.getY();
        }
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mActivePointerId = ev.getPointerId(0);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				final int pointerIndex = Compat.getPointerIndex(ev.getAction());
				final int pointerId = ev.getPointerId(pointerIndex);
				if (pointerId == mActivePointerId) {
					// This was our active pointer going up. Choose a new
					// active pointer and adjust accordingly.
					final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					mActivePointerId = ev.getPointerId(newPointerIndex);
					// The last touch point moves to the new finger so the next movement is
					// measured from it instead of from the lifted finger.
					mLastTouchX = ev.getX(newPointerIndex);
					mLastTouchY = ev.getY(newPointerIndex);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mActivePointerId = INVALID_POINTER_ID;
				break;
	        
		}

		// The index is resolved again on every event, because pointer indexes can shift as fingers
		// come and go; after up or cancel, pointer id 0 is used.
		mActivePointerIndex = ev
				.findPointerIndex(mActivePointerId != INVALID_POINTER_ID ? mActivePointerId
						: 0);
		return super.onTouchEvent(ev);
	}
}
