/*
 * Lets the user drag a handle child vertically inside this ConstraintLayout by rewriting the
 * handle's top margin, and snaps it to top, middle or bottom positions. A GestureDetector on the
 * handle feeds DragListener, which clamps the margin while dragging. On release, settle asks a
 * TopMarginCalculator for a target and animateMargin animates there. settleToState computes the
 * targets for the three states directly, and the XML state is applied through a posted call.
 * Listeners hear every margin change, the start of each automatic move and its end, and a new drag
 * or animation cancels the running one.
 */
package com.alsavio.basic.widget.drawerlayout;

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
import android.view.animation.OvershootInterpolator;

import androidx.annotation.IdRes;
import androidx.annotation.Px;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.DefaultTopMarginCalculator;
import unnamed.DrawerOffsetProvider;
import unnamed.DrawerStateListener;
import unnamed.OnDidScrollListener;
import unnamed.OnWillAutoScrollListener;
import unnamed.R;
import unnamed.TopMarginCalculator;

/**
 * 可以拖拽的抽屉类。
 */

public class GTDrawerLayout extends ConstraintLayout {
    
    // CONFIGS
    public boolean debug = false;
    /**
     * Guards init so the attributes are read only once.
     */
    public boolean initialized = false;
    
    // DATA
    public int settledTopMargin;
    /**
     * Holds the running margin animation. onAnimationEnd compares against it to tell a finished
     * run from a replaced or cancelled one; only a finished run writes settledTopMargin, and drags
     * never do.
     */
    private ValueAnimator marginAnimator;

    private void cancelMarginAnimation() {
        // The field is cleared before cancel because cancel fires onAnimationEnd right away. With
        // the field already null, that callback returns early and reports nothing.
        ValueAnimator previous = marginAnimator;
        marginAnimator = null;
        if (previous != null) previous.cancel();
    }
    
    // LOGIC
    public DragListener dragListener;
    public GestureDetector gestureDetector;

    // PROPERTIES
    @IdRes
    public int handleViewId;

    public View handleView;
    public DrawerOffsetProvider handleHeightCallback;
    public DrawerStateListener scrollingListener;

    public OnDidScrollListener didScrollListener;
    
    public OnWillAutoScrollListener willAutoScrollListener;
    
    /**
     * Space kept below the handle at STATE_BOTTOM, read from XML.
     */
    public int bottomRemainHeight;

    /**
     * Space kept above the handle at STATE_TOP; it can only be set from code and is 0 by default.
     */
    public int topRemainHeight;

    public TopMarginCalculator topMarginCalculator;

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
     * 初始化
     * @param attrs   属性集
     */
    public final void init(AttributeSet attrs) {
        // 判断是否已经初始化
        if (initialized) return;
        initialized = true;
        
        // 获得属性
        readAttributes(attrs);
    }

    /**
     * 获得属性
     * @param attrs   属性集合
     */
    public final void readAttributes(AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.GTDrawerLayout);
        debug = array.getBoolean(R.styleable.GTDrawerLayout_is_debug, false);
        handleViewId = array.getResourceId(R.styleable.GTDrawerLayout_handle_id, 0);
        // A missing handle_id is tolerated only when is_debug is on.
        if (handleViewId == 0 && !debug)
            throw new IllegalArgumentException("缺少handle_id参数");

        bottomRemainHeight = (int) array.getDimension(R.styleable.GTDrawerLayout_bottom_remain_height, 0);

