/*
 * Holds the camera settings for the whole process in mutable fields. @JvmStatic lets Java code
 * read and write them as static members.
 */
package com.autonavi.collection.camera.manager

object CameraParamsManager{
    /**
     * 音量键抓拍开关
     * */
    @JvmStatic
    var isVolumeForZoom = false

    /**
     * 引导线开关
     */
    @JvmStatic
    var isGuideLineOpen = true

    /**
     * 拍照间隔
     * 单位: 毫秒
     */
    @JvmStatic
    var cameraShootInterval: Long = 500

    /**
     * 闪光灯开关
     * */
    @JvmStatic
    var isFlashOpen = false


    /**
     * 连拍与单拍
     */
    @JvmStatic
    var isBurstingOpen = false
}
