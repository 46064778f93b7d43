package unnamed;

public class NetworkUtils {
}
