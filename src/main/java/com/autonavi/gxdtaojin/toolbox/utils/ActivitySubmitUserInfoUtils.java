/*
 * Posts the user's profile fields and a cached device uuid to Urls.submitUserInfo, then routes the
 * server reply to one of three optional callbacks. Every UserInfo field except the session id goes
 * through String.valueOf, so a null field is sent as the text "null". Each parsed reply first
 * caches the real-name and sign statuses and reports a login event through SafeUtils. Only after
 * that does errno choose which callback runs.
 */
package com.autonavi.gxdtaojin.toolbox.utils;

import androidx.annotation.Nullable;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.GlobalCacheKt;
import com.autonavi.gxdtaojin.data.UserInfo;
import com.autonavi.gxdtaojin.toolbox.deviceuuid.DeviceUUID;
import com.autonavi.gxdtaojin.toolbox.safe.SafeUtils;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;

import org.json.JSONObject;

public final class ActivitySubmitUserInfoUtils {
    private ActivitySubmitUserInfoUtils() {
    }

    /**
     * Takes no arguments. submitUserInfo uses this type for both its success callback and its
     * relogin callback.
     */
    public interface OnSubmitBack {
        /**
         * 成功返回
         */
        void onResult();

    }

    /**
     * Receives the server's errno and errinfo, or -1 with a message when the request fails or the
     * reply cannot be parsed.
     */
    public interface OnSubmitFail {
        void onResult(int code, String msg);
    }

    /**
     * Any of the three callbacks may be null, in which case the matching outcome is dropped. errno
     * 0 and -10002 go to successBack, -10001 goes to reloginBack, and every other value goes to
     * failBack.
     */
    public static AnyRequestId submitUserInfo(final UserInfo userInfo, @Nullable final OnSubmitBack successBack,
                                             @Nullable final OnSubmitFail failBack, @Nullable final OnSubmitBack reloginBack) {
        AnyRequest request = new AnyRequest();
        request.addParam("uid", String.valueOf(userInfo.mUserId));
        request.addParam("username", String.valueOf(userInfo.mUserName));
        request.addParam("email", String.valueOf(userInfo.mEmail));
        request.addParam("nickname", String.valueOf(userInfo.mNickName));
        request.addParam("avatar", String.valueOf(userInfo.mAvatar));
        request.addParam("gender", String.valueOf(userInfo.mGender));
        request.addParam("mobile", String.valueOf(userInfo.mMobile));
        request.addParam("source", String.valueOf(userInfo.mSource));
        request.addParam("adcode", String.valueOf(userInfo.mADcode));
        request.addParam("cityname", String.valueOf(userInfo.mCityName));
        request.addParam("credit", String.valueOf(userInfo.mCredit));
        request.addParam("qq", String.valueOf(userInfo.mQQNum));
        request.addParam("session_id", userInfo.mSessionId);
        request.addParam("device_uuid", DeviceUUID.Companion.getCachedUuid());

        request.setRequestType(AnyRequest.Method.POST);
        request.setUrl(Urls.submitUserInfo);
        CPApplication.instance.initRetrofitNetwork();

        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {
                try {
                    JSONObject responseObj = new JSONObject(anyResponse.getData().toString());
                    // A missing errno defaults to -1 and so lands in failBack. errinfo falls back
                    // to a generic failure message when absent.
                    int errno = responseObj.optInt("errno", -1);
                    String errinfo = responseObj.optString("errinfo", "登录数据请求失败");

                    // A missing status reads as -1. Only an explicit 0 clears the cached flag, but
                    // the raw value, -1 included, is still stored through UserInfoPrefHelper
                    // below.
                    int realNameStatus = responseObj.optInt("real_name_status", -1);
                    if (realNameStatus == 0) {
                        GlobalCacheKt.setRealnameEd(false);
                    }
                    int alipaySignStatus = responseObj.optInt("alipay_sign_status", -1);
                    if (alipaySignStatus == 0) {
                        GlobalCacheKt.setAlipaySignEd(false);
                    }
                    UserInfoPrefHelper.putRealNameAuth(realNameStatus);
                    UserInfoPrefHelper.putAlipaySignStatus(alipaySignStatus);

                    // Runs for every parsed reply before errno is checked, so it happens even when
                    // the submit was rejected.
                    SafeUtils.uploadMteeInfo(null,null,null,"login",null);

                    if (errno == 0) {
                        if (successBack != null) {
                            successBack.onResult();
                        }
                    } else if (errno == -10002) {
                        // 提供上传的手机号无效或不存在
                        GlobalCacheKt.setPhoneNum(false);
                        // The phone flag has just been cleared, yet this case is still reported
                        // through successBack.
                        if (successBack != null) {
                            successBack.onResult();
                        }
                    } else if (errno == -10001) {
                        if (reloginBack != null) {
                            reloginBack.onResult();
                        }

                    } else {
                        if (failBack != null) {
                            failBack.onResult(errno, errinfo);
                        }

                    }
                } catch (Exception e) {
                    // Reached on unparseable data and also when a callback above throws, so
                    // failBack can run after another callback has already run.
                    e.printStackTrace();

                    if (failBack != null) {
                        failBack.onResult(-1, "登录数据请求失败");
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (failBack != null) {
                    // Transport failures pass the throwable's message, which Throwable allows to
                    // be null.
                    failBack.onResult(-1, throwable.getMessage());
                }
            }
        });
    }

}
