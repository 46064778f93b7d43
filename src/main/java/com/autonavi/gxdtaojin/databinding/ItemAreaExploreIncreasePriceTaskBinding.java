/*
 * Holds direct references to the item_area_explore_increase_price_task layout's views: a
 * ConstraintLayout root with two image views and four text views. Both inflate overloads end in
 * bind, and callers may also pass an already inflated view to bind. bind resolves each child by id
 * once, so later code reads the final fields instead of repeating lookups, and it throws as soon
 * as any id is absent.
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

public final class ItemAreaExploreIncreasePriceTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionBtn;

  @NonNull
  public final ImageView labelIv;

  @NonNull
  public final TextView rewardTv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final ImageView taskIv;

  @NonNull
  public final TextView titleTv;

  public ItemAreaExploreIncreasePriceTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionBtn, @NonNull ImageView labelIv, @NonNull TextView rewardTv,
      @NonNull TextView subtitleTv, @NonNull ImageView taskIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.labelIv = labelIv;
    this.rewardTv = rewardTv;
    this.subtitleTv = subtitleTv;
    this.taskIv = taskIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaExploreIncreasePriceTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no parent to become layout params, and
    // the view is never attached, so the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaExploreIncreasePriceTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent. Passing parent still turns the root's layout_ attributes into layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_area_explore_increase_price_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaExploreIncreasePriceTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first missing view breaks out of this block with id still holding that view's id, and
    // the return inside runs only when all six are found. For example, if reward_tv is absent,
    // action_btn and label_iv resolve, id stays R.id.reward_tv, and the message names that
    // resource.
    missingId: {
      id = R.id.action_btn;
      TextView actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.label_iv;
      ImageView labelIv = ViewBindings.findChildViewById(rootView, id);
      if (labelIv == null) {
        break missingId;
      }

      id = R.id.reward_tv;
      TextView rewardTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTv == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.task_iv;
      ImageView taskIv = ViewBindings.findChildViewById(rootView, id);
      if (taskIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type raises ClassCastException even
      // when every child exists.
      return new ItemAreaExploreIncreasePriceTaskBinding((ConstraintLayout) rootView, actionBtn,
          labelIv, rewardTv, subtitleTv, taskIv, titleTv);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
