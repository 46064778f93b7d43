/*
 * Binds SelectPoiMapActivity's map view, map control view, frame layout and submit button to its
 * fields, and routes submit clicks to onViewClick through a debouncing listener that drops clicks
 * coming too soon after one another. unbind clears those fields and the listener, and it may run
 * only once.
 */
package com.autonavi.gxdtaojin.function.discovernew;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class SelectPoiMapActivity_ViewBinding implements Unbinder {
    public SelectPoiMapActivity target;

    public View viewSubmitBtn;

    @UiThread
    public SelectPoiMapActivity_ViewBinding(SelectPoiMapActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPoiMapActivity_ViewBinding(final SelectPoiMapActivity target, View source) {
        this.target = target;

        View view;
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.mapOperateView = Utils.findRequiredViewAsType(source, R.id.operate_view, "field 'mapOperateView'", SelectMapOperateView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'frameLayout'", FrameLayout.class);
        // Throws if submit_btn is missing; the quoted text names the field and the method in that
        // error.
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClick'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
        viewSubmitBtn = view;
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
        SelectPoiMapActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.mapOperateView = null;
        target.frameLayout = null;
        target.submitBtn = null;

        // Detaching the listener drops its captured reference to the activity.
        viewSubmitBtn.setOnClickListener(null);
        viewSubmitBtn = null;
    }
}
