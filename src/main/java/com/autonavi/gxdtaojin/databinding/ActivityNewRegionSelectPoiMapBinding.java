/*
 * Wraps the activity_new_region_select_poi_map layout, binding eleven required child views under a
 * LinearLayout root, among them an AMap MapView and a SelectMapOperateView. Both inflate overloads
 * end in bind. bind checks the views one at a time in field order and throws on the first absent
 * one; otherwise the constructor stores all of them in final fields. The expand and fold layouts
 * and text views are bound as separate fields, and this class does nothing to switch between them.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;

public final class ActivityNewRegionSelectPoiMapBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView bottomNoticeTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final LinearLayout expandLl;

  @NonNull
  public final TextView expandTv;

  /**
   * Required FrameLayout found under the id fl.
   */
  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final LinearLayout foldLl;

  @NonNull
  public final TextView foldTv;

  /**
   * The map SDK's MapView is only located here; this class calls none of its methods.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final SelectMapOperateView operateView;

  @NonNull
  public final TextView submitBtn;

  public ActivityNewRegionSelectPoiMapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backIv, @NonNull TextView bottomNoticeTv, @NonNull TextView contentTv,
      @NonNull LinearLayout expandLl, @NonNull TextView expandTv, @NonNull FrameLayout fl,
      @NonNull LinearLayout foldLl, @NonNull TextView foldTv, @NonNull MapView mapView,
      @NonNull SelectMapOperateView operateView, @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bottomNoticeTv = bottomNoticeTv;
    this.contentTv = contentTv;
    this.expandLl = expandLl;
    this.expandTv = expandTv;
    this.fl = fl;
    this.foldLl = foldLl;
    this.foldTv = foldTv;
    this.mapView = mapView;
    this.operateView = operateView;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewRegionSelectPoiMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewRegionSelectPoiMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent is, so the returned view is this layout's root
    // rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_new_region_select_poi_map, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewRegionSelectPoiMapBinding bind(@NonNull View rootView) {
    int id;
    // All eleven lookups follow the same pattern: assign id, find the view, break on null. Because
    // id is reassigned before each lookup, the value left after a break is always the failing one.
    // For example, with back_iv through fold_tv present and map_view missing, the exception names
    // map_view.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottom_notice_tv;
      TextView bottomNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomNoticeTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.expand_ll;
      LinearLayout expandLl = ViewBindings.findChildViewById(rootView, id);
      if (expandLl == null) {
        break missingId;
      }

      id = R.id.expand_tv;
      TextView expandTv = ViewBindings.findChildViewById(rootView, id);
      if (expandTv == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.fold_ll;
      LinearLayout foldLl = ViewBindings.findChildViewById(rootView, id);
      if (foldLl == null) {
        break missingId;
      }

      id = R.id.fold_tv;
      TextView foldTv = ViewBindings.findChildViewById(rootView, id);
      if (foldTv == null) {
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

      // The cast needs the bound root to be a LinearLayout or a subclass, else it throws
      // ClassCastException.
      return new ActivityNewRegionSelectPoiMapBinding((LinearLayout) rootView, backIv,
          bottomNoticeTv, contentTv, expandLl, expandTv, fl, foldLl, foldTv, mapView, operateView,
          submitBtn);
    }
    // Only reached through a break out of missingId; a successful bind returns before this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