        int state = array.getInt(R.styleable.GTDrawerLayout_state, STATE_MIDDLE);
        // Deferred because the handle is looked up later in onFinishInflate and the state
        // positions use getHeight, which is 0 during construction. restoreState then skips the
        // call when no handle was found.
        post(() -> restoreState(state));
        array.recycle();
    }
    
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        handleView = findViewById(handleViewId);
        
        if (handleView == null && !debug)
            throw new IllegalArgumentException("找不到HandleView");
        
        // Gestures, and with them dragListener, exist only when a handle was found. settleToState,
        // getCurrentState and setState all read dragListener.
        if (handleView != null) setupGestures();
    }

    /**
     * Applies one animation frame to the shared params and reports it through the same listener
     * that drags use.
     */
    private void straitTopMargin(ConstraintLayout.LayoutParams params, ValueAnimator animator) {
        params.topMargin = (int) animator.getAnimatedValue();
        handleView.setLayoutParams(params);
        if (scrollingListener != null)
            scrollingListener.onDrawerStateChanged(this, params.topMargin);
    }
    
    /**
     * 处理Handle上的Touch事件。
     * @param v   Handle视图。
     * @param ev  事件。
     * @return true 表示已消费此事件，否则表示未消费。
     */
    private boolean onHandleTouch(View v, MotionEvent ev) {
        // A tap makes onSingleTapUp return true, so the detector reports that release as consumed.
        // Only releases other than taps reach settle.
        boolean consumed = gestureDetector.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (!consumed) {
                dragListener.settle();
            }
        }
        // Always returning true keeps the handle receiving the whole gesture, even though onDown
        // returns false.
        return true;
    }
    
    /**
     * 还原到给定状态。
     * @param state  状态。
     */
    private void restoreState(@State int state) {
        if (handleView == null) return;
        settleToState(state);
    }
    
    /**
     * 将上边距移动动画到给定值。
     * @param newMargin  新的值。
     */
    public final void animateMargin(@State final int state, int oldMargin, final int newMargin) {
        if (willAutoScrollListener != null)
            willAutoScrollListener.onWillAutoScroll(this, state);

        // The params object is captured once and mutated by every frame.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.handleView.getLayoutParams();
        cancelMarginAnimation();
        ValueAnimator animator = ValueAnimator.ofInt(oldMargin, newMargin);
        marginAnimator = animator;
        // Overshoot lets the margin pass the target briefly before coming back, and each run lasts
        // 400 ms.
        animator.setInterpolator(new OvershootInterpolator(1.0f));
        animator.addUpdateListener(animation -> straitTopMargin(params, animation));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A replaced or cancelled run no longer matches the field, so its end is ignored.
                if (animation != marginAnimator) return;
                marginAnimator = null;
                settledTopMargin = newMargin;
                if (didScrollListener != null) didScrollListener.onDidScroll(GTDrawerLayout.this, state, newMargin);
            }
        });
        animator.setDuration(400);
        animator.start();
    }

    public DragListener createDragListener() { return new DragListener(true); }

    public class DragListener extends GestureDetector.SimpleOnGestureListener {

        public float startTop;
        public int minTopMargin;
        public int maxTopMargin;

        @State
        public int state;

        public boolean anchorTop;

        /**
         * createDragListener always passes true, so the drag bounds ignore the remain heights.
         */
        public DragListener(boolean anchorTop) {
            this.anchorTop = anchorTop;
        }

        public final int calculateSnapTarget(int currentMargin) {
            // Created lazily and stored in the outer field, so later settles reuse it unless a
            // setter replaces it.
            if (topMarginCalculator == null)
                topMarginCalculator = new DefaultTopMarginCalculator();
            return topMarginCalculator.calculate(currentMargin, GTDrawerLayout.this);
        }

        public void settle() {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) handleView.getLayoutParams();
            int newMargin = calculateSnapTarget(params.topMargin);
            // Uses the state last stored by settleToState or setState, not one derived from the
            // new margin.
            animateMargin(this.state, params.topMargin, newMargin);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Touching the handle stops any automatic move, so the drag starts from where the
            // handle currently is.
            cancelMarginAnimation();
            startTop = handleView.getTop();
            // The bounds are fixed at touch-down. With a height of 1000 and a handle of 100, the
            // anchored range is 0 to 900.
            if (anchorTop) {
                minTopMargin = 0;
                maxTopMargin = getHeight() - handleView.getHeight();
            } else {
                minTopMargin = getTopRemainHeightPx();
                maxTopMargin = getHeight() - handleView.getHeight() - getBottomRemainHeightPx();
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // When either event is missing, the move is skipped and the default handling runs.
            if (e1 == null || e2 == null) return super.onScroll(e1, e2, distanceX, distanceY);

            int offset = (int) (e2.getY() - e1.getY());
            // 偏移相对于随手柄移动的视图，故加到手柄当前位置
            int targetTop = handleView.getTop() + offset;
            // For example, min 0, max 900, top 880 and offset 50 give 930, which is held at 900.
            if (targetTop < minTopMargin) targetTop = minTopMargin;
            if (targetTop > maxTopMargin) targetTop = maxTopMargin;

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) handleView.getLayoutParams();
            layoutParams.topMargin = targetTop;
            handleView.setLayoutParams(layoutParams);

            if (scrollingListener != null) scrollingListener.onDrawerStateChanged(GTDrawerLayout.this, targetTop);

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Taps are forwarded to the handle's click handler and count as consumed.
            handleView.performClick();
            return true;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupGestures() {
        dragListener = createDragListener();
        gestureDetector = new GestureDetector(getContext(), dragListener);
        // Every touch on the handle goes through onHandleTouch.
        handleView.setOnTouchListener((v, e) -> onHandleTouch(v, e));
    }
    
    /**
     * Marks ints that hold one of the STATE_ values below.
     */
    public @interface State {}

    public static final int STATE_TOP = 0, STATE_BOTTOM = 1, STATE_MIDDLE = 2;

    /**
     * 渐变到给定状态。
     * @param state  状态。
     */
    public void settleToState(@State int state) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) handleView.getLayoutParams();
        int oldMargin = layoutParams.topMargin;
        int handleHeight;
        // A provider may give a per-state handle height in place of the measured one.
        if (handleHeightCallback == null)
            handleHeight = handleView.getHeight();
        else
            handleHeight = (int) handleHeightCallback.getOffset(state);
        int newMargin = oldMargin;
        // With a height of 1000, a handle of 100 and a bottom remain of 50, top gives
        // topRemainHeight, bottom gives 850 and middle gives 450. Any other value keeps the old
        // margin but still animates and notifies.
        if (state == STATE_TOP) newMargin = topRemainHeight;
        else if (state == STATE_BOTTOM) newMargin = getHeight() - handleHeight - bottomRemainHeight;
        else if (state == STATE_MIDDLE) newMargin = (int) ((getHeight() - handleHeight) * 0.5);
            
        animateMargin(state, oldMargin, newMargin);
        // Stored after the animation starts; getCurrentState reads this value, not the margin.
        dragListener.state = state;
    }
    
    @Px
    public int getStateHeightPx(@State int state) {
        float handleHeight = handleView.getHeight();
        float providedHeight;
        if (handleHeightCallback == null)
            providedHeight = handleHeight;
        else
            providedHeight = handleHeightCallback.getOffset(state);
        // A provider result of 0 or less falls back to the measured handle height.
        return (int) ((providedHeight <= 0) ? handleHeight : providedHeight);
    }
    
    /**
     * 获得当前的状态。
     * @return  当前状态值。
     */
    @State
    public int getCurrentState() {
        return dragListener.state;
    }

    /**
     * 绑定抽屉滑动进度回调的监听器。
     * @param l  监听器。
     */
    public void setOnScrollingListener(DrawerStateListener l) {
        this.scrollingListener = l;
    }

    public void setOnDidScrollListener(OnDidScrollListener l) {
        this.didScrollListener = l;
    }

    public void setOnWillAutoScrollListener(OnWillAutoScrollListener l) {
        this.willAutoScrollListener = l;
    }
    
    public int getHandleViewTopMarginPx() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) handleView.getLayoutParams();
        return layoutParams.topMargin;
    }

    public int getTopRemainHeightPx() {
        return topRemainHeight;
    }

    public void setTopRemainHeightPx(int topRemainHeight) {
        this.topRemainHeight = topRemainHeight;
    }

    public void setBottomRemainHeightPx(int bottomRemainHeight) {
        this.bottomRemainHeight = bottomRemainHeight;
    }

    public int getBottomRemainHeightPx() {
        return this.bottomRemainHeight;
    }

    public void setHandleViewHeightCallback(DrawerOffsetProvider callback) {
        this.handleHeightCallback = callback;
    }

    public void setHandleViewTopMarginCalculator(TopMarginCalculator calculator) {
        this.topMarginCalculator = calculator;
    }
    
    /**
     * 手动设置状态。
     * @param state  状态值。
     */
    public void setState(@State int state) {
        // Only changes the recorded state; the handle does not move.
        dragListener.state = state;
    }
    
    /**
     * 取状态对应的高度值。仅供向后兼容使用，建议使用明确带Px值的{@link GTDrawerLayout#getStateHeightPx(int)}方法。
     * @param state  状态。
     * @return  高度值。
     */
    @Deprecated
    public int getStateHeight(@State int state) {
        return getStateHeightPx(state);
    }
    
    public double getDragProgress() {
        // Gives the fraction of the usable range below the top remain. With a height of 1000,
        // remains of 0 and 50 and a handle of 100, the range is 850, so a margin of 425 gives 0.5
        // and STATE_BOTTOM's 850 gives 1.
        return (this.getHandleViewTopMarginPx() - this.topRemainHeight) * 1.0 / this.getContainHeight();
    }
    
    /**
     * 获得可以包含的高度，即从顶部空余到底部空余之间的可用空间。
     *
     * @return  高度值。
     */
    public int getContainHeight() {
        int handleHeight = 0;
        // The provider is asked about the current state, whereas settleToState asks about the
        // target state.
        if (handleHeightCallback != null)
            handleHeight = (int) handleHeightCallback.getOffset(getCurrentState());
        else
            handleHeight = getHandleView().getHeight();
        return getHeight() - topRemainHeight - bottomRemainHeight - handleHeight;
    }

    /**
     * 获得抽屉Handle。
     * @return  Handle视图。
     */
    public View getHandleView() {
        return handleView;
    }
}
