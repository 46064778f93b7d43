/*
 * Binds each time-limited task to a list row: the title, address and distance text, a reward line
 * in mixed sizes, and a button whose label reflects progress toward the target. Each visual that
 * depends on the row is set in both branches, because rows are recycled and would otherwise keep
 * an earlier task's state. Clicks on go_to_add_poi_btn reach the adapter's child-click listener,
 * and tags appear in a nested horizontal list.
 */
package com.autonavi.gxdtaojin.function.timelimittask.adapter

import android.graphics.Typeface
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.autonavi.gxdtaojin.R
import com.autonavi.gxdtaojin.application.CPApplication
import com.autonavi.gxdtaojin.base.others.ColorfulString
import com.autonavi.gxdtaojin.widget.recyclerview.NoTouchHorizontalRecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.DensityUtil
import com.autonavi.gxdtaojin.function.timelimittask.logic.TimeLimitListResponse

class TimeLimitTaskListAdapter :
    BaseQuickAdapter<TimeLimitListResponse.TaskInfo, BaseViewHolder>(
        R.layout.item_time_limit_task
    ) {

    init {
        // Without this registration, BaseQuickAdapter does not deliver taps on the button to the
        // child-click listener.
        addChildClickViewIds(R.id.go_to_add_poi_btn)
    }

    /**
     * text!! throws NullPointerException for null text; the 24dp bold size is used for the reward
     * amount.
     */
    fun createTitleSpan(text: String?, color: Int) = ColorfulString.Part(
        text!!,
        color,
        Typeface.BOLD,
        DensityUtil.dp2px(CPApplication.mContext, 24)
    )

    /**
     * Same as createTitleSpan but in normal weight at 12dp, for the text around the amount.
     */
    fun createSmallSpan(text: String?, color: Int) = ColorfulString.Part(
        text!!,
        color,
        Typeface.NORMAL,
        DensityUtil.dp2px(CPApplication.mContext, 12)
    )


    override fun convert(baseViewHolder: BaseViewHolder, taskInfo: TimeLimitListResponse.TaskInfo) {

        // Title and subtitle go straight into the name and address views.
        baseViewHolder.setText(R.id.new_poi_name_tv, taskInfo.title)
        baseViewHolder.setText(R.id.new_poi_address_tv, taskInfo.subTitle)
        baseViewHolder.setText(R.id.new_poi_distance_tv, taskInfo.getFormatDistance())

        // maxMoney 30 and taskPrice 5 render as "最高 ¥30 打卡金+¥5/新店", with the price in the large
        // bold style.
        baseViewHolder.getView<TextView>(R.id.new_poi_price_tv)
            .setText(
                ColorfulString(
                    createSmallSpan(
                        "最高 ¥",
                        CPApplication.mContext.resources.getColor(R.color.color_FF5E33)
                    ),
                    createTitleSpan(
                        taskInfo.maxMoney.toString(),
                        CPApplication.mContext.resources.getColor(R.color.color_FF5E33)
                    ),
                    createSmallSpan(
                        " 打卡金",
                        CPApplication.mContext.resources.getColor(R.color.color_FF5E33)
                    ),
                    createSmallSpan(
                        "+¥" + taskInfo.taskPrice + "/新店",
                        CPApplication.mContext.resources.getColor(R.color.color_FF5E33)
                    )
                ).spannable
            )

        // Only the row at the last adapter position hides its divider, judged by itemCount at the
        // time the row is bound.
        if (baseViewHolder.adapterPosition == itemCount - 1) {
            baseViewHolder.setVisible(R.id.divider_view, false)
        } else {
            baseViewHolder.setVisible(R.id.divider_view, true)
        }
        // Selected rows get the tinted color_FF5E33_alpha_10 background; all other rows get white.
        if (taskInfo.isSelected) {
            baseViewHolder.setBackgroundResource(R.id.item_cl, R.color.color_FF5E33_alpha_10)
        } else {
            baseViewHolder.setBackgroundResource(R.id.item_cl, R.color.white)
        }

        // The label switches to "继续拍" once submitNum reaches targetNum.
        if (taskInfo.submitNum >= taskInfo.targetNum) {
            baseViewHolder.setText(R.id.go_to_add_poi_btn, "继续拍")
        } else {
            baseViewHolder.setText(R.id.go_to_add_poi_btn, "去拍摄")
        }
        // Null or empty tags hide the nested list. Otherwise each bind sets a new horizontal
        // LinearLayoutManager and a new LabelTaskAdapter over taskInfo.tags.
        if (taskInfo.tags == null || taskInfo.tags.isEmpty()) {
            baseViewHolder.setVisible(R.id.item_label_recycler_view, false)
        } else {
            baseViewHolder.setVisible(R.id.item_label_recycler_view, true)
            baseViewHolder.getView<NoTouchHorizontalRecyclerView>(R.id.item_label_recycler_view)
                .layoutManager = LinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false
            )
            baseViewHolder.getView<NoTouchHorizontalRecyclerView>(R.id.item_label_recycler_view)
                .adapter = LabelTaskAdapter(context, taskInfo.tags)
        }
    }
}
