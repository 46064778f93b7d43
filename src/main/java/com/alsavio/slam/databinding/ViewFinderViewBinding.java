/*
 * Binds the view_finder_view layout. It finds three viewing-frame images (bottom, scan and top)
 * and three text views (two scan tips and a video duration) under a ConstraintLayout root. inflate
 * builds the tree and passes its root to bind. bind resolves the children one at a time in field
 * order. The first missing child aborts binding with a NullPointerException carrying its resource
 * name, so a returned instance always has all six references set.
 */
package com.alsavio.slam.databinding;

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

import unnamed.ResourceIds3;

public final class ViewFinderViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivViewingFrameBottom;

    @NonNull
    public final ImageView ivViewingFrameScan;

    @NonNull
    public final ImageView ivViewingFrameTop;

    @NonNull
    public final TextView tvScanTipsInit;

    @NonNull
    public final TextView tvScanTipsRelocate;

    @NonNull
    public final TextView tvVideoDuration;

    /**
     * References are kept exactly as passed; nothing here checks them, so direct callers must
     * supply non-null views themselves.
     */
    public ViewFinderViewBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ImageView ivViewingFrameBottom,
                                 @NonNull ImageView ivViewingFrameScan,
                                 @NonNull ImageView ivViewingFrameTop,
                                 @NonNull TextView tvScanTipsInit,
                                 @NonNull TextView tvScanTipsRelocate,
                                 @NonNull TextView tvVideoDuration) {
        this.rootView = rootView;
        this.ivViewingFrameBottom = ivViewingFrameBottom;
        this.ivViewingFrameScan = ivViewingFrameScan;
        this.ivViewingFrameTop = ivViewingFrameTop;
        this.tvScanTipsInit = tvScanTipsInit;
        this.tvScanTipsRelocate = tvScanTipsRelocate;
        this.tvVideoDuration = tvVideoDuration;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFinderViewBinding inflate(@NonNull LayoutInflater inflater) {
        // The parentless overload yields a detached root without inherited layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFinderViewBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout params only. Attaching is done by hand after inflation, so a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(ResourceIds3.layout.view_finder_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFinderViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // id is updated before every lookup, so after a break it names the view that returned
            // null.
            id = ResourceIds3.id.iv_viewing_frame_bottom;
            ImageView ivViewingFrameBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivViewingFrameBottom == null) {
                break missingId;
            }

            id = ResourceIds3.id.iv_viewing_frame_scan;
            // Each found view is cast to the declared type on assignment, so an id reused on a
            // view of another type throws ClassCastException.
            ImageView ivViewingFrameScan = ViewBindings.findChildViewById(rootView, id);
            if (ivViewingFrameScan == null) {
                break missingId;
            }

            id = ResourceIds3.id.iv_viewing_frame_top;
            ImageView ivViewingFrameTop = ViewBindings.findChildViewById(rootView, id);
            if (ivViewingFrameTop == null) {
                break missingId;
            }

            // The order of the steps sets the reported id. If tv_scan_tips_init and
            // tv_video_duration are both missing, the loop breaks at tv_scan_tips_init and only it
            // is named.
            id = ResourceIds3.id.tv_scan_tips_init;
            TextView tvScanTipsInit = ViewBindings.findChildViewById(rootView, id);
            if (tvScanTipsInit == null) {
                break missingId;
            }

            id = ResourceIds3.id.tv_scan_tips_relocate;
            TextView tvScanTipsRelocate = ViewBindings.findChildViewById(rootView, id);
            if (tvScanTipsRelocate == null) {
                break missingId;
            }

            id = ResourceIds3.id.tv_video_duration;
            TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDuration == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new ViewFinderViewBinding((ConstraintLayout) rootView, ivViewingFrameBottom,
                    ivViewingFrameScan, ivViewingFrameTop, tvScanTipsInit, tvScanTipsRelocate,
                    tvVideoDuration);
        }
        // This is reached only through a break. It converts the int id to its resource name for a
        // readable exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
