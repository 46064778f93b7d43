/*
 * Holds typed references to the five text views of the daily task layout, with a ConstraintLayout
 * root. Either inflate overload builds the tree from R.layout.layout_discover_daily_task and then
 * calls bind. Bind checks each required child in a fixed order, and either returns a binding with
 * all fields set or throws for the first absent id. Fields are final and set once in the
 * constructor, so a binding always reflects the tree it was built from.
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

public final class LayoutDiscoverDailyTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView operationTv;

  @NonNull
  public final TextView titleLabelTv;

  @NonNull
  public final TextView titleTv;

  public LayoutDiscoverDailyTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull TextView descTv, @NonNull TextView operationTv,
      @NonNull TextView titleLabelTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.descTv = descTv;
    this.operationTv = operationTv;
    this.titleLabelTv = titleLabelTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscoverDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent is used for layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoverDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root rather than parent, which bind needs.
    // Adding the view is done separately when asked, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_discover_daily_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoverDailyTaskBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: content_tv, desc_tv, operation_tv, title_label_tv, then
    // title_tv. If both desc_tv and title_tv are absent, the exception names desc_tv because
    // checking stops at the first gap.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.operation_tv;
      TextView operationTv = ViewBindings.findChildViewById(rootView, id);
      if (operationTv == null) {
        break missingId;
      }

      id = R.id.title_label_tv;
      TextView titleLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (titleLabelTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was handed a root that is not a
      // ConstraintLayout.
      return new LayoutDiscoverDailyTaskBinding((ConstraintLayout) rootView, contentTv, descTv,
          operationTv, titleLabelTv, titleTv);
    }
    // Reached only through a break; id still holds the failed lookup's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
