/*
 * Wraps the item_left_recycler_view layout, whose root is itself the only bound view. Because no
 * child lookup happens, rootView and leftItemIv end up holding the same ImageView. inflate builds
 * the view and defers to bind, which only checks for null and casts.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.ResourceIds3;

public final class ItemLeftRecyclerViewBinding implements ViewBinding {
    @NonNull
    public final ImageView rootView;

    @NonNull
    public final ImageView leftItemIv;

    /**
     * Both arguments are expected to be the same view when built through bind.
     */
    public ItemLeftRecyclerViewBinding(@NonNull ImageView rootView, @NonNull ImageView leftItemIv) {
        this.rootView = rootView;
        this.leftItemIv = leftItemIv;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLeftRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLeftRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params to the root, because attaching is done separately below
        // and requires parent to be non-null.
        View root = inflater.inflate(ResourceIds3.layout.item_left_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLeftRecyclerViewBinding bind(@NonNull View rootView) {
        // A null argument fails at once with a message naming the parameter, rather than later
        // inside the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root doubles as the bound image, so the layout root must be an ImageView or this
        // cast throws ClassCastException.
        ImageView leftItemIv = (ImageView) rootView;

        return new ItemLeftRecyclerViewBinding((ImageView) rootView, leftItemIv);
    }
}
