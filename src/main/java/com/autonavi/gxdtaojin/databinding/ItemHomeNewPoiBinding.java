/*
 * Maps the item_home_new_poi layout onto final fields: a ConstraintLayout root, the same object
 * again as itemCl, and seven text views, including the one held as actionBtn. inflate creates the
 * views and calls bind. bind finds the text views by id in order and throws a NullPointerException
 * naming the first id it cannot find.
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

public final class ItemHomeNewPoiBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView actionBtn;

    @NonNull
    public final TextView goNavigateTv;

    /**
     * Refers to the same object as rootView, since bind sets both from one cast of the root;
     * changes made through either field affect the same view.
     */
    @NonNull
    public final ConstraintLayout itemCl;

    @NonNull
    public final TextView labelTv;

    @NonNull
    public final TextView newPoiAddressTv;

    @NonNull
    public final TextView newPoiDistanceTv;

    @NonNull
    public final TextView newPoiNameTv;

    @NonNull
    public final TextView newPoiPriceTv;

    public ItemHomeNewPoiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionBtn,
            @NonNull TextView goNavigateTv, @NonNull ConstraintLayout itemCl,
            @NonNull TextView labelTv, @NonNull TextView newPoiAddressTv,
            @NonNull TextView newPoiDistanceTv, @NonNull TextView newPoiNameTv,
            @NonNull TextView newPoiPriceTv) {
        this.rootView = rootView;
        this.actionBtn = actionBtn;
        this.goNavigateTv = goNavigateTv;
        this.itemCl = itemCl;
        this.labelTv = labelTv;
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
    public static ItemHomeNewPoiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeNewPoiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout's root, with layout params
        // taken from parent if one is given. Attaching then happens through addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_home_new_poi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeNewPoiBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so the code after the block can name the failing resource.
        // For example, if label_tv is the first missing child, action_btn and go_navigate_tv were
        // found and the message names label_tv.
        missingId: {
            id = R.id.action_btn;
            TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
            if (actionBtn == null) {
                break missingId;
            }

            id = R.id.go_navigate_tv;
            TextView goNavigateTv = ViewBindings.findChildViewById(rootView, id);
            if (goNavigateTv == null) {
                break missingId;
            }

            // The item container is the root layout itself.
            ConstraintLayout itemCl = (ConstraintLayout) rootView;

            // The root cast above runs before this check. A root that is not a ConstraintLayout
            // therefore throws ClassCastException even when later children are missing, rather
            // than reporting a missing id.
            id = R.id.label_tv;
            TextView labelTv = ViewBindings.findChildViewById(rootView, id);
            if (labelTv == null) {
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

            // itemCl and the cast rootView are the same object, so the constructor receives the
            // root twice.
            return new ItemHomeNewPoiBinding((ConstraintLayout) rootView, actionBtn, goNavigateTv,
                    itemCl, labelTv, newPoiAddressTv, newPoiDistanceTv, newPoiNameTv, newPoiPriceTv
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
