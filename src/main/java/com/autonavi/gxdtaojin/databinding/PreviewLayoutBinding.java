/*
 * Maps the preview_layout views onto typed fields. The RelativeLayout root is exposed twice, as
 * rootView and as contentLayout. inflate creates the hierarchy and calls bind. bind looks up the
 * five child views in a fixed order, stops at the first missing one and throws with its resource
 * name, and only builds the binding once every lookup succeeds. Afterwards callers read views from
 * the fields. The binding holds no other state.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;

/** <p>  大图预览   </p> */
public final class PreviewLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button photographDelBtn;

  @NonNull
  public final Button photographRetakeBtn;

  @NonNull
  public final ImageView previewClose;

  @NonNull
  public final PhotoView previewImage;

  /**
   * This is not a child lookup: bind assigns the root itself here, so contentLayout and rootView
   * are the same object.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleMidLayoutText;

  public PreviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button photographDelBtn, @NonNull Button photographRetakeBtn,
      @NonNull ImageView previewClose, @NonNull PhotoView previewImage,
      @NonNull RelativeLayout contentLayout, @NonNull TextView titleMidLayoutText) {
    this.rootView = rootView;
    this.photographDelBtn = photographDelBtn;
    this.photographRetakeBtn = photographRetakeBtn;
    this.previewClose = previewClose;
    this.previewImage = previewImage;
    this.contentLayout = contentLayout;
    this.titleMidLayoutText = titleMidLayoutText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout params unapplied until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. attachToParent true needs a non-null
    // parent, or the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run delete button, retake button, close icon, image and title, so the first absent
      // one in that order is the one reported.
      id = R.id.photograph_del_btn;
      Button photographDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (photographDelBtn == null) {
        break missingId;
      }

      id = R.id.photograph_retake_btn;
      Button photographRetakeBtn = ViewBindings.findChildViewById(rootView, id);
      if (photographRetakeBtn == null) {
        break missingId;
      }

      id = R.id.preview_close;
      ImageView previewClose = ViewBindings.findChildViewById(rootView, id);
      if (previewClose == null) {
        break missingId;
      }

      id = R.id.preview_image;
      // The generic lookup is checked at this assignment, so a preview_image view that is not a
      // PhotoView throws ClassCastException instead of reaching the break.
      PhotoView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // This cast runs only after the four lookups above succeed. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // This is the last lookup: if every earlier child was found and title_mid_layout_text is
      // missing, the message names it.
      id = R.id.title_mid_layout_text;
      TextView titleMidLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (titleMidLayoutText == null) {
        break missingId;
      }

      return new PreviewLayoutBinding((RelativeLayout) rootView, photographDelBtn,
          photographRetakeBtn, previewClose, previewImage, contentLayout, titleMidLayoutText);
    }
    // id still holds the failed lookup, so the message reads "Missing required view with ID: "
    // followed by that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
