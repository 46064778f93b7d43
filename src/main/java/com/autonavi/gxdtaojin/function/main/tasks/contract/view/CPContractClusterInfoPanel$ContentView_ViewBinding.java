/*
 * Connects the fields of CPContractClusterInfoPanel.ContentView to views found under a root view,
 * and clears them again. The constructor looks up each id with ButterKnife's Utils helpers and
 * assigns the result to the matching public field; unbind sets the same fields to null. One
 * instance binds one target, and unbind may run only once.
 */
package com.autonavi.gxdtaojin.function.main.tasks.contract.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;

public class CPContractClusterInfoPanel$ContentView_ViewBinding implements Unbinder {
  private CPContractClusterInfoPanel.ContentView target;

  @UiThread
  public CPContractClusterInfoPanel$ContentView_ViewBinding(
      CPContractClusterInfoPanel.ContentView target) {
    // Uses the target itself as the search root, matching ContentView, which inflates its layout
    // into itself.
    this(target, target);
  }

  @UiThread
  public CPContractClusterInfoPanel$ContentView_ViewBinding(
      CPContractClusterInfoPanel.ContentView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source or the view has another type,
    // so the layout and these ids must stay in step. The string names the field in that error.
    target.mReferencePriceView = Utils.findRequiredViewAsType(source, R.id.contract_task_reference_price, "field 'mReferencePriceView'", TextView.class);
    target.mReachMarkAwardView = Utils.findRequiredViewAsType(source, R.id.contract_task_reach_mark_award, "field 'mReachMarkAwardView'", TextView.class);
    target.mTotalNumView = Utils.findRequiredViewAsType(source, R.id.contract_task_total_num, "field 'mTotalNumView'", TextView.class);
    target.mUnfinishedTaskNumGroup = Utils.findRequiredViewAsType(source, R.id.contract_task_unfinished_task_num_group, "field 'mUnfinishedTaskNumGroup'", Group.class);
    target.mReachMarkRadioView = Utils.findRequiredViewAsType(source, R.id.contract_task_reach_mark, "field 'mReachMarkRadioView'", TextView.class);
    target.mFinishedRadioView = Utils.findRequiredViewAsType(source, R.id.contract_task_continue_start, "field 'mFinishedRadioView'", TextView.class);
    target.mUnfinishedTaskNumView = Utils.findRequiredViewAsType(source, R.id.contract_unfinished_task_num, "field 'mUnfinishedTaskNumView'", TextView.class);
    target.mContinueDoGroup = Utils.findRequiredViewAsType(source, R.id.contract_continue_do_group, "field 'mContinueDoGroup'", Group.class);
    // Bound as a plain View, so no type check is made.
    target.mAwardLayout = Utils.findRequiredView(source, R.id.contract_task_info_panel_award_layout, "field 'mAwardLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CPContractClusterInfoPanel.ContentView target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReferencePriceView = null;
    target.mReachMarkAwardView = null;
    target.mTotalNumView = null;
    target.mUnfinishedTaskNumGroup = null;
    target.mReachMarkRadioView = null;
    target.mFinishedRadioView = null;
    target.mUnfinishedTaskNumView = null;
    target.mContinueDoGroup = null;
    target.mAwardLayout = null;
  }
}
