/*
 * Binds the item_charge_station_record_detail layout: a ConstraintLayout root that holds a divider
 * view and four TextViews. The inflate overloads create the tree and pass it to bind, and bind
 * finds each child by id in a fixed order, throwing on the first id that is absent. The root is
 * exposed both as rootView and as itemCl, so each built instance holds five distinct children plus
 * the root twice.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemChargeStationRecordDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView incomeTv;

  /**
   * The root layout again, the same object as rootView; bind assigns it without a lookup.
   */
  @NonNull
  public final ConstraintLayout itemCl;

  @NonNull
  public final TextView reasonTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView titleTv;

  public ItemChargeStationRecordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull TextView incomeTv, @NonNull ConstraintLayout itemCl,
      @NonNull TextView reasonTv, @NonNull TextView statusTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.incomeTv = incomeTv;
    this.itemCl = itemCl;
    this.reasonTv = reasonTv;
    this.statusTv = statusTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChargeStationRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargeStationRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_charge_station_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargeStationRecordDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so if divider_view and title_tv are both missing the message
      // names divider_view.
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.income_tv;
      TextView incomeTv = ViewBindings.findChildViewById(rootView, id);
      if (incomeTv == null) {
        break missingId;
      }

      // Taken from the root by cast, with no lookup and no null check, so this step can never
      // trigger the missing-id error.
      ConstraintLayout itemCl = (ConstraintLayout) rootView;

      id = R.id.reason_tv;
      TextView reasonTv = ViewBindings.findChildViewById(rootView, id);
      if (reasonTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Runs only after all four TextViews and the divider were found.
      return new ItemChargeStationRecordDetailBinding((ConstraintLayout) rootView, dividerView,
          incomeTv, itemCl, reasonTv, statusTv, titleTv);
    }
    // The id holds whatever the failed lookup last stored, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
