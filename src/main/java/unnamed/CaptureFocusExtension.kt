/*
 * Extends manual focus so the extension can also build still-capture requests.
 * attachPreviewActivity keeps the activity only when it is a capture activity, and
 * onCreateCaptureRequest later asks that activity for a request builder, applies the zoom crop and
 * builds the request. Each failure is passed to dispatchError and returned as the Code2Data code.
 */
package unnamed

import android.hardware.camera2.CaptureRequest
import com.autonavi.collection.camera.Code2Data
import com.autonavi.collection.camera.core.AbsCaptureExtensibleCameraActivity
import com.autonavi.collection.camera.core.AbsPreviewExtensibleCameraActivity
import com.autonavi.collection.camera.extension.impl.preview.ManualFocusExtension
import java.util.LinkedList

class CaptureFocusExtension : ManualFocusExtension() {
    var captureActivity : AbsCaptureExtensibleCameraActivity? = null

    override fun onCreateCaptureRequest(): Code2Data<CaptureRequest> {
        val builderRet = captureActivity?.createCaptureRequestBuilder()
        // A missing capture activity or a null builder result falls back to code 11, while a
        // nonzero code from the builder is reported and returned unchanged.
        if (builderRet == null || builderRet.code != 0) {
            dispatchError(builderRet?.code ?: 11)
            return Code2Data(builderRet?.code ?: 11)
        }

        val builder = builderRet.data
        if (builder == null) {
            dispatchError(11)
            return Code2Data(11)
        }
        applyZoomCrop(builder)
        return Code2Data(0, builder.build())
    }


    override fun attachPreviewActivity(activity: AbsPreviewExtensibleCameraActivity) {
        super.attachPreviewActivity(activity)
        if (activity is AbsCaptureExtensibleCameraActivity) {
            captureActivity = activity
        }
    }

    override fun getSupportActions(): MutableList<Int> {
        // toList copies the parent's list, so adding 1 leaves the list that super returned
        // unchanged.
        return LinkedList(super.getSupportActions().toList()).apply {
            add(1)
        }
    }
}
