/*
 * Wraps the item_view_package_record_list layout, exposing its root ConstraintLayout and eight
 * child views as non-null final fields. Both inflate overloads end in bind, which looks up the
 * eight ids under the root in a fixed order and builds an instance only once all of them are
 * found. The first id that is not found stops the lookup and raises a NullPointerException naming
 * it, so bind never returns a binding with a null field.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemViewPackageRecordListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkPassImageView;

  @NonNull
  public final TextView errorInfoTextView;

  @NonNull
  public final ImageView gateFlagImageView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final TextView profileTextView;

  @NonNull
  public final ImageView rewardFlagImageView;

  @NonNull
  public final TextView submitTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Stores the views as given without checking them; bind is the path that verifies each one
   * exists before calling this.
   */
  public ItemViewPackageRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkPassImageView, @NonNull TextView errorInfoTextView,
      @NonNull ImageView gateFlagImageView, @NonNull TextView priceTextView,
      @NonNull TextView profileTextView, @NonNull ImageView rewardFlagImageView,
      @NonNull TextView submitTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.checkPassImageView = checkPassImageView;
    this.errorInfoTextView = errorInfoTextView;
    this.gateFlagImageView = gateFlagImageView;
    this.priceTextView = priceTextView;
    this.profileTextView = profileTextView;
    this.rewardFlagImageView = rewardFlagImageView;
    this.submitTextView = submitTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPackageRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPackageRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested: with true, inflate would return
    // the parent rather than the layout root, and bind needs the root. Passing the parent still
    // lets the root take layout params from it.
    View root = inflater.inflate(R.layout.item_view_package_record_list, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPackageRecordListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Check order decides which id is reported: if both price_text_view and title_text_view are
      // absent, the lookup stops at the fourth check, price_text_view, and title_text_view is
      // never searched.
      id = R.id.check_pass_image_view;
      ImageView checkPassImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkPassImageView == null) {
        break missingId;
      }

      id = R.id.error_info_text_view;
      TextView errorInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoTextView == null) {
        break missingId;
      }

      id = R.id.gate_flag_image_view;
      ImageView gateFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (gateFlagImageView == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.profile_text_view;
      TextView profileTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileTextView == null) {
        break missingId;
      }

      id = R.id.reward_flag_image_view;
      ImageView rewardFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (rewardFlagImageView == null) {
        break missingId;
      }

      id = R.id.submit_text_view;
      TextView submitTextView = ViewBindings.findChildViewById(rootView, id);
      if (submitTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException even after all eight children were found.
      return new ItemViewPackageRecordListBinding((ConstraintLayout) rootView, checkPassImageView,
          errorInfoTextView, gateFlagImageView, priceTextView, profileTextView,
          rewardFlagImageView, submitTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
