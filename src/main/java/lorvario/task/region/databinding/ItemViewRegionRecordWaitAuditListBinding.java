/*
 * Gives typed access to the six views of one list item so callers avoid repeated id lookups.
 * inflate adds the layout's views straight into the given parent and then binds that parent, so
 * the parent itself becomes the binding's root. bind checks the six ids in a fixed order and
 * either builds the binding or throws, naming the first id it could not find.
 */
package lorvario.task.region.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.AppResources3;

public final class ItemViewRegionRecordWaitAuditListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView auditStatusTextView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView buildingTextView;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView submitTimeTextView;

  public ItemViewRegionRecordWaitAuditListBinding(@NonNull View rootView,
      @NonNull TextView auditStatusTextView, @NonNull View backgroundView,
      @NonNull TextView buildingTextView, @NonNull TextView detailTextView,
      @NonNull TextView priceTextView, @NonNull TextView submitTimeTextView) {
    this.rootView = rootView;
    this.auditStatusTextView = auditStatusTextView;
    this.backgroundView = backgroundView;
    this.buildingTextView = buildingTextView;
    this.detailTextView = detailTextView;
    this.priceTextView = priceTextView;
    this.submitTimeTextView = submitTimeTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches the views below
   * rootView and not rootView itself. The generic result is cast to the field's type, so a view of
   * the wrong class under one of these ids throws ClassCastException before the null check runs.
   */
  @NonNull
  public static ItemViewRegionRecordWaitAuditListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labelled block with id still set to the id that failed;
    // for example, if the first three views are found and detailTextView is not, id is left at
    // AppResources3.Id.detailTextView.
    missingId: {
      id = AppResources3.Id.auditStatusTextView;
      TextView auditStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (auditStatusTextView == null) {
        break missingId;
      }

      id = AppResources3.Id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = AppResources3.Id.buildingTextView;
      TextView buildingTextView = ViewBindings.findChildViewById(rootView, id);
      if (buildingTextView == null) {
        break missingId;
      }

      id = AppResources3.Id.detailTextView;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = AppResources3.Id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = AppResources3.Id.submitTimeTextView;
      TextView submitTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (submitTimeTextView == null) {
        break missingId;
      }

      return new ItemViewRegionRecordWaitAuditListBinding(rootView, auditStatusTextView,
          backgroundView, buildingTextView, detailTextView, priceTextView, submitTimeTextView);
    }
    // Reached only after a null lookup; the resource name makes the message readable instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemViewRegionRecordWaitAuditListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent becomes the binding's root, so a null parent fails here rather than inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources3.Layout.item_view_region_record_wait_audit_list, parent);
    return ItemViewRegionRecordWaitAuditListBinding.bind(parent);
  }
}
