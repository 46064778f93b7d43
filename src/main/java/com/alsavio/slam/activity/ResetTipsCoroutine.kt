package com.alsavio.slam.activity

/**
 * 重置提示协程
 */
suspend fun VideoPhoneActivity.runResetTips() = callResetTips(this)
