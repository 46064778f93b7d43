/*
 * Binds the layout_area_explore_point_gift layout, with its ConstraintLayout root, to a horizontal
 * list and a label image. The inflate overloads create the tree and hand it to bind. bind checks
 * both children in order and either returns a complete binding or throws with the missing id's
 * resource name.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;

public final class LayoutAreaExplorePointGiftBinding implements ViewBinding {
  /**
   * This is the inflated root, returned by getRoot. bind expects it to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HorizontalRecyclerView recyclerView;

  @NonNull
  public final ImageView regionUserLabel;

  public LayoutAreaExplorePointGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalRecyclerView recyclerView, @NonNull ImageView regionUserLabel) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.regionUserLabel = regionUserLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAreaExplorePointGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout parameters are derived and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAreaExplorePointGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With attachToRoot set to true it would return parent,
    // and bind would look in the wrong tree. Attaching is done by addView, which needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_area_explore_point_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAreaExplorePointGiftBinding bind(@NonNull View rootView) {
    int id;
    // recycler_view is checked first. If it and region_user_label are both missing, only
    // recycler_view is reported, because the break happens before the second lookup runs.
    missingId: {
      id = R.id.recycler_view;
      HorizontalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.region_user_label;
      ImageView regionUserLabel = ViewBindings.findChildViewById(rootView, id);
      if (regionUserLabel == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new LayoutAreaExplorePointGiftBinding((ConstraintLayout) rootView, recyclerView,
          regionUserLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
