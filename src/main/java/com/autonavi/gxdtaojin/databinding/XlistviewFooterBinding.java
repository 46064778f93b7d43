/*
 * Binds the xlistview_footer layout: a LinearLayout root containing a RelativeLayout, a hint
 * TextView and a ProgressBar. inflate builds the hierarchy, and bind resolves the three children
 * by id. A caller therefore gets either a binding with every field non-null or a
 * NullPointerException naming the absent id. The fields are final and public, and each binding
 * instance refers to one inflated hierarchy.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class XlistviewFooterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout xlistviewFooterContent;

    @NonNull
    public final TextView xlistviewFooterHintTextview;

    @NonNull
    public final ProgressBar xlistviewFooterProgressbar;

    /**
     * Takes the views as supplied without checking them; use bind or inflate when the layout
     * should be verified.
     */
    public XlistviewFooterBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout xlistviewFooterContent,
            @NonNull TextView xlistviewFooterHintTextview,
            @NonNull ProgressBar xlistviewFooterProgressbar) {
        this.rootView = rootView;
        this.xlistviewFooterContent = xlistviewFooterContent;
        this.xlistviewFooterHintTextview = xlistviewFooterHintTextview;
        this.xlistviewFooterProgressbar = xlistviewFooterProgressbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XlistviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XlistviewFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false even when attachToParent is true, so the explicit addView
        // below is the only attachment.
        View root = inflater.inflate(R.layout.xlistview_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XlistviewFooterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run content, hint text view, then progress bar; the first missing one stops
            // the rest.
            id = R.id.xlistview_footer_content;
            RelativeLayout xlistviewFooterContent = ViewBindings.findChildViewById(rootView, id);
            if (xlistviewFooterContent == null) {
                break missingId;
            }

            id = R.id.xlistview_footer_hint_textview;
            TextView xlistviewFooterHintTextview = ViewBindings.findChildViewById(rootView, id);
            if (xlistviewFooterHintTextview == null) {
                break missingId;
            }

            id = R.id.xlistview_footer_progressbar;
            ProgressBar xlistviewFooterProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (xlistviewFooterProgressbar == null) {
                break missingId;
            }

            // All three lookups succeeded; the root passed in must be a LinearLayout for the cast.
            return new XlistviewFooterBinding((LinearLayout) rootView, xlistviewFooterContent,
                    xlistviewFooterHintTextview, xlistviewFooterProgressbar);
        }
        // With the content present but the hint text view missing, id holds
        // R.id.xlistview_footer_hint_textview and the progress bar is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
