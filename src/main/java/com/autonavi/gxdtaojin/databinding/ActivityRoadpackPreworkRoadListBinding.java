/*
 * Wraps the road list screen's layout, whose root is a GTDrawerLayout, in an object that holds
 * direct references to its named views so callers avoid repeated lookups. Both inflate overloads
 * load the layout and pass its root to bind. bind looks up each required view by id in a fixed
 * order and only then calls the private constructor, so an instance never holds a null field. The
 * drawerLayout field and the root are the same object. If any required id is absent, bind throws a
 * NullPointerException naming that resource instead of returning.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.roadpack.common_drawer_layout.GTDrawerLayout;
import com.autonavi.gxdtaojin.function.roadpack.common_road_list.GTRoadpackRecyclerView;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.ui.view.GTRoadpackDetailView;
import com.autonavi.gxdtaojin.function.roadpack.pre_work_road_list.ui.view.GTRoadpackRoadListBottomView;
import com.autonavi.mapcontroller.view.MapGPSView;
import com.autonavi.mapcontroller.view.MapZoomSwitchView;

public final class ActivityRoadpackPreworkRoadListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * GTDrawerLayout so callers need no cast.
   */
  @NonNull
  private final GTDrawerLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final GTRoadpackRoadListBottomView bottomView;

  @NonNull
  public final TextView clickToExpandTextView;

  @NonNull
  public final ImageView detailImageView;

  @NonNull
  public final GTRoadpackDetailView detailView;

  @NonNull
  public final View dividerView;

  /**
   * Refers to the same object as the root, because bind casts the root view instead of looking
   * this one up by id.
   */
  @NonNull
  public final GTDrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout handleView;

  @NonNull
  public final ImageView handleViewIndicator;

  @NonNull
  public final ImageView helpImageView;

  @NonNull
  public final MapGPSView mapLocateView;

  @NonNull
  public final MapZoomSwitchView mapZoomSwitchView;

  @NonNull
  public final ImageView overviewImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GTRoadpackRecyclerView recyclerView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked every view
   * argument for null.
   */
  private ActivityRoadpackPreworkRoadListBinding(@NonNull GTDrawerLayout rootView,
      @NonNull ImageView backButton, @NonNull GTRoadpackRoadListBottomView bottomView,
      @NonNull TextView clickToExpandTextView, @NonNull ImageView detailImageView,
      @NonNull GTRoadpackDetailView detailView, @NonNull View dividerView,
      @NonNull GTDrawerLayout drawerLayout, @NonNull RelativeLayout handleView,
      @NonNull ImageView handleViewIndicator, @NonNull ImageView helpImageView,
      @NonNull MapGPSView mapLocateView, @NonNull MapZoomSwitchView mapZoomSwitchView,
      @NonNull ImageView overviewImageView, @NonNull ProgressBar progressBar,
      @NonNull GTRoadpackRecyclerView recyclerView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomView = bottomView;
    this.clickToExpandTextView = clickToExpandTextView;
    this.detailImageView = detailImageView;
    this.detailView = detailView;
    this.dividerView = dividerView;
    this.drawerLayout = drawerLayout;
    this.handleView = handleView;
    this.handleViewIndicator = handleViewIndicator;
    this.helpImageView = helpImageView;
    this.mapLocateView = mapLocateView;
    this.mapZoomSwitchView = mapZoomSwitchView;
    this.overviewImageView = overviewImageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public GTDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoadpackPreworkRoadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached binding: no parent is passed, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoadpackPreworkRoadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params suited to it. Passing false keeps
    // the inflater from attaching, because with true it would return the parent instead of the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.activity_roadpack_prework_road_list, parent, false);
    // Attaching is done here by hand instead; when attachToParent is true the parent must be
    // non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root inflated from this layout; the root must be a GTDrawerLayout or the casts below
   * throw ClassCastException.
   */
  @NonNull
  public static ActivityRoadpackPreworkRoadListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first failure, so if both back_button and
      // title_text_view are missing, only back_button is reported.
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      GTRoadpackRoadListBottomView bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.click_to_expand_text_view;
      TextView clickToExpandTextView = rootView.findViewById(id);
      if (clickToExpandTextView == null) {
        break missingId;
      }

      id = R.id.detail_image_view;
      ImageView detailImageView = rootView.findViewById(id);
      if (detailImageView == null) {
        break missingId;
      }

      id = R.id.detail_view;
      GTRoadpackDetailView detailView = rootView.findViewById(id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // Needs no null check because the root itself is at hand. A root of another type fails this
      // cast with ClassCastException before any later view is checked.
      GTDrawerLayout drawerLayout = (GTDrawerLayout) rootView;

      id = R.id.handle_view;
      RelativeLayout handleView = rootView.findViewById(id);
      if (handleView == null) {
        break missingId;
      }

      id = R.id.handle_view_indicator;
      ImageView handleViewIndicator = rootView.findViewById(id);
      if (handleViewIndicator == null) {
        break missingId;
      }

      id = R.id.help_image_view;
      ImageView helpImageView = rootView.findViewById(id);
      if (helpImageView == null) {
        break missingId;
      }

      id = R.id.map_locate_view;
      MapGPSView mapLocateView = rootView.findViewById(id);
      if (mapLocateView == null) {
        break missingId;
      }

      id = R.id.map_zoom_switch_view;
      MapZoomSwitchView mapZoomSwitchView = rootView.findViewById(id);
      if (mapZoomSwitchView == null) {
        break missingId;
      }

      id = R.id.overview_image_view;
      ImageView overviewImageView = rootView.findViewById(id);
      if (overviewImageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // This id comes from lorvario.taskdb.R rather than this package's R, so the recycler view in
      // the layout must carry that id.
      id = lorvario.taskdb.R.id.recycler_view;
      GTRoadpackRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only once every lookup above has succeeded. The root is passed both as rootView
      // and, through drawerLayout, as a public field.
      return new ActivityRoadpackPreworkRoadListBinding((GTDrawerLayout) rootView, backButton,
          bottomView, clickToExpandTextView, detailImageView, detailView, dividerView, drawerLayout,
          handleView, handleViewIndicator, helpImageView, mapLocateView, mapZoomSwitchView,
          overviewImageView, progressBar, recyclerView, titleTextView);
    }
    // Turns the numeric id of the first missing view into its full resource name, in the form
    // package:id/entry such as com.autonavi.gxdtaojin:id/back_button, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so callers never receive a partly bound object when the layout
    // lacks a view this code relies on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
