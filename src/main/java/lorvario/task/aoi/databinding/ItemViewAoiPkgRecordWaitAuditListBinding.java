/*
 * Binds the views of a record row awaiting audit: background, name, price, progress, time, a top
 * spacer and an "unable to enter" label. inflate attaches the layout's content to a required
 * parent and binds against that parent, so the parent doubles as the binding root. bind checks
 * seven ids in order and throws on the first one that is absent.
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

public final class ItemViewAoiPkgRecordWaitAuditListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView unableEnterLabel;

  public ItemViewAoiPkgRecordWaitAuditListBinding(@NonNull View rootView,
      @NonNull View backgroundView, @NonNull TextView nameTextView,
      @NonNull TextView priceTextView, @NonNull TextView progressTextView,
      @NonNull TextView timeTextView, @NonNull Space topSpace,
      @NonNull TextView unableEnterLabel) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.nameTextView = nameTextView;
    this.priceTextView = priceTextView;
    this.progressTextView = progressTextView;
    this.timeTextView = timeTextView;
    this.topSpace = topSpace;
    this.unableEnterLabel = unableEnterLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAoiPkgRecordWaitAuditListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, with the argument name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the result; its return value is not kept,
    // because the parent is what gets bound.
    inflater.inflate(AppResources2.layout.item_view_aoi_pkg_record_wait_audit_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemViewAoiPkgRecordWaitAuditListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup must succeed before the next runs. For example, if nameTextView is absent, the
      // block exits with id set to that view's id, and the five later lookups never happen.
      id = AppResources2.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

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

      id = AppResources2.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = AppResources2.id.timeTextView;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // If the view under this id is not a Space, the implicit cast on assignment throws
      // ClassCastException before the null check.
      id = AppResources2.id.topSpace;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = AppResources2.id.unableEnterLabel;
      TextView unableEnterLabel = ViewBindings.findChildViewById(rootView, id);
      if (unableEnterLabel == null) {
        break missingId;
      }

      // Reached only after all seven views are found; the constructor stores them without further
      // checks.
      return new ItemViewAoiPkgRecordWaitAuditListBinding(rootView, backgroundView, nameTextView,
          priceTextView, progressTextView, timeTextView, topSpace, unableEnterLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
