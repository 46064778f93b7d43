package unnamed;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window helpers for Activity.applyFullScreen().
 */
public class WindowUtils {

    /**
     * Full screen: hides the status bar and, from API 28, lets the content use the display cutout
     * area along the short edges.
     */
    public static void applyFullScreen(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }
    }
}
