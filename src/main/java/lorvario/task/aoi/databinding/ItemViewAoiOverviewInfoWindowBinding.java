/*
 * Binds the name and price text views of an info-window layout. inflate adds the layout's content
 * directly into the given parent and then binds against that parent, so the binding's root is the
 * parent itself. bind throws, naming the first id it cannot find.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources2;

public final class ItemViewAoiOverviewInfoWindowBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView priceTextView;

  public ItemViewAoiOverviewInfoWindowBinding(@NonNull View rootView,
      @NonNull TextView nameTextView, @NonNull TextView priceTextView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.priceTextView = priceTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAoiOverviewInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because no attachToRoot argument is given and the parent is non-null, the inflater attaches
    // the content to the parent; this is why bind receives the parent and not the inflated view.
    inflater.inflate(AppResources2.layout.item_view_aoi_overview_info_window, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemViewAoiOverviewInfoWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first failure, so only one missing id is
      // reported even when several are absent.
      id = AppResources2.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = AppResources2.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      return new ItemViewAoiOverviewInfoWindowBinding((View) rootView, nameTextView, priceTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
