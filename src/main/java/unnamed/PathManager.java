package unnamed;

public class PathManager {
}
