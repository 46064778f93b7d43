/*
 * Repeating runner on the given Looper's Handler. schedule posts the first run, immediately or
 * after delayMillis. Each run then reposts itself, subtracting the action's own duration from the
 * interval. cancel only sets a flag, so a pending run still fires but returns without acting or
 * reposting.
 */
package com.autonavi.collection.camera.support.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * 定时器对象
 * 尽量减少Handler消息队列中任务的累积，防止delayMillis时间设置小造成的任务积压。每次执行时都算下一次任务提交的间隔时间delayMillis是否小于本次执行时长。
 * 主要是方便对每次schedule对应的Handler、delayMillis、cancelled进行绑定。
 */
class Timer(
    private var delayMillis: Long,
    private val looper: Looper,
    private val action: () -> Unit
) {
    private val handler = Handler(looper)

    private var cancelled = false

    fun schedule(isFirst: Boolean) {
        val delay = if (isFirst) {
            0
        } else {
            delayMillis
        }
        handler.postDelayed(task, delay)
    }

    fun cancel() {
        cancelled = true
    }

    private val task: () -> Unit = task@{
        if (cancelled) {
            return@task
        }
        val startMs = SystemClock.elapsedRealtime()
        action()
        // start to delay time
        val duration = SystemClock.elapsedRealtime() - startMs

        // Example: delayMillis 100 and an action taking 30 ms give a next post in 70 ms. An action
        // longer than 100 ms reposts at once.
        val delay = if (delayMillis >= duration) {
            delayMillis - duration
        } else {
            0
        }
        handler.postDelayed(task, delay)
    }
}
