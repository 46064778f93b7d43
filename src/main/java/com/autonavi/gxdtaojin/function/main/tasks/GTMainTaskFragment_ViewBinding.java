/*
 * Connects GTMainTaskFragment to its inflated layout. The constructor looks up four views by id
 * and stores them in the fragment's fields. It then routes the reward and refresh buttons to
 * onViewClick through debounced click listeners. unbind reverses this by clearing the fields and
 * listeners, and it may run only once per binding.
 */
package com.autonavi.gxdtaojin.function.main.tasks;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;

public class GTMainTaskFragment_ViewBinding implements Unbinder {
  private GTMainTaskFragment target;

  private View rewardView;

  private View refreshView;

  @UiThread
  public GTMainTaskFragment_ViewBinding(final GTMainTaskFragment target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent from source, naming the field in its message.
    target.mViewGps = Utils.findRequiredView(source, R.id.main_task_btn_gps, "field 'mViewGps'");
    target.mViewScale = Utils.findRequiredView(source, R.id.main_task_msv_scale, "field 'mViewScale'");
    target.mViewZoom = Utils.findRequiredView(source, R.id.main_task_btn_zoom_switch, "field 'mViewZoom'");
    View view = Utils.findRequiredView(source, R.id.main_task_btn_reward, "field 'mFilterVipTaskView' and method 'onViewClick'");
    target.mFilterVipTaskView = Utils.castView(view, R.id.main_task_btn_reward, "field 'mFilterVipTaskView'", ImageView.class);
    // The raw views are kept so unbind can remove their listeners later.
    rewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_task_btn_refresh, "method 'onViewClick'");
    refreshView = view;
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
    GTMainTaskFragment target = this.target;
    // A cleared target marks a binding that is already unbound, so a second call throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewGps = null;
    target.mViewScale = null;
    target.mViewZoom = null;
    target.mFilterVipTaskView = null;

    rewardView.setOnClickListener(null);
    rewardView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
