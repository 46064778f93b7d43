/*
 * Pairs an enabled flag with a timestamp list; the list reference is stored and returned as given.
 */
package unnamed;

import java.util.LinkedList;

public class TimeHistory {

    public final boolean enabled;

    public final LinkedList<Long> timestamps;

    public TimeHistory(boolean enabled, LinkedList<Long> timestamps) {
        this.enabled = enabled;
        this.timestamps = timestamps;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public LinkedList<Long> getTimestamps() {
        return timestamps;
    }
}
