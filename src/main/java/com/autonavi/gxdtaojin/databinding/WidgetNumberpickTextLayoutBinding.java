/*
 * Binds the widget_numberpick_text_layout layout, a LinearLayout root with one TextView found by
 * the number_pick_tv id. inflate creates the views, and bind checks for that single child,
 * returning the binding or throwing.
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

public final class WidgetNumberpickTextLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView numberPickTv;

    public WidgetNumberpickTextLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView numberPickTv) {
        this.rootView = rootView;
        this.numberPickTv = numberPickTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetNumberpickTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetNumberpickTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only informs the root's layout parameters here; attaching happens
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.widget_numberpick_text_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetNumberpickTextLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // With only one required child, any failure in this block reports number_pick_tv.
            id = R.id.number_pick_tv;
            TextView numberPickTv = ViewBindings.findChildViewById(rootView, id);
            if (numberPickTv == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new WidgetNumberpickTextLayoutBinding((LinearLayout) rootView, numberPickTv);
        }
        // Builds a message such as "Missing required view with ID:
        // com.autonavi.gxdtaojin:id/number_pick_tv" from the resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
