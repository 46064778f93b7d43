/*
 * Connects ExclusiveTaskFragment to its inflated layout. The constructor looks up the GPS, scale,
 * zoom and reward views by id into the fragment's fields, and sends clicks on the reward and
 * refresh buttons to onViewClick through debouncing listeners. unbind reverses this by nulling
 * those fields and removing both listeners, and it may run only once.
 */
package com.autonavi.gxdtaojin.function.main.tasks.exclusive;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;

public class ExclusiveTaskFragment_ViewBinding implements Unbinder {
  private ExclusiveTaskFragment target;

  private View rewardView;

  private View refreshView;

  @UiThread
  public ExclusiveTaskFragment_ViewBinding(final ExclusiveTaskFragment target, View source) {
    this.target = target;

    target.mViewGps = Utils.findRequiredView(source, R.id.main_task_btn_gps, "field 'mViewGps'");
    target.mViewScale = Utils.findRequiredView(source, R.id.main_task_msv_scale, "field 'mViewScale'");
    target.mViewZoom = Utils.findRequiredView(source, R.id.main_task_btn_zoom_switch, "field 'mViewZoom'");
    View view;
    // The reward view is both the mFilterVipTaskView field, cast to ImageView, and a click source;
    // the refresh button is only a click source.
    view = Utils.findRequiredView(source, R.id.main_task_btn_reward, "field 'mFilterVipTaskView' and method 'onViewClick'");
    target.mFilterVipTaskView = Utils.castView(view, R.id.main_task_btn_reward, "field 'mFilterVipTaskView'", ImageView.class);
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
    ExclusiveTaskFragment target = this.target;
    // A second call finds target already null and throws, so unbind must not be repeated.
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
