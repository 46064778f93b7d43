/*
 * Binds each income record to a list row, showing its title, its formatted time, a signed amount
 * in yuan with two decimals, and a pending-credit label that shows only when the status is 0.
 * LoadMoreModule lets the list page in more records.
 */
package com.autonavi.gxdtaojin.function.timelimittask.incomerecord

import com.autonavi.gxdtaojin.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.autonavi.gxdtaojin.toolbox.utils.TimeUtil
import com.autonavi.gxdtaojin.function.timelimittask.logic.IncomeRecordResponse
import com.chad.library.adapter.base.module.LoadMoreModule
import java.util.Locale

class IncomeRecordAdapter : BaseQuickAdapter<IncomeRecordResponse.IncomeRecordInfo, BaseViewHolder>(R.layout.item_time_limit_income_record), LoadMoreModule {
    override fun convert(baseViewHolder: BaseViewHolder, record: IncomeRecordResponse.IncomeRecordInfo) {
        baseViewHolder.setText(R.id.title_tv, record.title)
        baseViewHolder.setText(R.id.time_tv, TimeUtil.formatUnixTime(record.time))

        // A type of 0 gets a "+" prefix and any other type gets "-". For example, money 12.5 with
        // type 0 shows "+12.50元". Locale.CHINA keeps the decimal separator a dot.
        if (record.type == 0) {
            // 收入
            val incomeFormat = String.format(Locale.CHINA, "%.02f", record.money)
            baseViewHolder.setText(R.id.income_tv, "+${incomeFormat}元")
        } else {
            // 支出
            val incomeFormat = String.format(Locale.CHINA, "%.02f", record.money)
            baseViewHolder.setText(R.id.income_tv, "-${incomeFormat}元")
        }

        // The else branch must hide the label explicitly, because a recycled row view may still
        // show it from an earlier record.
        if (record.status == 0) {
            baseViewHolder.setText(R.id.status_tv, "待入账")
            baseViewHolder.setVisible(R.id.status_tv, true)
        } else {
            baseViewHolder.setVisible(R.id.status_tv, false)
        }
    }
}
