/*
 * Wraps the dialog_home_page_time_limit layout in an object holding final references to its
 * LinearLayout root and eleven children. The children mix TextViews and ImageViews with a
 * LinearLayout, a FrameLayout and a RelativeLayout. After inflation, bind looks up each child by
 * id in a fixed order and builds the binding only once all eleven are found. The first missing id
 * ends the lookups and is thrown as a NullPointerException naming that resource.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class DialogHomePageTimeLimitBinding implements ViewBinding {
  /**
   * Unlike the child fields, this is the view bind receives rather than one found by id; getRoot
   * returns it typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout bindTaskLl;

  @NonNull
  public final ImageView boxIv;

  @NonNull
  public final TextView boxPriceTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView conditionTv;

  @NonNull
  public final FrameLayout openBoxFl;

  @NonNull
  public final ImageView openBoxIv;

  @NonNull
  public final RelativeLayout openRewardRl;

  @NonNull
  public final TextView operationBtn;

  @NonNull
  public final TextView rewardStatusTv;

  @NonNull
  public final TextView rewardTv;

  /**
   * Assigns the twelve views in parameter order. Same-typed arguments in swapped positions, such
   * as two TextViews, would still compile but bind the wrong views, so the call in bind must keep
   * this order.
   */
  public DialogHomePageTimeLimitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bindTaskLl, @NonNull ImageView boxIv, @NonNull TextView boxPriceTv,
      @NonNull ImageView closeIv, @NonNull TextView conditionTv, @NonNull FrameLayout openBoxFl,
      @NonNull ImageView openBoxIv, @NonNull RelativeLayout openRewardRl,
      @NonNull TextView operationBtn, @NonNull TextView rewardStatusTv,
      @NonNull TextView rewardTv) {
    this.root = rootView;
    this.bindTaskLl = bindTaskLl;
    this.boxIv = boxIv;
    this.boxPriceTv = boxPriceTv;
    this.closeIv = closeIv;
    this.conditionTv = conditionTv;
    this.openBoxFl = openBoxFl;
    this.openBoxIv = openBoxIv;
    this.openRewardRl = openRewardRl;
    this.operationBtn = operationBtn;
    this.rewardStatusTv = rewardStatusTv;
    this.rewardTv = rewardTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogHomePageTimeLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the tree is built without a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomePageTimeLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent while
    // still returning the root itself. addView below does the attaching when asked, and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.dialog_home_page_time_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePageTimeLimitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so the break leaves the right one behind. For
      // example, if close_iv is the only absent id, the first three lookups succeed, id ends as
      // R.id.close_iv, and the message carries that resource's name.
      id = R.id.bind_task_ll;
      LinearLayout bindTaskLl = ViewBindings.findChildViewById(rootView, id);
      if (bindTaskLl == null) {
        break missingId;
      }

      id = R.id.box_iv;
      ImageView boxIv = ViewBindings.findChildViewById(rootView, id);
      if (boxIv == null) {
        break missingId;
      }

      id = R.id.box_price_tv;
      TextView boxPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (boxPriceTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.condition_tv;
      TextView conditionTv = ViewBindings.findChildViewById(rootView, id);
      if (conditionTv == null) {
        break missingId;
      }

      id = R.id.open_box_fl;
      FrameLayout openBoxFl = ViewBindings.findChildViewById(rootView, id);
      if (openBoxFl == null) {
        break missingId;
      }

      id = R.id.open_box_iv;
      ImageView openBoxIv = ViewBindings.findChildViewById(rootView, id);
      if (openBoxIv == null) {
        break missingId;
      }

      id = R.id.open_reward_rl;
      RelativeLayout openRewardRl = ViewBindings.findChildViewById(rootView, id);
      if (openRewardRl == null) {
        break missingId;
      }

      id = R.id.operation_btn;
      TextView operationBtn = ViewBindings.findChildViewById(rootView, id);
      if (operationBtn == null) {
        break missingId;
      }

      id = R.id.reward_status_tv;
      TextView rewardStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardStatusTv == null) {
        break missingId;
      }

      id = R.id.reward_tv;
      TextView rewardTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTv == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned views; rootView must itself be a
      // LinearLayout or this cast throws ClassCastException.
      return new DialogHomePageTimeLimitBinding((LinearLayout) rootView, bindTaskLl, boxIv,
          boxPriceTv, closeIv, conditionTv, openBoxFl, openBoxIv, openRewardRl, operationBtn,
          rewardStatusTv, rewardTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name from the line above, so a
    // layout edit that drops one of these ids surfaces at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
