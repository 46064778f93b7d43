/*
 * Binds a point marker layout whose root is a LinearLayout holding two text views. The
 * one-argument inflate builds a detached view; the three-argument form inflates against an
 * optional parent and adds the view to it only on request, then bind checks both ids and casts the
 * root.
 */
package lorvario.task.region.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources3;

public final class PointMarkerRegionLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView markerNumTextView;

  @NonNull
  public final TextView markerTypeIcon;

  public PointMarkerRegionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView markerNumTextView, @NonNull TextView markerTypeIcon) {
    this.rootView = rootView;
    this.markerNumTextView = markerNumTextView;
    this.markerTypeIcon = markerTypeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointMarkerRegionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointMarkerRegionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent, if given, only supplies layout params; the
    // real attach happens through addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(AppResources3.Layout.point_marker_region_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointMarkerRegionLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources3.Id.marker_num_tv;
      TextView markerNumTextView = ViewBindings.findChildViewById(rootView, id);
      if (markerNumTextView == null) {
        break missingId;
      }

      id = AppResources3.Id.marker_type_icon;
      TextView markerTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerTypeIcon == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other root view throws
      // ClassCastException here.
      return new PointMarkerRegionLayoutBinding((LinearLayout) rootView, markerNumTextView,
          markerTypeIcon);
    }
    // Reached when marker_num_tv or marker_type_icon is missing; id holds whichever of the two was
    // checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
