package unnamed;

public class LocationCache {
}
