/*
 * Inflates or wraps the marker_info_discover_task layout, which has a ConstraintLayout root, a
 * title LinearLayout and two TextViews for a name and a treasure count. The inflate overloads feed
 * the new root into bind. bind looks up the three views in a fixed order and stops at the first
 * one that is absent. On success all fields are non-null; on failure a NullPointerException names
 * that first missing id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class MarkerInfoDiscoverTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView treasureCount;

  public MarkerInfoDiscoverTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutTitle, @NonNull TextView tvName,
      @NonNull TextView tvTreasureCount) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    // The parameters tvName and tvTreasureCount are stored under the shorter field names name and
    // treasureCount.
    this.name = tvName;
    this.treasureCount = tvTreasureCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerInfoDiscoverTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerInfoDiscoverTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the explicit addView, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.marker_info_discover_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerInfoDiscoverTaskBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the view that could not be found.
    int id;
    missingId: {
      // Lookups run in the order layout_title, tv_name, tv_treasure_count. If both tv_name and
      // tv_treasure_count were absent, id would still hold tv_name at the break and the message
      // would name only that view.
      id = R.id.layout_title;
      // The type comes from the assignment. A view with this id that is not a LinearLayout throws
      // a ClassCastException here instead of taking the missing-view path.
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_treasure_count;
      TextView treasureCount = ViewBindings.findChildViewById(rootView, id);
      if (treasureCount == null) {
        break missingId;
      }

      // All three lookups succeeded. The cast still requires the layout root to be a
      // ConstraintLayout.
      return new MarkerInfoDiscoverTaskBinding((ConstraintLayout) rootView, layoutTitle, name,
          treasureCount);
    }
    // Reports only the first missing id in lookup order. Later views are never checked once one
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
