/*
 * View binding for the activity_region_detail layout. inflate builds the layout and bind finds the
 * detail view, map container and toolbar by id. It returns an immutable holder of those direct
 * references, or throws NullPointerException naming the first id it could not find.
 */
package lorvario.task.region.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lorvario.task.region.base.ui.toolbar.CustomToolbar;
import lorvario.task.region.detail.view.RegionDetailView;

import unnamed.AppResources3;

public final class ActivityRegionDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RegionDetailView detailView;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final CustomToolbar toolbar;

  public ActivityRegionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RegionDetailView detailView, @NonNull FrameLayout mapContainer,
      @NonNull CustomToolbar toolbar) {
    this.rootView = rootView;
    this.detailView = detailView;
    this.mapContainer = mapContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand when asked, so bind runs on the
    // inflated root; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(AppResources3.Layout.activity_region_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegionDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed; lookups
    // run in field order and the first missing one is reported.
    missingId: {
      id = AppResources3.Id.detail_view;
      RegionDetailView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = AppResources3.Id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = AppResources3.Id.toolBar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityRegionDetailBinding((ConstraintLayout) rootView, detailView, mapContainer,
          toolbar);
    }
    // Turns the failing numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
