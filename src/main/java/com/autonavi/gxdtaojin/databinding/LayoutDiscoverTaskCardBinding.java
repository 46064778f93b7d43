/*
 * Holds typed references to the discover task card layout: title and description text, two guide
 * blocks, map containers, a no-data label and a task record label. The inflate overloads build the
 * tree from R.layout.layout_discover_task_card and call bind. Bind resolves sixteen children under
 * the ConstraintLayout root in a fixed order. Success means every field is non-null. Any absent id
 * aborts the whole bind with an exception naming that id, so callers never get a partly filled
 * card.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.discover.map.DiscoverExploreMapView;
import com.autonavi.gxdtaojin.function.areaexplore.view.InterceptTouchFrameLayout;

public final class LayoutDiscoverTaskCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView goMapDownTv;

  @NonNull
  public final TextView goMapTv;

  @NonNull
  public final TextView guide1ContentTv;

  /**
   * Container for the first guide, with its title and content text in guide1TitleTv and
   * guide1ContentTv.
   */
  @NonNull
  public final LinearLayout guide1Ll;

  @NonNull
  public final TextView guide1TitleTv;

  @NonNull
  public final TextView guide2ContentTv;

  /**
   * Container for the second guide, matching the first guide's title and content pair.
   */
  @NonNull
  public final LinearLayout guide2Ll;

  @NonNull
  public final TextView guide2TitleTv;

  @NonNull
  public final LinearLayout guideTotalLl;

  @NonNull
  public final FrameLayout mapFl;

  /**
   * Typed as DiscoverExploreMapView, so the lookup result is cast to that class when assigned. A
   * different view under map_view fails with ClassCastException.
   */
  @NonNull
  public final DiscoverExploreMapView mapView;

  /**
   * Typed as InterceptTouchFrameLayout and kept separate from mapFl, which is a plain FrameLayout
   * found under its own id.
   */
  @NonNull
  public final InterceptTouchFrameLayout mapviewFl;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final TextView taskRecordTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Only stores the given views. Consistency with the inflated tree comes from bind, which is the
   * path the inflate methods use.
   */
  public LayoutDiscoverTaskCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descTv, @NonNull TextView goMapDownTv, @NonNull TextView goMapTv,
      @NonNull TextView guide1ContentTv, @NonNull LinearLayout guide1Ll,
      @NonNull TextView guide1TitleTv, @NonNull TextView guide2ContentTv,
      @NonNull LinearLayout guide2Ll, @NonNull TextView guide2TitleTv,
      @NonNull LinearLayout guideTotalLl, @NonNull FrameLayout mapFl,
      @NonNull DiscoverExploreMapView mapView, @NonNull InterceptTouchFrameLayout mapviewFl,
      @NonNull TextView noDataTv, @NonNull TextView taskRecordTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.goMapDownTv = goMapDownTv;
    this.goMapTv = goMapTv;
    this.guide1ContentTv = guide1ContentTv;
    this.guide1Ll = guide1Ll;
    this.guide1TitleTv = guide1TitleTv;
    this.guide2ContentTv = guide2ContentTv;
    this.guide2Ll = guide2Ll;
    this.guide2TitleTv = guide2TitleTv;
    this.guideTotalLl = guideTotalLl;
    this.mapFl = mapFl;
    this.mapView = mapView;
    this.mapviewFl = mapviewFl;
    this.noDataTv = noDataTv;
    this.taskRecordTv = taskRecordTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscoverTaskCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoverTaskCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent.
    // When attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_discover_task_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoverTaskCardBinding bind(@NonNull View rootView) {
    int id;
    // Checks run top to bottom and stop at the first missing view. For example, if map_view and
    // no_data_tv are both absent, the exception names map_view because it is looked up first.
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.go_map_down_tv;
      TextView goMapDownTv = ViewBindings.findChildViewById(rootView, id);
      if (goMapDownTv == null) {
        break missingId;
      }

      id = R.id.go_map_tv;
      TextView goMapTv = ViewBindings.findChildViewById(rootView, id);
      if (goMapTv == null) {
        break missingId;
      }

      id = R.id.guide1_content_tv;
      TextView guide1ContentTv = ViewBindings.findChildViewById(rootView, id);
      if (guide1ContentTv == null) {
        break missingId;
      }

      id = R.id.guide1_ll;
      LinearLayout guide1Ll = ViewBindings.findChildViewById(rootView, id);
      if (guide1Ll == null) {
        break missingId;
      }

      id = R.id.guide1_title_tv;
      TextView guide1TitleTv = ViewBindings.findChildViewById(rootView, id);
      if (guide1TitleTv == null) {
        break missingId;
      }

      id = R.id.guide2_content_tv;
      TextView guide2ContentTv = ViewBindings.findChildViewById(rootView, id);
      if (guide2ContentTv == null) {
        break missingId;
      }

      id = R.id.guide2_ll;
      LinearLayout guide2Ll = ViewBindings.findChildViewById(rootView, id);
      if (guide2Ll == null) {
        break missingId;
      }

      id = R.id.guide2_title_tv;
      TextView guide2TitleTv = ViewBindings.findChildViewById(rootView, id);
      if (guide2TitleTv == null) {
        break missingId;
      }

      id = R.id.guide_total_ll;
      LinearLayout guideTotalLl = ViewBindings.findChildViewById(rootView, id);
      if (guideTotalLl == null) {
        break missingId;
      }

      id = R.id.map_fl;
      FrameLayout mapFl = ViewBindings.findChildViewById(rootView, id);
      if (mapFl == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The lookup's generic return type is inferred from the variable, so the cast to the custom
      // map class happens on this assignment.
      DiscoverExploreMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.mapview_fl;
      InterceptTouchFrameLayout mapviewFl = ViewBindings.findChildViewById(rootView, id);
      if (mapviewFl == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.task_record_tv;
      TextView taskRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Every lookup has passed at this point. Only the root cast remains, and it needs a
      // ConstraintLayout.
      return new LayoutDiscoverTaskCardBinding((ConstraintLayout) rootView, descTv, goMapDownTv,
          goMapTv, guide1ContentTv, guide1Ll, guide1TitleTv, guide2ContentTv, guide2Ll,
          guide2TitleTv, guideTotalLl, mapFl, mapView, mapviewFl, noDataTv, taskRecordTv, titleTv);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
