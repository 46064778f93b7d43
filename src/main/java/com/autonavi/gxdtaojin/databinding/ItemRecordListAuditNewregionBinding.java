/*
 * Binds the item_record_list_audit_newregion layout: a ConstraintLayout root with a background
 * view, a LinearLayout and five TextViews. bind resolves the seven children in a fixed sequence
 * and builds the binding only when all are present. Otherwise it throws NullPointerException with
 * the resource name of the first one missing. The inflate overloads create the tree and pass it to
 * bind, and getRoot returns the root.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemRecordListAuditNewregionBinding implements ViewBinding {

/**
 * The view passed to bind, cast to ConstraintLayout, and returned by getRoot.
 */
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final TextView addressTextView;

/**
 * Typed as plain View, so no widget cast is applied when this child is found.
 */
@NonNull
public final View backgroundView;

@NonNull
public final LinearLayout llAuditMessage;

@NonNull
public final TextView statusTextView;

@NonNull
public final TextView submitTimeTextView;

@NonNull
public final TextView taskNameTextView;

@NonNull
public final TextView tvAuditMessage;

public ItemRecordListAuditNewregionBinding(@NonNull ConstraintLayout rootView,
    @NonNull TextView addressTextView, @NonNull View backgroundView, @NonNull LinearLayout llAuditMessage,
    @NonNull TextView statusTextView, @NonNull TextView submitTimeTextView, @NonNull TextView taskNameTextView,
    @NonNull TextView tvAuditMessage) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.backgroundView = backgroundView;
    this.llAuditMessage = llAuditMessage;
    this.statusTextView = statusTextView;
    this.submitTimeTextView = submitTimeTextView;
    this.taskNameTextView = taskNameTextView;
    this.tvAuditMessage = tvAuditMessage;
}

@NonNull
public static ItemRecordListAuditNewregionBinding bind(@NonNull View view) {
    // id tracks the ID under lookup, so the message names the first missing view in lookup order.
    // For example, if ll_audit_message and tv_audit_message are both absent, ll_audit_message is
    // reported.
    int id = R.id.addressTextView;
    // Each lookup happens only if every earlier one returned non-null, so one absent view ends the
    // search at that point.
    TextView addressTextView = ViewBindings.findChildViewById(view, R.id.addressTextView);
    if (addressTextView != null) {
        id = R.id.backgroundView;
        View backgroundView = ViewBindings.findChildViewById(view, R.id.backgroundView);
        if (backgroundView != null) {
            id = R.id.ll_audit_message;
            LinearLayout llAuditMessage = ViewBindings.findChildViewById(view, R.id.ll_audit_message);
            if (llAuditMessage != null) {
                id = R.id.statusTextView;
                TextView statusTextView = ViewBindings.findChildViewById(view, R.id.statusTextView);
                if (statusTextView != null) {
                    id = R.id.submitTimeTextView;
                    TextView submitTimeTextView = ViewBindings.findChildViewById(view, R.id.submitTimeTextView);
                    if (submitTimeTextView != null) {
                        id = R.id.taskNameTextView;
                        TextView taskNameTextView = ViewBindings.findChildViewById(view, R.id.taskNameTextView);
                        if (taskNameTextView != null) {
                            id = R.id.tv_audit_message;
                            TextView tvAuditMessage = ViewBindings.findChildViewById(view, R.id.tv_audit_message);
                            if (tvAuditMessage != null) {
                                // The cast to ConstraintLayout runs only once all seven children
                                // exist; a root of another class then throws ClassCastException
                                // instead of the NullPointerException below.
                                return new ItemRecordListAuditNewregionBinding((ConstraintLayout) view, addressTextView, backgroundView, llAuditMessage, statusTextView, submitTimeTextView, taskNameTextView, tvAuditMessage);
                            }
                        }
                    }
                }
            }
        }
    }
    // getResourceName converts id to its package:type/name text, so the message points at the
    // missing view by name.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
}

@NonNull
public static ItemRecordListAuditNewregionBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // No parent is supplied, so the result is detached and its layout params come from no
    // container.
    return inflate(layoutInflater, null, false);
}

@NonNull
public static ItemRecordListAuditNewregionBinding inflate(@NonNull LayoutInflater layoutInflater,
    @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // The parent, when present, is used only to generate layout params for the root; attaching is
    // left to the attachToParent check that follows.
    View root = layoutInflater.inflate(R.layout.item_record_list_audit_newregion, viewGroup, false);
    if (attachToParent) {
        viewGroup.addView(root);
    }
    return bind(root);
}

@Override // androidx.viewbinding.ViewBinding
@NonNull
public ConstraintLayout getRoot() {
    return this.rootView;
}
}
