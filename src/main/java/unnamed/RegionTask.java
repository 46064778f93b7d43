package unnamed;

/**
 * The building task shown on the region work screen: its name and address for the toolbar, the
 * ids and position for the building-around check, and the shapes and traces the overlay draws.
 */
public class RegionTask {
    public String areaTaskId;
    public String taskId;
    public String taskName;
    public String taskAddress;
    public int photoCount;
    public double lat;
    public double lng;
    /** Outline drawn as the region polygon. */
    public String regionShape;
    /** Outline drawn as the dotted walking line. */
    public String roadShape;
    /** Building outline whose buffer the traces snap onto. */
    public String traceShape;
    /** Traced paths, one string per path. */
    public String tracePoints;
}
