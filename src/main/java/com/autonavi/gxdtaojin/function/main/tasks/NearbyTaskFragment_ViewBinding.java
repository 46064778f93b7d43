/*
 * Connects NearbyTaskFragment's annotated fields and click handler to views in the inflated
 * layout, then later disconnects them. The constructor looks up each required view by ID, stores
 * it in the fragment, and gives the reward and refresh buttons debouncing listeners that call
 * onViewClick. unbind nulls the fragment's view fields, removes both listeners, and throws if it
 * is called a second time.
 */
package com.autonavi.gxdtaojin.function.main.tasks;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.autonavi.gxdtaojin.R;

public class NearbyTaskFragment_ViewBinding implements Unbinder {
    private NearbyTaskFragment target;

    /**
     * Kept so unbind can remove the click listeners after the fragment's own fields are cleared.
     */
    private View rewardView;
    private View refreshView;

    @UiThread
    public NearbyTaskFragment_ViewBinding(final NearbyTaskFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the ID is missing from the layout, so a layout edit that
        // drops a view fails here rather than later.
        target.mViewGps = Utils.findRequiredView(source, R.id.main_task_btn_gps, "field 'mViewGps'");
        target.mViewScale = Utils.findRequiredView(source, R.id.main_task_msv_scale, "field 'mViewScale'");
        target.mViewZoom = Utils.findRequiredView(source, R.id.main_task_btn_zoom_switch, "field 'mViewZoom'");
        view = Utils.findRequiredView(source, R.id.main_task_btn_reward, "field 'mFilterVipTaskView' and method 'onViewClick'");
        // The reward button is found once, cast to ImageView for the field, and kept for its click
        // listener.
        target.mFilterVipTaskView = Utils.castView(view, R.id.main_task_btn_reward, "field 'mFilterVipTaskView'", ImageView.class);
        rewardView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps triggers
        // onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.headView = Utils.findRequiredView(source, R.id.header_view, "field 'headView'");
        target.filterWindowContainer = Utils.findRequiredViewAsType(source, R.id.main_tasks_fl, "field 'filterWindowContainer'", ConstraintLayout.class);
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
        NearbyTaskFragment target = this.target;
        // A null target marks bindings already cleared; a second unbind fails loudly instead of
        // touching cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before the work, so even a partial unbind leaves this binding
        // marked as cleared.
        this.target = null;

        target.mViewGps = null;
        target.mViewScale = null;
        target.mViewZoom = null;
        target.mFilterVipTaskView = null;
        target.headView = null;
        target.filterWindowContainer = null;

        rewardView.setOnClickListener(null);
        rewardView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
