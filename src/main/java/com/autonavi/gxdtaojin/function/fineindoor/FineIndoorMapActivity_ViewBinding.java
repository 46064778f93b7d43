/*
 * Wires FineIndoorMapActivity's map view and map operation view from its layout, then clears them
 * again. The one-argument constructor searches from the window's decor view. Each lookup throws if
 * the id is missing or the view has the wrong type. unbind clears the target, so a second unbind
 * throws.
 */
package com.autonavi.gxdtaojin.function.fineindoor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;

import butterknife.internal.Utils;

public class FineIndoorMapActivity_ViewBinding implements Unbinder {
	public FineIndoorMapActivity target;
	
	@UiThread
	public FineIndoorMapActivity_ViewBinding(FineIndoorMapActivity target) {
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public FineIndoorMapActivity_ViewBinding(FineIndoorMapActivity target, View source) {
		this.target = target;

		target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
		target.mapOperateView = Utils.findRequiredViewAsType(source, R.id.operate_view, "field 'mapOperateView'", SelectMapOperateView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		FineIndoorMapActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		
		target.mapView = null;
		target.mapOperateView = null;
	}
}
