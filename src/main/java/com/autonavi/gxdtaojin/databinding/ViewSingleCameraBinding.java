/*
 * Binds the single-camera layout: a root, a delete button, an image, an add-image label, a title,
 * and two ConstraintLayout groups that show or hide sets of views together. Both inflate paths
 * hand the root to bind. bind checks the six children in field order and returns a binding only if
 * all six exist. If one is absent it throws a NullPointerException naming the first missing id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ViewSingleCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addImgTv;

  @NonNull
  public final TextView cameraTitleTv;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final AppCompatImageView imageIv;

  /**
   * A Group only drives the visibility of the views it references, so changing this group's
   * visibility hides or shows those views together.
   */
  @NonNull
  public final Group noImgGroup;

  @NonNull
  public final Group showImgGroup;

  public ViewSingleCameraBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addImgTv,
      @NonNull TextView cameraTitleTv, @NonNull TextView deleteBtn,
      @NonNull AppCompatImageView imageIv, @NonNull Group noImgGroup, @NonNull Group showImgGroup) {
    // Assigns the fields one to one; the binding assumes the caller has already checked each view.
    this.rootView = rootView;
    this.addImgTv = addImgTv;
    this.cameraTitleTv = cameraTitleTv;
    this.deleteBtn = deleteBtn;
    this.imageIv = imageIv;
    this.noImgGroup = noImgGroup;
    this.showImgGroup = showImgGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingleCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView gives the same result as letting the inflater
    // attach, but keeps the returned root as the inflated view itself; a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_single_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.add_img_tv;
      TextView addImgTv = ViewBindings.findChildViewById(rootView, id);
      if (addImgTv == null) {
        break missingId;
      }

      id = R.id.camera_title_tv;
      TextView cameraTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraTitleTv == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.image_iv;
      AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.no_img_group;
      // Groups are looked up like any child view, so a group that is absent from the hierarchy is
      // reported as missing like any other view.
      Group noImgGroup = ViewBindings.findChildViewById(rootView, id);
      if (noImgGroup == null) {
        break missingId;
      }

      id = R.id.show_img_group;
      Group showImgGroup = ViewBindings.findChildViewById(rootView, id);
      if (showImgGroup == null) {
        break missingId;
      }

      // All six lookups succeeded at this point; the root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ViewSingleCameraBinding((ConstraintLayout) rootView, addImgTv, cameraTitleTv,
          deleteBtn, imageIv, noImgGroup, showImgGroup);
    }
    // getResourceName gives the full name of the id left by the failed lookup, for example the
    // entry show_img_group when only that group is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
