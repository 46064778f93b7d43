/*
 * Wraps the dialog_area_task_take_2 layout in an object holding final references to its
 * ConstraintLayout root and ten child views: nine TextViews or ImageViews and one ConstraintLayout
 * Placeholder. Inflation always ends in bind, which resolves every child by id in a fixed order,
 * stops at the first miss and reports it by resource name. bind therefore returns a binding only
 * when every listed id was found under the root.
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
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class DialogAreaTaskTake2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView iconAddressName;

  @NonNull
  public final ImageView iconVip;

  @NonNull
  public final ImageView ivAreaBg;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLockTips;

  /**
   * Typed as Placeholder, and bind assigns the lookup result to a Placeholder variable. The view
   * under tv_need_remove must therefore be one, or a ClassCastException is thrown rather than the
   * missing-view error.
   */
  @NonNull
  public final Placeholder tvNeedRemove;

  @NonNull
  public final TextView tvTip1;

  /**
   * Takes the views as given, with no null or type checks; bind is what ensures each argument was
   * found.
   */
  public DialogAreaTaskTake2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAction, @NonNull TextView btnCancel,
      @NonNull ImageView iconAddressName, @NonNull ImageView iconVip, @NonNull ImageView ivAreaBg,
      @NonNull TextView tvAddressName, @NonNull TextView tvDistance, @NonNull TextView tvLockTips,
      @NonNull Placeholder tvNeedRemove, @NonNull TextView tvTip1) {
    this.root = rootView;
    this.btnAction = btnAction;
    this.btnCancel = btnCancel;
    this.iconAddressName = iconAddressName;
    this.iconVip = iconVip;
    this.ivAreaBg = ivAreaBg;
    this.tvAddressName = tvAddressName;
    this.tvDistance = tvDistance;
    this.tvLockTips = tvLockTips;
    this.tvNeedRemove = tvNeedRemove;
    this.tvTip1 = tvTip1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAreaTaskTake2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflater does not turn the layout_ attributes of the layout's
    // top element into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAreaTaskTake2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_area_task_take_2, parent, false);
    // When attachToParent is true, the root is added as the last child of parent, which must then
    // be non-null. Either way, the inflated root, not parent, goes to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAreaTaskTake2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_action;
      // findChildViewById searches the descendants of rootView and not rootView itself, so an id
      // placed on the root element would count as missing.
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.icon_address_name;
      ImageView iconAddressName = ViewBindings.findChildViewById(rootView, id);
      if (iconAddressName == null) {
        break missingId;
      }

      id = R.id.icon_vip;
      ImageView iconVip = ViewBindings.findChildViewById(rootView, id);
      if (iconVip == null) {
        break missingId;
      }

      id = R.id.iv_area_bg;
      ImageView ivAreaBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAreaBg == null) {
        break missingId;
      }

      id = R.id.tv_address_name;
      TextView tvAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressName == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_lock_tips;
      TextView tvLockTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLockTips == null) {
        break missingId;
      }

      id = R.id.tv_need_remove;
      Placeholder tvNeedRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedRemove == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      // The cast succeeds only when rootView is a ConstraintLayout; a different root type throws
      // ClassCastException even after all ten children were found.
      return new DialogAreaTaskTake2Binding((ConstraintLayout) rootView, btnAction, btnCancel,
          iconAddressName, iconVip, ivAreaBg, tvAddressName, tvDistance, tvLockTips, tvNeedRemove,
          tvTip1);
    }
    // Reached only through a break; id is then the first absent one, and getResourceName expands
    // it to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
