/*
 * Maps the fine-indoor floor-editing layout onto eleven typed fields: a camera view, a new-floor
 * block with an editable name, several text labels and buttons, and a toolbar, all under a
 * LinearLayout root. Both inflate overloads end in bind, which looks each id up below the root in
 * a fixed order. bind returns a complete binding only if every one is present; otherwise it throws
 * a NullPointerException carrying the name of the first id that was not found.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.fineindoor.view.FineIndoorCameraView;

public final class ActivityFineIndoorEditFloorBinding implements ViewBinding {
  /**
   * Outer LinearLayout of the layout, and the value getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addFloorTitleTv;

  /**
   * A ConstraintLayout nested inside the root; findChildViewById searches the whole tree under
   * rootView, not only its direct children, so views nested this deep are still found.
   */
  @NonNull
  public final ConstraintLayout addNewFloorCl;

  @NonNull
  public final FineIndoorCameraView cameraView;

  @NonNull
  public final TextView feedbackButton;

  @NonNull
  public final TextView floorEditHintTv;

  @NonNull
  public final TextView floorNameTv;

  @NonNull
  public final TextView guideTv;

  /**
   * The only editable field in this binding; its text is whatever the user typed, and reading it
   * is left to the caller.
   */
  @NonNull
  public final EditText newFloorNameEt;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Twelve arguments in a fixed order that bind's final call must match exactly; since many share
   * the type TextView, swapping two would still compile but wire the wrong views.
   */
  public ActivityFineIndoorEditFloorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addFloorTitleTv, @NonNull ConstraintLayout addNewFloorCl,
      @NonNull FineIndoorCameraView cameraView, @NonNull TextView feedbackButton,
      @NonNull TextView floorEditHintTv, @NonNull TextView floorNameTv, @NonNull TextView guideTv,
      @NonNull EditText newFloorNameEt, @NonNull TextView saveButton, @NonNull Toolbar toolBar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addFloorTitleTv = addFloorTitleTv;
    this.addNewFloorCl = addNewFloorCl;
    this.cameraView = cameraView;
    this.feedbackButton = feedbackButton;
    this.floorEditHintTv = floorEditHintTv;
    this.floorNameTv = floorNameTv;
    this.guideTv = guideTv;
    this.newFloorNameEt = newFloorNameEt;
    this.saveButton = saveButton;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFineIndoorEditFloorBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the root unattached and without a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFineIndoorEditFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false, so the result is the layout's own root. Adding it to parent
    // happens below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fine_indoor_edit_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFineIndoorEditFloorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id the error reports. If both add_floor_title_tv and
      // save_button were absent, only add_floor_title_tv would be named, since the first failure
      // ends the search.
      id = R.id.add_floor_title_tv;
      TextView addFloorTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addFloorTitleTv == null) {
        break missingId;
      }

      id = R.id.add_new_floor_cl;
      ConstraintLayout addNewFloorCl = ViewBindings.findChildViewById(rootView, id);
      if (addNewFloorCl == null) {
        break missingId;
      }

      id = R.id.camera_view;
      FineIndoorCameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.feedback_button;
      TextView feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.floor_edit_hint_tv;
      TextView floorEditHintTv = ViewBindings.findChildViewById(rootView, id);
      if (floorEditHintTv == null) {
        break missingId;
      }

      id = R.id.floor_name_tv;
      TextView floorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (floorNameTv == null) {
        break missingId;
      }

      // guide_tv, tool_bar and toolbar_title also appear in the detail layout's binding. Each
      // binding searches only beneath its own root, so reusing these ids across layouts does not
      // mix up their views.
      id = R.id.guide_tv;
      TextView guideTv = ViewBindings.findChildViewById(rootView, id);
      if (guideTv == null) {
        break missingId;
      }

      id = R.id.new_floor_name_et;
      EditText newFloorNameEt = ViewBindings.findChildViewById(rootView, id);
      if (newFloorNameEt == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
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

      // The cast fixes the root type to LinearLayout; a root of another type passed to bind throws
      // ClassCastException here, not the missing-view exception.
      return new ActivityFineIndoorEditFloorBinding((LinearLayout) rootView, addFloorTitleTv,
          addNewFloorCl, cameraView, feedbackButton, floorEditHintTv, floorNameTv, guideTv,
          newFloorNameEt, saveButton, toolBar, toolbarTitle);
    }
    // Reached only through a break, with id holding the failed lookup. The resource name goes into
    // the message, so the error names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
