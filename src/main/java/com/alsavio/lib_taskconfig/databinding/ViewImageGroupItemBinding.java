/*
 * Holds typed references to the image group item layout: an AspectRatioLayout root that contains a
 * shaped image and a cover image. Callers either inflate the layout, which passes the new root to
 * bind, or call bind on a view tree they already have. bind looks up each child by id and returns
 * a binding only when both children are found.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.alsavio.basic.views.AspectRatioLayout;

import unnamed.ResIds;

public final class ViewImageGroupItemBinding implements ViewBinding {
  @NonNull
  public final AspectRatioLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView imageCover;

  public ViewImageGroupItemBinding(@NonNull AspectRatioLayout rootView,
      @NonNull ShapeableImageView image, @NonNull ImageView imageCover) {
    this.rootView = rootView;
    this.image = image;
    this.imageCover = imageCover;
  }

  @Override
  @NonNull
  public AspectRatioLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters and the view is attached
    // separately below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(ResIds.LayoutIds.view_image_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path. id always holds the id of the
    // lookup that failed, so the message names the first missing view in lookup order. For
    // example, if img exists but img_cover does not, the message names img_cover.
    missingId: {
      id = ResIds.ViewIds.img;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResIds.ViewIds.img_cover;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      return new ViewImageGroupItemBinding((AspectRatioLayout) rootView, image, imageCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
