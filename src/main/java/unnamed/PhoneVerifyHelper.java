package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.autonavi.gxdtaojin.function.settings.messageremind.userpreference.GTSharedPreferenceByUser;

/**
 * Records the SMS reminder state after the phone-verify dialog: 1 on and verified, 2 on but the
 * phone is not verified (the "message_remind" value of the user's settings).
 */
public class PhoneVerifyHelper {

    private final SharedPreferences preferences;

    public PhoneVerifyHelper(Context context, boolean openBySettingPage) {
        this.preferences = GTSharedPreferenceByUser.sharedPreferences(context, "user_setting_file");
    }

    public void setState(int state) {
        preferences.edit().putInt("message_remind", state).apply();
    }
}
