package unnamed;

public class WifiUtil {
}
