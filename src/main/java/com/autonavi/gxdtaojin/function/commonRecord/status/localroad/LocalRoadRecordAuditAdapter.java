/*
 * Fills local-road audit rows using the shared common audit layout: task name, address rendered as
 * HTML, status text and an unlabelled submission time. The submission-count view is hidden.
 */
package com.autonavi.gxdtaojin.function.commonRecord.status.localroad;

import android.text.Html;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.commonRecord.status.CommonRecordAuditAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import unnamed.DateUtils;
import unnamed.RecordItem;

public class LocalRoadRecordAuditAdapter extends CommonRecordAuditAdapter {

    public LocalRoadRecordAuditAdapter() {
        super(R.layout.item_record_list_audit_common);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, @NonNull RecordItem item) {
        helper.setText(R.id.taskNameTextView, item.getTaskName());
        // Writes an empty string back into the item when the address is null, so Html.fromHtml
        // always gets a string; the change stays in the list's data.
        if (item.getAddress() == null) {
            item.setAddress("");
        }
        helper.setText(R.id.addressTextView, Html.fromHtml(item.getAddress()));
        helper.setText(R.id.statusTextView, item.getStatusText());

        Long submitTime = item.getSubmitTime();
        if (submitTime != null) {
            helper.setText(R.id.submitTimeTextView, DateUtils.formatSecond(submitTime));
        } else {
            helper.setText(R.id.submitTimeTextView, "");
        }

        // Local-road rows do not use the count view from the common layout. setGone removes it
        // from the row's layout.
        helper.setGone(R.id.auditResutTextView, true);
    }
}
