/*
 * Binds the view_verify_code_input layout: a LinearLayout root holding a GTDetectDelEventEditText
 * and two Views named mseparate and separateView. Both inflate overloads route through bind. bind
 * resolves the three children by id and throws NullPointerException naming the first one it cannot
 * find.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.verifymobile.view.GTDetectDelEventEditText;

public final class ViewVerifyCodeInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final GTDetectDelEventEditText inputEdit;

    @NonNull
    public final View mseparate;

    @NonNull
    public final View separateView;

    public ViewVerifyCodeInputBinding(@NonNull LinearLayout rootView,
            @NonNull GTDetectDelEventEditText inputEdit, @NonNull View mseparate,
            @NonNull View separateView) {
        this.rootView = rootView;
        this.inputEdit = inputEdit;
        this.mseparate = mseparate;
        this.separateView = separateView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVerifyCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVerifyCodeInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the root is added to parent at most once, by the
        // addView below, and only when asked.
        View root = inflater.inflate(R.layout.view_verify_code_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVerifyCodeInputBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.input_edit;
            // The result is assigned to the custom edit text type, so a view with this id of
            // another class fails with ClassCastException rather than the missing-view exception.
            GTDetectDelEventEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            // mseparate and separate_view are separate ids, both required; each is only typed as
            // View, so any view class passes.
            id = R.id.mseparate;
            View mseparate = ViewBindings.findChildViewById(rootView, id);
            if (mseparate == null) {
                break missingId;
            }

            id = R.id.separate_view;
            View separateView = ViewBindings.findChildViewById(rootView, id);
            if (separateView == null) {
                break missingId;
            }

            return new ViewVerifyCodeInputBinding((LinearLayout) rootView, inputEdit, mseparate,
                    separateView);
        }
        // id still holds whichever of the three ids failed, so the message names R.id.mseparate
        // when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
