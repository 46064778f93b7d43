/*
 * Binds the look-back layout, which holds a count text and a rounded image under a root of the
 * com.alsavio.basic.widget.primary ConstraintLayout type, not the androidx one. inflate builds the
 * layout and delegates to bind. bind casts the root first, then looks up the two children in order
 * and throws with the resource name of the first one missing. ViewCameraOperateBinding calls bind
 * on its included look-back view to build its lookBackLayout field.
 */
package com.autonavi.collection.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavio.basic.widget.primary.ConstraintLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import unnamed.AppResources;

public final class IncludeOperateLookBackLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Same instance as rootLayout, since both come from the one cast root.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView imageCountText;

    @NonNull
    public final RoundedImageView lookBackImageView;

    public IncludeOperateLookBackLayoutBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout containerLayout, @NonNull TextView imageCountText,
            @NonNull RoundedImageView lookBackImageView) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.imageCountText = imageCountText;
        this.lookBackImageView = lookBackImageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static IncludeOperateLookBackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeOperateLookBackLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching is done by addView below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(AppResources.LayoutIds.include_operate_look_back_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeOperateLookBackLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId:
        {
            // The cast comes before any lookup, so a root of another class fails with
            // ClassCastException before id is ever assigned.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = AppResources.ViewIds.lookBackImageNum;
            TextView imageCountText = ViewBindings.findChildViewById(rootView, id);
            if (imageCountText == null) {
                break missingId;
            }

            id = AppResources.ViewIds.lookBackImageView;
            RoundedImageView lookBackImageView = ViewBindings.findChildViewById(rootView, id);
            if (lookBackImageView == null) {
                break missingId;
            }

            return new IncludeOperateLookBackLayoutBinding((ConstraintLayout) rootView, containerLayout,
                    imageCountText, lookBackImageView);
        }
        // Reached only by a break, with id naming the lookup that failed; if both children are
        // missing, lookBackImageNum is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
