/*
 * Handles sign-in by account and password or by authorization code, sign-out, and the reset of app
 * services afterwards. Both sign-in methods send an asynchronous request through the global
 * AnyNetwork and parse the returned profile with parseProfile. They store the profile in
 * UserInfoManager and then pass it to the optional profile callback; on failure they pass -1 and a
 * message to the optional error callback. registerDevice sends a sign-out request guarded by the
 * shared loginInProgress flag. On success it clears the user, runs initServices and finishes every
 * activity held by ActivityHolder.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitManager;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitManager;
import com.ta.utdid2.device.UTDevice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lorvario.task.aoi.pkg.submit.CommunityPackSubmitManager;
import lorvario.taskdb.database.CommunityDatabase;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.toolbox.utils.HttpHeaderUtils;
import com.autonavi.gxdtaojin.toolbox.utils.PositionUploadUtil;

/**
 * 登录帮助类
 */

public final class LoginHelper {
    /**
     * registerDevice checks and sets this flag under the class lock, so only one sign-out request
     * is started while it is set. Its failure callbacks clear it.
     */
    public static boolean loginInProgress;

    /**
     * Receives the profile after it has been stored through UserInfoManager.
     */
    public interface ProfileCallback {
        void onProfile(AbandonUserInfo profile);
    }

    /**
     * code is -1 for sign-in failures and network failures; a rejected sign-out response passes
     * its own response code.
     */
    public interface ErrorCallback {
        void onError(int code, String message);
    }

    public interface SuccessCallback {
        void onSuccess();
    }

    // 账号密码登录
    public static AnyRequestId loginWithPassword(@NonNull Context context,
                                                  @NonNull final String account, @NonNull final String passWord,
                                                  @Nullable final ProfileCallback profileListener,
                                                  @Nullable final ErrorCallback errorListener) {
        // The request carries the account, the password, a signature built from both, a UTDevice
        // device id and device info. initRetrofitNetwork runs before the request is sent.
        final String channel = "amap_lorvario";
        AnyRequest params = new AnyRequest();
        params.setRequestType(1);
        params.setUrl(Urls.AUTONAVI_LOGIN_URL + "/user-login");
        params.addParam("userid", account);
        params.addParam("password", passWord);
        params.addParam("output", "json");
        params.addParam("channel", channel);
        params.addParam("mode", "1");
        params.addParam("sign", RequestUtils.buildSignature(account, passWord));
        params.addParam("tid", UTDevice.getUtdid(CPApplication.mContext));
        params.addParam("dip", "12040");
        params.addParam("div", DivInfoUtil.getDivInfo("9.9.3.1"));
        CPApplication.instance.initRetrofitNetwork();

        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {
                try {
                    // Any exception from here on ends in onError(-1, "数据格式错误") instead of escaping
                    // the callback. This includes unparseable data and a missing profile object,
                    // which makes buildUserInfo throw.
                    JSONObject jsonData = new JSONObject(anyResponse.getData().toString());
                    boolean retCode = ApiResponses.checkResponse(jsonData);
                    // A response that checkResponse rejects is reported as onError(-1, "") and no
                    // profile is stored.
                    if (retCode) {
                        String url = anyResponse.getHeaders();
                        JSONObject data = jsonData.optJSONObject("profile");
                        AbandonUserInfo profile = parseProfile(data, url, ConstDefine.LoginMode.Login_Amap.value);
                        // The login name is the account exactly as the user typed it.
                        profile.loginName = account;

                        // setTbid is called only for a non-empty tbid, and it runs before
                        // saveLoginInfo.
                        final String switch_account_id = profile.tbid;
                        if (!TextUtils.isEmpty(switch_account_id)) {
                            UserInfoManager.getInstance().setTbid(switch_account_id);
                        }

                        UserInfoManager.getInstance().saveLoginInfo(profile);

                        if (profileListener != null) {
                            profileListener.onProfile(profile);
                        }
                    } else {
                        if (errorListener != null) {
                            errorListener.onError(-1, "");
                        }
                    }
                } catch (Exception e) {
                    if (errorListener != null) {
                        errorListener.onError(-1, "数据格式错误");
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (errorListener != null) {
                    errorListener.onError(-1, e.getMessage());
                }
            }
        });
    }

