package com.autonavi.gxdtaojin.function.tab;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Tab 的基本数据接口
 *
 */

public interface ITabModel {

    void initialize(Context context);

    /**
     * 返回对应 tab 的图片资源
     * @param tabState 标签的对应状态
     * @return 对应的资源图片
     */
    Bitmap getTabBitmap(int tabState);

    @Retention(RetentionPolicy.SOURCE)
    @interface TabTypeDef {
    }

    /**
     * tab 的两种状态，就是普通状态和用户按下状态
     */
    interface TabStates{
        /**
         * Same numbers as MaterialModelTab.TabBitmapStates (1 and 2), so a state from either set
         * can be passed to getTabBitmap.
         */
        int STATE_NORMAL = 1;
        int STATE_PRESSED = 2;
    }
}
