/*
 * Binds the audited-result list item to thirteen typed child views under a LinearLayout root, so
 * list code can fill them directly. The inflate overloads inflate the layout, optionally attach
 * it, and pass the root to bind. bind checks each child ID in declaration order and builds the
 * instance only when all thirteen resolve. Unlike the ConstraintLayout-rooted bindings, the root
 * is cast only at the final constructor call, so a missing child is reported before a wrong root
 * type would be.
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

public final class PoiroadRecordAuditedResultItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView expiredTimeText;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout layoutQualityDesc;

  @NonNull
  public final RelativeLayout rlPriceModel1;

  /**
   * Typed as GTRoundRectangleTextView, so the view with this ID in the layout must be that class
   * or a subclass.
   */
  @NonNull
  public final GTRoundRectangleTextView tvAuditedType;

  @NonNull
  public final TextView tvFinishRate;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvMile;

  @NonNull
  public final TextView tvPoiName;

  @NonNull
  public final TextView tvPoiTaskNum;

  @NonNull
  public final TextView tvQualityDesc;

  @NonNull
  public final TextView tvRealPrice;

  /**
   * Despite its name, this field is an ImageView, and the lookup for its ID is assigned as one.
   */
  @NonNull
  public final ImageView tvTimeIcon;

  public PoiroadRecordAuditedResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expiredTimeText, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout layoutQualityDesc, @NonNull RelativeLayout rlPriceModel1,
      @NonNull GTRoundRectangleTextView tvAuditedType, @NonNull TextView tvFinishRate,
      @NonNull TextView tvIncome, @NonNull TextView tvMile, @NonNull TextView tvPoiName,
      @NonNull TextView tvPoiTaskNum, @NonNull TextView tvQualityDesc, @NonNull TextView tvRealPrice,
      @NonNull ImageView tvTimeIcon) {
    this.rootView = rootView;
    this.expiredTimeText = expiredTimeText;
    this.ivArrow = ivArrow;
    this.layoutQualityDesc = layoutQualityDesc;
    this.rlPriceModel1 = rlPriceModel1;
    this.tvAuditedType = tvAuditedType;
    this.tvFinishRate = tvFinishRate;
    this.tvIncome = tvIncome;
    this.tvMile = tvMile;
    this.tvPoiName = tvPoiName;
    this.tvPoiTaskNum = tvPoiTaskNum;
    this.tvQualityDesc = tvQualityDesc;
    this.tvRealPrice = tvRealPrice;
    this.tvTimeIcon = tvTimeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiroadRecordAuditedResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and false, so the result stays detached until the caller adds
    // getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiroadRecordAuditedResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching is done by the addView below only when
    // attachToParent is true. That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.poiroad_record_audited_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiroadRecordAuditedResultItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order decides only which ID is reported when several are absent; the first missing
      // one in this sequence wins.
      id = R.id.expired_time_text;
      TextView expiredTimeText = ViewBindings.findChildViewById(rootView, id);
      if (expiredTimeText == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_quality_desc;
      RelativeLayout layoutQualityDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutQualityDesc == null) {
        break missingId;
      }

      id = R.id.rlPriceModel1;
      RelativeLayout rlPriceModel1 = ViewBindings.findChildViewById(rootView, id);
      if (rlPriceModel1 == null) {
        break missingId;
      }

      id = R.id.tv_audited_type;
      // findChildViewById is generic, so the assignment casts to GTRoundRectangleTextView. If a
      // view of another class has this ID, a ClassCastException is thrown instead of the
      // missing-view message.
      GTRoundRectangleTextView tvAuditedType = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditedType == null) {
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

      id = R.id.tv_poi_task_num;
      TextView tvPoiTaskNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiTaskNum == null) {
        break missingId;
      }

      id = R.id.tv_quality_desc;
      TextView tvQualityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvQualityDesc == null) {
        break missingId;
      }

      id = R.id.tvRealPrice;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tvTimeIcon;
      ImageView tvTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeIcon == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all thirteen lookups succeed. A root of
      // another type therefore throws ClassCastException at this point.
      return new PoiroadRecordAuditedResultItemBinding((LinearLayout) rootView, expiredTimeText,
          ivArrow, layoutQualityDesc, rlPriceModel1, tvAuditedType, tvFinishRate, tvIncome, tvMile,
          tvPoiName, tvPoiTaskNum, tvQualityDesc, tvRealPrice, tvTimeIcon);
    }
    // Example: if every lookup up to tv_quality_desc succeeds but tvRealPrice is absent, id holds
    // R.id.tvRealPrice. The message then ends in ":id/tvRealPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
