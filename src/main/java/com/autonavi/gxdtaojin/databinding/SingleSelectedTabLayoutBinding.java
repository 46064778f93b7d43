/*
 * Binds a tab item layout, a LinearLayout with one image and one text view, to typed final fields.
 * inflate creates it and calls bind, which finds both children by id and throws a
 * NullPointerException naming whichever it cannot find first.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class SingleSelectedTabLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView imageInSingleTab;

    @NonNull
    public final TextView textInSingleTab;

    /**
     * Private, so bind is the only path in and both views are known to be non-null.
     */
    private SingleSelectedTabLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageInSingleTab, @NonNull TextView textInSingleTab) {
        this.root = rootView;
        this.imageInSingleTab = imageInSingleTab;
        this.textInSingleTab = textInSingleTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SingleSelectedTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the tab unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleSelectedTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the tab's own root; a given parent only shapes its layout params.
        View root = inflater.inflate(R.layout.single_selected_tab_layout, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleSelectedTabLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // If image_in_single_tab is missing, id stays at that id and the text lookup never runs.
        missingId: {
            id = R.id.image_in_single_tab;
            ImageView imageInSingleTab = rootView.findViewById(id);
            if (imageInSingleTab == null) {
                break missingId;
            }

            id = R.id.text_in_single_tab;
            TextView textInSingleTab = rootView.findViewById(id);
            if (textInSingleTab == null) {
                break missingId;
            }

            // The cast requires the tab's root to be a LinearLayout.
            return new SingleSelectedTabLayoutBinding((LinearLayout) rootView, imageInSingleTab,
                    textInSingleTab);
        }
        // The reported name comes from the id the failed lookup left behind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
