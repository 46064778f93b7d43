/*
 * Binds a layout whose root is a LinearLayoutCompat holding one TextView, found under id tv_type
 * and exposed as tvType. bind fails with that id's resource name if the TextView is absent.
 * inflate builds the view detached, can add it to a parent, and binds it.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources2;

/**
 * View binding for the layout {@code item_aoi_task_type}.
 */
public final class ItemAoiTaskTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvType;

  public ItemAoiTaskTypeBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAoiTaskTypeBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the code after this block is reached only when the tv_type view is
    // missing.
    missingId: {
      id = AppResources2.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // A root of any type other than LinearLayoutCompat makes this cast throw ClassCastException.
      return new ItemAoiTaskTypeBinding((LinearLayoutCompat) rootView, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemAoiTaskTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAoiTaskTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources2.layout.item_aoi_task_type, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null when attachToParent is true; the root goes at the end of the
      // parent's children.
      parent.addView(root);
    }
    return bind(root);
  }
}
