/*
 * Binds activity_photo_viewer. It has a LinearLayout root with title bar views (back, title,
 * delete), a rotate image, an indicator text, an info container and a GTPhotoViewFixedViewPager.
 * The static inflate methods create the view tree and pass it to bind. bind collects the eight
 * children by id into locals and calls the constructor only once all are found, so an instance is
 * never half-filled. Every field is final and non-null, and the class holds no other state.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.photo.GTPhotoViewFixedViewPager;

public final class ActivityPhotoViewerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView photoViewerImageRotate;

  @NonNull
  public final TextView photoViewerIndicator;

  @NonNull
  public final RelativeLayout photoViewerLayoutTitle;

  @NonNull
  public final LinearLayout photoViewerLlImgInfoContainer;

  /**
   * Typed as GTPhotoViewFixedViewPager, so the view with id photo_viewer_vp_photo_bed must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GTPhotoViewFixedViewPager photoViewerVpPhotoBed;

  @NonNull
  public final ImageView titleBtnBack;

  @NonNull
  public final TextView titleBtnDelete;

  @NonNull
  public final TextView titleLabelTitle;

  public ActivityPhotoViewerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView photoViewerImageRotate, @NonNull TextView photoViewerIndicator,
      @NonNull RelativeLayout photoViewerLayoutTitle,
      @NonNull LinearLayout photoViewerLlImgInfoContainer,
      @NonNull GTPhotoViewFixedViewPager photoViewerVpPhotoBed, @NonNull ImageView titleBtnBack,
      @NonNull TextView titleBtnDelete, @NonNull TextView titleLabelTitle) {
    this.rootView = rootView;
    this.photoViewerImageRotate = photoViewerImageRotate;
    this.photoViewerIndicator = photoViewerIndicator;
    this.photoViewerLayoutTitle = photoViewerLayoutTitle;
    this.photoViewerLlImgInfoContainer = photoViewerLlImgInfoContainer;
    this.photoViewerVpPhotoBed = photoViewerVpPhotoBed;
    this.titleBtnBack = titleBtnBack;
    this.titleBtnDelete = titleBtnDelete;
    this.titleLabelTitle = titleLabelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view bind received, so for a binding made by inflate it is the inflated
    // layout root.
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so root is always the layout root; attaching is done below, only on
    // request.
    View root = inflater.inflate(R.layout.activity_photo_viewer, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the constructor call and reach the error path
    // with one break, and id keeps the last id tried. Lookups run in field order, so if
    // photo_viewer_indicator and title_btn_delete were both absent, the message would name
    // photo_viewer_indicator.
    missingId: {
      id = R.id.photo_viewer_image_rotate;
      ImageView photoViewerImageRotate = ViewBindings.findChildViewById(rootView, id);
      if (photoViewerImageRotate == null) {
        break missingId;
      }

      id = R.id.photo_viewer_indicator;
      TextView photoViewerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (photoViewerIndicator == null) {
        break missingId;
      }

      id = R.id.photo_viewer_layout_title;
      RelativeLayout photoViewerLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoViewerLayoutTitle == null) {
        break missingId;
      }

      id = R.id.photo_viewer_ll_img_info_container;
      LinearLayout photoViewerLlImgInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoViewerLlImgInfoContainer == null) {
        break missingId;
      }

      id = R.id.photo_viewer_vp_photo_bed;
      GTPhotoViewFixedViewPager photoViewerVpPhotoBed = ViewBindings.findChildViewById(rootView, id);
      if (photoViewerVpPhotoBed == null) {
        break missingId;
      }

      id = R.id.title_btn_back;
      ImageView titleBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBtnBack == null) {
        break missingId;
      }

      id = R.id.title_btn_delete;
      TextView titleBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (titleBtnDelete == null) {
        break missingId;
      }

      id = R.id.title_label_title;
      TextView titleLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (titleLabelTitle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another root class throws ClassCastException here.
      return new ActivityPhotoViewerBinding((LinearLayout) rootView, photoViewerImageRotate,
          photoViewerIndicator, photoViewerLayoutTitle, photoViewerLlImgInfoContainer,
          photoViewerVpPhotoBed, titleBtnBack, titleBtnDelete, titleLabelTitle);
    }
    // Builds the message from the resource name of the id the break left behind, such as the full
    // name of R.id.title_label_title if that view was the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
