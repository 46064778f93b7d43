/*
 * Binds a layout of seven views into a caller's ViewGroup: address, audit result, background,
 * expected income, status, submit time and task name. inflate adds the layout's views to the
 * parent and binds the parent, so rootView is the caller's ViewGroup. bind resolves each id in
 * order and builds the holder only when every view is present. Otherwise it throws with the name
 * of the first missing id.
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

public final class ItemViewChargeStationRecordWaitAuditBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView auditResultTv;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView expectIncomeTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView submitTimeTv;

  @NonNull
  public final TextView taskNameTv;

  /**
   * Each parameter is named after its layout id and stored under a shorter field name; for
   * example, expectIncomeTextView becomes expectIncomeTv and statusTextView becomes statusTv.
   */
  public ItemViewChargeStationRecordWaitAuditBinding(@NonNull View rootView,
      @NonNull TextView addressTextView, @NonNull TextView auditResutTextView,
      @NonNull View backgroundView, @NonNull TextView expectIncomeTextView,
      @NonNull TextView statusTextView, @NonNull TextView submitTimeTextView,
      @NonNull TextView taskNameTextView) {
    this.rootView = rootView;
    this.addressTv = addressTextView;
    this.auditResultTv = auditResutTextView;
    this.backgroundView = backgroundView;
    this.expectIncomeTv = expectIncomeTextView;
    this.statusTv = statusTextView;
    this.submitTimeTv = submitTimeTextView;
    this.taskNameTv = taskNameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewChargeStationRecordWaitAuditBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast on a null parent, which would otherwise leave the views with nowhere to go and
    // nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches into parent; the returned view is not needed, because bind
    // reads from parent.
    inflater.inflate(R.layout.item_view_charge_station_record_wait_audit, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemViewChargeStationRecordWaitAuditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      // R.id constants are shared across layouts by name, so this is the same id used by the
      // audit-result item; each lookup searches only under the rootView it is given.
      id = R.id.auditResutTextView;
      TextView auditResutTextView = ViewBindings.findChildViewById(rootView, id);
      if (auditResutTextView == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.expectIncomeTextView;
      TextView expectIncomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (expectIncomeTextView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.submitTimeTextView;
      TextView submitTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (submitTimeTextView == null) {
        break missingId;
      }

      // Last of seven lookups; any earlier miss has already left the block with id set to the
      // failing lookup.
      id = R.id.taskNameTextView;
      TextView taskNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (taskNameTextView == null) {
        break missingId;
      }

      // Every lookup succeeded, so all eight constructor arguments are non-null.
      return new ItemViewChargeStationRecordWaitAuditBinding(rootView, addressTextView,
          auditResutTextView, backgroundView, expectIncomeTextView, statusTextView,
          submitTimeTextView, taskNameTextView);
    }
    // For example, if statusTextView is missing, four lookups succeed, id remains
    // R.id.statusTextView, and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
