/*
 * Builds rounded-rectangle GradientDrawable instances, either directly through static factories
 * taking pixel sizes or through a chainable builder whose setters store color, radius and stroke
 * width and whose buildDrawable scales the sizes by screen density before delegating to
 * fillAndStrokeDrawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Px;

public class RoundDrawableHelper {
    /**
     * Fields left unset stay 0, and a color int of 0 is fully transparent.
     */
    @ColorInt
    public int backgroundColor;
    @ColorInt
    public int strokeColor;
    /**
     * Radius and stroke width are stored unscaled and multiplied by display density only in
     * buildDrawable.
     */
    public float radius;
    public float strokeWidth;

    @NonNull
    public static Drawable solidRoundDrawable(@ColorInt int backgroundColor, @Px int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    @NonNull
    public static Drawable strokeRoundDrawable(@Px int radius,
                                        @Px int strokeWidth,
                                        @ColorInt int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, color);
        return drawable;
    }

    @NonNull
    public static Drawable fillAndStrokeDrawable(@ColorInt int backgroundColor,
                                          @Px int radius,
                                          @Px int strokeWidth,
                                          @ColorInt int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, color);
        return drawable;
    }

    @NonNull
    public static Drawable colorStringDrawable(String colorString, @Px int radius) {
        GradientDrawable drawable = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so no
        // drawable is returned then.
        drawable.setColor(Color.parseColor(colorString));
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public Drawable buildDrawable(@NonNull Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        float density = context.getResources().getDisplayMetrics().density;
        // Casting truncates: radius 4.5 at density 2.0 gives 9 pixels, while stroke width 1.0 at
        // density 1.5 gives 1 pixel, not 2.
        return fillAndStrokeDrawable(backgroundColor,
                (int) (radius * density),
                (int) (strokeWidth * density),
                strokeColor);
    }

    public RoundDrawableHelper setCornerRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public RoundDrawableHelper setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public RoundDrawableHelper setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unrecognised string, and the
     * previous stroke color is then kept.
     */
    public RoundDrawableHelper setStrokeColor(String strokeColor) {
        this.strokeColor = Color.parseColor(strokeColor);
        return this;
    }

    public RoundDrawableHelper setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }
}
