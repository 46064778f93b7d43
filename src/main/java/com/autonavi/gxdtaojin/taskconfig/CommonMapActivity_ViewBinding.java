/*
 * Fills CommonMapActivity's two view fields. The constructors look up the map view and the operate
 * view by ID under the given root, which defaults to the window's decor view, and fail if either
 * is missing or has another type. unbind clears both fields and the target.
 */
package com.autonavi.gxdtaojin.taskconfig;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;

import butterknife.internal.Utils;

public class CommonMapActivity_ViewBinding implements Unbinder {
  public CommonMapActivity target;

  @UiThread
  public CommonMapActivity_ViewBinding(CommonMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonMapActivity_ViewBinding(CommonMapActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.mapOperateView = Utils.findRequiredViewAsType(source, R.id.operate_view, "field 'mapOperateView'", SelectMapOperateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonMapActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.mapOperateView = null;
  }
}
