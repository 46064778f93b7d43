package lorvario.task.aoi.base.network;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.BaseTask2;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import unnamed.ListUtils;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import unnamed.NetworkUtil2;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.AnyRequest;

/**
 * Base for a task that sends one HTTP request. Subclasses supply the method, the URL parts and the
 * parameters, and receive the response body in onSuccess.
 */
public abstract class BaseNetworkLogic extends BaseTask2 {
    public static final int REQUEST_GET = 0;
    public static final int REQUEST_POST = 1;

    // 请求方式
    public @interface RequestTypeDef {
    }

    public AnyRequestId call;
    public String response;

    @RequestTypeDef
    public abstract int getRequestType();

    public abstract String getBaseUrl();

    public abstract String getPath();

    public abstract Map getParams();

    public abstract void onSuccess(String response);

    public void onError(Throwable e) {
        notifyStatus(5, "网络异常，请检查网络连接");
    }

    public <T> T parseJson(String response, Class<T> type) {
        return ListUtils.fromJson(response, type);
    }

    @Nullable
    public <T> T parseJsonType(String response, Type type) {
        return ListUtils.fromJsonType(response, type);
    }

    public String buildQueryString(Map params) {
        return ListUtils.toJson(params, "");
    }

    public final String buildUrl() {
        StringBuilder url;
        // 拼接接口地址
        if (getBaseUrl().endsWith("/") && getPath().startsWith("/")) {
            url = new StringBuilder(getBaseUrl() + getPath().substring(1));
        } else if (getBaseUrl().endsWith("/") || getPath().startsWith("/")) {
            url = new StringBuilder(getBaseUrl() + getPath());
        } else {
            url = new StringBuilder(getBaseUrl() + "/" + getPath());
        }
        return url.toString();
    }

    public void clear() {
        call = null;
        response = null;
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();
        if (call != null) {
            AnyNetworkManager.getInstance().getGlobalAnyNetwork().cancelRequest(call);
        }
    }

    /**
     * The task counts as available only if the parent check passes and the device reports a
     * network connection.
     */
    @Override
    public boolean isAvailable() {
        // 网络是否可以用
        return super.isAvailable() && NetworkUtil2.isConnected(AppContext.getAppContext());
    }

    @Override
    public void request() {
        // 请求参数
        AnyRequest params = new AnyRequest();
        params.setRequestType(getRequestType());
        params.setUrl(buildUrl());

        // A null map sends the request with no extra parameters.
        Map param = getParams();
        if (param != null) {
            params.addParams(param);
        }

        AnyAsyncCallback<String> callback = new AnyAsyncCallback<String>() {
            @Override
            public void onSuccess(AnyResponse response) {
                BaseNetworkLogic.this.response = response.getHeaders();
                super.onSuccess(response);
            }

            @Override
            public void onRequestFailure(Throwable e) {
                BaseNetworkLogic.this.onError(e);
            }

            @Override
            public void onRequestSuccess(String response) {
                BaseNetworkLogic.this.onSuccess(response);
            }
        };
        // Kept so that cancelRequest can cancel it. It is null before request() runs and after
        // clear().
        call = AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, callback);
    }

    /**
     * Returns null for malformed JSON or for any code other than 0; a missing code counts as -1.
     * When the code is 0 but there is no "data" array, it returns an empty array instead of null.
     */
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

    /**
     * Unlike parseDataArray, a code of 0 with no "data" object also returns null, so a null result
     * alone does not show that the request failed.
     */
    @Nullable
    public JSONObject parseDataObject(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                return jsonObject.optJSONObject("data");
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public String getResponse() {
        return response;
    }

    /**
     * Returns false for malformed JSON and for a missing code.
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

    public boolean isNullOrEmpty(@Nullable String str) {
        return str == null || str.isEmpty();
    }

    public boolean isSilent() {
        return false;
    }

}
