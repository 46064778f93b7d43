/*
 * Wraps the six child views of a LinearLayout-rooted layout (four TextViews and two ImageViews) in
 * typed final fields, so callers reach them without repeated lookups. Callers get an instance from
 * inflate, which builds the layout detached and can add it to a parent, or from bind on an
 * existing view. bind resolves the six ids in declaration order and casts the root. A missing id
 * makes it throw with that id's resource name rather than return a partial binding.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources2;

/**
 * View binding for the layout {@code aoi_package_work_picture_content_view}.
 */
public final class AoiPackageWorkPictureContentViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView constraintText;

  @NonNull
  public final TextView consultMark;

  @NonNull
  public final ImageView consultPicture;

  @NonNull
  public final TextView takedCount;

  @NonNull
  public final ImageView takedPicture;

  @NonNull
  public final TextView takedPictureText;

  public AoiPackageWorkPictureContentViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView constraintText, @NonNull TextView consultMark,
      @NonNull ImageView consultPicture, @NonNull TextView takedCount,
      @NonNull ImageView takedPicture, @NonNull TextView takedPictureText) {
    this.rootView = rootView;
    this.constraintText = constraintText;
    this.consultMark = consultMark;
    this.consultPicture = consultPicture;
    this.takedCount = takedCount;
    this.takedPicture = takedPicture;
    this.takedPictureText = takedPictureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AoiPackageWorkPictureContentViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out here and skips the later lookups. For example, if
    // constraintText and consultMark are found but consultPicture is not, id still holds
    // consultPicture's id and the error names it.
    missingId: {
      id = AppResources2.id.constraintText;
      TextView constraintText = ViewBindings.findChildViewById(rootView, id);
      if (constraintText == null) {
        break missingId;
      }

      id = AppResources2.id.consultMark;
      TextView consultMark = ViewBindings.findChildViewById(rootView, id);
      if (consultMark == null) {
        break missingId;
      }

      id = AppResources2.id.consultPicture;
      ImageView consultPicture = ViewBindings.findChildViewById(rootView, id);
      if (consultPicture == null) {
        break missingId;
      }

      id = AppResources2.id.takedCount;
      TextView takedCount = ViewBindings.findChildViewById(rootView, id);
      if (takedCount == null) {
        break missingId;
      }

      id = AppResources2.id.takedPicture;
      ImageView takedPicture = ViewBindings.findChildViewById(rootView, id);
      if (takedPicture == null) {
        break missingId;
      }

      id = AppResources2.id.takedPictureText;
      TextView takedPictureText = ViewBindings.findChildViewById(rootView, id);
      if (takedPictureText == null) {
        break missingId;
      }

      // The cast runs only after all six children are found, so a root that is not a LinearLayout
      // fails with ClassCastException instead of the missing-view error.
      return new AoiPackageWorkPictureContentViewBinding((LinearLayout) rootView, constraintText,
          consultMark, consultPicture, takedCount, takedPicture, takedPictureText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AoiPackageWorkPictureContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes produce no LayoutParams, and the view
    // comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AoiPackageWorkPictureContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply LayoutParams for the root. The
    // return value stays the layout's own root rather than parent, which bind and its LinearLayout
    // cast need.
    View root = inflater.inflate(AppResources2.layout.aoi_package_work_picture_content_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the view is appended as the parent's last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }
}
