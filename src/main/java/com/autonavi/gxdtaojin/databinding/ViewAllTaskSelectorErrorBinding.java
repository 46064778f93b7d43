/*
 * Binds the view_all_task_selector_error layout to fifteen typed child references under a
 * ConstraintLayout root. Eleven of its IDs are the same as those ViewAllTaskSelectorBinding
 * resolves. In place of the confirm, reset, list and debug views it resolves btn_back, btn_retry,
 * ic_loading and tv_loading_tips. Both inflate overloads end in bind, which either returns an
 * instance with every field set or throws naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ViewAllTaskSelectorErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView icLoading;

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
   * A descendant with the resource ID root; getRoot returns rootView, not this view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView tagExclusive;

  @NonNull
  public final ImageView tagHighPrice;

  @NonNull
  public final TextView tvLoadingTips;

  @NonNull
  public final TextView tvSelectorCondition;

  /**
   * Held as a plain View, so callers get no subtype methods without casting.
   */
  @NonNull
  public final View viewBgMask;

  public ViewAllTaskSelectorErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBack, @NonNull TextView btnRetry, @NonNull ImageView icLoading,
      @NonNull ImageView ivBack, @NonNull ImageView ivSelectorArrow,
      @NonNull CardView layoutCard, @NonNull LinearLayout layoutSelectorTag,
      @NonNull MotionLayout motionLayoutTaskType, @NonNull Placeholder placeHolderDivideLine,
      @NonNull LinearLayout root, @NonNull ImageView tagExclusive, @NonNull ImageView tagHighPrice,
      @NonNull TextView tvLoadingTips, @NonNull TextView tvSelectorCondition,
      @NonNull View viewBgMask) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnRetry = btnRetry;
    this.icLoading = icLoading;
    this.ivBack = ivBack;
    this.ivSelectorArrow = ivSelectorArrow;
    this.layoutCard = layoutCard;
    this.layoutSelectorTag = layoutSelectorTag;
    this.motionLayoutTaskType = motionLayoutTaskType;
    this.placeHolderDivideLine = placeHolderDivideLine;
    this.root = root;
    this.tagExclusive = tagExclusive;
    this.tagHighPrice = tagHighPrice;
    this.tvLoadingTips = tvLoadingTips;
    this.tvSelectorCondition = tvSelectorCondition;
    this.viewBgMask = viewBgMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllTaskSelectorErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllTaskSelectorErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; passing false keeps the returned view the
    // layout's root so bind searches the right tree.
    View root = inflater.inflate(R.layout.view_all_task_selector_error, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllTaskSelectorErrorBinding bind(@NonNull View rootView) {
    // Kept outside the block so that after a break it holds the failing ID; e.g. if btn_back
    // resolves but btn_retry does not, the message names btn_retry.
    int id;
    // Lookups run in this fixed order and stop at the first null, so only one missing ID is ever
    // reported even if several are absent.
    missingId: {
      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.ic_loading;
      ImageView icLoading = ViewBindings.findChildViewById(rootView, id);
      if (icLoading == null) {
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

      // Looks up a child whose ID is root; it is distinct from the rootView being searched.
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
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

      id = R.id.tv_loading_tips;
      TextView tvLoadingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTips == null) {
        break missingId;
      }

      id = R.id.tv_selector_condition;
      TextView tvSelectorCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectorCondition == null) {
        break missingId;
      }

      id = R.id.view_bg_mask;
      View viewBgMask = ViewBindings.findChildViewById(rootView, id);
      if (viewBgMask == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all fifteen children resolve; a root of
      // another type fails here with ClassCastException.
      return new ViewAllTaskSelectorErrorBinding((ConstraintLayout) rootView, btnBack, btnRetry,
          icLoading, ivBack, ivSelectorArrow, layoutCard, layoutSelectorTag, motionLayoutTaskType,
          placeHolderDivideLine, root, tagExclusive, tagHighPrice, tvLoadingTips,
          tvSelectorCondition, viewBgMask);
    }
    // Converts the failing numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
