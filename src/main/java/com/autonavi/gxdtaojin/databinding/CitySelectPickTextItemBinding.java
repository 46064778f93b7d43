/*
 * Binds one inflated city_select_pick_text_item layout, a LinearLayout root with a single
 * TextView, so callers can inflate it or wrap an existing root and use the text view directly.
 * bind throws NullPointerException naming the id if that TextView is missing, so a binding created
 * by bind always has both fields set.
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

public final class CitySelectPickTextItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView citySelectNumberPickTv;

    public CitySelectPickTextItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView citySelectNumberPickTv) {
        this.rootView = rootView;
        this.citySelectNumberPickTv = citySelectNumberPickTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CitySelectPickTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CitySelectPickTextItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the attach step can be done by hand; a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.city_select_pick_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CitySelectPickTextItemBinding bind(@NonNull View rootView) {
        // id is kept outside the labelled block so that, after a break, the failure path below can
        // still read which lookup failed.
        int id;
        missingId: {
            id = R.id.city_select_number_pick_tv;
            TextView citySelectNumberPickTv = ViewBindings.findChildViewById(rootView, id);
            if (citySelectNumberPickTv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after the text view was found, so a wrong root
            // type throws ClassCastException here rather than the missing-view exception.
            return new CitySelectPickTextItemBinding((LinearLayout) rootView, citySelectNumberPickTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
