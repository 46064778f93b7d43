/*
 * Binds the layout_area_explore_region_punch_data_card layout, whose root is a RelativeLayout, to
 * five required children. These include a HorizontalRecyclerView and an HIndicator. Callers
 * inflate a new tree or pass an existing view. Both paths end in bind, which looks up each child
 * in a fixed order and returns a binding only when every one is present, otherwise throwing with
 * the missing id's name.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.HIndicator;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;

public final class LayoutAreaExploreRegionPunchDataCardBinding implements ViewBinding {
  /**
   * This is the inflated root, returned by getRoot. bind requires it to be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * 区域名称
   */
  @NonNull
  public final TextView areaNameTv;

  /**
   * 滚动区域
   */
  @NonNull
  public final HorizontalRecyclerView dataRecyclerView;

  /**
   * 指针
   */
  @NonNull
  public final HIndicator indicator;

  /**
   * 标签
   */
  @NonNull
  public final TextView labelTv;

  /**
   * 定位图片
   */
  @NonNull
  public final ImageView locationIv;

  /**
   * The constructor assigns all six views as given. bind is the path that verifies they exist.
   */
  public LayoutAreaExploreRegionPunchDataCardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView areaNameTv, @NonNull HorizontalRecyclerView dataRecyclerView,
      @NonNull HIndicator indicator, @NonNull TextView labelTv, @NonNull ImageView locationIv) {
    this.rootView = rootView;
    this.areaNameTv = areaNameTv;
    this.dataRecyclerView = dataRecyclerView;
    this.indicator = indicator;
    this.labelTv = labelTv;
    this.locationIv = locationIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAreaExploreRegionPunchDataCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Because there is no parent, the root receives no parent-derived layout parameters and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAreaExploreRegionPunchDataCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToRoot set to false so that it returns the new root rather
    // than parent. Attaching is then done by addView, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_area_explore_region_punch_data_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAreaExploreRegionPunchDataCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from area_name_tv to location_iv, and id is updated before each one. If
    // data_recycler_view and label_tv are both missing, the break happens at data_recycler_view,
    // and only that name is reported.
    missingId: {
      id = R.id.area_name_tv;
      TextView areaNameTv = ViewBindings.findChildViewById(rootView, id);
      if (areaNameTv == null) {
        break missingId;
      }

      id = R.id.data_recycler_view;
      HorizontalRecyclerView dataRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dataRecyclerView == null) {
        break missingId;
      }

      // The generic lookup result is cast to HIndicator. A view of another class under this id
      // therefore raises a ClassCastException here, not the missing-id exception.
      id = R.id.indicator;
      HIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.location_iv;
      ImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      // This cast throws if the layout's top view is not a RelativeLayout.
      return new LayoutAreaExploreRegionPunchDataCardBinding((RelativeLayout) rootView, areaNameTv,
          dataRecyclerView, indicator, labelTv, locationIv);
    }
    // This point is reached only through a break, so id holds the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
