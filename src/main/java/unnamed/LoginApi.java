package unnamed;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.toolbox.deviceuuid.DeviceUUID;

import org.json.JSONObject;

/**
 * Posts the profile and session to the login endpoint and sends the errno result to one of the
 * callbacks.
 */
public final class LoginApi {
    public static RequestHandle login(AbandonUserInfo userInfo,
                                      @Nullable SuccessCallback success,
                                      @Nullable ErrorCallback error,
                                      @Nullable SuccessCallback oos) {
        RequestParams params = new RequestParams();
        // String.valueOf turns a null field into the text "null" rather than leaving it out.
        params.put("uid", String.valueOf(userInfo.uid));
        params.put("username", String.valueOf(userInfo.username));
        params.put("email", String.valueOf(userInfo.email));
        params.put("nickname", String.valueOf(userInfo.nickname));
        params.put("avatar", String.valueOf(userInfo.avatar));
        params.put("gender", String.valueOf(userInfo.gender));
        params.put("mobile", String.valueOf(userInfo.mobile));
        params.put("source", String.valueOf(userInfo.source));
        params.put("adcode", String.valueOf(userInfo.adcode));
        params.put("cityname", String.valueOf(userInfo.cityName));
        params.put("credit", String.valueOf(userInfo.credit));
        params.put("qq", String.valueOf(userInfo.qq));
        // The session id and device uuid are put in as they are, without conversion.
        params.put("session_id", userInfo.sessionId);
        params.put("device_uuid", DeviceUUID.Companion.getUuid());
        params.setRequestType(1);
        params.setUrl(ServerConfig.LOGIN_URL);
        // Network setup runs before the request is issued.
        CPApplication.instance.initRetrofitNetwork();

        return NetworkClient.getInstance().getApi().request(params, new ResponseCallback() {
            @Override public void onResponse(ItemHolder holder) {
                try {
                    JSONObject object = new JSONObject(holder.getPayload().toString());
                    // A missing errno reads as -1, which lands in the error branch.
                    int i = object.optInt("errno", -1);
                    String string = object.optString("errinfo", "登录数据请求失败");
                    int realNameAuth = object.optInt("real_name_status", -1);
                    int alipaySign = object.optInt("alipay_sign_status", -1);
                    // Both statuses are stored on every parsed response before errno is checked; a
                    // missing one is stored as -1.
                    UserProfilePrefs.setRealNameAuth(realNameAuth);
                    UserProfilePrefs.setAlipaySignStatus(alipaySign);
                    CatchWindTracker.uploadNodeInfo(null, null, null, "login", null);
                    // Errno 0 and -10002 go to success, -10001 goes to oos, and anything else goes
                    // to error with errinfo.
                    if (i == 0) {
                        if (success != null) {
                            success.onSuccess();
                        }
                    } else if (i == -10002) {
                        success.onSuccess();
                    } else if (i == -10001) {
                        if (oos != null) {
                            oos.onSuccess();
                        }
                    } else {
                        error.onError(i, string);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    if (error != null) {
                        error.onError(-1, "登录数据请求失败");
                    }
                }
            }
            // Transport failures also use -1, with the throwable's message.
            @Override public void onFailure(Throwable th) {
                if (error != null) {
                    error.onError(-1, th.getMessage());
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
