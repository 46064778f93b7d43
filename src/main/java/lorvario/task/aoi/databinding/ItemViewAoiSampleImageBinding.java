/*
 * Binds the sample image item layout to a FrameLayout root holding an ImageView and a tip
 * TextView. inflate builds the views and calls bind. bind checks the image first and the tip
 * second, so when both are absent the error names the image ID. The returned binding keeps final
 * references to exactly the views bind found.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources2;

public final class ItemViewAoiSampleImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tipView;

  public ItemViewAoiSampleImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView tipView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAoiSampleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewAoiSampleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params
    // while leaving the add to the caller's flag.
    View root = inflater.inflate(AppResources2.layout.item_view_aoi_sample_image, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAoiSampleImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = AppResources2.id.item_sample_img;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources2.id.item_sample_img_tip;
      TextView tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      // Runs only after both children are found. The root must be a FrameLayout for the cast to
      // succeed.
      return new ItemViewAoiSampleImageBinding((FrameLayout) rootView, imageView, tipView);
    }
    // For example, if the image is found and the tip is not, id still equals item_sample_img_tip,
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
