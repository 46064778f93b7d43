/*
 * Wraps the dialog_newer_area_explore layout in an object holding final references to its
 * LinearLayout root and twelve children. Besides TextViews, ImageViews, a LinearLayout and a
 * FrameLayout, the children include a LightingAnimationView from another package. inflate builds
 * the tree and hands the root to bind, which finds each child by id in a fixed order. Only when
 * all twelve lookups succeed is the constructor called; otherwise the first id not found is
 * reported by name in a NullPointerException.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.alsavio.basic.views.LightingAnimationView;

public final class DialogNewerAreaExploreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout areaNameLl;

  @NonNull
  public final TextView areaNameTv;

  @NonNull
  public final ImageView bodyIv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView headerLabelTv;

  /**
   * Holds a view of the imported LightingAnimationView type. bind gets it from the same generic
   * lookup as the plain widgets, typed by the variable it is assigned to.
   */
  @NonNull
  public final LightingAnimationView lightingAnimationView;

  @NonNull
  public final TextView maxRatioTv;

  @NonNull
  public final TextView maxRatioUnitTv;

  @NonNull
  public final TextView seeAreaBtn;

  @NonNull
  public final TextView seeOtherAreaBtn;

  @NonNull
  public final TextView unlockBtn;

  @NonNull
  public final FrameLayout unlockFl;

  /**
   * Stores the thirteen views exactly as passed, performing no lookup or check of its own.
   */
  public DialogNewerAreaExploreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout areaNameLl, @NonNull TextView areaNameTv, @NonNull ImageView bodyIv,
      @NonNull ImageView closeIv, @NonNull TextView headerLabelTv,
      @NonNull LightingAnimationView lightingAnimationView, @NonNull TextView maxRatioTv,
      @NonNull TextView maxRatioUnitTv, @NonNull TextView seeAreaBtn,
      @NonNull TextView seeOtherAreaBtn, @NonNull TextView unlockBtn,
      @NonNull FrameLayout unlockFl) {
    this.root = rootView;
    this.areaNameLl = areaNameLl;
    this.areaNameTv = areaNameTv;
    this.bodyIv = bodyIv;
    this.closeIv = closeIv;
    this.headerLabelTv = headerLabelTv;
    this.lightingAnimationView = lightingAnimationView;
    this.maxRatioTv = maxRatioTv;
    this.maxRatioUnitTv = maxRatioUnitTv;
    this.seeAreaBtn = seeAreaBtn;
    this.seeOtherAreaBtn = seeOtherAreaBtn;
    this.unlockBtn = unlockBtn;
    this.unlockFl = unlockFl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root is detached and
   * gets no parent-derived layout params.
   */
  @NonNull
  public static DialogNewerAreaExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewerAreaExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the inflated LinearLayout itself. parent, if
    // given, only supplies layout params until addView below attaches the view, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_newer_area_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewerAreaExploreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup records its id first. If, say, area_name_ll and area_name_tv are present but
      // body_iv is not, the break leaves id as R.id.body_iv and the other nine lookups are
      // skipped.
      id = R.id.area_name_ll;
      LinearLayout areaNameLl = ViewBindings.findChildViewById(rootView, id);
      if (areaNameLl == null) {
        break missingId;
      }

      id = R.id.area_name_tv;
      TextView areaNameTv = ViewBindings.findChildViewById(rootView, id);
      if (areaNameTv == null) {
        break missingId;
      }

      id = R.id.body_iv;
      ImageView bodyIv = ViewBindings.findChildViewById(rootView, id);
      if (bodyIv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.header_label_tv;
      TextView headerLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (headerLabelTv == null) {
        break missingId;
      }

      id = R.id.lighting_animation_view;
      // If the view with this id is found but is of another class, the assignment throws
      // ClassCastException here instead of taking the missing-view path.
      LightingAnimationView lightingAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lightingAnimationView == null) {
        break missingId;
      }

      id = R.id.max_ratio_tv;
      TextView maxRatioTv = ViewBindings.findChildViewById(rootView, id);
      if (maxRatioTv == null) {
        break missingId;
      }

      id = R.id.max_ratio_unit_tv;
      TextView maxRatioUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (maxRatioUnitTv == null) {
        break missingId;
      }

      id = R.id.see_area_btn;
      TextView seeAreaBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeAreaBtn == null) {
        break missingId;
      }

      id = R.id.see_other_area_btn;
      TextView seeOtherAreaBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeOtherAreaBtn == null) {
        break missingId;
      }

      id = R.id.unlock_btn;
      TextView unlockBtn = ViewBindings.findChildViewById(rootView, id);
      if (unlockBtn == null) {
        break missingId;
      }

      id = R.id.unlock_fl;
      FrameLayout unlockFl = ViewBindings.findChildViewById(rootView, id);
      if (unlockFl == null) {
        break missingId;
      }

      // All twelve children were found; the root must be a LinearLayout for this cast to succeed.
      return new DialogNewerAreaExploreBinding((LinearLayout) rootView, areaNameLl, areaNameTv,
          bodyIv, closeIv, headerLabelTv, lightingAnimationView, maxRatioTv, maxRatioUnitTv,
          seeAreaBtn, seeOtherAreaBtn, unlockBtn, unlockFl);
    }
    // id still names the lookup that broke out of the block, and getResourceName turns it into the
    // readable name placed after the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
