package com.autonavi.gxdtaojin.function.settings.module;

/**
 * Action behind a button or arrow row.
 */
public interface IOnSettingClick {
    void onButtonItemClick();
}
