/*
 * Wraps the views of the point_marker_layout resource: inflate builds the view tree and hands its
 * root to bind, which finds the two required text views by id and keeps them with the root in
 * final fields. The first view not found stops binding with an exception that names its id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class PointMarkerLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView markerPriceTv;

  @NonNull
  public final TextView markerTypeIcon;

  public PointMarkerLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView markerPriceTv,
      @NonNull TextView markerTypeIcon) {
    this.rootView = rootView;
    this.markerPriceTv = markerPriceTv;
    this.markerTypeIcon = markerTypeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached so attaching is decided below; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.point_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointMarkerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found, e.g. marker_type_icon when only the price view exists.
    missingId: {
      id = R.id.marker_price_tv;
      TextView markerPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (markerPriceTv == null) {
        break missingId;
      }

      id = R.id.marker_type_icon;
      TextView markerTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerTypeIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new PointMarkerLayoutBinding((LinearLayout) rootView, markerPriceTv, markerTypeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
