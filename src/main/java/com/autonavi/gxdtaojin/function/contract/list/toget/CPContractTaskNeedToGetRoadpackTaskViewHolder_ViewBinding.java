/*
 * Connects the four TextView fields of CPContractTaskNeedToGetRoadpackTaskViewHolder to views in a
 * row layout, and clears them again. The constructor looks each id up in source and assigns the
 * result to the target. unbind nulls those fields and the stored target, so bindings can be
 * released only once.
 */
package com.autonavi.gxdtaojin.function.contract.list.toget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;

public class CPContractTaskNeedToGetRoadpackTaskViewHolder_ViewBinding implements Unbinder {
  private CPContractTaskNeedToGetRoadpackTaskViewHolder target;

  @UiThread
  public CPContractTaskNeedToGetRoadpackTaskViewHolder_ViewBinding(
      CPContractTaskNeedToGetRoadpackTaskViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView; the quoted field name is used in that error message.
    target.mClusterIdView = Utils.findRequiredViewAsType(source, R.id.cluster_task_info_id, "field 'mClusterIdView'", TextView.class);
    target.mClusterPriceView = Utils.findRequiredViewAsType(source, R.id.cluster_task_info_price, "field 'mClusterPriceView'", TextView.class);
    target.mClusterNumView = Utils.findRequiredViewAsType(source, R.id.cluster_task_info_num, "field 'mClusterNumView'", TextView.class);
    target.mClusterDistanceView = Utils.findRequiredViewAsType(source, R.id.cluster_task_info_distance, "field 'mClusterDistanceView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CPContractTaskNeedToGetRoadpackTaskViewHolder target = this.target;
    // Nulling this.target before clearing the fields makes unbind one-shot: a second call throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClusterIdView = null;
    target.mClusterPriceView = null;
    target.mClusterNumView = null;
    target.mClusterDistanceView = null;
  }
}
