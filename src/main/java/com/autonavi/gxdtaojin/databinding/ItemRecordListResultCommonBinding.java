/*
 * Wraps one inflated item_record_list_result_common layout and keeps direct references to its root
 * and four child views, so callers do not repeat id lookups. Either inflate overload builds the
 * view tree and passes its root to bind. bind looks up each child by id in a fixed order. It then
 * either builds the binding or throws an exception naming the first id it could not find. The
 * fields are final, set once by the constructor, and no other state is kept.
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

public final class ItemRecordListResultCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView auditResultTextView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView incomeTextView;

  @NonNull
  public final TextView taskNameTextView;

  /**
   * Arguments are positional and three of them are TextViews, so swapping two still compiles but
   * binds the wrong view; bind passes them in exactly this order.
   */
  public ItemRecordListResultCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView auditResutTextView, @NonNull View backgroundView,
      @NonNull TextView incomeTextView, @NonNull TextView taskNameTextView) {
    this.rootView = rootView;
    this.auditResultTextView = auditResutTextView;
    this.backgroundView = backgroundView;
    this.incomeTextView = incomeTextView;
    this.taskNameTextView = taskNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordListResultCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout attributes are not turned into layout params, and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordListResultCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_record_list_result_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordListResultCommonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.auditResutTextView;
      TextView auditResutTextView = ViewBindings.findChildViewById(rootView, id);
      if (auditResutTextView == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.incomeTextView;
      TextView incomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (incomeTextView == null) {
        break missingId;
      }

      id = R.id.taskNameTextView;
      TextView taskNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (taskNameTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a
      // ConstraintLayout.
      return new ItemRecordListResultCommonBinding((ConstraintLayout) rootView, auditResutTextView,
          backgroundView, incomeTextView, taskNameTextView);
    }
    // Reached only through a break, so id holds the first missing id. For example, if only
    // backgroundView is absent, the message ends in id/backgroundView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
