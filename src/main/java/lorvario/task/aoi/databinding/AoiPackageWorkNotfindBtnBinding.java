/*
 * Binds a merge layout with two children, an ImageView under id mark and a TextView under id
 * title. Those children are inflated straight into a caller-supplied parent, so the parent itself
 * becomes the binding's root. inflate adds the children to the parent and then runs bind on that
 * parent. bind looks each child up in a fixed order and throws with the resource name of the first
 * absent id.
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
 * View binding for the merge layout {@code aoi_package_work_notfind_btn}.
 */
public final class AoiPackageWorkNotfindBtnBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView mark;

  @NonNull
  public final TextView title;

  public AoiPackageWorkNotfindBtnBinding(@NonNull View rootView, @NonNull ImageView mark,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.mark = mark;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AoiPackageWorkNotfindBtnBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break leaves the block it still names the
    // view that was not found, and the message below reports it.
    int id;
    missingId: {
      id = AppResources2.id.mark;
      // The generic return lets the result be assigned as ImageView without a cast; a view of
      // another type under this id throws ClassCastException at the assignment.
      ImageView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = AppResources2.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AoiPackageWorkNotfindBtnBinding(rootView, mark, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the merge layout into {@code parent} and binds the parent.
   */
  @NonNull
  public static AoiPackageWorkNotfindBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the merged children to parent, which a merge layout needs
    // because it has no root view of its own to return.
    inflater.inflate(AppResources2.layout.aoi_package_work_notfind_btn, parent);
    return bind(parent);
  }
}
