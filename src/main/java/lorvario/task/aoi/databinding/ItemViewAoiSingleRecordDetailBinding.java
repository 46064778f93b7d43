/*
 * Binds the single record detail item layout to its ConstraintLayout root and one ImageView. Both
 * inflate paths end in bind, which finds the image by ID or throws naming that ID.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources2;

public final class ItemViewAoiSingleRecordDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  public ItemViewAoiSingleRecordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAoiSingleRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewAoiSingleRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because the addView below does the
    // attaching.
    View root = inflater.inflate(AppResources2.layout.item_view_aoi_single_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAoiSingleRecordDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = AppResources2.id.item_view_single_detail_img;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with any other root type fails here with
      // ClassCastException.
      return new ItemViewAoiSingleRecordDetailBinding((ConstraintLayout) rootView, imageView);
    }
    // Only one ID is checked, so this message always names item_view_single_detail_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
