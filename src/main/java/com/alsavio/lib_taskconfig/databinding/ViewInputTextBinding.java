/*
 * Binds an input text field, an error tips label and a base line view, all inflated straight into
 * a parent the caller supplies. The parent itself serves as the root, so inflate requires a parent
 * and then binds that parent.
 */
package com.alsavio.lib_taskconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.ResIds;

public final class ViewInputTextBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView errorTips;

  @NonNull
  public final View baseLine;

  public ViewInputTextBinding(@NonNull View rootView, @NonNull EditText inputText,
      @NonNull TextView errorTips, @NonNull View baseLine) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.errorTips = errorTips;
    this.baseLine = baseLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // an exception whose message names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind runs on parent and
    // finds them among its descendants.
    inflater.inflate(ResIds.LayoutIds.view_input_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewInputTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id keeps the id under check, so the error message names the
    // first view that is not found.
    missingId: {
      id = ResIds.ViewIds.et_input;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = ResIds.ViewIds.tv_error_tips;
      TextView errorTips = ViewBindings.findChildViewById(rootView, id);
      if (errorTips == null) {
        break missingId;
      }

      id = ResIds.ViewIds.view_base_line;
      View baseLine = ViewBindings.findChildViewById(rootView, id);
      if (baseLine == null) {
        break missingId;
      }

      return new ViewInputTextBinding(rootView, inputText, errorTips, baseLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
