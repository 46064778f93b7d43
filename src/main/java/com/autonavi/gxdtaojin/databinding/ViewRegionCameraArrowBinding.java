/*
 * Binds the view_region_camera_arrow layout, exposing its ConstraintLayout root, an inner
 * ConstraintLayout, a CircleProgressView and an AppCompatImageView as final fields. Callers either
 * inflate through one of the two inflate overloads or hand an existing view to bind. Every path
 * ends in bind, which looks the three children up by id in a fixed order and throws if any is
 * absent.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.toolbox.camera2.operate.CircleProgressView;

public final class ViewRegionCameraArrowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout arrowCl;

    @NonNull
    public final CircleProgressView bgCircleProgressView;

    @NonNull
    public final AppCompatImageView ivArrow;

    /**
     * Stores the views as given with no lookup; bind is the path that checks they exist.
     */
    public ViewRegionCameraArrowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout arrowCl, @NonNull CircleProgressView bgCircleProgressView,
            @NonNull AppCompatImageView ivArrow) {
        this.rootView = rootView;
        this.arrowCl = arrowCl;
        this.bgCircleProgressView = bgCircleProgressView;
        this.ivArrow = ivArrow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRegionCameraArrowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRegionCameraArrowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by the addView call below rather than by the inflater, so the
        // inflated root goes to bind either way.
        View root = inflater.inflate(R.layout.view_region_camera_arrow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRegionCameraArrowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run arrow_cl, bg_circle_progress_view, iv_arrow; if both the first and last
            // are missing, the exception names arrow_cl because the block exits at the first
            // failure.
            id = R.id.arrow_cl;
            ConstraintLayout arrowCl = ViewBindings.findChildViewById(rootView, id);
            if (arrowCl == null) {
                break missingId;
            }

            id = R.id.bg_circle_progress_view;
            CircleProgressView bgCircleProgressView = ViewBindings.findChildViewById(rootView, id);
            if (bgCircleProgressView == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout for this cast to succeed.
            return new ViewRegionCameraArrowBinding((ConstraintLayout) rootView, arrowCl,
                    bgCircleProgressView, ivArrow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
