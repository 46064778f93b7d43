package com.autonavi.gxdtaojin.function.timelimittask.incomerecord

import com.autonavi.gxdtaojin.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.DateFormatter
import unnamed.IncomeData
import unnamed.ItemBinder
import java.util.Locale

class IncomeRecordAdapter : BaseQuickAdapter<IncomeData.IncomeRecord, BaseViewHolder>(R.layout.item_time_limit_income_record), ItemBinder {
    override fun convert(baseViewHolder: BaseViewHolder, record: IncomeData.IncomeRecord) {
        baseViewHolder.setText(R.id.title_tv, record.title)
        baseViewHolder.setText(R.id.time_tv, DateFormatter.formatTime(record.time))

        // Type 0 is income and gets "+"; every other type is an expense and gets "-". Locale.CHINA
        // keeps a dot separator, e.g. 12.5 shows as "+12.50元".
        if (record.type == 0) {
            // 收入
            val incomeFormat = String.format(Locale.CHINA, "%.02f", record.amount)
            baseViewHolder.setText(R.id.income_tv, "+$incomeFormat元")
        } else {
            // 支出
            val incomeFormat = String.format(Locale.CHINA, "%.02f", record.amount)
            baseViewHolder.setText(R.id.income_tv, "-$incomeFormat元")
        }

        // Hide explicitly for non-zero status, because recycled rows may still show an earlier
        // pending label.
        if (record.status == 0) {
            baseViewHolder.setText(R.id.status_tv, "待入账")
            baseViewHolder.setVisible(R.id.status_tv, true)
        } else {
            baseViewHolder.setVisible(R.id.status_tv, false)
        }
    }
}
