package unnamed;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.function.settings.SettingContract;

public class SettingsPresenterDelegate implements Presenter {
    public SettingContract.SettingPresenter presenter;
    public SettingsPresenterDelegate(@NonNull SettingContract.SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void start() {
        // Starting this delegate triggers the wrapped presenter's logout handling.
        this.presenter.onLogoutClick();
    }
}
