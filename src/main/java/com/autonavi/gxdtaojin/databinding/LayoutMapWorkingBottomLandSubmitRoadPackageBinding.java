/*
 * Binds the layout_map_working_bottom_land_submit_road_package layout: a RelativeLayout root,
 * exposed both as rootView and btnSubmit, holding an icon and two text labels. inflate creates the
 * tree and passes its root to bind. bind looks up the three children in order and returns a
 * binding only when all are found; otherwise it throws, naming the first missing one.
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

public final class LayoutMapWorkingBottomLandSubmitRoadPackageBinding implements ViewBinding {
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
   * rootView and btnSubmit are separate parameters, but bind passes the same view to both.
   */
  public LayoutMapWorkingBottomLandSubmitRoadPackageBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutMapWorkingBottomLandSubmitRoadPackageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapWorkingBottomLandSubmitRoadPackageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; if attachToParent is true, addView does it, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.layout_map_working_bottom_land_submit_road_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapWorkingBottomLandSubmitRoadPackageBinding bind(@NonNull View rootView) {
    // Taken from the root itself because the child lookups do not include rootView; a
    // non-RelativeLayout root fails with ClassCastException before any lookup.
    RelativeLayout btnSubmit = (RelativeLayout) rootView;

    int id;
    // Lookups run submit_icon, then submit_label_progress, then submit_label_txt; the first one
    // not found ends the block, so if both labels are absent only submit_label_progress is named.
    missingId: {
      id = R.id.submit_icon;
      // A view with this id that is not an ImageView throws ClassCastException here rather than
      // reporting a missing id.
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

      return new LayoutMapWorkingBottomLandSubmitRoadPackageBinding((RelativeLayout) rootView,
          btnSubmit, submitIcon, submitLabelProgress, submitLabelTxt);
    }
    // For example, a layout without submit_label_txt yields "Missing required view with ID: "
    // followed by its package:id/submit_label_txt name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
