/*
 * Wraps the item_right_recycler_view layout. inflate builds the view tree from the resource and
 * passes its root to bind. bind finds the mask_iv and right_item_iv children and stores them with
 * the FrameLayout root. Both lookups must succeed: the first one that fails ends binding with a
 * NullPointerException naming the missing id, so no partly filled binding is returned.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResourceIds3;

public final class ItemRightRecyclerViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView maskIv;

    @NonNull
    public final ImageView rightItemIv;

    public ItemRightRecyclerViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView maskIv,
                                        @NonNull ImageView rightItemIv) {
        this.rootView = rootView;
        this.maskIv = maskIv;
        this.rightItemIv = rightItemIv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRightRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRightRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so parent only supplies layout params. A true
        // attachToParent then adds the view by hand, which needs parent to be non-null.
        View root = inflater.inflate(ResourceIds3.layout.item_right_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRightRecyclerViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups run in field order, so if both views are missing only mask_iv is named in
            // the exception.
            id = ResourceIds3.id.mask_iv;
            ImageView maskIv = ViewBindings.findChildViewById(rootView, id);
            if (maskIv == null) {
                break missingId;
            }

            id = ResourceIds3.id.right_item_iv;
            // The search returns a view typed to the variable, so a view with this id that is not
            // an ImageView fails with ClassCastException instead of a null.
            ImageView rightItemIv = ViewBindings.findChildViewById(rootView, id);
            if (rightItemIv == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new ItemRightRecyclerViewBinding((FrameLayout) rootView, maskIv, rightItemIv);
        }
        // This is reached only by a break. It turns the id left from the failed lookup into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
