/*
 * Binds the item_time_limit_income_record layout to typed fields for its divider, income, status,
 * time and title views. Both inflate overloads inflate the layout unattached, optionally add it to
 * the parent, then call bind. bind looks up five children by id and reuses the root itself as the
 * item layout. The first missing id stops binding with a NullPointerException naming that id.
 * Because the root is cast to ConstraintLayout twice, a layout whose top element is a different
 * class cannot be bound.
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

public final class ItemTimeLimitIncomeRecordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView incomeTv;

    /**
     * Always the same object as rootView; bind takes it from the root, not from a child lookup.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final TextView statusTv;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final TextView titleTv;

    public ItemTimeLimitIncomeRecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dividerView, @NonNull TextView incomeTv,
            @NonNull ConstraintLayout itemCl, @NonNull TextView statusTv,
            @NonNull TextView timeTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.incomeTv = incomeTv;
        // The constructor parameter is named itemCl but is stored as itemLayout, so any caller
        // reads it through the itemLayout name.
        this.itemLayout = itemCl;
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
    public static ItemTimeLimitIncomeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimeLimitIncomeRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate returns the new root rather than parent, so bind
        // always gets the item's own view; a true flag then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_time_limit_income_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimeLimitIncomeRecordBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.income_tv;
            TextView incomeTv = ViewBindings.findChildViewById(rootView, id);
            if (incomeTv == null) {
                break missingId;
            }

            // No lookup here, so id is not updated and no break can happen at this step; a failure
            // after this point reports status_tv, time_tv or title_tv.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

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

            return new ItemTimeLimitIncomeRecordBinding((ConstraintLayout) rootView, dividerView,
                    incomeTv, itemLayout, statusTv, timeTv, titleTv);
        }
        // id names the lookup that came back null, such as title_tv when only that one is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
