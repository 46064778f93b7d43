/*
 * Binds the view_image_player_auto layout. It resolves six children of a LinearLayout root:
 * image1, start and end seek-point images, start and end labels, and the rv_seek_video list.
 * inflate builds the view tree and passes it to bind. bind checks each child in order and either
 * returns a holder with all six references or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.widget.ImagePlayerImageView;

import unnamed.ResourceIds3;

public final class ViewImagePlayerAutoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImagePlayerImageView image1;

    @NonNull
    public final ImageView ivSeekEndPoint;

    @NonNull
    public final ImageView ivSeekStartPoint;

    @NonNull
    public final ImageView labelEndPoint;

    /**
     * The start label is a CardView while the end label is an ImageView, so each lookup's declared
     * type must match what the layout uses for that id.
     */
    @NonNull
    public final CardView labelStartPoint;

    @NonNull
    public final RecyclerView rvSeekVideo;

    /**
     * Stores the given views without any checks; non-null values are guaranteed only when
     * construction goes through bind.
     */
    public ViewImagePlayerAutoBinding(@NonNull LinearLayout rootView,
                                      @NonNull ImagePlayerImageView image1,
                                      @NonNull ImageView ivSeekEndPoint,
                                      @NonNull ImageView ivSeekStartPoint,
                                      @NonNull ImageView labelEndPoint,
                                      @NonNull CardView labelStartPoint,
                                      @NonNull RecyclerView rvSeekVideo) {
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
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewImagePlayerAutoBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root is created detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewImagePlayerAutoBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so parent serves only for layout params. A true
        // attachToParent adds the root afterwards and needs parent to be non-null.
        View root = inflater.inflate(ResourceIds3.layout.view_image_player_auto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewImagePlayerAutoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // id is set before each search so the failure path below can name whichever view was
            // not found.
            id = ResourceIds3.id.image1;
            // The found view is cast to ImagePlayerImageView on assignment, so a view with this id
            // of another class throws ClassCastException instead of taking the break.
            ImagePlayerImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = ResourceIds3.id.iv_seek_end_point;
            ImageView ivSeekEndPoint = ViewBindings.findChildViewById(rootView, id);
            if (ivSeekEndPoint == null) {
                break missingId;
            }

            id = ResourceIds3.id.iv_seek_start_point;
            ImageView ivSeekStartPoint = ViewBindings.findChildViewById(rootView, id);
            if (ivSeekStartPoint == null) {
                break missingId;
            }

            id = ResourceIds3.id.label_end_point;
            ImageView labelEndPoint = ViewBindings.findChildViewById(rootView, id);
            if (labelEndPoint == null) {
                break missingId;
            }

            id = ResourceIds3.id.label_start_point;
            // Here the lookup expects a CardView, unlike the ImageView used for label_end_point.
            CardView labelStartPoint = ViewBindings.findChildViewById(rootView, id);
            if (labelStartPoint == null) {
                break missingId;
            }

            id = ResourceIds3.id.rv_seek_video;
            // The list is the last view checked. If both it and image1 are missing, only image1 is
            // reported, because the first break ends the block.
            RecyclerView rvSeekVideo = ViewBindings.findChildViewById(rootView, id);
            if (rvSeekVideo == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ViewImagePlayerAutoBinding((LinearLayout) rootView, image1, ivSeekEndPoint,
                    ivSeekStartPoint, labelEndPoint, labelStartPoint, rvSeekVideo);
        }
        // getResourceName turns the failed id into its resource name, and concat appends it to the
        // fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
