/*
 * Binds the road-detail child-item layout, a LinearLayout root with six children, to typed final
 * fields. inflate creates the view tree and optionally attaches it, then calls bind. bind resolves
 * each child ID in turn and constructs the binding only if none is missing, otherwise it throws a
 * NullPointerException naming the first absent ID.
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

public final class PoiroadRecordAuditedResultRoadDetailChildItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout rlFaild;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFaild;

  @NonNull
  public final TextView tvTitle;

  public PoiroadRecordAuditedResultRoadDetailChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView ivMore, @NonNull RelativeLayout rlFaild,
      @NonNull TextView tvDesc, @NonNull TextView tvFaild, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.rlFaild = rlFaild;
    this.tvDesc = tvDesc;
    this.tvFaild = tvFaild;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiroadRecordAuditedResultRoadDetailChildItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the caller receives a root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiroadRecordAuditedResultRoadDetailChildItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added manually if attachToParent is true, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.poiroad_record_audited_result_road_detail_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiroadRecordAuditedResultRoadDetailChildItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // The IDs rlFaild and tvFaild must be spelled exactly as in the layout for the lookups to
      // succeed.
      id = R.id.rlFaild;
      RelativeLayout rlFaild = ViewBindings.findChildViewById(rootView, id);
      if (rlFaild == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFaild;
      TextView tvFaild = ViewBindings.findChildViewById(rootView, id);
      if (tvFaild == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child resolves, so a wrong root type
      // surfaces here as ClassCastException.
      return new PoiroadRecordAuditedResultRoadDetailChildItemBinding((LinearLayout) rootView,
          ivIcon, ivMore, rlFaild, tvDesc, tvFaild, tvTitle);
    }
    // Example: if iv_icon and iv_more are found but rlFaild is not, id is R.id.rlFaild. The
    // message ends in ":id/rlFaild".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
