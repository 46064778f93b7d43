/*
 * Binds the toolbar layout, which is inflated straight into a required parent that then becomes
 * the root. inflate adds the back image, help image and title views to the parent and binds
 * against it. bind finds each view in order and throws on the first one missing.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources2;

public final class LayoutAoiToolBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView helpImageView;

  @NonNull
  public final TextView titleView;

  public LayoutAoiToolBarBinding(@NonNull View rootView, @NonNull ImageView backImageView,
      @NonNull ImageView helpImageView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.helpImageView = helpImageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAoiToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the message "parent" before inflating, because the toolbar's views are added
    // directly into this container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the toolbar content to parent, and bind then searches parent's children.
    inflater.inflate(AppResources2.layout.layout_aoi_tool_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAoiToolBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = AppResources2.id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = AppResources2.id.helpImageView;
      ImageView helpImageView = ViewBindings.findChildViewById(rootView, id);
      if (helpImageView == null) {
        break missingId;
      }

      // The title TextView is found under the textView ID.
      id = AppResources2.id.textView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // No cast is needed, because the root is the caller's parent kept as a plain View.
      return new LayoutAoiToolBarBinding(rootView, backImageView, helpImageView, titleView);
    }
    // With back and help images present but no textView child, id equals textView and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
