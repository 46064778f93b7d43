package unnamed;

public class MarkerIconCache {
}
