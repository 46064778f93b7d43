/*
 * Turns single-pointer touch events into drag steps and fling velocities for an OnGestureListener.
 * ACTION_DOWN starts a VelocityTracker and records the position. ACTION_MOVE reports deltas once
 * the finger has passed the touch slop. ACTION_UP reports a fling if a drag was under way and it
 * was fast enough. Both UP and CANCEL recycle the tracker. getActiveX and getActiveY are the
 * points where a subclass can read another pointer.
 */
package com.autonavi.gxdtaojin.base.photoview.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

// 单指拖动与快速滑动
public class CupcakeGestureDetector implements GestureDetector {

	protected OnGestureListener mListener;
	/**
	 * Position at the last reported step; until a drag starts it stays at the down point, so the
	 * slop is measured from where the finger landed.
	 */
	protected float mLastTouchX;
	protected float mLastTouchY;
	private final float mTouchSlop;
	private final float mMinimumVelocity;
	private VelocityTracker mVelocityTracker;
	private boolean mIsDragging;

	public CupcakeGestureDetector(Context context) {
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
		mTouchSlop = configuration.getScaledTouchSlop();
	}

	@Override
	public void setOnGestureListener(OnGestureListener listener) {
		this.mListener = listener;
	}

	public float getActiveX(MotionEvent ev) {
		return ev.getX();
	}

	public float getActiveY(MotionEvent ev) {
		return ev.getY();
	}

	@Override
	public boolean isScaling() {
		// This detector never scales.
		return false;
	}

	/**
	 * A drag starts once the finger has moved past the touch slop; lifting it faster than the
	 * minimum fling velocity reports a fling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mVelocityTracker = VelocityTracker.obtain();
				mVelocityTracker.addMovement(ev);
				mLastTouchX = getActiveX(ev);
				mLastTouchY = getActiveY(ev);
				mIsDragging = false;
				break;
			case MotionEvent.ACTION_MOVE: {
				final float x = getActiveX(ev);
				final float y = getActiveY(ev);
				final float dx = x - mLastTouchX, dy = y - mLastTouchY;
				if (!mIsDragging) {
					// With a slop of 8, dx 6 and dy 8 give 10, so dragging starts, and the first
					// onDrag reports the whole (6, 8) movement.
					mIsDragging = Math.sqrt(dx * dx + dy * dy) >= mTouchSlop;
				}
				if (mIsDragging) {
					if (mListener != null) {
						mListener.onDrag(dx, dy);
					}
					mLastTouchX = x;
					mLastTouchY = y;
					if (mVelocityTracker != null) {
						// Only moves made during a drag feed the velocity.
						mVelocityTracker.addMovement(ev);
					}
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
				releaseTracker();
				break;
			case MotionEvent.ACTION_UP:
				// A quick tap without a drag never reports a fling.
				if (mIsDragging && mVelocityTracker != null) {
					mLastTouchX = getActiveX(ev);
					mLastTouchY = getActiveY(ev);
					mVelocityTracker.addMovement(ev);
					// 1000 gives pixels per second, the same unit as the scaled minimum fling
					// velocity.
					mVelocityTracker.computeCurrentVelocity(1000);
					final float vX = mVelocityTracker.getXVelocity(), vY = mVelocityTracker.getYVelocity();
					// The faster axis decides: vX -300 and vY 100 against a minimum of 150 is a
					// fling.
					if (Math.max(Math.abs(vX), Math.abs(vY)) >= mMinimumVelocity && mListener != null) {
						mListener.onFling(mLastTouchX, mLastTouchY, vX, vY);
					}
				}
				releaseTracker();
				break;
			default:
				break;
		}
		return true;
	}

	private void releaseTracker() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}
}
