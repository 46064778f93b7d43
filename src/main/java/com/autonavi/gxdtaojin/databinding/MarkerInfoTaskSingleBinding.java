/*
 * Inflates or wraps the marker_info_task_single layout, with a ConstraintLayout root, a marker
 * icon, a title TextView, a ShadowTextView and a plain View. The inflate overloads hand their root
 * to bind. bind resolves the four children in a fixed order, stops at the first one that is absent
 * and throws with that id's name, so a returned binding always has all four set.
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

public final class MarkerInfoTaskSingleBinding implements ViewBinding {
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

  public MarkerInfoTaskSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIconMarker, @NonNull TextView tvMarkerTitle,
      @NonNull ShadowTextView tvTaskDescBg, @NonNull View viewEmpty) {
    this.rootView = rootView;
    this.icon = ivIconMarker;
    this.markerTitle = tvMarkerTitle;
    // The tvTaskDescBg parameter is stored as taskDescBg, with the tv prefix dropped as for the
    // other fields.
    this.taskDescBg = tvTaskDescBg;
    this.emptyView = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerInfoTaskSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerInfoTaskSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the addView below attaches the root, which means attachToParent true must come with a
    // non-null parent.
    View root = inflater.inflate(R.layout.marker_info_task_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerInfoTaskSingleBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    missingId: {
      // Lookup order is iv_icon_marker, tv_marker_title, tv_task_desc_bg, view_empty. If, say,
      // only the last two are missing, the message names tv_task_desc_bg.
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
      // The target type comes from the assignment. A view with this id that is a plain TextView
      // rather than a ShadowTextView throws a ClassCastException, not the missing-view
      // NullPointerException.
      ShadowTextView taskDescBg = ViewBindings.findChildViewById(rootView, id);
      if (taskDescBg == null) {
        break missingId;
      }

      id = R.id.view_empty;
      // Any View subclass is accepted for view_empty.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root must still be a ConstraintLayout for
      // the cast to succeed.
      return new MarkerInfoTaskSingleBinding((ConstraintLayout) rootView, icon, markerTitle,
          taskDescBg, emptyView);
    }
    // Names the first id whose lookup failed, because id is reassigned just before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
