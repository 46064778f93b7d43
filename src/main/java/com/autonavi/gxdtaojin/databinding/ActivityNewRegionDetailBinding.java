/*
 * Provides typed references to the views of activity_new_region_detail, whose root is a
 * ConstraintLayout. These include app-specific views, a Lottie animation view and a custom
 * toolbar. Creation runs inflate, then bind, then the constructor. bind resolves six required
 * children by id and the constructor only stores them, so every field of a returned instance is
 * set. A layout missing any of these ids fails at once in bind with a NullPointerException naming
 * the id, not later when a field is used.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.newregion.view.NewRegionActivityView;
import com.autonavi.gxdtaojin.function.newregion.view.NewRegionDetailView;

import lorvario.task.region.base.ui.toolbar.CustomToolbar;

public final class ActivityNewRegionDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NewRegionActivityView activityView;

  @NonNull
  public final TextView guideTv;

  /**
   * LottieAnimationView comes from the Lottie library; bind needs the view with id lottie_tap_map
   * to be of this type.
   */
  @NonNull
  public final LottieAnimationView lottieTapMap;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final NewRegionDetailView regionInfoView;

  @NonNull
  public final CustomToolbar toolBar;

  public ActivityNewRegionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewRegionActivityView activityView, @NonNull TextView guideTv,
      @NonNull LottieAnimationView lottieTapMap, @NonNull FrameLayout mapContainer,
      @NonNull NewRegionDetailView regionInfoView, @NonNull CustomToolbar toolBar) {
    this.rootView = rootView;
    this.activityView = activityView;
    this.guideTv = guideTv;
    this.lottieTapMap = lottieTapMap;
    this.mapContainer = mapContainer;
    this.regionInfoView = regionInfoView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewRegionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRegionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own ConstraintLayout, which bind needs for its
    // cast; with true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_new_region_detail, parent, false);
    // Attaching is done by hand; a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewRegionDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the first missing view. The
    // ids mix snake_case and camelCase names (guide_tv, mapContainer), and each must match the
    // layout exactly.
    missingId: {
      id = R.id.activity_view;
      NewRegionActivityView activityView = ViewBindings.findChildViewById(rootView, id);
      if (activityView == null) {
        break missingId;
      }

      id = R.id.guide_tv;
      TextView guideTv = ViewBindings.findChildViewById(rootView, id);
      if (guideTv == null) {
        break missingId;
      }

      id = R.id.lottie_tap_map;
      LottieAnimationView lottieTapMap = ViewBindings.findChildViewById(rootView, id);
      if (lottieTapMap == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.regionInfoView;
      NewRegionDetailView regionInfoView = ViewBindings.findChildViewById(rootView, id);
      if (regionInfoView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      CustomToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; a different root class fails this cast with
      // ClassCastException.
      return new ActivityNewRegionDetailBinding((ConstraintLayout) rootView, activityView, guideTv,
          lottieTapMap, mapContainer, regionInfoView, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
