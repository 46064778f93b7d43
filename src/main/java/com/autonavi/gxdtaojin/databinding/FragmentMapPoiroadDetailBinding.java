/*
 * Holds typed references to the views of the POI road detail map layout, built either by inflating
 * that layout or by binding a view already inflated from it. Both inflate methods end in bind,
 * which looks up each required child in a fixed order and wraps the two included sections, the
 * bottom task bar and the title bar, in their own nested bindings. It throws a
 * NullPointerException naming the first id it cannot find. Once construction succeeds every field
 * is final and non-null, and getRoot hands back the RelativeLayout root for the caller to display.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.map.poiroad.report.RoadReportView;

public final class FragmentMapPoiroadDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Nested binding for the included bottom task section found under the get_task_bottom id; its
   * child views are reached through this object.
   */
  @NonNull
  public final LayoutGetTaskBottomBinding getTaskBottom;

  @NonNull
  public final ImageButton imgBtnGps;

  @NonNull
  public final ImageButton imgBtnZoomIn;

  @NonNull
  public final ImageButton imgBtnZoomOut;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final LinearLayout llGps;

  /**
   * Title bar binding, built from the view under the mTitleLayout id in the same way as the bottom
   * section.
   */
  @NonNull
  public final BaseTitleLayoutBinding mTitleLayout;

  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final RoadReportView roadReportView;

  @NonNull
  public final ImageView taskReport;

  @NonNull
  public final TextView tvScaleValue;

  /**
   * The constructor only stores references and all presence checks happen in bind, so direct
   * callers must supply views that already meet the non-null contract.
   */
  public FragmentMapPoiroadDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutGetTaskBottomBinding getTaskBottom, @NonNull ImageButton imgBtnGps,
      @NonNull ImageButton imgBtnZoomIn, @NonNull ImageButton imgBtnZoomOut,
      @NonNull ImageView ivScale, @NonNull LinearLayout llGps,
      @NonNull BaseTitleLayoutBinding mTitleLayout, @NonNull RelativeLayout mapLayout,
      @NonNull RoadReportView roadReportView, @NonNull ImageView taskReport,
      @NonNull TextView tvScaleValue) {
    this.rootView = rootView;
    this.getTaskBottom = getTaskBottom;
    this.imgBtnGps = imgBtnGps;
    this.imgBtnZoomIn = imgBtnZoomIn;
    this.imgBtnZoomOut = imgBtnZoomOut;
    this.ivScale = ivScale;
    this.llGps = llGps;
    this.mTitleLayout = mTitleLayout;
    this.mapLayout = mapLayout;
    this.roadReportView = roadReportView;
    this.taskReport = taskReport;
    this.tvScaleValue = tvScaleValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapPoiroadDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, which leaves the caller to place getRoot into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapPoiroadDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets addView below decide whether the root
    // joins the parent, so it is never added twice; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_map_poiroad_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapPoiroadDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below first stores its id, so a break leaves id naming the absent view and skips
    // the constructor.
    missingId: {
      id = R.id.get_task_bottom;
      View getTaskBottom = ViewBindings.findChildViewById(rootView, id);
      if (getTaskBottom == null) {
        break missingId;
      }
      // The included layout is bound only after its container is found; a missing container exits
      // before reaching this line.
      LayoutGetTaskBottomBinding binding_getTaskBottom = LayoutGetTaskBottomBinding.bind(getTaskBottom);

      id = R.id.imgBtnGps;
      ImageButton imgBtnGps = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnGps == null) {
        break missingId;
      }

      id = R.id.imgBtnZoomIn;
      ImageButton imgBtnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnZoomIn == null) {
        break missingId;
      }

      id = R.id.imgBtnZoomOut;
      ImageButton imgBtnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnZoomOut == null) {
        break missingId;
      }

      id = R.id.ivScale;
      ImageView ivScale = ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      id = R.id.llGps;
      LinearLayout llGps = ViewBindings.findChildViewById(rootView, id);
      if (llGps == null) {
        break missingId;
      }

      id = R.id.mTitleLayout;
      View mTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTitleLayout == null) {
        break missingId;
      }
      BaseTitleLayoutBinding binding_mTitleLayout = BaseTitleLayoutBinding.bind(mTitleLayout);

      id = R.id.map_layout;
      RelativeLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.roadReportView;
      RoadReportView roadReportView = ViewBindings.findChildViewById(rootView, id);
      if (roadReportView == null) {
        break missingId;
      }

      id = R.id.taskReport;
      ImageView taskReport = ViewBindings.findChildViewById(rootView, id);
      if (taskReport == null) {
        break missingId;
      }

      id = R.id.tvScaleValue;
      TextView tvScaleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvScaleValue == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several views are absent: with both
      // get_task_bottom and taskReport missing, only get_task_bottom is named. The root is cast to
      // RelativeLayout here, so any other root type fails with a ClassCastException.
      return new FragmentMapPoiroadDetailBinding((RelativeLayout) rootView, binding_getTaskBottom,
          imgBtnGps, imgBtnZoomIn, imgBtnZoomOut, ivScale, llGps, binding_mTitleLayout, mapLayout,
          roadReportView, taskReport, tvScaleValue);
    }
    // Resolves the stored id to its resource name before throwing, for example
    // package:id/taskReport when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
