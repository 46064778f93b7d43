/*
 * Binds the fragment_find layout, whose root is a LinearLayout, to typed references for
 * twenty-nine child views: thirteen RelativeLayout containers, thirteen AppCompatImageView icons,
 * and a title bar made of an ImageView, a FrameLayout and a TextView. inflate creates the tree and
 * hands it to bind, which looks up every ID in a fixed order and builds the holder only after all
 * are found. A missing ID ends binding with a NullPointerException that names it. References are
 * final and assigned once, and the holder keeps no other state.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class FragmentFindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView, so the view with this ID must be that class or a subclass. A
   * plain ImageView under this ID would throw ClassCastException at its lookup in bind.
   */
  @NonNull
  public final AppCompatImageView areaSignUpImg;

  @NonNull
  public final RelativeLayout exclusiveReport;

  @NonNull
  public final AppCompatImageView findCaiMenLeftImg;

  @NonNull
  public final AppCompatImageView ivAddPoiTaskIcon;

  @NonNull
  public final AppCompatImageView ivChargeStationIcon;

  @NonNull
  public final AppCompatImageView ivFineindoorIcon;

  @NonNull
  public final AppCompatImageView ivGoldTaskIcon;

  @NonNull
  public final AppCompatImageView ivIndoorTaskIcon;

  @NonNull
  public final AppCompatImageView ivNewRegionTaskIcon;

  @NonNull
  public final AppCompatImageView ivOriginIcon;

  @NonNull
  public final AppCompatImageView ivTaskRoadIcon;

  @NonNull
  public final AppCompatImageView ivYardPkgIcon;

  @NonNull
  public final AppCompatImageView l4;

  @NonNull
  public final RelativeLayout layoutActiveArea;

  @NonNull
  public final RelativeLayout layoutAddPoiTask;

  @NonNull
  public final RelativeLayout layoutBillboard;

  @NonNull
  public final RelativeLayout layoutChargeStationTask;

  @NonNull
  public final RelativeLayout layoutFineIndoorTask;

  @NonNull
  public final RelativeLayout layoutGoldTask;

  /**
   * The field name mirrors R.id.layoutIndoortTask exactly. The ID passed in bind, not the field
   * name, decides which view is bound here.
   */
  @NonNull
  public final RelativeLayout layoutIndoortTask;

  @NonNull
  public final RelativeLayout layoutNewRegionTask;

  @NonNull
  public final RelativeLayout layoutRegionTask;

  @NonNull
  public final RelativeLayout layoutRoadTask;

  @NonNull
  public final RelativeLayout layoutTaskReward;

  @NonNull
  public final RelativeLayout layoutYardPackageTask;

  @NonNull
  public final AppCompatImageView taskRewardImg;

  /**
   * Unlike the icon fields, this one is typed as plain ImageView, so any ImageView subclass under
   * title_left_button satisfies the lookup.
   */
  @NonNull
  public final ImageView titleLeftButton;

  /**
   * The three title fields use the same IDs as the title bar in FragmentHistoryTaskListBinding.
   * Lookup runs per root, so each holder gets the views of its own tree.
   */
  @NonNull
  public final FrameLayout titleLeftFrame;

  @NonNull
  public final TextView titleMidLayoutText;

  /**
   * Takes all twenty-nine children in the same order bind finds them. Arguments are stored without
   * null checks, so a caller other than bind must supply views it has already found.
   */
  public FragmentFindBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView areaSignUpImg, @NonNull RelativeLayout exclusiveReport,
      @NonNull AppCompatImageView findCaiMenLeftImg, @NonNull AppCompatImageView ivAddPoiTaskIcon,
      @NonNull AppCompatImageView ivChargeStationIcon,
      @NonNull AppCompatImageView ivFineindoorIcon, @NonNull AppCompatImageView ivGoldTaskIcon,
      @NonNull AppCompatImageView ivIndoorTaskIcon,
      @NonNull AppCompatImageView ivNewRegionTaskIcon, @NonNull AppCompatImageView ivOriginIcon,
      @NonNull AppCompatImageView ivTaskRoadIcon, @NonNull AppCompatImageView ivYardPkgIcon,
      @NonNull AppCompatImageView l4, @NonNull RelativeLayout layoutActiveArea,
      @NonNull RelativeLayout layoutAddPoiTask, @NonNull RelativeLayout layoutBillboard,
      @NonNull RelativeLayout layoutChargeStationTask,
      @NonNull RelativeLayout layoutFineIndoorTask, @NonNull RelativeLayout layoutGoldTask,
      @NonNull RelativeLayout layoutIndoortTask, @NonNull RelativeLayout layoutNewRegionTask,
      @NonNull RelativeLayout layoutRegionTask, @NonNull RelativeLayout layoutRoadTask,
      @NonNull RelativeLayout layoutTaskReward, @NonNull RelativeLayout layoutYardPackageTask,
      @NonNull AppCompatImageView taskRewardImg, @NonNull ImageView titleLeftButton,
      @NonNull FrameLayout titleLeftFrame, @NonNull TextView titleMidLayoutText) {
    this.rootView = rootView;
    this.areaSignUpImg = areaSignUpImg;
    this.exclusiveReport = exclusiveReport;
    this.findCaiMenLeftImg = findCaiMenLeftImg;
    this.ivAddPoiTaskIcon = ivAddPoiTaskIcon;
    this.ivChargeStationIcon = ivChargeStationIcon;
    this.ivFineindoorIcon = ivFineindoorIcon;
    this.ivGoldTaskIcon = ivGoldTaskIcon;
    this.ivIndoorTaskIcon = ivIndoorTaskIcon;
    this.ivNewRegionTaskIcon = ivNewRegionTaskIcon;
    this.ivOriginIcon = ivOriginIcon;
    this.ivTaskRoadIcon = ivTaskRoadIcon;
    this.ivYardPkgIcon = ivYardPkgIcon;
    this.l4 = l4;
    this.layoutActiveArea = layoutActiveArea;
    this.layoutAddPoiTask = layoutAddPoiTask;
    this.layoutBillboard = layoutBillboard;
    this.layoutChargeStationTask = layoutChargeStationTask;
    this.layoutFineIndoorTask = layoutFineIndoorTask;
    this.layoutGoldTask = layoutGoldTask;
    this.layoutIndoortTask = layoutIndoortTask;
    this.layoutNewRegionTask = layoutNewRegionTask;
    this.layoutRegionTask = layoutRegionTask;
    this.layoutRoadTask = layoutRoadTask;
    this.layoutTaskReward = layoutTaskReward;
    this.layoutYardPackageTask = layoutYardPackageTask;
    this.taskRewardImg = taskRewardImg;
    this.titleLeftButton = titleLeftButton;
    this.titleLeftFrame = titleLeftFrame;
    this.titleMidLayoutText = titleMidLayoutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root this holder was built over, with its type narrowed from View to
    // LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root. When attachToParent
    // is true, the explicit addView on the next lines does the attaching and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end in bind, so a layout missing any of the twenty-nine IDs fails when it is
    // inflated rather than later.
    return bind(root);
  }

  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Each null result breaks out past the return, leaving id at the failed lookup. Example: if
    // task_reward_img is the only absent ID, the first twenty-five lookups succeed, the
    // twenty-sixth breaks out, and the message names task_reward_img.
    missingId: {
      // The resource IDs mix spellings such as area_signUp_img, layoutAddPoiTask and
      // iv_Origin_icon, while the local and field names are camelCase. The R.id constant on each
      // step is what must match the XML.
      id = R.id.area_signUp_img;
      AppCompatImageView areaSignUpImg = ViewBindings.findChildViewById(rootView, id);
      if (areaSignUpImg == null) {
        break missingId;
      }

      id = R.id.exclusive_report;
      RelativeLayout exclusiveReport = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveReport == null) {
        break missingId;
      }

      id = R.id.find_cai_men_left_img;
      AppCompatImageView findCaiMenLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (findCaiMenLeftImg == null) {
        break missingId;
      }

      id = R.id.iv_add_poi_task_icon;
      AppCompatImageView ivAddPoiTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPoiTaskIcon == null) {
        break missingId;
      }

      id = R.id.iv_charge_station_icon;
      AppCompatImageView ivChargeStationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChargeStationIcon == null) {
        break missingId;
      }

      id = R.id.iv_fineindoor_icon;
      AppCompatImageView ivFineindoorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFineindoorIcon == null) {
        break missingId;
      }

      id = R.id.iv_gold_task_icon;
      AppCompatImageView ivGoldTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldTaskIcon == null) {
        break missingId;
      }

      id = R.id.iv_indoor_task_icon;
      AppCompatImageView ivIndoorTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIndoorTaskIcon == null) {
        break missingId;
      }

      id = R.id.iv_new_region_task_icon;
      AppCompatImageView ivNewRegionTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNewRegionTaskIcon == null) {
        break missingId;
      }

      id = R.id.iv_Origin_icon;
      AppCompatImageView ivOriginIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginIcon == null) {
        break missingId;
      }

      id = R.id.iv_task_road_icon;
      AppCompatImageView ivTaskRoadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskRoadIcon == null) {
        break missingId;
      }

      id = R.id.iv_yard_pkg_icon;
      AppCompatImageView ivYardPkgIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivYardPkgIcon == null) {
        break missingId;
      }

      id = R.id.l4;
      AppCompatImageView l4 = ViewBindings.findChildViewById(rootView, id);
      if (l4 == null) {
        break missingId;
      }

      id = R.id.layout_active_area;
      RelativeLayout layoutActiveArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutActiveArea == null) {
        break missingId;
      }

      id = R.id.layoutAddPoiTask;
      RelativeLayout layoutAddPoiTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddPoiTask == null) {
        break missingId;
      }

      id = R.id.layoutBillboard;
      RelativeLayout layoutBillboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutBillboard == null) {
        break missingId;
      }

      id = R.id.layoutChargeStationTask;
      RelativeLayout layoutChargeStationTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutChargeStationTask == null) {
        break missingId;
      }

      id = R.id.layoutFineIndoorTask;
      RelativeLayout layoutFineIndoorTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutFineIndoorTask == null) {
        break missingId;
      }

      id = R.id.layoutGoldTask;
      RelativeLayout layoutGoldTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoldTask == null) {
        break missingId;
      }

      id = R.id.layoutIndoortTask;
      RelativeLayout layoutIndoortTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndoortTask == null) {
        break missingId;
      }

      id = R.id.layoutNewRegionTask;
      RelativeLayout layoutNewRegionTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewRegionTask == null) {
        break missingId;
      }

      id = R.id.layoutRegionTask;
      RelativeLayout layoutRegionTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegionTask == null) {
        break missingId;
      }

      id = R.id.layoutRoadTask;
      RelativeLayout layoutRoadTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoadTask == null) {
        break missingId;
      }

      id = R.id.layout_task_reward;
      RelativeLayout layoutTaskReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskReward == null) {
        break missingId;
      }

      id = R.id.layoutYardPackageTask;
      RelativeLayout layoutYardPackageTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutYardPackageTask == null) {
        break missingId;
      }

      id = R.id.task_reward_img;
      AppCompatImageView taskRewardImg = ViewBindings.findChildViewById(rootView, id);
      if (taskRewardImg == null) {
        break missingId;
      }

      id = R.id.title_left_button;
      ImageView titleLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftButton == null) {
        break missingId;
      }

      id = R.id.title_left_frame;
      FrameLayout titleLeftFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftFrame == null) {
        break missingId;
      }

      id = R.id.title_mid_layout_text;
      TextView titleMidLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (titleMidLayoutText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many share a type, for example
      // the thirteen RelativeLayout values, so swapping two of them would still compile but would
      // bind each view to the other's field. The cast also requires the layout root to be a
      // LinearLayout.
      return new FragmentFindBinding((LinearLayout) rootView, areaSignUpImg, exclusiveReport,
          findCaiMenLeftImg, ivAddPoiTaskIcon, ivChargeStationIcon, ivFineindoorIcon, ivGoldTaskIcon,
          ivIndoorTaskIcon, ivNewRegionTaskIcon, ivOriginIcon, ivTaskRoadIcon, ivYardPkgIcon,
          l4, layoutActiveArea, layoutAddPoiTask, layoutBillboard, layoutChargeStationTask,
          layoutFineIndoorTask, layoutGoldTask, layoutIndoortTask, layoutNewRegionTask,
          layoutRegionTask, layoutRoadTask, layoutTaskReward, layoutYardPackageTask, taskRewardImg,
          titleLeftButton, titleLeftFrame, titleMidLayoutText);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
