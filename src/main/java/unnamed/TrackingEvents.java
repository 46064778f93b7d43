/*
 * Holds string constants naming profile-edit events, with one static method per constant that
 * takes a Context as its only argument.
 */
package unnamed;

import android.content.Context;

public class TrackingEvents {
    /**
     * The first six constants pair a change event with its _CONFIRM event. PHONE_CHANGE_EVENT and
     * WORK_CARD_EVENT have no confirm partner, and only PHONE_CHANGE_EVENT uses the TJ31 prefix
     * instead of TJ30.
     */
    public static final String ADDRESS_CHANGE_EVENT = "TJ30_MINE_MYINFO_EDIT_ANDRESSCHANGE";
    public static final String ADDRESS_CHANGE_CONFIRM_EVENT = "TJ30_MINE_MYINFO_EDIT_ANDRESSCHANGE_CONFIRM";
    public static final String QQ_CHANGE_EVENT               = "TJ30_MINE_MYINFO_EDIT_QQCHANGE";
    public static final String QQ_CHANGE_CONFIRM_EVENT        = "TJ30_MINE_MYINFO_EDIT_QQCHANGE_CONFIRM";
    public static final String EMAIL_CHANGE_EVENT            = "TJ30_MINE_MYINFO_EDIT_EMAILCHANGE";
    public static final String EMAIL_CHANGE_CONFIRM_EVENT     = "TJ30_MINE_MYINFO_EDIT_EMAILCHANGE_CONFIRM";
    public static final String PHONE_CHANGE_EVENT            = "TJ31_MINE_MYINFO_EDIT_PHONECHANGE";
    public static final String WORK_CARD_EVENT                 = "TJ30_MINE_MYINFO_WORKCARD";

    public static void trackAddressChange(Context mContext) {
    }

    public static void trackAddressChangeConfirm(Context mContext) {
    }

    public static void trackQqChange(Context mContext) {
    }

    public static void trackQqChangeConfirm(Context mContext) {
    }

    public static void trackEmailChange(Context mContext) {
    }

    public static void trackEmailChangeConfirm(Context mContext) {
    }

    public static void trackPhoneChange(Context mContext) {
    }

    public static void trackWorkCard(Context mContext) {
    }
}
