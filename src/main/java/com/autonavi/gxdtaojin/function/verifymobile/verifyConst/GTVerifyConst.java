/*
 * Reports one fixed analytics event, a request for a phone verification code, through
 * MobclickAgent from a static helper. The private constructor keeps the holder from being
 * instantiated.
 */
package com.autonavi.gxdtaojin.function.verifymobile.verifyConst;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class GTVerifyConst {
    // 获取手机验证码功能
    // 我的->修改信息->修改手机->验证码获取
    private static final String verifyCodeGetEvent = "TJ31_MINE_MYINFO_EDIT_PHONECHANGE_VERIFICATIONCODEGET";

    private GTVerifyConst() {
    }

    public static void verifyGetVerifyingCodeMobClick(Context context) {
        MobclickAgent.onEvent(context, verifyCodeGetEvent);
    }
}
