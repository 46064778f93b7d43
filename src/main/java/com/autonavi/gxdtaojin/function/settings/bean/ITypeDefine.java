/*
 * The contract for settings-list rows: type() returns one of the codes below, which
 * CPTypeBeansFactory switches on, and updateView binds the row to a given item view.
 */
package com.autonavi.gxdtaojin.function.settings.bean;

import android.view.View;

public interface ITypeDefine {
    /**
     * 纯文本，分组文本等，do nothing
     */
    int SETTING_LIST_TEXT_ITEM_TYPE = 0;

    int SETTING_LIST_SWITCH_ITEM_TYPE = 1;

    int SETTING_LIST_BUTTON_TYPE = 2;

    int SETTING_LIST_ARROW_TYPE = 3;

    int SETTING_LIST_TEXT_GROUP_TYPE = 4;

    int SETTING_LIST_BUTTON_GROUP_TYPE = 5;

    int SETTING_LIST_MSG_REMIND = 6;

    int type();

    /**
     *
     * @param view 列表项view
     */
    void updateView(View view);
}
