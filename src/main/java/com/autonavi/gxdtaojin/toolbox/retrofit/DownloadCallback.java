/*
 * Receives the raw body of a download call. On HTTP success it queues a WriteToDiskTask on
 * ThreadDispatcher's concurrent queue, which writes the file and later reports back on the UI
 * thread. Otherwise it fails the IAnyAsyncCallback at once.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit;

import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncProgressCallback;
import com.autonavi.gxdtaojin.toolbox.retrofit.exception.ServerErrorException;
import com.prinefen.thread.dispatcher.ThreadDispatcher;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件下载请求的回调，响应体在后台线程写入磁盘
 */
public class DownloadCallback implements Callback<ResponseBody> {

    /**
     * These fields are public final because WriteToDiskTask and the notify tasks read them
     * directly.
     */
    public final AnyNetworkService service;
    public final String fileStorePath;
    public final IAnyAsyncProgressCallback progressCallback;
    public final IAnyAsyncCallback callback;

    public DownloadCallback(final AnyNetworkService service, final String fileStorePath, final IAnyAsyncProgressCallback progressCallback,
                     final IAnyAsyncCallback callback) {
        this.service = service;
        this.fileStorePath = fileStorePath;
        this.progressCallback = progressCallback;
        this.callback = callback;
    }

    @Override
    public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // Disk I/O is moved off the callback thread, and the Response is handed over with its
            // body still unread.
            ThreadDispatcher.concurrentQueue(new WriteToDiskTask(this, response));
        } else {
            if (callback != null) {
                // Non-2xx replies report a ServerErrorException, and a null callback drops the
                // result.
                callback.onFailure(new ServerErrorException());
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        if (callback != null) {
            callback.onFailure(t);
        }
    }
}
