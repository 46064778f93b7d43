package unnamed;

public class OrientationHelper {
}
