/*
 * Adapts a settings-row click callback to a settings presenter: each onButtonItemClick call is
 * passed to the presenter given at construction, which is marked non-null.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.function.settings.SettingContract;
import com.autonavi.gxdtaojin.function.settings.module.IOnSettingClick;

public class SettingsPresenterDelegate implements IOnSettingClick {
    public SettingContract.SettingPresenter presenter;
    public SettingsPresenterDelegate(@NonNull SettingContract.SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onButtonItemClick() {
        // A click on the row triggers the wrapped presenter's logout handling.
        this.presenter.onLogoutClick();
    }
}
