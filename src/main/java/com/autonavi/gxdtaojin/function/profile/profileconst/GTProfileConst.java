/*
 * Reports profile-screen user actions to Umeng analytics. Each public static method sends one
 * fixed event ID through MobclickAgent.onEvent, using the caller's Context. The IDs are private
 * constants, so callers can only fire these predefined events. The methods hold no state and can
 * be called in any order.
 */
package com.autonavi.gxdtaojin.function.profile.profileconst;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class GTProfileConst {

    /** 个人地址 点击修改 */
    private static final String addressChangeEvent = "TJ30_MINE_MYINFO_EDIT_ANDRESSCHANGE";
    /** 个人地址 点击确认 */
    private static final String addressConfirmEvent = "TJ30_MINE_MYINFO_EDIT_ANDRESSCHANGE_CONFIRM";
    /** 个人QQ号  点击修改 */
    private static final String qqChangeEvent = "TJ30_MINE_MYINFO_EDIT_QQCHANGE";
    /** 个人QQ号 点击确认 */
    private static final String qqConfirmEvent = "TJ30_MINE_MYINFO_EDIT_QQCHANGE_CONFIRM";
    /** 个人邮箱 点击修改 */
    private static final String emailChangeEvent = "TJ30_MINE_MYINFO_EDIT_EMAILCHANGE";
    /** 个人邮箱 点击确认 */
    private static final String emailConfirmEvent = "TJ30_MINE_MYINFO_EDIT_EMAILCHANGE_CONFIRM";
    /** 个人手机号 点击修改 */
    private static final String phoneChangeEvent = "TJ31_MINE_MYINFO_EDIT_PHONECHANGE";
    /** 工牌 */
    private static final String workCardEvent = "TJ30_MINE_MYINFO_WORKCARD";

    /**
     * Private so the class is used only as a holder of static event helpers and is never
     * instantiated.
     */
    private GTProfileConst() {
    }

    /**
     * Sent when the user taps to edit the address. The confirm tap is a separate event, sent by
     * profileAndressConfirmMobClick.
     */
    public static void profileAndressChangeMobClick(Context context) {
        MobclickAgent.onEvent(context, addressChangeEvent);
    }

    public static void profileAndressConfirmMobClick(Context context) {
        MobclickAgent.onEvent(context, addressConfirmEvent);
    }

    public static void profileEmailChangeMobClick(Context context) {
        MobclickAgent.onEvent(context, emailChangeEvent);
    }

    public static void profileEmailConfirmMobClick(Context context) {
        MobclickAgent.onEvent(context, emailConfirmEvent);
    }

    /**
     * The phone number has only a change event. Unlike address, QQ and email, no confirm event is
     * defined for it.
     */
    public static void profilePhoneChangeMobClick(Context context) {
        MobclickAgent.onEvent(context, phoneChangeEvent);
    }

    public static void profileQQChangeMobClick(Context context) {
        MobclickAgent.onEvent(context, qqChangeEvent);
    }

    public static void profileQQConfirmMobClick(Context context) {
        MobclickAgent.onEvent(context, qqConfirmEvent);
    }

    public static void profileWorkCardMobClick(Context context) {
        MobclickAgent.onEvent(context, workCardEvent);
    }
}
