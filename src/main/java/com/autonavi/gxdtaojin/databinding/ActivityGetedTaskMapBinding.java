/*
 * Binds the taken-task map screen's layout to typed fields: a ConstraintLayout root, a back
 * button, a locate button, a zoom switch and a map view. inflate loads the layout and passes the
 * new view to bind. bind looks up the four children in order and builds the binding only when all
 * are present. Otherwise it throws, naming the first missing ID.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;
import com.alsavio.basic.maps.AutoMapView;

/**
 * 已领取任务地图页视图绑定。
 */
public final class ActivityGetedTaskMapBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final AppCompatImageView btnLocate;

    @NonNull
    public final MapZoomSwitchView btnZoomSwitch;

    @NonNull
    public final AutoMapView mapViewAllTask;

    /**
     * Stores the views unchecked; bind is the path that guarantees each one is non-null.
     */
    public ActivityGetedTaskMapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
                                       @NonNull AppCompatImageView btnLocate, @NonNull MapZoomSwitchView btnZoomSwitch,
                                       @NonNull AutoMapView mapViewAllTask) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.btnLocate = btnLocate;
        this.btnZoomSwitch = btnZoomSwitch;
        this.mapViewAllTask = mapViewAllTask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrows the ViewBinding return type to ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static ActivityGetedTaskMapBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no parent layout params are applied and the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGetedTaskMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // false keeps the inflater from attaching the view; root only supplies layout params, and
        // the view is added to root below if asked.
        View view = inflater.inflate(R.layout.activity_geted_task_map, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityGetedTaskMapBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the exception at the end names the first view not
        // found.
        int id = R.id.back_button;
        ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
        if (backButton != null) {
            id = R.id.btn_locate;
            AppCompatImageView btnLocate = ViewBindings.findChildViewById(rootView, R.id.btn_locate);
            if (btnLocate != null) {
                id = R.id.btn_zoom_switch;
                MapZoomSwitchView btnZoomSwitch = ViewBindings.findChildViewById(rootView, R.id.btn_zoom_switch);
                if (btnZoomSwitch != null) {
                    id = R.id.map_view_all_task;
                    AutoMapView mapViewAllTask = ViewBindings.findChildViewById(rootView, R.id.map_view_all_task);
                    if (mapViewAllTask != null) {
                        // Throws ClassCastException if the passed view is not a ConstraintLayout;
                        // reached only after all four lookups succeed.
                        return new ActivityGetedTaskMapBinding((ConstraintLayout) rootView, backButton, btnLocate,
                                btnZoomSwitch, mapViewAllTask);
                    }
                }
            }
        }
        // e.g. if back_button and btn_locate are found but btn_zoom_switch is not, id is
        // R.id.btn_zoom_switch and map_view_all_task is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
