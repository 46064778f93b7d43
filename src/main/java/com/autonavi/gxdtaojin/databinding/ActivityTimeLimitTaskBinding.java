/*
 * Binds the activity_time_limit_task layout, whose LinearLayout root holds fifteen required views,
 * to final fields. Among them are a MapView, a SelectMapOperateView, a HorizontalRecyclerView and
 * a RecyclerView. inflate creates the tree and delegates to bind, which finds each ID in the
 * listed order and throws at the first miss; otherwise it builds the binding in one constructor
 * call. Nothing here calls any view's methods beyond the lookups, so lifecycle calls such as the
 * MapView's are left to the code that owns the binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;
import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;

public final class ActivityTimeLimitTaskBinding implements ViewBinding {
  /**
   * The LinearLayout root. bind casts its argument to this type after the lookups succeed, so a
   * root of another class fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final LinearLayout goListLl;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final TextView hourTvSplit;

  @NonNull
  public final TextView incomeTv;

  @NonNull
  public final HorizontalRecyclerView labelRecyclerView;

  /**
   * The map view from the com.amap library. bind only finds and stores it; creating, resuming or
   * destroying the map is up to the holder of the binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView minuteTv;

  @NonNull
  public final TextView minuteTvSplit;

  @NonNull
  public final SelectMapOperateView operateView;

  @NonNull
  public final TextView secondTv;

  @NonNull
  public final LinearLayout taskListLl;

  @NonNull
  public final RecyclerView taskRecyclerView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  public ActivityTimeLimitTaskBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl,
      @NonNull LinearLayout goListLl, @NonNull TextView hourTv, @NonNull TextView hourTvSplit,
      @NonNull TextView incomeTv, @NonNull HorizontalRecyclerView labelRecyclerView,
      @NonNull MapView mapView, @NonNull TextView minuteTv, @NonNull TextView minuteTvSplit,
      @NonNull SelectMapOperateView operateView, @NonNull TextView secondTv,
      @NonNull LinearLayout taskListLl, @NonNull RecyclerView taskRecyclerView,
      @NonNull Toolbar toolBar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.fl = fl;
    this.goListLl = goListLl;
    this.hourTv = hourTv;
    this.hourTvSplit = hourTvSplit;
    this.incomeTv = incomeTv;
    this.labelRecyclerView = labelRecyclerView;
    this.mapView = mapView;
    this.minuteTv = minuteTv;
    this.minuteTvSplit = minuteTvSplit;
    this.operateView = operateView;
    this.secondTv = secondTv;
    this.taskListLl = taskListLl;
    this.taskRecyclerView = taskRecyclerView;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout's root and parent only
    // lends layout params. The manual addView then does the attaching, which requires a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_time_limit_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeLimitTaskBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that a break leaves the failing ID in it. For example,
    // if hour_tv is found but hour_tv_split is not, id holds R.id.hour_tv_split and map_view and
    // the views after it are never looked up.
    int id;
    missingId: {
      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.go_list_ll;
      LinearLayout goListLl = ViewBindings.findChildViewById(rootView, id);
      if (goListLl == null) {
        break missingId;
      }

      id = R.id.hour_tv;
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.hour_tv_split;
      TextView hourTvSplit = ViewBindings.findChildViewById(rootView, id);
      if (hourTvSplit == null) {
        break missingId;
      }

      id = R.id.income_tv;
      TextView incomeTv = ViewBindings.findChildViewById(rootView, id);
      if (incomeTv == null) {
        break missingId;
      }

      id = R.id.label_recycler_view;
      HorizontalRecyclerView labelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (labelRecyclerView == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.minute_tv;
      TextView minuteTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteTv == null) {
        break missingId;
      }

      id = R.id.minute_tv_split;
      TextView minuteTvSplit = ViewBindings.findChildViewById(rootView, id);
      if (minuteTvSplit == null) {
        break missingId;
      }

      id = R.id.operate_view;
      SelectMapOperateView operateView = ViewBindings.findChildViewById(rootView, id);
      if (operateView == null) {
        break missingId;
      }

      id = R.id.second_tv;
      TextView secondTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.task_list_ll;
      LinearLayout taskListLl = ViewBindings.findChildViewById(rootView, id);
      if (taskListLl == null) {
        break missingId;
      }

      id = R.id.task_recycler_view;
      RecyclerView taskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taskRecyclerView == null) {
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

      // Several arguments share the TextView or LinearLayout type, so a reordering would compile
      // yet wire fields to the wrong views. The order must match the constructor's parameter list.
      return new ActivityTimeLimitTaskBinding((LinearLayout) rootView, fl, goListLl, hourTv,
          hourTvSplit, incomeTv, labelRecyclerView, mapView, minuteTv, minuteTvSplit, operateView,
          secondTv, taskListLl, taskRecyclerView, toolBar, toolbarTitle);
    }
    // Converts the failing integer ID to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
