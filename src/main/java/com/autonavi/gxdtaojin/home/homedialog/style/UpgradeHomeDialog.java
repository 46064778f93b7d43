/*
 * Home-page upgrade dialog that reuses CommonHomeDialog and only supplies the upgrade layout.
 */
package com.autonavi.gxdtaojin.home.homedialog.style;

import com.autonavi.gxdtaojin.R;

/**
 * 升级弹窗 upgrade
 */
public class UpgradeHomeDialog extends CommonHomeDialog {

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_home_page_upgrade;
    }
}
