/*
 * Base class for the message banners, giving them a way to stretch to the full screen width with a
 * configurable top margin.
 */
package com.autonavi.gxdtaojin.message.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.widget.RelativeLayout
import com.autonavi.collection.camera.operate.GGCView

abstract class MessageBaseView : GGCView {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * 改变最大宽度
     */
    fun changeMaxWidth(activity: Activity, topMargin: Float) {
        // Width is read from the activity's default display in pixels and set explicitly,
        // replacing the MATCH_PARENT given at construction.
        val wm = activity.windowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        val width = outMetrics.widthPixels
        val layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.width = width
        // The margin is given in dp and converted with dp2px, for example 58f from MessageCore's
        // yellow banner.
        layoutParams.topMargin = dp2px(topMargin)
        // RelativeLayout params are assigned, so the parent the view sits in is expected to read
        // them as such.
        this.layoutParams = layoutParams
    }
}
