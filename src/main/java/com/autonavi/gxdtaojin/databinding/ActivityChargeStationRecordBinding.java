/*
 * Binds the activity_charge_station_record layout: a tab bar, a toolbar with its title text and a
 * ViewPager under a ConstraintLayout root. bind casts the root first, then resolves the four
 * children in order; the inflate overloads feed the inflated root into bind. Because the cast
 * comes before the lookups, a wrong root type fails before any child is searched.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.autonavi.gxdtaojin.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityChargeStationRecordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Not a child lookup: bind passes the root view for both this and rootView, so the two fields
     * always refer to the same object.
     */
    @NonNull
    public final ConstraintLayout mConstraintLayout;
    @NonNull
    public final TabLayout mTabLayout;
    @NonNull
    public final Toolbar mToolbar;
    @NonNull
    public final ViewPager mViewPager;
    @NonNull
    public final TextView toolbarTitle;

    public ActivityChargeStationRecordBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout mConstraintLayout,
                                       @NonNull TabLayout mTabLayout,
                                       @NonNull Toolbar mToolbar,
                                       @NonNull ViewPager mViewPager,
                                       @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.mConstraintLayout = mConstraintLayout;
        this.mTabLayout = mTabLayout;
        this.mToolbar = mToolbar;
        this.mViewPager = mViewPager;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChargeStationRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; when it is true, addView is called on
     * parent directly.
     */
    @NonNull
    public static ActivityChargeStationRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate from attaching, so parent only supplies layout params and bind
        // receives the inflated root rather than parent.
        View root = inflater.inflate(R.layout.activity_charge_station_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChargeStationRecordBinding bind(@NonNull View rootView) {
        // Casting before the lookups means a root that is not a ConstraintLayout throws
        // ClassCastException at once, without reaching any findChildViewById call.
        ConstraintLayout mConstraintLayout = (ConstraintLayout) rootView;
        // id starts unassigned and each branch sets it before its lookup. At the throw it names
        // the first child that came back null, for example R.id.mToolbar when mTabLayout was found
        // but mToolbar was not.
        int id;
        id = R.id.mTabLayout;
        TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
        if (mTabLayout != null) {
            id = R.id.mToolbar;
            Toolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
            if (mToolbar != null) {
                id = R.id.mViewPager;
                ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
                if (mViewPager != null) {
                    id = R.id.toolbar_title;
                    TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
                    if (toolbarTitle != null) {
                        return new ActivityChargeStationRecordBinding(
                                mConstraintLayout,
                                mConstraintLayout,
                                mTabLayout,
                                mToolbar,
                                mViewPager,
                                toolbarTitle);
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows
        // an entry such as mViewPager rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
