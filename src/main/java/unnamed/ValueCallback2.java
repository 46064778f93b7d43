/*
 * Callback that receives a result value together with an integer status and a hit flag.
 */
package unnamed;

public interface ValueCallback2<T> {
    public void onResult(T value, int status, boolean isHit);
}
