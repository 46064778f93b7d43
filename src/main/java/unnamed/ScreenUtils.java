/*
 * Static helpers, each reading from the context or activity passed in; the package check uses the
 * app-wide AppContext.application instead. The private constructor keeps the class from being
 * instantiated, and the two click guards only forward to ClickUtil.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen metrics, activity state, installed apps, and guards against repeated clicks.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; when no such resource is
        // found the method returns 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isActivityDestroyed(Activity activity) {
        // A null activity counts as destroyed, and so does one that is only finishing.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isAppInstalled(String packageName) {
        try {
            // A package the manager cannot find throws NameNotFoundException, which becomes false.
            AppContext.application.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to pass, so nothing is hidden.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static boolean isFastClick() {
        return ClickUtil.isFastClick();
    }

    public static boolean isFastDoubleClick() {
        return ClickUtil.isFastDoubleClick();
    }
}
