/*
 * Callback that receives a range as a start and an end long.
 */
package unnamed;

public interface LongPairCallback {
    void onRange(long start, long end);
}
