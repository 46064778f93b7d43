/*
 * Click action for the account-cancellation row: it keeps the settings presenter it is given and
 * asks it to jump to cancellation on every click.
 */
package com.autonavi.gxdtaojin.function.settings.module;

import com.autonavi.gxdtaojin.function.settings.CPSettingContract;

/**
 * 跳转账号注销
 */
public class JumpCancellationOperator implements IOnSettingClick {

    private final CPSettingContract.IPresent present;

    public JumpCancellationOperator(CPSettingContract.IPresent present) {
        this.present = present;
    }

    @Override
    public void onButtonItemClick() {
        present.jumpCancellation();
    }
}
