/*
 * Holds typed references to the get-task bottom layout: the get-task button, name, description,
 * build explanation and their container layouts. Both inflate overloads create
 * R.layout.layout_get_task_bottom and call bind. Bind resolves eight children by id in a fixed
 * order under a LinearLayout root. The root is also stored as getTaskBottom, so that field and
 * rootView are the same object. A missing child aborts bind with an exception naming its id, so no
 * binding is built with null fields.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class LayoutGetTaskBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnGetTask;

  /**
   * Set from the root in bind rather than from a child lookup, so it equals rootView.
   */
  @NonNull
  public final LinearLayout getTaskBottom;

  @NonNull
  public final TextView getTaskBuildExplain;

  @NonNull
  public final LinearLayout getTaskBuildExplainContainer;

  @NonNull
  public final TextView getTaskDes;

  @NonNull
  public final LinearLayout getTaskInfoLayout;

  @NonNull
  public final TextView getTaskName;

  @NonNull
  public final LinearLayout getTaskTypeContainer;

  /**
   * The only RelativeLayout here; the other containers are LinearLayouts, and a mismatched class
   * under this id throws on assignment.
   */
  @NonNull
  public final RelativeLayout getTaskTypeInfoLayout;

  /**
   * Stores the views as given. The inflate and bind path is what guarantees they come from one
   * tree.
   */
  public LayoutGetTaskBottomBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetTask,
      @NonNull LinearLayout getTaskBottom, @NonNull TextView getTaskBuildExplain,
      @NonNull LinearLayout getTaskBuildExplainContainer, @NonNull TextView getTaskDes,
      @NonNull LinearLayout getTaskInfoLayout, @NonNull TextView getTaskName,
      @NonNull LinearLayout getTaskTypeContainer,
      @NonNull RelativeLayout getTaskTypeInfoLayout) {
    this.rootView = rootView;
    this.btnGetTask = btnGetTask;
    this.getTaskBottom = getTaskBottom;
    this.getTaskBuildExplain = getTaskBuildExplain;
    this.getTaskBuildExplainContainer = getTaskBuildExplainContainer;
    this.getTaskDes = getTaskDes;
    this.getTaskInfoLayout = getTaskInfoLayout;
    this.getTaskName = getTaskName;
    this.getTaskTypeContainer = getTaskTypeContainer;
    this.getTaskTypeInfoLayout = getTaskTypeInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGetTaskBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; layout params for the root come from the layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGetTaskBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives parent-aware layout params but returns the root itself. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_get_task_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGetTaskBottomBinding bind(@NonNull View rootView) {
    int id;
    // Checks stop at the first absent view. For example, if get_task_des and get_task_name are
    // both missing, the message names get_task_des because it is checked first.
    missingId: {
      // This id is written in camel case while the others use underscores; the lookup uses it
      // exactly as declared.
      id = R.id.btnGetTask;
      Button btnGetTask = ViewBindings.findChildViewById(rootView, id);
      if (btnGetTask == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException for any non-LinearLayout root, before the
      // remaining lookups run.
      LinearLayout getTaskBottom = (LinearLayout) rootView;

      id = R.id.get_task_build_explain;
      TextView getTaskBuildExplain = ViewBindings.findChildViewById(rootView, id);
      if (getTaskBuildExplain == null) {
        break missingId;
      }

      id = R.id.get_task_build_explain_container;
      LinearLayout getTaskBuildExplainContainer = ViewBindings.findChildViewById(rootView, id);
      if (getTaskBuildExplainContainer == null) {
        break missingId;
      }

      id = R.id.get_task_des;
      TextView getTaskDes = ViewBindings.findChildViewById(rootView, id);
      if (getTaskDes == null) {
        break missingId;
      }

      id = R.id.get_task_info_layout;
      LinearLayout getTaskInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (getTaskInfoLayout == null) {
        break missingId;
      }

      id = R.id.get_task_name;
      TextView getTaskName = ViewBindings.findChildViewById(rootView, id);
      if (getTaskName == null) {
        break missingId;
      }

      id = R.id.get_task_type_container;
      LinearLayout getTaskTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (getTaskTypeContainer == null) {
        break missingId;
      }

      id = R.id.get_task_type_info_layout;
      RelativeLayout getTaskTypeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (getTaskTypeInfoLayout == null) {
        break missingId;
      }

      // getTaskBottom and the cast root are passed as two arguments but refer to the same
      // LinearLayout.
      return new LayoutGetTaskBottomBinding((LinearLayout) rootView, btnGetTask, getTaskBottom,
          getTaskBuildExplain, getTaskBuildExplainContainer, getTaskDes, getTaskInfoLayout,
          getTaskName, getTaskTypeContainer, getTaskTypeInfoLayout);
    }
    // Reached only by break; id holds the lookup that returned null, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
