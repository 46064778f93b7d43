/*
 * Binds one row layout, roadpack_record_item_audited, to ten typed view references. They cover an
 * icon, name, number, time, income, an audit-type label, a rate label and a quality description
 * block. A holder comes from inflating through an inflate overload or from calling bind on an
 * existing root. bind checks every required child and throws on the first one it cannot find. Two
 * fields are GTRoundRectangleTextView, so those IDs must resolve to views assignable to that type.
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

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.GTRoundRectangleTextView;

public final class RoadpackRecordItemAuditedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout layoutQualityDesc;

  @NonNull
  public final GTRoundRectangleTextView tvClusterAwardRate;

  @NonNull
  public final TextView tvQualityDesc;

  @NonNull
  public final GTRoundRectangleTextView tvRecordAuditedType;

  /**
   * Despite the tv prefix, this field is an ImageView, so calling TextView methods such as setText
   * on it will not compile.
   */
  @NonNull
  public final ImageView tvRecordIcon;

  @NonNull
  public final TextView tvRecordIncome;

  @NonNull
  public final TextView tvRecordName;

  @NonNull
  public final TextView tvRecordNumber;

  @NonNull
  public final TextView tvRecordTime;

  private RoadpackRecordItemAuditedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull RelativeLayout layoutQualityDesc,
      @NonNull GTRoundRectangleTextView tvClusterAwardRate, @NonNull TextView tvQualityDesc,
      @NonNull GTRoundRectangleTextView tvRecordAuditedType, @NonNull ImageView tvRecordIcon,
      @NonNull TextView tvRecordIncome, @NonNull TextView tvRecordName,
      @NonNull TextView tvRecordNumber, @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.layoutQualityDesc = layoutQualityDesc;
    this.tvClusterAwardRate = tvClusterAwardRate;
    this.tvQualityDesc = tvQualityDesc;
    this.tvRecordAuditedType = tvRecordAuditedType;
    this.tvRecordIcon = tvRecordIcon;
    this.tvRecordIncome = tvRecordIncome;
    this.tvRecordName = tvRecordName;
    this.tvRecordNumber = tvRecordNumber;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadpackRecordItemAuditedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout parameters from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadpackRecordItemAuditedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach kept false lets the inflater create layout parameters suited to
    // that parent. The method still returns the inflated root, not the parent.
    View root = inflater.inflate(R.layout.roadpack_record_item_audited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadpackRecordItemAuditedBinding bind(@NonNull View rootView) {
    // Ten lookups follow, each storing its ID in id before searching, so a break leaves id on the
    // first absent view. For example, a layout lacking layout_quality_desc stops after iv_arrow
    // and reports layout_quality_desc.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }
      id = R.id.layout_quality_desc;
      RelativeLayout layoutQualityDesc = rootView.findViewById(id);
      if (layoutQualityDesc == null) {
        break missingId;
      }
      id = R.id.tv_cluster_award_rate;
      GTRoundRectangleTextView tvClusterAwardRate = rootView.findViewById(id);
      if (tvClusterAwardRate == null) {
        break missingId;
      }
      id = R.id.tv_quality_desc;
      TextView tvQualityDesc = rootView.findViewById(id);
      if (tvQualityDesc == null) {
        break missingId;
      }
      id = R.id.tv_record_audited_type;
      GTRoundRectangleTextView tvRecordAuditedType = rootView.findViewById(id);
      if (tvRecordAuditedType == null) {
        break missingId;
      }
      id = R.id.tv_record_icon;
      ImageView tvRecordIcon = rootView.findViewById(id);
      if (tvRecordIcon == null) {
        break missingId;
      }
      id = R.id.tv_record_income;
      TextView tvRecordIncome = rootView.findViewById(id);
      if (tvRecordIncome == null) {
        break missingId;
      }
      id = R.id.tv_record_name;
      TextView tvRecordName = rootView.findViewById(id);
      if (tvRecordName == null) {
        break missingId;
      }
      id = R.id.tv_record_number;
      TextView tvRecordNumber = rootView.findViewById(id);
      if (tvRecordNumber == null) {
        break missingId;
      }
      id = R.id.tv_record_time;
      TextView tvRecordTime = rootView.findViewById(id);
      if (tvRecordTime == null) {
        break missingId;
      }
      // Reached only when all ten lookups succeed. The cast of the root to LinearLayout throws
      // ClassCastException if the layout's top element is another type.
      return new RoadpackRecordItemAuditedBinding((LinearLayout) rootView, ivArrow, layoutQualityDesc,
          tvClusterAwardRate, tvQualityDesc, tvRecordAuditedType, tvRecordIcon, tvRecordIncome,
          tvRecordName, tvRecordNumber, tvRecordTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
