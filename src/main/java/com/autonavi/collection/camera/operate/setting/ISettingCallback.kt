package com.autonavi.collection.camera.operate.setting

import com.autonavi.collection.camera.operate.reference.ReferenceLineStyleDef

/**
 * 设置选项面板
 */
interface ISettingCallback {




    /**
     * 参考线样式变化回调
     */
    fun onGridStyleChanged(@ReferenceLineStyleDef style: Int)

    /**
     * 连拍开关被点击
     */
    fun onBurstOrSingleChanged(isBurst: Boolean)


    /**
     * 连拍间隔变化回调
     */
    fun onBurstIntervalChanged(intervalMills:Long)
}
