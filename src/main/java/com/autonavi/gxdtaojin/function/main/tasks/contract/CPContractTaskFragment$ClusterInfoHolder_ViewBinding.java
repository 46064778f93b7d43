/*
 * Binds the nine view fields of a ClusterInfoHolder to children of an inflated cluster card,
 * looking each one up by resource id, and clears them again. The constructor fills the fields and
 * keeps the holder. unbind may then be called once, which sets every bound field to null.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.main.tasks.contract.view.CPContractTaskProgressBar;

public class CPContractTaskFragment$ClusterInfoHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can clear the same holder. Null means the bindings were already
   * released.
   */
  private CPContractTaskFragment.ClusterInfoHolder holder;

  @UiThread
  public CPContractTaskFragment$ClusterInfoHolder_ViewBinding(
      CPContractTaskFragment.ClusterInfoHolder target, View source) {
    this.holder = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class.
    // The quoted field name is used only in that error message.
    target.cityView = Utils.findRequiredViewAsType(source, R.id.cluster_task_info_city, "field 'cityView'", TextView.class);
    target.idView = Utils.findRequiredViewAsType(source, R.id.cluster_task_info_id, "field 'idView'", TextView.class);
    target.panelBtn = Utils.findRequiredViewAsType(source, R.id.cluster_task_info_panel, "field 'panelBtn'", ImageView.class);
    target.awardBtn = Utils.findRequiredViewAsType(source, R.id.cluster_award_info, "field 'awardBtn'", TextView.class);
    target.hasReachMarkView = Utils.findRequiredView(source, R.id.cluster_has_reach_mark, "field 'hasReachMarkView'");
    target.hasNotReachMarkView = Utils.findRequiredView(source, R.id.cluster_has_not_reach_mark, "field 'hasNotReachMarkView'");
    target.finishedRadioView = Utils.findRequiredViewAsType(source, R.id.cluster_task_finished_radio, "field 'finishedRadioView'", TextView.class);
    target.remindWordView = Utils.findRequiredViewAsType(source, R.id.cluster_task_remind_word, "field 'remindWordView'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.contract_task_progress_bar, "field 'progressbar'", CPContractTaskProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CPContractTaskFragment.ClusterInfoHolder holder = this.holder;
    // A second unbind call ends here, because the first call set holder to null.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.cityView = null;
    holder.idView = null;
    holder.panelBtn = null;
    holder.awardBtn = null;
    holder.hasReachMarkView = null;
    holder.hasNotReachMarkView = null;
    holder.finishedRadioView = null;
    holder.remindWordView = null;
    holder.progressbar = null;
  }
}
