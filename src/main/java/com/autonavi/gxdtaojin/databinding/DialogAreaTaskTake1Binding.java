/*
 * Wraps the dialog_area_task_take_1 layout in an object holding typed, final references to its
 * ConstraintLayout root and ten child views. Both inflate overloads build the view tree and pass
 * its root to bind. bind finds every child by id and either calls the constructor or throws,
 * naming the first id it could not find. Nothing is looked up again later, so the fields keep
 * pointing at the views found at bind time.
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

public final class DialogAreaTaskTake1Binding implements ViewBinding {
  /**
   * The top of the view tree; getRoot hands back this same object typed as ConstraintLayout, so
   * callers need no cast.
   */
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
  public final TextView tvNeedRemove;

  @NonNull
  public final TextView tvStartExplore;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  public DialogAreaTaskTake1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAction, @NonNull TextView btnCancel,
      @NonNull ImageView iconAddressName, @NonNull ImageView iconVip, @NonNull ImageView ivAreaBg,
      @NonNull TextView tvAddressName, @NonNull TextView tvNeedRemove,
      @NonNull TextView tvStartExplore, @NonNull TextView tvTip1, @NonNull TextView tvTip2) {
    this.root = rootView;
    this.btnAction = btnAction;
    this.btnCancel = btnCancel;
    this.iconAddressName = iconAddressName;
    this.iconVip = iconVip;
    this.ivAreaBg = ivAreaBg;
    this.tvAddressName = tvAddressName;
    this.tvNeedRemove = tvNeedRemove;
    this.tvStartExplore = tvStartExplore;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAreaTaskTake1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAreaTaskTake1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is still passed so the inflater can build layout
    // params for it, and attaching is done by hand below so that the inflated root, not the
    // parent, is what reaches bind.
    View root = inflater.inflate(R.layout.dialog_area_task_take_1, parent, false);
    // With attachToParent true, parent must be non-null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAreaTaskTake1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it holds the failing one. For
      // example, if btn_action and btn_cancel are found but icon_address_name is not, id ends as
      // R.id.icon_address_name and the remaining seven lookups never run.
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

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast needs rootView itself to be a
      // ConstraintLayout, else a ClassCastException is thrown.
      return new DialogAreaTaskTake1Binding((ConstraintLayout) rootView, btnAction, btnCancel,
          iconAddressName, iconVip, ivAreaBg, tvAddressName, tvNeedRemove, tvStartExplore, tvTip1,
          tvTip2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that drops or renames any of these ids fails here with a NullPointerException
    // naming the resource, instead of yielding a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
