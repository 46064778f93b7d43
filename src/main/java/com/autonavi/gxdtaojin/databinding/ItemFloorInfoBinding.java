/*
 * Maps the item_floor_info layout, a ConstraintLayout with ten required children, onto final
 * fields. Both inflate overloads end in bind, which searches for each child by id in field order.
 * It either builds the binding from all ten or throws a NullPointerException naming the first id
 * not found, so every field is non-null once construction succeeds.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemFloorInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Held as a plain View, so only View methods such as visibility changes are available without
     * a cast.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView floorNameTv;

    @NonNull
    public final TextView navigationInfoTv;

    @NonNull
    public final TextView navigationLabelTv;

    @NonNull
    public final TextView newFloorDeleteTv;

    @NonNull
    public final TextView predictIncomeTv;

    /**
     * A ConstraintLayout Group is a helper rather than a drawn view; changing its visibility
     * applies to the views it references in the layout.
     */
    @NonNull
    public final Group shopInfoGroup;

    @NonNull
    public final TextView shopInfoTv;

    @NonNull
    public final TextView shopLabelTv;

    @NonNull
    public final TextView statusTv;

    public ItemFloorInfoBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
            @NonNull TextView floorNameTv, @NonNull TextView navigationInfoTv,
            @NonNull TextView navigationLabelTv, @NonNull TextView newFloorDeleteTv,
            @NonNull TextView predictIncomeTv, @NonNull Group shopInfoGroup,
            @NonNull TextView shopInfoTv, @NonNull TextView shopLabelTv,
            @NonNull TextView statusTv) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.floorNameTv = floorNameTv;
        this.navigationInfoTv = navigationInfoTv;
        this.navigationLabelTv = navigationLabelTv;
        this.newFloorDeleteTv = newFloorDeleteTv;
        this.predictIncomeTv = predictIncomeTv;
        this.shopInfoGroup = shopInfoGroup;
        this.shopInfoTv = shopInfoTv;
        this.shopLabelTv = shopLabelTv;
        this.statusTv = statusTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFloorInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFloorInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params here. The view is attached afterward by
        // addView, so root is always the inflated layout root. A null parent with attachToParent
        // true throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_floor_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFloorInfoBinding bind(@NonNull View rootView) {
        int id;
        // Ten lookups run in a fixed order, each setting id first, and the block exits at the
        // first null. With only shop_info_tv and status_tv missing, the message names shop_info_tv
        // and status_tv is never searched.
        missingId: {
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.floor_name_tv;
            TextView floorNameTv = ViewBindings.findChildViewById(rootView, id);
            if (floorNameTv == null) {
                break missingId;
            }

            id = R.id.navigation_info_tv;
            TextView navigationInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (navigationInfoTv == null) {
                break missingId;
            }

            id = R.id.navigation_label_tv;
            TextView navigationLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (navigationLabelTv == null) {
                break missingId;
            }

            id = R.id.new_floor_delete_tv;
            TextView newFloorDeleteTv = ViewBindings.findChildViewById(rootView, id);
            if (newFloorDeleteTv == null) {
                break missingId;
            }

            id = R.id.predict_income_tv;
            TextView predictIncomeTv = ViewBindings.findChildViewById(rootView, id);
            if (predictIncomeTv == null) {
                break missingId;
            }

            // The Group is found through the same child search as the other views, so it needs its
            // own id within this layout's hierarchy or bind throws naming shop_info_group.
            id = R.id.shop_info_group;
            Group shopInfoGroup = ViewBindings.findChildViewById(rootView, id);
            if (shopInfoGroup == null) {
                break missingId;
            }

            id = R.id.shop_info_tv;
            TextView shopInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (shopInfoTv == null) {
                break missingId;
            }

            id = R.id.shop_label_tv;
            TextView shopLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (shopLabelTv == null) {
                break missingId;
            }

            id = R.id.status_tv;
            TextView statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ItemFloorInfoBinding((ConstraintLayout) rootView, dividerView, floorNameTv,
                    navigationInfoTv, navigationLabelTv, newFloorDeleteTv, predictIncomeTv,
                    shopInfoGroup, shopInfoTv, shopLabelTv, statusTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
