/*
 * Binds the photo item card layout, whose root is a CardView, to two ImageViews and three
 * TextViews found under it by resource id. The inflate overloads inflate the layout detached,
 * optionally attach it to the parent, and pass the inflated root to bind. bind resolves the
 * children one after another and builds the binding only if all five are present; the first
 * missing one stops the lookups and is reported by name in a NullPointerException.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResIds;

public final class CardPhotoItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView ivOperate;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvOperate;

  @NonNull
  public final TextView tvPhotoDescription;

  public CardPhotoItemBinding(@NonNull CardView rootView, @NonNull ImageView ivOperate,
      @NonNull ImageView ivPreview, @NonNull TextView tvDelete, @NonNull TextView tvOperate,
      @NonNull TextView tvPhotoDescription) {
    this.rootView = rootView;
    this.ivOperate = ivOperate;
    this.ivPreview = ivPreview;
    this.tvDelete = tvDelete;
    this.tvOperate = tvOperate;
    this.tvPhotoDescription = tvPhotoDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the inflated card rather than parent, so bind sees the
    // card root while parent still supplies layout params.
    View root = inflater.inflate(ResIds.LayoutIds.card_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPhotoItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it holds the failing id; e.g. if
    // tv_delete is absent, the two ImageView lookups succeed and the tv_delete name ends up in the
    // message.
    missingId: {
      id = ResIds.ViewIds.iv_operate;
      ImageView ivOperate = ViewBindings.findChildViewById(rootView, id);
      if (ivOperate == null) {
        break missingId;
      }

      id = ResIds.ViewIds.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_operate;
      TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_photo_description;
      TextView tvPhotoDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoDescription == null) {
        break missingId;
      }

      // Casting requires a CardView root.
      return new CardPhotoItemBinding((CardView) rootView, ivOperate, ivPreview, tvDelete, tvOperate,
          tvPhotoDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
