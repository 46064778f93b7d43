/*
 * Fetches the user's profile through GTProfileInfoNetworkUtils and reports the outcome only
 * through the callback given at construction. On success the response fields are copied one by one
 * into a ProfileData.UserInfo, which is wrapped together with UserInfoManager's show word into a
 * ProfileData; on error the message goes to the callback's failure method.
 */
package unnamed;

import com.autonavi.gxdtaojin.function.profile.model.GTUserProfileInfo;
import com.autonavi.gxdtaojin.function.profile.utils.GTProfileInfoNetworkUtils;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;

/**
 * Presenter of the compose profile page: fetches the profile and hands it to the callback.
 */
public class GTProfileActivityPresent implements ProfileContract {

    private final ProfileContract.View view;
    private final ProfileContract.Listener listener;
    private final ProfileContract.Callback callback;
    private final boolean hasData;

    public GTProfileActivityPresent(ProfileContract.View view, ProfileContract.Listener listener,
                                    ProfileContract.Callback callback, boolean hasData) {
        this.view = view;
        this.listener = listener;
        this.callback = callback;
        this.hasData = hasData;
    }

    public void fetchProfile() {
        GTProfileInfoNetworkUtils.requestProfileInfo(new GTProfileInfoNetworkUtils.NetworkResult() {
            @Override
            public void onSuccess(GTUserProfileInfo info) {
                // A fresh UserInfo is built for each result, so nothing from an earlier fetch
                // carries over.
                ProfileData.UserInfo userInfo = new ProfileData.UserInfo();
                userInfo.realNameStatus = info.realNameAuth;
                userInfo.realName = info.idCardName;
                userInfo.idNumber = info.idCardNum;
                userInfo.idCardPhoto = info.alipayAccount;
                userInfo.mobile = info.mobile;
                userInfo.mobileVerified = info.mobileChecked;
                userInfo.signStatus = info.alipaySignStatus;
                userInfo.province = info.province;
                userInfo.city = info.city;
                userInfo.QQNum = info.QQNum;
                userInfo.email = info.email;
                // The show word is read when the success arrives, not when fetchProfile was
                // called.
                callback.onProfileLoaded(new ProfileData(UserInfoManager.getShowUserWord(), userInfo));
            }

            @Override
            public void onError(String errorMsg) {
                // The error text is passed on unchanged, always with -1 as the code.
                callback.onProfileLoadFailed(-1, errorMsg);
            }
        });
    }
}
