/*
 * Wraps the view_image_player layout so that callers reach its six required child views through
 * typed final fields instead of repeated lookups. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each child by ID and builds the holder only when all six
 * are found. If the layout lacks any of those IDs, bind throws a NullPointerException naming the
 * first missing one, so renaming or removing an ID fails at bind time rather than at first use.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.R;

public final class ViewImagePlayerBinding implements ViewBinding {
    /**
     * Root of the inflated layout and the value of getRoot; bind casts the root to
     * ConstraintLayout, so the layout's top element must be one or binding throws
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView ivSeekEndPoint;

    @NonNull
    public final ImageView ivSeekStartPoint;

    @NonNull
    public final ImageView labelEndPoint;

    @NonNull
    public final CardView labelStartPoint;

    @NonNull
    public final RecyclerView rvSeekVideo;

    public ViewImagePlayerBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ImageView image1, @NonNull ImageView ivSeekEndPoint,
                                  @NonNull ImageView ivSeekStartPoint, @NonNull ImageView labelEndPoint,
                                  @NonNull CardView labelStartPoint, @NonNull RecyclerView rvSeekVideo) {
        this.rootView = rootView;
        this.image1 = image1;
        this.ivSeekEndPoint = ivSeekEndPoint;
        this.ivSeekStartPoint = ivSeekStartPoint;
        this.labelEndPoint = labelEndPoint;
        this.labelStartPoint = labelStartPoint;
        this.rvSeekVideo = rvSeekVideo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewImagePlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewImagePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent supply layout params while
        // the call returns the layout's own root. With true it would return the parent, and bind
        // would search and cast the wrong view.
        View root = inflater.inflate(R.layout.view_image_player, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewImagePlayerBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // id is set before each search, so after a break it holds exactly the ID that failed. The
        // lookup order decides which ID is reported: with both image1 and rv_seek_video absent,
        // image1 is named.
        missingId: {
            id = R.id.image1;
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.iv_seek_end_point;
            ImageView ivSeekEndPoint = ViewBindings.findChildViewById(rootView, id);
            if (ivSeekEndPoint == null) {
                break missingId;
            }

            id = R.id.iv_seek_start_point;
            ImageView ivSeekStartPoint = ViewBindings.findChildViewById(rootView, id);
            if (ivSeekStartPoint == null) {
                break missingId;
            }

            id = R.id.label_end_point;
            ImageView labelEndPoint = ViewBindings.findChildViewById(rootView, id);
            if (labelEndPoint == null) {
                break missingId;
            }

            id = R.id.label_start_point;
            CardView labelStartPoint = ViewBindings.findChildViewById(rootView, id);
            if (labelStartPoint == null) {
                break missingId;
            }

            id = R.id.rv_seek_video;
            RecyclerView rvSeekVideo = ViewBindings.findChildViewById(rootView, id);
            if (rvSeekVideo == null) {
                break missingId;
            }

            return new ViewImagePlayerBinding((ConstraintLayout) rootView, image1, ivSeekEndPoint,
                    ivSeekStartPoint, labelEndPoint, labelStartPoint, rvSeekVideo);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its
        // package:type/entry name for the message, and itself throws Resources.NotFoundException
        // if no resource has that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
