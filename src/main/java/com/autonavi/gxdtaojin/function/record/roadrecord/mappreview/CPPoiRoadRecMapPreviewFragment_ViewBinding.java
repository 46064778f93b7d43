/*
 * Binds the fragment's annotated views and its back-button click handler. The constructor looks up
 * each required view in the inflated root and assigns it to the fragment, and unbind undoes every
 * assignment.
 */
package com.autonavi.gxdtaojin.function.record.roadrecord.mappreview;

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
    /**
     * Back button reference, kept only so that unbind can remove its click listener.
     */
    private View Content;

    @UiThread
    public CPPoiRoadRecMapPreviewFragment_ViewBinding(final CPPoiRoadRecMapPreviewFragment target,
                                                      View source) {
        this.target = target;

        target.mTxtTitle =
            Utils.findRequiredViewAsType(source, R.id.title_mid_layout_text, "field 'mTxtTitle'", TextView.class);
        target.mGPSView = Utils.findRequiredView(source, R.id.uct_lm_gps, "field 'mGPSView'");
        target.mScaleView = Utils.findRequiredView(source, R.id.uct_lm_scale, "field 'mScaleView'");
        target.mZoomSwitchView = Utils.findRequiredView(source, R.id.main_map_view_zoom_switch,
            "field 'mZoomSwitchView'");
        View view;
        view = Utils.findRequiredView(source, R.id.title_left_button, "method 'onViewClick'");
        Content = view;
        // ButterKnife's debouncing listener, so rapid repeated taps reach onViewClick only once.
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
        // target is set to null on the first call, so a second unbind fails here before it touches
        // any cleared field.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTxtTitle = null;
        target.mGPSView = null;
        target.mScaleView = null;
        target.mZoomSwitchView = null;

        Content.setOnClickListener(null);
        Content = null;
    }
}
