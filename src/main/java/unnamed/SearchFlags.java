package unnamed;

/**
 * Where the search page was opened from: true when the main map opened it, false when a task tab's
 * search box did.
 */
public class SearchFlags {
    public static boolean searchFromMap = false;
}
