/*
 * Counts seconds from start() on a Handler and reports a "mm : ss" label each second, along with
 * progress toward a 1200-second limit. It warns once past 900 seconds and finishes once past 1200.
 * Time between resume() and the next pause() is left out of the count.
 */
package unnamed

import android.os.Handler

class ElapsedTimer(private val callback: TimerCallback) {

    private var startTime: Long = 0L
    private var pausedElapsed = 0L
    private var resumeTime = 0L
    private var warned = false
    private var finished = false
    /**
     * The no-argument Handler uses the looper of the thread that builds the timer, so that thread
     * must have one, and the ticks run on it.
     */
    private val handler = Handler()
    private val maxSeconds = 1200L
    private val warnThreshold = 900L



    interface TimerCallback {
        fun updateTime(time: String, progress: Float)
        fun onWarning()
        fun onFinished()
    }

    fun start() {
        startTime = System.currentTimeMillis()
        handler.post(ticker)
    }

    fun stop() { handler.removeCallbacks(ticker) }

    fun getProgress(): Float = getElapsedSeconds().toFloat() / maxSeconds.toFloat()

    /**
     * Trace: with start at 0 s, resume at 10 s, pause at 25 s and a read at 40 s, the excluded
     * time is 15 s, so the result is 25 s.
     */
    fun getElapsedSeconds(): Long {
        val currentElapsed = if (resumeTime != 0L) {
            pausedElapsed + (System.currentTimeMillis() - resumeTime)
        } else pausedElapsed

        val elapsedTimeMillis = (System.currentTimeMillis() - startTime) - currentElapsed
        return (elapsedTimeMillis / 1000).coerceAtLeast(0L)
    }

    fun formatElapsed(): String {
        val seconds = getElapsedSeconds()
        val minute = (seconds / 60).toInt()
        val second = seconds % 60
        return String.format("%02d : %02d", minute, second)
    }

    fun pause() {
        if (resumeTime == 0L) return
        pausedElapsed += System.currentTimeMillis() - resumeTime
        resumeTime = 0L
    }

    fun resume() {
        if (resumeTime == 0L) {
            resumeTime = System.currentTimeMillis()
        }
    }

    private var ticker: Runnable = object : Runnable {
        override fun run() {
            val elapsed = getElapsedSeconds()
            if (elapsed > warnThreshold && !warned) {
                warned = true
                callback.onWarning()
            }
            // Past the limit the ticker stops reposting itself, so updates end.
            if (elapsed > maxSeconds) {
                if (!finished) {
                    finished = true
                    callback.onFinished()
                }
                return
            }
            val minutes = (elapsed / 60).toInt()
            val seconds = elapsed % 60
            val time = String.format("%02d : %02d", minutes, seconds)
            callback.updateTime(time, elapsed.toFloat() / maxSeconds.toFloat())
            handler.postDelayed(this, 1000)
        }
    }
}
