/*
 * Gives typed access to the views of the layout_area_explore_task layout, so callers use final
 * fields instead of repeated lookups. Both inflate overloads build the view tree and hand its root
 * to bind. bind finds each required child by id and passes them, with the root, to the
 * constructor, which sets each field once. If a child cannot be found, bind throws a
 * NullPointerException naming the first missing id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.areaexplore.view.AreaExploreMapView;
import com.autonavi.gxdtaojin.function.areaexplore.view.InterceptTouchFrameLayout;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;

public final class LayoutAreaExploreTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allTaskBtn;

  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final AreaExploreMapView mapView;

  /**
   * Holds the child whose id is mapview_fl; the field is spelled mapViewFl, while the constructor
   * parameter is mapviewFl.
   */
  @NonNull
  public final InterceptTouchFrameLayout mapViewFl;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final HorizontalRecyclerView recyclerView;

  public LayoutAreaExploreTaskBinding(@NonNull LinearLayout rootView, @NonNull TextView allTaskBtn,
      @NonNull FrameLayout contentFl, @NonNull AreaExploreMapView mapView,
      @NonNull InterceptTouchFrameLayout mapviewFl, @NonNull TextView noDataTv,
      @NonNull HorizontalRecyclerView recyclerView) {
    this.rootView = rootView;
    this.allTaskBtn = allTaskBtn;
    this.contentFl = contentFl;
    this.mapView = mapView;
    this.mapViewFl = mapviewFl;
    this.noDataTv = noDataTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAreaExploreTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have nothing to resolve against
    // and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAreaExploreTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is the view bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_area_explore_task, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAreaExploreTaskBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding the first
    // missing view. For example, if content_fl is absent, the all_task_btn result is dropped and
    // the message names content_fl.
    missingId: {
      id = R.id.all_task_btn;
      TextView allTaskBtn = ViewBindings.findChildViewById(rootView, id);
      if (allTaskBtn == null) {
        break missingId;
      }

      id = R.id.content_fl;
      FrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }

      id = R.id.map_view;
      AreaExploreMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.mapview_fl;
      InterceptTouchFrameLayout mapviewFl = ViewBindings.findChildViewById(rootView, id);
      if (mapviewFl == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      HorizontalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new LayoutAreaExploreTaskBinding((LinearLayout) rootView, allTaskBtn, contentFl,
          mapView, mapviewFl, noDataTv, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
