/*
 * Base for asynchronous HTTP logic units: subclasses supply host, path, parameters and method, and
 * run builds an AnyRequest from them and submits it to the global AnyNetwork. The callback stores
 * the raw body in response and then routes to the outer onSuccess or onFailure. The handle kept by
 * run lets tryStop cancel a call in flight, and reset clears both handle and body so the object
 * can run again. The parse helpers all read one envelope: a JSON object whose integer code of 0
 * marks success and whose data field carries the payload.
 */
package com.autonavi.collection.realname.network;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.prinefen.router.logic.BaseAsynLogic;

/**
 * <p>网络请求抽象类</p>
 */
public abstract class BaseNetworkLogic extends BaseAsynLogic {
    /**
     * Returned by requestType(); run hands the value unchanged to AnyRequest.setRequestType.
     */
    public static final int REQUEST_GET = 0;
    public static final int REQUEST_POST = 1;

    /**
     * Limits requestType to REQUEST_GET or REQUEST_POST, which are passed straight to
     * setMethod.
     */
    @IntDef({REQUEST_POST, REQUEST_GET})
    public @interface RequestTypeDef {}

    /**
     * 网络请求地址
     */
    public abstract String host();
    /**
     * Joined to host() by getFullUrl, which accepts a slash on either side of the join.
     */
    public abstract String path();
    /**
     * May return null, and run then adds no parameters to the request; the map is raw, so its
     * entries are not type-checked.
     */
    public abstract Map networkParams();
    @RequestTypeDef
    public abstract int requestType();
    /**
     * Receives the string delivered to the callback's onRequestSuccess.
     */
    public abstract void onSuccess(String response);

    /**
     * 一般情况下不需要重试,若有特殊情况，覆写该函数
     * @return 是否重试请求
     */
    public boolean shouldRetry() {
        return false;
    }

    /**
     * 对json 进行简单的封装 方便子类调用
     * @param json  -
     * @param clazz  -
     * @param <T> - targetClass的类型
     * @return - 解析结果
     */
    public <T> T modelFromJson(String json, Class<T> clazz) {
        return GsonUtils.safeFromJson(json, clazz);
    }

    @Nullable
    public <T> T modelFromJson(String json, Type type) {
        // The Type overload lets callers pass a parameterized type such as a list of models, which
        // a Class object cannot express.
        return GsonUtils.safeFromJson(json, type);
    }

    /**
     * 统一处理网络异常
     * @param throwable -
     */
    @SuppressWarnings("unused")
    public void onFailure(Throwable throwable) {
        // Every failure the request callback reports ends here with the same fixed message; the
        // throwable itself is never inspected.
        String msg = "网络异常，请检查网络连接";
        markResult(5, msg);
    }

    /**
     * 将param map 组装成字符串
     * @param params param map
     * @return 组装好的 字符串
     */
    public String encodeParams(Map params) {
        return GsonUtils.toJson(params, "");
    }


    /**
     * host() and path() are each called several times, so they must return the same values on
     * every call.
     */
    public final String getFullUrl() {
        StringBuilder urlBuilder = new StringBuilder();

        /* 拼接 baseUrl 与 path，保证两者之间恰好有一个 "/" */
        if (host().endsWith("/") && path().startsWith("/")) {
            urlBuilder.append(host()+path().substring(1));
        } else if (!host().endsWith("/") && !path().startsWith("/")) {
            urlBuilder.append(host()+"/"+path());
        } else {
            urlBuilder.append(host()+path());
        }
        return urlBuilder.toString();
    }

    public boolean isNullOrEmpty(@Nullable String str) {
        return str == null || str.isEmpty();
    }


    /**************************************************************
     *********************处理Request,Response的逻辑********************
     *************************************************************/
    public AnyRequestId request;
    /**
     * Raw body from the latest callback; null before the first run and after reset.
     */
    public String response;

    /**
     * 处理response
     * @return 当前请求到的数据 相当于序列化的json string
     */
    @Nullable
    public String getResponse() {
        return response;
    }

    /**
     * 判断当前response是否有效
     */
    public boolean isSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing code falls back to -1, so only an explicit code of 0 counts as success;
            // text that does not parse as a JSON object returns false.
            int code = jsonObject.optInt("code", -1);
            return code == 0;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Nullable
    public JSONArray parseDataArray(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code", -1);

            // Three outcomes: null for a non-zero code or unparsable text, an empty array when
            // code is 0 but data is missing or not an array, otherwise the data array itself.
            if (code == 0) {
                @Nullable
                JSONArray data = jsonObject.optJSONArray("data");

                if (data != null) {
                    return data;
                } else {
                    return new JSONArray();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Nullable
    public JSONObject parseDataObject(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            int code = jsonObject.optInt("code", -1);
            // Unlike parseDataArray, a success without an object in data also returns null, so
            // callers cannot tell that case from a failure.
            if (code == 0) {
                @Nullable
                JSONObject data = jsonObject.optJSONObject("data");

                return data;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Drops the old handle so a later tryStop cannot cancel a request that has already
     * finished.
     */
    public void reset() {
        request = null;
        response = null;
    }

    @Override
    public void tryStop() {
        super.tryStop();
        // The handle is null before run and after reset. In that case only the base
        // cancel runs.
        if(request!=null) {
            AnyNetworkManager.getInstance().getGlobalAnyNetwork().cancelRequest(request);
        }
    }

    @Override
    public boolean shouldRun() {
        return super.shouldRun();
    }

    @Override
    public void run() {
        // Method and URL are resolved at call time, so subclasses may change host, path or type
        // between runs.
        AnyRequest params = new AnyRequest();
        params.setRequestType(requestType());
        params.setUrl(getFullUrl());

        Map p = networkParams();
        if (p!=null) {
            params.addParams(p);
        }

        // 请求的逻辑
        AnyAsyncCallback<String> callback = new AnyAsyncCallback<String>() {

            @Override
            public void onSuccess(AnyResponse holder) {
                // The cast requires the holder's data to be a String; response is set before the
                // superclass handling runs.
                response = (String) holder.getData(); // 统一设置
                super.onSuccess(holder);
            }

            @Override
            public void onRequestFailure(Throwable e) {
                // Qualified so the call reaches the outer class rather than a method of the
                // anonymous callback.
                BaseNetworkLogic.this.onFailure(e);
            }

            @Override
            public void onRequestSuccess(String response) {
                // The qualifier is needed because inside the callback the name onSuccess refers to
                // the callback's own onSuccess methods.
                BaseNetworkLogic.this.onSuccess(response);
            }
        };

        // The handle is kept for tryStop. Calling run again replaces it, and only
        // the newest request stays cancellable.
        request = AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, callback);
    }
}
