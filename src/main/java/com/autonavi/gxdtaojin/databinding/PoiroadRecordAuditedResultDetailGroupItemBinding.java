/*
 * Wraps the inflated group-item layout in an object whose final fields hold its views, so callers
 * reach each child without repeated lookups. Either inflate overload inflates the layout and
 * passes the root to bind. bind looks up six children by ID in a fixed order and calls the
 * constructor only when every one is found. The root must be a ConstraintLayout; a missing child
 * ends in a NullPointerException that names it.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class PoiroadRecordAuditedResultDetailGroupItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountReason;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLineBottom;

  public PoiroadRecordAuditedResultDetailGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivArrow, @NonNull TextView tvDiscount,
      @NonNull TextView tvDiscountReason, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View vLineBottom) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivArrow = ivArrow;
    this.tvDiscount = tvDiscount;
    this.tvDiscountReason = tvDiscountReason;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vLineBottom = vLineBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiroadRecordAuditedResultDetailGroupItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and the caller decides
    // where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiroadRecordAuditedResultDetailGroupItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the root can take layout params
    // from parent; it is added by hand below. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.poiroad_record_audited_result_detail_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiroadRecordAuditedResultDetailGroupItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount_reason;
      TextView tvDiscountReason = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountReason == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line_bottom;
      View vLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLineBottom == null) {
        break missingId;
      }

      return new PoiroadRecordAuditedResultDetailGroupItemBinding((ConstraintLayout) rootView,
          clRoot, ivArrow, tvDiscount, tvDiscountReason, tvSubtitle, tvTitle, vLineBottom);
    }
    // id still holds the last ID tried. For example, if iv_arrow is found but tv_discount is not,
    // id equals R.id.tv_discount and the message ends with the qualified name ":id/tv_discount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
