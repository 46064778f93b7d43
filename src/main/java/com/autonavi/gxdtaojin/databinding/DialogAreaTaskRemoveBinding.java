/*
 * Binds the dialog_area_task_remove layout, a ConstraintLayout root with nine required children,
 * to final fields: two TextView buttons, three ImageViews and four further TextViews. inflate
 * builds the tree and passes it to bind, which looks each ID up in the listed order. The first ID
 * not found ends the search and becomes a NullPointerException naming it, and only a full set
 * reaches the constructor.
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

public final class DialogAreaTaskRemoveBinding implements ViewBinding {
  /**
   * The ConstraintLayout root. bind casts its argument to this type only after all nine lookups
   * succeed, so a root of another class fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as TextView. No listener is set here, so click handling belongs to the code that holds
   * the binding.
   */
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
  public final TextView tvNeedRemove;

  @NonNull
  public final TextView tvStartExplore;

  @NonNull
  public final TextView tvTip;

  public DialogAreaTaskRemoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAction, @NonNull TextView btnCancel,
      @NonNull ImageView iconAddressName, @NonNull ImageView iconVip, @NonNull ImageView ivAreaBg,
      @NonNull TextView tvAddressName, @NonNull TextView tvNeedRemove,
      @NonNull TextView tvStartExplore, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnCancel = btnCancel;
    this.iconAddressName = iconAddressName;
    this.iconVip = iconVip;
    this.ivAreaBg = ivAreaBg;
    this.tvAddressName = tvAddressName;
    this.tvNeedRemove = tvNeedRemove;
    this.tvStartExplore = tvStartExplore;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAreaTaskRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAreaTaskRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the returned view is the layout's root, and parent only
    // supplies layout params. The flag is applied through addView afterwards, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_area_task_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAreaTaskRemoveBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails and the block is left it names
    // that view. For example, if btn_action through ivAreaBg's iv_area_bg are found but
    // tv_address_name is not, the message names tv_address_name and the last three IDs are never
    // checked.
    int id;
    missingId: {
      id = R.id.btn_action;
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

      id = R.id.tv_need_remove;
      TextView tvNeedRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedRemove == null) {
        break missingId;
      }

      id = R.id.tv_start_explore;
      TextView tvStartExplore = ViewBindings.findChildViewById(rootView, id);
      if (tvStartExplore == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogAreaTaskRemoveBinding((ConstraintLayout) rootView, btnAction, btnCancel,
          iconAddressName, iconVip, ivAreaBg, tvAddressName, tvNeedRemove, tvStartExplore, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
