/*
 * Fills each charge-station record row with its title and fail reason, then picks the status text,
 * the status colour and whether income shows from the record's status; LoadMoreModule adds paged
 * loading to the list.
 */
package com.autonavi.gxdtaojin.function.chargestation

import com.autonavi.gxdtaojin.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import java.util.Locale

class ChargeStationRecordDetailAdapter :
    BaseQuickAdapter<ChargeStationRecordResponse.ChargeStationDetail, BaseViewHolder>(R.layout.item_charge_station_record_detail),
    LoadMoreModule {
    public override fun convert(
        baseViewHolder: BaseViewHolder,
        record: ChargeStationRecordResponse.ChargeStationDetail
    ) {
        baseViewHolder.setText(R.id.title_tv, record.moduleName)
        baseViewHolder.setText(R.id.reason_tv, record.failReason)
        // status 0: the record was rejected and earns nothing
        if (record.status == 0) {
            baseViewHolder.setText(R.id.status_tv, "未通过")
            baseViewHolder.setTextColorRes(R.id.status_tv, R.color.color_f03737)
            baseViewHolder.setVisible(R.id.income_tv, false)
        } else {
            baseViewHolder.setText(R.id.status_tv, "通过")
            baseViewHolder.setTextColorRes(R.id.status_tv, R.color.color_2ab352)
            baseViewHolder.setVisible(R.id.income_tv, true)
            // Two decimals with a dot, so money 3.5 becomes "3.50" and the row reads "+3.50元".
            val earning = String.format(Locale.CHINA, "%.02f", record.money)
            baseViewHolder.setText(R.id.income_tv, "+${earning}元")
        }
    }
}
