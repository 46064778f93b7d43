/*
 * Binds the list-item layout dialog_home_page_completed_task_list_item, whose root is a
 * LinearLayout holding a task-name and a task-reward text view. inflate creates it and bind looks
 * up both texts, returning the binding or throwing for the first one absent.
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

public final class DialogHomePageCompletedTaskListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvItemTaskName;

  @NonNull
  public final TextView tvItemTaskReward;

  public DialogHomePageCompletedTaskListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemTaskName, @NonNull TextView tvItemTaskReward) {
    this.rootView = rootView;
    this.tvItemTaskName = tvItemTaskName;
    this.tvItemTaskReward = tvItemTaskReward;
  }

  /**
   * Returns the root as LinearLayout, narrowing the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePageCompletedTaskListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true calls parent.addView, so it needs a non-null parent; with false, parent is
   * used only to shape the root's layout params.
   */
  @NonNull
  public static DialogHomePageCompletedTaskListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_page_completed_task_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePageCompletedTaskListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // tv_item_task_name is checked before tv_item_task_reward, so when both are absent the message
    // names tv_item_task_name.
    missingId: {
      id = R.id.tv_item_task_name;
      TextView tvItemTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTaskName == null) {
        break missingId;
      }

      id = R.id.tv_item_task_reward;
      TextView tvItemTaskReward = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTaskReward == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new DialogHomePageCompletedTaskListItemBinding((LinearLayout) rootView, tvItemTaskName,
          tvItemTaskReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
