/*
 * Binds a layout of four views (audit result, background, income and task name) into a parent the
 * caller supplies. inflate places the layout's views into that parent and binds the parent itself,
 * so the holder's root is the caller's ViewGroup. bind fetches each view by id in a fixed order
 * and throws with the resource name of the first one it cannot find.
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

public final class ItemViewChargeStationRecordAuditResultBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView auditResultTv;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView incomeTv;

  @NonNull
  public final TextView taskNameTv;

  /**
   * Parameters carry the layout id names while the fields use shorter ones: auditResutTextView
   * goes to auditResultTv, incomeTextView to incomeTv, and taskNameTextView to taskNameTv.
   */
  public ItemViewChargeStationRecordAuditResultBinding(@NonNull View rootView,
      @NonNull TextView auditResutTextView, @NonNull View backgroundView,
      @NonNull TextView incomeTextView, @NonNull TextView taskNameTextView) {
    this.rootView = rootView;
    this.auditResultTv = auditResutTextView;
    this.backgroundView = backgroundView;
    this.incomeTv = incomeTextView;
    this.taskNameTv = taskNameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewChargeStationRecordAuditResultBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent before the inflater runs, because @NonNull alone does not stop a null
    // at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_view_charge_station_record_audit_result, parent);
    // Binds parent rather than the result of inflate, since the inflated views now sit inside
    // parent.
    return bind(parent);
  }

  @NonNull
  public static ItemViewChargeStationRecordAuditResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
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

      id = R.id.incomeTextView;
      TextView incomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (incomeTextView == null) {
        break missingId;
      }

      id = R.id.taskNameTextView;
      TextView taskNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (taskNameTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view under rootView.
      return new ItemViewChargeStationRecordAuditResultBinding(rootView, auditResutTextView,
          backgroundView, incomeTextView, taskNameTextView);
    }
    // For example, if incomeTextView is missing, the first two lookups succeed, id stays at
    // R.id.incomeTextView, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
