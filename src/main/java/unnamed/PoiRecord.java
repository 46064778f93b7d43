/*
 * Plain holder of one POI entry's order, user, status, comment and not-found flag.
 */
package unnamed;

public class PoiRecord {
    public boolean canNotFound;
    public int status;
    public String poiName;
    public String orderId;
    public String uid;
    public String comment;
}
