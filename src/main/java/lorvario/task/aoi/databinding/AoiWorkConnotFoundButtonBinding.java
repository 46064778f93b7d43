/*
 * Binds a merge layout with an ImageView under id imageView and a TextView under id textView. Its
 * children land directly in a given parent, so the parent serves as the root. inflate must receive
 * that parent: it inflates into it and then binds the parent. bind checks the two ids in turn and
 * throws naming whichever is missing first.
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

/**
 * View binding for the merge layout {@code aoi_work_connot_found_button}.
 */
public final class AoiWorkConnotFoundButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  public AoiWorkConnotFoundButtonBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AoiWorkConnotFoundButtonBinding bind(@NonNull View rootView) {
    int id;
    // If the ImageView is absent, the TextView lookup never runs and id stays at imageView's id
    // for the message.
    missingId: {
      id = AppResources2.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = AppResources2.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, since the merge parent can be any ViewGroup
      // type.
      return new AoiWorkConnotFoundButtonBinding(rootView, imageView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the merge layout into {@code parent} and binds the parent.
   */
  @NonNull
  public static AoiWorkConnotFoundButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws with the message "parent" before any inflation when the argument is null, even though
    // it is annotated NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources2.layout.aoi_work_connot_found_button, parent);
    return bind(parent);
  }
}
