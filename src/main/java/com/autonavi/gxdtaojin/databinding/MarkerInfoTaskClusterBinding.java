/*
 * Inflates or wraps the marker_info_task_cluster layout and exposes its ConstraintLayout root, a
 * marker icon, a title TextView and a plain View. Both inflate overloads end in bind. bind checks
 * the three child views in order and throws a NullPointerException naming the first one it cannot
 * find, so a returned binding has every field set.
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

public final class MarkerInfoTaskClusterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView markerTitle;

  @NonNull
  public final View emptyView;

  public MarkerInfoTaskClusterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconMarker, @NonNull TextView tvMarkerTitle, @NonNull View viewEmpty) {
    this.rootView = rootView;
    // The ivIconMarker, tvMarkerTitle and viewEmpty parameters become the fields icon, markerTitle
    // and emptyView.
    this.icon = ivIconMarker;
    this.markerTitle = tvMarkerTitle;
    this.emptyView = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerInfoTaskClusterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerInfoTaskClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is done below, and a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.marker_info_task_cluster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerInfoTaskClusterBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    missingId: {
      // The order iv_icon_marker, tv_marker_title, view_empty decides which id is reported. For
      // example, with the icon present but the title missing, the error names tv_marker_title and
      // view_empty is never looked up.
      id = R.id.iv_icon_marker;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_marker_title;
      TextView markerTitle = ViewBindings.findChildViewById(rootView, id);
      if (markerTitle == null) {
        break missingId;
      }

      id = R.id.view_empty;
      // Typed only as View, so any kind of view with the view_empty id satisfies this lookup.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. Any other root type throws a ClassCastException here.
      return new MarkerInfoTaskClusterBinding((ConstraintLayout) rootView, icon, markerTitle,
          emptyView);
    }
    // Converts the last id set before the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
