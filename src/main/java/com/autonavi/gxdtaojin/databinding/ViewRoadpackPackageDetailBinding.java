/*
 * Wraps the view_roadpack_package_detail layout, whose root must be a ConstraintLayout, and
 * exposes its 13 required child views as final fields. The two inflate methods build the layout
 * and pass the root to bind. bind looks up each child by id and fails fast if any is absent.
 * Callers then read the fields directly and use getRoot as the content view.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

/**
 * Instances come only from bind, so every field is non-null once an instance exists.
 */
public final class ViewRoadpackPackageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View emptyPlaceHolder;

  @NonNull
  public final TextView expireNameTextView;

  @NonNull
  public final TextView expireTextView;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView mileNameTextView;

  @NonNull
  public final TextView mileTextView;

  @NonNull
  public final TextView priceNameTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView tipsTextView;

  @NonNull
  public final View whiteBgView;

  /**
   * Private so that construction goes through bind, which has already checked each view.
   */
  private ViewRoadpackPackageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emptyPlaceHolder, @NonNull TextView expireNameTextView,
      @NonNull TextView expireTextView, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull TextView mileNameTextView, @NonNull TextView mileTextView,
      @NonNull TextView priceNameTextView, @NonNull TextView priceTextView,
      @NonNull TextView tipsTextView, @NonNull View whiteBgView) {
    this.rootView = rootView;
    this.emptyPlaceHolder = emptyPlaceHolder;
    this.expireNameTextView = expireNameTextView;
    this.expireTextView = expireTextView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.mileNameTextView = mileNameTextView;
    this.mileTextView = mileTextView;
    this.priceNameTextView = priceNameTextView;
    this.priceTextView = priceTextView;
    this.tipsTextView = tipsTextView;
    this.whiteBgView = whiteBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top-level view, the one passed to bind.
    return rootView;
  }

  @NonNull
  public static ViewRoadpackPackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoadpackPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach=false so the parent only supplies layout params; attaching is
    // done by hand below so that bind still receives the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_roadpack_package_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoadpackPackageDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a failed lookup the error can name
    // exactly that id.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception below; reaching the
    // return means all 13 views were found.
    missingId: {
      id = R.id.empty_place_holder;
      View emptyPlaceHolder = rootView.findViewById(id);
      if (emptyPlaceHolder == null) {
        break missingId;
      }

      id = R.id.expire_name_text_view;
      TextView expireNameTextView = rootView.findViewById(id);
      if (expireNameTextView == null) {
        break missingId;
      }

      id = R.id.expire_text_view;
      TextView expireTextView = rootView.findViewById(id);
      if (expireTextView == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.mile_name_text_view;
      TextView mileNameTextView = rootView.findViewById(id);
      if (mileNameTextView == null) {
        break missingId;
      }

      id = R.id.mile_text_view;
      TextView mileTextView = rootView.findViewById(id);
      if (mileTextView == null) {
        break missingId;
      }

      id = R.id.price_name_text_view;
      TextView priceNameTextView = rootView.findViewById(id);
      if (priceNameTextView == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceTextView = rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.tips_text_view;
      TextView tipsTextView = rootView.findViewById(id);
      if (tipsTextView == null) {
        break missingId;
      }

      id = R.id.white_bg_view;
      View whiteBgView = rootView.findViewById(id);
      if (whiteBgView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ViewRoadpackPackageDetailBinding((ConstraintLayout) rootView, emptyPlaceHolder,
          expireNameTextView, expireTextView, guideline1, guideline2, guideline3, guideline4,
          mileNameTextView, mileTextView, priceNameTextView, priceTextView, tipsTextView,
          whiteBgView);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
