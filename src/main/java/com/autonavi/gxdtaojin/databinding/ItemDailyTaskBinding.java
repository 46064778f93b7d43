/*
 * Binds the item_daily_task layout: a ConstraintLayout root with a TextView used as a button, a
 * divider, an icon and a task-name TextView. The inflate overloads create the tree and pass it to
 * bind, and bind can also take an existing tree. bind finds the four children by id in a fixed
 * order and throws on the first id that is absent, so a built instance always has every field
 * filled.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemDailyTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTv;

  @NonNull
  public final View dividerView;

  /**
   * Declared as AppCompatImageView, so the view with id icon_iv must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final TextView taskNameTv;

  public ItemDailyTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnTv,
      @NonNull View dividerView, @NonNull AppCompatImageView iconIv,
      @NonNull TextView taskNameTv) {
    this.rootView = rootView;
    this.btnTv = btnTv;
    this.dividerView = dividerView;
    this.iconIv = iconIv;
    this.taskNameTv = taskNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater so that adding happens below only on request;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_daily_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The lookup order decides which id the error names, e.g. btn_tv when both it and
      // task_name_tv are missing.
      id = R.id.btn_tv;
      TextView btnTv = ViewBindings.findChildViewById(rootView, id);
      if (btnTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      AppCompatImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.task_name_tv;
      TextView taskNameTv = ViewBindings.findChildViewById(rootView, id);
      if (taskNameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // child was found.
      return new ItemDailyTaskBinding((ConstraintLayout) rootView, btnTv, dividerView, iconIv,
          taskNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
