package unnamed;

/**
 * The app state the home map holds while it runs; release drops it when the map goes.
 */
public class AppStateManager {
    private static final AppStateManager INSTANCE = new AppStateManager();

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public void release() {
        AppState.inBackground = false;
    }
}
