/*
 * Binds layout_area_explore_footer, a layout that is a single TextView. bind casts the root to
 * TextView and stores it as both rootView and content. Any code that sets footer text through
 * content therefore changes the root view itself. A null root raises NullPointerException and a
 * root of another class raises ClassCastException, since there are no child views to look up.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class LayoutAreaExploreFooterBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    /**
     * Always the root TextView; the constructor stores its contentTv parameter here.
     */
    @NonNull
    public final TextView content;

    public LayoutAreaExploreFooterBinding(@NonNull TextView rootView, @NonNull TextView contentTv) {
        this.rootView = rootView;
        this.content = contentTv;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAreaExploreFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAreaExploreFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the footer view itself, which is what bind
        // expects; the optional attach below needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_area_explore_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAreaExploreFooterBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is done, because the footer's only view is the root itself.
        TextView content = (TextView) rootView;

        return new LayoutAreaExploreFooterBinding((TextView) rootView, content);
    }
}
