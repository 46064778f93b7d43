/*
 * Binds the view_all_task_selector layout, whose outer view is a ConstraintLayout, to seventeen
 * typed child references in a single pass. Callers either inflate the layout or hand an existing
 * root to bind. Every path that succeeds ends in bind, which resolves the children in a fixed
 * order and stops at the first one it cannot find. The fields are final and @NonNull, so any
 * instance that is returned has every reference set. A layout that lacks a required ID makes
 * binding fail at once rather than leaving null fields to fail later.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ViewAllTaskSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelectorArrow;

  @NonNull
  public final CardView layoutCard;

  @NonNull
  public final LinearLayout layoutSelectorTag;

  @NonNull
  public final MotionLayout motionLayoutTaskType;

  @NonNull
  public final Placeholder placeHolderDivideLine;

  /**
   * A descendant view whose resource ID is root; it is separate from rootView, which is what
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvSubTaskType;

  @NonNull
  public final RecyclerView rvTaskType;

  @NonNull
  public final ImageView tagExclusive;

  @NonNull
  public final ImageView tagHighPrice;

  @NonNull
  public final TextView tvDebugInfo;

  @NonNull
  public final TextView tvSelectorCondition;

  @NonNull
  public final TextView tvTitleSubTaskType;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewBgMask;

  public ViewAllTaskSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView btnReset, @NonNull ImageView ivBack,
      @NonNull ImageView ivSelectorArrow, @NonNull CardView layoutCard,
      @NonNull LinearLayout layoutSelectorTag, @NonNull MotionLayout motionLayoutTaskType,
      @NonNull Placeholder placeHolderDivideLine, @NonNull LinearLayout root,
      @NonNull RecyclerView rvSubTaskType, @NonNull RecyclerView rvTaskType,
      @NonNull ImageView tagExclusive, @NonNull ImageView tagHighPrice,
      @NonNull TextView tvDebugInfo, @NonNull TextView tvSelectorCondition,
      @NonNull TextView tvTitleSubTaskType, @NonNull View viewBgMask) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.ivBack = ivBack;
    this.ivSelectorArrow = ivSelectorArrow;
    this.layoutCard = layoutCard;
    this.layoutSelectorTag = layoutSelectorTag;
    this.motionLayoutTaskType = motionLayoutTaskType;
    this.placeHolderDivideLine = placeHolderDivideLine;
    this.root = root;
    this.rvSubTaskType = rvSubTaskType;
    this.rvTaskType = rvTaskType;
    this.tagExclusive = tagExclusive;
    this.tagHighPrice = tagHighPrice;
    this.tvDebugInfo = tvDebugInfo;
    this.tvSelectorCondition = tvSelectorCondition;
    this.tvTitleSubTaskType = tvTitleSubTaskType;
    this.viewBgMask = viewBgMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllTaskSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllTaskSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root itself; the parent still
    // informs its layout params when given.
    View root = inflater.inflate(R.layout.view_all_task_selector, parent, false);
    // A true flag with a null parent throws NullPointerException on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllTaskSelectorBinding bind(@NonNull View rootView) {
    // Records the ID being tried so the code after the block can report it; e.g. if btn_confirm
    // and btn_reset resolve but iv_back does not, id equals R.id.iv_back when the break occurs.
    int id;
    // The seventeen lookups run in this order and exit at the first null, so if several views are
    // absent only the earliest in the order is reported.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      TextView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_selector_arrow;
      ImageView ivSelectorArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectorArrow == null) {
        break missingId;
      }

      id = R.id.layout_card;
      CardView layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layout_selector_tag;
      LinearLayout layoutSelectorTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectorTag == null) {
        break missingId;
      }

      id = R.id.motion_layout_task_type;
      MotionLayout motionLayoutTaskType = ViewBindings.findChildViewById(rootView, id);
      if (motionLayoutTaskType == null) {
        break missingId;
      }

      id = R.id.place_holder_divide_line;
      Placeholder placeHolderDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderDivideLine == null) {
        break missingId;
      }

      // This local is a descendant found by the ID root, not the rootView parameter that is being
      // searched.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.rv_sub_task_type;
      RecyclerView rvSubTaskType = ViewBindings.findChildViewById(rootView, id);
      if (rvSubTaskType == null) {
        break missingId;
      }

      id = R.id.rv_task_type;
      RecyclerView rvTaskType = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskType == null) {
        break missingId;
      }

      id = R.id.tag_exclusive;
      ImageView tagExclusive = ViewBindings.findChildViewById(rootView, id);
      if (tagExclusive == null) {
        break missingId;
      }

      id = R.id.tag_high_price;
      ImageView tagHighPrice = ViewBindings.findChildViewById(rootView, id);
      if (tagHighPrice == null) {
        break missingId;
      }

      id = R.id.tv_debug_info;
      TextView tvDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugInfo == null) {
        break missingId;
      }

      id = R.id.tv_selector_condition;
      TextView tvSelectorCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectorCondition == null) {
        break missingId;
      }

      id = R.id.tv_title_sub_task_type;
      TextView tvTitleSubTaskType = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSubTaskType == null) {
        break missingId;
      }

      id = R.id.view_bg_mask;
      View viewBgMask = ViewBindings.findChildViewById(rootView, id);
      if (viewBgMask == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after every child has been found, so a root of another
      // type throws ClassCastException only at this point.
      return new ViewAllTaskSelectorBinding((ConstraintLayout) rootView, btnConfirm, btnReset,
          ivBack, ivSelectorArrow, layoutCard, layoutSelectorTag, motionLayoutTaskType,
          placeHolderDivideLine, root, rvSubTaskType, rvTaskType, tagExclusive, tagHighPrice,
          tvDebugInfo, tvSelectorCondition, tvTitleSubTaskType, viewBgMask);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the method's @NonNull return contract for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
