/*
 * Moves one child, the handle view, up and down inside a ConstraintLayout by changing its top
 * margin, either following a finger drag or animating to one of three states. Constructors read
 * the XML attributes and post an initial move. onFinishInflate finds the handle by id and attaches
 * a GestureDetector whose listener clamps drags to bounds computed on each down event. When a
 * release is not consumed by the detector, a pluggable calculator picks a snap margin and
 * animateToMargin animates there, calling the pre, during and after listeners. The current state
 * is kept in the gesture listener, so state-related calls need inflation to have finished.
 */
package com.autonavi.floor.android.ui.widget.drawerlayout;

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
import androidx.annotation.IntDef;
import androidx.annotation.Px;

import com.autonavi.floor.android.R;
import com.autonavi.floor.android.ui.widget.drawerlayout.advance.HandleViewHeightCallback;
import com.autonavi.floor.android.ui.widget.drawerlayout.advance.HandleViewTopMarginCalculator;
import com.autonavi.floor.android.ui.widget.drawerlayout.advance.OnDidScrollListener;
import com.autonavi.floor.android.ui.widget.drawerlayout.advance.OnPreScrollListener;
import com.autonavi.floor.android.ui.widget.drawerlayout.advance.OnScrollingListener;
import com.autonavi.floor.android.ui.widget.drawerlayout.advance.TopHalfBottomCalculator;

import me.prinefen.lib.widgets.primary.ConstraintLayout;

/**
 * 可上下移动的Layout,自带高度值适配
 */
public class GTDrawerLayout extends ConstraintLayout {

    /**
     * These values are what the state XML attribute maps to; readAttributes falls back to
     * half-expanded.
     */
    public static final int STATE_COLLAPSE_ALL = 1;
    public static final int STATE_EXPAND_ALL = 0;
    public static final int STATE_EXPAND_HALF = 2;


    /**
     * 定义GTDrawerLayout的状态
     */
    @IntDef({STATE_EXPAND_ALL, STATE_COLLAPSE_ALL, STATE_EXPAND_HALF})
    public @interface State {

    }

    /**
     * Makes init a no-op after its first run, so attributes are read only once per instance.
     */
    private boolean initialized = false;
    // 手势识别器
    private GestureDetector gestureDetector;

    /**
     * Without attributes readAttributes returns early, so handleViewId stays 0 and no initial move
     * is posted.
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

    // 可拖动视图
    private View handleView;
    /**
     * Null until initViews runs from onFinishInflate; state(), setState and forceMoveTo
     * dereference it.
     */
    public GTDrawerLayout.OnGestureListener mOnGestureListener;
    /**
     * Set to the destination margin each time an animation ends.
     */
    private int targetTopMargin;

    private void init(AttributeSet attrs) {
        if (initialized) {
            return;
        }
        initialized = true;

        readAttributes(attrs);
    }


