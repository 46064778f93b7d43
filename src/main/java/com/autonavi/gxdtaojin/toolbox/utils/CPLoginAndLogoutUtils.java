/*
 * Signs users in and out against the backend and clears local state after sign-out. Both login
 * methods post their credentials, build a UserInfo from the reply's profile object through
 * parseUserInfo, and store the user id, plus the member id when present, in UserInfoManager. They
 * then pass the id to UmengUtil.uploadUserId and call the success callback. logOut cancels pending
 * uploads and posts a logout request. When the reply code is 0 it wipes cached user data through
 * clearLoginCache and resets activity stacks and config defaults. Transport and parse failures are
 * reported through optional callbacks with code -1.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.ConstDefine;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.data.PushInfo;
import com.autonavi.gxdtaojin.data.UserInfo;
import com.autonavi.gxdtaojin.function.rewardsubmit.RewardSubmitAllManager;
import com.autonavi.gxdtaojin.function.roadpack.common_submit.GTRoadpackSubmitManager;
import com.autonavi.gxdtaojin.function.submit.road.GTRoadSubmitManager;
import com.autonavi.gxdtaojin.function.verifymobile.utils.VerifyMobileHelper;
import com.autonavi.gxdtaojin.toolbox.location.LocationGatherSdkUtil;
import com.autonavi.gxdtaojin.toolbox.manager.PictureWifiManager;
import com.autonavi.gxdtaojin.toolbox.retrofit.GDNetworkUtil;
import com.autonavi.gxdtaojin.toolbox.sdkUtils.UmengUtil;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;
import com.alsavio.basic.utils.ActivityStackUtils;
import com.prinefen.thread.dispatcher.ThreadDispatcher;
import com.ta.utdid2.device.UTDevice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lorvario.task.aoi.pkg.submit.CommunityPackSubmitManager;
import lorvario.taskdb.database.CommunityDatabase;

public final class CPLoginAndLogoutUtils {
    private CPLoginAndLogoutUtils() {
    }

    /**
     * Shared failure callback for login and logout. errorCode is -1 for transport failures, parse
     * failures and replies rejected by Methods.noError; for a failed logout it is the response
     * code.
     */
    public interface OnLogInAndOutFailed {
        void onError(int errorCode, String msg);
    }

    public interface OnLogInSuccess {
        void onSuccess(UserInfo userInfo);
    }

    public interface OnLogOutSuccess {
        void onSuccess();
    }

    /**
     * logOut only reads this flag, under the class lock. When it is true, logOut returns null
     * after cancelling uploads but before any request is built.
     */
    public static boolean hasLogout;

    /**
     * Public entry to buildUserInfo. headers is the raw header text from which HttpHeaderUtils
     * extracts the session id.
     */
    public static UserInfo parseUserInfo(JSONObject profileObj, String headers,
                                         int loginMode) throws JSONException {

        return buildUserInfo(profileObj, headers, loginMode);
    }

    /**
     * optString turns missing fields into empty strings. The mobile and user-id keys depend on
     * loginMode: Login_Taobao reads mobile and uid, Login_Amap reads mobile1 and id, and any other
     * mode assigns neither. mMemberId is not set here. A null profileObj throws
     * NullPointerException, which both login callbacks report as a format error.
     */
    private static UserInfo buildUserInfo(JSONObject profileObj, String headers,
                                          int loginMode) throws JSONException {
        UserInfo userInfo = new UserInfo();

        userInfo.mUserName = profileObj.optString("username");
        userInfo.mEmail = profileObj.optString("email");
        userInfo.mNickName = profileObj.optString("nickname");
        userInfo.mAvatar = profileObj.optString("avatar");
        userInfo.mGender = profileObj.optString("gender");
        userInfo.mSource = profileObj.optString("source");
        userInfo.mADcode = profileObj.optString("adcode");

        userInfo.mCityName = profileObj.optString("cityname");
        userInfo.mCredit = profileObj.optString("credit");

        if (loginMode == ConstDefine.LoginMode.Login_Taobao.value) {
            userInfo.mMobile = profileObj.optString("mobile");
            userInfo.mUserId = profileObj.optString("uid");
        } else if (loginMode == ConstDefine.LoginMode.Login_Amap.value) {
            userInfo.mMobile = profileObj.optString("mobile1");
            userInfo.mUserId = profileObj.optString("id");
        }

        userInfo.mLoginMode = loginMode;
        userInfo.mSessionId = HttpHeaderUtils.getSessionId(headers);

        return userInfo;
    }


    /**
     * Stops the background uploaders and cancels every submit queue, then clears stored user,
     * mobile-verification, push and preference data and resets the guidance flag. The community
     * database init and the pack cancel are posted to ThreadDispatcher's serial queue, with init
     * first. They therefore run later rather than before this method returns.
     */
    public static void clearLoginCache(Context context) {

        PictureWifiManager.getInstance().stop();

        PositionUploadUtil.getInstance().stop();

        RewardSubmitAllManager.getInstance().cancelAll();
        GTRoadSubmitManager.instance().cancelAll();
        GTRoadpackSubmitManager.instance().cancelAll();

        ThreadDispatcher.serialQueue(() -> {
            CommunityDatabase.init();
            CommunityPackSubmitManager.getInstance().cancelAll();
        });


        UserInfoManager.getInstance().clear();

        VerifyMobileHelper.clearVerifyMobileInfo();

        PushInfo.setPushUserID("",context);
        PushInfo.setPushNum(0,context);

        UserInfoPrefHelper.clearCache();

        CPApplication.isNewerGuidanceShowed = false;
    }

    /**
     * Logs in with name and password, signing both through GDNetworkUtil.getSign. Unlike
     * logInByTaobao, it calls initRetrofitNetwork before sending.
     */
    public static AnyRequestId logInByAOS(@NonNull final Context context,
                                          @NonNull final String loginName,
                                          @NonNull final String mPassWord,
                                          @Nullable final OnLogInSuccess successCallback,
                                          @Nullable final OnLogInAndOutFailed failCallback) {
        AnyRequest request = new AnyRequest();
        request.setRequestType(AnyRequest.Method.POST);
        request.setUrl(Urls.AUTONAVI_LOGIN_URL + "/user-login");

        request.addParam("userid", loginName);
        request.addParam("password", mPassWord);
        request.addParam("output", "json");
        request.addParam("channel", "amap_lorvario");
        request.addParam("mode", "1");
        request.addParam("sign", GDNetworkUtil.getSign(loginName, mPassWord));
        request.addParam("tid", UTDevice.getUtdid(CPApplication.mContext));
        request.addParam("dip", "12040");
        request.addParam("div", GTCodeGenerator.generateDivCode("9.8.2.7"));

        CPApplication.instance.initRetrofitNetwork();

        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {

            @Override
            public void onSuccess(AnyResponse anyResponse) {
                try {
                    JSONObject jsonObject = new JSONObject(anyResponse.getData().toString());

                    // When Methods.noError returns false, the failure is reported as code -1 with
                    // an empty message instead of the server's text.
                    if (Methods.noError(jsonObject)) {

                        UserInfo userInfo = CPLoginAndLogoutUtils
                                .parseUserInfo(jsonObject.optJSONObject("profile"),
                                        anyResponse.getHeaders(),
                                        ConstDefine.LoginMode.Login_Amap.value);

                        // The stored login name is the one the caller typed, not a value taken
                        // from the profile.
                        userInfo.mLoginName = loginName;

                        // parseUserInfo does not assign mMemberId, so any value here comes from
                        // UserInfo itself.
                        String memberId = userInfo.mMemberId;
                        if (!TextUtils.isEmpty(memberId)) {
                            UserInfoManager.getInstance().putTaobaoMemberId(memberId);
                        }

                        UserInfoManager.getInstance().putUserInfoID(userInfo);

                        UmengUtil.uploadUserId(userInfo.mUserId);

                        if (successCallback != null) {
                            successCallback.onSuccess(userInfo);
                        }
                    } else {
                        if (failCallback != null) {
                            failCallback.onError(-1, "");
                        }
                    }
                } catch (Exception e) {
                    // Any exception in parsing, storage or the success callback lands here as a
                    // format error with code -1.
                    if (failCallback != null) {
                        failCallback.onError(-1, "数据格式错误");
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

                if (failCallback != null) {
                    failCallback.onError(-1, throwable.getMessage());
                }
            }

        });
    }

    /**
     * Exchanges an authorization code for a session. The request sign covers the code and the mode
     * value sent with it. No initRetrofitNetwork call is made here.
     */
    public static AnyRequestId logInByTaobao(final @NonNull Context context,
                                             final @NonNull String authCode,
                                             @Nullable final OnLogInSuccess successCallback,
                                             @Nullable final OnLogInAndOutFailed failCallback) {
        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.URL_NEW_TAOBAO_UCC);
        request.setRequestType(AnyRequest.Method.POST);
        request.addParam("channel", "amap_lorvario");
        request.addParam("code", authCode);
        request.addParam("mode", "31");
        request.addParam("key", "YOUR_TAOBAO_APP_KEY");
        request.addParam("sign", GDNetworkUtil.getSign(authCode, "31"));

        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {
                try {
                    JSONObject data = new JSONObject(anyResponse.getData().toString());

                    if (Methods.noError(data)) {
                        JSONObject profileObj = data.optJSONObject("profile");

                        UserInfo userInfo = CPLoginAndLogoutUtils.parseUserInfo(profileObj,
                                anyResponse.getHeaders(),
                                ConstDefine.LoginMode.Login_Taobao.value);
                        // providers must be present: a missing array makes length() throw, and a
                        // non-object entry fails the cast; both end in the catch below as a format
                        // error. The loop takes the first entry whose provider is 2. If no entry
                        // matches, neither mMemberId nor mLoginName is assigned.
                        JSONArray providers = profileObj.optJSONArray("providers");
                        for (int i = 0; i < providers.length(); i++) {
                            JSONObject aProvider = (JSONObject) providers.get(i);
                            long providerId = aProvider.optLong("provider");
                            // 这里登录取的是淘宝， 则 provider 是 2
                            if (providerId == 2) {
                                userInfo.mMemberId = aProvider.optString("auth_id");
                                userInfo.mLoginName = aProvider.optString("auth_username");
                                break;
                            }
                        }
                        if (!TextUtils.isEmpty(userInfo.mMemberId)) {
                            UserInfoManager.getInstance().putTaobaoMemberId(userInfo.mMemberId);
                        }

                        UserInfoManager.getInstance().putUserInfoID(userInfo);

                        UmengUtil.uploadUserId(userInfo.mUserId);

                        if (successCallback != null) {
                            successCallback.onSuccess(userInfo);
                        }
                        return;
                    } else {
                        if (failCallback != null) {
                            failCallback.onError(-1, "");
                        }
                    }
                } catch (Exception e) {
                    if (failCallback != null) {
                        failCallback.onError(-1, "数据格式错误");
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (failCallback != null) {
                    failCallback.onError(-1, throwable.getMessage());
                }
            }
        });
    }

    /**
     * Road-pack and community-pack submits are cancelled before hasLogout is checked, so uploads
     * stop even when no request is sent. When hasLogout is true the method returns null instead of
     * an AnyRequestId.
     */
    public static AnyRequestId logOut(@NonNull final Context context, @Nullable final OnLogOutSuccess successCallback, @Nullable final OnLogInAndOutFailed failCallback) {
        // 取消所有上传任务
        GTRoadpackSubmitManager.instance().cancelAll();
        CommunityPackSubmitManager.getInstance().cancelAll();

        synchronized (CPLoginAndLogoutUtils.class) {
            if (hasLogout) return null;
        }

        AnyRequest request = new AnyRequest();
        request.setUrl(Urls.URL_AUTONAVI_LOGOUT);
        // Sent as multipart, unlike the login POSTs, and carries only channel and device
        // parameters, with no user id or session.
        request.setRequestType(AnyRequest.Method.MULTIPART);
        request.addParam("channel", "amap_lorvario");
        request.addParam("tid", UTDevice.getUtdid(CPApplication.mContext));
        request.addParam("dip", "12040");
        request.addParam("diu", DeviceInfoUtils.getDeviceId());
        request.addParam("div", GTCodeGenerator.generateDivCode("9.8.2.7"));

        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request,
                new IAnyAsyncCallback() {
                    @Override
                    public void onSuccess(AnyResponse anyResponse) {
                        int code = anyResponse.getCode();
                        // Success is judged by the response's own code rather than a parsed body;
                        // only 0 counts as logged out.
                        if (code == 0) {
                            // The cache is cleared before successCallback runs, so the callback
                            // already sees signed-out state. The activity stacks are cleared only
                            // after the callback returns.
                            clearLoginCache(context);
                            if (successCallback != null) {
                                successCallback.onSuccess();
                            }
                            ActivityStackUtils.clearStack();
                            ActivityStackUtils.clearLoginStack();

                            // The preview type is reset to NUMBER only when it was already set; a
                            // null value stays null.
                            if (ConfigDataManager.mPoiPriviewShowType != null) {
                                ConfigDataManager.mPoiPriviewShowType = ConstDefine.PoiPreviewShowType.NUMBER;
                            }
                            ConfigDataManager.setCategoryDefault();
                            UmengUtil.logout();

                            LocationGatherSdkUtil.destroySdk();

                        } else {
                            // A non-zero code is passed to failCallback with a fixed message, and
                            // no local state is cleared.
                            if (failCallback != null) {
                                failCallback.onError(code, "请求出错");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (failCallback != null) {
                            failCallback.onError(-1, throwable.getMessage());
                        }
                    }
                });
    }

}
