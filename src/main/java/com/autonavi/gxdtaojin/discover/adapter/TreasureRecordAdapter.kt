/*
 * Fills the item_treasure_list row with each treasure record's title, time and treasure count.
 * LoadMoreModule supplies the loadMoreModule that TreasureRecordActivity uses for paging.
 */
package com.autonavi.gxdtaojin.discover.adapter

import com.autonavi.gxdtaojin.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.TreasureListResponse

class TreasureRecordAdapter :
    BaseQuickAdapter<TreasureListResponse.TreasureItem, BaseViewHolder>(R.layout.item_treasure_list),
    LoadMoreModule {

    override fun convert(baseViewHolder: BaseViewHolder, recordItemInfo: TreasureListResponse.TreasureItem) {
        baseViewHolder.setText(R.id.title_tv, recordItemInfo.title)
        baseViewHolder.setText(R.id.time_tv, recordItemInfo.time)
        // The count is converted to a String because the Int overload of setText expects a string
        // resource id.
        baseViewHolder.setText(R.id.treasure_count_tv, recordItemInfo.treasureNum.toString())
    }


}
