/*
 * Banner view that shows a title and message, then hides itself after showTime seconds. setMessage
 * fills the two text views and starts the hide timer. The timer waits for a handler, posts a
 * delayed task, and sets visibility to GONE on the main thread.
 */
package com.autonavi.gxdtaojin.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.autonavi.gxdtaojin.R
import com.prinefen.thread.dispatcher.ThreadDispatcher

/**
 * 门帘样式
 */
class DoorCurtain : MessageBaseView {

    /**
     * The four init hooks are empty; the content comes entirely from layoutID.
     */
    override fun onInitSelf() {
    }

    override fun onReadAttributeSet(attrs: AttributeSet) {
    }

    override fun onInitSubViews() {
    }

    override fun onFindSubViews() {
    }

    /**
     * Seconds before the view is hidden; setMessage overwrites it on each call.
     */
    var showTime = 10

    override fun layoutID() = R.layout.about_door_curtain


    private fun scheduleHide() {
        if (handler == null) {
            // not attached yet: retry until a handler is available
            ThreadDispatcher.serialQueue {
                scheduleHide()
            }
        } else {
            // The delay is in milliseconds, so showTime 10 becomes 10000 ms and showTime 1 becomes
            // 1000 ms.
            handler.postDelayed({
                ThreadDispatcher.mainThread {
                    visibility = View.GONE
                }
            }, (showTime * 1000).toLong())
        }
    }

    /**
     * 设置内容
     */
    fun setMessage(title: String, message : String, showTime : Int = 10) {
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_message).text = message
        this.showTime = showTime
        // Each call schedules its own hide, and an earlier pending hide is not cancelled.
        scheduleHide()
    }

    constructor(context: Context?) : super(context) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }


}
