/*
 * Holds the view_add_new_poi_detail layout's ConstraintLayout root and seven of its children as
 * typed, non-null fields. The inflate overloads create the tree and hand it to bind. bind finds
 * each child in a fixed order, stops at the first absent one and throws with that view's resource
 * name, or otherwise returns a binding whose fields keep pointing at those view objects.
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

public final class ViewAddNewPoiDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView distanceTv;

  /**
   * Typed as plain View, so the layout may use any view class for this child without breaking the
   * lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView expectIncomeLabelTv;

  @NonNull
  public final TextView expectIncomeTv;

  @NonNull
  public final TextView goWorkBtn;

  @NonNull
  public final TextView poiAddressView;

  @NonNull
  public final TextView poiNameTv;

  public ViewAddNewPoiDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distanceTv, @NonNull View dividerView,
      @NonNull TextView expectIncomeLabelTv, @NonNull TextView expectIncomeTv,
      @NonNull TextView goWorkBtn, @NonNull TextView poiAddressView,
      @NonNull TextView poiNameTv) {
    this.root = rootView;
    this.distanceTv = distanceTv;
    this.dividerView = dividerView;
    this.expectIncomeLabelTv = expectIncomeLabelTv;
    this.expectIncomeTv = expectIncomeTv;
    this.goWorkBtn = goWorkBtn;
    this.poiAddressView = poiAddressView;
    this.poiNameTv = poiNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewAddNewPoiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddNewPoiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false keeps the returned view equal to the layout root that
    // bind expects; the manual addView then attaches it, and calling with attachToParent true and
    // a null parent fails at that addView.
    View root = inflater.inflate(R.layout.view_add_new_poi_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddNewPoiDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in alphabetical order of ID; the id variable tracks the current one so the code
    // after the block knows which view was missing.
    missingId: {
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

      id = R.id.expect_income_label_tv;
      TextView expectIncomeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (expectIncomeLabelTv == null) {
        break missingId;
      }

      id = R.id.expect_income_tv;
      TextView expectIncomeTv = ViewBindings.findChildViewById(rootView, id);
      if (expectIncomeTv == null) {
        break missingId;
      }

      id = R.id.go_work_btn;
      TextView goWorkBtn = ViewBindings.findChildViewById(rootView, id);
      if (goWorkBtn == null) {
        break missingId;
      }

      id = R.id.poi_address_view;
      TextView poiAddressView = ViewBindings.findChildViewById(rootView, id);
      if (poiAddressView == null) {
        break missingId;
      }

      id = R.id.poi_name_tv;
      TextView poiNameTv = ViewBindings.findChildViewById(rootView, id);
      if (poiNameTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException even though
      // every child was found.
      return new ViewAddNewPoiDetailBinding((ConstraintLayout) rootView, distanceTv, dividerView,
          expectIncomeLabelTv, expectIncomeTv, goWorkBtn, poiAddressView, poiNameTv);
    }
    // For example, if only go_work_btn is missing, id holds R.id.go_work_btn here and the
    // exception text ends in its full package:id/go_work_btn resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
