/*
 * Renders one check record as a row: a pass or fail title, an optional message, the date, an
 * invalid marker and a divider line. bind fills the views from a CheckRecordData, and a click on
 * the invalid marker is forwarded to the optional ItemClickListener.
 */
package com.alsavio.slam.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.alsavio.basic.widget.GGCView
import com.alsavio.slam.data.CheckRecordData
import unnamed.R
import unnamed.StringUtils

class CheckRecordItemView : GGCView {


    private lateinit var tvRecordItemSuccess: TextView
    private lateinit var tvRecordItemMsg: TextView
    private lateinit var tvRecordItemDate: TextView
    private lateinit var tvRecordItemInvalid: TextView
    private lateinit var viewLine: View

    /**
     * Optional; clicks on the invalid marker are dropped while it is null.
     */
    var onClickListener: ItemClickListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.item_check_record
    }

    override fun onBeforeInit() {
        tvRecordItemSuccess = findViewById(R.id.tv_record_item_success)
        tvRecordItemMsg = findViewById(R.id.tv_record_item_msg)
        tvRecordItemDate = findViewById(R.id.tv_record_item_date)
        tvRecordItemInvalid = findViewById(R.id.tv_record_item_invalid)
        viewLine = findViewById(R.id.view_line)
    }

    override fun initListeners() {
        tvRecordItemInvalid.setOnClickListener {
            onClickListener?.onItemClick()
        }
    }

    override fun initData() {
    }

    override fun parseAttributes(attrs: AttributeSet) {
    }

    /**
     * Message, invalid marker and divider visibility are only ever switched one way here, so any
     * other state comes from what the views already show.
     */
    fun bind(data: CheckRecordData, isLast: Boolean) {
        tvRecordItemSuccess.text = if (data.isCheckSuccess) {
            "检测通过"
        } else {
            "检测未通过"
        }

        // Only a non-empty message is written and made visible; otherwise the message view keeps
        // its current text and visibility.
        if (!StringUtils.isEmpty(data.checkMessage)) {
            tvRecordItemMsg.text = data.checkMessage
            tvRecordItemMsg.visibility = View.VISIBLE
        }

        tvRecordItemDate.text = data.checkDate

        if (!data.isCheckValid) {
            tvRecordItemInvalid.visibility = View.VISIBLE
        }

        // INVISIBLE rather than GONE hides the last row's divider while keeping its space.
        if (isLast) {
            viewLine.visibility = View.INVISIBLE
        }
    }


    interface ItemClickListener {
        fun onItemClick();
    }
}
