/*
 * Binds the layout_area_explore_nearby layout, whose root is a LinearLayout, to nine typed fields:
 * the root plus eight required child views, several of them custom widgets from this app. Callers
 * reach the fields through an inflate overload or by passing an existing view to bind. inflate
 * creates the view tree, optionally adds it to a parent, and then delegates to bind. bind looks up
 * each child by id in a fixed order. If any child is absent it throws instead of returning a
 * partial binding, so every field of a returned instance is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.areaexplore.view.AreaExploreMapView;
import com.autonavi.gxdtaojin.function.areaexplore.view.InterceptTouchFrameLayout;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;

public final class LayoutAreaExploreNearbyBinding implements ViewBinding {
  /**
   * This is the inflated root itself, and getRoot returns it. bind requires the root to be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * 内容
   */
  @NonNull
  public final LinearLayout dataLl;

  @NonNull
  public final AreaExploreMapView mapView;

  @NonNull
  public final InterceptTouchFrameLayout mapviewFl;

  /**
   * 查看更多区域
   */
  @NonNull
  public final TextView moreAreaBtn;

  /**
   * 没有区域时的提示文本
   */
  @NonNull
  public final TextView noDataTv;

  /**
   * 操作提示文字
   */
  @NonNull
  public final TextView operationBtn;

  @NonNull
  public final RelativeLayout operationRl;

  @NonNull
  public final HorizontalRecyclerView recyclerView;

  /**
   * The constructor assigns the nine views without any checks. Only bind verifies that each one
   * exists before calling it.
   */
  public LayoutAreaExploreNearbyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dataLl,
      @NonNull AreaExploreMapView mapView, @NonNull InterceptTouchFrameLayout mapviewFl,
      @NonNull TextView moreAreaBtn, @NonNull TextView noDataTv, @NonNull TextView operationBtn,
      @NonNull RelativeLayout operationRl, @NonNull HorizontalRecyclerView recyclerView) {
    this.rootView = rootView;
    this.dataLl = dataLl;
    this.mapView = mapView;
    this.mapviewFl = mapviewFl;
    this.moreAreaBtn = moreAreaBtn;
    this.noDataTv = noDataTv;
    this.operationBtn = operationBtn;
    this.operationRl = operationRl;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAreaExploreNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the inflated root gets no parent-derived layout parameters
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAreaExploreNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root rather than parent, and
    // bind receives the correct tree. The manual addView afterwards performs the attach, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_area_explore_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAreaExploreNearbyBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run from data_ll to recycler_view, and id is updated before each one. If both
    // no_data_tv and operation_rl are missing, the block breaks at no_data_tv, and only that name
    // appears in the exception.
    missingId: {
      id = R.id.data_ll;
      LinearLayout dataLl = ViewBindings.findChildViewById(rootView, id);
      if (dataLl == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The lookup's generic result is cast to the variable's type. A view under map_view that is
      // not an AreaExploreMapView would therefore fail here with a ClassCastException rather than
      // the missing-id message.
      AreaExploreMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.mapview_fl;
      InterceptTouchFrameLayout mapviewFl = ViewBindings.findChildViewById(rootView, id);
      if (mapviewFl == null) {
        break missingId;
      }

      id = R.id.more_area_btn;
      TextView moreAreaBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreAreaBtn == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.operation_btn;
      TextView operationBtn = ViewBindings.findChildViewById(rootView, id);
      if (operationBtn == null) {
        break missingId;
      }

      id = R.id.operation_rl;
      RelativeLayout operationRl = ViewBindings.findChildViewById(rootView, id);
      if (operationRl == null) {
        break missingId;
      }

      // The increase-price and point-gift bindings use the same recycler_view id. Each lookup is
      // confined to its own rootView, so the layouts do not pick up each other's views.
      id = R.id.recycler_view;
      HorizontalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast throws if the layout's root is not a LinearLayout.
      return new LayoutAreaExploreNearbyBinding((LinearLayout) rootView, dataLl, mapView,
          mapviewFl, moreAreaBtn, noDataTv, operationBtn, operationRl, recyclerView);
    }
    // Reaching this line means a break fired, so id still names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
