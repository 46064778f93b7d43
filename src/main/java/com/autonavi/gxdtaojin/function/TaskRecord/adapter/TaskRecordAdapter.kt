/*
 * Binds each TaskRecordBundle to one row of the item_task_record_entry layout. It sets the title,
 * an optional detail line and an icon chosen from the record type.
 */
package com.autonavi.gxdtaojin.function.TaskRecord.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.autonavi.gxdtaojin.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.TaskRecordBundle

/**
 * 任务记录列表的适配器
 */
class TaskRecordAdapter : BaseQuickAdapter<TaskRecordBundle, BaseViewHolder>(R.layout.item_task_record_entry) {

    /**
     * Rows are reused for different records, so every branch sets visibility and icon explicitly.
     * Without that, a reused row could keep the previous record's detail or icon.
     */
    override fun convert(baseViewHolder: BaseViewHolder, taskRecordBundle: TaskRecordBundle) {

        baseViewHolder.setText(R.id.titleTextView, taskRecordBundle.title)

        // TextUtils.isEmpty treats null as empty, so a missing detail and an empty string both
        // collapse the view with GONE.
        if (TextUtils.isEmpty(taskRecordBundle.detail)) {
            baseViewHolder.getView<TextView>(R.id.detailTextView).visibility = View.GONE
        } else {
            baseViewHolder.getView<TextView>(R.id.detailTextView).visibility = View.VISIBLE
            baseViewHolder.setText(R.id.detailTextView, taskRecordBundle.detail)
        }


        // The type picks the row icon. Values 2 to 11 have their own icons. Any other value,
        // including 1, negatives and unknown types, falls back to the road icon.
        when(taskRecordBundle.type) {
            2 -> baseViewHolder.setImageResource(R.id.logoImageView, R.drawable.task_record_poi)
            3 -> baseViewHolder.setImageResource(R.id.logoImageView, R.drawable.task_record_aoi)
            4 -> baseViewHolder.setImageResource(R.id.logoImageView, R.drawable.icon_task_record_indoor_rough)
            5 -> baseViewHolder.setImageResource(R.id.logoImageView, R.drawable.icon_task_record_indoor_fine)
            6 -> baseViewHolder.setImageResource(R.id.logoImageView, R.drawable.task_record_region)
            7 -> baseViewHolder.setImageResource(R.id.logoImageView, R.drawable.task_record_new_region)
            8 -> baseViewHolder.setImageResource(R.id.logoImageView, R.drawable.icon_task_record_add_poi)
            9 -> baseViewHolder.setImageResource(R.id.logoImageView, R.drawable.icon_task_record_question_reward)
            10 -> baseViewHolder.setImageResource(R.id.logoImageView, R.drawable.icon_task_record_charge_station)
            11 -> baseViewHolder.setImageResource(R.id.logoImageView, R.drawable.icon_task_record_location_road)
            else -> baseViewHolder.setImageResource(R.id.logoImageView, R.drawable.task_record_road)
        }
    }
}
