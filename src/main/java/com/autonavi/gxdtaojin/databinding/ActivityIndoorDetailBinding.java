/*
 * Binds the indoor detail layout's views to typed fields so callers can use them without doing
 * their own lookups. Either inflate overload builds the view tree and passes it to bind. bind
 * looks up eight child IDs in a fixed order and returns a holder only if every one is found;
 * otherwise it throws, naming the first absent ID. The fields are final and set once, so the
 * holder stays tied to the tree it was built from.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.indoor.view.IndoorActivityView;
import com.autonavi.gxdtaojin.function.indoor.view.IndoorDetailView;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;

/**
 * Immutable holder whose getRoot returns the same LinearLayout that bind received.
 */
public final class ActivityIndoorDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout fl;

  @NonNull
  public final TextView guideTv;

  @NonNull
  public final IndoorActivityView indoorActivityView;

  @NonNull
  public final IndoorDetailView indoorDetailView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final SelectMapOperateView operateView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  public ActivityIndoorDetailBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout fl,
      @NonNull TextView guideTv, @NonNull IndoorActivityView indoorActivityView,
      @NonNull IndoorDetailView indoorDetailView, @NonNull MapView mapView,
      @NonNull SelectMapOperateView operateView, @NonNull Toolbar toolBar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.fl = fl;
    this.guideTv = guideTv;
    this.indoorActivityView = indoorActivityView;
    this.indoorDetailView = indoorDetailView;
    this.mapView = mapView;
    this.operateView = operateView;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndoorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndoorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params for the root while the add itself is left to the flag below.
    View root = inflater.inflate(R.layout.activity_indoor_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndoorDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    missingId: {
      id = R.id.fl;
      // findChildViewById searches beneath rootView, so an ID placed on the root itself would not
      // match.
      RelativeLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.guide_tv;
      TextView guideTv = ViewBindings.findChildViewById(rootView, id);
      if (guideTv == null) {
        break missingId;
      }

      id = R.id.indoor_activity_view;
      IndoorActivityView indoorActivityView = ViewBindings.findChildViewById(rootView, id);
      if (indoorActivityView == null) {
        break missingId;
      }

      id = R.id.indoor_detail_view;
      IndoorDetailView indoorDetailView = ViewBindings.findChildViewById(rootView, id);
      if (indoorDetailView == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-ID error.
      return new ActivityIndoorDetailBinding((LinearLayout) rootView, fl, guideTv,
          indoorActivityView, indoorDetailView, mapView, operateView, toolBar, toolbarTitle);
    }
    // Example: if fl resolves but guide_tv does not, id still equals R.id.guide_tv, so the message
    // names that entry and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
