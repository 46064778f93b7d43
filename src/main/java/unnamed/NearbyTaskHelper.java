package unnamed;

/**
 * Readies a nearby-task request: reads the stored server config (search size and radius, the
 * inside-user flag) into ConfigDataManager, then lets the page send its request.
 */
public class NearbyTaskHelper {

    /** Told when the request can be sent. */
    public interface NearbyTaskCallback {
        void onReady();
    }

    public void prepare(NearbyTaskCallback callback) {
        ConfigLoader.load();
        if (callback != null) {
            callback.onReady();
        }
    }
}
