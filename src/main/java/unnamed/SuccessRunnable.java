/*
 * Reports a finished download to the result callback with a null item. Nothing happens if there is
 * no callback.
 */
package unnamed;

public class SuccessRunnable implements Runnable {
    private final DownloadResponseTask task;

    public SuccessRunnable(DownloadResponseTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.downloadCallback.callback != null) {
            task.downloadCallback.callback.onSuccess(null);
        }
    }
}
