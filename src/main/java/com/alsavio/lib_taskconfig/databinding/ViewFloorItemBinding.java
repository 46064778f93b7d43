/*
 * Binds the floor item layout: a floor name, navigation and shop label and info texts, a predicted
 * income text, a status text, a delete text, a divider and a ConstraintLayout Group named
 * shop_info_group. inflate adds the layout to the given parent, and bind treats that parent as the
 * root. bind resolves ten children by id in declaration order and throws for the first one absent.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResIds;

public final class ViewFloorItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView floorNameTv;

  @NonNull
  public final TextView navigationInfoTv;

  @NonNull
  public final TextView navigationLabelTv;

  @NonNull
  public final TextView newFloorDeleteTv;

  @NonNull
  public final TextView predictIncomeTv;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes that of the
   * views it references, which the layout defines.
   */
  @NonNull
  public final Group shopInfoGroup;

  @NonNull
  public final TextView shopInfoTv;

  @NonNull
  public final TextView shopLabelTv;

  @NonNull
  public final TextView statusTv;

  public ViewFloorItemBinding(@NonNull View rootView, @NonNull View dividerView,
      @NonNull TextView floorNameTv, @NonNull TextView navigationInfoTv,
      @NonNull TextView navigationLabelTv, @NonNull TextView newFloorDeleteTv,
      @NonNull TextView predictIncomeTv, @NonNull Group shopInfoGroup,
      @NonNull TextView shopInfoTv, @NonNull TextView shopLabelTv, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.floorNameTv = floorNameTv;
    this.navigationInfoTv = navigationInfoTv;
    this.navigationLabelTv = navigationLabelTv;
    this.newFloorDeleteTv = newFloorDeleteTv;
    this.predictIncomeTv = predictIncomeTv;
    this.shopInfoGroup = shopInfoGroup;
    this.shopInfoTv = shopInfoTv;
    this.shopLabelTv = shopLabelTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloorItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected up front because both the inflate call and bind(parent) depend on the parent; the
    // message is just the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the floor item's views join the
    // parent's existing children.
    inflater.inflate(ResIds.layout.view_floor_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFloorItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = ResIds.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ResIds.id.floor_name_tv;
      TextView floorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (floorNameTv == null) {
        break missingId;
      }

      id = ResIds.id.navigation_info_tv;
      TextView navigationInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (navigationInfoTv == null) {
        break missingId;
      }

      id = ResIds.id.navigation_label_tv;
      TextView navigationLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (navigationLabelTv == null) {
        break missingId;
      }

      id = ResIds.id.new_floor_delete_tv;
      TextView newFloorDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (newFloorDeleteTv == null) {
        break missingId;
      }

      id = ResIds.id.predict_income_tv;
      TextView predictIncomeTv = ViewBindings.findChildViewById(rootView, id);
      if (predictIncomeTv == null) {
        break missingId;
      }

      id = ResIds.id.shop_info_group;
      // Found like any other view even though a Group only references others; if the layout lacks
      // it, the binding fails just as for a missing TextView.
      Group shopInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoGroup == null) {
        break missingId;
      }

      id = ResIds.id.shop_info_tv;
      TextView shopInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoTv == null) {
        break missingId;
      }

      id = ResIds.id.shop_label_tv;
      TextView shopLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (shopLabelTv == null) {
        break missingId;
      }

      id = ResIds.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // rootView here is the caller's parent, passed without a cast, so any view holding these ten
      // ids can be bound.
      return new ViewFloorItemBinding(rootView, dividerView, floorNameTv, navigationInfoTv,
          navigationLabelTv, newFloorDeleteTv, predictIncomeTv, shopInfoGroup, shopInfoTv,
          shopLabelTv, statusTv);
    }
    // For example, if status_tv is the only absent id, all nine earlier checks pass and the
    // message ends with the resource name of status_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
