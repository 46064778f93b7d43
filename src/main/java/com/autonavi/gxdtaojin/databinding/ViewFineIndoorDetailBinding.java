/*
 * Binds a detail panel layout rooted at a ConstraintLayout and holds sixteen child references:
 * eleven TextViews, two plain Views, a nested ConstraintLayout, a LinearLayout and an
 * IconTextButton. The no-parent inflate delegates to the three-argument one. That overload builds
 * the tree detached, optionally adds it to parent, and passes it to bind. bind resolves the
 * sixteen ids one at a time, in the same order as the constructor's parameters, and constructs the
 * binding only when all are found. Otherwise it throws, naming the first absent id. Fields are
 * final, so a binding reflects one inflated tree for its whole lifetime.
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
import com.autonavi.gxdtaojin.widget.IconTextButton;

public final class ViewFineIndoorDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView basePriceTv;

  @NonNull
  public final IconTextButton btnGoMapGuide;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final ConstraintLayout detailInfoCl;

  @NonNull
  public final TextView distanceTv;

  /**
   * dividerView and emptyPlaceHolder are typed as plain View, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final View emptyPlaceHolder;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView predictIncomeTv;

  @NonNull
  public final TextView predictShopNumTv;

  @NonNull
  public final TextView rewardTv;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView tipsTv;

  /**
   * The argument order in bind must match this parameter list exactly. Eleven parameters share the
   * TextView type, so swapping two of them would still compile but would bind the wrong views to
   * the fields.
   */
  public ViewFineIndoorDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressTv, @NonNull TextView basePriceTv,
      @NonNull IconTextButton btnGoMapGuide, @NonNull LinearLayout btnLl,
      @NonNull ConstraintLayout detailInfoCl, @NonNull TextView distanceTv,
      @NonNull View dividerView, @NonNull View emptyPlaceHolder, @NonNull TextView feedbackTv,
      @NonNull TextView leftButton, @NonNull TextView nameTv, @NonNull TextView predictIncomeTv,
      @NonNull TextView predictShopNumTv, @NonNull TextView rewardTv, @NonNull TextView rightButton,
      @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.basePriceTv = basePriceTv;
    this.btnGoMapGuide = btnGoMapGuide;
    this.btnLl = btnLl;
    this.detailInfoCl = detailInfoCl;
    this.distanceTv = distanceTv;
    this.dividerView = dividerView;
    this.emptyPlaceHolder = emptyPlaceHolder;
    this.feedbackTv = feedbackTv;
    this.leftButton = leftButton;
    this.nameTv = nameTv;
    this.predictIncomeTv = predictIncomeTv;
    this.predictShopNumTv = predictShopNumTv;
    this.rewardTv = rewardTv;
    this.rightButton = rightButton;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFineIndoorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without parent layout params and left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFineIndoorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because attachToRoot stays false. addView attaches
    // the view afterward when requested, and attachToParent true with a null parent throws
    // NullPointerException at that call.
    View root = inflater.inflate(R.layout.view_fine_indoor_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFineIndoorDetailBinding bind(@NonNull View rootView) {
    // On a missing child, 'id' holds its id for the error message.
    int id;
    // For example, with btn_ll and tips_tv both absent, the exception names btn_ll, the fourth
    // lookup, and the later lookups are never tried.
    missingId: {
      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.base_price_tv;
      TextView basePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (basePriceTv == null) {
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

      // The nested ConstraintLayout is looked up like any other child. Only its presence is
      // checked, not what it contains.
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

      id = R.id.predict_income_tv;
      TextView predictIncomeTv = ViewBindings.findChildViewById(rootView, id);
      if (predictIncomeTv == null) {
        break missingId;
      }

      id = R.id.predict_shop_num_tv;
      TextView predictShopNumTv = ViewBindings.findChildViewById(rootView, id);
      if (predictShopNumTv == null) {
        break missingId;
      }

      id = R.id.reward_tv;
      TextView rewardTv = ViewBindings.findChildViewById(rootView, id);
      if (rewardTv == null) {
        break missingId;
      }

      id = R.id.right_button;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens last. A root of another type throws
      // ClassCastException only after all sixteen children were found.
      return new ViewFineIndoorDetailBinding((ConstraintLayout) rootView, addressTv, basePriceTv,
          btnGoMapGuide, btnLl, detailInfoCl, distanceTv, dividerView, emptyPlaceHolder, feedbackTv,
          leftButton, nameTv, predictIncomeTv, predictShopNumTv, rewardTv, rightButton, tipsTv);
    }
    // Builds the message from the resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
