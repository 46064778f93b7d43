package unnamed;

public class OfflineMapManager {
}
