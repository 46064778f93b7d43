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

/**
 * Binding for activity_base_camerax. All three child views are required, and the root must be a
 * ConstraintLayout.
 */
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
     * tvQuality and tvTimeCounter are both TextViews. Swapping the last two arguments compiles but
     * binds each field to the other view.
     */
    public ActivityBaseCameraxBinding(@NonNull ConstraintLayout constraintLayout, @NonNull PreviewView previewView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.cameraxPreview = previewView;
        this.tvQuality = textView;
        this.tvTimeCounter = textView2;
    }

    @NonNull
    public static ActivityBaseCameraxBinding bind(@NonNull View view) {
        // Lookups run in the order camerax_preview, tv_quality, tv_time_counter. i is updated
        // before each one, so the exception names the first view missing.
        int i = R.id.camerax_preview;
        PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(view, R.id.camerax_preview);
        if (previewView != null) {
            i = R.id.tv_quality;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_quality);
            if (textView != null) {
                i = R.id.tv_time_counter;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_time_counter);
                if (textView2 != null) {
                    return new ActivityBaseCameraxBinding((ConstraintLayout) view, previewView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityBaseCameraxBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityBaseCameraxBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_base_camerax, viewGroup, false);
        // Passing true with a null viewGroup throws NullPointerException at addView.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
