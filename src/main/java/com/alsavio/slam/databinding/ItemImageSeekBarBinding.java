/*
 * Binds the item_image_seek_bar layout to typed fields. inflate turns the layout resource into a
 * view tree and hands its root to bind. bind finds the iv_cover child and keeps it with the
 * FrameLayout root in final fields. A caller holding an already inflated view can call bind
 * directly, and both paths share the same lookup and the same failure when the child is absent.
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

public final class ItemImageSeekBarBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivCover;

    public ItemImageSeekBarBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover) {
        this.rootView = rootView;
        this.ivCover = ivCover;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there are no layout params to inherit, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageSeekBarBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false here, so parent only supplies layout params for the root.
        // Attaching is done by hand below, which means a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(ResourceIds3.layout.item_image_seek_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageSeekBarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // id is assigned before each lookup so that, after a break, it still holds the id of
            // the view that was not found.
            id = ResourceIds3.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new ItemImageSeekBarBinding((FrameLayout) rootView, ivCover);
        }
        // This is reached only through the break. getResourceName turns the int id into its
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
