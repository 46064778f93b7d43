/*
 * Binds the item_slam_path_select layout, a ConstraintLayout root holding a checkbox and a title.
 * inflate produces the view tree and passes it to bind. bind resolves checkbox_path_select first
 * and then tv_title, each within the root's children. The first lookup that fails ends binding
 * with a NullPointerException carrying that view's resource name, and only a fully resolved set of
 * views is wrapped in a new instance.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResourceIds3;

public final class ItemSlamPathSelectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkboxPathSelect;

    @NonNull
    public final TextView tvTitle;

    public ItemSlamPathSelectBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull CheckBox checkboxPathSelect, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.checkboxPathSelect = checkboxPathSelect;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSlamPathSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSlamPathSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so parent here only shapes the root's layout params.
        // Attaching is done below and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(ResourceIds3.layout.item_slam_path_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSlamPathSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The checkbox is checked first, so when both views are absent the message names
            // checkbox_path_select and not tv_title.
            id = ResourceIds3.id.checkbox_path_select;
            // The assignment casts the found view to CheckBox, so a view with this id of another
            // type throws ClassCastException.
            CheckBox checkboxPathSelect = ViewBindings.findChildViewById(rootView, id);
            if (checkboxPathSelect == null) {
                break missingId;
            }

            id = ResourceIds3.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new ItemSlamPathSelectBinding((ConstraintLayout) rootView, checkboxPathSelect,
                    tvTitle);
        }
        // This is reached only by a break from the block above, with id still set to the lookup
        // that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
