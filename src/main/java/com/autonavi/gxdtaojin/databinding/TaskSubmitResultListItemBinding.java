/*
 * Wraps the task_submit_result_list_item layout, a RelativeLayout root with four TextViews, as
 * typed final fields. The inflate overloads build the tree and pass it to bind. bind can also be
 * used alone on a root that already exists. It checks each TextView by ID and throws if one is
 * absent, so an instance made by bind never holds a null field.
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

public final class TaskSubmitResultListItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView submitDetail;

  @NonNull
  public final TextView submitReason;

  @NonNull
  public final TextView submitState;

  @NonNull
  public final TextView submitTaskName;

  public TaskSubmitResultListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView submitDetail, @NonNull TextView submitReason,
      @NonNull TextView submitState, @NonNull TextView submitTaskName) {
    this.rootView = rootView;
    this.submitDetail = submitDetail;
    this.submitReason = submitReason;
    this.submitState = submitState;
    this.submitTaskName = submitTaskName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskSubmitResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskSubmitResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only shapes the root's layout params here. It must be non-null if
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.task_submit_result_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskSubmitResultListItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break the exception names the first of the four
    // IDs, in this order, that was not found.
    missingId: {
      id = R.id.submit_detail;
      TextView submitDetail = ViewBindings.findChildViewById(rootView, id);
      if (submitDetail == null) {
        break missingId;
      }

      id = R.id.submit_reason;
      TextView submitReason = ViewBindings.findChildViewById(rootView, id);
      if (submitReason == null) {
        break missingId;
      }

      id = R.id.submit_state;
      TextView submitState = ViewBindings.findChildViewById(rootView, id);
      if (submitState == null) {
        break missingId;
      }

      id = R.id.submit_task_name;
      TextView submitTaskName = ViewBindings.findChildViewById(rootView, id);
      if (submitTaskName == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new TaskSubmitResultListItemBinding((RelativeLayout) rootView, submitDetail,
          submitReason, submitState, submitTaskName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
