/*
 * Fills the item_exchange_list row with each exchange record's title, time and status.
 * Implementing LoadMoreModule gives the adapter the library's loadMoreModule for paging.
 */
package com.autonavi.gxdtaojin.discover.adapter

import com.autonavi.gxdtaojin.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.ExchangeRecordResult
import com.chad.library.adapter.base.module.LoadMoreModule
class ExchangeListAdapter :
    BaseQuickAdapter<ExchangeRecordResult.ExchangeRecordItemInfo, BaseViewHolder>(R.layout.item_exchange_list),
    LoadMoreModule {

    override fun convert(baseViewHolder: BaseViewHolder, recordItemInfo: ExchangeRecordResult.ExchangeRecordItemInfo) {
        baseViewHolder.setText(R.id.title_tv, recordItemInfo.title)
        baseViewHolder.setText(R.id.time_tv, recordItemInfo.time)
        baseViewHolder.setText(R.id.status_tv, recordItemInfo.status)
    }
}
