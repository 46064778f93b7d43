/*
 * Lets an attached ICameraExtension supply the still-capture request in place of the default
 * builder. It falls back to the default when no plugin is attached or the plugin does not report
 * support for 1.
 */
package com.autonavi.collection.camera.core

import android.hardware.camera2.CaptureRequest
import com.autonavi.collection.camera.extension.ICameraExtension
import com.autonavi.collection.camera.Code2Data
import unnamed.checkCondition
import unnamed.checkMainThread
import com.autonavi.collection.camera.support.utils.log
import com.autonavi.collection.camera.EXTENSION_DECLARE_SUPPORT_CREATE_CAPTURE_REQUEST_BUT_RETURN_NULL

/**
 * 可以对拍照过程进行扩展的
 *
 */
abstract class AbsCaptureExtensibleCameraActivity : AbsCaptureCameraActivity() {

    private var capturePlugin: ICameraExtension? = null

    override fun buildCaptureRequest(): Code2Data<CaptureRequest> {
        checkMainThread()

        if (capturePlugin?.isSupport(1) != true) {
            return super.buildCaptureRequest()
        }
        log("由插件创建拍照请求")

        val requestData = capturePlugin?.onCreateCaptureRequest()
        // A plugin that claims support but returns null is reported through onCameraError, and the
        // default request is still built afterwards.
        if (requestData == null) {
            onCameraError(EXTENSION_DECLARE_SUPPORT_CREATE_CAPTURE_REQUEST_BUT_RETURN_NULL)
            return super.buildCaptureRequest()
        }

        log("拍照请求创建成功")
        return requestData
    }

    fun attachCapturePlugin(plugin: ICameraExtension) {
        this.capturePlugin = plugin
        plugin.attachPreviewActivity(this)
    }

}
