/*
 * Holds typed references to the POI header layout's root and its five text views, so callers reach
 * them without looking them up again. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order and builds the binding only when all five are found. Otherwise bind
 * throws a NullPointerException naming the first missing id, so dropping or renaming one of these
 * ids in the layout fails as soon as the layout is bound.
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

public final class ViewNewPoiHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionDetailTv;

  @NonNull
  public final TextView hintLabelTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView priceLabelTv;

  @NonNull
  public final TextView priceTv;

  /**
   * Only stores the views it is given and checks none of them; bind is the only place that checks
   * they exist.
   */
  public ViewNewPoiHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionDetailTv, @NonNull TextView hintLabelTv, @NonNull TextView hintTv,
      @NonNull TextView priceLabelTv, @NonNull TextView priceTv) {
    this.rootView = rootView;
    this.descriptionDetailTv = descriptionDetailTv;
    this.hintLabelTv = hintLabelTv;
    this.hintTv = hintTv;
    this.priceLabelTv = priceLabelTv;
    this.priceTv = priceTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewPoiHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewPoiHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added here only when asked, so
    // both paths reach bind the same way; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_new_poi_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewPoiHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.description_detail_tv;
      TextView descriptionDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDetailTv == null) {
        break missingId;
      }

      id = R.id.hint_label_tv;
      TextView hintLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (hintLabelTv == null) {
        break missingId;
      }

      id = R.id.hint_tv;
      TextView hintTv = ViewBindings.findChildViewById(rootView, id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.price_label_tv;
      TextView priceLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (priceLabelTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of any other type throws
      // ClassCastException even when all five children were found.
      return new ViewNewPoiHeaderBinding((ConstraintLayout) rootView, descriptionDetailTv,
          hintLabelTv, hintTv, priceLabelTv, priceTv);
    }
    // getResourceName turns the int id into its full resource name (package, type and entry), so
    // the message names hint_tv, for example, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
