/*
 * Gives typed, non-null handles to the views of the gallery_list_preview_new_layout resource: a
 * SlideImageTagView, the image controls beside it, edit controls and a title bar. Both inflate
 * overloads inflate that layout and pass the root to bind, which can also be called on a view
 * inflated elsewhere. bind looks up twenty views by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. publisherFragmentContainer is not
 * looked up at all; it is the root itself, so that field and getRoot() return the same
 * FrameLayout.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.imagetag.SlideImageTagView;

public final class GalleryListPreviewNewLayoutBinding implements ViewBinding {
  /**
   * The root is kept private and returned by getRoot. bind casts the inflated root to FrameLayout,
   * so the layout's top-level element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final RelativeLayout autoMargin;

  @NonNull
  public final ImageView editDelete;

  @NonNull
  public final ImageView editImg;

  @NonNull
  public final TextView editText;

  @NonNull
  public final SlideImageTagView galleryPreviewImage;

  @NonNull
  public final ImageView galleryPreviewImageLeft;

  @NonNull
  public final ImageView galleryPreviewImageRight;

  @NonNull
  public final ImageView galleryPreviewImageRotate;

  @NonNull
  public final RelativeLayout galleryPreviewLayout;

  @NonNull
  public final RelativeLayout mTextPoiNameLayout;

  /**
   * This field is the same object as the root, not a separate child. Anything placed in this
   * container therefore sits directly under the root, next to the other views of the layout.
   */
  @NonNull
  public final FrameLayout publisherFragmentContainer;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final ImageView titleLeftButton;

  @NonNull
  public final FrameLayout titleLeftFrame;

  @NonNull
  public final TextView titleMidLayoutText;

  @NonNull
  public final LinearLayout titleMidTextLayout;

  @NonNull
  public final LinearLayout titleRightLayout;

  @NonNull
  public final TextView titleRightTextview;

  @NonNull
  public final TextView tvInvalidPic;

  @NonNull
  public final LinearLayout underImage;

  /**
   * The constructor is private so that only bind, after its null checks, can create instances. The
   * root arrives twice: as rootView and again as publisherFragmentContainer.
   */
  private GalleryListPreviewNewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout autoMargin, @NonNull ImageView editDelete,
      @NonNull ImageView editImg, @NonNull TextView editText,
      @NonNull SlideImageTagView galleryPreviewImage, @NonNull ImageView galleryPreviewImageLeft,
      @NonNull ImageView galleryPreviewImageRight, @NonNull ImageView galleryPreviewImageRotate,
      @NonNull RelativeLayout galleryPreviewLayout, @NonNull RelativeLayout mTextPoiNameLayout,
      @NonNull FrameLayout publisherFragmentContainer, @NonNull LinearLayout rightLayout,
      @NonNull FrameLayout titleLayout, @NonNull ImageView titleLeftButton,
      @NonNull FrameLayout titleLeftFrame, @NonNull TextView titleMidLayoutText,
      @NonNull LinearLayout titleMidTextLayout, @NonNull LinearLayout titleRightLayout,
      @NonNull TextView titleRightTextview, @NonNull TextView tvInvalidPic,
      @NonNull LinearLayout underImage) {
    this.rootLayout = rootView;
    this.autoMargin = autoMargin;
    this.editDelete = editDelete;
    this.editImg = editImg;
    this.editText = editText;
    this.galleryPreviewImage = galleryPreviewImage;
    this.galleryPreviewImageLeft = galleryPreviewImageLeft;
    this.galleryPreviewImageRight = galleryPreviewImageRight;
    this.galleryPreviewImageRotate = galleryPreviewImageRotate;
    this.galleryPreviewLayout = galleryPreviewLayout;
    this.mTextPoiNameLayout = mTextPoiNameLayout;
    this.publisherFragmentContainer = publisherFragmentContainer;
    this.rightLayout = rightLayout;
    this.titleLayout = titleLayout;
    this.titleLeftButton = titleLeftButton;
    this.titleLeftFrame = titleLeftFrame;
    this.titleMidLayoutText = titleMidLayoutText;
    this.titleMidTextLayout = titleMidTextLayout;
    this.titleRightLayout = titleRightLayout;
    this.titleRightTextview = titleRightTextview;
    this.tvInvalidPic = tvInvalidPic;
    this.underImage = underImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * This overload inflates with no parent, so no container layout params are applied and nothing
   * is attached; the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static GalleryListPreviewNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryListPreviewNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only to shape the root's layout params, and attach is
    // always false there. The addView below does the attaching, so attachToParent true with a null
    // parent ends in a NullPointerException.
    View root = inflater.inflate(R.layout.gallery_list_preview_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryListPreviewNewLayoutBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. After a failed lookup breaks out of the
    // block, it identifies the missing view for the error message.
    int id;
    // Each null result leaves this labeled block early. The constructor call at its end is reached
    // only when every lookup succeeded.
    missingId: {
      id = R.id.autoMargin;
      RelativeLayout autoMargin = ViewBindings.findChildViewById(rootView, id);
      if (autoMargin == null) {
        break missingId;
      }

      id = R.id.edit_delete;
      ImageView editDelete = ViewBindings.findChildViewById(rootView, id);
      if (editDelete == null) {
        break missingId;
      }

      id = R.id.edit_img;
      ImageView editImg = ViewBindings.findChildViewById(rootView, id);
      if (editImg == null) {
        break missingId;
      }

      id = R.id.edit_text;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.gallery_preview_image;
      // The lookup result is cast on assignment. The view carrying this ID must therefore be a
      // SlideImageTagView or a subclass; a plain ImageView there would throw ClassCastException
      // instead of taking the missing-ID path.
      SlideImageTagView galleryPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryPreviewImage == null) {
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

      id = R.id.gallery_preview_image_rotate;
      ImageView galleryPreviewImageRotate = ViewBindings.findChildViewById(rootView, id);
      if (galleryPreviewImageRotate == null) {
        break missingId;
      }

      id = R.id.gallery_preview_layout;
      RelativeLayout galleryPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (galleryPreviewLayout == null) {
        break missingId;
      }

      id = R.id.mTextPoiNameLayout;
      RelativeLayout mTextPoiNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTextPoiNameLayout == null) {
        break missingId;
      }

      // The root view itself is the fragment container.
      FrameLayout publisherFragmentContainer = (FrameLayout) rootView;

      // The container step above does not change id and cannot break out of the block. A root that
      // is not a FrameLayout fails there with ClassCastException, before the remaining lookups
      // run.
      id = R.id.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_left_button;
      ImageView titleLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftButton == null) {
        break missingId;
      }

      id = R.id.title_left_frame;
      FrameLayout titleLeftFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftFrame == null) {
        break missingId;
      }

      id = R.id.title_mid_layout_text;
      TextView titleMidLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (titleMidLayoutText == null) {
        break missingId;
      }

      id = R.id.title_mid_text_layout;
      LinearLayout titleMidTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleMidTextLayout == null) {
        break missingId;
      }

      id = R.id.title_right_layout;
      LinearLayout titleRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleRightLayout == null) {
        break missingId;
      }

      id = R.id.title_right_textview;
      TextView titleRightTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleRightTextview == null) {
        break missingId;
      }

      id = R.id.tvInvalidPic;
      TextView tvInvalidPic = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidPic == null) {
        break missingId;
      }

      id = R.id.underImage;
      LinearLayout underImage = ViewBindings.findChildViewById(rootView, id);
      if (underImage == null) {
        break missingId;
      }

      // The root is cast again here and passed both as the root and as publisherFragmentContainer.
      // Both references point at the same view.
      return new GalleryListPreviewNewLayoutBinding((FrameLayout) rootView, autoMargin, editDelete,
          editImg, editText, galleryPreviewImage, galleryPreviewImageLeft, galleryPreviewImageRight,
          galleryPreviewImageRotate, galleryPreviewLayout, mTextPoiNameLayout,
          publisherFragmentContainer, rightLayout, titleLayout, titleLeftButton, titleLeftFrame,
          titleMidLayoutText, titleMidTextLayout, titleRightLayout, titleRightTextview,
          tvInvalidPic, underImage);
    }
    // This line is reached only after a break. getResourceName expands the numeric ID into a
    // "package:id/entry" name, so a missing tvInvalidPic yields a message ending in
    // ":id/tvInvalidPic". Only the first absent view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
