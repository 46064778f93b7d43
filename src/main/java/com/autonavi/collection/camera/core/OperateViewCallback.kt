/*
 * Passes every IOperateCallback event unchanged to a delegate, one call per event. Because the
 * class is open and each method only delegates, a subclass can override just the events it wants
 * to intercept. Calling super then keeps the delegate informed.
 */
package com.autonavi.collection.camera.core

import com.autonavi.collection.camera.operate.IOperateCallback

/**
 * 回调代理对象
 */
open class OperateViewCallback(private val delegate : IOperateCallback) : IOperateCallback{

    override fun onCaptureModeSwitchClick() {
        delegate.onCaptureModeSwitchClick()
    }

    override fun onChoosePreviewSizeClick() {
        delegate.onChoosePreviewSizeClick()
    }

    override fun onCloseCaptureImageClick() {
        delegate.onCloseCaptureImageClick()
    }

    override fun onFlashSwitchClick() {
        delegate.onFlashSwitchClick()
    }

    /**
     * focusZoom is passed on as is; no range check or rounding happens here.
     */
    override fun onFocusZoomChanged(focusZoom: Float) {
        delegate.onFocusZoomChanged(focusZoom)
    }

    override fun onGuideSwitchClick() {
        delegate.onGuideSwitchClick()
    }

    override fun onLookBackImageClick() {
        delegate.onLookBackImageClick()
    }

    override fun onSingleCapture() {
        delegate.onSingleCapture()
    }

    override fun onStartBurstCapture() {
        delegate.onStartBurstCapture()
    }

    override fun onStopBurstCapture() {
        delegate.onStopBurstCapture()
    }

    override fun onVolumeSwitchClick() {
        delegate.onVolumeSwitchClick()
    }

}
