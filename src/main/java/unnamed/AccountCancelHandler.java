/*
 * Hands a click on the settings item straight to the presenter's account-cancellation step and
 * keeps no state beyond that presenter.
 */
package unnamed;

import com.autonavi.gxdtaojin.function.settings.SettingContract;
import com.autonavi.gxdtaojin.function.settings.module.IOnSettingClick;

/**
 * 跳转账号注销
 */
public class AccountCancelHandler implements IOnSettingClick {

    private final SettingContract.SettingPresenter presenter;

    public AccountCancelHandler(SettingContract.SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onButtonItemClick() {
        presenter.onAccountCancelClick();
    }
}
