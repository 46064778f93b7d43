/*
 * Base for router logic that performs one HTTP request through the global network instance. run
 * builds the request from the subclass's requestType, host, path and networkParams. It then
 * registers a String callback that passes the raw text to onSuccess, or passes the error to
 * onFailure. shouldRun also requires connectivity, and tryStop cancels the request in flight.
 * Helper methods let subclasses check the response's code field and parse the data or the whole
 * body into models.
 */
package lorvario.task.community.base.network;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.prinefen.router.logic.BaseAsynLogic;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lorvario.task.community.pkg.submit.util.NetUtils;

/**
 * 网络请求类：
 * 返回结果为 json 字符串，通过 {@link BaseNetworkLogic#onSuccess(String)} 交给子类处理
 * 默认网络请求失败，通过 @{@link BaseNetworkLogic#markResult(int, Object)} 返回失败结果
 */
public abstract class BaseNetworkLogic extends BaseAsynLogic {
    // 请求方式：get
    public static final int GET = 0;
    // 请求方式：post
    public static final int POST = 1;
    /**
     * Captured from each successful response before parsing, so getHeaders is already set when
     * onSuccess runs; a failure leaves it unchanged.
     */
    private String headers;  // 返回的 response header
    /**
     * Set by run and used by tryStop; it is null before run, so stopping at that point only calls
     * the parent.
     */
    private AnyRequestId requestId;

    @Override
    public void run() {
        AnyRequest anyRequest = new AnyRequest();
        anyRequest.setRequestType(requestType());
        anyRequest.setUrl(buildUrl());
        Map<String, Object> params = networkParams();
        if (params != null) {
            anyRequest.addParams(params);
        }

        // 第一个回调参数为服务器返回类型
        AnyAsyncCallback<String> callback = new AnyAsyncCallback<String>() {
            @Override
            public void onRequestSuccess(String response) {
                BaseNetworkLogic.this.onSuccess(response);
            }

            @Override
            public void onRequestFailure(Throwable cause) {
                BaseNetworkLogic.this.onFailure(cause);
            }

            @Override
            public void onSuccess(AnyResponse anyResponse) {
                headers = anyResponse.getHeaders();
                super.onSuccess(anyResponse);
            }
        };
        requestId = AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(anyRequest, callback);
    }

    // 取消网络请求
    @Override
    public void tryStop() {
        super.tryStop();
        if (requestId != null) {
            AnyNetworkManager.getInstance().getGlobalAnyNetwork().cancelRequest(requestId);
        }
    }

    @Override
    public boolean shouldRun() {
        // A logic is skipped when there is no network connection, in addition to the parent's
        // conditions.
        return super.shouldRun() && NetUtils.isNetConnected();
    }

    /**
     * 用于复用访问网络时清理现场
     */
    public void clearBeforeReuse() {
        // Call between runs on a reused instance, so a stale request id is not cancelled and old
        // headers are not returned.
        requestId = null;
        headers = null;
    }


    @Nullable
    public String getHeaders() {
        return headers;
    }

    // 请求类型，POST, GET
    public abstract
    @RequestTypeDef
    int requestType();

    // host
    public abstract String host();

    // path
    public abstract String path();

    // 网络请求参数
    public abstract Map networkParams();

    // 成功
    public abstract void onSuccess(String response);

    // 默认失败
    public void onFailure(Throwable cause) {
        // Default failure result; subclasses override this to report their own code or message.
        markResult(5, "网络异常");
    }

    private String buildUrl() {
        StringBuilder builder;
        // Joins host and path with exactly one slash when both or neither carry it; for example,
        // "h/" + "/p" and "h" + "p" both give "h/p". With exactly one slash the two are
        // concatenated as is. host and path are each called several times, so they must return
        // stable values.
        if (host().endsWith("/") && path().startsWith("/")) {
            builder = new StringBuilder(host() + path().substring(1));
        } else if (!host().endsWith("/") && !path().startsWith("/")) {
            builder = new StringBuilder(host() + "/" + path());
        } else {
            builder = new StringBuilder(host() + path());
        }
        return builder.toString();
    }

    /**
     * 用于标识当前请求是否为 json 形式
     */
    public boolean isPostJson() {
        return false;
    }

    /**
     * Returns an empty string if serialization fails, and null when params is null, because
     * GsonUtils.toJson checks for null first.
     */
    public String params2Json(Map params) {
        return GsonUtils.toJson(params, "");
    }

    /**
     * @return code == 0, 返回 data:Object; 否则，返回 null
     */
    @Nullable
    public JSONObject dataObjectIfCodeEqual0(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-numeric code reads as -1, so the response counts as failed.
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                // Also returns null when code is 0 but data is absent or is not an object, so null
                // alone does not mean a failed code.
                return jsonObject.optJSONObject("data");
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return code == 0, 返回 data:Array; 否则，返回 null
     */
    @Nullable
    public JSONArray dataArrayIfCodeEqual0(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                // Unlike the object variant, null here only means a nonzero code or an unparseable
                // body.
                JSONArray data = jsonObject.optJSONArray("data");
                // data 缺失时返回空数组
                return data == null ? new JSONArray() : data;
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * json 转换为目标对象，失败返回 null
     */
    public @Nullable
    <T> T modelFromJson(String response, Type typeofT) {
        return GsonUtils.safeFromJson(response, typeofT);
    }

    /**
     * json 转换为目标对象，失败返回 null、
     */
    public <T> T modelFromJson(String data, Class<T> classOf) {
        return GsonUtils.safeFromJson(data, classOf);
    }

    /**
     * code == 0, return true, 默认 error code == -1
     */
    public boolean isCodeEqual0(String response) {
        try {
            int code = new JSONObject(response).optInt("code", -1);
            return code == 0;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isEmpty(@Nullable String input) {
        return input == null || input.isEmpty();
    }

    /**
     * 请求方式
     */
    @IntDef({GET, POST})
    public @interface RequestTypeDef {
    }
}
