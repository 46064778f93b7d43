/*
 * Callback pair for an int progress value and a later finish signal.
 */
package unnamed;

public interface ProgressListener {

    void onProgress(int progress);

    void onFinish();
}
