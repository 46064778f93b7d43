package unnamed

/**
 * Forwards every callback to base unchanged. Subclasses override only what they need and call
 * super to keep forwarding.
 */
open class DelegatingListener(private val base: OperateCallback) : OperateCallback {
    override fun onStart() {
        base.onStart()
    }

    override fun onStop() {
        base.onStop()
    }

    override fun onPause() {
        base.onPause()
    }

    override fun onResume() {
        base.onResume()
    }

    override fun onFinish() {
        base.onFinish()
    }

    override fun onReset() {
        base.onReset()
    }

    override fun onProgress(progress: Float) {
        base.onProgress(progress)
    }

    override fun onReady() {
        base.onReady()
    }

    override fun onShow() {
        base.onShow()
    }

    override fun onHide() {
        base.onHide()
    }

    override fun onStateChange(state: Int) {
        base.onStateChange(state)
    }

    override fun onRelease() {
        base.onRelease()
    }
}
