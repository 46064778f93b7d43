/*
 * Binds a selection arrow, two side lines and the constraint Group that holds the lines, all found
 * inside the parent the layout is inflated into. inflate adds the layout's views to parent and
 * then binds parent itself, so the binding's root is the caller's container rather than a view of
 * this layout. bind looks up the four IDs in order and throws naming the first one it cannot find.
 */
package com.autonavi.collection.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources;

public final class IncludeSettingsArrowLineBinding implements ViewBinding {
    /**
     * Whatever view bind received, with no cast; after inflate this is the parent passed in.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView arrowImageView;

    @NonNull
    public final ImageView leftLineImageView;

    @NonNull
    public final Group lineGroup;

    @NonNull
    public final ImageView rightLineImageView;

    public IncludeSettingsArrowLineBinding(@NonNull View rootView, @NonNull ImageView arrowImageView,
            @NonNull ImageView leftLineImageView, @NonNull Group lineGroup,
            @NonNull ImageView rightLineImageView) {
        this.rootView = rootView;
        this.arrowImageView = arrowImageView;
        this.leftLineImageView = leftLineImageView;
        this.lineGroup = lineGroup;
        this.rightLineImageView = rightLineImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeSettingsArrowLineBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not checked at run time, so a null parent is rejected here, with the message
        // parent, before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so there is no attachToParent choice and no
        // overload without a parent.
        inflater.inflate(AppResources.LayoutIds.include_settings_arrow_line, parent);
        return bind(parent);
    }

    @NonNull
    public static IncludeSettingsArrowLineBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId:
        {
            id = AppResources.ViewIds.settingSelectedArrow;
            ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
            if (arrowImageView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.settingSelectedArrowLeftLine;
            ImageView leftLineImageView = ViewBindings.findChildViewById(rootView, id);
            if (leftLineImageView == null) {
                break missingId;
            }

            id = AppResources.ViewIds.settingSelectedArrowLineGroup;
            Group lineGroup = ViewBindings.findChildViewById(rootView, id);
            if (lineGroup == null) {
                break missingId;
            }

            id = AppResources.ViewIds.settingSelectedArrowRightLine;
            ImageView rightLineImageView = ViewBindings.findChildViewById(rootView, id);
            if (rightLineImageView == null) {
                break missingId;
            }

            return new IncludeSettingsArrowLineBinding(rootView, arrowImageView, leftLineImageView,
                    lineGroup, rightLineImageView);
        }
        // Reports the ID held by id at the break, so settingSelectedArrow is named whenever the
        // arrow is absent, whatever else is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
