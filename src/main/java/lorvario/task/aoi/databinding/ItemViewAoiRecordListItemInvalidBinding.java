/*
 * Binds the four text views of an invalid record row: name, price, reason and tag. Both inflate
 * overloads inflate the layout without attaching it, add it to the parent only on request, and
 * pass the inflated root to bind. bind looks up the four ids in order and either returns a
 * complete binding or throws, naming the missing one.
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

public final class ItemViewAoiRecordListItemInvalidBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView recordDetailListName;

  @NonNull
  public final TextView recordDetailListPrice;

  @NonNull
  public final TextView recordDetailListReason;

  @NonNull
  public final TextView recordDetailListTag;

  public ItemViewAoiRecordListItemInvalidBinding(@NonNull ConstraintLayout root,
      @NonNull TextView recordDetailListName, @NonNull TextView recordDetailListPrice,
      @NonNull TextView recordDetailListReason, @NonNull TextView recordDetailListTag) {
    this.root = root;
    this.recordDetailListName = recordDetailListName;
    this.recordDetailListPrice = recordDetailListPrice;
    this.recordDetailListReason = recordDetailListReason;
    this.recordDetailListTag = recordDetailListTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemViewAoiRecordListItemInvalidBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view whose layout parameters are not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewAoiRecordListItemInvalidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is deferred to the flag check, so the
    // same code serves both cases.
    View root = inflater.inflate(AppResources2.layout.item_view_aoi_record_list_item_invalid, parent, false);
    // Calling with attachToParent true and a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAoiRecordListItemInvalidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id ahead of each lookup keeps it pointing at the view that failed when the block
      // is left by break.
      id = AppResources2.id.record_detail_list_name;
      TextView recordDetailListName = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailListName == null) {
        break missingId;
      }

      id = AppResources2.id.record_detail_list_price;
      TextView recordDetailListPrice = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailListPrice == null) {
        break missingId;
      }

      id = AppResources2.id.record_detail_list_reason;
      TextView recordDetailListReason = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailListReason == null) {
        break missingId;
      }

      id = AppResources2.id.record_detail_list_tag;
      TextView recordDetailListTag = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailListTag == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; otherwise ClassCastException is
      // thrown here instead of the missing-view exception.
      return new ItemViewAoiRecordListItemInvalidBinding((ConstraintLayout) rootView,
          recordDetailListName, recordDetailListPrice, recordDetailListReason, recordDetailListTag);
    }
    // Reached only through a break, so id is the first of the four ids whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
