/*
 * Binds the layout_map_working_bottom_submit_road_package layout: a RelativeLayout root, used as
 * both rootView and btnSubmit, containing an icon and two text labels. inflate creates the tree
 * and hands its root to bind. bind checks the three children in a fixed order and builds the
 * binding only when all exist; otherwise it throws, naming the first missing id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class LayoutMapWorkingBottomSubmitRoadPackageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnSubmit;

  @NonNull
  public final ImageView submitIcon;

  @NonNull
  public final TextView submitLabelProgress;

  @NonNull
  public final TextView submitLabelTxt;

  /**
   * Callers going through bind get the same view in rootView and btnSubmit.
   */
  public LayoutMapWorkingBottomSubmitRoadPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnSubmit, @NonNull ImageView submitIcon,
      @NonNull TextView submitLabelProgress, @NonNull TextView submitLabelTxt) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.submitIcon = submitIcon;
    this.submitLabelProgress = submitLabelProgress;
    this.submitLabelTxt = submitLabelTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapWorkingBottomSubmitRoadPackageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapWorkingBottomSubmitRoadPackageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when requested, is done by addView so that bind always receives the inflated
    // root; parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_map_working_bottom_submit_road_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapWorkingBottomSubmitRoadPackageBinding bind(@NonNull View rootView) {
    // The root is not searched for, because the lookups below cover only its descendants; a
    // non-RelativeLayout root throws ClassCastException here.
    RelativeLayout btnSubmit = (RelativeLayout) rootView;

    int id;
    // Order is submit_icon, submit_label_progress, submit_label_txt; for example, with only
    // submit_icon present, the reported id is submit_label_progress.
    missingId: {
      id = R.id.submit_icon;
      // A view with this id that is not an ImageView throws ClassCastException at this assignment.
      ImageView submitIcon = ViewBindings.findChildViewById(rootView, id);
      if (submitIcon == null) {
        break missingId;
      }

      id = R.id.submit_label_progress;
      TextView submitLabelProgress = ViewBindings.findChildViewById(rootView, id);
      if (submitLabelProgress == null) {
        break missingId;
      }

      id = R.id.submit_label_txt;
      TextView submitLabelTxt = ViewBindings.findChildViewById(rootView, id);
      if (submitLabelTxt == null) {
        break missingId;
      }

      return new LayoutMapWorkingBottomSubmitRoadPackageBinding((RelativeLayout) rootView, btnSubmit,
          submitIcon, submitLabelProgress, submitLabelTxt);
    }
    // The id left from the failed lookup is turned into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
