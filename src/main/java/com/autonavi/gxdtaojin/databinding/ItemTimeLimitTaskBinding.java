/*
 * Binds the item_time_limit_task layout, whose ConstraintLayout root contains a divider, an add
 * button, a horizontal NoTouchHorizontalRecyclerView for labels, and address, distance, name and
 * price texts. Both inflate overloads inflate the layout unattached, optionally add it to the
 * parent, and pass it to bind. bind resolves the seven child ids in order and uses the root itself
 * as itemLayout. The first id it cannot find aborts binding with a NullPointerException naming
 * that id. Each field of a returned binding is non-null, so an adapter can fill all of them
 * without checks.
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
import com.autonavi.gxdtaojin.widget.recyclerview.NoTouchHorizontalRecyclerView;

public final class ItemTimeLimitTaskBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView goToAddPoiBtn;

    /**
     * The same object as rootView, since bind casts the root instead of looking up a child.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    /**
     * Typed as the custom recycler view class, so a view of another class under
     * item_label_recycler_view makes bind throw ClassCastException.
     */
    @NonNull
    public final NoTouchHorizontalRecyclerView itemLabelRecyclerView;

    @NonNull
    public final TextView newPoiAddressTv;

    @NonNull
    public final TextView newPoiDistanceTv;

    @NonNull
    public final TextView newPoiNameTv;

    @NonNull
    public final TextView newPoiPriceTv;

    public ItemTimeLimitTaskBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
            @NonNull TextView goToAddPoiBtn, @NonNull ConstraintLayout itemCl,
            @NonNull NoTouchHorizontalRecyclerView itemLabelRecyclerView,
            @NonNull TextView newPoiAddressTv, @NonNull TextView newPoiDistanceTv,
            @NonNull TextView newPoiNameTv, @NonNull TextView newPoiPriceTv) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.goToAddPoiBtn = goToAddPoiBtn;
        // Stored from the parameter itemCl; callers use the field name itemLayout.
        this.itemLayout = itemCl;
        this.itemLabelRecyclerView = itemLabelRecyclerView;
        this.newPoiAddressTv = newPoiAddressTv;
        this.newPoiDistanceTv = newPoiDistanceTv;
        this.newPoiNameTv = newPoiNameTv;
        this.newPoiPriceTv = newPoiPriceTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout params while the item root
        // is returned; attaching then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_time_limit_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimeLimitTaskBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.go_to_add_poi_btn;
            TextView goToAddPoiBtn = ViewBindings.findChildViewById(rootView, id);
            if (goToAddPoiBtn == null) {
                break missingId;
            }

            // No lookup at this step, so id still holds go_to_add_poi_btn; it is overwritten
            // before the next break can occur, so error messages stay accurate.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            id = R.id.item_label_recycler_view;
            // The generic lookup is typed by this assignment; a null result breaks out, but a view
            // of the wrong class throws at the cast.
            NoTouchHorizontalRecyclerView itemLabelRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (itemLabelRecyclerView == null) {
                break missingId;
            }

            id = R.id.new_poi_address_tv;
            TextView newPoiAddressTv = ViewBindings.findChildViewById(rootView, id);
            if (newPoiAddressTv == null) {
                break missingId;
            }

            id = R.id.new_poi_distance_tv;
            TextView newPoiDistanceTv = ViewBindings.findChildViewById(rootView, id);
            if (newPoiDistanceTv == null) {
                break missingId;
            }

            id = R.id.new_poi_name_tv;
            TextView newPoiNameTv = ViewBindings.findChildViewById(rootView, id);
            if (newPoiNameTv == null) {
                break missingId;
            }

            id = R.id.new_poi_price_tv;
            TextView newPoiPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (newPoiPriceTv == null) {
                break missingId;
            }

            return new ItemTimeLimitTaskBinding((ConstraintLayout) rootView, dividerView,
                    goToAddPoiBtn, itemLayout, itemLabelRecyclerView, newPoiAddressTv,
                    newPoiDistanceTv, newPoiNameTv, newPoiPriceTv);
        }
        // id is the last one tried: if all views through new_poi_name_tv exist but
        // new_poi_price_tv does not, the message names new_poi_price_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
