/*
 * Shows one check item as a title, a subtitle and a state label from an inflated layout, and
 * restyles them for each CheckState. onBeforeInit looks up the three text views. parseAttributes
 * then reads the title and subtitle from XML and writes them, so it needs those views bound first.
 * setCheckState restores the stored subtitle and its grey colour before applying a state. The
 * failure and network-error states replace the subtitle with the passed message.
 */
package com.alsavio.slam.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import com.alsavio.basic.widget.GGCView
import com.alsavio.slam.data.CheckState
import unnamed.ColorUtil
import unnamed.ResourceIds3

class CheckContentItemView : GGCView {
    /**
     * Assigned only in parseAttributes; setCheckState reads subTitle, so the view must have been
     * built with attributes before it is called.
     */
    private lateinit var title: String
    private lateinit var subTitle: String
    lateinit var titleView: TextView
    lateinit var subTitleView: TextView
    lateinit var stateView: TextView
    /**
     * Only affects CHECK_FAILED: it picks the "not passed" or "recorded" label and, together with
     * useNewColor, whether red replaces the orange.
     */
    var required = true
    var useNewColor = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId() = ResourceIds3.layout.view_item_check_content

    override fun onBeforeInit() {
        titleView = findViewById(ResourceIds3.id.tv_check_content_title)
        subTitleView = findViewById(ResourceIds3.id.tv_check_content_sub_title)
        stateView = findViewById(ResourceIds3.id.tv_check_content_state)
    }

    override fun initListeners() {
    }

    override fun initData() {
    }

    override fun parseAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds3.styleable.CheckContentItemView)
        title = typedArray.getString(ResourceIds3.styleable.CheckContentItemView_title) ?: ""
        subTitle = typedArray.getString(ResourceIds3.styleable.CheckContentItemView_subTitle) ?: ""
        typedArray.recycle()
        setTitle(title)
        setSubTitle(subTitle)
    }

    fun setCheckState(checkState: CheckState, msg: String = "") {
        // Resetting first keeps a message shown by an earlier failure or network error from
        // lingering into the next state.
        setSubTitle(subTitle)
        subTitleView.setTextColor(ColorUtil.parseColor("#99000000"))
        when (checkState) {
            CheckState.UNCHECKED -> {
                stateView.text = ""
                titleView.setTextColor(ColorUtil.parseColor("#99000000"))
                titleView.setTypeface(null, Typeface.NORMAL)
            }
            CheckState.CHECKING -> {
                stateView.text = "检测中..."
                stateView.setTextColor(ColorUtil.parseColor("#e6276ffe"))
                titleView.setTextColor(ColorUtil.parseColor("#e6000000"))
                titleView.setTypeface(null, Typeface.BOLD)
            }
            CheckState.CHECK_SUCCESS -> {
                stateView.text = "检测通过"
                stateView.setTextColor(ColorUtil.parseColor("#e616ba7b"))
                titleView.setTextColor(ColorUtil.parseColor("#e6000000"))
                titleView.setTypeface(null, Typeface.BOLD)
            }
            CheckState.CHECK_FAILED -> {
                if (required) {
                    stateView.text = "检测未通过"
                } else {
                    stateView.text = "检测已记录"
                }
                stateView.setTextColor(ColorUtil.parseColor("#e6ff9706"))
                titleView.setTextColor(ColorUtil.parseColor("#e6000000"))
                titleView.setTypeface(null, Typeface.BOLD)
                subTitleView.setTextColor(ColorUtil.parseColor("#e6ff9706"))
                setSubTitle(msg)
                // Runs after the orange colours are set, so red overrides them. For example,
                // useNewColor true with required false keeps orange and the recorded label.
                if (useNewColor && required) {
                    stateView.setTextColor(Color.RED)
                    subTitleView.setTextColor(Color.RED)
                }
            }
            // Unlike the other checked states, this branch leaves the title typeface as it was.
            CheckState.NET_ERROR -> {
                stateView.text = "网络异常"
                stateView.setTextColor(ColorUtil.parseColor("#e6ff9706"))
                titleView.setTextColor(ColorUtil.parseColor("#e6000000"))
                subTitleView.setTextColor(ColorUtil.parseColor("#e6ff9706"))
                setSubTitle(msg)
            }
            else -> {
            }
        }
    }

    /**
     * Writes only the view; the stored subTitle field that setCheckState restores from is
     * unchanged.
     */
    fun setSubTitle(subTitle: String) {
        subTitleView.setText(subTitle)
    }

    fun setTitle(title: String) {
        titleView.setText(title)
    }
}
