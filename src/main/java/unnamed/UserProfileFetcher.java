/*
 * Requests the current user's profile asynchronously and returns the request handle. On a response
 * with errno 0 it saves the JSON into UserProfilePrefs and, if a callback was given, builds a
 * GTUserProfileInfo from the values just saved. Non-zero errno, unparseable JSON and network
 * failures each reach the callback only as an error message.
 */
package unnamed;

import com.autonavi.gxdtaojin.function.profile.model.GTUserProfileInfo;

import org.json.JSONException;
import org.json.JSONObject;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyRequestId;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdtaojin.application.Urls;

public final class UserProfileFetcher {

    /**
     * 拉取用户信息，拉取成功后写入 UserProfilePrefs。
     *
     * @param callback 回调，可为 null
     * @return 请求句柄
     */
    public static AnyRequestId fetchUserProfile(ProfileCallback callback) {
        AnyRequest requestParams = new AnyRequest();
        requestParams.setRequestType(0);
        requestParams.setUrl(Urls.searchUserInfo);

        IAnyAsyncCallback responseCallback = new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse obj) {
                try {
                    JSONObject object = new JSONObject(obj.getData().toString());
                    // A missing errno reads as 0, so it counts as success.
                    int errno = object.optInt("errno");

                    if (errno == 0) {
                        // Saving happens whether or not a callback was passed.
                        UserProfilePrefs.parseAndSaveUserInfo(object);
                        if (callback != null) {
                            // Fields come from UserProfilePrefs, so the callback sees the values
                            // as stored after parsing rather than read directly from the JSON.
                            GTUserProfileInfo info = new GTUserProfileInfo(
                                    UserProfilePrefs.getName(),
                                    UserProfilePrefs.getProvince(),
                                    UserProfilePrefs.getCity(),
                                    UserProfilePrefs.getMobile(),
                                    UserProfilePrefs.isPhoneVerified(),
                                    UserProfilePrefs.getQqNum(),
                                    UserProfilePrefs.getEmail(),
                                    UserProfilePrefs.getRealNameAuth(),
                                    UserProfilePrefs.getAlipaySignStatus(),
                                    UserProfilePrefs.getIdCardName(),
                                    UserProfilePrefs.getIdCardNo(),
                                    UserProfilePrefs.getAlipayAccount()
                            );
                            callback.onSuccess(info);
                        }
                    } else {
                        if (callback != null) {
                            // A server-side error and a JSON failure produce the same message, so
                            // callers can't tell them apart by text.
                            callback.onError("data parse error");
                        }
                    }
                } catch (JSONException e) {
                    if (callback != null) {
                        callback.onError("data parse error");
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (callback != null) {
                    // Network failures use a different message from data errors.
                    callback.onError("网络请求失败");
                }
            }
        };

        return AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(requestParams, responseCallback);
    }

    // ---- 回调接口 ----

    public interface ProfileCallback {
        void onSuccess(GTUserProfileInfo profileInfo);
        void onError(String message);
    }
}
