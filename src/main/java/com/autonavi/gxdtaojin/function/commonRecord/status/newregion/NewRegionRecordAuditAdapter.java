/*
 * Fills new-region audit rows with task name, address and labelled submission time. An audit
 * message block appears only when the item carries a message. Its layout is passed to the parent's
 * layout constructor, and convert fully replaces the parent's binding.
 */
package com.autonavi.gxdtaojin.function.commonRecord.status.newregion;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.commonRecord.status.CommonRecordAuditAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import unnamed.DateUtils;
import unnamed.RecordItem;

public class NewRegionRecordAuditAdapter extends CommonRecordAuditAdapter {

    public NewRegionRecordAuditAdapter() {
        super(R.layout.item_record_list_audit_newregion);
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, @NonNull RecordItem item) {

        helper.setText(R.id.taskNameTextView, item.getTaskName());
        helper.setText(R.id.addressTextView, item.getAddress());

        Long submitTime = item.getSubmitTime();
        if (submitTime != null) {
            helper.setText(R.id.submitTimeTextView, "提交时间：" + DateUtils.formatSecond(submitTime));
        } else {
            helper.setText(R.id.submitTimeTextView, "提交时间：");
        }

        // TextUtils.isEmpty covers both null and empty, and either one hides the whole
        // ll_audit_message container instead of showing a blank message. A non-empty message makes
        // the container visible again, which recycled rows need.
        if (!TextUtils.isEmpty(item.getAuditMessage())) {
            helper.setGone(R.id.ll_audit_message, false);
            helper.setText(R.id.tv_audit_message, item.getAuditMessage());
        } else {
            helper.setGone(R.id.ll_audit_message, true);
        }
    }
}
