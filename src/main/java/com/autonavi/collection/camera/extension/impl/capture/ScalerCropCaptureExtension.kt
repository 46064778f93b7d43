/*
 * Builds still-capture requests that carry zoom data, on top of the manual-focus extension.
 * Attaching keeps a second, capture-typed reference when the activity supports capture. The
 * supported actions add the capture-request action to the inherited ones. onCreateCaptureRequest
 * asks that activity for a builder, then appends zoom info and builds the request.
 */
package com.autonavi.collection.camera.extension.impl.capture

import android.hardware.camera2.CaptureRequest

import com.autonavi.collection.camera.Code2Data
import com.autonavi.collection.camera.core.AbsCaptureExtensibleCameraActivity
import com.autonavi.collection.camera.core.AbsPreviewExtensibleCameraActivity
import com.autonavi.collection.camera.extension.CAPTURE_ACTION_CREATE_REQUEST
import com.autonavi.collection.camera.extension.impl.preview.ManualFocusExtension

import java.util.LinkedList

/**
 * 拍照请求中附加缩放信息
 */
class ScalerCropCaptureExtension : ManualFocusExtension() {

    /**
     * Stays null if the attached activity is not capture-capable; requests then return code 11.
     */
    var captureActivity : AbsCaptureExtensibleCameraActivity? = null

    override fun attachPreviewActivity(activity:AbsPreviewExtensibleCameraActivity) {
        super.attachPreviewActivity(activity)
        if (activity is AbsCaptureExtensibleCameraActivity) {
            this.captureActivity = activity
        }
    }

    override fun getSupportActions(): List<Int> {
        // Copies the inherited list first, so adding never alters the parent's list.
        return LinkedList(super.getSupportActions().toList()).apply {
            add(CAPTURE_ACTION_CREATE_REQUEST)
        }
    }

    override fun onCreateCaptureRequest(): Code2Data<CaptureRequest> {
        return captureActivity?.onCreateCaptureRequestBuilder()?.let {
            // Code 0 with a builder gives code 0 and the request; any other code is reported and
            // returned as is, for example 5 stays 5.
            if (it.code == 0){
                if (it.data == null) {
                    notifyNonBlockError(11)
                    Code2Data(11)
                } else {
                    val builder = it.data!!
                    appendZoomInfo(builder)
                    Code2Data(0, builder.build())
                }
            } else {
                notifyNonBlockError(it.code)
                Code2Data<CaptureRequest>(it.code)
            }
        }?: run {
            notifyNonBlockError(11)
            Code2Data(11)
        }
    }
}
