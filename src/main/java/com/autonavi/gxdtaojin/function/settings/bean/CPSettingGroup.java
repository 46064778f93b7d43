/*
 * A section-group row with no text or action; binding only removes any click listener from the row
 * view.
 */
package com.autonavi.gxdtaojin.function.settings.bean;

import android.view.View;

public class CPSettingGroup implements ITypeDefine {
    public CPSettingGroup() {
    }

    @Override
    public int type() {
        return SETTING_LIST_TEXT_GROUP_TYPE;
    }

    @Override
    public void updateView(View view) {
        view.setOnClickListener(null);
    }
}
