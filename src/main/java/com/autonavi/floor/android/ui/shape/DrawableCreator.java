/*
 * Builds a rectangle GradientDrawable with a fill, a uniform corner radius and an optional stroke.
 * Every path ends in the private float-radius create, and build converts the chained dp values to
 * pixels using the context's density.
 */
package com.autonavi.floor.android.ui.shape;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;

/**
 * 纯色圆角（可带描边）背景的创建：静态 create 用像素，链式设置用 dp。
 */
public class DrawableCreator {

  @ColorInt
  private int solidColor = Color.TRANSPARENT;
  private float cornerRadiusDp;
  @ColorInt
  private int strokeColor = Color.TRANSPARENT;
  private float strokeWidthDp;

  /**
   * Passes a stroke width of 0, so no stroke is drawn.
   */
  public static Drawable create(@ColorInt int color, @Px int radius) {
    return create(color, radius, 0, Color.TRANSPARENT);
  }

  public static Drawable create(String color, @Px int radius) {
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
    return create(Color.parseColor(color), radius);
  }

  /**
   * @param strokeWidth stroke width in pixels; 0 draws no stroke
   */
  public static Drawable create(@ColorInt int color, @Px int radius, @Px int strokeWidth, @ColorInt int strokeColor) {
    // The float cast picks the private overload instead of calling this method again.
    return create(color, (float) radius, strokeWidth, strokeColor);
  }

  private static Drawable create(@ColorInt int color, float radius, int strokeWidth, @ColorInt int strokeColor) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setColor(color);
    drawable.setCornerRadius(radius);
    // Only a positive width draws a stroke.
    if (strokeWidth > 0) {
      drawable.setStroke(strokeWidth, strokeColor);
    }
    return drawable;
  }

  public DrawableCreator setSolidColor(@ColorInt int color) {
    this.solidColor = color;
    return this;
  }

  public DrawableCreator setCornerRadiusDp(float radiusDp) {
    this.cornerRadiusDp = radiusDp;
    return this;
  }

  public DrawableCreator setStrokeColor(@ColorInt int color) {
    this.strokeColor = color;
    return this;
  }

  public DrawableCreator setStrokeColor(String color) {
    return setStrokeColor(Color.parseColor(color));
  }

  public DrawableCreator setStrokeWidthDp(float widthDp) {
    this.strokeWidthDp = widthDp;
    return this;
  }

  public Drawable build(Context context) {
    // Pixels per dp, e.g. 3.0 on a 480-dpi screen.
    float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
        context.getResources().getDisplayMetrics());
    // The radius stays fractional while the stroke width is rounded: at density 3.0, 8 dp gives 24
    // px and 0.5 dp gives round(1.5) = 2 px. With nothing set, the result is a plain transparent
    // rectangle.
    return create(solidColor, cornerRadiusDp * density, Math.round(strokeWidthDp * density), strokeColor);
  }
}
