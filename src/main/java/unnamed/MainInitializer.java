package unnamed;

/**
 * What the gold map needs before it shows: location updates running.
 */
public class MainInitializer {
    public static void init() {
        LocationSourceManager.getInstance().ensureStarted();
    }
}
