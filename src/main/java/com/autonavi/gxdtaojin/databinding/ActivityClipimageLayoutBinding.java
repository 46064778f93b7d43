/*
 * Binds the activity_clipimage_layout layout: a ClipImageView plus cancel and clip text views and
 * a bottom RelativeLayout, all under a RelativeLayout root. bind looks the four children up in
 * order and builds the binding only if each one is found. The inflate overloads pass their
 * inflated root to bind.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.userinfo.clip.ClipImageView;

public final class ActivityClipimageLayoutBinding implements ViewBinding {

    /**
     * A RelativeLayout found by id under the root; it is separate from rootView even though both
     * share the type.
     */
    @NonNull
    public final RelativeLayout bottom;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final ClipImageView clipImageView;

    @NonNull
    public final TextView clip;

    @NonNull
    public final RelativeLayout rootView;

    /**
     * cancel and clip are adjacent TextView parameters, so swapping them compiles and binds the
     * cancel view to clip. Parameters follow bind's lookup order, while the fields declare
     * clipImageView before clip.
     */
    public ActivityClipimageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottom, @NonNull TextView cancel, @NonNull TextView clip, @NonNull ClipImageView clipImageView) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.cancel = cancel;
        this.clip = clip;
        this.clipImageView = clipImageView;
    }

    @NonNull
    public static ActivityClipimageLayoutBinding bind(@NonNull View view) {
        // Each lookup stores its id in the local id first. If clip is missing, the exception names clip even
        // when clip_image_view is also absent.
        int id = R.id.bottom;
        RelativeLayout bottom = ViewBindings.findChildViewById(view, R.id.bottom);
        if (bottom != null) {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(view, R.id.cancel);
            if (cancel != null) {
                id = R.id.clip;
                TextView clip = ViewBindings.findChildViewById(view, R.id.clip);
                if (clip != null) {
                    id = R.id.clip_image_view;
                    ClipImageView clipImageView = ViewBindings.findChildViewById(view, R.id.clip_image_view);
                    if (clipImageView != null) {
                        // The root is cast to RelativeLayout only after the four lookups succeed.
                        // A root of another type then throws ClassCastException instead of the
                        // missing-view exception.
                        return new ActivityClipimageLayoutBinding((RelativeLayout) view, bottom, cancel, clip, clipImageView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityClipimageLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityClipimageLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false makes viewGroup only a source of layout params, so bind below always
        // receives the inflated root rather than viewGroup.
        View root = layoutInflater.inflate(R.layout.activity_clipimage_layout, viewGroup, false);
        // attachToParent true needs a non-null viewGroup, or addView throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
