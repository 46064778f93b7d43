package com.autonavi.gxdtaojin.function.map.main_map_new.base;

import android.content.Context;
import android.view.View;

/**
 * 将整个主界面模块化拆分出来的持有View对象的类，请继承于这个接口。
 */
public interface IViewHolder {

    /**
     * 当前IViewHolder所持有的实例根View对象
     */
    View getContentView();

    /**
     * 当前IViewHolder所持有的实例已经被Fragment持有
     *
     * @param context 当前Fragment的Context环境
     */
    void bind(Context context);

}
