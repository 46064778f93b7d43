/*
 * Binds the dialog_display_image layout to two image views, btnClose and ivDisplayImage, under a
 * ConstraintLayout root. inflate creates the tree and bind resolves both children, so a binding
 * exists only once both were found.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResourceIds3;

public final class DialogDisplayImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivDisplayImage;

  /**
   * Keeps the references exactly as passed; bind is the normal caller and has already checked
   * them.
   */
  public DialogDisplayImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView ivDisplayImage) {
    this.root = rootView;
    this.btnClose = btnClose;
    this.ivDisplayImage = ivDisplayImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDisplayImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisplayImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent forced to false the inflater returns this layout's root, which bind
    // needs; a null parent is allowed here.
    View root = inflater.inflate(ResourceIds3.layout.dialog_display_image, parent, false);
    if (attachToParent) {
      // Only reached when attaching was asked for, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisplayImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = ResourceIds3.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ResourceIds3.id.iv_display_image;
      ImageView ivDisplayImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDisplayImage == null) {
        break missingId;
      }

      return new DialogDisplayImageBinding((ConstraintLayout) rootView, btnClose, ivDisplayImage);
    }
    // If btn_close is missing, id was never advanced to iv_display_image, so the error names
    // btn_close even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
