package unnamed;

/**
 * Debug switches; both stay off in a release.
 */
public class DebugConfig {
    /** Logs push messages in full. */
    public static boolean debugMode = false;
    /** Shows the debug entries on the map. */
    public static boolean enabled = false;
}
