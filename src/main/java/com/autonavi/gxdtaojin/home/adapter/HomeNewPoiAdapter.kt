package com.autonavi.gxdtaojin.home.adapter

import android.graphics.Typeface
import android.widget.TextView
import androidx.annotation.ColorInt
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.application.CPApplication
import com.autonavi.gxdtaojin.base.others.ColorfulString
import com.autonavi.gxdtaojin.function.discovernew.bundle.NewPoiBundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.DisplayUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import unnamed.SpmTracker
import unnamed.StringNumberUtils

/**
 * Binds each NewPoiBundle into an item_home_new_poi row. The price is drawn as a small "¥ " unit
 * followed by a larger bold amount.
 */
class HomeNewPoiAdapter :
    BaseQuickAdapter<NewPoiBundle, BaseViewHolder>(
        R.layout.item_home_new_poi
    ),
    LoadMoreModule {
    init {
        // Taps on go_navigate_tv go to the adapter's child-click listener, not the row click.
        addChildClickViewIds(R.id.go_navigate_tv)
    }

    fun boldPriceSpan(
        str: String?,
        @ColorInt fontColor: Int,
    ): ColorfulString.Part {
        // 24 dip is converted to pixels through the application context, so the size scales with
        // screen density.
        val fontSize: Int = DisplayUtils.dipToPxTyped(CPApplication.mContext, 24)
        // str must not be null; a null value throws NullPointerException here.
        return ColorfulString.Part(str!!, fontColor, Typeface.BOLD, fontSize)
    }

    fun normalUnitSpan(
        str: String?,
        @ColorInt fontColor: Int,
    ): ColorfulString.Part {
        val fontSize: Int = DisplayUtils.dipToPxTyped(CPApplication.mContext, 12)
        return ColorfulString.Part(str!!, fontColor, Typeface.NORMAL, fontSize)
    }

    override fun convert(
        baseViewHolder: BaseViewHolder,
        newPoiBundle: NewPoiBundle,
    ) {
        baseViewHolder.setText(R.id.new_poi_name_tv, newPoiBundle.name)
        baseViewHolder.setText(R.id.new_poi_address_tv, newPoiBundle.addr)
        baseViewHolder.setText(R.id.new_poi_distance_tv, StringNumberUtils.formatDistance(newPoiBundle.distance))

        val unitStringPart = normalUnitSpan(
            "¥ ",
            CPApplication.mContext.resources.getColor(R.color.color_FF5E33)
        )
        val priceStringPart = ColorfulString(
            unitStringPart,
            boldPriceSpan(
                newPoiBundle.price.toString(),
                CPApplication.mContext.resources
                    .getColor(R.color.color_FF5E33)
            )
        )

        baseViewHolder.getView<TextView>(R.id.new_poi_price_tv).text = priceStringPart.spannable

        // Only "verify_poi" sets label and button text. Null, the other listed values and unknown
        // values leave label_tv and action_btn empty.
        baseViewHolder.setText(R.id.label_tv, "")
        baseViewHolder.setText(R.id.action_btn, "")
        newPoiBundle.product?.let {
            when (it) {
                "verify_poi" -> {
                    baseViewHolder.setText(R.id.label_tv, "店铺验证")
                    baseViewHolder.setText(R.id.action_btn, "领任务")
                }

                "indoor" -> {

                }

                "area_building" -> {

                }

                "yard_package" -> {

                }

                "road" -> {

                }

                "signal" -> {

                }
            }
        }

        // Reported on every bind, so a row scrolled back into view is reported again.
        SpmTracker.reportTaskExhibit(newPoiBundle.collectTaskId)
    }
}
