/*
 * Binds the item_indoor_detail_label layout, whose root is a single TextView, so rootView and
 * labelTv refer to the same view. inflate produces that view, and bind only checks and casts it.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class ItemIndoorDetailLabelBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView labelTv;

    public ItemIndoorDetailLabelBinding(@NonNull TextView rootView, @NonNull TextView labelTv) {
        this.rootView = rootView;
        this.labelTv = labelTv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIndoorDetailLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIndoorDetailLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_indoor_detail_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIndoorDetailLabelBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at runtime, so a null root fails here with a
        // message naming rootView. A non-null root that is not a TextView throws
        // ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView labelTv = (TextView) rootView;

        return new ItemIndoorDetailLabelBinding((TextView) rootView, labelTv);
    }
}
