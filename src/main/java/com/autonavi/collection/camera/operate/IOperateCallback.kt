/*
 * Receives the actions of the capture screen, and it also gets the flash, volume and guide hooks
 * from ISettingCallback. Only zoom and starting or stopping a burst must be implemented; the other
 * methods default to doing nothing.
 */
package com.autonavi.collection.camera.operate

interface IOperateCallback:ISettingCallback {

    /**
     * 调整焦距
     * @param zoom
     */
    fun onFocusZoomChanged(zoom: Float)

    /**
     * 拍照
     */
    fun onSingleCapture(){}



    /**
     * 开始连拍
     */
    fun onStartBurstCapture()

    /**
     * 停止连拍
     */
    fun onStopBurstCapture()


    /**
     * 返回按钮被点击
     */
    fun onCloseCaptureImageClick(){}



    /**
     * 拍摄模式切换按钮被点击
     */
    fun onCaptureModeSwitchClick(){}


    /**
     * 打开拍摄照片列表
     */
    fun onLookBackImageClick(){}

    /**
     * 选择预览尺寸
     */
    fun onChoosePreviewSizeClick(){}
}
