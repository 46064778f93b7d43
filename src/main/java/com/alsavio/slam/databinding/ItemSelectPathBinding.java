/*
 * Binds the item_select_path layout. inflate creates the view tree and passes its root to bind.
 * bind looks up three children (iv_cover, iv_select and tv_title) below the LinearLayout root and
 * returns a holder with final references to them. A missing child stops binding at the first
 * failed lookup, with a NullPointerException that names that child's id, so callers either get
 * every field filled or no binding.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResourceIds3;

public final class ItemSelectPathBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tvTitle;

    public ItemSelectPathBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
                                 @NonNull ImageView ivSelect, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivSelect = ivSelect;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectPathBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectPathBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is built without attaching so that bind always sees the layout's own root. A
        // true attachToParent then adds it to parent, which must be non-null.
        View root = inflater.inflate(ResourceIds3.layout.item_select_path, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectPathBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The order of the lookups decides which id is reported. For example, with iv_select
            // and tv_title both absent, id still holds iv_select when the break runs.
            id = ResourceIds3.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = ResourceIds3.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = ResourceIds3.id.tv_title;
            // The declared type drives an implicit cast, so a view with this id that is not a
            // TextView throws ClassCastException rather than breaking out.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws.
            return new ItemSelectPathBinding((LinearLayout) rootView, ivCover, ivSelect, tvTitle);
        }
        // The int id from the failed step is turned into its resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
