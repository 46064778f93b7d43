/*
 * Binds the activity_base_camerax layout, a CameraX PreviewView plus two text views, resolving
 * them in bind from the inflated root and keeping them as final fields. The inflate overloads
 * create the layout and route it through bind, which returns a complete binding or throws naming
 * the missing id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityBaseCameraxBinding implements ViewBinding {

    @NonNull
    public final PreviewView cameraxPreview;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvQuality;

    @NonNull
    public final TextView tvTimeCounter;

    /**
     * Parameter order matches the lookup order in bind. tvQuality and tvTimeCounter are both
     * TextView, so swapping them compiles and binds the wrong view.
     */
    public ActivityBaseCameraxBinding(@NonNull ConstraintLayout rootView, @NonNull PreviewView cameraxPreview, @NonNull TextView tvQuality, @NonNull TextView tvTimeCounter) {
        this.rootView = rootView;
        this.cameraxPreview = cameraxPreview;
        this.tvQuality = tvQuality;
        this.tvTimeCounter = tvTimeCounter;
    }

    @NonNull
    public static ActivityBaseCameraxBinding bind(@NonNull View view) {
        // Lookups run in the order camerax_preview, tv_quality, tv_time_counter. id is updated
        // before each one, so the exception names the first view missing.
        int id = R.id.camerax_preview;
        PreviewView cameraxPreview = ViewBindings.findChildViewById(view, R.id.camerax_preview);
        if (cameraxPreview != null) {
            id = R.id.tv_quality;
            TextView tvQuality = ViewBindings.findChildViewById(view, R.id.tv_quality);
            if (tvQuality != null) {
                id = R.id.tv_time_counter;
                TextView tvTimeCounter = ViewBindings.findChildViewById(view, R.id.tv_time_counter);
                if (tvTimeCounter != null) {
                    // The root is cast to ConstraintLayout only after all three lookups succeed,
                    // so a root of another type throws ClassCastException here rather than the
                    // missing-view exception.
                    return new ActivityBaseCameraxBinding((ConstraintLayout) view, cameraxPreview, tvQuality, tvTimeCounter);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityBaseCameraxBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityBaseCameraxBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup only supplies layout params to inflate. The root is added by hand when
        // attachToParent is true, which needs a non-null viewGroup, and bind still gets the
        // inflated root instead of the parent.
        View root = layoutInflater.inflate(R.layout.activity_base_camerax, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
