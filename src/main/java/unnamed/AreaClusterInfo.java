package unnamed;

/**
 * A cluster of tasks on a zoomed-out map: where it sits, how many tasks it holds and their total
 * price.
 */
public class AreaClusterInfo {
    public double latitude;
    public double longitude;
    public int count;
    public double price;
}
