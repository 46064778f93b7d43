/*
 * Binds the item_entry_grid layout, whose root is itself the RecyclerView, so rootView and
 * gridView hold the same object. The inflate overloads pass the inflated root to bind, which does
 * no id lookup and only casts.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class ItemEntryGridBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView gridView;

    public ItemEntryGridBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView gridView) {
        this.rootView = rootView;
        this.gridView = gridView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEntryGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEntryGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_entry_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEntryGridBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so a null root fails here with a
        // message naming rootView. A non-null root that is not a RecyclerView throws
        // ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView gridView = (RecyclerView) rootView;

        return new ItemEntryGridBinding((RecyclerView) rootView, gridView);
    }
}
