/*
 * Binds the view_region_detail layout, a ConstraintLayout root with sixteen required descendants,
 * to public final fields: a button row with two text buttons, three label and value pairs, a tips
 * label, background and placeholder views, and four guidelines. inflate builds the tree with the
 * parent's layout params, attaches it only on request, and passes the root to bind. bind resolves
 * the IDs in a fixed order, from btn_ll to white_bg_view, and stops at the first one missing by
 * throwing a NullPointerException that carries that ID's resource name. Only a tree containing all
 * sixteen views yields a binding, and its fields are final, so a binding always refers to the tree
 * it was built from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.autonavi.gxdtaojin.R;

public final class ViewRegionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final TextView distanceTextTagView;

  @NonNull
  public final TextView distanceTextView;

  /**
   * Typed as plain View, so any view class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View emptyPlaceHolder;

  /**
   * The four guideline fields are ConstraintLayout helpers found by ID like ordinary views, so
   * each one must exist in the layout or bind fails.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView priceTextTagView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView progressTextTagView;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView tipsTextView;

  @NonNull
  public final View whiteBgView;

  /**
   * Private and reached only from bind, after all sixteen views have passed their null checks.
   */
  private ViewRegionDetailBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnLl,
      @NonNull TextView distanceTextTagView, @NonNull TextView distanceTextView,
      @NonNull View emptyPlaceHolder, @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull TextView leftButton,
      @NonNull TextView priceTextTagView, @NonNull TextView priceTextView,
      @NonNull TextView progressTextTagView, @NonNull TextView progressTextView,
      @NonNull TextView rightButton, @NonNull TextView tipsTextView, @NonNull View whiteBgView) {
    this.rootView = rootView;
    this.btnLl = btnLl;
    this.distanceTextTagView = distanceTextTagView;
    this.distanceTextView = distanceTextView;
    this.emptyPlaceHolder = emptyPlaceHolder;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.leftButton = leftButton;
    this.priceTextTagView = priceTextTagView;
    this.priceTextView = priceTextView;
    this.progressTextTagView = progressTextTagView;
    this.progressTextView = progressTextView;
    this.rightButton = rightButton;
    this.tipsTextView = tipsTextView;
    this.whiteBgView = whiteBgView;
  }

  /**
   * Returns the root as ConstraintLayout, so callers can use its API without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRegionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below because inflating with attach true would return
    // the parent instead of the root that bind must search.
    View root = inflater.inflate(R.layout.view_region_detail, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRegionDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in order and leaves the block at the first missing one.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters; if, for example, btn_ll and
      // white_bg_view are both absent, the exception names btn_ll, the first one checked.
      id = R.id.btn_ll;
      LinearLayout btnLl = rootView.findViewById(id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.distance_text_tag_view;
      TextView distanceTextTagView = rootView.findViewById(id);
      if (distanceTextTagView == null) {
        break missingId;
      }

      id = R.id.distance_text_view;
      TextView distanceTextView = rootView.findViewById(id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.empty_place_holder;
      View emptyPlaceHolder = rootView.findViewById(id);
      if (emptyPlaceHolder == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // The cast to Guideline happens at assignment, so a view with this ID of another type throws
      // ClassCastException instead of the missing-view exception.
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

      id = R.id.left_button;
      // Both buttons are typed as TextView, so the layout may use TextView or any subclass of it
      // for these IDs.
      TextView leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.price_text_tag_view;
      TextView priceTextTagView = rootView.findViewById(id);
      if (priceTextTagView == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceTextView = rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.progress_text_tag_view;
      TextView progressTextTagView = rootView.findViewById(id);
      if (progressTextTagView == null) {
        break missingId;
      }

      id = R.id.progress_text_view;
      TextView progressTextView = rootView.findViewById(id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.right_button;
      TextView rightButton = rootView.findViewById(id);
      if (rightButton == null) {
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

      // The cast requires the root itself to be a ConstraintLayout; with any other root type it
      // throws ClassCastException even though all sixteen IDs were found.
      return new ViewRegionDetailBinding((ConstraintLayout) rootView, btnLl, distanceTextTagView,
          distanceTextView, emptyPlaceHolder, guideline1, guideline2, guideline3, guideline4,
          leftButton, priceTextTagView, priceTextView, progressTextTagView, progressTextView,
          rightButton, tipsTextView, whiteBgView);
    }
    // id still holds the failed ID, which getResourceName renders as package:type/entry; an id
    // missing from these resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
