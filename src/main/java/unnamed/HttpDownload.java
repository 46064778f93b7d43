package unnamed;

import android.content.Context;

import com.alsavio.basic.download.DOWNLOAD_STATE_TYPE;
import com.autonavi.gxdtaojin.function.upgrade.IHttpDownloadListener;

import java.io.File;

/**
 * One file download of the upgrade downloader: the shared DownloadTask, reporting to an
 * IHttpDownloadListener.
 */
public class HttpDownload extends DownloadTask {

    public HttpDownload(Context context, String url, File file) {
        super(context, url, file);
    }

    /**
     * Error states reach onError; progress is passed on as total size first, then bytes so far.
     */
    public void download(final IHttpDownloadListener listener) {
        download(new DownloadCallback2() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onStateChanged(DOWNLOAD_STATE_TYPE type) {
                listener.onError(type);
            }

            @Override
            public void onProgress(long currentProgress, long maximumProgress) {
                listener.onProgress(maximumProgress, currentProgress);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        });
    }
}
