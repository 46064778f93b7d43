/*
 * Holds typed references to the item_profile_text_arrow layout: a LinearLayout root with two
 * ImageViews, two TextViews and a separator View. inflate creates the tree and passes the root to
 * bind. bind checks five required children in a fixed order and builds the binding, or throws
 * naming the first id not found.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class ItemProfileTextArrowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrowBtn;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView signIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topSeparatorLine;

  public ItemProfileTextArrowBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowBtn,
      @NonNull TextView content, @NonNull ImageView signIcon, @NonNull TextView title,
      @NonNull View topSeparatorLine) {
    this.rootView = rootView;
    this.arrowBtn = arrowBtn;
    this.content = content;
    this.signIcon = signIcon;
    this.title = title;
    this.topSeparatorLine = topSeparatorLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileTextArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileTextArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below. So attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_text_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileTextArrowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Order matters for the error. If both content and title are missing, the break after content
    // fires first and content is reported.
    missingId: {
      id = R.id.arrow_btn;
      ImageView arrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (arrowBtn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.sign_icon;
      ImageView signIcon = ViewBindings.findChildViewById(rootView, id);
      if (signIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_separator_line;
      // Typed as plain View, so any view class found under top_separator_line is accepted.
      View topSeparatorLine = ViewBindings.findChildViewById(rootView, id);
      if (topSeparatorLine == null) {
        break missingId;
      }

      // The root is cast only after all five children are found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemProfileTextArrowBinding((LinearLayout) rootView, arrowBtn, content, signIcon,
          title, topSeparatorLine);
    }
    // id holds the failed lookup's id, and getResourceName turns it into the resource name shown
    // in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
