/*
 * Fills new-region result rows with title, address, an income line driven by audit flags, and
 * optional feedback reason, effective length, reward multiplier and task detail sections. Each
 * optional section is shown or hidden in both branches, because recycled rows would otherwise keep
 * the previous item's visibility and text. Submission time is always written, with only the label
 * when the time is missing.
 */
package com.autonavi.gxdtaojin.function.commonRecord.status.newregion;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.commonRecord.status.CommonRecordResultAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Locale;

import unnamed.DateUtils;
import unnamed.RecordItem;
import unnamed.StringNumberUtils;

public class NewRegionRecordResultAdapter extends CommonRecordResultAdapter {

    public NewRegionRecordResultAdapter() {
        super(R.layout.item_record_list_result_newregion);
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, @NonNull RecordItem item) {

        helper.setText(R.id.tv_title, item.getTaskName());
        helper.setText(R.id.tv_address, item.getAddress());

        // A null flag counts as invalid. Valid items show income such as "+ 8.50元" and hide the
        // error line with setVisible(false), so the line is invisible but still takes space.
        // Invalid items show the notice and put the status text in the error line.
        if (Boolean.TRUE.equals(item.getAuditValid())) {
            helper.setText(R.id.tv_income, "+" + String.format(Locale.CHINA, " %.02f元", item.getIncome()));
            helper.setVisible(R.id.tv_error_msg, false);
        } else {
            helper.setText(R.id.tv_income, "审核无效");
            helper.setVisible(R.id.tv_error_msg, true);
            helper.setText(R.id.tv_error_msg, item.getStatusText());
        }

        // Checked after the branch above so it wins: the status text replaces the income line and
        // the error line is hidden.
        if (item.isAuditInvalid()) {
            helper.setText(R.id.tv_income, item.getStatusText());
            helper.setVisible(R.id.tv_error_msg, false);
        }

        // A null or empty reason removes the view with setGone; otherwise the view is made visible
        // and given the labelled reason.
        if (TextUtils.isEmpty(item.getFeedbackReason())) {
            helper.setGone(R.id.tv_feedback_reason, true);
        } else {
            helper.setVisible(R.id.tv_feedback_reason, true);
            helper.setText(R.id.tv_feedback_reason, "反馈原因：" + item.getFeedbackReason());
        }

        // 有效里程数
        if (item.getEffectiveLength() != null) {
            // The length's string form passes through StringNumberUtils.trimTrailingZeros before
            // the 米 unit is appended; a null length removes the view.
            helper.setText(R.id.tv_effective_length,
                    "有效里程数：" + StringNumberUtils.trimTrailingZeros(String.valueOf(item.getEffectiveLength())) + "米");
            helper.setVisible(R.id.tv_effective_length, true);
        } else {
            helper.setGone(R.id.tv_effective_length, true);
        }

        Long submitTime = item.getSubmitTime();
        if (submitTime != null) {
            helper.setText(R.id.tv_submit_time, "提交时间：" + DateUtils.formatSecond(submitTime));
        } else {
            helper.setText(R.id.tv_submit_time, "提交时间：");
        }


        // Only a multiplier strictly above 1 is shown, with one decimal: 1.5 gives "1.5倍收益", while
        // 1.0 or less removes the view.
        double rewardRatio = item.getRewardRatio();
        if (rewardRatio > 1) {
            helper.setText(R.id.tv_reward_ratio, String.format(Locale.CHINA, "%.1f倍收益", rewardRatio));
            helper.setVisible(R.id.tv_reward_ratio, true);
        } else {
            helper.setGone(R.id.tv_reward_ratio, true);
        }

        // isDetailHidden true removes the whole detail layout; false makes it visible again for
        // recycled rows.
        if (item.isDetailHidden()) {
            helper.setGone(R.id.layout_task_detail, true);
        } else {
            helper.setVisible(R.id.layout_task_detail, true);
        }
    }
}
