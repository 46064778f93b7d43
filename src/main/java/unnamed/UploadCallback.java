/*
 * Maps a Retrofit image-upload reply to two outcomes: onUploaded with the OSS URL when the body's
 * errno is 0, else onError with the server's errno and message, or ERROR_CODE -100 with a fixed
 * message for transport, parse or HTTP failures.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity.ImageUploadResponse;
import com.google.gson.JsonSyntaxException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class UploadCallback implements Callback<ImageUploadResponse> {

    public final static int ERROR_CODE = -100;
    public final static int SUCCESS_CODE = 0;

    public abstract void onUploaded(String ossPath);
    public abstract void onError(int errorno, String errmsg);

    @Override
    public void onFailure(Call<ImageUploadResponse> call, Throwable t) {
        if (t instanceof JsonSyntaxException) {
            onError(ERROR_CODE, "解析数据格式错误");
            return;
        }
        // A failure whose message is exactly "Canceled" calls neither callback.
        if (!TextUtils.equals(t.getMessage(), "Canceled")) {
            onError(ERROR_CODE, "网络异常，请检查网络连接");
        }
    }

    @Override
    public void onResponse(Call<ImageUploadResponse> call, Response<ImageUploadResponse> response) {
        // A non-2xx status or an empty body counts as a network error, not a server error.
        if (!response.isSuccessful() || response.body() == null) {
            onError(ERROR_CODE, "网络异常，请检查网络连接");
            return;
        }

        ImageUploadResponse imageUploadResponse = response.body();
        if (imageUploadResponse.getErrno() != SUCCESS_CODE) {
            onError(imageUploadResponse.getErrno(), imageUploadResponse.getErrinfo());
            return;
        }
        onUploaded(imageUploadResponse.getOssUrl());
    }
}
