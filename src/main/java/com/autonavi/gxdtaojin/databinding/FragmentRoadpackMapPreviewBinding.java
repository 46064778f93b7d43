/*
 * Binds the views of the fragment_roadpack_map_preview layout into one object of typed, non-null
 * references. Either inflate overload creates the layout and hands its root to bind. bind looks up
 * nine child views by id in a fixed order and then either builds the binding through the private
 * constructor or throws when a view is missing. Callers then reach the views through the public
 * fields and the root through getRoot, so no view lookup is repeated after binding.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;
import com.autonavi.mapcontroller.view.MapGPSView;
import com.autonavi.mapcontroller.view.MapScaleView;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;

public final class FragmentRoadpackMapPreviewBinding implements ViewBinding {
  @NonNull
  public final ImageButton ibRefresh;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilter;

  /**
   * Typed as plain View, so callers can use only View methods on it without a cast.
   */
  @NonNull
  public final View ivLine;

  @NonNull
  public final MapGPSView mgvLocation;

  @NonNull
  public final MapScaleView msvScale;

  @NonNull
  public final MapZoomSwitchView mzsvZoom;

  @NonNull
  public final RelativeLayout rlNavi;

  /**
   * The layout root, held privately and exposed only through getRoot, whose return type is
   * narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance; every field is assigned once here and
   * never changes.
   */
  private FragmentRoadpackMapPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ibRefresh, @NonNull ImageView ivBack, @NonNull ImageView ivFilter,
      @NonNull View ivLine, @NonNull MapGPSView mgvLocation, @NonNull MapScaleView msvScale,
      @NonNull MapZoomSwitchView mzsvZoom, @NonNull RelativeLayout rlNavi,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibRefresh = ibRefresh;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.ivLine = ivLine;
    this.mgvLocation = mgvLocation;
    this.msvScale = msvScale;
    this.mzsvZoom = mzsvZoom;
    this.rlNavi = rlNavi;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoadpackMapPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoadpackMapPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root rather than
    // the parent, while a given parent still lets the root get matching layout params; attaching
    // is done by hand below so bind always receives the root.
    View root = inflater.inflate(R.layout.fragment_roadpack_map_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the root is added as the last
      // child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoadpackMapPreviewBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ib_refresh;
      // findViewById searches rootView and all its descendants and returns the first match or
      // null; setting id before each lookup is what lets the code after the block name the failing
      // view.
      ImageButton ibRefresh = rootView.findViewById(id);
      if (ibRefresh == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_line;
      View ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.mgv_location;
      MapGPSView mgvLocation = rootView.findViewById(id);
      if (mgvLocation == null) {
        break missingId;
      }

      id = R.id.msv_scale;
      MapScaleView msvScale = rootView.findViewById(id);
      if (msvScale == null) {
        break missingId;
      }

      id = R.id.mzsv_zoom;
      MapZoomSwitchView mzsvZoom = rootView.findViewById(id);
      if (mzsvZoom == null) {
        break missingId;
      }

      id = R.id.rl_navi;
      RelativeLayout rlNavi = rootView.findViewById(id);
      if (rlNavi == null) {
        break missingId;
      }

      // This id is taken from the lorvario.task.aoi R class, not this app's R; the inflated layout
      // must still contain a view with it.
      id = lorvario.task.aoi.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a RelativeLayout; any other root type
      // throws ClassCastException here even though all nine views were found.
      return new FragmentRoadpackMapPreviewBinding((RelativeLayout) rootView, ibRefresh, ivBack,
          ivFilter, ivLine, mgvLocation, msvScale, mzsvZoom, rlNavi, tvTitle);
    }
    // id still holds the last id tried, so a layout lacking only iv_filter passes the first two
    // checks and reports a name ending in id/iv_filter; when several views are missing, only the
    // first in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
