/*
 * Binds a bottom bar holding one delete button. inflate adds the layout's views straight into the
 * given parent and binds that parent as the root; bind requires the deleteButton id and throws
 * with its resource name if it is absent.
 */
package lorvario.task.region.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources3;

public final class ViewAoiRecordBottomDeleteBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, since no separate root view is created.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Button deleteButton;

  public ViewAoiRecordBottomDeleteBinding(@NonNull View rootView, @NonNull Button deleteButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAoiRecordBottomDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources3.Id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new ViewAoiRecordBottomDeleteBinding(rootView, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewAoiRecordBottomDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected early because the parent is both where the views are inflated and the root that
    // bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources3.Layout.view_aoi_record_bottom_delete, parent);
    // Searches parent's children, so a deleteButton already in parent from an earlier inflate
    // could also be returned.
    return ViewAoiRecordBottomDeleteBinding.bind(parent);
  }
}
