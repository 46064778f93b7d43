/*
 * View binding for `RoadpackMapPreviewFragment` in ButterKnife's generated form. The constructor
 * finds each required view, assigns it to the fragment's fields, and attaches debounced click
 * listeners that forward to the fragment's back, filter and refresh handlers. It keeps the
 * clickable views so that `unbind` can later null the fragment's fields and detach those
 * listeners. A missing required view fails during construction.
 */
package com.autonavi.gxdtaojin.function.record.roadpackrecord.mappreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;
import com.autonavi.mapcontroller.view.MapGPSView;
import com.autonavi.mapcontroller.view.MapScaleView;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;

public class RoadpackMapPreviewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which marks the binding as cleared.
   */
  private RoadpackMapPreviewFragment target;

  /**
   * These three views are kept only so `unbind` can remove their listeners.
   */
  private View filterView;
  private View backView;
  private View refreshView;

  @UiThread
  public RoadpackMapPreviewFragment_ViewBinding(final RoadpackMapPreviewFragment target, View source) {
    this.target = target;

    target.mRlNavi = Utils.findRequiredViewAsType(source, R.id.rl_navi, "field 'mRlNavi'", RelativeLayout.class);
    // The filter image is both a bound field and a click target, so one lookup serves both
    // purposes.
    View view = Utils.findRequiredView(source, R.id.iv_filter, "field 'mIvFilter' and method 'onFilterClick'");
    target.mIvFilter = Utils.castView(view, R.id.iv_filter, "field 'mIvFilter'", ImageView.class);
    filterView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not open
    // the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick(p0);
      }
    });
    target.mMgvLocation = Utils.findRequiredViewAsType(source, R.id.mgv_location, "field 'mMgvLocation'", MapGPSView.class);
    target.mMzsvZoom = Utils.findRequiredViewAsType(source, R.id.mzsv_zoom, "field 'mMzsvZoom'", MapZoomSwitchView.class);
    target.mMscScale = Utils.findRequiredViewAsType(source, R.id.msv_scale, "field 'mMscScale'", MapScaleView.class);
    // The back and refresh buttons are looked up only for their clicks; no field in the fragment
    // receives them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_refresh, "method 'onRefreshClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadpackMapPreviewFragment target = this.target;
    // A second `unbind` throws because `target` was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlNavi = null;
    target.mIvFilter = null;
    target.mMgvLocation = null;
    target.mMzsvZoom = null;
    target.mMscScale = null;

    // Detaching the listeners drops the references from these views to the fragment.
    filterView.setOnClickListener(null);
    filterView = null;
    backView.setOnClickListener(null);
    backView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
