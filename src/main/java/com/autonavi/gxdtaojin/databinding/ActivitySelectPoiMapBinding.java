/*
 * Binds the select-POI map screen's layout to typed references: a root LinearLayout, a FrameLayout
 * container, a map view, a map operate panel, a submit button and a toolbar with its title.
 * inflate builds the tree and hands its root to bind. bind looks up the six children by id, in
 * order, and either constructs the binding or throws naming the first id it did not find.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;

public final class ActivitySelectPoiMapBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a FrameLayout in this layout, while the same id fl is typed as a RelativeLayout in
   * the discover-new map binding. Each binding's type follows its own layout.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final SelectMapOperateView operateView;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  /**
   * Assigns each reference in parameter order with no checks, so bind is the path that guarantees
   * none is null.
   */
  public ActivitySelectPoiMapBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl,
      @NonNull MapView mapView, @NonNull SelectMapOperateView operateView,
      @NonNull TextView submitBtn, @NonNull Toolbar toolBar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.flContainer = fl;
    this.mapView = mapView;
    this.operateView = operateView;
    this.submitButton = submitBtn;
    this.toolbar = toolBar;
    this.titleView = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPoiMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPoiMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root while attach stays false. The caller's flag
    // decides the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_poi_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPoiMapBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // The first null lookup breaks out with id at that view. For example, if submit_btn is absent,
    // fl, map_view and operate_view have already been found, and the message names submit_btn.
    missingId: {
      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.operate_view;
      SelectMapOperateView operateView = ViewBindings.findChildViewById(rootView, id);
      if (operateView == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivitySelectPoiMapBinding((LinearLayout) rootView, fl, mapView, operateView,
          submitBtn, toolBar, toolbarTitle);
    }
    // Turns the integer id into its resource name so the error identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
