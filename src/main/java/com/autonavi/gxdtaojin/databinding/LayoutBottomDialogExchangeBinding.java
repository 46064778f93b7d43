/*
 * Wraps the layout_bottom_dialog_exchange layout: a FrameLayout root, six TextViews and two
 * LinearLayouts, all held in non-null final fields. Callers either inflate a new tree or pass an
 * existing one to bind; both paths check the eight ids in a fixed order. If any is missing, no
 * binding is built and a NullPointerException names the first missing id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class LayoutBottomDialogExchangeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  /**
   * Held as LinearLayout, so the layout must declare exchange_ll as a LinearLayout or a subclass
   * of it.
   */
  @NonNull
  public final LinearLayout exchangeLl;

  @NonNull
  public final LinearLayout exchangeSuccessLl;

  @NonNull
  public final TextView exchangeTipsTv;

  @NonNull
  public final TextView exchangeTv;

  @NonNull
  public final TextView exchangedTipsTv;

  @NonNull
  public final TextView moneyTv;

  public LayoutBottomDialogExchangeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelTv, @NonNull TextView confirmTv, @NonNull LinearLayout exchangeLl,
      @NonNull LinearLayout exchangeSuccessLl, @NonNull TextView exchangeTipsTv,
      @NonNull TextView exchangeTv, @NonNull TextView exchangedTipsTv,
      @NonNull TextView moneyTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.exchangeLl = exchangeLl;
    this.exchangeSuccessLl = exchangeSuccessLl;
    this.exchangeTipsTv = exchangeTipsTv;
    this.exchangeTv = exchangeTv;
    this.exchangedTipsTv = exchangedTipsTv;
    this.moneyTv = moneyTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomDialogExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomDialogExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root read layout params from it while
    // inflate still returns the root itself, which the FrameLayout cast in bind depends on.
    View root = inflater.inflate(R.layout.layout_bottom_dialog_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomDialogExchangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      // The generic lookup is cast to LinearLayout on assignment, so a view of another class with
      // this id throws ClassCastException instead of counting as missing.
      id = R.id.exchange_ll;
      LinearLayout exchangeLl = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLl == null) {
        break missingId;
      }

      id = R.id.exchange_success_ll;
      LinearLayout exchangeSuccessLl = ViewBindings.findChildViewById(rootView, id);
      if (exchangeSuccessLl == null) {
        break missingId;
      }

      id = R.id.exchange_tips_tv;
      TextView exchangeTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTipsTv == null) {
        break missingId;
      }

      id = R.id.exchange_tv;
      TextView exchangeTv = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTv == null) {
        break missingId;
      }

      id = R.id.exchanged_tips_tv;
      TextView exchangedTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (exchangedTipsTv == null) {
        break missingId;
      }

      id = R.id.money_tv;
      TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
      if (moneyTv == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root itself must be a FrameLayout for
      // the cast.
      return new LayoutBottomDialogExchangeBinding((FrameLayout) rootView, cancelTv, confirmTv,
          exchangeLl, exchangeSuccessLl, exchangeTipsTv, exchangeTv, exchangedTipsTv, moneyTv);
    }
    // getResourceName gives the full package:id/entry form of the first missing id, for example
    // ending in id/money_tv when only the last check failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
