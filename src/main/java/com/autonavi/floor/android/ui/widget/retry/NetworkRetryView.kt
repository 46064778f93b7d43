/*
 * Full-size white overlay with a hint text and a rounded, outlined retry button. It is attached
 * over an activity's content view or any ViewGroup, and removed by dismiss. Its own showing flag
 * guards against adding it twice. Setters return this for chaining. Button listeners are wrapped
 * in GGCOnClickListener unless they already are one.
 */
package com.autonavi.floor.android.ui.widget.retry

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.autonavi.floor.android.R
import com.autonavi.floor.android.ui.widget.GGCView
import com.autonavi.floor.android.ui.wrapper.GGCOnClickListener

/**
 * 网络加载错误时显示的点击重新加载视图
 *
 */
open class NetworkRetryView(context: Context?) : GGCView(context) {
    /**
     * Only show(ViewGroup) and dismiss change this flag, so removing the view from its parent by
     * other means leaves it true.
     */
    private var showing = false

    /**
     * Looked up on every access; nothing is cached.
     */
    open val retryButton: Button
        get() = findViewById(R.id.mRetryButton)

    fun isShowing(): Boolean {
        return showing
    }

    override fun layoutID(): Int {
        return R.layout.view_network_retry
    }

    override fun onInitSubViews() {
        // Pill-shaped outline: 24 dip corner radius with a 1 dip stroke in a fixed blue, and no
        // fill colour set.
        val mRetryButtonBackground = GradientDrawable()
        mRetryButtonBackground.cornerRadius = dip(24f).toFloat()
        mRetryButtonBackground.setStroke(dip(1f), Color.parseColor("#4287FF"))
        retryButton.background = mRetryButtonBackground
    }

    override fun onInitSelf() {
        // The raised elevation makes it cast a shadow and draw above sibling views with lower
        // elevation.
        elevation = dip(10f).toFloat()
        setBackgroundColor(Color.WHITE)
        // 拦截点击，避免点击穿透到下层视图
        setOnClickListener { }
    }

    override fun onFindSubViews() {

    }

    override fun onReadAttributeSet(attrs: AttributeSet) {

    }

    /**
     * Fires whatever listener setOnButtonClickListener installed, just as a user tap would.
     */
    fun performReTryButtonClick() {
        retryButton.performClick()
    }

    fun setButtonTitle(title: String?): NetworkRetryView {
        retryButton.text = title
        return this
    }

    fun setHint(text: String?): NetworkRetryView {
        val mHintTextView = findViewById<TextView>(R.id.mHintTextView)
        mHintTextView.text = text
        return this
    }

    /**
     * 设置按钮点击事件监听器。如果是普通OnClickListener，内部会包装为GGCOnClickListener。如果已经是GGCOnClickListener则直接设置
     *
     * @param onClickListener 点击事件监听器
     * @return This
     */
    fun setOnButtonClickListener(onClickListener: View.OnClickListener?): NetworkRetryView {
        // Null clears the listener. An existing GGCOnClickListener is set as is, so it is never
        // wrapped twice; any other listener gets wrapped.
        if (null == onClickListener) {
            retryButton.setOnClickListener(null)
        } else if (onClickListener is GGCOnClickListener) {
            retryButton.setOnClickListener(onClickListener)
        } else {
            val mRetryButton = findViewById<Button>(R.id.mRetryButton)
            mRetryButton.setOnClickListener(GGCOnClickListener(onClickListener))
        }
        return this
    }

    fun show(activity: Activity?): NetworkRetryView {
        // Does nothing if either the activity or its content view is null.
        if (null == activity) return this
        val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
        if (null != contentView) {
            show(contentView)
        }
        return this
    }

    fun show(viewGroup: ViewGroup?): NetworkRetryView {
        if (null == viewGroup) {
            return this
        }
        // The second of two show calls is ignored. Calling addView on a view that already has a
        // parent would throw IllegalStateException.
        if (isShowing()) {
            return this
        }
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        viewGroup.addView(this)
        showing = true
        return this
    }

    fun dismiss() {
        if (!showing) return
        // If parentViewGroup is null, the view stays where it is, but showing still becomes false.
        val parentVG = parentViewGroup
        parentVG?.removeView(this)
        showing = false
    }
}
