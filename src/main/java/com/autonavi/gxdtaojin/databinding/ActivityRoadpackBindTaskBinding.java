/*
 * Binds the activity_roadpack_bind_task layout, whose root is a GTDrawerLayout, to a holder of
 * sixteen public references covering map controls, the road list, the drawer handle and the title
 * and total text. inflate creates the tree unattached, adds it to the parent when asked, and hands
 * it to bind. bind resolves fifteen ids in a fixed order and throws on the first miss. The drawer
 * itself is never looked up but taken from the root. The holder keeps references only, so view
 * state stays in the views, and binding the same root again wraps the same tree.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.roadpack.common_drawer_layout.GTDrawerLayout;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.GTRoadpackRecyclerView;
import com.autonavi.gxdtaojin.function.roadpack.gettask.view.RoadpackInfoViewWithDot;
import com.autonavi.mapcontroller.view.MapGPSView;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;

public final class ActivityRoadpackBindTaskBinding implements ViewBinding {
  /**
   * Same object as drawerLayout; both refer to the root passed to bind.
   */
  @NonNull
  private final GTDrawerLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView bottomView;

  @NonNull
  public final View dividerView;

  /**
   * Exposed under its own name for callers; it is never found by id, so the root needs no id for
   * this field to be filled.
   */
  @NonNull
  public final GTDrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout handleView;

  @NonNull
  public final AppCompatImageView handleViewIndicator;

  @NonNull
  public final AppCompatImageView helpImageView;

  @NonNull
  public final MapGPSView mapLocateView;

  @NonNull
  public final TextView mapScaleValueView;

  @NonNull
  public final ImageView mapScaleView;

  @NonNull
  public final MapZoomSwitchView mapZoomSwitchView;

  @NonNull
  public final GTRoadpackRecyclerView recyclerView;

  @NonNull
  public final RoadpackInfoViewWithDot roadpackInfo;

  @NonNull
  public final TextView roadpackTotalPrice;

  @NonNull
  public final ImageView seeAll;

  @NonNull
  public final TextView titleTextView;

  /**
   * Parameter order must match the call at the end of bind: swapping two same-typed arguments,
   * such as the two AppCompatImageViews or any pair of TextViews, would still compile but assign
   * the wrong view.
   */
  private ActivityRoadpackBindTaskBinding(@NonNull GTDrawerLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView bottomView, @NonNull View dividerView,
      @NonNull GTDrawerLayout drawerLayout, @NonNull RelativeLayout handleView,
      @NonNull AppCompatImageView handleViewIndicator, @NonNull AppCompatImageView helpImageView,
      @NonNull MapGPSView mapLocateView, @NonNull TextView mapScaleValueView,
      @NonNull ImageView mapScaleView, @NonNull MapZoomSwitchView mapZoomSwitchView,
      @NonNull GTRoadpackRecyclerView recyclerView, @NonNull RoadpackInfoViewWithDot roadpackInfo,
      @NonNull TextView roadpackTotalPrice, @NonNull ImageView seeAll,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomView = bottomView;
    this.dividerView = dividerView;
    this.drawerLayout = drawerLayout;
    this.handleView = handleView;
    this.handleViewIndicator = handleViewIndicator;
    this.helpImageView = helpImageView;
    this.mapLocateView = mapLocateView;
    this.mapScaleValueView = mapScaleValueView;
    this.mapScaleView = mapScaleView;
    this.mapZoomSwitchView = mapZoomSwitchView;
    this.recyclerView = recyclerView;
    this.roadpackInfo = roadpackInfo;
    this.roadpackTotalPrice = roadpackTotalPrice;
    this.seeAll = seeAll;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public GTDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoadpackBindTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoadpackBindTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching through the inflater would make it
    // return the parent instead of the root bind needs.
    View root = inflater.inflate(R.layout.activity_roadpack_bind_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoadpackBindTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves the block with id still naming the lookup that failed. Example: if
    // map_scale_view is absent, the eight lookups before it succeed, id is R.id.map_scale_view,
    // and the thrown message ends with that id's resource name.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      TextView bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The drawer is the root itself, so this cast runs before the later lookups: a root of
      // another type throws ClassCastException here, even if views such as handle_view are also
      // missing.
      GTDrawerLayout drawerLayout = (GTDrawerLayout) rootView;

      id = R.id.handle_view;
      RelativeLayout handleView = rootView.findViewById(id);
      if (handleView == null) {
        break missingId;
      }

      id = R.id.handle_view_indicator;
      // This view and helpImageView share the AppCompatImageView type, so only their distinct ids
      // keep them apart.
      AppCompatImageView handleViewIndicator = rootView.findViewById(id);
      if (handleViewIndicator == null) {
        break missingId;
      }

      id = R.id.help_image_view;
      AppCompatImageView helpImageView = rootView.findViewById(id);
      if (helpImageView == null) {
        break missingId;
      }

      id = R.id.map_locate_view;
      MapGPSView mapLocateView = rootView.findViewById(id);
      if (mapLocateView == null) {
        break missingId;
      }

      id = R.id.map_scale_value_view;
      TextView mapScaleValueView = rootView.findViewById(id);
      if (mapScaleValueView == null) {
        break missingId;
      }

      id = R.id.map_scale_view;
      ImageView mapScaleView = rootView.findViewById(id);
      if (mapScaleView == null) {
        break missingId;
      }

      id = R.id.map_zoom_switch_view;
      MapZoomSwitchView mapZoomSwitchView = rootView.findViewById(id);
      if (mapZoomSwitchView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The declared type must match the widget in the layout; a view of another class under
      // recycler_view fails with ClassCastException at this assignment, not with the missing-id
      // exception.
      GTRoadpackRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.roadpack_info;
      RoadpackInfoViewWithDot roadpackInfo = rootView.findViewById(id);
      if (roadpackInfo == null) {
        break missingId;
      }

      id = R.id.roadpack_total_price;
      TextView roadpackTotalPrice = rootView.findViewById(id);
      if (roadpackTotalPrice == null) {
        break missingId;
      }

      id = R.id.see_all;
      ImageView seeAll = rootView.findViewById(id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // This cast repeats the one made for drawerLayout, so rootView and drawerLayout end up as
      // one object.
      return new ActivityRoadpackBindTaskBinding((GTDrawerLayout) rootView, backButton, bottomView,
          dividerView, drawerLayout, handleView, handleViewIndicator, helpImageView, mapLocateView,
          mapScaleValueView, mapScaleView, mapZoomSwitchView, recyclerView, roadpackInfo,
          roadpackTotalPrice, seeAll, titleTextView);
    }
    // getResourceName turns the id into a package:type/entry string; for an id unknown to these
    // resources it throws Resources.NotFoundException instead, so that exception reaches the
    // caller in place of the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
