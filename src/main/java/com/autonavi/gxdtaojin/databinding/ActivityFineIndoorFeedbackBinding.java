/*
 * Binds the thirteen views of the fine-indoor feedback layout: a LinearLayout root with a camera
 * view, a comment input, text labels, a divider, a RecyclerView and a toolbar. inflate always
 * inflates detached, attaches the root to a parent only when asked, and passes it to bind. bind
 * looks the twelve children up in a fixed order, builds the binding once all are found, and
 * otherwise throws naming the first absent id. After construction the fields never change, since
 * all are final.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.fineindoor.view.FineIndoorCameraView;

public final class ActivityFineIndoorFeedbackBinding implements ViewBinding {
  /**
   * The layout's root; getRoot returns this exact object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout addNewFloorCl;

  @NonNull
  public final FineIndoorCameraView cameraView;

  @NonNull
  public final EditText commentEt;

  @NonNull
  public final TextView commentTv;

  /**
   * Typed as plain View, so any kind of view with the id divider_view satisfies the lookup; only
   * the generic View methods are available on it.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView feedbackButton;

  @NonNull
  public final TextView floorNameTv;

  @NonNull
  public final TextView noticeTipsTv;

  @NonNull
  public final TextView reasonTv;

  /**
   * A plain androidx RecyclerView, not the GGCRecyclerView used by the report list binding. An
   * adapter and layout manager still have to be set by whoever uses the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Thirteen arguments, ten of them TextView or View, whose order must match bind's final call.
   * The compiler cannot catch two swapped text views, so the positions matter when adding a field.
   */
  public ActivityFineIndoorFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout addNewFloorCl, @NonNull FineIndoorCameraView cameraView,
      @NonNull EditText commentEt, @NonNull TextView commentTv, @NonNull View dividerView,
      @NonNull TextView feedbackButton, @NonNull TextView floorNameTv,
      @NonNull TextView noticeTipsTv, @NonNull TextView reasonTv, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolBar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addNewFloorCl = addNewFloorCl;
    this.cameraView = cameraView;
    this.commentEt = commentEt;
    this.commentTv = commentTv;
    this.dividerView = dividerView;
    this.feedbackButton = feedbackButton;
    this.floorNameTv = floorNameTv;
    this.noticeTipsTv = noticeTipsTv;
    this.reasonTv = reasonTv;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFineIndoorFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and keeps no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFineIndoorFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root. The
    // optional add below then requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fine_indoor_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFineIndoorFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out of this block with id still set. For example, a missing
    // comment_et stops the search before comment_tv is checked.
    missingId: {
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

      id = R.id.comment_et;
      EditText commentEt = ViewBindings.findChildViewById(rootView, id);
      if (commentEt == null) {
        break missingId;
      }

      id = R.id.comment_tv;
      TextView commentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // Also catches a divider_view that is present but not a View subtype; that cannot happen,
      // since every view is a View, so only absence fails this check.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.feedback_button;
      TextView feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.floor_name_tv;
      TextView floorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (floorNameTv == null) {
        break missingId;
      }

      id = R.id.notice_tips_tv;
      TextView noticeTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTipsTv == null) {
        break missingId;
      }

      id = R.id.reason_tv;
      TextView reasonTv = ViewBindings.findChildViewById(rootView, id);
      if (reasonTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The cast assumes a LinearLayout root; passing bind a view of another type throws
      // ClassCastException here, after all twelve lookups succeeded.
      return new ActivityFineIndoorFeedbackBinding((LinearLayout) rootView, addNewFloorCl,
          cameraView, commentEt, commentTv, dividerView, feedbackButton, floorNameTv, noticeTipsTv,
          reasonTv, recyclerView, toolBar, toolbarTitle);
    }
    // Turns the numeric id of the failed lookup into its resource name, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
