package unnamed;

public class RoadTaskManager {
}
