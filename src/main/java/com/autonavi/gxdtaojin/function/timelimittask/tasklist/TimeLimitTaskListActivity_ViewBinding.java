/*
 * Assigns the activity's view fields and the income-record click handler by looking views up by id
 * under a root view, which defaults to the window's decor view. Each lookup fails if the id is
 * missing or the view has another type. unbind nulls the same fields and removes the click
 * listener, and works only once: a second call throws.
 */
package com.autonavi.gxdtaojin.function.timelimittask.tasklist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class TimeLimitTaskListActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, and then also serves as the sign that the bindings were already cleared.
     */
    public TimeLimitTaskListActivity target;

    /**
     * Kept so unbind can remove the listener it set.
     */
    public View goListView;

    @UiThread
    public TimeLimitTaskListActivity_ViewBinding(TimeLimitTaskListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TimeLimitTaskListActivity_ViewBinding(final TimeLimitTaskListActivity target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.mapOperateView = Utils.findRequiredViewAsType(source, R.id.operate_view, "field 'mapOperateView'", SelectMapOperateView.class);
        target.hourTv = Utils.findRequiredViewAsType(source, R.id.hour_tv, "field 'hourTv'", TextView.class);
        target.minuteTv = Utils.findRequiredViewAsType(source, R.id.minute_tv, "field 'minuteTv'", TextView.class);
        target.secondTv = Utils.findRequiredViewAsType(source, R.id.second_tv, "field 'secondTv'", TextView.class);
        target.incomeTv = Utils.findRequiredViewAsType(source, R.id.income_tv, "field 'incomeTv'", TextView.class);
        target.labelRecyclerView = Utils.findRequiredViewAsType(source, R.id.label_recycler_view, "field 'labelRecyclerView'", HorizontalRecyclerView.class);
        target.taskRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_recycler_view, "field 'taskRecyclerView'", RecyclerView.class);
        goListView = Utils.findRequiredView(source, R.id.go_list_ll, "method 'onViewClick'");
        // Clicks pass through DebouncingOnClickListener before onViewClick, which applies
        // ClickUtil's fast-click check as well.
        goListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is nulled.
        TimeLimitTaskListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mapView = null;
        target.mapOperateView = null;
        target.hourTv = null;
        target.minuteTv = null;
        target.secondTv = null;
        target.incomeTv = null;
        target.labelRecyclerView = null;
        target.taskRecyclerView = null;

        goListView.setOnClickListener(null);
        goListView = null;
    }
}
