/*
 * Wraps one inflated item_search_poi layout and keeps references to its ConstraintLayout root, one
 * ImageView and three TextViews. The inflate overloads create the view tree and pass its root to
 * bind. bind looks up iv_icon, tv_addr, tv_distance and tv_name in that order, then builds the
 * binding or throws an exception naming the first id it could not find. The fields are final and
 * set once.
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

public final class ItemSearchPoiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView nameTextView;

  /**
   * The ImageView comes first and the three TextViews follow in address, distance, name order;
   * swapping two TextViews still compiles but misbinds them.
   */
  public ItemSearchPoiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvAddr, @NonNull TextView tvDistance, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.addressTextView = tvAddr;
    this.distanceTextView = tvDistance;
    this.iconImageView = ivIcon;
    this.nameTextView = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPoiBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching is done below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPoiBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_addr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemSearchPoiBinding((ConstraintLayout) rootView, ivIcon, tvAddr, tvDistance,
          tvName);
    }
    // Only a break reaches this point, so id is the first missing lookup, for example
    // id/tv_distance when just that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
