/*
 * Defines the real-name flow's page jumps: the info collection page, the signing page and an H5
 * page opened by URI. Opening the info page returns a listener, which later navigates there with
 * an entry identifier. The two constants name the identifier values for that listener.
 */
package com.autonavi.collection.realname;

import android.app.Activity;

public interface RealNameIAction {

    /**
     * 跳转到信息采集页面
     *
     * @return 回调函数类，用于采集完信息后的页面跳转
     */
    RealnameInfoListenner goRealnameInfoActivity();

    /**
     * 跳转到签署页面
     */
    void goSignPeiren(final Activity context);

    /*
    拉起H5页面
     */
    void jumpFromH5(final Activity context, String uri);

    /**
     * 实名认证页面调转的回调函数类
     */
    interface RealnameInfoListenner {
        /**
         * 跳转实名认证信息采集页面
         *
         * @param context
         * @param identifier 实名认证入口标识，如"main"、"personal"
         */
        public void goToInfoPage(Activity context, String identifier);
    }

    /**
     * 实名认证入口标识
     */
    public static final String REAL_NAME_BOOT_TYPE_MAIN = "main";
    public static final String REAL_NAME_BOOT_TYPE_PERSONAL = "personal";

}
