/*
 * Inflates or wraps the marker_info_task_single_selected layout. It expects the same four child
 * ids, with the same view types, as the unselected single-task marker binding, under a
 * ConstraintLayout root. Both inflate paths go through bind, which checks the children in order
 * and throws a NullPointerException naming the first one missing. A successful result has every
 * field non-null.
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
import com.autonavi.gxdtaojin.widget.ShadowTextView;

public final class MarkerInfoTaskSingleSelectedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView markerTitle;

  @NonNull
  public final ShadowTextView taskDescBg;

  @NonNull
  public final View emptyView;

  public MarkerInfoTaskSingleSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconMarker, @NonNull TextView tvMarkerTitle,
      @NonNull ShadowTextView tvTaskDescBg, @NonNull View viewEmpty) {
    this.rootView = rootView;
    // The ivIconMarker, tvMarkerTitle, tvTaskDescBg and viewEmpty parameters are stored under the
    // shorter names icon, markerTitle, taskDescBg and emptyView.
    this.icon = ivIconMarker;
    this.markerTitle = tvMarkerTitle;
    this.taskDescBg = tvTaskDescBg;
    this.emptyView = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerInfoTaskSingleSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerInfoTaskSingleSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Attaching is done by addView below,
    // which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.marker_info_task_single_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerInfoTaskSingleSelectedBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    missingId: {
      // Ids are checked in the order iv_icon_marker, tv_marker_title, tv_task_desc_bg, view_empty.
      // For example, if the icon and the title are both absent, only iv_icon_marker is reported.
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

      id = R.id.tv_task_desc_bg;
      // The assignment casts to ShadowTextView. A view with the right id but a different class
      // throws a ClassCastException instead of being treated as missing.
      ShadowTextView taskDescBg = ViewBindings.findChildViewById(rootView, id);
      if (taskDescBg == null) {
        break missingId;
      }

      id = R.id.view_empty;
      // Any View type satisfies the view_empty lookup.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Every lookup passed. The root must be a ConstraintLayout, otherwise the cast throws.
      return new MarkerInfoTaskSingleSelectedBinding((ConstraintLayout) rootView, icon, markerTitle,
          taskDescBg, emptyView);
    }
    // Builds the error text from the name of the first id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
