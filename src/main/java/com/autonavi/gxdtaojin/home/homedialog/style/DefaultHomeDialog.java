/*
 * Keeps the base behavior unchanged and only supplies the default layout; it is also the fallback
 * for unknown styles.
 */
package com.autonavi.gxdtaojin.home.homedialog.style;

import com.autonavi.gxdtaojin.R;

/**
 * 默认弹窗
 */
public class DefaultHomeDialog extends CommonHomeDialog {

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_home_page_default;
    }



}
