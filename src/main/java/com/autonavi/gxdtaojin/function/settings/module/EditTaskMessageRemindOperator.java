package com.autonavi.gxdtaojin.function.settings.module;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.function.settings.messageremind.userpreference.GTSharedPreferenceByUser;

import unnamed.SmsSettingApi;

/**
 * SMS reminder for expiring edit tasks. The switch lives on the server; the last known state is
 * kept per user under "message_remind": 0 off, 1 on, 2 on but the phone is not verified.
 */
public class EditTaskMessageRemindOperator implements ISettingChange {

    private static final String KEY_MESSAGE_REMIND = "message_remind";

    private final SharedPreferences preferences;
    /**
     * true answers from SmsSettingApi's mock instead of the server.
     */
    private final boolean mock;

    public EditTaskMessageRemindOperator(Context context, boolean mock) {
        this.preferences = GTSharedPreferenceByUser.sharedPreferences(context, "user_setting_file");
        this.mock = mock;
    }

    public int openState() {
        return preferences.getInt(KEY_MESSAGE_REMIND, 0);
    }

    @Override
    public boolean isOpen() {
        return openState() != 0;
    }

    /**
     * Opening reports whether the phone is verified; closing reports false.
     */
    @Override
    public void changeToOpen(OnChangeResult result) {
        setMessageRemind(1, result);
    }

    @Override
    public void changeToClose(OnChangeResult result) {
        setMessageRemind(0, result);
    }

    public void setMessageRemind(int smsInform) {
        setMessageRemind(smsInform, null);
    }

    private void setMessageRemind(final int smsInform, @Nullable final OnChangeResult result) {
        SmsSettingApi.VerifyCallback callback = new SmsSettingApi.VerifyCallback() {
            @Override
            public void onResult(boolean isVerified) {
                int state = smsInform == 0 ? 0 : (isVerified ? 1 : 2);
                preferences.edit().putInt(KEY_MESSAGE_REMIND, state).apply();
                if (result != null) {
                    result.onChange(state == 1);
                }
            }

            @Override
            public void onError(@Nullable String msg) {
                if (result != null) {
                    result.onChange(isOpen());
                }
            }
        };
        if (mock) {
            SmsSettingApi.mockVerified(smsInform, callback);
        } else {
            SmsSettingApi.checkPhoneVerified(smsInform, callback);
        }
    }
}
