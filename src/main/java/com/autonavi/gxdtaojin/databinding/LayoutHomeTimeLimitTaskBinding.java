/*
 * Binds the layout_home_time_limit_task layout: inflate produces the view tree, and bind looks up
 * seven required children by id, in declaration order. It then builds an immutable holder around
 * them and the ConstraintLayout root. Lookups stop at the first missing id, which becomes a
 * NullPointerException naming that resource, so a returned binding never has a null field.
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

public final class LayoutHomeTimeLimitTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView boxIv;

  @NonNull
  public final TextView hourTv;

  @NonNull
  public final TextView hourTvSplit;

  @NonNull
  public final TextView minuteTv;

  @NonNull
  public final TextView minuteTvSplit;

  @NonNull
  public final TextView secondTv;

  @NonNull
  public final ImageView textIv;

  public LayoutHomeTimeLimitTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView boxIv, @NonNull TextView hourTv, @NonNull TextView hourTvSplit,
      @NonNull TextView minuteTv, @NonNull TextView minuteTvSplit, @NonNull TextView secondTv,
      @NonNull ImageView textIv) {
    this.rootView = rootView;
    this.boxIv = boxIv;
    this.hourTv = hourTv;
    this.hourTvSplit = hourTvSplit;
    this.minuteTv = minuteTv;
    this.minuteTvSplit = minuteTvSplit;
    this.secondTv = secondTv;
    this.textIv = textIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns this layout's root, which bind expects;
    // a given parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_home_time_limit_task, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since the root is added to it here after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTimeLimitTaskBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, which becomes the error report when a lookup returns
    // null.
    int id;
    missingId: {
      id = R.id.box_iv;
      ImageView boxIv = ViewBindings.findChildViewById(rootView, id);
      if (boxIv == null) {
        break missingId;
      }

      id = R.id.hour_tv;
      TextView hourTv = ViewBindings.findChildViewById(rootView, id);
      if (hourTv == null) {
        break missingId;
      }

      id = R.id.hour_tv_split;
      TextView hourTvSplit = ViewBindings.findChildViewById(rootView, id);
      if (hourTvSplit == null) {
        break missingId;
      }

      id = R.id.minute_tv;
      TextView minuteTv = ViewBindings.findChildViewById(rootView, id);
      if (minuteTv == null) {
        break missingId;
      }

      id = R.id.minute_tv_split;
      TextView minuteTvSplit = ViewBindings.findChildViewById(rootView, id);
      if (minuteTvSplit == null) {
        break missingId;
      }

      id = R.id.second_tv;
      TextView secondTv = ViewBindings.findChildViewById(rootView, id);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.text_iv;
      ImageView textIv = ViewBindings.findChildViewById(rootView, id);
      if (textIv == null) {
        break missingId;
      }

      // All seven children were found; the cast requires the layout root to be a ConstraintLayout.
      return new LayoutHomeTimeLimitTaskBinding((ConstraintLayout) rootView, boxIv, hourTv,
          hourTvSplit, minuteTv, minuteTvSplit, secondTv, textIv);
    }
    // For instance, a layout lacking second_tv breaks out after six successful lookups with id
    // equal to R.id.second_tv, and that name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
