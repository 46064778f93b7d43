/*
 * Wraps the task_submit_oper_dialog layout, a LinearLayout root with one Button and three
 * TextViews, as typed final fields. Both inflate methods end in bind, which can also be called on
 * a root inflated elsewhere. bind finds each child by ID and throws if any is missing, so every
 * field of an instance made by bind is non-null.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class TaskSubmitOperDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvTop;

  public TaskSubmitOperDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button submitOperDlgBtnCancel, @NonNull TextView submitOperDlgName,
      @NonNull TextView submitOperDlgTvBottom, @NonNull TextView submitOperDlgTvTop) {
    this.rootView = rootView;
    this.btnCancel = submitOperDlgBtnCancel;
    this.name = submitOperDlgName;
    this.tvBottom = submitOperDlgTvBottom;
    this.tvTop = submitOperDlgTvTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskSubmitOperDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is not attached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskSubmitOperDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it without attaching. parent must
    // be non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.task_submit_oper_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskSubmitOperDialogBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID of the last lookup, so a break names the first missing view in the order
    // below.
    missingId: {
      id = R.id.submit_oper_dlg_btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.submit_oper_dlg_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.submit_oper_dlg_tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.submit_oper_dlg_tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even when all four
      // children exist.
      return new TaskSubmitOperDialogBinding((LinearLayout) rootView, btnCancel, name, tvBottom,
          tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
