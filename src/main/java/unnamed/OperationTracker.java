package unnamed;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Notes what the home map showed of its operations: the start-up animation and the nearby POI
 * list, each in the app's log with the page that showed it.
 */
public class OperationTracker {
    private static final OperationTracker INSTANCE = new OperationTracker();

    public static OperationTracker getInstance() {
        return INSTANCE;
    }

    public void startAnimation(int owner, Handler handler) {
        AppLogger.info("OperationTracker", "start animation, page " + owner);
    }

    public void showPois(int owner, Handler handler, ArrayList<NearbyPoi> list) {
        AppLogger.info("OperationTracker", "nearby pois shown: " + list.size() + ", page " + owner);
    }
}
