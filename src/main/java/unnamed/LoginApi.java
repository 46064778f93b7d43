/*
 * Sends the user's profile asynchronously to the submitUserInfo address and routes the JSON reply
 * to one of three optional callbacks. The request carries each profile field as a string, plus the
 * session id and the cached device UUID. The application's Retrofit network setup runs before
 * sending. On a reply, the real-name and Alipay statuses are saved and a login node is reported,
 * and only then does errno choose the callback.
 */
package unnamed;

import com.autonavi.gxdtaojin.application.Urls;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.toolbox.deviceuuid.DeviceUUID;

import org.json.JSONObject;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdlib.anynetwork.AnyResponse;

public final class LoginApi {
    /**
     * Any of the three callbacks may be null, and each is checked before use. The return value is
     * the request id from asyncRequest.
     */
    public static AnyRequestId login(AbandonUserInfo userInfo,
                                      @Nullable SuccessCallback success,
                                      @Nullable ErrorCallback error,
                                      @Nullable SuccessCallback oos) {
        AnyRequest params = new AnyRequest();
        // String.valueOf is applied to each profile field, so a null object field is sent as the
        // text "null". sessionId is passed as is.
        params.addParam("uid", String.valueOf(userInfo.uid));
        params.addParam("username", String.valueOf(userInfo.username));
        params.addParam("email", String.valueOf(userInfo.email));
        params.addParam("nickname", String.valueOf(userInfo.nickname));
        params.addParam("avatar", String.valueOf(userInfo.avatar));
        params.addParam("gender", String.valueOf(userInfo.gender));
        params.addParam("mobile", String.valueOf(userInfo.mobile));
        params.addParam("source", String.valueOf(userInfo.source));
        params.addParam("adcode", String.valueOf(userInfo.adcode));
        params.addParam("cityname", String.valueOf(userInfo.cityName));
        params.addParam("credit", String.valueOf(userInfo.credit));
        params.addParam("qq", String.valueOf(userInfo.qq));
        params.addParam("session_id", userInfo.sessionId);
        params.addParam("device_uuid", DeviceUUID.Companion.getCachedUuid());
        params.setRequestType(1);
        params.setUrl(Urls.submitUserInfo);
        // The network setup runs on every call, before the request is handed to the global
        // network.
        CPApplication.instance.initRetrofitNetwork();

        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new IAnyAsyncCallback() {
            @Override public void onSuccess(AnyResponse holder) {
                try {
                    JSONObject object = new JSONObject(holder.getData().toString());
                    // Missing keys default to -1 for errno and both statuses, and to the fixed
                    // failure message for errinfo.
                    int i = object.optInt("errno", -1);
                    String string = object.optString("errinfo", "登录数据请求失败");
                    int realNameAuth = object.optInt("real_name_status", -1);
                    int alipaySign = object.optInt("alipay_sign_status", -1);
                    // These run before errno is checked, so the statuses are stored even when the
                    // reply reports an error.
                    UserProfilePrefs.setRealNameAuth(realNameAuth);
                    UserProfilePrefs.setAlipaySignStatus(alipaySign);
                    CatchWindTracker.uploadNodeInfo(null, null, null, "login", null);
                    // errno 0 and -10002 both call success; -10001 calls oos; any other value
                    // calls error with errno and errinfo. For example, a reply of {"errno":-10001}
                    // reaches only oos.
                    if (i == 0) {
                        if (success != null) {
                            success.onSuccess();
                        }
                    } else if (i == -10002) {
                        if (success != null) {
                            success.onSuccess();
                        }
                    } else if (i == -10001) {
                        if (oos != null) {
                            oos.onSuccess();
                        }
                    } else {
                        if (error != null) {
                            error.onError(i, string);
                        }
                    }
                } catch (Exception exception) {
                    // A body that is not valid JSON, or an exception thrown inside a callback
                    // above, ends here and reports -1 with the fixed message.
                    exception.printStackTrace();
                    if (error != null) {
                        error.onError(-1, "登录数据请求失败");
                    }
                }
            }
            @Override public void onFailure(Throwable throwable) {
                if (error != null) {
                    // A transport failure reports -1 with the throwable's message, which may be
                    // null.
                    error.onError(-1, throwable.getMessage());
                }
            }});
    }

    public interface ErrorCallback {
        void onError(int errno, String errinfo);
    }

    public interface SuccessCallback {
        void onSuccess();
    }
}
