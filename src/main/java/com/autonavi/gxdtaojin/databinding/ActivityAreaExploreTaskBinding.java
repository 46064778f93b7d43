/*
 * Gives typed access to the thirteen views of the activity_area_explore_task layout, including an
 * AutoMapView. Inflating goes through the three-argument inflate, which always hands the new root
 * to bind. bind walks the required ids one by one and stops at the first that is not found. That
 * id becomes the subject of a NullPointerException, while success yields a binding whose fields
 * are fixed for its lifetime.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.maps.AutoMapView;

public final class ActivityAreaExploreTaskBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout. The cast in bind requires the layout's root element to be exactly
   * this type or a subclass.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImageView;

  /**
   * Also a ConstraintLayout, but it is a descendant found by id. It is never the root, because the
   * lookup skips rootView itself.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView btnRelocation;

  @NonNull
  public final TextView getedDoubleTv;

  @NonNull
  public final ImageView getedImageView;

  @NonNull
  public final TextView getedSingleTv;

  @NonNull
  public final TextView goWorkBtn;

  @NonNull
  public final TextView limitTimeTv;

  @NonNull
  public final AutoMapView mapAreaExploreTask;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView taskTypeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The constructor copies its arguments into fields in order. backIv and getedIv are renamed to
   * backImageView and getedImageView. Seven TextViews and three ImageViews share types, so a
   * reordered call compiles but binds fields to the wrong views.
   */
  public ActivityAreaExploreTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull ConstraintLayout bottomLayout,
      @NonNull ImageView btnRelocation, @NonNull TextView getedDoubleTv,
      @NonNull ImageView getedIv, @NonNull TextView getedSingleTv,
      @NonNull TextView goWorkBtn, @NonNull TextView limitTimeTv,
      @NonNull AutoMapView mapAreaExploreTask, @NonNull TextView priceTv,
      @NonNull TextView taskTypeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backImageView = backIv;
    this.bottomLayout = bottomLayout;
    this.btnRelocation = btnRelocation;
    this.getedDoubleTv = getedDoubleTv;
    this.getedImageView = getedIv;
    this.getedSingleTv = getedSingleTv;
    this.goWorkBtn = goWorkBtn;
    this.limitTimeTv = limitTimeTv;
    this.mapAreaExploreTask = mapAreaExploreTask;
    this.priceTv = priceTv;
    this.taskTypeTv = taskTypeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAreaExploreTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaExploreTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag. parent only supplies layout params, and
    // attaching happens in the following step, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_area_explore_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaExploreTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_iv;
      // The sequence below fixes which id is reported when more than one view is absent. The
      // earliest entry in this order wins.
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_relocation;
      ImageView btnRelocation = ViewBindings.findChildViewById(rootView, id);
      if (btnRelocation == null) {
        break missingId;
      }

      id = R.id.geted_double_tv;
      TextView getedDoubleTv = ViewBindings.findChildViewById(rootView, id);
      if (getedDoubleTv == null) {
        break missingId;
      }

      id = R.id.geted_iv;
      ImageView getedImageView = ViewBindings.findChildViewById(rootView, id);
      if (getedImageView == null) {
        break missingId;
      }

      id = R.id.geted_single_tv;
      TextView getedSingleTv = ViewBindings.findChildViewById(rootView, id);
      if (getedSingleTv == null) {
        break missingId;
      }

      id = R.id.go_work_btn;
      TextView goWorkBtn = ViewBindings.findChildViewById(rootView, id);
      if (goWorkBtn == null) {
        break missingId;
      }

      id = R.id.limit_time_tv;
      TextView limitTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (limitTimeTv == null) {
        break missingId;
      }

      id = R.id.map_area_explore_task;
      // Whatever lies below the map view is not inspected here. A view with this id but another
      // type would fail at the implicit generic cast rather than return null.
      AutoMapView mapAreaExploreTask = ViewBindings.findChildViewById(rootView, id);
      if (mapAreaExploreTask == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.task_type_tv;
      TextView taskTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Runs only after all thirteen lookups succeeded. The root cast is the last check, and a
      // root of the wrong type throws ClassCastException.
      return new ActivityAreaExploreTaskBinding((ConstraintLayout) rootView, backImageView,
          bottomLayout, btnRelocation, getedDoubleTv, getedImageView, getedSingleTv, goWorkBtn,
          limitTimeTv, mapAreaExploreTask, priceTv, taskTypeTv, titleTv);
    }
    // Resolves the failing id to its package:id/entry name. For example, if only price_tv is
    // absent, the message ends in id/price_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
