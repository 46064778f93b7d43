/*
 * Binds the region detail fragment layout, rooted in a ConstraintLayout, to typed fields. These
 * cover three image views, a RegionDetailView, a MapGPSView, a MapZoomSwitchView, a progress bar,
 * two text views and a plain view. inflate builds the tree and defers to bind, which looks up ten
 * ids in order. It builds the binding only when all are found, or throws a NullPointerException
 * naming the first missing id. drawerLayout is not looked up: it is the root view itself, so the
 * drawerLayout field and getRoot() hold one object.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.main.tasks.region.detail.view.RegionDetailView;
import com.autonavi.mapcontroller.view.MapGPSView;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;

public final class FragmentRegionDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final RegionDetailView detailView;

    /**
     * The root ConstraintLayout again, not a child found by id.
     */
    @NonNull
    public final ConstraintLayout drawerLayout;

    @NonNull
    public final AppCompatImageView helpImageView;

    @NonNull
    public final MapGPSView mapLocateView;

    @NonNull
    public final MapZoomSwitchView mapZoomSwitchView;

    @NonNull
    public final AppCompatImageView overviewImageView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView taskAddressTextView;

    @NonNull
    public final TextView taskNameTextView;

    @NonNull
    public final View view2;

    /**
     * Private; bind passes the same ConstraintLayout as both rootView and drawerLayout.
     */
    private FragmentRegionDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backButton, @NonNull RegionDetailView detailView,
            @NonNull ConstraintLayout drawerLayout, @NonNull AppCompatImageView helpImageView,
            @NonNull MapGPSView mapLocateView, @NonNull MapZoomSwitchView mapZoomSwitchView,
            @NonNull AppCompatImageView overviewImageView, @NonNull ProgressBar progressBar,
            @NonNull TextView taskAddressTextView, @NonNull TextView taskNameTextView,
            @NonNull View view2) {
        this.root = rootView;
        this.backButton = backButton;
        this.detailView = detailView;
        this.drawerLayout = drawerLayout;
        this.helpImageView = helpImageView;
        this.mapLocateView = mapLocateView;
        this.mapZoomSwitchView = mapZoomSwitchView;
        this.overviewImageView = overviewImageView;
        this.progressBar = progressBar;
        this.taskAddressTextView = taskAddressTextView;
        this.taskNameTextView = taskNameTextView;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Root comes back detached with no parent-derived layout params.
     */
    @NonNull
    public static FragmentRegionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching; parent, if present, only supplies
        // layout params. The addView below does the attaching and requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_region_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRegionDetailBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be reported by name.
        int id;
        // A failed lookup breaks to the code after this block, with id naming the view that was
        // absent.
        missingId: {
            id = R.id.back_button;
            AppCompatImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.detail_view;
            RegionDetailView detailView = rootView.findViewById(id);
            if (detailView == null) {
                break missingId;
            }

            // The cast comes after the back_button and detail_view checks. A root that is not a
            // ConstraintLayout but lacks either of those views therefore reports the missing id
            // rather than a ClassCastException.
            ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

            id = R.id.help_image_view;
            AppCompatImageView helpImageView = rootView.findViewById(id);
            if (helpImageView == null) {
                break missingId;
            }

            id = R.id.map_locate_view;
            MapGPSView mapLocateView = rootView.findViewById(id);
            if (mapLocateView == null) {
                break missingId;
            }

            id = R.id.map_zoom_switch_view;
            MapZoomSwitchView mapZoomSwitchView = rootView.findViewById(id);
            if (mapZoomSwitchView == null) {
                break missingId;
            }

            id = R.id.overview_image_view;
            AppCompatImageView overviewImageView = rootView.findViewById(id);
            if (overviewImageView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.task_address_text_view;
            TextView taskAddressTextView = rootView.findViewById(id);
            if (taskAddressTextView == null) {
                break missingId;
            }

            id = R.id.task_name_text_view;
            TextView taskNameTextView = rootView.findViewById(id);
            if (taskNameTextView == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }

            // drawerLayout is passed twice, filling root and the public drawerLayout field with
            // the same view.
            return new FragmentRegionDetailBinding(drawerLayout, backButton,
                    detailView, drawerLayout, helpImageView, mapLocateView, mapZoomSwitchView,
                    overviewImageView, progressBar, taskAddressTextView, taskNameTextView, view2);
        }
        // Example: if help_image_view is missing while back_button and detail_view exist, the cast
        // has already run. id holds R.id.help_image_view, whose name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
