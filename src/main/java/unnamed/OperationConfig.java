package unnamed;

import com.autonavi.gxdtaojin.model.OperationItem;

import java.util.ArrayList;

/**
 * The operation notice of the map screens as the config last gave it: its time (0 while there is
 * none), its items, the banner's text and whether the user info is refreshed for it.
 */
public class OperationConfig {
    public static int time = 0;
    public static ArrayList<OperationItem> items = new ArrayList<>();
    public static String bannerText = "";
    public static String text = "";
    public static boolean refreshEnabled = false;
    public static boolean enabled = false;
}
