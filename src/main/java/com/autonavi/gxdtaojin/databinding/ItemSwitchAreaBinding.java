/*
 * Binds the item_switch_area layout, whose ConstraintLayout root holds an area name text, a
 * check-box image, a divider and an unlock-info text. The inflate overloads build the layout and
 * pass it to bind, which resolves the four children by id and builds the binding from them. The
 * first id it cannot find aborts binding with a NullPointerException that names that id. The root
 * must be a ConstraintLayout, because bind casts it before calling the constructor.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemSwitchAreaBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView areaNameTv;

    @NonNull
    public final ImageView checkBoxIv;

    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView unlockInfoTv;

    public ItemSwitchAreaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView areaNameTv,
            @NonNull ImageView checkBoxIv, @NonNull View dividerView,
            @NonNull TextView unlockInfoTv) {
        this.rootView = rootView;
        this.areaNameTv = areaNameTv;
        this.checkBoxIv = checkBoxIv;
        this.dividerView = dividerView;
        this.unlockInfoTv = unlockInfoTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSwitchAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSwitchAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation; when attachToParent is true
        // it is added separately and must be non-null.
        View root = inflater.inflate(R.layout.item_switch_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSwitchAreaBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.area_name_tv;
            TextView areaNameTv = ViewBindings.findChildViewById(rootView, id);
            if (areaNameTv == null) {
                break missingId;
            }

            id = R.id.check_box_iv;
            ImageView checkBoxIv = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxIv == null) {
                break missingId;
            }

            id = R.id.divider_view;
            // The divider is kept as a plain View, so its class in the layout can change without
            // touching this binding.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.unlock_info_tv;
            TextView unlockInfoTv = ViewBindings.findChildViewById(rootView, id);
            if (unlockInfoTv == null) {
                break missingId;
            }

            // Only reached once all four lookups have returned non-null views; the cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ItemSwitchAreaBinding((ConstraintLayout) rootView, areaNameTv, checkBoxIv,
                    dividerView, unlockInfoTv);
        }
        // Builds the error from whichever id was tried last; for example, a missing unlock_info_tv
        // is reported by its resource name after the other three lookups have succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
