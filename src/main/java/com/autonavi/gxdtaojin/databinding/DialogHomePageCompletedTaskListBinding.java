/*
 * Inflates the dialog_home_page_completed_task_list layout and binds its reward button, close
 * icon, container, task-list recycler view and title text to final fields. Creation goes through
 * inflate, which delegates to bind. bind finds the five children by id in a fixed sequence and
 * constructs the binding once all exist; otherwise it throws with the resource name of the first
 * absent id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.MaxHeightRecyclerView;

public final class DialogHomePageCompletedTaskListBinding implements ViewBinding {
  /**
   * Root view cast from bind's argument; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button getRewardBtn;

  @NonNull
  public final ImageView iconDialogClose;

  @NonNull
  public final LinearLayout popupViewCont;

  /**
   * Typed as MaxHeightRecyclerView, so the view with id recycler_view_task_list must be of that
   * class for bind's assignment to succeed.
   */
  @NonNull
  public final MaxHeightRecyclerView recyclerViewTaskList;

  @NonNull
  public final TextView titleContent;

  public DialogHomePageCompletedTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button getRewardBtn, @NonNull ImageView iconDialogClose,
      @NonNull LinearLayout popupViewCont, @NonNull MaxHeightRecyclerView recyclerViewTaskList,
      @NonNull TextView titleContent) {
    this.rootView = rootView;
    this.getRewardBtn = getRewardBtn;
    this.iconDialogClose = iconDialogClose;
    this.popupViewCont = popupViewCont;
    this.recyclerViewTaskList = recyclerViewTaskList;
    this.titleContent = titleContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePageCompletedTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attach set to false even when attachToParent is true, because
   * inflating with true would return parent, and bind needs the layout's own root.
   */
  @NonNull
  public static DialogHomePageCompletedTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_page_completed_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePageCompletedTaskListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // If popup_view_cont is missing, get_reward_btn and icon_dialog_close have been found but are
    // discarded, and id holds popup_view_cont's id when the block is left.
    missingId: {
      id = R.id.get_reward_btn;
      Button getRewardBtn = ViewBindings.findChildViewById(rootView, id);
      if (getRewardBtn == null) {
        break missingId;
      }

      id = R.id.icon_dialog_close;
      ImageView iconDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (iconDialogClose == null) {
        break missingId;
      }

      id = R.id.popup_view_cont;
      LinearLayout popupViewCont = ViewBindings.findChildViewById(rootView, id);
      if (popupViewCont == null) {
        break missingId;
      }

      id = R.id.recycler_view_task_list;
      MaxHeightRecyclerView recyclerViewTaskList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTaskList == null) {
        break missingId;
      }

      id = R.id.title_content;
      TextView titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      return new DialogHomePageCompletedTaskListBinding((ConstraintLayout) rootView, getRewardBtn,
          iconDialogClose, popupViewCont, recyclerViewTaskList, titleContent);
    }
    // Reached only through a break from the block above; the resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
