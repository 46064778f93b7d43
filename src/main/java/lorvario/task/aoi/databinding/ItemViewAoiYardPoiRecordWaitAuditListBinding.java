/*
 * Binds the waiting-for-audit list item layout, whose children are inflated directly into a
 * required parent that then serves as root. inflate adds the content to the parent and binds
 * against it. bind resolves five children in order and returns a binding only when all are
 * present, otherwise it throws with the first missing ID. The IDs it uses, such as nameTextView
 * and topSpace, are the same ones the audit result item binds.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources2;

public final class ItemViewAoiYardPoiRecordWaitAuditListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final Space topSpace;

  public ItemViewAoiYardPoiRecordWaitAuditListBinding(@NonNull View rootView,
      @NonNull View backgroundView, @NonNull TextView nameView, @NonNull TextView priceView,
      @NonNull TextView timeView, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.nameView = nameView;
    this.priceView = priceView;
    this.timeView = timeView;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAoiYardPoiRecordWaitAuditListBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The null check gives a clear "parent" error before the inflater is called, because the
    // content has nowhere else to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached to parent as it is inflated, so parent ends up holding the layout's
    // views.
    inflater.inflate(AppResources2.layout.item_view_aoi_yard_poi_record_wait_audit_list, parent);
    // Binding against parent means every lookup searches the children just added to it.
    return bind(parent);
  }

  @NonNull
  public static ItemViewAoiYardPoiRecordWaitAuditListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = AppResources2.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = AppResources2.id.nameTextView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = AppResources2.id.priceTextView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = AppResources2.id.timeTextView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = AppResources2.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, because it is the caller's container.
      return new ItemViewAoiYardPoiRecordWaitAuditListBinding(rootView, backgroundView, nameView,
          priceView, timeView, topSpace);
    }
    // For example, if backgroundView and nameTextView are found but priceTextView is not, id
    // equals priceTextView when the loop breaks, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
