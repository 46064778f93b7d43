/*
 * Holds the views of the point_new_region_layout resource: inflate creates the tree and passes its
 * root to bind, which finds four required descendants by id in a fixed order and returns them with
 * the root in final fields. The first one not found stops binding with a NullPointerException
 * whose message carries that id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class PointNewRegionLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView markerTypeIcon;

  @NonNull
  public final ConstraintLayout recommendCl;

  @NonNull
  public final TextView recommendTv;

  /**
   * Arguments are stored without checks; markerTypeIcon and recommendTv are both TextView, so
   * swapping them would compile yet bind the wrong views.
   */
  public PointNewRegionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView markerTypeIcon,
      @NonNull ConstraintLayout recommendCl, @NonNull TextView recommendTv) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.markerTypeIcon = markerTypeIcon;
    this.recommendCl = recommendCl;
    this.recommendTv = recommendTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointNewRegionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointNewRegionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent with a null parent would
    // fail at addView.
    View root = inflater.inflate(R.layout.point_new_region_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointNewRegionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the id that was missing.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.marker_type_icon;
      TextView markerTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerTypeIcon == null) {
        break missingId;
      }

      id = R.id.recommend_cl;
      ConstraintLayout recommendCl = ViewBindings.findChildViewById(rootView, id);
      if (recommendCl == null) {
        break missingId;
      }

      id = R.id.recommend_tv;
      TextView recommendTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new PointNewRegionLayoutBinding((LinearLayout) rootView, imageView, markerTypeIcon,
          recommendCl, recommendTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
