package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

/**
 * Status bar styling: its colour, dark or light icons, and a transparent bar that the content is
 * drawn under.
 */
public class ImmersiveBarHelper {

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Lays the content out under a transparent status bar. */
    public static void setImmersive(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

    public static void applyImmersive(Activity activity) {
        setImmersive(activity);
    }

    public static void setStatusBarTransparent(Activity activity) {
        setImmersive(activity);
    }

    /** Dark icons, for a light status bar. */
    public static void setLightStatusBar(Activity activity) {
        setDarkIcons(activity, true);
    }

    public static void applyLightStatusBar(Activity activity) {
        setDarkIcons(activity, true);
    }

    public static void setLightMode(Activity activity) {
        setDarkIcons(activity, true);
    }

    public static void applyStatusBarStyle(Activity activity) {
        setDarkIcons(activity, true);
    }

    /** Light icons, for a dark status bar or a map under it. */
    public static void setStatusBarLightText(Activity activity) {
        setDarkIcons(activity, false);
    }

    public static void setDarkIcons(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
