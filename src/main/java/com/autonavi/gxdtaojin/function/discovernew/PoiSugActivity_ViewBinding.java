/*
 * Wires PoiSugActivity's layout to its fields and its click handler, and undoes that wiring. The
 * constructor looks up each required view by id, casts it to the field's type, and routes clicks
 * on five views to target.onViewClick through debouncing listeners. It keeps its own references to
 * those five views so unbind can detach their listeners. unbind may run once: it clears the
 * target's fields and the listeners, and a second call throws.
 */
package com.autonavi.gxdtaojin.function.discovernew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.widget.recyclerview.GGCRecyclerView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class PoiSugActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
     */
    public PoiSugActivity target;

    /**
     * Kept so unbind can remove the click listeners; for empty_go_add_new_poi and back_iv the
     * activity has no field, so these are the only references to them.
     */
    public View viewClearIv;
    public View viewSearchBtn;
    public View viewGoAddNewPoi;
    public View viewEmptyGoAddNewPoi;
    public View viewBackIv;

    @UiThread
    public PoiSugActivity_ViewBinding(PoiSugActivity target) {
        // Searches the window's whole decor view, so the layout must already be set, as onCreate
        // does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PoiSugActivity_ViewBinding(final PoiSugActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and its typed forms throw if the id is missing from source; the quoted
        // text names the field or method in that error.
        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear_iv, "field 'clear_iv' and method 'onViewClick'");
        target.clear_iv = Utils.castView(view, R.id.clear_iv, "field 'clear_iv'", ImageView.class);
        viewClearIv = view;
        // The debouncing listener drops a second click that comes too soon after the first, so a
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'onViewClick'");
        target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", TextView.class);
        viewSearchBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", GGCRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.go_add_new_poi, "field 'go_add_new_poi' and method 'onViewClick'");
        target.go_add_new_poi = Utils.castView(view, R.id.go_add_new_poi, "field 'go_add_new_poi'", TextView.class);
        viewGoAddNewPoi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.data_ll = Utils.findRequiredViewAsType(source, R.id.data_ll, "field 'data_ll'", LinearLayout.class);
        target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", LinearLayout.class);
        target.not_result_ll = Utils.findRequiredViewAsType(source, R.id.not_result_ll, "field 'not_result_ll'", LinearLayout.class);
        target.init_ll = Utils.findRequiredViewAsType(source, R.id.init_ll, "field 'init_ll'", LinearLayout.class);
        // These two views are looked up only to get their click listeners; the activity has no
        // fields for them.
        view = Utils.findRequiredView(source, R.id.empty_go_add_new_poi, "method 'onViewClick'");
        viewEmptyGoAddNewPoi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClick'");
        viewBackIv = view;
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
        PoiSugActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_et = null;
        target.clear_iv = null;
        target.search_btn = null;
        target.recyclerview = null;
        target.go_add_new_poi = null;
        target.data_ll = null;
        target.empty_ll = null;
        target.not_result_ll = null;
        target.init_ll = null;

        // Removing the listeners drops the anonymous classes' captured reference to target, so
        // views that outlive this binding do not keep the activity reachable.
        viewClearIv.setOnClickListener(null);
        viewClearIv = null;
        viewSearchBtn.setOnClickListener(null);
        viewSearchBtn = null;
        viewGoAddNewPoi.setOnClickListener(null);
        viewGoAddNewPoi = null;
        viewEmptyGoAddNewPoi.setOnClickListener(null);
        viewEmptyGoAddNewPoi = null;
        viewBackIv.setOnClickListener(null);
        viewBackIv = null;
    }
}
