/*
 * Fills indoor audit rows with task name, address and submission time, but shows the number of
 * floors submitted and photos taken instead of the submission count and estimated income. Its own
 * layout is passed to the parent's layout constructor.
 */
package com.autonavi.gxdtaojin.function.commonRecord.status.indoor;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.commonRecord.status.CommonRecordAuditAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import unnamed.DateUtils;
import unnamed.RecordItem;

public class IndoorRecordAuditAdapter extends CommonRecordAuditAdapter {

    public IndoorRecordAuditAdapter() {
        super(R.layout.item_record_list_audit_indoor);
    }


    /**
     * Replaces the parent's binding entirely rather than calling it, so the indoor layout need not
     * contain auditResutTextView or expectIncomeTextView.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, @NonNull RecordItem item) {

        helper.setText(R.id.taskNameTextView, item.getTaskName());
        helper.setText(R.id.addressTextView, item.getAddress());

        helper.setText(R.id.tv_submit_floor_count, "提交楼层数：" + item.getSubmitFloorCount() + "层");

        // 已拍摄图片
        helper.setText(R.id.tv_submit_photo_count, "已拍摄图片数：" + item.getPhotoCount() + "张");

        Long submitTime = item.getSubmitTime();
        // A null time leaves only the label, overwriting any time left from a recycled row.
        if (submitTime != null) {
            helper.setText(R.id.submitTimeTextView, "提交时间：" + DateUtils.formatSecond(submitTime));
        } else {
            helper.setText(R.id.submitTimeTextView, "提交时间：");
        }
    }
}
