/*
 * Binds the fine indoor map screen's layout to typed fields, so callers reach its views without
 * repeated ID lookups. Both inflate overloads load the layout and pass the new view to bind. bind
 * looks up five required children in a fixed order and builds the binding only when all of them
 * are found. The passed view itself becomes rootView, which getRoot returns.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;

/**
 * 精细化室内地图页视图绑定。
 */
public final class ActivityFineIndoorMapBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout fl;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final SelectMapOperateView operateView;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Stores the views as given, with no checks; bind is the path that verifies each one exists
     * before calling this.
     */
    public ActivityFineIndoorMapBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout fl,
                                        @NonNull MapView mapView, @NonNull SelectMapOperateView operateView,
                                        @NonNull Toolbar toolBar, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.fl = fl;
        this.mapView = mapView;
        this.operateView = operateView;
        this.toolBar = toolBar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFineIndoorMapBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no parent layout params are applied and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFineIndoorMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing false stops the inflater from attaching the view; root only supplies layout
        // params here, and the view is attached just below when asked.
        View view = inflater.inflate(R.layout.activity_fine_indoor_map, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityFineIndoorMapBinding bind(@NonNull View rootView) {
        // id holds the ID of the lookup in progress, so when a lookup returns null the exception
        // below names the first missing view.
        int id = R.id.fl;
        RelativeLayout fl = ViewBindings.findChildViewById(rootView, R.id.fl);
        if (fl != null) {
            id = R.id.map_view;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView != null) {
                id = R.id.operate_view;
                SelectMapOperateView operateView = ViewBindings.findChildViewById(rootView, R.id.operate_view);
                if (operateView != null) {
                    id = R.id.tool_bar;
                    Toolbar toolBar = ViewBindings.findChildViewById(rootView, R.id.tool_bar);
                    if (toolBar != null) {
                        id = R.id.toolbar_title;
                        TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
                        if (toolbarTitle != null) {
                            // Throws ClassCastException if the passed view is not a LinearLayout.
                            return new ActivityFineIndoorMapBinding((LinearLayout) rootView, fl, mapView, operateView, toolBar, toolbarTitle);
                        }
                    }
                }
            }
        }
        // getResourceName turns the int ID into its resource name for the message; e.g. if only
        // map_view is absent, id still equals R.id.map_view here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
