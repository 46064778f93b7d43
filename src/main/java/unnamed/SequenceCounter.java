/*
 * Hands out increasing longs atomically across threads. Because the field starts at 1, the first
 * nextNumber returns 2.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class SequenceCounter {
    public static final AtomicLongFieldUpdater NUMBER_UPDATER = AtomicLongFieldUpdater.newUpdater(SequenceCounter.class, "number");
    private volatile long number = 1L;

    public final long nextNumber() {
        return NUMBER_UPDATER.incrementAndGet(this);
    }
}
