/*
 * Fills each row of the indoor record detail list from one DetailInfo: name, a thumbnail from the
 * first picture, the reason, and the money amount coloured by status. Tapping a row opens a
 * preview pager over all of that record's pictures.
 */
package com.autonavi.gxdtaojin.function.indoor.adapter

import android.widget.ImageView
import android.widget.TextView
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.function.indoor.logic.IndoorRecordDetailResponse
import com.autonavi.gxdtaojin.third.photoview.extension.ImagePreviewPagerActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Locale
import unnamed.ImageLoaderUtils

class IndoorRecordDetailAdapter: BaseQuickAdapter<IndoorRecordDetailResponse.DetailInfo, BaseViewHolder>(R.layout.item_indoor_record_detail) {
    override fun convert(baseViewHolder: BaseViewHolder, record: IndoorRecordDetailResponse.DetailInfo) {
        val titleTv = baseViewHolder.getView<TextView>(R.id.title_tv)
        titleTv.text = record.name

        val imageIv = baseViewHolder.getView<ImageView>(R.id.image_iv)
        // Only the first picture is loaded, and only when the list is non-null and non-empty.
        record.pictureList?.let {
            if (it.isNotEmpty()) {
                ImageLoaderUtils.loadWithSizeHint(context, record.pictureList[0], imageIv, R.drawable.ic_image_default)
            }
        }

        val reasonTv = baseViewHolder.getView<TextView>(R.id.reason_tv)
        reasonTv.text = record.reason

        val incomeTv = baseViewHolder.getView<TextView>(R.id.income_tv)
        // Always two decimals with a leading plus and a yuan suffix, e.g. money 3.5 gives
        // "+3.50元". A fixed locale keeps the decimal separator as a dot.
        incomeTv.text = "+${String.format(Locale.CHINA, "%.02f", record.money)}元"

        // Status 0 gets the red colour; every other status value gets 90% black.
        if (record.status == 0) {
            incomeTv.setTextColor(context.resources.getColor(R.color.color_F03737))
        } else {
            incomeTv.setTextColor(context.resources.getColor(R.color.black_alpha_90))
        }
        // The whole picture list is passed, which may be null.
        baseViewHolder.itemView.setOnClickListener {
            ImagePreviewPagerActivity.startWithUriList(context, record.pictureList)
        }
    }
}
