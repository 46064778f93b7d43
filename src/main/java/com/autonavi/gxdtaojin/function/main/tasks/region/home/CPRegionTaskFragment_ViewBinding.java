/*
 * ButterKnife binding for CPRegionTaskFragment. The constructor finds the four bound views in the
 * fragment's root view and wires the my-task button to onViewClick, and unbind clears all of them.
 */
package com.autonavi.gxdtaojin.function.main.tasks.region.home;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;

public class CPRegionTaskFragment_ViewBinding implements Unbinder {
  private CPRegionTaskFragment target;

  private View myTaskView;

  @UiThread
  public CPRegionTaskFragment_ViewBinding(final CPRegionTaskFragment target, View source) {
    this.target = target;

    target.mViewGps = Utils.findRequiredView(source, R.id.contract_task_btn_gps, "field 'mViewGps'");
    target.mViewScale = Utils.findRequiredView(source, R.id.contract_task_msv_scale, "field 'mViewScale'");
    target.mViewZoom = Utils.findRequiredView(source, R.id.contract_task_btn_zoom_switch, "field 'mViewZoom'");
    // One lookup serves both the mMyTask field and the click listener, and the view is kept so
    // unbind can remove that listener.
    View view = Utils.findRequiredView(source, R.id.contract_task_btn_mytask, "field 'mMyTask' and method 'onViewClick'");
    target.mMyTask = Utils.castView(view, R.id.contract_task_btn_mytask, "field 'mMyTask'", ImageButton.class);
    myTaskView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CPRegionTaskFragment target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.mViewGps = null;
    target.mViewScale = null;
    target.mViewZoom = null;

    target.mMyTask = null;


    myTaskView.setOnClickListener(null);
    myTaskView = null;
  }
}
