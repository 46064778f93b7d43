/*
 * Binds the dialog_orientation_adjust layout, whose root is a FrameLayout, to a close FrameLayout
 * and two images. inflate builds the tree and hands it to bind, which looks up the three children
 * and throws naming the first one missing.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class DialogOrientationAdjustBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivMain;

  /**
   * Fields are set from the arguments in order; bind supplies them after all three lookups
   * succeed.
   */
  public DialogOrientationAdjustBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flClose, @NonNull ImageView ivCancel, @NonNull ImageView ivMain) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.ivCancel = ivCancel;
    this.ivMain = ivMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrientationAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the FrameLayout root, not parent.
   * attachToParent true then adds it via addView and needs a non-null parent.
   */
  @NonNull
  public static DialogOrientationAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_orientation_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrientationAdjustBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // These ids are camelCase, matching the field names, and are checked flClose first, then
    // ivCancel, then ivMain.
    missingId: {
      id = R.id.flClose;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivMain;
      ImageView ivMain = ViewBindings.findChildViewById(rootView, id);
      if (ivMain == null) {
        break missingId;
      }

      // Casts rootView to FrameLayout, so a root of another class throws ClassCastException.
      return new DialogOrientationAdjustBinding((FrameLayout) rootView, flClose, ivCancel, ivMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
