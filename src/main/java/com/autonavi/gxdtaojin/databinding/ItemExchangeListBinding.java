/*
 * Maps the item_exchange_list layout, a ConstraintLayout holding status, time and title text
 * views, onto final fields. inflate builds the views and delegates to bind. bind finds each child
 * by id and throws a NullPointerException naming the first id that is absent.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemExchangeListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView statusTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView titleTv;

    public ItemExchangeListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView statusTv,
            @NonNull TextView timeTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.statusTv = statusTv;
        this.timeTv = timeTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExchangeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExchangeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's own root rather than parent.
        // parent still supplies layout params, and addView below attaches the root on request,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_exchange_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExchangeListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order status_tv, time_tv, title_tv and stop at the first null. For
        // example, with status_tv present and time_tv absent, id is left as R.id.time_tv and
        // title_tv is never searched.
        missingId: {
            id = R.id.status_tv;
            TextView statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            id = R.id.time_tv;
            TextView timeTv = ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new ItemExchangeListBinding((ConstraintLayout) rootView, statusTv, timeTv,
                    titleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
