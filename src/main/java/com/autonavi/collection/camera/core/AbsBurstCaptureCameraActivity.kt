/*
 * Runs a repeating capture loop on top of captureImage. startCaptureBurst takes the first picture
 * and starts a watchdog timer. Each image that then arrives through onImageAvailable schedules the
 * next captureRunnable on mainHandler, after a delay derived from nextCaptureTime.
 * isCaptureBursting gates the loop, and captureTime, renewed at start and on every image, lets the
 * watchdog repost a capture when callbacks stop. stopCaptureBurst cancels the timer and any
 * pending capture.
 */
package com.autonavi.collection.camera.core

import android.media.Image
import android.os.SystemClock
import com.autonavi.collection.camera.support.utils.Timer
import unnamed.CaptureSettings
import com.autonavi.collection.camera.support.utils.log

/**
 * 连拍模式实现
 *
 */
abstract class AbsBurstCaptureCameraActivity : AbsCaptureExtensibleCameraActivity() {

    var captureTimer: Timer? = null
    var isCaptureBursting: Boolean = false

    var nextCaptureTime: Long = 0L
    var elapsedTime: Long = 0L
    var scheduledTime: Long = 0L
    var captureTime: Long = 0L

    private var captureRunnable: Runnable = Runnable { captureImage() }

    override fun onImageAvailable(image: Image, elapsedRealtime: Long, timestamp: Long) {
        if (!isCaptureBursting) {
            log("onCaptureImageAvailable执行了，但是 isCaptureBursting != true")
            return
        }

        captureTime = elapsedRealtime

        // Example: nextCaptureTime 1000 with 300 ms since lastCaptureTime gives a delay of 700. At
        // 1200 ms the delay is -200, which is clamped to 0, and the scheduledTime field records
        // 1200.
        val elapsedTime = elapsedRealtime - this.lastCaptureTime
        val scheduledTime = nextCaptureTime

        this.elapsedTime = elapsedTime
        this.scheduledTime = if (scheduledTime - elapsedTime > 0) {
            scheduledTime
        } else {
            elapsedTime
        }

        var delay = scheduledTime - elapsedTime
        log("delay = $delay")
        if (delay < 0) delay = 0

        // Removing first keeps at most one capture pending on the handler.
        mainHandler.removeCallbacks(captureRunnable)
        mainHandler.postDelayed(captureRunnable, delay)
    }

    /**
     * 开始拍照
     */
    open fun startCaptureBurst(): Boolean {

        // This is read before the bursting check, so a repeated call refreshes the interval
        // without starting a second loop.
        nextCaptureTime = CaptureSettings.getNextCaptureTime()

        if (isCaptureBursting) return false

        isCaptureBursting = true
        // Seeds the watchdog's reference point, so its 5 seconds count from the start of the
        // burst.
        captureTime = SystemClock.elapsedRealtime()

        val result = captureImage()
        if (result) {
            captureTimer = createWatchDogTimer()
            captureTimer?.schedule(false)
        } else {
            stopCaptureBurst()
        }

        return result
    }

    fun createWatchDogTimer(): Timer {
        return Timer(
            1000L,
            mainLooper,
            {
                // 连续5秒没有收到拍照回调时，重新触发拍照
                val timed = SystemClock.elapsedRealtime() - captureTime
                // Each delivered image renews captureTime, so this branch runs only when more than
                // 5000 ms pass without one.
                if (timed > 5000) {
                    mainHandler.removeCallbacks(captureRunnable)
                    mainHandler.postDelayed(captureRunnable, 0)
                    reportError("相机异常", "连续5秒没有收到拍照回调")
                }
            }
        )
    }

    /**
     * 停止拍照
     */
    open fun stopCaptureBurst() {
        captureTimer?.cancel()
        captureTimer = null
        isCaptureBursting = false
        mainHandler.removeCallbacks(captureRunnable)
    }

    open fun reportError(title: String, msg: String) {}

}
