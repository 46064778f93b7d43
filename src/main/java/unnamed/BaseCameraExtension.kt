/*
 * Gives CameraExtension a do-nothing base. It reports no supported actions and leaves
 * isActionEnabled to the interface default. Both request builders return CaptureData(0). It keeps
 * the activity passed to attachPreviewActivity.
 */
package unnamed

import android.hardware.camera2.CaptureRequest
import com.autonavi.collection.camera.core.AbsPreviewExtensibleCameraActivity
import com.autonavi.collection.camera.extension.CameraActionDef

open class BaseCameraExtension : CameraExtension {

    var _previewActivity: AbsPreviewExtensibleCameraActivity? = null

    override fun getSupportedActions(): List<Int> {
        return emptyList()
    }

    override fun isActionEnabled(@CameraActionDef action: Int): Boolean {
        return super.isActionEnabled(action)
    }

    override fun buildCaptureRequest(): CaptureData<CaptureRequest> {
        return CaptureData(0)
    }

    override fun buildRequestForPurpose(purpose: String?): CaptureData<CaptureRequest> {
        return CaptureData(0)
    }

    override fun attachPreviewActivity(activity: AbsPreviewExtensibleCameraActivity) {
        this._previewActivity = activity
    }

    /**
     * Throws IllegalStateException when attachPreviewActivity was never called; it only checks and
     * returns nothing.
     */
    fun requireActivity() {
        if (_previewActivity == null) {
            throw IllegalStateException("请先调用 attachPreviewActivity 方法为扩展类设置 Activity!")
        }
    }

}
