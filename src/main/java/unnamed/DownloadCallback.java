/*
 * The Retrofit callback for download calls that AnyNetworkService enqueues. It holds the target
 * path, the progress callback and the result callback, which DownloadResponseTask, SuccessRunnable
 * and FailureRunnable read later. On a 2xx response it hands the response to a
 * DownloadResponseTask on ThreadDispatcher2's concurrent runner. Non-2xx responses and transport
 * errors go straight to the result callback and are logged.
 */
package unnamed;

import com.autonavi.gxdtaojin.toolbox.retrofit.exception.ServerErrorException;
import com.taobao.tao.log.TLog;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadCallback implements Callback<DownloadBody> {
    /**
     * These fields are package-visible because the task and runnables read them directly through
     * the task's downloadCallback.
     */
    final String fileStorePath;
    final ProgressCallback progressCallback;
    final ResponseCallback callback;
    final AnyNetworkService service;

    public DownloadCallback(AnyNetworkService service, String fileStorePath, ProgressCallback progressCallback, ResponseCallback callback) {
        this.service = service;
        this.fileStorePath = fileStorePath;
        this.progressCallback = progressCallback;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<DownloadBody> call, final Response<DownloadBody> response) {
        if (response.isSuccessful()) {
            // request successful (status code 2xx)
            ThreadDispatcher2.runConcurrent(new DownloadResponseTask(this, response));
        } else {
            // When the callback is null, a failure is only logged.
            if (callback != null) {
                callback.onFailure(new ServerErrorException());
            }
            TLog.logv(AnyNetworkService.TAG, "dowload_onFailure", "ServerErrorException");
        }
    }

    @Override
    public void onFailure(Call<DownloadBody> call, Throwable t) {
        if (callback != null) {
            callback.onFailure(t);
        }

        TLog.logv(AnyNetworkService.TAG, "dowload_onFailure", Arrays.toString(t.getStackTrace()));
    }


}
