/*
 * Holds typed references to the row layout cell_door_type_item: five text cells and the
 * LinearLayout that contains them. The inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and then delegate to bind. bind resolves the five TextViews in
 * order and fails on the first missing one. The root must be a LinearLayout, and that single
 * object fills both rootView and linear.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class CellDoorTypeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView celldoorCar;

  @NonNull
  public final TextView celldoorEmergency;

  @NonNull
  public final TextView celldoorExclusive;

  @NonNull
  public final TextView celldoorHuman;

  @NonNull
  public final TextView celldoorInfo;

  /**
   * This refers to the same object as rootView, as assigned in bind.
   */
  @NonNull
  public final LinearLayout linear;

  /**
   * The constructor assigns the fields directly with no checks. The five text views are all the
   * same type, so swapping arguments would not cause a compile error; the order must match the
   * call in bind.
   */
  public CellDoorTypeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView celldoorCar,
      @NonNull TextView celldoorEmergency, @NonNull TextView celldoorExclusive,
      @NonNull TextView celldoorHuman, @NonNull TextView celldoorInfo,
      @NonNull LinearLayout linear) {
    this.rootView = rootView;
    this.celldoorCar = celldoorCar;
    this.celldoorEmergency = celldoorEmergency;
    this.celldoorExclusive = celldoorExclusive;
    this.celldoorHuman = celldoorHuman;
    this.celldoorInfo = celldoorInfo;
    this.linear = linear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDoorTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form gives the row no parent at inflation, so it gets no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDoorTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and is added to parent only when attachToParent is
    // true. In that case parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.cell_door_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDoorTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its ID, so the error path reports exactly which view broke the
    // chain, checking car, then emergency, exclusive, human and info.
    missingId: {
      id = R.id.celldoor_car;
      TextView celldoorCar = ViewBindings.findChildViewById(rootView, id);
      if (celldoorCar == null) {
        break missingId;
      }

      id = R.id.celldoor_emergency;
      TextView celldoorEmergency = ViewBindings.findChildViewById(rootView, id);
      if (celldoorEmergency == null) {
        break missingId;
      }

      id = R.id.celldoor_exclusive;
      TextView celldoorExclusive = ViewBindings.findChildViewById(rootView, id);
      if (celldoorExclusive == null) {
        break missingId;
      }

      id = R.id.celldoor_human;
      TextView celldoorHuman = ViewBindings.findChildViewById(rootView, id);
      if (celldoorHuman == null) {
        break missingId;
      }

      id = R.id.celldoor_info;
      TextView celldoorInfo = ViewBindings.findChildViewById(rootView, id);
      if (celldoorInfo == null) {
        break missingId;
      }

      // linear is the root cast directly, with no child lookup. A root that is not a LinearLayout
      // throws ClassCastException here, before the constructor runs.
      LinearLayout linear = (LinearLayout) rootView;

      // The root appears twice in the call, once as rootView and once as linear.
      return new CellDoorTypeItemBinding((LinearLayout) rootView, celldoorCar, celldoorEmergency,
          celldoorExclusive, celldoorHuman, celldoorInfo, linear);
    }
    // Runs only after a break. id names the first of the five text views that was not found, which
    // becomes part of the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
