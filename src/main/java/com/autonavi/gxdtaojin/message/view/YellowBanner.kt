/*
 * Shows a banner that cycles through added messages in one text view, switching every ten seconds,
 * and opens the message on screen when tapped. addMessage appends to messageList and fills the
 * empty view with the first message. scheduleMessageRotation re-posts itself through the view's
 * handler while isStartMessage is true. The close button hides the banner and clears that flag,
 * and a later addMessage sets it again and restarts the cycle.
 */
package com.autonavi.gxdtaojin.message.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.autonavi.floor.android.ui.kotlin.extension.onClick
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.function.webview.WebViewActivity
import com.autonavi.gxdtaojin.message.entity.MessageResponse
import com.prinefen.thread.dispatcher.ThreadDispatcher

class YellowBanner : MessageBaseView {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Next position in messageList to display. It wraps to 0 once it reaches the list size, so
     * with three messages it goes 0, 1, 2, then back to 0.
     */
    var index = 0
    /**
     * Position of the message that a tap on rlOperation opens, updated whenever new text is shown.
     */
    var clickIndex = 0
    var messageList = ArrayList<MessageResponse.Data.Content>()

    /**
     * Starts true, so addMessage does not start a second rotation while the one begun in
     * onInitSubViews is running.
     */
    var isStartMessage: Boolean = true

    private fun scheduleMessageRotation() {

        // The view's handler is null while the view is not attached to a window; in that case the
        // call is queued through ThreadDispatcher.serialQueue and tried again.
        if (null != handler) {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    if (index >= messageList.size) {
                        index = 0
                        clickIndex = index
                    }
                    // The text is set through ThreadDispatcher.mainThread so the view is touched
                    // on the main thread.
                    ThreadDispatcher.mainThread(object : Runnable {
                        override fun run() {
                            val taskNumberTextView =
                                findViewById<TextView>(R.id.tvTaskNum)
                            taskNumberTextView.text =
                                messageList.get(index).message_name


                            clickIndex = index

                        }

                    })


                    index++
                    if (isStartMessage) {
                        scheduleMessageRotation()
                    }
                }

            }, 10 * 1000L)
        } else {
            ThreadDispatcher.serialQueue(object : Runnable {
                override fun run() {
                    scheduleMessageRotation()
                }

            })
        }


    }

    private fun stopMessage() {
        isStartMessage = false
    }

    fun addMessage(
        messageContent: MessageResponse.Data.Content,
        activity: Activity
    ) {
        messageList.add(messageContent)
        val taskNumbertextView = findViewById<TextView>(R.id.tvTaskNum)
        // Only the first message fills the empty text view and installs the click listener; later
        // ones just join the list and appear as the rotation reaches them.
        if (TextUtils.isEmpty(taskNumbertextView.text)) {
            findViewById<TextView>(R.id.tvTaskNum).text = messageContent.message_name

            val rlOperation = findViewById<RelativeLayout>(R.id.rlOperation)
            rlOperation.onClick {

                // Messages with a page_url open in WebViewActivity; others open
                // MessageDetailActivity with their name and text.
                if (!messageList.get(clickIndex).page_url.isNullOrEmpty()) {
                    WebViewActivity.show(context, messageList.get(clickIndex).page_url, messageList.get(clickIndex).message_name)
                } else {
                    MessageDetailActivity.showMessageDetailActivtiy(
                        activity,
                        messageList.get(clickIndex).message_name,
                        messageList.get(clickIndex).message_text
                    )
                }

            }
        }

        // Restarts the rotation after the close button stopped it.
        if (!isStartMessage) {
            isStartMessage = true;
            scheduleMessageRotation()
        }

    }


    override fun layoutID() = R.layout.main_map_tips_layout

    override fun onReadAttributeSet(attributeSet: AttributeSet) {

    }

    override fun onInitSelf() {

    }

    override fun onFindSubViews() {

    }

    override fun onInitSubViews() {

        val button = findViewById<View>(R.id.close_btn) as Button
        // Closing hides the whole banner and stops further rotation, but messageList and index are
        // kept.
        button.onClick {
            this@YellowBanner.visibility = GONE;
            stopMessage()
        }
        scheduleMessageRotation()
    }
}
