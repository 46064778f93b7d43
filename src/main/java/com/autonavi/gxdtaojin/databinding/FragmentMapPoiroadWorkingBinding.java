/*
 * Binds the views of the fragment_map_poiroad_working layout to typed final fields, so callers can
 * reach them without repeated id lookups. A caller gets an instance from one of the two inflate
 * methods, which inflate the layout and hand the root to bind, or by calling bind on a root that
 * is already inflated. bind resolves every required id under the root in a fixed order and wraps
 * the two included sub-layouts in their own binding classes. It throws as soon as any id is
 * absent, so a returned instance never holds a null field, and the root object itself fills
 * mRlAreaWorkingLayout.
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
import com.autonavi.gxdtaojin.base.view.AutoSwitchTextViewN;
import com.autonavi.gxdtaojin.function.map.poiroad.report.RoadReportView;

public final class FragmentMapPoiroadWorkingBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind passes the same cast object again as
   * mRlAreaWorkingLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView areaInfoFirstOneContent;

  @NonNull
  public final TextView areaInfoFirstOneTitle;

  @NonNull
  public final TextView areaInfoSecondOneContent;

  @NonNull
  public final TextView areaInfoSecondOneTitle;

  /**
   * Holds the binding built by LayoutMapWorkingBottomBinding.bind for the included bottom_layout
   * view, not the raw View, so its children are reached through this object.
   */
  @NonNull
  public final LayoutMapWorkingBottomBinding bottomLayout;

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
  public final ImageView ivAddRoad;

  @NonNull
  public final ImageView ivRoadList;

  @NonNull
  public final ImageView ivRoadReport;

  @NonNull
  public final ImageView ivWholeArea;

  @NonNull
  public final LinearLayout llAreaInfo;

  @NonNull
  public final LinearLayout llSimulateData;

  @NonNull
  public final LinearLayout llSimulateDataAll;

  /**
   * Same object as rootView, because bind takes it from the root itself rather than from an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout mRlAreaWorkingLayout;

  @NonNull
  public final RelativeLayout mapLayout;

  @NonNull
  public final AutoSwitchTextViewN poiRoadSwitchTextView;

  @NonNull
  public final RoadReportView roadReportView;

  /**
   * Binding built by TitleMapAreaWorkingBinding.bind for the included titleLayout view; like
   * bottomLayout, the raw View is not kept.
   */
  @NonNull
  public final TitleMapAreaWorkingBinding titleLayout;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView workingTaskInfoEditInfo;

  @NonNull
  public final TextView workingTaskInfoRewardInfo;

  /**
   * Only stores the views it is given and performs no lookup or null check, so a caller other than
   * bind must supply views from this layout itself.
   */
  public FragmentMapPoiroadWorkingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView areaInfoFirstOneContent, @NonNull TextView areaInfoFirstOneTitle,
      @NonNull TextView areaInfoSecondOneContent, @NonNull TextView areaInfoSecondOneTitle,
      @NonNull LayoutMapWorkingBottomBinding bottomLayout, @NonNull Button btnSimulateData,
      @NonNull Button btnSimulateDataAll, @NonNull EditText etSimulateDataCount,
      @NonNull EditText etSimulateDataCountAll, @NonNull EditText etSimulateDataOri,
      @NonNull RelativeLayout guideContainerLayout, @NonNull ImageView ivAddRoad,
      @NonNull ImageView ivRoadList, @NonNull ImageView ivRoadReport, @NonNull ImageView ivWholeArea,
      @NonNull LinearLayout llAreaInfo, @NonNull LinearLayout llSimulateData,
      @NonNull LinearLayout llSimulateDataAll, @NonNull RelativeLayout mRlAreaWorkingLayout,
      @NonNull RelativeLayout mapLayout, @NonNull AutoSwitchTextViewN poiRoadSwitchTextView,
      @NonNull RoadReportView roadReportView, @NonNull TitleMapAreaWorkingBinding titleLayout,
      @NonNull TextView tvExpireTime, @NonNull TextView workingTaskInfoEditInfo,
      @NonNull TextView workingTaskInfoRewardInfo) {
    this.rootView = rootView;
    this.areaInfoFirstOneContent = areaInfoFirstOneContent;
    this.areaInfoFirstOneTitle = areaInfoFirstOneTitle;
    this.areaInfoSecondOneContent = areaInfoSecondOneContent;
    this.areaInfoSecondOneTitle = areaInfoSecondOneTitle;
    this.bottomLayout = bottomLayout;
    this.btnSimulateData = btnSimulateData;
    this.btnSimulateDataAll = btnSimulateDataAll;
    this.etSimulateDataCount = etSimulateDataCount;
    this.etSimulateDataCountAll = etSimulateDataCountAll;
    this.etSimulateDataOri = etSimulateDataOri;
    this.guideContainerLayout = guideContainerLayout;
    this.ivAddRoad = ivAddRoad;
    this.ivRoadList = ivRoadList;
    this.ivRoadReport = ivRoadReport;
    this.ivWholeArea = ivWholeArea;
    this.llAreaInfo = llAreaInfo;
    this.llSimulateData = llSimulateData;
    this.llSimulateDataAll = llSimulateDataAll;
    this.mRlAreaWorkingLayout = mRlAreaWorkingLayout;
    this.mapLayout = mapLayout;
    this.poiRoadSwitchTextView = poiRoadSwitchTextView;
    this.roadReportView = roadReportView;
    this.titleLayout = titleLayout;
    this.tvExpireTime = tvExpireTime;
    this.workingTaskInfoEditInfo = workingTaskInfoEditInfo;
    this.workingTaskInfoRewardInfo = workingTaskInfoRewardInfo;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use the root without
   * a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, no container supplies layout params for the root and nothing is attached; the
   * caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentMapPoiroadWorkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapPoiroadWorkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below; a non-null parent is
    // still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_map_poiroad_working, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so a missing id throws even though the root may
    // already be in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMapPoiroadWorkingBinding bind(@NonNull View rootView) {
    // Holds the id being checked; after a break out of the block it still names the view that was
    // not found, and the exception text uses it.
    int id;
    // On a null lookup each check breaks out of this labelled block, which skips the remaining
    // lookups and the return; only a run that passes every check reaches the constructor.
    missingId: {
      id = R.id.area_info_first_one_content;
      // findChildViewById returns null when no view with this id sits under rootView, and that
      // null is what triggers the break.
      TextView areaInfoFirstOneContent = ViewBindings.findChildViewById(rootView, id);
      if (areaInfoFirstOneContent == null) {
        break missingId;
      }

      id = R.id.area_info_first_one_title;
      TextView areaInfoFirstOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (areaInfoFirstOneTitle == null) {
        break missingId;
      }

      id = R.id.area_info_second_one_content;
      TextView areaInfoSecondOneContent = ViewBindings.findChildViewById(rootView, id);
      if (areaInfoSecondOneContent == null) {
        break missingId;
      }

      id = R.id.area_info_second_one_title;
      TextView areaInfoSecondOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (areaInfoSecondOneTitle == null) {
        break missingId;
      }

      // Included layout: it is found as a plain View and then wrapped by its own binding, so this
      // method checks only that it is present.
      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      LayoutMapWorkingBottomBinding bindingBottomLayout = LayoutMapWorkingBottomBinding.bind(bottomLayout);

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

      id = R.id.ivAddRoad;
      ImageView ivAddRoad = ViewBindings.findChildViewById(rootView, id);
      if (ivAddRoad == null) {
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

      id = R.id.llAreaInfo;
      LinearLayout llAreaInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAreaInfo == null) {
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

      // No lookup here: the root itself becomes this field, and the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout mRlAreaWorkingLayout = (RelativeLayout) rootView;

      id = R.id.map_layout;
      RelativeLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.poi_road_switch_text_view;
      AutoSwitchTextViewN poiRoadSwitchTextView = ViewBindings.findChildViewById(rootView, id);
      if (poiRoadSwitchTextView == null) {
        break missingId;
      }

      id = R.id.roadReportView;
      RoadReportView roadReportView = ViewBindings.findChildViewById(rootView, id);
      if (roadReportView == null) {
        break missingId;
      }

      // Second included layout, handled like bottom_layout: a presence check, then the nested
      // binding's bind.
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleMapAreaWorkingBinding bindingTitleLayout = TitleMapAreaWorkingBinding.bind(titleLayout);

      id = R.id.tvExpireTime;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.working_task_info_edit_info;
      TextView workingTaskInfoEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (workingTaskInfoEditInfo == null) {
        break missingId;
      }

      id = R.id.working_task_info_reward_info;
      TextView workingTaskInfoRewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (workingTaskInfoRewardInfo == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView is cast a second time for the root
      // field.
      return new FragmentMapPoiroadWorkingBinding((RelativeLayout) rootView, areaInfoFirstOneContent,
          areaInfoFirstOneTitle, areaInfoSecondOneContent, areaInfoSecondOneTitle,
          bindingBottomLayout, btnSimulateData, btnSimulateDataAll, etSimulateDataCount,
          etSimulateDataCountAll, etSimulateDataOri, guideContainerLayout, ivAddRoad, ivRoadList,
          ivRoadReport, ivWholeArea, llAreaInfo, llSimulateData, llSimulateDataAll,
          mRlAreaWorkingLayout, mapLayout, poiRoadSwitchTextView, roadReportView,
          bindingTitleLayout, tvExpireTime, workingTaskInfoEditInfo, workingTaskInfoRewardInfo);
    }
    // For example, if map_layout is absent, the block is left with id equal to R.id.map_layout,
    // and getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers of bind and of both inflate
    // methods never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
