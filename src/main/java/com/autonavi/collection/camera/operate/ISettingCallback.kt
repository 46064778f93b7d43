package com.autonavi.collection.camera.operate

/**
 * 设置选项的回调
 */
interface ISettingCallback {

    /**
     * 开启/关闭闪光灯
     */
    fun onFlashSwitchClick(){}


    /**
     * 开启/关闭音量键
     */
    fun onVolumeSwitchClick(){}


    /**
     * 显示/隐藏采集指引图
     */
    fun onGuideSwitchClick(){}
}
