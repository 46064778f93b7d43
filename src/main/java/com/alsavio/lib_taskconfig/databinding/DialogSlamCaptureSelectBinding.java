/*
 * Binds the capture-select dialog layout to its LinearLayout root and three TextViews found by
 * resource id. The inflate overloads inflate the layout detached, attach it to parent only on
 * request, and hand the inflated root to bind. bind resolves btn_cancel, btn_select_indoor and
 * btn_select_outdoor in that order, building the binding only when all three exist and otherwise
 * throwing a NullPointerException that names the first missing one.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResIds;

public final class DialogSlamCaptureSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSelectIndoor;

  @NonNull
  public final TextView btnSelectOutdoor;

  public DialogSlamCaptureSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnSelectIndoor,
      @NonNull TextView btnSelectOutdoor) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSelectIndoor = btnSelectIndoor;
    this.btnSelectOutdoor = btnSelectOutdoor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSlamCaptureSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlamCaptureSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the LinearLayout root itself, which bind requires;
    // attachment happens just below when requested.
    View root = inflater.inflate(ResIds.LayoutIds.dialog_slam_capture_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlamCaptureSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so the break carries the id that failed; e.g. a
    // missing btn_select_indoor is reported even if btn_select_outdoor is absent too.
    missingId: {
      id = ResIds.ViewIds.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ResIds.ViewIds.btn_select_indoor;
      TextView btnSelectIndoor = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectIndoor == null) {
        break missingId;
      }

      id = ResIds.ViewIds.btn_select_outdoor;
      TextView btnSelectOutdoor = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectOutdoor == null) {
        break missingId;
      }

      // Requires a LinearLayout root, else the cast throws.
      return new DialogSlamCaptureSelectBinding((LinearLayout) rootView, btnCancel, btnSelectIndoor,
          btnSelectOutdoor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
