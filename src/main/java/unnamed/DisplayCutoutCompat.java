/*
 * Builds a platform DisplayCutout directly from safe insets and a raw list of bounding rectangles.
 */
package unnamed;

import android.graphics.Rect;
import android.view.DisplayCutout;

import java.util.List;

public final class DisplayCutoutCompat {

    public static DisplayCutout createDisplayCutout(Rect safeInsets, List boundingRects) {
        return new DisplayCutout(safeInsets, boundingRects);
    }
}
