/*
 * Holds typed references to the views of the item_indoor_record_detail layout, so callers can
 * reach them without repeated lookups. Either inflate overload creates the layout and hands the
 * root to bind, or a caller passes an already inflated root straight to bind. bind finds every
 * required child and builds the binding. The object only stores these references and keeps no
 * other state.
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

public final class ItemIndoorRecordDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView incomeTv;

  /**
   * Refers to the same ConstraintLayout object as rootView, because bind casts the root itself
   * rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView reasonTv;

  @NonNull
  public final TextView titleTv;

  public ItemIndoorRecordDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull ImageView imageIv, @NonNull TextView incomeTv,
      @NonNull ConstraintLayout itemCl, @NonNull TextView reasonTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.imageIv = imageIv;
    this.incomeTv = incomeTv;
    this.item = itemCl;
    this.reasonTv = reasonTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndoorRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIndoorRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attaching is left to the check
    // below. With attachToParent true the parent must be non-null, since addView is then called on
    // it.
    View root = inflater.inflate(R.layout.item_indoor_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndoorRecordDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.income_tv;
      TextView incomeTv = ViewBindings.findChildViewById(rootView, id);
      if (incomeTv == null) {
        break missingId;
      }

      // The item entry is the root itself, so there is no lookup or null check here. A root that
      // is not a ConstraintLayout fails with ClassCastException at this cast.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.reason_tv;
      TextView reasonTv = ViewBindings.findChildViewById(rootView, id);
      if (reasonTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemIndoorRecordDetailBinding((ConstraintLayout) rootView, dividerView, imageIv,
          incomeTv, item, reasonTv, titleTv);
    }
    // Reached only by a break, with id still holding the last id tried. For example, a missing
    // reason_tv puts reason_tv's resource name into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
