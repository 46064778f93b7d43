/*
 * Reports a failed file write to the download's result callback as an IOException, and always logs
 * it, even when no callback exists.
 */
package unnamed;

import com.taobao.tao.log.TLog;

import java.io.IOException;

public class FailureRunnable implements Runnable {
    private final DownloadResponseTask task;

    public FailureRunnable(DownloadResponseTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.downloadCallback.callback != null) {
            task.downloadCallback.callback.onFailure(new IOException());
        }
        TLog.logv(AnyNetworkService.TAG, "dowload_onFailure", "IOException");
    }
}
