/*
 * Butterknife binding for the finished-cluster view holder. The constructor assigns its seven view
 * fields from views found by id in the row, and unbind clears them again. The findRequired helpers
 * fail when an id is absent or the view is of another type. The quoted field names are used in
 * those error messages.
 */
package com.autonavi.gxdtaojin.function.contract.list.closed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.main.tasks.contract.view.CPContractTaskProgressBar;

/**
 * 已完成的分区列表ViewHolder的视图绑定
 */
public class CPContractClusterHistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between binding and unbind; unbind uses it to detect a second call.
   */
  private CPContractClusterHistoryViewHolder viewHolder;

  @UiThread
  public CPContractClusterHistoryViewHolder_ViewBinding(CPContractClusterHistoryViewHolder target, View source) {
    this.viewHolder = target;

    target.mCityView = Utils.findRequiredViewAsType(source, R.id.cluster_task_info_city, "field 'mCityView'", TextView.class);
    target.mIdView = Utils.findRequiredViewAsType(source, R.id.cluster_task_info_id, "field 'mIdView'", TextView.class);
    target.mContinueMarkView = Utils.findRequiredView(source, R.id.cluster_continue_to_do_mark, "field 'mContinueMarkView'");
    target.mContinueRadioView = Utils.findRequiredViewAsType(source, R.id.contract_task_history_continue_radio, "field 'mContinueRadioView'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.contract_task_progress_bar, "field 'mProgressBar'", CPContractTaskProgressBar.class);
    target.mRecordView = Utils.findRequiredViewAsType(source, R.id.contract_task_history_record, "field 'mRecordView'", TextView.class);
    target.mIncomeView = Utils.findRequiredViewAsType(source, R.id.contract_task_history_income, "field 'mIncomeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind throw instead of
    // clearing fields again.
    CPContractClusterHistoryViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    // Releases the view references so the holder no longer keeps the row's views reachable through
    // these fields.
    viewHolder.mCityView = null;
    viewHolder.mIdView = null;
    viewHolder.mContinueMarkView = null;
    viewHolder.mContinueRadioView = null;
    viewHolder.mProgressBar = null;
    viewHolder.mRecordView = null;
    viewHolder.mIncomeView = null;
  }
}
