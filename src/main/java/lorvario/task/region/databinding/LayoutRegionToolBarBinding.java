/*
 * Gives typed access to a toolbar's back and help images and its two task text views. inflate
 * places the toolbar views into the supplied parent and binds that parent as the root; bind finds
 * the four ids in order and throws with the name of the first one it cannot find.
 */
package lorvario.task.region.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources3;

public final class LayoutRegionToolBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageView helpImageView;

  @NonNull
  public final TextView taskAddressTextView;

  @NonNull
  public final TextView taskNameTextView;

  public LayoutRegionToolBarBinding(@NonNull View rootView, @NonNull ImageView backImageView,
      @NonNull ImageView helpImageView, @NonNull TextView taskAddressTextView,
      @NonNull TextView taskNameTextView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.helpImageView = helpImageView;
    this.taskAddressTextView = taskAddressTextView;
    this.taskNameTextView = taskNameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegionToolBarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and control breaks out,
    // id names exactly that view in the exception.
    missingId: {
      id = AppResources3.Id.backImageView;
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = AppResources3.Id.helpImageView;
      ImageView helpImageView = ViewBindings.findChildViewById(rootView, id);
      if (helpImageView == null) {
        break missingId;
      }

      // The two text views are found under the ids task_address_text_view and task_name_text_view,
      // which differ from the field names.
      id = AppResources3.Id.task_address_text_view;
      TextView taskAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (taskAddressTextView == null) {
        break missingId;
      }

      id = AppResources3.Id.task_name_text_view;
      TextView taskNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (taskNameTextView == null) {
        break missingId;
      }

      return new LayoutRegionToolBarBinding(rootView, backImageView, helpImageView,
          taskAddressTextView, taskNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutRegionToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here because it is the view that bind later treats as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated toolbar views to parent, so the caller does not add them again.
    inflater.inflate(AppResources3.Layout.layout_region_tool_bar, parent);
    return LayoutRegionToolBarBinding.bind(parent);
  }
}
