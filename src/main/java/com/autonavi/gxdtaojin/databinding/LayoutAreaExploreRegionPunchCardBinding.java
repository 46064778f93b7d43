/*
 * Binds the layout_area_explore_region_punch_card layout to a ConstraintLayout root and six
 * required children: three images and three text views. Either inflate overload creates the view
 * tree and passes it to bind. bind resolves the children one at a time in a fixed order. It
 * constructs the binding only once all six are found, and otherwise throws with the resource name
 * of the first missing id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class LayoutAreaExploreRegionPunchCardBinding implements ViewBinding {
  /**
   * This is the inflated root; getRoot returns it, and bind casts it to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 区域图标
   */
  @NonNull
  public final ImageView areaIv;

  /**
   * 区域名称
   */
  @NonNull
  public final TextView areaNameTv;

  /**
   * 背景图标
   */
  @NonNull
  public final ImageView bgIv;

  /**
   * 定位图标
   */
  @NonNull
  public final ImageView locationIv;

  /**
   * 操作文本
   */
  @NonNull
  public final TextView operationTv;

  /**
   * 打卡状态
   */
  @NonNull
  public final TextView punchStatusTv;

  /**
   * Values are stored without null checks. Callers that bypass bind must supply every view
   * themselves.
   */
  public LayoutAreaExploreRegionPunchCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView areaIv, @NonNull TextView areaNameTv, @NonNull ImageView bgIv,
      @NonNull ImageView locationIv, @NonNull TextView operationTv,
      @NonNull TextView punchStatusTv) {
    this.rootView = rootView;
    this.areaIv = areaIv;
    this.areaNameTv = areaNameTv;
    this.bgIv = bgIv;
    this.locationIv = locationIv;
    this.operationTv = operationTv;
    this.punchStatusTv = punchStatusTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAreaExploreRegionPunchCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAreaExploreRegionPunchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root instead of parent, and bind
    // gets the right tree. The separate addView performs the attach and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_area_explore_region_punch_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAreaExploreRegionPunchCardBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, from area_iv through punch_status_tv. If bg_iv is the
    // first view absent, the break leaves id equal to R.id.bg_iv, and location_iv and the later
    // ids are never looked up.
    missingId: {
      id = R.id.area_iv;
      ImageView areaIv = ViewBindings.findChildViewById(rootView, id);
      if (areaIv == null) {
        break missingId;
      }

      id = R.id.area_name_tv;
      TextView areaNameTv = ViewBindings.findChildViewById(rootView, id);
      if (areaNameTv == null) {
        break missingId;
      }

      // The background image is required just like the others, so a layout variant without bg_iv
      // cannot be bound.
      id = R.id.bg_iv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.location_iv;
      ImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
        break missingId;
      }

      id = R.id.operation_tv;
      TextView operationTv = ViewBindings.findChildViewById(rootView, id);
      if (operationTv == null) {
        break missingId;
      }

      id = R.id.punch_status_tv;
      TextView punchStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (punchStatusTv == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, or a ClassCastException
      // is thrown.
      return new LayoutAreaExploreRegionPunchCardBinding((ConstraintLayout) rootView, areaIv,
          areaNameTv, bgIv, locationIv, operationTv, punchStatusTv);
    }
    // getResourceName converts the failing int id into a package:type/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
