package com.autonavi.gxdtaojin.message.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.message.model.MessageListModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alsavio.basic.views.DotView
import com.chad.library.adapter.base.module.LoadMoreModule
class MessageListAdapter :
    BaseQuickAdapter<MessageListModel.MessageInfo, BaseViewHolder>(R.layout.item_message_list), LoadMoreModule {
    init {
        // Both the content area and the see-detail link are routed to the child-click listener.
        addChildClickViewIds(R.id.message_content_cl, R.id.see_detail_ll)
    }

    override fun convert(baseViewHolder: BaseViewHolder, messageInfo: MessageListModel.MessageInfo) {
        baseViewHolder.setText(R.id.tv_time, messageInfo.createTime)
        baseViewHolder.setText(R.id.message_title_tv, messageInfo.title)

        // Content is hidden when null or empty. Visibility is set in both branches so a reused row
        // never keeps the previous row's state.
        if (TextUtils.isEmpty(messageInfo.content)) {
            baseViewHolder.getView<TextView>(R.id.message_content_tv).visibility = View.GONE
        } else {
            baseViewHolder.setText(R.id.message_content_tv, messageInfo.content)
            baseViewHolder.getView<TextView>(R.id.message_content_tv).visibility = View.VISIBLE
        }

        // Status 0 shows the unread dot; any other status hides it.
        baseViewHolder.getView<DotView>(R.id.red_dot_iv).visibility =
            if (messageInfo.status == 0) View.VISIBLE else View.GONE
    }
}
