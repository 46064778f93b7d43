/*
 * Binds a list item whose root is a SubmitAllProgressLayout, exposing fourteen child views found
 * by id plus the root, which is held in two fields. Data flows one way: inflate loads the item
 * layout and passes its root to bind. bind finds each child by id in a fixed order and builds the
 * instance, and the caller then reads the public fields to fill in content. All fourteen children
 * are required, and the first absent one makes bind throw with that id's resource name, so a
 * returned binding has no null field.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.view.SubmitAllProgressLayout;

public final class RewardRecordSubmitItemBinding implements ViewBinding {
  @NonNull
  public final com.autonavi.gxdtaojin.base.view.SubmitAllProgressLayout rootView;

  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCheckPass;

  @NonNull
  public final ImageView ivDoorFlag;

  @NonNull
  public final SubmitAllProgressLayout mProgressLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvFaild;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubmitBtn;

  @NonNull
  public final TextView tvSubmitState;

  /**
   * Although its name starts with tv, this field is an ImageView, which matches the type bind
   * looks it up as.
   */
  @NonNull
  public final ImageView tvTimeIcon;

  /**
   * Parameter order matches the argument order used by bind, and several neighbours share a type,
   * so swapping two ImageView or TextView arguments would still compile and silently bind the
   * wrong views.
   */
  public RewardRecordSubmitItemBinding(
      @NonNull com.autonavi.gxdtaojin.base.view.SubmitAllProgressLayout rootView,
      @NonNull ImageView dividerLine, @NonNull ImageView ivCheck, @NonNull ImageView ivCheckPass,
      @NonNull ImageView ivDoorFlag,
      @NonNull SubmitAllProgressLayout mProgressLayout, @NonNull TextView tvCount,
      @NonNull TextView tvDistance, @NonNull TextView tvDivider, @NonNull TextView tvExpireTime,
      @NonNull TextView tvFaild, @NonNull TextView tvName, @NonNull TextView tvPrice,
      @NonNull TextView tvSubmitBtn, @NonNull TextView tvSubmitState,
      @NonNull ImageView tvTimeIcon) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.ivCheck = ivCheck;
    this.ivCheckPass = ivCheckPass;
    this.ivDoorFlag = ivDoorFlag;
    this.mProgressLayout = mProgressLayout;
    this.tvCount = tvCount;
    this.tvDistance = tvDistance;
    this.tvDivider = tvDivider;
    this.tvExpireTime = tvExpireTime;
    this.tvFaild = tvFaild;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvSubmitBtn = tvSubmitBtn;
    this.tvSubmitState = tvSubmitState;
    this.tvTimeIcon = tvTimeIcon;
  }

  @Override
  @NonNull
  public com.autonavi.gxdtaojin.base.view.SubmitAllProgressLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardRecordSubmitItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, and breaking out of missingId keeps that value for the
    // error message below.
    int id;
    missingId: {
      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivCheckPass;
      ImageView ivCheckPass = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckPass == null) {
        break missingId;
      }

      id = R.id.ivDoorFlag;
      ImageView ivDoorFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivDoorFlag == null) {
        break missingId;
      }

      // mProgressLayout is the root cast, not a child lookup, so it sits between the ivDoorFlag
      // and tvCount lookups without changing id. A root that is not a SubmitAllProgressLayout
      // throws ClassCastException here, but only after the first four lookups succeed; a missing
      // divider_line breaks out earlier with a NullPointerException.
      SubmitAllProgressLayout mProgressLayout = (SubmitAllProgressLayout) rootView;

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDivider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tvFaild;
      TextView tvFaild = ViewBindings.findChildViewById(rootView, id);
      if (tvFaild == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSubmitBtn;
      TextView tvSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitBtn == null) {
        break missingId;
      }

      id = R.id.tvSubmitState;
      TextView tvSubmitState = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitState == null) {
        break missingId;
      }

      id = R.id.tvTimeIcon;
      ImageView tvTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeIcon == null) {
        break missingId;
      }

      return new RewardRecordSubmitItemBinding((SubmitAllProgressLayout) rootView, dividerLine,
          ivCheck, ivCheckPass, ivDoorFlag, mProgressLayout, tvCount, tvDistance, tvDivider,
          tvExpireTime, tvFaild, tvName, tvPrice, tvSubmitBtn, tvSubmitState, tvTimeIcon);
    }
    // getResourceName turns the leftover id into package:type/entry form; for instance, if tvFaild
    // is missing, the eight earlier lookups succeed and the message ends in id/tvFaild.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RewardRecordSubmitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardRecordSubmitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the parent's layout parameters apply, then attaches by
    // hand only when asked; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.reward_record_submit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
