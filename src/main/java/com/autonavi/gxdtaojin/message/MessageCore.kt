/*
 * Presents pushed messages in three ways: a bottom "door curtain" banner, a top yellow marquee
 * banner, or a modal dialog through HazyWindow. The two banner views are created lazily on first
 * use, added to the caller's ViewGroup, and then kept in fields and reused by later calls. Each
 * banner call fills in content, makes the view visible, and sizes it to the screen width through
 * MessageBaseView.changeMaxWidth. Tapping the curtain opens either a web page or
 * MessageDetailActivity.
 */
package com.autonavi.gxdtaojin.message

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import com.autonavi.floor.android.ui.kotlin.extension.onClick
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.function.webview.WebViewActivity
import com.autonavi.gxdtaojin.message.entity.MessageResponse
import com.autonavi.gxdtaojin.message.view.DoorCurtain
import com.autonavi.gxdtaojin.message.view.HazyWindow
import com.autonavi.gxdtaojin.message.view.MessageDetailActivity
import com.autonavi.gxdtaojin.message.view.YellowBanner

/**
 * 消息触达样式分类
 */
class MessageCore {


    /**
     * 门帘样式
     */
    fun showDoorCurtain(activity: Activity, title: String, message: String, message_text: String?, url: String?, view: ViewGroup) {
        // The curtain is attached only to the ViewGroup passed on the first call; later calls
        // reuse it even if a different ViewGroup is given.
        if (doorCurtain == null) {
            doorCurtain = DoorCurtain(activity)
            view.addView(doorCurtain)
        }
        // Without detail text, the curtain slides in and hides after 1 second. With detail text,
        // it uses DoorCurtain's default of 10 seconds and no animation.
        if (message_text == null) {
            doorCurtain?.setMessage(title, message, 1)
            doorCurtain?.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bottom_up_in_1000))
        } else {
            doorCurtain?.setMessage(title, message)
        }
        doorCurtain?.visibility = View.VISIBLE
        // A top margin of 0 dp places the curtain at the top of its parent's layout.
        doorCurtain?.changeMaxWidth(activity, 0f)
        // A non-empty url takes priority over the detail text. If the url is empty and
        // message_text is null, the tap does nothing.
        doorCurtain?.onClick {
            if (!TextUtils.isEmpty(url)) {
                WebViewActivity.show(activity, url, "消息详情")
            } else {
                message_text?.let { MessageDetailActivity.showMessageDetailActivtiy(activity, title, it) }
            }
        }
    }


    /**
     * 背景模糊
     */
    fun showHazyWindow(activity: Activity, url: String, btnStr: String?, clockBtn : () -> Unit) {

        HazyWindow.showHazyWindow(activity, url, btnStr, clockBtn)

    }


    /**
     * 顶部跑马灯
     */
    fun showYellowBanner(messageContent: MessageResponse.Data.Content, activity: Activity, view: ViewGroup) {
        if (yellowBanner == null) {
            yellowBanner = YellowBanner(activity)
            view.addView(yellowBanner)
        }
        yellowBanner?.addMessage(messageContent, activity)
        yellowBanner?.visibility = View.VISIBLE
        // The 58 dp top margin pushes the banner down, whereas the curtain uses 0.
        yellowBanner?.changeMaxWidth(activity, 58f)
    }


    /**
     * Integer codes for the three presentation styles.
     */
    companion object {
        val DOOR_CURTAIN = 0
        val YELLOW_BANNER = 1
        val HAZY_WINDOW = 2
    }

    var doorCurtain: DoorCurtain? = null
    var yellowBanner: YellowBanner? = null

}
