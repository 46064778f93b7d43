/*
 * Binds the seven required children of the item_view_fine_indoor_record_audit_result layout to
 * final fields, named without the TextView or View suffix their ids carry. inflate attaches the
 * layout to the given parent and binds against that parent, so the parent is the binding's root.
 * bind checks the ids one by one. It either returns a binding with every field filled or throws,
 * naming the first missing id.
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

public final class ItemViewFineIndoorRecordAuditResultBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView award;

  @NonNull
  public final View background;

  @NonNull
  public final TextView income;

  @NonNull
  public final TextView naviAuditResut;

  @NonNull
  public final TextView shopAuditResut;

  @NonNull
  public final TextView taskName;

  /**
   * Each parameter is stored in the field with the same name minus its suffix; for example,
   * naviAuditResutTextView goes into naviAuditResut. Six parameters share the TextView type, so a
   * swap in bind's call would still compile but put views in the wrong fields.
   */
  public ItemViewFineIndoorRecordAuditResultBinding(@NonNull View rootView,
      @NonNull TextView addressTextView, @NonNull TextView awardTextView,
      @NonNull View backgroundView, @NonNull TextView incomeTextView,
      @NonNull TextView naviAuditResutTextView, @NonNull TextView shopAuditResutTextView,
      @NonNull TextView taskNameTextView) {
    this.rootView = rootView;
    this.address = addressTextView;
    this.award = awardTextView;
    this.background = backgroundView;
    this.income = incomeTextView;
    this.naviAuditResut = naviAuditResutTextView;
    this.shopAuditResut = shopAuditResutTextView;
    this.taskName = taskNameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the binding came from inflate, this returns the parent that was passed in, not a view
    // created here.
    return rootView;
  }

  @NonNull
  public static ItemViewFineIndoorRecordAuditResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before inflating if no parent is given, with "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_view_fine_indoor_record_audit_result, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemViewFineIndoorRecordAuditResultBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addressTextView;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.awardTextView;
      TextView award = ViewBindings.findChildViewById(rootView, id);
      if (award == null) {
        break missingId;
      }

      // Unlike the other six fields, background is typed as plain View, so the lookup accepts any
      // widget under backgroundView.
      id = R.id.backgroundView;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.incomeTextView;
      TextView income = ViewBindings.findChildViewById(rootView, id);
      if (income == null) {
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

      id = R.id.taskNameTextView;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. Since address, award, income and
      // the rest are all TextView, only this order keeps each view in its matching field.
      return new ItemViewFineIndoorRecordAuditResultBinding(rootView, address, award, background,
          income, naviAuditResut, shopAuditResut, taskName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported. For example, with awardTextView and taskNameTextView
    // both absent, the message names awardTextView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
