package unnamed;

/**
 * The home page's activity entry as the server configures it: whether it shows, its icon and
 * where a tap leads.
 */
public class BusinessConfigBundle {
    /** 1 shows the entry, 0 hides it. */
    public int status;
    public String icon;
    public int skipType;
    public String target;
}
