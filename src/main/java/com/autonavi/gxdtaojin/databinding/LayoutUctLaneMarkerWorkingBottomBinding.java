/*
 * Maps the lane marker bottom bar layout onto typed fields: three text views, a button and the
 * LinearLayout root, which also appears as taskBottom. inflate creates the view tree and passes it
 * to bind. bind looks up each child by id in a fixed order and builds the binding only when all
 * are found, and getRoot returns the root.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

/**
 * LayoutUctLaneMarkerWorkingBottomBinding 视图绑定类
 *
 */
public final class LayoutUctLaneMarkerWorkingBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout taskBottom;

  @NonNull
  public final TextView taskDes;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskPrice;

  @NonNull
  public final Button btnGo;

  /**
   * Parameter names follow the layout ids, while the fields drop the get and lm prefixes. For
   * example, the view with id get_task_des is stored in taskDes, and lm_btn_go in btnGo.
   */
  public LayoutUctLaneMarkerWorkingBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout getTaskBottom, @NonNull TextView getTaskDes,
      @NonNull TextView getTaskName, @NonNull TextView getTaskPrice, @NonNull Button lmBtnGo) {
    this.rootView = rootView;
    this.taskBottom = getTaskBottom;
    this.taskDes = getTaskDes;
    this.taskName = getTaskName;
    this.taskPrice = getTaskPrice;
    this.btnGo = lmBtnGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUctLaneMarkerWorkingBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUctLaneMarkerWorkingBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the new root and uses parent only for layout
    // params. addView below attaches it, so an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_uct_lane_marker_working_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUctLaneMarkerWorkingBottomBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // taskBottom is the root view itself, taken by cast rather than a child lookup. It needs no
      // missing check but throws ClassCastException if the root is not a LinearLayout.
      LinearLayout taskBottom = (LinearLayout) rootView;

      // A miss stops the chain, so if get_task_des is absent the error names it and the name,
      // price and button lookups never run.
      id = R.id.get_task_des;
      TextView taskDes = ViewBindings.findChildViewById(rootView, id);
      if (taskDes == null) {
        break missingId;
      }

      id = R.id.get_task_name;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.get_task_price;
      TextView taskPrice = ViewBindings.findChildViewById(rootView, id);
      if (taskPrice == null) {
        break missingId;
      }

      id = R.id.lm_btn_go;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      return new LayoutUctLaneMarkerWorkingBottomBinding((LinearLayout) rootView, taskBottom,
          taskDes, taskName, taskPrice, btnGo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
