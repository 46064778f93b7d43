/*
 * Binds the activity_income_layout screen, rooted in a LinearLayout, to typed fields for its text
 * views, buttons, icons, containers and one included title layout. inflate builds the view tree
 * from the layout and passes it to bind, which looks up every required child by id in a fixed
 * order. It stops at the first absent one and reports its resource name in a NullPointerException.
 * The view with id title_layout is wrapped in a BaseTitleLayoutBinding before being stored, so the
 * field holds that binding rather than a plain View. All fields are final and set once by the
 * constructor.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityIncomeLayoutBinding implements ViewBinding {
  /**
   * Root LinearLayout; bind casts the incoming view to this type, so a different root type fails
   * with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView chargeStationTask;

  /**
   * Typed as Button, unlike incomeDrawBtn, which is a TextView. Each lookup's declared type must
   * match the class the layout gives that id.
   */
  @NonNull
  public final Button gotoAuthBtn;

  @NonNull
  public final TextView incomeAreaTask;

  @NonNull
  public final TextView incomeAwardActive;

  @NonNull
  public final TextView incomeCouldDrawMoney;

  @NonNull
  public final TextView incomeDrawBtn;

  @NonNull
  public final TextView incomeDrawing;

  @NonNull
  public final TextView incomeDrawn;

  @NonNull
  public final ImageView incomeIcon;

  @NonNull
  public final TextView incomeIndoorFineTask;

  @NonNull
  public final TextView incomeIndoorTask;

  @NonNull
  public final TextView incomeLandlordActive;

  @NonNull
  public final TextView incomeNewRegionActive;

  @NonNull
  public final TextView incomeNormalTask;

  @NonNull
  public final TextView incomeNotSettledActive;

  @NonNull
  public final TextView incomeOthersActive;

  @NonNull
  public final TextView incomeRegionActive;

  @NonNull
  public final TextView incomeRoadTask;

  @NonNull
  public final TextView incomeTimeLimitActive;

  /**
   * Held as a plain View, so any view class with this id satisfies its lookup.
   */
  @NonNull
  public final View incomeTimeLimitDivider;

  @NonNull
  public final LinearLayout incomeTimeLimitLl;

  @NonNull
  public final TextView incomeTotal;

  @NonNull
  public final TextView incomeYardPkgActive;

  @NonNull
  public final LinearLayout llHelpMoney;

  @NonNull
  public final ImageView realNameAuthIcon;

  @NonNull
  public final RelativeLayout realNameAuthRl;

  @NonNull
  public final TextView realNameAuthTitle;

  /**
   * Like realNameAuthV1 below, this is a plain View whose class is checked only as far as View.
   */
  @NonNull
  public final View realNameAuthV;

  @NonNull
  public final View realNameAuthV1;

  /**
   * Holds the nested binding that bind builds from the view with id title_layout, not that view
   * itself.
   */
  @NonNull
  public final BaseTitleLayoutBinding titleLayout;

  @NonNull
  public final TextView treasureTaskActive;

  @NonNull
  public final LinearLayout treasureTaskLl;

  /**
   * Stores each argument as is, with no checks. Many parameters share the TextView type, so
   * arguments passed in the wrong order still compile and bind the wrong views. bind's constructor
   * call must therefore be kept in step with this list.
   */
  public ActivityIncomeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chargeStationTask, @NonNull Button gotoAuthBtn,
      @NonNull TextView incomeAreaTask, @NonNull TextView incomeAwardActive,
      @NonNull TextView incomeCouldDrawMoney, @NonNull TextView incomeDrawBtn,
      @NonNull TextView incomeDrawing, @NonNull TextView incomeDrawn,
      @NonNull ImageView incomeIcon, @NonNull TextView incomeIndoorFineTask,
      @NonNull TextView incomeIndoorTask, @NonNull TextView incomeLandlordActive,
      @NonNull TextView incomeNewRegionActive, @NonNull TextView incomeNormalTask,
      @NonNull TextView incomeNotSettledActive, @NonNull TextView incomeOthersActive,
      @NonNull TextView incomeRegionActive, @NonNull TextView incomeRoadTask,
      @NonNull TextView incomeTimeLimitActive, @NonNull View incomeTimeLimitDivider,
      @NonNull LinearLayout incomeTimeLimitLl, @NonNull TextView incomeTotal,
      @NonNull TextView incomeYardPkgActive, @NonNull LinearLayout llHelpMoney,
      @NonNull ImageView realNameAuthIcon, @NonNull RelativeLayout realNameAuthRl,
      @NonNull TextView realNameAuthTitle, @NonNull View realNameAuthV,
      @NonNull View realNameAuthV1, @NonNull BaseTitleLayoutBinding titleLayout,
      @NonNull TextView treasureTaskActive, @NonNull LinearLayout treasureTaskLl) {
    this.rootView = rootView;
    this.chargeStationTask = chargeStationTask;
    this.gotoAuthBtn = gotoAuthBtn;
    this.incomeAreaTask = incomeAreaTask;
    this.incomeAwardActive = incomeAwardActive;
    this.incomeCouldDrawMoney = incomeCouldDrawMoney;
    this.incomeDrawBtn = incomeDrawBtn;
    this.incomeDrawing = incomeDrawing;
    this.incomeDrawn = incomeDrawn;
    this.incomeIcon = incomeIcon;
    this.incomeIndoorFineTask = incomeIndoorFineTask;
    this.incomeIndoorTask = incomeIndoorTask;
    this.incomeLandlordActive = incomeLandlordActive;
    this.incomeNewRegionActive = incomeNewRegionActive;
    this.incomeNormalTask = incomeNormalTask;
    this.incomeNotSettledActive = incomeNotSettledActive;
    this.incomeOthersActive = incomeOthersActive;
    this.incomeRegionActive = incomeRegionActive;
    this.incomeRoadTask = incomeRoadTask;
    this.incomeTimeLimitActive = incomeTimeLimitActive;
    this.incomeTimeLimitDivider = incomeTimeLimitDivider;
    this.incomeTimeLimitLl = incomeTimeLimitLl;
    this.incomeTotal = incomeTotal;
    this.incomeYardPkgActive = incomeYardPkgActive;
    this.llHelpMoney = llHelpMoney;
    this.realNameAuthIcon = realNameAuthIcon;
    this.realNameAuthRl = realNameAuthRl;
    this.realNameAuthTitle = realNameAuthTitle;
    this.realNameAuthV = realNameAuthV;
    this.realNameAuthV1 = realNameAuthV1;
    this.titleLayout = titleLayout;
    this.treasureTaskActive = treasureTaskActive;
    this.treasureTaskLl = treasureTaskLl;
  }

  /**
   * Returns the LinearLayout stored by the constructor, the same object bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater never attaches; the parent, if any, still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_income_layout, parent, false);
    // Attaching is done by hand after inflation, which requires a non-null parent whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned fields refer to views already in the
    // parent's hierarchy.
    return bind(root);
  }

  @NonNull
  public static ActivityIncomeLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is written before each call, so the failure path
    // knows which view was absent.
    int id;
    // Labeled block used as a single exit: any null lookup breaks here, skips the return, and
    // falls through to the exception.
    missingId: {
      id = R.id.charge_station_task;
      TextView chargeStationTask = ViewBindings.findChildViewById(rootView, id);
      if (chargeStationTask == null) {
        break missingId;
      }

      // The lookup result is cast to the declared local type. A view with this id that is not a
      // Button throws ClassCastException instead of breaking out.
      id = R.id.goto_auth_btn;
      Button gotoAuthBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotoAuthBtn == null) {
        break missingId;
      }

      id = R.id.income_area_task;
      TextView incomeAreaTask = ViewBindings.findChildViewById(rootView, id);
      if (incomeAreaTask == null) {
        break missingId;
      }

      id = R.id.income_award_active;
      TextView incomeAwardActive = ViewBindings.findChildViewById(rootView, id);
      if (incomeAwardActive == null) {
        break missingId;
      }

      id = R.id.income_could_draw_money;
      TextView incomeCouldDrawMoney = ViewBindings.findChildViewById(rootView, id);
      if (incomeCouldDrawMoney == null) {
        break missingId;
      }

      id = R.id.income_draw_btn;
      TextView incomeDrawBtn = ViewBindings.findChildViewById(rootView, id);
      if (incomeDrawBtn == null) {
        break missingId;
      }

      id = R.id.income_drawing;
      TextView incomeDrawing = ViewBindings.findChildViewById(rootView, id);
      if (incomeDrawing == null) {
        break missingId;
      }

      id = R.id.income_drawn;
      TextView incomeDrawn = ViewBindings.findChildViewById(rootView, id);
      if (incomeDrawn == null) {
        break missingId;
      }

      id = R.id.income_icon;
      ImageView incomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (incomeIcon == null) {
        break missingId;
      }

      id = R.id.income_indoor_fine_task;
      TextView incomeIndoorFineTask = ViewBindings.findChildViewById(rootView, id);
      if (incomeIndoorFineTask == null) {
        break missingId;
      }

      id = R.id.income_indoor_task;
      TextView incomeIndoorTask = ViewBindings.findChildViewById(rootView, id);
      if (incomeIndoorTask == null) {
        break missingId;
      }

      id = R.id.income_landlord_active;
      TextView incomeLandlordActive = ViewBindings.findChildViewById(rootView, id);
      if (incomeLandlordActive == null) {
        break missingId;
      }

      id = R.id.income_new_region_active;
      TextView incomeNewRegionActive = ViewBindings.findChildViewById(rootView, id);
      if (incomeNewRegionActive == null) {
        break missingId;
      }

      id = R.id.income_normal_task;
      TextView incomeNormalTask = ViewBindings.findChildViewById(rootView, id);
      if (incomeNormalTask == null) {
        break missingId;
      }

      id = R.id.income_not_settled_active;
      TextView incomeNotSettledActive = ViewBindings.findChildViewById(rootView, id);
      if (incomeNotSettledActive == null) {
        break missingId;
      }

      id = R.id.income_others_active;
      TextView incomeOthersActive = ViewBindings.findChildViewById(rootView, id);
      if (incomeOthersActive == null) {
        break missingId;
      }

      id = R.id.income_region_active;
      TextView incomeRegionActive = ViewBindings.findChildViewById(rootView, id);
      if (incomeRegionActive == null) {
        break missingId;
      }

      id = R.id.income_road_task;
      TextView incomeRoadTask = ViewBindings.findChildViewById(rootView, id);
      if (incomeRoadTask == null) {
        break missingId;
      }

      id = R.id.income_time_limit_active;
      TextView incomeTimeLimitActive = ViewBindings.findChildViewById(rootView, id);
      if (incomeTimeLimitActive == null) {
        break missingId;
      }

      // The divider is held as a plain View, so, like realNameAuthV and realNameAuthV1, it is only
      // checked to be non-null.
      id = R.id.income_time_limit_divider;
      View incomeTimeLimitDivider = ViewBindings.findChildViewById(rootView, id);
      if (incomeTimeLimitDivider == null) {
        break missingId;
      }

      id = R.id.income_time_limit_ll;
      LinearLayout incomeTimeLimitLl = ViewBindings.findChildViewById(rootView, id);
      if (incomeTimeLimitLl == null) {
        break missingId;
      }

      id = R.id.income_total;
      TextView incomeTotal = ViewBindings.findChildViewById(rootView, id);
      if (incomeTotal == null) {
        break missingId;
      }

      id = R.id.income_yard_pkg_active;
      TextView incomeYardPkgActive = ViewBindings.findChildViewById(rootView, id);
      if (incomeYardPkgActive == null) {
        break missingId;
      }

      id = R.id.ll_help_money;
      LinearLayout llHelpMoney = ViewBindings.findChildViewById(rootView, id);
      if (llHelpMoney == null) {
        break missingId;
      }

      id = R.id.real_name_auth_icon;
      ImageView realNameAuthIcon = ViewBindings.findChildViewById(rootView, id);
      if (realNameAuthIcon == null) {
        break missingId;
      }

      id = R.id.real_name_auth_rl;
      // RelativeLayout is required here, so the layout must put this id on a RelativeLayout or a
      // subclass of it.
      RelativeLayout realNameAuthRl = ViewBindings.findChildViewById(rootView, id);
      if (realNameAuthRl == null) {
        break missingId;
      }

      id = R.id.real_name_auth_title;
      TextView realNameAuthTitle = ViewBindings.findChildViewById(rootView, id);
      if (realNameAuthTitle == null) {
        break missingId;
      }

      id = R.id.real_name_auth_v;
      View realNameAuthV = ViewBindings.findChildViewById(rootView, id);
      if (realNameAuthV == null) {
        break missingId;
      }

      id = R.id.real_name_auth_v1;
      View realNameAuthV1 = ViewBindings.findChildViewById(rootView, id);
      if (realNameAuthV1 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Found as a plain View first, so the null check runs before the nested binding is created.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Wraps the included view in its own binding. The raw view is not kept, and the nested
      // binding is what the constructor receives.
      BaseTitleLayoutBinding binding_titleLayout = BaseTitleLayoutBinding.bind(titleLayout);

      // Lookups continue after the title binding, so a missing view below is reported only when
      // every earlier lookup and the nested bind have succeeded.
      id = R.id.treasure_task_active;
      TextView treasureTaskActive = ViewBindings.findChildViewById(rootView, id);
      if (treasureTaskActive == null) {
        break missingId;
      }

      id = R.id.treasure_task_ll;
      LinearLayout treasureTaskLl = ViewBindings.findChildViewById(rootView, id);
      if (treasureTaskLl == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list exactly, with binding_titleLayout
      // in titleLayout's slot. For example, swapping incomeDrawing and incomeDrawn would still
      // compile and would silently exchange the two fields.
      return new ActivityIncomeLayoutBinding((LinearLayout) rootView, chargeStationTask, gotoAuthBtn,
          incomeAreaTask, incomeAwardActive, incomeCouldDrawMoney, incomeDrawBtn, incomeDrawing,
          incomeDrawn, incomeIcon, incomeIndoorFineTask, incomeIndoorTask, incomeLandlordActive,
          incomeNewRegionActive, incomeNormalTask, incomeNotSettledActive, incomeOthersActive,
          incomeRegionActive, incomeRoadTask, incomeTimeLimitActive, incomeTimeLimitDivider,
          incomeTimeLimitLl, incomeTotal, incomeYardPkgActive, llHelpMoney, realNameAuthIcon,
          realNameAuthRl, realNameAuthTitle, realNameAuthV, realNameAuthV1, binding_titleLayout,
          treasureTaskActive, treasureTaskLl);
    }
    // Reached only by a break. getResourceName turns the saved id into a package:type/entry name,
    // for example package:id/income_total when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Ends the method with an exception, so bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
