/*
 * Maps the item_entry layout onto typed fields: a ConstraintLayout root holding an image view and
 * two text views. Both inflate overloads end in bind, which looks up each child by id in a fixed
 * order. It then either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemEntryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView entryIv;

    @NonNull
    public final TextView entryNameTv;

    @NonNull
    public final TextView tipsTv;

    public ItemEntryBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView entryIv, @NonNull TextView entryNameTv,
            @NonNull TextView tipsTv) {
        this.rootView = rootView;
        this.entryIv = entryIv;
        this.entryNameTv = entryNameTv;
        this.tipsTv = tipsTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from parent
        // while still returning the layout's own root. addView then attaches it when asked, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEntryBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves the labeled block when a lookup returns null, and id is set before each
        // lookup so it holds the failing id. For example, if entry_iv and entry_name_tv are found
        // but tips_tv is not, id is R.id.tips_tv and the message names that resource.
        missingId: {
            id = R.id.entry_iv;
            AppCompatImageView entryIv = ViewBindings.findChildViewById(rootView, id);
            if (entryIv == null) {
                break missingId;
            }

            id = R.id.entry_name_tv;
            TextView entryNameTv = ViewBindings.findChildViewById(rootView, id);
            if (entryNameTv == null) {
                break missingId;
            }

            id = R.id.tips_tv;
            TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
            if (tipsTv == null) {
                break missingId;
            }

            // Reached only when all three children were found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ItemEntryBinding((ConstraintLayout) rootView, entryIv, entryNameTv, tipsTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
