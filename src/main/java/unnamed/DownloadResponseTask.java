/*
 * Writes a successful download body to the callback's file path, reporting progress. It then posts
 * a SuccessRunnable or FailureRunnable through RequestUtils.runInBackground, depending on whether
 * downloadToFile returned true.
 */
package unnamed;

import retrofit2.Response;

public class DownloadResponseTask implements Runnable {
    public final DownloadCallback downloadCallback;
    private final Response response;

    public DownloadResponseTask(DownloadCallback callback, Response response) {
        this.downloadCallback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        // The raw Response type needs this cast to DownloadBody.
        DownloadBody post = (DownloadBody) response.body();

        boolean success = RequestUtils.downloadToFile(post, downloadCallback.fileStorePath, downloadCallback.progressCallback);

        if (success) {
            RequestUtils.runInBackground(new SuccessRunnable(DownloadResponseTask.this));
        } else {
            RequestUtils.runInBackground(new FailureRunnable(DownloadResponseTask.this));
        }
    }
}
