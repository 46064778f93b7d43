/*
 * Turns a Retrofit upload result into one of two calls: onRequestSuccess with the returned OSS
 * url, or onRequestFailure with a code and a message. A cancelled call gets neither. Subclasses
 * supply the two handlers.
 */
package com.autonavi.gxdtaojin.function.fineindoor.record.submit.inner;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.function.fineindoor.record.submit.model.entity.ImageUploadResponse;
import com.google.gson.JsonSyntaxException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ImageUploadCallBack implements Callback<ImageUploadResponse> {

    private static final int CODE_OK = 0;
    private static final int CODE_FAILURE = -100;

    public abstract void onRequestSuccess(String ossPath);

    public abstract void onRequestFailure(int errno, String errInfo);

    @Override
    public void onFailure(Call<ImageUploadResponse> call, Throwable t) {
        // A reply that Gson could not parse reports a format error rather than a network error.
        if (t instanceof JsonSyntaxException) {
            onRequestFailure(CODE_FAILURE, "解析数据格式错误");
            return;
        }
        // A throwable whose message equals "Canceled" returns without calling either handler.
        if (TextUtils.equals(t.getMessage(), "Canceled")) { // 任务取消
            return;
        }
        onRequestFailure(CODE_FAILURE, "网络出错");
    }

    @Override
    public void onResponse(Call<ImageUploadResponse> call, Response<ImageUploadResponse> response) {
        // An HTTP failure and an empty body both map to -100 with the network-error message.
        if (!response.isSuccessful() || response.body() == null) {
            onRequestFailure(CODE_FAILURE, "网络出错");
            return;
        }

        ImageUploadResponse body = response.body();
        // Any errno other than 0 is passed through with the server's own message.
        if (body.getErrno() != CODE_OK) {
            onRequestFailure(body.getErrno(), body.getErrinfo());
        } else {
            onRequestSuccess(body.getOssUrl());
        }

    }
}
