/*
 * Turns a click on the clear-map-cache button into a call to the settings presenter's
 * clearMapCache.
 */
package com.autonavi.gxdtaojin.function.settings.module;

import com.autonavi.gxdtaojin.function.settings.CPSettingContract;

/**
 * 清除地图缓存
 */
public class ClearMapCacheBtnOperator implements IOnSettingClick {

    private final CPSettingContract.IPresent present;

    public ClearMapCacheBtnOperator(CPSettingContract.IPresent present) {
        this.present = present;
    }

    @Override
    public void onButtonItemClick() {
        present.clearMapCache();
    }
}
