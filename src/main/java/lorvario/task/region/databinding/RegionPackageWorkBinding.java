/*
 * Binds a work screen whose ConstraintLayout root holds a map container, a region info panel, a
 * custom toolbar and a guideline below the toolbar. The one-argument inflate creates a detached
 * screen, and the three-argument form optionally adds it to a parent. bind looks up the four ids
 * in order, throws naming the first missing one, and otherwise casts the root and builds the
 * binding.
 */
package lorvario.task.region.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lorvario.task.region.base.ui.toolbar.CustomToolbar;
import lorvario.task.region.work.view.subviews.RegionInfoView;

import unnamed.AppResources3;

public final class RegionPackageWorkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a FrameLayout, so the view with the mapContainer id must be one or bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final RegionInfoView regionInfoView;

  @NonNull
  public final CustomToolbar toolBar;

  /**
   * bind still requires this Guideline under the id tool_bar_bottom_guide_line, even though a
   * Guideline draws nothing of its own.
   */
  @NonNull
  public final Guideline toolBarBottomGuideLine;

  public RegionPackageWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mapContainer, @NonNull RegionInfoView regionInfoView,
      @NonNull CustomToolbar toolBar, @NonNull Guideline toolBarBottomGuideLine) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.regionInfoView = regionInfoView;
    this.toolBar = toolBar;
    this.toolBarBottomGuideLine = toolBarBottomGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionPackageWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionPackageWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a given parent only provides layout params; addView below
    // attaches on request and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources3.Layout.region_package_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionPackageWorkBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in the order mapContainer, regionInfoView, toolBar, guideline; a failed
    // lookup breaks out with id set to that view's id, so the exception names the first missing
    // one.
    missingId: {
      id = AppResources3.Id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = AppResources3.Id.regionInfoView;
      RegionInfoView regionInfoView = ViewBindings.findChildViewById(rootView, id);
      if (regionInfoView == null) {
        break missingId;
      }

      id = AppResources3.Id.toolBar;
      CustomToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = AppResources3.Id.tool_bar_bottom_guide_line;
      Guideline toolBarBottomGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (toolBarBottomGuideLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's root
      // has another type.
      return new RegionPackageWorkBinding((ConstraintLayout) rootView, mapContainer, regionInfoView,
          toolBar, toolBarBottomGuideLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
