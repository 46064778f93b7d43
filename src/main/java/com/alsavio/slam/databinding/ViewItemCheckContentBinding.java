/*
 * Wraps the small view_item_check_content layout, whose three required TextViews become typed
 * final fields. inflate creates the tree and passes its root to bind. bind resolves the TextViews
 * by ID in order and either returns a complete holder or throws a NullPointerException naming the
 * first absent ID.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.R;

public final class ViewItemCheckContentBinding implements ViewBinding {
    /**
     * Root passed to bind, cast to ConstraintLayout there; a root of any other class makes bind
     * throw ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCheckContentState;

    @NonNull
    public final TextView tvCheckContentSubTitle;

    @NonNull
    public final TextView tvCheckContentTitle;

    public ViewItemCheckContentBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull TextView tvCheckContentState, @NonNull TextView tvCheckContentSubTitle,
                                       @NonNull TextView tvCheckContentTitle) {
        this.rootView = rootView;
        this.tvCheckContentState = tvCheckContentState;
        this.tvCheckContentSubTitle = tvCheckContentSubTitle;
        this.tvCheckContentTitle = tvCheckContentTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemCheckContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemCheckContentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attachToRoot false keeps the returned view
        // the layout root that bind expects.
        View root = inflater.inflate(R.layout.view_item_check_content, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, otherwise a
            // NullPointerException follows.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemCheckContentBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // Each lookup stores its ID in id first, so when tv_check_content_sub_title is the first
        // absent one, the error names it even if tv_check_content_title is also absent.
        missingId: {
            id = R.id.tv_check_content_state;
            TextView tvCheckContentState = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckContentState == null) {
                break missingId;
            }

            id = R.id.tv_check_content_sub_title;
            TextView tvCheckContentSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckContentSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_check_content_title;
            TextView tvCheckContentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckContentTitle == null) {
                break missingId;
            }

            return new ViewItemCheckContentBinding((ConstraintLayout) rootView, tvCheckContentState,
                    tvCheckContentSubTitle, tvCheckContentTitle);
        }
        // getResourceName gives the full package:type/entry name for the thrown message, and
        // throws Resources.NotFoundException if the ID has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
