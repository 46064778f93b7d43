/*
 * Binds the item_area_geted_task layout's ConstraintLayout root and fifteen child views to typed
 * final fields. Besides text views, it holds a plain View divider, an ImageView and a nested
 * ConstraintLayout, timeCl. Both inflate overloads end in bind. bind resolves the children in
 * alphabetical id order, stops at the first missing one and reports its resource name in a
 * NullPointerException.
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

public final class ItemAreaGetedTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView distanceShopTv;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView goWorkBtn;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final TextView hourTvSplit;

  @NonNull
  public final TextView limitTimeTv;

  @NonNull
  public final ImageView locationIv;

  @NonNull
  public final TextView minuteTv;

  @NonNull
  public final TextView minuteTvSplit;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView secondTv;

  @NonNull
  public final TextView taskTypeTv;

  /**
   * timeCl is itself a ConstraintLayout under the root. Each lookup searches all descendants of
   * the root's children, so views nested under timeCl are found from the root as well.
   */
  @NonNull
  public final ConstraintLayout timeCl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView validLabelTv;

  /**
   * Takes the views in the same order bind finds them and stores them unchecked, so a direct
   * caller must supply the matching non-null views.
   */
  public ItemAreaGetedTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distanceShopTv, @NonNull View dividerView, @NonNull TextView goWorkBtn,
      @NonNull TextView hourTv, @NonNull TextView hourTvSplit, @NonNull TextView limitTimeTv,
      @NonNull ImageView locationIv, @NonNull TextView minuteTv, @NonNull TextView minuteTvSplit,
      @NonNull TextView priceTv, @NonNull TextView secondTv, @NonNull TextView taskTypeTv,
      @NonNull ConstraintLayout timeCl, @NonNull TextView titleTv,
      @NonNull TextView validLabelTv) {
    this.rootView = rootView;
    this.distanceShopTv = distanceShopTv;
    this.dividerView = dividerView;
    this.goWorkBtn = goWorkBtn;
    this.hourTv = hourTv;
    this.hourTvSplit = hourTvSplit;
    this.limitTimeTv = limitTimeTv;
    this.locationIv = locationIv;
    this.minuteTv = minuteTv;
    this.minuteTvSplit = minuteTvSplit;
    this.priceTv = priceTv;
    this.secondTv = secondTv;
    this.taskTypeTv = taskTypeTv;
    this.timeCl = timeCl;
    this.titleTv = titleTv;
    this.validLabelTv = validLabelTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAreaGetedTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAreaGetedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching returns the inflated root itself while still
    // giving it the parent's layout params. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_area_geted_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAreaGetedTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If time_cl is absent, the twelve earlier lookups succeed, id is left at R.id.time_cl, and
    // title_tv and valid_label_tv are never searched.
    missingId: {
      id = R.id.distance_shop_tv;
      TextView distanceShopTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceShopTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.go_work_btn;
      TextView goWorkBtn = ViewBindings.findChildViewById(rootView, id);
      if (goWorkBtn == null) {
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

      id = R.id.limit_time_tv;
      TextView limitTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (limitTimeTv == null) {
        break missingId;
      }

      id = R.id.location_iv;
      ImageView locationIv = ViewBindings.findChildViewById(rootView, id);
      if (locationIv == null) {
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

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.second_tv;
      TextView secondTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.task_type_tv;
      TextView taskTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeTv == null) {
        break missingId;
      }

      id = R.id.time_cl;
      // The result is cast to the declared type at this assignment, so a view with this id that is
      // not a ConstraintLayout throws ClassCastException rather than returning null.
      ConstraintLayout timeCl = ViewBindings.findChildViewById(rootView, id);
      if (timeCl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.valid_label_tv;
      TextView validLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (validLabelTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException, even when all
      // fifteen children were found.
      return new ItemAreaGetedTaskBinding((ConstraintLayout) rootView, distanceShopTv, dividerView,
          goWorkBtn, hourTv, hourTvSplit, limitTimeTv, locationIv, minuteTv, minuteTvSplit, priceTv,
          secondTv, taskTypeTv, timeCl, titleTv, validLabelTv);
    }
    // Reached only through a break, so id always names the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
