/*
 * Binds the layout_home_area_explore layout: a FrameLayout root holding a NewAreaExploreView and
 * an OldAreaExploreView, both required. inflate builds the tree and passes its root to bind. bind
 * looks up new_area_explore_view before old_area_explore_view and builds the binding only when
 * both exist.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.home.View.NewAreaExploreView;
import com.autonavi.gxdtaojin.home.View.OldAreaExploreView;

public final class LayoutHomeAreaExploreBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NewAreaExploreView newAreaExploreView;

  @NonNull
  public final OldAreaExploreView oldAreaExploreView;

  public LayoutHomeAreaExploreBinding(@NonNull FrameLayout rootView,
      @NonNull NewAreaExploreView newAreaExploreView,
      @NonNull OldAreaExploreView oldAreaExploreView) {
    this.rootView = rootView;
    this.newAreaExploreView = newAreaExploreView;
    this.oldAreaExploreView = oldAreaExploreView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeAreaExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeAreaExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_area_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeAreaExploreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when both views are missing the error names new_area_explore_view.
      id = R.id.new_area_explore_view;
      NewAreaExploreView newAreaExploreView = ViewBindings.findChildViewById(rootView, id);
      if (newAreaExploreView == null) {
        break missingId;
      }

      id = R.id.old_area_explore_view;
      OldAreaExploreView oldAreaExploreView = ViewBindings.findChildViewById(rootView, id);
      if (oldAreaExploreView == null) {
        break missingId;
      }

      // Both views were found; the root must be a FrameLayout for the cast.
      return new LayoutHomeAreaExploreBinding((FrameLayout) rootView, newAreaExploreView,
          oldAreaExploreView);
    }
    // Converts the int id into a resource name for the message; getResourceName throws
    // Resources.NotFoundException instead if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
