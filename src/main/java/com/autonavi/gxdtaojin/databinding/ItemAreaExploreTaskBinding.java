/*
 * Binds the item_area_explore_task layout, a ConstraintLayout with five text views, to typed final
 * fields. The inflate overloads inflate the layout and pass it to bind. bind looks each child up
 * by id and throws if one is absent, so an instance returned by bind or inflate has every field
 * set.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemAreaExploreTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView goWorkBtn;

  @NonNull
  public final TextView limitTimeTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView taskTypeTv;

  @NonNull
  public final TextView titleTv;

  public ItemAreaExploreTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goWorkBtn, @NonNull TextView limitTimeTv, @NonNull TextView priceTv,
      @NonNull TextView taskTypeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.goWorkBtn = goWorkBtn;
    this.limitTimeTv = limitTimeTv;
    this.priceTv = priceTv;
    this.taskTypeTv = taskTypeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaExploreTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaExploreTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so it returns the new root and not the parent,
    // and parent is used only for layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_area_explore_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaExploreTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order below and stop at the first null. If price_tv is missing,
    // go_work_btn and limit_time_tv are found, the break leaves id at R.id.price_tv, and
    // task_type_tv and title_tv are never searched.
    missingId: {
      id = R.id.go_work_btn;
      TextView goWorkBtn = ViewBindings.findChildViewById(rootView, id);
      if (goWorkBtn == null) {
        break missingId;
      }

      id = R.id.limit_time_tv;
      TextView limitTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (limitTimeTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.task_type_tv;
      TextView taskTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after all children were found.
      return new ItemAreaExploreTaskBinding((ConstraintLayout) rootView, goWorkBtn, limitTimeTv,
          priceTv, taskTypeTv, titleTv);
    }
    // The message carries the resource name of the id left by the break, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
