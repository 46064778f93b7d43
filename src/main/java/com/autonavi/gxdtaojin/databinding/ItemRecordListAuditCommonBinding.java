/*
 * Binds the item_record_list_audit_common layout: a ConstraintLayout root with a background view
 * and six TextViews. bind needs all seven children and resolves them in the order the fields are
 * declared. It throws NullPointerException with the first missing ID's resource name. Both inflate
 * overloads produce the view tree and delegate to bind, and getRoot hands back the
 * ConstraintLayout.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemRecordListAuditCommonBinding implements ViewBinding {

/**
 * Filled by casting the view given to bind, so it is that same view object.
 */
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final TextView addressTextView;

@NonNull
public final TextView auditResutTextView;

/**
 * Declared as plain View, so bind accepts any view type carrying this ID without a widget cast.
 */
@NonNull
public final View backgroundView;

@NonNull
public final TextView expectIncomeTextView;

@NonNull
public final TextView statusTextView;

@NonNull
public final TextView submitTimeTextView;

@NonNull
public final TextView taskNameTextView;

public ItemRecordListAuditCommonBinding(@NonNull ConstraintLayout rootView,
    @NonNull TextView addressTextView, @NonNull TextView auditResutTextView, @NonNull View backgroundView,
    @NonNull TextView expectIncomeTextView, @NonNull TextView statusTextView, @NonNull TextView submitTimeTextView,
    @NonNull TextView taskNameTextView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.auditResutTextView = auditResutTextView;
    this.backgroundView = backgroundView;
    this.expectIncomeTextView = expectIncomeTextView;
    this.statusTextView = statusTextView;
    this.submitTimeTextView = submitTimeTextView;
    this.taskNameTextView = taskNameTextView;
}

@NonNull
public static ItemRecordListAuditCommonBinding bind(@NonNull View view) {
    // id tracks the ID under lookup, and the lookup order decides which ID is reported. For
    // example, if backgroundView and taskNameTextView are both absent, the message names
    // backgroundView.
    int id = R.id.addressTextView;
    // Lookups run strictly in sequence; a null result ends the chain, so later IDs are never
    // searched on that call.
    TextView addressTextView = ViewBindings.findChildViewById(view, R.id.addressTextView);
    if (addressTextView != null) {
        id = R.id.auditResutTextView;
        TextView auditResutTextView = ViewBindings.findChildViewById(view, R.id.auditResutTextView);
        if (auditResutTextView != null) {
            id = R.id.backgroundView;
            View backgroundView = ViewBindings.findChildViewById(view, R.id.backgroundView);
            if (backgroundView != null) {
                id = R.id.expectIncomeTextView;
                TextView expectIncomeTextView = ViewBindings.findChildViewById(view, R.id.expectIncomeTextView);
                if (expectIncomeTextView != null) {
                    id = R.id.statusTextView;
                    TextView statusTextView = ViewBindings.findChildViewById(view, R.id.statusTextView);
                    if (statusTextView != null) {
                        id = R.id.submitTimeTextView;
                        TextView submitTimeTextView = ViewBindings.findChildViewById(view, R.id.submitTimeTextView);
                        if (submitTimeTextView != null) {
                            id = R.id.taskNameTextView;
                            TextView taskNameTextView = ViewBindings.findChildViewById(view, R.id.taskNameTextView);
                            if (taskNameTextView != null) {
                                // The root is cast to ConstraintLayout only after every child is
                                // found, so a root of another type raises ClassCastException only
                                // when no child is missing.
                                return new ItemRecordListAuditCommonBinding((ConstraintLayout) view, addressTextView, auditResutTextView, backgroundView, expectIncomeTextView, statusTextView, submitTimeTextView, taskNameTextView);
                            }
                        }
                    }
                }
            }
        }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
}

@NonNull
public static ItemRecordListAuditCommonBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // No parent is given, so the root receives no container-derived layout params and stays
    // detached.
    return inflate(layoutInflater, null, false);
}

@NonNull
public static ItemRecordListAuditCommonBinding inflate(@NonNull LayoutInflater layoutInflater,
    @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape the root's layout params, while the
    // add happens only on request below.
    View root = layoutInflater.inflate(R.layout.item_record_list_audit_common, viewGroup, false);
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
