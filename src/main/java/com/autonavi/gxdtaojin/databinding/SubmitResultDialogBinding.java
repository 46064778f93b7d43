/*
 * Binds the submit-result dialog layout, a LinearLayout with success, failure and dismiss text
 * views, to typed final fields. inflate builds it and calls bind, which resolves the three ids in
 * order and throws a NullPointerException naming the first one missing.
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

public final class SubmitResultDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView tvFail;

    @NonNull
    public final TextView tvOkToDismiss;

    @NonNull
    public final TextView tvSuccess;

    /**
     * Private, so only bind builds a binding, after all three views are found.
     */
    private SubmitResultDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFail,
            @NonNull TextView tvOkToDismiss, @NonNull TextView tvSuccess) {
        this.root = rootView;
        this.tvFail = tvFail;
        this.tvOkToDismiss = tvOkToDismiss;
        this.tvSuccess = tvSuccess;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SubmitResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the dialog content is not attached to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubmitResultDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the dialog's own root; parent, if present, only provides layout params.
        View root = inflater.inflate(R.layout.submit_result_dialog, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubmitResultDialogBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The first null lookup exits the block; a missing tvSuccess, for instance, leaves id at
        // R.id.tvSuccess after the other two succeed.
        missingId: {
            id = R.id.tvFail;
            TextView tvFail = rootView.findViewById(id);
            if (tvFail == null) {
                break missingId;
            }

            id = R.id.tv_ok_to_dismiss;
            TextView tvOkToDismiss = rootView.findViewById(id);
            if (tvOkToDismiss == null) {
                break missingId;
            }

            id = R.id.tvSuccess;
            TextView tvSuccess = rootView.findViewById(id);
            if (tvSuccess == null) {
                break missingId;
            }

            // The dialog root must be a LinearLayout for this cast to succeed.
            return new SubmitResultDialogBinding((LinearLayout) rootView, tvFail, tvOkToDismiss,
                    tvSuccess);
        }
        // The message names the id left by the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
