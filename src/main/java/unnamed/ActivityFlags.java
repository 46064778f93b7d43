package unnamed;

/**
 * Set when a screen opened from the search result map finished its work, so the map goes back to
 * the gold map on its return.
 */
public class ActivityFlags {
    public static boolean returnToMap = false;
}
