/*
 * Binds one inflated city_select_pick_layout to typed final fields: two WheelView pickers, a left
 * and a right button, a title TextView and an inner RelativeLayout, all under a RelativeLayout
 * root. Both inflate methods build the view tree and hand its root to bind, which can also wrap a
 * root inflated elsewhere. bind checks the six children in a fixed order and throws
 * NullPointerException with the first missing view's resource name, so a binding created by bind
 * never holds a null field.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.wheel.WheelView;

public final class CitySelectPickLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Looked up by id under the root, so it is a separate object from rootView, unlike a binding
     * that reuses its root for a named field.
     */
    @NonNull
    public final RelativeLayout wheelViewLayout;

    @NonNull
    public final Button wheelViewLeftBtn;

    /**
     * findChildViewById returns its result as whatever type it is assigned to, so a view with this
     * id that is not a WheelView fails with ClassCastException at this assignment in bind.
     */
    @NonNull
    public final WheelView wheelViewNumberPickFirst;

    @NonNull
    public final WheelView wheelViewNumberPickSecond;

    @NonNull
    public final Button wheelViewRightBtn;

    @NonNull
    public final TextView wheelViewTitleTxt;

    public CitySelectPickLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout wheelViewLayout, @NonNull Button wheelViewLeftBtn,
            @NonNull WheelView wheelViewNumberPickFirst,
            @NonNull WheelView wheelViewNumberPickSecond, @NonNull Button wheelViewRightBtn,
            @NonNull TextView wheelViewTitleTxt) {
        this.rootView = rootView;
        this.wheelViewLayout = wheelViewLayout;
        this.wheelViewLeftBtn = wheelViewLeftBtn;
        this.wheelViewNumberPickFirst = wheelViewNumberPickFirst;
        this.wheelViewNumberPickSecond = wheelViewNumberPickSecond;
        this.wheelViewRightBtn = wheelViewRightBtn;
        this.wheelViewTitleTxt = wheelViewTitleTxt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CitySelectPickLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CitySelectPickLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; parent, if given, only supplies layout params, and attaching
        // is then done by hand, which requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.city_select_pick_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: with wheel_view_layout and wheel_view_left_btn present but
     * wheel_view_number_pick_first absent, the block exits with id set to that picker's id, the
     * three later lookups never run, and the thrown message names it.
     */
    @NonNull
    public static CitySelectPickLayoutBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id in "id".
        int id;
        missingId: {
            id = R.id.wheel_view_layout;
            RelativeLayout wheelViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (wheelViewLayout == null) {
                break missingId;
            }

            id = R.id.wheel_view_left_btn;
            Button wheelViewLeftBtn = ViewBindings.findChildViewById(rootView, id);
            if (wheelViewLeftBtn == null) {
                break missingId;
            }

            id = R.id.wheel_view_number_pick_first;
            WheelView wheelViewNumberPickFirst = ViewBindings.findChildViewById(rootView, id);
            if (wheelViewNumberPickFirst == null) {
                break missingId;
            }

            id = R.id.wheel_view_number_pick_second;
            WheelView wheelViewNumberPickSecond = ViewBindings.findChildViewById(rootView, id);
            if (wheelViewNumberPickSecond == null) {
                break missingId;
            }

            id = R.id.wheel_view_right_btn;
            Button wheelViewRightBtn = ViewBindings.findChildViewById(rootView, id);
            if (wheelViewRightBtn == null) {
                break missingId;
            }

            id = R.id.wheel_view_title_txt;
            TextView wheelViewTitleTxt = ViewBindings.findChildViewById(rootView, id);
            if (wheelViewTitleTxt == null) {
                break missingId;
            }

            // The RelativeLayout cast of the root happens only here, after all six lookups, so a
            // root of the wrong type shows up as ClassCastException only when no view is missing.
            return new CitySelectPickLayoutBinding((RelativeLayout) rootView, wheelViewLayout,
                    wheelViewLeftBtn, wheelViewNumberPickFirst, wheelViewNumberPickSecond,
                    wheelViewRightBtn, wheelViewTitleTxt);
        }
        // Converts the id held at the break into its resource name for the message; this line is
        // reached only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
