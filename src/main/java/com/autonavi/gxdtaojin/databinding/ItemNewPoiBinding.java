/*
 * Binds the item_new_poi layout: a ConstraintLayout root holding six text views and one
 * AppCompatImageView. inflate creates the view tree and hands it to bind. bind must find every id
 * or throw, then wraps the root and its children in one holder whose public final fields callers
 * read directly.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemNewPoiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView goToAddPoiBtn;

  @NonNull
  public final TextView newPoiAddressTv;

  @NonNull
  public final TextView newPoiDistanceTv;

  @NonNull
  public final TextView newPoiNameTv;

  @NonNull
  public final TextView newPoiPriceLabel;

  @NonNull
  public final TextView newPoiPriceTv;

  @NonNull
  public final AppCompatImageView poiIconIv;

  public ItemNewPoiBinding(@NonNull ConstraintLayout rootView, @NonNull TextView goToAddPoiBtn,
      @NonNull TextView newPoiAddressTv, @NonNull TextView newPoiDistanceTv,
      @NonNull TextView newPoiNameTv, @NonNull TextView newPoiPriceLabel,
      @NonNull TextView newPoiPriceTv, @NonNull AppCompatImageView poiIconIv) {
    this.rootView = rootView;
    this.goToAddPoiBtn = goToAddPoiBtn;
    this.newPoiAddressTv = newPoiAddressTv;
    this.newPoiDistanceTv = newPoiDistanceTv;
    this.newPoiNameTv = newPoiNameTv;
    this.newPoiPriceLabel = newPoiPriceLabel;
    this.newPoiPriceTv = newPoiPriceTv;
    this.poiIconIv = poiIconIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the new root rather than the parent; parent
    // only supplies layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_new_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewPoiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first missing view. If new_poi_price_label is absent, the four earlier
    // ids resolve, id stays R.id.new_poi_price_label, and new_poi_price_tv and poi_icon_iv are
    // never searched.
    missingId: {
      id = R.id.go_to_add_poi_btn;
      TextView goToAddPoiBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToAddPoiBtn == null) {
        break missingId;
      }

      id = R.id.new_poi_address_tv;
      TextView newPoiAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (newPoiAddressTv == null) {
        break missingId;
      }

      id = R.id.new_poi_distance_tv;
      TextView newPoiDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (newPoiDistanceTv == null) {
        break missingId;
      }

      id = R.id.new_poi_name_tv;
      TextView newPoiNameTv = ViewBindings.findChildViewById(rootView, id);
      if (newPoiNameTv == null) {
        break missingId;
      }

      id = R.id.new_poi_price_label;
      TextView newPoiPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (newPoiPriceLabel == null) {
        break missingId;
      }

      id = R.id.new_poi_price_tv;
      TextView newPoiPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (newPoiPriceTv == null) {
        break missingId;
      }

      id = R.id.poi_icon_iv;
      // The view with this id must be an AppCompatImageView or a subclass; a plain ImageView would
      // throw ClassCastException at this assignment.
      AppCompatImageView poiIconIv = ViewBindings.findChildViewById(rootView, id);
      if (poiIconIv == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout; otherwise ClassCastException is
      // raised after every child was found.
      return new ItemNewPoiBinding((ConstraintLayout) rootView, goToAddPoiBtn, newPoiAddressTv,
          newPoiDistanceTv, newPoiNameTv, newPoiPriceLabel, newPoiPriceTv, poiIconIv);
    }
    // Turns the remaining id into its package:type/name string so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
