/*
 * Adapts Retrofit's Callback for BaseResponse-wrapped bodies into two hooks: onRequestSuccess
 * receives the unwrapped data, and onRequestFailure receives an error code and message. Transport
 * errors, non-2xx or empty responses and JSON parse errors all report -100. A nonzero errno from
 * the server body is passed through with its errinfo.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit;

import android.text.TextUtils;

import com.autonavi.gxdtaojin.toolbox.retrofit.model.BaseResponse;
import com.google.gson.JsonSyntaxException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit 基类回调，子类只需实现正确解析和服务器错误返回即可
 */
public abstract class CommonCallBack<T> implements Callback<BaseResponse<T>> {
    private static final int NETWORK_ERROR_CODE = -100;
    private static final int SUCCESS_CODE = 0;

    /**
     * 请求成功时回调
     *
     * @param data 回调数据
     */
    abstract public void onRequestSuccess(T data);

    /**
     * 请求失败是回调
     *
     * @param errno   错误码
     * @param errinfo 错误信息
     */
    abstract public void onRequestFailure(int errno, String errinfo);

    @Override
    public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
        // Gson parse failures from the converter reach onFailure rather than onResponse, so they
        // get their own message here.
        if (t instanceof JsonSyntaxException) {
            onRequestFailure(NETWORK_ERROR_CODE, "解析数据格式错误");
        } else {
            // OkHttp fails cancelled calls with the message Canceled. Those calls are dropped
            // without calling either hook.
            if (!TextUtils.equals(t.getMessage(), "Canceled")) {
                onRequestFailure(NETWORK_ERROR_CODE, "网络出错");
            }
        }
    }

    @Override
    public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
        // A 2xx status with a null body also falls through to the network-error branch.
        if (response.isSuccessful() && response.body() != null) {
            BaseResponse<T> baseResponse = response.body();
            if (baseResponse.getErrno() == SUCCESS_CODE) {
                onRequestSuccess(baseResponse.getData());
            } else {
                onRequestFailure(baseResponse.getErrno(), baseResponse.getErrinfo());
            }
        } else {
            onRequestFailure(NETWORK_ERROR_CODE, "网络出错");
        }
    }
}
