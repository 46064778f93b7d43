package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Verification data kept for the signed-in user during a session; the login flow clears it when
 * the user changes.
 */
public final class VerifyDataCache {
    private static final VerifyDataCache INSTANCE = new VerifyDataCache();

    private final Map<String, Object> data = new HashMap<>();

    public static VerifyDataCache getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        data.clear();
    }
}
