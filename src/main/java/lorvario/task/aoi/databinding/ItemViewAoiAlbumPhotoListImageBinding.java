/*
 * Binds a layout rooted in a SquareConstraintLayout with six children: three ImageViews, two
 * TextViews and a plain View. bind looks the children up in declaration order, stops at the first
 * absent id and throws with its resource name, and casts the root only after all are found.
 * inflate creates the tree detached, adds it to a parent when asked, and binds it. Callers then
 * read the views through the final fields instead of searching the tree again.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavio.basic.widget.SquareConstraintLayout;

import unnamed.AppResources2;

/**
 * View binding for the layout {@code item_view_aoi_album_photo_list_image}.
 */
public final class ItemViewAoiAlbumPhotoListImageBinding implements ViewBinding {
  @NonNull
  public final SquareConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView submitMark;

  @NonNull
  public final TextView leftBottomText;

  @NonNull
  public final TextView rightBottomText;

  @NonNull
  public final ImageView selectCheckBox;

  /**
   * Typed as View, so any view type under white_mask_view satisfies bind without a narrowing cast.
   */
  @NonNull
  public final View whiteMask;

  public ItemViewAoiAlbumPhotoListImageBinding(@NonNull SquareConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ImageView submitMark,
      @NonNull TextView leftBottomText, @NonNull TextView rightBottomText,
      @NonNull ImageView selectCheckBox, @NonNull View whiteMask) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.submitMark = submitMark;
    this.leftBottomText = leftBottomText;
    this.rightBottomText = rightBottomText;
    this.selectCheckBox = selectCheckBox;
    this.whiteMask = whiteMask;
  }

  @Override
  @NonNull
  public SquareConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAoiAlbumPhotoListImageBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order. For example, if the first four succeed and
    // select_check_box_image_view is missing, the break leaves id at that id and white_mask_view
    // is never searched.
    missingId: {
      // Field names differ from their ids, such as imageView from image_image_view and submitMark
      // from iv_submit_mark, and this method is where each id is mapped to its field.
      id = AppResources2.id.image_image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources2.id.iv_submit_mark;
      ImageView submitMark = ViewBindings.findChildViewById(rootView, id);
      if (submitMark == null) {
        break missingId;
      }

      id = AppResources2.id.leftBottomTextView;
      TextView leftBottomText = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomText == null) {
        break missingId;
      }

      id = AppResources2.id.rightBottomTextView;
      TextView rightBottomText = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomText == null) {
        break missingId;
      }

      id = AppResources2.id.select_check_box_image_view;
      ImageView selectCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckBox == null) {
        break missingId;
      }

      id = AppResources2.id.white_mask_view;
      View whiteMask = ViewBindings.findChildViewById(rootView, id);
      if (whiteMask == null) {
        break missingId;
      }

      // A root that is not a SquareConstraintLayout fails this cast, and only after all six
      // children have been found.
      return new ItemViewAoiAlbumPhotoListImageBinding((SquareConstraintLayout) rootView,
          imageView, submitMark, leftBottomText, rightBottomText, selectCheckBox, whiteMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemViewAoiAlbumPhotoListImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewAoiAlbumPhotoListImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root rather than parent, which bind needs for
    // the SquareConstraintLayout cast.
    View root = inflater.inflate(AppResources2.layout.item_view_aoi_album_photo_list_image, parent, false);
    if (attachToParent) {
      // Appends the root to the end of parent and requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }
}
