/*
 * Dialog-styled activity that asks the user to verify their phone number and records the outcome
 * through PhoneVerifyHelper. The left button declines. The right button fetches the user profile
 * and, on success, opens VerifyMobileActivity for a result under request code 1003;
 * onActivityResult then records the outcome and closes this screen. When the dialog was not opened
 * from the settings page, each declining or failed path also shows a toast.
 */
package com.autonavi.gxdtaojin.function.settings.messageremind.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.profile.model.GTUserProfileInfo;
import com.autonavi.gxdtaojin.function.verifymobile.VerifyMobileActivity;

import unnamed.PhoneVerifyHelper;
import unnamed.UserProfileFetcher;

/**
 * 用户设置页面 手机号验证 弹窗
 */
public class GTUserSettingsPhoneVerifyDialog extends Activity implements View.OnClickListener {
    public static final String EXTRA_OPEN_BY_SETTING_PAGE = "open_by_setting_page";
    private PhoneVerifyHelper verifyHelper;
    /**
     * Read from the intent in onCreate; when true, the declining and failure toasts are not shown.
     */
    private boolean openBySettingPage = false;


    /**
     * @param openBySettingPage 是否从设置页面打开
     */
    public static void start(Context context, boolean openBySettingPage) {
        Intent intent = new Intent(context, GTUserSettingsPhoneVerifyDialog.class);
        intent.putExtra(EXTRA_OPEN_BY_SETTING_PAGE, openBySettingPage);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1003 with result code 0 and non-null data takes the verified path with
        // state 1; anything else, including a result for another request code, records state 2.
        if (requestCode == 1003 && 0 == resultCode && data != null) {
            verifyHelper.setState(1);
            Toast.makeText(this,
                    getString(R.string.user_setting_open_finish_message_remind_toast_word), Toast.LENGTH_LONG).show();
        } else {
            verifyHelper.setState(2);
            if (!openBySettingPage) {
                Toast.makeText(this,
                        getString(R.string.user_setting_open_message_but_not_verify_phone), Toast.LENGTH_LONG).show();
            }
        }
        // Runs on both branches, so this screen always closes once a result arrives.
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dialog_left:
                if (!openBySettingPage) {
                    Toast.makeText(this,
                            getString(R.string.user_setting_open_message_but_not_verify_phone), Toast.LENGTH_LONG).show();
                }
                verifyHelper.setState(2);
                onBackPressed();
                break;
            case R.id.btn_dialog_right:
                // On success, the profile's mobile number and its checked flag go to
                // VerifyMobileActivity, whose result comes back to onActivityResult under 1003.
                UserProfileFetcher.fetchUserProfile(new UserProfileFetcher.ProfileCallback() {
                    @Override
                    public void onSuccess(GTUserProfileInfo profileInfo) {
                        VerifyMobileActivity.launch(GTUserSettingsPhoneVerifyDialog.this, profileInfo.mobile,
                                profileInfo.mobileChecked, 1003);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // A failed fetch closes the dialog without calling setState, so the
                        // helper's state is left as it was.
                        if (!openBySettingPage) {
                            Toast.makeText(GTUserSettingsPhoneVerifyDialog.this,
                                    getString(R.string.user_setting_open_message_but_not_verify_phone), Toast.LENGTH_LONG).show();
                        }
                        onBackPressed();
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_setting_phone_verify);
        openBySettingPage = getIntent().getBooleanExtra(EXTRA_OPEN_BY_SETTING_PAGE, false);
        // Touches outside the window don't close it, so the user leaves through a button or back.
        setFinishOnTouchOutside(false);
        // Built after openBySettingPage is read so the helper gets the intent's value; onClick and
        // onActivityResult rely on this field being set here.
        verifyHelper = new PhoneVerifyHelper(this, openBySettingPage);
    }
}
