/*
 * Binds the xlistview_header layout, exposing its LinearLayout root and six children: an arrow
 * ImageView, a RelativeLayout, a hint TextView, a ProgressBar, a nested LinearLayout and a time
 * TextView. inflate builds the views and passes the root to bind. bind resolves the six children
 * by id in declared order and constructs the binding only if all of them are present. Otherwise
 * bind throws NullPointerException naming the first missing id, so no field of a returned binding
 * is null.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class XlistviewHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView xlistviewHeaderArrow;

    @NonNull
    public final RelativeLayout xlistviewHeaderContent;

    @NonNull
    public final TextView xlistviewHeaderHintTextview;

    @NonNull
    public final ProgressBar xlistviewHeaderProgressbar;

    @NonNull
    public final LinearLayout xlistviewHeaderText;

    @NonNull
    public final TextView xlistviewHeaderTime;

    /**
     * Assigns the views as given; unlike bind it performs no lookup or null check.
     */
    public XlistviewHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView xlistviewHeaderArrow,
            @NonNull RelativeLayout xlistviewHeaderContent,
            @NonNull TextView xlistviewHeaderHintTextview,
            @NonNull ProgressBar xlistviewHeaderProgressbar,
            @NonNull LinearLayout xlistviewHeaderText, @NonNull TextView xlistviewHeaderTime) {
        this.rootView = rootView;
        this.xlistviewHeaderArrow = xlistviewHeaderArrow;
        this.xlistviewHeaderContent = xlistviewHeaderContent;
        this.xlistviewHeaderHintTextview = xlistviewHeaderHintTextview;
        this.xlistviewHeaderProgressbar = xlistviewHeaderProgressbar;
        this.xlistviewHeaderText = xlistviewHeaderText;
        this.xlistviewHeaderTime = xlistviewHeaderTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XlistviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XlistviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only so the inflater can produce matching layout parameters; the false
        // flag keeps it from attaching, leaving that to addView.
        View root = inflater.inflate(R.layout.xlistview_header, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; attachToParent true with a null parent throws
            // NullPointerException here before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XlistviewHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.xlistview_header_arrow;
            ImageView xlistviewHeaderArrow = ViewBindings.findChildViewById(rootView, id);
            if (xlistviewHeaderArrow == null) {
                break missingId;
            }

            id = R.id.xlistview_header_content;
            RelativeLayout xlistviewHeaderContent = ViewBindings.findChildViewById(rootView, id);
            if (xlistviewHeaderContent == null) {
                break missingId;
            }

            id = R.id.xlistview_header_hint_textview;
            TextView xlistviewHeaderHintTextview = ViewBindings.findChildViewById(rootView, id);
            if (xlistviewHeaderHintTextview == null) {
                break missingId;
            }

            id = R.id.xlistview_header_progressbar;
            ProgressBar xlistviewHeaderProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (xlistviewHeaderProgressbar == null) {
                break missingId;
            }

            // xlistviewHeaderText is a LinearLayout child distinct from the LinearLayout root;
            // both must exist.
            id = R.id.xlistview_header_text;
            LinearLayout xlistviewHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (xlistviewHeaderText == null) {
                break missingId;
            }

            id = R.id.xlistview_header_time;
            TextView xlistviewHeaderTime = ViewBindings.findChildViewById(rootView, id);
            if (xlistviewHeaderTime == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null views; rootView must be a
            // LinearLayout for the cast.
            return new XlistviewHeaderBinding((LinearLayout) rootView, xlistviewHeaderArrow,
                    xlistviewHeaderContent, xlistviewHeaderHintTextview, xlistviewHeaderProgressbar,
                    xlistviewHeaderText, xlistviewHeaderTime);
        }
        // If the time TextView is the only missing child, the first five lookups pass and the
        // message names id/xlistview_header_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
