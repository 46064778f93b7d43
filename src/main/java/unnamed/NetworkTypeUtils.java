package unnamed;

public class NetworkTypeUtils {
}
