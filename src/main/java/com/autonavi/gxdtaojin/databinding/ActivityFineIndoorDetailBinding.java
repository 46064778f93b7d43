/*
 * Wraps the fine-indoor detail layout, whose LinearLayout root holds a map view, a map operation
 * view, a detail view, a toolbar with a title and a guide text, each exposed as a typed final
 * field. The one-argument inflate delegates to the three-argument one, which inflates unattached,
 * optionally adds the root to a parent, and calls bind. bind fills the fields in id order and
 * stops at the first missing view with a NullPointerException that names it.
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
import com.autonavi.gxdtaojin.function.fineindoor.FineIndoorDetailView;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;

public final class ActivityFineIndoorDetailBinding implements ViewBinding {
  /**
   * The same instance getRoot returns; a caller shows or attaches the layout through it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FineIndoorDetailView fineIndoorDetailView;

  @NonNull
  public final RelativeLayout fl;

  @NonNull
  public final TextView guideTv;

  /**
   * Held only as a reference: nothing in this class calls into the map view, so its owner drives
   * whatever setup and lifecycle calls it needs.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final SelectMapOperateView operateView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only stores the views it is handed and checks nothing; bind is the path that ensures none of
   * them is null.
   */
  public ActivityFineIndoorDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FineIndoorDetailView fineIndoorDetailView, @NonNull RelativeLayout fl,
      @NonNull TextView guideTv, @NonNull MapView mapView,
      @NonNull SelectMapOperateView operateView, @NonNull Toolbar toolBar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.fineIndoorDetailView = fineIndoorDetailView;
    this.fl = fl;
    this.guideTv = guideTv;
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
  public static ActivityFineIndoorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFineIndoorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the return value is the layout root itself; when
    // attachToParent is true it is added to parent on the next lines, and parent must not be null
    // then.
    View root = inflater.inflate(R.layout.activity_fine_indoor_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFineIndoorDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are snake_case while fields are camelCase, so fine_indoor_detail_view fills
      // fineIndoorDetailView, and map_view fills mapView.
      id = R.id.fine_indoor_detail_view;
      FineIndoorDetailView fineIndoorDetailView = ViewBindings.findChildViewById(rootView, id);
      if (fineIndoorDetailView == null) {
        break missingId;
      }

      id = R.id.fl;
      // The field name fl is the id as it stands; the view is looked up as a RelativeLayout, so an
      // id of another type in the layout would fail at this assignment.
      RelativeLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.guide_tv;
      TextView guideTv = ViewBindings.findChildViewById(rootView, id);
      if (guideTv == null) {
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

      // Casting assumes the root is a LinearLayout. A view of another type passed to bind throws
      // ClassCastException here, after every child lookup has passed.
      return new ActivityFineIndoorDetailBinding((LinearLayout) rootView, fineIndoorDetailView, fl,
          guideTv, mapView, operateView, toolBar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
