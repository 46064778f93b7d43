/*
 * Wraps the layout for one valid record list row in a typed holder of its root ConstraintLayout
 * and four TextViews. Both inflate overloads build the view tree and pass it to bind. bind looks
 * up each child by resource ID and either returns a fully filled binding or throws with the name
 * of the first ID it could not find. Callers that already hold an inflated root can call bind
 * directly.
 */
package lorvario.task.aoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources2;

public final class ItemViewAoiRecordListItemValidBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView reasonView;

  @NonNull
  public final TextView tagView;

  public ItemViewAoiRecordListItemValidBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameView, @NonNull TextView priceView, @NonNull TextView reasonView,
      @NonNull TextView tagView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.priceView = priceView;
    this.reasonView = reasonView;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAoiRecordListItemValidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewAoiRecordListItemValidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can turn the root's layout attributes into layout
    // params. attachToRoot stays false, because attaching is done by the explicit addView below.
    View root = inflater.inflate(AppResources2.layout.item_view_aoi_record_list_item_valid, parent, false);
    // Attaching needs a non-null parent. The one-argument overload passes false, so it never
    // reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAoiRecordListItemValidBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = AppResources2.id.record_detail_list_name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = AppResources2.id.record_detail_list_price;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = AppResources2.id.record_detail_list_reason;
      TextView reasonView = ViewBindings.findChildViewById(rootView, id);
      if (reasonView == null) {
        break missingId;
      }

      id = AppResources2.id.record_detail_list_tag;
      TextView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemViewAoiRecordListItemValidBinding((ConstraintLayout) rootView, nameView,
          priceView, reasonView, tagView);
    }
    // id still holds the last ID tried, which is the one that failed. For example, if the name
    // view is found but the price view is not, the message gives record_detail_list_price as a
    // full resource name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