    // 授权码登陆
    public static AnyRequestId loginWithAuthCode(@NonNull final Context context,
                                                  @NonNull final String authCode,
                                                  @Nullable final ProfileCallback profileListener,
                                                  @Nullable final ErrorCallback errorListener) {
        // Unlike password sign-in, the signature is built from the code and the mode, and no
        // device id is sent.
        final String channel = "amap_lorvario";
        final int mode = 31;
        final String key = "YOUR_APP_KEY";
        AnyRequest params = new AnyRequest();
        params.setUrl(Urls.AUTONAVI_LOGIN_TAOBAO_URL);
        params.setRequestType(1);
        params.addParam("channel", channel);
        params.addParam("code", authCode);
        params.addParam("mode", String.valueOf(mode));
        params.addParam("key", key);
        params.addParam("sign", RequestUtils.buildSignature(authCode, String.valueOf(mode)));

        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {
                try {
                    JSONObject jsonData = new JSONObject(anyResponse.getData().toString());
                    boolean retCode = ApiResponses.checkResponse(jsonData);
                    if (retCode) {
                        String url = anyResponse.getHeaders();
                        JSONObject data = jsonData.optJSONObject("profile");
                        AbandonUserInfo profile = parseProfile(data, url, ConstDefine.LoginMode.Login_Taobao.value);

                        // tbid and the login name come from the first providers entry whose
                        // provider field equals 2. If no entry matches, both keep their earlier
                        // values. A missing providers array throws and is reported as the format
                        // error.
                        JSONArray jsonArray = data.optJSONArray("providers");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = (JSONObject) jsonArray.get(i);
                            if (2L == item.optLong("provider")) {
                                profile.tbid = item.optString("auth_id");
                                profile.loginName = item.optString("auth_username");
                                break;
                            }
                        }

                        if (!TextUtils.isEmpty(profile.tbid)) {
                            UserInfoManager.getInstance().setTbid(profile.tbid);
                        }

                        UserInfoManager.getInstance().saveLoginInfo(profile);

                        if (profileListener != null) {
                            profileListener.onProfile(profile);
                        }
                    } else {
                        if (errorListener != null) {
                            errorListener.onError(-1, "");
                        }
                    }
                } catch (Exception e) {
                    if (errorListener != null) {
                        errorListener.onError(-1, "数据格式错误");
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (errorListener != null) {
                    errorListener.onError(-1, e.getMessage());
                }
            }
        });
    }

    /**
     * 注销当前登录账号；已有请求进行中时返回 null
     */
    public static AnyRequestId registerDevice(@NonNull final Context context,
                                               @Nullable final SuccessCallback successListener,
                                               @Nullable final ErrorCallback errorListener) {
        // Pending road pack and community pack submissions are cancelled before the in-progress
        // check. They are cancelled even when this call returns null.
        GTRoadpackSubmitManager.instance().cancelAll();
        CommunityPackSubmitManager.getInstance().cancelAll();

        // The check and the set happen together under the class lock, so two concurrent callers
        // cannot both send the request.
        synchronized (LoginHelper.class) {
            if (loginInProgress)
                return null;

            loginInProgress = true;
        }

        AnyRequest params = new AnyRequest();
        params.setUrl(Urls.URL_AUTONAVI_LOGOUT);
        // The sign-out request carries device identifiers and device info but no account data.
        params.setRequestType(2);
        params.addParam("channel", "amap_lorvario");
        params.addParam("tid", UTDevice.getUtdid(CPApplication.mContext));
        params.addParam("dip", "12040");
        params.addParam("diu", DeviceInfoUtils.getDeviceId());
        params.addParam("div", DivInfoUtil.getDivInfo("9.9.3.1"));
        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(params, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {
                // Success is judged by the response code alone. 0 means signed out; any other code
                // goes to the error callback together with that code.
                int retCode = anyResponse.getCode();
                if (retCode == 0) { // 注销成功
                    // The stored user and services are reset before the success listener runs. All
                    // activities are finished after it.
                    UserInfoManager.getInstance().clearUserInfo();
                    initServices(context);
                    if (successListener != null) {
                        successListener.onSuccess();
                    }

                    // 销毁和清理所有的Activity
                    ActivityHolder.finishAll();
                    ActivityHolder.clear();

                    // The preview type is reset to NUMBER only when it is already set. The mine
                    // type and the indoor task tracker are reset after the activities are gone.
                    if (ConfigDataManager.poiPreviewShowType != null) {
                        ConfigDataManager.poiPreviewShowType = ConstDefine.PoiPreviewShowType.NUMBER;
                    }
                    ConfigDataManager.resetMineType();

                    IndoorTaskTracker.reset();
                } else {
                    if (errorListener != null) {
                        errorListener.onError(retCode,
                                "请求出错");
                    }
                    loginInProgress = false;
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (errorListener != null) {
                    errorListener.onError(-1, e.getMessage());
                }
                loginInProgress = false;
            }
        });
    }

    /**
     * Resets app state after sign-out in a fixed order. Uploads stop and caches clear, then the
     * submission managers cancel and database reinitialization is handed to
     * ThreadDispatcher2.runSerial. Only after that is the login state rechecked and the SMS and
     * profile-dialog prefs reset.
     */
    public static void initServices(Context context) {
        // 停止服务
        PositionUploadUtil.getInstance().stop();

        // 清除缓存的验证数据
        VerifyDataCache.getInstance().clear();

        // 重置服务
        GTRoadSubmitManager.instance().cancelAll();

        // 清空器件锁定状态
        GTRoadpackSubmitManager.instance().cancelAll();

        // 清空数据库缓存
        ThreadDispatcher2.runSerial(LoginHelper::initDatabases);

        // 登出后，判断登录状态
        UserInfoManager.getInstance().checkLoginState();

        // 重置短信验证码发送时间
        VerifyMobilePrefs.clearCodeRecord();

        // 重置是否显示完善用户资料界面
        UserProfilePrefs.resetShowDialogState();
    }

    /**
     * Reinitializes the community database and then cancels community pack submissions.
     * initServices runs this through runSerial.
     */
    public static void initDatabases() {
        CommunityDatabase.init();

        CommunityPackSubmitManager.getInstance().cancelAll();
    }

    /**
     * Delegates to buildUserInfo unchanged.
     */
    public static AbandonUserInfo parseProfile(JSONObject data, String retUrl, int loginMode) throws JSONException {
        return buildUserInfo(data, retUrl, loginMode);
    }

    /**
     * optString returns an empty string for a missing key. The mode decides where mobile and uid
     * are read: taobao sign-in reads mobile and uid, password sign-in reads mobile1 and id, and
     * any other mode sets neither. userId and userInfoId both copy uid. The session id is
     * extracted from retUrl, which the sign-in methods fill with the response headers.
     */
    public static AbandonUserInfo buildUserInfo(JSONObject objUser, String retUrl, int loginMode) throws JSONException {
        AbandonUserInfo userInfo = new AbandonUserInfo();
        userInfo.username = objUser.optString("username");
        userInfo.email = objUser.optString("email");
        userInfo.nickname = objUser.optString("nickname");
        userInfo.avatar = objUser.optString("avatar");
        userInfo.gender = objUser.optString("gender");
        userInfo.source = objUser.optString("source");
        userInfo.adcode = objUser.optString("adcode");
        userInfo.cityName = objUser.optString("cityname");
        userInfo.credit = objUser.optString("credit");

        if (loginMode == ConstDefine.LoginMode.Login_Taobao.value) {
            userInfo.mobile = objUser.optString("mobile");
            userInfo.uid = objUser.optString("uid");
        } else if (loginMode == ConstDefine.LoginMode.Login_Amap.value) {
            userInfo.mobile = objUser.optString("mobile1");
            userInfo.uid = objUser.optString("id");
        }

        userInfo.userId = userInfo.userInfoId = userInfo.uid;
        userInfo.loginStyle = loginMode;
        userInfo.sessionId = HttpHeaderUtils.getSessionId(retUrl);

        return userInfo;
    }

}
