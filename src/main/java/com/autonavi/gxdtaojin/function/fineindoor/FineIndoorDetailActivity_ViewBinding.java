/*
 * Links the detail activity's annotated fields to views found in a root view and routes clicks on
 * the guide text to onViewClick, undoing both in unbind.
 */
package com.autonavi.gxdtaojin.function.fineindoor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FineIndoorDetailActivity_ViewBinding implements Unbinder {
  public FineIndoorDetailActivity target;

  public View guideView;

  @UiThread
  public FineIndoorDetailActivity_ViewBinding(FineIndoorDetailActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FineIndoorDetailActivity_ViewBinding(final FineIndoorDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.mapOperateView = Utils.findRequiredViewAsType(source, R.id.operate_view,"field 'mapOperateView'", SelectMapOperateView.class);
    target.fineIndoorDetailView = Utils.findRequiredViewAsType(source, R.id.fine_indoor_detail_view,"field 'fineIndoorDetailView'", FineIndoorDetailView.class);
    // The guide view is kept so unbind can detach its listener, and its click listener debounces
    // rapid repeated taps.
    view = Utils.findRequiredView(source, R.id.guide_tv, "method 'onViewClick'");
    guideView = view;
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
    FineIndoorDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mapView = null;
    target.mapOperateView = null;
    target.fineIndoorDetailView = null;
    guideView.setOnClickListener(null);
    guideView = null;
  }
}
