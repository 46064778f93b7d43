/*
 * Handles a tap on a settings button item by asking the settings presenter, fixed at construction,
 * to clear the map cache; the presenter does the work.
 */
package unnamed;

import com.autonavi.gxdtaojin.function.settings.SettingContract;
import com.autonavi.gxdtaojin.function.settings.module.IOnSettingClick;

/**
 * 清除地图缓存
 */
public class MapCacheClearHandler implements IOnSettingClick {

    private final SettingContract.SettingPresenter presenter;

    public MapCacheClearHandler(SettingContract.SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onButtonItemClick() {
        presenter.clearMapCache();
    }
}
