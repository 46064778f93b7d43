/*
 * Holds typed references to the item_treasure_exchange layout: a ConstraintLayout root with four
 * text views. Both inflate overloads end in bind. bind looks up cost_treasure_tv, label_tv,
 * money_tv and origin_cost_treasure_tv, in that order, and builds the binding only if all four are
 * found. Otherwise it throws a NullPointerException naming the first absent ID.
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

public final class ItemTreasureExchangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView costTreasureTv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView originCostTreasureTv;

  public ItemTreasureExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView costTreasureTv, @NonNull TextView labelTv, @NonNull TextView moneyTv,
      @NonNull TextView originCostTreasureTv) {
    this.rootView = rootView;
    this.costTreasureTv = costTreasureTv;
    this.labelTv = labelTv;
    this.moneyTv = moneyTv;
    this.originCostTreasureTv = originCostTreasureTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreasureExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreasureExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root without attaching it;
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_treasure_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreasureExchangeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so it names the view that stopped the block; if
    // cost_treasure_tv and label_tv exist but money_tv does not, the error names money_tv and
    // origin_cost_treasure_tv is never searched.
    missingId: {
      id = R.id.cost_treasure_tv;
      TextView costTreasureTv = ViewBindings.findChildViewById(rootView, id);
      if (costTreasureTv == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.money_tv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.origin_cost_treasure_tv;
      TextView originCostTreasureTv = ViewBindings.findChildViewById(rootView, id);
      if (originCostTreasureTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ItemTreasureExchangeBinding((ConstraintLayout) rootView, costTreasureTv, labelTv,
          moneyTv, originCostTreasureTv);
    }
    // Turns the ID that failed into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
