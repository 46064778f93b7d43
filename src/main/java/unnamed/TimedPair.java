/*
 * Mutable pair of values, stamped at construction with both a wall-clock time and an
 * elapsed-realtime reading from the platform status.
 */
package unnamed;

import com.amap.location.support.AmapContext;

public class TimedPair<T1, T2> {
    public T1 first;
    public T2 second;
    public long wallTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
    public long elapsedTime = AmapContext.getPlatformStatus().getElapsedRealtime();
}
