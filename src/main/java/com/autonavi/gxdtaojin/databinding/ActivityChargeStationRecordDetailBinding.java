/*
 * Binds the activity_charge_station_record_detail layout: a LinearLayout root holding a toolbar
 * with a title, a help image and a RecyclerView. bind resolves the four children in a fixed order
 * and builds the binding only when all are present; otherwise it throws with the first missing id.
 * The inflate overloads supply bind with a freshly inflated root.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityChargeStationRecordDetailBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView helpImageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Stores the references as given, with no checks of its own. The non-null guarantee comes from
     * bind, which calls this only after every lookup has succeeded; arguments are positional and
     * follow bind's lookup order.
     */
    public ActivityChargeStationRecordDetailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView helpImageView, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolBar, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.helpImageView = helpImageView;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
        this.toolbarTitle = toolbarTitle;
    }

    @NonNull
    public static ActivityChargeStationRecordDetailBinding bind(@NonNull View view) {
        // Lookups run in the order help_image_view, recycler_view, tool_bar, toolbar_title. id
        // tracks the current one for the error message.
        int id = R.id.help_image_view;
        AppCompatImageView helpImageView = ViewBindings.findChildViewById(view, R.id.help_image_view);
        if (helpImageView != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                id = R.id.tool_bar;
                Toolbar toolBar = ViewBindings.findChildViewById(view, R.id.tool_bar);
                if (toolBar != null) {
                    id = R.id.toolbar_title;
                    TextView toolbarTitle = ViewBindings.findChildViewById(view, R.id.toolbar_title);
                    if (toolbarTitle != null) {
                        // The root is cast to LinearLayout only here. With all four children
                        // present, a root of another type throws ClassCastException, not the
                        // missing-view exception.
                        return new ActivityChargeStationRecordDetailBinding((LinearLayout) view, helpImageView, recyclerView, toolBar, toolbarTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityChargeStationRecordDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityChargeStationRecordDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // false is passed so viewGroup only provides layout params. Attaching is done below, which
        // leaves bind with the inflated root rather than the parent that inflate returns when it
        // attaches.
        View root = layoutInflater.inflate(R.layout.activity_charge_station_record_detail, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true, or addView throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the LinearLayout that bind received; the views in the other fields all sit beneath
     * it.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
