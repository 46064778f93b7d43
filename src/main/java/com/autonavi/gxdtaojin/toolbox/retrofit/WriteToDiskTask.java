/*
 * Runs on a background queue and writes the download body to fileStorePath, passing the progress
 * callback along. It then posts NotifySuccessTask or NotifyFailureTask to the UI thread, depending
 * on the boolean result.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class WriteToDiskTask implements Runnable {
    public final DownloadCallback downloadCallback;
    public final Response response;

    public WriteToDiskTask(final DownloadCallback downloadCallback, final Response response) {
        this.downloadCallback = downloadCallback;
        this.response = response;
    }

    @Override
    public void run() {
        // The raw Response type requires this cast; the body is a ResponseBody because
        // DownloadCallback is a Callback<ResponseBody>.
        ResponseBody body = (ResponseBody) response.body();
        if (GDNetworkUtil.writeResponseBodyToDisk(
                body, downloadCallback.fileStorePath, downloadCallback.progressCallback)) {
            GDNetworkUtil.runOnUIThread(new NotifySuccessTask(this));
        } else {
            GDNetworkUtil.runOnUIThread(new NotifyFailureTask(this));
        }
    }
}
