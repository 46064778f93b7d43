/*
 * Binds the group photo-shoot layout, which is inflated straight into a caller-supplied parent, so
 * the parent itself acts as the root. inflate attaches the layout to parent and then runs bind on
 * parent, which finds three PhotoItemCard views and a TextView among parent's descendants by
 * resource id. bind builds the binding only when all four are found and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavio.taskconfig.widget.PhotoItemCard;

import unnamed.ResIds;

public final class GroupPhotoShootBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final PhotoItemCard cardPhotoItem1;

  @NonNull
  public final PhotoItemCard cardPhotoItem2;

  @NonNull
  public final PhotoItemCard cardPhotoItem3;

  @NonNull
  public final TextView tvTips;

  public GroupPhotoShootBinding(@NonNull View rootView, @NonNull PhotoItemCard cardPhotoItem1,
      @NonNull PhotoItemCard cardPhotoItem2, @NonNull PhotoItemCard cardPhotoItem3,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.cardPhotoItem1 = cardPhotoItem1;
    this.cardPhotoItem2 = cardPhotoItem2;
    this.cardPhotoItem3 = cardPhotoItem3;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking overload exists, and the layout's views end up as children of that
   * parent.
   */
  @NonNull
  public static GroupPhotoShootBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because parent serves both as the inflation target and as the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so the result is ignored and
    // parent is bound.
    inflater.inflate(ResIds.LayoutIds.group_photo_shoot, parent);
    return bind(parent);
  }

  @NonNull
  public static GroupPhotoShootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResIds.ViewIds.card_photo_item_1;
      PhotoItemCard cardPhotoItem1 = ViewBindings.findChildViewById(rootView, id);
      if (cardPhotoItem1 == null) {
        break missingId;
      }

      id = ResIds.ViewIds.card_photo_item_2;
      PhotoItemCard cardPhotoItem2 = ViewBindings.findChildViewById(rootView, id);
      if (cardPhotoItem2 == null) {
        break missingId;
      }

      id = ResIds.ViewIds.card_photo_item_3;
      PhotoItemCard cardPhotoItem3 = ViewBindings.findChildViewById(rootView, id);
      if (cardPhotoItem3 == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // No cast: the root is kept as a plain View, so any view whose descendants carry these ids
      // can be bound.
      return new GroupPhotoShootBinding(rootView, cardPhotoItem1, cardPhotoItem2, cardPhotoItem3,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
