/*
 * Same flow as the other Any callback, but for an errno/errinfo envelope. Transport code 0 with
 * errno 0 means success. Any other errno is reported with errinfo or a fixed text, and cancelled
 * requests report nothing.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit;

import android.text.TextUtils;

import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;

import org.json.JSONObject;

/**
 * Any请求回调
 */
public abstract class RegionAsyncCallback<T> implements IAnyAsyncCallback {
    public static final int NETWORK_ERROR = -100;

    public Gson obtainGson() {
        return new Gson();
    }

    /**
     * 请求成功时回调
     * 需要被调用者确定,是否能够自行避免在UI线程上使用
     *
     * @param data 回调数据
     */
    abstract public void onRequestSuccess(T data);

    /**
     * 请求失败是回调
     * 不要做网络请求的操作,失败为 网络问题或者服务器返回的错误码
     * 表单填写错误,建议不走这里,节约代码和层级
     *
     * @param errno   错误码
     * @param errinfo 错误信息
     */
    abstract public void onRequestFailure(int errno, String errinfo);

    @Override
    public void onFailure(Throwable t) {
        if (!TextUtils.equals(t.getMessage(), "Canceled")) {
            onRequestFailure(NETWORK_ERROR, "网络出错");
        }
    }

    @Override
    public void onSuccess(AnyResponse response) {
        // T comes from the direct superclass's type argument, so a concrete subclass such as new
        // RegionAsyncCallback<Foo>(){} is required. Otherwise this cast throws outside the try.
        Class<?> clazz = (Class<?>) ((ParameterizedType) (this.getClass().getGenericSuperclass()))
                .getActualTypeArguments()[0];
        try {
            if (response.getCode() == 0) {
                JSONObject json = new JSONObject(response.getData().toString());
                if (json.getInt("errno") == 0) {
                    if (clazz == String.class) {
                        // For String, only the result field is delivered. For any other type, Gson
                        // parses the whole envelope rather than a nested field, so T's fields must
                        // map onto the top-level keys.
                        onRequestSuccess((T) json.getString("result"));
                    } else {
                        try {
                        onRequestSuccess((T) obtainGson().fromJson(response.getData().toString(), clazz));
                        } catch (Exception e) {
                            e.printStackTrace();
                            onRequestFailure(NETWORK_ERROR, "数据出错");
                        }
                    }
                } else {
                    if (json.has("errinfo")) {
                        onRequestFailure(json.getInt("errno"), json.getString("errinfo"));
                    } else {
                        onRequestFailure(json.getInt("errno"), "服务器错误");
                    }

                }

            } else {

                onRequestFailure(response.getCode(), response.getMessage());
            }

        } catch (Exception e) {
            // Invalid JSON or a missing errno key lands here and is reported as -100.
            e.printStackTrace();
            onRequestFailure(NETWORK_ERROR, "数据出错");
        }
    }

}
