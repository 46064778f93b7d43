/*
 * Binds the view_new_region_detail layout: twenty-two children found by id, plus the
 * ConstraintLayout root, all held in final public fields. inflate builds the tree and passes its
 * root to bind, and bind can also be used directly on an existing tree. bind looks the children up
 * in alphabetical id order, stops at the first one that is absent and throws, naming it, so a
 * binding it returns has every field filled. Besides plain TextViews and layouts, the tree must
 * hold an IconTextButton, a BubbleTextView and a Placeholder under their ids.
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
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.widget.IconTextButton;
import com.alsavio.basic.views.bubbleview.BubbleTextView;

public final class ViewNewRegionDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView actionTv;

  @NonNull
  public final TextView addressTv;

  /**
   * Typed LinearLayout, so the view under area_photo_info_cl must be a LinearLayout or a subclass
   * of it, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout areaPhotoInfoCl;

  @NonNull
  public final IconTextButton btnGoMapGuide;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final BubbleTextView bubbleTextTips;

  @NonNull
  public final ConstraintLayout detailInfoCl;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final View dividerView;

  /**
   * Typed as a plain View, so any view class under empty_place_holder is accepted.
   */
  @NonNull
  public final View emptyPlaceHolder;

  @NonNull
  public final TextView feedbackPriceTv;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView photoDistancePriceTv;

  /**
   * A ConstraintLayout Placeholder, a different type from emptyPlaceHolder, which is a plain View.
   */
  @NonNull
  public final Placeholder placeHolderTips;

  @NonNull
  public final TextView predictIncomeTv;

  @NonNull
  public final TextView predictPhotoDistanceTv;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView subRegionNumTv;

  @NonNull
  public final TextView tipsTv;

  /**
   * Parameters follow the same alphabetical id order that bind uses. The constructor only stores
   * references, so any other caller must supply all twenty-two views and the root itself.
   */
  public ViewNewRegionDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionTv,
      @NonNull TextView addressTv, @NonNull LinearLayout areaPhotoInfoCl,
      @NonNull IconTextButton btnGoMapGuide, @NonNull LinearLayout btnLl,
      @NonNull BubbleTextView bubbleTextTips, @NonNull ConstraintLayout detailInfoCl,
      @NonNull TextView distanceTv, @NonNull View dividerView, @NonNull View emptyPlaceHolder,
      @NonNull TextView feedbackPriceTv, @NonNull TextView feedbackTv, @NonNull TextView labelTv,
      @NonNull TextView leftButton, @NonNull TextView nameTv,
      @NonNull TextView photoDistancePriceTv, @NonNull Placeholder placeHolderTips,
      @NonNull TextView predictIncomeTv, @NonNull TextView predictPhotoDistanceTv,
      @NonNull TextView rightButton, @NonNull TextView subRegionNumTv, @NonNull TextView tipsTv) {
    this.rootLayout = rootView;
    this.actionTv = actionTv;
    this.addressTv = addressTv;
    this.areaPhotoInfoCl = areaPhotoInfoCl;
    this.btnGoMapGuide = btnGoMapGuide;
    this.btnLl = btnLl;
    this.bubbleTextTips = bubbleTextTips;
    this.detailInfoCl = detailInfoCl;
    this.distanceTv = distanceTv;
    this.dividerView = dividerView;
    this.emptyPlaceHolder = emptyPlaceHolder;
    this.feedbackPriceTv = feedbackPriceTv;
    this.feedbackTv = feedbackTv;
    this.labelTv = labelTv;
    this.leftButton = leftButton;
    this.nameTv = nameTv;
    this.photoDistancePriceTv = photoDistancePriceTv;
    this.placeHolderTips = placeHolderTips;
    this.predictIncomeTv = predictIncomeTv;
    this.predictPhotoDistanceTv = predictPhotoDistanceTv;
    this.rightButton = rightButton;
    this.subRegionNumTv = subRegionNumTv;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewNewRegionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewRegionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root rather than parent. When
    // attachToParent is true, the root is added afterwards, and a non-null parent is required.
    View root = inflater.inflate(R.layout.view_new_region_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewRegionDetailBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it identifies the missing
    // view.
    int id;
    // Each null result breaks out of this labeled block, and the return runs only when all
    // twenty-two lookups succeed. If, say, both bubble_text_tips and tips_tv are missing, the
    // error names bubble_text_tips, because it comes first.
    missingId: {
      id = R.id.action_tv;
      TextView actionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTv == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.area_photo_info_cl;
      // The generic lookup infers LinearLayout from the variable. A view of another class under
      // this id throws ClassCastException instead of returning null.
      LinearLayout areaPhotoInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (areaPhotoInfoCl == null) {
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

      id = R.id.bubble_text_tips;
      // The inferred BubbleTextView cast happens here, so the view under bubble_text_tips must be
      // that class or a subclass of it.
      BubbleTextView bubbleTextTips = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTextTips == null) {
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
      // A plain View target means this lookup fails only when the id is absent, never on a class
      // mismatch.
      View emptyPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceHolder == null) {
        break missingId;
      }

      id = R.id.feedback_price_tv;
      TextView feedbackPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPriceTv == null) {
        break missingId;
      }

      id = R.id.feedback_tv;
      TextView feedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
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

      id = R.id.photo_distance_price_tv;
      TextView photoDistancePriceTv = ViewBindings.findChildViewById(rootView, id);
      if (photoDistancePriceTv == null) {
        break missingId;
      }

      id = R.id.place_holder_tips;
      // The view under place_holder_tips must be an androidx ConstraintLayout Placeholder for the
      // inferred cast to pass.
      Placeholder placeHolderTips = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderTips == null) {
        break missingId;
      }

      id = R.id.predict_income_tv;
      TextView predictIncomeTv = ViewBindings.findChildViewById(rootView, id);
      if (predictIncomeTv == null) {
        break missingId;
      }

      id = R.id.predict_photo_distance_tv;
      TextView predictPhotoDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (predictPhotoDistanceTv == null) {
        break missingId;
      }

      id = R.id.right_button;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.sub_region_num_tv;
      TextView subRegionNumTv = ViewBindings.findChildViewById(rootView, id);
      if (subRegionNumTv == null) {
        break missingId;
      }

      id = R.id.tips_tv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong class surfaces as
      // ClassCastException rather than the missing-view error.
      return new ViewNewRegionDetailBinding((ConstraintLayout) rootView, actionTv, addressTv,
          areaPhotoInfoCl, btnGoMapGuide, btnLl, bubbleTextTips, detailInfoCl, distanceTv,
          dividerView, emptyPlaceHolder, feedbackPriceTv, feedbackTv, labelTv, leftButton, nameTv,
          photoDistancePriceTv, placeHolderTips, predictIncomeTv, predictPhotoDistanceTv,
          rightButton, subRegionNumTv, tipsTv);
    }
    // getResourceName converts the int id to its package:type/entry name for the message; the
    // exception is a NullPointerException because the required lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
