/*
 * Wraps the point_marker_fine_indoor_shop layout, whose root is itself an ImageView with no
 * children. bind exposes that same view twice, as rootView and as markerTypeIcon, so code that
 * changes one changes what the other shows. inflate creates the layout and calls bind.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class PointMarkerFineIndoorShopBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView markerTypeIcon;

  public PointMarkerFineIndoorShopBinding(@NonNull ImageView rootView,
      @NonNull ImageView markerTypeIcon) {
    this.rootView = rootView;
    this.markerTypeIcon = markerTypeIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PointMarkerFineIndoorShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointMarkerFineIndoorShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.point_marker_fine_indoor_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointMarkerFineIndoorShopBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView, since the annotation is
    // not checked at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the marker view itself, so no child lookup is done; this cast fails
    // unless the root is an ImageView.
    ImageView markerTypeIcon = (ImageView) rootView;

    // Both fields end up pointing at the same ImageView object.
    return new PointMarkerFineIndoorShopBinding((ImageView) rootView, markerTypeIcon);
  }
}
