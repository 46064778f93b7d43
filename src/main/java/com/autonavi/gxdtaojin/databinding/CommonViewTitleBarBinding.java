/*
 * Binds one inflated common_view_title_bar layout to typed fields: a divider View, left and right
 * TextViews and a middle title TextView under a RelativeLayout root. Both inflate methods build
 * the tree and end in bind, which also accepts a root inflated elsewhere. bind looks up the four
 * children in a fixed order and throws NullPointerException with the first missing one's resource
 * name, so a binding made by bind has every field set.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class CommonViewTitleBarBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Typed as plain View, so any view carrying the divider_view id satisfies the lookup, whatever
     * its concrete class.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView leftBtn;

    @NonNull
    public final TextView middleTitleTextView;

    @NonNull
    public final TextView rightBtn;

    public CommonViewTitleBarBinding(@NonNull RelativeLayout rootView,
            @NonNull View dividerView, @NonNull TextView leftBtn,
            @NonNull TextView middleTitleTextView, @NonNull TextView rightBtn) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.leftBtn = leftBtn;
        this.middleTitleTextView = middleTitleTextView;
        this.rightBtn = rightBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonViewTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonViewTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only supplies layout params, and addView below does
        // the attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.common_view_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonViewTitleBarBinding bind(@NonNull View rootView) {
        // The first missing view leaves the block with its id in "id".
        int id;
        missingId: {
            // Lookup order decides what is reported: if both divider_view and right_btn are
            // missing, the break happens at divider_view and only that id appears in the message.
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.left_btn;
            TextView leftBtn = ViewBindings.findChildViewById(rootView, id);
            if (leftBtn == null) {
                break missingId;
            }

            id = R.id.middle_title_text_view;
            TextView middleTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (middleTitleTextView == null) {
                break missingId;
            }

            id = R.id.right_btn;
            TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
            if (rightBtn == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed; the root is cast to RelativeLayout
            // here, so a different root type throws ClassCastException at this point.
            return new CommonViewTitleBarBinding((RelativeLayout) rootView, dividerView, leftBtn,
                    middleTitleTextView, rightBtn);
        }
        // Resolves the failing id to its resource name for the message; this line runs only after
        // a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
