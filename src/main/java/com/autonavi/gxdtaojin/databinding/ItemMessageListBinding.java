/*
 * Holds typed references to the views of the item_message_list layout, whose root is a
 * LinearLayout. inflate creates the layout and passes the root to bind. bind searches the root for
 * eight required children in a fixed order, then either builds the binding or throws naming the
 * first absent id. Callers then read the public final fields, and the object keeps no other state.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.views.DotView;

public final class ItemMessageListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout messageContentCl;

  @NonNull
  public final TextView messageContentTv;

  @NonNull
  public final TextView messageTitleTv;

  /**
   * The lookup result is cast to DotView on assignment, so a view of another class under
   * red_dot_iv fails with ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final DotView redDotIv;

  @NonNull
  public final TextView seeDetailBtn;

  @NonNull
  public final LinearLayout seeDetailLl;

  @NonNull
  public final TextView tvTime;

  public ItemMessageListBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull ConstraintLayout messageContentCl, @NonNull TextView messageContentTv,
      @NonNull TextView messageTitleTv, @NonNull DotView redDotIv,
      @NonNull TextView seeDetailBtn, @NonNull LinearLayout seeDetailLl,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.messageContentCl = messageContentCl;
    this.messageContentTv = messageContentTv;
    this.messageTitleTv = messageTitleTv;
    this.redDotIv = redDotIv;
    this.seeDetailBtn = seeDetailBtn;
    this.seeDetailLl = seeDetailLl;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The root therefore comes back detached, and its
    // own layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and adding happens separately below. So
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Each failed check breaks out with id set to that view's id. Because the checks run in this
    // order, if both message_title_tv and tv_time are absent, the message names message_title_tv.
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.message_content_cl;
      ConstraintLayout messageContentCl = ViewBindings.findChildViewById(rootView, id);
      if (messageContentCl == null) {
        break missingId;
      }

      id = R.id.message_content_tv;
      TextView messageContentTv = ViewBindings.findChildViewById(rootView, id);
      if (messageContentTv == null) {
        break missingId;
      }

      id = R.id.message_title_tv;
      TextView messageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTitleTv == null) {
        break missingId;
      }

      id = R.id.red_dot_iv;
      DotView redDotIv = ViewBindings.findChildViewById(rootView, id);
      if (redDotIv == null) {
        break missingId;
      }

      id = R.id.see_detail_btn;
      TextView seeDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeDetailBtn == null) {
        break missingId;
      }

      id = R.id.see_detail_ll;
      LinearLayout seeDetailLl = ViewBindings.findChildViewById(rootView, id);
      if (seeDetailLl == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight children are found. A root of
      // another class throws ClassCastException here.
      return new ItemMessageListBinding((LinearLayout) rootView, dividerView, messageContentCl,
          messageContentTv, messageTitleTv, redDotIv, seeDetailBtn, seeDetailLl, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
