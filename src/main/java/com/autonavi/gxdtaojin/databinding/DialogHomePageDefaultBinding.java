/*
 * Binds the dialog_home_page_default layout: a ConstraintLayout root with a title, content text,
 * two button texts, a LinearLayout container and a plain placeholder view, all held as final
 * fields. inflate builds the tree and calls bind. bind fetches the six children by id one after
 * another and builds the binding when none is missing, or throws naming the first that is.
 */
package com.autonavi.gxdtaojin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.autonavi.gxdtaojin.R;

public final class DialogHomePageDefaultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnDialogFirst;

  @NonNull
  public final AppCompatTextView btnDialogSecond;

  @NonNull
  public final LinearLayout layoutContainer;

  /**
   * Typed as plain View, so any view class with id placeholder satisfies bind's lookup.
   */
  @NonNull
  public final View placeholder;

  @NonNull
  public final AppCompatTextView tvDialogContent;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  public DialogHomePageDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnDialogFirst, @NonNull AppCompatTextView btnDialogSecond,
      @NonNull LinearLayout layoutContainer, @NonNull View placeholder,
      @NonNull AppCompatTextView tvDialogContent, @NonNull AppCompatTextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogFirst = btnDialogFirst;
    this.btnDialogSecond = btnDialogSecond;
    this.layoutContainer = layoutContainer;
    this.placeholder = placeholder;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot create layout params for the root, so its layout_
   * attributes stay unapplied until some container adds it.
   */
  @NonNull
  public static DialogHomePageDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomePageDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_page_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePageDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // The six lookups follow the field order. For example, with layout_container missing, the two
    // button lookups have succeeded, id holds layout_container's id, and placeholder onward are
    // not searched.
    missingId: {
      id = R.id.btn_dialog_first;
      AppCompatTextView btnDialogFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogFirst == null) {
        break missingId;
      }

      id = R.id.btn_dialog_second;
      AppCompatTextView btnDialogSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogSecond == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      AppCompatTextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      AppCompatTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here rather than the NullPointerException below.
      return new DialogHomePageDefaultBinding((ConstraintLayout) rootView, btnDialogFirst,
          btnDialogSecond, layoutContainer, placeholder, tvDialogContent, tvDialogTitle);
    }
    // Converts the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
