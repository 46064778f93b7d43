package unnamed;

/**
 * A stand-in for the offline-map manager over the map SDK's offline downloads, not the real
 * thing: the served map stand-in has no offline data, so a start has nothing to check or resume.
 */
public class OfflineMapManager {
    private static final OfflineMapManager INSTANCE = new OfflineMapManager();

    public static OfflineMapManager getInstance() {
        return INSTANCE;
    }

    public void onFirstStart() {
    }

    public void onNormalStart() {
    }
}
