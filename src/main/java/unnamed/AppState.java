package unnamed;

/**
 * Whether the app is in the background, as the home screen notes it when it stops.
 */
public class AppState {
    public static boolean inBackground = false;
}
