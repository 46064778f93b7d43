/*
 * A static factory that maps a row type code to a settings-row object. It checks that the operator
 * implements the interface that row needs: ISettingChange for switch and message-remind rows,
 * IOnSettingClick for button, arrow and button-group rows.
 */
package com.autonavi.gxdtaojin.function.settings.bean;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.function.settings.module.IOnSettingClick;
import com.autonavi.gxdtaojin.function.settings.module.ISettingChange;

public class CPTypeBeansFactory {

    private CPTypeBeansFactory() {
    }

    /**
     * 创建ITypeDefine对象
     * <p>
     * 注：上报id为空（即不上报）
     * @param typeIndex 对象类型
     * @param text 显示在控件上的文本
     * @param mobClickId 上报id
     * @param showDivider 是否显示divider
     * @param operator 控件操作的对象
     * @return 创建的对象，类型或参数不符时为null
     */
    public static ITypeDefine createBeans(int typeIndex, @NonNull String text, String mobClickId, boolean showDivider, Object operator) {
        // A failed check, type 0 or an unknown code falls out of the switch and returns null, so
        // callers must handle null. A null mobClickId also yields null, while an empty one builds
        // a row that logs nothing.
        switch (typeIndex) {
            case ITypeDefine.SETTING_LIST_SWITCH_ITEM_TYPE:
                if (mobClickId != null && operator != null && operator instanceof ISettingChange) {
                    return new CPSettingSwitchItem(text, mobClickId, showDivider, (ISettingChange) operator);
                }
                break;
            case ITypeDefine.SETTING_LIST_MSG_REMIND:
                if (mobClickId != null && operator != null && operator instanceof ISettingChange) {
                    return new CPSettingMsgRemindItem(text, mobClickId, showDivider, (ISettingChange) operator);
                }
                break;
            case ITypeDefine.SETTING_LIST_TEXT_GROUP_TYPE:
                // Built without checks; text, mobClickId, showDivider and operator are all
                // ignored.
                return new CPSettingGroup();
            case ITypeDefine.SETTING_LIST_BUTTON_TYPE:
                if (mobClickId != null && operator != null && operator instanceof IOnSettingClick) {
                    return new CPSettingButtonItem(text, mobClickId, showDivider, (IOnSettingClick) operator);
                }
                break;
            case ITypeDefine.SETTING_LIST_ARROW_TYPE:
                if (mobClickId != null && operator != null && operator instanceof IOnSettingClick) {
                    return new CPSettingArrowItem(text, mobClickId, showDivider, (IOnSettingClick) operator);
                }
                break;
            // Builds the same CPSettingButtonItem as type 2, so the returned object reports type 2
            // from type(), not 5.
            case ITypeDefine.SETTING_LIST_BUTTON_GROUP_TYPE:
                if (mobClickId != null && operator != null && operator instanceof IOnSettingClick) {
                    return new CPSettingButtonItem(text, mobClickId, showDivider, (IOnSettingClick) operator);
                }
                break;
            case ITypeDefine.SETTING_LIST_TEXT_ITEM_TYPE:
                // do nothing
                break;
        }
        return null;
    }
}
