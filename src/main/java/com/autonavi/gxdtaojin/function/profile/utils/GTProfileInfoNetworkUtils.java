/*
 * Fetches the user's profile from the user-info URL asynchronously and returns the id of the
 * queued request. When errno is 0, the JSON is first stored through UserInfoPrefHelper.putInfos.
 * The GTUserProfileInfo passed to the listener is then rebuilt from those stored values, so the
 * listener sees exactly what was saved. Network failure, a nonzero errno and malformed JSON all
 * end in NetworkResult.onError with a short message. A null listener is allowed.
 */
package com.autonavi.gxdtaojin.function.profile.utils;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.profile.model.GTUserProfileInfo;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class GTProfileInfoNetworkUtils {
    private GTProfileInfoNetworkUtils() {

    }

    public static AnyRequestId requestProfileInfo(final NetworkResult listener) {
        AnyRequest request = new AnyRequest();
        request.setRequestType(0);
        request.setUrl(Urls.searchUserInfo);

        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(request, new IAnyAsyncCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                if (listener != null) {
                    listener.onError("网络请求失败");
                }
            }

            @Override
            public void onSuccess(AnyResponse anyResponse) {
                try {
                    // The response data, turned into a string, must be a JSON object; otherwise
                    // the JSONException branch reports a parse error.
                    JSONObject json = new JSONObject(anyResponse.getData().toString());
                    // optInt returns 0 when "errno" is missing, so a response with no errno counts
                    // as success.
                    int errorCode = json.optInt("errno");
                    if (errorCode == 0) {
                        // Storing must come first, because the getters below read back the values
                        // this call just wrote.
                        UserInfoPrefHelper.putInfos(json);
                        if (listener != null) {
                            GTUserProfileInfo profileInfo =  new GTUserProfileInfo(UserInfoPrefHelper.getNameInfo(),
                                    UserInfoPrefHelper.getProvinceInfo(),
                                    UserInfoPrefHelper.getCityInfo(),
                                    UserInfoPrefHelper.getMobileNum(),
                                    UserInfoPrefHelper.hasPhoneNumChecked(),
                                    UserInfoPrefHelper.getQQNum(),
                                    UserInfoPrefHelper.getEmail(),
                                    UserInfoPrefHelper.getRealNameAuth(),
                                    UserInfoPrefHelper.getAlipaySignStatus(),
                                    UserInfoPrefHelper.getIdCardName(),
                                    UserInfoPrefHelper.getIdCardNum(),
                                    UserInfoPrefHelper.getAlipayAccount());
                            listener.onSuccess(profileInfo);
                        }
                    } else {
                        // A nonzero errno is reported with the same message as a parse failure, so
                        // the listener cannot tell the two apart.
                        if (listener != null) {
                            listener.onError("data parse error");
                        }
                    }
                } catch (JSONException e) {
                    if (listener != null) {
                        listener.onError("data parse error");
                    }
                }
            }
        });
    }

    /**
     * Receives the outcome of requestProfileInfo: onSuccess with the stored profile, or onError
     * with a short message.
     */
    public interface NetworkResult {
        void onSuccess(GTUserProfileInfo profileInfo);
        void onError(String errorMsg);
    }

}
