/*
 * Binds the layout_road_pic_list_item layout: a FrameLayout root holding a checkbox, three images,
 * a number label and a plain overlay view. inflate builds the tree and passes its root to bind,
 * which looks up the six children in a fixed order. A binding is returned only when all six are
 * found; otherwise bind throws, naming the first missing id.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class LayoutRoadPicListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivInvalid;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final ImageView ivSubmitMark;

  @NonNull
  public final TextView tvNum;

  /**
   * Typed as plain View, so any view type with this id is accepted.
   */
  @NonNull
  public final View vLayerMask;

  public LayoutRoadPicListItemBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull ImageView ivInvalid, @NonNull AppCompatImageView ivPic,
      @NonNull ImageView ivSubmitMark, @NonNull TextView tvNum, @NonNull View vLayerMask) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.ivInvalid = ivInvalid;
    this.ivPic = ivPic;
    this.ivSubmitMark = ivSubmitMark;
    this.tvNum = tvNum;
    this.vLayerMask = vLayerMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoadPicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoadPicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams, so attachToParent false keeps the item detached while
    // still sized for parent; attaching happens only through addView.
    View root = inflater.inflate(R.layout.layout_road_pic_list_item, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoadPicListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cb_select, iv_invalid, iv_pic, iv_submit_mark, tv_num, v_layer_mask; the
    // first absent one ends the block and is the only one reported.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_invalid;
      ImageView ivInvalid = ViewBindings.findChildViewById(rootView, id);
      if (ivInvalid == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      // At run time the view must be an AppCompatImageView or a subclass; a plain ImageView with
      // this id throws ClassCastException here.
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_submit_mark;
      ImageView ivSubmitMark = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmitMark == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.v_layer_mask;
      // No cast is involved, so this check fails only when the id is absent.
      View vLayerMask = ViewBindings.findChildViewById(rootView, id);
      if (vLayerMask == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after every child was found; a root of another type
      // throws ClassCastException.
      return new LayoutRoadPicListItemBinding((FrameLayout) rootView, cbSelect, ivInvalid, ivPic,
          ivSubmitMark, tvNum, vLayerMask);
    }
    // For example, if iv_submit_mark is absent, id still holds R.id.iv_submit_mark and the message
    // ends with its package:id/iv_submit_mark name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
