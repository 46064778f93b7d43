/*
 * Serves as a base ConstraintLayout for compound views. Each constructor runs initView once, which
 * inflates the subclass's layout into this view and then calls a fixed series of subclass hooks.
 * After inflation come onBeforeInit, onInflated, parseAttributes (only when XML attributes exist),
 * initListeners, onAfterInit and finally initData, so data setup can rely on the inflated children
 * and listeners. Helpers build color lists, convert dp and sp to pixels and detach the view from
 * its parent, and an optional listener hears every measure pass.
 */
package com.alsavio.basic.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class GGCView extends ConstraintLayout {

    // CONSTANTS
    public static final int NONE = 0;

    /** 初始化标志 */
    public boolean initialized;

    /**
     * Notified after each measure pass, which can run several times per layout.
     */
    @Deprecated
    public OnMeasureListener mMeasuredListener;

    // INTERFACES
    public interface OnMeasureListener {
        void onMeasured(GGCView view);
    }

    // CONSTRUCTORS
    public GGCView(Context context) {
        super(context);
        // initView runs before the subclass constructor body and its field initializers, so the
        // hooks must not rely on subclass fields set there.
        initView(null);
    }

    public GGCView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public GGCView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    // ABSTRACTION
    @LayoutRes
    public abstract int getLayoutId();
    public abstract void initListeners();
    public abstract void initData();
    /**
     * Not called for the code-only constructor, so subclass defaults must hold without it.
     */
    public abstract void parseAttributes(@NonNull AttributeSet attrs);

    // INITIALIZER
    /**
     * 封装View的初始化逻辑
     */
    public void initView(AttributeSet attrs) {
        // 判断是否已经初始化
        if (initialized) return;
        initialized = true;

        // A layout id equal to NONE skips inflation, leaving the hooks to build the children
        // themselves.
        if (getLayoutId() != NONE)
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        onBeforeInit();
        onInflated();
        if (attrs != null)
            parseAttributes(attrs);
        initListeners();
        onAfterInit();
        initData();
    }

    public void onInflated() {}
    public void onBeforeInit() {}
    public void onAfterInit() {}


    // FUNCTIONS
    public ColorStateList createSolidColorList(int color) {
        int[] colors = new int[] { color };
        int[][] states = new int[1][];
        // An empty state set matches every state, so the one color is always used.
        states[0] = new int[]{};
        return new ColorStateList(states, colors);
    }

    public ColorStateList createStateColorList(
            int defaultColor, int selectedColor, int disabledColor) {

        // ColorStateList takes the first matching set, and a negated attr means the state must be
        // absent. Enabled and not pressed gives defaultColor, any pressed touch gives
        // selectedColor, and disabled while not pressed gives disabledColor.
        int[] colors = new int[] {
                defaultColor,
                selectedColor,
                disabledColor,
        };

        int[][] states = new int[3][];
        states[0] = new int[] { android.R.attr.state_enabled, -android.R.attr.state_pressed};
        states[1] = new int[] { android.R.attr.state_pressed};
        states[2] = new int[] {- android.R.attr.state_enabled};
        return new ColorStateList(states, colors);
    }

    public int dpToPx(float dp) {
        return densityToPx(dp);
    }

    public int dpToPx(int dp) {
        return densityToPx(dp);
    }

    public int densityToPx(float density) {
        // Truncates toward zero; density 2.75 and 10 dp give 27.5, which is returned as 27.
        return (int) (getContext().getResources().getDisplayMetrics().density * density);
    }

    public int spToPx(float sp) {
        // scaledDensity also includes the user's font scale, so the same sp value can yield
        // different pixel counts.
        return (int) (getContext().getResources().getDisplayMetrics().scaledDensity * sp);
    }

    /**
     * The cast is unchecked. A mismatched type fails with ClassCastException where the result is
     * assigned, and null comes back when no params are set.
     */
    public <T extends ViewGroup.LayoutParams> T getLayoutParamsAs() {
        // noinspection unchecked
        return (T) getLayoutParams();
    }

    public ViewGroup getParentViewGroup() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup)
            return (ViewGroup) parent;
        // No parent, or a parent that is not a ViewGroup, both yield null, which makes
        // removeFromParent a no-op.
        return null;
    }

    public void removeFromParent() {
        ViewGroup parentViewGroup = getParentViewGroup();
        if (parentViewGroup != null)
            parentViewGroup.removeView(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mMeasuredListener != null)
            mMeasuredListener.onMeasured(this);
    }
}
