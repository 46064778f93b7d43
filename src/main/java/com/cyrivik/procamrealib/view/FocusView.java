/*
 * A tap-to-focus indicator. startFocus centers the start image on a touch point and spins it half
 * a turn; endFocus swaps in the end image and hides the view after a delay. startFocusAndAutoEnd
 * chains both through one Handler, first cancelling any steps still pending from an earlier tap.
 */
package com.cyrivik.procamrealib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 对焦时的焦点效果显示
 */
public class FocusView extends AppCompatImageView {
    private static final String START_FOCUS_IMAGE = "white_focus";
    private static final String END_FOCUS_IMAGE = "blue_focus";

    /**
     * 结束对焦到该view消失的时间间隔
     */
    private static final long END_FOCUS_STAY_TIME = 700;

    /**
     * 开始对焦时焦点效果的图片ID
     */
    private int mStartFocusId = -1;

    /**
     * 结束对焦时焦点效果的图片ID
     */
    private int mEndFocusId = -1;

    /**
     * 开始对焦时焦点效果的图片Drawable
     */
    private Drawable mStartFocusDrawable = null;

    /**
     * 焦点效果的边长
     */
    private int mWidth = 132, mHeight = 132;

    /**
     * 对焦开始image旋转动画效果
     */
    private RotateAnimation mStartAnim;

    /**
     * Bound to the looper of the thread that constructs the view, so every posted step runs on
     * that thread.
     */
    private Handler mMainHandler = new Handler();

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FocusView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The drawables are resolved by name at runtime from the app's own package.
        mStartFocusId = this.getResources().getIdentifier(START_FOCUS_IMAGE, "drawable", context.getPackageName());
        mEndFocusId = this.getResources().getIdentifier(END_FOCUS_IMAGE, "drawable", context.getPackageName());

        // Rotates from 0 to 180 degrees around the view's center over 500 ms, matching the delay
        // used in startFocusAndAutoEnd.
        mStartAnim = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mStartAnim.setDuration(500);

        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mStartFocusDrawable = getResources().getDrawable(mStartFocusId);
        setImageResource(mStartFocusId);
    }

    @Override
    public void clearFocus() {
        setVisibility(View.GONE);
    }

    public void endFocus() {
        clearAnimation();
        setImageResource(mEndFocusId);
        // The end image stays visible for 700 ms, so an auto-ended focus lasts about 1.2 s in
        // total.
        mMainHandler.postDelayed(this::clearFocus, END_FOCUS_STAY_TIME);
    }

    public void startFocus(float x, float y) {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        // The top-left margins put the image's center on the touch point: x = 300 with a 132 px
        // wide drawable gives a left margin of 300 - 66 = 234. This needs RelativeLayout params.
        params.setMargins((int) (x - mStartFocusDrawable.getIntrinsicWidth() / 2), (int) (y - mStartFocusDrawable.getIntrinsicHeight() / 2), 0, 0);
        setLayoutParams(params);

        setImageResource(mStartFocusId);
        setVisibility(View.VISIBLE);
        startAnimation(mStartAnim);
    }

    public void startFocusAndAutoEnd(float x, float y) {
        // Removes every pending endFocus and clearFocus, so the previous tap's timers cannot end
        // or hide the new indicator.
        mMainHandler.removeCallbacksAndMessages(null);
        startFocus(x, y);

        // 500 代表旋转动画的时长
        mMainHandler.postDelayed(this::endFocus, 500);
    }
}
