/*
 * Holds the seven required children of the pop_time_limit_task layout and its root, which here is
 * a LinearLayout rather than the ConstraintLayout the other bindings use. inflate creates the tree
 * detached, optionally adds it to a parent, and hands it to bind. bind resolves each child by id
 * in a fixed order. The first missing id ends the search and is reported in a
 * NullPointerException; otherwise the constructor stores every reference once.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class PopTimeLimitTaskBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns a LinearLayout and bind casts to it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView boxIv;

  @NonNull
  public final TextView boxPriceTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView conditionTv;

  /**
   * The view under open_box_fl must be a FrameLayout or subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout openBoxFl;

  @NonNull
  public final ImageView openBoxIv;

  @NonNull
  public final TextView operationBtn;

  public PopTimeLimitTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView boxIv,
      @NonNull TextView boxPriceTv, @NonNull ImageView closeIv, @NonNull TextView conditionTv,
      @NonNull FrameLayout openBoxFl, @NonNull ImageView openBoxIv, @NonNull TextView operationBtn) {
    this.rootView = rootView;
    this.boxIv = boxIv;
    this.boxPriceTv = boxPriceTv;
    this.closeIv = closeIv;
    this.conditionTv = conditionTv;
    this.openBoxFl = openBoxFl;
    this.openBoxIv = openBoxIv;
    this.operationBtn = operationBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the result is this layout's root.
    View root = inflater.inflate(R.layout.pop_time_limit_task, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTimeLimitTaskBinding bind(@NonNull View rootView) {
    // Tracks the current id so the failure path names the missing view.
    int id;
    missingId: {
      id = R.id.box_iv;
      ImageView boxIv = ViewBindings.findChildViewById(rootView, id);
      if (boxIv == null) {
        break missingId;
      }

      id = R.id.box_price_tv;
      TextView boxPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (boxPriceTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.condition_tv;
      TextView conditionTv = ViewBindings.findChildViewById(rootView, id);
      if (conditionTv == null) {
        break missingId;
      }

      id = R.id.open_box_fl;
      FrameLayout openBoxFl = ViewBindings.findChildViewById(rootView, id);
      if (openBoxFl == null) {
        break missingId;
      }

      id = R.id.open_box_iv;
      ImageView openBoxIv = ViewBindings.findChildViewById(rootView, id);
      if (openBoxIv == null) {
        break missingId;
      }

      id = R.id.operation_btn;
      TextView operationBtn = ViewBindings.findChildViewById(rootView, id);
      if (operationBtn == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new PopTimeLimitTaskBinding((LinearLayout) rootView, boxIv, boxPriceTv, closeIv,
          conditionTv, openBoxFl, openBoxIv, operationBtn);
    }
    // Example: with close_iv absent, box_iv and box_price_tv are found first, id holds
    // R.id.close_iv at the break, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
