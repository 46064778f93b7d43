/*
 * Fills one finished-cluster row from an info object. Butterknife binds the view fields when the
 * holder is built. updateInfo sets the city and id, hides the continue mark and rate for a
 * first-time contract, and drives the progress bar. The bar shows the starting rate, the growth
 * since then and a target mark. It also sets the finished-of-total record text and the income
 * text. Each branch writes every view, so a reused row keeps no values from an earlier item.
 */
package com.autonavi.gxdtaojin.function.contract.list.closed;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.contract.list.AbstractViewHolder;
import com.autonavi.gxdtaojin.function.main.tasks.contract.view.CPContractTaskProgressBar;

/**
 * 已完成的分区列表ViewHolder实现
 */
public class CPContractClusterHistoryViewHolder extends AbstractViewHolder<CPContractClusterHistoryInfo> {
    @BindView(R.id.cluster_task_info_city)
    public TextView mCityView;
    @BindView(R.id.cluster_task_info_id)
    public TextView mIdView;
    @BindView(R.id.cluster_continue_to_do_mark)
    public View mContinueMarkView;
    @BindView(R.id.contract_task_history_continue_radio)
    public TextView mContinueRadioView;
    @BindView(R.id.contract_task_progress_bar)
    public CPContractTaskProgressBar mProgressBar;
    @BindView(R.id.contract_task_history_record)
    public TextView mRecordView;
    @BindView(R.id.contract_task_history_income)
    public TextView mIncomeView;

    public CPContractClusterHistoryViewHolder(View itemView) {
        super(itemView);
        // Looks up the generated CPContractClusterHistoryViewHolder_ViewBinding by name and
        // assigns the fields before any updateInfo call.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void updateInfo(@NonNull CPContractClusterHistoryInfo info) {
        mCityView.setText(info.cityName);
        mIdView.setText(info.showClusterId);
        // INVISIBLE rather than GONE keeps the space, so rows line up whether or not the mark
        // shows.
        mContinueMarkView.setVisibility(info.isFirst ? View.INVISIBLE : View.VISIBLE);
        mContinueRadioView.setVisibility(info.isFirst ? View.INVISIBLE : View.VISIBLE);
        // The rate is scaled for the format string, for example 0.35 is passed as 35.0.
        mContinueRadioView.setText(getParentView().getContext().getString(R.string.contract_task_history_continue_radio, info.startContractRate * 100));
        mProgressBar.setFirstProgress(info.startContractRate);
        // The second segment is the growth, not the total: start 0.3 and total 0.5 give a second
        // segment of about 0.2, so the two segments together reach the total.
        mProgressBar.setSecondProgress(info.totalContractRate - info.startContractRate);
        mProgressBar.setProgressText(getParentView().getContext().getString(R.string.contract_task_history_task_progress_text, info.totalContractRate * 100));
        // The mark is drawn only for a positive target rate. Its text also requires the target to
        // be above the starting rate and the award to be positive. Otherwise both are cleared, as
        // the row may be a recycled one.
        if (info.targetRate > 0) {
            mProgressBar.setDrawMarkProgress(info.targetRate);
        } else {
            mProgressBar.setDrawMarkProgress(0);
        }

        if (info.targetRate > info.startContractRate && info.targetAward > 0) {
            mProgressBar.setMarkText(getParentView().getContext().getString(R.string.contract_task_history_task_mark_text, info.targetAward));
        } else {
            mProgressBar.setMarkText("");
        }
        // Finish count and task count fill the format, and the result is parsed as HTML so markup
        // in the string resource is styled.
        mRecordView.setText(Html.fromHtml(getParentView().getContext().getString(R.string.contract_task_history_task_record, info.finishCount, info.taskCount)));

        // Zero counts as real income and is formatted; only negative values, such as the -1.0
        // default, show the placeholder resource.
        if (info.totalIncome >= 0) {
            mIncomeView.setText(Html.fromHtml(getParentView().getContext().getString(R.string.contract_task_history_task_income, info.totalIncome)));
        } else {
            mIncomeView.setText(R.string.contract_task_history_task_still_will_income);
        }
    }
}
