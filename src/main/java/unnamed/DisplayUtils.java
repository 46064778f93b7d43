/*
 * Converts between dp, sp and pixels using the display density or scaled density, and reads the
 * screen size from DisplayMetrics. Variants without a Context fall back to
 * AppContext.getAppContext(). Several dp conversions round half away from zero by adding half with
 * the input's sign, the sp conversions add the half unsigned, and dipToPxTyped truncates.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.Nullable;

public class DisplayUtils {
    /**
     * Holds the last density read by dpToPxFloat or pxToDp, and 2.5 until either of them runs.
     */
    public static float cachedDensity = 2.5F;
    /**
     * Added with the input's sign, so 3dp at density 1.5 gives 4.5 + 0.5 = 5, and -3dp gives -5.
     */
    public static float ROUND_OFFSET = 0.5F;

    public static int dipToPxRounded(Context context, int dpValue) {
        return (int)((float)dpValue * context.getResources().getDisplayMetrics().density + ROUND_OFFSET * (float)(dpValue >= 0 ? 1 : -1));
    }

    public static int dpToPx(float dp) {
        return dpToPxFloat(AppContext.getAppContext(), dp);
    }

    public static int dipToPx(int dpValue) {
        return dipToPxTyped(AppContext.getAppContext(), dpValue);
    }

    /**
     * When the flag is set, the display is ignored and the value is simply doubled, so 10 gives
     * 20.
     */
    public static int dipToPxOrDouble(int dpValue, boolean whatever) {
        return whatever ? dpValue * 2 : dipToPxTyped(AppContext.getAppContext(), dpValue);
    }

    public static int dpToPxFloat(@Nullable Context context, float dp) {
        // Zero returns at once and leaves cachedDensity untouched.
        if (dp == 0.0F) {
            return 0;
        } else {
            if (context != null) {
                cachedDensity = context.getResources().getDisplayMetrics().density;
            } else {
                cachedDensity = AppContext.getAppContext().getResources().getDisplayMetrics().density;
            }

            return (int)(dp * cachedDensity + ROUND_OFFSET * (float)(dp >= 0.0F ? 1 : -1));
        }
    }

    public static int dipToPxTyped(@Nullable Context context, int dipValue) {
        if (context == null) {
            // Without a Context the value passes through unchanged, as if the density were 1.
            return dipValue;
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // The result is truncated, so 3dp at density 1.5 gives 4, not 5.
            return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)dipValue, metrics);
        }
    }

    @Nullable
    public static DisplayMetrics getDisplayMetricsOf(@Nullable Context context) {
        // Falls back to the application context when the given context or its resources are null.
        return context != null && context.getResources() != null ? context.getResources().getDisplayMetrics() : AppContext.getAppContext().getResources().getDisplayMetrics();
    }

    public static int getScreenHeight(Context context, int defaultValue) {
        DisplayMetrics dm = getDisplayMetricsOf(context);
        return dm != null ? dm.heightPixels : defaultValue;
    }

    public static int screenWidth(int defaultValue) {
        return getScreenWidth(AppContext.getAppContext(), defaultValue);
    }

    public static int getScreenWidth(@Nullable Context context, int defaultValue) {
        DisplayMetrics dm = getDisplayMetricsOf(context);
        return dm != null ? dm.widthPixels : defaultValue;
    }

    public static int pxToDp(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        cachedDensity = scale;
        // A zero density multiplies by 2.5 instead; otherwise 10px at density 3 gives 3.33 + 0.5,
        // which truncates to 3.
        return scale != 0.0F ? (int)((float)pxValue / scale + ROUND_OFFSET * (float)(pxValue >= 0 ? 1 : -1)) : (int)((float)pxValue * 2.5F);
    }

    public static int pxToDipRounded(Context context, int value) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds like pxToDp but in double, and a zero density returns the pixel value unchanged.
        return density != 0.0F ? (int)((double)((float)value / density) + 0.5D * (double)(value >= 0 ? 1 : -1)) : value;
    }

    public static int pxToSp(Context context, int pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // The half is added without regard to sign, so 5px at scaledDensity 2 gives 3, and a zero
        // scale returns the input.
        return fontScale == 0.0F ? pxValue : (int)((float)pxValue / fontScale + ROUND_OFFSET);
    }

    public static int spToPx(int spValue) {
        return spToPxWithContext(AppContext.getAppContext(), spValue);
    }

    public static int spToPxWithContext(Context context, int spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // 12sp at scaledDensity 2 gives 24.5, which truncates to 24.
        return (int)(fontScale * (float)spValue + ROUND_OFFSET);
    }
}
