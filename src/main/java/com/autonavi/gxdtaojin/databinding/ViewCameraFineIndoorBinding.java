/*
 * Binds the fourteen child views of the view_camera_fine_indoor layout into one object of final
 * fields, and that layout's root must be a ConstraintLayout. Both inflate methods build the view
 * tree and pass its root to bind. bind looks up every child by id in a fixed order, then either
 * returns a fully filled binding or throws naming the first id it could not find. The object holds
 * no other state, so callers read the views straight from the fields once it exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ViewCameraFineIndoorBinding implements ViewBinding {
  /**
   * The layout's top view, which is the same object the caller bound from, since bind casts the
   * passed root to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addImageCl;

  @NonNull
  public final TextView addImgTv;

  @NonNull
  public final TextView cameraHintTv;

  @NonNull
  public final TextView cameraTitleTv;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final TextView guidePriceTv;

  @NonNull
  public final TextView imageCountTv;

  @NonNull
  public final AppCompatImageView imageIv;

  @NonNull
  public final ConstraintLayout imagesCl;

  @NonNull
  public final TextView imgNumNoticeTv;

  @NonNull
  public final TextView mustRecordTv;

  @NonNull
  public final ConstraintLayout schematicCl;

  @NonNull
  public final AppCompatImageView schematicIv;

  @NonNull
  public final TextView takePhotoTv;

  /**
   * Stores the views as given with no checks; only bind guarantees none is null, so anyone calling
   * this directly must keep that rule.
   */
  public ViewCameraFineIndoorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addImageCl, @NonNull TextView addImgTv,
      @NonNull TextView cameraHintTv, @NonNull TextView cameraTitleTv, @NonNull TextView deleteBtn,
      @NonNull TextView guidePriceTv, @NonNull TextView imageCountTv,
      @NonNull AppCompatImageView imageIv, @NonNull ConstraintLayout imagesCl,
      @NonNull TextView imgNumNoticeTv, @NonNull TextView mustRecordTv,
      @NonNull ConstraintLayout schematicCl, @NonNull AppCompatImageView schematicIv,
      @NonNull TextView takePhotoTv) {
    this.rootView = rootView;
    this.addImageCl = addImageCl;
    this.addImgTv = addImgTv;
    this.cameraHintTv = cameraHintTv;
    this.cameraTitleTv = cameraTitleTv;
    this.deleteBtn = deleteBtn;
    this.guidePriceTv = guidePriceTv;
    this.imageCountTv = imageCountTv;
    this.imageIv = imageIv;
    this.imagesCl = imagesCl;
    this.imgNumNoticeTv = imgNumNoticeTv;
    this.mustRecordTv = mustRecordTv;
    this.schematicCl = schematicCl;
    this.schematicIv = schematicIv;
    this.takePhotoTv = takePhotoTv;
  }

  /**
   * Returns the top view, which is what a caller adds to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout params from a parent and the caller
   * must add it somewhere itself.
   */
  @NonNull
  public static ViewCameraFineIndoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching and lets the parent only supply layout params, then attaches
   * by hand if asked; the binding is built the same way either way.
   */
  @NonNull
  public static ViewCameraFineIndoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, so bind gets
    // the view this binding expects.
    View root = inflater.inflate(R.layout.view_camera_fine_indoor, parent, false);
    // If attachToParent is true with a null parent, addView throws a NullPointerException, so a
    // parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView for one id, and the order decides which id is reported
   * when several are absent: with both add_image_cl and take_photo_tv gone, the message names
   * add_image_cl.
   */
  @NonNull
  public static ViewCameraFineIndoorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.add_image_cl;
      ConstraintLayout addImageCl = ViewBindings.findChildViewById(rootView, id);
      if (addImageCl == null) {
        break missingId;
      }

      id = R.id.add_img_tv;
      TextView addImgTv = ViewBindings.findChildViewById(rootView, id);
      if (addImgTv == null) {
        break missingId;
      }

      id = R.id.camera_hint_tv;
      TextView cameraHintTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraHintTv == null) {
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

      id = R.id.guide_price_tv;
      TextView guidePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (guidePriceTv == null) {
        break missingId;
      }

      id = R.id.image_count_tv;
      TextView imageCountTv = ViewBindings.findChildViewById(rootView, id);
      if (imageCountTv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      AppCompatImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.images_cl;
      ConstraintLayout imagesCl = ViewBindings.findChildViewById(rootView, id);
      if (imagesCl == null) {
        break missingId;
      }

      id = R.id.img_num_notice_tv;
      TextView imgNumNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (imgNumNoticeTv == null) {
        break missingId;
      }

      id = R.id.must_record_tv;
      TextView mustRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (mustRecordTv == null) {
        break missingId;
      }

      id = R.id.schematic_cl;
      ConstraintLayout schematicCl = ViewBindings.findChildViewById(rootView, id);
      if (schematicCl == null) {
        break missingId;
      }

      id = R.id.schematic_iv;
      AppCompatImageView schematicIv = ViewBindings.findChildViewById(rootView, id);
      if (schematicIv == null) {
        break missingId;
      }

      id = R.id.take_photo_tv;
      TextView takePhotoTv = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoTv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast still throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new ViewCameraFineIndoorBinding((ConstraintLayout) rootView, addImageCl, addImgTv,
          cameraHintTv, cameraTitleTv, deleteBtn, guidePriceTv, imageCountTv, imageIv, imagesCl,
          imgNumNoticeTv, mustRecordTv, schematicCl, schematicIv, takePhotoTv);
    }
    // Turns the numeric id left by the break into its full resource name, so the message names the
    // view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
