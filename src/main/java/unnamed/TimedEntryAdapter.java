/*
 * Fills TimedEntryStore's hooks from CellKey fields and from the static TimingConfig values,
 * through null-tolerant helpers. A null entry has key "", priority 99 and timestamp 0, and setting
 * its timestamp does nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class TimedEntryAdapter extends TimedEntryStore {

    public static String keyOf(CellKey e) {
        return e == null ? "" : e.getKey();
    }

    public static int priorityOf(CellKey e) {
        return e == null ? 99 : e.priority;
    }

    public static long stampOf(CellKey e) {
        return e == null ? 0L : e.timestamp;
    }

    public static void setStamp(CellKey e, long ts) {
        if (e != null) e.timestamp = ts;
    }

    public TimedEntryAdapter(Context context, String key, Handler handler) {
        super(context, key, handler);
    }

    @Override
    public final long getTimeout() {
        // The value is read on every call, so later changes to TimingConfig are picked up.
        return TimingConfig.timeout;
    }
    @Override
    public final long getInterval() {
        return TimingConfig.interval;
    }
    @Override
    public final String getKey(Object v) {
        // An object that is not a CellKey throws ClassCastException here, as it does in the other
        // casting hooks.
        return keyOf((CellKey) v);
    }
    @Override
    public final int getPriority(Object v) {
        return priorityOf((CellKey) v);
    }
    @Override
    public final long getTimestamp(Object v) {
        return stampOf((CellKey) v);
    }
    @Override
    public final void setTimestamp(Object v, long t) {
        setStamp((CellKey) v, t);
    }
}
