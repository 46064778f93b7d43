/*
 * Wraps the title row layout of the record list in a binding that holds its root ConstraintLayout
 * and one title TextView. inflate creates the tree, optionally adds it to a parent, and delegates
 * to bind. bind either returns a complete binding or throws naming the missing child ID.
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

public final class ItemViewAoiRecordListTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  public ItemViewAoiRecordListTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAoiRecordListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewAoiRecordListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens separately below, so the root
    // is never added twice.
    View root = inflater.inflate(AppResources2.layout.item_view_aoi_record_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAoiRecordListTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = AppResources2.id.record_detail_list_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Otherwise it throws
      // ClassCastException.
      return new ItemViewAoiRecordListTitleBinding((ConstraintLayout) rootView, titleView);
    }
    // Only one lookup comes before this point, so the message can only name
    // record_detail_list_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
