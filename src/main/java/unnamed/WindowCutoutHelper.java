/*
 * Writes a display cutout mode into window layout parameters, a field available from API 28.
 */
package unnamed;

import android.view.WindowManager;

/**
 * API 级别 >= 28 的一些方法
 *
 */

public final class WindowCutoutHelper {

    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        params.layoutInDisplayCutoutMode = mode;
    }
}
