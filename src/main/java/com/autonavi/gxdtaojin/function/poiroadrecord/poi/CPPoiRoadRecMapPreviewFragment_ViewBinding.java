/*
 * Fills the fragment's @BindView fields from the inflated view and routes the title's left button
 * to onViewClick. unbind later detaches the click listener and nulls those fields again.
 */
package com.autonavi.gxdtaojin.function.poiroadrecord.poi;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;

public class CPPoiRoadRecMapPreviewFragment_ViewBinding implements Unbinder {
    private CPPoiRoadRecMapPreviewFragment target;

    private View viewTitleLeftButton;

    @UiThread
    public CPPoiRoadRecMapPreviewFragment_ViewBinding(final CPPoiRoadRecMapPreviewFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout, so a missing view
        // fails at bind time rather than later as a null field.
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.title_mid_layout_text, "field 'mTxtTitle'", TextView.class);
        target.mGPSView = Utils.findRequiredView(source, R.id.uct_lm_gps, "field 'mGPSView'");
        target.mScaleView = Utils.findRequiredView(source, R.id.uct_lm_scale, "field 'mScaleView'");
        target.mZoomSwitchView = Utils.findRequiredView(source, R.id.main_map_view_zoom_switch, "field 'mZoomSwitchView'");

        view = Utils.findRequiredView(source, R.id.title_left_button, "method 'onViewClick'");
        viewTitleLeftButton = view;
        // The debouncing listener ignores rapid repeat taps, so one burst of taps triggers back
        // navigation once.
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
        CPPoiRoadRecMapPreviewFragment target = this.target;
        // The target is nulled below, so a second unbind call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTxtTitle = null;
        target.mGPSView = null;
        target.mScaleView = null;
        target.mZoomSwitchView = null;
        // Detaching the listener drops the closure over the fragment held by the button.
        viewTitleLeftButton.setOnClickListener(null);
        viewTitleLeftButton = null;
    }
}
