/*
 * Gives typed access to the map body layout: a ConstraintLayout root that holds an indoor notice
 * text, a container LinearLayout, a SelectMapOperateView and a TaskMapView. The single-argument
 * inflate delegates to the three-argument one. That method inflates the layout detached, adds the
 * root to parent only on request, and passes the root to bind. bind resolves the four children by
 * id and throws if any is absent, so a returned binding holds no null view.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.widget.map.SelectMapOperateView;
import com.alsavio.taskconfig.widget.TaskMapView;

import unnamed.ResIds;

public final class ViewMapBodyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView indoorNoticeText;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final SelectMapOperateView mapOperate;

  @NonNull
  public final TaskMapView mapViewTask;

  public ViewMapBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView indoorNoticeText, @NonNull LinearLayout layoutContainer,
      @NonNull SelectMapOperateView mapOperate, @NonNull TaskMapView mapViewTask) {
    this.rootView = rootView;
    this.indoorNoticeText = indoorNoticeText;
    this.layoutContainer = layoutContainer;
    this.mapOperate = mapOperate;
    this.mapViewTask = mapViewTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is created attached to nothing and
    // gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent, when given, still supplies layout parameters, and
    // the explicit addView below does any attaching. A true attachToParent therefore requires a
    // non-null parent.
    View root = inflater.inflate(ResIds.LayoutIds.view_map_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapBodyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResIds.ViewIds.indoor_notice_tv;
      TextView indoorNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (indoorNoticeText == null) {
        break missingId;
      }

      id = ResIds.ViewIds.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = ResIds.ViewIds.map_operate;
      SelectMapOperateView mapOperate = ViewBindings.findChildViewById(rootView, id);
      if (mapOperate == null) {
        break missingId;
      }

      id = ResIds.ViewIds.map_view_task;
      TaskMapView mapViewTask = ViewBindings.findChildViewById(rootView, id);
      if (mapViewTask == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout. Any other root type
      // throws ClassCastException, and only after all four lookups have succeeded.
      return new ViewMapBodyBinding((ConstraintLayout) rootView, indoorNoticeText, layoutContainer,
          mapOperate, mapViewTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
