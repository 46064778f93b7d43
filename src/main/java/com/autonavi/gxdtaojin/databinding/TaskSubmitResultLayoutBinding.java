/*
 * Wraps the task_submit_result_layout layout, a RelativeLayout root holding a ListView, two plain
 * Views, three TextViews and a nested RelativeLayout, as seven typed final fields. Both inflate
 * methods build the tree and hand it to bind, which callers holding an already inflated root may
 * also call directly. bind finds each child by ID and throws before construction if one is absent,
 * so an instance from bind has all seven fields non-null. getRoot returns the same RelativeLayout
 * that was bound.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class TaskSubmitResultLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView dialogList;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerLineSec;

  @NonNull
  public final TextView submitOk;

  @NonNull
  public final RelativeLayout submitResult;

  @NonNull
  public final TextView submitResultTv;

  @NonNull
  public final TextView taskSubmitDetail;

  public TaskSubmitResultLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView dialogList, @NonNull View dividerLine, @NonNull View dividerLineSec,
      @NonNull TextView submitOk, @NonNull RelativeLayout submitResult,
      @NonNull TextView submitResultTv, @NonNull TextView taskSubmitDetail) {
    this.rootView = rootView;
    this.dialogList = dialogList;
    this.dividerLine = dividerLine;
    this.dividerLineSec = dividerLineSec;
    this.submitOk = submitOk;
    this.submitResult = submitResult;
    this.submitResultTv = submitResultTv;
    this.taskSubmitDetail = taskSubmitDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskSubmitResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskSubmitResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false here. Attaching happens below through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.task_submit_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskSubmitResultLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields, and id is set before each one. On a break, id still
    // holds the ID that came back null, so the message below can name it. With several views
    // missing, only the first in this order is reported.
    missingId: {
      id = R.id.dialog_list;
      ListView dialogList = ViewBindings.findChildViewById(rootView, id);
      if (dialogList == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.divider_line_sec;
      View dividerLineSec = ViewBindings.findChildViewById(rootView, id);
      if (dividerLineSec == null) {
        break missingId;
      }

      id = R.id.submit_ok;
      TextView submitOk = ViewBindings.findChildViewById(rootView, id);
      if (submitOk == null) {
        break missingId;
      }

      id = R.id.submit_result;
      RelativeLayout submitResult = ViewBindings.findChildViewById(rootView, id);
      if (submitResult == null) {
        break missingId;
      }

      id = R.id.submit_result_tv;
      TextView submitResultTv = ViewBindings.findChildViewById(rootView, id);
      if (submitResultTv == null) {
        break missingId;
      }

      id = R.id.task_submit_detail;
      TextView taskSubmitDetail = ViewBindings.findChildViewById(rootView, id);
      if (taskSubmitDetail == null) {
        break missingId;
      }

      return new TaskSubmitResultLayoutBinding((RelativeLayout) rootView, dialogList, dividerLine,
          dividerLineSec, submitOk, submitResult, submitResultTv, taskSubmitDetail);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
