/*
 * Binds the area_slide_preview layout: a RelativeLayout root holding a SlideImageView, two
 * ImageViews and an included title section. inflate creates the tree and calls bind, which finds
 * the four IDs in order and throws on the first missing one. The title section is found as a plain
 * View and handed to BaseTitleLayoutBinding.bind, so its own children are reached through the
 * nested titleLayout binding.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.SlideImageView;

public final class AreaSlidePreviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SlideImageView galleryPreviewBigImage;

  @NonNull
  public final ImageView galleryPreviewImageLeft;

  @NonNull
  public final ImageView galleryPreviewImageRight;

  /**
   * Holds the nested binding for the view with ID title_layout, not that view itself. bind creates
   * it only after the view is found.
   */
  @NonNull
  public final BaseTitleLayoutBinding titleLayout;

  public AreaSlidePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull SlideImageView galleryPreviewBigImage, @NonNull ImageView galleryPreviewImageLeft,
      @NonNull ImageView galleryPreviewImageRight, @NonNull BaseTitleLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.galleryPreviewBigImage = galleryPreviewBigImage;
    this.galleryPreviewImageLeft = galleryPreviewImageLeft;
    this.galleryPreviewImageRight = galleryPreviewImageRight;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AreaSlidePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AreaSlidePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off so the inflated root, not parent, is what bind receives. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.area_slide_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AreaSlidePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gallery_preview_big_image;
      SlideImageView galleryPreviewBigImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryPreviewBigImage == null) {
        break missingId;
      }

      id = R.id.gallery_preview_image_left;
      ImageView galleryPreviewImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (galleryPreviewImageLeft == null) {
        break missingId;
      }

      id = R.id.gallery_preview_image_right;
      ImageView galleryPreviewImageRight = ViewBindings.findChildViewById(rootView, id);
      if (galleryPreviewImageRight == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Looked up as a plain View because its inner types are handled by BaseTitleLayoutBinding.
      // The null check comes first, so the nested bind is never given null.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      BaseTitleLayoutBinding binding_titleLayout = BaseTitleLayoutBinding.bind(titleLayout);

      return new AreaSlidePreviewBinding((RelativeLayout) rootView, galleryPreviewBigImage,
          galleryPreviewImageLeft, galleryPreviewImageRight, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
