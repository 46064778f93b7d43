/*
 * Wraps an inflated item_info_window_road_pack layout and keeps typed references to its seven
 * child views, so callers need no lookups of their own. Both inflate overloads build the view tree
 * and then pass it to bind. bind finds each child by id in a fixed order, stops at the first one
 * that is absent, and throws a NullPointerException that carries that view's resource name. The
 * constructor is private, so bind is the only place an instance is created, and bind only
 * constructs one after every child has been found.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class ItemInfoWindowRoadPackBinding implements ViewBinding {
    /**
     * This field is private and reached only through getRoot. It is typed as RelativeLayout
     * because bind casts the root view to that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView rewardCount;

    @NonNull
    public final TextView roadCount;

    @NonNull
    public final View roadCountDot;

    @NonNull
    public final TextView totalLength;

    @NonNull
    public final View totalLengthDot;

    private ItemInfoWindowRoadPackBinding(@NonNull RelativeLayout rootView, @NonNull TextView name,
            @NonNull TextView price, @NonNull TextView rewardCount, @NonNull TextView roadCount,
            @NonNull View roadCountDot, @NonNull TextView totalLength,
            @NonNull View totalLengthDot) {
        this.rootView = rootView;
        this.name = name;
        this.price = price;
        this.rewardCount = rewardCount;
        this.roadCount = roadCount;
        this.roadCountDot = roadCountDot;
        this.totalLength = totalLength;
        this.totalLengthDot = totalLengthDot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInfoWindowRoadPackBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false inflates the layout on its own, without layout params
        // taken from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInfoWindowRoadPackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. Passing false still lets the root take
        // layout params from parent, and the separate addView below does the attaching. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_info_window_road_pack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInfoWindowRoadPackBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the missing one.
        int id;
        // Each lookup sets id before it runs and breaks out on null, so the code after this block
        // names the first absent view in this order. For example, if a layout has name but lacks
        // price, the block breaks with id equal to R.id.price, and the later views are never
        // checked.
        missingId: {
            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = rootView.findViewById(id);
            if (price == null) {
                break missingId;
            }

            id = R.id.reward_count;
            TextView rewardCount = rootView.findViewById(id);
            if (rewardCount == null) {
                break missingId;
            }

            id = R.id.road_count;
            TextView roadCount = rootView.findViewById(id);
            if (roadCount == null) {
                break missingId;
            }

            id = R.id.road_count_dot;
            View roadCountDot = rootView.findViewById(id);
            if (roadCountDot == null) {
                break missingId;
            }

            id = R.id.total_length;
            TextView totalLength = rootView.findViewById(id);
            if (totalLength == null) {
                break missingId;
            }

            id = R.id.total_length_dot;
            View totalLengthDot = rootView.findViewById(id);
            if (totalLengthDot == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a RelativeLayout, even
            // when every child was found.
            return new ItemInfoWindowRoadPackBinding((RelativeLayout) rootView, name, price,
                    rewardCount, roadCount, roadCountDot, totalLength, totalLengthDot);
        }
        // getResourceName returns the full package:type/entry form, so the missing-price case
        // above produces a message ending in com.autonavi.gxdtaojin:id/price.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
