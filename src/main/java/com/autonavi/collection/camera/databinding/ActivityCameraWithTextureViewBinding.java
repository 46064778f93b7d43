/*
 * Holds typed references to a camera layout built around a TextureView, a focus-touch overlay and
 * two guidelines. The inflate overloads build the layout from its resource and pass the root to
 * bind. bind looks up each required child by ID in a fixed order. It either returns a binding with
 * every field set or throws naming the first ID it could not find. The root must be an androidx
 * ConstraintLayout, because bind casts it and stores it as both rootLayout and containerLayout.
 */
package com.autonavi.collection.camera.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.collection.camera.operate.FocusTouchView;

import unnamed.AppResources;

public final class ActivityCameraWithTextureViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final FocusTouchView focusTouchView;

    /**
     * Same object as rootLayout, since bind passes the one cast root for both.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextureView textureView;

    @NonNull
    public final Guideline topGuideline;

    public ActivityCameraWithTextureViewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Guideline bottomGuideline, @NonNull FocusTouchView focusTouchView,
            @NonNull ConstraintLayout containerLayout, @NonNull TextureView textureView,
            @NonNull Guideline topGuideline) {
        this.rootLayout = rootLayout;
        this.bottomGuideline = bottomGuideline;
        this.focusTouchView = focusTouchView;
        this.containerLayout = containerLayout;
        this.textureView = textureView;
        this.topGuideline = topGuideline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Builds the layout with no parent and leaves it detached, so the root gets no layout params
     * from a container.
     */
    @NonNull
    public static ActivityCameraWithTextureViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCameraWithTextureViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take layout params from parent.
        // Attaching is done by hand below, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(AppResources.LayoutIds.activity_camera_with_texture_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCameraWithTextureViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Any failed lookup breaks out of this block to the error path below, so reaching the
        // return means all four children were found.
        missingId:
        {
            id = AppResources.ViewIds.bottomGuideLine;
            Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = AppResources.ViewIds.focusTouchView;
            FocusTouchView focusTouchView = ViewBindings.findChildViewById(rootView, id);
            if (focusTouchView == null) {
                break missingId;
            }

            // The cast comes after the first two lookups, so a root of another class fails here
            // with ClassCastException instead of the missing-ID message.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = AppResources.ViewIds.textureView;
            TextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.topGuildLine;
            Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
            if (topGuideline == null) {
                break missingId;
            }

            return new ActivityCameraWithTextureViewBinding((ConstraintLayout) rootView, bottomGuideline,
                    focusTouchView, containerLayout, textureView, topGuideline);
        }
        // id still holds the lookup that failed; for example, if focusTouchView is absent, id is
        // its ID and textureView and topGuideline are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
