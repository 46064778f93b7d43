package unnamed;

/**
 * Photo count of the building task.
 */
public class RegionCounts {
    public int total;
}
