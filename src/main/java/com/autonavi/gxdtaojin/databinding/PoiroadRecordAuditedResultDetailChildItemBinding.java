/*
 * Binds the views of the poiroad_record_audited_result_detail_child_item layout, whose root is a
 * LinearLayout, to typed final fields. inflate builds the tree and hands its root to bind. bind
 * checks thirteen required ids in order and throws, naming the first one missing. bind can also be
 * called alone on a view inflated earlier, and the instance keeps only these references.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.GTRoundRectangleTextView;

public final class PoiroadRecordAuditedResultDetailChildItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDoorFlag;

  @NonNull
  public final ImageView ivFailFlag;

  @NonNull
  public final ImageView ivRecordBuildFlag;

  @NonNull
  public final ImageView ivRecordRewardFlag;

  @NonNull
  public final RelativeLayout rlFaild;

  @NonNull
  public final RelativeLayout rlPriceModel1;

  /**
   * The only custom view type here. The generic lookup in bind is assigned to
   * GTRoundRectangleTextView, so a layout with a plain view under tv_discount_tag fails with
   * ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final GTRoundRectangleTextView tvDiscountTag;

  @NonNull
  public final TextView tvFaild;

  @NonNull
  public final TextView tvFinishRate;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvMile;

  @NonNull
  public final TextView tvMoneyFlag;

  @NonNull
  public final TextView tvPoiName;

  /**
   * Stores each view as given with no checks. All fourteen must be non-null, which bind ensures
   * and direct callers must ensure themselves.
   */
  public PoiroadRecordAuditedResultDetailChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDoorFlag, @NonNull ImageView ivFailFlag,
      @NonNull ImageView ivRecordBuildFlag, @NonNull ImageView ivRecordRewardFlag,
      @NonNull RelativeLayout rlFaild, @NonNull RelativeLayout rlPriceModel1,
      @NonNull GTRoundRectangleTextView tvDiscountTag, @NonNull TextView tvFaild,
      @NonNull TextView tvFinishRate, @NonNull TextView tvIncome, @NonNull TextView tvMile,
      @NonNull TextView tvMoneyFlag, @NonNull TextView tvPoiName) {
    this.rootView = rootView;
    this.ivDoorFlag = ivDoorFlag;
    this.ivFailFlag = ivFailFlag;
    this.ivRecordBuildFlag = ivRecordBuildFlag;
    this.ivRecordRewardFlag = ivRecordRewardFlag;
    this.rlFaild = rlFaild;
    this.rlPriceModel1 = rlPriceModel1;
    this.tvDiscountTag = tvDiscountTag;
    this.tvFaild = tvFaild;
    this.tvFinishRate = tvFinishRate;
    this.tvIncome = tvIncome;
    this.tvMile = tvMile;
    this.tvMoneyFlag = tvMoneyFlag;
    this.tvPoiName = tvPoiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root has nothing to resolve its layout_ attributes against, so
   * they are not turned into layout parameters here.
   */
  @NonNull
  public static PoiroadRecordAuditedResultDetailChildItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiroadRecordAuditedResultDetailChildItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout parameters but never attaches during inflation, so the returned
    // view is this layout's root. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.poiroad_record_audited_result_detail_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id names mix camelCase and snake_case, and the field names follow both. R.id.ivDoorFlag
   * stays ivDoorFlag, while R.id.tv_poi_name becomes tvPoiName.
   */
  @NonNull
  public static PoiroadRecordAuditedResultDetailChildItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this block and skips the constructor, so bind never
    // returns a partly filled binding.
    missingId: {
      id = R.id.ivDoorFlag;
      ImageView ivDoorFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivDoorFlag == null) {
        break missingId;
      }

      id = R.id.ivFailFlag;
      ImageView ivFailFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFailFlag == null) {
        break missingId;
      }

      id = R.id.iv_record_build_flag;
      ImageView ivRecordBuildFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordBuildFlag == null) {
        break missingId;
      }

      id = R.id.iv_record_reward_flag;
      ImageView ivRecordRewardFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordRewardFlag == null) {
        break missingId;
      }

      id = R.id.rlFaild;
      RelativeLayout rlFaild = ViewBindings.findChildViewById(rootView, id);
      if (rlFaild == null) {
        break missingId;
      }

      id = R.id.rlPriceModel1;
      RelativeLayout rlPriceModel1 = ViewBindings.findChildViewById(rootView, id);
      if (rlPriceModel1 == null) {
        break missingId;
      }

      id = R.id.tv_discount_tag;
      GTRoundRectangleTextView tvDiscountTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTag == null) {
        break missingId;
      }

      id = R.id.tvFaild;
      TextView tvFaild = ViewBindings.findChildViewById(rootView, id);
      if (tvFaild == null) {
        break missingId;
      }

      id = R.id.tvFinishRate;
      TextView tvFinishRate = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishRate == null) {
        break missingId;
      }

      id = R.id.tvIncome;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tvMile;
      TextView tvMile = ViewBindings.findChildViewById(rootView, id);
      if (tvMile == null) {
        break missingId;
      }

      id = R.id.tvMoneyFlag;
      TextView tvMoneyFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyFlag == null) {
        break missingId;
      }

      id = R.id.tv_poi_name;
      TextView tvPoiName = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiName == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups found a view. The root cast to LinearLayout comes
      // last, so a root of another type fails here with ClassCastException.
      return new PoiroadRecordAuditedResultDetailChildItemBinding((LinearLayout) rootView, ivDoorFlag,
          ivFailFlag, ivRecordBuildFlag, ivRecordRewardFlag, rlFaild, rlPriceModel1, tvDiscountTag,
          tvFaild, tvFinishRate, tvIncome, tvMile, tvMoneyFlag, tvPoiName);
    }
    // Names the id whose lookup failed, for example package:id/tvMile if the row lacks it, in the
    // message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
