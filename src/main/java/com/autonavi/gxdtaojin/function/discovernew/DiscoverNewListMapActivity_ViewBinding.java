/*
 * Binds the activity's three views by id and routes clicks on the go-list row to onViewClick
 * through a debouncing listener. unbind reverses every assignment, and a second call throws.
 */
package com.autonavi.gxdtaojin.function.discovernew;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.discovernew.view.AddNewPoiDetailView;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class DiscoverNewListMapActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public DiscoverNewListMapActivity target;

    public View goListView;

    @UiThread
    public DiscoverNewListMapActivity_ViewBinding(DiscoverNewListMapActivity target) {
        // Searches the whole window, starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscoverNewListMapActivity_ViewBinding(final DiscoverNewListMapActivity target, View source) {
        this.target = target;

        // Each required lookup fails with the given field description when the id is missing or
        // has another type.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.mapOperateView = Utils.findRequiredViewAsType(source, R.id.operate_view, "field 'mapOperateView'", SelectMapOperateView.class);
        target.detailView = Utils.findRequiredViewAsType(source, R.id.detail_view, "field 'detailView'", AddNewPoiDetailView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.go_list_ll, "method 'onViewClick'");
        goListView = view;
        // The debouncing listener drops rapid repeated clicks before they reach onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClick(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoverNewListMapActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.mapOperateView = null;
        target.detailView = null;

        // Removing the listener drops its captured reference to the activity.
        goListView.setOnClickListener(null);
        goListView = null;
    }
}
