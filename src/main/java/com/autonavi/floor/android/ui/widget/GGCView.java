/*
 * Base view for custom widgets built on a constraint layout. Each constructor calls innerInit,
 * which runs the hooks in a fixed order: inflate layoutID into this view, find views, set
 * defaults, read XML attributes (only when attrs exist), configure itself, find sub views, then
 * configure them. The hooks run inside the GGCView constructor, before subclass field
 * initializers, so a subclass field with an initializer is reassigned after the hooks have set it.
 * It also offers unit conversion, color state lists, parent helpers and a callback after each
 * measure pass.
 */
package com.autonavi.floor.android.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import me.prinefen.lib.widgets.primary.ConstraintLayout;

public abstract class GGCView extends ConstraintLayout {

  /**
   * 表示没有布局ID
   */
  public static final int LAYOUT_ID_NONE = 0;

  /**
   * Guards innerInit, which is public, so the hooks run at most once per instance.
   */
  private boolean initialized;

  @Deprecated
  public OnMeasuredCallback onMeasuredCallback;

  public GGCView(Context context) {
    super(context);
    innerInit(null);
  }

  public GGCView(Context context, AttributeSet attrs) {
    super(context, attrs);
    innerInit(attrs);
  }

  public GGCView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    innerInit(attrs);
  }

  /**
   * 创建一个颜色状态选择器。 注：这些参数的数值就是颜色的值，比如 ：Color.BLUE
   */
  public ColorStateList createColorStateList(int normal, int pressed, int disable) {
    int[] colors = new int[]{normal, pressed, disable};
    int[][] states = new int[3][1];
    // The first match wins: an enabled, unpressed view uses normal; any pressed view, even a
    // disabled one, uses pressed; only a disabled, unpressed view reaches disable.
    states[0] = new int[]{android.R.attr.state_enabled, -android.R.attr.state_pressed};
    states[1] = new int[]{android.R.attr.state_pressed};
    states[2] = new int[]{-android.R.attr.state_enabled};
    return new ColorStateList(states, colors);
  }

  /**
   * 创建一个单一颜色的颜色状态选择器
   */
  public ColorStateList createColorStateList(int color) {
    int[] colors = new int[]{color};
    // One empty state set matches every state, so the color never changes.
    int[][] states = new int[][]{{}};
    return new ColorStateList(states, colors);
  }

  // 内部的初始化方法要想调用必须使用这个函数
  public void innerInit(AttributeSet attrs) {
    if (initialized) {
      return;
    } else {
      initialized = true;
    }

    // Inflating with attachToRoot true puts the layout's views directly under this view, so
    // onFindViewId can look them up on this.
    if (layoutID() != LAYOUT_ID_NONE) {
      // 初始化布局
      LayoutInflater.from(getContext()).inflate(layoutID(), this, true);
    }

    // 首先寻找控件的id
    onFindViewId();

    // Defaults are set before the XML is read, so XML values override them.
    onSetDefaultAttribute();
    // 读取到 XML 中控件设置的属性值
    if (attrs != null) {
      // The Context-only constructor passes null, so onReadAttributeSet is skipped for views
      // created in code.
      onReadAttributeSet(attrs);
    }

    // 给控件设置其他属性
    onInitSelf();

    // 找到其子 View
    onFindSubViews();
    // 最后开始配置子 View
    onInitSubViews();
  }

  /**
   * dip 转 px
   */
  public int dip(float dpValue) {
    return dp2px(dpValue);
  }

  /**
   * dip 转 px
   */
  public int dip(int dpValue) {
    return dp2px(dpValue);
  }

  // 将 dp 转成 px，以便兼容不同手机
  public int dp2px(float dpValue) {
    final float scale = getContext().getResources().getDisplayMetrics().density;
    // Truncates: 1.5dp at density 3 is 4.5, which becomes 4px.
    return (int) (dpValue * scale);
  }

  // 将 sp 转成 px，以便兼容不同手机
  public int sp2px(float spValue) {
    final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
    // scaledDensity includes the user's font size setting, so sp values grow with it.
    return (int) (spValue * fontScale);
  }

  /**
   * 生命周期方法，可以在这个方法中设置布局
   *
   * @return 布局ID
   */
  @LayoutRes
  public abstract int layoutID();

  /**
   * 寻找控件的ID
   */
  public void onFindViewId() {

  }

  /**
   * 设置必要的默认的属性
   */
  public void onSetDefaultAttribute() {

  }

  /**
   * 读取 XML 中的设置的属性
   */
  public abstract void onReadAttributeSet(@NonNull AttributeSet attrs);

  /**
   * 给视图自己添加一些属性
   */
  public abstract void onInitSelf();

  /**
   * 找到所有的子视图
   */
  public void onFindSubViews() {

  }

  /**
   * 初始化所有的子视图
   */
  public abstract void onInitSubViews();

  public ViewGroup getParentViewGroup() {
    final ViewParent parent = getParent();
    // Returns null when the view is detached or its parent is not a ViewGroup.
    if (!(parent instanceof ViewGroup)) {
      return null;
    }
    return (ViewGroup) parent;
  }

  public void removeFromSuperView() {
    final ViewGroup parent = getParentViewGroup();
    if (parent != null) {
      parent.removeView(this);
    }
  }

  @SuppressWarnings("unchecked")
  public <T extends ViewGroup.LayoutParams> T getLayoutParamsAs() {
    // The cast is unchecked here; a wrong type surfaces as ClassCastException where the caller
    // uses the result.
    return (T) getLayoutParams();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Called after the parent's measure, so getMeasuredWidth and getMeasuredHeight already hold
    // the new sizes.
    if (onMeasuredCallback != null) {
      onMeasuredCallback.onMeasured(this);
    }
  }

  public interface OnMeasuredCallback {
    void onMeasured(GGCView self);
  }

}
