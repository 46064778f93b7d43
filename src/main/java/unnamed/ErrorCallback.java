/*
 * Callback interface whose one method receives the Exception to report.
 */
package unnamed;

public interface ErrorCallback {
    void onError(Exception e);
}
