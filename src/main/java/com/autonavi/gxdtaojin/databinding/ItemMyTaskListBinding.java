/*
 * Holds typed references to the views of the item_my_task_list layout, whose LinearLayout root
 * doubles as the item field. inflate creates the layout and hands the root to bind. bind checks
 * twelve required children in order, builds the binding, and throws on the first id it cannot
 * find. All fields are public and final, so a binding describes one inflated view tree for its
 * whole life.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemMyTaskListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView beginTime;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView getBtn;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView, because bind passes the cast root for both the rootView and
   * itemMyTaskList parameters.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView limitTime;

  @NonNull
  public final TextView progressDescription;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView rewardDescription;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final TextView taskDescription;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView timeWord;

  /**
   * Stores the given views exactly as passed. Unlike bind, it checks nothing, so direct callers
   * must supply the right views themselves.
   */
  public ItemMyTaskListBinding(@NonNull LinearLayout rootView, @NonNull TextView beginTime,
      @NonNull View divider, @NonNull TextView getBtn, @NonNull ImageView icon,
      @NonNull LinearLayout itemMyTaskList, @NonNull TextView limitTime,
      @NonNull TextView progressDescription, @NonNull LinearLayout progressLayout,
      @NonNull TextView rewardDescription, @NonNull LinearLayout rewardLayout,
      @NonNull TextView taskDescription, @NonNull TextView taskName, @NonNull TextView timeWord) {
    this.rootView = rootView;
    this.beginTime = beginTime;
    this.divider = divider;
    this.getBtn = getBtn;
    this.icon = icon;
    this.item = itemMyTaskList;
    this.limitTime = limitTime;
    this.progressDescription = progressDescription;
    this.progressLayout = progressLayout;
    this.rewardDescription = rewardDescription;
    this.rewardLayout = rewardLayout;
    this.taskDescription = taskDescription;
    this.taskName = taskName;
    this.timeWord = timeWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false here keeps attaching under this method's control. With
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_my_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTaskListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Checks run in declaration order. If both icon and task_name are missing, the break at icon
    // fires first and the message names icon.
    missingId: {
      id = R.id.begin_time;
      TextView beginTime = ViewBindings.findChildViewById(rootView, id);
      if (beginTime == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.get_btn;
      TextView getBtn = ViewBindings.findChildViewById(rootView, id);
      if (getBtn == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // No lookup happens here, because item is the root itself, so this step cannot break out. A
      // root that is not a LinearLayout throws ClassCastException.
      LinearLayout item = (LinearLayout) rootView;

      id = R.id.limit_time;
      TextView limitTime = ViewBindings.findChildViewById(rootView, id);
      if (limitTime == null) {
        break missingId;
      }

      id = R.id.progress_description;
      TextView progressDescription = ViewBindings.findChildViewById(rootView, id);
      if (progressDescription == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.reward_description;
      TextView rewardDescription = ViewBindings.findChildViewById(rootView, id);
      if (rewardDescription == null) {
        break missingId;
      }

      id = R.id.reward_layout;
      LinearLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.task_description;
      TextView taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
        break missingId;
      }

      id = R.id.task_name;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.time_word;
      TextView timeWord = ViewBindings.findChildViewById(rootView, id);
      if (timeWord == null) {
        break missingId;
      }

      return new ItemMyTaskListBinding((LinearLayout) rootView, beginTime, divider, getBtn, icon,
          item, limitTime, progressDescription, progressLayout, rewardDescription, rewardLayout,
          taskDescription, taskName, timeWord);
    }
    // id still holds the id whose lookup failed. getResourceName turns it into a name in the form
    // com.autonavi.gxdtaojin:id/limit_time for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
