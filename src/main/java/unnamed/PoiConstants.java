package unnamed;

/**
 * Constants of the POI search result lists.
 */
public class PoiConstants {

    /** Whether a result row shows its price and shooting block (SHOW) or only the POI (HIDE). */
    public enum DisplayMode {
        SHOW, HIDE
    }
}
