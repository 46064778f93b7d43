package com.autonavi.gxdtaojin.function.attachments;

import android.content.Context;

/**
 * @desc 组件
 */

public interface IAttachment {

    /**
     * 当组件加入时
     */
    void onAdd(Context context);

    /**
     * 启动组件
     */
    void onFire();

    /**
     * 当组件移除时
     */
    void onRemove(Context context);
}
