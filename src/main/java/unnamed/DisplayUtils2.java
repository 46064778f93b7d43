package unnamed;

import android.content.Context;

/**
 * Screen measures read from the display metrics.
 */
public class DisplayUtils2 {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Pixels per dp, rounded: 3 on a 3.0 screen, so twice it is about 2 dp.
     */
    public static int getDensityOffset(Context context) {
        return Math.round(context.getResources().getDisplayMetrics().density);
    }
}
