/*
 * Binds the poiroad_invalid_preview_activity layout, whose root is a LinearLayout, to a reason
 * text, an XListView and an included title section. inflate creates the tree and passes it to
 * bind. bind checks three child ids in order and throws a NullPointerException naming the first
 * one missing. The title section is not stored as a raw view: bind passes it to
 * BaseTitleLayoutBinding.bind and keeps the resulting binding, so callers reach the title's
 * children through titleLayout.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.XListView;

public final class PoiroadInvalidPreviewActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView invalidReason;

    @NonNull
    public final XListView pullDownView;

    @NonNull
    public final BaseTitleLayoutBinding titleLayout;

    private PoiroadInvalidPreviewActivityBinding(@NonNull LinearLayout rootView,
            @NonNull TextView invalidReason, @NonNull XListView pullDownView,
            @NonNull BaseTitleLayoutBinding titleLayout) {
        this.rootView = rootView;
        this.invalidReason = invalidReason;
        this.pullDownView = pullDownView;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PoiroadInvalidPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PoiroadInvalidPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false gives the root layout params from parent without attaching it. addView attaches it
        // only when attachToParent is true, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.poiroad_invalid_preview_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PoiroadInvalidPreviewActivityBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error can name the missing one.
        int id;
        // The lookups run invalid_reason, pull_down_view, then title_layout. A layout lacking
        // pull_down_view breaks with that id before the title section is checked.
        missingId: {
            id = R.id.invalid_reason;
            TextView invalidReason = rootView.findViewById(id);
            if (invalidReason == null) {
                break missingId;
            }

            id = R.id.pull_down_view;
            XListView pullDownView = rootView.findViewById(id);
            if (pullDownView == null) {
                break missingId;
            }

            id = R.id.title_layout;
            // The title section is fetched as a plain View because it is not stored directly; only
            // its binding is kept.
            View titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }
            // BaseTitleLayoutBinding.bind runs only after the null check above, so it always
            // receives the non-null title_layout view.
            BaseTitleLayoutBinding binding_titleLayout = BaseTitleLayoutBinding.bind(titleLayout);

            return new PoiroadInvalidPreviewActivityBinding((LinearLayout) rootView, invalidReason,
                    pullDownView, binding_titleLayout);
        }
        // This point is reached only through a break, so id names the first of the three lookups
        // that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
