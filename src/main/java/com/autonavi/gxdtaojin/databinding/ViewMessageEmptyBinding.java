/*
 * Binds the view_message_empty layout, which has the same shape as the list-empty binding: a
 * ConstraintLayout root plus an image and a tips text under the ids list_empty_image_view and
 * list_empty_tips_tv. inflate builds the tree and calls bind, which either fills every field or
 * throws.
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

public final class ViewMessageEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView listEmptyImageView;

  @NonNull
  public final TextView listEmptyTipsTv;

  /**
   * Stores the given views without checks; a binding returned by bind always has both children
   * non-null.
   */
  public ViewMessageEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView listEmptyImageView, @NonNull TextView listEmptyTipsTv) {
    this.rootLayout = rootView;
    this.listEmptyImageView = listEmptyImageView;
    this.listEmptyTipsTv = listEmptyTipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewMessageEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the list-empty binding. The child ids match, so both
    // bindings expose the same field names for these two views.
    View root = inflater.inflate(R.layout.view_message_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_empty_image_view;
      ImageView listEmptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (listEmptyImageView == null) {
        break missingId;
      }

      id = R.id.list_empty_tips_tv;
      TextView listEmptyTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (listEmptyTipsTv == null) {
        break missingId;
      }

      return new ViewMessageEmptyBinding((ConstraintLayout) rootView, listEmptyImageView,
          listEmptyTipsTv);
    }
    // id still holds the lookup that failed, so the message names the exact missing child. For
    // example, a missing tips text is reported as list_empty_tips_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
