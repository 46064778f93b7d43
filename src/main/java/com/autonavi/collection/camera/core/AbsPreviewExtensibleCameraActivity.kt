/*
 * Lets an attached ICameraExtension take over building the preview request. Both onCreate variants
 * read the business type from the launching intent under the BIZ_TYPE key and pass it to the
 * extension. The base preview request is used when no extension is attached, when the extension
 * says it lacks the checked capability, or when it returns null.
 */
package com.autonavi.collection.camera.core

import android.hardware.camera2.CaptureRequest
import android.os.Bundle
import android.os.PersistableBundle

import androidx.annotation.MainThread

import com.autonavi.collection.camera.extension.ICameraExtension
import com.autonavi.collection.camera.Code2Data
import unnamed.CameraLog
import unnamed.checkCondition
import unnamed.checkMainThread
import com.autonavi.collection.camera.EXTENSION_DECLARE_SUPPORT_CREATE_PREVIEW_REQUEST_BUT_RETURN_NULL

/**
 *
 * 主要作用是让相机能够支持插件
 * */
abstract class AbsPreviewExtensibleCameraActivity : AbsPreviewCameraActivity() {
    /**
     * Null until attachPlugin is called; a later call replaces it.
     */
    private var plugin: ICameraExtension? = null
    /**
     * 业务码
     * 相机类型
     * */
    var bizType: String? = null
    val bizTypeKey = "BIZ_TYPE"

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
        bizType = intent.getStringExtra(bizTypeKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bizType = intent.getStringExtra(bizTypeKey)
    }

    @MainThread
    override fun onCreatePreviewRequest(): Code2Data<CaptureRequest> {
        checkMainThread()

        if (plugin == null || plugin?.isSupport(0xFF0001) == false){
            // 不使用插件拍摄，使用默认的拍摄请求
            return super.onCreatePreviewRequest()
        }

        CameraLog.trace("由插件创建预览请求")
        // Called only on the extension path, before the extension builds its request.
        onPluginPreviewStart()

        // A null from the extension is reported as an error and the base preview request is used
        // instead, so resumePreview still gets a request.
        return plugin?.onCreatePreviewRequest(bizType) ?: run {
            // 发送错误广播
            onCameraError(EXTENSION_DECLARE_SUPPORT_CREATE_PREVIEW_REQUEST_BUT_RETURN_NULL)
            return@run super.onCreatePreviewRequest()
        }
    }

    /**
     * 在获取预览请求时调用，在第一步执行
     * */
    open fun onPluginPreviewStart() { }

    /**
     * Stores the extension before handing it this activity, so every preview request built
     * afterwards is routed through it.
     */
    fun attachPlugin(plugin: ICameraExtension) {
        this.plugin = plugin
        // 连接到外观
        plugin.attachPreviewActivity(this@AbsPreviewExtensibleCameraActivity)
    }
}
