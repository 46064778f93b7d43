/*
 * Click action for the logout row: it keeps the settings presenter it is given and asks it to log
 * out on every click.
 */
package com.autonavi.gxdtaojin.function.settings.module;

import com.autonavi.gxdtaojin.function.settings.CPSettingContract;

/**
 * 退出登录
 */
public class LogOutBtnItemOperator implements IOnSettingClick {

    private final CPSettingContract.IPresent present;

    public LogOutBtnItemOperator(CPSettingContract.IPresent present) {
        this.present = present;
    }

    @Override
    public void onButtonItemClick() {
        present.logout();
    }
}
