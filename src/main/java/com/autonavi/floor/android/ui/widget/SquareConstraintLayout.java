/*
 * Measures as a constraint layout whose height is its width divided by a ratio read from XML
 * (width_height_scale), with a default of 1, which gives a square. The width comes from the
 * parent's spec; both dimensions are then forced as exact specs into the base measure.
 */
package com.autonavi.floor.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.autonavi.floor.android.R;

import me.prinefen.lib.widgets.primary.ConstraintLayout;

public class SquareConstraintLayout extends ConstraintLayout {

  /**
   * 宽高比
   */
  private float ratio = 1f;

  public SquareConstraintLayout(Context context) {
    super(context);
    init(null);
  }

  public SquareConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public SquareConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    // Views created without attributes keep the ratio of 1.
    if (attrs == null) {
      return;
    }
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SquareConstraintLayout);
    ratio = typedArray.getFloat(R.styleable.SquareConstraintLayout_width_height_scale, 1f);
    // The ratio is a divisor in onMeasure, so zero or negative values are rejected.
    if (ratio <= 0f) {
      throw new IllegalArgumentException("宽高比不能 <= 0！");
    }
    typedArray.recycle();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // getDefaultSize with 0 gives the spec size for AT_MOST and EXACTLY and 0 for UNSPECIFIED, so
    // an unbounded width yields a zero-size view.
    setMeasuredDimension(ViewGroup.getDefaultSize(0, widthMeasureSpec),
        ViewGroup.getDefaultSize(0, heightMeasureSpec));

    // 宽度还是按照父布局给的来，高度缩小或者放大一下
    int wSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
    // Width 1080 with ratio 1.5 gives a height of 720; fractional results are truncated.
    int hSpec = View.MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() / ratio), View.MeasureSpec.EXACTLY);
    super.onMeasure(wSpec, hSpec);
  }

}
