package unnamed;

public class MapManager {
}
