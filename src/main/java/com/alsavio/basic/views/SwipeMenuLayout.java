/*
 * The first visible child is laid out across the inner width and the other children side by side
 * beyond its right edge. The menus are revealed by scrolling the content left by up to menuWidth,
 * which onMeasure computes. onInterceptTouchEvent takes the gesture from the children once it
 * passes the touch slop, and onTouchEvent then follows the finger. On release a Scroller, stepped
 * by computeScroll, settles the row fully open or shut.
 */
package com.alsavio.basic.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row whose first child is the content and whose other children are menu buttons laid out
 * to its right; swiping left reveals them, and on release the row snaps open or shut.
 */
public class SwipeMenuLayout extends ViewGroup {

	private final Scroller scroller;
	private final int touchSlop;
	private boolean swipeEnable = true;
	/**
	 * Sum of the visible menu children's widths, recomputed on each measure; scrolling stays
	 * within 0 and this value.
	 */
	private int menuWidth;
	private float downX;
	private float lastX;
	private boolean dragging;

	public SwipeMenuLayout(Context context) {
		this(context, null);
	}

	public SwipeMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * When off, the row can't be swiped and an open menu is shut.
	 */
	public void setSwipeEnable(boolean enable) {
		swipeEnable = enable;
		if (!enable) {
			scrollTo(0, 0);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;
		menuWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			// Index 0 sets the row's size; later children only add to the menu width and may raise
			// the height.
			if (i == 0) {
				width = child.getMeasuredWidth();
				height = child.getMeasuredHeight();
			} else {
				menuWidth += child.getMeasuredWidth();
				height = Math.max(height, child.getMeasuredHeight());
			}
		}
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// The content ends at the inner right edge, so the menus start outside the visible
			// area.
			int right = i == 0 ? getMeasuredWidth() - getPaddingRight() : left + child.getMeasuredWidth();
			child.layout(left, getPaddingTop(), right, getPaddingTop() + child.getMeasuredHeight());
			left = right;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!swipeEnable) {
			return false;
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A down event is not intercepted, so children still receive it and taps on them
				// work.
				downX = lastX = ev.getX();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (Math.abs(ev.getX() - downX) > touchSlop) {
					dragging = true;
					// Stops an enclosing list from taking the gesture once the swipe is under way.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			default:
				break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!swipeEnable) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = event.getX();
				return true;
			case MotionEvent.ACTION_MOVE:
				// Moving the finger left makes lastX - x positive and opens the row further; with
				// menuWidth 200 and scroll 180, a 40 px move gives 220, which is clamped to 200.
				int x = getScrollX() + (int) (lastX - event.getX());
				scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
				lastX = event.getX();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Snaps to the nearer end: with menuWidth 200, a scroll of 120 is past 100, so the
				// Scroller animates the last 80 to fully open.
				int target = getScrollX() > menuWidth / 2 ? menuWidth : 0;
				scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0);
				invalidate();
				dragging = false;
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}

	@Override
	public void computeScroll() {
		// Steps the Scroller once per frame and asks for another frame until it finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Children need MarginLayoutParams because measureChildWithMargins reads their params as
		// that type.
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		return p instanceof MarginLayoutParams;
	}
}
