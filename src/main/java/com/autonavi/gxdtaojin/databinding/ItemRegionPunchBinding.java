/*
 * Binds the item_region_punch layout to typed fields: a FrameLayout root, a background image and
 * row, a RegionPunchFlipperView, a text label, and two spacer views on either side. Both inflate
 * overloads inflate the layout without attaching it, optionally add it to the parent, and then
 * hand the root to bind. bind resolves the six children in a fixed order and stops at the first id
 * it cannot find, reporting that id's resource name in a NullPointerException. A binding is only
 * ever built with all views present, so every field can be used without null checks.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.home.View.RegionPunchFlipperView;

public final class ItemRegionPunchBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView bgIv;

    @NonNull
    public final LinearLayout bgLl;

    @NonNull
    public final RegionPunchFlipperView flipperView;

    @NonNull
    public final View leftEmptyView;

    @NonNull
    public final TextView logoTv;

    @NonNull
    public final View rightEmptyView;

    public ItemRegionPunchBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgIv,
            @NonNull LinearLayout bgLl, @NonNull RegionPunchFlipperView flipperView,
            @NonNull View leftEmptyView, @NonNull TextView logoTv, @NonNull View rightEmptyView) {
        this.rootView = rootView;
        this.bgIv = bgIv;
        this.bgLl = bgLl;
        this.flipperView = flipperView;
        this.leftEmptyView = leftEmptyView;
        this.logoTv = logoTv;
        this.rightEmptyView = rightEmptyView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRegionPunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRegionPunchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned view as the item root instead of
        // the parent, which bind needs; when attaching is requested, parent must not be null.
        View root = inflater.inflate(R.layout.item_region_punch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRegionPunchBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.bg_iv;
            ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.bg_ll;
            LinearLayout bgLl = ViewBindings.findChildViewById(rootView, id);
            if (bgLl == null) {
                break missingId;
            }

            id = R.id.flipper_view;
            // The result is assigned to the custom flipper type, so a view with this id but of
            // another class fails with ClassCastException rather than a null break.
            RegionPunchFlipperView flipperView = ViewBindings.findChildViewById(rootView, id);
            if (flipperView == null) {
                break missingId;
            }

            id = R.id.left_empty_view;
            // Both spacers are bound as plain View, so any view class under these ids is accepted.
            View leftEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (leftEmptyView == null) {
                break missingId;
            }

            id = R.id.logo_tv;
            TextView logoTv = ViewBindings.findChildViewById(rootView, id);
            if (logoTv == null) {
                break missingId;
            }

            id = R.id.right_empty_view;
            View rightEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (rightEmptyView == null) {
                break missingId;
            }

            return new ItemRegionPunchBinding((FrameLayout) rootView, bgIv, bgLl, flipperView,
                    leftEmptyView, logoTv, rightEmptyView);
        }
        // id still holds the id of the lookup that returned null; getResourceName turns it into a
        // readable name such as the package-qualified form of logo_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
