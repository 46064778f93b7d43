/*
 * Wraps the view_indoor_detail layout in a typed holder. Each public field is one child view found
 * by id, plus the ConstraintLayout root. Callers either call inflate, which builds the tree and
 * hands its root to bind, or call bind on a tree they already hold. bind looks up all sixteen
 * children in a fixed order and either returns a binding with every field filled or throws. The
 * fields are final, so a binding keeps pointing at the same views for its lifetime.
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
import com.autonavi.gxdtaojin.widget.HorizontalRecyclerView;
import com.autonavi.gxdtaojin.widget.IconTextButton;

public final class ViewIndoorDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final IconTextButton btnGoMapGuide;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final ConstraintLayout detailInfoCl;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View emptyPlaceHolder;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final TextView goInfoBtn;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final HorizontalRecyclerView recyclerView;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView shopPriceTv;

  @NonNull
  public final TextView tipsTv;

  /**
   * Stores the references as given, without checking them; only bind guarantees that every
   * argument was actually found in the tree.
   */
  public ViewIndoorDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressTv,
      @NonNull IconTextButton btnGoMapGuide, @NonNull LinearLayout btnLl,
      @NonNull ConstraintLayout detailInfoCl, @NonNull TextView distanceTv,
      @NonNull View dividerView, @NonNull View emptyPlaceHolder, @NonNull TextView feedbackTv,
      @NonNull TextView goInfoBtn, @NonNull TextView infoTv, @NonNull TextView leftButton,
      @NonNull TextView nameTv, @NonNull HorizontalRecyclerView recyclerView,
      @NonNull TextView rightButton, @NonNull TextView shopPriceTv, @NonNull TextView tipsTv) {
    this.rootLayout = rootView;
    this.addressTv = addressTv;
    this.btnGoMapGuide = btnGoMapGuide;
    this.btnLl = btnLl;
    this.detailInfoCl = detailInfoCl;
    this.distanceTv = distanceTv;
    this.dividerView = dividerView;
    this.emptyPlaceHolder = emptyPlaceHolder;
    this.feedbackTv = feedbackTv;
    this.goInfoBtn = goInfoBtn;
    this.infoTv = infoTv;
    this.leftButton = leftButton;
    this.nameTv = nameTv;
    this.recyclerView = recyclerView;
    this.rightButton = rightButton;
    this.shopPriceTv = shopPriceTv;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewIndoorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_* attributes on the XML root are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIndoorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, which is what bind needs. The parent still supplies layout params. When attaching is
    // requested, the root is added afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_indoor_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIndoorDetailBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // Every failed lookup breaks out of this labeled block, and the return inside it runs only
    // when all sixteen succeed. With several views missing, only the first in this order is
    // reported: if both address_tv and tips_tv are absent, the error names address_tv.
    missingId: {
      id = R.id.address_tv;
      // The generic lookup infers TextView from the variable. A view of an incompatible class
      // under this id throws ClassCastException here instead of coming back null.
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.btn_go_map_guide;
      IconTextButton btnGoMapGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGoMapGuide == null) {
        break missingId;
      }

      id = R.id.btn_ll;
      LinearLayout btnLl = ViewBindings.findChildViewById(rootView, id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.detail_info_cl;
      ConstraintLayout detailInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (detailInfoCl == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.empty_place_holder;
      View emptyPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceHolder == null) {
        break missingId;
      }

      id = R.id.feedback_tv;
      TextView feedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.go_info_btn;
      TextView goInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (goInfoBtn == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.left_button;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The view under recycler_view must be the app's HorizontalRecyclerView, not a plain
      // RecyclerView, for the inferred cast to pass.
      HorizontalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_button;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.shop_price_tv;
      TextView shopPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (shopPriceTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails with ClassCastException, not with the missing-view error.
      return new ViewIndoorDetailBinding((ConstraintLayout) rootView, addressTv, btnGoMapGuide,
          btnLl, detailInfoCl, distanceTv, dividerView, emptyPlaceHolder, feedbackTv, goInfoBtn,
          infoTv, leftButton, nameTv, recyclerView, rightButton, shopPriceTv, tipsTv);
    }
    // getResourceName turns the int id into its package:type/entry form, which gives a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
