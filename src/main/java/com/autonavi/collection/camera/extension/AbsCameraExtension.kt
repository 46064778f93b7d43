/*
 * Base ICameraExtension that stores the attached activity and declares no actions, so isSupport is
 * false for every action. Both request factories return code 0 without a request.
 */
package com.autonavi.collection.camera.extension

import android.hardware.camera2.CaptureRequest

import com.autonavi.collection.camera.Code2Data
import com.autonavi.collection.camera.core.AbsPreviewExtensibleCameraActivity

open class AbsCameraExtension : ICameraExtension {

    var activity : AbsPreviewExtensibleCameraActivity? = null

    override fun attachPreviewActivity(activity: AbsPreviewExtensibleCameraActivity) {
        this.activity = activity
    }

    /**
     * Throws IllegalStateException while activity is still null, that is, before
     * attachPreviewActivity has run.
     */
    fun assertActivityAttached() {
        if (activity == null) {
            throw IllegalStateException("请先调用 attachPreviewActivity 方法为扩展类设置 Activity!")
        }
    }

    override fun getSupportActions(): List<Int> {
        return emptyList()
    }

    override fun onCreatePreviewRequest(bizType: String?): Code2Data<CaptureRequest> {
        return Code2Data(0)
    }

    override fun onCreateCaptureRequest(): Code2Data<CaptureRequest> {
        return Code2Data(0)
    }

}
