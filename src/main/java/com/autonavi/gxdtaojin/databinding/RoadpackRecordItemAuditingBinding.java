/*
 * Binds the roadpack_record_item_auditing row layout to six typed view references: an icon, name,
 * number, time, income and a rate label. It has the same shape as the audited row binding in this
 * package, but without the arrow, audit-type and quality description views. Code that handles both
 * rows alike can rely only on these six fields.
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
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.GTRoundRectangleTextView;

public final class RoadpackRecordItemAuditingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GTRoundRectangleTextView tvClusterAwardRate;

  /**
   * Though named like a text view, this field is typed as ImageView.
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

  private RoadpackRecordItemAuditingBinding(@NonNull LinearLayout rootView,
      @NonNull GTRoundRectangleTextView tvClusterAwardRate, @NonNull ImageView tvRecordIcon,
      @NonNull TextView tvRecordIncome, @NonNull TextView tvRecordName,
      @NonNull TextView tvRecordNumber, @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.tvClusterAwardRate = tvClusterAwardRate;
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
  public static RoadpackRecordItemAuditingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadpackRecordItemAuditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.roadpack_record_item_auditing, parent, false);
    // Attachment happens here rather than in the inflater call, so the inflated root, not the
    // parent, is what gets bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadpackRecordItemAuditingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, with id holding the ID just searched, so once one view is
    // missing the later ones are never looked up.
    missingId: {
      id = R.id.tv_cluster_award_rate;
      GTRoundRectangleTextView tvClusterAwardRate = rootView.findViewById(id);
      if (tvClusterAwardRate == null) {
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
      return new RoadpackRecordItemAuditingBinding((LinearLayout) rootView, tvClusterAwardRate,
          tvRecordIcon, tvRecordIncome, tvRecordName, tvRecordNumber, tvRecordTime);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    // A view found under the ID but of the wrong type never reaches here, because the cast above
    // throws ClassCastException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
