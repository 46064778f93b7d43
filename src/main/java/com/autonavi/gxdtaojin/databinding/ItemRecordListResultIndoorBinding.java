/*
 * Wraps one inflated item_record_list_result_indoor layout and keeps references to its
 * ConstraintLayout root, seven TextViews and one plain background View. The inflate overloads
 * create the view tree and hand its root to bind. bind resolves the children in a fixed order: the
 * seven text ids, then view_bg. It either returns a new binding or throws an exception that names
 * the first id not found. All fields are final and assigned once in the constructor, so a binding
 * always refers to the same views.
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

public final class ItemRecordListResultIndoorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView rewardTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView unitPriceTextView;

  @NonNull
  public final TextView validFloorTextView;

  @NonNull
  public final TextView validShopTextView;

  @NonNull
  public final View backgroundView;

  /**
   * All seven TextView parameters share one type, so the compiler cannot catch a swapped pair;
   * bind passes them in this positional order, with viewBg last.
   */
  public ItemRecordListResultIndoorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAddress, @NonNull TextView tvPrice, @NonNull TextView tvReward,
      @NonNull TextView tvTitle, @NonNull TextView tvUnitPrice, @NonNull TextView tvValidFloor,
      @NonNull TextView tvValidShop, @NonNull View viewBg) {
    this.rootView = rootView;
    this.addressTextView = tvAddress;
    this.priceTextView = tvPrice;
    this.rewardTextView = tvReward;
    this.titleTextView = tvTitle;
    this.unitPriceTextView = tvUnitPrice;
    this.validFloorTextView = tvValidFloor;
    this.validShopTextView = tvValidShop;
    this.backgroundView = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordListResultIndoorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not applied as layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordListResultIndoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching, while a non-null parent still lets it
    // build matching layout params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_record_list_result_indoor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordListResultIndoorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order sets which id is reported when several are missing: a layout lacking both
      // tv_price and view_bg reports tv_price, because the tv_price check breaks out before
      // view_bg is tried.
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit_price;
      TextView tvUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPrice == null) {
        break missingId;
      }

      id = R.id.tv_valid_floor;
      TextView tvValidFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvValidFloor == null) {
        break missingId;
      }

      id = R.id.tv_valid_shop;
      TextView tvValidShop = ViewBindings.findChildViewById(rootView, id);
      if (tvValidShop == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // Declared as a plain View, so any view type carrying the view_bg id is accepted.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is handed a root that is not a
      // ConstraintLayout.
      return new ItemRecordListResultIndoorBinding((ConstraintLayout) rootView, tvAddress, tvPrice,
          tvReward, tvTitle, tvUnitPrice, tvValidFloor, tvValidShop, viewBg);
    }
    // Only a break reaches this point, so id still holds the failing lookup's id; getResourceName
    // turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
