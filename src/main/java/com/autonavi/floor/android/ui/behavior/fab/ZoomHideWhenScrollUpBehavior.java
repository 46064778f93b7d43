/*
 * Slides a FloatingActionButton down out of place when a nested scroll moves content one way and
 * slides it back when it moves the other way. CoordinatorLayout's nested-scroll callbacks are
 * forwarded to public handler methods, which call the superclass first and then choose an
 * animation. A shared animating flag, set when an animation starts and cleared when it ends or is
 * cancelled, makes new requests return while one is running.
 */
package com.autonavi.floor.android.ui.behavior.fab;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

/**
 * describe:FloatingActionButton 随滚动隐藏和显示
 */
public class ZoomHideWhenScrollUpBehavior extends FloatingActionButton.Behavior {
	
	/**
	 * 用于 fab 显示隐藏动画的插值器
	 */
	private Interpolator interpolator = new FastOutSlowInInterpolator();
	
	/**
	 * 判断 fab 是否正在进行动画
	 */
	private boolean animating = false;
	
	public ZoomHideWhenScrollUpBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 只关注垂直滚动事件
	 *
	 * @param coordinatorLayout CoordinatorLayout
	 * @param child             FloatingActionButton
	 * @param nestedScrollAxes  滑动的方向
	 * @param type              {#link ViewCompat#TYPE_TOUCH}触摸和{#link ViewCompat#TYPE_NON_TOUCH}非接触（快速甩动）
	 */
	public boolean canStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
		Log.i("张三", "onStartNestedScroll");
		// A true superclass answer always wins; touch scrolls are also accepted on a purely
		// vertical axis. The test uses ==, so a combined vertical and horizontal axis value does
		// not count, and non-touch (fling) scrolls get only the superclass answer.
		boolean directTarget = super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
		if (type != ViewCompat.TYPE_TOUCH) return directTarget;
		return directTarget || (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL);
	}
	
	@Override
	public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
		return canStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
	}
	
	@Override
	public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View target, int type) {
		handleStopNestedScroll(coordinatorLayout, child, target, type);
	}
	
	@Override
	public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
		handleNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
	}
	
	/**
	 * 滚动偏移量为正数往上滚动，反之往下滚动
	 *
	 * @param dyConsumed 列表滑动后, 所消耗掉的 y 轴距离
	 * @param dyUnconsumed 列表滑动后, 剩下的未被消耗掉的 y 轴距离. 当列表滑到顶部或底部时, 边缘反弹后的距离
	 */
	public void handleNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
		super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
		Log.i("张三", "onNestedScroll");
		// Exactly one of the two values must be nonzero: dyConsumed 15 with dyUnconsumed 0 hides
		// the button, and 0 with -8 shows it, while 5 and 3, opposite signs or both zero leave it
		// as it is.
		if ((dyConsumed > 0 && dyUnconsumed == 0) || (dyConsumed == 0 && dyUnconsumed > 0)) {
			// 手指松开后, 列表仍在向上加速滑动, 此时 dyConsumed > 0 且 dyUnconsumed == 0
			// 手指始终在屏幕上滑动, 列表已到达底部, 边缘反弹, 此时 dyConsumed == 0, dyUnconsumed > 0
			this.animateOut(child); // 隐藏fab
		} else if ((dyConsumed < 0 && dyUnconsumed == 0) || (dyConsumed == 0 && dyUnconsumed < 0)) {
			// 手指松开后, 列表仍在向下加速滑动, 此时 dyConsumed < 0 且 dyUnconsumed == 0
			// 手指始终在屏幕上滑动, 列表已到达顶部, 边缘反弹, 此时 dyConsumed == 0, dyUnconsumed < 0
			this.animateIn(child); // 显示fab
		}
	}
	
	/**
	 * 滚动结束
	 */
	public void handleStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child, @NonNull View target, int type) {
		super.onStopNestedScroll(coordinatorLayout, child, target, type);
		Log.i("张三", "onStopNestedScroll");
	}
	
	private void animateOut(FloatingActionButton fab) {
		// While either animation runs, new requests are dropped rather than reversing it.
		if (animating) {
			return;
		}
		// animating fab out
		ViewCompat.animate(fab)
				.translationY(fab.getHeight() + getBottomMargin(fab))
				.setInterpolator(interpolator)
				.withLayer()
				.setListener(new ViewPropertyAnimatorListenerAdapter() {
					@Override
					public void onAnimationStart(View view) {
						super.onAnimationStart(view);
						animating = true;
					}
					
					@Override
					public void onAnimationEnd(View view) {
						super.onAnimationEnd(view);
						// INVISIBLE keeps the layout slot while hiding the button; animateIn makes
						// it visible again before sliding back.
						fab.setVisibility(View.INVISIBLE);
						animating = false;
					}
					
					@Override
					public void onAnimationCancel(View view) {
						super.onAnimationCancel(view);
						// Cancel also clears the flag; otherwise every later request would be
						// blocked.
						animating = false;
					}
				})
				.start();
	}
	
	private void animateIn(FloatingActionButton fab) {
		if (animating) {
			return;
		}
		// Needed because animateOut leaves the button INVISIBLE, so the slide back would not be
		// seen without it.
		fab.setVisibility(View.VISIBLE);
		ViewCompat.animate(fab)
				.translationY(0)
				.setInterpolator(interpolator)
				.withLayer()
				.setListener(new ViewPropertyAnimatorListenerAdapter() {
					@Override
					public void onAnimationStart(View view) {
						super.onAnimationStart(view);
						animating = true;
					}
					
					@Override
					public void onAnimationEnd(View view) {
						super.onAnimationEnd(view);
						animating = false;
					}
					
					@Override
					public void onAnimationCancel(View view) {
						super.onAnimationCancel(view);
						animating = false;
					}
				})
				.start();
	}
	
	/**
	 * 获得FAB距离底部的高度
	 */
	private int getBottomMargin(View v) {
		// Layout params without margins count as 0, so the slide distance is then just the height.
		ViewGroup.LayoutParams params = v.getLayoutParams();
		if (params instanceof ViewGroup.MarginLayoutParams) {
			return ((ViewGroup.MarginLayoutParams) params).bottomMargin;
		} else {
			return 0;
		}
	}
	
}