    /**
     * The touch listener is attached only when a handle was found, which in debug mode may not be
     * the case.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        mOnGestureListener = createOnGestureListener();
        gestureDetector = new GestureDetector(getContext(), mOnGestureListener);
        if (handleView != null) {
            handleView.setOnTouchListener((v, event) -> onHandleTouch(v, event));
        }
    }

    /**
     * Always returns true so the handle keeps receiving the whole gesture. An ACTION_UP the
     * detector did not consume, such as the end of a drag, triggers the snap; a tap is consumed by
     * onSingleTapUp and does not snap.
     */
    private boolean onHandleTouch(View v, MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && !handled) {
            mOnGestureListener.onActionUp();
        }
        return true;
    }

    private OnDidScrollListener didScrollListener;
    private OnScrollingListener scrollingListener;
    private OnPreScrollListener preScrollListener;

    /**
     * 动画单位是px
     */
    private void animateToMargin(@State final int state, int fromTopMargin, int toTopMargin) {
        if (preScrollListener != null) {
            preScrollListener.onBeforeScroll(this, state);
        }

        // The same LayoutParams object is changed on every frame and set again so the new margin
        // is applied.
        final LayoutParams layoutParams = (LayoutParams) handleView.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(fromTopMargin, toTopMargin);
        // An overshoot tension of 1 carries the margin slightly past the target before it settles,
        // so scrolling listeners can see values beyond toTopMargin.
        animator.setInterpolator(new OvershootInterpolator(1f));
        animator.addUpdateListener(animation -> {
            layoutParams.topMargin = (int) animation.getAnimatedValue();
            handleView.setLayoutParams(layoutParams);
            if (scrollingListener != null) {
                scrollingListener.onScroll(GTDrawerLayout.this, layoutParams.topMargin);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs when the animator is cancelled, so this records the
                // intended margin rather than the reached one.
                targetTopMargin = toTopMargin;
                if (didScrollListener != null) {
                    didScrollListener.onDidScroll(GTDrawerLayout.this, state, toTopMargin);
                }
            }
        });
        animator.setDuration(400L);
        animator.start();
    }

    /**
     * Expand-all targets topRemainHeightPx. Half-expanded centres the handle: with height 1000 and
     * handle 300 the target is (1000-300)*0.5 = 350. Collapse-all keeps bottomRemainHeightPx below
     * it: with bottom 50 the target is 1000-300-50 = 650. Unlike handleViewHeight, a callback
     * height of zero or less is used as it is. Any other state leaves the target at the current
     * margin, so the animation stays in place but listeners are still called.
     */
    public void forceMoveTo(@State int state) {
        LayoutParams layoutParams = (LayoutParams) handleView.getLayoutParams();
        int fromMargin = layoutParams.topMargin;
        int moveHeight;
        int targetMargin = fromMargin;

        if (handleViewHeightCallback == null) {
            moveHeight = handleView.getHeight();
        } else {
            moveHeight = (int) handleViewHeightCallback.heightForState(state);
        }

        if (state == STATE_EXPAND_ALL) {
            targetMargin = topRemainHeightPx;
        }
        if (state == STATE_EXPAND_HALF) {
            targetMargin = (int) ((getHeight() - moveHeight) * 0.5);
        }
        if (state == STATE_COLLAPSE_ALL) {
            targetMargin = getHeight() - moveHeight - bottomRemainHeightPx;
        }

        animateToMargin(state, fromMargin, targetMargin);

        // The state is recorded at once, before the animation has finished.
        mOnGestureListener.state = state;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        handleView = findViewById(handleViewId);
        // In debug mode a missing handle is allowed; moveToState then skips the posted move.
        if (handleView == null && !debugMode) {
            throw new IllegalArgumentException("找不到HandleView");
        }
        initViews();
    }

    private boolean debugMode = false;
    // 距屏幕顶部的距离,单位像素
    private int topRemainHeightPx;
    // 距屏幕底部的距离,单位像素
    private int bottomRemainHeightPx;
    // 可拖动视图id
    @IdRes
    private int handleViewId;
    private HandleViewHeightCallback handleViewHeightCallback;
    private HandleViewTopMarginCalculator handleViewTopMarginCalculator;

    /**
     * 从xml中获取属性
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GTDrawerLayout);
        debugMode = typedArray.getBoolean(R.styleable.GTDrawerLayout_is_debug, false);

        handleViewId = typedArray.getResourceId(R.styleable.GTDrawerLayout_handle_id, 0);
        if ((handleViewId == 0) && !debugMode) {
            throw new IllegalArgumentException("缺少handle_id参数");
        }
        // getDimension converts to pixels as a float, and the cast truncates it.
        bottomRemainHeightPx = (int) typedArray.getDimension(R.styleable.GTDrawerLayout_bottom_remain_height, 0);

        int state = typedArray.getInt(R.styleable.GTDrawerLayout_state, STATE_EXPAND_HALF);
        // Posting delays the move until after onFinishInflate has set handleView.
        post(() -> moveToState(state));
        typedArray.recycle();
    }

    /**
     * 移动到合适的位置
     */
    private void moveToState(int state) {
        if (handleView == null) {
            return;
        }
        forceMoveTo(state);
    }

    /**
     * Overridable factory; by default dragging may use the full height, ignoring the remain
     * heights.
     */
    public OnGestureListener createOnGestureListener() {
        return new OnGestureListener(true);
    }


    public class OnGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * When true, the drag bounds are 0 to height minus handle height; otherwise the top and
         * bottom remain heights are kept clear.
         */
        private boolean canMoveOut = false;
        private int minTopMargin;
        private int maxTopMargin;
        @State
        private int state;
        /**
         * Running drag position, reset from the handle's top on each down event and updated after
         * every scroll event.
         */
        private float initialTop;

        public OnGestureListener(boolean canMoveOut) {
            this.canMoveOut = canMoveOut;
        }

        private int computeSnapTopMargin(int currentMargin) {
            if (handleViewTopMarginCalculator == null) {
                // The default calculator is stored in the outer field, so later snaps reuse it
                // unless a setter replaces it.
                handleViewTopMarginCalculator = new TopHalfBottomCalculator();
            }
            return handleViewTopMarginCalculator.calculateTopMargin(currentMargin, GTDrawerLayout.this);
        }

        public void onActionUp() {
            LayoutParams layoutParams = (LayoutParams) handleView.getLayoutParams();
            int snapTopMargin = computeSnapTopMargin(layoutParams.topMargin);
            // Passes the stored state unchanged; the snap itself does not update it.
            animateToMargin(state, layoutParams.topMargin, snapTopMargin);
        }


        @Override
        public boolean onDown(MotionEvent e) {
            initialTop = handleView.getTop();
            if (canMoveOut) {
                minTopMargin = 0;
                // With a container of 1000 and a handle of 300, the margin can range from 0 to
                // 700.
                maxTopMargin = getHeight() - handleView.getHeight();
            } else {
                minTopMargin = getTopRemainHeightPx();
                maxTopMargin = getHeight() - handleView.getHeight() - getBottomRemainHeightPx();
            }
            // Returning false is harmless here because onHandleTouch itself returns true for every
            // event.
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null || e2 == null) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            // dy is measured from the original down event, and it is added to the position stored
            // after the previous scroll event.
            final int dy = (int) (e2.getY() - e1.getY());
            int currentTopMargin = (int) (initialTop += dy);
            // Clamping example: with bounds 0..700, a computed 760 becomes 700 and -20 becomes 0.
            // The clamped value is stored back into initialTop.
            if (currentTopMargin < minTopMargin) {
                currentTopMargin = minTopMargin;
            }
            if (currentTopMargin > maxTopMargin) {
                currentTopMargin = maxTopMargin;
            }
            initialTop = currentTopMargin;
            LayoutParams layoutParams = (LayoutParams) handleView.getLayoutParams();
            layoutParams.topMargin = currentTopMargin;
            handleView.setLayoutParams(layoutParams);
            if (scrollingListener != null) {
                scrollingListener.onScroll(GTDrawerLayout.this, currentTopMargin);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap is forwarded as a click on the handle; returning true stops onHandleTouch from
            // snapping.
            handleView.performClick();
            return true;
        }
    }

    /**
     * 动画执行完毕的时候回调
     */
    public void setOnDidScrollListener(OnDidScrollListener didScrollListener) {
        this.didScrollListener = didScrollListener;
    }

    /**
     * 发生滚动的时候回调
     */
    public void setOnScrollingListener(OnScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    /**
     * 动画执行开始之前回调
     */
    public void setOnWillAutoScrollListener(OnPreScrollListener preScrollListener) {
        this.preScrollListener = preScrollListener;
    }

    /**
     * @return 获取GTDrawerLayout距离顶部的距离
     */
    public int getTopRemainHeightPx() {
        return topRemainHeightPx;
    }

    /**
     * 设置GTDrawerLayout距离顶部的距离
     */
    public void setTopRemainHeightPx(int topRemainHeightInPx) {
        this.topRemainHeightPx = topRemainHeightInPx;
    }


    /**
     * 获取GTDrawerLayout距离底部的距离
     */
    public int getBottomRemainHeightPx() {
        return bottomRemainHeightPx;
    }

    /**
     * 设置GTDrawerLayout距离底部的距离
     */
    public void setBottomRemainHeightPx(int bottomRemainHeightPx) {
        this.bottomRemainHeightPx = bottomRemainHeightPx;
    }

    /**
     * 获取GTDrawerLayout当前状态
     */
    @State
    public int state() {
        return mOnGestureListener.state;
    }

    /**
     * 设置GTDrawerLayout当前状态
     */
    public void setState(@State int state) {
        // Only records the state; use forceMoveTo to move the handle.
        mOnGestureListener.state = state;
    }

    /**
     * 获取HandleView
     */
    public View getHandleView() {
        return handleView;
    }

    /**
     * 设置HandleView高度回调
     */
    public void setHandleViewHeightCallback(HandleViewHeightCallback handleViewHeightCallback) {
        this.handleViewHeightCallback = handleViewHeightCallback;
    }

    /**
     * 获取HandleView的高度
     */
    @Px
    public int handleViewHeight(@State int state) {
        float defaultHeight = handleView.getHeight();
        float calculatedHeight;
        if (handleViewHeightCallback == null) {
            calculatedHeight = defaultHeight;
        } else {
            calculatedHeight = handleViewHeightCallback.heightForState(state);
        }

        // A callback height of zero or less falls back to the measured height, so a callback that
        // returns 0 yields handle.getHeight().
        return (int) (!(calculatedHeight <= 0) ? calculatedHeight : defaultHeight);
    }

    /**
     * 兼容点，删除
     */
    @Deprecated
    public int heightForState(@State int state) {
        return handleViewHeight(state);
    }


    public void setHandleViewTopMarginCalculator(HandleViewTopMarginCalculator calculator) {
        this.handleViewTopMarginCalculator = calculator;
    }


    // 上滑占剩余区域百分比
    public double handleViewTopMarginPercent() {
        // Fraction of the free travel used: with margin 350, top remain 0 and a contain height of
        // 650 this gives about 0.54. Because the arithmetic is in double, a contain height of 0
        // gives Infinity or NaN rather than throwing.
        return (getHandleViewTopMarginPx() - topRemainHeightPx) * 1.0 / getContainHeight();
    }

    /**
     * 包含的高度
     */
    public int getContainHeight() {
        int handleViewHeight;
        if (handleViewHeightCallback != null) {
            // Uses the callback value for the current state directly, without the fallback for
            // zero or less used by handleViewHeight.
            handleViewHeight = (int) handleViewHeightCallback.heightForState(state());
        } else {
            handleViewHeight = getHandleView().getHeight();
        }
        // Example: height 1000, top 0, bottom 50 and handle 300 give 650 pixels of travel.
        return getHeight()
                // 顶部距离
                - topRemainHeightPx
                // 底部距离
                - bottomRemainHeightPx
                // 本身高度
                - handleViewHeight;
    }

    // View距离顶部的margin
    public int getHandleViewTopMarginPx() {
        LayoutParams layoutParams = (LayoutParams) handleView.getLayoutParams();
        // This is the layout margin, which during an overshoot animation can differ from the snap
        // target.
        return layoutParams.topMargin;
    }
}
