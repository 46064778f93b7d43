/*
 * Sets the exposure seek bar to the given progress when it lies within 0..max, and otherwise to
 * 3/7 of max; for example, max 70 gives 30.
 */
package com.alsavio.slam.activity

/**
 * 进度更新任务类
 * @param progress 进度
 * @param max 最大值
 */
class ProgressUpdateRunnable(private val progress: Int, private val max: Int, private val activity: VideoPhoneActivity) :
    Runnable {    // "进度更新任务类"

    override fun run() {
        if (progress in 0..max) {
            activity.binding.seekBarExposure.progress = progress
        } else {
            // 默认值为最大值的3/7（约42%）
            activity.binding.seekBarExposure.progress = (max * 3.0f / 7.0f).toInt()
        }
    }
}
