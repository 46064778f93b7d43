/*
 * Static keyboard and network helpers: hide or show the soft keyboard for a view, and tell whether
 * the network is mobile.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers, and whether the app is on a mobile (not Wi-Fi) network.
 */
public final class WifiUtil {
    private WifiUtil() {
    }

    public static void hideSoftInput(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(View view, Context context) {
        // Focus comes first because the input method shows for the focused view; SHOW_IMPLICIT
        // asks for the keyboard without forcing it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static boolean isMobileNetwork() {
        return NetworkUtil2.isMobile(AppContext.application);
    }
}
