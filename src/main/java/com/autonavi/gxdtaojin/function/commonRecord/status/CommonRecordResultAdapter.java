/*
 * Binds each RecordItem of a finished-audit list to a row showing task name, earned income and the
 * submitted, passed and failed counts, using the layout from the constructor. Subclasses pass
 * their own layout and override convert.
 */
package com.autonavi.gxdtaojin.function.commonRecord.status;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Locale;

import unnamed.RecordItem;

public class CommonRecordResultAdapter extends BaseQuickAdapter<RecordItem, BaseViewHolder> {

    public CommonRecordResultAdapter() {
        super(R.layout.item_record_list_result_common);
    }

    public CommonRecordResultAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, @NonNull RecordItem item) {
        helper.setText(R.id.taskNameTextView, item.getTaskName());
        // With the space flag, an income of 12 renders as "  12.00元"; a negative value puts its
        // minus sign where the second space would be.
        helper.setText(R.id.incomeTextView, "收益：" + String.format(Locale.CHINA, " % .02f元", item.getIncome()));
        helper.setText(R.id.auditResutTextView, "提交量：" + item.getSubmitCount() + " 通过量：" + item.getPassCount() + " 未通过：" + item.getFailCount());
    }


}
