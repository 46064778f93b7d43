/*
 * Runnable that, when run, calls StatsUploadManager.e with the manager given at construction.
 */
package unnamed;

public class ReleaseTask implements Runnable {
    public final StatsUploadManager target;

    public ReleaseTask(StatsUploadManager newTarget) {
        target = newTarget;
    }

    @Override
    public void run() {
        StatsUploadManager.e(target);
    }
}
