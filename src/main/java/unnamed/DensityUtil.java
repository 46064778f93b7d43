package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Conversions between dp and pixels, screen sizes, and scaling of sizes laid out for a 1080 px
 * wide design. The methods without a context read the system's display metrics.
 */
public class DensityUtil {
    /** The width, in pixels, that designs are laid out for. */
    public static final int DESIGN_WIDTH = 1080;

    public static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** The density factor: how many pixels one dp takes. */
    public static float dipToPx(Context context) {
        return getDensity(context);
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static int dip2px(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int dp2px(int dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth(int defaultValue) {
        DisplayMetrics dm = metrics();
        return dm != null ? dm.widthPixels : defaultValue;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** A size laid out for the 1080 px design width, scaled to this screen's width. */
    public static int scaleToScreen(int designPx) {
        return designPx * metrics().widthPixels / DESIGN_WIDTH;
    }

    public static float scale(int designPx) {
        return (float) designPx * metrics().widthPixels / DESIGN_WIDTH;
    }

    public static int scaleWidth(int designPx) {
        return scaleToScreen(designPx);
    }
}
