/*
 * Binds the seven required children of the item_view_fine_indoor_record_wait_audit layout (six
 * text views and one plain background view) to final fields. inflate attaches the layout to the
 * supplied parent and binds against that parent, which becomes the root. bind resolves the ids in
 * a fixed order. It returns a binding only when all of them are present; otherwise it throws with
 * the name of the first one missing.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemViewFineIndoorRecordWaitAuditBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final View background;

  @NonNull
  public final TextView naviAuditResut;

  @NonNull
  public final TextView shopAuditResut;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView submitTime;

  @NonNull
  public final TextView taskName;

  /**
   * Fields drop the suffix of their parameters; for example, submitTimeTextView is stored in
   * submitTime. Six parameters share the TextView type, so reordering them in bind's call would
   * still compile but put views in the wrong fields.
   */
  public ItemViewFineIndoorRecordWaitAuditBinding(@NonNull View rootView,
      @NonNull TextView addressTextView, @NonNull View backgroundView,
      @NonNull TextView naviAuditResutTextView, @NonNull TextView shopAuditResutTextView,
      @NonNull TextView statusTextView, @NonNull TextView submitTimeTextView,
      @NonNull TextView taskNameTextView) {
    this.rootView = rootView;
    this.address = addressTextView;
    this.background = backgroundView;
    this.naviAuditResut = naviAuditResutTextView;
    this.shopAuditResut = shopAuditResutTextView;
    this.status = statusTextView;
    this.submitTime = submitTimeTextView;
    this.taskName = taskNameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent given to inflate when the binding came from there.
    return rootView;
  }

  @NonNull
  public static ItemViewFineIndoorRecordWaitAuditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content to parent. No returned view is kept, so bind below searches within
    // parent.
    inflater.inflate(R.layout.item_view_fine_indoor_record_wait_audit, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemViewFineIndoorRecordWaitAuditBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addressTextView;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      // Typed as plain View, so any widget under backgroundView is accepted.
      id = R.id.backgroundView;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.naviAuditResutTextView;
      TextView naviAuditResut = ViewBindings.findChildViewById(rootView, id);
      if (naviAuditResut == null) {
        break missingId;
      }

      id = R.id.shopAuditResutTextView;
      TextView shopAuditResut = ViewBindings.findChildViewById(rootView, id);
      if (shopAuditResut == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.submitTimeTextView;
      TextView submitTime = ViewBindings.findChildViewById(rootView, id);
      if (submitTime == null) {
        break missingId;
      }

      id = R.id.taskNameTextView;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded.
      return new ItemViewFineIndoorRecordWaitAuditBinding(rootView, address, background,
          naviAuditResut, shopAuditResut, status, submitTime, taskName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if statusTextView and submitTimeTextView are both absent, the message names
    // only statusTextView, the one reached first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
