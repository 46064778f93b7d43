/*
 * Binds the layout_area_explore_region_punch_data_item layout: a ConstraintLayout root, a centre
 * guideline and two label and value text pairs. The inflate overloads build the tree and delegate
 * to bind. bind checks all five children in order and throws with the resource name of the first
 * missing one, so a returned binding never has a null field.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class LayoutAreaExploreRegionPunchDataItemBinding implements ViewBinding {
  /**
   * This is the inflated root, returned by getRoot. bind casts it to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline centerGuideLine;

  @NonNull
  public final TextView firstLabelTv;

  @NonNull
  public final TextView firstTv;

  @NonNull
  public final TextView secondLabelTv;

  @NonNull
  public final TextView secondTv;

  /**
   * Views are stored as given with no null check. Only bind guarantees that all of them are
   * present.
   */
  public LayoutAreaExploreRegionPunchDataItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideLine, @NonNull TextView firstLabelTv,
      @NonNull TextView firstTv, @NonNull TextView secondLabelTv, @NonNull TextView secondTv) {
    this.rootView = rootView;
    this.centerGuideLine = centerGuideLine;
    this.firstLabelTv = firstLabelTv;
    this.firstTv = firstTv;
    this.secondLabelTv = secondLabelTv;
    this.secondTv = secondTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAreaExploreRegionPunchDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no parent layout parameters and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAreaExploreRegionPunchDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the new root, not parent, and bind
    // searches the right tree. addView performs any attach and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_area_explore_region_punch_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAreaExploreRegionPunchDataItemBinding bind(@NonNull View rootView) {
    int id;
    // The Guideline is an invisible positioning helper, but it is still required here. A layout
    // without center_guide_line fails binding even if all four text views exist.
    missingId: {
      id = R.id.center_guide_line;
      Guideline centerGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideLine == null) {
        break missingId;
      }

      id = R.id.first_label_tv;
      TextView firstLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (firstLabelTv == null) {
        break missingId;
      }

      // If first_label_tv is present but first_tv is missing, id is left as R.id.first_tv, and
      // second_label_tv and second_tv are never looked up.
      id = R.id.first_tv;
      TextView firstTv = ViewBindings.findChildViewById(rootView, id);
      if (firstTv == null) {
        break missingId;
      }

      id = R.id.second_label_tv;
      TextView secondLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (secondLabelTv == null) {
        break missingId;
      }

      id = R.id.second_tv;
      TextView secondTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTv == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's top view is not a ConstraintLayout.
      return new LayoutAreaExploreRegionPunchDataItemBinding((ConstraintLayout) rootView,
          centerGuideLine, firstLabelTv, firstTv, secondLabelTv, secondTv);
    }
    // getResourceName maps the int id to its package:type/entry name so that the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
