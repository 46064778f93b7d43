/*
 * Base class for asynchronous HTTP tasks sent through AnyNetwork. Subclasses supply the request
 * type, host, path, parameters and success handling. run builds an AnyRequest with buildUrl, sends
 * it through the global AnyNetwork and keeps the returned id in call, so tryStop can cancel it.
 * The callback stores the raw body in responseBody before delegating to onSuccess, and sends
 * failures to onFailure. The parse helpers read JSON envelopes that count code 0 as success and
 * carry their payload under "data", and shouldRun also requires network access.
 */
package lorvario.task.region.base.network;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import unnamed.AppContext;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import unnamed.JsonUtils2;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import unnamed.NetworkUtil2;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.prinefen.router.logic.BaseAsynLogic;

public abstract class BaseNetworkLogic extends BaseAsynLogic {
    /**
     * Passed unchanged to AnyRequest.setRequestType by run.
     */
    public static final int REQUEST_TYPE_GET = 0;
    public static final int REQUEST_TYPE_POST = 1;

    /**
     * Null before run and after reset; tryStop cancels only when it is non-null.
     */
    public AnyRequestId call;
    public String responseBody;

    /**
     * Static setter that returns its argument; the anonymous callback in run uses it to store the
     * body on the outer instance.
     */
    public static String updateResponseBody(BaseNetworkLogic logic, String responseBody) {
        logic.responseBody = responseBody;
        return responseBody;
    }

    @RequestTypeDef
    public abstract int requestType();

    public abstract String path();

    public abstract String host();

    public abstract Map networkParams();

    public abstract void onSuccess(String responseBody);

    public <T> T modelFromJson(String jsonStr, Class<T> clazz) {
        return JsonUtils2.fromJson(jsonStr, clazz);
    }

    @Nullable
    public <T> T modelFromJson(String jsonStr, Type type) {
        return JsonUtils2.fromJsonType(jsonStr, type);
    }

    /**
     * By default the throwable is ignored and result code 5 is recorded with a fixed network-error
     * message; override to change this.
     */
    public void onFailure(Throwable t) {
        markResult(5, "网络异常，请检查网络连接");
    }

    /**
     * 是否启用缓存（默认关闭）
     */
    public boolean isCacheEnabled() {
        return false;
    }

    /**
     * Clears the request id and body so a reused instance holds neither a stale id for tryStop nor
     * an old response.
     */
    public void reset() {
        call = null;
        responseBody = null;
    }

    @Override
    public void tryStop() {
        super.tryStop();
        // Cancels the in-flight request only when run has issued one.
        if (call != null) {
            AnyNetworkManager.getInstance().getGlobalAnyNetwork().cancelRequest(call);
        }
    }

    @Override
    public boolean shouldRun() {
        // Runs only when the base condition holds and the device reports an available network.
        return super.shouldRun() && NetworkUtil2.isNetworkAvailable(AppContext.getAppContext());
    }

    @Override
    public void run() {
        AnyRequest request = new AnyRequest();
        request.setRequestType(requestType());
        request.setUrl(buildUrl());
        // A null map sends the request with no parameters.
        Map params = networkParams();
        if (params != null) {
            request.addParams(params);
        }
        AnyAsyncCallback<String> callback = new AnyAsyncCallback<String>() {
            @Override
            public void onSuccess(AnyResponse response) {
                // Stores the body before the base callback handling runs, so getResponseBody
                // already returns it during that handling; response data that is not a String
                // throws ClassCastException here.
                BaseNetworkLogic.updateResponseBody(BaseNetworkLogic.this, (String) response.getData());
                super.onSuccess(response);
            }

            @Override
            public void onRequestFailure(Throwable e) {
                BaseNetworkLogic.this.onFailure(e);
            }

            @Override
            public void onRequestSuccess(String body) {
                BaseNetworkLogic.this.onSuccess(body);
            }
        };
        // The id is kept so tryStop can cancel this request later.
        call = AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, callback);
    }

    @Nullable
    public JSONArray parseArray(String jsonStr) {
        try {
            JSONObject object = new JSONObject(jsonStr);
            // A missing code reads as -1 and counts as failure.
            if (object.optInt("code", -1) == 0) {
                JSONArray array = object.optJSONArray("data");
                // Code 0 with no "data" array gives an empty array, so null means failure or
                // invalid JSON; {"code":0} gives [] and {"code":1,"data":[]} gives null.
                return array == null ? new JSONArray() : array;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public JSONObject parseObject(String jsonStr) {
        try {
            JSONObject object = new JSONObject(jsonStr);
            if (object.optInt("code", -1) == 0) {
                // Unlike parseArray, a missing or non-object "data" gives null even when code is
                // 0.
                return object.optJSONObject("data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public String getResponseBody() {
        return responseBody;
    }

    public boolean isSuccess(String jsonStr) {
        try {
            // Invalid JSON and a missing code both count as failure.
            return new JSONObject(jsonStr).optInt("code", -1) == 0;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isBlank(@Nullable String text) {
        // Only null or zero length counts as blank; "  " does not.
        return text == null || text.isEmpty();
    }

    public String encodeParams(Map params) {
        return JsonUtils2.toJson(params, "");
    }

    /**
     * 手动拼接 baseUrl + path
     */
    public final String buildUrl() {
        return (host().endsWith("/") && path().startsWith("/")
                ? new StringBuilder(host() + path().substring(1))
                : !host().endsWith("/") && !path().startsWith("/")
                ? new StringBuilder(host() + "/" + path())
                : new StringBuilder(host() + path())).toString();
    }

    public @interface RequestTypeDef {
    }
}
