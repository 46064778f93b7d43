/*
 * Wires RecordDetailActivity's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view. The two-argument one looks
 * up each required id in the given root and assigns it to the matching field. unbind sets those
 * fields and its own target back to null.
 */
package com.autonavi.gxdtaojin.function.discovernew.record;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;

import butterknife.internal.Utils;

public class RecordDetailActivity_ViewBinding implements Unbinder {
  public RecordDetailActivity target;

  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    // The decor view is the window's root, so any id inside the content layout is reachable; the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name goes into that error message.
    target.status_ll = Utils.findRequiredViewAsType(source, R.id.status_ll, "field 'status_ll'", LinearLayoutCompat.class);
    target.status_name_tv = Utils.findRequiredViewAsType(source, R.id.status_name_tv, "field 'status_name_tv'", TextView.class);
    target.status_tips_tv = Utils.findRequiredViewAsType(source, R.id.status_tips_tv, "field 'status_tips_tv'", TextView.class);
    target.poi_name_tv = Utils.findRequiredViewAsType(source, R.id.poi_name_tv, "field 'poi_name_tv'", TextView.class);
    target.expect_income_tv = Utils.findRequiredViewAsType(source, R.id.expect_income_tv, "field 'expect_income_tv'", TextView.class);
    target.fail_tv = Utils.findRequiredViewAsType(source, R.id.fail_tv, "field 'fail_tv'", TextView.class);
    target.error_group = Utils.findRequiredViewAsType(source, R.id.error_group, "field 'error_group'", Group.class);
    target.real_income_tv = Utils.findRequiredViewAsType(source, R.id.real_income_tv, "field 'real_income_tv'", TextView.class);
    target.task_type_tv = Utils.findRequiredViewAsType(source, R.id.task_type_tv, "field 'task_type_tv'", TextView.class);
    target.task_time_tv = Utils.findRequiredViewAsType(source, R.id.task_time_tv, "field 'task_time_tv'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDetailActivity target = this.target;
    // A second unbind finds target already cleared and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status_ll = null;
    target.status_name_tv = null;
    target.status_tips_tv = null;
    target.poi_name_tv = null;
    target.expect_income_tv = null;
    target.fail_tv = null;
    target.error_group = null;
    target.real_income_tv = null;
    target.task_type_tv = null;
    target.task_time_tv = null;
    target.recycler_view = null;
  }
}
