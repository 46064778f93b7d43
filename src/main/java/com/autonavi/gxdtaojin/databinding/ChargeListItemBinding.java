/*
 * Binds the charge_list_item layout, a RelativeLayout root with a delete icon, a top
 * RelativeLayout, a VTakeImageView and three text views, to typed fields. inflate hands the root
 * to bind, which looks up the six views in a fixed order from ivDelete to tvShooted. The binding
 * is built only when all six are found. Any missing view ends the search and makes bind throw a
 * NullPointerException naming that id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.VTakeImageView;

public final class ChargeListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * Typed as VTakeImageView, so the layout's mTakeImageView must be that class or a subclass, else
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final VTakeImageView mTakeImageView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShooted;

  private ChargeListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
      @NonNull RelativeLayout layoutTop, @NonNull VTakeImageView mTakeImageView,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvShooted) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.layoutTop = layoutTop;
    this.mTakeImageView = mTakeImageView;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvShooted = tvShooted;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached item; the caller adds getRoot() to a list or container and supplies its
    // layout params there.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so root is the item view; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.charge_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeListItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Order matters only for the error: with ivDelete and tvPrice both missing, the break at
      // ivDelete means tvPrice is never looked up or reported.
      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.mTakeImageView;
      VTakeImageView mTakeImageView = rootView.findViewById(id);
      if (mTakeImageView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvShooted;
      TextView tvShooted = rootView.findViewById(id);
      if (tvShooted == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new ChargeListItemBinding((RelativeLayout) rootView, ivDelete, layoutTop,
          mTakeImageView, tvName, tvPrice, tvShooted);
    }
    // Maps the failed id to its full resource name, such as com.autonavi.gxdtaojin:id/tvName, so
    // the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
