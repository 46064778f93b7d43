/*
 * Binds the item_record_list_audit_indoor layout: a ConstraintLayout root with a background view
 * and six TextViews. Two of those TextViews are the floor and photo count fields. bind looks the
 * seven children up in order and stops at the first one absent, throwing NullPointerException
 * named after that ID. The inflate overloads create the tree and defer to bind, and getRoot
 * returns the cast root.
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

public final class ItemRecordListAuditIndoorBinding implements ViewBinding {

/**
 * Holds the view given to bind after its cast to ConstraintLayout.
 */
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final TextView addressTextView;

/**
 * Plain View type, so any widget class with this ID satisfies the lookup.
 */
@NonNull
public final View backgroundView;

@NonNull
public final TextView statusTextView;

@NonNull
public final TextView submitTimeTextView;

@NonNull
public final TextView taskNameTextView;

@NonNull
public final TextView tvSubmitFloorCount;

@NonNull
public final TextView tvSubmitPhotoCount;

public ItemRecordListAuditIndoorBinding(@NonNull ConstraintLayout rootView,
    @NonNull TextView addressTextView, @NonNull View backgroundView, @NonNull TextView statusTextView,
    @NonNull TextView submitTimeTextView, @NonNull TextView taskNameTextView, @NonNull TextView tvSubmitFloorCount,
    @NonNull TextView tvSubmitPhotoCount) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.backgroundView = backgroundView;
    this.statusTextView = statusTextView;
    this.submitTimeTextView = submitTimeTextView;
    this.taskNameTextView = taskNameTextView;
    this.tvSubmitFloorCount = tvSubmitFloorCount;
    this.tvSubmitPhotoCount = tvSubmitPhotoCount;
}

@NonNull
public static ItemRecordListAuditIndoorBinding bind(@NonNull View view) {
    // id tracks the ID under lookup, so the message names the first missing view. For example, if
    // statusTextView and tv_submit_photo_count are both absent, statusTextView is reported.
    int id = R.id.addressTextView;
    // findChildViewById searches the root's descendants, so an ID carried only by the root itself
    // never satisfies one of these lookups.
    TextView addressTextView = ViewBindings.findChildViewById(view, R.id.addressTextView);
    if (addressTextView != null) {
        id = R.id.backgroundView;
        View backgroundView = ViewBindings.findChildViewById(view, R.id.backgroundView);
        if (backgroundView != null) {
            id = R.id.statusTextView;
            TextView statusTextView = ViewBindings.findChildViewById(view, R.id.statusTextView);
            if (statusTextView != null) {
                id = R.id.submitTimeTextView;
                TextView submitTimeTextView = ViewBindings.findChildViewById(view, R.id.submitTimeTextView);
                if (submitTimeTextView != null) {
                    id = R.id.taskNameTextView;
                    TextView taskNameTextView = ViewBindings.findChildViewById(view, R.id.taskNameTextView);
                    if (taskNameTextView != null) {
                        id = R.id.tv_submit_floor_count;
                        TextView tvSubmitFloorCount = ViewBindings.findChildViewById(view, R.id.tv_submit_floor_count);
                        if (tvSubmitFloorCount != null) {
                            id = R.id.tv_submit_photo_count;
                            TextView tvSubmitPhotoCount = ViewBindings.findChildViewById(view, R.id.tv_submit_photo_count);
                            if (tvSubmitPhotoCount != null) {
                                // The ConstraintLayout cast comes after all seven children are
                                // found; a root of another class fails here with
                                // ClassCastException.
                                return new ItemRecordListAuditIndoorBinding((ConstraintLayout) view, addressTextView, backgroundView, statusTextView, submitTimeTextView, taskNameTextView, tvSubmitFloorCount, tvSubmitPhotoCount);
                            }
                        }
                    }
                }
            }
        }
    }
    // getResourceName maps id to its package:type/name string, so the report names the view rather
    // than a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
}

@NonNull
public static ItemRecordListAuditIndoorBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // With a null parent and no attach, the root comes back detached and without parent-derived
    // layout params.
    return inflate(layoutInflater, null, false);
}

@NonNull
public static ItemRecordListAuditIndoorBinding inflate(@NonNull LayoutInflater layoutInflater,
    @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // The parent supplies layout params without the view being added; the explicit addView below
    // attaches it only when asked.
    View root = layoutInflater.inflate(R.layout.item_record_list_audit_indoor, viewGroup, false);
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
