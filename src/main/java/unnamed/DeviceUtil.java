package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Device checks of the search screen: which devices may open the environment screen.
 */
public class DeviceUtil {

    /** Device ids allowed to open the environment screen in any environment. */
    private static final Set<String> WHITE_LIST = Collections.synchronizedSet(new HashSet<String>());

    public static boolean isWhiteListDevice(String deviceId) {
        return deviceId != null && WHITE_LIST.contains(deviceId);
    }
}
