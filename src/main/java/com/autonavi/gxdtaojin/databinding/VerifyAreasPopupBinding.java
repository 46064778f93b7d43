/*
 * Binds verify_areas_popup, a LinearLayout root holding one ListView, to typed fields. inflate
 * inflates the layout and calls bind, which finds the list and builds the binding, or throws if
 * the list is absent.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class VerifyAreasPopupBinding implements ViewBinding {
    @NonNull
    public final ListView listView;
    @NonNull
    public final LinearLayout root;

    public VerifyAreasPopupBinding(@NonNull LinearLayout rootView, @NonNull ListView listView) {
        this.root = rootView;
        this.listView = listView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static VerifyAreasPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyAreasPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; when attachToParent is true it must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.verify_areas_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyAreasPopupBinding bind(@NonNull View rootView) {
        // With a single lookup id never changes, so the exception always names listView when that
        // child is absent.
        int id = R.id.listView;
        ListView listView = ViewBindings.findChildViewById(rootView, R.id.listView);
        if (listView != null) {
            // findChildViewById skips the root itself, so a root carrying the listView ID would
            // still count as missing; the root must also be a LinearLayout for this cast.
            return new VerifyAreasPopupBinding((LinearLayout) rootView, listView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
