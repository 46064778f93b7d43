package unnamed;

public class MapController {
}
