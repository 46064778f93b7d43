/*
 * Binds the view_home_old_area_explore layout, a ConstraintLayout root with three ImageViews and
 * three TextViews, to typed final fields. The inflate overloads inflate the layout and pass the
 * root to bind. bind looks up the six children in a fixed order and either builds the binding or
 * throws naming the first ID that was not found.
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

public final class ViewHomeOldAreaExploreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView areaIv;

  @NonNull
  public final TextView areaNameTv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView goDetailTv;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final TextView labelTv;

  public ViewHomeOldAreaExploreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView areaIv, @NonNull TextView areaNameTv, @NonNull ImageView bgIv,
      @NonNull TextView goDetailTv, @NonNull ImageView ivLocation, @NonNull TextView labelTv) {
    this.root = rootView;
    this.areaIv = areaIv;
    this.areaNameTv = areaNameTv;
    this.bgIv = bgIv;
    this.goDetailTv = goDetailTv;
    this.ivLocation = ivLocation;
    this.labelTv = labelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewHomeOldAreaExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is left unattached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeOldAreaExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root; parent only
    // supplies layout params, and the separate addView does the attaching.
    View root = inflater.inflate(R.layout.view_home_old_area_explore, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeOldAreaExploreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each null result breaks out of this labeled block with id naming the lookup that failed; if
    // all six succeed, the return inside the block skips the throw.
    missingId: {
      id = R.id.area_iv;
      ImageView areaIv = ViewBindings.findChildViewById(rootView, id);
      if (areaIv == null) {
        break missingId;
      }

      id = R.id.area_name_tv;
      TextView areaNameTv = ViewBindings.findChildViewById(rootView, id);
      if (areaNameTv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.go_detail_tv;
      TextView goDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (goDetailTv == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ViewHomeOldAreaExploreBinding((ConstraintLayout) rootView, areaIv, areaNameTv,
          bgIv, goDetailTv, ivLocation, labelTv);
    }
    // For example, with only iv_location missing, id is R.id.iv_location here and the message ends
    // in its full package:id/iv_location resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
