/*
 * A ConstraintLayout that lets the user drag one child, the handle, up and down by rewriting its
 * topMargin, and settles it at the top, the middle, or the bottom minus a bottom offset. XML
 * attributes name the handle and the initial state. onFinishInflate finds the handle and attaches
 * a GestureDetector whose OnGestureListener moves the handle during a drag and picks a snap target
 * on release. Both a released drag and forceMoveTo settle through animateHandleTo, which keeps at
 * most one ValueAnimator running in handleAnimator and calls the will-scroll and did-scroll
 * listeners around it. The current state lives in the gesture listener and is read through
 * state().
 */
package com.autonavi.gxdtaojin.function.roadpack.common_drawer_layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.autonavi.gxdtaojin.R;

@Deprecated
public class GTDrawerLayout extends ConstraintLayout {
    /**
     * 打开最大高度
     */
    public static final int STATE_EXPAND_ALL = 0x00;
    /**
     * 收起完全，也就HandleView的高度
     */
    public static final int STATE_COLLAPSE_ALL = 0x01;
    /**
     * 打开一半的状态
     */
    public static final int STATE_EXPAND_HALF = 0x02;

    /**
     * 作为handle ui的View ID
     */
    @IdRes
    private int handleViewId;

    /**
     * 作为handle ui的View
     */
    private View handleView;

    /**
     * 由调用方提供，返回指定状态下HandleView的高度
     */
    private HandleViewHeightCallback handleViewHeightCallback;

    /**
     * 监听滑动的手势
     */
    private GestureDetector gestureDetector;
    /**
     * 是否已经初始化过
     */
    private boolean initialized = false;
    /**
     * 收起的时候距离底部的偏移值
     */
    private float collapsedBottomOffset;

    /**
     * 滑动结束的回调
     */
    private OnDidScrollListener didScrollListener;

    /**
     * Created in initViews only when a handle exists; it also holds the current state, which
     * state() and forceMoveTo read and write.
     */
    private OnGestureListener gestureListener;
    /**
     * 是否允许不存在的HandleView
     */
    private boolean allowMissingHandle = false;
    /**
     * 给外部设置的滑动回调
     */
    private OnWillAutoScrollListener willAutoScrollListener;

    /**
     * The settle animation now running, or null; onAnimationEnd compares itself with this field to
     * tell a finished run from a replaced or cancelled one.
     */
    private ValueAnimator handleAnimator;

    @IntDef({STATE_COLLAPSE_ALL, STATE_EXPAND_ALL, STATE_EXPAND_HALF})
    public @interface State {

    }

    /**
     * Created from code, so no handle id, bottom offset or initial state is read.
     */
    public GTDrawerLayout(Context context) {
        super(context);
        init(null);
    }

    public GTDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GTDrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * 手指抬起后计算吸附位置时，获取指定状态下HandleView高度的接口
     */
    public interface HandleViewHeightCallback {
        /**
         * Read only by calculateSnapMargin for the half and collapsed targets; a result of zero or
         * less falls back to the handle's measured height.
         */
        float heightForState(@State int state);
    }

    /**
     * 自动滑动前的通知回调
     */
    public interface OnWillAutoScrollListener {
        /**
         * Called synchronously before each settle animation starts, whether it comes from a
         * released drag or from forceMoveTo.
         */
        void onBeforeScroll(GTDrawerLayout layout, @State int targetState);
    }

    /**
     * 滑动结束后的回调
     */
    public interface OnDidScrollListener {
        /**
         * margin is the target topMargin in pixels.
         */
        void onDidScroll(GTDrawerLayout layout, @State int targetState, int margin);
    }

