/*
 * Exposes the single delete Button of the view_aoi_record_bottom_delete layout, which inflate adds
 * directly into a supplied parent so that the parent becomes the binding's root. bind throws a
 * NullPointerException naming deleteButton when no child carries that id.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources2;

public final class ViewAoiRecordBottomDeleteBinding implements ViewBinding {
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
  public static ViewAoiRecordBottomDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent at run time, so it is rejected here before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources2.layout.view_aoi_record_bottom_delete, parent);
    // The two-argument inflate attached the layout's content to parent, so the lookup and the
    // binding's root are parent itself.
    return bind(parent);
  }

  @NonNull
  public static ViewAoiRecordBottomDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources2.id.deleteButton;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new ViewAoiRecordBottomDeleteBinding(rootView, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
