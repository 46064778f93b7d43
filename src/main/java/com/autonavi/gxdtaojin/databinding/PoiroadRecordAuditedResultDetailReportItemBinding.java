/*
 * Binds the report-item layout's root and six text children to typed final fields. inflate only
 * inflates the layout and optionally attaches the root. It then hands the root to bind, which
 * looks each child up by ID, stops at the first one absent and reports it by resource name. The
 * root must be a ConstraintLayout, and the constructor only stores what bind found.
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

public final class PoiroadRecordAuditedResultDetailReportItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView tvIncome;

  @NonNull
  public final TextView tvMoneyFlag;

  @NonNull
  public final TextView tvReportRate;

  @NonNull
  public final TextView tvRoadLength;

  @NonNull
  public final TextView tvRoadName;

  @NonNull
  public final TextView tvRoadUnit;

  public PoiroadRecordAuditedResultDetailReportItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView tvIncome, @NonNull TextView tvMoneyFlag,
      @NonNull TextView tvReportRate, @NonNull TextView tvRoadLength, @NonNull TextView tvRoadName,
      @NonNull TextView tvRoadUnit) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.tvIncome = tvIncome;
    this.tvMoneyFlag = tvMoneyFlag;
    this.tvReportRate = tvReportRate;
    this.tvRoadLength = tvRoadLength;
    this.tvRoadName = tvRoadName;
    this.tvRoadUnit = tvRoadUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiroadRecordAuditedResultDetailReportItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiroadRecordAuditedResultDetailReportItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied separately from inflation. When it is true, parent must not be
    // null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.poiroad_record_audited_result_detail_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiroadRecordAuditedResultDetailReportItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before the lookups, so a non-ConstraintLayout root throws
      // ClassCastException before any ID is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.tvIncome;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      // IDs here mix camelCase and snake_case entries. Each must match the layout exactly, or the
      // lookup returns null and bind breaks out.
      id = R.id.tvMoneyFlag;
      TextView tvMoneyFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyFlag == null) {
        break missingId;
      }

      id = R.id.tv_report_rate;
      TextView tvReportRate = ViewBindings.findChildViewById(rootView, id);
      if (tvReportRate == null) {
        break missingId;
      }

      id = R.id.tv_road_length;
      TextView tvRoadLength = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadLength == null) {
        break missingId;
      }

      id = R.id.tv_road_name;
      TextView tvRoadName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadName == null) {
        break missingId;
      }

      id = R.id.tv_road_unit;
      TextView tvRoadUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRoadUnit == null) {
        break missingId;
      }

      return new PoiroadRecordAuditedResultDetailReportItemBinding((ConstraintLayout) rootView,
          clRoot, tvIncome, tvMoneyFlag, tvReportRate, tvRoadLength, tvRoadName, tvRoadUnit);
    }
    // Example: if tvIncome and tvMoneyFlag are found but tv_report_rate is missing, id is
    // R.id.tv_report_rate. The exception text then ends in ":id/tv_report_rate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
