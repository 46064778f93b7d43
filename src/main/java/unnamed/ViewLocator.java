package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Where a view lies inside another one, in the outer view's pixels.
 */
public class ViewLocator {
    public static Rect getRect(View root, View view) {
        int[] rootLocation = new int[2];
        int[] viewLocation = new int[2];
        root.getLocationOnScreen(rootLocation);
        view.getLocationOnScreen(viewLocation);
        int left = viewLocation[0] - rootLocation[0];
        int top = viewLocation[1] - rootLocation[1];
        return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
