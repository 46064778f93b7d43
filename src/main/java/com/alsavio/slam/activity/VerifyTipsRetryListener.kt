/*
 * Lets the verify-image tips dialog start the circle check on confirm; cancel does nothing.
 */
package com.alsavio.slam.activity

import com.alsavio.slam.widgets.VerifyImageTipsDialog

/**
 * 验证提示重试监听器
 */
class VerifyTipsRetryListener(private val activity: VideoPhoneActivity) : VerifyImageTipsDialog.VerifyImageListener {
    override fun onConfirm() {
        callStartCircleCheck(activity)
    }

    override fun onCancel() {
    }
}
