/*
 * Contract for camera extensions: attach an activity, list the action codes handled, and build
 * preview or capture requests wrapped in Code2Data.
 */
package com.autonavi.collection.camera.extension

import android.hardware.camera2.CaptureRequest

import com.autonavi.collection.camera.Code2Data
import com.autonavi.collection.camera.core.AbsPreviewExtensibleCameraActivity

interface ICameraExtension {
    fun attachPreviewActivity(activity: AbsPreviewExtensibleCameraActivity)

    fun getSupportActions(): List<Int>

    /**
     * A membership test on getSupportActions, so overriding that list is enough.
     */
    fun isSupport(@CameraActionDef action : Int) : Boolean {
        return getSupportActions().contains(action)
    }

    fun onCreatePreviewRequest(bizType: String?): Code2Data<CaptureRequest>?

    fun onCreateCaptureRequest(): Code2Data<CaptureRequest>?
}
