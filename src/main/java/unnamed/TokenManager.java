package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures for laying out panels: the screen height and the height of the navigation bar
 * at the bottom. init reads them again, for example after the orientation changed.
 */
public class TokenManager {
    private static TokenManager instance;

    private final Context context;
    private int screenHeight;
    private int bottomBarHeight;

    private TokenManager(Context context) {
        this.context = context.getApplicationContext();
        init();
    }

    public static synchronized TokenManager getInstance(Context context) {
        if (instance == null) {
            instance = new TokenManager(context);
        }
        return instance;
    }

    public static TokenManager from(Context context) {
        return getInstance(context);
    }

    public void init() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        bottomBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getBottomBarHeight() {
        return bottomBarHeight;
    }
}
