/*
 * Binds the property_detail_preview_item layout, a RelativeLayout root with one image and two
 * nested RelativeLayouts. Four text views hold the name, price, reason and an invalid marker. The
 * inflate overloads inflate the layout and pass the root to bind. bind resolves the seven children
 * one by one in a fixed order and builds the instance only if every one is found. The first
 * missing ID stops the search and is reported in a NullPointerException, so a caller never gets a
 * partly filled binding.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

/**
 * A view binding class for the layout resource {@code property_detail_preview_item.xml}.
 */
public final class PropertyDetailPreviewItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMain;

  @NonNull
  public final RelativeLayout layoutImg;

  /**
   * Comes from R.id.lly_name_valid_price; the field name differs from the ID, so renaming the
   * field leaves the lookup unchanged.
   */
  @NonNull
  public final RelativeLayout nameValidPriceLayout;

  /**
   * Comes from R.id.tv_is_inavlid, spelled as in the layout; the lookup depends on that exact ID.
   */
  @NonNull
  public final TextView isInvalidText;

  @NonNull
  public final TextView pnameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView reasonText;

  public PropertyDetailPreviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMain, @NonNull RelativeLayout layoutImg,
      @NonNull RelativeLayout nameValidPriceLayout, @NonNull TextView isInvalidText,
      @NonNull TextView pnameText, @NonNull TextView priceText, @NonNull TextView reasonText) {
    this.rootView = rootView;
    this.imgMain = imgMain;
    this.layoutImg = layoutImg;
    this.nameValidPriceLayout = nameValidPriceLayout;
    this.isInvalidText = isInvalidText;
    this.pnameText = pnameText;
    this.priceText = priceText;
    this.reasonText = reasonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyDetailPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PropertyDetailPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.property_detail_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyDetailPreviewItemBinding bind(@NonNull View rootView) {
    // After a break, id is the ID whose lookup just returned null, and the code below turns it
    // into a readable name.
    int id;
    missingId: {
      id = R.id.img_main;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      id = R.id.layoutImg;
      RelativeLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.lly_name_valid_price;
      RelativeLayout nameValidPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameValidPriceLayout == null) {
        break missingId;
      }

      // If several views are missing, the lookup order decides which one is reported: here
      // tv_is_inavlid is checked only after the three views above it.
      id = R.id.tv_is_inavlid;
      TextView isInvalidText = ViewBindings.findChildViewById(rootView, id);
      if (isInvalidText == null) {
        break missingId;
      }

      id = R.id.tv_pname;
      TextView pnameText = ViewBindings.findChildViewById(rootView, id);
      if (pnameText == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout.
      return new PropertyDetailPreviewItemBinding((RelativeLayout) rootView, imgMain, layoutImg,
          nameValidPriceLayout, isInvalidText, pnameText, priceText, reasonText);
    }
    // Only a failed lookup reaches this point, since the labelled block otherwise returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
