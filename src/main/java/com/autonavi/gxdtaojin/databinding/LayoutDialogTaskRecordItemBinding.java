/*
 * Binds the layout_dialog_task_record_item layout: a ConstraintLayout root with a plain divider
 * View, an ImageView and a TextView. inflate creates the tree and defers to bind. bind finds the
 * three children by id and then constructs the binding; any missing child ends in a
 * NullPointerException naming its id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class LayoutDialogTaskRecordItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView taskTypeIv;

  @NonNull
  public final TextView taskTypeNameTv;

  public LayoutDialogTaskRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull ImageView taskTypeIv, @NonNull TextView taskTypeNameTv) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.taskTypeIv = taskTypeIv;
    this.taskTypeNameTv = taskTypeNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogTaskRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTaskRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent with attachToParent false gives the root layout params of the parent's type without
    // adding it, which suits containers that add the view themselves.
    View root = inflater.inflate(R.layout.layout_dialog_task_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTaskRecordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.task_type_iv;
      ImageView taskTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeIv == null) {
        break missingId;
      }

      id = R.id.task_type_name_tv;
      TextView taskTypeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeNameTv == null) {
        break missingId;
      }

      // All three lookups succeeded; the root must be a ConstraintLayout for this cast to hold.
      return new LayoutDialogTaskRecordItemBinding((ConstraintLayout) rootView, dividerView,
          taskTypeIv, taskTypeNameTv);
    }
    // Reached only by a break; id still holds the lookup that returned null, e.g. task_type_iv if
    // the image view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
