/*
 * Binds the item_view_package_get_task layout, whose root is a ConstraintLayout, to final fields
 * for its two images and three text views. Here inflate creates a separate root view and only adds
 * it to a parent on request, and getRoot returns that ConstraintLayout. bind finds the five ids in
 * order and throws, naming the first missing one. On success it casts the root to
 * ConstraintLayout.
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

public final class ItemViewPackageGetTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView gateFlagImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView profileText;

  @NonNull
  public final ImageView rewardFlagImage;

  @NonNull
  public final TextView titleText;

  public ItemViewPackageGetTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gateFlagImageView, @NonNull TextView priceTextView,
      @NonNull TextView profileTextView, @NonNull ImageView rewardFlagImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.gateFlagImage = gateFlagImageView;
    this.priceText = priceTextView;
    this.profileText = profileTextView;
    this.rewardFlagImage = rewardFlagImageView;
    this.titleText = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPackageGetTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout attributes have no container
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPackageGetTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When a parent is given, it only supplies layout params
    // for the new root; attachment is done by the addView below.
    View root = inflater.inflate(R.layout.item_view_package_get_task, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPackageGetTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // These ids use underscores, such as gate_flag_image_view, while the fields use camel case
      // without the View suffix.
      id = R.id.gate_flag_image_view;
      ImageView gateFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (gateFlagImage == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.profile_text_view;
      TextView profileText = ViewBindings.findChildViewById(rootView, id);
      if (profileText == null) {
        break missingId;
      }

      id = R.id.reward_flag_image_view;
      ImageView rewardFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (rewardFlagImage == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed. A root that is not a ConstraintLayout
      // fails here with a ClassCastException rather than the missing-id message.
      return new ItemViewPackageGetTaskBinding((ConstraintLayout) rootView, gateFlagImage,
          priceText, profileText, rewardFlagImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named. For example, with both price_text_view and
    // title_text_view absent, the message names price_text_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
