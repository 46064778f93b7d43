/*
 * Contract between the profile screen and its presenter. It defines three operations (load,
 * check-before-return, submit), three callback interfaces through which results flow back, and the
 * error codes that the return check reports.
 */
package com.autonavi.gxdtaojin.function.profile.present;

import com.autonavi.gxdtaojin.function.profile.model.GTProfileModel;
import com.autonavi.gxdtaojin.function.profile.model.GTUserProfileInfo;

public abstract class GTProfilePresentAdapter {
    /**
     * Passed to onCheckReturnError when the mobile number still needs verification.
     */
    public static final int PHONE_NUMBER_NOT_VERIFY = 2;
    /**
     * Passed to onCheckReturnError when a required profile field is empty.
     */
    public static final int RETURN_ERROR_REQUIRED_FIELDS_EMPTY = 1;
    /**
     * Public and possibly null, so implementations check a callback before using it.
     */
    public ProfileDataCallback mDataCallback;
    public CheckReturnCallback mCheckReturnCallback;
    public SubmitProfileCallback mSubmitProfileCallback;

    public GTProfilePresentAdapter(ProfileDataCallback dataCallback, CheckReturnCallback checkReturnCallback,
                                   SubmitProfileCallback submitProfileCallback) {
        mDataCallback = dataCallback;
        mCheckReturnCallback = checkReturnCallback;
        mSubmitProfileCallback = submitProfileCallback;
    }

    public abstract void getProfileData();

    public abstract boolean canReturn(GTUserProfileInfo data);

    public abstract void submitData(GTUserProfileInfo data);

    public interface ProfileDataCallback {

        void onDataError(String errorMsg);

        void onDataChanged(GTProfileModel data);
    }

    public interface CheckReturnCallback {
        void onCheckReturnError(int errorNumber);
    }

    public interface SubmitProfileCallback {
        /**
         * errno is 0 on success and negative on failure, with errmsg describing the failure.
         */
        void onSubmitProfileResult(int errno, String errmsg);
    }

}