    /**
     * Notifies onBeforeScroll first, then animates topMargin from originMargin to targetMargin
     * over 300 ms, cancelling a settle still running. onDidScroll receives the target margin, not
     * the last animated value, and does not run for a cancelled settle.
     */
    private void animateHandleTo(@State final int state, int originMargin, final int targetMargin) {
        // 滚动前先回调
        if (willAutoScrollListener != null) {
            willAutoScrollListener.onBeforeScroll(this, state);
        }
        final ConstraintLayout.LayoutParams params = (LayoutParams) handleView.getLayoutParams();
        cancelHandleAnimation();
        ValueAnimator animator = ValueAnimator.ofInt(originMargin, targetMargin);
        handleAnimator = animator;
        animator.addUpdateListener(valueAnimator -> updateHandleMargin(params, valueAnimator));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (animator != handleAnimator) return;
                handleAnimator = null;
                if (didScrollListener != null) {
                    didScrollListener.onDidScroll(GTDrawerLayout.this, state, targetMargin);
                }
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * The field is cleared before cancel because ValueAnimator.cancel calls onAnimationEnd
     * synchronously, and that listener must already see a different handleAnimator to skip
     * onDidScroll.
     */
    private void cancelHandleAnimation() {
        ValueAnimator previous = handleAnimator;
        handleAnimator = null;
        if (previous != null) previous.cancel();
    }

    /**
     * 更新HandleView的topMargin
     *
     * @param params    LayoutParam
     * @param animation 动画
     */
    private void updateHandleMargin(LayoutParams params, ValueAnimator animation) {
        // setLayoutParams requests a new layout, so each animation frame moves the handle.
        int topMargin = (int) animation.getAnimatedValue();
        params.topMargin = topMargin;
        handleView.setLayoutParams(params);
    }

    /**
     * Handle的触摸事件
     *
     * @param view  点击的View
     * @param event 手势事件
     *
     * @return 消费了该事件后返回true
     */
    private boolean onHandleTouch(View view, MotionEvent event) {
        // Every event feeds the detector, which drives onDown and onScroll. On release a tap is
        // consumed by onSingleTapUp, which returns true, so it clicks the handle; a drag is not
        // consumed and snaps through onActionUp.
        boolean consume = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            // 抬起手指后对抬起的事件进行手势处理通知
            if (!consume) {
                gestureListener.onActionUp();
            }
        }
        // Always returning true keeps the handle receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    private void init(AttributeSet attrs) {
        if (initialized) {
            return;
        }
        initialized = true;
        readAttributes(attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        gestureListener = createOnGestureListener();
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        handleView.setOnTouchListener(this::onHandleTouch);
    }

    private void forceMoveToDeferred(int state) {
        if (handleView == null) return;
        forceMoveTo(state);
    }

    /**
     * 读取XML定义的属性
     *
     * @param attrs 属性
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GTDrawerLayout);
        // is_debug lets the layout inflate without a handle; without it a missing handle_id throws
        // at once.
        allowMissingHandle = typedArray.getBoolean(R.styleable.GTDrawerLayout_is_debug, false);
        handleViewId = typedArray.getResourceId(R.styleable.GTDrawerLayout_handle_id, 0);
        // 如果没有设置HandleView Id就抛出异常
        if (handleViewId == 0 && !allowMissingHandle) {
            throw new IllegalArgumentException("缺少handle_id参数");
        }
        collapsedBottomOffset = typedArray.getDimension(R.styleable.GTDrawerLayout_bottom_remain_height, 0f);
        int initialState = typedArray.getInt(R.styleable.GTDrawerLayout_state, STATE_EXPAND_HALF);
        // Posted rather than run now because handleView is found only later, in onFinishInflate;
        // forceMoveToDeferred skips the move when no handle was found.
        post(() -> forceMoveToDeferred(initialState));
        typedArray.recycle();
    }

    /**
     * 供子类实现的重载方法，返回一个自定义的手势监听器，如果需要自定义的话
     *
     * @return 手势监听器
     */
    public OnGestureListener createOnGestureListener() {
        return new OnGestureListener();
    }

    /**
     * 移动到指定状态
     *
     * @param state 目标状态
     */
    public void forceMoveTo(@State int state) {
        // Half: (1000 - 200) * 0.5 = 400 for a 1000 px layout and a 200 px handle. Collapsed: 1000
        // - 200 - 50 = 750 with a 50 px offset. Both use the handle's measured height, not
        // HandleViewHeightCallback. Any other value keeps the current margin, so the animation
        // runs in place.
        int originMargin = ((LayoutParams) handleView.getLayoutParams()).topMargin;
        int targetTopMargin;
        if (state == STATE_EXPAND_ALL) {
            targetTopMargin = 0;
        } else {
            targetTopMargin = originMargin;
        }
        if (state == STATE_EXPAND_HALF) {
            targetTopMargin = (int) ((getHeight() - handleView.getHeight()) * 0.5);
        }
        if (state == STATE_COLLAPSE_ALL) {
            targetTopMargin = (int) (getHeight() - handleView.getHeight() - collapsedBottomOffset);
        }
        animateHandleTo(state, originMargin, targetTopMargin);
        // Set after animateHandleTo, so onBeforeScroll still sees the previous value through
        // state().
        gestureListener.state = state;
    }

    /**
     * 重载实现，在inflate布局后找到HandleView
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handleView = findViewById(handleViewId);
        if (handleView == null && !allowMissingHandle) {
            throw new IllegalArgumentException("找不到HandleView");
        }
        if (handleView != null) initViews();
    }

    public void setHandleViewHeightCallback(HandleViewHeightCallback handleViewHeightCallback) {
        this.handleViewHeightCallback = handleViewHeightCallback;
    }

    public void setOnDidScrollListener(OnDidScrollListener listener) {
        this.didScrollListener = listener;
    }

    public void setOnWillAutoScrollListener(OnWillAutoScrollListener listener) {
        this.willAutoScrollListener = listener;
    }

    /**
     * 获取当前滑动的状态
     *
     * @return 滑动状态
     */
    @State
    public int state() {
        // Until the posted initial move runs this returns 0, which is STATE_EXPAND_ALL, the
        // field's default.
        return gestureListener.state;
    }

    /**
     * 处理拖动手势的监听器，供子类实现布局之间的整合
     */
    public class OnGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * 当前滑动的状态
         */
        @State
        private int state;
        /**
         * 手指落下后，HandleView距离顶部的Margin
         */
        private float startTopMargin;
        /**
         * 能允许Handle向下滑动的最大Margin，等于抽屉高度-Handle高度，等于底部
         */
        private int maxTopMargin;

        /**
         * 计算手指松开后，HandleView默认要放置的Margin。策略：
         * 手指松开时HandleView顶部与抽屉顶部距离在25%范围内，就吸附到顶部
         * 手指松开时HandleView顶部与抽屉顶部的距离在75%范围内，就吸附到中部
         * 手指松开时HandleView顶部与抽屉顶部的距离大于75%，就吸附到底部
         *
         * @param currentTopMargin 当前的TopMargin
         *
         * @return 吸附的结果
         */
        private int calculateSnapMargin(int currentTopMargin) {
            // Thresholds use the drawer height, meaning the layout minus the handle. Example: 1000
            // and 200 give 800, so a margin below 200 snaps to the top, below 600 to the middle,
            // and anything else to the bottom. The chosen state is stored as a side effect.
            int parentHeight = GTDrawerLayout.this.getHeight();
            float handleHeight = handleView.getHeight();
            float drawerHeight = parentHeight - handleHeight;
            // 手指松开时HandleView顶部与抽屉顶部距离在25%范围内，就吸附到顶部
            if (currentTopMargin < (int) (drawerHeight * 0.25)) {
                state = STATE_EXPAND_ALL;
                return 0;
            } else if (currentTopMargin < (int) (drawerHeight * 0.75)) {
                state = STATE_EXPAND_HALF;
                float height = handleViewHeightCallback == null
                        ? handleHeight
                        : handleViewHeightCallback.heightForState(state);
                if (height <= 0) {
                    height = handleHeight;
                }
                // With a 1000 px layout and a 200 px height: 0.5 * 800 = 400.
                return (int) (0.5 * (parentHeight - height));
            } else {
                // 手指松开时HandleView顶部与抽屉顶部的距离大于75%，就吸附到底部
                state = STATE_COLLAPSE_ALL;
                float height = handleViewHeightCallback == null
                        ? handleHeight
                        : handleViewHeightCallback.heightForState(state);
                if (height <= 0) {
                    height = handleHeight;
                }
                // 1000 - 200 - 50 = 750 with a 50 px bottom offset.
                return (int) (parentHeight - height - collapsedBottomOffset);
            }
        }

        /**
         * 手指抬起事件的手势处理
         */
        public void onActionUp() {
            // calculateSnapMargin updates state before animateHandleTo runs, so onBeforeScroll
            // here already sees the new state, unlike with forceMoveTo.
            ConstraintLayout.LayoutParams params = (LayoutParams) handleView.getLayoutParams();
            int currentTopMargin = params.topMargin;
            int targetTopMargin = calculateSnapMargin(currentTopMargin);
            // 直接使用外层的动画方法
            animateHandleTo(state, params.topMargin, targetTopMargin);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Touching the handle stops a running settle where it is, and that settle's
            // onDidScroll is not called.
            cancelHandleAnimation();
            startTopMargin = handleView.getTop();
            maxTopMargin = getHeight() - handleView.getHeight();
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // 移动的距离Y
            int deltaY = (int) (e2.getY() - e1.getY());
            // Both events are in the handle's own coordinates, and the handle follows the finger.
            // So e2 minus e1 is how far the finger has moved from where it grabbed the handle.
            // Example: grabbed at y 50, now at 60, gives +10 on the current top.
            int finalTopMargin = handleView.getTop() + deltaY;
            // The margin is clamped to 0 to maxTopMargin, which is 0 to 800 for a 1000 px layout
            // and a 200 px handle.
            if (finalTopMargin < 0) {
                finalTopMargin = 0;
            }
            if (finalTopMargin > maxTopMargin) {
                finalTopMargin = maxTopMargin;
            }
            LayoutParams params = (LayoutParams) handleView.getLayoutParams();
            params.topMargin = finalTopMargin;
            handleView.setLayoutParams(params);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Runs the handle's own click handling; returning true keeps the release from
            // snapping.
            handleView.performClick();
            return true;
        }
    }
}
