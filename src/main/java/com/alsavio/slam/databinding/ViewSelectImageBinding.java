/*
 * Wraps the view_select_image layout, exposing an ImageView, two RecyclerViews and a TextView as
 * typed final fields. The inflate overloads create the tree and then call bind. bind looks the
 * views up by ID in a fixed order and returns the holder only when all four exist; otherwise it
 * throws a NullPointerException naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.R;

public final class ViewSelectImageBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind casts the given root to ConstraintLayout, so
     * the layout must use one at the top.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivConfirm;

    /**
     * leftRecyclerView and rightRecyclerView are separate lists with separate IDs; each needs its
     * own adapter and layout manager set up by the caller.
     */
    @NonNull
    public final RecyclerView leftRecyclerView;

    @NonNull
    public final RecyclerView rightRecyclerView;

    @NonNull
    public final TextView tvTips;

    public ViewSelectImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivConfirm,
                                  @NonNull RecyclerView leftRecyclerView, @NonNull RecyclerView rightRecyclerView,
                                  @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.ivConfirm = ivConfirm;
        this.leftRecyclerView = leftRecyclerView;
        this.rightRecyclerView = rightRecyclerView;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent layout params, for the caller to add to a
        // container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSelectImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot is false so that the call returns the layout root for bind, while the
        // parent, if any, still provides layout params.
        View root = inflater.inflate(R.layout.view_select_image, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; with null, this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSelectImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first view that is missing.
        int id;
        // Because id is updated before each lookup, the order fixes the reported ID: with both
        // iv_confirm and tv_tips absent, iv_confirm is named.
        missingId: {
            id = R.id.iv_confirm;
            ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
            if (ivConfirm == null) {
                break missingId;
            }

            id = R.id.left_recycler_view;
            RecyclerView leftRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (leftRecyclerView == null) {
                break missingId;
            }

            id = R.id.right_recycler_view;
            RecyclerView rightRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (rightRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            return new ViewSelectImageBinding((ConstraintLayout) rootView, ivConfirm, leftRecyclerView,
                    rightRecyclerView, tvTips);
        }
        // Reached only by a break; the full resource name from getResourceName makes the message
        // point at the exact layout ID, and a resource-less ID throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
