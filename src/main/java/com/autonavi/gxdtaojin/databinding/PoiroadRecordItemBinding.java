/*
 * Binds the record list item, a LinearLayout root holding ten named children, to typed final
 * fields for direct access. The two inflate overloads inflate the layout, attach it only on
 * request and delegate to bind. bind searches the root's descendants for each ID in a fixed
 * sequence and constructs the object only when all are present. A missing ID stops the sequence
 * with a NullPointerException naming that resource; a wrong root type fails only at the final
 * cast.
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

public final class PoiroadRecordItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView expiredTimeText;

  /**
   * ivDoorFlag, ivRecordBuildFlag and ivRecordRewardFlag are three separate ImageViews, each
   * looked up under its own ID.
   */
  @NonNull
  public final ImageView ivDoorFlag;

  @NonNull
  public final ImageView ivRecordBuildFlag;

  @NonNull
  public final ImageView ivRecordRewardFlag;

  @NonNull
  public final RelativeLayout rlPriceModel1;

  @NonNull
  public final TextView tvFinishRate;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvMile;

  @NonNull
  public final TextView tvPoiName;

  /**
   * Typed as ImageView despite the tv prefix, matching the ImageView lookup in bind.
   */
  @NonNull
  public final ImageView tvTimeIcon;

  public PoiroadRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expiredTimeText, @NonNull ImageView ivDoorFlag,
      @NonNull ImageView ivRecordBuildFlag, @NonNull ImageView ivRecordRewardFlag,
      @NonNull RelativeLayout rlPriceModel1, @NonNull TextView tvFinishRate,
      @NonNull TextView tvIncome, @NonNull TextView tvMile, @NonNull TextView tvPoiName,
      @NonNull ImageView tvTimeIcon) {
    this.rootView = rootView;
    this.expiredTimeText = expiredTimeText;
    this.ivDoorFlag = ivDoorFlag;
    this.ivRecordBuildFlag = ivRecordBuildFlag;
    this.ivRecordRewardFlag = ivRecordRewardFlag;
    this.rlPriceModel1 = rlPriceModel1;
    this.tvFinishRate = tvFinishRate;
    this.tvIncome = tvIncome;
    this.tvMile = tvMile;
    this.tvPoiName = tvPoiName;
    this.tvTimeIcon = tvTimeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiroadRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiroadRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here never attaches; the addView below does so only if asked, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.poiroad_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiroadRecordItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.expired_time_text;
      TextView expiredTimeText = ViewBindings.findChildViewById(rootView, id);
      if (expiredTimeText == null) {
        break missingId;
      }

      // The ID naming mixes styles (ivDoorFlag versus iv_record_build_flag). Each must match its
      // layout entry exactly, or this lookup returns null and bind reports the ID.
      id = R.id.ivDoorFlag;
      ImageView ivDoorFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivDoorFlag == null) {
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

      id = R.id.rlPriceModel1;
      RelativeLayout rlPriceModel1 = ViewBindings.findChildViewById(rootView, id);
      if (rlPriceModel1 == null) {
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

      id = R.id.tv_poi_name;
      TextView tvPoiName = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiName == null) {
        break missingId;
      }

      id = R.id.tvTimeIcon;
      ImageView tvTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeIcon == null) {
        break missingId;
      }

      // The LinearLayout cast is deferred until all ten children are found, so missing-view errors
      // take precedence over a wrong root type.
      return new PoiroadRecordItemBinding((LinearLayout) rootView, expiredTimeText, ivDoorFlag,
          ivRecordBuildFlag, ivRecordRewardFlag, rlPriceModel1, tvFinishRate, tvIncome, tvMile,
          tvPoiName, tvTimeIcon);
    }
    // Example: if expired_time_text and ivDoorFlag resolve but iv_record_build_flag does not, id
    // is R.id.iv_record_build_flag. The message ends in ":id/iv_record_build_flag".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
