/*
 * Binds the activity_treasure_exchange layout to nine typed child views plus its LinearLayout
 * root. inflate builds the tree and hands it to bind, which looks up each child in a fixed order.
 * bind either returns a fully filled instance or throws, naming the first id it could not find.
 * All fields are final and non-null once construction succeeds, so callers use them without null
 * checks.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ActivityTreasureExchangeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView exchangeRecordTv;

  @NonNull
  public final TextView guideTv;

  @NonNull
  public final ImageView recordArrowIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView treasureCountTv;

  @NonNull
  public final TextView treasureLabelTv;

  /**
   * Stores the views as given, with no lookups or checks; bind is the path that checks them, so a
   * direct call depends on the caller passing the right views.
   */
  public ActivityTreasureExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exchangeRecordTv, @NonNull TextView guideTv,
      @NonNull ImageView recordArrowIv, @NonNull RecyclerView recyclerView,
      @NonNull TextView tipsTv, @NonNull Toolbar toolBar, @NonNull TextView toolbarTitle,
      @NonNull TextView treasureCountTv, @NonNull TextView treasureLabelTv) {
    this.rootView = rootView;
    this.exchangeRecordTv = exchangeRecordTv;
    this.guideTv = guideTv;
    this.recordArrowIv = recordArrowIv;
    this.recyclerView = recyclerView;
    this.tipsTv = tipsTv;
    this.toolBar = toolBar;
    this.toolbarTitle = toolbarTitle;
    this.treasureCountTv = treasureCountTv;
    this.treasureLabelTv = treasureLabelTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTreasureExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTreasureExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached to; addView runs only for
    // attachToParent true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_treasure_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTreasureExchangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so that after a break id still holds the view that
    // failed. For example, if exchange_record_tv and guide_tv are found but record_arrow_iv is
    // not, the throw below names record_arrow_iv and the other six lookups never run.
    missingId: {
      id = R.id.exchange_record_tv;
      TextView exchangeRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRecordTv == null) {
        break missingId;
      }

      id = R.id.guide_tv;
      TextView guideTv = ViewBindings.findChildViewById(rootView, id);
      if (guideTv == null) {
        break missingId;
      }

      id = R.id.record_arrow_iv;
      ImageView recordArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (recordArrowIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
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

      // The root is cast to LinearLayout, so a layout whose top view has another type throws
      // ClassCastException here, after all nine lookups have already succeeded.
      return new ActivityTreasureExchangeBinding((LinearLayout) rootView, exchangeRecordTv, guideTv,
          recordArrowIv, recyclerView, tipsTv, toolBar, toolbarTitle, treasureCountTv,
          treasureLabelTv);
    }
    // Reached only through a break; the full resource name of the failing id goes into a
    // NullPointerException, so bind never returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
