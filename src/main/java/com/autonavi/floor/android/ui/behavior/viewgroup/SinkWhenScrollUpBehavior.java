/*
 * Slides a CoordinatorLayout child off the bottom when a nested scroll it accepted moves forward,
 * and slides it back when the scroll moves backward. onStartNestedScroll and onNestedScroll
 * forward to the public canStartNestedScroll and handleNestedScroll, which cast the child to
 * ViewGroup, so the behavior must be attached to a ViewGroup. handleNestedScroll picks hideView or
 * showView from the sign of the vertical deltas. Both animations share one interpolator and one
 * animating flag, so while either animation runs, further hide or show requests are dropped.
 */
package com.autonavi.floor.android.ui.behavior.viewgroup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

public class SinkWhenScrollUpBehavior extends CoordinatorLayout.Behavior {
    /**
     * Shared by the hide and show animations so both ease the same way.
     */
    private Interpolator interpolator = new FastOutSlowInInterpolator();
    /**
     * True from an animation's start callback until its end or cancel callback; hideView and
     * showView return early while it is set.
     */
    private boolean animating = false;

    public SinkWhenScrollUpBehavior() {
        super();
    }

    public SinkWhenScrollUpBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        return canStartNestedScroll(coordinatorLayout, (ViewGroup) child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        handleNestedScroll(coordinatorLayout, (ViewGroup) child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    /**
     * Accepts whatever super accepts. For touch scrolls it also accepts when the axes value equals
     * SCROLL_AXIS_VERTICAL exactly, so a scroll reporting both axes gains nothing from this check.
     * Non-touch scrolls get only super's answer.
     */
    public boolean canStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewGroup child, @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        boolean can = super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
        if (type != ViewCompat.TYPE_TOUCH) {
            return can;
        }
        return can || nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    /**
     * Hides on a forward scroll (positive dy) and shows on a backward one, but only when exactly
     * one of dyConsumed and dyUnconsumed is nonzero. Example: consumed 12 with unconsumed 0 hides,
     * and consumed 0 with unconsumed -8 shows. Consumed 5 with unconsumed 3 does nothing, and so
     * does 0 with 0.
     */
    public void handleNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewGroup child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        if ((dyConsumed > 0 && dyUnconsumed == 0) || (dyConsumed == 0 && dyUnconsumed > 0)) {
            hideView(child);
        } else if ((dyConsumed < 0 && dyUnconsumed == 0) || (dyConsumed == 0 && dyUnconsumed < 0)) {
            showView(child);
        }
    }

    private void hideView(ViewGroup child) {
        if (animating) {
            return;
        }
        // The target offset is the child's height plus its bottom margin, so the whole view and
        // its margin move below the resting spot. A height of 56 px with a 16 px margin gives
        // translationY 72.
        ViewCompat.animate(child)
                .translationY(child.getHeight() + getBottomMargin(child))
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
                        // The child is made invisible only after the slide finishes; a cancelled
                        // hide only clears the flag.
                        child.setVisibility(View.INVISIBLE);
                        animating = false;
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        super.onAnimationCancel(view);
                        animating = false;
                    }
                }).start();
    }

    private void showView(ViewGroup child) {
        if (animating) {
            return;
        }
        // Made visible before animating so the slide back to translationY 0 can be seen; this
        // undoes the INVISIBLE set at the end of a hide.
        child.setVisibility(View.VISIBLE);
        ViewCompat.animate(child)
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
                }).start();
    }

    /**
     * Returns 0 when the layout params are not MarginLayoutParams, which includes when they are
     * null.
     */
    private int getBottomMargin(View view) {
        int margin = 0;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            margin = marginParams.bottomMargin;
        }

        return margin;
    }
}
