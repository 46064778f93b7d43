/*
 * Binds the views of the fragment_map_poiroad_working_landscape layout to typed final fields,
 * following the same flow as the portrait binding. The inflate methods inflate the layout and call
 * bind, and bind looks up each required id under the root in order and throws on the first one
 * missing. This binding has no area-info text views, no add-road image, no switch text view and no
 * title binding; instead it adds the road_task views and wraps bottom_layout in
 * LayoutMapWorkingBottomLandBinding. The root object is again reused as mRlAreaWorkingLayout.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class FragmentMapPoiroadWorkingLandscapeBinding implements ViewBinding {
  /**
   * Root of the landscape layout; bind supplies the same object for mRlAreaWorkingLayout as well.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Landscape variant of the bottom bar binding, created from the included bottom_layout view
   * during bind.
   */
  @NonNull
  public final LayoutMapWorkingBottomLandBinding bottomLayout;

  @NonNull
  public final Button btnSimulateData;

  @NonNull
  public final Button btnSimulateDataAll;

  @NonNull
  public final EditText etSimulateDataCount;

  @NonNull
  public final EditText etSimulateDataCountAll;

  @NonNull
  public final EditText etSimulateDataOri;

  @NonNull
  public final RelativeLayout guideContainerLayout;

  @NonNull
  public final ImageView ivRoadList;

  @NonNull
  public final ImageView ivRoadReport;

  @NonNull
  public final ImageView ivWholeArea;

  @NonNull
  public final LinearLayout llSimulateData;

  @NonNull
  public final LinearLayout llSimulateDataAll;

  /**
   * Refers to the same RelativeLayout as rootView and is never looked up by id.
   */
  @NonNull
  public final RelativeLayout mRlAreaWorkingLayout;

  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final RoadReportView roadReportView;

  @NonNull
  public final TextView roadTaskBack;

  @NonNull
  public final LinearLayout roadTaskBaseInfoLayout;

  @NonNull
  public final TextView roadTaskHelp;

  @NonNull
  public final TextView roadTaskTitle;

  /**
   * Stores the views as given with no checks of its own; bind is the path that guarantees every
   * argument is non-null.
   */
  public FragmentMapPoiroadWorkingLandscapeBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutMapWorkingBottomLandBinding bottomLayout, @NonNull Button btnSimulateData,
      @NonNull Button btnSimulateDataAll, @NonNull EditText etSimulateDataCount,
      @NonNull EditText etSimulateDataCountAll, @NonNull EditText etSimulateDataOri,
      @NonNull RelativeLayout guideContainerLayout, @NonNull ImageView ivRoadList,
      @NonNull ImageView ivRoadReport, @NonNull ImageView ivWholeArea,
      @NonNull LinearLayout llSimulateData, @NonNull LinearLayout llSimulateDataAll,
      @NonNull RelativeLayout mRlAreaWorkingLayout, @NonNull RelativeLayout mapLayout,
      @NonNull RoadReportView roadReportView, @NonNull TextView roadTaskBack,
      @NonNull LinearLayout roadTaskBaseInfoLayout, @NonNull TextView roadTaskHelp,
      @NonNull TextView roadTaskTitle) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnSimulateData = btnSimulateData;
    this.btnSimulateDataAll = btnSimulateDataAll;
    this.etSimulateDataCount = etSimulateDataCount;
    this.etSimulateDataCountAll = etSimulateDataCountAll;
    this.etSimulateDataOri = etSimulateDataOri;
    this.guideContainerLayout = guideContainerLayout;
    this.ivRoadList = ivRoadList;
    this.ivRoadReport = ivRoadReport;
    this.ivWholeArea = ivWholeArea;
    this.llSimulateData = llSimulateData;
    this.llSimulateDataAll = llSimulateDataAll;
    this.mRlAreaWorkingLayout = mRlAreaWorkingLayout;
    this.mapLayout = mapLayout;
    this.roadReportView = roadReportView;
    this.roadTaskBack = roadTaskBack;
    this.roadTaskBaseInfoLayout = roadTaskBaseInfoLayout;
    this.roadTaskHelp = roadTaskHelp;
    this.roadTaskTitle = roadTaskTitle;
  }

  /**
   * Returns the root typed as RelativeLayout instead of View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: inflates without a parent and without attaching.
   */
  @NonNull
  public static FragmentMapPoiroadWorkingLandscapeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapPoiroadWorkingLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attachment, if requested, is done by the addView call
    // below, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_map_poiroad_working_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after it has been added, so a missing view throws with the root already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMapPoiroadWorkingLandscapeBinding bind(@NonNull View rootView) {
    // Keeps the id of the current check so the message after the block can report which view was
    // missing.
    int id;
    // Any null lookup breaks out of this block, skips all later lookups and the constructor call,
    // and falls through to the throw.
    missingId: {
      id = R.id.bottom_layout;
      // Included layout found as a plain View; the nested landscape binding then binds its
      // children.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      LayoutMapWorkingBottomLandBinding bindingBottomLayout = LayoutMapWorkingBottomLandBinding.bind(bottomLayout);

      id = R.id.btnSimulateData;
      Button btnSimulateData = ViewBindings.findChildViewById(rootView, id);
      if (btnSimulateData == null) {
        break missingId;
      }

      id = R.id.btnSimulateDataAll;
      Button btnSimulateDataAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSimulateDataAll == null) {
        break missingId;
      }

      id = R.id.etSimulateDataCount;
      EditText etSimulateDataCount = ViewBindings.findChildViewById(rootView, id);
      if (etSimulateDataCount == null) {
        break missingId;
      }

      id = R.id.etSimulateDataCountAll;
      EditText etSimulateDataCountAll = ViewBindings.findChildViewById(rootView, id);
      if (etSimulateDataCountAll == null) {
        break missingId;
      }

      id = R.id.etSimulateDataOri;
      EditText etSimulateDataOri = ViewBindings.findChildViewById(rootView, id);
      if (etSimulateDataOri == null) {
        break missingId;
      }

      id = R.id.guide_container_layout;
      RelativeLayout guideContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideContainerLayout == null) {
        break missingId;
      }

      id = R.id.iv_road_list;
      ImageView ivRoadList = ViewBindings.findChildViewById(rootView, id);
      if (ivRoadList == null) {
        break missingId;
      }

      id = R.id.ivRoadReport;
      ImageView ivRoadReport = ViewBindings.findChildViewById(rootView, id);
      if (ivRoadReport == null) {
        break missingId;
      }

      id = R.id.ivWholeArea;
      ImageView ivWholeArea = ViewBindings.findChildViewById(rootView, id);
      if (ivWholeArea == null) {
        break missingId;
      }

      id = R.id.llSimulateData;
      LinearLayout llSimulateData = ViewBindings.findChildViewById(rootView, id);
      if (llSimulateData == null) {
        break missingId;
      }

      id = R.id.llSimulateDataAll;
      LinearLayout llSimulateDataAll = ViewBindings.findChildViewById(rootView, id);
      if (llSimulateDataAll == null) {
        break missingId;
      }

      // No id lookup: the root is cast to RelativeLayout, which throws ClassCastException if the
      // layout's root has another type.
      RelativeLayout mRlAreaWorkingLayout = (RelativeLayout) rootView;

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

      // The four road_task lookups replace the portrait layout's title binding and area-info
      // checks.
      id = R.id.road_task_back;
      TextView roadTaskBack = ViewBindings.findChildViewById(rootView, id);
      if (roadTaskBack == null) {
        break missingId;
      }

      id = R.id.road_task_base_info_layout;
      LinearLayout roadTaskBaseInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (roadTaskBaseInfoLayout == null) {
        break missingId;
      }

      id = R.id.road_task_help;
      TextView roadTaskHelp = ViewBindings.findChildViewById(rootView, id);
      if (roadTaskHelp == null) {
        break missingId;
      }

      id = R.id.road_task_title;
      TextView roadTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (roadTaskTitle == null) {
        break missingId;
      }

      // Reached only after every required id has resolved; the root is cast again for the rootView
      // field.
      return new FragmentMapPoiroadWorkingLandscapeBinding((RelativeLayout) rootView,
          bindingBottomLayout, btnSimulateData, btnSimulateDataAll, etSimulateDataCount,
          etSimulateDataCountAll, etSimulateDataOri, guideContainerLayout, ivRoadList, ivRoadReport,
          ivWholeArea, llSimulateData, llSimulateDataAll, mRlAreaWorkingLayout, mapLayout,
          roadReportView, roadTaskBack, roadTaskBaseInfoLayout, roadTaskHelp, roadTaskTitle);
    }
    // For example, if road_task_help is absent, id still equals R.id.road_task_help here, and its
    // full resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
