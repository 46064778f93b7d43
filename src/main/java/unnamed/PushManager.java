package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The push notifications received while the app runs, newest last, as the message list shows them.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final List<ArgumentKeys> notifies = new ArrayList<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public List<ArgumentKeys> getNotifies() {
        return notifies;
    }
}
