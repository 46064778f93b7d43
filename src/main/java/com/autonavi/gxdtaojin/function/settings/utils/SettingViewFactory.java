/*
 * Inflates the row view for one settings-list item from an integer item type, and returns it
 * detached from any parent. Types 0 and 4 share the group layout, and types 2 and 5 share the
 * button layout.
 */
package com.autonavi.gxdtaojin.function.settings.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.autonavi.gxdtaojin.R;

public class SettingViewFactory {

    private SettingViewFactory() {
    }

    /**
     * 创建返回的view
     *
     * @param context  上下文对象
     * @param viewType item类型
     * @return 返回相应item类型的view
     */
    public static View createView(Context context, int viewType) {
        View tempView = null;
        switch (viewType) {
            case 0:
            case 4:
                // With a null root and attachToRoot false, the view comes back detached, and its
                // root layout_ attributes apply only once a parent adds it.
                tempView = LayoutInflater.from(context).inflate(R.layout.list_setting_group, null, false);
                break;
            case 1:
                tempView = LayoutInflater.from(context).inflate(R.layout.list_setting_switch_item, null, false);
                break;
            case 2:
            case 5:
                tempView = LayoutInflater.from(context).inflate(R.layout.list_setting_button_item, null, false);
                break;
            case 3:
                tempView = LayoutInflater.from(context).inflate(R.layout.list_setting_arrow_item, null, false);
                break;
            case 6:
                tempView = LayoutInflater.from(context).inflate(R.layout.list_setting_msg_remind_item, null, false);
                break;
            // Any type outside 0 to 6 leaves tempView null, so the caller receives null.
            default:
                break;
        }
        return tempView;
    }

}
