/*
 * Forwards each callback event it overrides to the wrapped base callback, unchanged and with the
 * same arguments. The class is open, so a subclass can override only some events and inherit
 * forwarding for the rest.
 */
package unnamed

open class DelegatingListener(private val base: OperateCallback) : OperateCallback {
    override fun onFlashChanged() {
        base.onFlashChanged()
    }

    override fun onVolumeKeyChanged() {
        base.onVolumeKeyChanged()
    }

    override fun onChoosePreviewSizeClick() {
        base.onChoosePreviewSizeClick()
    }

    override fun onLookBackClick() {
        base.onLookBackClick()
    }

    override fun onCloseCapture() {
        base.onCloseCapture()
    }

    override fun onCapture() {
        base.onCapture()
    }

    /**
     * The zoom progress is passed through as is, with no range check or conversion here.
     */
    override fun onZoomChanged(progress: Float) {
        base.onZoomChanged(progress)
    }

    override fun onCaptureModeSwitchClick() {
        base.onCaptureModeSwitchClick()
    }

    override fun onGuideLineChanged() {
        base.onGuideLineChanged()
    }

    override fun onBurstStop() {
        base.onBurstStop()
    }

    override fun onExposureChanged(state: Int) {
        base.onExposureChanged(state)
    }

    override fun onBurstStart() {
        base.onBurstStart()
    }
}
