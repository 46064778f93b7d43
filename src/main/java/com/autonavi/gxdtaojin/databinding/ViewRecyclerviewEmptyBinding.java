/*
 * Inflates or wraps the view_recyclerview_empty layout and holds typed references to its image
 * view and tips text view under a ConstraintLayout root. Both inflate overloads lead into bind,
 * which looks up each required child by id and either returns a filled binding or throws naming
 * the first id it could not find.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ViewRecyclerviewEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView listEmptyImageView;

    @NonNull
    public final TextView listEmptyTipsTv;

    public ViewRecyclerviewEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView listEmptyImageView, @NonNull TextView listEmptyTipsTv) {
        this.rootView = rootView;
        this.listEmptyImageView = listEmptyImageView;
        this.listEmptyTipsTv = listEmptyTipsTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecyclerviewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecyclerviewEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachRoot false lets the inflater build layout parameters from the
        // parent while leaving attachment to the explicit addView below.
        View root = inflater.inflate(R.layout.view_recyclerview_empty, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so that flag needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecyclerviewEmptyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.list_empty_image_view;
            ImageView listEmptyImageView = ViewBindings.findChildViewById(rootView, id);
            if (listEmptyImageView == null) {
                break missingId;
            }

            id = R.id.list_empty_tips_tv;
            TextView listEmptyTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (listEmptyTipsTv == null) {
                break missingId;
            }

            // The cast requires the root view passed in to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new ViewRecyclerviewEmptyBinding((ConstraintLayout) rootView, listEmptyImageView,
                    listEmptyTipsTv);
        }
        // getResourceName gives the full package:type/entry name, so a missing tips view reports
        // com.autonavi.gxdtaojin:id/list_empty_tips_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
