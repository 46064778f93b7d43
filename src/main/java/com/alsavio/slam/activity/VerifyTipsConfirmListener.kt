/*
 * Lets the verify-image tips dialog stop the circle check on confirm; cancel does nothing.
 */
package com.alsavio.slam.activity

import com.alsavio.slam.widgets.VerifyImageTipsDialog

/**
 * 验证提示确认监听器
 */
class VerifyTipsConfirmListener(private val activity: VideoPhoneActivity) : VerifyImageTipsDialog.VerifyImageListener {
    override fun onConfirm() {
        callStopCircleCheck(activity)
    }

    override fun onCancel() {
    }
}
