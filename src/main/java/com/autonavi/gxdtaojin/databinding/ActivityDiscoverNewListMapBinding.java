/*
 * Binds the discover-new list map screen's layout to typed references for its root LinearLayout
 * and seven child views, including a POI detail panel, a map, a map operate panel and a toolbar
 * with its title. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each child by id in a fixed order and either builds the binding or throws, naming the first
 * id it could not find. The fields are final and set once by the constructor, so a binding keeps
 * pointing at the views it was built from.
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
import com.autonavi.gxdtaojin.function.discovernew.view.AddNewPoiDetailView;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;

public final class ActivityDiscoverNewListMapBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AddNewPoiDetailView detailView;

  @NonNull
  public final RelativeLayout flContainer;

  @NonNull
  public final LinearLayout goListLayout;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final SelectMapOperateView operateView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  /**
   * Stores the references without checking them. Only bind confirms that every view exists, so
   * callers normally reach this through bind or inflate.
   */
  public ActivityDiscoverNewListMapBinding(@NonNull LinearLayout rootView,
      @NonNull AddNewPoiDetailView detailView, @NonNull RelativeLayout fl,
      @NonNull LinearLayout goListLl, @NonNull MapView mapView,
      @NonNull SelectMapOperateView operateView, @NonNull Toolbar toolBar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.detailView = detailView;
    this.flContainer = fl;
    this.goListLayout = goListLl;
    this.mapView = mapView;
    this.operateView = operateView;
    this.toolbar = toolBar;
    this.titleView = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverNewListMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoverNewListMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build the root's layout params from it, but attach is
    // false so that adding happens only below, under the caller's flag. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_discover_new_list_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoverNewListMapBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Each null lookup breaks out with id still naming that view, so the code after the block
    // reports the first missing one. For example, if detail_view is found but fl is not, the
    // message names fl and the later ids are never checked.
    missingId: {
      id = R.id.detail_view;
      AddNewPoiDetailView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.fl;
      RelativeLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.go_list_ll;
      LinearLayout goListLl = ViewBindings.findChildViewById(rootView, id);
      if (goListLl == null) {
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

      // The cast needs the layout's root to be a LinearLayout. Any other root type fails here with
      // a ClassCastException.
      return new ActivityDiscoverNewListMapBinding((LinearLayout) rootView, detailView, fl,
          goListLl, mapView, operateView, toolBar, toolbarTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
