/*
 * Counts relocation failures and, through a Handler on the constructing thread's looper, posts a
 * delayed dialog callback. The threshold is read once on first use. isFailLimitReached uses >= and
 * isMaxFailReached uses ==: with threshold 3 and four failures, only the first is true.
 */
package com.alsavio.slam.managers

import android.os.Handler
import unnamed.ParameterStore
import unnamed.ToastUtils

/**
 * 重定位失败管理
 */
class RelocateFailManager(private val callback: Callback) {

    private var failCount = 0  // 重定位失败次数
    private val handler = Handler()
    private var showDialogRunnable = Runnable {
        callback.onRelocateFailed()
    }
    /**
     * Lazily read, so later store changes are not picked up.
     */
    val showDialogCount: Int by lazy {
        ParameterStore.getRelocateDialogCount()
    }

    interface Callback {
        fun onRelocateFailed()
    }

    /**
     * 累计重定位失败次数是否达到阈值
     */
    fun isFailLimitReached(): Boolean {
        return failCount >= showDialogCount
    }

    fun getFailCount(): Int {
        return failCount
    }

    fun setFailCount(count: Int) {
        failCount = count
    }

    fun recordFail() {
        failCount++
        ToastUtils.show("第${failCount}次失败")
    }

    fun reset() {
        failCount = 0
        // Also cancels any dialog still pending.
        handler.removeCallbacks(showDialogRunnable)
    }

    fun setFailCountValue(count: Int) {
        failCount = count
    }

    /** 是否恰好达到次数阈值 */
    fun isMaxFailReached(): Boolean {
        return failCount == showDialogCount
    }

    fun scheduleDialog(failImage: String) {
        // Replaces a pending post, so only the latest call fires after 10 s.
        handler.removeCallbacks(showDialogRunnable)
        handler.postDelayed(showDialogRunnable, 10000)
    }
}
