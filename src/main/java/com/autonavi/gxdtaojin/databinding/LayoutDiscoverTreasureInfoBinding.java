/*
 * Holds typed references to the treasure info layout: counts, money, labels, record and discount
 * text, a divider and a withdraw row. Either inflate overload builds
 * R.layout.layout_discover_treasure_info and passes the root to bind. Bind looks up nine children
 * in a fixed order under a ConstraintLayout root. It returns a fully populated binding or throws
 * for the first absent id, and all fields are final once constructed.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class LayoutDiscoverTreasureInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView discountTv;

  /**
   * Held as a plain View, so any view class under divider_view is accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView taskRecordTv;

  @NonNull
  public final TextView treasureCountTv;

  @NonNull
  public final TextView treasureLabelTv;

  @NonNull
  public final TextView treasureMoneyTv;

  @NonNull
  public final TextView treasureRecordTv;

  /**
   * Row container for withdrawal; withdrawTv is looked up separately under its own id.
   */
  @NonNull
  public final LinearLayout withdrawLl;

  @NonNull
  public final TextView withdrawTv;

  public LayoutDiscoverTreasureInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView discountTv, @NonNull View dividerView, @NonNull TextView taskRecordTv,
      @NonNull TextView treasureCountTv, @NonNull TextView treasureLabelTv,
      @NonNull TextView treasureMoneyTv, @NonNull TextView treasureRecordTv,
      @NonNull LinearLayout withdrawLl, @NonNull TextView withdrawTv) {
    this.rootView = rootView;
    this.discountTv = discountTv;
    this.dividerView = dividerView;
    this.taskRecordTv = taskRecordTv;
    this.treasureCountTv = treasureCountTv;
    this.treasureLabelTv = treasureLabelTv;
    this.treasureMoneyTv = treasureMoneyTv;
    this.treasureRecordTv = treasureRecordTv;
    this.withdrawLl = withdrawLl;
    this.withdrawTv = withdrawTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDiscoverTreasureInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDiscoverTreasureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root instead of parent, so bind receives the expected tree. The
    // optional attach afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_discover_treasure_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDiscoverTreasureInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing. The
    // order is discount_tv, divider_view, task_record_tv, then the treasure views, then the two
    // withdraw views.
    missingId: {
      id = R.id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      // With a View target the inferred cast cannot fail; the TextView and LinearLayout lookups
      // can throw ClassCastException if their id belongs to another view class.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.task_record_tv;
      TextView taskRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (taskRecordTv == null) {
        break missingId;
      }

      id = R.id.treasure_count_tv;
      TextView treasureCountTv = ViewBindings.findChildViewById(rootView, id);
      if (treasureCountTv == null) {
        break missingId;
      }

      id = R.id.treasure_label_tv;
      TextView treasureLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (treasureLabelTv == null) {
        break missingId;
      }

      id = R.id.treasure_money_tv;
      TextView treasureMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (treasureMoneyTv == null) {
        break missingId;
      }

      id = R.id.treasure_record_tv;
      TextView treasureRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (treasureRecordTv == null) {
        break missingId;
      }

      id = R.id.withdraw_ll;
      LinearLayout withdrawLl = ViewBindings.findChildViewById(rootView, id);
      if (withdrawLl == null) {
        break missingId;
      }

      id = R.id.withdraw_tv;
      TextView withdrawTv = ViewBindings.findChildViewById(rootView, id);
      if (withdrawTv == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout and throws ClassCastException otherwise.
      return new LayoutDiscoverTreasureInfoBinding((ConstraintLayout) rootView, discountTv,
          dividerView, taskRecordTv, treasureCountTv, treasureLabelTv, treasureMoneyTv,
          treasureRecordTv, withdrawLl, withdrawTv);
    }
    // getResourceName maps the numeric id to a name such as the resource entry, making the
    // exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
