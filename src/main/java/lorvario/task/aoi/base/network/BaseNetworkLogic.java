/*
 * Builds and sends one asynchronous network request per run and hands the result to subclass
 * hooks. Subclasses supply the request type, host, path and parameters. run combines these into an
 * AnyRequest and registers a callback. It keeps the returned id in call so tryStop can cancel the
 * request. Response text goes to onSuccess and errors go to onFailure. The parse helpers read a
 * JSON envelope whose integer "code" is 0 on success.
 */
package lorvario.task.aoi.base.network;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import com.prinefen.router.logic.BaseAsynLogic;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import unnamed.NetworkUtil2;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.AnyRequest;

public abstract class BaseNetworkLogic extends BaseAsynLogic {
    /**
     * Values for requestType, which run passes to AnyRequest.setRequestType.
     */
    public static final int REQUEST_GET = 0;
    public static final int REQUEST_POST = 1;

    // 请求方式
    public @interface RequestTypeDef {
    }

    /**
     * Id of the request started by run; tryStop uses it to cancel, and clear sets it back to null.
     */
    public AnyRequestId call;
    /**
     * Set by the success callback before the body is handled; getHeaders returns it.
     */
    public String response;

    @RequestTypeDef
    public abstract int requestType();

    public abstract String host();

    public abstract String path();

    /**
     * May return null, in which case run adds no parameters to the request.
     */
    public abstract Map networkParams();

    public abstract void onSuccess(String response);

    /**
     * Default failure handling marks result code 5 with a message asking the user to check the
     * network connection.
     */
    public void onFailure(Throwable e) {
        markResult(5, "网络异常，请检查网络连接");
    }

    public <T> T modelFromJson(String response, Class<T> type) {
        return GsonUtils.safeFromJson(response, type);
    }

    @Nullable
    public <T> T modelFromJson(String response, Type type) {
        return GsonUtils.safeFromJson(response, type);
    }

    /**
     * Serializes the map to JSON text through GsonUtils rather than building key=value pairs.
     */
    public String buildQueryString(Map params) {
        return GsonUtils.toJson(params, "");
    }

    /**
     * Joins host and path with a single slash: "a/" and "/b" give "a/b" by dropping the path's
     * leading slash, "a/" and "b" or "a" and "/b" are joined as they are, and "a" and "b" get a
     * slash inserted. Each check calls host and path again, so both must return the same value on
     * every call.
     */
    public final String buildUrl() {
        StringBuilder url;
        // 拼接接口地址
        if (host().endsWith("/") && path().startsWith("/")) {
            url = new StringBuilder(host() + path().substring(1));
        } else if (host().endsWith("/") || path().startsWith("/")) {
            url = new StringBuilder(host() + path());
        } else {
            url = new StringBuilder(host() + "/" + path());
        }
        return url.toString();
    }

    public void clear() {
        call = null;
        response = null;
    }

    @Override
    public void tryStop() {
        // Stops the base logic first, then cancels the request if one was started; call is left as
        // it is.
        super.tryStop();
        if (call != null) {
            AnyNetworkManager.getInstance().getGlobalAnyNetwork().cancelRequest(call);
        }
    }

    @Override
    public boolean shouldRun() {
        // 网络是否可以用
        return super.shouldRun() && NetworkUtil2.isConnected(AppContext.getAppContext());
    }

    @Override
    public void run() {
        // 请求参数
        AnyRequest params = new AnyRequest();
        params.setRequestType(requestType());
        params.setUrl(buildUrl());

        Map param = networkParams();
        if (param != null) {
            params.addParams(param);
        }

        AnyAsyncCallback<String> callback = new AnyAsyncCallback<String>() {
            @Override
            public void onSuccess(AnyResponse response) {
                // Saves the response headers into the field before the base callback goes on with
                // the response.
                BaseNetworkLogic.this.response = response.getHeaders();
                super.onSuccess(response);
            }

            @Override
            public void onRequestFailure(Throwable e) {
                BaseNetworkLogic.this.onFailure(e);
            }

            @Override
            public void onRequestSuccess(String response) {
                BaseNetworkLogic.this.onSuccess(response);
            }
        };
        // Keeps the id so a later tryStop can cancel this request.
        call = AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, callback);
    }

    @Nullable
    public JSONArray parseDataArray(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                JSONArray data = jsonObject.optJSONArray("data");
                return data == null ? new JSONArray() : data;
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public JSONObject parseDataObject(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                // Unlike parseDataArray, a missing or non-object "data" gives null even when code
                // is 0.
                return jsonObject.optJSONObject("data");
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public String getHeaders() {
        return response;
    }

    /**
     * True only when the text parses and its code is 0; a missing code reads as -1, and malformed
     * JSON leaves success false.
     */
    public boolean isSuccess(String result) {
        boolean success = false;
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code", -1);
            success = code == 0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return success;
    }

    public boolean isEmpty(@Nullable String str) {
        return str == null || str.isEmpty();
    }

    public boolean isSilent() {
        return false;
    }

}
