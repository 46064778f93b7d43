/*
 * Binds the pop_new_first_task_item layout, a LinearLayout holding two TextViews, so callers get
 * both text views as final fields. Inflating or wrapping an existing view both end in bind. Bind
 * looks up task_content and then task_name, returning the binding only when both exist.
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

public final class PopNewFirstTaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView taskContent;

  @NonNull
  public final TextView taskName;

  private PopNewFirstTaskItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView taskContent, @NonNull TextView taskName) {
    this.rootView = rootView;
    this.taskContent = taskContent;
    this.taskName = taskName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNewFirstTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNewFirstTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_new_first_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNewFirstTaskItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.task_content;
      TextView taskContent = rootView.findViewById(id);
      if (taskContent == null) {
        break missingId;
      }

      id = R.id.task_name;
      TextView taskName = rootView.findViewById(id);
      if (taskName == null) {
        break missingId;
      }

      // Unlike the RelativeLayout bindings, the root must be a LinearLayout, or this cast throws.
      return new PopNewFirstTaskItemBinding((LinearLayout) rootView, taskContent, taskName);
    }
    // Lookups run in order, so if task_content is missing, task_name is never searched and the
    // message names task_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
