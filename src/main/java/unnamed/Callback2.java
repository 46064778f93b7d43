/*
 * One-method callback invoked when some work has finished.
 */
package unnamed;

public interface Callback2 {
    void onFinished();
}
