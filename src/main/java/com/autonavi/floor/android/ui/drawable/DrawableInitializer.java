package com.autonavi.floor.android.ui.drawable;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;

/**
 * Settings for a rounded solid background built by the drawable { } DSL: fill color, corner
 * radius in pixels and an optional stroke.
 */
public class DrawableInitializer {
    @ColorInt
    public int color;
    @Px
    public int radius;
    public Stroke stroke;

    public void setColor(@ColorInt int color) {
        this.color = color;
    }

    public void setRadius(@Px int radius) {
        this.radius = radius;
    }

    public GradientDrawable create() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        if (stroke != null && stroke.getWidth() > 0) {
            drawable.setStroke(stroke.getWidth(), stroke.getColor());
        }
        return drawable;
    }

    /** The corner radii as the eight values a RoundRectShape takes. */
    public float[] createCornerRadii() {
        float[] radii = new float[8];
        java.util.Arrays.fill(radii, radius);
        return radii;
    }
}
