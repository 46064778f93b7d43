/*
 * Binds four required child views of the view_relocate_state layout, which is inflated straight
 * into a caller-supplied parent rather than into a root of its own. The inflated children become
 * part of the parent, and the parent itself is passed to bind. bind finds each child by ID under
 * that view and keeps it as the binding's root. Any missing ID makes bind throw a
 * NullPointerException with that ID's name.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavio.slam.widgets.SlamCaptureProgressBar;
import com.alsavio.slam.widgets.ViewFinderView;

import unnamed.R;

public final class ViewRelocateStateBinding implements ViewBinding {
    /**
     * Typed as plain View because bind stores the view it receives as is, with no cast; after
     * inflate this is the parent the layout was inflated into.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final SlamCaptureProgressBar btnShootStop;

    @NonNull
    public final FrameLayout btnStartRelocate;

    @NonNull
    public final ViewFinderView groupViewingFrame;

    @NonNull
    public final ImageView ivRelocateImage;

    /**
     * Stores the views without checks; bind is the caller that ensures each is non-null first.
     */
    public ViewRelocateStateBinding(@NonNull View rootView,
                                    @NonNull SlamCaptureProgressBar btnShootStop, @NonNull FrameLayout btnStartRelocate,
                                    @NonNull ViewFinderView groupViewingFrame, @NonNull ImageView ivRelocateImage) {
        this.rootView = rootView;
        this.btnShootStop = btnShootStop;
        this.btnStartRelocate = btnStartRelocate;
        this.groupViewingFrame = groupViewingFrame;
        this.ivRelocateImage = ivRelocateImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRelocateStateBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so this explicit check gives a
        // NullPointerException with the message parent instead of one from deeper in inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated layout to the non-null parent. The parent
        // thus owns the new children, and there is no detached option here.
        inflater.inflate(R.layout.view_relocate_state, parent);
        // Binds against the parent, not the inflated layout, because the required children now
        // live under it and it becomes the root that getRoot returns.
        return bind(parent);
    }

    @NonNull
    public static ViewRelocateStateBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // id holds the ID under search, so the first absent one in this order is reported; if
        // btn_shoot_stop and iv_relocate_image are both missing, btn_shoot_stop is named.
        missingId: {
            id = R.id.btn_shoot_stop;
            // The generic lookup casts to the custom widget types, so a view with this ID but of
            // another class throws ClassCastException here.
            SlamCaptureProgressBar btnShootStop = ViewBindings.findChildViewById(rootView, id);
            if (btnShootStop == null) {
                break missingId;
            }

            id = R.id.btn_start_relocate;
            FrameLayout btnStartRelocate = ViewBindings.findChildViewById(rootView, id);
            if (btnStartRelocate == null) {
                break missingId;
            }

            id = R.id.group_viewing_frame;
            ViewFinderView groupViewingFrame = ViewBindings.findChildViewById(rootView, id);
            if (groupViewingFrame == null) {
                break missingId;
            }

            id = R.id.iv_relocate_image;
            ImageView ivRelocateImage = ViewBindings.findChildViewById(rootView, id);
            if (ivRelocateImage == null) {
                break missingId;
            }

            return new ViewRelocateStateBinding(rootView, btnShootStop, btnStartRelocate, groupViewingFrame,
                    ivRelocateImage);
        }
        // Only reached by a break; getResourceName supplies the full resource name and throws
        // Resources.NotFoundException for an ID with no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
