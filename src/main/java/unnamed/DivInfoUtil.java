package unnamed;

/**
 * Builds the "div" value that the account host is sent with each request: the platform and the
 * client version, e.g. "9.9.3.1" gives "ANDH9931".
 */
public final class DivInfoUtil {
    public static String getDivInfo(String version) {
        return "ANDH" + version.replace(".", "");
    }
}
