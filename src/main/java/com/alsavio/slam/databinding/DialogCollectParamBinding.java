/*
 * Binds the dialog_collect_param layout to typed fields: inflate builds the tree, bind finds five
 * child views by id in a fixed order and throws on the first one missing, and the constructor
 * keeps the LinearLayout root and those views in final fields for direct access.
 */
package com.alsavio.slam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResourceIds3;

public final class DialogCollectParamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final AppCompatTextView btnStartNewBuildingTask;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final LinearLayout tvMoneyInfo;

  @NonNull
  public final TextView tvMsgTitle;

  /**
   * Stores its arguments without checking them; non-null values are guaranteed only when the
   * instance comes from bind.
   */
  public DialogCollectParamBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull AppCompatTextView btnStartNewBuildingTask, @NonNull TextView tvMoney,
      @NonNull LinearLayout tvMoneyInfo, @NonNull TextView tvMsgTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnStartNewBuildingTask = btnStartNewBuildingTask;
    this.tvMoney = tvMoney;
    this.tvMoneyInfo = tvMoneyInfo;
    this.tvMsgTitle = tvMsgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for LayoutParams; attaching happens below and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(ResourceIds3.layout.dialog_collect_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectParamBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out with id still set to that view's id, so the error below names it;
    // for example, a missing tv_money stops the search before tv_money_info and tv_msg_title are
    // tried.
    missingId: {
      id = ResourceIds3.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ResourceIds3.id.btn_start_new_building_task;
      AppCompatTextView btnStartNewBuildingTask = ViewBindings.findChildViewById(rootView, id);
      if (btnStartNewBuildingTask == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_money_info;
      LinearLayout tvMoneyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyInfo == null) {
        break missingId;
      }

      id = ResourceIds3.id.tv_msg_title;
      TextView tvMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTitle == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException even after
      // all five views were found.
      return new DialogCollectParamBinding((LinearLayout) rootView, btnCancel,
          btnStartNewBuildingTask, tvMoney, tvMoneyInfo, tvMsgTitle);
    }
    // Resolves the numeric id to its package:type/entry resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
