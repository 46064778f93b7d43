/*
 * Declares the event name constant for phone-change verification code requests.
 */
package unnamed;

import android.content.Context;

public class PhoneChangeTracker {
    public static final String PHONE_CHANGE_CODE_EVENT = "TJ31_MINE_MYINFO_EDIT_PHONECHANGE_VERIFICATIONCODEGET";

    public static void trackPhoneChange(Context context) {
    }
}
