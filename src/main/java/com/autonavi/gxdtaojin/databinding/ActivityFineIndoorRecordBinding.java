/*
 * Binds the fine indoor record screen's layout to typed fields. inflate loads the layout and hands
 * the new view to bind. bind takes the root itself as a ConstraintLayout, then looks up six
 * required children in order and throws as soon as one is missing. rootView and mConstraintLayout
 * end up pointing at the same root object, so either field reaches the top container.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

/**
 * 精细化室内记录页视图绑定。
 */
public final class ActivityFineIndoorRecordBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView: bind assigns it from the passed root, not from a child lookup.
     */
    @NonNull
    public final ConstraintLayout mConstraintLayout;

    @NonNull
    public final TextView mRecordTips;

    @NonNull
    public final TabLayout mTabLayout;

    @NonNull
    public final Toolbar mToolbar;

    @NonNull
    public final ViewPager mViewPager;

    @NonNull
    public final LinearLayout mViewPagerLayout;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Stores the views without checking them; any caller other than bind must supply non-null
     * views of the right types itself.
     */
    public ActivityFineIndoorRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mConstraintLayout,
                                           @NonNull TextView mRecordTips, @NonNull TabLayout mTabLayout, @NonNull Toolbar mToolbar,
                                           @NonNull ViewPager mViewPager, @NonNull LinearLayout mViewPagerLayout,
                                           @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.mConstraintLayout = mConstraintLayout;
        this.mRecordTips = mRecordTips;
        this.mTabLayout = mTabLayout;
        this.mToolbar = mToolbar;
        this.mViewPager = mViewPager;
        this.mViewPagerLayout = mViewPagerLayout;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFineIndoorRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no parent layout params are applied and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFineIndoorRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // false keeps the inflater from attaching the view; root still supplies layout params, and
        // attaching happens below when attachToRoot is set.
        View view = inflater.inflate(R.layout.activity_fine_indoor_record, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityFineIndoorRecordBinding bind(@NonNull View rootView) {
        // The root is cast first, so a root of another type fails with ClassCastException before
        // any lookup runs.
        ConstraintLayout mConstraintLayout = (ConstraintLayout) rootView;
        // id tracks the lookup in progress; the root itself is never looked up, so the first
        // tracked ID belongs to a child.
        int id = R.id.mRecordTips;
        TextView mRecordTips = ViewBindings.findChildViewById(rootView, R.id.mRecordTips);
        if (mRecordTips != null) {
            id = R.id.mTabLayout;
            TabLayout mTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (mTabLayout != null) {
                id = R.id.mToolbar;
                Toolbar mToolbar = ViewBindings.findChildViewById(rootView, id);
                if (mToolbar != null) {
                    id = R.id.mViewPager;
                    ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
                    if (mViewPager != null) {
                        id = R.id.mViewPagerLayout;
                        LinearLayout mViewPagerLayout = ViewBindings.findChildViewById(rootView, id);
                        if (mViewPagerLayout != null) {
                            id = R.id.toolbar_title;
                            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
                            if (toolbarTitle != null) {
                                // Reached only when all six lookups returned non-null views;
                                // mConstraintLayout and the cast root are the same object.
                                return new ActivityFineIndoorRecordBinding((ConstraintLayout) rootView, mConstraintLayout, mRecordTips,
                                        mTabLayout, mToolbar, mViewPager, mViewPagerLayout, toolbarTitle);
                            }
                        }
                    }
                }
            }
        }
        // Names the first missing view: e.g. if mTabLayout is found but mToolbar is not, id is
        // R.id.mToolbar and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
