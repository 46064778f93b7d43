/*
 * Drives the profile screen. The constructor either builds the account model from local state at
 * once or first fetches the profile from the network. User info is always read back from
 * UserInfoPrefHelper into the model and delivered through onDataChanged. canReturn checks the
 * loaded model before the screen may close. submitData POSTs the edited profile and maps the
 * outcome to a result code.
 */
package com.autonavi.gxdtaojin.function.profile.present;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.function.profile.model.GTProfileModel;
import com.autonavi.gxdtaojin.function.profile.model.GTUserProfileInfo;
import com.autonavi.gxdtaojin.function.profile.utils.GTProfileInfoNetworkUtils;
import com.autonavi.gxdtaojin.function.verifymobile.utils.VerifyMobileHelper;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoManager;
import com.autonavi.gxdtaojin.toolbox.userinfo.UserInfoPrefHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GTProfileActivityPresent extends GTProfilePresentAdapter {

    /**
     * Created by fillAccountInfo and null until then, so a model's user info exists only after
     * loadUserInfo has run.
     */
    private GTProfileModel profileModel;

    public GTProfileActivityPresent(GTProfilePresentAdapter.ProfileDataCallback dataCallback,
                                    GTProfilePresentAdapter.CheckReturnCallback couldReturnCallback,
                                    GTProfilePresentAdapter.SubmitProfileCallback submitCallback, boolean hasData) {
        super(dataCallback, couldReturnCallback, submitCallback);
        // With hasData the account part is built at once, but the user info is loaded only when
        // getProfileData is called; without it, requestData does both when the fetch succeeds.
        if (hasData) {
            fillAccountInfo();
        } else {
            requestData();
        }
    }

    @Override
    public void getProfileData() {
        // Does nothing until a model exists, for example while the request started in the
        // constructor is still pending.
        if (mDataCallback == null || profileModel == null) {
            return;
        }

        loadUserInfo();
    }

    /**
     * Ignores its argument and checks the presenter's own loaded model. It reports through the
     * callback one error code at a time, required fields first.
     */
    @Override
    public boolean canReturn(GTUserProfileInfo data) {
        if (!hasRequiredFields() && mCheckReturnCallback != null) {
            mCheckReturnCallback.onCheckReturnError(RETURN_ERROR_REQUIRED_FIELDS_EMPTY);
            return false;
        } else if (!isMobileChecked() && VerifyMobileHelper.shouldShowPhoneVerifyDialog()) {
            mCheckReturnCallback.onCheckReturnError(PHONE_NUMBER_NOT_VERIFY);
            return false;
        }
        return true;
    }

    @Override
    public void submitData(GTUserProfileInfo data) {
        // A null profile sends nothing and reports nothing.
        if (data == null) {
            return;
        }

        AnyRequest consummateRequest = new AnyRequest();
        consummateRequest.setRequestType(AnyRequest.Method.POST);
        consummateRequest.setUrl(Urls.consummateUserInfo);
        // Takes the uid from UserInfoManager rather than from the submitted data.
        consummateRequest.addParam("uid", UserInfoManager.getInstance().getUserInfoId());
        consummateRequest.addParam("name", data.name);
        consummateRequest.addParam("province", data.province);
        consummateRequest.addParam("city", data.city);
        consummateRequest.addParam("mobile", data.mobile);
        consummateRequest.addParam("qqnum", data.QQNum);
        consummateRequest.addParam("email", data.email);
        // The server expects the verification flag as an integer, 1 for verified and 0 otherwise.
        int phoneVerify = data.mobileChecked ? 1 : 0;
        consummateRequest.addParam("phone_verify", phoneVerify);

        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(consummateRequest, new IAnyAsyncCallback() {
            @Override
            public void onFailure(Throwable reason) {
                if (mSubmitProfileCallback != null) {
                    // Result codes: -2 for network failure, -1 for an error errno or an unparsable
                    // body, and 0 for success with an empty message.
                    mSubmitProfileCallback.onSubmitProfileResult(-2, "网络请求失败");
                }
            }

            @Override
            public void onSuccess(AnyResponse response) {
                JSONObject jsonObject;

                // Without a submit callback the response is not parsed at all.
                if (mSubmitProfileCallback == null) {
                    return;
                }

                try {
                    jsonObject = new JSONObject(response.getData().toString());
                    if (jsonObject.optInt("errno") == 0) {
                        mSubmitProfileCallback.onSubmitProfileResult(0, "");
                    } else {
                        mSubmitProfileCallback.onSubmitProfileResult(-1, "data parse error");
                    }
                } catch (JSONException e) {
                    mSubmitProfileCallback.onSubmitProfileResult(-1, "data parse error");
                }

            }
        });
    }

    /**
     * On success it ignores the returned model and rebuilds everything from local account and
     * preference data.
     */
    public void requestData() {
        GTProfileInfoNetworkUtils.requestProfileInfo(new GTProfileInfoNetworkUtils.NetworkResult() {
            @Override
            public void onError(String msg) {
                mDataCallback.onDataError(msg);
            }

            @Override
            public void onSuccess(GTUserProfileInfo model) {
                fillAccountInfo();
                loadUserInfo();

            }
        });
    }

    /**
     * Province, city, mobile and QQ number must all be non-empty, while name and email are
     * optional. A missing model or missing user info counts as satisfied.
     */
    private boolean hasRequiredFields() {
        return profileModel == null || profileModel.getUserInfo() == null ||
                (!profileModel.getUserInfo().province.isEmpty()
                        && !profileModel.getUserInfo().city.isEmpty()
                        && !profileModel.getUserInfo().mobile.isEmpty()
                        && !profileModel.getUserInfo().QQNum.isEmpty());
    }

    /**
     * Also treats a missing model or missing user info as verified, so neither check blocks
     * returning before data has loaded.
     */
    private boolean isMobileChecked() {
        return profileModel == null || profileModel.getUserInfo() == null || profileModel.getUserInfo().mobileChecked;
    }

    /**
     * Builds a new model each time, which drops any user info already attached, and always sets
     * the credential flag to true.
     */
    private void fillAccountInfo() {
        profileModel = new GTProfileModel();
        profileModel.setAccountInfo(UserInfoManager.getShowUserWord(), UserInfoPrefHelper.coreStatus(), UserInfoManager.getInstance().getUserInfoId(), true);
    }

    /**
     * Reads every field from UserInfoPrefHelper into a fresh GTUserProfileInfo, so it reflects
     * whatever was last stored locally.
     */
    private void loadUserInfo() {
        profileModel.setUserInfo(new GTUserProfileInfo(UserInfoPrefHelper.getNameInfo(),
                UserInfoPrefHelper.getProvinceInfo(), UserInfoPrefHelper.getCityInfo(),
                UserInfoPrefHelper.getMobileNum(), UserInfoPrefHelper.hasPhoneNumChecked(),
                UserInfoPrefHelper.getQQNum(), UserInfoPrefHelper.getEmail(),
                UserInfoPrefHelper.getRealNameAuth(), UserInfoPrefHelper.getAlipaySignStatus(),
                UserInfoPrefHelper.getIdCardName(), UserInfoPrefHelper.getIdCardNum(),
                UserInfoPrefHelper.getAlipayAccount()));

        // The only place that delivers data to the screen.
        mDataCallback.onDataChanged(profileModel);
    }


}
