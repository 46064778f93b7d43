/*
 * Binds each RecordItem of an audit-stage list to one row view: BaseQuickAdapter inflates the
 * layout given to the constructor and calls convert for every row it shows. convert copies the
 * task name, address, submission count, submission time and estimated income into that row's text
 * views. Subclasses pass their own layout and replace convert.
 */
package com.autonavi.gxdtaojin.function.commonRecord.status;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Locale;

import unnamed.DateUtils;
import unnamed.RecordItem;

public class CommonRecordAuditAdapter extends BaseQuickAdapter<RecordItem, BaseViewHolder> {

    public CommonRecordAuditAdapter() {
        super(R.layout.item_record_list_audit_common);
    }

    /**
     * Lets subclasses reuse this adapter with another layout; if they keep this convert, that
     * layout must contain every view id it writes to.
     */
    public CommonRecordAuditAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, @NonNull RecordItem item) {
        helper.setText(R.id.taskNameTextView, item.getTaskName());
        helper.setText(R.id.addressTextView, item.getAddress());
        helper.setText(R.id.auditResutTextView, "提交量：" + item.getSubmitCount());

        Long submitTime = item.getSubmitTime();
        // A missing time still rewrites the view with just the label, so a recycled row never
        // keeps the previous item's time.
        if (submitTime != null) {
            helper.setText(R.id.submitTimeTextView, "提交时间：" + DateUtils.formatSecond(submitTime));
        } else {
            helper.setText(R.id.submitTimeTextView, "提交时间：");
        }
        // The format has a literal space plus the space flag, so 3.5 becomes "  3.50元" with two
        // leading spaces, while -3.5 becomes " -3.50元".
        helper.setText(R.id.expectIncomeTextView, "预估收益：" + String.format(Locale.CHINA, " % .02f元", item.getExpectIncome()));
    }
}
