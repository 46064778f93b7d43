/*
 * Binds the pop_task_item layout, a LinearLayout root holding two TextViews, into typed fields.
 * inflate creates the views and delegates to bind. bind looks up task_name and then task_reward,
 * throws naming the first one missing, and only then calls the constructor, which just stores the
 * references.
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
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class PopTaskItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskReward;

  public PopTaskItemBinding(@NonNull LinearLayout rootView, @NonNull TextView taskName,
      @NonNull TextView taskReward) {
    this.rootView = rootView;
    this.taskName = taskName;
    this.taskReward = taskReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied until some container
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params here. Attaching happens through
    // addView, which needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.pop_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTaskItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the exception after this block names the absent child. For
    // example, it names task_reward if only task_name was found.
    missingId: {
      id = R.id.task_name;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.task_reward;
      TextView taskReward = ViewBindings.findChildViewById(rootView, id);
      if (taskReward == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // LinearLayout.
      return new PopTaskItemBinding((LinearLayout) rootView, taskName, taskReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
