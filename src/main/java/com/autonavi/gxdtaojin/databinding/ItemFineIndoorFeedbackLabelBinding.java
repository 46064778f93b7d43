/*
 * Maps the item_fine_indoor_feedback_label layout onto a LinearLayout root and two text views.
 * inflate creates the views and calls bind, which also accepts a root already inflated from the
 * same layout. bind throws if either child id is missing, and the cast throws if the root is not a
 * LinearLayout.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemFineIndoorFeedbackLabelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView choseTv;

    @NonNull
    public final TextView tipTv;

    public ItemFineIndoorFeedbackLabelBinding(@NonNull LinearLayout rootView,
            @NonNull TextView choseTv, @NonNull TextView tipTv) {
        this.rootView = rootView;
        this.choseTv = choseTv;
        this.tipTv = tipTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFineIndoorFeedbackLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFineIndoorFeedbackLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_fine_indoor_feedback_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFineIndoorFeedbackLabelBinding bind(@NonNull View rootView) {
        // When the block is left, id holds the id that was being searched. If both children are
        // missing, getResourceName therefore reports chose_tv, since it is checked first.
        int id;
        missingId: {
            id = R.id.chose_tv;
            TextView choseTv = ViewBindings.findChildViewById(rootView, id);
            if (choseTv == null) {
                break missingId;
            }

            id = R.id.tip_tv;
            TextView tipTv = ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            // Both children were found by this point; the cast to LinearLayout throws
            // ClassCastException if the bound root is of another type.
            return new ItemFineIndoorFeedbackLabelBinding((LinearLayout) rootView, choseTv, tipTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
