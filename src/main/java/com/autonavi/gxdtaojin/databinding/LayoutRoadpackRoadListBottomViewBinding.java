/*
 * Binds the layout_roadpack_road_list_bottom_view layout, whose root is a ConstraintLayout, to
 * fields for a left icon image and a title text. Callers either inflate the layout, optionally
 * adding it to a parent, or pass an existing view to bind. Both paths end in bind, which checks
 * that both children exist before the private constructor runs.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class LayoutRoadpackRoadListBottomViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView leftIconImageView;

    @NonNull
    public final TextView titleTextView;

    private LayoutRoadpackRoadListBottomViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView leftIconImageView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.leftIconImageView = leftIconImageView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoadpackRoadListBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoadpackRoadListBottomViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the root take layout params from parent without being attached to it.
        // A true attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_roadpack_road_list_bottom_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRoadpackRoadListBottomViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the missing one.
        int id;
        // The icon is checked before the title. If both are missing, the error names
        // left_icon_image_view, since the block stops at the first null.
        missingId: {
            id = R.id.left_icon_image_view;
            ImageView leftIconImageView = rootView.findViewById(id);
            if (leftIconImageView == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            TextView titleTextView = rootView.findViewById(id);
            if (titleTextView == null) {
                break missingId;
            }

            // Casting to ConstraintLayout throws ClassCastException if the root view is some other
            // type.
            return new LayoutRoadpackRoadListBottomViewBinding((ConstraintLayout) rootView,
                    leftIconImageView, titleTextView);
        }
        // id still holds the lookup that failed, and getResourceName turns it into readable text
        // such as com.autonavi.gxdtaojin:id/title_text_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
