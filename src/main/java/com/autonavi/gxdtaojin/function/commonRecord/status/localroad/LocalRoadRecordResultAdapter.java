/*
 * Fills local-road result rows using the same common audit layout and view ids as the local-road
 * audit adapter. The status view shows the item's money text, parsed as HTML, instead of a count.
 * convert fully replaces the parent's binding, so the parent's income format is not applied here.
 */
package com.autonavi.gxdtaojin.function.commonRecord.status.localroad;

import android.text.Html;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.commonRecord.status.CommonRecordResultAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import unnamed.DateUtils;
import unnamed.RecordItem;

public class LocalRoadRecordResultAdapter extends CommonRecordResultAdapter {

    public LocalRoadRecordResultAdapter() {
        super(R.layout.item_record_list_audit_common);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, @NonNull RecordItem item) {
        helper.setText(R.id.taskNameTextView, item.getTaskName());
        helper.setText(R.id.addressTextView, item.getAddress());
        // Any markup in the money text is rendered as styled text rather than shown literally.
        helper.setText(R.id.statusTextView, Html.fromHtml(item.getMoneyText()));

        Long submitTime = item.getSubmitTime();
        if (submitTime != null) {
            helper.setText(R.id.submitTimeTextView, DateUtils.formatSecond(submitTime));
        } else {
            helper.setText(R.id.submitTimeTextView, "");
        }
        // Hidden here as well, since result rows do not use this layout's count view.
        helper.setGone(R.id.auditResutTextView, true);
    }
}
